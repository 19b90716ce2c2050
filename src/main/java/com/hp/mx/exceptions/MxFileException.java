/*
 * File-error exception with exit code EXIT_CODE_FILE_ERROR that either names one file as message
 * parameter {0} or wraps an I/O cause.
 */
package com.hp.mx.exceptions;

/**
 * Exception thrown on file errors.
 * 
 * 
 */
public class MxFileException extends MxException {
    public MxFileException(String aDefaultMessage, String aMessageKey,
            String aFileName) {
        super(aDefaultMessage, aMessageKey, EXIT_CODE_FILE_ERROR);
        setMessageParameterList(new String[] { aFileName });
    }

    /**
     * A generic MxFileException from an I/O exception.
     */
    public MxFileException(Throwable aThrowable) {
        // No parameters are set, and the cause's localized message is appended after a line
        // separator.
        super(DEFAULT_MESSAGE, "CLI_FILE_I0_ERROR_MESSAGE", aThrowable,
                EXIT_CODE_FILE_ERROR);
    }

    private static final String DEFAULT_MESSAGE = "The following I/O error occurred:\n";
}
