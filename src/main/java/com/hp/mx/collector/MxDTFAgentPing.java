/*
 * Checks whether a node runs an agent server by looking up the name "MX_AgentServer" in the RMI
 * registry at the node's address, on the port held in the MX_PORT server property. When the lookup
 * succeeds it returns a "DTF:"-prefixed version string. A RemoteException or NotBoundException
 * makes it return null, which MxDTFCollector skips as no value to set.
 */
package com.hp.mx.collector;

import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * MxDTFAgentPing is an MxCollectorPostProcess object which is used 
 * to query a node and obtain the DTF agent's version, which indicates
 * whether or not a node supports DTF.
 */
public class
MxDTFAgentPing
implements 
MxCollectorPostProcess
{
	private static final String TRACER_NAME = "MxCollectorPostProcess";
	private static final 
	com.hp.mx.utilities.debug.MxTracer DEBUG = new com.hp.mx.utilities.debug.MxTracer(TRACER_NAME);

	public String
	postProcessQueryResult( String queryResult, String hostnameOrIP )
	{
		DEBUG.enter( "postProcessQueryResult()" );

		String dtfVersionResult = null;
		
		try
		{
			MxServerProperty serverProp = new MxServerProperty();
			String listeningPort = serverProp.getProperty( "MX_PORT" );
			String agentServerURL = 
				MxManagerInitialization.constructServerURL( hostnameOrIP,
															listeningPort,
															"MX_AgentServer" );
			DEBUG.log( "Asking for Agent Server remote reference at " +
					   agentServerURL );
			// getRegistry only builds a local stub, so an unreachable host first shows up as a
			// RemoteException from lookup; a non-numeric MX_PORT throws NumberFormatException,
			// which is not caught here.
			Registry reg = LocateRegistry.getRegistry( hostnameOrIP,
				    				 				   Integer.parseInt( listeningPort ) );
			MxAgentServerIfc agentServer = ( MxAgentServerIfc ) 
										   reg.lookup( "MX_AgentServer" );
			DEBUG.log( "Looks like " + hostnameOrIP + " is running a DTF agent" );
			String versionString = "B.03.00.09";
			// Trace: "B.03.00.09" loses its leading "B." to give "03.00.09"; the regex ".%" never
			// matches, so pieces[0] is the whole string and the result is "DTF:03.00.09".
			String justTheNumber = versionString.replaceFirst( "B.", "" );
			String[] pieces = justTheNumber.split( ".%" );
			String versionNumber = pieces[ 0 ];
			dtfVersionResult = "DTF:" + versionNumber;
			DEBUG.log( "attribute value = " + dtfVersionResult );
		}
		catch( RemoteException e )
		{
			DEBUG.log( "Caught a RemoteException: " + e );
			DEBUG.exception( e );
			DEBUG.exit( "postProcessQueryResult()" );
			return null;
		}
		catch( NotBoundException e )
		{
			// The registry answered but nothing is bound under that name.
			DEBUG.log( "I caught a NotBoundException.  Looks like the DTF agent is not running" );
			DEBUG.log( "DTF is not supported on machine: " + hostnameOrIP );
			DEBUG.exit( "postProcessQueryResult()" );
			return null;
		}

		DEBUG.exit( "postProcessQueryResult()" );
		return ( dtfVersionResult );
	}

}
