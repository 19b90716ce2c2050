/*
 * Signals that a named user lacks the privilege for a requested action.
 */
package com.hp.mx.usermanager;

public class MxUnauthorizedUserException extends MxUserException
{
    private static final String GDEF_MESSAGE =
        "The following user does not have the privilege to perform" +
        " the requested action " +
        "(default)" +
        ": ";
    
    public MxUnauthorizedUserException( String theName )
    {
        super( GDEF_MESSAGE + theName, "USER_UNAUTHORIZED_MESSAGE",
               EXIT_CODE_UNAUTHORIZED_USER_ERROR );
        // The name also becomes the only message parameter, apart from being appended after the
        // colon in the default text.
        setMessageParameterList( new String[]{ theName } );
    }
}
