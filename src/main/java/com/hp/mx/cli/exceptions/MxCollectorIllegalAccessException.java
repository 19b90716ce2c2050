package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when a data collector plugin is not instantiable because of IllegalAccess
 * errors.
 *
 */
public class MxCollectorIllegalAccessException extends MxException {
    
    /**
     * {0} is filled from the first entry of the parameter list set in the constructor.
     */
    private static final String DEFAULT_MESSAGE = "Invalid configuration: access violation instantiating mxnode collector: {0}";
    
    /**
     * Constructor.
     *
     * @param className the class name of the data collector plugin that caused the exception
     */
    public MxCollectorIllegalAccessException(String className) {
        // Extends MxException directly rather than MxCLIException, and exits with code 34.
        super(DEFAULT_MESSAGE, "CLI_COLLECTOR_ILLEGAL_ACCESS_MESSAGE", 
            MxExitCodes.EXIT_CODE_COLLECTOR_ILLEGAL_ACCESS);
        setMessageParameterList(new String[] {className});
    }
}
