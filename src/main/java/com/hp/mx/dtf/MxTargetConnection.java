/*
 * Caches one remote agent-server handle per hostname so callers can reuse it instead of repeating
 * the registry lookup. `retrieveConnection` checks the shared table first. On a miss it builds a
 * connection, whose constructor looks the agent up in the RMI registry on that host, and stores it
 * through `addConnection`. Each connection gets an ID from a shared static counter and carries an
 * active flag that callers toggle. Lookup failures surface as MxDTFAgentLookupException, and in
 * that case nothing is cached.
 */
package com.hp.mx.dtf;

import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.util.Hashtable;

/**
 * This class represents a connection to an active agent.
 */

public class MxTargetConnection
{
    // ------------------------------------------------------------
    // Constructors
    // ------------------------------------------------------------
    
    public MxTargetConnection( String hostname, MxAgentServerIfc agentServerIfc )
    {
	myHostname = hostname;
	myAgentServerIfc = agentServerIfc;
	myHostActive = true;
	// IDs come from a class-wide counter, so the first connection gets 0, the next 1, and so on.
	// This lets two connections to the same host be told apart.
	myID = ourNextID++;
    }
    
    public MxTargetConnection( String hostname )
	throws MxDTFAgentLookupException
    {
	myHostname = hostname;
	// The lookup runs eagerly; if it throws, construction fails and no counter value is taken.
	myAgentServerIfc = lookupConnection( hostname );
	myHostActive = true;
	myID = ourNextID++;
    }
    
    // ------------------------------------------------------------
    // Public Methods
    // ------------------------------------------------------------
    
    public String getHostname( )
    {
	return myHostname;
    }
    
    public int getID( )
    {
	return myID;
    }
    
    public void setInactive( )
    {
	myHostActive = false;
    }
    
    public void setActive( )
    {
	myHostActive =  true;
    }
    
    public boolean isActive( )
    {
	return myHostActive;
    }
    
    public MxAgentServerIfc getAgentServerIfc( )
    {
	return myAgentServerIfc;
    }
    
    /**
     * Obtains a readable version of this connection.
     */
    public String toString( )
    {
	DEBUG.enter("toString()");
	// The hostname and flag are joined with no separator, so a host named hostA that is active
	// with ID 3 prints as "hostAtrue #3".
	String result = myHostname + myHostActive + " #" + myID;
	DEBUG.exit("toString()");
	return result;
    }
    
    /**
     * Determines if two connections are to the same host and represent the same connection.
     */
    public boolean equals(MxTargetConnection conn)
    {
	DEBUG.enter("equals(MxTargetConnection)");
	
	// Both hostname and ID must match, so two connections built separately for the same host are
	// unequal. Passing null throws NullPointerException.
	boolean result = ((myHostname.equals(conn.getHostname())) &&
			  (myID == conn.getID()) );
	
	DEBUG.exit("equals(MxTargetConnection)");
	return result;
    }
    
    public static MxAgentServerIfc lookupConnection( String hostname )
	throws MxDTFAgentLookupException
    {
	DEBUG.enter("lookupConnection(String)");
	
	String port = null;
	String url = null;
	MxAgentServerIfc result = null;
	
	try
	{
	    // A missing MX_PORT property raises MxUndefinedPropertyException, which is caught below.
	    port = new MxServerProperty().getProperty( "MX_PORT" );
	    // The URL is only logged; the actual lookup goes to the registry at the host and the
	    // numeric port, under the name "MX_AgentServer".
	    url = MxManagerInitialization.constructServerURL( hostname, port, "MX_AgentServer" );
	    DEBUG.log( "Asking for Agent Server remote reference " + url );
	    result = (MxAgentServerIfc)LocateRegistry.getRegistry(hostname,Integer.parseInt(port)).lookup( "MX_AgentServer" );
	    DEBUG.log( "Got it!" );
	}
	catch (MxUndefinedPropertyException mupe)
	{
	    DEBUG.log( "I caught a MxUndefinedPropertyException in attempting to lookup an agent" );
	    DEBUG.log( mupe.getMessage() );
	    // Each caught failure is wrapped with the hostname and its cause, so callers see a single
	    // exception type.
	    throw new MxDTFAgentLookupException( hostname, mupe );
	}
	catch (NotBoundException nbe)
	{
	    DEBUG.log( "I caught a NotBoundException in attempting to lookup an agent" );
	    DEBUG.log( nbe.getMessage() );
	    throw new MxDTFAgentLookupException( hostname, nbe );
	}
	catch(RemoteException re)
	{
	    DEBUG.log( "I caught a RemoteException in attempting to lookup an agent" );
	    DEBUG.log( re.getMessage() );
	    throw new MxDTFAgentLookupException( hostname, re );
	}
	
	DEBUG.exit("lookupConnection(String)");
	
	return result;
    }
    
    // ------------------------------------------------------------
    // Static Methods
    // ------------------------------------------------------------
    
    public static void addConnection( MxTargetConnection tc )
    {
	DEBUG.enter("addConnection(MxTargetConnection)");
	
	String target = tc.getHostname();
	
	// Replace any current connection to this host
	ourConnections.remove( target );
	// The table is keyed by hostname, so it holds at most one connection per host, and the most
	// recently added one wins.
	ourConnections.put( target, tc );
	
	DEBUG.exit("addConnection(MxTargetConnection)");
    }
    
    public static MxTargetConnection retrieveConnection(String hostname)
	throws MxDTFAgentLookupException
    {
	DEBUG.enter("retrieveConnection(String)");
	
	MxTargetConnection result =
	    (MxTargetConnection)ourConnections.get( hostname );
	
	// On a miss a new connection is built and cached. A cached connection is returned even if it
	// has been marked inactive.
	if(null == result)
	{
	    result = new MxTargetConnection( hostname );
	    addConnection( result );
	}
	
	DEBUG.exit("retrieveConnection(String)");
	return result;
    }
    
    // ------------------------------------------------------------
    // Local Data
    // ------------------------------------------------------------
    
    private final String myHostname;
    /**
     * Starts true in both constructors and changes only through setActive or setInactive; neither
     * lookup nor retrieval checks it.
     */
    private boolean myHostActive;
    private final MxAgentServerIfc myAgentServerIfc;
    private final int myID;
    private static int ourNextID = 0;
    
    /**
     * Maps hostname to MxTargetConnection and is shared by every caller of the static methods.
     */
    private static Hashtable ourConnections = new Hashtable();
    
    // Name of the tracer for this class
  public static final String TRACER_NAME = "MxTargetConnection";
  /**
   * Writes the enter and exit trace lines used throughout this class.
   */
  private static MxTracer DEBUG = new MxTracer(TRACER_NAME);
}
