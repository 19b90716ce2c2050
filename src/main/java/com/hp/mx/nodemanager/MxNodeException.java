package com.hp.mx.nodemanager;

import com.hp.mx.exceptions.MxException;

/**
 * Abstract class for exceptions which are to be thrown by the methods 
 * of the MxNodeManager interface.
 *
 */
public abstract class MxNodeException
	extends MxException
{
    /**
     * Constructor.
     * @param defaultMessage Default error message for the exception.
     * @param messageKey The message key of this exception.
     */
    public MxNodeException (
        final String defaultMessage,
        final String messageKey)
    {
        // Every subclass passes the same fixed third argument, so subclasses supply only the
        // default text and the key.
        super(defaultMessage, messageKey, EXIT_CODE_NODE_ERROR);
    }
}
