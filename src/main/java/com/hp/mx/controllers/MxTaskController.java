/*
 * Lets a caller with a valid session transaction launch management tools as tasks, preview them,
 * query task and per-target status and output, list task IDs, and cancel or kill tasks. Most
 * public methods follow one pattern: check the arguments, create a log object, resolve the session
 * user with verifyTransaction, do the work through the static MxTaskManager, then call
 * updateSession; each exception a method lists in its catch blocks is written to the log and
 * rethrown unchanged. runTool and previewTool share finalizeRunnableTool, which turns the runnable
 * tool's raw targets, or the tool's default target, into a checked target list, validates it, and
 * expands its parameter strings. The controller is a lazily built singleton, and its host name is
 * cached in a static field.
 */
package com.hp.mx.controllers;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxInvalidTargetException;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogCategory_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.securitymanager.MxUnauthorizedUserException;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.taskmanager.MxFailedWebLaunchException;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxParamStringFacade;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.taskmanager.MxRunnableMSACommandTool;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskFactory;
import com.hp.mx.taskmanager.MxTaskIfc;
import com.hp.mx.taskmanager.MxTaskManager;
import com.hp.mx.taskmanager.MxTaskManagerBusyException;
import com.hp.mx.taskmanager.MxTaskServicer;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.toolmanager.filter.MxNodeToolFilter;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Singleton front end for task operations. Every public method takes an MxTransaction and resolves
 * the calling user from it before touching any task.
 */
public class MxTaskController extends MxController
{
	private static final String TRACER_NAME  = "MxTaskController";
	/**
	 * Shared tracer for the enter and exit markers that every method writes.
	 */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	/**
	 * The single instance. getDefaultController creates it under the class lock, and nothing else
	 * assigns it.
	 */
	private static MxTaskController ourController = null;

	/**
	 * Default instances of the collaborating controllers and the session manager. Only the
	 * constructor assigns them, and they are never reassigned.
	 */
	private MxUserController myUserController;
	private MxToolController myToolController;
	private MxNodeController myNodeController;
	private MxNodeGroupController myNodeGroupController;
	private MxAuthController myAuthController;
	private MxSessionManager mySessionManager;
	/**
	 * Host name of the machine this JVM runs on. finalizeRunnableTool and expandDefaultTarget look
	 * it up whenever a target or execution node is given as the literal "CMS", and it is also
	 * handed to MxParamStringFacade for string expansion.
	 */
	private static String ourCMSHostname = null;

	/**
	 * Private, so the only way in is getDefaultController. If fetching any collaborator throws,
	 * the exception propagates and ourController stays null, so the next getDefaultController call
	 * tries again from scratch.
	 */
	private MxTaskController()
		throws MxObjectPersistenceException, MxFailedAuthenticationException, NotBoundException, RemoteException
	{
		DEBUG.enter("MxTaskController()");
		myUserController = MxUserController.getDefaultController();
		myToolController = MxToolController.getDefaultController();
		myNodeController = MxNodeController.getDefaultController();
		myNodeGroupController = MxNodeGroupController.getDefaultController();
		myAuthController = MxAuthController.getDefaultController();
		mySessionManager = MxSessionManager.getDefaultManager();

		// Written on a static field from the constructor. Because the singleton builds only one
		// instance, this normally happens once.
		ourCMSHostname = MxGetHostName.getHostname();

		DEBUG.exit("MxTaskController()");

	}

	/**
	 * Synchronized on the class, so callers that arrive at the same moment before initialization
	 * still end up with a single instance.
	 */
	public static synchronized MxTaskController getDefaultController() throws
		MxObjectPersistenceException, MxFailedAuthenticationException, NotBoundException, RemoteException
	{
		DEBUG.enter("getDefaultController()");
		if (null == ourController)
		{
			ourController = new MxTaskController();
		}
		DEBUG.exit("getDefaultController()");
		return ourController;
	}

	/**
	 * Stores a web launch handler in the caller's session. runTool later reads it back with
	 * getWebLaunchHandler and gives it to the task servicer, so the handler has to be set before a
	 * run if the tool needs it.
	 */
	public void setWebLaunchHandler(MxTransaction aTransaction, MxRemoteWebLaunchHandler aHandler)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
		// The position index (0, 1) and the fully qualified type name identify which argument was
		// checked. Every public method passes the same pair of values for its own parameters.
		verifyParameter(
			aTransaction,
			"setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
			aHandler,
			"setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)",
			1,
			"com.hp.mx.taskmanager.MxRemoteWebLaunchHandler");

		// This method calls logFailedResult with this log object, but never logSuccessfulResult.
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_START, MxLogType_t.MX_TASK);
		try
		{
			// The transaction is verified before the handler is stored, so an invalid session
			// fails without changing anything. updateSession then runs only after the store
			// succeeded.
			mySessionManager.verifyTransaction(aTransaction, null);
			mySessionManager.setWebLaunchHandler(aTransaction, aHandler);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e,
				"setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
			throw e;
		}

		DEBUG.exit("setWebLaunchHandler(MxTransaction,MxRemoteWebLaunchHandler)");
	}

	/**
	 * Reads back the handler that setWebLaunchHandler stored for this session, after the same
	 * transaction check.
	 */
	public MxRemoteWebLaunchHandler getWebLaunchHandler(MxTransaction aTransaction)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getWebLaunchHandler(MxTransaction)");

		verifyParameter(aTransaction, "getWebLaunchHandler(MxTransaction)", 0,
			"com.hp.mx.daemon.MxTransaction");

		MxLog log               = createDefaultLogObject(MxLogAction_t.MX_START, MxLogType_t.MX_TASK);
		MxRemoteWebLaunchHandler handler = null;
		try
		{
			mySessionManager.verifyTransaction(aTransaction, null);
			handler = mySessionManager.getWebLaunchHandler(aTransaction);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getWebLaunchHandler(MxTransaction)");
			throw e;
		}

		DEBUG.exit("getWebLaunchHandler(MxTransaction)");

		return handler;
	}

	/**
	 * Launches a tool as an asynchronous task and returns the new task ID. Steps: verify the
	 * session, stamp the runnable with the session user, resolve and validate targets through
	 * finalizeRunnableTool (which also allocates the ID), wrap everything in a servicer, build the
	 * task through MxTaskFactory, and hand it to MxTaskManager.runATool.
	 */
	public String runTool(MxTransaction aTransaction, MxRunnableTool aMxRunnableTool)
		throws MxInvalidTransactionException,
			MxUndefinedPropertyException,
			MxInvalidNodeNameException,
			MxInvalidToolException,
			MxUndefinedToolException,
			MxUndefinedNodeException,
			MxInvalidRunnableToolException,
			MxInvalidUserException,
			MxUndefinedNodeGroupException,
			MxUnauthorizedUserException,
			MxUndefinedUserException,
			MxTaskManagerBusyException,
			MxFailedWebLaunchException,
			MxFailedAuthenticationException,
			UnknownHostException,
			NotBoundException,
			RemoteException
	{
		DEBUG.enter("runTool(MxTransaction,MxRunnableTool)");
		verifyParameter(
			aTransaction,
			"runTool(MxTransaction,MxRunnableTool)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
			aMxRunnableTool,
			"runTool(MxTransaction,MxRunnableTool)",
			1,
			"com.hp.mx.taskmanager.MxRunnableTool");

		MxLog log = createDefaultLogObject(MxLogAction_t.MX_START, MxLogType_t.MX_TASK);

		String taskID;
		try
		{
			// The user name from the session overwrites whatever the caller put into the runnable.
			// Authorization in validateRunnableTool, the ownership check in cancelTask, and the
			// filter in getTaskIDListForUser therefore all see the authenticated identity.
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);
			aMxRunnableTool.setToolUserName(user.getName());

			MxToolName toolName = aMxRunnableTool.getTool().getName();

			log.setUserName(user.getName().toString());
			log.setTypeName(toolName.toString());
			log.setLogCategory(MxLogCategory_t.MX_TASK);

			// Passing false here makes finalizeRunnableTool allocate a real task ID and expand the
			// strings, not just preview them. It throws if the target list ends up empty or if
			// validation fails.
			taskID = finalizeRunnableTool(aMxRunnableTool, false);

			// The servicer carries the finalized runnable, this session's web launch handler, and
			// a DTF interface obtained for the user name of the JVM process (the user.name system
			// property), not for the session user.
			MxTaskServicer task = new MxTaskServicer();

			task.setRunnableTool(aMxRunnableTool);
			task.setWebLaunchHandler(mySessionManager.getWebLaunchHandler(aTransaction));
			task.setDTF(MxUtility.getDTFIfc(System.getProperty("user.name")));

			DEBUG.log("Getting an instance of a task object.");

			// The task ID is set on the task before it goes to MxTaskManager.runATool, so the
			// manager can track the task under the same ID that this method returns.
			MxTaskIfc mxTask = MxTaskFactory.getInstance(task);

			// Set the task ID.
			mxTask.setTaskID(taskID);

			// Give the task to the task manager to be run.
			MxTaskManager.runATool(mxTask);

			DEBUG.log("Running tool: " + toolName);

			// After the run is accepted, the type name switches from the tool name to the task ID,
			// so the success entry points at the task.
			log.setTypeName(taskID);
			logSuccessfulResult(log, aTransaction);

			// Print out the task ID.
			DEBUG.log("Task ID: " + taskID);
			// The session is updated only after the task has been handed over. If runATool throws,
			// for example MxTaskManagerBusyException, the failure is logged and the session is
			// left untouched.
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxTaskManagerBusyException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxFailedWebLaunchException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedPropertyException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidToolException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedToolException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidRunnableToolException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidUserException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUnauthorizedUserException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedUserException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxFailedAuthenticationException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (UnknownHostException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (NotBoundException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "runTool(MxTransaction,MxRunnableTool)");
			throw e;
		}

		DEBUG.exit("runTool(MxTransaction,MxRunnableTool)");

		return taskID;
	}

	/**
	 * Runs the same target resolution and validation as runTool but starts no task. It allocates
	 * no task ID, writes no success log entry, and uses previewStrings in place of expandStrings.
	 * The same runnable object it was given comes back with its user name, its target lists and
	 * its previewed strings filled in.
	 */
	public MxRunnableTool previewTool(MxTransaction aTransaction, MxRunnableTool aMxRunnableTool)
		throws MxInvalidTransactionException,
			MxUndefinedPropertyException,
			MxInvalidNodeNameException,
			MxInvalidToolException,
			MxUndefinedToolException,
			MxUndefinedNodeException,
			MxInvalidRunnableToolException,
			MxInvalidUserException,
			MxUndefinedNodeGroupException,
			MxUnauthorizedUserException,
			MxUndefinedUserException,
			RemoteException
	{
		DEBUG.enter("previewTool(MxTransaction,MxRunnableTool)");

		verifyParameter(
			aTransaction,
			"previewTool(MxTransaction,MxRunnableTool)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
			aMxRunnableTool,
			"previewTool(MxTransaction,MxRunnableTool)",
			1,
			"com.hp.mx.taskmanager.MxRunnableTool");

		MxLog log   = createDefaultLogObject(MxLogAction_t.MX_START, MxLogType_t.MX_TASK);

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			// Stamped with the session user for the same reason as in runTool: the authorization
			// check inside finalizeRunnableTool reads this name.
			aMxRunnableTool.setToolUserName(user.getName());

			MxToolName toolName = aMxRunnableTool.getTool().getName();

			log.setUserName(user.getName().toString());
			log.setTypeName(toolName.toString());
			log.setLogCategory(MxLogCategory_t.MX_TASK);

			// With preview set to true the returned task ID is null, which is why it is not kept.
			finalizeRunnableTool(aMxRunnableTool, true);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedPropertyException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidToolException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedToolException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidRunnableToolException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxInvalidUserException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUnauthorizedUserException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (MxUndefinedUserException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "previewTool(MxTransaction,MxRunnableTool)");
			throw e;
		}

		DEBUG.exit("previewTool(MxTransaction,MxRunnableTool)");

		return aMxRunnableTool;
	}

	/**
	 * Returns the manager's status object for one task. Only a valid transaction is needed; unlike
	 * cancelTask, no privilege or ownership check is made.
	 */
	public MxTaskStatus getTaskStatus(MxTransaction aTransaction, String aTaskID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException, RemoteException
	{
		DEBUG.enter("getTaskStatus(MxTransaction,String)");
		verifyParameter(
			aTransaction,
			"getTaskStatus(MxTransaction,String)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(aTaskID, "getTaskStatus(MxTransaction,String)", 1, "java.lang.String");
		DEBUG.log("taskID: " + aTaskID);
		// Read-only queries use the MX_LIST action, while runTool and cancelTask start from
		// MX_START.
		MxLog log        = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		MxTaskStatus status = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			status = MxTaskManager.getTaskStatus(aTaskID);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskStatus(MxTransaction,String)");
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskStatus(MxTransaction,String)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskStatus(MxTransaction,String)");
			throw e;
		}

		DEBUG.exit("getTaskStatus(MxTransaction,String)");

		return status;
	}

	/**
	 * Lists the status of every task the manager knows about, for all users.
	 */
	public List getTaskStatusList(MxTransaction aTransaction)
		throws MxInvalidTransactionException, RemoteException
	{
		DEBUG.enter("getTaskStatusList(MxTransaction)");
		verifyParameter(
			aTransaction,
			"getTaskStatusList(MxTransaction)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		MxLog log  = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		List status = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			// Arrays.asList wraps the manager's array in a fixed-size list, so callers that try to
			// add or remove elements get UnsupportedOperationException.
			status = Arrays.asList(MxTaskManager.listTaskStatuses());
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskStatusList(MxTransaction)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskStatusList(MxTransaction)");
			throw e;
		}

		DEBUG.exit("getTaskStatusList(MxTransaction)");

		return status;
	}

	/**
	 * Same lookup as getTaskStatus, but returns only the state taken from the status object. An
	 * unknown ID surfaces as MxInvalidTaskIDException from the manager.
	 */
	public MxTaskState_t getTaskState(MxTransaction aTransaction, String aTaskID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException, RemoteException
	{
		DEBUG.enter("getTaskState(MxTransaction,String)");
		verifyParameter(
			aTransaction,
			"getTaskState(MxTransaction,String)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(aTaskID, "getTaskState(MxTransaction,String)", 1, "java.lang.String");
		DEBUG.log("taskID: " + aTaskID);
		MxLog log            = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		MxTaskState_t status = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			MxTaskStatus taskStatus = MxTaskManager.getTaskStatus(aTaskID);

			status = taskStatus.getState();
			DEBUG.log("Task State: '" + status.toString() + "'");
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskState(MxTransaction,String)");
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskState(MxTransaction,String)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskState(MxTransaction,String)");
			throw e;
		}

		DEBUG.exit("getTaskState(MxTransaction,String)");

		return status;
	}

	/**
	 * Reports whether the manager considers the task complete. The result stays false only if an
	 * exception is thrown first, and in that case it is never returned.
	 */
	public boolean isTaskDone(MxTransaction aTransaction, String aTaskID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException, RemoteException
	{
		DEBUG.enter("isTaskDone(MxTransaction,String)");

		verifyParameter(
			aTransaction,
			"isTaskDone(MxTransaction,String)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(aTaskID, "isTaskDone(MxTransaction,String)", 1, "java.lang.String");
		DEBUG.write("taskID: " + aTaskID);

		MxLog log        = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		boolean isDone = false;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			isDone = MxTaskManager.isTaskComplete(aTaskID);
			DEBUG.log("Is task done: " + isDone);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "isTaskDone(MxTransaction,String)");
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "isTaskDone(MxTransaction,String)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "isTaskDone(MxTransaction,String)");
			throw e;
		}

		DEBUG.exit("isTaskDone(MxTransaction,String)");

		return isDone;
	}

	/**
	 * Thin wrapper over getTargetStatusWithOptionalOutput that asks for the target's output to be
	 * included. Its own signature string is passed down so that traces and failure logs name this
	 * public method.
	 */
	public MxTargetStatus getTargetStatusAndOutput(
		MxTransaction aTransaction,
		String aTaskID,
		MxObjectID aNodeID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException,
		MxInvalidTargetException, MxUndefinedNodeException, RemoteException
	{
		   return getTargetStatusWithOptionalOutput(
				   "getTargetStatusAndOutput(MxTransaction,String,String)",
				   aTransaction,
				   aTaskID,
				   aNodeID,
				   true);
	}

	/**
	 * Same as getTargetStatusAndOutput, except that it passes false so the status comes back
	 * without output.
	 */
	public MxTargetStatus getTargetStatus(
		MxTransaction aTransaction,
		String aTaskID,
		MxObjectID aNodeID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException,
		MxInvalidTargetException, MxUndefinedNodeException, RemoteException
	{
		   return getTargetStatusWithOptionalOutput(
				   "getTargetStatus(MxTransaction,String,String)",
				   aTransaction,
				   aTaskID,
				   aNodeID,
				   false);
	}

	/**
	 * Fetches only the output one target node produced for one task, with the same checks and
	 * logging as the target status methods.
	 */
	public MxTargetOutput getTargetOutput(
		MxTransaction aTransaction,
		String aTaskID,
		MxObjectID aNodeID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException,
		MxInvalidTargetException, MxUndefinedNodeException, RemoteException
	{
		DEBUG.enter("getTargetOutput(MxTransaction,String,String)");
		verifyParameter(
			aTransaction,
			"getTargetOutput(MxTransaction,String,String)",
			0,
			"com.hp.mx.daemon.MxTransaction");
		verifyParameter(aTaskID, "getTargetOutput(MxTransaction,String,String)", 1, "java.lang.String");
		verifyParameter(
			aNodeID,
			"getTargetOutput(MxTransaction,String,String)",
			2,
			"com.hp.mx.object.MxObjectID");
		DEBUG.log("taskID: " + aTaskID + " nodeName: " + aNodeID.logString());
		MxLog log      = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		MxTargetOutput str = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			// The node is first resolved through the node controller, so an unknown ID fails with
			// MxUndefinedNodeException before the task manager is asked. The node's own object ID,
			// not the caller's, is then used as the key, which matches the IDs
			// finalizeRunnableTool stored as targets.
			str = MxTaskManager.getTargetOutput(aTaskID, myNodeController.getNode(aNodeID).getObjectID());
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetOutput(MxTransaction,String,String)");
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetOutput(MxTransaction,String,String)");
			throw e;
		}
		catch (MxInvalidTargetException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetOutput(MxTransaction,String,String)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetOutput(MxTransaction,String,String)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetOutput(MxTransaction,String,String)");
			throw e;
		}

		DEBUG.exit("getTargetOutput(MxTransaction,String,String)");

		return str;
	}

	/**
	 * Returns the per-target statuses of one task as a fixed-size list backed by the manager's
	 * array.
	 */
	public List getTargetStatusList(MxTransaction aTransaction, String aTaskID)
		throws MxInvalidTransactionException, MxInvalidTaskIDException, RemoteException
	{
		DEBUG.enter("getTargetStatusList(MxTransaction,String)");
		verifyParameter(
			aTransaction,
			"getTargetStatusList(MxTransaction,String)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
			aTaskID,
			"getTargetStatusList(MxTransaction,String)",
			1,
			"java.lang.String");
		DEBUG.log("taskID: " + aTaskID);
		MxLog log  = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		List status = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			status = Arrays.asList(MxTaskManager.listTargetStatuses(aTaskID));
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetStatusList(MxTransaction,String)");
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetStatusList(MxTransaction,String)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTargetStatusList(MxTransaction,String)");
			throw e;
		}

		DEBUG.exit("getTargetStatusList(MxTransaction,String)");

		return status;
	}

	/**
	 * Lists every task ID regardless of owner. Only MxInvalidTransactionException is caught and
	 * logged here.
	 */
	public List getTaskIDList(MxTransaction aTransaction)
		throws MxInvalidTransactionException
	{
		DEBUG.enter("getTaskIDList(MxTransaction)");
		verifyParameter(
			aTransaction,
			"getTaskIDList(MxTransaction)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		MxLog log  = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		List taskIDs = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			// This list has no task-specific subject, so the caller's own user name is also
			// recorded as the log's type name.
			log.setTypeName(user.getName().toString());

			taskIDs = Arrays.asList(MxTaskManager.listTaskIDs());
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDList(MxTransaction)");
			throw e;
		}

		DEBUG.exit("getTaskIDList(MxTransaction)");
		return taskIDs;
	}

	/**
	 * Returns the IDs of tasks whose runnable tool was stamped with the given user name. It scans
	 * all statuses from the manager in array order; for example, statuses owned by a, b and a give
	 * a two-element list. When nothing matches, the result is an empty, modifiable ArrayList.
	 */
	public List getTaskIDListForUser(MxTransaction aTransaction, MxUserName aUser)
		throws MxInvalidTransactionException, MxObjectPersistenceException,
		MxUndefinedUserException, RemoteException
	{
		DEBUG.enter("getTaskIDListForUser(MxTransaction,MxUserName)");
		verifyParameter(
			aTransaction,
			"getTaskIDListForUser(MxTransaction,MxUserName)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
			aUser,
			"getTaskIDListForUser(MxTransaction,MxUserName)",
			1,
			"com.hp.mx.usermanager.MxUserName");

		MxLog log  = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		List taskIDs = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(aUser.toString());

			MxUserController controller        = MxUserController.getDefaultController();
			MxTaskStatus[] statusList             = MxTaskManager.listTaskStatuses();
			List allTaskIDsForUser = new ArrayList();

			for (int i = 0; i < statusList.length; i++)
			{
				MxTaskStatus status = statusList[i];

				if (aUser.equals(status.getRunnableTool().getToolUserName()))
				{
						   allTaskIDsForUser.add(status.getTaskID());
				}
			}

			taskIDs = allTaskIDsForUser;
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForUser(MxTransaction,MxUserName)");
			throw e;
		}
		catch (MxObjectPersistenceException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForUser(MxTransaction,MxUserName)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForUser(MxTransaction,MxUserName)");
			throw e;
		}

		DEBUG.exit("getTaskIDListForUser(MxTransaction,MxUserName)");

		return taskIDs;
	}

	/**
	 * Returns the IDs of tasks whose runnable lists the given node among its targets. The node is
	 * resolved first, so an unknown ID fails before any task is scanned.
	 */
	public List getTaskIDListForNode(MxTransaction aTransaction, MxObjectID aNodeID)
		throws MxInvalidTransactionException, MxUndefinedNodeException, RemoteException
	{
		DEBUG.enter("getTaskIDListForNode(MxTransaction,MxObjectID)");
		verifyParameter(
			aTransaction,
			"getTaskIDListForNode(MxTransaction,MxObjectID)",
			0,
			"com.hp.mx.daemon.MxTransaction");
		verifyParameter(
			aNodeID,
			"getTaskIDListForNode(MxTransaction,MxObjectID)",
			1,
			"com.hp.mx.object.MxObjectID");
		MxLog log  = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		List taskIDs = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			log.setTypeName(aNodeID.logString());

			MxTaskStatus[] statusList     = MxTaskManager.listTaskStatuses();
			MxNode node                   = myNodeController.getNode(aNodeID);
			List allTaskIDsForNode = new ArrayList();

			for (int i = 0; i < statusList.length; i++)
			{
				MxTaskStatus status = statusList[i];

				// The comparison uses the node's own object ID, the same form finalizeRunnableTool
				// put into each runnable's target list through addTarget.
				if (status.getRunnableTool().getTargets().contains(node.getObjectID()))
				{
						   allTaskIDsForNode.add(status.getTaskID());
				}
			}

			taskIDs = allTaskIDsForNode;
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForNode(MxTransaction,MxObjectID)");
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForNode(MxTransaction,MxObjectID)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "getTaskIDListForNode(MxTransaction,MxObjectID)");
			throw e;
		}

		DEBUG.exit("getTaskIDListForNode(MxTransaction,MxObjectID)");

		return taskIDs;
	}

	/**
	 * Cancels a task, or kills it when aKillRequested is true, and leaves that choice to
	 * MxTaskManager. Users without TASK_MODIFICATION_PRIVILEGE may stop only tasks that were run
	 * under their own user name.
	 */
	public void cancelTask(MxTransaction aTransaction, String aTaskID, boolean aKillRequested)
		throws MxInvalidTransactionException, MxInvalidTaskIDException,
		MxFailedAuthenticationException, RemoteException
	{
		DEBUG.enter("cancelTask(MxTransaction,String,boolean)");
		verifyParameter(
			aTransaction,
			"cancelTask(MxTransaction,String,boolean)",
			0,
			"com.hp.mx.daemon.MxTransaction");

		verifyParameter(aTaskID, "cancelTask(MxTransaction,String,boolean)", 1, "java.lang.String");

		DEBUG.log("taskID: '" + aTaskID + "' killOption: '" + aKillRequested + "'");
		MxLog log = createDefaultLogObject(MxLogAction_t.MX_START, MxLogType_t.MX_TASK);

		// The log action is decided before the try block, so a failure entry also records whether
		// a cancel or a kill was attempted.
		if (false == aKillRequested)
		{
			log.setLogAction(MxLogAction_t.MX_CANCELED);
		}
		else
		{
			log.setLogAction(MxLogAction_t.MX_KILLED);
		}

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);
			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			// Privileged users skip the status lookup. For them, an unknown task ID is reported by
			// killTask or cancelTask; for everyone else it comes from getTaskStatus here.
			if (!user.hasPrivilege(MxSubjectPrivilege.TASK_MODIFICATION_PRIVILEGE))
			{
				MxTaskStatus status       = MxTaskManager.getTaskStatus(aTaskID);
				MxRunnableTool runnable = status.getRunnableTool();

				if (!user.getName().equals(runnable.getToolUserName()))
				{
					// The fully qualified name is needed because the imported
					// MxUnauthorizedUserException is the securitymanager class. The usermanager
					// one is wrapped in MxInvalidTransactionException, so the catch below logs it
					// and rethrows it as a transaction failure.
					com.hp.mx.usermanager.MxUnauthorizedUserException mux =
						new com.hp.mx.usermanager.MxUnauthorizedUserException(
							user.getName().toString());

					throw new MxInvalidTransactionException(mux);
				}
			}

			log.setLogCategory(MxLogCategory_t.MX_TASK);

			if (aKillRequested)
			{
				MxTaskManager.killTask(aTaskID);
			}
			else
			{
				MxTaskManager.cancelTask(aTaskID);
			}

			// A success entry is written only after the manager accepts the cancel or kill without
			// throwing.
			logSuccessfulResult(log, aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
				 logFailedResult(log, aTransaction, e, "cancelTask(MxTransaction,String,boolean)");
				 throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, "cancelTask(MxTransaction,String,boolean)");
			throw e;
		}
		catch (MxFailedAuthenticationException e)
		{
			logFailedResult(log, aTransaction, e, "cancelTask(MxTransaction,String,boolean)");
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, "cancelTask(MxTransaction,String,boolean)");
			throw e;
		}

		DEBUG.exit("cancelTask(MxTransaction,String,boolean)");
	}

	/**
	 * Shared body of the two target status methods. aMethodName is the caller's signature, used
	 * for argument checks, trace markers and failure logs, so errors point at the public entry
	 * point. includeOutput is passed straight to MxTaskManager.getTargetStatus.
	 */
	private MxTargetStatus getTargetStatusWithOptionalOutput(String  aMethodName,
							 MxTransaction aTransaction,
							 String aTaskID,
							 MxObjectID aNodeID,
							 boolean includeOutput)
		throws MxInvalidTransactionException, MxInvalidTaskIDException,
		MxInvalidTargetException, MxUndefinedNodeException, RemoteException
	{
		DEBUG.enter(aMethodName);
		verifyParameter(
				aTransaction,
				aMethodName,
				0,
				"com.hp.mx.daemon.MxTransaction");

		verifyParameter(
				aTaskID,
				aMethodName,
				1,
				"java.lang.String");

		verifyParameter(
				aNodeID,
				aMethodName,
				2,
				"com.hp.mx.object.MxObjectID");

		DEBUG.log("taskID: " + aTaskID + " nodeName: " + aNodeID.logString());

		MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_TASK);
		MxTargetStatus status = null;

		try
		{
			MxUser user = mySessionManager.verifyTransaction(aTransaction, null);

			log.setUserName(user.getName().toString());
			log.setTypeName(aTaskID);

			// The node is resolved first for the same reason as in getTargetOutput: an unknown ID
			// fails early, and the canonical object ID becomes the key.
			status = MxTaskManager.getTargetStatus(aTaskID, myNodeController.getNode(aNodeID).getObjectID(), includeOutput);
			mySessionManager.updateSession(aTransaction);
		}
		catch (MxInvalidTransactionException e)
		{
			logFailedResult(log, aTransaction, e, aMethodName);
			throw e;
		}
		catch (MxInvalidTaskIDException e)
		{
			logFailedResult(log, aTransaction, e, aMethodName);
			throw e;
		}
		catch (MxInvalidTargetException e)
		{
			logFailedResult(log, aTransaction, e, aMethodName);
			throw e;
		}
		catch (MxUndefinedNodeException e)
		{
			logFailedResult(log, aTransaction, e, aMethodName);
			throw e;
		}
		catch (RemoteException e)
		{
			logFailedResult(log, aTransaction, e, aMethodName);
			throw e;
		}
		DEBUG.exit(aMethodName);
		return status;
	}


	/**
	 * Used only when the runnable tool has no raw targets. It reads the tool's default target
	 * string. A null or empty string gives an empty list, which finalizeRunnableTool then rejects
	 * as EMPTY_TARGET_LIST. "ALL" gives every authorized node that passes the tool's filter. "CMS"
	 * gives the node registered under the cached host name. Any other value is looked up as a node
	 * or host name. Each chosen node is recorded on the runnable as both a raw and a resolved
	 * target object, and the list returned holds node object IDs.
	 */
	private List expandDefaultTarget(
		MxTool aMxTool, MxUserName aUserName, MxRunnableTool aMxRunnableTool)
		throws MxInvalidNodeNameException, MxUndefinedNodeException,
		MxDuplicateNodeException, MxUndefinedToolException
	{
		DEBUG.enter("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");
		MxAssert.assertTrue(aMxTool != null);
		MxAssert.assertTrue(aUserName != null);

		// Assigned only in the single-node branch below.
		MxObjectID nodeID = null;

		String defaultTarget = aMxTool.getDefaultTarget();

		List nodeList;

		if (null != defaultTarget && 0 != defaultTarget.length())
		{
			DEBUG.log("The default target is : " + defaultTarget);

			// The match is exact and case-sensitive, so "all" or "cms" take the name lookup path
			// like any other string.
			if (defaultTarget.equals("ALL"))
			{
				DEBUG.log("Get all of the authorized nodes.");

				try
				{
					// A tool ID the authorization layer does not know ends the expansion here. The
					// catch below only traces the exception and rethrows it.
					nodeList =
						this.buildAuthorizedNodeList(
							aMxTool.getObjectID(), aUserName, aMxRunnableTool);
				}
				catch (MxUndefinedToolException e)
				{
					DEBUG.exception(e);
					DEBUG.exit("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");

					throw e;
				}
			}
			else
			{
				MxNode node = null;

				try
				{
					if (defaultTarget.equals("CMS"))
					{
						DEBUG.log("The default target is the CMS.");
						node = myNodeController.getNodeByHostname(ourCMSHostname);
					}
					else
					{
						node = myNodeController.getNodeByNodeOrHostName(defaultTarget);
					}
				}
				catch (MxInvalidNodeNameException e1)
				{
					DEBUG.exception(e1);
					DEBUG.exit("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");
					throw e1;
				}
				catch (MxUndefinedNodeException e2)
				{
					DEBUG.exception(e2);
					DEBUG.exit("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");
					throw e2;
				}
				catch (MxDuplicateNodeException e3)
				{
					DEBUG.exception(e3);
					DEBUG.exit("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");
					throw e3;
				}

				DEBUG.log("The node name is " + node.getName().toString());
				nodeID = node.getObjectID();
				// The node is added as both a raw and a resolved target object, mirroring what
				// buildNodeList does for explicit targets.
				aMxRunnableTool.addRawTargetObject(node);
				aMxRunnableTool.addTargetObject(node);
				nodeList = new ArrayList(1);
				nodeList.add(nodeID);
			}
		}
		else
		{
			DEBUG.log("The tool object provided NO targets.");
			nodeList = new ArrayList();
		}

		DEBUG.exit("expandDefaultTarget(MxTool,MxUserName,MxRunnableTool)");

		return nodeList;
	}

	/**
	 * Asks the authorization controller which node names the user may run this tool on. Each name
	 * is resolved, and a node is kept only if the tool still passes MxNodeToolFilter when that
	 * node is checked on its own. Names that do not resolve to a node are skipped silently. For
	 * example, with authorized A, B and C, where B is undefined and C fails the filter, only A's
	 * object ID is returned and only A is added to the runnable.
	 */
	private List buildAuthorizedNodeList(
		MxObjectID aToolID,
		MxUserName aUserName,
		MxRunnableTool aRunnableTool)
		throws MxUndefinedToolException
	{
		DEBUG.enter("buildAuthorizedNodeList(MxObjectID,MxUserName,MxRunnableTool)");
		MxAssert.assertTrue(aToolID != null);
		MxAssert.assertTrue(aUserName != null);

		// Ask the authorization controller for the nodes that are
		// allowed for this user and tool combination.
		MxObjectID user = new MxObjectID(aUserName);
		// The user name is wrapped in an MxObjectID because that is the form the authorization
		// query takes.
		Collection authorizedNodesList = myAuthController.getNodeNamesForUserAndTool(user, aToolID);

		// Create a filter to apply node list and the tool to be run.
		Collection nodeList = new ArrayList(1);
		Collection filterColl = new ArrayList(1);
		filterColl.add(aRunnableTool.getTool());

		List rvList = new ArrayList();

		for (Iterator iterator = authorizedNodesList.iterator(); iterator.hasNext(); )
		{
			MxNodeName nodeName = (MxNodeName) iterator.next();
			MxNode node;

			try
			{
				node = myNodeController.getNode(new MxObjectID(nodeName));
			}
			catch (MxUndefinedNodeException e)
			{
				continue;
			}

			nodeList.clear();
			nodeList.add(node);

			MxNodeToolFilter filter = new MxNodeToolFilter(nodeList);
			// filterColl holds just the one tool, so a result of size 1 means the tool passed for
			// this node and 0 means it was filtered out.
			if (1 == filter.filter(filterColl).size())
			{
				aRunnableTool.addRawTargetObject(node);
				aRunnableTool.addTargetObject(node);
				rvList.add(node.getObjectID());
			}
		}
		DEBUG.log("The authorization controller returned " + rvList.size() + " authorized nodes.");
		DEBUG.exit("buildAuthorizedNodeList(MxObjectID,MxUserName,MxRunnableTool)");
		return rvList;
	}

	/**
	 * Prepares a runnable tool for running or previewing, in a fixed order. It clears the old
	 * target lists, allocates a task ID (runs only), builds and deduplicates the targets, rejects
	 * an empty result, validates authorization and filters against those targets, resolves the
	 * execution node for MSA command tools, sets the task ID, and finally expands or previews the
	 * parameter strings. Validation has to come after target building because validateToolFilters
	 * reads the target objects that buildNodeList and expandDefaultTarget add.
	 */
	private String finalizeRunnableTool(MxRunnableTool aMxRunnableTool, boolean preview)
		throws MxInvalidUserException, MxInvalidToolException,
		MxInvalidNodeNameException, MxUndefinedUserException,
		MxUndefinedToolException, MxUndefinedNodeGroupException,
		MxUndefinedNodeException, MxInvalidRunnableToolException,
		MxUnauthorizedUserException, RemoteException
	{
		DEBUG.enter("finalizeRunnableTool(MxRunnableTool)");
		MxAssert.assertTrue(aMxRunnableTool != null);
		// Clearing first keeps targets from piling up when the same runnable object is previewed
		// and then run, or finalized more than once.
		aMxRunnableTool.clearTargetLists();

		String taskID = null;
		if (!preview)
		{
			// The ID is taken before validation, so a run that fails later in this method still
			// uses up an ID from the manager.
			taskID = MxTaskManager.getNextTaskID();
		}

		MxUserName user     = aMxRunnableTool.getToolUserName();
		List targetNodeList = aMxRunnableTool.getRawTargets();
		MxTool tool         = aMxRunnableTool.getTool();

			// Eliminate duplicates from the target node list.
		try
		{
			Collection coll = this.buildNodeList(targetNodeList, tool, user, aMxRunnableTool);

			// For example, explicit targets that all name nonexistent nodes, or a tool with no
			// default target, end up here as EMPTY_TARGET_LIST.
			if (coll.size() == 0)
			{
				MxInvalidRunnableToolException ex = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.EMPTY_TARGET_LIST);
				DEBUG.exception(ex);
				DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");
				throw ex;
			}
			else
			{
				// Include the new list of target nodes in the runnable
				// tool object.
				for (Iterator iterator = coll.iterator(); iterator.hasNext(); )
				{
					// The runnable's target list receives the canonical node object IDs, the form
					// getTaskIDListForNode later compares against.
					aMxRunnableTool.addTarget((MxObjectID) iterator.next());
				}
			}
		}
		catch (MxDuplicateNodeException e)
		{
			DEBUG.exception(e);
			// A name that matches more than one node is reported as EMPTY_TARGET_LIST, with the
			// duplicate-node exception kept as the cause.
			MxInvalidRunnableToolException ex2 = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.EMPTY_TARGET_LIST, e);
			DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");
			throw ex2;
		}

		// The authorization controller checks whether the user is
		// allowed to run this tool.  This validation call will
		// also verify all filters.
		validateRunnableTool(aMxRunnableTool);

		// Resolve the execution node of an MSA command tool.
		if (aMxRunnableTool instanceof MxRunnableMSACommandTool)
		{
			MxRunnableMSACommandTool msaToolRunnable = (MxRunnableMSACommandTool) aMxRunnableTool;

			// The manager node comes from the MSA command tool definition. As with default
			// targets, the literal "CMS" means the node registered under the cached host name.
			String exeNodeHostname  = (((MxMSACommandTool) msaToolRunnable.getTool()).getMsaManagerNode());
			MxNode executionNode = null;

			try
			{
				if (exeNodeHostname.equals("CMS"))
				{
					executionNode = myNodeController.getNodeByHostname(ourCMSHostname);
				}
				else
				{
					executionNode = myNodeController.getNodeByNodeOrHostName(exeNodeHostname
							.toString());
				}
			}
			catch (MxUndefinedNodeException e1)
			{
				DEBUG.exception(e1);
				MxInvalidRunnableToolException ex = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_MSA_NODE_NAME, e1);

				DEBUG.exception(ex);
				DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");

				throw ex;
			}
			catch (MxDuplicateNodeException e2)
			{
				DEBUG.exception(e2);
				MxInvalidRunnableToolException ex = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_MSA_NODE_NAME, e2);

				DEBUG.exception(ex);
				DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");

				throw ex;
			}

			// A lookup that returns null without throwing is treated the same as an undefined
			// node.
			if (null == executionNode)
			{
				MxInvalidRunnableToolException ex2 = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_MSA_NODE_NAME);

				DEBUG.exception(ex2);
				DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");
				throw ex2;
			}

			msaToolRunnable.setExecutionNode(executionNode);
		}

		// For a preview this sets the task ID to null.
		aMxRunnableTool.setTaskID(taskID);

		// The facade gets the finalized runnable and the cached host name; previewStrings or
		// expandStrings then uses it for the parameter strings.
		MxParamStringFacade facade = new MxParamStringFacade(aMxRunnableTool, ourCMSHostname);

		if (preview)
		{
			aMxRunnableTool.previewStrings(facade);
		}
		else
		{
			aMxRunnableTool.expandStrings(facade);
		}

		DEBUG.exit("finalizeRunnableTool(MxRunnableTool)");

		return taskID;
	}

	/**
	 * Turns the caller's raw target IDs into a deduplicated list of node object IDs. Each ID is
	 * first tried as a node group, whose members are all added. If it is not a group, it is looked
	 * up by GUID, or by name when there is no GUID; an ID with neither is ignored. A HashSet
	 * removes duplicates, so the result follows hash order, not input order. For example, raw [G
	 * (holding n1 and n2), n2, n3] gives three targets. With no raw targets, the tool's default
	 * target is used instead.
	 */
	private List buildNodeList(
		Collection aRawTargetNodeList,
		MxTool aTool,
		MxUserName aUserID,
		MxRunnableTool aMxRunnableTool)
		throws MxUndefinedToolException,
		MxInvalidNodeNameException,
		MxUndefinedNodeException,
		MxDuplicateNodeException
	{
		DEBUG.enter("buildNodeList(Collection,MxTool,MxUserName)");
		MxAssert.assertTrue(aRawTargetNodeList != null);
		MxAssert.assertTrue(aTool != null);
		MxAssert.assertTrue(aUserID != null);
		DEBUG.log("Tool name: " + aTool.getName());

		List rv = null;

		int userNodeListSize = aRawTargetNodeList.size();
		if (userNodeListSize > 0)
		{
			// Initialize for a Set data structure.  This will
			// prevent any duplicates from getting in the list.
			DEBUG.log("User provided " + userNodeListSize + " target nodes.");
			Set set = new HashSet();

			for (Iterator iterator = aRawTargetNodeList.iterator(); iterator.hasNext(); )
			{
				MxObjectID id = (MxObjectID) iterator.next();
				MxNode node   = null;

				try
				{
					// A non-group ID throws MxUndefinedNodeGroupException, which is caught below
					// and leads to the node lookups. A group is recorded as a raw target object,
					// and its member list goes into the set as-is.
					MxNodeGroup nodeGroup = myNodeGroupController.getNodeGroup(id);
					Collection nodeList   = nodeGroup.getMemberObjectList();

					DEBUG.log("Read " + nodeList.size() + " nodes from the node group.");
					aMxRunnableTool.addRawTargetObject(nodeGroup);
					set.addAll(nodeList);
					// Skips the node lookup, since the ID has already been handled as a group.
					continue;
				}
				catch (MxUndefinedNodeGroupException e)
				{
					   // Not an error: the ID may refer to a
					   // "regular" node, which is also valid.
				}

				// The GUID takes precedence over the name. A duplicate or invalid name from
				// getNodeByNodeOrHostName propagates to finalizeRunnableTool.
				if (id.getGUID() != null)
				{
					node = myNodeController.getNode(id);
				}
				else if (id.getObjectName() != null)
				{
					node = myNodeController.getNodeByNodeOrHostName(id.getObjectName().toString());
				}

				if (null != node)
				{
					aMxRunnableTool.addRawTargetObject(node);
					set.add(node.getObjectID());
				}
			}

			int totalNodes = set.size();

			DEBUG.log("Total node list size is - " + totalNodes);
			rv = new ArrayList();

			// Every set entry is cast to MxObjectID here, so group members must be object IDs, or
			// a ClassCastException follows. Each entry is resolved again, which raises
			// MxUndefinedNodeException for a member that no longer exists and yields canonical IDs
			// for the returned list.
			for (Iterator iterator = set.iterator(); iterator.hasNext(); )
			{
				MxObjectID id = (MxObjectID) iterator.next();
				MxNode node      = myNodeController.getNode(id);

				aMxRunnableTool.addTargetObject(node);
				rv.add(node.getObjectID());
			}
		}
		else
		{
			DEBUG.log("User did NOT provide target nodes. Get from default targets.");
			rv = expandDefaultTarget(aTool, aUserID, aMxRunnableTool);
		}

		DEBUG.log("Node List Size: " + rv.size());
		DEBUG.exit("buildNodeList(Collection,MxTool,MxUserName)");

		return rv;
	}

	/**
	 * Builds one MxNodeToolFilter over the runnable's whole set of target objects and runs the
	 * single tool through it. An empty result means the tool was filtered out for this target set
	 * and raises TOOL_FILTERS_FAIL_ON_TARGET_LIST.
	 */
	private void validateToolFilters(MxRunnableTool aRunnable)
		throws MxInvalidRunnableToolException
	{
		DEBUG.enter("validateToolFilters(MxRunnableTool)");

		Collection filterList = new ArrayList(1);

		filterList.add(aRunnable.getTool());

		MxNodeToolFilter filter = new MxNodeToolFilter(aRunnable.getTargetObjects());

		int filteredSize = filter.filter(filterList).size();

		if (0 == filteredSize)
		{
			MxInvalidRunnableToolException ex = new MxInvalidRunnableToolException(MxInvalidRunnableToolException.TOOL_FILTERS_FAIL_ON_TARGET_LIST);
			DEBUG.exit("validateToolFilters(MxRunnableTool)");
			throw ex;
		}
		DEBUG.exit("validateToolFilters(MxRunnableTool)");
	}

	/**
	 * Runs three checks in order and stops at the first failure: the runnable's own completeness
	 * check, the authorization check that this user may run this tool, and the tool filters
	 * against the resolved targets. All the catch blocks only trace and rethrow, so callers see
	 * the original exceptions.
	 */
	private void validateRunnableTool(MxRunnableTool aMxRunnableTool)
		throws MxInvalidToolException, MxInvalidRunnableToolException,
		MxInvalidUserException, MxUnauthorizedUserException,
		MxUndefinedUserException
	{
		DEBUG.enter("validateRunnableTool(MxRunnableTool)");
		MxAssert.assertTrue(aMxRunnableTool != null);
		DEBUG.log("Validating runnable tool: " + aMxRunnableTool.getToolName());
		// This call will verify that all
		// of the necessary information is included
		// for this runnable tool without regard to
		// validity.

		try
		{
			aMxRunnableTool.validate();
		}
		catch (MxInvalidRunnableToolException e1)
		{
			DEBUG.exception(e1);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e1;
		}
		catch (MxInvalidToolException e2)
		{
			DEBUG.exception(e2);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e2;
		}

		// Is this tool specified as allowed to run?
		// Is this user allowed to run this tool?
		try
		{
			// Rejection is reported by the exceptions caught below, which separate an invalid
			// user, an unauthorized user and an undefined user.
			myAuthController.isToolRunnable(aMxRunnableTool);
		}
		catch (MxInvalidUserException e1)
		{
			DEBUG.exception(e1);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e1;
		}
		catch (MxUnauthorizedUserException e2)
		{
			DEBUG.exception(e2);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e2;
		}
		catch (MxUndefinedUserException e3)
		{
			DEBUG.exception(e3);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e3;
		}

		// Are the filters valid?
		try
		{
			this.validateToolFilters(aMxRunnableTool);
		}
		catch (MxInvalidRunnableToolException e)
		{
			DEBUG.exception(e);
			DEBUG.exit("validateRunnableTool(MxRunnableTool)");
			throw e;
		}

		DEBUG.exit("validateRunnableTool(MxRunnableTool)");
	}
}
