package com.hp.mx.cli.exceptions;

/** 
 * This is an exception that occurs when an option requires an argument, but the argument is missing, or
 * only another option is found after the invalid option.
 *
 */
public class MxMissingOptionValueException extends MxInvalidSyntaxException {
    
    /**
     * The option is not appended here; it is passed only as the message parameter.
     */
    private static final String DEFAULT_MESSAGE = "The following option requires an argument value: -";
    
    /**
     * Constructor with the invalid option.
     *
     * @param option the option missing its argument value
     */
    public MxMissingOptionValueException(String option) {
        super(DEFAULT_MESSAGE, "CLI_MISSING_OPTION_VALUE_MESSAGE", option);
    }
    
    /**
     * Constructor with the invalid option.
     *
     * @param option the option missing its argument value
     */
    public MxMissingOptionValueException(char option) {
        // Converts the character to a one-character string and reuses the String constructor.
        this(String.valueOf(option));
    }

}
