package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This is an exception that occurs when a command cannot get a session from the session manager
 * of the domain manager.
 *
 */
public class MxFailedSessionManagerConnectionException extends MxCLIException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "Cannot connect to the session manager. Check that the domain manager is running. (default)";
    
    /**
     * Default constructor.
     */
    public MxFailedSessionManagerConnectionException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_FAILED_SESSION_MANAGER_CONNECTION_KEY, MxExitCodes.EXIT_CODE_SESSION_MANAGER_ERROR);
    }

}
