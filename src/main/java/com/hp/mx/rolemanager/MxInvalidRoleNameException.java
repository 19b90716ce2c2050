/*
 * Signals a bad role name, forwarding the caller's error code and the name with the role type tag.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxInvalidObjectNameException;

public class MxInvalidRoleNameException
    extends MxInvalidObjectNameException
{
    public MxInvalidRoleNameException( int errorCode,
				       String name )
    {
        super( errorCode,
               "ROLE_OBJECT_TYPE",
               name );
    }


    /**
     * Variant that also passes the offending character, given as an int.
     */
    public MxInvalidRoleNameException( int errorCode,
				       String name,
				       int aBadChar )
    {
	super( errorCode,
	       "ROLE_OBJECT_TYPE",
	       name,
	       aBadChar );
    }
}
