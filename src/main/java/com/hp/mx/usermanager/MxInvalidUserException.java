/*
 * Signals that a name does not match a valid user, handing a default message, message key, user
 * type key and name to the generic invalid-object exception.
 */
package com.hp.mx.usermanager;

import com.hp.mx.object.MxInvalidObjectException;

public class MxInvalidUserException extends MxInvalidObjectException
{
    /**
     * Parameterless default constructor
     */
    public MxInvalidUserException()
    {
        // Passes only the user type key, with no name or message text.
        super( "USER_OBJECT_TYPE" );
    }
    
    public MxInvalidUserException( String theName )
    {
        super( getDefaultMessage( theName ),
               "USER_INVALID_OS_USER_MESSAGE",
               "USER_OBJECT_TYPE",
               theName );
    }

    public static String getDefaultMessage( String theName )
    {
        return "The name \"" + theName
               + "\" does not represent a valid user in this system. (default)";
    }
}
