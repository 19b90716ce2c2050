package com.hp.mx.securitymanager;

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
 * An Observable cache of node authorizations, so that observers are
 * notified when the set of node authorizations changes.
 */
public class MxNodeAuthorizationCache extends Observable
	implements MxNodeAuthorizationProvider
{
  private static final String  TRACER_NAME           = "MxNodeAuthorizationCache";
  private static final MxTracer DEBUG                = new MxTracer( TRACER_NAME );

  /**
   * Keyed by GUID. Single Hashtable calls lock internally, but every multi-step walk below also
   * locks the table so the Enumeration sees a consistent state.
   */
  private Hashtable myAuthorizations = new Hashtable();


  public MxNodeAuthorizationCache()
  {
    super();
  }

  /**
   * Add the NodeAuthorization to the table of cached authorizations.
   *
   * @param a a new authorization
   */
  public void addAuthorization(
    MxNodeAuthorization a
  )
  {
    DEBUG.enter( "addAuthorization(MxNodeAuthorization)" );
    MxAssert.assertTrue( a != null );

    // Replaces any entry with the same GUID, and observers are still told. Hashtable rejects a
    // null GUID with NullPointerException. Entries with equal content but different GUIDs are not
    // detected here; use isDuplicate for that.
    myAuthorizations.put( a.getGUID(), a );

    // This is an Observable instance, so calling setChanged() and then
    // notifyObservers() passes this object to the attached observers.
    setChanged();
    // Observable only notifies after setChanged, so that call must come first. The cache itself is
    // passed as the argument.
    notifyObservers(this);

    DEBUG.exit( "addAuthorization(MxNodeAuthorization)" );
  }// end addAuthorization()

  /**
   * Get a NodeAuthorization from the cache, given its guid.  If it is not in the
   * cache, return null.
   *
   * @param guid given guid of the authorization
   * @return the NodeAuthorization instance ,null if not found
   */
  public MxNodeAuthorization getAuthorization(
    MxGUID guid
  )
  {
    DEBUG.enter( "getAuthorization(MxGUID)" );
    MxAssert.assertTrue( guid!=null );

    MxNodeAuthorization authorization = null;

    // Returns the stored instance, not a clone as the list methods do, so changes by the caller
    // affect the cache.
    authorization = (MxNodeAuthorization)( myAuthorizations.get( guid ) );

    DEBUG.exit( "getAuthorization(MxGUID)" );
    return authorization;
  }//end getAuthorization()

  /**
   * Get a NodeAuthorization from the cache, given valid IDs for
   * <i>User<i>, <i>Role<i>, and <i>Node<i> objects.  If it is not in the
   * cache, return null.
   *
   * @param userID  the user's id
   * @param roleID  the role's id
   * @param nodeID  the node's id
   * @return the authorization if found, else null
   */
  public MxNodeAuthorization readAuthorization(
    MxObjectID userID,
    MxObjectID roleID,
    MxObjectID nodeID
  )
  {
    DEBUG.enter( "readAuthorization(MxObjectID,MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( userID != null );
    MxAssert.assertTrue( roleID != null );
    MxAssert.assertTrue( nodeID != null );

    MxNodeAuthorization authorization = null;

    // Loop through the authorizations looking for a match on Role and
    // Node
    List list = listAuthorizationsForUser( userID );
    Iterator iter = list.iterator();
    while( iter.hasNext() )
    {
      MxNodeAuthorization auth = (MxNodeAuthorization)iter.next();
      if ( auth.getRoleID().equals( roleID ) &&
           auth.getNodeID().equals( nodeID )
         )
      {
        authorization = auth;
        break;
      }
    }//end while( iter.hasNext() )

    DEBUG.exit( "readAuthorization(MxObjectID,MxObjectID,MxObjectID)" );
    return authorization;
  }// end readAuthorization()

  /**
   * Given two MxObjectID's of users, copy the existing user's authorizations
   * to the new user.
   *
   * @param newUserID
   * @param existingUserID
   * @return the list of new authorizations
   */
  public List copyAuthorizationsForUser(
    MxObjectID newUserID,
    MxObjectID existingUserID
  )
  {
    DEBUG.enter( "copyAuthorizationsForUser(MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( newUserID!=null );
    MxAssert.assertTrue( existingUserID!=null );

    DEBUG.log("Copying authorizations to new user: "+newUserID.logString()+
	  " from existing user: " +existingUserID.logString());

    // The copies are only returned, never added to this cache; the caller decides whether to store
    // them.
    List newAuthorizations = new ArrayList();

    // Copying onto the same user ID returns an empty list rather than duplicating entries.
    if ( !existingUserID.equals( newUserID ) )
    {
      synchronized(myAuthorizations)
      {
        Enumeration eAuthorizations = myAuthorizations.elements();

        while ( eAuthorizations.hasMoreElements() )
        {
      	  MxNodeAuthorization a = (MxNodeAuthorization)eAuthorizations.nextElement();

          // The argument is on the left of equals, so an entry with no user ID simply does not
          // match.
          if ( existingUserID.equals( a.getUserID() ) )
          {
            // Get the new authorization from the existing.
            DEBUG.log("Existing authorization: " + a.toString() );
            // Cloned so the cached original keeps its user ID.
            MxNodeAuthorization newAuthorization = (MxNodeAuthorization)a.clone();
            newAuthorization.setUserID( newUserID );

            // Copy the authorization. Reset the ID and the GUID.
            newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
            // The cleared GUID keeps the copy from sharing the original's cache key.
            newAuthorization.setGUID( null );
            DEBUG.log("New authorization: " + newAuthorization.toString() );
            newAuthorizations.add(newAuthorization);
          }
        }//end while
      }//end synchronized
    }//end if

    DEBUG.exit( "copyAuthorizationsForUser(MxObjectID,MxObjectID)" );
    return newAuthorizations;
  }// end copyAuthorizationsForUser()

  /**
   * Given two MxObjectID's of roles, copy the existing role's authorizations
   * to the new role.
   *
   * @param newRoleID
   * @param existingRoleID
   * @return the list of new authorizations
   */
  public List copyAuthorizationsForRole(
    MxObjectID newRoleID,
    MxObjectID existingRoleID
  )
  {
    DEBUG.enter( "copyAuthorizationsForRole(MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( newRoleID!=null );
    MxAssert.assertTrue( existingRoleID!=null );

    DEBUG.log("Copying authorizations to new role: "+newRoleID.logString()+
	 " from existing role: " +existingRoleID.logString());

    List newAuthorizations = new ArrayList();

    // Copying onto the same role ID returns an empty list.
    if ( !existingRoleID.equals( newRoleID ) )
    {
      synchronized(myAuthorizations)
      {
        Enumeration eAuthorizations = myAuthorizations.elements();

        while ( eAuthorizations.hasMoreElements() )
        {
          MxNodeAuthorization a = (MxNodeAuthorization)eAuthorizations.nextElement();

          if ( existingRoleID.equals( a.getRoleID() ) )
          {
            // Get the new authorization from the existing.
            DEBUG.log("Existing authorization: " + a.toString() );
            MxNodeAuthorization newAuthorization = (MxNodeAuthorization)a.clone();
            newAuthorization.setRoleID( newRoleID );

            // Copy the authorization. Reset the ID and the GUID.
            newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
            newAuthorization.setGUID( null );
            DEBUG.log("New authorization: " + newAuthorization.toString() );
            newAuthorizations.add(newAuthorization);

          }//end if

        }//end while

      }//end synchronized

    }//end if

    DEBUG.exit( "copyAuthorizationsForRole(MxObjectID,MxObjectID)" );
    return newAuthorizations;
  }// end copyAuthorizationsForRole()

  /**
   * Given two MxObjectID's of nodes, copy the existing node's authorizations
   * to the new node.
   *
   * @param newNodeID
   * @param existingNodeID
   * @return the list of new authorizations
   */
  public List copyAuthorizationsForNode(
    MxObjectID newNodeID,
    MxObjectID existingNodeID
  )
  {
    DEBUG.enter( "copyAuthorizationsForNode(MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( newNodeID!=null );
    MxAssert.assertTrue( existingNodeID!=null );

    DEBUG.log("Copying authorizations to new node: "+newNodeID.logString()+
	  " from existing node: " +existingNodeID.logString());

    List newAuthorizations = new ArrayList();

    // Copying onto the same node ID returns an empty list.
    if ( !existingNodeID.equals( newNodeID ) )
    {
      synchronized(myAuthorizations)
      {
        Enumeration eAuthorizations = myAuthorizations.elements();

        while ( eAuthorizations.hasMoreElements() )
        {
          MxNodeAuthorization a = (MxNodeAuthorization)eAuthorizations.nextElement();

          if ( existingNodeID.equals( a.getNodeID() ) )
          {
            // Get the new authorization from the existing.
            DEBUG.log("Existing authorization: " + a.toString() );

            MxNodeAuthorization newAuthorization = (MxNodeAuthorization)a.clone();
            // setNodeID asserts non-null, which the check on newNodeID above already ensures.
            newAuthorization.setNodeID( newNodeID );

            // Copy the authorization. Reset the ID and the GUID.
            newAuthorization.setObjectID( new MxObjectID( newAuthorization.getObjectID() ) );
            newAuthorization.setGUID( null );
            DEBUG.log("New authorization: " + newAuthorization.toString() );

            newAuthorizations.add(newAuthorization);
          }//end if

        }//end while

      }//end synchronized

    }//end if

    DEBUG.exit( "copyAuthorizationsForNode(MxObjectID,MxObjectID)" );
    return newAuthorizations;
  }// end copyAuthorizationsForNode()

  /**
   * This method will remove the given authorization from the cache,
   * notifying observers if it was removed.
   *
   * @param a a MxNodeAuthorization instance to delete.
   */
  public void deleteAuthorization(
    MxNodeAuthorization a
  )
  {
    DEBUG.enter( "deleteAuthorization(MxNodeAuthorization)" );

    MxAssert.assertTrue( a!=null );

    // Removes by GUID only. An equal authorization stored under another GUID stays, and observers
    // are told only when something was removed.
    if ( myAuthorizations.remove( a.getGUID() ) != null )
    {
      DEBUG.log("Node authorization successfully removed.");

      // This is an Observable instance, so calling setChanged() and then
      // notifyObservers() passes this object to the attached observers.
      setChanged();
      notifyObservers(this);
    }//end if

    DEBUG.exit( "deleteAuthorization(MxNodeAuthorization)" );
  }// end deleteAuthorization()

  /**
   * This method will remove all authorizations associated with the
   * given node from the cache.
   *
   * @param nodeID the id of the node we want to delete all the
   *               authorizations of.
   */
  public void deleteAuthorizationsForNode(
    MxObjectID nodeID
  )
  {
    DEBUG.enter( "deleteAuthorizationsForNode(MxObjectID)" );
    MxAssert.assertTrue(nodeID != null);

    // GUIDs are collected first and removed afterwards, so the table is not changed while its
    // Enumeration is being walked.
    ArrayList toRemove = new ArrayList();
    synchronized(myAuthorizations)
    {
      // Iterate over the authorizations and collect the GUIDs of those
      // that match the id.
      for( Enumeration eCursor = myAuthorizations.elements();
           eCursor.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eCursor.nextElement();
        if (nodeID.equals(auth.getNodeID()) )
        {
          toRemove.add(auth.getGUID());
        }
      }

      // Do the actual removing from our hashtable
      for(int i=0,ilim=toRemove.size();i<ilim;i++)
      {
        MxGUID guid = (MxGUID)toRemove.get(i);
        myAuthorizations.remove(guid);
        // With no matches setChanged is never called, and notifyObservers below then does nothing.
        setChanged();
      }//end for

    }//end synch

    // Called outside the lock so observers run without holding the table.
    notifyObservers(this);

    DEBUG.exit( "deleteAuthorizationsForNode(MxObjectID)" );
  }// end deleteAuthorizationsForNode()

  /**
   * This method will remove all authorizations associated with the
   * given user from the cache.
   *
   * @param userID the id of the user we want to delete all the
   *               authorizations of.
   */
  public void deleteAuthorizationsForUser(
    MxObjectID userID
  )
  {
    DEBUG.enter( "deleteAuthorizationsForUser(MxObjectID)" );
    MxAssert.assertTrue(userID != null);

    // GUIDs are collected first and removed afterwards, so the table is not changed while its
    // Enumeration is being walked.
    ArrayList toRemove = new ArrayList();
    synchronized(myAuthorizations)
    {
      // Iterate over the authorizations and collect the GUIDs of those
      // that match the id.
      for( Enumeration eCursor = myAuthorizations.elements();
           eCursor.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eCursor.nextElement();
        if (userID.equals(auth.getUserID()) )
        {
          toRemove.add(auth.getGUID());
        }
      }

      // Do the actual removing from our hashtable
      for(int i=0,ilim=toRemove.size();i<ilim;i++)
      {
        MxGUID guid = (MxGUID)toRemove.get(i);
        myAuthorizations.remove(guid);
        setChanged();
      }//end for

    }//end synch

    // With no matches nothing was marked changed, so observers are not called.
    notifyObservers(this);

    DEBUG.exit( "deleteAuthorizationsForUser(MxObjectID)" );
  }// end deleteAuthorizationsForUser()

  /**
   * This method will remove all authorizations associated with
   * the given role from the cache.
   *
   * @param roleID the id of the role we want to delete all the
   *               authorizations of.
   */
  public void deleteAuthorizationsForRole(
    MxObjectID roleID
  )
  {
    DEBUG.enter( "deleteAuthorizationsForRole(MxObjectID)" );
    MxAssert.assertTrue(roleID != null);

    // GUIDs are collected first and removed afterwards, so the table is not changed while its
    // Enumeration is being walked.
    ArrayList toRemove = new ArrayList();
    synchronized(myAuthorizations)
    {
      // Iterate over the authorizations and collect the GUIDs of those
      // that match the id.
      for( Enumeration eCursor = myAuthorizations.elements();
           eCursor.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eCursor.nextElement();
        if (roleID.equals(auth.getRoleID()) )
        {
          toRemove.add(auth.getGUID());
        }
      }

      // Do the actual removing from our hashtable
      for(int i=0,ilim=toRemove.size();i<ilim;i++)
      {
        MxGUID guid = (MxGUID)toRemove.get(i);
        myAuthorizations.remove(guid);
        setChanged();
      }//end for

    }//end synch

    // With no matches nothing was marked changed, so observers are not called.
    notifyObservers(this);

    DEBUG.exit( "deleteAuthorizationsForRole(MxObjectID)" );
  }// end deleteAuthorizationsForRole()

  /**
   * Return a vector of MxNodeAuthorization instances.
   *
   * @return vector of authorizations
   */
  public Vector getNodeAuthorizations()
  {
    DEBUG.enter( "getNodeAuthorizations()" );

    // The size is read before locking and only sets the initial capacity.
    Vector authVector = new Vector( myAuthorizations.size() );

    synchronized(myAuthorizations)
    {
      Enumeration eAuth = myAuthorizations.elements();
      while( eAuth.hasMoreElements() )
      {
        // Clones are returned, so callers may change them without touching the cache.
        authVector.addElement( ((MxNodeAuthorization)( eAuth.nextElement() )).clone()  );
      }
    }//end synchronized

    DEBUG.exit( "getNodeAuthorizations()" );
    return authVector;
  }//end getNodeAuthorizations()


  /**
   * Return a list of copies of all cached MxNodeAuthorizations.
   *
   * @return all node authorizations
   */
  public List listAuthorizations()
  {
    DEBUG.enter( "listAuthorizations()" );
    List authList = null;

    synchronized(myAuthorizations)
    {
      // Create the authorization array and get all authorizations
      authList = new ArrayList(myAuthorizations.size());
      Enumeration eAuth = myAuthorizations.elements();

      // Put the authorizations into the final list container.
      while( eAuth.hasMoreElements() )
      {
        // Clones are returned; order follows the Hashtable and is not fixed.
        authList.add(((MxNodeAuthorization)( eAuth.nextElement() )).clone());
      }// end while

    }//end synchronized

    DEBUG.exit( "listAuthorizations()" );
    return authList;
  }//end listAuthorizations()


  /**
   * List all Authorizations for a given node.
   *
   * @param nodeID the MxObjectID for the node
   *                in question.
   * @return List containing all authorizations associated
   *              with the node
   */
  public List listAuthorizationsForNode(
    MxObjectID nodeID
  )
  {
    DEBUG.enter( "listAuthorizationsForNode(MxObjectID)" );
    List authorizations = null;

    MxAssert.assertTrue( nodeID != null );

    synchronized( myAuthorizations )
    {
      authorizations = new ArrayList();

      // Loop through all the authorizations and then pick out only the one that
      // are required. Place them in a list that has to be returned.
      for ( Enumeration eAuth = myAuthorizations.elements();
            eAuth.hasMoreElements();
          )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eAuth.nextElement();

        // Check for matching nodes and if so add it to the final list.
        if ( nodeID.equals( auth.getNodeID() ) )
        {
          // Only clones leave the cache. An empty list means no authorizations for the node.
          authorizations.add(auth.clone());
        }

      }//end for loop
    }

    DEBUG.exit( "listAuthorizationsForNode(MxObjectID)" );
    return authorizations;
  }//end listAuthorizationsForNode()


  /**
   * List all Authorization for a given user. Essentially this method will return
   * all Authorizations for a given <i>User</i>.
   *
   * @param userID the MxObjectID for the user in question.
   * @return List containing all authorizations associated with the user.
   */
  public List listAuthorizationsForUser(
    MxObjectID userID
  )
  {
    DEBUG.enter( "listAuthorizationsForUser(MxObjectID)" );
    List authorizations = null;

    MxAssert.assertTrue( userID != null );

    synchronized(myAuthorizations)
    {
      authorizations = new ArrayList();

      // Loop through all authorizations and then pick out those which are required.
      // Place them in a list that is returned.
      for( Enumeration eAuth = myAuthorizations.elements();
           eAuth.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eAuth.nextElement();

        if ( userID.equals( auth.getUserID() ) )
        {
          // Only clones leave the cache. readAuthorization relies on this list.
          authorizations.add(auth.clone());

        }
      }

    }//end synch

    DEBUG.exit( "listAuthorizationsForUser(MxObjectID)" );
    return authorizations;

  }//end listAuthorizationsForUser()


  /**
   * List all Authorizations for a given role,
   * this method will essentially return all
   * authorizations for a given role.
   *
   * @param roleID the role's id.
   * @return List containing all authorization associated with the role.
   */
  public List listAuthorizationsForRole(
    MxObjectID roleID
  )
  {
    DEBUG.enter( "listAuthorizationsForRole(MxObjectID)" );
    List auths = null;

    MxAssert.assertTrue( roleID!=null );

    synchronized(myAuthorizations)
    {
      auths = new ArrayList();

      // Loop through all the authorizations and collect those that
      // relate to the given role.
      for( Enumeration eAuth = myAuthorizations.elements();
           eAuth.hasMoreElements();
         )
      {
        MxNodeAuthorization auth  = (MxNodeAuthorization)eAuth.nextElement();

        // Check for a matching role, and then add it to the final list.
        if ( roleID.equals( auth.getRoleID() ) )
        {
          auths.add(auth.clone());
        }

      }// end for loop
    }//end synchronized

    DEBUG.exit( "listAuthorizationsForRole(MxObjectID)" );
    return auths;
  }//end listAuthorizationsForRole()


  /**
   * List all Authorizations for a given user and node.
   * Essentially this method will collect all authorizations for
   * that user at that node.
   *
   * @param userID the user's id
   * @param nodeID the node's id
   * @return List containing all authorizations for the given user and node
   */
  public List listAuthorizationsForUserAndNode(
    MxObjectID userID,
    MxObjectID nodeID
  )
  {
    DEBUG.enter( "listAuthorizationsForUserAndNode(MxObjectID,MxObjectID)" );
    List auths = null;

    MxAssert.assertTrue( userID != null );
    MxAssert.assertTrue( nodeID != null );

    synchronized(myAuthorizations)
    {
      auths = new ArrayList();

      // Go through and pick out all authorizations that match the node and
      // the user provided.
      for( Enumeration eAuth = myAuthorizations.elements();
           eAuth.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eAuth.nextElement();

        if ( nodeID.equals( auth.getNodeID() ) &&
             userID.equals( auth.getUserID() )
           )
        {
          // Both the node and the user must match. The result is empty if either has no entries.
          auths.add(auth.clone());
        }

      }//end for
    }//end synchronized

    DEBUG.exit( "listAuthorizationsForUserAndNode(MxObjectID,MxObjectID)" );
    return auths;
  }//end listAuthorizationsForUserAndNode()


  /**
   * List all Authorizations for a given role
   * and node, this method will collect all
   * authorizations for that role at that node.
   *
   * @param roleID the role's id.
   * @param nodeID the node's id.
   * @return List containing all authorizations for the given role and node.
   */
  public List listAuthorizationsForRoleAndNode(
    MxObjectID roleID,
    MxObjectID nodeID
  )
  {
    DEBUG.enter( "listAuthorizationsForRoleAndNode(MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( roleID != null );
    MxAssert.assertTrue( nodeID != null );

    List auths = null;

    synchronized(myAuthorizations)
    {
      auths = new ArrayList();

      // Loop through all the authorizations and collect those that
      // relate to the given role and node.
      for( Enumeration eAuth = myAuthorizations.elements();
           eAuth.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eAuth.nextElement();

        // Check for equivalence with the given node and role
        // and create a list of those authorizations.
        if ( nodeID.equals( auth.getNodeID() ) &&
              roleID.equals( auth.getRoleID() )
           )
        {
          auths.add( auth.clone() );
        }

      }//end for

    }//end synchronized

    DEBUG.exit( "listAuthorizationsForRoleAndNode(MxObjectID,MxObjectID)" );
    return auths;
  }// end listAuthorizationsForRoleAndNode()


  /**
   * List all Authorizations for a given user
   * and role, this method will collect all
   * authorizations for that user with the given role.
   *
   * @param userID the user's id
   * @param roleID the role's id
   * @return List containing all authorizations for the given user and role
   */
  public List listAuthorizationsForUserAndRole(
    MxObjectID userID,
    MxObjectID roleID
  )
  {
    DEBUG.enter( "listAuthorizationsForUserAndRole(MxObjectID,MxObjectID)" );

    MxAssert.assertTrue( userID!=null );
    MxAssert.assertTrue( roleID!=null );

    List auths = null;

    synchronized(myAuthorizations)
    {
      auths = new ArrayList();

      // Loop through all the authorizations looking for a match on the given user and role.
      // Create the list of all authorizations that match the given user and role.
      for( Enumeration eAuth = myAuthorizations.elements();
           eAuth.hasMoreElements();
         )
      {
        MxNodeAuthorization auth = (MxNodeAuthorization)eAuth.nextElement();

        // Check for equivalence and if so add it to the return list.
        if ( userID.equals( auth.getUserID() ) &&
             roleID.equals( auth.getRoleID() )
           )
        {
          auths.add(auth.clone());
        }
      }

    }//end synchronized

    DEBUG.exit( "listAuthorizationsForUserAndRole(MxObjectID,MxObjectID)" );
    return auths;
  }// end listAuthorizationsForUserAndRole()


  /**
   * Return true if the given authorization is equivalent to one
   * of our current authorizations.
   *
   * @param auth a MxNodeAuthorization instance.
   */
  public boolean isDuplicate( MxNodeAuthorization auth )
  {
    // Matches on user, role and node IDs, not GUID. An authorization already in the cache
    // therefore counts as its own duplicate.
    DEBUG.enter( "isDuplicate(MxNodeAuthorization)" );

    boolean result = false;

    // Check against our existing set of authorizations.
    Enumeration eAuthorizations = myAuthorizations.elements();
    while ( eAuthorizations.hasMoreElements() )
    {
      MxNodeAuthorization myAuth =
        (MxNodeAuthorization)eAuthorizations.nextElement();

      // A null argument does not match, because equals returns false for null.
      if ( myAuth.isEquivalent( auth ) )
      {
        // Its a duplicate, stop looking.
        result = true;
        break;
      }//end if

    }//end while

    DEBUG.exit( "isDuplicate(MxNodeAuthorization)" );

    return result;
  }// end isDuplicate()

}//end class MxNodeAuthorizationCache
