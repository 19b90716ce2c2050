package com.hp.mx.taskmanager;

import com.hp.mx.utilities.MxAssert;

import java.rmi.RemoteException;

/**
 * Factory for task objects (MxTaskIfc). 
 * 
 */

public class MxTaskFactory {

	/**
     * Gets an instance of a task object.
     * 
     * @param taskServicer   the servicer holding the <code>MxRunnableTool</code> to run.
     * 
     * @return       an instance of the task.
     */
    public static MxTaskIfc getInstance(MxTaskServicer taskServicer)
    throws RemoteException {
    	MxAssert.assertTrue(null != taskServicer);

    	// Retrieve the runnable tool...
    	MxRunnableTool tool = taskServicer.getRunnableTool();

    	// Instantiate the appropriate task object...
    	MxTaskIfc task = null;
    	// Any runnable tool that is not a web-launch tool is treated as a command tool. Any other
    	// subclass fails the cast below with a ClassCastException.
    	if (tool instanceof MxRunnableWebLaunchTool) {
    		// Get a web-launch task...
    		MxRunnableWebLaunchTool wlaTool = (MxRunnableWebLaunchTool)tool;
    		task = new MxWLATaskImpl(wlaTool, taskServicer.getWebLaunchHandler());
    	} else {
    		// Get a DTF task...
    		MxRunnableCommandTool dtfTool = (MxRunnableCommandTool)tool;
    		task = new MxDTFTaskImpl(dtfTool, taskServicer.getDTF());
    	}

        return task;
    }
    
}
