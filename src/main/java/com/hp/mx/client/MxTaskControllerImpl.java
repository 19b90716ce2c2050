package com.hp.mx.client;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.dtf.MxInvalidTargetException;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.securitymanager.MxUnauthorizedUserException;
import com.hp.mx.taskmanager.MxFailedWebLaunchException;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandlerProxy;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskManagerBusyException;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.taskmanager.MxWebLaunchHandler;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.List;

/**
 * Client-side MxTaskController that forwards each call to the remote
 * MxTaskControllerIfc within the current session's transaction.
 */
public class MxTaskControllerImpl extends MxControllerImpl
							     implements MxTaskController {		               

//----------------------------------------------------
// Debugging Support
//----------------------------------------------------

    private final static String TRACER_NAME   = "MxTaskControllerImpl";
    /**
     * One tracer is shared by every instance of this class, so the trace records of different
     * sessions appear under the same name.
     */
    private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

//----------------------------------------------------
// Protected Member Variables
//----------------------------------------------------

    protected MxTaskControllerIfc myController = null;

    /**
     * mySession is where every transaction passed to the remote controller comes from, so this
     * object is tied to that one session for its lifetime.
     */
    protected MxSessionManagerImpl mySession = null;

//----------------------------------------------------
// Constructors
//----------------------------------------------------

    /**
     * Construct a MxTaskControllerImpl.
     *
     * @param session The current <code>MxSessionManagerImpl</code>.
     *
     * @param controller The <code>MxTaskControllerIfc</code> interface.
     */
    public MxTaskControllerImpl(MxSessionManagerImpl session,
							     MxTaskControllerIfc controller) {
	    // The same controller reference goes both to the base class and to myController below.
	    // Both hold one object, so replacing one without the other would split the calls between
	    // two controllers.
	    super(controller);

	    // The enter trace comes after super(controller) because Java requires the superclass
	    // constructor call to be the first statement.
	    DEBUG.enter("MxTaskControllerImpl(MxSessionManager,MxTaskControllerIfc)");
	
	    // The session must be non-null. Every public method calls mySession.nextTransaction(), and
	    // a NullPointerException from that call is not caught, since only RemoteException is
	    // handled.
	    mySession = session;
	    // A null controller is not rejected here. It would surface later as an uncaught
	    // NullPointerException on the first public call.
	    myController = controller;
	
	    DEBUG.exit("MxTaskControllerImpl(MxSessionManager,MxTaskControllerIfc)");
    }
	
//----------------------------------------------------
// Public Methods
//----------------------------------------------------

    /**
     * Set the MxWebLaunchHandler that the TaskManager will use.
     *
     * @param webLaunchHandler The web launch handler.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public void setWebLaunchHandler
	(MxWebLaunchHandler webLaunchHandler) throws MxFailedAuthenticationException, 
			 						             	MxInvalidTransactionException {
        DEBUG.enter("setWebLaunchHandler(MxWebLaunchHandler)");

	    try {
	        // The caller's handler is wrapped in a new MxRemoteWebLaunchHandlerProxy, and only the
	        // proxy is sent to the remote controller, never the handler itself. Each call builds a
	        // fresh proxy, even for the same handler.
	        MxRemoteWebLaunchHandlerProxy logoutHandler
		        = new MxRemoteWebLaunchHandlerProxy(webLaunchHandler);

	        // The transaction is fetched from the session at the moment of this call and passed
	        // straight through. It is not stored in this object, so every remote call below takes
	        // its own value from nextTransaction().
	        this.myController.setWebLaunchHandler
		        (mySession.nextTransaction(), logoutHandler);

        } catch (RemoteException remoteException) {
            // The remote exception is traced before it is replaced, because the thrown
            // MxSessionClosedException carries no reference to it.
            DEBUG.exception(remoteException);

            // The exit trace is written before the throw so that enter and exit records stay
            // paired on the failure path as well as the normal one. Every method below repeats
            // this order.
            DEBUG.exit("setWebLaunchHandler(MxWebLaunchHandler)");
            // A RemoteException of any kind, whether a network fault or a server-side failure,
            // reaches the caller as MxSessionClosedException. The remote cause is not passed to
            // the new exception, so the trace written just above is the only record of it. Every
            // public method below maps it the same way.
            throw new MxSessionClosedException();
        }

        // The exit trace is reached only when the remote call returned normally. The failure path
        // writes its own exit before throwing.
        DEBUG.exit("setWebLaunchHandler(MxWebLaunchHandler)");
    }

    /**
     * Run an MxRunnableTool.
     *
     * @param tool The runnable tool.
     *
     * @return The taskID for the tool.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidNodeNameException if one or more of the MxRunnableTool's
     *                                    targets is an unsupported MxNodeName type.
     *
     * @throws MxInvalidToolException if the task tool does not exist or if it
     *                                is not the same as that stored in the tool
     *                                database.
     *
     * @throws MxUndefinedToolException if the tool name or ID does not exist
     *                                  within the cell.
     *
     * @throws MxUndefinedNodeException if any one of the specified
     *                                  target nodes does not exist within
     *                                  the cell.
     *
     * @throws MxInvalidRunnableToolException if the tool is of unknown type.
     *
     * @throws MxTaskManagerBusyException if the <code>TaskManager</code> is too busy.
     *
     * @throws MxFailedWebLaunchException if the ptask uses a weblaunch command
     *                                    and the weblaunch failed.
     *
     * @throws MxInvalidUserException if the execution username or execution domain
     *                                name is either invalid or not trusted.
     * 
     * @throws MxUndefinedNodeGroupException if any one of the specified
     *                                       target node groups does not exist
     *                                       within the cell.
     *                                       
     * @throws MxUnauthorizedUserException if the user is not authorized to perform the task.
     *
     * @throws MxUndefinedUserException if user is not a defined user within the cell.
     *
     * @throws MxUndefinedPropertyException if the tool task references a property that is not defined.
     *
     * @throws UnknownHostException if the host name could not be resolved
     * 
     * @throws NotBoundException if the security manager could not be located.
     */
    public String runTool(MxRunnableTool tool)
                			throws MxFailedAuthenticationException,
				                    MxInvalidTransactionException,
				                    MxInvalidNodeNameException,
				                    MxInvalidToolException,
				                    MxUndefinedToolException,
				                    MxUndefinedNodeException,
				                    MxInvalidRunnableToolException,
				                    MxTaskManagerBusyException,
				                    MxFailedWebLaunchException,
				                    MxInvalidUserException,
				                    MxUndefinedNodeGroupException,
				                    MxUnauthorizedUserException,
				                    MxUndefinedUserException,
				                    MxUndefinedPropertyException,
				                    UnknownHostException,
				                    NotBoundException{
        							
        DEBUG.enter("runTool(MxRunnableTool)");

        // This initial null is never returned. If the remote call fails, the catch block always
        // throws, so ret is returned only after the call has assigned it.
        String ret = null;
        try {
            // Only RemoteException is caught here. The checked exceptions the remote controller
            // declares, from MxInvalidToolException through NotBoundException, pass to the caller
            // unchanged. The returned String is the taskID that the status, output, and cancel
            // methods take as input.
            ret = this.myController.runTool(mySession.nextTransaction(), tool);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("runTool(MxRunnableTool)");
            throw new MxSessionClosedException();
        }
        // The result is returned only after a successful remote call. A null taskID here could
        // only come from the remote controller itself.
        DEBUG.exit("runTool(MxRunnableTool)");
        return ret;
    }

    /**
     * Preview an MxRunnableTool.
     *
     * @param tool The runnable tool.
     *
     * @return A copy of the runnable tool that is ready to be run.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxUndefinedPropertyException if the tool task references a property that is not defined.
     *
     * @throws MxInvalidNodeNameException if one or more of the MxRunnableTool's
     *                                    targets is an unsupported MxNodeName type.
     *
     * @throws MxInvalidToolException if the task tool does not exist or if it
     *                                is not the same as that stored in the tool
     *                                database.
     *
     * @throws MxUndefinedToolException if the tool name or ID does not exist
     *                                  within the cell.
     *
     * @throws MxUndefinedNodeException if any one of the specified
     *                                  target nodes does not exist within
     *                                  the cell.
     *
     * @throws MxInvalidRunnableToolException if the tool is of unknown type.
     *
     * @throws MxInvalidUserException if the execution username or execution domain
     *                                name is either invalid or not trusted.
     *
     * @throws MxUndefinedNodeGroupException if any one of the specified
     *                                       target node groups does not exist
     *                                       within the cell.
     *
     * @throws MxUnauthorizedUserException if the user is not authorized to perform the task.
     *
     * @throws MxUndefinedUserException if user is not a defined user within the cell.
     *
     * @throws UnknownHostException if the host name could not be resolved
     */
    public MxRunnableTool previewTool(MxRunnableTool tool)
		                throws MxFailedAuthenticationException,
				                  MxInvalidTransactionException,
    				              MxUndefinedPropertyException,
				                  MxInvalidNodeNameException,
				                  MxInvalidToolException,
				                  MxUndefinedToolException,
				                  MxUndefinedNodeException,
				                  MxInvalidRunnableToolException,
				                  MxInvalidUserException,
				                  MxUndefinedNodeGroupException,
				                  MxUnauthorizedUserException,
				                  MxUndefinedUserException,
				                  UnknownHostException{
        DEBUG.enter("previewTool(MxRunnableTool)");

        MxRunnableTool ret = null;
        try {
            // The remote controller returns the runnable tool ready to run, and this method hands
            // it back as is. The tool argument is forwarded without being copied or checked here.
            ret = this.myController.previewTool(mySession.nextTransaction(), tool);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("previewTool(MxRunnableTool)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("previewTool(MxRunnableTool)");
        return ret;
    }

    /**
     * Get an MxTaskStatus object that describes a task.
     *
     * @param taskID The task ID.
     *
     * @return An MxTaskStatus that describes the task.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     */
    public MxTaskStatus getTaskStatus(String taskID)
	        throws MxFailedAuthenticationException,
		               MxInvalidTransactionException,
		               MxInvalidTaskIDException {

        DEBUG.enter("getTaskStatus(String)");
        MxTaskStatus ret = null;
        try {
            // The taskID goes to the remote controller unchecked, so a null or unknown ID is left
            // to the server, which reports it through MxInvalidTaskIDException.
            ret = this.myController.getTaskStatus(mySession.nextTransaction(), taskID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskStatus(String)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTaskStatus(String)");
        return ret;
    }

    /**
     * Get List of MxTaskStatus objects for existing tasks. This list
     * will be empty if no tasks have been run.
     *
     * @return List of MxTaskStatus objects for existing tasks.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getTaskStatusList()
	        throws MxFailedAuthenticationException,
		               MxInvalidTransactionException{
        DEBUG.enter("getTaskStatusList()");
        List ret = null;
        try {
            // The raw List is returned exactly as the remote controller sent it. This class does
            // not copy it or check its element types.
            ret = this.myController.getTaskStatusList(mySession.nextTransaction());

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskStatusList()");
            throw new MxSessionClosedException();
        }
        // The remote controller may return an empty list when no tasks exist. This class passes
        // the list on without changing it.
        DEBUG.exit("getTaskStatusList()");
        return ret;
    }

    /**
     * Get a task's current state.
     *
     * @param taskID The task ID.
     *
     * @return The MxTaskState_t for the task.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     */
    public MxTaskState_t getTaskState(String taskID)
	        throws MxFailedAuthenticationException,
		               MxInvalidTransactionException,
		               MxInvalidTaskIDException {
        DEBUG.enter("getTaskState(String)");
        MxTaskState_t ret = null;
        try {
            ret = this.myController.getTaskState(mySession.nextTransaction(), taskID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskState(String)");
            throw new MxSessionClosedException();
        }
        // The task state is a snapshot taken in one transaction. A later call may see a different
        // state while the task runs.
        DEBUG.exit("getTaskState(String)");
        return ret;
    }

    /**
     * This method indicates whether a task has completed.
     *
     * @param taskID The task ID.
     *
     * @return True if the task is in a done state.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     */
    public boolean isTaskDone(String taskID)
	        throws MxFailedAuthenticationException,
		       MxInvalidTransactionException,
		       MxInvalidTaskIDException {
        DEBUG.enter("isTaskDone(String)");
        boolean ret = false;
        try {
            // The false initial value is never returned. The catch block always throws, so a false
            // result here always comes from the remote controller.
            ret = this.myController.isTaskDone(mySession.nextTransaction(), taskID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("isTaskDone(String)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("isTaskDone(String)");
        return ret;
    }

    /**
     * Get the MxTargetStatus object, and the tool output, for the
     * specified target of the specified task of the current session .
     *
     * @param taskID The task ID.
     *
     * @param nodeID The node ID.
     *
     * @return An MxTargetStatus, along with all its associated tool
     *         output, that describes the status of a specified target
     *         within a task.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     *
     * @throws MxUndefinedNodeException if the specified target nodeID is invalid.
     *
     * @throws MxInvalidTargetException if the specified target node was not
     *                                  associated with the specified task.
     */
    public MxTargetStatus getTargetStatusAndOutput
	        (String taskID,
	         MxObjectID nodeID)
    		throws MxFailedAuthenticationException,
		               MxInvalidTransactionException,
		               MxInvalidTaskIDException,
		               MxUndefinedNodeException,
		               MxInvalidTargetException{
        DEBUG.enter("getTargetStatusAndOutput(String,MxObjectID)");
        MxTargetStatus ret = null;
        try {
            // taskID and nodeID are forwarded together. Whether the node belongs to the task is
            // decided by the server, which signals a mismatch with MxInvalidTargetException rather
            // than an empty result.
            ret = this.myController.getTargetStatusAndOutput
            	  (mySession.nextTransaction(), taskID, nodeID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTargetStatusAndOutput(String,MxObjectID)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTargetStatusAndOutput(String,MxObjectID)");
        return ret;
    }

    /**
     * Get the MxTargetStatus object for the specified target
     * of the specified task of the current session .
     *
     * @param taskID The task ID.
     *
     * @param nodeID The node ID.
     *
     * @return An MxTargetStatus that describes the status of
     *         a specified target within a task.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     *
     * @throws MxUndefinedNodeException if the specified target nodeID is invalid.
     *
     * @throws MxInvalidTargetException if the specified target node was not
     *                                  associated with the specified task.
     */
    public MxTargetStatus getTargetStatus(String taskID,
		                        MxObjectID nodeID)
		                throws MxFailedAuthenticationException,
			                       MxInvalidTransactionException,
			                       MxInvalidTaskIDException,
			                       MxUndefinedNodeException,
			                       MxInvalidTargetException{
        DEBUG.enter("getTargetStatus(String,MxObjectID)");
        MxTargetStatus ret = null;
        try {
            // This is the same call shape as getTargetStatusAndOutput and uses the same error
            // contract, but it asks the remote controller for the status alone.
            ret = this.myController.getTargetStatus
            	  (mySession.nextTransaction(), taskID, nodeID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTargetStatus(String,MxObjectID)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTargetStatus(String,MxObjectID)");
        return ret;
    }

    /**
     * Get the tool output for the specified task and target.
     *
     * @param taskID The task ID.
     *
     * @param nodeID The target node ID.
     *
     * @return An MxTargetOutput for the specified task and target.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     *
     * @throws MxUndefinedNodeException if the specified target nodeID is invalid.
     *
     * @throws MxInvalidTargetException if the specified target node was not
     *                                  associated with the specified task.
     */
    public MxTargetOutput getTargetOutput(String taskID,
		                        MxObjectID nodeID)
		                throws MxFailedAuthenticationException,
			                       MxInvalidTransactionException,
			                       MxInvalidTaskIDException,
			                       MxUndefinedNodeException,
			                       MxInvalidTargetException{
        DEBUG.enter("getTargetOutput(String,MxObjectID)");
        MxTargetOutput ret = null;
        try {
            // Output for a single target is fetched separately from its status. A caller that
            // needs both can use getTargetStatusAndOutput and spend one transaction instead of
            // two.
            ret = this.myController.getTargetOutput
            	  (mySession.nextTransaction(), taskID, nodeID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTargetOutput(String,MxObjectID)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTargetOutput(String,MxObjectID)");
        return ret;
    }

    /**
     * Get List of MxTargetStatus objects for the specified task.
     *
     * @param taskID The task ID.
     *
     * @return List of MxTargetStatus objects for the specified task.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     */
    public List getTargetStatusList(String taskID)
	        throws MxFailedAuthenticationException,
		               MxInvalidTransactionException,
		               MxInvalidTaskIDException{
        DEBUG.enter("getTargetStatusList()");
        List ret = null;
        try {
            // The list is whatever the remote controller returns for this taskID. An invalid ID is
            // reported through MxInvalidTaskIDException, not as an empty list.
            ret = this.myController.getTargetStatusList
            	  (mySession.nextTransaction(), taskID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTargetStatusList()");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTargetStatusList()");
        return ret;
    }

    /**
     * Get List of previously run taskIDs. This list
     * will be empty if no tasks have been run.
     *
     * @return List of taskIDs for existing tasks.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getTaskIDList()
	            throws MxFailedAuthenticationException,
			           MxInvalidTransactionException{
        DEBUG.enter("getTaskIDList()");
        List ret = null;
        try {
            // Per the interface contract, an empty list means no tasks have been run. This class
            // never substitutes null or an empty list on error; it throws instead.
            ret = this.myController.getTaskIDList(mySession.nextTransaction());

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskIDList()");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTaskIDList()");
        return ret;
    }

    /**
     * Get List of previously run taskIDs associated with the specified user.
     * This list will be empty if no tasks have been run.
     *
     * @param userName The operating system user name for which to search.
     *                 The user name must be valid on the system that the cell
     *                 controller is running.
     *
     * @return List of taskIDs for existing tasks.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxObjectPersistenceException if disk access failure occurs.
     *
     * @throws MxUndefinedUserException if the specified userName does not exist.
     */
    public List getTaskIDListForUser(MxUserName userName)
	            throws MxFailedAuthenticationException,
			           MxInvalidTransactionException,
			           MxObjectPersistenceException,
			           MxUndefinedUserException{
        DEBUG.enter("getTaskIDListForUser(MxUserName)");
        List ret = null;
        try {
            // userName is passed through as given. Whether it names a valid user on the cell
            // controller's system is checked remotely, which may raise MxUndefinedUserException or
            // MxObjectPersistenceException.
            ret = this.myController.getTaskIDListForUser
            	  (mySession.nextTransaction(), userName);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskIDListForUser(MxUserName)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTaskIDListForUser(MxUserName)");
        return ret;
    }

    /**
     * Get List of previously run taskIDs associated with the specified node.
     * This list will be empty if no tasks have been run.
     *
     * @param nodeID The node for which to search.
     *               The node must have previously been added as a managed node.
     *
     * @return List of taskIDs for existing tasks.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxUndefinedNodeException if the specified node does not exist
     *                                  as a managed node.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getTaskIDListForNode(MxObjectID nodeID)
	            throws MxFailedAuthenticationException,
			           MxUndefinedNodeException,
			           MxInvalidTransactionException{
        DEBUG.enter("getTaskIDListForNode(MxObjectID)");
        List ret = null;
        try {
            // nodeID must name a node already added as managed. Otherwise the remote controller
            // throws MxUndefinedNodeException, which propagates here unchanged.
            ret = this.myController.getTaskIDListForNode
            	  (mySession.nextTransaction(), nodeID);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("getTaskIDListForNode(MxObjectID)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("getTaskIDListForNode(MxObjectID)");
        return ret;
    }

    /**
     * Cancel a task. If force = true, the task will be canceled immediately.
     * If force = false, the TaskManager will wait for the current targets
     * to complete and will then cancel the task.
     *
     * @param taskID The task ID.
     *
     * @param force force = true means force immediate cancelation.
     *              force = false means wait for current target and then cancel.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidTaskIDException if the specified taskID is invalid.
     */
    public void cancelTask(String taskID, boolean force)
	        throws MxFailedAuthenticationException,
		               MxInvalidTransactionException,
		               MxInvalidTaskIDException{
        DEBUG.enter("cancelTask(String,boolean)");
        try {
            // force is forwarded without interpretation. The choice between cancelling at once and
            // waiting for the current targets belongs to the TaskManager. This method returns once
            // the remote call returns, which is not necessarily when the task has stopped.
            this.myController.cancelTask(mySession.nextTransaction(), taskID, force);

        } catch (RemoteException remoteException) {
            DEBUG.exception(remoteException);

            DEBUG.exit("cancelTask(String,boolean)");
            throw new MxSessionClosedException();
        }
        DEBUG.exit("cancelTask(String,boolean)");
    }
}
