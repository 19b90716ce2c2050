package com.hp.mx.nodegroupmanager;

import com.hp.mx.exceptions.MxException;

// ----------------------------------------------------------------------------
//
// FILE NAME     : MxNodeGroupException.java
//
// Common base class for exceptions that are specific to the node group
// sub-system.
// ----------------------------------------------------------------------------

public abstract class MxNodeGroupException extends MxException
{
    public MxNodeGroupException( String message, String objectType )
    {
        // Every node-group exception passes the same code 8; subclasses supply only the message
        // and the object type.
        super( message, objectType, EXIT_CODE_NODE_GROUP_ERROR );
    }
}
