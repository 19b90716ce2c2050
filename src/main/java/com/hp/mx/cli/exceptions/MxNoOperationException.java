package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This class represents a CLI exception that occurs when names are given on the command line but
 * no operation option to apply to them.
 *
 */
public class MxNoOperationException extends MxInvalidSyntaxException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "No operation was specified. (default)";
    
    /**
     * Default constructor.
     */
    public MxNoOperationException() {
        // A usage error: exits with code 1, so the dispatcher also prints the usage.
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_NO_OPERATION_MESSAGE_KEY);
    }

}
