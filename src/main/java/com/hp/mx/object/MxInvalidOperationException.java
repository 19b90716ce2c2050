package com.hp.mx.object;

import com.hp.mx.exceptions.MxException;

/**
 * Error that gets thrown when the attempted operation is invalid.
 */
abstract public class MxInvalidOperationException 
    extends MxException {

    /**
     * Creates an instance with specific message and message key.
     * @param msg error message
     * @param msgKey string to represent message
     */
    public MxInvalidOperationException(String msg, String msgKey) {
        // Every subclass passes the same trailing code. Only the message and the key vary.
        super(msg, msgKey, EXIT_CODE_INVALID_OPERATION);
    }
}
