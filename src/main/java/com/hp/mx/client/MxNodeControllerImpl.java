/*
 * Client-side wrapper that sends each node operation to a remote node controller and supplies a
 * transaction from the session for every call. Every public method follows one pattern: trace
 * entry, pass mySession.nextTransaction() and the caller's arguments to the matching
 * MxNodeControllerIfc method, then return its result unchanged. A RemoteException from the remote
 * call is logged and replaced with MxSessionClosedException, while the declared node, user, role
 * and persistence exceptions reach the caller as the controller threw them. The constructor sets
 * the session and controller fields, which all methods share; this class keeps no lock state of
 * its own, and the lock and unlock flags are only passed through.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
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
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Provides client access to a node controller.
 *
 * @see     MxController
 * @see     MxControllerImpl
 * @see     MxNodeControllerIfc
 */

public class MxNodeControllerImpl extends MxControllerImpl
	implements MxNodeController
{
	/** Tracer name */
	private static final String TRACER_NAME =
		"MxNodeControllerImpl";

	/** Debug tracer */
	private static final MxTracer DEBUG =
		new MxTracer(TRACER_NAME);

	/** The node controller interface. */
	protected MxNodeControllerIfc myController = null;

	/**
	 * Source of the transaction passed as the first argument to every remote call; the constructor
	 * stores it without a null check, so a null session only fails, with a NullPointerException,
	 * when a method first calls nextTransaction().
	 */
	protected MxSessionManagerImpl mySession = null;
	
	/**
	 * MxNodeControllerImpl constructor.
	 */
	public MxNodeControllerImpl(
		MxSessionManagerImpl session,
		MxNodeControllerIfc controller)
	{
		// The same controller goes to the base class as the generic controller and is also kept in
		// myController typed as MxNodeControllerIfc, so the node-specific remote methods can be
		// called without a cast.
		super(controller);
		
		DEBUG.enter("MxNodeControllerImpl(MxSessionManager,MxNodeControllerIfc)");
		mySession = session;
		myController = controller;
		DEBUG.exit("MxNodeControllerImpl(MxSessionManager,MxNodeControllerIfc)");
	}
	
	/**
	 * @see MxNodeControllerIfc#addNode(MxTransaction, MxNode)
	 */
	public void addNode(MxNode node)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeException,
			   MxInvalidNodeNameException
	{
		DEBUG.enter("addNode(MxNode)");
		try
		{
			// nextTransaction() is evaluated as an argument, so it runs once per forwarded call
			// and before the remote method starts, whether or not that call then succeeds.
			myController.addNode(
				mySession.nextTransaction(),
				node);
		}
		catch (RemoteException exception)
		{
			// Only the tracer records the RemoteException; the no-argument
			// MxSessionClosedException below is not given it, so the caller cannot get the
			// underlying cause from what is thrown.
			DEBUG.exception(exception);
			// Exit is traced before throwing so that enter and exit stay paired on this path;
			// checked exceptions thrown by the controller itself skip this catch and leave without
			// an exit trace.
			DEBUG.exit("addNode(MxNode)");
			// MxSessionClosedException is absent from the throws clause, so it must be an
			// unchecked exception, and the compiler does not force callers to handle it.
			throw new MxSessionClosedException();
		}
		DEBUG.exit("addNode(MxNode)");
	}
	
	/**
	 * @see MxNodeControllerIfc#addNode(MxTransaction, MxNode, MxObjectID)
	 */
	public void addNode(MxNode node, MxObjectID remoteID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeException,
			   MxInvalidNodeNameException,
			   MxInvalidUserException,
			   MxUndefinedUserException,
			   MxUndefinedRoleException,
			   MxUndefinedNodeException
	{
		DEBUG.enter("addNode(MxNode,MxObjectID)");
		try
		{
			// remoteID is passed through untouched; this overload can also raise the user, role
			// and undefined-node exceptions declared above, each propagated as the controller
			// threw it.
			myController.addNode(
				mySession.nextTransaction(),
				node,
				remoteID);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("addNode(MxNode,MxObjectID)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("addNode(MxNode,MxObjectID)");
	}
	
	/**
	 * @see MxNodeControllerIfc#deleteNode(MxTransaction , MxObjectID )
	 */
	public void deleteNode(MxObjectID nodeID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxUndefinedNodeException,
			   MxNodeIsLockedException
	{
		DEBUG.enter("deleteNode(MxObjectID)");
		try
		{
			// MxNodeIsLockedException from the controller reaches the caller unchanged; nothing
			// here retries or waits for the lock to clear.
			myController.deleteNode(
				mySession.nextTransaction(),
				nodeID);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("deleteNode(MxObjectID)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("deleteNode(MxObjectID)");
	}
	
	/**
	 * @see MxNodeControllerIfc#isDefinedNodeName(MxTransaction , MxNodeName )
	 */
	public boolean isDefinedNodeName(MxNodeName nodeName)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("isDefinedNodeName(MxNodeName)");
		// The false default is never returned, because the catch block always throws, so result is
		// only read after the remote call has assigned it.
		boolean result = false;
		try
		{
			result = myController.isDefinedNodeName(
				mySession.nextTransaction(),
				nodeName);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("isDefinedNodeName(MxNodeName)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("isDefinedNodeName(MxNodeName)");
		return result;
	}

	/**
	 * @see MxNodeControllerIfc#isUniqueNode(MxTransaction, MxNode)
	 */
	public boolean isUniqueNode(MxNode node)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxDuplicateNodeException
	{
		DEBUG.enter("isUniqueNode(MxNode)");
		boolean result = false;
		try
		{
			// The declared MxUndefinedNodeException and MxDuplicateNodeException pass straight
			// through, so callers must handle both exceptions as well as the boolean result.
			result = myController.isUniqueNode(
				mySession.nextTransaction(),
				node);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("isUniqueNode(MxNode)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("isUniqueNode(MxNode)");
		return result;
	}

	/**
	 * @see MxNodeControllerIfc#modifyNode(MxTransaction, MxNode, boolean)
	 */
	public void modifyNode(MxNode node, boolean unlock)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeException,
			   MxInvalidNodeOperationException,
			   MxUndefinedNodeException,
			   MxNodeIsNotLockedException
	{
		DEBUG.enter("modifyNode(MxNode,boolean)");
		try
		{
			// unlock is forwarded as given; whether the node ends up released is decided entirely
			// by the controller, and MxNodeIsNotLockedException comes back unchanged.
			myController.modifyNode(
				mySession.nextTransaction(),
				node,
				unlock);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("modifyNode(MxNode,boolean)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("modifyNode(MxNode,boolean)");
	}
	
	/**
	 * @see MxNodeControllerIfc#getNode(MxTransaction, MxObjectID, boolean)
	 */
	public MxNode getNode(MxObjectID nodeID, boolean lock)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxNodeIsLockedException
	{
		DEBUG.enter("getNode(MxObjectID,boolean)");
		// Null here is never returned by itself: either the remote call assigns node or the catch
		// block throws.
		MxNode node = null;
		try
		{
			// lock is forwarded unchanged, as is any MxNodeIsLockedException the controller
			// throws.
			node = myController.getNode(
				mySession.nextTransaction(),
				nodeID,
				lock);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNode(MxObjectID,boolean)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNode(MxObjectID,boolean)");
		return node;
	}

	/**
	 * @see MxNodeControllerIfc#getNodeByHostName(MxTransaction, String, boolean)
	 */
	public MxNode getNodeByHostName(String fqn, boolean lock)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxDuplicateNodeException,
			   MxNodeIsLockedException
	{
		DEBUG.enter("getNodeByHostName(String,boolean)");
		MxNode node = null;
		try
		{
			// fqn is passed on as is, with no trimming, case folding or null check here, so any
			// normalisation of the host name is up to the controller.
			node = myController.getNodeByHostName(
				mySession.nextTransaction(),
				fqn,
				lock);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeByHostName(String,boolean)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeByHostName(String,boolean)");
		return node;
	}

	/**
		 * @see MxNodeControllerIfc#getNodeWithWait(MxTransaction, MxObjectID)
		 */
		public MxNode getNodeWithWait(MxObjectID nodeID)
			throws MxFailedAuthenticationException,
					 MxInvalidTransactionException,
				 MxUndefinedNodeException

		{
		DEBUG.enter("getNodeWithWait(MxObjectID)");
		MxNode node = null;
		try
		{
			// Unlike getNode, there is no lock flag and no MxNodeIsLockedException; the call
			// blocks for as long as the remote method does, since no timeout is applied here.
			node = myController.getNodeWithWait(
				mySession.nextTransaction(),
				nodeID);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeWithWait(MxObjectID)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeWithWait(MxObjectID)");
		return node;
		}

		/**
		 * @see MxNodeControllerIfc#unlockNode(MxTransaction, MxObjectID)
		 */
		public void unlockNode(MxObjectID nodeID)
				throws MxFailedAuthenticationException,
						 MxInvalidTransactionException,
						 MxUndefinedNodeException,
						 MxNodeIsNotLockedException
		{
			DEBUG.enter("unlockNode(MxObjectID)");
			try
			{
				// The release is done only by the controller; MxNodeIsNotLockedException and
				// MxUndefinedNodeException reach the caller unchanged.
				myController.unlockNode(
						mySession.nextTransaction(),
						nodeID);
			}
			catch (RemoteException exception)
			{
				DEBUG.exception(exception);
				DEBUG.exit("unlockNode(MxObjectID)");
				throw new MxSessionClosedException();
			}
			DEBUG.exit("unlockNode(MxObjectID)");
		}

	/**
	 * @see MxNodeControllerIfc#getNodeIDs(MxTransaction)
	 */
	public List getNodeIDs()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodeIDs()");
		List nodeIDs = null;
		try
		{
			// The raw List is returned exactly as the controller produced it, without copying or
			// element type checks; a null from the controller is returned as null.
			nodeIDs = myController.getNodeIDs(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeIDs()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeIDs()");
		return nodeIDs;
	}
	
	/**
	 * @see MxNodeControllerIfc#getNodeNames(MxTransaction)
	 */
	public List getNodeNames()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodeNames()");
		List nodeNames = null;
		try
		{
			// Same pattern as getNodeIDs, differing only in the remote method called; the element
			// type of the list is not checked here.
			nodeNames = myController.getNodeNames(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeNames()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeNames()");
		return nodeNames;
	}

	/**
	 * @see MxNodeControllerIfc#getNodes(MxTransaction)
	 */
	public List getNodes()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodes()");
		List nodes = null;
		try
		{
			// Full node objects come back in one call, so the size of the reply grows with the
			// number of nodes the controller returns.
			nodes = myController.getNodes(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodes()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodes()");
		return nodes;
	}

	/**
	 * @see MxNodeControllerIfc#getNodeIDsForSessionUser(MxTransaction)
	 */
	public List getNodeIDsForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodeIDsForSessionUser()");
		List nodeIDs = null;
		try
		{
			// No user ID is passed, unlike getNodeNamesForUser below; the transaction from the
			// session is the only input to the remote call.
			nodeIDs = myController.getNodeIDsForSessionUser(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeIDsForSessionUser()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeIDsForSessionUser()");
		return nodeIDs;
	}

	/**
	 * @see MxNodeControllerIfc#getNodeNamesForSessionUser(MxTransaction)
	 */
	public List getNodeNamesForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodeNamesForSessionUser()");
		List nodeNames = null;
		try
		{
			// Each ForSessionUser call takes its own transaction, so lists fetched by separate
			// calls are not obtained under one shared transaction.
			nodeNames = myController.getNodeNamesForSessionUser(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeNamesForSessionUser()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeNamesForSessionUser()");
		return nodeNames;
	}

	/**
	 * @see MxNodeControllerIfc#getNodesForSessionUser(MxTransaction)
	 */
	public List getNodesForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodesForSessionUser()");
		List nodes = null;
		try
		{
			// Returns whatever list the controller built for the session's transaction; no
			// filtering or sorting happens on this side.
			nodes = myController.getNodesForSessionUser(
				mySession.nextTransaction());
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodesForSessionUser()");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodesForSessionUser()");
		return nodes;
	}

	/**
	 * @see MxNodeControllerIfc#getNodeNamesForUser(MxTransaction, MxObjectID)
	 */
	public List getNodeNamesForUser(MxObjectID userID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException
	{
		DEBUG.enter("getNodeNamesForUser(MxObjectID)");
		List nodeNames = null;
		try
		{
			// userID is forwarded unchanged with no null check; only the authentication and
			// transaction exceptions are declared for this method.
			nodeNames = myController.getNodeNamesForUser(
				mySession.nextTransaction(),
				userID);
		}
		catch (RemoteException exception)
		{
			DEBUG.exception(exception);
			DEBUG.exit("getNodeNamesForUser(MxObjectID)");
			throw new MxSessionClosedException();
		}
		DEBUG.exit("getNodeNamesForUser(MxObjectID)");
		// Any RemoteException has already become MxSessionClosedException above, so reaching this
		// line means the remote call completed normally.
		return nodeNames;
	}
}
