/*
 * Builds an exception saying a target's agent restarted during a task, handing the superclass a
 * fallback English message, a message key, and the task ID and host name as arguments.
 */
package com.hp.mx.taskmanager;

public class MxTaskAgentRestartException extends MxTaskManagerException
{
    public MxTaskAgentRestartException(String taskID, String hostname)
    {
        super(getDefaultMessage(taskID, hostname), "TASK_AGENT_RESTART_MESSAGE", 
            new String[] {taskID, hostname});
    }
    
    /**
     * Static so it can run inside the super(...) call, before this object exists.
     */
    private static String getDefaultMessage(String taskID, String hostname)
    {
        StringBuffer buf = new StringBuffer();
        buf.append("The agent for target ");
        buf.append(hostname);
        buf.append(" restarted while performing task ");
        buf.append(taskID);
        buf.append(".  This may have been caused by a reboot of the target. ");
        buf.append("(default)");
        return buf.toString();
    }
}
