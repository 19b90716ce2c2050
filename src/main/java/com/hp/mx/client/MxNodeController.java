package com.hp.mx.client;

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

import java.util.List;

/**
 * @see MxNodeControllerIfc
 */

public interface MxNodeController extends MxController 
{
	/**
	 * @see MxNodeControllerIfc#addNode(MxTransaction, MxNode)
	 */
	public void addNode(MxNode node)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeException,
			   MxInvalidNodeNameException;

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
			   MxUndefinedNodeException;
	
	/**
	 * @see MxNodeControllerIfc#deleteNode(MxTransaction , MxObjectID )
	 */
	public void deleteNode(MxObjectID nodeID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxUndefinedNodeException,
			   MxNodeIsLockedException;
	
	/**
	 * @see MxNodeControllerIfc#isDefinedNodeName(MxTransaction , MxNodeName )
	 */
	public boolean isDefinedNodeName(MxNodeName nodeName)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeControllerIfc#isUniqueNode(MxTransaction, MxNode)
	 */
	public boolean isUniqueNode(MxNode node)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxDuplicateNodeException;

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
			   MxNodeIsNotLockedException;
	
	/**
	 * @see MxNodeControllerIfc#getNode(MxTransaction, MxObjectID, boolean)
	 */
	public MxNode getNode(MxObjectID nodeID, boolean lock)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxNodeIsLockedException;

	/**
	 * @see MxNodeControllerIfc#getNodeByHostName(MxTransaction, String, boolean)
	 */
	public MxNode getNodeByHostName(String fqn, boolean lock)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException,
			   MxDuplicateNodeException,
			   MxNodeIsLockedException;

	/**
	 * @see MxNodeControllerIfc#getNodeWithWait(MxTransaction, MxObjectID)
	 */
	public MxNode getNodeWithWait(MxObjectID nodeID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeException;

	/**
		 * @see MxNodeControllerIfc#unlockNode(MxTransaction, MxObjectID)
		 */
		public void unlockNode(MxObjectID nodeID)
				throws MxFailedAuthenticationException,
						 MxInvalidTransactionException,
						 MxUndefinedNodeException,
						 MxNodeIsNotLockedException;
	/**
	 * @see MxNodeControllerIfc#getNodeIDs(MxTransaction)
	 */
	public List getNodeIDs()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeControllerIfc#getNodeNames(MxTransaction)
	 */
	public List getNodeNames()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeControllerIfc#getNodes(MxTransaction)
	 */
	public List getNodes()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeControllerIfc#getNodeIDsForSessionUser(MxTransaction)
	 */
	public List getNodeIDsForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;
	
	/**
	 * @see MxNodeControllerIfc#getNodeNamesForSessionUser(MxTransaction)
	 */
	public List getNodeNamesForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
		 * @see MxNodeControllerIfc#getNodesForSessionUser(MxTransaction)
		 */
		public List getNodesForSessionUser()
			throws MxFailedAuthenticationException,
				   MxInvalidTransactionException;

	/**
	 * @see MxNodeControllerIfc#getNodeNamesForUser(MxTransaction, MxObjectID)
	 */
	public List getNodeNamesForUser(MxObjectID userID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;
}
