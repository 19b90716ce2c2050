/*
 * Serves one remote client as an RMI object, exported by the UnicastRemoteObject constructor,
 * whose own constructor registers a client session with the shared default session manager. Most
 * calls either pass straight to that manager or return controller objects created on first use.
 * Each controller getter first checks the caller's transaction through the manager's
 * verifyTransaction, then builds its controller once and returns that same instance on later
 * calls. Methods that create or hand out state are synchronized on this object, so concurrent
 * remote calls cannot build two controllers of one kind or receive the session twice.
 */
package com.hp.mx.daemon;

import com.hp.mx.config.MxInit;
import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.controllers.MxAuthControllerImpl;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeControllerImpl;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerImpl;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxRoleControllerImpl;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.controllers.MxTaskControllerImpl;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.controllers.MxToolControllerImpl;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.controllers.MxUserControllerImpl;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * Remote implementation of MxSessionManagerIfc, backed by the default MxSessionManager.
 *
 */
public class MxSessionManagerImpl extends UnicastRemoteObject implements MxSessionManagerIfc {
    private static final String TRACER_NAME = "MxSessionManagerImpl";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // backing implementations for the the objects returned
    private MxSessionManager mySessionManager = MxSessionManager.getDefaultManager();
    /**
     * Session created in the constructor and handed to the client only once, through getSession.
     */
    private MxClientSession  myClientSession;
    /**
     * Set true by the constructor and cleared by the first getSession call, after which the
     * session can no longer be fetched from this object.
     */
    private boolean          myClientSessionAvailable;

    /**
     * Each controller field stays null until its getter first runs; from then on that one instance
     * is returned to every caller of that getter on this object.
     */
    private MxAuthControllerImpl      myAuthControllerImpl;
    private MxNodeControllerImpl      myNodeControllerImpl;
    private MxNodeGroupControllerImpl myNodeGroupControllerImpl;
    private MxRoleControllerImpl      myRoleControllerImpl;
    private MxTaskControllerImpl      myTaskControllerImpl;
    private MxToolControllerImpl      myToolControllerImpl;
    private MxUserControllerImpl      myUserControllerImpl;

    /**
     * Created on the first getDebugIfc call, which checks no transaction, unlike the controller
     * getters.
     */
    private MxDaemonDebugImpl         myManagerDebugImpl;



    /************************************/
    /** constructor(s) **/

    public MxSessionManagerImpl(String pUser)
    throws MxFailedAuthenticationException,
           MxObjectPersistenceException,
           MxInvalidObjectNameException,
           MxUndefinedUserException,
           RemoteException {

        // The session manager field is assigned by its initializer before this body runs, so
        // addSession always has a manager; if it throws, the constructor fails and no session is
        // stored.
        myClientSession = mySessionManager.addSession(pUser);
        // Arms the single hand-out of the session.
        myClientSessionAvailable = true;
    }




    /************************************/
    /** implementation of MxSessionManagerIfc **/

    public synchronized MxClientSession getSession()
    throws RemoteException {
        DEBUG.log("Visiting: getSession()");

        // Single use: the first call sees true, clears it and returns the session, and a second
        // call, even a retry, falls through to the throw; synchronized stops two concurrent
        // callers from both seeing true.
        if (myClientSessionAvailable) {
            myClientSessionAvailable = false;
            return myClientSession;
        }

        // Reached by every call after the first.
        throw new MxUnavailableClientSessionError();
    }

    public long getLeasePeriod() 
    throws RemoteException {
        DEBUG.log("Visiting: getLeasePeriod()");

        // Comes from the shared manager, so every session it serves reports the same period.
        return mySessionManager.getLeasePeriod();
    }




    public MxUser getSessionUser(MxTransaction pTransaction)
    throws MxInvalidTransactionException, 
           RemoteException {
        DEBUG.log("Visiting: getSessionUser()");

        // Transaction checking happens in the manager, which raises MxInvalidTransactionException.
        return mySessionManager.getSessionUser(pTransaction);
    }


    public void removeSession(MxTransaction pTransaction)
    throws MxInvalidTransactionException,
           RemoteException {
        DEBUG.log("Visiting: removeSession(MxTransaction)");

        // Only the manager's record is removed; this object's controllers and session flag are
        // left as they are.
        mySessionManager.removeSession(pTransaction);
    }


    public void renewLease(MxTransaction pTransaction)
    throws MxInvalidTransactionException,
           RemoteException {
        DEBUG.log("Visiting: renewLease(MxTransaction)");

        mySessionManager.renewLease(pTransaction);
    }


    public synchronized MxAuthControllerIfc getAuthControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getAuthControllerIfc(MxTransaction)");

        // Checked before creation, so an invalid transaction throws and no controller is built;
        // the null second argument is passed as is.
        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myAuthControllerImpl) {
            // Built once; later calls with any valid transaction get this same object.
            myAuthControllerImpl = new MxAuthControllerImpl();
        }

        DEBUG.exit("getAuthControllerIfc(MxTransaction)");
        return myAuthControllerImpl;
    }


    public synchronized MxNodeControllerIfc getNodeControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getNodeControllerIfc(MxTransaction)");

        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myNodeControllerImpl) {
            // Same lazy, build-once pattern as the auth controller.
            myNodeControllerImpl = new MxNodeControllerImpl();
        }

        DEBUG.exit("getNodeControllerIfc(MxTransaction)");
        return myNodeControllerImpl;
    }


    public synchronized MxNodeGroupControllerIfc getNodeGroupControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getNodeGroupControllerIfc(MxTransaction)");

        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myNodeGroupControllerImpl) {
            // Built once and shared by later calls.
            myNodeGroupControllerImpl = new MxNodeGroupControllerImpl();
        }

        DEBUG.exit("getNodeGroupControllerIfc(MxTransaction)");
        return myNodeGroupControllerImpl;
    }


    public synchronized MxRoleControllerIfc getRoleControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getRoleControllerIfc(MxTransaction)");

        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myRoleControllerImpl) {
            // Built once and shared by later calls.
            myRoleControllerImpl = new MxRoleControllerImpl();
        }

        DEBUG.exit("getRoleControllerIfc(MxTransaction)");
        return myRoleControllerImpl;
    }


    public synchronized MxTaskControllerIfc getTaskControllerIfc(MxTransaction pTransaction) 
    throws MxInvalidTransactionException,
           MxFailedAuthenticationException,
	   MxObjectPersistenceException,
           NotBoundException,
           RemoteException {
        DEBUG.enter("getTaskControllerIfc(MxTransaction)");

        // This getter declares two more checked exceptions than the other controller getters, so
        // callers must also handle authentication failure and NotBoundException here.
        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myTaskControllerImpl) {
            myTaskControllerImpl = new MxTaskControllerImpl();
        }

        DEBUG.exit("getTaskControllerIfc(MxTransaction)");
        return myTaskControllerImpl;
    }


    public synchronized MxToolControllerIfc getToolControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getToolControllerIfc(MxTransaction)");

        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myToolControllerImpl) {
            // Built once and shared by later calls.
            myToolControllerImpl = new MxToolControllerImpl();
        }

        DEBUG.exit("getToolControllerIfc(MxTransaction)");
        return myToolControllerImpl;
    }


    public synchronized MxUserControllerIfc getUserControllerIfc(MxTransaction pTransaction) 
    throws RemoteException,
           MxInvalidTransactionException,
           MxObjectPersistenceException {
        DEBUG.enter("getUserControllerIfc(MxTransaction)");

        mySessionManager.verifyTransaction(pTransaction, null);
        if (null == myUserControllerImpl) {
            // Built once and shared by later calls.
            myUserControllerImpl = new MxUserControllerImpl();
        }

        DEBUG.exit("getUserControllerIfc(MxTransaction)");
        return myUserControllerImpl;
    }


    public synchronized MxDaemonDebugIfc getDebugIfc() 
    throws RemoteException {
        DEBUG.enter("getDebugIfc()");

        // No transaction is verified here, so this object is returned to any caller holding this
        // remote reference.
        if (null == myManagerDebugImpl) {
            myManagerDebugImpl = new MxDaemonDebugImpl();
        }

        DEBUG.exit("getDebugIfc()");
        return myManagerDebugImpl;
    }





    public void addListener(MxRemoteEventListener remoteEventListener) 
    throws RemoteException {
        // Listeners go to the shared manager rather than to this session's state.
        mySessionManager.addListener(remoteEventListener);
    }


    public void removeListener(MxRemoteEventListener remoteEventListener) 
    throws RemoteException {
        // Removal is handled by the shared manager, the same object that received the listener.
        mySessionManager.removeListener(remoteEventListener);
    }


    public void blockUntilSetupComplete()
    throws RemoteException {
        // Not declared synchronized, so waiting here does not block other calls on this object.
        DEBUG.enter("blockUntilSetupComplete()");

        // acquiring the setup lock waits until setup has released it
        synchronized(MxInit.ourSetupLock) {
            // The empty block matters only for taking the monitor: if setup code holds
            // MxInit.ourSetupLock, the caller waits until it is released; if the lock is free, the
            // call returns at once.
            ; // do nothing
        }

        DEBUG.exit("blockUntilSetupComplete()");
    }
}
