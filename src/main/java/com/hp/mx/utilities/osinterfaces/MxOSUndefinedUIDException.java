/*
 * Builds the exception raised when a user ID is undefined. The default message, a string-table
 * key, severity 3 and two message parameters go to the superclass; the parameters are the UID and
 * the error code, both converted to strings, in that order.
 */
package com.hp.mx.utilities.osinterfaces;

/**
 * MxOSUndefinedUIDException is thrown when a user ID is undefined.
 */
public class MxOSUndefinedUIDException
    extends MxOSInterfaceException
{
    //--------------------------------------------------------------------------------------------
    // Constructors
    public MxOSUndefinedUIDException(int uid, int errorCode)
    {
        super(getDefaultMessage(uid, errorCode), "JNI_OS_UNDEFINED_UID_MESSAGE",
            3,
            new String[] {String.valueOf(uid), String.valueOf(errorCode)});
    }
    
    //--------------------------------------------------------------------------------------------
    // Helper functions - getDefaultMessage()

    private static String getDefaultMessage(int uid, int errorCode)
    {
        // For uid 501 and errorCode 2 this yields "The user ID 501 is undefined. This error number
        // was returned: 2. (default)".
        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append("The user ID ").append(uid);
        messageBuffer.append(" is undefined. This error number was returned: ").append(errorCode);
        messageBuffer.append(". (default)");

        return messageBuffer.toString();
    }
}
