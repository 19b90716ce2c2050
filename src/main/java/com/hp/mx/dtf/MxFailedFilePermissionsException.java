package com.hp.mx.dtf;

/**
 * Thrown if the 'Run as' user lacks permission to manipulate a file.
 */
public class MxFailedFilePermissionsException extends MxFileBlockException {

    /** 
     * Constructor
     * 
     * @param a_fileName the file name
     */
    public MxFailedFilePermissionsException(String a_fileName) {
        super(MxFailedFilePermissionsException.getDefaultMessage(a_fileName),
              "DTF_FAILED_FILE_PERMISSIONS_MESSAGE",
              a_fileName);
    }

    /** 
     * Returns the default message supplied by this class.
     * 
     * @param a_fileName the file name
     *
     * @return the default message
     */
    private static String getDefaultMessage(String a_fileName)
    {
        StringBuffer result = new StringBuffer();

        result.append("The 'Run as' user does not have adequate permission to manipulate this file (default): ");
        result.append(a_fileName);
                    
        return result.toString();
    }
}
