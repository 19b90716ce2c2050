/*
 * Signals an invalid role, passing only the role type tag to the parent.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxInvalidObjectException;

public class MxInvalidRoleException
    extends MxInvalidObjectException
{
    public MxInvalidRoleException()
    {
	super( "ROLE_OBJECT_TYPE" );
    }
}
