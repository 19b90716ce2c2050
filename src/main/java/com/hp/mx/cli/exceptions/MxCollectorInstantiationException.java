package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when a data collector plugin is not instantiable for any reason other 
 * than MalformedURL or IllegalAccess exceptions.
 *
 */
public class MxCollectorInstantiationException extends MxException {
    
    /**
     * {0} is filled from the first entry of the parameter list set in the constructor.
     */
    private static final String DEFAULT_MESSAGE = "Invalid configuration: exception instantiating mxnode collector: {0}";
    
    /**
     * Constructor.
     *
     * @param className the class name of the data collector plugin that caused the exception
     */
    public MxCollectorInstantiationException(String className) {
        // Exits with code 35, distinct from the illegal-access (34) and malformed-URL (39)
        // collector failures.
        super(DEFAULT_MESSAGE, "CLI_COLLECTOR_INSTANTIATION_EXCEPTION_MESSAGE", 
            MxExitCodes.EXIT_CODE_COLLECTOR_INSTANTIATION_EXCEPTION);
        setMessageParameterList(new String[] {className});
    }
}
