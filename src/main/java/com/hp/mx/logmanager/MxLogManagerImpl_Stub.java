/*
 * Client-side proxy for the remote log manager: each of its four methods forwards the call through
 * the inherited RemoteRef, passing the reflected interface Method, the arguments and a method
 * hash, and returns what the remote side sends back. The static initializer resolves those Method
 * objects once, so later calls only invoke. RemoteException and runtime exceptions pass through
 * unchanged, and any other checked exception is wrapped.
 */
package com.hp.mx.logmanager;

import com.hp.mx.daemon.MxDaemonDebugIfc;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxLogManagerImpl_Stub extends RemoteStub implements MxLogManagerIfc, Remote {
	/**
	 * Filled on first use: each lookup expression below reuses the field when it is non-null and
	 * assigns it otherwise, so Class.forName runs once per field during initialization.
	 */
	static Class ifcClass;

	static Class logClass;

	private static final long serialVersionUID = 2L;

	private static Method $method_endLogTransaction_0;

	private static Method $method_getDebugIfc_1;

	private static Method $method_logIt_2;

	private static Method $method_startLogTransaction_3;

	static {
		// If any method is missing from MxLogManagerIfc, the class fails to initialize with
		// NoSuchMethodError and no stub of this type can be created.
		try {
			$method_endLogTransaction_0 = (ifcClass != null ? ifcClass : (ifcClass = class$("com.hp.mx.logmanager.MxLogManagerIfc"))).getMethod("endLogTransaction", new Class[0]);
			$method_getDebugIfc_1 = (ifcClass != null ? ifcClass : (ifcClass = class$("com.hp.mx.logmanager.MxLogManagerIfc"))).getMethod("getDebugIfc", new Class[0]);
			// logIt is resolved by its single MxLog parameter type, so that type must match the
			// interface signature exactly.
			$method_logIt_2 = (ifcClass != null ? ifcClass : (ifcClass = class$("com.hp.mx.logmanager.MxLogManagerIfc"))).getMethod("logIt", new Class[] { logClass != null ? logClass : (logClass = class$("com.hp.mx.logmanager.MxLog")) });
			$method_startLogTransaction_3 = (ifcClass != null ? ifcClass : (ifcClass = class$("com.hp.mx.logmanager.MxLogManagerIfc"))).getMethod("startLogTransaction", new Class[0]);
		}
		catch (NoSuchMethodException localNoSuchMethodException) {
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}

	// Constructors
	/**
	 * stub constructor
	 */
	public MxLogManagerImpl_Stub(final RemoteRef remoteRef) {
		super(remoteRef);
	}

	/**
	 * The failure is rethrown as NoClassDefFoundError, an Error, so the initializer's
	 * NoSuchMethodException catch does not absorb it.
	 */
	static Class class$(final String paramString) {
		Class clazz;
		try {
			clazz = Class.forName(paramString);
		}
		catch (ClassNotFoundException localClassNotFoundException) {
			throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
		}
		return clazz;
	}

	// Methods
	/**
	 * Method endLogTransaction
	 *
	 */
	public void endLogTransaction() throws RemoteException {
		try {
			// A null argument array stands for a call with no parameters; the long must match the
			// hash the server side holds for this method.
			ref.invoke(this, $method_endLogTransaction_0, null, -3732473479918779454L);
		}
		catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		}
		catch (RemoteException localRemoteException) {
			throw localRemoteException;
		}
		catch (Exception localException) {
			// UnexpectedException is itself a RemoteException, so callers only ever see the type
			// the interface declares.
			throw new UnexpectedException("undeclared checked exception", localException);
		}
	}

	/**
	 * Method getDebugIfc
	 *
	 */
	public MxDaemonDebugIfc getDebugIfc() throws RemoteException {
		MxDaemonDebugIfc mxDaemonDebugIfc = null;
		try {
			Object object = ref.invoke(this, $method_getDebugIfc_1, null, -811053554524496993L);
			// A result that isn't an MxDaemonDebugIfc raises ClassCastException, which the
			// RuntimeException catch rethrows unchanged; a null result is returned as null.
			mxDaemonDebugIfc = (MxDaemonDebugIfc) object;
		}
		catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		}
		catch (RemoteException localRemoteException) {
			throw localRemoteException;
		}
		catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception", localException);
		}
		return mxDaemonDebugIfc;
	}

	/**
	 * Method logIt
	 *
	 */
	public void logIt(final MxLog paramMxLog) throws RemoteException {
		try {
			ref.invoke(this, $method_logIt_2, new Object[] { paramMxLog }, 6856683646963369109L);
		}
		catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		}
		catch (RemoteException localRemoteException) {
			throw localRemoteException;
		}
		catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception", localException);
		}
	}

	/**
	 * Method startLogTransaction
	 *
	 */
	public void startLogTransaction() throws RemoteException {
		try {
			ref.invoke(this, $method_startLogTransaction_3, null, -5318222130322890383L);
		}
		catch (RuntimeException localRuntimeException) {
			throw localRuntimeException;
		}
		catch (RemoteException localRemoteException) {
			throw localRemoteException;
		}
		catch (Exception localException) {
			throw new UnexpectedException("undeclared checked exception", localException);
		}
	}

}
