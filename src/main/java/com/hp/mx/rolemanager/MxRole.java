package com.hp.mx.rolemanager;

import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Persisted under category hpmxRole with the three attributes listed below.
 */
public class MxRole
    extends MxObject
{
    private static final String TRACER_NAME = "MxRole";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /** Specify the category name of the role object in the schema. */
    private static final String CATEGORY_NAME = "hpmxRole";

    /** Specify the name of the attributes to be stored/loaded from the
     *  Directory. */
    private static final String[] PERSISTENT_ATTRIBUTES =
    {
        "Name",
	"Description",
	"IsEnabled"
    };

    /**
     * Kept fixed so roles serialized earlier still deserialize after edits to this class.
     */
    static final long serialVersionUID = 5020570751449667078L;

    /**
     * Value Objects
     */

    /**
     * Description of the role; can't exceed 1024 characters after trimming.
     */
    private String myDescription = "";
    private boolean myIsEnabled;

    /**
     * The maximum role id.
     */
    public static final int MAXIMUM_ROLE_ID					    = 32;

    /**
     * Name of the superuser role.
     */
    public static final String SUPERUSER_ROLE_NAME = "Master Role";

    
    
    /**
     * Starts with the undefined name, enabled, and an empty description.
     */
    public MxRole()
    {
        setName(MxRoleName.getUndefinedName());
        setIsEnabled(true);
    }

    public MxRole( MxRoleName name, String sDescription, boolean isEnabled )
	throws MxInvalidRoleDescriptionException
    {
	DEBUG.enter( "MxRole( MxRoleName, String, boolean )" );
        setName(name);
	// description can't be null
	setDescription(sDescription);
	setIsEnabled(isEnabled);
	
	DEBUG.exit( "MxRole( MxRoleName, String, boolean )" );
    }

    public void setName( String name )
	throws MxInvalidRoleNameException
    {
        MxRoleName roleName = new MxRoleName(name);
	setName(roleName);
    }

    public void setName( MxRoleName roleName ) {
	super.setObjectName(roleName);
    }


    
    public void setDescription( String sNewDescription )
	throws MxInvalidRoleDescriptionException
    {
	// The description string can't be null.
	if(null == sNewDescription)
	    {
		MxInvalidRoleDescriptionException ex =
                    new MxInvalidRoleDescriptionException("DESCRIPTION_NULL_MESSAGE");
		DEBUG.exception( ex );
		throw ex;
	    }

	// Trim beginning and trailing whitespace from the Description.
	sNewDescription = sNewDescription.trim();

	// Limit applies after trimming: "  abc  " is stored as "abc" and counts 3 characters.
	if ( sNewDescription.length() > 1024 )
	    {
		MxInvalidRoleDescriptionException ex =
                    new MxInvalidRoleDescriptionException(
                            "DESCRIPTION_TOO_LONG_MESSAGE");
		DEBUG.exception( ex );
		throw ex;
	    }
	myDescription = sNewDescription;
    }

    public void setIsEnabled( boolean isEnabled )
    {
	myIsEnabled = isEnabled;
    }
    
    /*
     * Value Object Accessors
     */

    public MxRoleName getName()
    {
        return (MxRoleName) super.getObjectName();
    }

    public String getNameString()
    {
        return super.getObjectName().toString();
    }

    public String getDescription()
    {
	return myDescription;
    }

    public boolean getIsEnabled()
    {
	return myIsEnabled;
    }


    // Implementation of isEquivalent from MxObject.
    // Name, GUID and enabled state must all match.
    public boolean isEquivalent(MxObject obRole)
    {
	DEBUG.enter("isEquivalent(MxObject)");
	boolean bEquivalent = false; // assume not equal

	// Description is not compared. A null argument throws NullPointerException and a non-MxRole
	// one ClassCastException.
	if(this == obRole)
	    {
		// same reference
		bEquivalent = true;
	    }
	else
	    {
		// not the same reference so compare contents
                MxRole role = (MxRole)obRole;
                MxRoleName roleName = role.getName();
                if (super.getObjectName().equals(roleName))
		    {
			// names are the same
			MxGUID sCodeLeft = getGUID();
			MxGUID sCodeRight =((MxRole)obRole).getGUID();
			if(sCodeLeft.equals(sCodeRight))
                        {
                            // GUIDs are also the same
			    if(myIsEnabled == role.myIsEnabled)
				{ // state is same
				    bEquivalent = true;
				}
			    // state is not the same, return false
			}
                    }
            }

	DEBUG.exit("isEquivalent(MxObject)");
	return bEquivalent;
    }

    public String toString() {
	// Format: name:enabled:description:modifiedBy:modifiedTime; description is free text, so a ':'
	// inside it is not escaped.
	StringBuffer sbReturn = new StringBuffer();
	sbReturn.append(super.getObjectName().toString());
	sbReturn.append(":");
	sbReturn.append(myIsEnabled);
	sbReturn.append(":");
	sbReturn.append(myDescription);
	sbReturn.append(":");
	sbReturn.append(getModifiedBy());
	sbReturn.append(":");
	sbReturn.append(getModifiedTime());
	return sbReturn.toString();
    }


    public String[] getPersistentAttrs()
    {
        return PERSISTENT_ATTRIBUTES;
    }
    

    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }

}
