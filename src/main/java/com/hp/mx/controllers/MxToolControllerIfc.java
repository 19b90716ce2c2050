/*
 * Declares the remote tool-controller operations: adding, modifying and deleting tools, fetching
 * one tool by object ID, listing tool names, IDs and tools, querying tool groups by group name,
 * and checking whether a tool name is defined. It also lists the tools available to the session
 * user, optionally narrowed by nodes or node groups. Every method takes an MxTransaction first and
 * declares java.rmi.RemoteException so that it can be called through RMI. Results are raw
 * java.util.List values whose element types are set by the implementation.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;

import java.util.Collection;

public interface MxToolControllerIfc extends MxControllerIfc {
		  
		  /**
		   * Only addTool and modifyTool declare the user and role exceptions, so adding or
		   * changing a tool can fail on user or role references while deleting one cannot.
		   */
		  public void addTool(MxTransaction transaction, MxTool tool)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException,
			com.hp.mx.object.MxObjectPersistenceException,
			com.hp.mx.usermanager.MxUndefinedUserException,
			com.hp.mx.rolemanager.MxUndefinedRoleException,
			com.hp.mx.toolmanager.MxDuplicateToolException,
			com.hp.mx.toolmanager.MxInvalidToolException;
		  
		  /**
		   * doAddFlag is a plain boolean passed to the implementation. Unlike addTool, this method
		   * declares MxUndefinedToolException rather than MxDuplicateToolException.
		   */
		  public void modifyTool(MxTransaction transaction, MxTool tool, boolean doAddFlag)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException,
			com.hp.mx.object.MxObjectPersistenceException,
			com.hp.mx.toolmanager.MxInvalidToolException,
			com.hp.mx.toolmanager.MxUndefinedToolException,
			com.hp.mx.usermanager.MxUndefinedUserException,
			com.hp.mx.rolemanager.MxUndefinedRoleException;
		  
		  /**
		   * Identifies the tool by its MxObjectID rather than by an MxTool, and declares no user
		   * or role exception.
		   */
		  public void deleteTool(MxTransaction transaction, MxObjectID tool)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException,
			com.hp.mx.object.MxObjectPersistenceException,
			com.hp.mx.toolmanager.MxUndefinedToolException;
		  
		  /**
		   * Looks a tool up by object ID and reports an unknown ID as MxUndefinedToolException.
		   */
		  public MxTool getTool(MxTransaction transaction, MxObjectID toolID)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException,
			com.hp.mx.toolmanager.MxUndefinedToolException;
		  
		  public java.util.List getToolNames(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  public java.util.List getToolIDs(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  public java.util.List getTools(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  /** Get a list of all tool group names
		   */
		  public java.util.List getToolGroupNames(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  /**
		   * Keyed by the group name as a plain String, the same key that getToolGroupMemberToolIDs
		   * takes.
		   */
		  public java.util.List getToolGroupMemberToolNames(MxTransaction transaction, String toolGroupName)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  /** Get a list of all tool group member tool IDs
		   * @param toolGroupName a toolgroup name
		   * @return a List of MxObjectIDs for the tools in the tool group.
		   */
		  public java.util.List getToolGroupMemberToolIDs(MxTransaction transaction, String toolGroupName)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
		  
		  /**
		   * Takes an MxToolName and declares no tool-lookup exception, so the answer comes back
		   * only as the boolean.
		   */
		  public boolean isDefinedToolName(MxTransaction transaction, MxToolName toolName)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;
				   
		  /**
		   * Declares only the transaction and RMI exceptions, while getToolsForSessionUser also
		   * declares user exceptions.
		   */
		  public java.util.List getToolNamesForSessionUser(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;

		  public java.util.List getToolIDsForSessionUser(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException;

		  /** Get a list of all tools available to a user
		   * @return a List of MxTools
		   */
		  public java.util.List getToolsForSessionUser(MxTransaction transaction)
			throws  java.rmi.RemoteException,
			MxInvalidTransactionException,
			com.hp.mx.usermanager.MxInvalidUserException,
			com.hp.mx.usermanager.MxUndefinedUserException;
		  /**
		   * The nodes Collection is raw, so its element type is set by the implementation. Unlike
		   * the node-group variant, this method declares no lookup exception.
		   */
		  public java.util.List getToolsForSessionUserAndNodes(MxTransaction transaction, Collection nodes)
		  throws  java.rmi.RemoteException,
		  MxInvalidTransactionException;

		  /**
		   * Only this session-user variant declares MxUndefinedNodeGroupException, so an unknown
		   * node group comes back as an error.
		   */
		  public java.util.List getToolsForSessionUserAndNodeGroups(MxTransaction transaction, Collection nodeGroups)
		  throws  java.rmi.RemoteException,
		  MxInvalidTransactionException,  com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
		  
}
