package com.hp.mx.repositorymanager;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when the repository cannot perform an operation. The cause, when
 * there is one, is the error of the database server or driver.
 */
public class MxPersistentDataException extends MxException
{
    /**
     * Create the exception for a failed repository operation.
     *
     * @param aDefaultMessage the text used when no localized message is found
     * @param aMessageKey     the PDM message key of the failure
     * @param aCause          the underlying error, or null
     */
    public MxPersistentDataException(String aDefaultMessage, String aMessageKey,
                                     Throwable aCause)
    {
        super(aDefaultMessage, aMessageKey, aCause, EXIT_CODE_REPOSITORY_ERROR);
    }

    /**
     * Create the exception with the exit code of a subclass.
     */
    protected MxPersistentDataException(String aDefaultMessage, String aMessageKey,
                                        int anExitCode)
    {
        super(aDefaultMessage, aMessageKey, anExitCode);
    }
}
