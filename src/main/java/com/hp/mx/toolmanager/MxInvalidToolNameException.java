package com.hp.mx.toolmanager;

import com.hp.mx.object.MxInvalidObjectNameException;

/**
 * Represents a tool name error. Thrown when tool name is invalid.
 *
 * @see MxInvalidObjectNameException
 *
 */
public class MxInvalidToolNameException extends MxInvalidObjectNameException
{
    /**
     * Constructor for MxInvalidToolNameException.
     *
     * @param reason  The reason for the error.
     * @param name The tool name.
     */
    public MxInvalidToolNameException( int reason, String name)
    {
        // Both constructors tag the error with TOOL_OBJECT_TYPE, the same object type
        // MxDuplicateToolException passes.
        super(reason, "TOOL_OBJECT_TYPE",name);
    }

    /**
         * Constructor for MxInvalidToolNameException.
     *
     * @param reason  The reason for the error.
     * @param value The tool name.
     * @param index The character index where the error occured in the name.
         */
    public MxInvalidToolNameException( int reason,String value, int index)
    {
            // index is the character position in value where the name check failed.
            super(reason, "TOOL_OBJECT_TYPE",value, index);
    }
}
