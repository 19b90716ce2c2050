package com.hp.mx.cli.exceptions;

/**
 * This class represents a CLI exception that occurs when an option occurs at invalid 
 * points in the command line.
 *
 */
public class MxUnexpectedOptionException extends MxInvalidSyntaxException {
    
    /**
     * Ends with a dash so the appended option reads as it was typed, for example "-x".
     */
    private static final String DEFAULT_MESSAGE = "The following value is an unexpected option: -";
    
    /**
     * Constructor with the unexpected option value.
     *
     * @param argument the unexpected option
     */
    public MxUnexpectedOptionException(String argument) {
        // Exits with code 1 through MxInvalidSyntaxException.
        super((new StringBuffer(DEFAULT_MESSAGE)).append(argument).toString(), 
            "CLI_UNEXPECTED_OPTION_MESSAGE", argument);
    }
    
    /**
     * Constructor with the unexpected option value.
     *
     * @param option the unexpected option
     */
    public MxUnexpectedOptionException(char option) {
        // Converts the character so both forms share one message format.
        this(String.valueOf(option));
    }
    
}
