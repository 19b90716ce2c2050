package com.hp.mx.cli.exceptions;

/** 
 * This is an exception that occurs when an option is specifed for a command, but is not recognized
 * by the command that is being invoked.
 *
 */
public class MxInvalidOptionException extends MxInvalidSyntaxException {
    
    /**
     * Ends with a dash so that appending option code x gives "...command (default): -x".
     */
    private static final String DEFAULT_MESSAGE = "The following option is invalid for this command (default): -";
    
    /**
     * Constructor with the invalid option.
     *
     * @param option the invalid option code
     */
    public MxInvalidOptionException(String option) {
        // Exits with code 1 like every syntax error; the option is also the single message
        // parameter.
        super((new StringBuffer(DEFAULT_MESSAGE)).append(option).toString(), 
            "CLI_INVALID_OPTION_MESSAGE", option);
    }
    
    /**
     * Constructor with the invalid option.
     *
     * @param option the invalid option
     */
    public MxInvalidOptionException(char option) {
        // The character becomes a one-character string, so 'p' and "p" give the same message.
        this(String.valueOf(option));
    }

}
