/*
 * Wraps a persistence failure for roles, passing the cause, an error code and the object type
 * "ROLE_OBJECT_TYPE" upward, with the role name when one is given.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

public class MxRolePersistenceException 
     extends MxObjectPersistenceException
{    
    public MxRolePersistenceException( 
        MxPersistentDataException cause,
        int errorCode,
        String roleName )
    {
        super( cause, errorCode, "ROLE_OBJECT_TYPE", roleName );    
    }

    public MxRolePersistenceException( 
        MxPersistentDataException cause, 
        int errorCode )
    {
        super( cause, errorCode, "ROLE_OBJECT_TYPE" );    
    } 
}
