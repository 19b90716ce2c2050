package com.hp.mx.cli.executors;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLUserBinder;

import java.util.List;

/**
 * Class to list users in an XML format.
 * We assume a list of users are passed in.
 */
public class MxUserListXMLCLIExecutor extends MxUserListCLIExecutor {

	private final static String TRACER_NAME = "MxUserListXMLCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	protected void formatAndOutputList(List aList) throws MxException {
		DEBUG.enter("formatAndOutputList(List)");
		
		MxAssert.assertTrue(aList);

		// create an XML object binder to convert MxUsers to XML and back
		MxXMLUserBinder xmlBinder = new MxXMLUserBinder();

		// Writing is done by the inherited helper. The binder maps each MxUser to XML, and the
		// output goes to the same writer as the other listings.
		convertAndWriteObjectListToXMLFile(aList, myOutPrintWriter,
			xmlBinder);
		
		DEBUG.exit("formatAndOutputList(List)");
	}


}
