package com.hp.mx.utilities.authenticate;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when a key could not be read.
 */
public abstract class MxUndefinedKeyException
    extends MxException
{

    public MxUndefinedKeyException(String nm, String theMsg)
    {
	super(nm, theMsg, EXIT_CODE_FAILED_AUTHENTICATION);
    }

}
