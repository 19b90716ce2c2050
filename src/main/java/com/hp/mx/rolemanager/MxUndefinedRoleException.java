/*
 * Signals a failed role lookup, carrying a built message, the object type "ROLE_OBJECT_TYPE" and
 * the given identifier.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxUndefinedObjectException;

public class MxUndefinedRoleException 
    extends MxUndefinedObjectException
{
    
    public MxUndefinedRoleException( String roleName )
    {
        super( getDefaultMessage( roleName ),
           "ROLE_OBJECT_TYPE",
           roleName );
    }
 
    /**
     * The argument may be a name or an ID's log string, as MxRoleManager passes both. Example:
     * "Ops" gives: The name "Ops" does not represent a role in this system.
     */
    public static String getDefaultMessage( String roleName )
    {
        return new StringBuffer()
            .append( "The name \"" )
            .append( roleName )
            .append( "\" does not represent a role in this system." )
            .toString();
    }    
}
