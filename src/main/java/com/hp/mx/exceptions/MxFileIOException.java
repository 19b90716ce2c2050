package com.hp.mx.exceptions;

/**
 * Exception thrown on failed file I/O operations.
 * 
 */
public class MxFileIOException extends MxException {
    // standard types of I/O errors encountered
    public static final int STAT_ERROR = 0; /* stat returned error */
    /**
     * Each type value is also the index of its key in ourMessageKeys, so the values must stay
     * contiguous from 0 and in the array's order.
     */
    public static final int OPEN_ERROR = 1; /* open returned error */
    public static final int ACCESS_ERROR = 2; /* access returned error */
    public static final int CREAT_ERROR = 3; /* creat returned error */
    public static final int READ_ERROR = 4; /* read returned error */
    public static final int WRITE_ERROR = 5; /* write returned error */
    public static final int TEMPNAM_ERROR = 6; /* tempnam returned error */
    public static final int RETRIEVE_ERROR = 7; /* retrieving data from array error */
    public static final int LSEEK_ERROR = 8; /* lseek returned error */
    public static final int FSEEK_ERROR = 9; /* fseek() returned error */
    public static final int FGETS_ERROR = 10; /* fgets() returned error */
    public static final int PERM_ERROR = 11; /* insufficient access */
    public static final int CHMOD_ERROR = 12; /* chmod() returned error */
    public static final int CHOWN_ERROR = 13; /* chown() returned error */

    /**
     * The error that we're creating can represent any number of possible file
     * manipulation problems. We need to know not only what type of error
     * occurred, but also the actual error that occurred.
     * 
     * @param aType The type of I/O error detected (see above)
     * 
     * @param aErrno The actual I/O error code generated.
     */
    public MxFileIOException(int aType, int aErrno) {
        // aType must be 0 to 13; any other value throws ArrayIndexOutOfBoundsException when
        // ourMessageKeys is indexed.
        super(getDefaultMessage(aType, aErrno, null), ourMessageKeys[aType],
                EXIT_CODE_FILE_ERROR);
        // Here errno is {0}; with a file name it moves to {1}, so the bundle text for one key is
        // formatted differently depending on the constructor used.
        setMessageParameterList(new String[] { String.valueOf(aErrno) });
    }

    /**
     * The error that we're creating can represent any number of possible file
     * manipulation problems. We need to know not only what type of error
     * occurred, but also the actual error that occurred. Here, we're also given
     * the name of the file being operated on at the time of the failure.
     * 
     * @param aErrno The actual I/O error code generated.
     * 
     * @param aType The type of I/O error detected (see above)
     * 
     * @param aFileName The name of the file whose operation failed.
     */
    public MxFileIOException(int aType, int aErrno, String aFileName) {
        super(getDefaultMessage(aType, aErrno, aFileName),
                ourMessageKeys[aType], EXIT_CODE_FILE_ERROR);
        // Example: (OPEN_ERROR, 2, "/tmp/a") gives key JNI_IO_ERROR_ON_OPEN_MESSAGE, parameters
        // {"/tmp/a", "2"} and default text "open(2) failed on file /tmp/a with errno = 2.
        // (default)".
        setMessageParameterList(new String[] { aFileName,
                String.valueOf(aErrno) });
    }

    /**
     * The error represents an I/O failure without an error code.
     * 
     * @param aType The type of I/O error detected (see above)
     */
    public MxFileIOException(int aType) {
        // No parameter list is set, so the bundle text is returned unformatted; types that print
        // errno show "errno = -1" in the default text.
        super(getDefaultMessage(aType, -1, null), ourMessageKeys[aType],
                EXIT_CODE_FILE_ERROR);
    }

    /**
     * Helper method that will return a default (unlocalized) message consistent
     * with the type of error encountered. Some parameters might not be
     * appropriate for the given error type.
     * 
     * @param aType The type of I/O error detected (see above)
     * 
     * @param aErrno The actual I/O error code generated.
     * 
     * @param aFileName The name of the file whose operation failed.
     */
    private static String getDefaultMessage(int aType, int aErrno,
            String aFileName) {
        String defaultMessage;

        // Types that print a file name show "null" when built without one, e.g. (OPEN_ERROR, 5)
        // gives "open(2) failed on file null with errno = 5. (default)".
        switch (aType) {
        case STAT_ERROR:
            defaultMessage = "stat(2) failed with errno = " + aErrno
                    + ". (default)";
            break;
        case OPEN_ERROR:
            defaultMessage = "open(2) failed on file " + aFileName
                    + " with errno = " + aErrno + ". (default)";
            break;
        case ACCESS_ERROR:
            defaultMessage = "access(2) failed on path " + aFileName
                    + " with errno = " + aErrno + ". (default)";
            break;
        case CREAT_ERROR:
            defaultMessage = "creat(2) failed on path " + aFileName
                    + " with errno = " + aErrno + ". (default)";
            break;
        case READ_ERROR:
            defaultMessage = "read(1) failed with errno = " + aErrno
                    + ". (default)";
            break;
        case WRITE_ERROR:
            defaultMessage = "write(1) failed with errno = " + aErrno
                    + ". (default)";
            break;
        case LSEEK_ERROR:
            defaultMessage = "lseek(2) failed with errno = " + aErrno
                    + ". (default)";
            break;
        case CHMOD_ERROR:
            defaultMessage = "chmod(2) failed with errno = " + aErrno
                    + ". (default)";
            break;
        case CHOWN_ERROR:
            defaultMessage = "chown(2) failed with errno = " + aErrno
                    + ". (default)";
            break;
        // TEMPNAM_ERROR and RETRIEVE_ERROR ignore both errno and the file name.
        case TEMPNAM_ERROR:
            defaultMessage = "tempnam(2) failed. (default)";
            break;
        case FSEEK_ERROR:
            defaultMessage = "Could not fseek(3) to the start of the "
                    + aFileName + " temp file. (default)  errno = " + aErrno
                    + ".";
            break;
        case FGETS_ERROR:
            defaultMessage = "Error encountered in reading the " + aFileName
                    + " temp file. (default) errno = " + aErrno + ".";
            break;
        // PERM_ERROR shows the file name but not errno.
        case PERM_ERROR:
            defaultMessage = "Insufficient access for the operation on file "
                    + aFileName + ". (default)";
            break;
        case RETRIEVE_ERROR:
            defaultMessage = "Retrieving data from an array failed. (default)";
            break;
        default:
            defaultMessage = "A file I/O error occurred. (default)";
        }
        return defaultMessage;
    }

    // array of message keys, ordered by the type of errors defined above.
    private static final String[] ourMessageKeys = { "JNI_IO_ERROR_ON_STAT_MESSAGE",
            "JNI_IO_ERROR_ON_OPEN_MESSAGE", "JNI_IO_ERROR_ON_ACCESS_MESSAGE",
            "JNI_IO_ERROR_ON_CREAT_MESSAGE", "JNI_IO_ERROR_ON_READ_MESSAGE",
            "JNI_IO_ERROR_ON_WRITE_MESSAGE", "JNI_IO_ERROR_ON_TEMPNAM_MESSAGE",
            "JNI_IO_ERROR_ON_RETRIEVE_MESSAGE", "JNI_IO_ERROR_ON_LSEEK_MESSAGE",
            "JNI_IO_ERROR_ON_FSEEK_MESSAGE", "JNI_IO_ERROR_ON_FGETS_MESSAGE",
            "JNI_IO_ERROR_PERM_MESSAGE", "JNI_IO_ERROR_ON_CHMOD_MESSAGE",
            "JNI_IO_ERROR_ON_CHOWN_MESSAGE", };
}
