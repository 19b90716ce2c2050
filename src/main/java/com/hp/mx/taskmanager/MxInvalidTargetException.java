/*
 * Signals that a target is not listed in a task, passing fallback text, the key
 * TASK_INVALID_TARGET_MESSAGE, and the task and target names as parameters.
 */
package com.hp.mx.taskmanager;

public class MxInvalidTargetException extends MxTaskManagerException {


    public MxInvalidTargetException(String taskName, String targName) {
        super(
            getDefaultMessage(taskName, targName),
            "TASK_INVALID_TARGET_MESSAGE",
            (new String[] {
                taskName, targName
        }));
    }

    /**
     * For task "Backup" and target "nodeA", returns "Target nodeA not listed in task: Backup
     * (default)".
     */
    private static String getDefaultMessage(String taskName, String targName) {
        StringBuffer message = new StringBuffer("Target ");
        message.append(targName);
        message.append(" not listed in task: ");
        message.append(taskName);
        message.append(" (default)");
        return message.toString();
    }

}
