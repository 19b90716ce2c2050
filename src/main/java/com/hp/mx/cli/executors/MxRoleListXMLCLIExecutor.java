package com.hp.mx.cli.executors;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;

import java.util.Collection;
import java.util.List;

/**
 * This class prints out it's information in an XML-like structure.
 *
 * @see MxXMLRoleBinder
 */
public class MxRoleListXMLCLIExecutor extends MxRoleListCLIExecutor
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                                   "MxRoleListXMLCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /**
     * Format the outputs into a collection. Mode is either tabular or xml-like.
     * This method is overriden by derived classes.
     *
     * @param collection The collection to be printed.
     */
    protected void formatAndOutputList(Collection collection)
        throws MxException
    {
        // Writes the roles as XML through MxXMLRoleBinder, the same binder the add executor uses
        // to read role files.
        DEBUG.enter("formatAndOutputList(Collection)");
        MxAssert.assertTrue(collection);


        // Write the box information out to an XML-style file.
        MxXMLRoleBinder binder = new MxXMLRoleBinder();
        // The collection must be a List, or this cast fails. Output goes to the same print writer
        // the other list formats use.
        convertAndWriteObjectListToXMLFile((List)collection,
                                            myOutPrintWriter,
                                            binder);
        DEBUG.exit("formatAndOutputList(Collection)");
    }
}
