package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxInvalidNodeOperationException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeIsLockedException;
import com.hp.mx.nodemanager.MxNodeIsNotLockedException;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxSecurityManager;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is MxOS' node controller.  This class is responsible for
 * interfacing between the session and node managers to perform
 * node operations.
 *
 *
 * @see MxController
 */
public class MxNodeController extends MxController 
{
	private final static String TRACER_NAME 	= "MxNodeController";
	private final static MxTracer DEBUG 		= new MxTracer(TRACER_NAME);

	private static MxNodeController ourController 	= null;

	//attributes
	private MxNodeManager myManager;
	private MxAuthController myAuthController;	
	private MxSessionManager mySessionManager;
	
	/**
	 * Constructor for the node controller class.  This is a private
	 * constructor, as this should only be accessed by calling the
	 * getDefaultController() method of this class.
	 *
	 * @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	 */
	private MxNodeController() throws MxObjectPersistenceException
	{
		DEBUG.enter("MxNodeController()");

		//get the session manager for the nodes
		mySessionManager = MxSessionManager.getDefaultManager();

		//get the node manager for this object.
		myManager = MxNodeManager.getDefaultManager();
		
		//get the auth controller to verify access to objects
		myAuthController = MxAuthController.getDefaultController();

		//add self as a listener to the node manager
		myManager.addListener(this);

		DEBUG.exit("MxNodeController()");
	}

	/**
	 * Returns a reference to the default node controller.
	 *
	 *
	 * @return a reference to the default node controller.
	 *
	 * @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	 */
	public static synchronized MxNodeController getDefaultController() throws MxObjectPersistenceException
	{
		if(null == ourController)
			ourController = new MxNodeController();

		return ourController;
	}

	/**
	 * Adds a new node object to the system.  If the node already exists in
	 * the system, MxDuplicateNodeException will be thrown.  The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @param node the new node object being added to the system
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	 * @exception MxDuplicateNodeException if the node or its hostname exists in the
	 * system already.
	 * @exception MxInvalidNodeNameException if the node name is not valid.
	 */
	public void addNode(MxTransaction token, MxNode node)
		throws MxInvalidTransactionException, MxObjectPersistenceException, MxDuplicateNodeException, MxInvalidNodeNameException
	{
		final String DEBUG_PREFIX = "addNode(MxTransaction,MxNode)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(node,DEBUG_PREFIX,1,MxNode.class.getName());
		DEBUG.log("Adding node: " + node.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_ADD,MxLogType_t.MX_NODE);

		try
		{			
			//verify the node modification privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.NODE_MODIFICATION_PRIVILEGE);
			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(node.getObjectID().logString());
			
			// Check for host-name uniqueness
			String hostname = node.getHostName();
	        if (null != hostname && hostname.length() > 0)
	        {
	        	try
	        	{
	        		MxNode duplicateNode = getNodeByHostname(hostname);
	        		throw new MxDuplicateNodeException(duplicateNode.getNameString(),hostname);
	        	}
	        	catch (MxUndefinedNodeException e){} // Do nothing, expected exception
	        }

			//set the last modified by and the created by attributes for this node
			node.setCreatedBy(user.getName().toString());
			node.setModifiedBy(user.getName().toString());
			
			//add the node
			myManager.add(node);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxInvalidNodeNameException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		logSuccessfulResult(myLog,token);
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
	}

	/**
	* Adds a new node object to the system.  If the node already exists in
	* the system, MxDuplicateNodeException will be thrown.
	* This function also adds authorizations for a new node by cloning the
	* authorizations for an existing node.
	* The transaction token object
	* will be updated with new state information that needs to be
	* used in any further interaction with the node controller.
	*
	* @param token the token object identifying the user and session for this operation
	* @param node the new node object being added to the system
	* @param baseNode the baseNode to copy authorizations from.
	* @exception MxInvalidTransactionException if the transaction is not valid.
	* @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	* @exception MxDuplicateNodeException if the node or its hostname exists in the
	* system already.
	* @exception MxInvalidNodeNameException if the node name is not valid.
	* @exception MxUndefinedRoleException if a role could not be found while copying authorizations
	* @exception MxUndefinedNodeException if a node could not be found
	* @exception MxUndefinedUserException if a user could not be found
	* @exception MxInvalidUserException if a user is not valid
	*/
	public void addNode(MxTransaction token, MxNode node, MxObjectID baseNode)
	throws MxInvalidTransactionException, MxObjectPersistenceException, MxDuplicateNodeException, MxInvalidNodeNameException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedRoleException, MxUndefinedNodeException
	{
		final String DEBUG_PREFIX = "addNode(MxTransaction,MxNode,MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(node,DEBUG_PREFIX,1,MxNode.class.getName());
		verifyParameter(baseNode,DEBUG_PREFIX,2,MxObjectID.class.getName());
		DEBUG.log("Adding node: " + node.getName());
		DEBUG.log("Copying auths of node: " + baseNode.logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_ADD,MxLogType_t.MX_NODE);

		try
		{
			//verify the node modification privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.NODE_MODIFICATION_PRIVILEGE);

			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(node.getObjectID().logString());
			
			// Check for host-name uniqueness
			String hostname = node.getHostName();
	        if (null != hostname && hostname.length() > 0)
	        {
	        	try
	        	{
	        		MxNode duplicateNode = getNodeByHostname(hostname);
	        		throw new MxDuplicateNodeException(duplicateNode.getNameString(),hostname);
	        	}
	        	catch (MxUndefinedNodeException e){} // Do nothing, expected exception
	        }

			//set the last modified by and the created by attributes for this node
			node.setCreatedBy(user.getName().toString());
			node.setModifiedBy(user.getName().toString());
			
			//add the node
			myManager.add(node);

			logSuccessfulResult(myLog,token);
			myLog.setLogType(MxLogType_t.MX_AUTH);

			//copy the auth objects
			myAuthController.copyAuthorizationsForNode(node.getObjectID(),baseNode);
			logSuccessfulResult(myLog,token);

		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxInvalidNodeNameException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxInvalidUserException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedUserException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedRoleException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
	}

	/**
	 * Modifies the data in a node.  If the requested modifications verify the uniqueness of the object,
	 * then this method will replace the stored definition of the node with the data in the node object
	 * given as a parameter to this method.  If the node does not exist in
	 * the system, MxUndefinedNodeException will be thrown.  If the
	 * requested modification creates a non-unique node,
	 * MxDuplicateNodeException will be thrown.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @param node the modified node object
	 * @param unlock not used
	 *
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxDuplicateNodeException if the node exists in the
	 * system already and is not the object being modified.
	 * @exception MxInvalidNodeOperationException could result from modifying a group node's hostname.
	 * @exception MxUndefinedNodeException if the node does not exist in
	 * the system.
	 * @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	 * @exception MxNodeIsNotLockedException
	 */
	public void modifyNode(MxTransaction token, MxNode node, boolean unlock)
		throws MxInvalidTransactionException, MxDuplicateNodeException,
			MxInvalidNodeOperationException, MxUndefinedNodeException,
			MxObjectPersistenceException, MxNodeIsNotLockedException
	{
		final String DEBUG_PREFIX = "modifyNode(MxTransaction,MxNode,boolean)";

		DEBUG.enter(DEBUG_PREFIX);
		
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(node,DEBUG_PREFIX,1,MxNode.class.getName());
		DEBUG.log("Modifying node: " + node.getObjectID().logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_MODIFY,MxLogType_t.MX_NODE);

		try
		{
			//verify the node modification privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.NODE_MODIFICATION_PRIVILEGE);
			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(node.getObjectID().logString());
			
			// Check for host-name uniqueness
			String hostname = node.getHostName();
	        if (null != hostname && hostname.length() > 0)
	        {
	        	try
	        	{
	        		MxNode duplicateNode = getNodeByHostname(hostname);
	        		if ( !duplicateNode.getGUID().equals(node.getGUID()) )
	        			throw new MxDuplicateNodeException(duplicateNode.getNameString(),hostname);
	        	}
	        	catch (MxUndefinedNodeException e){} // Do nothing, expected exception
	        }

			//set the last modified by attribute for this node
			node.setModifiedBy(user.getName().toString());
			myManager.modify(node);
			
			MxSecurityManager mysecuritymanager = MxSecurityManager.getDefaultManager();
			mysecuritymanager.updateAuthorizationInfo();
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxInvalidNodeOperationException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		logSuccessfulResult(myLog,token);
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
	}


	/**
	* Deletes a Node object in the system, together with its node group
	* memberships and authorizations.  If the Node does not exist in
	* the system, MxUndefinedNodeException will be thrown.
	*
	* @param  token The transaction object containing information about the current session
	* @param  ID the ID of the object to be deleted.
 	* @exception MxInvalidTransactionException if the transaction is not valid.
	* @exception MxUndefinedNodeException if the Node is undefined
	* @exception MxObjectPersistenceException if there is an error accessing the storage mechanism.
	* @exception MxNodeIsLockedException
	*/
	public void deleteNode(MxTransaction token, MxObjectID ID) 
		throws MxInvalidTransactionException, MxObjectPersistenceException, MxUndefinedNodeException, MxNodeIsLockedException
	{
		final String DEBUG_PREFIX = "deleteNode(MxTransaction,MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(ID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		DEBUG.log("Deleting node: " + ID.logString());

		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_DELETE,MxLogType_t.MX_NODE);

		try
		{
			//verify the node modification privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.NODE_MODIFICATION_PRIVILEGE);
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(ID.logString());

			//read the Node to get its real ID
			MxObjectID realID = myManager.read(ID).getObjectID();

			//delete any references to this node in any node group that the node now belongs to
			MxNodeGroupController nodeGroupController = MxNodeGroupController.getDefaultController();		    
			nodeGroupController.removeNodeFromNodeGroups(realID);		    

			//delete all role->node and user->node authorization objects for this node
			myAuthController.deleteAuthorizationsForNode(realID);

			//delete this object
			myManager.delete(realID);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}		
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		logSuccessfulResult(myLog,token);

		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);

	}


	/**
	 * Returns a node object from the system.  If the node has not yet been added to
	 * the system, MxUndefinedNodeException will be thrown.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param ID the ID of the node being requested from the system
     	* @param expectNoWait not used
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxUndefinedNodeException if the node has not
	 * yet been added to the system.
     	* @exception MxNodeIsLockedException
	 * @return a reference to the underlying node object.  Only attributes accessor methods should be 
	 * called on this object once the reference has been obtained.
	 */
	public MxNode getNode(MxTransaction token, MxObjectID ID, boolean expectNoWait)
		throws MxInvalidTransactionException, MxUndefinedNodeException, MxNodeIsLockedException
	{
		MxNode myNode = null;
		final String DEBUG_PREFIX = "getNode(MxTransaction, MxObjectID, boolean)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(ID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		DEBUG.log("Reading Node: " + ID.logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);

		try
		{
			MxUser user = mySessionManager.verifyTransaction(token,null);			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(ID.logString());

			myNode = getNode(ID);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return myNode;
	}

	/**
	 * Returns a node object from the system based on its hostname.  If the node has not yet been added to
	 * the system, MxUndefinedNodeException will be thrown.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param name the hostname of the node being requested from the system
	 * @param expectNoWait not used
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxDuplicateNodeException thrown if the name resolves to multiple nodes.
	 * @exception MxUndefinedNodeException if the node has not
	 * yet been added to the system.
	 * @exception MxNodeIsLockedException
	 * @return a reference to the underlying node object.  Only attributes accessor methods should be 
	 * called on this object once the reference has been obtained.
	 */
	public MxNode getNodeByHostName(MxTransaction token, String name, boolean expectNoWait)
		throws MxInvalidTransactionException, MxUndefinedNodeException, MxDuplicateNodeException, MxNodeIsLockedException
	{
		MxNode myNode = null;
		final String DEBUG_PREFIX = "getNodeByHostName(MxTransaction, String, boolean)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(name,DEBUG_PREFIX,1,String.class.getName());
		DEBUG.log("Reading Node by Hostname: " + name);
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);

		try
		{
			MxUser user = mySessionManager.verifyTransaction(token,null);			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(name);
			myNode = getNodeByHostname(name);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return myNode;
	}

	/**
	 * Returns a node object from the system based on its hostname or its name.  If the node has not yet been added to
	 * the system, MxUndefinedNodeException will be thrown.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param name the hostname or name of the node being requested from the system
	 * @param expectNoWait not used
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxInvalidNodeNameException thrown if the given name cannot be resolved to an IP address.
	 * @exception MxDuplicateNodeException thrown if the name resolves to multiple nodes.
	 * @exception MxUndefinedNodeException if the node has not
	 * yet been added to the system.
	 * @exception MxNodeIsLockedException
	 * @return a reference to the underlying node object.  Only attributes accessor methods should be 
	 * called on this object once the reference has been obtained.
	 */
	public MxNode getNodeByNodeOrHostName(MxTransaction token, String name, boolean expectNoWait)
		throws MxInvalidTransactionException, MxInvalidNodeNameException, MxUndefinedNodeException, MxDuplicateNodeException, MxNodeIsLockedException
	{
		MxNode myNode = null;
		final String DEBUG_PREFIX = "getNodeByResolvinName(MxTransaction, String, boolean)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(name,DEBUG_PREFIX,1,String.class.getName());
		DEBUG.log("Reading Node by Resolving Name: " + name);
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);

		try
		{
			MxUser user = mySessionManager.verifyTransaction(token,null);			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(name);
			myNode = getNodeByNodeOrHostName(name);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxInvalidNodeNameException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return myNode;
	}


	/**
	 * Returns a node object from the system.  No lock is acquired.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param ID the ID of the node being requested from the system
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxUndefinedNodeException if the node has not yet been added to the system.
	 * @return a reference to the underlying node object.
	 */
	public MxNode getNodeWithWait(MxTransaction token, MxObjectID ID)
	throws MxInvalidTransactionException, MxUndefinedNodeException
	{

		final String DEBUG_PREFIX = "getNodeWithWait(MxTransaction, MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(ID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		DEBUG.log("Reading Node: " + ID.logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);

		MxNode myNode = null;

		try
		{
			//verify the session for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);			
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(ID.logString());

			myNode = getNode(ID);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}

		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return myNode;
	}

	/**
	 * Verifies the transaction and that the Node exists; no lock is
	 * actually released.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param ID the ObjectID of the node to unlock.
 	 * @exception MxInvalidTransactionException if the transaction is not valid.	 
	 * @exception MxUndefinedNodeException if the Node does not exist prior to this method being called
	 * @exception MxNodeIsNotLockedException
	 */
	public void unlockNode(MxTransaction token, MxObjectID ID) 
	throws MxInvalidTransactionException, MxUndefinedNodeException, MxNodeIsNotLockedException
	{
		final String DEBUG_PREFIX = "unlockNode(MxTransaction,MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(ID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		DEBUG.log("Unlocking node: " + ID.logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_DELETE,MxLogType_t.MX_NODE);

		try
		{
			//verify the node modification privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.NODE_MODIFICATION_PRIVILEGE);
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(ID.logString());

			//read the Node to get its GUID
			MxObjectID realID = myManager.read(ID).getObjectID();			
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		logSuccessfulResult(myLog,token);

		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
	}

	/**
	 * Returns a list of MxObjectID objects representing each of the nodes defined in the system.  If no nodes are
	 * defined, an empty List object will be returned.
	 * The transaction token object will be updated with new state information that needs to be used in any further
	 * interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of MxObjectID objects
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 */
	public List getNodeIDs(MxTransaction token)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodeIDs(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{
			//verify the session for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);
			results = myManager.listObjectIDs();
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;
	}
	
	/**
	 * Returns a list of node names (resolved name Strings) representing each of the
	 * nodes defined in the system.  If no node names are defined, an
	 * empty List object will be returned.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of node names
	 *
	 * @exception MxInvalidTransactionException if the transaction is not
	 * valid.
	 */
	public List getNodeNames(MxTransaction token)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodeNames(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{
			//verify the session for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);
			results = myManager.listNames();
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;		
	}

	/**
	 * Returns a list of node objects representing each of the
	 * nodes defined in the system.  If no nodes are defined, an
	 * empty List object will be returned.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of MxNode objects
	 *
	 * @exception MxInvalidTransactionException if the transaction is not
	 * valid.
	 */
	public List getNodes(MxTransaction token) 
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodes(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		//verify the session for this operation
		try
		{
			MxUser user = mySessionManager.verifyTransaction(token,null);
			results = myManager.listObjects();
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return results;

	}

	/**
	 * Checks to see if the node identified by the unique token is defined.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param name the unique name token identifying the node.
	 * @return boolean true if the node is defined, false otherwise.
	 *
	 * @exception MxInvalidTransactionException if the transaction is not
	 * valid.
	 */
	public boolean isDefinedNodeName(MxTransaction token,MxNodeName name)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "isDefinedNodeName(MxTransaction,MxNodeName)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(name,DEBUG_PREFIX,1,MxNodeName.class.getName());
		
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		boolean result = false;

		//verify the session for this operation
		try
		{
			MxUser user = mySessionManager.verifyTransaction(token,null);
			result = myManager.isDefined(name);
			DEBUG.log(name.toString() + " defined: " + result);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}

		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return result;
	}

	/**
	 * Checks to see if the node is unique.  Returns false if the name or
	 * hostname of the node matches a different previously defined node.
	 *
	 * @param token the token object identifying the user and session for this request
	 * @param node the node to check.
	 * @return boolean true if the node is unique, false otherwise.
	 *
	 * @exception MxInvalidTransactionException if the transaction is not
	 * valid.
	 * @exception MxUndefinedNodeException if the node's GUID is set but the node has not
	 * yet been added to the system.
	 * @exception MxDuplicateNodeException if the hostname is referenced by multiple nodes.
	 */
	public boolean isUniqueNode(MxTransaction token, MxNode node)
		throws MxInvalidTransactionException, MxUndefinedNodeException, MxDuplicateNodeException
	{
		final String DEBUG_PREFIX = "isUniqueNode(MxTransaction,MxNode)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(node,DEBUG_PREFIX,1,MxNode.class.getName());
		
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		boolean result = false;

		//verify the session for this operation
		try
		{
			MxNode nodeByGUID = null;
			MxNode nodeByName = null;
			MxNode nodeByHostName = null;
			boolean name_set = false;
			boolean guid_set = false;
			boolean hostname_set = false;
			
			MxUser user = mySessionManager.verifyTransaction(token,null);

			MxGUID guid = node.getGUID();

			// check GUID
			if (guid != null) {
				guid_set = true;
				MxObjectID id = new MxObjectID(node.getGUID());
				nodeByGUID = myManager.read(id);
			}

			// check NAME
			MxNodeName name = node.getName();
			if (null != name) {
				name_set = true;
				MxObjectID id = new MxObjectID(node.getName());
				try {
					nodeByName = myManager.read(id);
				}
				catch (MxUndefinedNodeException e) {
					nodeByName = null;
				}
			}

			// check HOSTNAME
			String hostname = node.getHostName();
			if (null != hostname && hostname.length() > 0) {
				hostname_set = true;
				try {
					nodeByHostName = getNodeByHostname(hostname);
				}
				catch (MxUndefinedNodeException e) {
					nodeByHostName = null;
				}
				catch (MxDuplicateNodeException d) {
					throw d;
				}
			}

			//
			// check for uniqueness
			//
			if (guid_set == true) {
				result = true;
				if (name_set && null != nodeByName)
					if (!nodeByGUID.equals(nodeByName)) {
						result = false;
					}
				if (hostname_set && null != nodeByHostName)
					if (!nodeByGUID.equals(nodeByHostName)) {
						result = false;
					}
			} else if (name_set == true) {
				result = true;
				if (null != nodeByName && hostname_set && null != nodeByHostName)
					if (!nodeByName.equals(nodeByHostName)) {
						result = false;
					}
				if (null == nodeByName && hostname_set && null != nodeByHostName) {	// hostname already used by another node
					result = false;
				}
			} else if (hostname_set == true) {		// no guid or name
				result = true;
			}
			DEBUG.log(node.getObjectID().logString() + " is Unique: " + result);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxDuplicateNodeException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}

		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return result;
	}


	/**
	 * Returns a list of MxObjectID objects representing each of the nodes defined in the
	 * system for the calling user.  If no nodes are defined, an
	 * empty List object will be returned.  The list will be auth-level sensitive.
	 * The method returns a list that only includes the node objectIDs that the calling user has permission
	 * to access.  Note that the level of access for each node is not taken into account when assembling this list.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of MxObjectID objects
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 */
	public List getNodeIDsForSessionUser(MxTransaction token)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodeIDsForSessionUser(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{
			//verify the session privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);

			if (user.isTrusted())
			{
				results = myManager.listObjectIDs();
			}
			else
			{
				List nodeNames = myAuthController.getNodeNamesForUser(user.getObjectID());
				results = myManager.listObjectsByName(nodeNames);
				Iterator i = results.iterator();
				results = new ArrayList(results.size());
				while (i.hasNext())
				{
					results.add(((MxNode) i.next()).getObjectID());
				}
			}
			DEBUG.log("Got " + results.size() + " node names");
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;

	}


	/**
	 * Returns a list of node names (resolved name Strings) representing each of the
	 * nodes defined in the system for the calling user.  If no node names are
	 * defined, an empty List object will be returned.
	 * The list will be auth-level sensitive.
	 * The method returns a list that only includes the node names that
	 * the calling user has permission to access.  Note that the level
	 * of access for each node is not taken into account when
	 * assembling this list.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of node names Strings
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 */
	public List getNodeNamesForSessionUser(MxTransaction token)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodeNamesForSessionUser(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{
			//verify the session privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);

			if (user.isTrusted())
			{
				results = myManager.listNames();
			}
			else
			{
				results = myAuthController.getNodeNamesForUser(user.getObjectID());
			}
			DEBUG.log("Got " + results.size() + " node names");
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;

	}

	/**
	 * Returns a list of MxNode objects representing each of the nodes defined in the
	 * system for the calling user.  If no nodes are defined, an
	 * empty List object will be returned.  The list will be auth-level sensitive.
	 * The method returns a list that only includes the node objects
	 * the calling user has permission to access.  Note that the level
	 * of access for each node is not taken into account when
	 * assembling this list.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @return a list of node objects
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 */
	public List getNodesForSessionUser(MxTransaction token) 
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodesForSessionUser(MxTransaction)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{

			//verify the session privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);

			if (user.isTrusted())
			{
				results = myManager.listObjects();
			}
			else
			{
				List nodeNames = myAuthController.getNodeNamesForUser(user.getObjectID());
				results = myManager.listObjectsByName(nodeNames);
			}
			DEBUG.log("Got " + results.size() + " node names");
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}

		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;

	}

	/**
	 * Returns a list of NodeNames that the given user is authorized to access.
	 * The caller must be trusted.
	 * @param token the MxTransaction object representing the current login session
	 * @param ID the ID of the user whose node properties are being requested
	 * @return a List object of node names to which the user is authorized
	 * @exception MxInvalidTransactionException if the session is invalid
	 * @see MxAuthController#getNodeNamesForUser(MxObjectID)
	 */
	public List getNodeNamesForUser(MxTransaction token, MxObjectID ID)
		throws MxInvalidTransactionException
	{
		final String DEBUG_PREFIX = "getNodeNamesForUser(MxTransaction,MxobjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(ID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results = null;

		try
		{
			//verify the session privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,MxSubjectPrivilege.TRUSTED_PRIVILEGE);

			//get the node names list
			results = myAuthController.getNodeNamesForUser(ID);
			DEBUG.log("Got " + results.size() + " node names");
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}

		//update the state of the transaction
		mySessionManager.updateSession(token);

		DEBUG.exit(DEBUG_PREFIX);
		return results;
	}

	/**
	 * Returns a list of the Node names defined in the
	 * system for the specified user and tool.  If no Node names are defined, an
	 * empty List object will be returned.
	 * Note that the level of access for each Node is not taken into account when
	 * assembling this list.
	 * The transaction token object
	 * will be updated with new state information that needs to be
	 * used in any further interaction with the node controller.
	 *
	 * @param token the token object identifying the user and session for this operation
	 * @param userID the ID of the user whose node names are being requested
	 * @param toolID the ID of the tool whose node names are being requested
	 * @return a list of Node names
	 * @exception MxInvalidTransactionException if the transaction is not valid.
	 * @exception MxUndefinedToolException if the ToolID does not represent a defined tool for this authorization
	 */
	public List getNodeNamesForUserAndTool(MxTransaction token, MxObjectID userID, MxObjectID toolID)
		throws MxInvalidTransactionException, MxUndefinedToolException
	{
		final String DEBUG_PREFIX = "getNodeNamesForUserAndTool(MxTransaction,MxObjectID,MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		verifyParameter(token,DEBUG_PREFIX,0,MxTransaction.class.getName());
		verifyParameter(userID,DEBUG_PREFIX,1,MxObjectID.class.getName());
		verifyParameter(toolID,DEBUG_PREFIX,2,MxObjectID.class.getName());
		DEBUG.log("Getting node names for user: " + userID.logString() + " and tool: " + toolID.logString());
		MxLog myLog = createDefaultLogObject(MxLogAction_t.MX_LIST,MxLogType_t.MX_NODE);
		List results;

		try
		{
			//verify the session privileges for this action
			MxUser user = mySessionManager.verifyTransaction(token,null);
			// The transaction ID is spent by the first verifyTransaction, so the privilege for
			// another user's list is checked on the user it returned.
			if (!user.getObjectID().equals(userID)
					&& !user.hasPrivilege(MxSubjectPrivilege.TRUSTED_PRIVILEGE))
				throw new MxInvalidTransactionException(
						MxInvalidTransactionException.UNAUTHORIZED_USER, user.getName().toString());
			myLog.setUserName(user.getName().toString());
			myLog.setTypeName(userID.logString());

			//get the node names
			results = myAuthController.getNodeNamesForUserAndTool(userID,toolID);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		catch (MxUndefinedToolException e)
		{
			logFailedResult(myLog,token,e,DEBUG_PREFIX);
			throw e;
		}
		//update the state of the transaction
		mySessionManager.updateSession(token);
		DEBUG.exit(DEBUG_PREFIX);
		return results;
	}




	/***************************************************************************
	 * begin package methods for use by only those classes delegated to by
	 * MxNodeController
	 **************************************************************************/

	/**
	 * Returns a Node object from the system.  If the
	 * Node has not yet been added to the system, MxUndefinedNodeException will
	 * be thrown.
	 *
	 * @param ID the ID of the Node being requested from the system
	 *
	 * @exception MxUndefinedNodeException if the node has not yet been
	 * added to the system.
	 *
	 * @return a reference to the underlying node object.  Only the
	 * attributes accessor methods should be called on this object once
	 * the reference has been obtained.
	 */
	MxNode getNode(MxObjectID ID) throws MxUndefinedNodeException
	{
		MxNode myNode = null;

		final String DEBUG_PREFIX = "getNode(MxObjectID)";
		DEBUG.enter(DEBUG_PREFIX);
		MxAssert.assertTrue(ID != null);

		DEBUG.log("Requested Node: " + ID.logString());

		Object results = null;

		try
		{
			myNode = myManager.read(ID);

		}		
		catch (MxUndefinedNodeException e)
		{
			DEBUG.exception(e);
			DEBUG.exit(DEBUG_PREFIX);
			throw e;
		}
		DEBUG.exit(DEBUG_PREFIX);
		return myNode;
	}

	/**
	 * Returns a Node object from the system based on its hostname.  If the
	 * Node has not yet been added to the system, MxUndefinedNodeException will
	 * be thrown.  If the hostname given is associated with multiple nodes, MxDuplicateNodeException will be
	 * thrown.
	 *
	 * @param name the hostname of the Node being requested from the system
	 *
	 * @exception MxUndefinedNodeException if the node has not yet been
	 * added to the system.
	 * @exception MxDuplicateNodeException if the hostname is referenced by multiple nodes.
	 *
	 * @return a reference to the underlying node object.  Only the
	 * attributes accessor methods should be called on this object once
	 * the reference has been obtained.
	 */
	MxNode getNodeByHostname(String name) throws MxUndefinedNodeException, MxDuplicateNodeException
	{
		return myManager.getNodeByHostname(name);
	}

	/**
	 * Returns a Node object from the system based on its name or hostname.  If the Node has not yet been
	 * added to the system, MxUndefinedNodeException will
	 * be thrown.  If the name given is associated with multiple nodes, MxDuplicateNodeException will be
	 * thrown.
	 *
	 * @param name the name or hostname of the Node being requested from the system
	 *
	 * @exception MxInvalidNodeNameException if the given name could not be resolved to an IP address.
	 * @exception MxUndefinedNodeException if the node has not yet been added to the system.
	 * @exception MxDuplicateNodeException if the hostname is referenced by multiple nodes.
	 *
	 * @return a reference to the underlying node object.  Only the
	 * attributes accessor methods should be called on this object once
	 * the reference has been obtained.
	 */
	MxNode getNodeByNodeOrHostName(String name) throws MxInvalidNodeNameException, MxUndefinedNodeException, MxDuplicateNodeException
	{
		return myManager.getNodeByNodeOrHostName(name);
	}

  	/**
	 * Returns the names of all defined Nodes.
	 *
	 * @return a List that contains the names of all of the defined nodes
	 */
  	List getNodeNames()
	{
		DEBUG.enter("getNodeNames()");
		List result = myManager.listNames();
		DEBUG.exit("getNodeNames()");
		return result;
	}

	/***************************************************************************
	 * end package methods
	 **************************************************************************/
}
