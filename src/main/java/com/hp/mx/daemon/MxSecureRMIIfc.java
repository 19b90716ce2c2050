package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The constant interface for the secure RMI server.
 */
public interface MxSecureRMIIfc extends java.rmi.Remote
{
    /**
     * The RMI name to which the secure RMI server is bound.
     */
    public static final String SERVICE_NAME = "secureRMI";

    /**
     * Returns the session manager interface for the specified session.
     *
     * @param userName name of the user who initiated the session.
     *                 
     * @param transactionID the ID of the transaction.
     *
     * @param signature signature of all the parameters.
     *
     * @exception java.rmi.RemoteException encountered communication error
     *                    with server.
     *
     * @exception MxFailedAuthenticationException authentication failed.
     * 
     * @exception MxObjectPersistenceException data storage problem.
     * 
     * @exception MxInvalidObjectNameException failed to get UID for object name.
     * 
     * @exception MxUndefinedUserException user name is not defined.
     */
    public MxSessionManagerIfc getSessionMgrIfc (String userName, 
                              long transactionID,
                              byte[] signature)
        throws RemoteException, MxFailedAuthenticationException, 
        MxObjectPersistenceException, MxInvalidObjectNameException,
        MxUndefinedUserException;
}
