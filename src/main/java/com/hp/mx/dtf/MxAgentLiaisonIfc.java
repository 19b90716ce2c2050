package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxNodeProperty;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The MxAgentLiaison is the set of methods that an Agent may call on a Director.
 */
public interface MxAgentLiaisonIfc extends Remote
{
    /**
     * The client lookup and the server binding must use this exact string.
     */
    public static final String SERVICE_NAME = "MX_AgentLiaison";

    /**
     * Each call carries the agent ID, a time and a signature. As a Remote interface, every method
     * must declare RemoteException.
     */
    public MxNodeProperty agentRegister( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException;
        
    public void agentUnregister( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException;
    
    public void agentReportIn( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException;
    
    /**
     * This is a millisecond value: 2 × 60 × 1000 = 120000.
     */
    public static final long MAXIMUM_TIME_DIFFERENCE = 120000; // 2 minutes in milliseconds.

} // MxAgentLiaisonIfc
