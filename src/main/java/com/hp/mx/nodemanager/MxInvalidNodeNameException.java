package com.hp.mx.nodemanager;

import com.hp.mx.object.MxInvalidObjectNameException;

/**
 * An exception thrown when a node has an invalid name.
 *
 */
public class MxInvalidNodeNameException
	extends MxInvalidObjectNameException
{
    /**
     * Constructor to be used for character invalidation exceptions.
     * @param errorCode Integer constant of the error code. 
     * @param badName string of the invalid node name.
     */
    public MxInvalidNodeNameException (
        int errorCode,
        final String badName) 
    {
        // The object type is fixed to the node type, so every name error here is reported against
        // a node.
        super (errorCode, "NODE_OBJECT_TYPE", badName);
    }
    
    /**
     * Constructor to be used for character invalidation exceptions.
     * @param errorCode Integer constant of the error code. 
     * @param badName string of the invalid node name.
     * @param characterIndex index in the name where the invalid character was found.
     */
    public MxInvalidNodeNameException (
        int errorCode,
        final String badName,
		final int characterIndex) 
    {
        // characterIndex is passed through with badName to locate the invalid character.
        super (errorCode, "NODE_OBJECT_TYPE", badName, characterIndex);
    }
}
