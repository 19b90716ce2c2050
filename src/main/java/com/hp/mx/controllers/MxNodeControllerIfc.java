package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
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
import java.util.List;

/**
 * This is the declaration of the operations that must be implemented by the Management Server for 
 * external components to access and manipulate MxNode objects. 
 *
 */

public interface MxNodeControllerIfc extends MxControllerIfc {


	/**
	 * Adds a new MxNode object to the system.
	 *
	 * @param transaction the current transaction
	 * @param nodeToAdd the node to add
	 *
	 */

	void addNode(
		MxTransaction transaction,
		MxNode nodeToAdd)
        throws MxInvalidTransactionException, 
			MxObjectPersistenceException, 
			MxDuplicateNodeException,
			MxInvalidNodeNameException,
			RemoteException;

		/**
		 * Adds a new MxNode object to the system, and establishes the given user as
		 * the owner.
		 *
		 * @param transaction the current transaction
		 * @param nodeToAdd the node to add
		 * @param userID the user who owns the node
		 *
		 */
		void addNode(
		 	MxTransaction transaction,
			MxNode nodeToAdd,
			MxObjectID userID)
			throws MxInvalidTransactionException,
				MxObjectPersistenceException,
				MxDuplicateNodeException,
				MxInvalidNodeNameException,
				MxInvalidUserException,
				MxUndefinedUserException,
				MxUndefinedRoleException,
				MxUndefinedNodeException,
				RemoteException;

	/**
	 * Stores modifications made to a locked MxNode object in the persistent store.
	 *
	 * @param transaction the current transaction
	 * @param modifiedNode the modified node to update
	 * @param keepLock the node returned by this call is locked if this is true, otherwise, it remains unlocked 
	 *
	 */

	void modifyNode(
		MxTransaction transaction, 
		MxNode modifiedNode, boolean keepLock)
        throws MxInvalidTransactionException, 
			MxObjectPersistenceException,
			MxDuplicateNodeException,
			MxInvalidNodeOperationException,
			MxUndefinedNodeException,
			MxNodeIsNotLockedException,
			RemoteException;

	/**
	 * Removes the given MxNode object from the remote system.  And, removes
	 * it from any node groups that it may have belonged to.
	 *
	 * @param transaction the current transaction
	 * @param nodeID the ID of the node to be deleted
	 *
	 */

	void deleteNode(
		MxTransaction transaction, 
		MxObjectID nodeID)
        throws MxInvalidTransactionException, 
			MxObjectPersistenceException, 
			MxUndefinedNodeException,
			MxNodeIsLockedException,
			RemoteException;

	/**
	 * Retrieves a Node Object and will lock the Node Object if the
	 * boolean 'lockIt' is set to true.
	 *
	 * @param transaction the current transaction
	 * @param nodeID the node to get
	 * @param lockIt the node will be locked in by this call if this is true
	 *
	 */

	MxNode getNode(
		MxTransaction transaction,
		MxObjectID nodeID, 
		boolean lockIt)
        throws MxInvalidTransactionException, 
			MxUndefinedNodeException,
			MxNodeIsLockedException,
			RemoteException;

	/**
	 * Retrieves an MxNode object by the host name and will lock the MxNode object if the
	 * boolean 'lockIt' is set to true.
	 *
	 * @param transaction the current transaction
	 * @param hostName the <hostName, domainname> of the MxNode to get from the system
	 */

	MxNode getNodeByHostName(
		MxTransaction transaction, 
		String hostName, 
		boolean lockIt)
        throws MxInvalidTransactionException, 
			MxUndefinedNodeException,
			MxDuplicateNodeException,
			MxNodeIsLockedException,
			RemoteException;

	/**
	 * Retrieves an MxNode object by node or host name. In addition,
	 * will lock the MxNode object if the boolean 'lockIt' is set to true.
	 *
	 * @param transaction the current transaction
	 * @param nodeOrHostName the <hostName, domainName> or nodeName of the MxNode to get from the system
	 */

	MxNode getNodeByNodeOrHostName(
		MxTransaction transaction, 
		String nodeOrHostName, 
		boolean lockIt)
        throws MxInvalidTransactionException, 
			MxInvalidNodeNameException,
			MxUndefinedNodeException,
			MxDuplicateNodeException,
			MxNodeIsLockedException,
			RemoteException;

	/**
	 * Retrieves an MxNode object by the object ID and will wait if the MxNode object is locked.
	 * And, will lock the MxNode object on the way out.
	 *
	 * @param transaction the current transaction
	 * @param nodeID the node ID to wait for and get
	 *
	 */

	MxNode getNodeWithWait(
		MxTransaction transaction, 
		MxObjectID nodeID)
				throws MxInvalidTransactionException, 
					MxUndefinedNodeException,
					RemoteException;
	/**
	 * Unlocks an MxNode object corresponding to the given object ID.
	 *
	 * @param transaction the current transaction
	 * @param nodeID the node ID whose node needs to be unlocked
	 */

	void unlockNode(
		MxTransaction transaction, 
		MxObjectID nodeID)
        throws MxInvalidTransactionException, 
			MxUndefinedNodeException,
			MxNodeIsNotLockedException,
			RemoteException;

	/**
	 * Retrieves a List of the Object IDs of all Managed Node Objects in the system. 
	 * If there are no MxNode Objects in the system, zero length List is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodeIDs(
		MxTransaction transaction)
        throws MxInvalidTransactionException,
			RemoteException;

	/**
	 * Retrieves a List of the names of all the managed nodes. 
	 * If there are no managed nodes in the system, zero length List
	 * is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodeNames(
		MxTransaction transaction)
        throws MxInvalidTransactionException, 
			RemoteException;

	/**
	 * Retrieves a List of all Managed Node Objects in the system. 
	 * If there are no MxNode Objects in the system, zero length List is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodes(
		MxTransaction transaction)
        throws MxInvalidTransactionException, 
			RemoteException;

	/**
	 * Returns true if a node name is a defined node in the system,
	 * false otherwise. If there are no managed nodes, also returns false.
	 *
	 * @param transaction the current transaction
	 * @param nodeName the node name to check for
	 *
	 */

	boolean isDefinedNodeName(
		MxTransaction transaction,
		MxNodeName nodeName)
        throws MxInvalidTransactionException,
			RemoteException;

	/**
	 * Tests an MxNode to read that it is unique in the node manager.
	 * Will return false if an MxNode with the same name, host name
	 * and domain name already exist.  Throws MxUndefinedNodeException
	 * if the MxNode and an Instance of MxNode to test against are the same.
	 *
	 * @param transaction the current transaction
	 * @param nodeToTest the MxNode instance to test against
	 *
	 */

	boolean isUniqueNode(
		MxTransaction transaction,
		MxNode nodeToTest)
        throws MxInvalidTransactionException,
			MxUndefinedNodeException,
			MxDuplicateNodeException,
			RemoteException;

	/**
	 * Retrieves a List of the Object IDs of the Managed Node Objects for the User
	 * who owns the current session. If there are no MxNode Objects for that user, 
	 * zero length List is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodeIDsForSessionUser(
		MxTransaction transaction)
        throws MxInvalidTransactionException,
			RemoteException;

	/**
	 * Retrieves a List of the names of all the managed nodes for the User
	 * who owns the current session. If there are no managed nodes, 
	 * a zero length List is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodeNamesForSessionUser(
		MxTransaction transaction)
        throws MxInvalidTransactionException,
			RemoteException;

	/**
	 * Retrieves a List of all Managed Node Objects for the User
	 * who owns the current session. If there are no MxNode Objects for that user, 
	 * a zero length List is returned.
	 *
	 * @param transaction the current transaction
	 *
	 */

	List getNodesForSessionUser(
		MxTransaction transaction)
        throws MxInvalidTransactionException,
			RemoteException;

	/**
	 * Retrieves a List of the names of all the managed nodes for a
	 * given user. If there are no managed nodes defined, a zero length
	 * List is returned.
	 *
	 * @param transaction the current transaction
	 * @param userID object ID of the user we want nodenames for
	 *
	 */

	List getNodeNamesForUser(
		MxTransaction transaction,
		MxObjectID userID)
        throws MxInvalidTransactionException, 
			RemoteException;
   
	/**
	 * Retrieves a List of the names of all the managed nodes for a
	 * given user and tool. If there are no managed nodes defined, a zero length List
	 * is returned.
	 *
	 * @param transaction the current transaction
	 * @param userID object ID of the user we want node names for
	 * @param toolID ID of the tool that we want node names for
	 *
	 */

	List getNodeNamesForUserAndTool(
		MxTransaction transaction,
		MxObjectID userID, 
		MxObjectID toolID )
        throws MxInvalidTransactionException, 
			MxUndefinedToolException,
			RemoteException;
}
