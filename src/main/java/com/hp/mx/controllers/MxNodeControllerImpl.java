package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxInvalidNodeOperationException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeIsLockedException;
import com.hp.mx.nodemanager.MxNodeIsNotLockedException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

/**
 *  An implementation for the MxNodeController. The delegation
 *  through RMI from client apps requires an implementation object
 *  for the controller that subclasses
 *  <code>java.rmi.server.UnicastRemoteObject</code>
 *  and implements <code>MxControllerIfc</code>.
 *
 */
public class MxNodeControllerImpl
   extends UnicastRemoteObject
   implements MxNodeControllerIfc {

   /**
    * Every remote method below forwards to this controller and adds nothing of its own: no
    * argument checks, no locking, and no conversion of results or exceptions. Only the constructor
    * assigns it. RMI may run calls on several threads at once, so any thread safety comes from the
    * controller, not from this class.
    */
   private MxNodeController myController;

   /**
    * Creates a <code>MxNodeController</code> instance.
    *
    * @exception MxObjectPersistenceException If a failure happened
    *     while accessing a persistent storage to fetch or store an
    *     object.
    *
    * @exception RemoteException If a RMI related exception occurred.
    *
    */
   public MxNodeControllerImpl()
      throws MxObjectPersistenceException, RemoteException {
      // MxObjectPersistenceException can only come from this lookup, because super() declares just
      // RemoteException. The reference is taken once here and reused for every call on this
      // instance.
      super();
      // The no-argument UnicastRemoteObject constructor exports this object on an anonymous port,
      // so it can receive remote calls from this point on. It is also the only source of the
      // declared RemoteException in this constructor.
      this.myController = MxNodeController.getDefaultController();
   }

   /**
    * Performs an addNode on the default controller
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to add the node.
    *
    * @param node The node to be added to the system.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxObjectPersistenceException If a failure happened while
    *     accessing a persistent storage to fetch or store an object.
    *
    * @exception MxDuplicateNodeException If a node may only be defined
    *     once and there is already a node defined.        
    *
    * @exception MxInvalidNodeNameException  If the specified node name
    *     has improper formatting (e.g., containing an invalid 
    *     character).
    */
   public void addNode(MxTransaction transaction, MxNode node)
      throws RemoteException, MxInvalidTransactionException,
      MxObjectPersistenceException, MxDuplicateNodeException,
      MxInvalidNodeNameException {
      // This overload takes no user ID and declares none of the user, role or undefined-node
      // exceptions. Those checks are not part of its contract.
      this.myController.addNode(transaction, node);
    }

   /**
    * Performs an addNode on the default controller
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to add the node.
    *
    * @param node The node to be added to the system. 
    * 
    * @param userId The <code>MxObjectID</code> of the session user. 
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxObjectPersistenceException If a failure happened while
    *     accessing a persistent storage to fetch or store an object.
    *
    * @exception MxDuplicateNodeException If a node may only be defined
    *     once and there is already a node defined.        
    *
    * @exception MxInvalidNodeNameException  If the specified node name
    *     has improper formatting (e.g., containing an invalid 
    *     character).
    * 
    * @exception MxInvalidUserException If any user attribute values 
    *     are inconsistent. 
    * 
    * @exception MxUndefinedUserException If a requested user is not 
    *     defined. 
    * 
    * @exception MxUndefinedRoleException If a requested role is not 
    *     defined. 
    * 
    * @exception MxUndefinedNodeException If a requested node is not 
    *     defined. 
    */
    public void addNode(
     MxTransaction transaction,
      MxNode node,
      MxObjectID userId)
      throws RemoteException,
      MxInvalidTransactionException,
      MxObjectPersistenceException,
      MxDuplicateNodeException,
      MxInvalidNodeNameException,
      MxInvalidUserException,
      MxUndefinedUserException,
      MxUndefinedRoleException,
      MxUndefinedNodeException {
      // The user, role and undefined-node exceptions arise only on this overload. A caller that
      // passes userId must handle them in addition to those of the two-argument form.
      myController.addNode(transaction, node, userId);
   }

   /**
    * Modifies an existing node
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to modify the node.
    *
    * @param node The node to be modified.
    *
    * @param lock If <code>true</code> then a lock is placed on the 
    *     node as a result of getting it successfully.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxObjectPersistenceException If a failure happened while
    *     accessing a persistent storage to fetch or store an object.
    *
    * @exception MxDuplicateNodeException If a node may only be defined
    *     once and there is already a node defined.        
    *
    * @exception MxInvalidNodeOperationException If an invalid 
    *     operation has been requested.        
    *
    * @exception MxUndefinedNodeException If a node is not currently 
    *     defined.         
    *
    * @exception MxNodeIsNotLockedException If a node is not currently 
    *     locked.         
    */
   public void modifyNode(
      MxTransaction transaction,
      MxNode node,
      boolean lock)
      throws MxInvalidTransactionException,
      MxObjectPersistenceException,
      MxDuplicateNodeException,
      MxInvalidNodeOperationException,
      MxUndefinedNodeException,
      MxNodeIsNotLockedException,
      RemoteException {
      // The declared MxNodeIsNotLockedException ties this call to a lock taken earlier, for
      // example through getNode with lock set to true. Modifying an unlocked node is reported as
      // that exception.
      this.myController.modifyNode(transaction, node, lock);      
   }

   /**
    * Performs a deleteNode on the default controller of node.
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to delete the node.
    *
    * @param nodeID An <code>ObjectID</code> that
    *	 identifies a node to be deleted.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxObjectPersistenceException If a failure happened while
    *     accessing a persistent storage to fetch or store an object.
    *
    * @exception MxUndefinedNodeException If the specified node ID
    *     is not defined.
    *
    * @exception MxNodeIsLockedException If the specified node 
    *     is locked.         
    */
   public void deleteNode(MxTransaction transaction, MxObjectID nodeID)
      throws RemoteException, MxInvalidTransactionException,
      MxObjectPersistenceException, MxUndefinedNodeException,
      MxNodeIsLockedException {
      // A node still locked by one of the get methods is reported as MxNodeIsLockedException here
      // rather than being deleted.
      this.myController.deleteNode(transaction, nodeID);
    }

   /**
    * Performs an getNode on the default controller .
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to retrieve the node.
    *
    * @param nodeID An <code>MxObjectID</code> instance identifying
    *      the node that is being requested.
    *
    * @param lock If <code>true</code> then a lock is placed on the node
    * 		as a result of getting it successfully.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxUndefinedNodeException If a node is not currently 
    *     defined. 
    * 
    * @exception MxNodeIsLockedException If a node is currently locked.   
    * 
    */
   public MxNode getNode(
      MxTransaction transaction,
      MxObjectID nodeID,
      boolean lock)
      throws RemoteException,
      MxInvalidTransactionException,
      MxUndefinedNodeException,
      MxNodeIsLockedException {
      // With lock set to true, the lock stays on the node after this call returns and is released
      // through unlockNode with the same node ID. While it is held, deleteNode on that node is
      // declared to fail with MxNodeIsLockedException.
      return(this.myController.getNode(transaction, nodeID, lock));
   }         
      
   /**
    * Performs an getNodeByHostName on the default controller .
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to retrieve the node.
    *
    * @param  hostName The node host name.       
    * 
    * @param lock If <code>true</code> then a lock is placed on the node
    * 		as a result of getting it successfully.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxUndefinedNodeException If a requested node is not 
    *     defined. 
    * 
    * @exception MxDuplicateNodeException If multiple nodes are found 
    *     where only one is expected. 
    * 
    * @exception MxNodeIsLockedException If a node is currently locked.   
    * 
    */
   public MxNode getNodeByHostName(MxTransaction transaction,
                                    String hostName,
                                    boolean lock)
                                    throws
                                    MxInvalidTransactionException,
                                    MxUndefinedNodeException,
                                    MxDuplicateNodeException,
                                    MxNodeIsLockedException,
                                    RemoteException {                                    
      // A host name that matches more than one node surfaces as MxDuplicateNodeException; none of
      // the matches is returned.
      return(this.myController.getNodeByHostName(transaction, hostName,
                                                 lock));
    }

   /**
    * Gets a node object identified by the specified node or host name. 
    * If the node is not found, then the specified node or host name
    * must be formatted as a node name (e.g., host domain must be 
    * included or no trailing dot present).
    * 
    * 
    * @param transaction A <code>Transaction</code> instance in which 
    *     to retrieve the node.
    *
    * @param  nodeOrHostName The node or host name.  
    * 
    * @param lock If <code>true</code> then a lock is placed on the node
    * 		as a result of getting it successfully.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxInvalidNodeNameException If the specified node or 
    *     host name has invalid format.    
    * 
    * @exception MxUndefinedNodeException If a requested node is not 
    *     defined. 
    * 
    * @exception MxDuplicateNodeException If multiple nodes are found 
    *     where only one is expected. 
    * 
    * @exception MxNodeIsLockedException If a node is currently locked.
    * 
    */
   public MxNode getNodeByNodeOrHostName(MxTransaction transaction, 
                                         String nodeOrHostName,
                                         boolean lock)
                                         throws MxInvalidTransactionException,
                                         MxInvalidNodeNameException,
                                         MxUndefinedNodeException,
                                         MxDuplicateNodeException,
                                         MxNodeIsLockedException,
                                         RemoteException {
      // Only this lookup declares MxInvalidNodeNameException; getNodeByHostName does not. A badly
      // formatted name can be rejected only through this method.
      return(this.myController.getNodeByNodeOrHostName(transaction, nodeOrHostName,
                                                       lock));                                    
      
   }
   
   /**
    * Performs an getNodeWithWait on the default controller .
    *
    * @param transaction A transaction instance in which 
    *     to retrieve the node.
    *
    * @param nodeID An <code>ObjectID</code> instance that
    * identifies the node being requested.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxUndefinedNodeException If a requested node is not 
    *     defined. 
    * 
    */
   public MxNode getNodeWithWait(
      MxTransaction transaction,
      MxObjectID nodeID)
      throws MxInvalidTransactionException, MxUndefinedNodeException,
      RemoteException {
      // Unlike getNode, this takes no lock flag and declares no MxNodeIsLockedException. A locked
      // node is therefore never reported to the caller as that exception on this path.
      return(this.myController.getNodeWithWait(transaction, nodeID));
   }


        
   /**
    * Unlocks a node.
    *
    * @param transaction A <code>Transaction</code> instance in which to release
    * the lock.
    *
    * @param nodeID The <code>ObjectID</code>instance
    * that identifies the node whose lock is being released.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid. 
    * 
    * @exception MxUndefinedNodeException If the specified node is not 
    *     defined.
    *         
    * @exception MxNodeIsNotLockedException If a node is not currently 
    *     locked.         
    */
public void unlockNode(MxTransaction                   transaction, 
                        MxObjectID nodeID)
                          throws MxInvalidTransactionException,
                         MxUndefinedNodeException,
                         MxNodeIsNotLockedException,
                          RemoteException
{
      // Releases a lock placed through the lock flag of the get methods. Calling it on a node that
      // holds no lock is reported as MxNodeIsNotLockedException rather than ignored.
      this.myController.unlockNode(transaction,nodeID);
}

   /**
    * Performs an getNodeIDs on the delegate controller.
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to retrieve the node.
    * 
    * @return A list of <code>MxObjectID</code> objects of defined 
    *     nodes.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    */
   public List getNodeIDs(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException {
      // The list is untyped, and each element must be cast to MxObjectID. It passes through
      // unchanged, so order and duplicates are whatever the controller returns.
      return(myController.getNodeIDs(transaction));
   }

   /**
    * Performs an getNodeNames on the delegate controller.
    *
    * @param transaction A <code>Transaction</code> instance in which 
    *     to retrieve the node name.
    * 
    * @return A list of <code>MxNodeName</code> objects of defined
    *     nodes.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    */
   public List getNodeNames(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException {
      // Elements are MxNodeName instances behind a raw List. Order and content are exactly as the
      // controller returns them.
      return(myController.getNodeNames(transaction));
   }

   /**
    * Performs an getNodes on the default controller.
    *
    * @param transaction A <code>Transaction</code> instance in which
    *     to retrieve nodes.
    * 
    * @return A list of <code>MxObject</code> objects of defined 
    * 	nodes.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    *
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    */
   public List getNodes(MxTransaction transaction)
      throws RemoteException, MxInvalidTransactionException {
      // Raw List of whole node objects, returned exactly as the controller produced it.
      return(myController.getNodes(transaction));
   }
   
   /**    
    * Determines whether a specified node name is defined 
    * (according to its string representation). 
    * 
    * @param transaction A <code>MxTransaction</code> instance in 
    *     which to query for a defined node name.
    * 
    * @param nodeName The string representation of the node name 
    *     name being queried.
    * 
    * @return <code>true</code> if a node with the same name exists; 
    *     <code>false</code> otherwise.
    * 
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    */
   public boolean isDefinedNodeName(MxTransaction transaction,
                                    MxNodeName nodeName)
                                    throws RemoteException,
                                    MxInvalidTransactionException {
   // Takes only the name, unlike isUniqueNode, which takes a whole MxNode, and declares no node
   // exceptions. An unknown name yields false, not an exception.
   return(myController.isDefinedNodeName(transaction, nodeName));
   }
  
   /** 
    * Determines whether the specified node name matches no previously 
    * defined nodes.
    * 
    * @param transaction A <code>MxTransaction</code> instance in which 
    *     to query the node name.
    * 
    * @param node the specified node.
    * 
    * @return <code>true</code> if the name matches no previously 
    *     defined nodes; <code>false</code> otherwise.
    * 
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    * 
    * @exception MxUndefinedNodeException If a requested node is not 
    *     defined. 
    * 
    * @exception MxDuplicateNodeException If multiple nodes are found 
    *     where only one is expected. 
    * 
    */
    public boolean isUniqueNode(MxTransaction transaction,
                                MxNode node)
                                throws MxInvalidTransactionException,
                                MxUndefinedNodeException,
                                MxDuplicateNodeException,
                                RemoteException {
      // Besides the boolean result, this declares MxUndefinedNodeException and
      // MxDuplicateNodeException. A conflict may therefore arrive as an exception rather than as
      // false.
      return(this.myController.isUniqueNode(transaction, node));
    }
    

    /**
     * Gets the <code>List</code> of node IDs for the session user.
     * If the master role is assigned to the session user then
     * all node IDs are returned. A node ID is in the list if and only
     * if the session user is dependent on the node according to the 
     * role manager. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve a list of node IDs.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> instances
     *     of defined nodes in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getNodeIDsForSessionUser(MxTransaction transaction)
                                         throws RemoteException, 
                                         MxInvalidTransactionException {
        // No user argument is passed, so the controller alone decides which user counts as the
        // session user.
        return(myController.getNodeIDsForSessionUser(transaction));
    }

     /**
     * Gets the <code>List</code> of node names for the session user.
     * If the master role is assigned to the session user then
     * all node names are returned. A node name is in the list if and only
     * if the session user is dependent on the node according to the 
     * role manager. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve a list of node names.
     *
     * @return A <code>List</code> of <code>MxNodeName</code> instances
     *     of defined nodes in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getNodeNamesForSessionUser(MxTransaction transaction)
                                           throws RemoteException, 
                                           MxInvalidTransactionException {
        // The session user is resolved by the controller, as in getNodeIDsForSessionUser. Elements
        // are MxNodeName instances behind a raw List.
        return(myController.getNodeNamesForSessionUser(transaction));
    }
    
     /**
     * Gets the <code>List</code> of nodes for the session user.
     * If the master role is assigned to the session user then
     * all nodes are returned. A node is in the list if and only
     * if the session user is dependent on the node according to the 
     * role manager. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve a list of nodes.
     *
     * @return A <code>List</code> of <code>MxNode</code> instances
     *     of defined nodes in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getNodesForSessionUser(MxTransaction transaction)
                                       throws RemoteException, 
                                       MxInvalidTransactionException {
        // The session user is resolved by the controller, and the whole nodes come back in a raw
        // List.
        return(myController.getNodesForSessionUser(transaction));
    }

  
    /**
     * Gets the <code>List</code> of node names for the specified user.
     * If the master role is assigned to the specified user then
     * all node names are returned. A node name is in the list if and only
     * if the user is dependent on the node according to the 
     * role manager. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve a list of node names.
     *
     * @param userID the <code>MxObjectID</code> instance of the 
     *     user to look for in ACL.
     * 
     * @return A <code>List</code> of <code>MxNodeName</code> instances
     *     of defined nodes in which the user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getNodeNamesForUser(MxTransaction  transaction, 
                                    MxObjectID     userID)
                                    throws RemoteException, 
                                    MxInvalidTransactionException {
        // userID selects the user to evaluate in place of the session user. No exception is
        // declared for an unknown user ID.
        return(myController.getNodeNamesForUser(transaction, userID));
    }

  
     /**
     * Gets the <code>List</code> of node names for the specified user 
     * and tool. If the master role is assigned to the specified user then
     * all node names are returned. A node name is in the list if and only
     * if the user and tool are dependent on the node according to the 
     * role manager. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve a list of node names.
     *
     * @param userID the <code>MxObjectID</code> instance of the 
     *     user to look for in ACL.
     * 
     * @param toolID the <code>MxObjectID</code> instance of the 
     *     tool to look for in ACL.
     * 
     * @return A <code>List</code> of <code>MxNodeName</code> instances
     *     of defined nodes in which the user and tool are dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     * 
     * @exception MxUndefinedToolException If an invalid tool ID is
     *     specified
     */
    public List getNodeNamesForUserAndTool(MxTransaction transaction,
                                           MxObjectID    userID,
                                           MxObjectID    toolID)
                                           throws RemoteException, 
                                           MxInvalidTransactionException, 
                                           MxUndefinedToolException {
        // userID and toolID are both MxObjectID, so swapping them still compiles. The controller
        // receives the user first and the tool second.
        return(myController.getNodeNamesForUserAndTool(transaction, 
                                                       userID,
                                                       toolID));
    }

   /*
    * Adds a remote event listener.
    * 
    * @param listener A <code>MxRemoteEventListener</code> that
    *  specifies the Listener to be added to the list
    * of listeners who will be notified 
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
