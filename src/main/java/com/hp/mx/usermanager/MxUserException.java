package com.hp.mx.usermanager;

import com.hp.mx.exceptions.MxException;

/**
 * The root class for user manager exceptions.
 */
public abstract class MxUserException extends MxException
{
    /**
     * Initializes this object.
     * @param theMessage descriptive message of the exception.
     * @param theErrorClassValue key associated with the condition that caused
     * the exception.
     * @param theSeverity severity level of this exception.
     */
    public MxUserException( String theMessage, String theErrorClassValue,
            int theSeverity )
    {
        // All three values pass unchanged to MxException. Subclasses such as
        // MxUnauthorizedUserException choose their own severity.
        super( theMessage, theErrorClassValue, theSeverity );
    }
}
