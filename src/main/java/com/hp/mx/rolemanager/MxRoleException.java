package com.hp.mx.rolemanager;

import com.hp.mx.exceptions.MxException;

/**
 * MxRoleException - The base class for role manager exceptions
 */
public abstract class MxRoleException
    extends MxException
{
   
    /**
     * Every subclass passes the same fixed third argument, 25, to MxException.
     */
    public MxRoleException(String message, String messageKey)
    {
        super(message, messageKey, EXIT_CODE_ROLE_ERROR);
    }
}
