/*
 * Declares the remote task-controller operations that a remote session uses: setting and reading
 * the web-launch handler, running or previewing a runnable tool, querying task status and per-node
 * target status and output, listing task IDs, and cancelling tasks. Every operation takes an
 * MxTransaction as its first argument and declares java.rmi.RemoteException, which RMI requires of
 * remote methods so that network failures reach the caller. Tasks are identified by a String
 * taskID and nodes by an MxObjectID. MxTaskControllerImpl implements this interface by forwarding
 * each call with the same arguments to MxTaskController, so a signature change here must also be
 * made in that class and in the controller.
 */
package com.hp.mx.controllers;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxInvalidTargetException;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.utilities.MxUndefinedPropertyException;

/** This interface defines a remote interface to MxTaskController.
 * It should be the same as MxTaskController and is required to support
 * RMI to remote sessions.
 */
public interface MxTaskControllerIfc extends MxControllerIfc {
		
		/**
		 * Forms a setter and getter pair with getWebLaunchHandler. Both take only the transaction
		 * and the handler type, so there is no per-task handler argument anywhere in this
		 * interface.
		 */
		public void setWebLaunchHandler(MxTransaction transaction, MxRemoteWebLaunchHandler handler)
				throws MxInvalidTransactionException, java.rmi.RemoteException;
		
		public MxRemoteWebLaunchHandler getWebLaunchHandler(MxTransaction transaction)
		throws MxInvalidTransactionException, java.rmi.RemoteException;
		
		/**
		 * Returns a String, and the query and cancel methods below all identify a task by a String
		 * taskID. This method has the widest exception list in the interface: node, tool, user,
		 * node-group, authorization, busy and web-launch failures, plus host lookup and RMI
		 * binding errors. An implementing class may declare fewer of these checked exceptions but
		 * never more.
		 */
		public String runTool (MxTransaction transaction, MxRunnableTool runnableTool) 
		throws MxInvalidTransactionException, 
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
				com.hp.mx.taskmanager.MxTaskManagerBusyException,
				com.hp.mx.taskmanager.MxFailedWebLaunchException,
				com.hp.mx.exceptions.MxFailedAuthenticationException,
				java.net.UnknownHostException,
				java.rmi.NotBoundException,
				java.rmi.RemoteException;
				
		
		/**
		 * Takes an MxRunnableTool and returns one instead of a String. Unlike runTool, it does not
		 * declare the busy, web-launch, authentication or NotBoundException failures, so callers
		 * of this method need not handle them.
		 */
		public MxRunnableTool previewTool(MxTransaction transaction, MxRunnableTool tool)
			throws MxInvalidTransactionException,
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
				java.rmi.RemoteException;
								
		/**
		 * Returns the MxTaskStatus for a single task ID. getTaskStatusList below takes no task ID
		 * and returns a raw List.
		 */
		public com.hp.mx.taskmanager.MxTaskStatus getTaskStatus(MxTransaction transaction, String taskID) 
			throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException;
		
		public java.util.List getTaskStatusList(MxTransaction transaction) 
			throws MxInvalidTransactionException, java.rmi.RemoteException;
		
		/**
		 * Takes the same String taskID as getTaskStatus and isTaskDone, and reports an unknown ID
		 * through MxInvalidTaskIDException.
		 */
		public MxTaskState_t getTaskState(MxTransaction transaction, String taskID) 
			throws java.rmi.RemoteException, MxInvalidTransactionException, MxInvalidTaskIDException;
		
		
		/** Determine if a task is *done* running.
		 * @param taskID a String taskID
		 * @exception MxInvalidTaskIDException
		 * @return true if the task is done
		 */
		public boolean isTaskDone(MxTransaction transaction, String taskID) 
			throws MxInvalidTransactionException, 
			MxInvalidTaskIDException,
			java.rmi.RemoteException;
		
		 /**
		  * The three per-node queries take the same task ID and node MxObjectID and declare the
		  * same five exceptions, so callers can switch between them without changing their error
		  * handling.
		  */
		 public MxTargetStatus getTargetStatusAndOutput(MxTransaction transaction, 
            String taskID, com.hp.mx.object.MxObjectID nodeID) 
			throws java.rmi.RemoteException, 
            MxInvalidTransactionException,
            MxInvalidTaskIDException,
            com.hp.mx.nodemanager.MxUndefinedNodeException,
            MxInvalidTargetException;
		
		 /**
		  * Shares the MxTargetStatus return type with getTargetStatusAndOutput; getTargetOutput
		  * instead returns MxTargetOutput.
		  */
		 public MxTargetStatus getTargetStatus(MxTransaction transaction, 
            String taskID, com.hp.mx.object.MxObjectID nodeID) 
			throws java.rmi.RemoteException, 
            MxInvalidTransactionException,
            MxInvalidTaskIDException,
            com.hp.mx.nodemanager.MxUndefinedNodeException,
            MxInvalidTargetException;
		
		 public MxTargetOutput getTargetOutput(MxTransaction transaction, 
            String taskID, com.hp.mx.object.MxObjectID nodeID) 
			throws java.rmi.RemoteException, 
            MxInvalidTransactionException,
            MxInvalidTaskIDException,
            com.hp.mx.nodemanager.MxUndefinedNodeException,
            MxInvalidTargetException;
		
		
		/**
		 * Takes a task ID but no node ID, and, unlike the per-node queries, declares no node or
		 * target exception.
		 */
		public java.util.List getTargetStatusList(MxTransaction transaction, String taskID) 
			throws java.rmi.RemoteException, 
			MxInvalidTransactionException,
			MxInvalidTaskIDException;
		
		public java.util.List getTaskIDList(MxTransaction transaction) 
		    throws java.rmi.RemoteException, 
			MxInvalidTransactionException;
		
		/**
		 * Selects tasks by MxUserName rather than by object ID. It is the only query in this
		 * interface that declares MxObjectPersistenceException.
		 */
		public java.util.List getTaskIDListForUser(MxTransaction transaction, com.hp.mx.usermanager.MxUserName user) 
			throws java.rmi.RemoteException, 
			MxInvalidTransactionException,
			com.hp.mx.object.MxObjectPersistenceException,
			com.hp.mx.usermanager.MxUndefinedUserException;
		
		/**
		 * Selects tasks by the node's MxObjectID and reports an unknown node as
		 * MxUndefinedNodeException.
		 */
		public java.util.List getTaskIDListForNode(MxTransaction transaction, com.hp.mx.object.MxObjectID nodeID) 
			throws java.rmi.RemoteException,
			com.hp.mx.nodemanager.MxUndefinedNodeException,
			MxInvalidTransactionException;
		
		/**
		 * forceDelete is a plain boolean handed to the implementation. Apart from runTool, this is
		 * the only method here that declares MxFailedAuthenticationException.
		 */
		public void cancelTask(MxTransaction transaction, String taskID, boolean forceDelete) 
			throws java.rmi.RemoteException,
			com.hp.mx.exceptions.MxFailedAuthenticationException,
			MxInvalidTransactionException, MxInvalidTaskIDException;
		
		}
