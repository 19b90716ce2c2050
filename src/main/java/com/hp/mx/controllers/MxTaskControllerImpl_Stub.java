/*
 * Client-side RMI proxy for MxTaskControllerIfc (and the listener methods it gets from
 * MxControllerIfc). Every public method packs its arguments into an Object array and passes them
 * to the RemoteRef given to the constructor, together with a reflected Method and a fixed long. It
 * then casts or unboxes the reply into the declared return type. Runtime exceptions,
 * RemoteException and each checked exception named in a method's catch clauses are rethrown
 * unchanged, and any other checked exception is wrapped in java.rmi.UnexpectedException. The
 * static initializer must resolve all eighteen Method objects before any call can run, and it
 * loads the needed Class objects through classForName and caches them in the static Class fields.
 */
package com.hp.mx.controllers;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxInvalidTargetException;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.securitymanager.MxUnauthorizedUserException;
import com.hp.mx.taskmanager.MxFailedWebLaunchException;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandler;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskManagerBusyException;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxUndefinedPropertyException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Remote Stub for MxTaskControllerImpl.
 **/

public final class MxTaskControllerImpl_Stub
extends		RemoteStub
implements	MxTaskControllerIfc, Remote {

	/**
	 * RemoteStub descends from RemoteObject, which is Serializable, so stub instances can be
	 * serialized; changing this value makes instances serialized with the old value fail to
	 * deserialize against this class.
	 */
	private static final long serialVersionUID = 2;

	/**
	 * Each field holds the interface method its same-named stub method forwards to; all eighteen
	 * are assigned exactly once in the static initializer and only read afterwards.
	 */
	private static java.lang.reflect.Method $method_addListener_0;
	private static java.lang.reflect.Method $method_cancelTask_1;
	private static java.lang.reflect.Method $method_getTargetOutput_2;
	private static java.lang.reflect.Method $method_getTargetStatus_3;
	private static java.lang.reflect.Method $method_getTargetStatusAndOutput_4;
	private static java.lang.reflect.Method $method_getTargetStatusList_5;
	private static java.lang.reflect.Method $method_getTaskIDList_6;
	private static java.lang.reflect.Method $method_getTaskIDListForNode_7;
	private static java.lang.reflect.Method $method_getTaskIDListForUser_8;
	private static java.lang.reflect.Method $method_getTaskState_9;
	private static java.lang.reflect.Method $method_getTaskStatus_10;
	private static java.lang.reflect.Method $method_getTaskStatusList_11;
	private static java.lang.reflect.Method $method_getWebLaunchHandler_12;
	private static java.lang.reflect.Method $method_isTaskDone_13;
	private static java.lang.reflect.Method $method_previewTool_14;
	private static java.lang.reflect.Method $method_removeListener_15;
	private static java.lang.reflect.Method $method_runTool_16;
	private static java.lang.reflect.Method $method_setWebLaunchHandler_17;

	/**
	 * Cache of Class objects for the initializer: each lookup checks the field for null, loads the
	 * class by name only when it is still null, and stores the result so that later lookups reuse
	 * it.
	 */
	static Class controllerIfcClass;
	static Class remoteEventListenerClass;
	static Class taskControllerIfcClass;
	static Class transactionClass;
	static Class stringClass;
	static Class objectIdClass;
	static Class userNameClass;
	static Class runnableToolClass;
	static Class webLaunchHandlerClass;

	static {
		// Any missing method or class here aborts class initialization, so the stub class cannot
		// be used at all rather than failing later on a single call.
		try {
			// addListener and removeListener are looked up on MxControllerIfc, while every other
			// method is resolved on MxTaskControllerIfc.
			$method_addListener_0 = (controllerIfcClass != null ? controllerIfcClass : (controllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"))).getMethod("addListener", new java.lang.Class[] {remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener"))});
			// getMethod matches exact parameter types, so the primitive boolean parameter must be
			// given as Boolean.TYPE; giving Boolean.class would raise NoSuchMethodException.
			$method_cancelTask_1 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("cancelTask", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), java.lang.Boolean.TYPE});
			// Each parameter array lists types in the interface's declared order, for example
			// MxTransaction, String, MxObjectID for getTargetOutput; reordering them makes the
			// lookup fail.
			$method_getTargetOutput_2 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTargetOutput", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))});
			$method_getTargetStatus_3 =	(taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTargetStatus", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))});
			$method_getTargetStatusAndOutput_4 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTargetStatusAndOutput", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))});
			$method_getTargetStatusList_5 =	(taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTargetStatusList", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
			$method_getTaskIDList_6 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskIDList", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))});
			$method_getTaskIDListForNode_7 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskIDListForNode", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))});
			$method_getTaskIDListForUser_8 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskIDListForUser", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), userNameClass != null ? userNameClass : (userNameClass = classForName("com.hp.mx.usermanager.MxUserName"))});
			$method_getTaskState_9 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskState", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
			$method_getTaskStatus_10 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskStatus", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
			$method_getTaskStatusList_11 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getTaskStatusList", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))});
			$method_getWebLaunchHandler_12 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("getWebLaunchHandler", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))});
			$method_isTaskDone_13 =	(taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("isTaskDone", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))});
			$method_previewTool_14 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("previewTool", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), runnableToolClass != null ? runnableToolClass : (runnableToolClass = classForName("com.hp.mx.taskmanager.MxRunnableTool"))});
			// Same single MxRemoteEventListener parameter as addListener, resolved on the same
			// interface.
			$method_removeListener_15 =	(controllerIfcClass != null ? controllerIfcClass : (controllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"))).getMethod("removeListener", new java.lang.Class[] {remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener"))});
			$method_runTool_16 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("runTool", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), runnableToolClass != null ? runnableToolClass : (runnableToolClass = classForName("com.hp.mx.taskmanager.MxRunnableTool"))});
			$method_setWebLaunchHandler_17 = (taskControllerIfcClass != null ? taskControllerIfcClass : (taskControllerIfcClass = classForName("com.hp.mx.controllers.MxTaskControllerIfc"))).getMethod("setWebLaunchHandler", new java.lang.Class[] {transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")), webLaunchHandlerClass != null ? webLaunchHandlerClass : (webLaunchHandlerClass = classForName("com.hp.mx.taskmanager.MxRemoteWebLaunchHandler"))});
			} catch (java.lang.NoSuchMethodException e) {
				// NoSuchMethodError is an Error, so the JVM does not wrap it in
				// ExceptionInInitializerError; it reaches the first user of the class as is, and
				// later uses see NoClassDefFoundError.
				throw new java.lang.NoSuchMethodError("stub class initialization failed");
				}
			}

	/**
	 * The RemoteRef is kept by the superclass in the inherited protected field ref, which every
	 * remote method below uses to send its call.
	 */
	public MxTaskControllerImpl_Stub(RemoteRef ref) {
		super(ref);
		}

	public void addListener(MxRemoteEventListener $param_MxRemoteEventListener_1) throws RemoteException {
		try {
			// The long is the operation hash that RemoteRef.invoke takes to identify the remote
			// method; it belongs to this exact signature and must stay paired with
			// $method_addListener_0. A void method simply ignores the reply.
			this.ref.invoke(this, $method_addListener_0, new java.lang.Object[] {$param_MxRemoteEventListener_1}, -4145344465541545048L);
			} catch (RuntimeException e) {
				// Unchecked exceptions are caught first so they pass through unchanged instead of
				// falling into the final Exception clause and getting wrapped.
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (Exception e) {
				// Any checked exception not listed above, which the method's throws clause cannot
				// carry, is wrapped with the original as its cause.
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public void cancelTask(MxTransaction $param_MxTransaction_1, String $param_String_2, boolean $param_boolean_3) throws MxInvalidTaskIDException, MxInvalidTransactionException, MxFailedAuthenticationException, RemoteException {
		try {
			// The parameter array holds objects only, so the primitive flag is boxed into a
			// Boolean before it is sent.
			this.ref.invoke(this, $method_cancelTask_1, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2, new java.lang.Boolean($param_boolean_3)}, -2379112935988033152L);
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				// Checked exceptions declared by the interface are rethrown with their own type,
				// so callers can catch them directly instead of unwrapping an UnexpectedException.
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxFailedAuthenticationException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxTargetOutput getTargetOutput(MxTransaction $param_MxTransaction_1, String $param_String_2, MxObjectID $param_MxObjectID_3) throws MxInvalidTaskIDException, MxInvalidTransactionException, MxInvalidTargetException, MxUndefinedNodeException, RemoteException {
		try {
			// invoke returns the reply as a plain Object; the cast on the next line turns it into
			// the declared type.
			Object $result = this.ref.invoke(this, $method_getTargetOutput_2, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2, $param_MxObjectID_3}, 5559732776715463620L);
			// A null reply passes the cast and is returned as null; a reply of another type raises
			// ClassCastException, which the RuntimeException clause rethrows.
			return (MxTargetOutput) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxInvalidTargetException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxTargetStatus getTargetStatus(MxTransaction $param_MxTransaction_1, String $param_String_2, MxObjectID $param_MxObjectID_3) throws MxInvalidTaskIDException, MxInvalidTransactionException, MxInvalidTargetException, MxUndefinedNodeException, RemoteException {
		try {
			// Takes the same transaction, String and MxObjectID arguments as getTargetOutput but
			// uses a different Method and hash, so the server handles it as a separate operation.
			Object $result = this.ref.invoke(this, $method_getTargetStatus_3, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2, $param_MxObjectID_3}, 1474833912960427738L);
			return (MxTargetStatus) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxInvalidTargetException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxTargetStatus getTargetStatusAndOutput(MxTransaction $param_MxTransaction_1, String $param_String_2, MxObjectID $param_MxObjectID_3) throws MxInvalidTaskIDException, MxInvalidTransactionException, MxInvalidTargetException, MxUndefinedNodeException, RemoteException {
		try {
			// Declared to return MxTargetStatus like getTargetStatus, so the reply is cast to that
			// type even though it is a distinct remote operation.
			Object $result = this.ref.invoke(this, $method_getTargetStatusAndOutput_4, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2, $param_MxObjectID_3}, -3517504360589399621L);
			return (MxTargetStatus) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxInvalidTargetException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public java.util.List getTargetStatusList(MxTransaction $param_MxTransaction_1, String $param_String_2) throws MxInvalidTaskIDException, MxInvalidTransactionException, RemoteException {
		try {
			Object $result = this.ref.invoke(this, $method_getTargetStatusList_5, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2}, 1814527111892795303L);
			// The raw List cast does not check element types; the elements keep whatever types the
			// reply held.
			return (java.util.List) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public java.util.List getTaskIDList(MxTransaction $param_MxTransaction_1) throws MxInvalidTransactionException, RemoteException {
		try {
			// Sends only the transaction, so the one-element argument array must match the
			// single-parameter lookup in the initializer.
			Object $result = this.ref.invoke(this, $method_getTaskIDList_6, new java.lang.Object[] {$param_MxTransaction_1}, -7708534272298583444L);
			return (java.util.List) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public java.util.List getTaskIDListForNode(MxTransaction $param_MxTransaction_1, MxObjectID $param_MxObjectID_2) throws MxInvalidTransactionException, MxUndefinedNodeException, RemoteException {
		try {
			// The node is passed as an MxObjectID, and the call can fail with
			// MxUndefinedNodeException as well as a transaction error.
			Object $result = this.ref.invoke(this, $method_getTaskIDListForNode_7, new java.lang.Object[] {$param_MxTransaction_1, $param_MxObjectID_2}, 7856309974126520014L);
			return (java.util.List) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public java.util.List getTaskIDListForUser(MxTransaction $param_MxTransaction_1, MxUserName $param_MxUserName_2) throws MxInvalidTransactionException, MxObjectPersistenceException, MxUndefinedUserException, RemoteException {
		try {
			// The user is passed as an MxUserName; this is the only method here whose catch list
			// includes MxObjectPersistenceException.
			Object $result = this.ref.invoke(this, $method_getTaskIDListForUser_8, new java.lang.Object[] {$param_MxTransaction_1, $param_MxUserName_2}, -4585828092790006232L);
			return (java.util.List) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxObjectPersistenceException e) {
				throw e;
			} catch (MxUndefinedUserException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxTaskState_t getTaskState(MxTransaction $param_MxTransaction_1, String $param_String_2) throws MxInvalidTaskIDException, MxInvalidTransactionException, RemoteException {
		try {
			Object $result = this.ref.invoke(this, $method_getTaskState_9, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2}, 7803589656603311624L);
			// The reply is cast straight to MxTaskState_t with no conversion on this side.
			return (MxTaskState_t) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxTaskStatus getTaskStatus(MxTransaction $param_MxTransaction_1, String $param_String_2) throws MxInvalidTaskIDException, MxInvalidTransactionException, RemoteException {
		try {
			// Same argument shape as getTaskState, yet a different Method and hash, with the reply
			// cast to MxTaskStatus.
			Object $result = this.ref.invoke(this, $method_getTaskStatus_10, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2}, -6988709427070142473L);
			return (MxTaskStatus) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public java.util.List getTaskStatusList(MxTransaction $param_MxTransaction_1) throws MxInvalidTransactionException, RemoteException {
		try {
			// Like getTaskIDList, this sends only the transaction and returns a raw List.
			Object $result = this.ref.invoke(this, $method_getTaskStatusList_11, new java.lang.Object[] {$param_MxTransaction_1}, -667758876906260179L);
			return (java.util.List) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxRemoteWebLaunchHandler getWebLaunchHandler(MxTransaction $param_MxTransaction_1) throws MxInvalidTransactionException, RemoteException {
		try {
			Object $result = this.ref.invoke(this, $method_getWebLaunchHandler_12, new java.lang.Object[] {$param_MxTransaction_1}, 694939625688938661L);
			// Whatever handler object the reply holds is cast to MxRemoteWebLaunchHandler and
			// handed to the caller.
			return (MxRemoteWebLaunchHandler) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public boolean isTaskDone(MxTransaction $param_MxTransaction_1, String $param_String_2) throws MxInvalidTaskIDException, MxInvalidTransactionException, RemoteException {
		try {
			Object $result = this.ref.invoke(this, $method_isTaskDone_13, new java.lang.Object[] {$param_MxTransaction_1, $param_String_2}, 878926371809682610L);
			// The remote boolean comes back boxed, so it is cast to Boolean and unboxed before it
			// is returned.
			return ((Boolean) $result).booleanValue();
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTaskIDException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public MxRunnableTool previewTool(MxTransaction $param_MxTransaction_1, MxRunnableTool $param_MxRunnableTool_2) throws MxInvalidTransactionException, MxUndefinedNodeGroupException, MxInvalidNodeNameException, MxUndefinedNodeException, MxUnauthorizedUserException, MxInvalidRunnableToolException, MxInvalidToolException, MxUndefinedToolException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedPropertyException, java.net.UnknownHostException, RemoteException {
		try {
			// The MxRunnableTool argument is sent and a separate MxRunnableTool object from the
			// reply is returned, cast to that type.
			Object $result = this.ref.invoke(this, $method_previewTool_14, new java.lang.Object[] {$param_MxTransaction_1, $param_MxRunnableTool_2}, -383379778408289128L);
			return (MxRunnableTool) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxUndefinedNodeGroupException e) {
				throw e;
			} catch (MxInvalidNodeNameException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (MxUnauthorizedUserException e) {
				throw e;
			} catch (MxInvalidRunnableToolException e) {
				throw e;
			} catch (MxInvalidToolException e) {
				throw e;
			} catch (MxUndefinedToolException e) {
				throw e;
			} catch (MxInvalidUserException e) {
				throw e;
			} catch (MxUndefinedUserException e) {
				throw e;
			} catch (java.net.UnknownHostException e) {
				// UnknownHostException and RemoteException are sibling IOException subclasses, so
				// catching RemoteException first does not hide this clause.
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public void removeListener(MxRemoteEventListener $param_MxRemoteEventListener_1) throws RemoteException {
		try {
			// Uses the same listener argument as addListener but a different Method and hash, so
			// each call reaches its own remote operation.
			this.ref.invoke(this, $method_removeListener_15, new java.lang.Object[] {$param_MxRemoteEventListener_1}, 374835265895059620L);
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public String runTool(MxTransaction $param_MxTransaction_1, MxRunnableTool $param_MxRunnableTool_2) throws MxInvalidTransactionException, MxFailedAuthenticationException, MxUndefinedNodeGroupException, MxInvalidNodeNameException, MxUndefinedNodeException, MxUnauthorizedUserException, MxFailedWebLaunchException, MxInvalidRunnableToolException, MxTaskManagerBusyException, MxInvalidToolException, MxUndefinedToolException, MxInvalidUserException, MxUndefinedUserException, MxUndefinedPropertyException, java.net.UnknownHostException, java.rmi.NotBoundException, RemoteException {
		try {
			Object $result = this.ref.invoke(this, $method_runTool_16, new java.lang.Object[] {$param_MxTransaction_1, $param_MxRunnableTool_2}, 155050253009669421L);
			// The String reply is returned to the caller as is, with only a cast applied.
			return (String) $result;
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (MxFailedAuthenticationException e) {
				throw e;
			} catch (MxUndefinedNodeGroupException e) {
				throw e;
			} catch (MxInvalidNodeNameException e) {
				throw e;
			} catch (MxUndefinedNodeException e) {
				throw e;
			} catch (MxUnauthorizedUserException e) {
				throw e;
			} catch (MxFailedWebLaunchException e) {
				throw e;
			} catch (MxInvalidRunnableToolException e) {
				throw e;
			} catch (MxTaskManagerBusyException e) {
				throw e;
			} catch (MxInvalidToolException e) {
				throw e;
			} catch (MxUndefinedToolException e) {
				throw e;
			} catch (MxInvalidUserException e) {
				throw e;
			} catch (MxUndefinedUserException e) {
				throw e;
			} catch (java.net.UnknownHostException e) {
				throw e;
			} catch (java.rmi.NotBoundException e) {
				// NotBoundException is a checked exception from java.rmi, so without this clause
				// it would be wrapped in UnexpectedException like any other unlisted exception.
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	public void setWebLaunchHandler(MxTransaction $param_MxTransaction_1, MxRemoteWebLaunchHandler $param_MxRemoteWebLaunchHandler_2) throws MxInvalidTransactionException, RemoteException {
		try {
			// The handler argument is sent together with the transaction, and only a transaction
			// error is rethrown with its own type.
			this.ref.invoke(this, $method_setWebLaunchHandler_17, new java.lang.Object[] {$param_MxTransaction_1, $param_MxRemoteWebLaunchHandler_2}, 5919911320067783631L);
			} catch (RuntimeException e) {
				throw e;
			} catch (RemoteException e) {
				throw e;
			} catch (MxInvalidTransactionException e) {
				throw e;
			} catch (Exception e) {
				throw new java.rmi.UnexpectedException("undeclared checked exception", e);
				}
			}

	/**
	 * Lets the static initializer load classes by name without handling a checked exception at
	 * each call site.
	 */
	static Class classForName(String className) {
		try {
			// Class.forName with one argument uses the class loader that defined this stub class.
			return Class.forName(className);
		} catch(ClassNotFoundException e) {
			// The ClassNotFoundException becomes an Error with the same message, so it escapes the
			// initializer's NoSuchMethodException clause and stops class initialization.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
