package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.rolemanager.MxRoleSet;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.List;

/**
 * This class stores set of roles allowed to access a node.
 * @hpmx.mxapi
 */
public class MxNodeToRoleSet
{
	private static final String TRACER_NAME = "MxNodeToRoleSet";
	private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );
	
	private MxRoleSet myRoleSet = new MxRoleSet();
	private MxNodeName myNodeName;

	/**
	 * Package-private; every instance starts with exactly one role, so a new set is never empty.
	 */
	MxNodeToRoleSet( MxNodeName aNodeName, MxGUID aRoleGUID )
	{
		DEBUG.enter( "MxNodeToRoleSet(MxNodeName, MxGUID)" );
		
		MxAssert.assertTrue( aNodeName != null );
		MxAssert.assertTrue( aRoleGUID != null );
		
		myNodeName = aNodeName;
		myRoleSet.addRole( aRoleGUID );
		
		DEBUG.exit( "MxNodeToRoleSet(MxNodeName, MxGUID)" );
	}

	/**
	 * Get the node name.
	 * @return The node name.
	 * @hpmx.mxapi
	 */
	public MxNodeName getNodeName()
	{
		return myNodeName;
	}

	/**
	 * Gets an MxRoleSet object representing the roles that are allowed to access a node.
	 * @return The MxRoleSet object.
	 * @hpmx.mxapi
	 */
	public MxRoleSet getRoleSet()
	{
		// Returns clone() of the set rather than the held one, so adding to the result does not
		// change this node's roles.
		return (MxRoleSet) myRoleSet.clone();
	}

	/**
	 * Get a list of GUIDs indicating the roles allowed to access a node.
	 * @return The list of role GUIDs.
	 * @hpmx.mxapi
	 */
	public List getRoleGUIDList()
	{
		return myRoleSet.list();
	}


	/**
	 * Adds the role to the list of roles allowed to access a node.
	 * @param aRoleGUID - The role that is to be added to the list.
	 * @hpmx.mxapi
	 */
	public void add( MxGUID aRoleGUID )
	{
		DEBUG.enter( "add(MxGUID)" );
		MxAssert.assertTrue( aRoleGUID != null );
		
		// Adding a role already present is delegated to MxRoleSet.addRole.
		myRoleSet.addRole( aRoleGUID );
		
		DEBUG.exit( "add(MxGUID)" );
	}
	
	/**
	 * Returns whether or not a role is allowed to access a node.
	 * @param aRoleGUID - The role that is being checked to see if it can access the node.
	 * @return Whether or not the role can access the node.
	 * @hpmx.mxapi
	 */
	public boolean contains( MxGUID aRoleGUID )
	{
		DEBUG.enter( "contains(MxGUID" );
		MxAssert.assertTrue( aRoleGUID != null );
		
		boolean result = myRoleSet.contains( aRoleGUID );
		
		DEBUG.exit( "contains(MxGUID" );
		
		return result;
	}
	
	/**
	 * Intersects the roles to see if a node can be accessed by one of the roles.
	 * @param aUserRoles - Roles whose intersection with those in this class will be checked.
	 * @return Whether or not the intersection contains any roles.
	 * @hpmx.mxapi
	 */
	public boolean isNodeAuthorized( MxRoleSet aUserRoles )
	{
		DEBUG.enter( "isNodeAuthorized(MxRoleSet)" );
		MxAssert.assertTrue( aUserRoles != null );
		
		// True when at least one role is in both sets. An empty user set therefore never
		// authorizes.
		boolean result = myRoleSet.doesIntersect( aUserRoles );
		
		DEBUG.exit( "isNodeAuthorized(MxRoleSet)" );
		return result;
	}
}
