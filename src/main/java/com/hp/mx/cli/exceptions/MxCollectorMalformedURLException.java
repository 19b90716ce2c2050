package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;

/**
 * This is an exception that occurs when a data collector plugin has a MalformedURLException problem.
 *
 */
public class MxCollectorMalformedURLException extends MxException {
    
    /**
     * {0} takes the collector name and {1} the URL, in that order.
     */
    private static final String DEFAULT_MESSAGE = "Collector {0} is configured with a malformed URL: {1}";
    
    /**
     * Constructor for an exception created when a data collector plugin is configured with a bad Web site URL.
     *
     * @param collectorName the data collector
     * @param eUrl the bad URL
     */
     public MxCollectorMalformedURLException(String collectorName, String eUrl) {
        super(DEFAULT_MESSAGE, "CLI_COLLECTOR_MALFORMED_URL_MESSAGE", 
            MxExitCodes.EXIT_CODE_COLLECTOR_MALFORMED_URL);
        // The order of this array must match the placeholders: the name first, then the URL.
        setMessageParameterList(new String[] {collectorName, eUrl});
    }

}
