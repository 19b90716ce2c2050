package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class holds a running runnable tool and the status of the task,
 * including the status of each target, if any, that is targeted by the runnable
 * tool.
 *
 */
public class MxTask
implements MxTaskStatusTracker
{
    /**
     * The name of this class.
     */
    private static final String TRACER_NAME = "MxTask";
    
    /**
     * The class's debug tracer
     */
    private static final MxTracer         DEBUG = new MxTracer(TRACER_NAME);

    
    /**
     * The runnable tool that was started for this task.  Never {@code null}.
     */
    private final MxRunnableTool myRunnableTool;
    
    /**
     * The current status of this task.
     */
    private MxTaskStatus myTaskStatus;
    
    /**
     * The current status of each of the targets in this task.  Indexed by the
     * target's host name.
     */
    private Hashtable myTargetStatusesByHostname;
    
    /**
     * The current status of each of the targets in this task.  Indexed by the
     * target's node ID.
     */
    private Hashtable myTargetStatusesByID;


    /**
     * Constructor for running tasks.
     * 
     * @param runnableTool  The <code>MxRunnableTool</code> that contains the 
     *  running task.
     */
    public MxTask(MxRunnableTool runnableTool)
    {
        // Every task starts PENDING with no target statuses.
        DEBUG.enter("MxTask(MxRunnableTool)");
        
        MxAssert.assertTrue(null != runnableTool);
        myRunnableTool = runnableTool;
        myTaskStatus = new MxTaskStatus(runnableTool.getTaskID(), runnableTool);
        myTaskStatus.setState(MxTaskState_t.Values.PENDING);
        myTargetStatusesByHostname = new Hashtable();
        myTargetStatusesByID = new Hashtable();

        DEBUG.exit("MxTask(MxRunnableTool)");
    }

    
    /**
     * Returns the runnable tool for this task.
     */
    public MxRunnableTool getRunnableTool()
    {
        return myRunnableTool;
    }
    
    
    /**
     * Sets the task ID.
     */
    public void setTaskID(String taskID)
    {
        // The task ID lives in the runnable tool, and getTaskID reads it back from there.
        myRunnableTool.setTaskID(taskID);
    }
    
    
    /**
     * Returns the task ID for this task.
     */
    public String getTaskID()
    {
        return myRunnableTool.getTaskID();
    }

    
    /**
     * {@inheritDoc}
     */
    public void setTaskStatus(MxTaskStatus taskStatus)
    {
        myTaskStatus = taskStatus;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public MxTaskStatus getTaskStatus()
    {
        return myTaskStatus;
    }
    
    
    /**
     * Adds a new target status to the task.
     * 
     * @param status  The target status to add to the task.
     */
    public void addTargetStatus(MxTargetStatus status)
    {
        DEBUG.enter("addTargetStatus(String)");
            
        MxAssert.assertTrue(null != status);
        // Each status goes into both maps. A later status with the same host name or node ID
        // replaces the earlier one only in that map, so the two maps can then hold different
        // counts.
        myTargetStatusesByHostname.put(status.getHostname(), status);
        myTargetStatusesByID.put(status.getNodeID(), status);

        DEBUG.exit("addTargetStatus(String)");
    }
    
    
    /**
     * Returns the current status of the given node.
     * 
     * @param hostname  The host name of the target.
     * 
     * @return  The current status of the given target.  The status will be a
     *  copy of the target's status.
     * 
     * @throws com.hp.mx.dtf.MxInvalidTargetException
     */
    public MxTargetStatus getTargetStatus(String hostname) throws com.hp.mx.dtf.MxInvalidTargetException
    {
        DEBUG.enter("getTargetStatus(String)");

        MxTargetStatus status
            = (MxTargetStatus)myTargetStatusesByHostname.get(hostname);
        if (null == status)
        {
            // An unknown host name throws instead of returning null.
            throw new com.hp.mx.dtf.MxInvalidTargetException(myTaskStatus.getTaskID(),
                hostname);
        }
        
        DEBUG.exit("getTargetStatus(String)");
        return status.copy();
    }

    
    /**
     * Returns the current status of the given node.
     * 
     * @param targetID  The ID of the node whose status is requested.
     * 
     * @return  The current status of the given node.
     * 
     * @throws com.hp.mx.dtf.MxInvalidTargetException
     */
    public MxTargetStatus getTargetStatus(MxObjectID targetID)
        throws com.hp.mx.dtf.MxInvalidTargetException
    {
        DEBUG.enter("getTargetStatus(MxObjectID)");
            
        MxTargetStatus status
            = (MxTargetStatus)myTargetStatusesByID.get(targetID);
        if (null == status)
        {
            // An unknown node ID throws instead of returning null, and its log string is used to
            // name the target.
            throw new com.hp.mx.dtf.MxInvalidTargetException(myTaskStatus.getTaskID(),
                targetID.logString());
        }
        
        DEBUG.exit("getTargetStatus(MxObjectID)");
        return status.copy();
    }
    
    /**
     * Returns the list of all the target statuses for this task.
     * 
     * @return  The list of all the target statuses for this task.
     */
    public MxTargetStatus[] listTargetStatuses()
    {
        DEBUG.enter("listTargetStatuses()");
        
        // The array is sized and filled from the host-name map only. Its order follows Hashtable
        // enumeration and is unspecified.
        Enumeration ts = myTargetStatusesByHostname.elements();
        MxTargetStatus[] targetStatuses =
            new MxTargetStatus[myTargetStatusesByHostname.size()];
        int i = 0;
        while (ts.hasMoreElements())
            targetStatuses[i++] = ((MxTargetStatus)ts.nextElement()).copy();
        
        DEBUG.exit("listTargetStatuses()");
        return targetStatuses;
    }
}
