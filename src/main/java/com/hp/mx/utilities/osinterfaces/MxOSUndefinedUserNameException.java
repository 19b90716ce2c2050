/*
 * Builds the exception raised when a user name is undefined. The name and the error code,
 * converted to a string, become the two message parameters, in the same order as they appear in
 * the default message.
 */
package com.hp.mx.utilities.osinterfaces;

/**
 * MxOSUndefinedUserNameException is thrown when a user name is undefined.
 */
public class MxOSUndefinedUserNameException
    extends MxOSInterfaceException
{
    //--------------------------------------------------------------------------------------------
    // Constructors

    public MxOSUndefinedUserNameException(String userName, int errorCode)
    {
        super(getDefaultMessage(userName, errorCode),"JNI_OS_UNDEFINED_USER_MESSAGE",
            3, 
            new String[] {userName, String.valueOf(errorCode)});
    }
    
    //--------------------------------------------------------------------------------------------
    // Helper functions - getDefaultMessage()

    private static String getDefaultMessage(String userName, int errorCode)
    {
        // For userName "guest" and errorCode 0 this gives "The name guest is undefined. This error
        // number was returned: 0. (default)"; a null name is appended as "null".
        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append("The name ").append(userName);
        messageBuffer.append(" is undefined. This error number was returned: ").append(errorCode);
        messageBuffer.append(". (default)");

        return messageBuffer.toString();
    }
}
