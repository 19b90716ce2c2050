package com.hp.mx.securitymanager;

import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class stores information about an authorization to perform a set of operations on managed objects on a Node Group Name.
 * @hpmx.mxapi
 */
public class MxNodeGroupAuthorization extends MxAuthorization
{
	private static final String TRACER_NAME = "MxNodeGroupAuthorization";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	private static final String CATEGORY_NAME = "hpmxNodeGroupAuthorization";

	/**
	 * List of properties to be used by MxPersistFactory.
	 * @hpmx.mxapi
	 */
	private static final String[] PERSISTENT_ATTRIBUTES =
	{
		"NodeGroupID"
	};

    //For the serialization engine
    static final long serialVersionUID = -8573172581234742426L;
	
	private MxObjectID myNodeGroupID;

	/**
	 * Blank MxNodeGroupAuthorization constructor.
	 * @hpmx.mxapi
	 */
	public MxNodeGroupAuthorization()
	{
	}
	
	/**
	 * Constructor.
	 * @param aUserID The MxObjectID object representing the user to whom this authorization is granted.
	 * @param aRoleID The MxObjectID object representing the role for this authorization.
	 * @param aNodeGroupID The MxObjectID object representing the node group over which this authorization is granted.
	 * @hpmx.mxapi
	 */
	public MxNodeGroupAuthorization( MxObjectID aUserID, MxObjectID aRoleID, MxObjectID aNodeGroupID )
	{
		super( aUserID, aRoleID );
		setNodeGroupID( aNodeGroupID );
	}
	
	/**
	 * Returns the ID of the node group over which this authorization is granted.
	 * 
	 * @return The MxObjectID object representing the node group over which this authorization is granted.
	 * @hpmx.mxapi
	 */
	public MxObjectID getNodeGroupID() 
	{
		return myNodeGroupID;
	}

	/**
	 * Returns the name of the node group over which this authorization is granted.
	 * @return the name of the node group over which this authorization is granted
	 * @hpmx.mxapi
	 */
	public MxNodeGroupName getNodeGroupName()
	{
		MxNodeGroupName nodeGroupName = null;
		
		// Returns null while no node group ID is set. Otherwise the ID's object name is cast to
		// MxNodeGroupName.
		if ( myNodeGroupID != null )
			nodeGroupName = (MxNodeGroupName) myNodeGroupID.getObjectName();
		
		return nodeGroupName;
	}

	/**
	 * Sets the ID of the node group over which this authorization is granted.
	 * @param aNodeGroupID - ID of the node group over which this authorization is granted.
	 * @hpmx.mxapi
	 */
	public void setNodeGroupID( MxObjectID aNodeGroupID ) 
	{
		DEBUG.enter( "setNodeGroupID(MxObjectID)" );
		// A null ID is rejected here, and the three-argument constructor relies on this check. A
		// blank-constructed instance keeps a null ID until this is called.
		MxAssert.assertTrue( aNodeGroupID != null );
		
		myNodeGroupID = aNodeGroupID;
		
		DEBUG.exit( "setNodeGroupID(MxObjectID)" );
	}

	/**
	 * Same text as getName() and toString().
	 */
	public String getNameString()
	{
		return toString();
	}
	
	/**
	 * Returns the string form of this authorization.
	 * @hpmx.mxapi
	 */
	public String getName()
	{
		return toString();
	}

	public boolean isEquivalent( MxObject anObject )
	{
		DEBUG.enter( "isEquivalent(MxObject)" );
		
		// Equivalence is the full equals(), so the node group takes part in duplicate checks.
		boolean result = equals( anObject );
		
		DEBUG.exit( "isEquivalent(MxObject)" );
		
		return result;
	}

	public boolean equals( Object anObject )
	{
		// The node group ID is compared only when the inherited comparison already matched. Two
		// authorizations differing only in node group are therefore not equal.
		boolean result = super.equals( anObject );
		
		if ( result )
		{
			MxNodeGroupAuthorization authorization = (MxNodeGroupAuthorization) anObject;
		
			result = myNodeGroupID.equals( authorization.myNodeGroupID );
		}
		
		return result;
	}
	
	public int hashCode()
	{
		int hashCode = super.hashCode();
		
		hashCode *= 31;
		// Result is 31 * (inherited hash) + node group hash, with a null ID counting as 0. For
		// example, an inherited hash of 7 and a group hash of 5 give 222. Overflow wraps silently.
		hashCode += myNodeGroupID == null ? 0 : myNodeGroupID.hashCode();
		
		return hashCode;
	}
		
	public String toString()
	{
		DEBUG.enter( "toString()" );
		
		StringBuffer result = new StringBuffer();
		result.append( super.toString() );
		result.append( ":" );
		// The text is the inherited string, then ":", then the node group name.
		result.append( getNodeGroupName().toString() );
		
		DEBUG.log( new StringBuffer().append( "MxNodeGroupAuthorization.toString = ").append( result.toString() ).toString() );
		
		DEBUG.exit( "toString()" );
		
		return result.toString();
	}

	/**
	 * Gets the persistent attributes
	 * @return An array object holding the persistent attributes if any
	 * @hpmx.mxapi
	 */
	public String[] getPersistentAttrs()
	{
		return PERSISTENT_ATTRIBUTES;
	}

	/**
	 * Gets the category name of the node group authorization.
	 * @return Category name
	 * @hpmx.mxapi
	 */
	public String getCategoryName()
	{
		return CATEGORY_NAME;
	}
}
