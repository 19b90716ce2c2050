/*
 * Serves node group operations to callers that hold a session transaction, as a single shared
 * instance. Each public method validates its arguments, checks the transaction through the session
 * manager, and then passes the work to the node group manager. Writes that change the stored
 * groups or their membership also refresh the security manager's authorization info. The auth
 * controller copies, deletes or looks up authorizations. On success the session is updated. Any
 * declared checked exception is recorded on an audit log object and rethrown. Package-private
 * helpers do the same manager work with no transaction, session or audit steps. Listing methods
 * for the session user return every group to trusted users, and for everyone else only the groups
 * that contain nodes the user is authorized for.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodegroupmanager.MxDuplicateNodeGroupException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupManager;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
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
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Only getDefaultController creates an instance, and it keeps that one instance, so all callers
 * share the three collaborator references set by the constructor.
 */
public class MxNodeGroupController extends MxController
{

	private static final String TRACER_NAME = "MxNodeGroupController";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	/**
	 * Stays null until the first successful getDefaultController call. After that it is never
	 * reassigned.
	 */
	private static MxNodeGroupController ourController;
	/**
	 * The collaborators below are each fetched once from their default instance in the constructor
	 * and kept for the controller's lifetime.
	 */
	private MxSessionManager mySessionManager;
    private MxNodeGroupManager myManager;
	private MxAuthController myAuthController;


	/**
	 * The constructor is private so that only getDefaultController builds the instance. If a
	 * collaborator lookup throws MxObjectPersistenceException, the exception leaves the
	 * constructor before ourController is assigned, so a later getDefaultController call tries
	 * again.
	 */
	private MxNodeGroupController()
		throws MxObjectPersistenceException
	{
		DEBUG.enter("MxNodeGroupController()");
		mySessionManager = MxSessionManager.getDefaultManager();
		myAuthController = MxAuthController.getDefaultController();
		myManager = MxNodeGroupManager.getDefaultManager();
		// Registers this controller as a listener on the node group manager. Because the instance
		// is a singleton, the registration lasts for the life of the process.
		myManager.addListener(this);
		DEBUG.exit("MxNodeGroupController()");
	}


	/**
	 * Synchronized on the class so that two threads making the first call at once cannot build two
	 * controllers, each registering its own listener with the manager.
	 */
	public static synchronized MxNodeGroupController getDefaultController()
		throws MxObjectPersistenceException
	{
		if (null == ourController)
		{
			ourController = new MxNodeGroupController();
		}

		return ourController;
	}


	/**
	 * Creates a group. The order is: verify the caller holds GROUP_MODIFICATION_PRIVILEGE, stamp
	 * the caller's name as both creator and last modifier, store the group, log success, then
	 * update the session. Each declared checked exception is logged as a failure and rethrown, and
	 * the session is not updated in that case.
	 */
	public void addNodeGroup(MxTransaction transaction, MxNodeGroup group)
		throws MxInvalidTransactionException, MxDuplicateNodeGroupException,
		MxUndefinedNodeException, MxObjectPersistenceException, MxInvalidNodeGroupException
	{
		DEBUG.enter("addNodeGroup(MxTransaction,MxNodeGroup)");
		// The index and class name passed to verifyParameter identify which argument is being
		// checked, here the first one, the transaction.
		verifyParameter (transaction, "addNodeGroup(MxTransaction,MxNodeGroup)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (group, "addNodeGroup(MxTransaction,MxNodeGroup)", 1, "com.hp.mx.nodegroupmanager.MxNodeGroup");
		DEBUG.log("Node Group Name: " + group.getName().toString());
		// The log object is created before the try block so the catch blocks can record a failure.
		// User and type name are only filled in after verification, so a rejected transaction is
		// logged without them.
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_NODE_GROUP);
		try
		{
			// Returns the user bound to the transaction when it holds the privilege. Otherwise it
			// throws MxInvalidTransactionException, which skips all the work below.
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(group.getObjectID().logString());
			// A new group gets the same name in createdBy and modifiedBy. Later modifications
			// change only modifiedBy.
			group.setCreatedBy(user.getName().toString());
			group.setModifiedBy(user.getName().toString());
			myManager.add(group);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxDuplicateNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxInvalidNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		DEBUG.exit("addNodeGroup(MxTransaction,MxNodeGroup)");
	}


	/**
	 * Creates a group the same way as the two-argument overload, then copies the authorizations of
	 * the group identified by copyID onto the new group. The steps run in sequence with no undo.
	 * If the copy throws, the group stays stored and the failure is logged under the MX_AUTH type.
	 */
	public void addNodeGroup(MxTransaction transaction, MxNodeGroup group, MxObjectID copyID)
		throws MxInvalidTransactionException, MxObjectPersistenceException,
		MxDuplicateNodeGroupException, MxInvalidNodeGroupException,
		MxInvalidUserException, MxUndefinedUserException, 
        MxUndefinedRoleException, MxUndefinedNodeException,
        MxUndefinedNodeGroupException
	{
		DEBUG.enter("addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
		verifyParameter(transaction, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter(group, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)", 1, "com.hp.mx.nodegroupmanager.MxNodeGroup");
		verifyParameter(copyID, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");
		DEBUG.log("Adding node group: " + group.getName());
		DEBUG.log("Copying auths of node group: " + copyID.logString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_NODE_GROUP);
		try
		{
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(group.getObjectID().logString());
			group.setCreatedBy(user.getName().toString());
			group.setModifiedBy(user.getName().toString());
			myManager.add(group);
			logSuccessfulResult(log, transaction);
			// The same log object is reused for a second entry: its type is switched from node
			// group to MX_AUTH, so the next success entry records the authorization copy rather
			// than the add.
			log.setLogType(MxLogType_t.MX_AUTH);
			// The source is copyID and the target is the new group's object ID, which is read from
			// the group after it has been stored.
			myAuthController.copyAuthorizationsForNodeGroup(
					group.getObjectID(),copyID);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxDuplicateNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxInvalidNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxInvalidUserException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedUserException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedRoleException e)
		{
			logFailedResult(log, transaction, e, "addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
			throw e;
		}
        catch (MxUndefinedNodeGroupException e)
        {
            logFailedResult(log,transaction,e,"addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
            throw e;
        }
		DEBUG.exit("addNodeGroup(MxTransaction,MxNodeGroup,MxObjectID)");
	}


	/**
	 * Stamps only modifiedBy with the caller's name, so createdBy keeps its earlier value. The
	 * stored update and the authorization refresh are left to the private modifyNodeGroup
	 * overload.
	 */
	public void modifyNodeGroup(MxTransaction transaction, MxNodeGroup group)
		throws MxInvalidTransactionException, MxObjectPersistenceException,
			MxInvalidNodeGroupException, MxUndefinedNodeException,
			MxUndefinedNodeGroupException
	{
		DEBUG.enter("modifyNodeGroup(MxTransaction,MxNodeGroup)");
		verifyParameter (transaction, "modifyNodeGroup(MxTransaction,MxNodeGroup)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (group, "modifyNodeGroup(MxTransaction,MxNodeGroup)", 1, "com.hp.mx.nodegroupmanager.MxNodeGroup");
		DEBUG.log("Node Group Name: " + group.getName().toString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY, MxLogType_t.MX_NODE_GROUP);
		try
		{
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(group.getObjectID().logString());
			group.setModifiedBy(user.getName().toString());
			// Resolves to the private single-argument overload, which stores the group and then
			// refreshes the security manager's authorization info.
			modifyNodeGroup(group);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "modifyNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "modifyNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxInvalidNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "modifyNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, transaction, e, "modifyNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		catch (MxUndefinedNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "modifyNodeGroup(MxTransaction,MxNodeGroup)");
			throw e;
		}
		DEBUG.exit("modifyNodeGroup(MxTransaction,MxNodeGroup)");
	}


	/**
	 * Adds one node to one group under GROUP_MODIFICATION_PRIVILEGE. The action is logged as a
	 * modify of the group, and the group's ID, not the node's, is used as the log type name.
	 */
	public void addNodeToNodeGroup(MxTransaction transaction, MxObjectID nodeID, MxObjectID groupID)
		throws MxInvalidTransactionException, MxInvalidNodeGroupException, MxUndefinedNodeException,
			MxUndefinedNodeGroupException, MxObjectPersistenceException
	{
		DEBUG.enter("addNodeToNodeGroup(MxObjectID,MxObjectID)");
		verifyParameter (transaction, "addNodeToNodeGroup(MxObjectID,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (nodeID, "addNodeToNodeGroup(MxObjectID,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
		verifyParameter (groupID, "addNodeToNodeGroup(MxObjectID,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");
		DEBUG.log("Adding node: " + nodeID.logString() + " to node group: " + groupID.logString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY, MxLogType_t.MX_NODE_GROUP);
		try
		{
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(groupID.logString());
			myManager.addNodeToNodeGroup(nodeID, groupID);
			// Runs after the membership change and before success is logged, so the security
			// manager's authorization info is refreshed to include the new membership before the
			// call returns.
			MxSecurityManager.getDefaultManager().updateAuthorizationInfo();  
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "addNodeToNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxInvalidNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeToNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "addNodeToNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, transaction, e, "addNodeToNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "addNodeToNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		DEBUG.exit("addNodeToNodeGroup(MxObjectID,MxObjectID)");
	}


	/**
	 * Mirrors addNodeToNodeGroup, with the manager removing the membership instead. The
	 * authorization info refresh, logging and session update happen in the same order.
	 */
	public void removeNodeFromNodeGroup(MxTransaction transaction, MxObjectID nodeID, MxObjectID groupID)
		throws MxInvalidTransactionException, MxInvalidNodeGroupException, MxUndefinedNodeException,
			MxUndefinedNodeGroupException, MxObjectPersistenceException
	{
		DEBUG.enter("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
		verifyParameter (transaction, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (nodeID, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
		verifyParameter (groupID, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");
		DEBUG.log("Removing node: " + nodeID.logString() + " from node group: " + groupID.logString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY, MxLogType_t.MX_NODE_GROUP);
		try
		{
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(groupID.logString());
			myManager.removeNodeFromNodeGroup(nodeID, groupID);
			MxSecurityManager.getDefaultManager().updateAuthorizationInfo();
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxInvalidNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, transaction, e, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
			throw e;
		}
		DEBUG.exit("removeNodeFromNodeGroup(MxObjectID,MxObjectID)");
	}


	/**
	 * Deletes a group and its authorizations. The group is read first, so an unknown ID raises
	 * MxUndefinedNodeGroupException before anything is changed.
	 */
	public void deleteNodeGroup(MxTransaction transaction, MxObjectID nodeGroupID)
		throws MxInvalidTransactionException, MxObjectPersistenceException, MxUndefinedNodeGroupException
	{
		DEBUG.enter("deleteNodeGroup(MxTransaction,MxObjectID)");
		verifyParameter (transaction, "deleteNodeGroup(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (nodeGroupID, "deleteNodeGroup(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
		DEBUG.log("Node Group Name: " + nodeGroupID.logString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_NODE_GROUP);
		try
		{
			MxUser user= mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.GROUP_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(nodeGroupID.logString());
			MxNodeGroup group = myManager.read(nodeGroupID);
			// The stored group's own object ID, not the argument, is used for both deletions
			// below.
			MxObjectID objectID = group.getObjectID();
			// Authorizations are removed before the group. If this step throws, the group itself
			// is left in place.
			myAuthController.deleteAuthorizationsForNodeGroup( objectID );
			myManager.delete(objectID);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "deleteNodeGroup(MxTransaction,MxObjectID)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, transaction, e, "deleteNodeGroup(MxTransaction,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "deleteNodeGroup(MxTransaction,MxObjectID)");
			throw e;
		}
		DEBUG.exit("deleteNodeGroup(MxTransaction,MxObjectID)");
	}


	/**
	 * Fetches a single group. verifyTransaction is called with a null privilege instead of a named
	 * one. A successful read is not written to the audit log: the log object is used only in the
	 * catch blocks.
	 */
	public MxNodeGroup getNodeGroup(MxTransaction transaction, MxObjectID nodeGroupID)
		throws MxInvalidTransactionException, MxUndefinedNodeGroupException
	{
		DEBUG.enter("getNodeGroup(MxTransaction,MxObjectID)");
		verifyParameter (transaction, "getNodeGroup(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (nodeGroupID, "getNodeGroup(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		DEBUG.log("Requesting Node Group: " + nodeGroupID.logString());
		MxNodeGroup group = null;
		try
		{
			// The returned user is used here only to fill in the log's user name for a possible
			// failure entry.
			MxUser user =mySessionManager.verifyTransaction(transaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(nodeGroupID.logString());
			group = myManager.read(nodeGroupID);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroup(MxTransaction,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeGroupException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroup(MxTransaction,MxObjectID)");
			throw e;
		}
		DEBUG.exit("getNodeGroup(MxTransaction,MxObjectID)");
		return group;
	}


	/**
	 * Returns the manager's full list of group IDs, with no filtering by the caller's
	 * authorizations. Only a failed transaction check is logged.
	 */
	public List getNodeGroupIDs(MxTransaction transaction)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupIDs(MxTransaction)");
		verifyParameter (transaction, "getNodeGroupIDs(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List ids = null;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			ids = myManager.listObjectIDs();
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroupIDs(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroupIDs(MxTransaction)");
		return ids;
	}


	/**
	 * Same flow as getNodeGroupIDs, but returns the manager's list of group names.
	 */
	public List getNodeGroupNames(MxTransaction transaction)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupNames(MxTransaction)");
		verifyParameter (transaction, "getNodeGroupNames(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List nodeGroupNames = null;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			nodeGroupNames = myManager.listNames();
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroupNames(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroupNames(MxTransaction)");
		return nodeGroupNames;
	}


	/**
	 * Same flow as getNodeGroupIDs, but returns the group objects themselves.
	 */
	public List getNodeGroups(MxTransaction transaction)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroups(MxTransaction)");
		verifyParameter (transaction, "getNodeGroups(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List nodeGroups = null;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			nodeGroups = myManager.listObjects();
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroups(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroups(MxTransaction)");
		return nodeGroups;
	}


	/**
	 * Returns the MxObjectIDs of the node groups to which the nodes with the
	 * specified MxObjectIDs belong.
	 */
	public List getNodeGroupIDsForNodes(MxTransaction transaction, Collection nodeIDs)
		throws MxInvalidTransactionException
	{
		// The debug and failure-log labels here read "getNodeGroupIDsForNode", so trace output for
		// this method appears under that string.
		DEBUG.enter("getNodeGroupIDsForNode(MxTransaction,Collection)");
		verifyParameter(transaction, "getNodeGroupIDsForNode(MxTransaction,Collection)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter(nodeIDs, "getNodeGroupIDsForNode(MxTransaction,Collection)", 1, "java.util.Collection");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groupIDs = null;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			groupIDs = myManager.listByMemberNodes(nodeIDs);
			// Calls size on the manager's result, so this line depends on listByMemberNodes
			// returning a list rather than null.
			DEBUG.log("Length of matching group name array: " + groupIDs.size());
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroupIDsForNode(MxTransaction,Collection)");
			throw e;
		}
		DEBUG.exit("getNodeGroupIDsForNode(MxTransaction,Collection)");
		return groupIDs;
	}


	/**
	 * Returns the node groups to which the nodes with the
	 * specified MxObjectIDs belong.
	 */
	public List getNodeGroupsForNodes(MxTransaction transaction, Collection nodeIDs)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupsForNodes(MxTransaction, Collection)");
		verifyParameter(transaction, "getNodeGroupsForNodes(MxTransaction, Collection)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter(nodeIDs, "getNodeGroupsForNodes(MxTransaction, Collection)", 1, "java.util.Collection");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List nodeGroups = null;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			// Two steps: first resolve the IDs of groups containing any of the given nodes, then
			// load those groups by ID. The result therefore follows the ID list the manager
			// returns.
			List groupIDs = myManager.listByMemberNodes(nodeIDs);
			nodeGroups = myManager.listObjectsByID(groupIDs);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "getNodeGroupsForNodes(MxTransaction, Collection)");
			throw e;
		}
		DEBUG.exit("getNodeGroupsForNodes(MxTransaction, Collection)");
		return nodeGroups;
	}


	public boolean isDefinedNodeGroupName(MxTransaction transaction, MxNodeGroupName nodeGroupName)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("isDefinedNodeGroupName(MxNodeGroupName)");
		verifyParameter (transaction, "isDefinedNodeGroupName(MxNodeGroupName)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (nodeGroupName, "isDefinedNodeGroupName(MxNodeGroupName)", 1, "com.hp.mx.nodegroupmanager.MxNodeGroupName");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		// Once the transaction check passes, the value returned is whatever the manager reports.
		// If the check fails, the exception is rethrown, so the initial false is never returned
		// for a failed check.
		boolean defined = false;
		try
		{
			mySessionManager.verifyTransaction(transaction, null);
			defined = myManager.isDefined(nodeGroupName);
			DEBUG.log(nodeGroupName.toString() + " defined: " + defined);
			mySessionManager.updateSession(transaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, transaction, e, "isDefinedNodeGroupName(MxNodeGroupName)");
			throw e;
		}
		DEBUG.exit("isDefinedNodeGroupName(MxNodeGroupName)");
		return defined;
	}


	/**
	 * Trusted users get every group ID. For other users the list comes from
	 * getNodeGroupIDsForUser: groups containing at least one node the auth controller lists for
	 * that user.
	 */
	public List getNodeGroupIDsForSessionUser(MxTransaction trans)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupIDsForSessionUser(MxTransaction)");
		verifyParameter (trans, "getNodeGroupIDsForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groupIDs = null;
		try
		{
			MxUser user = mySessionManager.verifyTransaction(trans, null);
			// This branch decides between the unfiltered list and the authorization-filtered list.
			// It is chosen from the session user's own trust flag, not from a privilege passed to
			// verifyTransaction.
			if (user.isTrusted() == true)
			{
				groupIDs = myManager.listObjectIDs();
			}
			else
			{
				groupIDs = getNodeGroupIDsForUser(user.getObjectID());
			}
			// The label says "node group names", but the count is of group IDs.
			DEBUG.log ("Returning: " + groupIDs.size() + " node group names");
			mySessionManager.updateSession(trans);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, trans, e, "getNodeGroupIDsForSessionUser(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroupIDsForSessionUser(MxTransaction)");
		return groupIDs;
	}


	/**
	 * Same branching as getNodeGroupIDsForSessionUser. A trusted user gets all names; otherwise
	 * the names come from the user's authorized nodes through getNodeGroupNamesForUser.
	 */
	public List getNodeGroupNamesForSessionUser(MxTransaction trans)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupNamesForSessionUser(MxTransaction)");
		verifyParameter (trans, "getNodeGroupNamesForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groupNames = null;
		try
		{
			MxUser user = mySessionManager.verifyTransaction(trans, null);
			if (user.isTrusted() == true)
			{
				groupNames = myManager.listNames();
			}
			else
			{
				groupNames = getNodeGroupNamesForUser(user.getObjectID());
			}
			DEBUG.log ("Returning: " + groupNames.size() + " node group names");
			mySessionManager.updateSession(trans);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, trans, e, "getNodeGroupNamesForSessionUser(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroupNamesForSessionUser(MxTransaction)");
		return groupNames;
	}


	/**
	 * Same branching again, returning group objects. A non-trusted user's groups are loaded by ID
	 * after the containing-group lookup.
	 */
	public List getNodeGroupsForSessionUser(MxTransaction trans)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getNodeGroupsForSessionUser(MxTransaction)");
		verifyParameter (trans, "getNodeGroupsForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groups = null;
		try
		{
			MxUser user = mySessionManager.verifyTransaction(trans, null);
			if (user.isTrusted() == true)
			{
				groups = myManager.listObjects();
			}
			else
			{
				groups = getNodeGroupsForUser(user.getObjectID());
			}
			DEBUG.log ("Returning: " + groups.size() + " node groups");
			mySessionManager.updateSession(trans);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, trans, e, "getNodeGroupsForSessionUser(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getNodeGroupsForSessionUser(MxTransaction)");
		return groups;
	}


	/**
	 * Lets a caller holding TRUSTED_PRIVILEGE list the group names for any user ID. The names
	 * always come from the authorization-filtered private helper, so no trusted shortcut is
	 * applied to the target user.
	 */
	public List getNodeGroupNamesForUser(
        MxTransaction trans, MxObjectID userID )
    throws MxInvalidTransactionException
    {
        DEBUG.enter("getNodeGroupNamesForUser(MxTransaction,MxObjectID)");
        verifyParameter (trans, "getNodeGroupNamesForUser(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
        verifyParameter (userID, "getNodeGroupNamesForUser(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
        MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groupNames = null;
        try
        {
			mySessionManager.verifyTransaction(trans, MxSubjectPrivilege.TRUSTED_PRIVILEGE);
			// Resolves to the private single-argument overload, because the argument is an
			// MxObjectID alone.
			groupNames = getNodeGroupNamesForUser(userID);
            DEBUG.log ("Returning: " + groupNames.size() + " node group names");
            mySessionManager.updateSession(trans);
        }
        catch (MxInvalidTransactionException e)
        {
            logFailedResult(log, trans, e, "getNodeGroupNamesForUser(MxTransaction,MxObjectID)");
            throw e;
        }
        DEBUG.exit("getNodeGroupNamesForUser(MxTransaction,MxObjectID)");
        return groupNames;
    }


	/**
	 * Lists groups for the session user restricted to one tool. The auth controller supplies the
	 * nodes that user may reach with toolID, and the manager returns the groups containing them.
	 * No trusted-user shortcut exists here, so trusted users also get only the tool-filtered
	 * result.
	 */
	public List getNodeGroupNamesForSessionUserAndTool(MxTransaction trans, MxObjectID toolID)
		throws MxInvalidTransactionException, MxUndefinedToolException
    {
		DEBUG.enter("getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)");
		verifyParameter (trans, "getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter (toolID, "getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_NODE_GROUP);
		List groupNames = null;
		try
		{
			MxUser user = mySessionManager.verifyTransaction(trans, null);
			MxObjectID userID = user.getObjectID();
			log.setUserName( user.getName().toString() );
			log.setTypeName( toolID.logString() );
			List nodeNames = myAuthController.getNodeNamesForUserAndTool(userID, toolID);
			// The node list from the auth controller is passed on exactly as returned. The private
			// helpers below, by contrast, first wrap each MxNodeName in an MxObjectID before this
			// manager call.
			groupNames = myManager.getGroupsContainingNodes(nodeNames);
			DEBUG.log ("Returning: " + groupNames.size() + " node group names");
			mySessionManager.updateSession(trans);
			
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, trans, e, "getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)");
			throw e;
		} 
		catch (MxUndefinedToolException e) 
		{
			logFailedResult(log, trans, e, "getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)");
			throw e;
		}
		DEBUG.exit("getNodeGroupNamesForSessionUserAndTool(MxTransaction,MxObjectID)");
		return groupNames;
    }
    

	/**
	 * Package-level read with no transaction, privilege check, audit log or session update. The
	 * caller must pass a non-null ID, which the assertion enforces.
	 */
	MxNodeGroup getNodeGroup(MxObjectID groupID)
		throws MxUndefinedNodeGroupException
	{
		DEBUG.enter("getNodeGroup(MxObjectID)");
		MxAssert.assertTrue(groupID != null);
		MxNodeGroup group = myManager.read(groupID);
		DEBUG.exit("getNodeGroup(MxObjectID)");
		return group;
	}


	/**
	 * Removes the given node from every group the manager holds it in, then refreshes the security
	 * manager's authorization info. No transaction or audit step is involved, so callers in this
	 * package do their own checks.
	 */
	void removeNodeFromNodeGroups(MxObjectID objectID)
    	throws MxObjectPersistenceException
	{
		DEBUG.enter("removeNodeFromNodeGroups(MxObjectID)");
		MxAssert.assertTrue(objectID != null);
		myManager.removeNodeFromNodeGroups(objectID);
		MxSecurityManager.getDefaultManager().updateAuthorizationInfo(); 
		DEBUG.exit("removeNodeFromNodeGroups(MxObjectID)");
	}


	/**
	 * The shared body of modifyNodeGroup: store the changed group, then refresh authorization
	 * info. The assertion requires a non-null group, since the public overload has already
	 * validated it.
	 */
	private void modifyNodeGroup(MxNodeGroup nodeGroup)
		throws MxObjectPersistenceException, MxInvalidNodeGroupException,
			MxUndefinedNodeException, MxUndefinedNodeGroupException
	{
		DEBUG.enter("modifyNodeGroup(MxNodeGroup)");
		MxAssert.assertTrue(nodeGroup != null);
		DEBUG.log("Node Group Name:       " + nodeGroup.getName().toString());
		DEBUG.log("Current modified time: " + nodeGroup.getModifiedTime());
		myManager.modify(nodeGroup);
		// Runs only if modify returns normally. Any declared exception from the manager propagates
		// first and skips the refresh.
		MxSecurityManager.getDefaultManager().updateAuthorizationInfo(); 
		DEBUG.exit("modifyNodeGroup(MxNodeGroup)");
	}


	/**
	 * Builds one MxObjectID from each node name the auth controller lists for the user, keeping
	 * list order. It then asks the manager for the IDs of groups containing any of them. For
	 * example, names for nodes A and B become two IDs, and a group holding B alone is still
	 * returned.
	 */
	private List getNodeGroupIDsForUser(MxObjectID userID)
        throws MxInvalidTransactionException
    {
        DEBUG.enter("getNodeGroupIDsForUser(MxObjectID)");
        List nodeNames = myAuthController.getNodeNamesForUser(userID);
        List nodeIDs = new ArrayList();
        Iterator iter = nodeNames.iterator();
        while (iter.hasNext() == true)
        {
            // The cast assumes every element of the auth controller's list is an MxNodeName. Any
            // other element type throws ClassCastException here.
            MxNodeName nodeName = (MxNodeName)iter.next();
            MxObjectID objectID = new MxObjectID(nodeName);
            nodeIDs.add(objectID);
        }
        List groupIDs = myManager.getGroupsContainingNodes(nodeIDs);
        DEBUG.exit("getNodeGroupIDsForUser(MxObjectID)");
        return groupIDs;
    }


	/**
	 * Repeats the node-to-ID conversion of getNodeGroupIDsForUser, then maps each returned group
	 * ID to its object name. The names therefore come out in the same order as the manager's ID
	 * list.
	 */
	private List getNodeGroupNamesForUser(MxObjectID userID)
		throws MxInvalidTransactionException
    {
        DEBUG.enter("getNodeGroupNamesForUser(MxObjectID)");
        List nodeNames = myAuthController.getNodeNamesForUser(userID);
        List nodeIDs = new ArrayList();
        Iterator iter = nodeNames.iterator();
        while (iter.hasNext() == true)
        {
            MxNodeName nodeName = (MxNodeName)iter.next();
            MxObjectID objectID = new MxObjectID(nodeName);
            nodeIDs.add(objectID);
        }
        List groupIDs = myManager.getGroupsContainingNodes(nodeIDs);
        List groupNames = new ArrayList();
        iter = groupIDs.iterator();
        while (iter.hasNext() == true)
        {
            MxObjectID groupID = (MxObjectID)iter.next();
            // The name is taken from the ID itself through getObjectName, so no group is loaded
            // from the manager to produce it.
            groupNames.add(groupID.getObjectName());
        }
        DEBUG.exit("getNodeGroupNamesForUser(MxObjectID)");
        return groupNames;
    }


	/**
	 * Repeats the node-to-ID conversion and containing-group lookup, then loads the full group
	 * objects for those IDs in one listObjectsByID call.
	 */
	private List getNodeGroupsForUser(MxObjectID userID)
		throws MxInvalidTransactionException
    {
        DEBUG.enter("getNodeGroupsForUser(MxObjectID)");
        List nodeNames = myAuthController.getNodeNamesForUser(userID);
        List nodeIDs = new ArrayList();
        Iterator iter = nodeNames.iterator();
        while (iter.hasNext() == true)
        {
            MxNodeName nodeName = (MxNodeName)iter.next();
            MxObjectID objectID = new MxObjectID(nodeName);
            nodeIDs.add(objectID);
        }
        List groupIDs = myManager.getGroupsContainingNodes(nodeIDs);
        List groups = myManager.listObjectsByID( groupIDs );
        DEBUG.exit("getNodeGroupsForUser(MxObjectID)");
        return groups;
    }

}
