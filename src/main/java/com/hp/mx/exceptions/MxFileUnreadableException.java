package com.hp.mx.exceptions;

/**
 * Exception thrown when a user has encountered a file not readable by itself.
 * 
 * 
 */
public class MxFileUnreadableException extends MxFileException {
    public MxFileUnreadableException(String aFileName) {
        // On fallback only DEFAULT_MESSAGE shows; the file name appears only through {0} in the
        // bundle text.
        super(DEFAULT_MESSAGE, "CLI_FILE_UNREADABLE_MESSAGE", aFileName);
    }

    private static final String DEFAULT_MESSAGE = "The following file is unreadable by the user: ";
}
