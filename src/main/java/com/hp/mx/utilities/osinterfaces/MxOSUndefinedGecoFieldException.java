/*
 * Builds the exception raised when a user's GECOS field is missing. The constructor passes a
 * formatted default message, a fixed string-table key, severity 3 and the field name as the only
 * message parameter to the MxOSInterfaceException constructor.
 */
package com.hp.mx.utilities.osinterfaces;

/**
 * MxOSUndefinedGecoFieldException is thrown when GECOS information of a user is missing.
 */
public class MxOSUndefinedGecoFieldException
    extends MxOSInterfaceException
{
    //--------------------------------------------------------------------------------------------
    // Constructors

    public MxOSUndefinedGecoFieldException(String gecoField)
    {
        super(getDefaultMessage(gecoField), "JNI_UNDEFINED_GECOS_FIELD_MESSAGE",
            3, new String[] {gecoField});
    }
    
    //--------------------------------------------------------------------------------------------
    // Helper functions - getDefaultMessage()
    
    private static String getDefaultMessage(String gecoField)
    {
        // For gecoField "office" this gives "The following GECOS information is missing: office.
        // (default)"; a null field is appended as the text "null".
        StringBuffer messageBuffer = new StringBuffer();
        messageBuffer.append("The following GECOS information is missing: ");
        messageBuffer.append(gecoField).append(". (default)");

        return messageBuffer.toString();
    }
}
