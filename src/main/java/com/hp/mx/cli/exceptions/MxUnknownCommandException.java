package com.hp.mx.cli.exceptions;

/**
 * This class represents a CLI exception that occurs with an unknown command.
 *
 */
public class MxUnknownCommandException extends MxInvalidSyntaxException {
    
    /**
     * The command is passed only as a message parameter, not appended to the default text.
     */
    private static final String DEFAULT_MESSAGE = "The following command is unrecognized by this system: ";
    
    /**
     * Constructor with the faulty command.
     *
     * @param command the unrecognized command value
     */
    public MxUnknownCommandException(String command) {
        super(DEFAULT_MESSAGE, "CLI_UNKNOWN_COMMAND_MESSAGE", command);
    }
    
}
