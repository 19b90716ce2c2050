/*
 * Signals a rejected role description, choosing an English message from the message key and
 * passing both on with the role type tag.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxInvalidObjectDescriptionException;

public class MxInvalidRoleDescriptionException
    extends MxInvalidObjectDescriptionException
{
    public MxInvalidRoleDescriptionException ( String messageKey )
    {
	super( getDefaultMessage( messageKey ),
	       messageKey,
	       "ROLE_OBJECT_TYPE" );
    }

    /**
     * Also forwards the offending description itself.
     */
    public MxInvalidRoleDescriptionException ( String messageKey,
					  String description )
    {
	super( getDefaultMessage( messageKey ),
	       messageKey,
	       "ROLE_OBJECT_TYPE",
	       description);
    }
    
    private static String getDefaultMessage( String messageKey )
    {
	String message = "The description was invalid.";
	// Any key other than the two checked keeps the generic text; a null key throws
	// NullPointerException here.
	if ( messageKey.equals("DESCRIPTION_NULL_MESSAGE"))
	    {
		message = "The specified role description was null.";
	    }
	else if ( messageKey.equals("DESCRIPTION_TOO_LONG_MESSAGE"))
	    {
		message =
		    "The specified role description exceeded the maximum number of allowed characters.";
            }
	return message;
    }
}
