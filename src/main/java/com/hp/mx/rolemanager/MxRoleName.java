/*
 * Holds a role name that has passed validation. validate runs inside the super() call, so the base
 * class only ever receives the trimmed, checked string, never the raw input. A name must not be
 * null, must be 1 to 16 characters after trimming, and must start with a Unicode identifier-start
 * character. Every later character must be an identifier part, a space character or dash
 * punctuation. The string "undefined" skips the per-character loop, and getUndefinedName builds
 * that name.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Represents a role name.
 * 
 */

public class MxRoleName extends MxObjectName
{    
    private static final String TRACER_NAME = "MxRoleName";
    
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );
    
    //  Version number for serialization
    static final long serialVersionUID = 5684447163079536981L;

    /**
     * Both length limits are measured on the trimmed string.
     */
    public static final int MINIMUM_LENGTH = 1;

    public static final int MAXIMUM_LENGTH = 16;
    
    static final String UNDEFINED_NAME = "undefined";
    
    public MxRoleName ( String name )
        throws MxInvalidRoleNameException
    {
        // validate is static because it runs as the argument to super(), before the object exists.
        super( validate( name ) );
        
        DEBUG.enter( "MxRoleName( String )" );
        
        // Logs the raw input, not the trimmed value stored.
        DEBUG.log( "New role name: " + name );
        
        DEBUG.exit( "MxRoleName( String )" );
    }
    
    private static String validate( String name )
        throws MxInvalidRoleNameException
    {        
        DEBUG.enter( "validate(String)" );
        
        if ( null == name )
        {
            MxInvalidRoleNameException e = 
                new MxInvalidRoleNameException( MxInvalidRoleNameException.NAME_NULL, name );
        
            DEBUG.exception( e );
            DEBUG.exit( "validate(String)" );
            throw e;
        }
                    
        // Inner spaces remain after trimming. Example: "  Ops Team-1 " becomes "Ops Team-1",
        // length 10. It passes because 'O' starts an identifier, the space passes isSpaceChar, '-'
        // is dash punctuation, and letters and digits are identifier parts.
        String trimmedStr = name.trim();
        
        int len = trimmedStr.length();
        
        if ( len < MINIMUM_LENGTH )
        {
            // No name is passed here because the trimmed string is empty.
            MxInvalidRoleNameException e = 
                new MxInvalidRoleNameException( 
                        MxInvalidRoleNameException.NAME_TOO_SHORT,
                        null,
                        MINIMUM_LENGTH );
            
            DEBUG.exception( e );
            DEBUG.exit( "validate(String)" );

            throw e;            
        }
        
        if ( len > MAXIMUM_LENGTH )
        {
            MxInvalidRoleNameException e = 
                new MxInvalidRoleNameException( 
                        MxInvalidRoleNameException.NAME_TOO_LONG,
                        trimmedStr,
                        MAXIMUM_LENGTH );
            
            DEBUG.exception( e );
            DEBUG.exit( "validate(String)" );
            
            throw e;
        }
        
        // len is at least 1 here, so charAt(0) cannot go out of range.
        char firstChar = trimmedStr.charAt( 0 );
        
        // Example: "1ops" is rejected because a digit is not an identifier start.
        if ( false == Character.isUnicodeIdentifierStart( firstChar ) )
        {
            MxInvalidRoleNameException e =
                new MxInvalidRoleNameException(
                        MxInvalidRoleNameException.NAME_INVALID_FIRST_CHAR,
                        trimmedStr );
            
            DEBUG.exception( e );
            DEBUG.exit( "validate(String)" );
            
            throw e;
        }
                
        if ( false == trimmedStr.equals( UNDEFINED_NAME ) )
        {
            char testChar = ' ';

            // Check to verify only valid identifer characters, space, 
            // or dash punctuation characters
            for ( int charPos = 1; charPos < len; charPos++ )
            {
                // Starts at position 1 because the first character was checked above.
                testChar = trimmedStr.charAt( charPos );
                boolean firstTest = Character.isUnicodeIdentifierPart( testChar );

                boolean secondTest = Character.isSpaceChar( testChar );
                
                // there is no Character.is... method for dash punctuation
                boolean dashPunctuation =
                    ( Character.DASH_PUNCTUATION ==
                            Character.getType( testChar ) ) ?
                            true : false;

                // A character is rejected only when all three tests fail. Example: in "Ops.Team"
                // the '.' is none of these, so NAME_INVALID_CHAR is thrown.
                if ( ( false == firstTest ) &&
                    ( false == secondTest ) &&
                    ( false == dashPunctuation ) )
                {
                    MxInvalidRoleNameException e =
                        new MxInvalidRoleNameException(
                                MxInvalidRoleNameException.NAME_INVALID_CHAR,
                                trimmedStr );
                    
                    DEBUG.exception( e );
                    DEBUG.exit( "validate(String)" );
                    
                    throw e;
                }
            }
        }
        
        DEBUG.exit( "validate(String)" );
        
        return trimmedStr;
    }
    
	/**
	 * Returns a new instance on each call.
	 */
	public static MxRoleName getUndefinedName()
	{
		MxRoleName theUndefinedRoleName = null;
				
		try
		{
			theUndefinedRoleName = new MxRoleName( UNDEFINED_NAME );
		}
		catch ( MxInvalidRoleNameException e )
		{
			// Should never happen because we are creating
			// our own internal name.
			MxAssert.assertTrue( false );
		}
		
		return theUndefinedRoleName;
	}

}
