package com.hp.mx.nodegroupmanager;

import com.hp.mx.group.MxInvalidGroupNameException;

// ----------------------------------------------------------------------------
//
// FILE NAME     : MxInvalidNodeGroupNameException.java
//
// The name specified for the node group is invalid.
// ----------------------------------------------------------------------------

public class MxInvalidNodeGroupNameException extends MxInvalidGroupNameException
{
    /**
     * Both arguments go to the group-name superclass unchanged; it defines what each errorType
     * value means.
     */
    public MxInvalidNodeGroupNameException( int errorType, String groupName )
    {
        super( errorType, groupName );
    }
}
