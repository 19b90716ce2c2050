package com.hp.mx.usermanager;

import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.subject.MxSubjectName;
import com.hp.mx.utilities.debug.MxTracer;

/** 
 * MxUserName represents a user name. Surrounding whitespace is trimmed and
 * the remaining name must be between the minimum and maximum length.
 */
public class MxUserName extends MxSubjectName
{
    private static final String TRACER_NAME =  "MxUserName";
    
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    /**
     * These limits apply to the trimmed name. "  bob  " counts as 3 characters, and a 33-character
     * name is rejected.
     */
    public static final int MAX_USER_NAME_LENGTH = 32;

    public static final int MIN_USER_NAME_LENGTH = 1;
    
    /**
     * Defines a name used to specify that the user has not been defined.
     */
    public static final String UNINITIALIZED_USER_NAME = "undefned";
    
    /**
     * Keep this fixed, because changing it makes previously serialized names fail to deserialize.
     */
    static final long serialVersionUID= -1337004168776273676L;

    /**
     * Creates a new user name.
     * @param theName user name.
     * @exception MxInvalidObjectNameException is thrown if an error occurs
     * while validating the name.
     */
    public MxUserName( String theName )
        throws MxInvalidObjectNameException
    {
        // validate runs before the superclass sees the value, so a name built here is always
        // trimmed and 1 to 32 characters long.
        super( validate( theName ) );
    }
    
    // overload
    public boolean equals(Object theObject) 
    {
        boolean result = false;

        // There is a hierarchy of name classes at the same level, so compare
        // the class instead of using instanceof
        if ((theObject != null) &&
            ((this.getClass() == theObject.getClass()) ||
             (theObject instanceof String)))    
        {
            // A String with the same text also counts as equal, but String.equals on this name
            // returns false, so the match works in one direction only. The text is compared as
            // given, so " bob" does not equal the name "bob".
            result = this.toString().equals(theObject.toString());
        }

        return result;
    }

    /**
     * Validates the given user name.
     * @param theName name to validate.
     * @exception MxInvalidUserNameException is thrown if the given user name
     * fails to be verified.
     */
    private static String validate( String theName )
        throws MxInvalidUserNameException
    {
        DEBUG.enter( "validate" );

        if ( null == theName )
        {
            // The error codes are 0 for null, 1 for too short and 2 for too long.
            MxInvalidUserNameException e = new MxInvalidUserNameException(
                    MxInvalidUserNameException.NAME_NULL,
                    theName );
            DEBUG.exception( e );
            DEBUG.exit( "validate" );
        
            throw e;
        }

        String name = theName.trim();
        int length = name.length();

        if ( length < MIN_USER_NAME_LENGTH )
        {
            // With a minimum of 1, only input that is empty after trimming reaches here, so no
            // name is passed.
            MxInvalidUserNameException e = new MxInvalidUserNameException(
                    MxInvalidUserNameException.NAME_TOO_SHORT,
                    null, MIN_USER_NAME_LENGTH );
            DEBUG.exception( e );            
            DEBUG.exit( "validate" );
        
            throw e;
        }
                
        if ( length > MAX_USER_NAME_LENGTH)
        {
            // Reports the untrimmed input together with the maximum length.
            MxInvalidUserNameException e = new MxInvalidUserNameException(
                    MxInvalidUserNameException.NAME_TOO_LONG, theName,
                    MAX_USER_NAME_LENGTH );
            DEBUG.exception( e );
            DEBUG.exit( "validate" );
        
            throw e;
        }

        DEBUG.exit( "validate" );
        
        return name;
    }
}
