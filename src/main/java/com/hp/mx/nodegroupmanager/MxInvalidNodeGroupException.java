package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxInvalidObjectException;

// ----------------------------------------------------------------------------
//
// FILE NAME     : MxInvalidNodeGroupException.java
//
// Thrown when node group with invalid characteristics is passed to the
// group manager.
// ----------------------------------------------------------------------------

public class MxInvalidNodeGroupException extends MxInvalidObjectException
{
    /**
     * Records only the object type tag, so the exception does not say which group or field was
     * rejected.
     */
    public MxInvalidNodeGroupException()
    {
        super( "NODE_GROUP_OBJECT_TYPE" );
    }
}
