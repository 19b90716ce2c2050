package com.hp.mx.collector;

/**
 * MxCollectorConnectionFailedException is an MX Collector exception signalling a failed connection.
 */
public class MxCollectorConnectionFailedException extends java.lang.Exception {

    /**
     * Instantiates an MxCollectorConnectionFailedException with the given message string.
     * @param message a message string to be printed when the exception is logged or printed out.
     */
    public MxCollectorConnectionFailedException(String message) {
        // The message becomes the exception's detail text, so it is what shows when the exception
        // is logged or printed.
        super(message);
    }
}
