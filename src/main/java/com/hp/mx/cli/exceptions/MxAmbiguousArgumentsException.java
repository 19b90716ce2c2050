package com.hp.mx.cli.exceptions;

/**
 * This class represents a CLI exception that occurs with ambiguous arguments.
 *
 */
public class MxAmbiguousArgumentsException extends MxInvalidSyntaxException {
    
    /**
     * The argument text is passed only as a message parameter, so this default text ends before
     * the arguments are listed.
     */
    private static final String DEFAULT_MESSAGE = "The following command arguments are ambiguous: ";
    
    /**
     * Instantiate the exception, with the concatenated group string 
     * that captures the argument values.
     * 
     * @param theMxArguments the argument values
     */
    public MxAmbiguousArgumentsException(String theMxArguments) {
        // Exits with the syntax return code 1 inherited from MxInvalidSyntaxException; the key
        // lets a properties file replace the default text.
        super(DEFAULT_MESSAGE, "CLI_AMBIGUOUS_ARGUMENTS_MESSAGE", theMxArguments);
    }
    
}
