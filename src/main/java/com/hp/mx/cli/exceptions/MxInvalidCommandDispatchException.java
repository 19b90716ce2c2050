package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This class represents a CLI exception that occurs when a dispatcher is given an empty command
 * line.
 *
 */
public class MxInvalidCommandDispatchException extends MxInvalidSyntaxException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "No command was given to dispatch. (default)";
    
    /**
     * Default constructor.
     */
    public MxInvalidCommandDispatchException() {
        // A usage error: exits with code 1, so the dispatcher also prints the usage.
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_INVALID_COMMAND_DISPATCH_MESSAGE_KEY);
    }

}
