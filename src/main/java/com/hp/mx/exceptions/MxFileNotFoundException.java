package com.hp.mx.exceptions;

/**
 * Exception thrown when a user specifies a non-existent file.
 * 
 * 
 */
public class MxFileNotFoundException extends MxFileException {
    public MxFileNotFoundException(String aFileName) {
        // On fallback only DEFAULT_MESSAGE shows; the file name appears only through {0} in bundle
        // text.
        super(DEFAULT_MESSAGE, "CLI_FILE_NOT_FOUND_MESSAGE", aFileName);
    }

    private static final String DEFAULT_MESSAGE = "The following file does not exist: ";
}
