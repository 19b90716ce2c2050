package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when an operation is issued against a portion
 * of the management station that is not currently active.
 *
 */
public class MxDebugException extends MxCLIException {
    
    /** The Domain Manager is not active. */
    public static final int DOMAIN_MANAGER_INACTIVE=0;
    
    /** The Distributed Task Facility is not active. */
    public static final int DTF_INACTIVE=1;
    
    /** The Log Manager is not active. */
    public static final int LOG_MANAGER_INACTIVE=2;
    
    /** The specified daemon is unknown. */
    public static final int DAEMON_UNKNOWN=3;
    
    /**
     * Indexed by the message-type constants, so entry n must describe constant n.
     */
    private static final String[] ourDefaultMessages = {
        "The Domain Manager is inactive. (default)",
        "The Distributed Task Facility is inactive. (default)",
        "The Log Manager is inactive. (default)",
        "The specified daemon is unknown. (default)"
    };
    
    /**
     * Kept parallel to ourDefaultMessages; both arrays must keep the same length and order.
     */
    private static final String[] ourMessageKeys = {
        "CLI_DEBUG_DOMAIN_MANAGER_INACTIVE_MESSAGE",
        "CLI_DEBUG_DTF_INACTIVE_MESSAGE",
        "CLI_DEBUG_LOG_MANAGER_INACTIVE_MESSAGE",
        "CLI_DEBUG_DAEMON_UNKNOWN_MESSAGE"
    };
    
    /**
     * Constructor.
     *
     * @param messageType the type of message to resolve
     */
    public MxDebugException(int messageType) {
        // messageType must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException before
        // the exception exists. Every type exits with code 103.
        super(ourDefaultMessages[messageType], ourMessageKeys[messageType], MxExitCodes.EXIT_CODE_MXDEBUG_ERROR);
    }
}
