package com.hp.mx.repositorymanager;

/**
 * Thrown when an object to modify or delete is not stored in the repository.
 */
public class MxUndefinedObjectException extends MxPersistentDataException
{
    static final String DEFAULT_MESSAGE =
        "The object does not exist in the repository. (default)";

    /**
     * Create the exception.
     */
    public MxUndefinedObjectException()
    {
        super(DEFAULT_MESSAGE, PDM_UNDEFINED_OBJECT_ERROR_MESSAGE_KEY,
              EXIT_CODE_UNDEFINED_OBJECT);
    }
}
