package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when a remote host cannot be contacted by name.
 *
 */
public class MxUnknownHostException extends MxException {
    
    /**
     * {0} is replaced by the host name that could not be resolved.
     */
    private static final String DEFAULT_MESSAGE = "Unknown host: {0}";
    
    /**
     * Constructor.
     *
     * @param hostname the hostname that could not be resolved
     */
    public MxUnknownHostException(String hostname) {
        // Exits with code 31.
        super(DEFAULT_MESSAGE, "CLI_UNKNOWN_HOST_MESSAGE", 
            MxExitCodes.EXIT_CODE_UNKNOWN_HOST);
        setMessageParameterList(new String[] {hostname});
    }
}
