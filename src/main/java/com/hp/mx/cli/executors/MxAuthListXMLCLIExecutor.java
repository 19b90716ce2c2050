package com.hp.mx.cli.executors;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLAuthorizationBinder;

import java.util.List;

/**
 * Executes "list authorizations" with XML output, written through an authorization binder to the
 * writer taken from the service facade.
 */
public class MxAuthListXMLCLIExecutor
		extends MxAuthListCLIExecutor
{

	/* class attributes */
	private static final String TRACER_NAME = "MxAuthListXMLCLIExecutor";
	private static final MxTracer DEBUG = 
	new MxTracer(TRACER_NAME);

	
	/* methods */
	/**
	 * Formats and outputs the list of authorizations as XML.
	 * @exception MxException if the list cannot be 
	 * converted or written.
	 */
	protected void formatAndOutputList(List theAuths)
			throws MxException
	{
		DEBUG.enter("formatAndOutputList(List)");
		
		//sanity check
		MxAssert.assertTrue(theAuths);
				
		// create an XML Authorization binder
		MxXMLAuthorizationBinder	aXMLBinder = 
			new MxXMLAuthorizationBinder();
		
		// write the XML output to the PrintWriter
		// from the service facade
		convertAndWriteObjectListToXMLFile(
			theAuths, 
			myOutPrintWriter,
			aXMLBinder);
			
		DEBUG.exit("formatAndOutputList(List)");
	}//end formatAndOutputList(List)

} //end class
