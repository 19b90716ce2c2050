package com.hp.mx.group;

import com.hp.mx.object.MxObjectName;

// - This class stores a group name that conforms to the naming rules
//   checked by validate()
// - To create an MxGroupName type name:
//      1. First create an instance of an MxGroupName via the name's
//          constructor
//            - the name must already be in a valid form so as to not trigger
//              an MxInvalidGroupNameException during construction time
//
//  - There are no setX methods in this class
public class MxGroupName
    extends MxObjectName
{
    /**
     * Both limits apply to the name after trimming.
     */
    public final static int MIN_GROUP_NAME_LENGTH = 1;
    public final static int MAX_GROUP_NAME_LENGTH = 80;

    public final static String UNINITIALIZED_GROUP_NAME = "undefined";

    static final long serialVersionUID = -4655777791315723246L;

    // MxGroupName constructors
    public MxGroupName( MxGroupName otherObjectName )
    {
        // Copies a name that passed validation when it was built, so no check is repeated.
        super( otherObjectName );
    }

    /**
     * validate sits inside the super call because code cannot run before super(); a bad name fails
     * before any state is set.
     */
    public MxGroupName( String newObjectName )
        throws MxInvalidGroupNameException
    {
        // first, make sure that the specified name is valid and does not have
        // any leading or trailing blanks
        super( validate( newObjectName) );
    }

    // check a string to see if it does not comform to the naming rules
    // throw an MxInvalidGroupNameException if a non-conforming name is
    // detected
    // it returns a string that is trimmed of any leading and trailing
    // blanks
    public static String validate( String newGroupName )
        throws MxInvalidGroupNameException
    {
        // remove leading/trailing blank spaces
        String validGroupName;

        // object had a null (uninitialized) name; throw the appropriate
        // exception
        if( newGroupName == null )
        { throw new MxInvalidGroupNameException(
                           MxInvalidGroupNameException.NAME_NULL,
                           newGroupName ); }

        // Error codes thrown below: 0 null, 1 too short, 2 too long, 3 bad first character, 4 bad
        // later character.
        validGroupName = newGroupName.trim();

        // object has zero length; throw an exception
        if( validGroupName.length() < MxGroupName.MIN_GROUP_NAME_LENGTH )
        { throw new MxInvalidGroupNameException(
                           MxInvalidGroupNameException.NAME_TOO_SHORT,
                           null, MxGroupName.MIN_GROUP_NAME_LENGTH ); }

        // object has excessive length; throw an exception
        if( validGroupName.length() > MxGroupName.MAX_GROUP_NAME_LENGTH )
        { throw new MxInvalidGroupNameException(
                           MxInvalidGroupNameException.NAME_TOO_LONG,
                           validGroupName, MxGroupName.MAX_GROUP_NAME_LENGTH ); }

        // Trimming and the minimum length of 1 guarantee that index 0 exists.
        char firstCharOfGroupName = validGroupName.charAt( 0 );

        // object does not start with a unicode identifier start character
        if( !Character.isUnicodeIdentifierStart( firstCharOfGroupName ) )
        { throw new MxInvalidGroupNameException(
                           MxInvalidGroupNameException.NAME_INVALID_FIRST_CHAR,
                           validGroupName ); }

        char currentChar;

        // Starts at 1 because the first character was checked above.
        for( int len = 1;
             len < validGroupName.length();
             len++ )
        {
            // validate that each character is either:
            currentChar = validGroupName.charAt( len );
            // Inner blanks, '-' and '.' are allowed, so "my group.v-2" passes.
            if( !( Character.isUnicodeIdentifierPart( currentChar ) ||
                    // - a unicode identifier
                    // - or a '-'
                    ( currentChar == '-' ) ||
                  // - or a '.'
                  ( currentChar == '.' ) ||
                  Character.isSpaceChar( currentChar ) ) )
                 // - or a blank space
            { throw new MxInvalidGroupNameException(
                           MxInvalidGroupNameException.NAME_INVALID_CHAR,
                           validGroupName ); }
        }

        // return the new group name to the caller
        return( validGroupName );
    }
}
