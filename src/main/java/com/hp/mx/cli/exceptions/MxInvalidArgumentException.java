package com.hp.mx.cli.exceptions;

/** 
 * This is an exception that occurs when an argument is specifed for a command, but is not recognized
 * by the command that is being invoked.
 *
 */
public class MxInvalidArgumentException extends MxInvalidSyntaxException {
    
    private static final String DEFAULT_MESSAGE = "The following is an invalid argument value (default): ";
    
    /**
     * Constructor with the invalid argument value.
     *
     * @param argument the invalid command argument
     */
    public MxInvalidArgumentException(String argument) {
        // The value appears both at the end of the default text and as the single message
        // parameter.
        super((new StringBuffer(DEFAULT_MESSAGE)).append(argument).toString(), 
            "CLI_INVALID_ARGUMENT_MESSAGE", argument);
    }
}
