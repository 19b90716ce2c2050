package com.hp.mx.client;

import com.hp.mx.agent.MxInvalidTaskIDException;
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

import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.util.List;

public interface MxTaskController extends MxController
{
    /**
     * Allows you to update your web launch handler at a later date.
     * @param webLaunchHandler the object handler to handle web launches
     * @throws MxFailedAuthenticationException If the user fails to authenticate
     * @throws MxInvalidTransactionException User authenticated fails for the 
     * current transaction.
     */
    public void setWebLaunchHandler(MxWebLaunchHandler webLaunchHandler) 
    throws MxFailedAuthenticationException, MxInvalidTransactionException;
    
    /**
     * Run a tool on the nodes specified. The node list is already part of the
     * MxRunnableTool object.  
     * On success the TaskId is returned. On failure
     * an exception is thrown.
     *     
     * @param  MxRunnableTool otool is the tool to run.
     * @return java.lang.String is the id of the task created. This is unique
     *         according the current ManageX environment. Null is returned if 
     *         the MxRunnableTool contained no valid nodes.
     * @throws MxFailedAuthenticationException If the user fails to authenticate
     * @throws MxInvalidTransactionException User authenticated fails for the 
     * current transaction.
     * @throws MxInvalidNodeNameException    The name of one of the nodes was 
     * exceptionally long or had bad characters
     * @throws MxInvalidToolException        No tool, tool altered or 
     * otherwise bogus.
     * @throws MxUndefinedToolException      Tool is not registered with MX for 
     *                                       this environment. 
     * @throws MxUndefinedNodeException       Not all of the nodes specified for 
     * this tool were registered.
     * @throws MxInvalidRunnableToolException The tool validation failed.
     * @throws MxTaskManagerBusyException     The the task queues were full.
     * @throws MxFailedWebLaunchException Task Manager failed to web launch
     * @throws MxInvalidUserException     The user entered in the MxRunnableTool
     * may not exist or it may represent a different node environment 
     * (managed node user)
     * @throws MxUndefinedNodeGroupException If the node group that MxRunnableTool
     * was think was running on no longer exists.
     * @throws MxUnauthorizedUserException User is not allowed to do this type of
     * task to the nodes specified in this environment.
     * @throws MxUndefinedUserException User specified in the MxRunnableTool no
     * longer exists.
     * @throws MxUndefinedPropertyException Cannot find a necessary property for
     * the given user or node or MxRunnableTool.
     * @throws UnknownHostException 
     * @throws NotBoundException
     **/
    public String runTool (MxRunnableTool otool)
    throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxInvalidNodeNameException,   
         MxInvalidToolException, MxUndefinedToolException, 
             MxUndefinedNodeException, 
         MxInvalidRunnableToolException, MxTaskManagerBusyException,
             MxFailedWebLaunchException,
         MxInvalidUserException, MxUndefinedNodeGroupException, 
             MxUnauthorizedUserException, 
         MxUndefinedUserException, MxUndefinedPropertyException, 
             UnknownHostException, 
             NotBoundException;
    
    /**
     * Get a preview on the nodes and access methods actually associated with
     * the runnable tool.  The tool is converted to the correct 
     * MxRunnableToolMobileAgent before sending back.
     * @param otool the runnable tool to preview
     * @return The runnable tool preview.
     * @throws MxFailedAuthenticationException If the user fails to authenticate
     * @throws MxInvalidTransactionException User authenticated fails for the 
     * current transaction.
     * @throws MxUndefinedPropertyException Cannot find a necessary property for
     * the given user or node or MxRunnableTool.
     * @throws MxInvalidNodeNameException    The name of one of the nodes was 
     * exceptionally long or had bad characters
     * @throws MxInvalidToolException        No tool, tool altered or otherwise 
     * are bogus.
     * @throws MxUndefinedToolException Tool is not registered with MX for 
     *                                       this environment. 
     * @throws MxUndefinedNodeException Not all of the nodes specified for 
     * this tool were registered.
     * @throws MxInvalidRunnableToolException The tool validation failed.
     * @throws MxInvalidUserException     The user entered in the MxRunnableTool
     * may not exist or it may represent a different node environment 
     * (managed node user)
     * @throws MxUndefinedNodeGroupException If the node group that 
     * MxRunnableTool was think was running on no longer exists.
     * @throws MxUnauthorizedUserException User is not allowed to do this type 
     * of task to the nodes specified in this environment.
     * @throws MxUndefinedUserException User specified in the MxRunnableTool no
     * longer exists.
     * @throws UnknownHostException 
     */
    public MxRunnableTool previewTool(MxRunnableTool otool) 
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxUndefinedPropertyException, MxInvalidNodeNameException, 
    MxInvalidToolException, MxUndefinedToolException, MxUndefinedNodeException, 
    MxInvalidRunnableToolException, MxInvalidUserException, 
    MxUndefinedNodeGroupException, MxUnauthorizedUserException, 
    MxUndefinedUserException, 
    UnknownHostException;
    
    /**
     * Get the status of all targets associated with a given task.  This is a
     * utility method which could be implemented using other methods of the
     * task controller.
     * @param aTaskId - The Id of the task to get status for.
     * @return MxTaskStatus - The status of the task.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException The transaction Id is incorrect.
     * @throws MxInvalidTaskIDException - The task ID is invalid.
     */
    public MxTaskStatus getTaskStatus (String aTaskId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException;
    
    /**
     * Get a list of MxTaskStatus objects associated with the current user.
     * @return List<MxTaskStatus> - A list of statuses associated with the
     * current session user.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException The transaction Id is incorrect.
     */
    public List getTaskStatusList ()
    throws MxFailedAuthenticationException, MxInvalidTransactionException;
    
    /**
     * Get the task state of all targets associated with a given task.  This is a
     * utliity method which could be implemented using other methods of the 
     * task controller.
     * @param aTaskId - The ID of the task to get task state for.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException The transaction Id is incorrect.
     * @throws MxInvalidTaskIDException The task ID is invalid.
     */
    public MxTaskState_t getTaskState(String aTaskId) 
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException;
    
    /**
     * Find out from the task manager if the given task is done or not.  This is
     * a utility method which could be implemented using other methods of the
     * task controller.
     * @param aTaskId - The ID of the task to find out if done or not.
     * @return boolean - True if the task is done, false otherwise.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException The transaction ID is incorrect.
     * @throws MxInvalidTaskIDException The task ID is invalid.
     */
    public boolean isTaskDone(String aTaskId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException;
    
    /** 
     * Get the Status and output of a particular target.
     *
     * @param  aTaskId   is the task id.
     * @param  anObjectId is the node id.
     * @return MxTargetStatus object  is the target's status including 
     * its target output.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException Thrown when the transaction number 
     * is invalid
     * @throws MxInvalidTaskIDException is thrown if the taskId is not 
     * registered with the manager.
     * @throws MxUndefinedNodeException Can't find node object with given object Id.
     * @throws MxInvalidTargetException - Target with ObjectID is invalid.
     **/
    public MxTargetStatus getTargetStatusAndOutput (String aTaskId, 
        MxObjectID anObjectId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException, MxUndefinedNodeException, MxInvalidTargetException;

    /** 
     * Get the Status of a particular target.
     *
     * @param  aTaskId is the task id.
     * @param  anObjectId is the node id.
     * @return MxTargetStatus object  is the target's status without 
     * its target output.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException Thrown when the transaction number 
     * is invalid
     * @throws MxInvalidTaskIDException    is thrown if the taskId is not 
     * registered with the manager.
     * @throws MxUndefinedNodeException Can't find node object with given object
     * Id.
     * @throws MxInvalidTargetException - Target with ObjectID is invalid.
     **/
    public MxTargetStatus getTargetStatus (String aTaskId, 
        MxObjectID anObjectId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException, MxUndefinedNodeException, MxInvalidTargetException;
    
    /** 
     * Get the Target output of a particular target.
     *
     * @param  aTaskId is the task id.
     * @param  anObjectId is the node id.
     * @return MxTargetOutput object  is the target's output only.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException Thrown when the transaction number 
     * is invalid
     * @throws MxInvalidTaskIDException is thrown if the taskId is not registered
     * with the manager.
     * @throws MxUndefinedNodeException Can't find node object with given object
     * Id.
     * @throws MxInvalidTargetException - Target with ObjectID is invalid.
     **/
    public MxTargetOutput getTargetOutput (String aTaskId, 
        MxObjectID anObjectId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
        MxInvalidTaskIDException, MxUndefinedNodeException, 
        MxInvalidTargetException;

    /**
     * Get a list of target status objects associated with a particular task.
     * @param aTaskId - The task identifier needed to get the target status list
     * for.
     * @return List<MxTargetStatus> - A list of target status objects without
     * target output associated with the task storage location in the database.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException The transaction number
     * is invalid
     * @throws MxInvalidTaskIDException is thrown if the taskId is not registered
     * with the manager.
     */
    public List getTargetStatusList (String aTaskId)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException;
    
    /**
     * Get the list of TaskIDs
     * @return  Returns list of IDs used to retrieve task status and progress.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException When the transaction number passed 
     * in to the method is bad.
     */
    public List getTaskIDList()
    throws MxFailedAuthenticationException, MxInvalidTransactionException;
    
    /**
     * Get the list of TaskIDs for a particular user.
     *
     * @return  Returns list of IDs used to retrieve task status and progress.
     * @param  aUserName is the name of the user we are interested in seeing
     * the tasks for.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException When the transaction number passed 
     * in to the method is bad. 
     * @throws MxObjectPersistenceException When the user object does not have a 
     * reference to 
     * any tasks and the user getTaskID call fails.
     * @throws MxUndefinedUserException When aUserName is null or is not a valid
     * string to get a user object from the controller.
     **/
    public List getTaskIDListForUser (MxUserName aUserName)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
        MxObjectPersistenceException, MxUndefinedUserException;

    /**
     * Get the list of TaskIDs for a particular node.
     * @param aNodeId the id for the node to get the task list for.
     * @return  Returns list of IDs used to retrieve task status and progress.
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxUndefinedNodeException When aNodeId is invalid (pointing to a 
     * node that does not exist) an undefined node comes to be. 
     * @throws MxInvalidTransactionException When the transaction number passed 
     * in to the method is bad.
     */
    public List getTaskIDListForNode (MxObjectID aNodeId)
    throws MxFailedAuthenticationException, MxUndefinedNodeException, 
    MxInvalidTransactionException;

    /** 
     * Cancel a task.  If the agent is already running it will be queued and 
     * delayed 
     * cancelled immediately the Task Manager will   NOT know the status of the
     * target.
     * If you cancel a target that is running the task manager can report 
     * incorrect status or odd occasions may occur and the Mobile agent will 
     * only exit at the convenience of the system!
     * Use with great contemplation.
     * Experimental Alert!
     *
     * @param  aTaskID is the task id.
     * @param  skipQueue is a flag that when set to true will cause the 
     * agent to be skipped in the queue and marked as CANCELLED
     * @throws MxFailedAuthenticationException The authentication failed.
     * @throws MxInvalidTransactionException Thrown when the transaction number 
     * is invalid
     * @throws MxInvalidTaskIDException is thrown if the taskId is not registered
     * with the manager.
     **/
    public void cancelTask (String aTaskID, boolean skipQueue)
    throws MxFailedAuthenticationException, MxInvalidTransactionException, 
    MxInvalidTaskIDException;
}
