package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This is an exception that occurs when a command cannot reach the Distributed Task Facility that
 * runs its tasks.
 *
 */
public class MxFailedTaskManagerConnectionException extends MxCLIException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "Cannot connect to the Distributed Task Facility. Check that it is running. (default)";
    
    /**
     * Default constructor.
     */
    public MxFailedTaskManagerConnectionException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_FAILED_DTF_CONNECTION_MESSAGE_KEY, MxExitCodes.EXIT_CODE_CANNOT_CONNECT_DTF);
    }

}
