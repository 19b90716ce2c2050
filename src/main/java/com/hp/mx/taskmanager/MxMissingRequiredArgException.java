package com.hp.mx.taskmanager;

/**
 * Exception indicating that the program could not execute a tool because of missing value in 
 * one or more REQUIRED command line arguments.
 */
public class MxMissingRequiredArgException extends MxTaskManagerException {

    // Parameterized message parts.
    private static final String MESSAGE_FIRST_PART = "Could not execute tool: ";
    private static final String MESSAGE_SECOND_PART = ". No value supplied for required argument with prompt: ";


    /**
     * Creates a <code>MxMissingRequiredArgException</code> with parameterized strings.
     */
    public MxMissingRequiredArgException(String toolName, String promptOfMissingArgument) {
        // Builds the same text as code 7 of MxInvalidRunnableToolException, under the same key,
        // but without the " (default)" suffix and without message parameters.
        super((new StringBuffer())
                .append(MESSAGE_FIRST_PART)
                .append(toolName)
                .append(MESSAGE_SECOND_PART)
                .append(promptOfMissingArgument)
                .toString(),
              "TASK_MISSING_REQUIRED_ARGUMENT_EXCEPTION_MESSAGE");
    }
}
