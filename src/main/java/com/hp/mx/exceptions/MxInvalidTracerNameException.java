package com.hp.mx.exceptions;

/**
 * This is an exception which gets thrown when you specify an invalid tracer
 * name.
 * 
 */
public class MxInvalidTracerNameException extends MxException {

    /**
     * Construct a new MxInvalidTracerNameException.
     * 
     * @param aTracerName The incorrectly specified tracer name.
     */
    public MxInvalidTracerNameException(String aTracerName) {
        // Note that all text for this error message is embedded in the
        // exception.
        // we neither want nor need either the MessageKey or ExitCodes - thus
        // the Dummied arguments.
        super(aTracerName, "Dummy Message Key", -1);
    }

}
