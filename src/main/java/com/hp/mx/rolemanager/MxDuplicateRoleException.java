/*
 * Signals a role name that already exists, passing a message built from that name to the parent.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxDuplicateObjectException;

public class MxDuplicateRoleException
    extends MxDuplicateObjectException
{
    public MxDuplicateRoleException ( String roleName )
    {
	super( getDefaultMessage( roleName ),
	       "ROLE_OBJECT_TYPE",
	       roleName );
    }

    /**
     * Quotes the name, so Admin yields: The role "Admin" already exists in this system.
     */
    public static String getDefaultMessage(String roleName) {
	return "The role \"" + roleName
	    + "\" already exists in this system.";
    }
}
