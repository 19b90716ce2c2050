/*
 * Exception thrown when a node group is created under a name that already exists. The constructor
 * builds the message from that name and passes it on to the duplicate-object base class, along
 * with the object type string and the name itself.
 */
package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxDuplicateObjectException;

// ----------------------------------------------------------------------------
//
// FILE NAME     : MxDuplicateNodeGroupException.java
//
// Node group is created with the same name as existing group.
// ----------------------------------------------------------------------------

public class MxDuplicateNodeGroupException extends MxDuplicateObjectException
{
    public MxDuplicateNodeGroupException( String nodeGroupName )
    {
        super( getDefaultMessage( nodeGroupName ),
            "NODE_GROUP_OBJECT_TYPE",
            nodeGroupName );
    }

    /**
     * This is static so the constructor can call it inside its super(...) call. For the name Lab
     * it returns: The node group "Lab" already exists in this system.
     */
    public static String getDefaultMessage( String nodeGroupName )
    {
        StringBuffer message = new StringBuffer();

        message.append( "The node group \"" );
        message.append( nodeGroupName );
        message.append( "\" already exists in this system." );

        return message.toString();
    }
}
