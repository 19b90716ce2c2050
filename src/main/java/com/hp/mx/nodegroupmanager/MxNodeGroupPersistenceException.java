package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 * This exception is used to identify problems encountered while accessing 
 * the repository for MxNodeGroups or related objects.
 */
public class MxNodeGroupPersistenceException extends MxObjectPersistenceException
{ 

    /**
     * Cons an MxNodeGroupPersistenceException.
     * 
     * @param t  the original exception
     * @param errorCode  the predefined error code from MxPersistentDataException
     * @param name  the name of the object being processed
     */
    public MxNodeGroupPersistenceException(MxPersistentDataException t,
                                      int errorCode,
                                      String name)
    {
        // Every node group persistence error is tagged with the NODE_GROUP_OBJECT_TYPE type
        // string. This form also names the object that failed.
        super(t, errorCode, "NODE_GROUP_OBJECT_TYPE", name);
    }



    /**
     * Cons an MxNodeGroupPersistenceException.
     * 
     * @param t  the original exception
     * @param errorCode  the predefined error code from MxPersistentDataException
     */
    public MxNodeGroupPersistenceException(MxPersistentDataException t,
                                      int errorCode)
    {
        // This form is used where no single object is involved, such as loading the cache.
        super(t, errorCode, "NODE_GROUP_OBJECT_TYPE");
    }
    
    
}
