/*
 * Exposes the authorization operations over RMI. The class extends UnicastRemoteObject, so
 * constructing it exports the object, and each remote method forwards its arguments unchanged to a
 * single controller obtained at construction. Each method returns that controller's result or lets
 * its exceptions propagate to the remote caller. Apart from that controller reference, this class
 * keeps no state, and it does no argument checking, logging or transaction handling of its own.
 * Listener registration from MxControllerIfc is forwarded in the same way.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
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
import java.rmi.server.UnicastRemoteObject;
import java.util.Collection;
import java.util.List;

/**
 * Remote wrapper that delegates every call to the default MxAuthController.
 */
public class MxAuthControllerImpl
    extends UnicastRemoteObject
    implements MxAuthControllerIfc {

	/* ------------------------ */
    /* private member variables */
	/* ------------------------ */
	
	private MxAuthController myController;
    
    /* -------------- */
	/* constructor(s) */
	/* -------------- */

	public MxAuthControllerImpl() throws MxObjectPersistenceException, RemoteException {
        // The UnicastRemoteObject constructor exports this object for remote calls, which is why
        // this constructor declares RemoteException.
        super();
        // Every method below delegates to this controller. If getDefaultController throws
        // MxObjectPersistenceException, construction fails with that exception.
        myController = MxAuthController.getDefaultController();
	}


	/* ----------------- */
	/* public operations */
	/* ----------------- */

	public void addAuthorization(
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
		MxInvalidUserException {
        // Passes the arguments through unchanged. There is no null check here, so a null
        // transaction or authorization reaches the controller as is, and whatever the controller
        // throws reaches the remote caller.
        myController.addAuthorization(transaction, auth);
    }

	public void addAuthorizations (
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
		MxInvalidUserException {
        // The array goes through as is, including when it is null or empty.
        myController.addAuthorizations(transaction, auths);
	}

	public List getAuthorizations(
		MxTransaction transaction)
		throws RemoteException, MxInvalidTransactionException {
        // The controller's List is returned directly. RMI serializes it for the remote caller, so
        // its elements must be serializable or marshalling of the result fails.
        return myController.getAuthorizations(transaction);    
	}

	public void deleteAuthorization(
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
		MxObjectPersistenceException {
        // Reaches the controller's object-based overload; Java picks the overload at compile time
        // from the declared parameter type.
        myController.deleteAuthorization(transaction, auth);
    }

	public void deleteAuthorization(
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
		MxObjectPersistenceException {
        // Reaches the controller's ID-based overload, in the same way as the delete by object.
        myController.deleteAuthorization(transaction, id);
    }

	public void deleteAuthorizations(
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
		MxInvalidUserException {
        // Array batch delete, forwarded without checking its length.
        myController.deleteAuthorizations(transaction, auths);
    }

	public void deleteAuthorizations(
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
		MxInvalidUserException {
        // The raw Collection is forwarded as is; its element types are left for the controller to
        // deal with.
        myController.deleteAuthorizations(transaction, auths);    
	}

	public List getAuthorizations(
		MxTransaction transaction,
		MxAuthFilter filter)
		throws
		RemoteException,
		MxInvalidTransactionException,
		MxUndefinedObjectException {
        // The filter is passed through unchanged, and MxUndefinedObjectException from the
        // controller propagates unchanged.
        return myController.getAuthorizations(transaction, filter);
	}

	public List getNodeAuthorizationsForUser(
		MxTransaction transaction, 
		MxObjectID userID)
		throws RemoteException, MxInvalidTransactionException {
        // Pure pass-through lookup by user ID; the result list comes straight from the controller.
        return myController.getNodeAuthorizationsForUser(transaction, userID);
    }

	public List getNodeGroupAuthorizationsForUser(
		MxTransaction transaction,
		MxObjectID userID )
		throws RemoteException, MxInvalidTransactionException {
        // Same pass-through as the node lookup, but for node groups.
        return myController.getNodeGroupAuthorizationsForUser(transaction, userID);
    }

	public List getAuthorizationsForNode(
        MxTransaction transaction,
		MxObjectID nodeID)
		throws RemoteException, MxInvalidTransactionException {
        // Pass-through lookup keyed by node ID.
        return myController.getAuthorizationsForNode(transaction, nodeID);
    }

	public List getAuthorizationsForNodeGroup(
		MxTransaction transaction,
		MxObjectID nodeGroupID)
		throws RemoteException, MxInvalidTransactionException {
        // Pass-through lookup keyed by node group ID.
        return myController.getAuthorizationsForNodeGroup(transaction, nodeGroupID);
    }

	/**
	 * Implements the listener registration inherited from MxControllerIfc.
	 */
	public void addListener(MxRemoteEventListener l) 
		throws RemoteException {
            // Registration is held by the controller rather than this wrapper, so this class keeps
            // no listener list of its own.
            myController.addListener(l);
    }
	
	public void removeListener(MxRemoteEventListener l) 
		throws RemoteException {
            // Removal is also delegated to the controller, which holds the registrations added
            // through addListener.
            myController.removeListener(l);
    }
}
