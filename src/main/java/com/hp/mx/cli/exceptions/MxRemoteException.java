package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This is an exception that occurs when a remote call made on behalf of a command fails with a
 * RemoteException.
 *
 */
public class MxRemoteException extends MxCLIException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "A remote call to the management server failed. (default)";
    
    /**
     * Default constructor.
     */
    public MxRemoteException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_REMOTE_EXCEPTION_MESSAGE_KEY, MxExitCodes.EXIT_CODE_REMOTE_ERROR);
    }

}
