package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodegroupmanager.MxDuplicateNodeGroupException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.List;

/**
 *  An implementation for the MxNodeGroupController. The delegation
 *  through RMI from client apps requires an implementation object
 *  for the controller that subclasses
 *  <code>java.rmi.server.UnicastRemoteObject</code>
 *  and implements <code>MxControllerIfc</code>.
 *
 */
public class MxNodeGroupControllerImpl
   extends UnicastRemoteObject
   implements MxNodeGroupControllerIfc {

   /**
    * Every remote method below forwards to this controller and adds nothing of its own: no
    * argument checks, no locking, and no conversion of results or exceptions. Only the constructor
    * assigns it. RMI may run calls on several threads at once, so any thread safety comes from the
    * controller, not from this class.
    */
   private MxNodeGroupController myController;

   /**
    * Creates a <code>MxNodeGroupController</code> instance.
    *
    * @exception MxObjectPersistenceException If a failure happened
    *     while accessing a persistent storage to fetch or store an
    *     object.
    *
    * @exception RemoteException If a RMI related exception occurred.
    *
    */
   public MxNodeGroupControllerImpl()
      throws MxObjectPersistenceException, RemoteException {
      // The no-argument UnicastRemoteObject constructor exports this object on an anonymous port,
      // making it reachable by remote calls. It is the only source of RemoteException in this
      // constructor.
      super();
      // MxObjectPersistenceException can only come from this lookup, because super() declares just
      // RemoteException. The reference is taken once here and reused for every call on this
      // instance.
      this.myController = MxNodeGroupController.getDefaultController();
   }

   /**
     * Adds a node group.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the node group.
     *
     * @param nodeGroup The node group to add.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     *
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     *
     * @exception MxUndefinedNodeException If any specified node 
     *     is not defined. 
     * 
     * @exception MxDuplicateNodeGroupException If a node group with 
     *     the same name already exists.    
     *
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are not consistent.    
     */
   public void addNodeGroup(
      MxTransaction transaction,
      MxNodeGroup nodeGroup)
      throws
      RemoteException,
      MxInvalidTransactionException,
      MxObjectPersistenceException,
      MxUndefinedNodeException,
      MxDuplicateNodeGroupException,
      MxInvalidNodeGroupException {
      // Unlike the overload with a user ID, this declares none of the user, role or
      // undefined-group exceptions.
      this.myController.addNodeGroup(transaction, nodeGroup);
   }

   /**
     * Adds a node group and grants permission to its creator.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the node group.
     *
     * @param nodeGroup The node group to add.
     *
     * @param userID A valid user ID of the creator that is in the 
     *     role manager. 
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     *
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxDuplicateNodeGroupException If a node group with 
     *     the same name already exists. 
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are not consistent.    
     * 
     * @exception MxInvalidUserException If any user attribute values 
     *     are not consistent. 
     * 
     * @exception MxUndefinedUserException If a requested user is not 
     *     defined. 
     * 
     * @exception MxUndefinedRoleException If a requested role is not 
     *     defined. 
     * 
     * @exception MxUndefinedNodeException If any specified node  
     *     is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If any specified node  
     *     group is not defined. 
     */
   public void addNodeGroup(MxTransaction transaction,
                            MxNodeGroup nodeGroup, 
                            MxObjectID userID)
      throws
      RemoteException,
      MxInvalidTransactionException,
      MxObjectPersistenceException,
      MxDuplicateNodeGroupException,
      MxInvalidNodeGroupException,
      MxInvalidUserException,
      MxUndefinedUserException,
      MxUndefinedRoleException,
      MxUndefinedNodeException,
      MxUndefinedNodeGroupException {
      // The user, role and undefined-group exceptions arise only on this overload. A caller that
      // passes userID must handle them in addition to those of the two-argument form.
      myController.addNodeGroup(transaction, nodeGroup, userID);
   }

   /**
     * Modifies an existing node group. For any nodes that are
     * added or removed from the group permission is revoked
     * from the node group for those nodes.
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeGroup The node group to modify.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedNodeException If any specified node 
     *     is not defined. 
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are not consistent.    
     *
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined. 
     */
    public void modifyNodeGroup(MxTransaction transaction, 
                                MxNodeGroup nodeGroup) 
       throws
       RemoteException,
       MxInvalidTransactionException,
       MxObjectPersistenceException,
       MxUndefinedNodeException,
       MxInvalidNodeGroupException,
       MxUndefinedNodeGroupException {
      // The revocation of permissions for nodes that were added or removed happens inside the
      // controller during this call. Nothing is computed here.
      this.myController.modifyNodeGroup(transaction,
                                        nodeGroup);
   }

   /**
     * Adds a node to a node group. Permission is revoked
     * from node group for the node if not already revoked. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeID The ID of the node to add to group. 
     * 
     * @param nodeGroupID The ID of the node group to use. 
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedNodeException If 
     *     any specified node is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are not consistent.  
     */
    public void addNodeToNodeGroup(MxTransaction transaction,
                                   MxObjectID nodeID, 
                                   MxObjectID nodeGroupID)
       throws
       RemoteException,
       MxInvalidTransactionException,
       MxObjectPersistenceException,
       MxUndefinedNodeException,
       MxInvalidNodeGroupException,
       MxUndefinedNodeGroupException {
         // nodeID comes before nodeGroupID, and both are MxObjectID, so swapping them still
         // compiles. The permission revocation described above is carried out by the controller,
         // not here.
         myController.addNodeToNodeGroup(
            transaction,
            nodeID,
            nodeGroupID);
    }

    /**
     * Removes a node from a node group. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeID The ID of the node to remove from group. 
     * 
     * @param nodeGroupID The ID of the node group to use. 
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedNodeException If a specified node  
     *     is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are not consistent.  
     */
    public void removeNodeFromNodeGroup(MxTransaction transaction,
                                        MxObjectID nodeID, 
                                        MxObjectID nodeGroupID)
       throws
       RemoteException,
       MxInvalidTransactionException,
       MxObjectPersistenceException,
       MxUndefinedNodeException,
       MxInvalidNodeGroupException,
       MxUndefinedNodeGroupException {
         // Same argument order as addNodeToNodeGroup, node first and group second. A swap still
         // compiles and would be sent to the controller as given.
         myController.removeNodeFromNodeGroup(
            transaction,
            nodeID,
            nodeGroupID);
    }

    /**
     * Deletes a node group. All node ACL directives that reference 
     * the node group are deleted.
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to delete the node group.
     *
     * @param nodeGroupID The ID of the node group to delete.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     */
    public void deleteNodeGroup(MxTransaction transaction, 
                                MxObjectID nodeGroupID)
       throws
       RemoteException,
       MxInvalidTransactionException,
       MxObjectPersistenceException,
       MxUndefinedNodeGroupException {
         // The removal of ACL directives that reference the group is done by the controller within
         // this call. No cleanup happens in this class.
         this.myController.deleteNodeGroup(transaction, nodeGroupID);
    }
    
    /**
     * Gets a node group.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to get the node group.
     *
     * @param nodeGroupID The ID of the node group to receive.
     * 
     * @return The requested node group.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     */
    public MxNodeGroup getNodeGroup(MxTransaction transaction,
                                    MxObjectID nodeGroupID)
       throws
       RemoteException,
       MxInvalidTransactionException,
       MxUndefinedNodeGroupException {
      // Unlike getNode, this takes no lock flag and declares no lock exceptions.
      return (myController.getNodeGroup(transaction, nodeGroupID));
    }
 


     /**
     * Gets a <code>List</code> of defined node group IDs.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for defined node groups.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of defined node groups.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDs(MxTransaction transaction)
        throws RemoteException, MxInvalidTransactionException {
        // Raw List whose elements must be cast to MxObjectID. Order and content are exactly as the
        // controller returns them.
        return(myController.getNodeGroupIDs(transaction));
    }

 
     /**
     * Gets a <code>List</code> of names of defined node groups.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for defined node groups.
     *
     * @return a <code>List</code> of <code>MxNodeGroupName</code>
     *     objects of defined node groups.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
   public List getNodeGroupNames(MxTransaction transaction)
       throws RemoteException, MxInvalidTransactionException 
      {
      // Elements are MxNodeGroupName instances, passed through unchanged.
      return (this.myController.getNodeGroupNames(transaction));
   } 

   /**
   * Gets a <code>List</code> of node groups.
   *
   * @param transaction A <code>MxTransaction</code> instance in which
   *     to query for defined node groups.
   *
   * @return A <code>List</code> of <code>MxNodeGroup</code>
   *     objects of defined node groups.
   * 
   * @exception RemoteException If a RMI related exception occurred.
   * 
   * @exception MxInvalidTransactionException If the transaction
   *     is not valid.
   */
   public List getNodeGroups(MxTransaction transaction)
        throws RemoteException, MxInvalidTransactionException {
        // Whole group objects in a raw List, returned exactly as the controller produced them.
        return(myController.getNodeGroups(transaction));
    }

    /**
     * Gets a <code>List</code> of node group IDs containing any of 
     * the nodes specified in the collection.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for node group IDs.
     *
     * @param nodes A collection of <code>MxObjectID</code> objects of
     *     nodes.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of node groups containing any of the nodes specified.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDsForNodes(MxTransaction transaction, 
                                     Collection nodes)
                                       throws RemoteException, 
				                       MxInvalidTransactionException {
      // The raw Collection is forwarded as given, with elements meant to be MxObjectID. How an
      // empty collection or mismatched elements are handled depends on the controller.
      return(this.myController.getNodeGroupIDsForNodes(transaction, 
                                                       nodes));
   }

   /**
     * Gets a <code>List</code> of node groups containing any of 
     * the nodes specified in the collection.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for node groups.
     *
     * @param nodes A collection of <code>MxObjectID</code> objects of
     *     nodes.
     *
     * @return A <code>List</code> of <code>MxNodeGroup</code> objects
     *     of node groups containing any of the nodes specified.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupsForNodes(MxTransaction transaction, 
                                     Collection nodes) 
                                       throws RemoteException, 
				                       MxInvalidTransactionException {
      // Same input as getNodeGroupIDsForNodes, but whole node groups come back instead of IDs. The
      // collection is passed on unchanged.
      return(this.myController.getNodeGroupsForNodes(transaction, 
                                                     nodes));
   }
    

    /**    
    * Determines whether a specified node group name is defined 
    * (according to its string representation). 
    * 
    * @param transaction A <code>MxTransaction</code> instance in 
    *     which to query for a defined node group name.
    * 
    * @param nodeGroupName The string representation of the node 
    *     group name being queried.
    * 
    * @return <code>true</code> if a node group with the same name 
    *     exists; <code>false</code> otherwise.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    * 
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    */
    public boolean isDefinedNodeGroupName(MxTransaction transaction, 
                                          MxNodeGroupName nodeGroupName)
                                               throws RemoteException, 
				                               MxInvalidTransactionException {
      // An unknown name yields false rather than MxUndefinedNodeGroupException, which this method
      // does not declare.
      return (this.myController.isDefinedNodeGroupName(transaction, 
                                                       nodeGroupName));
   }
  

    /**
     * Gets the <code>List</code> of node group IDs for the session user.
     * If the master role is assigned to the session user then
     * all node group IDs are returned. A node group ID is in the list if and only
     * if it has some node in which the session user is dependent according to the 
     * role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDsForSessionUser(MxTransaction transaction) 
                                         throws RemoteException, 
				                         MxInvalidTransactionException {
	 // No user argument is passed, so the controller alone decides which user counts as the
	 // session user.
	 return(this.myController.getNodeGroupIDsForSessionUser(transaction));
   }

    /**
     * Gets the <code>List</code> of node group names for the session user.
     * If the master role is assigned to the session user then
     * all node group names are returned. A node group name is in the list if and only
     * if the session user is dependent on some node in the node group 
     * it according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupNamesForSessionUser(MxTransaction transaction) 
                                         throws RemoteException, 
				                         MxInvalidTransactionException {
	 // The session user is resolved by the controller. Elements are MxNodeGroupName instances
	 // behind a raw List.
	 return(this.myController.getNodeGroupNamesForSessionUser(transaction));
   }


    /**
     * Gets the <code>List</code> of node groups for the session user.
     * If the master role is assigned to the session user then
     * all node groups are returned. A node group is in the list if and only
     * if the session user is dependent on some node in the node group according to the 
     * role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxNodeGroup</code> instances
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupsForSessionUser(MxTransaction transaction) 
                                         throws RemoteException, 
				                         MxInvalidTransactionException {
	 // The session user is resolved by the controller, and the whole groups come back in a raw
	 // List.
	 return(this.myController.getNodeGroupsForSessionUser(transaction));
   }


    /**
     * Gets the <code>List</code> of node group names for the specified user.
     * If the master role is assigned to the user then
     * all node group names are returned. A node group name is in the list if and only
     * if the specified user is dependent on some node in the node group 
     * it according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @param userID The <code>MxObjectID</code> instance of the 
     *     user to look for in ACL.
     * 
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupNamesForUser(MxTransaction transaction, 
                                         MxObjectID userID) 
                                         throws RemoteException, 
				                         MxInvalidTransactionException {
	 // userID selects the user to evaluate in place of the session user. No exception is declared
	 // for an unknown user ID.
	 return(this.myController.getNodeGroupNamesForUser(transaction, 
                                                       userID));
   }

  
    /**
     * Gets the <code>List</code> of node group names 
     * for the session user with the specified tool available.
     * If the master role is assigned to the user then
     * all node group names are returned. A node group name is in the list if and only
     * if the session user has the specified tool available for some node in the 
     * node group according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @param toolID The <code>MxObjectID</code> instance of the 
     * tool to look for in ACL.
     *
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the user has the specified tool available.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxUndefinedToolException If the specified tool is
     *     is not  defined.
     */
    public List getNodeGroupNamesForSessionUserAndTool(
                        MxTransaction transaction, 
                        MxObjectID toolID) 
                        throws RemoteException, 
			MxInvalidTransactionException,
						MxUndefinedToolException {
	 // Only the tool is passed; the user is the session user, whom the controller resolves. An
	 // unknown toolID is reported as MxUndefinedToolException.
	 return(this.myController.getNodeGroupNamesForSessionUserAndTool(
                            transaction, 
                            toolID));
   }
   /*
    * Adds a remote event listener.
    * 
    * @param listener A <code>MxRemoteEventListener</code> that
    *  specifies the Listener to be added to the list
    * of listeneners who will be notified 
    * when a new event of interest occurs.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    */
   public void addListener(MxRemoteEventListener listener) 
    throws RemoteException {
      // This class keeps no listener list of its own; registration is held entirely by the
      // controller.
      myController.addListener(listener);
   }

   /*
    * Removes a remote event listener.
    * 
    * @param listener A <code>MxRemoteEventListener</code> object 
    *  identifying the listener that is being removed from the 
    * list of registered listeners.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    */
   public void removeListener(MxRemoteEventListener listener) 
      throws RemoteException {
      // Removal acts on the controller's list, so it only affects listeners registered through
      // that same controller.
      myController.removeListener(listener);
   }

}
