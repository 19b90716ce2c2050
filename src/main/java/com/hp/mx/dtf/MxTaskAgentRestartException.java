/*
 * Signals that a target's agent restarted during a task, passing a default English message, a
 * message key and the task ID and target to MxDTFException.
 */
package com.hp.mx.dtf;

public class MxTaskAgentRestartException extends MxDTFException {

    public MxTaskAgentRestartException(String taskID, String target) {
        super(getDefaultMessage(taskID, target), "DTF_AGENT_RESTART_MESSAGE", new String[] { taskID, target });
    }


    /**
     * For example, target h1 and task 7 give "The agent for target h1 restarted while performing
     * task 7." followed by the fixed sentence.
     */
    private static String getDefaultMessage(String taskID, String target) {
        StringBuffer str = new StringBuffer("The agent for ");
        str.append("target ");
        str.append(target);
        str.append(" restarted while performing task ");
        str.append(taskID);
        str.append(".  This may have been caused by a reboot of the target. (default)");
        return str.toString();
    }

}
