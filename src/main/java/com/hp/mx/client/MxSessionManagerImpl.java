package com.hp.mx.client;

import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManagerFailedConnectionException;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxRemoteEventProxyIfc;
import com.hp.mx.event.MxRemoteEventProxyImpl;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxNonexistentFileException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxUndefinedNodeKeyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * Class which implements the MxSessionManger interface. This class is basically
 * a pass through class which calls all methods in the server version.
 */
public class MxSessionManagerImpl implements MxSessionManager
{
    // Constants
    private static final String TRACER_NAME = "MxSessionManagerImpl";
    /**
     * One tracer is shared by every instance. Each method pairs enter with exit, and every catch
     * that rethrows calls exit first so the trace stays balanced.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // The "real" manager
    protected MxSessionManagerIfc mySessionManager = null;

    // The current session associated with this session object
    protected MxClientSession mySession = null;

    // Listeners for the controllers
    private MxRemoteEventProxyIfc myEventDispatcher = null;
    // counter for # of listeners and
    // to remove the "proxy listener" if no external listeners are present
    private int myListenerCount;
    // listeners added to the current proxy, one entry per addListener call
    private final List myListeners = new ArrayList();
    
    // Connection Failed message
    protected static final String CONNECTION_FAILED = 
            "Lost the connection with the database.";
    
    // This method has not been implemented message
    protected static final String NOT_IMPLEMENTED = 
            "This method has not yet been implemented: ";

    // The current user name and the controllers of this session
    protected MxUserName myCurrentUserName = null;
    /**
     * Controller wrappers are built lazily by their getters, at most one of each per session.
     * endSession clears them all so the next session builds fresh ones over its own remote
     * controllers.
     */
    protected MxUserController myUserController = null;
    protected MxNodeController myNodeController = null;
    protected MxNodeGroupController myNodeGroupController = null;
    protected MxAuthController myAuthController = null;
    protected MxRoleController myRoleController = null;
    protected MxToolController myToolController = null;
    protected MxTaskController myTaskController = null;
    
    /**
     * Getter Accessor
     * Asserts that the session is set.
     */
    MxUserName getUserName()
    {
        DEBUG.enter("getUserName()");
        // mySession is set only at the end of a successful startSession and cleared by endSession,
        // so this requires an active session.
        MxAssert.assertTrue(null != mySession);
        MxUserName toReturn = mySession.getUserName();
        DEBUG.exit("getUserName()");
        return toReturn;
    }
    
    /**
     * This will just return the next transaction number from the current.
     */
    MxTransaction nextTransaction() throws MxFailedAuthenticationException
    {
        DEBUG.enter("nextTransaction()");
        MxAssert.assertTrue(null != mySession);
        // Every remote call in this class passes a transaction obtained here, one per call.
        // Without a session the assert fails rather than a null being returned.
        MxTransaction toReturn = mySession.getNextTransaction();
        DEBUG.exit("nextTransaction()");
        return toReturn;
    }
    
    /**
     * startSession gets a session manager then associates a controller
     * getter method must be called to get the real controller which will
     * handle all requests.  For users this is 'getUserController'.
     *  
     * @param aUserName - The username of the user to start this session for.
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Cannot load the session correctly
     * @throws MxUndefinedUserException The session user does not exist
     * @throws MxSessionManagerFailedConnectionException- Cannot start the 
     * session properly.
     */
    public void startSession (MxUserName aUserName)
    throws MxFailedAuthenticationException, MxInvalidTransactionException,
    MxObjectPersistenceException, MxUndefinedUserException,  
    MxSessionManagerFailedConnectionException 
    {
        final String method = "startSession()";
        DEBUG.enter(method);
        MxAssert.assertTrue(null != aUserName);
        
        // First, close existing session if one exists
        if (null != myCurrentUserName)
        {
            // Starting a new session ends the current one, which unregisters the shared event
            // proxy and drops every cached controller. Listeners and controllers obtained before
            // this call must be obtained again.
            this.endSession();
        }
        myCurrentUserName = aUserName;

        try
        {
            // Set up the keys if authentication is not enabled yet
            if (!MxAuthenticate.isAuthenticationEnabled())
            {
                // Keys are set up only while authentication is not yet enabled; otherwise the
                // current keys are used as they are.
                MxAuthenticate.setKeys();
            }
            mySessionManager = MxUtility
                    .getSessionMgrIfc(myCurrentUserName.toString());
            // A null lookup result means no server manager was reached. The user name is cleared
            // so that a later startSession does not try to end a session that never began.
            if (null == mySessionManager)
            {
                MxSessionManagerFailedConnectionException e = 
                    new MxSessionManagerFailedConnectionException();
                DEBUG.log("Failed to get Session Manager");
                DEBUG.exception(e);
                DEBUG.exit(method);
                myCurrentUserName = null;
                throw e;
            }
            // mySession is assigned last, so a non-null mySession elsewhere means the whole start
            // sequence completed.
            mySession = mySessionManager.getSession();
        }
        catch (MxFailedAuthenticationException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw e;
        }
        catch (MxUndefinedNodeKeyException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            // A missing node key is reported to callers as a failed authentication, one of the
            // exceptions this method declares.
            throw new MxFailedAuthenticationException(
                    "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
        }
        catch (MxNonexistentFileException e)
        {
            // Lookup, naming and network failures all surface as MxSessionClosedException. That
            // exception is unchecked, since methods with no throws clause throw it, so callers of
            // startSession never see the RMI checked exceptions.
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        catch (MxInvalidObjectNameException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        catch (NotBoundException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        catch (UnknownHostException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        catch (MalformedURLException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        catch (RemoteException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        DEBUG.exit(method);
    }
    
    // =========================================================================
    //                         MxSessionManger methods
    // =========================================================================

 
    
    public void endSession() 
    throws MxFailedAuthenticationException, MxInvalidTransactionException
    {
        final String method = "endSession()";
        DEBUG.enter(method);
        
        try
        {
            // The server is told that the session ended only when both the manager and the session
            // exist; otherwise only local state is cleared.
            if ((null != mySessionManager) && (null != mySession))
            {
                // This also sets myEventDispatcher to null even if unregistering on the server
                // fails.
                try
                {
                    removeAllListeners();
                }
                catch (MxSessionClosedException e)
                {
                    DEBUG.exception(e);
                }
                try
                {
                    mySessionManager.removeSession(nextTransaction());                    
                }
                catch ( MxInvalidTransactionException e)
                {
                    // Ignored, the session ends anyway
                }
            }
            // Listeners are dropped from every controller that was fetched, even when there was no
            // live session.
            if (null != myUserController)
            {
                myUserController.removeAllListeners();
            }
            if (null != myNodeController)
            {
                myNodeController.removeAllListeners();
            }
            if (null != myNodeGroupController)
            {
                myNodeGroupController.removeAllListeners();
            }
            if (null != myAuthController)
            {
                myAuthController.removeAllListeners();
            }
            if (null != myRoleController)
            {
                myRoleController.removeAllListeners();
            }
            if (null != myToolController)
            {
                myToolController.removeAllListeners();
            }
            if (null != myTaskController)
            {
                myTaskController.removeAllListeners();
            }
        }
        catch (MxSessionClosedException e)
        {
            // A remote failure during teardown is logged and swallowed so the local reset below
            // still runs.
            DEBUG.exception(e);
        }
        catch (RemoteException e)
        {
            DEBUG.exception(e);
        }

        // Everything is back in its initial state from here on, so startSession can be called
        // again. This reset runs when the try completes or when it ends in one of the two caught
        // exceptions.
        myCurrentUserName = null;
        mySessionManager = null;
        mySession = null;
        myUserController = null;
        myNodeController = null;
        myNodeGroupController = null;
        myAuthController = null;
        myRoleController = null;
        myToolController = null;
        myTaskController = null;
        DEBUG.exit(method);
    }
    
    public long getLeasePeriod ()
    {
        final String method = "getLeasePeriod()";
        DEBUG.enter(method);
        // 0 is returned when no session is active; otherwise the server manager's value is passed
        // through unchanged.
        long leasePeriod = 0;
        try
        {
            if ((null != mySessionManager) && (null != mySession))
            {
                leasePeriod = mySessionManager.getLeasePeriod();                    
            }
        }
        catch (RemoteException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        DEBUG.exit(method);
        return leasePeriod;
    }
    
    public MxUser getSessionUser ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException
    {
        final String method = "getSessionUser()";
        DEBUG.enter(method);
        // A null result means no session is active, not that the user is missing.
        MxUser user = null;
        try
        {
            if ((null != mySessionManager) && (null != mySession))
            {
                user = mySessionManager.getSessionUser(nextTransaction());
            }
        }
        catch ( RemoteException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        DEBUG.exit(method);
        return user;
    }

    /**
     * Renew the lease on the current sesssion
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     */
    public void renewLease()
    throws MxFailedAuthenticationException, MxInvalidTransactionException
    {
        final String method = "renewLease()";
        DEBUG.enter(method);
        try
        {
            // Without an active session nothing is renewed and no exception is thrown.
            if ((null != mySessionManager) && (null != mySession))
            {
                mySessionManager.renewLease(nextTransaction());
            }
        }
        catch (RemoteException e)
        {
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        DEBUG.exit(method);
    }
    
    // -------------------------------------------------------------------------
    //                         MxController Mehtods
    // -------------------------------------------------------------------------
    
    /**
     * The getter method for the authorization controller. Only one instance
     * is returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The authorization controller.
     */
    public MxAuthController getAuthController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getAuthController()";
        DEBUG.enter(method);
        // Built at most once per session, and the first call spends one transaction on the remote
        // fetch. mySessionManager is used without a check, so startSession must have succeeded
        // first.
        if (null == this.myAuthController)
        {
            MxAuthControllerIfc realAuthController = null;
            try
            {
                realAuthController = mySessionManager
                .getAuthControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myAuthController = new MxAuthControllerImpl(this, 
                    realAuthController);
        }
        DEBUG.exit(method);
        return this.myAuthController;
    }
    
    /**
     * The getter method for the node controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The node controller.
     */
    public MxNodeController getNodeController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getNodeController()";
        DEBUG.enter(method);
        if (null == this.myNodeController)
        {
            MxNodeControllerIfc realNodeController = null;
            try
            {
                realNodeController = mySessionManager
                        .getNodeControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myNodeController = new MxNodeControllerImpl(this,
                    realNodeController);
        }
        DEBUG.exit(method);
        return this.myNodeController;
    }

    /**
     * The getter method for the node group controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The node group controller.
     */
    public MxNodeGroupController getNodeGroupController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getNodeGroupController()";
        DEBUG.enter(method);
        if (null == this.myNodeGroupController)
        {
            MxNodeGroupControllerIfc realNodeGroupController = null;
            try
            {
                realNodeGroupController = mySessionManager
                        .getNodeGroupControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myNodeGroupController = new MxNodeGroupControllerImpl(this,
                    realNodeGroupController);
        }
        DEBUG.exit(method);
        return this.myNodeGroupController;
    }
    
    /**
     * The getter method for the role controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The role controller.
     */
    public MxRoleController getRoleController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getRoleController()";
        DEBUG.enter(method);
        if (null == this.myRoleController)
        {
            MxRoleControllerIfc realRoleController = null;
            try
            {
                realRoleController = mySessionManager
                        .getRoleControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myRoleController = new MxRoleControllerImpl(this,
                    realRoleController);
        }
        DEBUG.exit(method);
        return this.myRoleController;
    }

    /**
     * The getter method for the task controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The task controller.
     */
    public MxTaskController getTaskController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getTaskController()";
        DEBUG.enter(method);
        if (null == this.myTaskController)
        {
            MxTaskControllerIfc realTaskController = null;
            try
            {
                realTaskController = mySessionManager
                        .getTaskControllerIfc(nextTransaction());
            }
            catch (NotBoundException e)
            {
                // NotBoundException from the task controller lookup is mapped the same way as a
                // RemoteException.
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myTaskController = new MxTaskControllerImpl(this,
                    realTaskController);
        }
        DEBUG.exit(method);
        return this.myTaskController;
    }
    
    /**
     * The getter method for the tool controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The tool controller.
     */
    public MxToolController getToolController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getToolController()";
        DEBUG.enter(method);
        if (null == this.myToolController)
        {
            MxToolControllerIfc realToolController = null;
            try
            {
                realToolController = mySessionManager
                        .getToolControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myToolController = new MxToolControllerImpl(this,
                    realToolController);
        }
        DEBUG.exit(method);
        return this.myToolController;
    }
    
    /**
     * The getter method for the user controller. Only one instance is
     * returned per session.
     *  
     * @throws MxFailedAuthenticationException The session username and password
     * did not match up.
     * @throws MxInvalidTransactionException - If the transactionID is wrong.
     * @throws MxObjectPersistenceException - Can't do the controller properly.
     * @return The user controller.
     */
    public MxUserController getUserController ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxObjectPersistenceException
    {
        final String method = "getUserController()";
        DEBUG.enter(method);
        if (null == this.myUserController)
        {
            MxUserControllerIfc user = null;
            try
            {
                user = mySessionManager
                        .getUserControllerIfc(nextTransaction());
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
            this.myUserController = new MxUserControllerImpl(this,user);
        }
        DEBUG.exit(method);
        return this.myUserController;
    }

    /**
     * Add an event listener to this session.  All controllers share the same
     * event dispatcher and will send their events through.
     * @param listener The event listener to be added to the session.
     */
    public void addListener (MxEventListener listener)
    {
        final String method = "addListener(MxEventListener)";
        DEBUG.enter(method);
        
        // Preconditions
        MxAssert.assertTrue(null != listener);
        MxAssert.assertTrue(null != mySessionManager);
        
        try
        {
            // One proxy per session is registered with the server manager, and later listeners are
            // only added to that proxy. The server therefore sees a single listener however many
            // are registered here.
            if (null == this.myEventDispatcher)
            {
                myEventDispatcher = new MxRemoteEventProxyImpl();
                mySessionManager.addListener(this.myEventDispatcher);
                // The count restarts with each new proxy, because removeAllListeners drops the
                // proxy without touching the count.
                myListenerCount = 0;
                myListeners.clear();
            }
            myEventDispatcher.addListener(listener);
            myListeners.add(listener);
            myListenerCount++;
        }
        catch (RemoteException e)
        {
            // Dropping the proxy makes the next addListener create and register a new one instead
            // of reusing this one.
            myEventDispatcher = null;
            DEBUG.exception(e);
            DEBUG.exit(method);
            throw new MxSessionClosedException();
        }
        DEBUG.exit(method);
    }

    /**
     * Remove the event listener.
     */
    public void removeListener (MxEventListener listener)
    {
        final String method = "removeListener(MxEventListener)";
        DEBUG.enter(method);
        
        MxAssert.assertTrue(listener != null);
        
        // Without a proxy nothing is registered with the server, so the call does nothing.
        if (null != this.myEventDispatcher)
        {
            try
            {
                myEventDispatcher.removeListener(listener);
                if (myListeners.remove(listener))
                {
                    myListenerCount--;
                }
                // When the count reaches zero or below, the proxy itself is unregistered from the
                // server, and a later addListener builds and registers a new one.
                if ( myListenerCount <= 0 )
                {
                    removeAllListeners();
                }
            }
            catch (RemoteException e)
            {
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
        }
 
        DEBUG.exit(method);
    }
    
    /**
     * Remove all event listeners.
     *
     */
    public void removeAllListeners ()
    {
        final String method = "removeAllListeners()";
        DEBUG.enter(method);
        
        if (null != myEventDispatcher)
        {
            try
            {
                // A proxy exists only after addListener, which asserts that the manager is set.
                // endSession removes the proxy before it clears the manager, so the manager is set
                // whenever this line runs.
                mySessionManager.removeListener(this.myEventDispatcher);
                myEventDispatcher = null;
            }
            catch (RemoteException e)
            {
                // The proxy is dropped on failure as well, so a later call does not try to
                // unregister it again.
                myEventDispatcher = null;
                DEBUG.exception(e);
                DEBUG.exit(method);
                throw new MxSessionClosedException();
            }
        }
 
        DEBUG.exit(method);        
    }
}
