package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This class represents a CLI exception that occurs when an operation that changes nodes is given
 * without any node names.
 *
 */
public class MxNoNodesException extends MxInvalidSyntaxException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "No node names were specified. (default)";
    
    /**
     * Default constructor.
     */
    public MxNoNodesException() {
        // A usage error: exits with code 1, so the dispatcher also prints the usage.
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_NO_NODES_MESSAGE_KEY);
    }

}
