package com.hp.mx.usermanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 * Thrown when an error occurs while reading from or writing to the
 * repository.
 */
public class MxUserPersistenceException
    extends MxObjectPersistenceException
{

    /**
     * Creates a new exception.
     * @param theException persistent data exception that caused this 
     * exception.
     * @param theOperation persistent data operation that caused this
     * exception.
     * @param theObjectID object ID of the object involved in the persistent
     * data violation.
     */
    public MxUserPersistenceException( MxPersistentDataException theException,
        int theOperation, String theObjectID )
    {
        // MxUserManager uses operation 3 for add, 4 for modify and 5 for delete, each with the
        // user's ID log string.
        super( theException, theOperation, "USER_OBJECT_TYPE",
            theObjectID );
    }
    
    /**
     * Constructor used when no objectID argument is needed.  
     * @param theException persistent data exception that caused this 
     * exception.
     * @param theOperation persistent data operation that caused this
     * exception.
     */
    public MxUserPersistenceException( MxPersistentDataException theException,
        int theOperation )
    {
        // MxUserManager.initialize uses this form with operation 0 when the stored users cannot be
        // read.
        super( theException, theOperation, "USER_OBJECT_TYPE" );
    }

}
