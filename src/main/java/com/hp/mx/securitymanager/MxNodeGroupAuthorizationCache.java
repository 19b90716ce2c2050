package com.hp.mx.securitymanager;

import com.hp.mx.nodegroupmanager.MxNodeGroupManager;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Vector;

/**
 * This class provides an implementation of a cache of authorizations to perform
 * sets of operations on managed objects over Node Group Names.
 * <p>
 * @hpmx.mxapi
 */
public class MxNodeGroupAuthorizationCache 
	extends Observable
	implements MxNodeAuthorizationProvider
{
	private static final String TRACER_NAME = "MxNodeGroupAuthorizationCache";
	private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );
	
	private Hashtable myAuthorizations = new Hashtable();
	private MxNodeGroupManager myNodeGroupManager;
	
	/**
	 * Constructor.
	 * @param aNodeGroupManager Node Group Manager to be used
	 */
	public MxNodeGroupAuthorizationCache( MxNodeGroupManager aNodeGroupManager )
	{
		DEBUG.enter( "MxNodeGroupAuthorizationCache(MxNodeGroupManager)" );
		
		MxAssert.assertTrue( aNodeGroupManager != null );
		
		myNodeGroupManager = aNodeGroupManager;
		
		DEBUG.exit( "MxNodeGroupAuthorizationCache(MxNodeGroupManager)" );
	}
	
	/**
	 * Adds a node group authorization to the cache.
	 * 
	 * @param aNodeGroupAuthorization The node group authorization to save.
	 * @hpmx.mxapi
	 */
	public void addAuthorization( MxNodeGroupAuthorization aNodeGroupAuthorization )
	{
		DEBUG.enter( "addAuthorization(MxNodeGroupAuthorization)" );
		
		MxAssert.assertTrue(aNodeGroupAuthorization != null);

		// Entries are keyed by GUID, so adding one whose GUID is already present replaces the
		// earlier entry. No equivalence check is made here; isDuplicate() is separate. Observers
		// are notified on every call.
		myAuthorizations.put( aNodeGroupAuthorization.getGUID(), aNodeGroupAuthorization );
		
		setChanged();	
		notifyObservers( this );
		
		DEBUG.exit( "addAuthorization(MxNodeGroupAuthorization)" );
	}

	/**
	 * Returns the node group authorization identified by the input GUID in this cache.
	 * 
	 * @param aGUID The MxGUID object identifying the node group authorization.
	 * @return The node group authorization, or null if no authorization with the input GUID exists.
	 * @hpmx.mxapi
	 */
	public MxNodeGroupAuthorization getAuthorization( MxGUID aGUID )
	{
		DEBUG.enter( "getAuthorization(MxGUID)" );
		MxAssert.assertTrue( aGUID != null );
		
		MxNodeGroupAuthorization result = (MxNodeGroupAuthorization) myAuthorizations.get( aGUID );
		
		DEBUG.exit( "getAuthorization(MxGUID)" );
		return result;
	}
    
	/**
	 * Returns the node group authorization identified by the input IDs in this cache.
     *
	 * @param aUserID The MxObjectID object representing the user for this authorization.
	 * @param aRoleID The MxObjectID object representing the role for this authorization.
     * @param aNodeGroupID The MxObjectID object representing the node group for this authorization.
     * 
	 * @return The node group authorization, or null if no authorization with the input IDs exists.
     * 
	 * @hpmx.mxapi
	 */
	public MxNodeGroupAuthorization readAuthorization( MxObjectID aUserID, MxObjectID aRoleID, MxObjectID aNodeGroupID )
	{
		DEBUG.enter( "readAuthorization(MxObjectID,MxObjectID,MxObjectID)" );
		MxAssert.assertTrue( aUserID != null );
		MxAssert.assertTrue( aRoleID != null );
        MxAssert.assertTrue( aNodeGroupID != null );
		
		MxNodeGroupAuthorization result = null;
        // The search runs over the clone() results of listAuthorizationsForUser. The object
        // returned is one of those, not the cached instance, and the first match wins.
        Iterator it = listAuthorizationsForUser(aUserID).iterator();
		
        while (it.hasNext())
        {
            MxNodeGroupAuthorization authorization = (MxNodeGroupAuthorization)it.next();
            // Role and node group must both match; the user is already filtered.
            if ((authorization.getRoleID().equals(aRoleID)) && (authorization.getNodeGroupID().equals(aNodeGroupID)))
            {
                //We've found a matching node group authorization
                result = authorization;
                break;
            }
        }
		
		DEBUG.exit( "readAuthorization(MxObjectID,MxObjectID,MxObjectID)" );
		return result;
	}


    /**
     * Copies the authorizations by user from one user to another.
     *
     * @param aNewUserID The ID of the user to which the authorizations will be copied.
     * @param aUserID The ID of the user from which the authorizations will be copied.
	 * @return A list containing the authorizations that were copied.
     */
    public List copyAuthorizationsForUser( MxObjectID aNewUserID, MxObjectID aUserID )
    {
		DEBUG.enter( "copyAuthorizationsForUser(MxObjectID,MxObjectID)" );
        
    	MxAssert.assertTrue(aNewUserID != null);
    	MxAssert.assertTrue(aUserID != null);
    	
    	List newAuthorizations = new ArrayList();
    	
    	// Same source and target user returns an empty list. The copies are only returned; they
    	// are not put into this cache.
    	if ( !aUserID.equals( aNewUserID ) )
    	{	
	    	synchronized( myAuthorizations )
    		{
	    		Enumeration e = myAuthorizations.elements();
	    		while ( e.hasMoreElements() )
	    		{
	    			MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
	    			
	    			if ( aUserID.equals( nodeGroupAuthorization.getUserID() ) )
	    			{
	    				DEBUG.log( new StringBuffer().append( "Existing authorization: ").append( nodeGroupAuthorization.toString() ).toString() );
	    				
	    				MxNodeGroupAuthorization newAuthorization = (MxNodeGroupAuthorization) nodeGroupAuthorization.clone();
	    			
	    				newAuthorization.setUserID( aNewUserID );
	    				// Builds a fresh MxObjectID from the cloned one, so the copy does not hold
	    				// the same ID instance as its source.
	    				newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
	    				// The GUID is cleared so the copy does not share the source's cache key.
	    				// Passing the copy to addAuthorization before a GUID is set would throw
	    				// NullPointerException, because Hashtable rejects null keys.
	    				newAuthorization.setGUID( null );
	    				
	    				DEBUG.log( new StringBuffer().append( "New authorization: ").append( newAuthorization.toString() ).toString() );
	    				
	    				newAuthorizations.add( newAuthorization );
	    			}
	    		}
			}
    	}
        
		DEBUG.exit( "copyAuthorizationsForUser(MxObjectID,MxObjectID)" );
		
		return newAuthorizations;
    }

    /**
     * Copies the authorizations by role from one role to another.
     *
     * @param aNewRoleID The ID of the role to which the authorizations will be copied.
     * @param aRoleID The ID of the role from which the authorizations will be copied.
	 * @return A list containing the authorizations that were copied.
     */
    public List copyAuthorizationsForRole( MxObjectID aNewRoleID, MxObjectID aRoleID )
    {
		DEBUG.enter( "copyAuthorizationsForRole(MxObjectID,MxObjectID)" );
        
    	MxAssert.assertTrue(aNewRoleID != null);
    	MxAssert.assertTrue(aRoleID != null);
    	
    	List newAuthorizations = new ArrayList();
    	
    	//Nothing is copied when source and target role are the same
    	boolean delete = !aRoleID.equals( aNewRoleID );
    	
    	if ( delete )
    	{
	    	synchronized( myAuthorizations )
    		{
	    		Enumeration e = myAuthorizations.elements();
	    		while ( e.hasMoreElements() )
	    		{
	    			MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
	    				
	    			if ( aRoleID.equals( nodeGroupAuthorization.getRoleID() ) )
	    			{
	    				DEBUG.log( new StringBuffer().append( "Existing authorization: ").append( nodeGroupAuthorization.toString() ).toString() );
	    				MxNodeGroupAuthorization newAuthorization = (MxNodeGroupAuthorization) nodeGroupAuthorization.clone();
	    			    			
	    				newAuthorization.setRoleID( aNewRoleID );
	    				newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
	    				newAuthorization.setGUID( null );
	    				
	    				DEBUG.log( new StringBuffer().append( "New authorization: ").append( newAuthorization.toString() ).toString() );
	    				
	    				newAuthorizations.add( newAuthorization );
	    			}
	    		}
			}
    	}
        
		DEBUG.exit( "copyAuthorizationsForRole(MxObjectID,MxObjectID)" );
		
		return newAuthorizations;
    }

    /**
     * Copies the authorizations by node group from one node group to another.
     *
     * @param aNewNodeGroupID The ID of the node group to which the authorizations will be copied.
     * @param aNodeGroupID The ID of the node group from which the authorizations will be copied.
	 * @return A list containing the authorizations that were copied.
     */
    public List copyAuthorizationsForNodeGroup( MxObjectID aNewNodeGroupID, MxObjectID aNodeGroupID )
    {
		DEBUG.enter( "copyAuthorizationsForNodeGroup(MxObjectID, MxObjectID)" );
        
    	MxAssert.assertTrue(aNewNodeGroupID != null);
    	MxAssert.assertTrue(aNodeGroupID != null);
    	
    	List newAuthorizations = new ArrayList();
    	
    	//Nothing is copied when source and target node group are the same
    	boolean delete = !aNodeGroupID.equals( aNewNodeGroupID );
    	
    	if ( delete )
    	{	
	    	synchronized( myAuthorizations )
    		{
	    		Enumeration e = myAuthorizations.elements();
	    		
	    		while ( e.hasMoreElements() )
	    		{
	    			MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
	    			
	    			if ( aNodeGroupID.equals( nodeGroupAuthorization.getNodeGroupID() ) )
	    			{
	    				DEBUG.log( new StringBuffer().append( "Existing authorization: ").append( nodeGroupAuthorization.toString() ).toString() );
	    				MxNodeGroupAuthorization newAuthorization = (MxNodeGroupAuthorization) nodeGroupAuthorization.clone();
	    			    		
	    				newAuthorization.setNodeGroupID( aNewNodeGroupID );
	    				newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
	    				newAuthorization.setGUID( null );
	    				
	    				DEBUG.log( new StringBuffer().append( "New authorization: ").append( newAuthorization.toString() ).toString() );
	    				
	    				newAuthorizations.add( newAuthorization );
	    			}
	    		}
	    	}
    	}
        
		DEBUG.exit( "copyAuthorizationsForNodeGroup(MxObjectID, MxObjectID)" );
		
		return newAuthorizations;
    }
	
	
	/**
	 * Deletes a node group authorization from this cache.
	 * 
	 * @param aNodeGroupAuthorization - The node group authorization to delete.
	 * @hpmx.mxapi
	 */
	public void deleteAuthorization( MxNodeGroupAuthorization aNodeGroupAuthorization )
	{
		DEBUG.enter( "deleteAuthorization(MxNodeGroupAuthorization)" );
		
		MxAssert.assertTrue(aNodeGroupAuthorization != null);
		
		Object object = myAuthorizations.remove( aNodeGroupAuthorization.getGUID() );

		// Observers are notified only when an entry with that GUID was actually removed.
		if ( object != null )
		{
			DEBUG.log( "Successfully deleted Node Group authorization." );
			
			setChanged();	
			notifyObservers( this );
		}	
		
		DEBUG.exit( "deleteAuthorization(MxNodeGroupAuthorization)" );
	}

	/**
	 * Deletes all node group authorizations associated with the input node group which are in this cache.
	 * 
	 * @param aNodeGroupID - The MxObjectID object representing the node group whose authorizations should be deleted.
	 * @hpmx.mxapi
	 */
	public void deleteAuthorizationsForNodeGroup( MxObjectID aNodeGroupID )
	{
		DEBUG.enter( "deleteAuthorizationsForNodeGroup(MxObjectID)" );
		MxAssert.assertTrue( aNodeGroupID != null );
		
		List guids = new ArrayList();
		
		synchronized( myAuthorizations )
		{
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aNodeGroupID.equals( nodeGroupAuthorization.getNodeGroupID() ) )
				{
					// GUIDs are collected first and removed after the scan, so the enumeration
					// never runs over a table it is changing.
					guids.add( nodeGroupAuthorization.getGUID() );
				}
			}
			
			int size = guids.size();
						
			for ( int i = 0; i < size; ++i )
			{
				MxGUID guid = (MxGUID) guids.get( i );
				myAuthorizations.remove( guid );
				
				setChanged();
			}
		}
			
		// Observable only notifies after setChanged(), so this does nothing when no entry matched.
		// It runs outside the lock, so observers are called without holding the table.
		notifyObservers( this );

		DEBUG.exit( "deleteAuthorizationsForNodeGroup(MxObjectID)" );
	}

	/**
	 * Deletes all node group authorizations associated with the input role which are in this cache.
	 * @param aRoleID - the MxObjectID object representing the role whose authorizations should be deleted.
	 * @hpmx.mxapi
	 */
	public void deleteAuthorizationsForRole( MxObjectID aRoleID )
	{		
		DEBUG.enter( "deleteAuthorizationsForRole(MxObjectID)" );
		MxAssert.assertTrue( aRoleID != null );
		
		List guids = new ArrayList();
		
		synchronized( myAuthorizations )
		{
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aRoleID.equals( nodeGroupAuthorization.getRoleID() ) )
				{
					guids.add( nodeGroupAuthorization.getGUID() );
				}
			}
			
			int size = guids.size();
						
			for ( int i = 0; i < size; ++i )
			{
				MxGUID guid = (MxGUID) guids.get( i );
				myAuthorizations.remove( guid );
				
				setChanged();
			}
		}
			
		notifyObservers( this );

		DEBUG.exit( "deleteAuthorizationsForRole(MxObjectID)" );
	}
	
	/**
	 * Deletes all node group authorizations associated with the input user which are in this cache.
	 * 
	 * @param aUserID - The MxObjectID object representing the user whose authorizations should be deleted.
	 * @hpmx.mxapi
	 */
	public void deleteAuthorizationsForUser( MxObjectID aUserID )
	{		
		DEBUG.enter( "deleteAuthorizationsForUser(MxObjectID)" );
		MxAssert.assertTrue( aUserID != null );
		
		List guids = new ArrayList();
		
		synchronized( myAuthorizations )
		{
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aUserID.equals( nodeGroupAuthorization.getUserID() ) )
				{
					guids.add( nodeGroupAuthorization.getGUID() );
				}
			}
			
			int size = guids.size();
						
			for ( int i = 0; i < size; ++i )
			{
				MxGUID guid = (MxGUID) guids.get( i );
				myAuthorizations.remove( guid );
				
				setChanged();
			}
		}
			
		notifyObservers( this );

		DEBUG.exit( "deleteAuthorizationsForUser(MxObjectID)" );
	}

	
	/**
	 * Expands every group authorization into one node authorization per member node of the group's
	 * tree. For example, groups of 3 and 2 nodes give 5 entries. A node reachable through several
	 * authorizations appears once for each of them. The node group manager is called while the
	 * table lock is held.
	 */
	public Vector getNodeAuthorizations()
	{
		DEBUG.enter( "getNodeAuthorizations()" );
		
		Vector nodeAuthorizations = new Vector();
		
		synchronized( myAuthorizations )
		{
			Enumeration e = myAuthorizations.elements();
			
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization ngAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				MxObjectID nodeGroupID = ngAuthorization.getNodeGroupID();
				try
				{
					List nodeIDs = myNodeGroupManager.listTreeMemberNodes( nodeGroupID );
					
					for ( Iterator i = nodeIDs.iterator(); i.hasNext(); )
					{
						MxObjectID nodeID = (MxObjectID) i.next();
						
						nodeAuthorizations.addElement( new MxNodeAuthorization( ngAuthorization.getUserID(), ngAuthorization.getRoleID(), nodeID ) );
					}
				}
				catch ( MxUndefinedNodeGroupException e1 )
				{
					//Undefined node group -> doesn't contain any node privileges.
				}
			}
		}
				
		DEBUG.exit( "getNodeAuthorizations()" );
		
		return nodeAuthorizations;
	}

	/**
	 * Gets the list of all the authorizations
	 * @return The list of authorizations
	 * @hpmx.mxapi
	 */
	public List listAuthorizations()
	{
		DEBUG.enter( "listAuthorizations()" );

		List result;

		synchronized( myAuthorizations )
		{
			int size = myAuthorizations.size();
			// Presized to the current count, which is stable because the lock is held.
			result = new ArrayList( size );
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();

				// clone() results are returned, not the cached instances.
				result.add( nodeGroupAuthorization.clone() );
			}
		}
			
		DEBUG.exit( "listAuthorizations()" );
			
		return result;
	}

	/**
	 * Lists all node group authorizations associated with the input user which are in this cache.
	 * 
	 * @param aUserID The MxObjectID object representing the user whose authorizations should be listed.
	 *
	 * @return A List containing the node group authorizations associated with the input user.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForUser( MxObjectID aUserID )
	{
		DEBUG.enter( "listAuthorizationsForUser(MxObjectID)" );
		MxAssert.assertTrue( aUserID != null );
		
		List result;

		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aUserID.equals( nodeGroupAuthorization.getUserID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForUser(MxObjectID)" );
		return result;
	}

	/**
	 * Lists all node group authorizations associated with the input node group which are in this cache.
	 * 
	 * @param aNodeGroupID The MxObjectID object representing the node group whose authorizations should be listed.
	 * @return A List containing the node group authorizations associated with the input node group.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForNodeGroup( MxObjectID aNodeGroupID )
	{
		DEBUG.enter( "listAuthorizationsForNodeGroup(MxObjectID)" );
		MxAssert.assertTrue( aNodeGroupID != null );
		
		List result;
		
		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aNodeGroupID.equals( nodeGroupAuthorization.getNodeGroupID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForNodeGroup(MxObjectID)" );
		return result;
	}

	/**
	 * Lists all node group authorizations associated with the input role which are in this cache.    
	 * 
	 * @param aRoleID The MxObjectID object representing the role whose authorizations should be listed.
	 * @return A List containing the node group authorizations associated with the input role.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForRole( MxObjectID aRoleID )
	{
		DEBUG.enter( "listAuthorizationsForRole(MxObjectID)" );
		MxAssert.assertTrue( aRoleID != null );
		
		List result;
		
		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aRoleID.equals( nodeGroupAuthorization.getRoleID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForRole(MxObjectID)" );
		return result;
	}

	/**
	 * Lists all node group authorizations associated with the input user and node group which are in this cache.
	 * 
	 * @param aUserID The MxObjectID object representing the user whose authorizations should be listed.
	 * @param aNodeGroupID The MxObjectID object representing the node group whose authorizations should be listed.
	 * @return A List containing the node group authorizations associated with the input user and node group.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForUserAndNodeGroup( MxObjectID aUserID, MxObjectID aNodeGroupID )
	{
		DEBUG.enter( "listAuthorizationsForUserAndNodeGroup(MxObjectID,MxObjectID)" );
		MxAssert.assertTrue( aUserID != null );
		MxAssert.assertTrue( aNodeGroupID != null );
		
		List result;
		
		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aNodeGroupID.equals( nodeGroupAuthorization.getNodeGroupID() ) &&
						aUserID.equals( nodeGroupAuthorization.getUserID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForUserAndNodeGroup(MxObjectID,MxObjectID)" );
		return result;
	}
	/**
	 * Lists all node group authorizations associated with the input role and node group which are in this cache.    
	 * 
	 * @param aRoleID The MxObjectID object representing the role whose authorizations should be listed.
	 * @param aNodeGroupID The MxObjectID object representing the node group whose authorizations should be listed.
	 * @return A List containing the node group authorizations associated with the input role and node group.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForRoleAndNodeGroup( MxObjectID aRoleID, MxObjectID aNodeGroupID )
	{
		DEBUG.enter( "listAuthorizationsForRoleAndNodeGroup(MxObjectID,MxObjectID)" );
		MxAssert.assertTrue( aRoleID != null );
		MxAssert.assertTrue( aNodeGroupID != null );
		
		List result;
		
		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aNodeGroupID.equals( nodeGroupAuthorization.getNodeGroupID() ) &&
						aRoleID.equals( nodeGroupAuthorization.getRoleID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForRoleAndNodeGroup(MxObjectID,MxObjectID)" );
		return result;
	}
	
	/**
	 * Lists all node group authorizations associated with the input user and role which are in this cache.
	 * 
	 * @param aUserID The MxObjectID object representing the user whose authorizations should be listed.
	 * @param aRoleID The MxObjectID object representing the role whose authorizations should be listed.
	 * @return A List containing the node group authorizations associated with the input user and role.
	 * @hpmx.mxapi
	 */
	public List listAuthorizationsForUserAndRole( MxObjectID aUserID, MxObjectID aRoleID )
	{
		DEBUG.enter( "listAuthorizationsForUserAndRole(MxObjectID,MxObjectID)" );
		MxAssert.assertTrue( aUserID != null );
		MxAssert.assertTrue( aRoleID != null );
		
		List result;
		
		synchronized( myAuthorizations )
		{
			result = new ArrayList();
			
			Enumeration e = myAuthorizations.elements();
			while ( e.hasMoreElements() )
			{
				MxNodeGroupAuthorization nodeGroupAuthorization = (MxNodeGroupAuthorization) e.nextElement();
				
				if ( aUserID.equals( nodeGroupAuthorization.getUserID() ) &&
						aRoleID.equals( nodeGroupAuthorization.getRoleID() ) )
				{
					result.add( nodeGroupAuthorization.clone() );
				}
			}
		}
		
		DEBUG.exit( "listAuthorizationsForUserAndRole(MxObjectID,MxObjectID)" );
		return result;
	}
	
	/**
	 * Checks if an equivalent node group authorization already exists in this cache.
	 * 
	 * @param aNodeGroupAuthorization - Node group authorization that is being tested for insertion
	 * @return true if an equivalent authorization is already cached
	 * @hpmx.mxapi
	 */
	public boolean isDuplicate( MxNodeGroupAuthorization aNodeGroupAuthorization )
	{
		DEBUG.enter( "isDuplicate(MxNodeGroupAuthorization)" );
		boolean result = false;
		
		// The scan takes no lock on the table, unlike the list and delete methods.
		Enumeration e = myAuthorizations.elements();
		while ( e.hasMoreElements() )
		{
			MxNodeGroupAuthorization ngAuthorization = (MxNodeGroupAuthorization) e.nextElement();

			// Equivalence is full equals(), so user, role and node group must all match whatever
			// the GUID.
			if ( ngAuthorization.isEquivalent( aNodeGroupAuthorization ) )
			{
				result = true;
				break;
			}
		}
		
		DEBUG.exit( "isDuplicate(MxNodeGroupAuthorization)" );
		
		return result;
	}

	/**
	 * Sets the changed flag and notifies the observers.
	 * @hpmx.mxapi
	 */
	public void updateObservers()
	{
		DEBUG.enter( "updateObservers()" );
		
		setChanged();
		// The argument passed to observers is null here, unlike the other notifications, which
		// pass this cache.
		notifyObservers();
		
		DEBUG.exit( "updateObservers()" );
	}
}
