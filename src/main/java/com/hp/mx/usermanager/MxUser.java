package com.hp.mx.usermanager;

import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObject;
import com.hp.mx.subject.MxSubject;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * A user definition is a subject named by an MxUserName. Its full name, email address and
 * telephone number are kept as persistent attributes.
 */
public class MxUser extends MxSubject
{
    private static final String GDEF_TRACER_NAME = "MxUser";
    
    private static final MxTracer DEBUG = new MxTracer(GDEF_TRACER_NAME);

    /**
     * These are the names of the persisted attributes. getPersistentAttrs hands out this same
     * array, so a caller that writes into it changes it for every user.
     */
    private static final String[] GDEF_PERSISTENT_ATTRIBUTES = new String[]
                             /*  0     1       2         3     */
                                {"Name","FullName","EmailAddress","TelephoneNumber"};

    /**
     * Keep this fixed, because changing it makes previously serialized users fail to deserialize.
     */
    static final long serialVersionUID = -2093866440512484583L;
    
    private final static String CATEGORY_NAME = "hpmxUser";
    /**
     * FullName
     */
    private String myFullName;

    /**
     * TelephoneNumber
     */
    private String myTelephoneNumber;

    /**
     * EmailAddress
     */
    private String myEmailAddress;

    /**
     * Creates a new user definition.  The default constructor is used by the
     * persistence framework and should not be used directly by application
     * programs.
     */
    public MxUser()
    {
        // Starts with a null name and description and makes the user non-trusted.
        this( null, null, false );
    }

    /**
     * Creates a new user definition using the given user name. 
     * @param theName User name.
     */
    public MxUser( MxUserName theName )
    {
        this( theName, null, false );
    }
        
    /**
     * Creates a new user definition using the given user name and description.
     * @param theName User name.
     * @param theDescription User description.
     */
    public MxUser( MxUserName theName, String theDescription )
    {
        this( theName, theDescription, false );
    }
    
    /**
     * Creates a new user definition using the given user name, description and
     * trusted-ness
     * @param theName User name.
     * @param theDescription User description.
     * @param isTrusted true if this is a trusted (administrative) user; false
     * if not.
     */
    public MxUser( MxUserName theName, String theDescription, boolean isTrusted )
    {
        super( theName, isTrusted, theDescription );
        setName( theName );
    }

    /*************************************************************************
     * Accessor Methods.  These methods define the data fields of the object.
     **************************************************************************/
    /**
     *  getFullName
     */
    public String getFullName()
    {
        return myFullName;
    }

    /**
     * setFullName
     * @param theFullName
     */
    public void setFullName( String theFullName )
    {
        myFullName = theFullName;
    }

    /**
     * getTelephoneNumber
     * @return String
     */
    public String getTelephoneNumber()
    {
        return myTelephoneNumber;
    }
    
    /**
     * setTelephoneNumber
     * @param theTelephoneNumber
     */
    public void setTelephoneNumber( String theTelephoneNumber )
    {
        myTelephoneNumber = theTelephoneNumber;
    }

    /**
     * getEmailAddress
     * @return String
     */
    public String getEmailAddress()
    {
        return myEmailAddress;
    }
    
    /**
     * setEmailAddress
     * @param theEmailAddress
     */
    public void setEmailAddress( String theEmailAddress )
    {
        myEmailAddress = theEmailAddress;
    }

    /**
     * Sets the name of this user definition to the given user name.
     * @param theName new user name for this user definition.
     */
    public void setName( MxUserName theName )
    {
        DEBUG.enter("setName(MxUserName)");

        super.setObjectName( theName );

        DEBUG.log( "Setting user name: " + theName );
        DEBUG.exit("setName(MxUserName)");
    }

    /**
     * Sets the name of this user definition to the given user name.
     * @param theName new user name for this user definition.
     */
    public void setName( String theName )
        throws MxInvalidObjectNameException
    {
        DEBUG.enter("setName(String)");

        // MxUserName trims the string and checks its length, so an invalid string throws before
        // the current name is replaced.
        setName( new MxUserName( theName ) );

        DEBUG.exit("setName(String)");
    }

    /**
     * Gets the name for this user definition.
     *
     * @return the MxUserName of this user definition
     */
    public MxUserName getName()
    {
        // The cast holds while every name set here is an MxUserName, which both setName overloads
        // ensure.
        return (MxUserName) super.getObjectName();
    }

    /**
     * Gets the name String for this user definition
     *
     * @return the String name of this user definition
     */
    public String getNameString()
    {
        return super.getObjectName().toString();
    }

    /**
     * Returns true if the given object is equivalant to this object.
     * @param theObject the object to compare, theObject must be a user
     * definition.
     * @return true if theObject is equivalent to this object; false if not or
     * the names do not match.
     */
    public boolean isEquivalent( MxObject theObject )
    {
        DEBUG.enter( "isEquivalent(MxObject)" );

        boolean result = false;

        // The same instance counts as equivalent without any cast.
        if(this == theObject)
        {
            result = true;
        }
        else
        {
            // theObject must be an MxUser, or this throws ClassCastException. The names must match
            // before the superclass compares the rest.
            MxUserName name = ( (MxUser)theObject ).getName();
            
            if ( this.getObjectName().equals( name ) )
            {
                result = super.isEquivalent( theObject);
            }
        }
        DEBUG.exit( "isEquivalent(MxObject)" );
        return result;
    }
    
    /**
     * Returns the names of all of the persistent attributes associated with
     * this definition object.
     * 
     * @return String[] -    list of attribute names that are associated with 
     *                         persistent data in this object.
     */
    public String[] getPersistentAttrs()
    {
        return GDEF_PERSISTENT_ATTRIBUTES;
    }

    public String getCategoryName()
    {
    	return CATEGORY_NAME;
    }
}
