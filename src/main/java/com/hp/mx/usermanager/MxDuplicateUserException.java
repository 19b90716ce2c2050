/*
 * Signals that a user name is already defined, giving the generic duplicate-object exception an
 * English default message, the user type key and the name.
 */
package com.hp.mx.usermanager;

import com.hp.mx.object.MxDuplicateObjectException;

public class MxDuplicateUserException extends MxDuplicateObjectException
{
    public MxDuplicateUserException( String theName )
    {
        super( getDefaultMessage( theName ),
               "USER_OBJECT_TYPE",
               theName );
    }

    /**
     * A null name appears as null inside the quotes.
     */
    public static String getDefaultMessage( String theName )
    {
        return "The user \"" + theName + "\" already exists in this system.";
    }
}
