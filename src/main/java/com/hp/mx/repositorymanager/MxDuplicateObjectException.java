package com.hp.mx.repositorymanager;

/**
 * Thrown when an object is added whose GUID is already stored in the repository.
 */
public class MxDuplicateObjectException extends MxPersistentDataException
{
    static final String DEFAULT_MESSAGE =
        "The object already exists in the repository. (default)";

    /**
     * Create the exception.
     */
    public MxDuplicateObjectException()
    {
        super(DEFAULT_MESSAGE, PDM_DUPLICATE_OBJECT_ERROR_MESSAGE_KEY,
              EXIT_CODE_DUPLICATE_OBJECT);
    }
}
