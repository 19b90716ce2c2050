package com.hp.mx.securitymanager;

import com.hp.mx.event.MxEventType_t;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupManager;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxDuplicateObjectException;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.repositorymanager.MxPersistentDataManager;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Owns the in-memory node and node-group authorization caches, keeps them in step with the
 * persistent repository, and answers user, role and node queries through a derived query engine
 * that observes both caches. Each cache object is also the lock for every change made to it.
 */
public class MxSecurityManager extends MxObjectManager {

  private static final String TRACER_NAME = "MxSecurityManager";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
  private static MxSecurityManager ourSecurityManager = null;
  private MxAuthInfoQueryEngine myDerivedAuthInfoQueryEngine;
  private MxNodeAuthorizationCache myNodeAuthorizationCache;
  private MxNodeGroupAuthorizationCache myNodeGroupAuthorizationCache;
  private MxUserManager myUserMgr;
  private MxRoleManager myRoleMgr;
  private MxNodeManager myNodeMgr;
  private MxNodeGroupManager myNodeGroupMgr;

  /**
   * Private so that instances are obtained only through getDefaultManager.
   */
  private MxSecurityManager() throws MxObjectPersistenceException {

    // The query engine must exist before initializeCache runs, because that step registers it as
    // an observer of both caches.
    myDerivedAuthInfoQueryEngine = new MxAuthInfoQueryEngine();
    // The managers must be set before initializeCache. Loading validates every stored
    // authorization against them, and the node-group cache is built with myNodeGroupMgr.
    myUserMgr = MxUserManager.getDefaultManager();
    myRoleMgr = MxRoleManager.getDefaultManager();
    myNodeMgr = MxNodeManager.getDefaultManager();
    myNodeGroupMgr = MxNodeGroupManager.getDefaultManager();

    initializeCache();
  }

  /**
   * Static factory method
   * @return the MxSecurityManager.
   * @throws MxObjectPersistenceException
   */
  public static synchronized MxSecurityManager getDefaultManager() throws MxObjectPersistenceException {
    DEBUG.enter("getDefaultManager()");

    // Synchronized lazy creation, so concurrent first calls build only one instance.
    if ( null == ourSecurityManager ) {

      try {
        ourSecurityManager = new MxSecurityManager();
      } catch ( MxObjectPersistenceException e ) {
        // The field stays null after a failed construction, so a later call retries it.
        ourSecurityManager = null;
        DEBUG.exception(e);
        DEBUG.exit("getDefaultManager()");
        throw e;
      }
    }

    DEBUG.exit("getDefaultManager()");
    return ourSecurityManager;
  }


  /**
   * Check if a tool may be started by the user specified in the tool.
   * The user name is specified in the tool object.
   * The master role is always added to the roles enabled for the tool, and roles
   * that are disabled are discarded. At least one enabled role must remain.
   * The user is then checked against the tool's targets with the remaining roles.
   * @param runnableTool the MxRunnableTool object to check.
   * @return true if the tool is runable, false otherwise.
   * @throws MxInvalidUserException if the user name in the runnable tool is not valid.
   * @throws MxUnauthorizedUserException if the user is not authorized for the role in all the targets.
   * @throws MxUndefinedUserException if the user is not defined.
   */
  public boolean isToolRunnable(MxRunnableTool runnableTool)
  throws MxInvalidUserException, MxUnauthorizedUserException, MxUndefinedUserException {
    DEBUG.enter("isToolRunnable(MxRunnableTool)");

    // The master role is automatically added to the tool's enabled roles.

    MxObjectID masterRoleID = MxRoleManager.getMasterRoleID();

    // The master role is always considered, even when the tool does not list it. It is added only
    // when absent, so it never appears twice.
    List enabledRoleIDList = runnableTool.getTool().getEnabledRoles();
    if( ! enabledRoleIDList.contains(masterRoleID) ) {
      enabledRoleIDList.add(masterRoleID);
    }


    // Keep only the roles of the tool that are enabled

    int count = enabledRoleIDList.size();
    // Sized for the case where every listed role turns out to be enabled.
    List roleGUIDList = new ArrayList(count);

    DEBUG.log("Tool has " + count + " roles enabled.");

    for(int i=0 ; i < count; i++) {

      MxObjectID roleID = (MxObjectID) enabledRoleIDList.get(i);

      // A null ID is only logged here; it is still passed to read below.
      if(roleID!=null) {
        DEBUG.log("Role name: " + roleID.logString() );
      } else {
        DEBUG.log("Role ID is null.");
      }

      try {
        // Undefined roles and disabled roles are both left out. Only the GUIDs of defined, enabled
        // roles reach the query engine.
        MxRole role = myRoleMgr.read(roleID);
        if(role.getIsEnabled()) {
          roleGUIDList.add(roleID.getGUID());
        }
      } catch(MxUndefinedRoleException e) {
        // Not a valid role; skip it.
      }
    }

    // At least one role must survive the filter. If every listed role, including the master role,
    // is disabled or undefined, this assertion fails.
    MxAssert.assertTrue(roleGUIDList.size() != 0);

    // find all the targets user has permission to run the tool on
    MxUserName toolUserName = runnableTool.getToolUserName();
    MxAssert.assertTrue(null != toolUserName);

    DEBUG.log("Tool User Name is "+toolUserName);

    List targetList = runnableTool.getTargets();
    int targetSize = targetList.size();
    DEBUG.log("Target count is "+targetSize);

    // The query engine works on target names, so each target ID is reduced to its object name. The
    // order follows getTargets.
    List targetNameList = new ArrayList(targetList.size());

    for ( Iterator iter = targetList.iterator(); iter.hasNext() ; ) {

      MxObjectID target = (MxObjectID)iter.next();
      targetNameList.add(target.getObjectName());

    }


    boolean result = myDerivedAuthInfoQueryEngine.isUserAuthorized(toolUserName,targetNameList,roleGUIDList);

    DEBUG.exit("isToolRunnable(MxRunnableTool)");
    return result;
  }


  /**
   * Return a read-only List of the GUIDs of the MxRoles assigned to the user specified
   * by the user ID.
   * There are no ordering guarantees on the returned roles.
   * The returned information is accurate at the time of the call only. It may change
   * between successive calls due to deletions, authorization creation, etc.
   *
   * @param userID the ID of the MxUser whose roles are being retrieved.
   * @return a list of all the roles assigned to the user, or an empty list if the user is unknown.
   */

  public List listRoleGUIDsForUser(MxObjectID userID) {
    DEBUG.enter("listRoleGUIDsForUser(MxObjectID)");
    MxAssert.assertTrue(null != userID);

    MxUserName userName = null;

    try {
      // The query engine is keyed by user name, so the ID is resolved to a name first. An unknown
      // user gives a new empty list rather than an exception.
      userName = (MxUserName)myUserMgr.resolveObjectID(userID).getObjectName();
    } catch(MxUndefinedObjectException e) {
      DEBUG.exception(e);
      DEBUG.exit("listRoleGUIDsForUser(MxObjectID)");
      return new ArrayList();
    }

    DEBUG.log("User is: " + userName.toString());

    List result = myDerivedAuthInfoQueryEngine.listRoleGUIDs(userName);

    DEBUG.exit("listRoleGUIDsForUser(MxObjectID)");
    return result;

  }


  /**
   * Return a read-only List containing the role names of all the roles
   * assigned to the user specified by the user ID.
   * There are no ordering guarantees on the returned roles.
   * @param userID the ID of the MxUser whose roles are being retrieved.
   * @return a list of all the role names assigned to the user.
   */

  public List listRoleNamesForUser(MxObjectID userID) {
    DEBUG.enter("listRoleNamesForUser(MxObjectID)");

    // The result is empty when the user is unknown. Each GUID is mapped to the role name
    // registered with MxObjectManager, keeping the order of the GUID list.
    List GUIDList = this.listRoleGUIDsForUser(userID);
    List result = new ArrayList(GUIDList.size());

    for(int i=0 ; i < GUIDList.size(); i++) {
      result.add( (MxRoleName)MxObjectManager.getObjectName((MxGUID)GUIDList.get(i)) );
    }

    DEBUG.exit("listRoleNamesForUser(MxObjectID)");
    return result;
  }


  /**
   * Return a read-only List of MxObjectIDs for all the MxRoles that are
   * currently assigned to the user specified in the MxUserID.
   * @param userID MxUserID for which the role IDs are to be return.
   * @return a List of all the role IDs assigned to the user.
   */

  public List listRoleIDsForUser(MxObjectID userID) {
    DEBUG.enter("listRoleIDsForUser(MxObjectID)");

    // Empty when the user is unknown. Each GUID is mapped to its registered role ID, in the same
    // order.
    List GUIDList = this.listRoleGUIDsForUser(userID);
    List result = new ArrayList(GUIDList.size());

    for(int i=0 ; i < GUIDList.size(); i++) {
      result.add( MxRoleManager.getObjectID((MxGUID)GUIDList.get(i)) );
    }

    DEBUG.exit("listRoleIDsForUser(MxObjectID)");
    return result;
  }


  /**
   * Return a read-only List of the GUIDs of all the roles assigned to the user
   * while on the specified node.
   * There are no ordering guarantees on the roles in the returned list.
   * @param userID the ID of the MxUser whose roles are being retrieved.
   * @param nodeID the MxNodeID for the node on which the user will operate.
   * @return a list of all the roles available to the user while on the specified node.
   */

  public List listRoleGUIDsForUserByNode(MxObjectID userID, MxObjectID nodeID) {
    DEBUG.enter("listRoleGUIDsForUserByNode(MxObjectID,MxObjectID)");
    MxAssert.assertTrue(null != userID);
    MxAssert.assertTrue(null != nodeID);

    MxUserName userName = null;
    MxNodeName nodeName = null;

    // The node is resolved only after the user succeeds. If either one is unknown, the result is
    // an empty list.
    try {
      userName = (MxUserName)myUserMgr.resolveObjectID(userID).getObjectName();
      nodeName = (MxNodeName)myNodeMgr.resolveObjectID(nodeID).getObjectName();
    } catch(MxUndefinedObjectException e) {
      DEBUG.exception(e);
      DEBUG.exit("listRoleGUIDsForUserByNode(MxObjectID,MxObjectID)");
      return new ArrayList();
    }

    DEBUG.log("User is: " + userName.toString());
    DEBUG.log("Node is: " + nodeName.toString());

    List result = myDerivedAuthInfoQueryEngine.listRoleGUIDsByNode(userName, nodeName);

    DEBUG.exit("listRoleGUIDsForUserByNode(MxObjectID,MxObjectID)");
    return result;

  }


  /**
   * Return a read-only List of all the role names assigned to the user
   * while on the specified node.
   * There are no ordering guarantees on the roles in the returned list.
   * @param userID the MxObjectID of the MxUser whose roles are being retrieved.
   * @param nodeID the MxObjectID for the node on which the user will operate.
   * @return a list of all the role names available to the user while on the specified node.
   */

  public List listRoleNamesForUserByNode(MxObjectID userID, MxObjectID nodeID) {
    DEBUG.enter("listRoleNamesForUserByNode(MxObjectID,MxObjectID)");

    // Empty when the user or the node is unknown. Otherwise each GUID becomes its registered role
    // name.
    List GUIDList = this.listRoleGUIDsForUserByNode(userID,nodeID);
    List result = new ArrayList(GUIDList.size());

    for(int i=0 ; i < GUIDList.size(); i++) {
      result.add( (MxRoleName)MxObjectManager.getObjectName((MxGUID)GUIDList.get(i)) );
    }

    DEBUG.exit("listRoleNamesForUserByNode(MxObjectID,MxObjectID)");
    return result;
  }


  /**
   * Return a read-only List of all the role IDs assigned to the user specified in
   * the userID while on the specified node.
   * There are no ordering guarantees on the roles in the returned list.
   * @param userID the MxObjectID of the MxUser whose roles are being retrieved.
   * @param nodeID the MxNodeID for the node on which the user will operate.
   * @return a list of all the role IDs available to the user while on the specified node.
   */

  public List listRoleIDsForUserByNode(MxObjectID userID, MxObjectID nodeID) {
    DEBUG.enter("listRoleIDsForUserByNode(MxObjectID,MxObjectID)");

    // Empty when the user or the node is unknown. Otherwise each GUID becomes its registered role
    // ID.
    List GUIDList = this.listRoleGUIDsForUserByNode(userID,nodeID);
    List result = new ArrayList(GUIDList.size());

    for(int i=0 ; i < GUIDList.size(); i++) {
      result.add( MxRoleManager.getObjectID((MxGUID)GUIDList.get(i)) );
    }

    DEBUG.exit("listRoleIDsForUserByNode(MxObjectID,MxObjectID)");
    return result;
  }


  /**
   * Return a read-only List of the MxNodeNames that the user may perform some operation on.
   * There are no ordering guarantees on the returned MxNodeNames.
   * The returned information is accurate at the time of the call only. It may change
   * between successive calls due to deletions, authorization creation, etc.
   * @param userID the MxObjectID of the MxUser  whose node is being retrieved.
   * @return a list of all the node names that the user can 
   * perform an operation on.
   */

  public List listNodeNamesForUser(MxObjectID userID) {
    DEBUG.enter("listNodeNamesForUser(MxObjectID)");
    MxAssert.assertTrue(userID != null);

    MxUserName userName = null;
    try {
      // An unknown user yields an empty list instead of an exception.
      userName = (MxUserName)myUserMgr.resolveObjectID(userID).getObjectName();
    } catch (MxUndefinedObjectException e) {
      DEBUG.exception(e);
      DEBUG.exit("listNodeNamesForUser(MxObjectID)");
      return new ArrayList();
    }

    List result = myDerivedAuthInfoQueryEngine.listNodeNames(userName);

    DEBUG.exit("listNodeNamesForUser(MxObjectID)");
    return result;
  }


  /**
   * Return a read-only List of the MxNodeNames that the user may perform the given role on.
   * There are no ordering guarantees on the returned MxNodeNames.
   * The returned information is accurate at the time of the call only. It may change
   * between successive calls due to deletions, authorization creation, etc.
   * @param userID the MxObjectID of the MxUser whose node is being retrieved.
   * @param roleID the MxObjectID of the role which must be available for the specified node.
   * @return a list of all the node names that the user can perform
   * the role on.
   */

  public List listNodeNamesForUserByRole(MxObjectID userID, MxObjectID roleID) {
    DEBUG.enter("listNodeNamesForUserByRole(MxObjectID,MxObjectID)");
    MxAssert.assertTrue(null != userID);
    MxAssert.assertTrue(null != roleID);

    MxUserName userName = null;
    MxGUID roleGUID = null;

    try {
      userName = (MxUserName)myUserMgr.resolveObjectID(userID).getObjectName();
      // The role is reduced to its GUID because the query engine indexes roles by GUID. An unknown
      // user or role gives an empty list.
      roleGUID = myRoleMgr.resolveObjectID(roleID).getGUID();
    } catch (MxUndefinedObjectException e) {
      DEBUG.exception(e);
      DEBUG.exit("listNodeNamesForUserByRole(MxObjectID,MxObjectID)");
      return new ArrayList();
    }

    List result = myDerivedAuthInfoQueryEngine.listNodeNamesForRole(userName,roleGUID);

    DEBUG.exit("listNodeNamesForUserByRole(MxObjectID,MxObjectID)");
    return result;
  }

  //
  // Authorization Management
  //

  /**
   * Get authorizations that refer to this user.
   * !!!Caution!!! - this method returns an internal data structure - do not modify!
   * @param userID MxObjectID to search for
   * @return a list of MxAuthorizations that reference the given user
   */
  public List readNodeAuthorizationsForUser(MxObjectID userID) {
    DEBUG.enter("readNodeAuthorizationsForUser(MxObjectID)");
    // updateAuthorizationObjects rewrites the ID fields of the listed authorizations in place,
    // then returns that same list.
    List result = updateAuthorizationObjects(myNodeAuthorizationCache.listAuthorizationsForUser(userID));
    DEBUG.exit("readNodeAuthorizationsForUser(MxObjectID)");
    return (result);
  }

  /**
   * Get authorizations that refer to this role.
   * !!!Caution!!! - this method returns an internal data structure - do not modify!
   * @param roleID reference to role to search for
   * @return a list of MxAuthorizations that reference the given role
   */
  public List readNodeAuthorizationsForRole(MxObjectID roleID) {
    DEBUG.enter("readNodeAuthorizationsForRole(MxObjectID)");
    List result = updateAuthorizationObjects(myNodeAuthorizationCache.listAuthorizationsForRole(roleID));
    DEBUG.exit("readNodeAuthorizationsForRole(MxObjectID)");
    return (result);
  }


  /**
   * !!!  Caution  !!!
   * This method returns an internal data structure - do not modify!
   * Retrieve all authorizations for the given reference.
   * @param nodeID - reference to node to search for
   * @return a List of authorizations referenceing the given node.
   */
  public List readNodeAuthorizationsForNode( MxObjectID nodeID ) {
    DEBUG.enter("readAuthorizationsForNode( MxObjectID )");

    List result = updateAuthorizationObjects(myNodeAuthorizationCache.listAuthorizationsForNode(nodeID));

    DEBUG.exit("readAuthorizationsForNode( MxObjectID )");
    return result;
  }


  /**
   * !!!  Caution  !!!
   * This method returns an internal data structure - do not modify!
   * Retrieve all node group authorizations for the given reference.
   * @param userID - reference to user to search for
   * @return a List of authorizations referenceing the given user.
   */
  public List readNodeGroupAuthorizationsForUser(MxObjectID userID) {
    DEBUG.enter("readNodeGroupAuthorizationsForUser( MxObjectID )");

    List result = updateAuthorizationObjects(myNodeGroupAuthorizationCache.listAuthorizationsForUser(userID));

    DEBUG.exit("readNodeGroupAuthorizationsForUser( MxObjectID )");
    return result;
  }


  /**
   * !!!  Caution  !!!
   * This method returns an internal data structure - do not modify!
   * Retrieve all node group authorizations for the given reference.
   * @param roleID - reference to role to search for
   * @return a List of authorizations referenceing the given role.
   */
  public List readNodeGroupAuthorizationsForRole(MxObjectID roleID) {
    DEBUG.enter("readNodeGroupAuthorizationsForRole( MxObjectID )");

    List result = updateAuthorizationObjects(myNodeGroupAuthorizationCache.listAuthorizationsForRole(roleID));

    DEBUG.exit("readNodeGroupAuthorizationsForRole( MxObjectID )");
    return result;
  }


  /**
   * !!!  Caution  !!!
   * This method returns an internal data structure - do not modify!
   * Retrieve all node group authorizations for the given reference.
   * @param nodeGroupID - reference to node group to search for
   * @return a List of authorizations referenceing the given node group.
   */
  public List readNodeGroupAuthorizationsForNodeGroup(MxObjectID nodeGroupID) {
    DEBUG.enter("readNodeGroupAuthorizations( MxObjectID )");

    List result = updateAuthorizationObjects(myNodeGroupAuthorizationCache.listAuthorizationsForNodeGroup(nodeGroupID));

    DEBUG.exit("readNodeGroupAuthorizations( MxObjectID )");
    return result;
  }


  /**
   * Add a new authorization.
   * @param authorization the MxNodeAuthorization to be added.
   * @throws MxUndefinedUserException if the user in the authorization is not valid.
   * @throws MxUndefinedRoleException if the role in the authorization is not valid.
   * @throws MxObjectPersistenceException if the authorization cannot be added.
   */
  public void addAuthorization( MxNodeAuthorization authorization )
    throws MxUndefinedUserException,
           MxUndefinedRoleException,
           MxUndefinedNodeException,
           MxObjectPersistenceException
  {
    DEBUG.enter("addAuthorization( MxNodeAuthorization )");
    // The cache lock is held across validation, the duplicate check, the repository write and the
    // cache insert. This keeps two identical concurrent adds from both passing the duplicate
    // check.
    synchronized(myNodeAuthorizationCache) {

      // Both times get the same millisecond value. They are set on the caller's object even when
      // it is later found to be a duplicate and is not stored.
      long createdTime = System.currentTimeMillis();
      authorization.setCreatedTime(createdTime);
      authorization.setModifiedTime(createdTime);

      //Validate user, role, and nodes in the authorization.
      validateNodeAuthorization(authorization);

      // The validation above replaced the user, role and node IDs with the managers' resolved IDs,
      // so the duplicate check compares resolved IDs. An undefined reference throws before
      // anything is written. A duplicate is ignored silently: it gets no GUID, no write and no
      // event.
      if( ! myNodeAuthorizationCache.isDuplicate(authorization) ) {

        // Create a new object ID
        authorization.setGUID( MxGUID.getNewInstance() );

        // With the debug repository disabled, the authorization goes into the cache only.
        if ( MxObjectManager.isDebugRepositoryDisabled() == false) {

          try{
            // The repository is written first. If that write fails, the cache and its listeners
            // are never touched.
            myRepository.addObject( authorization );
            DEBUG.log("Persisted authorization.");
          } catch( MxDuplicateObjectException e ) {

            // If the repository reports a duplicate, the method returns quietly. Nothing is added
            // to the cache and no event is sent.
            DEBUG.exit("addAuthorization( MxNodeAuthorization )");
            return;

          } catch( MxPersistentDataException e  ) {
            // Error code 3 is passed for a failed add. The message names the authorization.
            MxAuthorizationPersistenceException persistenceException =
            new MxAuthorizationPersistenceException(
              e,3,
              authorization.getNameString());

            DEBUG.exception(persistenceException);
            DEBUG.exit("addAuthorization( MxNodeAuthorization )");
            throw persistenceException;
          }

        } // isDebugRepositoryDisabled()

        // The cache insert and the added event happen only after a successful write, so listeners
        // never hear of an authorization that failed to persist.
        myNodeAuthorizationCache.addAuthorization(authorization);

        this.dispatchEvent(MxEventType_t.Values.OBJECT_ADDED_EVENT,authorization);

      }
    }
    DEBUG.exit("addAuthorization( MxNodeAuthorization )");
  }


  /**
   * Add a new node group authorization.
   * @param authorization the MxNodeGroupAuthorization to be added.
   * @throws MxUndefinedUserException if the user in the authorization is not valid.
   * @throws MxUndefinedRoleException if the role in the authorization is not valid.
   * @throws MxObjectPersistenceException if the authorization cannot be added.
   */
  public void addAuthorization( MxNodeGroupAuthorization authorization )
    throws MxUndefinedUserException,
           MxUndefinedRoleException,
           MxUndefinedNodeGroupException,
           MxObjectPersistenceException
  {
    DEBUG.enter("addAuthorization( MxNodeGroupAuthorization )");
    // Same steps and locking as the node form, applied to the node-group cache.
    synchronized(myNodeGroupAuthorizationCache) {

      long createdTime = System.currentTimeMillis();
      authorization.setCreatedTime(createdTime);
      authorization.setModifiedTime(createdTime);

      //Validate user, role, and node group in the authorization.
      validateNodeGroupAuthorization(authorization);

      if( ! myNodeGroupAuthorizationCache.isDuplicate(authorization) ) {

        // Create a new object ID
        authorization.setGUID( MxGUID.getNewInstance() );

        if ( MxObjectManager.isDebugRepositoryDisabled() == false) {

          try{
            myRepository.addObject( authorization );
            DEBUG.log("Persisted authorization.");
          } catch( MxDuplicateObjectException e ) {
            DEBUG.exit("addAuthorization( MxNodeGroupAuthorization )");
            return;
          } catch( MxPersistentDataException e  ) {
            MxAuthorizationPersistenceException persistenceException =
            new MxAuthorizationPersistenceException(
              e,3,
              authorization.getNameString());

              DEBUG.exception(persistenceException);
              DEBUG.exit("addAuthorization( MxNodeGroupAuthorization )");
              throw persistenceException;
          }

        } // isDebugRepositoryDisabled()

        myNodeGroupAuthorizationCache.addAuthorization(authorization);

        this.dispatchEvent(MxEventType_t.Values.OBJECT_ADDED_EVENT,authorization);

      }
    }

    DEBUG.exit("addAuthorization( MxNodeGroupAuthorization )");
  }


  /**
   * Retrieve an authorization from the cache by ID.
   * Note: This getter does not require an authorization object and may be used to
   * retrieve either a node authorization or a node group authorization.
   * @param mxGUID the GUID of the authorization object.
   * @return the authorization specified by the GUID.
   */
  public MxAuthorization getAuthorization(MxGUID mxGUID) {
    DEBUG.enter("getAuthorization(MxGUID)");
    // The node cache is searched first. The node-group cache is consulted only when the GUID is
    // not found there. The result is null if neither cache holds the GUID.
    MxAuthorization result =  myNodeAuthorizationCache.getAuthorization(mxGUID);

    if(null == result) {
      result =  myNodeGroupAuthorizationCache.getAuthorization(mxGUID);
    }
    DEBUG.exit("getAuthorization(MxGUID)");
    return result;
  }



  /**
   * Delete the specified authorization (if it exists) from the repository and remove it
   * from the cache.  Once an authorization is deleted, the nodes that are a part of the
   * authorization are no longer accessible by the user if there are no other authorizations
   * for the nodes.
   * @param auth authorization to delete.
   * @throws MxAuthorizationPersistenceException if the authorization is not removed from the
   * repository.
   */
  public void deleteAuthorization(MxNodeAuthorization auth)
    throws MxAuthorizationPersistenceException,
           MxUndefinedRoleException,
           MxInvalidUserException,
           MxUndefinedUserException,
           MxUndefinedNodeException {

    DEBUG.enter("deleteAuthorization( MxNodeAuthorization )");
    synchronized(myNodeAuthorizationCache) {

      // Validation rewrites the argument's IDs. The cached entry is then found by its user, role
      // and node triple, not by GUID, so the argument's own GUID plays no part.
      try {
        // Validate the authorization
        this.validateNodeAuthorization(auth);

        // Look in cache for same authorization
        MxNodeAuthorization duplicate = myNodeAuthorizationCache.readAuthorization(auth.getUserID(),auth.getRoleID(),auth.getNodeID());

        // Delete the authorization if it exists in the cache.
        if(null != duplicate) {
          // Delete from the Repository First
          if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
            // The cached instance is deleted, not the argument. The repository goes first, so a
            // failure there leaves the cache and listeners unchanged.
            try {
              myRepository.deleteObject(duplicate);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; the cache entry is still removed below.
            }
            DEBUG.log("Authorization removed from repository.");
          }

          // remove locally
          myNodeAuthorizationCache.deleteAuthorization(duplicate);
          this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,duplicate);
        }
      } catch( MxPersistentDataException e) {
        // only cause an error if the exception is not a 'missing object' exception
        if( e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException == false ) {
          // Any persistence error other than a missing object becomes error code 5. A
          // missing-object error from the repository delete is handled above, so the cache
          // removal and event still happen in that case.
          MxAuthorizationPersistenceException persistenceException =
            new MxAuthorizationPersistenceException(
              e,
              5,
              auth.getNameString()
          );
          DEBUG.exception(persistenceException);
          DEBUG.exit("deleteAuthorization( MxNodeAuthorization )");
          throw persistenceException;
        }
      }
    }
    DEBUG.exit("deleteAuthorization( MxNodeAuthorization )");
  }


  /**
   * Delete the specified node group authorization (if it exists) from the repository and remove it
   * from the cache.  Once an authorization is deleted, the node groups that are a part of the
   * authorization are no longer accessible by the user if there are no other authorizations
   * for the node groups.
   * @param auth authorization to delete.
   * @throws MxAuthorizationPersistenceException if the authorization is not removed from the
   * repository.
   */
  public void deleteAuthorization(MxNodeGroupAuthorization auth)
  throws MxAuthorizationPersistenceException,
         MxUndefinedRoleException,
         MxInvalidUserException,
         MxUndefinedUserException,
         MxUndefinedNodeGroupException {

    DEBUG.enter("deleteAuthorization( MxNodeGroupAuthorization )");
    synchronized(myNodeGroupAuthorizationCache) {

      // Same steps as the node form. The entry is matched by user, role and node group.
      try {
        // Validate the authorization
        this.validateNodeGroupAuthorization(auth);

        // Look in cache for same authorization
        MxNodeGroupAuthorization duplicate = myNodeGroupAuthorizationCache.readAuthorization(auth.getUserID(),auth.getRoleID(),auth.getNodeGroupID());

        // Delete the authorization if it exists in the cache.
        if(null != duplicate) {
          // Delete from the Repository First
          if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
            try {
              myRepository.deleteObject(duplicate);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; the cache entry is still removed below.
            }
            DEBUG.log("Authorization removed from repository.");
          }

          // remove locally
          myNodeGroupAuthorizationCache.deleteAuthorization(duplicate);
          this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,duplicate);
          DEBUG.log("Authorization removed from cache.");
        }
      } catch( MxPersistentDataException e) {
        // only cause an error if the exception is not a 'missing object' exception
        if( true != e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException ) {
          // Error code 5 covers a failed delete. A missing-object error from the repository
          // delete is handled above, so the cache removal and event still happen in that case.
          MxAuthorizationPersistenceException persistenceException =
            new MxAuthorizationPersistenceException(
              e,
              5,
              auth.getNameString()
          );
          DEBUG.exception(persistenceException);
          DEBUG.exit("deleteAuthorization( MxNodeGroupAuthorization )");
          throw persistenceException;
        }
      }
    }
    DEBUG.exit("deleteAuthorization( MxNodeGroupAuthorization )");
  }


  /**
   * This method deletes all authorizations that reference the given MxNode
   * id.  Both the repository copy and the cache copy are removed.
   * @param nodeID the ID of the MxNode whose authorizations are being deleted
   */
  public void deleteAuthorizationsForNode(MxObjectID nodeID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteAuthorizationsForNode( MxObjectID )");

    MxNodeAuthorization auth = null;
    MxNode node;

    // An unknown node returns without error. Reading the node gives the manager's own object ID,
    // which is used for the cache lookup.
    try {
      node = myNodeMgr.read(nodeID);
    }
    catch( MxUndefinedNodeException e ) {
      // Unknown node; no authorizations to delete.
        DEBUG.exit("deleteAuthorizationsForNode( MxObjectID )");
        return;
    }

    synchronized(myNodeAuthorizationCache) {

      // With the debug repository disabled, only the cache is cleared and no removal events are
      // sent.
      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        // Entries are deleted from the repository one at a time. Each removal event is sent right
        // after its delete, before the cache is cleared.
        List authsToDelete = myNodeAuthorizationCache.listAuthorizationsForNode( node.getObjectID() );
        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeAuthorization) iter.next();
            DEBUG.log("Remove MxNodeAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);
          }
        }
        catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( true != e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException ) {
            // auth is declared outside the loop so this message names the authorization whose
            // delete failed. A missing-object error is handled inside the loop, which goes on to
            // the next authorization before the cache is cleared for the node.
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteAuthorizationsForNode( MxObjectID )");
            throw persistenceException;
          }
        }
      } // isDebugRepositoryDisabled()

      // The cache is only updated once the repository deletions have succeeded.

      myNodeAuthorizationCache.deleteAuthorizationsForNode(node.getObjectID());
      DEBUG.log("Authorizations removed from cache.");

    } // synchronized(myNodeAuthorizationCache)

    DEBUG.exit("deleteAuthorizationsForNode( MxObjectID )");
  }


  /**
   * This method deletes all authorizations that reference the given MxNodeGroup
   * id.  Both the repository copy and the cache copy are removed.
   * @param nodeGroupID the ID of the MxNodeGroup whose authorizations are being deleted
   */
  public void deleteAuthorizationsForNodeGroup(MxObjectID nodeGroupID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteAuthorizationsForNodeGroup( MxObjectID )");

    MxNodeGroupAuthorization auth = null;
    MxNodeGroup nodeGroup;

    try {
      // An unknown node group returns without error. Reading the group gives the manager's own
      // object ID, which is used for the cache lookup.
      nodeGroup = myNodeGroupMgr.read(nodeGroupID);
    }
    catch( MxUndefinedNodeGroupException e ) {
      // Unknown node group; no authorizations to delete.
        DEBUG.exit("deleteAuthorizationsForNodeGroup( MxObjectID )");
        return;
    }

    synchronized(myNodeGroupAuthorizationCache) {

      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        // Same one-at-a-time repository delete and per-item event as the node form. The cache is
        // cleared only after the loop.
        List authsToDelete = myNodeGroupAuthorizationCache.listAuthorizationsForNodeGroup( nodeGroup.getObjectID() );
        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeGroupAuthorization) iter.next();
            DEBUG.log("Remove MxNodeGroupAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);
          }
        }
        catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( true != e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException ) {
            // A missing-object error is handled inside the loop, which goes on to the next
            // authorization before the cache is cleared for the whole node group.
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteAuthorizationsForNodeGroup( MxObjectID )");
            throw persistenceException;
          }
        }
      } // isDebugRepositoryDisabled()

      // The cache is only updated once the repository deletions have succeeded.

      myNodeGroupAuthorizationCache.deleteAuthorizationsForNodeGroup(nodeGroup.getObjectID());
      DEBUG.log("Authorizations removed from cache.");

    } // synchronized(myNodeGroupAuthorizationCache)

    DEBUG.exit("deleteAuthorizationsForNodeGroup( MxObjectID )");
  }



  /**
   * This method deletes all authorizations that reference the given MxUser
   * id.  Both the repository copy and the cache copy are removed.
   * @param userID the ID of the MxUser whose authorizations are being deleted
   */
  public void deleteAuthorizationsForUser(MxObjectID userID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteAuthorizationsForUser( MxObjectID )");

    // If the user is not found there is nothing to delete.
    MxUser user;
    try {
      // The user is read first, so a missing user is a no-op and the caches are searched with the
      // manager's ID.
      user = myUserMgr.read(userID);
    }
    catch( MxUndefinedUserException e ) {
      DEBUG.exit("deleteAuthorizationsForUser( MxObjectID )");
      return;  //No authorizations to delete.
    }

    // Node authorizations are removed before node-group ones. If the first step throws, the second
    // never runs.
    deleteNodeAuthorizationsForUser(user.getObjectID());
    deleteNodeGroupAuthorizationsForUser(user.getObjectID());

    DEBUG.exit("deleteAuthorizationsForUser( MxObjectID )");

  }


  /**
   * This method deletes all authorizations that reference the given MxRole
   * id.  Both the repository copy and the cache copy are removed.
   * @param roleID the ID of the MxRole whose authorizations are being deleted
   * @throws MxAuthorizationPersistenceException if the authorizations can not be
   * removed from the repository.
   */
  public void deleteAuthorizationsForRole(MxObjectID roleID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteAuthorizationsForRole( MxObjectID )");

    // If the role is not found there is nothing to delete.
    MxRole role;
    try {
      // The role is read first, so a missing role is a no-op and the caches are searched with the
      // manager's ID.
      role = myRoleMgr.read(roleID);
    }
    catch( MxUndefinedRoleException e ) {
      DEBUG.exit("deleteAuthorizationsForRole( MxObjectID )");
      return; // No authorizations to delete.
    }

    // Node authorizations are removed before node-group ones. If the first step throws, the second
    // never runs.
    deleteNodeAuthorizationsForRole(role.getObjectID());
    deleteNodeGroupAuthorizationsForRole(role.getObjectID());


    DEBUG.exit("deleteAuthorizationsForRole( MxObjectID )");

  }


  /**
   * Return a read-only List of all the MxNodeAuthorizations and
   * node group authorizations.
   * @return a list of all the authorizations read by the
   * security manager.
   */
  public List listAuthorizations() {
    DEBUG.enter("listAuthorizations()");

    List authList = myNodeAuthorizationCache.listAuthorizations();
    List groupList = myNodeGroupAuthorizationCache.listAuthorizations();

    // Node authorizations come first, then node-group ones. For example, 4 node and 2 group
    // entries give a capacity of 6.
    List result = new ArrayList(authList.size()+groupList.size());
    result.addAll(authList);
    result.addAll(groupList);

    // The return value is not needed, because the same list is updated in place.
    updateAuthorizationObjects(result);

    DEBUG.exit("listAuthorizations()");
    return result;
  }


  /**
   * Given a filter return all the authorizations that match the filter.
   * @return a list of all the authorizations that match the filter.
   */
  public List listAuthorizations(MxAuthFilter filter)
  throws MxUndefinedObjectException {
    DEBUG.enter("listAuthorizations(MxAuthFilter)");

    MxObjectID objectID = null;
    List authorizations = null;
    List nodeGroupAuth = null;
    List nodeAuth = null;

    // Only the first filter type that matches is used. A filter of none of these types leaves both
    // lists null and yields an empty list. An unknown ID throws MxUndefinedObjectException from
    // resolveObjectID.
    if(filter instanceof MxAuthUserFilter) {
      objectID = myUserMgr.resolveObjectID(filter.getUserID());
      nodeAuth = myNodeAuthorizationCache.listAuthorizationsForUser(objectID);
      nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForUser(objectID);
    }
    else
      if(filter instanceof MxAuthNodeFilter) {
        objectID = myNodeMgr.resolveObjectID(filter.getNodeID());
        nodeAuth = myNodeAuthorizationCache.listAuthorizationsForNode(objectID);
     }
    else
      if(filter instanceof MxAuthNodeGroupFilter) {
        objectID = myNodeGroupMgr.resolveObjectID(filter.getNodeGroupID());
        nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForNodeGroup(objectID);
     }
        else
          if(filter instanceof MxAuthRoleFilter) {
            objectID = myRoleMgr.resolveObjectID(filter.getRoleID());
            nodeAuth = myNodeAuthorizationCache.listAuthorizationsForRole(objectID);
            nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForRole(objectID);
        }
    else
      if(filter instanceof MxAuthUserAndNodeFilter) {
        MxObjectID userID = myUserMgr.resolveObjectID(filter.getUserID());
        MxObjectID nodeID = myNodeMgr.resolveObjectID(filter.getNodeID());
        nodeAuth = myNodeAuthorizationCache.listAuthorizationsForUserAndNode(userID,nodeID);
      }
    else
      if(filter instanceof MxAuthUserAndNodeGroupFilter) {
        MxObjectID userID = myUserMgr.resolveObjectID(filter.getUserID());
        MxObjectID nodeGroupID = myNodeGroupMgr.resolveObjectID(filter.getNodeGroupID());
        nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForUserAndNodeGroup(userID,nodeGroupID);
      }
    else
      if(filter instanceof MxAuthNodeAndRoleFilter) {
        MxObjectID roleID = myRoleMgr.resolveObjectID(filter.getRoleID());
        MxObjectID nodeID = myNodeMgr.resolveObjectID(filter.getNodeID());
        nodeAuth = myNodeAuthorizationCache.listAuthorizationsForRoleAndNode(roleID,nodeID);
      }
    else
      if(filter instanceof MxAuthNodeGroupAndRoleFilter) {
        MxObjectID roleID = myRoleMgr.resolveObjectID(filter.getRoleID());
        MxObjectID nodeGroupID = myNodeGroupMgr.resolveObjectID(filter.getNodeGroupID());
        nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForRoleAndNodeGroup(roleID,nodeGroupID);
      }
    else
      if(filter instanceof MxAuthUserAndRoleFilter) {
        MxObjectID userID = myUserMgr.resolveObjectID(filter.getUserID());
        MxObjectID roleID = myRoleMgr.resolveObjectID(filter.getRoleID());
        nodeAuth = myNodeAuthorizationCache.listAuthorizationsForUserAndRole(userID,roleID);
        nodeGroupAuth = myNodeGroupAuthorizationCache.listAuthorizationsForUserAndRole(userID,roleID);
      }

    // Combine the authorizations from all caches into one list
    int size = 0;

    // Either list may be null, depending on the filter type. For example, 3 node and 2 group
    // entries give a capacity of 5, with node entries first.
    if(null != nodeAuth)
      size=nodeAuth.size();

    if(null != nodeGroupAuth)
     size+=nodeGroupAuth.size();

    authorizations = new ArrayList(size);


    if(null != nodeAuth)
      authorizations.addAll(nodeAuth);

    if(null != nodeGroupAuth)
      authorizations.addAll(nodeGroupAuth);


    // Refresh the object IDs held by the authorizations
    updateAuthorizationObjects(authorizations);

    DEBUG.exit("listAuthorizations(MxAuthFilter)");
    return authorizations;
  }


  /**
   * Update the Node Group Authorization objects by notifying the
   * observers of the node group authorization cache.
   */
  public void updateAuthorizationInfo() {
    DEBUG.enter("updateAuthorizationInfo()");

      // Only the node-group cache observers are notified. They include the query engine registered
      // in initializeNodeGroupAuthorizationCache.
      myNodeGroupAuthorizationCache.updateObservers();

    DEBUG.exit("updateAuthorizationInfo()");
  }


  //
  // Copy Methods
  //

  /**
   * Copies MxAuthorizations from source MxUser to target MxUser. Copies both
   * node authorizations and node group authorizations.
   * @param sourceUserID MxObjectID of MxUser to copy MxAuthorizations from.
   * @param targetUserID MxObjectID of MxUser to copy MxAuthorizations to.
   * @throws MxObjectPersistenceException if for any reason an Authorization
   *         cannot be created and saved, MxObjectPersistenceException is thrown.
   * @throws MxUndefinedRoleException if role in MxAuthorization is undefined
   *         MxUndefinedRoleException is thrown.
   * @throws MxUndefinedUserException if user in MxAuthorization is undefined
   *         MxUndefinedUserException is thrown
   * @throws MxUndefinedNodeException if node in MxNodeAuthorization is undefined
   *         MxUndefinedNodeException is thrown
   */
  public void copyAuthorizationsForUser(MxObjectID sourceUserID,
                                        MxObjectID targetUserID)
   throws MxObjectPersistenceException, MxUndefinedRoleException,
   MxUndefinedUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException
   {

     DEBUG.enter("copyAuthorizationsForUser(MxObjectID,MxObjectID)");
     MxAssert.assertTrue(sourceUserID != null);
     MxAssert.assertTrue(targetUserID != null);

     // Resolve read-only user objects from object IDs
     MxUser sourceUser = myUserMgr.read(sourceUserID);
     // Both users must exist. read throws MxUndefinedUserException before anything is copied.
     MxUser targetUser = myUserMgr.read(targetUserID);

     // Copy node authorizations for user
     List copyList =
     myNodeAuthorizationCache.copyAuthorizationsForUser(
     sourceUser.getObjectID(),
     targetUser.getObjectID());

     //Add the copies
     Iterator iter = copyList.iterator();
     // Each copy goes through addAuthorization. It is validated, skipped if the target already has
     // it, given a new GUID and persisted. A failure partway through leaves the copies added so
     // far in place.
     while(iter.hasNext()) {
       MxNodeAuthorization authorization = (MxNodeAuthorization)iter.next();
       this.addAuthorization(authorization);
     }


     // Copy node group authorizations for user
     copyList =
     myNodeGroupAuthorizationCache.copyAuthorizationsForUser(
     sourceUser.getObjectID(),
     targetUser.getObjectID());


     //Add the copies
     iter = copyList.iterator();
     // Node-group copies are added only after all the node copies.
     while(iter.hasNext()) {
       MxNodeGroupAuthorization authorization = (MxNodeGroupAuthorization)iter.next();
       this.addAuthorization(authorization);
     }
     DEBUG.exit("copyAuthorizationsForUser(MxObjectID,MxObjectID)");
   }


  /**
   * Copies MxAuthorizations from source MxRole to target MxRole. Copies both
   * node authorizations and node group authorizations.
   * @param sourceRoleID MxObjectID of MxRole to copy MxAuthorizations from.
   * @param targetRoleID MxObjectID of MxRole to copy MxAuthorizations to.
   * @throws MxObjectPersistenceException if for any reason an Authorization
   *         cannot be created and saved, MxObjectPersistenceException is thrown.
   * @throws MxUndefinedRoleException if role in MxAuthorization is undefined
   *         MxUndefinedRoleException is thrown.
   * @throws MxUndefinedUserException if user in MxAuthorization is undefined
   *         MxUndefinedUserException is thrown
   * @throws MxUndefinedNodeException if node in MxNodeAuthorization is undefined
   *         MxUndefinedNodeException is thrown
   */
  public void copyAuthorizationsForRole(MxObjectID sourceRoleID,
                                        MxObjectID targetRoleID)
  throws MxObjectPersistenceException, MxUndefinedRoleException,
  MxUndefinedUserException, MxUndefinedNodeException, MxUndefinedNodeGroupException
  {

    DEBUG.enter("copyAuthorizationsForRole(MxObjectID,MxObjectID)");
    MxAssert.assertTrue(sourceRoleID != null);
    MxAssert.assertTrue(targetRoleID != null);


    // Resolve read-only role objects from object IDs
    MxRole sourceRole = myRoleMgr.read(sourceRoleID);
    // Both roles must exist. read throws MxUndefinedRoleException before anything is copied.
    MxRole targetRole = myRoleMgr.read(targetRoleID);

    // Copy node authorizations for role
    List copyList =
    myNodeAuthorizationCache.copyAuthorizationsForRole(sourceRole.getObjectID(),targetRole.getObjectID());

    //Add the copies
    Iterator iter = copyList.iterator();
    // Each copy is validated, deduplicated and persisted by addAuthorization. A failure partway
    // through keeps the earlier copies.
    while(iter.hasNext()) {
      MxNodeAuthorization authorization = (MxNodeAuthorization)iter.next();
      this.addAuthorization(authorization);
    }


    // Copy node group authorizations for role
    copyList =
    myNodeGroupAuthorizationCache.copyAuthorizationsForRole(sourceRole.getObjectID(),targetRole.getObjectID());


    //Add the copies
    iter = copyList.iterator();
    while(iter.hasNext()) {
      MxNodeGroupAuthorization authorization = (MxNodeGroupAuthorization)iter.next();
      this.addAuthorization(authorization);
    }
    DEBUG.exit("copyAuthorizationsForRole(MxObjectID,MxObjectID)");
  }


  /**
   * Copies MxAuthorizations from source MxNode to target MxNode.
   * @param sourceNodeID MxObjectID of MxNode to copy MxAuthorizations from.
   * @param targetNodeID MxObjectID of MxNode to copy MxAuthorizations to.
   * @throws MxObjectPersistenceException if for any reason an Authorization
   *         cannot be created and saved, MxObjectPersistenceException is thrown.
   * @throws MxUndefinedRoleException if role in MxAuthorization is undefined
   *         MxUndefinedRoleException is thrown.
   * @throws MxUndefinedUserException if user in MxAuthorization is undefined
   *         MxUndefinedUserException is thrown
   * @throws MxUndefinedNodeException if node in MxNodeAuthorization-is undefined
   *         MxUndefinedNodeException is thrown
   */
  public void copyAuthorizationsForNode(MxObjectID sourceNodeID,
                                        MxObjectID targetNodeID)
  throws MxObjectPersistenceException, MxUndefinedRoleException,
  MxUndefinedUserException, MxUndefinedNodeException
  {

    DEBUG.enter("copyAuthorizationsForNode(MxObjectID,MxObjectID)");
    MxAssert.assertTrue(sourceNodeID != null);
    MxAssert.assertTrue(targetNodeID != null);

    // Resolve read-only node objects from object IDs
    MxNode sourceNode = myNodeMgr.read(sourceNodeID);
    // Both nodes must exist before anything is copied. Only node authorizations are copied here.
    MxNode targetNode = myNodeMgr.read(targetNodeID);

    // Copy node authorizations for node
    List copyList =
    myNodeAuthorizationCache.copyAuthorizationsForNode(sourceNode.getObjectID(),targetNode.getObjectID());

    //Add the copies
    Iterator iter = copyList.iterator();
    // Each copy goes through addAuthorization, so copies the target already has are skipped.
    while(iter.hasNext()) {
      MxNodeAuthorization authorization = (MxNodeAuthorization)iter.next();
      this.addAuthorization(authorization);
    }

    DEBUG.exit("copyAuthorizationsForNode(MxObjectID,MxObjectID)");
  }


  /**
   * Copies MxAuthorizations from source MxNodeGroup to target MxNodeGroup.
   * @param sourceNodeGroupID MxObjectID of MxNodeGroup to copy MxAuthorizations from.
   * @param targetNodeGroupID MxObjectID of MxNodeGroup to copy MxAuthorizations to.
   * @throws MxObjectPersistenceException if for any reason an Authorization
   *         cannot be created and saved, MxObjectPersistenceException is thrown.
   * @throws MxUndefinedRoleException if role in MxAuthorization is undefined
   *         MxUndefinedRoleException is thrown.
   * @throws MxUndefinedUserException if user in MxAuthorization is undefined
   *         MxUndefinedUserException is thrown
   * @throws MxUndefinedNodeGroupException if node in MxNodeGroupAuthorization-is undefined
   *         MxUndefinedNodeGroupException is thrown
   */
  public void copyAuthorizationsForNodeGroup(MxObjectID sourceNodeGroupID,
                                        MxObjectID targetNodeGroupID)
  throws MxObjectPersistenceException, MxUndefinedRoleException,
  MxUndefinedUserException, MxUndefinedNodeGroupException
  {

    DEBUG.enter("copyAuthorizationsForNodeGroup(MxObjectID,MxObjectID)");
    MxAssert.assertTrue(sourceNodeGroupID != null);
    MxAssert.assertTrue(targetNodeGroupID != null);

    // Resolve read-only node group objects from object IDs
    MxNodeGroup sourceNodeGroup = myNodeGroupMgr.read(sourceNodeGroupID);
    // Both node groups must exist before anything is copied.
    MxNodeGroup targetNodeGroup = myNodeGroupMgr.read(targetNodeGroupID);

    // Copy node group authorizations for node group
    List copyList =
    myNodeGroupAuthorizationCache.copyAuthorizationsForNodeGroup(sourceNodeGroup.getObjectID(),targetNodeGroup.getObjectID());

    //Add the copies
    Iterator iter = copyList.iterator();
    while(iter.hasNext()) {
      MxNodeGroupAuthorization authorization = (MxNodeGroupAuthorization)iter.next();
      this.addAuthorization(authorization);
    }

    DEBUG.exit("copyAuthorizationsForNodeGroup(MxObjectID,MxObjectID)");
  }


  /**
   * This method makes sure all the IDs contained in the authorization are valid.
   * It checks user, node, and role ID.
   * @param authorization the authorization to check.
   * @throws MxUndefinedUserException if the user in the specified in the authorization is not valid.
   * @throws MxUndefinedRoleException if the role in the specified in the authorization is not valid.
   * @throws MxUndefinedNodeException if the node in the specified in the authorization is not valid.
   */

  private void validateNodeAuthorization(MxNodeAuthorization authorization)
  throws MxUndefinedNodeException, MxUndefinedRoleException, MxUndefinedUserException
  {
    DEBUG.enter("validateNodeAuthorization( MxNodeAuthorization )");

    // Validate user and Role
    this.validateBaseAuthorization(authorization);

    // After the user and role, the node ID is replaced with the node manager's resolved ID.
    // Because the user and role IDs were already rewritten, a failure here leaves the
    // authorization partly updated.
    MxObjectID nodeID = authorization.getNodeID();
    MxObjectID localNodeID = null;
    try {
      localNodeID = myNodeMgr.resolveObjectID( nodeID );
    }
    catch( MxUndefinedObjectException e ) {
      // A resolution failure is reported as the specific undefined-node exception, carrying the
      // original ID's log string.
      throw new MxUndefinedNodeException( nodeID.logString() );
    }
    authorization.setNodeID( localNodeID );

    DEBUG.exit("validateNodeAuthorization( MxNodeAuthorization )");
  }


  /**
   * This method makes sure all the IDs contained in the authorization are valid.
   * It checks user, node group, and role ID.
   * @param authorization the authorization to check.
   * @throws MxUndefinedUserException if the user in the specified in the authorization is not valid.
   * @throws MxUndefinedRoleException if the role in the specified in the authorization is not valid.
   * @throws MxUndefinedNodeGroupException if the node group in the specified in the authorization is not valid.
   */

  private void validateNodeGroupAuthorization(MxNodeGroupAuthorization authorization)
  throws MxUndefinedRoleException, MxUndefinedNodeGroupException, MxUndefinedUserException
  {
    DEBUG.enter("validateNodeGroupAuthorization( MxNodeGroupAuthorization )");

    // Validate user and Role
    this.validateBaseAuthorization(authorization);

    // The node-group ID is resolved last. The user and role IDs have already been rewritten if
    // this step throws.
    MxObjectID nodeGroupID = authorization.getNodeGroupID();
    MxObjectID localNodeGroupID = null;
    try {
      localNodeGroupID = myNodeGroupMgr.resolveObjectID( nodeGroupID );
    }
    catch( MxUndefinedObjectException e ) {
      throw new MxUndefinedNodeGroupException( nodeGroupID.logString() );
    }
    authorization.setNodeGroupID( localNodeGroupID );

    DEBUG.exit("validateNodeGroupAuthorization( MxNodeGroupAuthorization )");
  }


  private void validateBaseAuthorization(MxAuthorization authorization)
  throws MxUndefinedUserException, MxUndefinedRoleException
  {
    DEBUG.enter("validateBaseAuthorization( MxAuthorization )");

    // The user is checked before the role, so an authorization with both undefined reports the
    // user.
    MxObjectID userID = authorization.getUserID();
    MxObjectID localUserID = null;
    try {
      localUserID = myUserMgr.resolveObjectID( userID );
    }
    catch( MxUndefinedObjectException e ) {
      throw new MxUndefinedUserException( userID.logString() );
    }
    authorization.setUserID( localUserID );

    MxObjectID roleID = authorization.getRoleID();
    MxObjectID localRoleID = null;
    try {
      localRoleID = myRoleMgr.resolveObjectID( roleID );
    }
    catch( MxUndefinedObjectException e ) {
      throw new MxUndefinedRoleException( roleID.logString() );
    }
    authorization.setRoleID( localRoleID );

    DEBUG.exit("validateBaseAuthorization( MxAuthorization )");
  }


  /**
   * Method resolves the read-only objects in the MxAuthorizations and updates
   * them to reflect the real values contained in the managers.
   */
  private List updateAuthorizationObjects(List result) {
    DEBUG.enter("updateAuthorizationRoleName(List)");

    Iterator iter = result.iterator();

    while(iter.hasNext()) {
      MxAuthorization auth = (MxAuthorization)iter.next();

      // Each ID is swapped for the one MxObjectManager currently holds for its GUID, so the ID
      // reflects the managers' current values.
      MxGUID guid = auth.getUserID().getGUID();
      auth.setUserID(MxObjectManager.getObjectID(guid));

      guid = auth.getRoleID().getGUID();
      auth.setRoleID(MxObjectManager.getObjectID(guid));


      // Anything that is not a node authorization is cast to a node-group authorization. Any other
      // MxAuthorization subtype would throw ClassCastException.
      if( auth instanceof MxNodeAuthorization ) {

        MxNodeAuthorization nodeAuth = (MxNodeAuthorization)auth;

        MxObjectID nameWrapper = nodeAuth.getNodeID();

        DEBUG.log("Node Object ID is:" + nameWrapper);

        guid = nameWrapper.getGUID();
        nameWrapper = MxObjectManager.getObjectID(guid);
        nodeAuth.setNodeID(nameWrapper);
      }
      else {

        MxNodeGroupAuthorization nodeGroupAuth = (MxNodeGroupAuthorization)auth;

        MxObjectID nameWrapper = nodeGroupAuth.getNodeGroupID();
        guid = nameWrapper.getGUID();
        nameWrapper = MxObjectManager.getObjectID(guid);
        nodeGroupAuth.setNodeGroupID(nameWrapper);
      }
    }

    DEBUG.exit("updateAuthorizationRoleName(List)");
    return result;
  }


  /**
   * Initialize the Security Cache from the repository.
   * @throws MxAuthorizationPersistenceException if the cache can not be initialized
   * because of an error in the persistent data manager.
   */
  private void initializeCache() throws MxAuthorizationPersistenceException {
    DEBUG.enter("initializeCache()");

    try{

      // The repository is fetched here only when the debug repository is enabled. Otherwise
      // myRepository is left as it is, and the loaders below skip loading when it is null.
      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        myRepository = MxPersistentDataManager.getInstance();
      }

      initializeNodeAuthorizationCache();
      initializeNodeGroupAuthorizationCache();

    } catch(MxPersistentDataException e) {

      // Error code 1 marks a failure while loading the caches.
      MxAuthorizationPersistenceException persistenceException =
      new MxAuthorizationPersistenceException(
        e,
        1);
        DEBUG.exception(persistenceException);
        DEBUG.exit("initializeCache()");
        throw persistenceException;
    }

    DEBUG.exit("initializeCache()");
  }


  private void initializeNodeAuthorizationCache()
  throws MxAuthorizationPersistenceException, MxPersistentDataException
  {
    DEBUG.enter("initializeNodeAuthorizationCache()");

      // A fresh cache is built on each call. The query engine is registered before loading, so it
      // is attached when entries are added.
      myNodeAuthorizationCache = new MxNodeAuthorizationCache();
      myNodeAuthorizationCache.addObserver(myDerivedAuthInfoQueryEngine);

      if( myRepository != null ) {
        // The empty instance only tells getObjectList which type of object to return.
        MxNodeAuthorization nodeAuthorization = new MxNodeAuthorization();
        List authList = myRepository.getObjectList(nodeAuthorization);

        for(int i=0; i<authList.size(); i++) {
          nodeAuthorization = (MxNodeAuthorization) authList.get(i);

          try{
            // Stored entries that fail validation are logged and skipped. They stay in the
            // repository but are absent from the cache. Valid entries have their IDs rewritten to
            // resolved IDs before being cached.
            this.validateNodeAuthorization(nodeAuthorization);
          } catch( MxException e ) {
            DEBUG.log("Skipping invalid authorization" +
              nodeAuthorization.getNameString());
            DEBUG.exception(e);

            continue;
          }
          myNodeAuthorizationCache.addAuthorization(nodeAuthorization);
        }

     } // myRepository != null

    DEBUG.exit("initializeNodeAuthorizationCache()");
  }


  private void initializeNodeGroupAuthorizationCache()
  throws MxAuthorizationPersistenceException, MxPersistentDataException
  {
    DEBUG.enter("initializeNodeGroupAuthorizationCache()");

      // Built with the node-group manager. The query engine is registered before any stored entry
      // is added.
      myNodeGroupAuthorizationCache = new MxNodeGroupAuthorizationCache(myNodeGroupMgr);
      myNodeGroupAuthorizationCache.addObserver(myDerivedAuthInfoQueryEngine);

      if( myRepository != null ) {

        MxNodeGroupAuthorization nodeGroupAuthorization = new MxNodeGroupAuthorization();
        List authList = myRepository.getObjectList(nodeGroupAuthorization);

        for(int i=0; i<authList.size(); i++) {
          nodeGroupAuthorization = (MxNodeGroupAuthorization) authList.get(i);

          try {
            // Invalid stored node-group authorizations are skipped. They stay in the repository
            // but not in the cache.
            this.validateNodeGroupAuthorization(nodeGroupAuthorization);
          } catch( MxException e ) {
            DEBUG.log("Skipping invalid authorization" +
            nodeGroupAuthorization.getNameString());
            DEBUG.exception(e);

            continue;
          }
          myNodeGroupAuthorizationCache.addAuthorization(nodeGroupAuthorization);
        }

      } // myRepository != null

    DEBUG.exit("initializeNodeGroupAuthorizationCache()");
  }





  /**
   * This method deletes all node authorizations that reference the given MxUser
   * id.  Both the repository copy and the cache copy are removed.
   * @param userID the ID of the MxUser whose authorizations are being deleted
   */
  private void deleteNodeAuthorizationsForUser(MxObjectID userID)
  throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteNodeAuthorizationsForUser( MxUserID )");

    MxNodeAuthorization auth = null;


    // Same pattern as deleteAuthorizationsForNode, keyed by user: repository deletes and events
    // first, then the cache.
    synchronized(myNodeAuthorizationCache){

      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        List authsToDelete = myNodeAuthorizationCache.listAuthorizationsForUser( userID );
        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeAuthorization) iter.next();
            DEBUG.log("Remove MxNodeAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);
          }

        } catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException == false ) {
            // A missing-object error is handled inside the loop, which goes on to the next
            // authorization before the cache is cleared for the user.
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteNodeAuthorizationsForUser( MxUserID )");
            throw persistenceException;
          }
        }
      } // isDebugRepositoryDisabled()


      // The cache is only updated once the repository deletions have succeeded.

      myNodeAuthorizationCache.deleteAuthorizationsForUser(userID);
      DEBUG.log("Authorizations removed from cache.");

    } // synchronized(myNodeAuthorizationCache)

    DEBUG.exit("deleteNodeAuthorizationsForUser( MxUserID )");
  }


  /**
   * This method deletes all node authorizations that reference the given MxRole
   * id.  Both the repository copy and the cache copy are removed.
   * @param roleID the ID of the MxRole whose authorizations are being deleted
   * @throws MxAuthorizationPersistenceException if the authorizations can not be
   * removed from the repository.
   */
  private void deleteNodeAuthorizationsForRole(MxObjectID roleID)
  throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteNodeAuthorizationsForRole(MxObjectID)");

    MxNodeAuthorization auth = null;

    // Same pattern keyed by role. The cache is cleared only after the repository loop.
    synchronized(myNodeAuthorizationCache) {

      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {

        List authsToDelete = myNodeAuthorizationCache.listAuthorizationsForRole( roleID );

        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeAuthorization) iter.next();

            DEBUG.log("Remove MxNodeAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);

          }

        }catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException == false ) {
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteNodeAuthorizationsForRole(MxObjectID)");
            throw persistenceException;
          }
        }
      }
      // isDebugRepositoryDisabled()

      // The cache is only updated once the repository deletions have succeeded.

      myNodeAuthorizationCache.deleteAuthorizationsForRole(roleID);
      DEBUG.log("Authorizations removed from cache.");

    }

    DEBUG.exit("deleteNodeAuthorizationsForRole(MxObjectID)");
  }


  /**
   * This method deletes all node group authorizations that reference the given MxUser
   * id.  Both the repository copy and the cache copy are removed.
   * @param userID the ID of the MxUser whose authorizations are being deleted
   */
  private void deleteNodeGroupAuthorizationsForUser(MxObjectID userID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteNodeGroupAuthorizations( MxObjectID )");

    MxNodeGroupAuthorization auth = null;

    // Same pattern for the node-group cache, keyed by user.
    synchronized(myNodeGroupAuthorizationCache){

      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        List authsToDelete = myNodeGroupAuthorizationCache.listAuthorizationsForUser( userID );
        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeGroupAuthorization) iter.next();
            DEBUG.log("Remove MxNodeGroupAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);
          }

        } catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException == false ) {
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteNodeGroupAuthorizations( MxObjectID )");
            throw persistenceException;
          }
        }
      } // isDebugRepositoryDisabled()


      // The cache is only updated once the repository deletions have succeeded.

      myNodeGroupAuthorizationCache.deleteAuthorizationsForUser(userID);
      DEBUG.log("Authorizations removed from cache.");

    } // synchronized(myNodeGroupAuthorizationCache)

    DEBUG.exit("deleteNodeGroupAuthorizations( MxObjectID )");
  }


  /**
   * This method deletes all node group authorizations that reference the given MxRole
   * id.  Both the repository copy and the cache copy are removed.
   * @param roleID the ID of the MxRole whose authorizations are being deleted
   * @throws MxAuthorizationPersistenceException if the authorizations can not be
   * removed from the repository.
   */
  private void deleteNodeGroupAuthorizationsForRole(MxObjectID roleID) throws MxAuthorizationPersistenceException {
    DEBUG.enter("deleteNodeGroupAuthorizationsForRole(MxObjectID)");

    MxNodeGroupAuthorization auth = null;

    // Same pattern for the node-group cache, keyed by role.
    synchronized(myNodeGroupAuthorizationCache){

      if ( MxObjectManager.isDebugRepositoryDisabled() == false) {
        List authsToDelete = myNodeGroupAuthorizationCache.listAuthorizationsForRole( roleID );
        try {
          for ( Iterator iter = authsToDelete.iterator() ; iter.hasNext() ; ) {
            auth = (MxNodeGroupAuthorization) iter.next();
            DEBUG.log("Remove MxNodeGroupAuthorization from repository: " + auth.toString());
            try {
              myRepository.deleteObject(auth);
            } catch( com.hp.mx.repositorymanager.MxUndefinedObjectException e ) {
              // Already absent from the repository; continue with the next authorization.
            }
            this.dispatchEvent(MxEventType_t.Values.OBJECT_REMOVED_EVENT,auth);
          }

        } catch( MxPersistentDataException e) {
          // only cause an error if the exception is not a 'missing object' exception
          if( e instanceof com.hp.mx.repositorymanager.MxUndefinedObjectException == false ) {
            MxAuthorizationPersistenceException persistenceException =
              new MxAuthorizationPersistenceException(
                e,
                5,
                auth.getNameString()
            );
            DEBUG.exception(persistenceException);
            DEBUG.exit("deleteNodeGroupAuthorizationsForRole(MxObjectID)");
            throw persistenceException;
          }
        }
      } // isDebugRepositoryDisabled()


      // The cache is only updated once the repository deletions have succeeded.

      myNodeGroupAuthorizationCache.deleteAuthorizationsForRole(roleID);
      DEBUG.log("Authorizations removed from cache.");

    } // synchronized(myNodeGroupAuthorizationCache)

    DEBUG.exit("deleteNodeGroupAuthorizationsForRole(MxObjectID)");
  }

}
