package com.hp.mx.taskmanager;

import com.hp.mx.exceptions.MxException;

/**
 * A root exception thrown by MxTaskManager.  This hierarchy can be extended
 * to provide more information about specific task manager errors.
 */
public abstract class MxTaskManagerException 
    extends MxException
{
    /** A localized constructor */
    protected MxTaskManagerException(String defaultMessage, String msgKey)

    {
	    // Every constructor passes the same 246 to MxException, so all task manager exceptions
	    // share it.
	    super(defaultMessage, msgKey, EXIT_CODE_TASK_MANAGER_ERROR);
    }
  


    /** A localized constructor with message parameters */
    protected MxTaskManagerException(String defaultMessage,
				     String msgKey, String[] parms)
    {
	    // Message parameters are set after construction, so the array is attached to the
	    // already-built exception.
	    this(defaultMessage, msgKey);
	    setMessageParameterList(parms);
    }

    /** A localized constructor with a cause */
    protected MxTaskManagerException(String message, 
				     String key, java.lang.Throwable cause)
    {

	    super(message, key, cause, EXIT_CODE_TASK_MANAGER_ERROR);
    }

    /** A localized constructor using a single parameter */
    protected MxTaskManagerException(String defaultMessage,
				     String msgKey,
				     String parm,
				     java.lang.Throwable cause)
    {

	    // The single parameter is wrapped into a one-element parameter list.
	    super(defaultMessage, msgKey, cause, EXIT_CODE_TASK_MANAGER_ERROR);
	    setMessageParameterList(new String[] {parm});
    }
}
