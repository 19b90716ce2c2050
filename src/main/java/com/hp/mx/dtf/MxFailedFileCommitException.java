package com.hp.mx.dtf;

/**
 * Thrown when committing a file after all of its blocks have been
 * received fails.  The error code tells which step of the commit
 * (close, chown, chmod, utime, one of the renames or tempnam) failed.
 */
public class MxFailedFileCommitException extends MxFileBlockException {

    /** the close failed */
    public static final int CLOSE_ERROR  = 0;

    /** the change of ownership failed */
    public static final int CHOWN_ERROR  = 1;

    /** the change of permission failed */
    public static final int CHMOD_ERROR  = 2;

    /** setting the file times failed */
    public static final int UTIME_ERROR  = 3;

    /** the first rename failed */
    public static final int RENAME_1_ERROR = 4;

    /** the second rename failed */
    public static final int RENAME_2_ERROR = 5;
        
    /** the third rename failed */
    public static final int RENAME_3_ERROR = 6;

    /** the call to tempnam failed */
    public static final int TEMPNAM_ERROR  = 7;

    /** the message keys */
    private static final String[] ourMessageKeys = new String[] {           
        "JNI_FAILED_COMMIT_ON_CLOSE_MESSAGE", // CLOSE_ERROR
        "JNI_FAILED_COMMIT_ON_CHOWN_MESSAGE", // CHOWN_ERROR                
        "JNI_FAILED_COMMIT_ON_CHMOD_MESSAGE", // CHMOD_ERROR               
        "JNI_FAILED_COMMIT_ON_UTIME_MESSAGE", // UTIME_ERROR                
        "JNI_FAILED_COMMIT_ON_RENAME_1_MESSAGE", // RENAME_1_ERROR
        "JNI_FAILED_COMMIT_ON_RENAME_2_MESSAGE", // RENAME_2_ERROR
        "JNI_FAILED_COMMIT_ON_RENAME_3_MESSAGE", // RENAME_3_ERROR
        "JNI_FAILED_COMMIT_ON_TEMPNAM_MESSAGE"   // TEMPNAM_ERROR
    };

    /** 
     * Constructor
     * 
     * @param a_errorCode the commitFile error code 
     * @param a_fileName the file name
     */
    public MxFailedFileCommitException(int a_errorCode, String a_fileName) {

        super(MxFailedFileCommitException.getDefaultMessage(a_errorCode, 
                                                            a_fileName),
              ourMessageKeys[a_errorCode],
              a_fileName);
    }

    /** 
     * Returns the default message supplied by this class.
     * 
     * @param a_errorCode the commitFile error code 
     * @param a_fileName the file name
     *
     * @return the default message
     */    
    private static String getDefaultMessage(int a_errorCode, String a_fileName)
    {
        String result;

        switch(a_errorCode)
        {
            case CLOSE_ERROR:
                result = "commitFile failed calling close(2) on file name: "
                         + a_fileName + ".";
                break;
            case CHOWN_ERROR:
                result = "commitFile failed calling chown(2) on file name: "
                         + a_fileName + ".";                
                break;
            case CHMOD_ERROR:
                result = "commitFile failed calling chmod(2) on file name: "
                         + a_fileName + ".";
                break;
            case UTIME_ERROR:
                result = "commitFile failed calling utime(2) on file name: "
                         + a_fileName + ".";                
                break;
            case RENAME_1_ERROR:
                result = "commitFile failed on first call to rename(2) on file"
                         + " name: " + a_fileName + ".";                
                break;
            case RENAME_2_ERROR:
                result = "commitFile failed on second call to rename(2) on file"
                         + " name: " + a_fileName + ".";                
                break;
            case RENAME_3_ERROR:
                result = "commitFile failed on third call to rename(2) on file"
                         + " name: " + a_fileName
                         + ". Possible file corruption may have occurred.";
                break;
            case TEMPNAM_ERROR:
                result = "commitFile failed calling tempnam(2) on file name: "
                         + a_fileName + ".";
                break;
            default:
                result = "Error occurred during the commit.";
                break;
        }

        return result;
    }
}
