package com.hp.mx.taskmanager;

/**
 * The status exception thrown if MxTaskManager can't handle more tasks.
 */
public class MxTaskManagerBusyException 
    extends MxTaskManagerException
{
    private static final String DEFAULT_MESSAGE = 
	   "The system's task facility is busy.  Try again. (default)";

    /**
     * Thrown by runATool when the table is full and no terminal task can be evicted.
     */
    public MxTaskManagerBusyException()
    {

	    // The message key accompanies the English default text.
	    super(MxTaskManagerBusyException.DEFAULT_MESSAGE,
		  "TASK_MANAGER_BUSY_MESSAGE" );
    }
}
