package com.hp.mx.client;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxDuplicateToolException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.util.Collection;
import java.util.List;

/**
 * The MxToolController interface defines the client
 * interface to an MxToolControllerIfc implementation.
 *
 * These methods are used to view, add, delete, and modify tool
 * information in the ToolBank. 
 * <p>
 *
 * To run a tool on clients, use the runTool() method of an 
 * {@link MxTaskController}.
 */
public interface MxToolController extends MxController {
    
    /**
     * Adds a task tool to the ToolBank.
     *
     * @param newTool The tool to be added to the ToolBank.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxObjectPersistenceException if disk access failure occurs.
     *
     * @throws MxUndefinedUserException if the specified target user does not exist.
     *
     * @throws MxUndefinedRoleException if the specified target users' role does not exist.
     *
     * @throws MxDuplicateToolException if the tool already exists in the database.
     *
     * @throws MxInvalidToolException if the new tool is invalid. 
     */
    public void addTool(MxTool newTool) throws 
					MxFailedAuthenticationException,
					MxInvalidTransactionException,
					MxObjectPersistenceException,
					MxUndefinedUserException,
					MxUndefinedRoleException,
				        MxDuplicateToolException,
					MxInvalidToolException;

    
    /**
     * Deletes a task tool from the ToolBank.
     *
     * @param toolID The toolID of the tool to be removed from the ToolBank.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxObjectPersistenceException if disk access failure occurs.
     *
     * @throws MxUndefinedToolException if the tool does not exist in the database.
     */
    public void deleteTool(MxObjectID toolID) throws 
				         MxFailedAuthenticationException,
				         MxInvalidTransactionException,
				         MxObjectPersistenceException,
				         MxUndefinedToolException;
    
    /**
     * Returns true if a toolname exists.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public boolean isDefinedToolName(MxToolName name) throws 
				     MxFailedAuthenticationException, 
				     MxInvalidTransactionException;
				     
				     
    /** 
     * Modifies a task tool in the ToolBank.
     *
     * @param newTool The new version of the tool to be modified in the ToolBank.
     *
     * @param force If used, it tells the ToolBank to overwrite the task tool
     *              even if it is currently being used in tasks.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxObjectPersistenceException if disk access failure occurs.
     *
     * @throws MxUndefinedUserException if the specified target user does not exist.
     *
     * @throws MxUndefinedRoleException if the specified target users' role does not exist.
     *
     * @throws MxInvalidToolException if a task associated with this tool was canceled or did not finish in an
     *         error-free state or if the modifyTool() msg is not the same version as what the daemon had.
     *
     * @throws MxUndefinedToolException if the specified tool name does not exist.
     */
    public void modifyTool(MxTool newTool, boolean force) throws 
				         MxFailedAuthenticationException,
				         MxInvalidTransactionException,
				         MxObjectPersistenceException,
				         MxInvalidToolException,
				         MxUndefinedToolException,
				         MxUndefinedUserException,
				         MxUndefinedRoleException;
    
    /**
     * Returns the tool identified by the toolID specified.
     * 
     * @param toolID The toolID of the tool that is to be returned.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxUndefinedToolException if the toolID does not exist.
     */
    public MxTool getTool(MxObjectID toolID) throws
				    MxFailedAuthenticationException,
				    MxInvalidTransactionException,
				    MxUndefinedToolException; 
				    
    /**
     * Returns a list of MxToolName's for all MxTool objects known to the system.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolNames() throws
				MxFailedAuthenticationException,
			        MxInvalidTransactionException; 
			        
    /**
     * Returns a list of MxObjectIDs's for all MxTool objects known to the system.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolIDs() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException; 
    
    /**
     * Returns a list of MxTool's known to the system.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getTools() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException;
    /**
     * Returns a list of MxToolGroupName's known to the system.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolGroupNames() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException;
    /**
     * Returns a list of the group's tools MxToolName's.
     * 
     * @param toolGroupName A String representing the tool groupName.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolGroupMemberToolNames(String toolGroupName) throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException;
			     
    /**
     * Returns a list of the group's tools MxObjectID's.
     * 
     * @param toolGroupName A String representing the tool groupName.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolGroupMemberToolIDs(String toolGroupName) throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException; 
    /**
     * Returns a list of MxToolName's that are available to the currently logged in MxUser. 
     * The details of an MxTool object can be retrieved by using the getTool() call
     * with the appropriate unique MxToolName of an object.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolNamesForSessionUser() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException; 
			     
    /**
     * Returns a list of MxObjectID's that are available to the currently logged in MxUser.
     * The details of an MxTool object can be retrieved by using the getTool() call
     * with the appropriate unique MxToolID of an object.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolIDsForSessionUser() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException; 
    
    /**
     * Returns a list of MxTool's that are available to the currently logged in MxUser.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxInvalidUserException if there is an error accessing user information.
     *
     * @throws MxUndefinedUserException if the current user does not exist in cell user registry
     */
    public List getToolsForSessionUser() throws
			     MxFailedAuthenticationException,
			     MxInvalidTransactionException,
			     MxInvalidUserException,
			     MxUndefinedUserException; 

    /**
     * Returns a list of MxTool's that are available to the user
     * associated with the current session and the nodes identified by their
     * MxObjectID's.
     *
     * @param nodeIDList A collection of MxObjectID objects for the nodes to use for filtering tools.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     */
    public List getToolsForSessionUserAndNodes(Collection nodeIDList) 
			     throws MxFailedAuthenticationException,
			     MxInvalidTransactionException; 

    /**
     * Returns a list of MxTool's that are available to the user 
     * associated with the current session and the node groups identified
     * by their MxObjectID's.
     *
     * @param ngList A collection of MxObjectID objects for the node groups to use for filtering tools.
     *
     * @throws MxFailedAuthenticationException an authentication failure occurs.
     *
     * @throws MxInvalidTransactionException if Controller has been closed.
     *
     * @throws MxUndefinedNodeGroupException if a node group name is specified and does not exist.
     */
    public List getToolsForSessionUserAndNodeGroups(Collection ngList)
			     throws MxFailedAuthenticationException,
			     MxInvalidTransactionException,
			     MxUndefinedNodeGroupException;
}
