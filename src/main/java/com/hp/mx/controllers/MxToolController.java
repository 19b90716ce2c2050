package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.toolmanager.MxAbsentRoleException;
import com.hp.mx.toolmanager.MxDuplicateToolException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolManager;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.toolmanager.filter.MxNodeToolFilter;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Handles tool maintenance operations.
 * Most of the methods herein provide for addition, modification, deletion,
 * retrieval and listing of tool data.
 */
public class MxToolController extends MxController {
	//	////////////////////////
	//	Tracing
	//	////////////////////////
	private static final String TRACER_NAME = "MxToolController";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	//	///////////////////
	//	Member variables
	//	///////////////////
	private static MxToolController ourController;
	private MxToolManager myManager;
	private MxAuthController myAuthController;
	private MxRoleController myRoleController;
	private MxNodeGroupController myNodeGroupController;
	private MxNodeController myNodeController;
	private MxUserManager myUserManager;
	private MxRoleManager myRoleManager;
	//	///////////////////////////////
	//	Constructors/initialization
	//	///////////////////////////////
	/**
	 * Constructor.
	 *
	 * @throws MxObjectPersistenceException
	 *             If an error occurs.
	 */
	private MxToolController() throws MxObjectPersistenceException {

		DEBUG.enter("MxToolController()");
		// The collaborators are fetched once, and they stay fixed for the life of the singleton.
		myAuthController = MxAuthController.getDefaultController();
		myRoleController = MxRoleController.getDefaultController();
		myNodeGroupController = MxNodeGroupController.getDefaultController();
		myNodeController = MxNodeController.getDefaultController();
		myManager = MxToolManager.getDefaultManager();
		myUserManager = MxUserManager.getDefaultManager();
		myRoleManager = MxRoleManager.getDefaultManager();
		// The controller registers itself as a listener on the tool manager once, at construction.
		// Because construction happens only through getDefaultController, there is one
		// registration per process.
		myManager.addListener(this);
		DEBUG.exit("MxToolController()");
	}
	/**
	 * The factory method.
	 *
	 * @return a new or existing instance of the MxToolController.
	 *
	 * @throws MxObjectPersistenceException
	 *             If an error occurs.
	 */
	public static synchronized MxToolController getDefaultController()
			throws MxObjectPersistenceException {

		// The method is synchronized so that two first callers cannot build and register two
		// controllers. If the constructor throws, ourController stays null and the next call tries
		// again.
		if (null == ourController)
			ourController = new MxToolController();
		return ourController;
	}
	//	//////////////////
	//	Public methods
	//	//////////////////
	/**
	 * <p>
	 * Add a tool.
	 * </p>
	 * <p>
	 * Requires an active session. If the session user does not have the
	 * <code>MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE</code>, MSA tools
	 * cannot be added, the roles of the new tool are cleared and the session
	 * user is set as the owner of the new tool.
	 *
	 * @param transaction
	 *            is the active session transaction.
	 * @param tool
	 *            the tool to be added.
	 * @throws MxInvalidTransactionException
	 *             If the session is not active or the session user does not
	 *             have required privilege.
	 * @throws MxUndefinedUserException
	 *             If the owner of the tool is undefined.
	 * @throws MxUndefinedRoleException
	 *             If a tool specifies an undefined role.
	 * @throws MxDuplicateToolException
	 *             If the tool is already defined.
	 * @throws MxInvalidToolException
	 *             If data in the tool is invalid.
	 * @throws MxObjectPersistenceException
	 *             If an error occurs.
	 */
	public void addTool(MxTransaction transaction, MxTool tool)
			throws MxInvalidTransactionException, MxUndefinedUserException,
			MxUndefinedRoleException, MxDuplicateToolException,
			MxInvalidToolException, MxObjectPersistenceException {

		DEBUG.enter("addTool(MxTransaction,MxTool)");
		verifyParameter(transaction, "addTool(MxTransaction,MxTool)", 0,
				"com.hp.mx.daemon.MxTransaction");
		verifyParameter(tool, "addTool(MxTransaction,MxTool)", 1,
				"com.hp.mx.toolmanager.MxTool");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD,
				MxLogType_t.MX_TOOL);
		try {
			// The session is verified before anything is logged with a user name. If verification
			// fails, the failure record carries no user or tool name.
			MxUser actingUser = verifyAndPreprocessToolToAdd(transaction, tool);
			log.setUserName(actingUser.getName().toString());
			log.setTypeName(tool.getObjectID().logString());
			// Both creator and modifier are set after preprocessing, so they always name the
			// session user, even when a privileged user adds a tool owned by someone else.
			tool.setCreatedBy(actingUser.getName().toString());
			tool.setModifiedBy(actingUser.getName().toString());
			// updateSession runs only after the manager accepted the tool. Each failure path logs
			// and rethrows the same exception without refreshing the session.
			myManager.add(tool);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex, "addTool(MxTransaction,MxTool)");
			throw itex;
		} catch (MxUndefinedUserException uuex) {
			logFailedResult(log, transaction, uuex, "addTool(MxTransaction,MxTool)");
			throw uuex;
		} catch (MxUndefinedRoleException urex) {
			logFailedResult(log, transaction, urex, "addTool(MxTransaction,MxTool)");
			throw urex;
		} catch (MxDuplicateToolException dtex) {
			logFailedResult(log, transaction, dtex, "addTool(MxTransaction,MxTool)");
			throw dtex;
		} catch (MxInvalidToolException itledex) {
			logFailedResult(log, transaction, itledex, "addTool(MxTransaction,MxTool)");
			throw itledex;
		} catch (MxObjectPersistenceException opersex) {
			logFailedResult(log, transaction, opersex, "addTool(MxTransaction,MxTool)");
			throw opersex;
		}
		DEBUG.exit("addTool(MxTransaction,MxTool)");
	}
	/**
	 * <p>
	 * Modify a tool.
	 * </p>
	 * <p>
	 * Requires an active session. If the session user does not have the
	 * <code>MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE</code>, MSA tools
	 * cannot be modified, modification can be performed only if the session
	 * user is the owner of the tool, and the ownership cannot be changed.
	 * When the session user lacks the privilege or <code>preserveRoles</code>
	 * is <code>true</code>, the roles of the stored tool are kept and the roles
	 * given in <code>tool</code> are ignored.
	 *
	 * @param transaction
	 *            the active session transaction.
	 * @param tool
	 *            The tool.
	 * @param preserveRoles
	 *            <code>true</code> if the role list of the stored tool must be
	 *            kept instead of the role list of <code>tool</code>.
	 * @throws MxInvalidTransactionException
	 *             If the session is not valid or if the performed operation
	 *             results in an invalid transaction.
	 * @throws MxObjectPersistenceException
	 *             If an error occurred in object persistence including validation.
	 * @throws MxInvalidToolException
	 *             If performed the operation results in an invalid tool.
	 * @throws MxUndefinedToolException
	 *             If the tool is not defined.
	 * @throws MxUndefinedUserException
	 *             If a new owner to the tool is not defined.
	 * @throws MxUndefinedRoleException
	 *             If a new role authorized to the tool is not defined.
	 */
	public void modifyTool(MxTransaction transaction, MxTool tool,
			boolean preserveRoles) throws MxInvalidTransactionException,
			MxObjectPersistenceException, MxInvalidToolException,
			MxUndefinedToolException, MxUndefinedUserException,
			MxUndefinedRoleException {

		DEBUG.enter("modifyTool(MxTransaction, MxTool)");
		verifyParameter(transaction, "modifyTool(MxTransaction, MxTool)", 0,
				"com.hp.mx.daemon.MxTransaction");
		verifyParameter(tool, "modifyTool(MxTransaction, MxTool)", 1,
				"com.hp.mx.toolmanager.MxTool");
		DEBUG.log("Modifying tool: " + tool.getName().toString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY,
				MxLogType_t.MX_TOOL);
		try {
			// Any active session may attempt a modify. The privilege and ownership rules are
			// enforced in verifyAndPreprocessToolToModify, not by the session check.
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			verifyAndPreprocessToolToModify(user, tool, preserveRoles);
			log.setUserName(user.getName().toString());
			log.setTypeName(tool.getObjectID().logString());
			// The modifier is stamped after preprocessing, so a rejected modify leaves the
			// caller's tool without the new modifier.
			tool.setModifiedBy(user.getName().toString());
			myManager.modify(tool);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		} catch (MxObjectPersistenceException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		} catch (MxInvalidToolException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		} catch (MxUndefinedToolException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		} catch (MxUndefinedUserException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		} catch (MxUndefinedRoleException e) {
			logFailedResult(log, transaction, e,
					"modifyTool(MxTransaction, MxTool)");
			throw e;
		}
		DEBUG.exit("modifyTool(MxTransaction, MxTool)");
	}
	/**
	 * <p>
	 * Delete a tool.
	 * </p>
	 * <p>
	 * Requires an active session with the
	 * <code>MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE</code>.
	 *
	 * @param transaction
	 *            is the active session transaction
	 * @param toolID
	 *            the ID of the tool to delete.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active or if the performed operation
	 *             results in an invalid transaction.
	 * @throws MxUndefinedToolException
	 *             If the tool is not defined.
	 * @throws MxObjectPersistenceException
	 *             If an error occurred in object persistence including validation.
	 */
	public void deleteTool(MxTransaction transaction, MxObjectID toolID)
			throws MxInvalidTransactionException, MxUndefinedToolException,
			MxObjectPersistenceException {

		DEBUG.enter("deleteTool(MxTransaction,MxObjectID)");
		verifyParameter(transaction, "deleteTool(MxTransaction,MxObjectID)", 0,
				"com.hp.mx.daemon.MxTransaction");
		verifyParameter(toolID, "deleteTool(MxTransaction,MxObjectID)", 1,
				"com.hp.mx.toolmanager.MxObjectID");
		DEBUG.log("toolName: " + toolID.logString());
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_DELETE,
				MxLogType_t.MX_TOOL);
		try {
			// Deletion requires TOOL_MODIFICATION_PRIVILEGE at session verification. Unlike
			// modify, owning the tool is not enough.
			MxUser user = mySessionManager.verifyTransaction(transaction,
					MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE);
			log.setUserName(user.getName().toString());
			log.setTypeName(toolID.logString());
			myManager.delete(toolID);
			logSuccessfulResult(log, transaction);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException e) {
			logFailedResult(log, transaction, e,
					"deleteTool(MxTransaction,MxObjectID)");
			throw e;
		} catch (MxUndefinedToolException e) {
			logFailedResult(log, transaction, e,
					"deleteTool(MxTransaction,MxObjectID)");
			throw e;
		} catch (MxObjectPersistenceException e) {
			logFailedResult(log, transaction, e,
					"deleteTool(MxTransaction,MxObjectID)");
			throw e;
		}
		DEBUG.exit("deleteTool(MxTransaction,MxObjectID)");
	}
	/**
	 * <p>
	 * Get a tool.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 * @param toolID
	 *            the tool ID.
	 * @return the tool data.
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 * @throws MxUndefinedToolException
	 *             If the tool is not defined.
	 */
	public MxTool getTool(MxTransaction transaction, MxObjectID toolID)
			throws MxInvalidTransactionException, MxUndefinedToolException {

		DEBUG.enter("getTool( MxObjectID )");
		verifyParameter(transaction, "getTool( MxObjectID )", 0,
				"com.hp.mx.daemon.MxTransaction");
		verifyParameter(toolID, "getTool( MxObjectID )", 1,
				"com.hp.mx.toolmanager.MxObjectID");
		DEBUG.log("Requesting Tool: " + toolID.logString());
		MxTool tool;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(toolID.logString());
			// getTool(MxObjectID) reads the tool with no authorization check, and only the active
			// session verified above guards this call. Owner or role lookup failures do not fail
			// the read. A successful read writes no log record; only failures are logged.
			tool = getTool(toolID);
			try {
				resolveAttributes(tool);
			} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
				//	Eat the exception and return an unresolved tool.
			}
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex, "getTool( MxObjectID )");
			throw itex;
		} catch (MxUndefinedToolException utledex) {
			logFailedResult(log, transaction, utledex, "getTool( MxObjectID )");
			throw utledex;
		}
		DEBUG.exit("getTool( MxObjectID )");
		return tool;
	}
	/**
	 * <p>
	 * Get a list of the names of all tools.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 *
	 * @return a list of tool names
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolNames(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolNames(MxTransaction)");
		verifyParameter(transaction, "getToolNames(MxTransaction)", 0,
				"com.hp.mx.daemon.MxTransaction");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			// The null privilege means any active session may list. Only failures are logged for
			// listings.
			mySessionManager.verifyTransaction(transaction, null);
			ret = myManager.listNames();
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException e) {
			logFailedResult(log, transaction, e,
					"getToolNames(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getToolNames(MxTransaction)");
		return ret;
	}
	/**
	 * <p>
	 * Get a list of the IDs of all tools.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 *
	 * @return a list of tool IDs
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolIDs(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolIDs(MxTransaction)");
		verifyParameter(transaction, "getToolIDs(MxTransaction)", 0,
				"com.hp.mx.daemon.MxTransaction");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			mySessionManager.verifyTransaction(transaction, null);
			ret = myManager.listObjectIDs();
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException e) {
			logFailedResult(log, transaction, e,
					"getToolIDs(MxTransaction)");
			throw e;
		}
		DEBUG.exit("getToolIDs(MxTransaction)");
		return ret;
	}
	/**
	 * <p>
	 * Get a list of all tools.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 *
	 * @return a list of all tools.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getTools(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getTools(MxTransaction)");
		verifyParameter(transaction, "getTools(MxTransaction)", 0,
				"com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		List ret;
		try {
			mySessionManager.verifyTransaction(transaction, null);
			ret = myManager.listObjects();
			// Tools listed here are resolved one by one. A tool that fails to resolve is kept, so
			// the list length always matches the manager's listing.
			Iterator it = ret.iterator();
			while (it.hasNext()) {
				try {
					resolveAttributes((MxTool) it.next());
				} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
					//	Keep the tool unresolved.
				}
			}
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getTools(MxTransaction)");
			throw itex;
		}
		DEBUG.exit("getTools(MxTransaction)");
		return ret;
	}
	/**
	 * <P>
	 * Get names of all tool groups.
	 * </P>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 * @return a list of strings naming all tool groups.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolGroupNames(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolGroupNames(MxTransaction)");
		verifyParameter(transaction, "getToolGroupNames(MxTransaction)", 0,
				"com.hp.mx.daemon.MxTransaction");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			mySessionManager.verifyTransaction(transaction, null);
			ret = myManager.listToolGroups();
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolGroupNames(MxTransaction)");
			throw itex;
		}
		DEBUG.exit("getToolGroupNames(MxTransaction)");
		return ret;
	}
	/**
	 * <p>
	 * Get the members of a tool group.
	 * </P>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction is the active session transaction. 
	 * @param toolGroupName is the name of the a tool group to list.
	 * @param recursive is true if members of nested groups should be included;
	 *        false if only immediate members should be listed.
	 *
	 * @return a list of strings of all tool members.
	 *
	 * @throws MxInvalidTransactionException If the session is not active.
	 */
	public List getToolGroupMembers(MxTransaction transaction,
			String toolGroupName, boolean recursive)
			throws MxInvalidTransactionException {
		DEBUG.enter("getToolGroupMembers(MxTransaction,String,boolean)");
		verifyParameter(transaction, "getToolGroupMembers(MxTransaction,String,boolean)", 
				0, "com.hp.mx.daemon.MxTransaction");
		verifyParameter(toolGroupName, "getToolGroupMembers(MxTransaction,String,boolean)",
				1, "java.lang.String");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			//	Verify the user is allowed to inspect the list.
			mySessionManager.verifyTransaction(transaction, null);
			// recursive is passed through unchanged, and how nested groups are expanded is left to
			// the manager.
			ret = myManager.listToolGroupMembers(toolGroupName, recursive);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolGroupMembers(MxTransaction,String,boolean)");
			throw itex;
		}
		DEBUG.exit("getToolGroupMembers(MxTransaction,String,boolean)");
		return ret;
	}
	/**
	 * <p>
	 * Determine if a tool name is defined.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction.
	 * @param toolName
	 *            is the tool name to be checked for definition.
	 * @return <code>true</code> if the tool name is defined; false if it is
	 *         not defined.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public boolean isDefinedToolName(MxTransaction transaction,
			MxToolName toolName)
			throws MxInvalidTransactionException {

		DEBUG.enter("isDefinedToolName(MxToolName)");
		verifyParameter(transaction, "isDefinedToolName(MxToolName)", 0,
				"com.hp.mx.daemon.MxTransaction");
		verifyParameter(toolName, "isDefinedToolName(MxToolName)", 1,
				"com.hp.mx.toolmanager.MxToolName");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		boolean ret = false;
		try {
			mySessionManager.verifyTransaction(transaction, null);
			// The session must be active even though the answer is only a yes or no.
			ret = myManager.isDefined(toolName);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"isDefinedToolName(MxToolName)");
			throw itex;
		}
		DEBUG.exit("isDefinedToolName(MxToolName)");
		return ret;
	}
	/**
	 * <p>
	 * Get a list of names of the tools available to the session user.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction log.
	 *
	 * @return a list of tool names.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolNamesForSessionUser(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolNamesForSessionUser(MxTransaction)");
		verifyParameter(transaction, "getToolNamesForSessionUser(MxTransaction)",
				0, "com.hp.mx.daemon.MxTransaction");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			// Unlike getToolsForSessionUser, names are not resolved against owners or roles here.
			ret = getToolNamesForUser(user);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolNamesForSessionUser(MxTransaction)");
			throw itex;
		}
		DEBUG.exit("getToolNamesForSessionUser(MxTransaction)");
		return ret;
	}
	/**
	 * <p>
	 * Get a list of IDs of the tools available to the session user.
	 * </p>
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction
	 *            is the active session transaction log.
	 *
	 * @return a list of tool IDs.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolIDsForSessionUser(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolNamesForSessionUser(MxTransaction)");
		verifyParameter(transaction, "getToolNamesForSessionUser(MxTransaction)",
				0, "com.hp.mx.daemon.MxTransaction");
		List ret;
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			ret = getToolIDsForUser(user);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolNamesForSessionUser(MxTransaction)");
			throw itex;
		}
		DEBUG.exit("getToolNamesForSessionUser(MxTransaction)");
		return ret;
	}
	/**
	 * Get a list of the tools available to the session user.
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction is the active session transaction.
	 *
	 * @return a list of tool objects.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolsForSessionUser(MxTransaction transaction)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolsForSessionUser(MxTransaction)");
		verifyParameter(transaction, "getToolsForSessionUser(MxTransaction)", 0,
				"com.hp.mx.daemon.MxTransaction");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		List ret;
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			ret = getToolsForUser(user);
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolsForSessionUser(MxTransaction)");
			throw itex;
		}
		DEBUG.exit("getToolsForSessionUser(MxTransaction)");
		return ret;
	}
	/**
	 * Get a filtered list of the tools available to the session user, such that
	 * only the tools available on every node in the supplied collection are
	 * listed.
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction is the active session transaction log.
	 * @param nodeIDs is a collection of node object IDs.
	 *
	 * @return a collection of tool objects.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session is not active.
	 */
	public List getToolsForSessionUserAndNodes(MxTransaction transaction,
			Collection nodeIDs) throws MxInvalidTransactionException {

		DEBUG.enter("getToolsForSessionUserAndNodes(MxTransaction,Collection)");
		verifyParameter(transaction, "getToolsForSessionUserAndNodes(MxTransaction,Collection)",
				0, "com.hp.mx.daemon.MxTransaction");
		verifyParameterAndSize(nodeIDs, "getToolsForSessionUserAndNodes(MxTransaction,Collection)",
				1, "java.util.Collection");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		List ret = new ArrayList();
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			Collection tools = getToolsForUserAndNodes(user, nodeIDs);
			// The tools are copied into a new list so the result is always a List, whatever
			// collection type the helper returned.
			ret.addAll(tools);
			Iterator it = ret.iterator();
			while (it.hasNext()) {
				try {
					resolveAttributes((MxTool) it.next());
				} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
					//	Eat it.
				}
			}
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolsForSessionUserAndNodes(MxTransaction,Collection)");
			throw itex;
		}
		DEBUG.log("returning " + ret.size() + " tools.");
		DEBUG.exit("getToolsForSessionUserAndNodes(MxTransaction,Collection)");
		return ret;
	}
	/**
	 * Get a filtered list of the tools available to the session user, such that
	 * only the tools available on all nodes in the node groups specified
	 * in <code>nodeGroups</code> are listed.
	 * <p>
	 * Requires an active session.
	 * </p>
	 *
	 * @param transaction is the active session transaction log.
	 * @param nodeGroups is a collection of node group IDs.
	 *
	 * @return a collection of tool objects.
	 *
	 * @throws MxInvalidTransactionException If the session is not active.
	 * @throws MxUndefinedNodeGroupException If an undefined node group is specified.
	 */
	public List getToolsForSessionUserAndNodeGroups(MxTransaction transaction,
			Collection nodeGroups)
			throws MxInvalidTransactionException, MxUndefinedNodeGroupException {
		DEBUG.enter("getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)");
		verifyParameter(transaction, "getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)",
				0, "com.hp.mx.daemon.MxTransaction");
		verifyParameterAndSize(nodeGroups, "getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)",
				1, "java.util.Collection");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
				MxLogType_t.MX_TOOL);
		List ret = new ArrayList();
		try {
			MxUser user = mySessionManager.verifyTransaction(transaction, null);
			log.setUserName(user.getName().toString());
			// The log records the node group type rather than a tool, because the request is made
			// per node group.
			log.setTypeName(MxLogType_t.MX_NODE_GROUP.toString());
			// The result is the intersection over groups. With group A giving {t1, t2} and group B
			// giving {t2, t3}, the result is {t2}. Order in the returned list is not defined,
			// because it comes from a HashSet.
			Set authorizedTools = new HashSet();
			boolean firstNodeGroup = true;	//	Controls set initialization.
			Iterator groupIDIt = nodeGroups.iterator();
			while (groupIDIt.hasNext()) {
				MxObjectID groupID = (MxObjectID) groupIDIt.next();
				//	Get all tools per group and intersect them with the working set.
				Collection groupTools = getToolsForUserAndNodes(user,
						myNodeGroupController.getNodeGroup(groupID).getMemberObjectList());
				// The first group seeds the set. Starting with retainAll on the empty set would
				// always leave it empty.
				if (firstNodeGroup) {
					firstNodeGroup = false;
					authorizedTools.addAll(groupTools);
				} else {
					authorizedTools.retainAll(groupTools);
				}
			}
			ret.addAll(authorizedTools);
			Iterator it = ret.iterator();
			while (it.hasNext()) {
				try {
					resolveAttributes((MxTool) it.next());
				} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
					//	Eat it.
				}
			}
			mySessionManager.updateSession(transaction);
		} catch (MxInvalidTransactionException itex) {
			logFailedResult(log, transaction, itex,
					"getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)");
			throw itex;
		} catch (MxUndefinedNodeGroupException ungex) {
			logFailedResult(log, transaction, ungex,
					"getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)");
			throw ungex;
		}
		DEBUG.exit("getToolsForSessionUserAndNodeGroups(MxTransaction,Collection)");
		return ret;
	}
	//	//////////////////////
	//	Package methods
	//	///////////////////////
	/**
	 * Get a tool by ID.
	 * <p>
	 * No authorization for returning the tool object will be performed. Resolves
	 * tool attributes if possible; ignores exceptions if they cannot be resolved.
	 * </p>
	 *
	 * @param toolID
	 *            is tool's object ID.
	 *
	 * @return the tool object.
	 *
	 * @throws MxUndefinedToolException
	 *             If the tool is undefined.
	 */
	MxTool getTool(MxObjectID toolID) throws MxUndefinedToolException {

		DEBUG.enter("getTool(MxObjectID)");
		MxAssert.assertTrue(toolID != null);
		DEBUG.log("Requesting Tool: " + toolID.logString());
		MxTool ret = myManager.read(toolID);
		try {
			resolveAttributes(ret);
		} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
			//	Eat it.
		}
		DEBUG.exit("getTool(MxObjectID)");
		return ret;
	}
	/**
	 * <p>
	 * Add a role ID to a tool.
	 * </p>
	 * <p>
	 * Performs appropriate authorization for the session user.
	 * </p>
	 *
	 * @param user
	 *            is the session user.
	 * @param roleID
	 *            the role ID to add.
	 * @param toolID
	 *            the target tool ID.
	 * @throws MxInvalidTransactionException
	 *             If the session user is not authorized to make the change.
	 * @throws MxUndefinedUserException
	 *             If a new owner to the tool is not defined.
	 * @throws MxUndefinedToolException
	 *             If the tool ID specified does not resolve to a defined tool.
	 * @throws MxInvalidToolException
	 *             If the resulting tool specification is invalid.
	 * @throws MxObjectPersistenceException
	 *             If an object persistence error occurred.
	 */
	void addRoleToTool(MxUser user, MxObjectID roleID, MxObjectID toolID)
			throws MxInvalidTransactionException, MxUndefinedUserException,
			MxUndefinedToolException, MxInvalidToolException, MxObjectPersistenceException {

		DEBUG.enter("addRoleToTool(MxUser,MxObjectID,MxObjectID)");
		MxAssert.assertTrue(roleID != null);
		MxAssert.assertTrue(toolID != null);
		DEBUG.log("Adding role "
				+ roleID.logString()
				+ "to Tool: " + toolID.logString());
		// MxUndefinedRoleException from the resolve step is swallowed here. In that case modify is
		// never reached and the stored tool is left unchanged, with no error reported to the
		// caller.
		try {
			// The tool is cloned so that addRole and the preprocessing work on a copy until modify
			// stores it. verifyAndPreprocessToolToModify replaces the roles with the stored ones
			// for users without TOOL_MODIFICATION_PRIVILEGE. For those users the added role is
			// therefore dropped, while the ownership check still applies.
			MxTool tool = (MxTool) getTool(toolID).clone();
			tool.addRole(roleID);
			verifyAndPreprocessToolToModify(user, tool, false);
			tool.setModifiedBy(user.getName().toString());
			myManager.modify(tool);
		} catch (MxUndefinedRoleException xref) {
			//	Undefined roles are ignored.
		}
		DEBUG.exit("addRoleToTool(MxUser,MxObjectID,MxObjectID)");
	}
	/**
	 * <p>
	 * Remove a role ID from a tool.
	 * </p>
	 * <p>
	 * Performs appropriate authorization for the session user.
	 * </p>
	 *
	 * @param user
	 *            is the session user.
	 * @param roleID
	 *            the role ID to remove.
	 * @param toolID
	 *            the target tool ID.
	 *
	 * @throws MxInvalidTransactionException
	 *             If the session user is not authorized to make the change.
	 * @throws MxUndefinedUserException
	 *             If a new owner to the tool is not defined.
	 * @throws MxUndefinedToolException
	 *             If the tool ID specified does not resolve to a defined tool.
	 * @throws MxInvalidToolException
	 *             If the resulting tool specification it invalid.
	 * @throws MxObjectPersistenceException
	 *             If an object persistence error occurred.
	 */
	void removeRoleFromTool(MxUser user, MxObjectID roleID, MxObjectID toolID)
			throws MxInvalidTransactionException, MxUndefinedUserException,
			MxUndefinedToolException, MxInvalidToolException, MxObjectPersistenceException {

		DEBUG.enter("addRoleToTool(MxUser,MxObjectID,MxObjectID)");
		MxAssert.assertTrue(roleID != null);
		MxAssert.assertTrue(toolID != null);
		DEBUG.log("Removing role "
				+ roleID.logString()
				+ "to Tool: " + toolID.logString());
		try {
			// As in addRoleToTool, a user without the privilege gets the stored role list written
			// back, so the removal only persists for privileged users.
			MxTool tool = (MxTool) getTool(toolID).clone();
			tool.removeRole(roleID);
			verifyAndPreprocessToolToModify(user, tool, false);
			tool.setModifiedBy(user.getName().toString());
			myManager.modify(tool);
		} catch (MxUndefinedRoleException | MxAbsentRoleException xref) {
			//	Undefined or absent roles are ignored.
		}
		DEBUG.exit("addRoleToTool(MxUser,MxObjectID,MxObjectID)");
	}
	/**
	 * Get a list of tools that are available to a specific role.
	 * <p>
	 * No authorization logic is used, and no tool attribute resolution
	 * is performed.
	 * </p>
	 *
	 * @param roleID
	 *            is the object ID of the role for which we are listing
	 *            authorized tools.
	 *
	 * @return a list of tool objects
	 */
	List getToolsForRole(MxObjectID roleID) {

		DEBUG.enter("getToolsForRole(MxUser,MxObjectID)");
		MxAssert.assertTrue(roleID != null);
		// The manager accepts a collection of roles, so the single role is wrapped in a
		// one-element list.
		Collection roleSet = new ArrayList(1);
		roleSet.add(roleID);
		List ret = myManager.listToolsWithRoles(roleSet);
		DEBUG.exit("getToolsForRole(MxUser,MxObjectID)");
		return ret;
	}
	/**
	 * Get a list of IDs of tools that are available to a specific role.
	 * <p>
	 * No authorization logic is used.
	 * </p>
	 *
	 * @param roleID
	 *            is the object ID of the role for which we are listing
	 *            authorized tool IDs.
	 *
	 * @return a list of tool IDs
	 */
	List getToolIDsForRole(MxObjectID roleID) {

		DEBUG.enter("getToolIDsForRole(MxUser,MxObjectID)");
		MxAssert.assertTrue(roleID != null);
		Collection etools = getToolsForRole(roleID);
		// The result is sized to the tool count, since there is exactly one ID per tool.
		List ret = new ArrayList(etools.size());
		Iterator eit = etools.iterator();
		while (eit.hasNext()) {
			MxTool tool = (MxTool) eit.next();
			ret.add(tool.getObjectID());
		}
		DEBUG.exit("getToolIDsForRole(MxUser,MxObjectID)");
		return ret;
	}
	/**
	 * Get a list of the tools available to the session user.
	 * <p>
	 * No authorization check for the session user is performed. K-filtering
	 * will be applied for non-trusted users.
	 * </p>
	 *
	 * @param user is the session user.
	 *
	 * @return a list of allowed tools.
	 *
	 * @throws MxInvalidTransactionException If the session is not active.
	 */
	List getToolsForUser(MxUser user)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolsForUser(MxUser)");
		MxAssert.assertTrue(user != null);
		List ret;
		// TRUSTED_PRIVILEGE, not TOOL_MODIFICATION_PRIVILEGE, decides whether every tool is
		// listed.
		if (user.hasPrivilege(MxSubjectPrivilege.TRUSTED_PRIVILEGE)) {
			ret = myManager.listObjects();
		} else {
			//	Perform K-filtering.
			ret = getToolsForNontrustedUser(user);
		}
		// resolveAttributes changes the tool objects in place. A tool whose owner or a role cannot
		// be resolved is still returned, in whatever state the resolve reached.
		Iterator it = ret.iterator();
		while (it.hasNext()) {
			try {
				resolveAttributes((MxTool) it.next());
			} catch (MxUndefinedUserException | MxUndefinedRoleException xref) {
				//	Keep the tool unresolved.
			}
		}
		DEBUG.exit("getToolsForUser(MxUser)");
		return ret;
	}
	/**
	 * Get a list of names of tools available to a given user.
	 * <p>
	 * No authorization check is performed.
	 * </p>
	 *
	 * @param user is the session user.
	 * @return a list of names of allowed tools.
	 * @throws MxInvalidTransactionException If the session is invalid.
	 */
	List getToolNamesForUser(MxUser user)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolNamesForUser(MxUser)");
		MxAssert.assertTrue(user != null);
		List ret;
		if (user.hasPrivilege(MxSubjectPrivilege.TRUSTED_PRIVILEGE)) {
			ret = myManager.listNames();
		} else {
			//	Perform K-filtering.
			ret = getToolNamesForNontrustedUser(user, true);
		}
		DEBUG.exit("getToolNamesForUser(MxUser)");
		return ret;
	}
	/**
	 * Get a list of IDs of tools available to a given user.
	 * <p>
	 * No authorization check is performed.
	 * </p>
	 *
	 * @param user is the session user.
	 * @return a list of IDs of allowed tools.
	 * @exception MxInvalidTransactionException If the session is invalid.
	 */
	List getToolIDsForUser(MxUser user)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolIDsForUser(MxUser)");
		MxAssert.assertTrue(user != null);
		List ret;
		if (user.hasPrivilege(MxSubjectPrivilege.TRUSTED_PRIVILEGE)) {
			ret = myManager.listObjectIDs();
		} else {
			//	Perform K-filtering.
			ret = getToolNamesForNontrustedUser(user, false);
		}
		DEBUG.exit("getToolIDsForUser(MxUser)");
		return ret;
	}
	//	/////////////////////////
	//	Role maintenance
	//	/////////////////////////////
	/**
	 * Remove the role from all tools.
	 * <p>
	 * No authorization checks.
	 * </p>
	 *
	 * @param roleID is the role ID to remove.
	 */
	void removeRoleFromTools(MxObjectID roleID) {

		DEBUG.enter("removeRoleFromTools(MxObjectID)");
		// No authorization and no null check are done here, so callers must have already
		// authorized the role removal.
		myManager.removeRoleFromTools(roleID);
		DEBUG.exit("removeRoleFromTools(MxObjectID)");
	}
	//	//////////////////////////////////////////////////////////////////////
	//	Verifies the user's session and that the caller is allowed to
	//	add a tool of this type.
	//	//////////////////////////////////////////////////////////////////////
	//	The method also resolves all attributes of the tool to ensure that
	//	there are no undefined roles or users in their definitions.
	//	//////////////////////////////////////////////////////////////////////
	private MxUser verifyAndPreprocessToolToAdd(MxTransaction transaction,
			MxTool tool)
			throws MxInvalidTransactionException, MxUndefinedUserException,
			MxUndefinedRoleException {
		
		DEBUG.enter("verifyAndPreprocessToolToAdd(MxTransaction,MxTool)");
		MxAssert.assertTrue(transaction != null);
		MxAssert.assertTrue(tool != null);
		MxUser user = mySessionManager.verifyTransaction(transaction, null);
		// A privileged user's tool is kept as given, including its owner and its roles. An
		// unprivileged user cannot add an MSA tool, gets no roles, and becomes the owner. Either
		// way, resolveAttributes runs at the end, so an undefined owner or role rejects the add
		// before the manager sees the tool. "MSA".equals also treats a null tool type as not MSA.
		if (user.hasPrivilege(MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE)) {
			//	Current user may modify tools, continue with whatever is set.
		} else {
			//	If the requested tool is an MSA tool, raise an exception.
			if ("MSA".equals(tool.getToolType())) {
				MxInvalidTransactionException e = new MxInvalidTransactionException(
						MxInvalidTransactionException.UNAUTHORIZED_USER, user.getNameString());
				DEBUG.exception(e);
				DEBUG.exit("verifyAndPreprocessToolToAdd(MxTransaction,MxTool)");
				throw e;
			}
			//	Make sure there are no roles in the role list, they may have been
			//	defined through the unresolved role list, so need to clear both
			//	lists.
			tool.replaceRoles(new MxObjectID[0]);
			// replaceRoles only empties the role ID list. Names left in the unresolved list would
			// be turned back into roles by resolveAttributes, so that list is cleared and stored
			// back as well. A null list needs no clearing, because the role ID branch then runs on
			// the now empty role array.
			List urIDs = tool.getUnresolvedRoleList();
			if (null != urIDs) {
				urIDs.clear();
				tool.setUnresolvedRoleList(urIDs);
			}
			//	Without the tool modification privilege, set the tool's
			//	owner to the current session user.
			tool.setOwnedByID(user.getObjectID());
			DEBUG.log("Setting tool owner to current user ID: "
					+ user.getName().toString());
		}
		//	Ensure that all roles authorized to the tool and its owner
		//	are resolved.
		resolveAttributes(tool);
		DEBUG.exit("verifyAndPreprocessToolToAdd(MxTransaction,MxTool)");
		return user;
	}
	//	////////////////////////////////////////////////////////////////////
	//	Verifies the user's session and that the caller is allowed to
	//	alter a tool of the given type.
	//	////////////////////////////////////////////////////////////////////
	private void verifyAndPreprocessToolToModify(MxUser user, MxTool tool,
			boolean preserveRoles)
			throws MxInvalidTransactionException, MxUndefinedToolException,
			MxUndefinedUserException, MxUndefinedRoleException {
		
		DEBUG.enter("verifyAndPreprocessToolToModify(MxUser,MxTool,boolean)");
		MxAssert.assertTrue(user != null);
		MxAssert.assertTrue(tool != null);
		MxTool oldTool = null;
		boolean isTrusted = user.hasPrivilege(MxSubjectPrivilege.TOOL_MODIFICATION_PRIVILEGE);
		if  (!isTrusted) {
			//	If the requested or stored tool is an MSA tool, raise an exception if not trusted.
			if ("MSA".equals(tool.getToolType())
					|| "MSA".equals(getTool(tool.getObjectID()).getToolType())) {
				MxInvalidTransactionException e = new MxInvalidTransactionException(
						MxInvalidTransactionException.UNAUTHORIZED_USER, user.getNameString());
				DEBUG.exception(e);
				DEBUG.exit("verifyAndPreprocessToolToModify(MxUser,MxTool,boolean)");
				throw e;
			}
		}
		// The privilege check alone decides whether roles can change. Without the privilege,
		// preserveRoles has no effect, because the stored roles are always copied. With the
		// privilege, the roles in tool are kept only when preserveRoles is false.
		if (isTrusted && !preserveRoles) {
			//	Current user is trusted and the roles are not to be preserved.
			//	Continue with whatever is set.
		} else {
			//	The user is either not trusted or there is a request to keep
			//	the stored tool's role list. Simply copy roles from the old tool.
			oldTool = getTool(tool.getObjectID());
			// The stored tool comes from getTool(MxObjectID), which has already tried to resolve
			// its roles. The copied role IDs are therefore in the same form a read returns.
			tool.replaceRoles(oldTool.getRoles());
			// The unresolved name list is emptied so that any names the caller sent cannot add
			// roles back through resolveAttributes. Even an empty non-null list sends
			// resolveAttributes down its name branch. That branch adds nothing and then sets the
			// list to null, so the copied role IDs are not resolved a second time.
			List urIDs = tool.getUnresolvedRoleList();
			if (null != urIDs) {
				urIDs.clear();
				tool.setUnresolvedRoleList(urIDs);
			}
		}
		// When the user lacks TOOL_MODIFICATION_PRIVILEGE, the else branch above always runs, so
		// oldTool is already loaded here. Keep the role-copy block before this check, because it
		// is the only place that sets oldTool. An unprivileged user must be the stored owner, and
		// a stored tool with no owner rejects every such user. The incoming tool must also carry
		// that same owner ID, and a null owner on the incoming tool counts as a change of
		// ownership.
		if (isTrusted) {
			//	Preserve all option for ownership.
		} else {
			//	Only trusted subjects can change ownership.
			if ((null == oldTool.getOwnedByID()) ||
					!user.getObjectID().equals(oldTool.getOwnedByID())) {
				//	Not the owner, raise an exception.
				MxInvalidTransactionException e =
					new MxInvalidTransactionException(
							MxInvalidTransactionException.MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER,
							tool.getName().toString());
				DEBUG.exception(e);
				DEBUG.exit("verifyAndPreprocessToolToModify(MxUser,MxTool,boolean)");
				throw e;
			} else {
				if ((null == tool.getOwnedByID()) ||
							!tool.getOwnedByID().equals(oldTool.getOwnedByID())) {
					//	Ownership would change, raise an exception.
					MxInvalidTransactionException e =
							new MxInvalidTransactionException(
									MxInvalidTransactionException.INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE,
									tool.getName().toString());
					DEBUG.exception(e);
					DEBUG.exit("verifyAndPreprocessToolToModify(MxUser,MxTool,boolean)");
					throw e;
				}
			}
		}
		resolveAttributes(tool);
		DEBUG.exit("verifyAndPreprocessToolToModify(MxUser,MxTool,boolean)");
	}
	/**
	 * Get a list of tools available to a nontrusted user.
	 * @see com.hp.mx.toolmanager.MxToolManager#listToolsWithRoles(Collection);
	 * @param user is the nontrusted session user.
	 * @return a list of tool objects qualified for the user.
	 */
	private List getToolsForNontrustedUser(MxUser user) {

		DEBUG.enter("getToolsForNontrustedUser(MxUser)");
		// An unprivileged user sees the union of tools granted through any of their roles and
		// tools they own. The set drops a tool reachable both ways, and ownership is matched by
		// the user's name string. The order of the result is not defined.
		Set resultSet = new HashSet();
		//// Add tools authorized to the user via roles.
		List roleIDs = myAuthController.getRoleIDsForUser(user.getObjectID());
		resultSet.addAll(myManager.listToolsWithRoles(roleIDs));
		//// Add tools owned by the user.
		resultSet.addAll(myManager.getToolsOwnedByUser(user.getName().toString()));
		//	The set removes duplicates from the work set.
		ArrayList ret = new ArrayList(resultSet);
		DEBUG.exit("getToolsForNontrustedUser(MxUser)");
		return ret;
	}
	/**
	 * Get a list of names or IDs of tools available to a nontrusted user.
	 * @see com.hp.mx.toolmanager.MxToolManager#listToolNamesWithRoles(Collection,boolean);
	 * @param user is the nontrusted session user.
	 * @param firstNames <code>true</code> to list tool names; <code>false</code>
	 * to list tool IDs.
	 * @return a list of tool object names or IDs qualified for the user.
	 */
	private List getToolNamesForNontrustedUser(MxUser user, boolean firstNames) {

		DEBUG.enter("getToolNamesForNontrustedUser(MxUser)");
		Set resultSet = new HashSet();
		//// Add tools authorized to the user via roles.
		List roleIDs = myAuthController.getRoleIDsForUser(user.getObjectID());
		// firstNames selects between names and IDs for both sources, so both halves of the union
		// return the same kind of element.
		resultSet.addAll(myManager.listToolNamesWithRoles(roleIDs, firstNames));
		//// Add tools owned by the user.
		resultSet.addAll(myManager.getToolNamesOwnedByUser(user.getName().toString(), firstNames));
		//	The set removes duplicates from the work set.
		ArrayList ret = new ArrayList(resultSet);
		DEBUG.exit("getToolNamesForNontrustedUser(MxUser)");
		return ret;
	}
	/**
	 * Get the tools available to the user on every given node.
	 *
	 * @param user is the session user.
	 * @param nodeIDs is a non-empty collection of node object IDs.
	 * @return the tools authorized on all nodes and passing the node filter.
	 */
	private Collection getToolsForUserAndNodes(MxUser user, Collection nodeIDs)
			throws MxInvalidTransactionException {

		DEBUG.enter("getToolsForUserAndNodes(MxUser,Collection)");
		MxAssert.assertTrue(user != null);
		MxAssert.assertTrue(nodeIDs != null);
		// Callers must pass at least one node. A node group with no members fails this assertion
		// when reached through getToolsForSessionUserAndNodeGroups.
		MxAssert.assertTrue(nodeIDs.size() != 0);
		//	Get a filter working set for all nodes in the list.
		Set serverWorkSet = new HashSet();
		Collection toolWorkSet = null;
		boolean firstTime = true;
		Iterator nodeIDIt = nodeIDs.iterator();
		while (nodeIDIt.hasNext()) {
			MxObjectID nodeID = (MxObjectID) nodeIDIt.next();
			Collection tools = getToolsForUserAndNode(user, nodeID);
			// Tools are intersected across nodes. With n1 giving {a, b} and n2 giving {b, c}, only
			// b survives. Only tools granted through the user's roles on each node count here;
			// ownership and the trusted privilege are not consulted.
			if (firstTime) {
				//	Set initial working set.
				serverWorkSet.addAll(tools);
				firstTime = false;
			} else {
				//	Arrive at common working set.
				serverWorkSet.retainAll(tools);
			}
		}
		toolWorkSet = serverWorkSet;
		DEBUG.log("Tools authorized: " + toolWorkSet.size());
		//	Filter the set of tools by the nodes.
		if (toolWorkSet.size() > 0) {
			// The node filter runs only when some tool survived the intersection, since filtering
			// an empty set would return nothing anyway.
			toolWorkSet = getToolsForNodes(nodeIDs, toolWorkSet);
		}
		DEBUG.exit("getToolsForUserAndNodes(MxUser,Collection)");
		return toolWorkSet;
	}
	/**
	 * Get the tools authorized to the user on a node.
	 *
	 * @param user is the session user.
	 * @param nodeID is the node object ID.
	 * @return the tools authorized through the user's roles on the node.
	 */
	private Collection getToolsForUserAndNode(MxUser user, MxObjectID nodeID) {

		DEBUG.enter("getToolsForUserAndNode(MxUser,MxObjectID)");
		MxAssert.assertTrue(user != null);
		MxAssert.assertTrue(nodeID != null);
		//	Find a list of roles through which this user is given authorization.
		List roleIDs = myAuthController.getRoleIDsForUserAndNode(
				user.getObjectID(), nodeID);
		//	Ask for the tools of those roles.
		List toolIDs = myManager.listToolsWithRoles(roleIDs);
		DEBUG.exit("getToolsForUserAndNode(MxUser,MxObjectID)");
		return toolIDs;
	}
	/**
	 * Filter tools by the given nodes; undefined nodes are skipped.
	 *
	 * @param nodeIDs is a collection of node object IDs.
	 * @param toolIDs is the collection of tools to filter.
	 * @return the tools passing the node filter.
	 */
	private Collection getToolsForNodes(Collection nodeIDs, Collection toolIDs) {

		DEBUG.enter("getToolsForNodes(Collection,Collection)");
		Collection nodes = new ArrayList(nodeIDs.size());
		Iterator nodeIDIt = nodeIDs.iterator();
		while (nodeIDIt.hasNext()) {
			MxObjectID nodeID = (MxObjectID) nodeIDIt.next();
			try {
				// Undefined nodes are dropped from the filter's node list instead of failing the
				// request. The tools were still intersected over those nodes' role grants.
				nodes.add(myNodeController.getNode(nodeID));
			} catch (MxUndefinedNodeException e) {
				//	Eat it.
			}
		}
		MxNodeToolFilter filter = new MxNodeToolFilter(nodes);
		Collection ret = filter.filter(toolIDs);
		DEBUG.log("filter passes " + ret.size() + " tools");
		DEBUG.exit("getToolsForNodes(Collection,Collection)");
		return ret;
	}
	/**
	 * This method resolves the object IDs of the tool owner and of all roles
	 * in the tool's role list, or resolves the unresolved role names if such
	 * a list is present.
	 * 
	 * @param tool is the tool to resolve.
	 * @throws MxUndefinedRoleException If an undefined role is specified in the
	 * role list or as records of unresolved role names.
	 * @throws MxUndefinedUserException If the tool owner cannot be resolved.
	 */
	private void resolveAttributes(MxTool tool)
			throws MxUndefinedUserException, MxUndefinedRoleException {

		DEBUG.enter("resolveAttributes(MxTool)");
		//	Resolve the owner's attribute. No owner name attribute, OK to ignore it.
		MxObjectID userID = tool.getOwnedByID();
		// A tool without an owner is accepted. An owner ID that the user manager cannot resolve
		// becomes MxUndefinedUserException, which rejects the tool on add or modify and is
		// swallowed on reads.
		if (null != userID) {
			DEBUG.log("Resolving owner name.");
			try {
				MxObjectID resolvedOwnedByID = myUserManager.resolveObjectID(userID);
				tool.setOwnedByID(resolvedOwnedByID);
			} catch (MxUndefinedObjectException uoex) {
				//	The user owner is undefined, it's a problem.
				MxUndefinedUserException e = new MxUndefinedUserException(userID.logString());
				DEBUG.exception(e);
				DEBUG.exit("resolveAttributes(MxTool)");
				throw e;
			}
		}
		List undeclaredRoleIDs = tool.getUnresolvedRoleList();
		MxObjectID roleID;
		MxRoleName unresolvedRoleName = null;
		// The unresolved name list takes precedence over the role ID list. Only one of the two is
		// resolved in a call, and a null list selects the role ID list.
		if (null == undeclaredRoleIDs) {
			DEBUG.log("Resolving role list object IDs.");
			//	Resolve all roles in the tool. If one of the roles is not defined,
			//	it is a problem.
			try {
				MxObjectID[] roles = tool.getRoles();
				MxObjectID[] resolvedRoles = new MxObjectID[roles.length];
				// resolvedRoles is installed only after every role has resolved. With roles [r1,
				// r2] and r2 undefined, the exception names r2 and the tool keeps its original
				// role array. The owner, however, may already have been replaced above.
				for (int i = 0; i < roles.length; i++) {
					roleID = roles[i];
					//	If we get to read the role, it's defined: reconstruct the object ID
					//	to contain the object name.
					unresolvedRoleName = (MxRoleName) roleID.getObjectName();
					// The name is captured before the lookup so that the exception raised in the
					// catch names the role that failed.
					resolvedRoles[i] = myRoleManager.resolveObjectID(roleID);
					DEBUG.log("Resolved role name: " + resolvedRoles[i].getObjectName());
				}
				tool.replaceRoles(resolvedRoles);
			} catch (MxUndefinedObjectException uoex) {
				MxUndefinedRoleException e = new MxUndefinedRoleException(unresolvedRoleName.toString());
				DEBUG.exception(e);
				DEBUG.exit("resolveAttributes(MxTool)");
				throw e;
			}
		} else {
			DEBUG.log("Resolving role names.");
			//	Unresolved names are in the list; attempt to resolve.
			try {
				// Each resolved role is appended to whatever the role list already holds. If the
				// third of five names is undefined, the first two remain added and the name list
				// stays non-null. The list is set to null only after every name has resolved.
				for (int i = 0; i < undeclaredRoleIDs.size(); i++) {
					unresolvedRoleName = (MxRoleName) undeclaredRoleIDs.get(i);
					DEBUG.log("Resolving role name: " + unresolvedRoleName);
					// The ID is built from the name alone, and the role manager returns the full
					// object ID that is then added.
					MxObjectID unresolvedRoleID = new MxObjectID(unresolvedRoleName);
					tool.addRole(myRoleManager.resolveObjectID(unresolvedRoleID));
				}
			} catch (MxUndefinedObjectException e) {
				MxUndefinedRoleException e2 = new MxUndefinedRoleException(unresolvedRoleName.toString());
				DEBUG.exception(e2);
				DEBUG.exit("resolveAttributes(MxTool)");
				throw e2;
			}
			//	Clear the list if everything is all right.
			tool.setUnresolvedRoleList(null);
		}
		DEBUG.exit("resolveAttributes(MxTool)");
	}
}
