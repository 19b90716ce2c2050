package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when a data collector does not have a valid implemenation of
 * the MxLogDataCollectionIF interface.
 *
 */
public class MxMissingCollectorException extends MxException {
    
    /**
     * {0} is filled from the collector name set as the only message parameter.
     */
    private static final String DEFAULT_MESSAGE = "Invalid configuration: missing mxnode collector: {0}";
    
    /**
     * Constructor.
     *
     * @param collectorName the class name of the data collector
     */
     public MxMissingCollectorException(String collectorName) {
        // Exits with code 33; the class extends MxException, not MxCLIException.
        super(DEFAULT_MESSAGE, "CLI_MISSING_COLLECTOR_MESSAGE", 
            MxExitCodes.EXIT_CODE_MISSING_COLLECTOR);
        setMessageParameterList(new String[] {collectorName});
    }
}
