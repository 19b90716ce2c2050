package com.hp.mx.cli.executors;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLToolBinder;

import java.util.Collection;
import java.util.List;

/**
 * This class is responsible for formatting tools in XML and writing them to
 * stdout.
 */
public class MxToolListXMLCLIExecutor extends MxToolListCLIExecutor {

    /**
     * Tracer name
     */
    private static final String TRACER_NAME = "MxToolListXMLCLIExecutor";

    /**
     * Debugging object for this class
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --- Overridden methods ---

    protected void formatAndOutputList(Collection theList) throws MxException {
        DEBUG.enter("formatAndOutputList(Collection)");

        MxXMLToolBinder toolBinder = new MxXMLToolBinder();
        // The cast means the collection passed in must be a List; any other Collection type fails
        // here with a ClassCastException before anything is written.
        convertAndWriteObjectListToXMLFile((List) theList, myOutPrintWriter, toolBinder);

        DEBUG.exit("formatAndOutputList(Collection)");
    }

} // MxToolListXMLCLIExecutor
