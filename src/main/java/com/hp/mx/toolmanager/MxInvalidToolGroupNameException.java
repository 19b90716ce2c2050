package com.hp.mx.toolmanager;

import com.hp.mx.group.MxInvalidGroupNameException;

/**
 * Represents an invalid tool group name error.
 *
 */
public class MxInvalidToolGroupNameException extends MxInvalidGroupNameException
{


    /**
     * Constructor for invalid group name for a tool group.
 * @param reason The reason for the exception.
 * @param name The name of the object.
     */
    public MxInvalidToolGroupNameException( int reason, String name)
    {
        // Adds no state. reason and name pass straight to MxInvalidGroupNameException.
        super(reason, name);
    }

}
