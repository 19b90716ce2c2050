/*
 * Declares the remote operations for authorizations: adding and deleting them singly or in
 * batches, listing them with or without a filter, and looking them up by user, node or node group.
 * Each call takes an MxTransaction as its first argument. Because the interface extends
 * MxControllerIfc, and through it Remote, every method declares RemoteException, and listener
 * registration is inherited from there. The List results and the Collection parameter are raw
 * types, so the compiler does not check their element types.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxAuthFilter;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 * This is the interface to the controller for the Authorization Manager.  It defines the
 * remote methods that are available through the Authorization Manager.
 */
public interface MxAuthControllerIfc extends MxControllerIfc {
	
	/**
	 * Declares the same checked exceptions as addAuthorizations, so callers can handle single and
	 * batch adds the same way.
	 */
	void addAuthorization(
		MxTransaction transaction, 
		MxAuthorization auth)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedNodeException,
		MxUndefinedUserException,
		MxUndefinedRoleException,
		MxObjectPersistenceException,
		MxUndefinedNodeGroupException,
		MxInvalidUserException;
		
	/**
	 * Batch form that takes an array; its throws clause matches the single add.
	 */
	void addAuthorizations (
		MxTransaction transaction, 
		MxAuthorization[] auths)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedNodeException,
		MxUndefinedUserException,
		MxUndefinedRoleException,
		MxObjectPersistenceException,
		MxUndefinedNodeGroupException,
		MxInvalidUserException;

	/**
	 * Unfiltered listing; unlike the filtered overload, it does not declare
	 * MxUndefinedObjectException.
	 */
	List getAuthorizations(
		MxTransaction transaction)
		throws RemoteException, MxInvalidTransactionException;
		
	/**
	 * Deletes by passing the authorization object itself; the next overload takes only its
	 * MxObjectID, and both declare the same exceptions.
	 */
	void deleteAuthorization(
		MxTransaction transaction,
		MxAuthorization auth)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedRoleException,
		MxInvalidUserException,
		MxUndefinedNodeException,
		MxUndefinedNodeGroupException,
		MxUndefinedUserException,
		MxObjectPersistenceException;

	/**
	 * Identifier-based delete, for callers that hold only the MxObjectID.
	 */
	void deleteAuthorization(
		MxTransaction transaction,
		MxObjectID id)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedRoleException,
		MxInvalidUserException,
		MxUndefinedNodeException,
		MxUndefinedNodeGroupException,
		MxUndefinedUserException,
		MxObjectPersistenceException;
		
	/**
	 * Array batch delete; the Collection overload below declares the same exceptions.
	 */
	void deleteAuthorizations(
		MxTransaction transaction,
		MxAuthorization[] auths)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedNodeException,
		MxUndefinedUserException,
		MxUndefinedRoleException,
		MxObjectPersistenceException,
		MxUndefinedNodeGroupException,
		MxInvalidUserException;
	
	/**
	 * Because the Collection is raw, callers can pass any element type without a compile error.
	 */
	void deleteAuthorizations(
		MxTransaction transaction,
		Collection auths)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedNodeException,
		MxUndefinedUserException,
		MxUndefinedRoleException,
		MxObjectPersistenceException,
		MxUndefinedNodeGroupException,
		MxInvalidUserException;
	
	/**
	 * Filtered listing, and the only method in this interface that declares
	 * MxUndefinedObjectException.
	 */
	List getAuthorizations(
		MxTransaction transaction,
		MxAuthFilter filter)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedObjectException;

	/**
	 * Keyed by the user's object ID; declares only transaction and remote failures.
	 */
	List getNodeAuthorizationsForUser(
		MxTransaction transaction, 
		MxObjectID userID)
		throws RemoteException, MxInvalidTransactionException;

	List getNodeGroupAuthorizationsForUser(
		MxTransaction transaction,
		MxObjectID userID )
		throws RemoteException, MxInvalidTransactionException;

	/**
	 * Keyed by node ID; the node-group lookup below has the same shape.
	 */
	List getAuthorizationsForNode(
		MxTransaction transaction,
		MxObjectID nodeID)
		throws RemoteException, MxInvalidTransactionException;
    
	List getAuthorizationsForNodeGroup(
		MxTransaction transaction,
		MxObjectID nodeGroupID)
		throws RemoteException, MxInvalidTransactionException;


}
