/*
 * Signals that a name refers to no user in the system, handing a default message, the user type
 * key and the name to the generic undefined-object exception.
 */
package com.hp.mx.usermanager;

import com.hp.mx.object.MxUndefinedObjectException;

public class MxUndefinedUserException extends MxUndefinedObjectException
{
    public MxUndefinedUserException( String theName )
    {
        super( getDefaultMessage( theName ),
               "USER_OBJECT_TYPE",
               theName );
    }

    public static String getDefaultMessage( String theName )
    {
        return "The name \"" + theName
               + "\" does not represent a user in this system.";
    }
}
