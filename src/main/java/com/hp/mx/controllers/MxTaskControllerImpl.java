/*
 * Exposes the task controller over RMI. As a UnicastRemoteObject it is exported when constructed,
 * and each remote call that arrives is passed on unchanged, transaction included, to the
 * MxTaskController obtained once from MxTaskController.getDefaultController(). No method adds
 * checks, caching or conversion, so results, side effects and exceptions are exactly those of that
 * controller, with RMI carrying arguments and results across the network. Because the class
 * implements MxTaskControllerIfc, its methods cannot declare checked exceptions that the interface
 * lacks. A new controller operation therefore needs a declaration in the interface and a matching
 * forwarding method here.
 */
package com.hp.mx.controllers;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxInvalidTargetException;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.utilities.MxUndefinedPropertyException;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**This class allows a *remote* session manager to interact
 * with a task manager. It should mirror MxTaskController.
 */
public class MxTaskControllerImpl extends UnicastRemoteObject implements MxTaskControllerIfc {

    /**
     * Assigned only in the constructor and read by every method. All remote clients of this object
     * share this one controller.
     */
    private MxTaskController myController;

    /**
     * The UnicastRemoteObject superclass constructor runs first and exports this object, which is
     * why RemoteException is declared. The other three exceptions come from getDefaultController.
     */
    public MxTaskControllerImpl() 
        throws com.hp.mx.exceptions.MxFailedAuthenticationException, 
               com.hp.mx.object.MxObjectPersistenceException, 
               java.rmi.RemoteException, 
               java.rmi.NotBoundException {
        // If getDefaultController throws, construction is aborted and the caller gets no instance
        // to bind or hand out.
        myController = MxTaskController.getDefaultController();
    }

		public MxRemoteWebLaunchHandler getWebLaunchHandler(MxTransaction transaction)
				throws  MxInvalidTransactionException, RemoteException {
				// Returns whatever handler the controller holds for this call; this class keeps no
				// copy of its own.
				return myController.getWebLaunchHandler(transaction);
		}
		
		public void setWebLaunchHandler(MxTransaction transaction, MxRemoteWebLaunchHandler handler)
				throws  MxInvalidTransactionException, RemoteException {
				// The handler reaches the controller exactly as RMI delivered it to this method.
				myController.setWebLaunchHandler(transaction, handler);
		}
		
    /**
     * The exception list matches the interface. Removing one here would still compile, but adding
     * one that the interface lacks would not.
     */
    public String runTool (MxTransaction transaction,
                           MxRunnableTool runnableTool) 
    throws  MxInvalidTransactionException, 
            MxUndefinedPropertyException,
            com.hp.mx.nodemanager.MxInvalidNodeNameException,
            com.hp.mx.toolmanager.MxInvalidToolException,
            com.hp.mx.toolmanager.MxUndefinedToolException,
            com.hp.mx.nodemanager.MxUndefinedNodeException,
            com.hp.mx.taskmanager.MxInvalidRunnableToolException,
            com.hp.mx.usermanager.MxInvalidUserException,
            com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException,
            com.hp.mx.securitymanager.MxUnauthorizedUserException,
            com.hp.mx.usermanager.MxUndefinedUserException,
            com.hp.mx.taskmanager.MxFailedWebLaunchException,
            com.hp.mx.taskmanager.MxTaskManagerBusyException,
            com.hp.mx.exceptions.MxFailedAuthenticationException,
            java.net.UnknownHostException,
            java.rmi.NotBoundException,
            java.rmi.RemoteException {
        // Returns the controller's String unchanged; the query methods in this class accept a
        // String taskID.
        return myController.runTool(transaction, runnableTool);
    }
    
    public MxRunnableTool previewTool (MxTransaction transaction,
            							  MxRunnableTool runnableTool) 
	    throws  MxInvalidTransactionException, 
	            MxUndefinedPropertyException,
	            com.hp.mx.nodemanager.MxInvalidNodeNameException,
	            com.hp.mx.toolmanager.MxInvalidToolException,
	            com.hp.mx.toolmanager.MxUndefinedToolException,
	            com.hp.mx.nodemanager.MxUndefinedNodeException,
	            com.hp.mx.taskmanager.MxInvalidRunnableToolException,
	            com.hp.mx.usermanager.MxInvalidUserException,
	            com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException,
	            com.hp.mx.securitymanager.MxUnauthorizedUserException,
	            com.hp.mx.usermanager.MxUndefinedUserException,
	            java.net.UnknownHostException,
	            java.rmi.RemoteException {
	// The returned MxRunnableTool goes back to the remote caller by value, as RMI does for any
	// non-remote object.
	return myController.previewTool(transaction, runnableTool);
	    	}

    public com.hp.mx.taskmanager.MxTaskStatus getTaskStatus(MxTransaction transaction, 
                                                            String taskID) 
	throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException {
        // An unknown taskID surfaces as the controller's MxInvalidTaskIDException, because this
        // method does not catch it.
        return myController.getTaskStatus(transaction, taskID);
    }
    
    public java.util.List getTaskStatusList (MxTransaction transaction)
    throws MxInvalidTransactionException, java.rmi.RemoteException {
        // The raw List returned by the controller is sent back through RMI as it is.
        return myController.getTaskStatusList(transaction);
    }
    
    /** Get the state of a given task
     * @param taskID a String taskID
     * @exception MxInvalidTaskIDException
     * @return a MxTaskState_t enum
     */
    public MxTaskState_t getTaskState (MxTransaction transaction, String taskID) 
	throws java.rmi.RemoteException, 
	       MxInvalidTransactionException,
           MxInvalidTaskIDException {
        // Same forwarding pattern as getTaskStatus, returning the controller's MxTaskState_t.
        return myController.getTaskState(transaction, taskID);
    }
    
    public boolean isTaskDone(MxTransaction transaction, String taskID) 
    throws MxInvalidTransactionException, MxInvalidTaskIDException, java.rmi.RemoteException {
        // The boolean comes straight from the controller's isTaskDone; this class does not derive
        // it from getTaskState.
        return myController.isTaskDone(transaction, taskID);
    }
    

	public MxTargetOutput getTargetOutput(MxTransaction transaction, String taskID, com.hp.mx.object.MxObjectID nodeID) 
	    throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException, com.hp.mx.nodemanager.MxUndefinedNodeException, MxInvalidTargetException {
		// The three per-node methods differ only in which controller method they call. The task ID
		// and node ID are passed through without any validation here.
		return myController.getTargetOutput(transaction, taskID, nodeID);
	}

	public MxTargetStatus getTargetStatusAndOutput(MxTransaction transaction, String taskID, com.hp.mx.object.MxObjectID nodeID) 
	    throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException, com.hp.mx.nodemanager.MxUndefinedNodeException, MxInvalidTargetException {
		// Returns MxTargetStatus, the same type as getTargetStatus, but calls the controller's
		// getTargetStatusAndOutput instead.
		return myController.getTargetStatusAndOutput(transaction, taskID, nodeID);
	}
    public MxTargetStatus getTargetStatus(MxTransaction transaction, String taskID, com.hp.mx.object.MxObjectID nodeID) 
	    throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException, com.hp.mx.nodemanager.MxUndefinedNodeException, MxInvalidTargetException {
		// Node and target errors propagate unchanged as MxUndefinedNodeException or
		// MxInvalidTargetException.
		return myController.getTargetStatus(transaction, taskID, nodeID);
	}
    
    
    public java.util.List getTargetStatusList(MxTransaction transaction, String taskID) 
	    throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException {
        // Passes the task ID through and returns the controller's raw List.
        return myController.getTargetStatusList(transaction, taskID);
    }

    public java.util.List getTaskIDList(MxTransaction transaction) 
    throws java.rmi.RemoteException, MxInvalidTransactionException {
        // Takes no filter; getTaskIDListForUser and getTaskIDListForNode below forward to the
        // filtered variants.
        return myController.getTaskIDList(transaction);
    }

    public java.util.List getTaskIDListForUser(MxTransaction transaction, 
                                               com.hp.mx.usermanager.MxUserName user) 
    throws java.rmi.RemoteException, 
           MxInvalidTransactionException,
           com.hp.mx.object.MxObjectPersistenceException,
           com.hp.mx.usermanager.MxUndefinedUserException {
        // The user is passed as an MxUserName, and persistence and undefined-user failures come
        // from the controller.
        return myController.getTaskIDListForUser(transaction, user);
    }

    public java.util.List getTaskIDListForNode(MxTransaction transaction, com.hp.mx.object.MxObjectID nodeID) 
    throws java.rmi.RemoteException,
           com.hp.mx.nodemanager.MxUndefinedNodeException,
           MxInvalidTransactionException {
        // The node is passed as an MxObjectID, and an unknown node propagates as
        // MxUndefinedNodeException.
        return myController.getTaskIDListForNode(transaction, nodeID);
    }
    
    public void cancelTask(MxTransaction transaction, String taskID, boolean forceDelete) 
    throws java.rmi.RemoteException,
		   com.hp.mx.exceptions.MxFailedAuthenticationException,
           MxInvalidTransactionException, MxInvalidTaskIDException {
        // forceDelete is not interpreted here; the controller decides what a forced cancel does.
        myController.cancelTask(transaction, taskID, forceDelete);
    }

    ///////////////////////////////////////////////////////////////
    //event related public methods
    public void addListener(MxRemoteEventListener event)
        throws java.rmi.RemoteException {
        // Registration goes to the controller, so this wrapper keeps no listener list of its own.
        myController.addListener(event);
    }
    
    public void removeListener(MxRemoteEventListener event)
        throws java.rmi.RemoteException {
        // Removal is forwarded the same way, so the listener must have been added through the same
        // controller.
        myController.removeListener(event);
    }

}
