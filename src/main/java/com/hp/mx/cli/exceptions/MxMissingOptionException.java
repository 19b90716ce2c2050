package com.hp.mx.cli.exceptions;

/** 
 * This is an exception that occurs when a required option is not specfied for a command, or more
 * then one required option is missing, making it difficult to generate a useful sub-class exception
 * with context information.
 *
 */
public class MxMissingOptionException extends MxInvalidSyntaxException {
    
    /**
     * Used when the missing option cannot be named; no message parameters are set.
     */
    private static final String DEFAULT_MESSAGE_NO_CONTEXT = "One or more required options are missing. (default)";
    /**
     * The option is appended to this text and also passed as the message parameter.
     */
    private static final String DEFAULT_MESSAGE_WITH_CONTEXT = "The following required option is missing (default): ";
    
    /**
     * Default constructor.
     */
    public MxMissingOptionException() {
        super(DEFAULT_MESSAGE_NO_CONTEXT, "CLI_MISSING_OPTION_DEFAULT_MESSAGE");
    }

    /**
     * Constructor when it is known which required option was missing.
     *
     * @param option the missing option
     */
    public MxMissingOptionException(String option) {
        // Example: option "n" gives "The following required option is missing (default): n".
        super((new StringBuffer(DEFAULT_MESSAGE_WITH_CONTEXT)).append(option).toString(), 
            "CLI_MISSING_OPTION_MESSAGE", option);
    }
    
    /**
     * Constructor when it is known which required option was missing.
     *
     * @param option the missing option
     */
    public MxMissingOptionException(char option) {
        // Delegates so the char and String forms build identical messages.
        this(String.valueOf(option));
    }

}
