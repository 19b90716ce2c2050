package com.hp.mx.object;

import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 * Base for all object-related persistence exceptions.
 */
public abstract class MxObjectPersistenceException extends MxObjectException
{
    /**
     * Operation type indicating that there was a problem initializing a
     * connection to the repository.
     */
    public static final int OPERATION_TYPE_INITIALIZATION = 0;

    /**
     * Operation type indicating a problem listing the objects.
     */
    public static final int OPERATION_TYPE_LIST = 1;

    /**
     * Operation type indicating a problem reading an object.
     */
    public static final int OPERATION_TYPE_READ = 2;

    /**
     * Operation type indicating a problem adding an object.
     */
    public static final int OPERATION_TYPE_ADD = 3;

    /**
     * Operation type indicating a problem modifying an object.
     */
    public static final int OPERATION_TYPE_MODIFY = 4;

    /**
     * Operation type indicating a problem deleting an object.
     */
    public static final int OPERATION_TYPE_DELETE = 5;

    /**
     * Operation type indicating a problem renaming an object.
     */
    public static final int OPERATION_TYPE_RENAME = 6;

    /**
     * Array of String keys for resource bundle messages.  The index of the
     * key in this array for this particular message should correspond to
     * the value of the operationType that is passed into this object's
     * constructor.
     */
    private static final String[] ourMessageKeys = {
        "OPERATION_TYPE_INITIALIZATION_MESSAGE",
        "OPERATION_TYPE_LIST_MESSAGE",
        "OPERATION_TYPE_READ_MESSAGE",
        "OPERATION_TYPE_ADD_MESSAGE",
        "OPERATION_TYPE_MODIFY_MESSAGE",
        "OPERATION_TYPE_DELETE_MESSAGE",
        "OPERATION_TYPE_RENAME_MESSAGE"
    };
    
    /**
     * Create the exception for a failed repository operation.
     * <br>
     * Following javadoc style:
     * <pre>
     * &nbsp;@param theCause         The repository exception that caused this one.
     * &nbsp;@param theOperationType Integer representing the operation that
     *                                threw this exception.
     * &nbsp;@param  theObjectType   String type of the object involved in the
     *                                operation.
     * &nbsp;@param  theObjectName   String name of the object involved in the
     *                                operation.
     * </pre>
     *
     */
    public MxObjectPersistenceException(MxPersistentDataException theCause,
                                        int theOperationType,
                                        String theObjectType,
                                        String theObjectName)
    {
        // theOperationType indexes ourMessageKeys, so it must be 0 to 6. Any other value throws
        // ArrayIndexOutOfBoundsException here. Adding an operation type needs a new constant, a
        // key at the same index and a case in getDefaultMessage.
        super(getDefaultMessage(theOperationType, theObjectName),
              ourMessageKeys[theOperationType],
              theObjectType, theObjectName,
              theCause, 102);
    }

    public MxObjectPersistenceException(MxPersistentDataException theCause,
                                        int theOperationType,
                                        String theObjectType)
    {
        // The object name is null here, so messages that quote a name show "null" in quotes. Only
        // the initialization and list messages read without a name.
        this(theCause, theOperationType, theObjectType, null);
    }

    private static String getDefaultMessage(int theOperationType,
                                            String theObjectName)
    {
        String message;
        String prefix = "A repository error occurred while attempting to ";
        
        // Fallback text that goes with the resource key. Every variant ends in "(default)", and
        // the name is quoted where one applies.
        switch (theOperationType)
        {
            case OPERATION_TYPE_INITIALIZATION:
                message = prefix + "establish a connection to the repository. (default)";
                break;
            case OPERATION_TYPE_LIST:
                message = prefix + "list objects. (default)";
                break;
            case OPERATION_TYPE_READ:
                message = prefix + "read object \"" + theObjectName + "\". (default)";
                break;
            case OPERATION_TYPE_ADD:
                message = prefix + "add object \"" + theObjectName + "\". (default)";
                break;
            case OPERATION_TYPE_MODIFY:
                message = prefix + "modify object \"" + theObjectName + "\". (default)";
                break;
            case OPERATION_TYPE_DELETE:
                message = prefix + "delete object \"" + theObjectName + "\". (default)";
                break;
            case OPERATION_TYPE_RENAME:
                message = prefix + "rename object \"" + theObjectName + "\". (default)";
                break;
            default:
                message = prefix + "perform a repository operation on object \"" + theObjectName + "\". (default)";
                break;
        }

        return message;
    }
}
