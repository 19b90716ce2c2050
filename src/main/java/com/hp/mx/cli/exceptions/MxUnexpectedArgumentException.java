package com.hp.mx.cli.exceptions;

/**
 * This class represents a CLI exception that occurs when an argument value occurs at invalid 
 * points in the command line.
 *
 */
public class MxUnexpectedArgumentException extends MxInvalidSyntaxException {
    
    /**
     * The argument is appended to this text and also kept as the single message parameter.
     */
    private static final String DEFAULT_MESSAGE = "The following argument value was found where an option was expected: ";
    
    /**
     * Constructor with the unexpected argument value.
     *
     * @param argument the unexpected command argument
     */
    public MxUnexpectedArgumentException(String argument) {
        super((new StringBuffer(DEFAULT_MESSAGE)).append(argument).toString(), 
            "CLI_UNEXPECTED_ARGUMENT_MESSAGE", argument);
    }
    
}
