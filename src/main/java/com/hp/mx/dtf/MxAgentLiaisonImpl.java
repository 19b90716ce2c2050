/*
 * Exposes agent registration, unregistration and report-in to remote agents over RMI, handing each
 * call's agent ID, time and signature unchanged to one MxDTF instance and returning its result.
 */
package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class MxAgentLiaisonImpl extends UnicastRemoteObject implements MxAgentLiaisonIfc {

    public static final String TRACER_NAME = "MxAgentLiaisonImpl";
    static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private MxDTF myDTF;

    /**
     * Package-private, so only code in com.hp.mx.dtf can create it; the UnicastRemoteObject super
     * constructor exports the object, hence RemoteException, and MxDTF is fetched once so every
     * call uses that instance.
     */
    MxAgentLiaisonImpl() throws RemoteException {
        DEBUG.enter("MxAgentLiaisonImpl()");

        myDTF = MxDTF.getInstance();

        DEBUG.exit("MxAgentLiaisonImpl()");
    }

    /**
     * Any MxFailedAuthenticationException from MxDTF reaches the remote agent as thrown.
     */
    public MxNodeProperty agentRegister( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException {
        return myDTF.agentRegister( agentID, time, signature );
    }
            
    public void agentUnregister( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException {
        myDTF.agentUnregister( agentID, time, signature );
    }
    
    public void agentReportIn( MxNodeProperty agentID, long time, byte[] signature )
    throws RemoteException, MxFailedAuthenticationException {
        myDTF.agentReportIn( agentID, time, signature );
    }
};
