/*
 * Client-side RMI proxy for the task remote object: each method forwards its call through the
 * inherited remote reference ref, passing a cached reflective Method, the arguments as an Object
 * array (null when there are none) and a fixed long operation number. Method objects are resolved
 * once in the static initializer, from MxTaskIfc for task operations and from MxEventListener for
 * processEvent. Results come back as Object and are cast or unboxed to the declared type. Callers
 * see only declared exceptions, runtime exceptions or UnexpectedException.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.event.MxEvent;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxDTFTaskImpl_Stub extends RemoteStub
	implements MxDTFTaskIfc, Remote
{

	/**
	 * Serialization version of the stub itself, independent of the remote object's class.
	 */
	private static final long serialVersionUID = 2L;
	/**
	 * These Method handles are assigned once in the static initializer and passed to ref.invoke to
	 * name the remote operation.
	 */
	private static Method $method_execute_0;
	private static Method $method_getTargetStatus_1;
	private static Method $method_getTargetStatus_2;
	private static Method $method_getTaskID_3;
	private static Method $method_getTaskStatus_4;
	private static Method $method_hasPermission_5;
	private static Method $method_listTargetStatuses_6;
	private static Method $method_processEvent_7;
	private static Method $method_setTaskID_8;
	/**
	 * Class objects cached lazily by the static initializer so each class name is loaded at most
	 * once.
	 */
	static Class taskIfcClass;
	static Class objectIdClass;
	static Class stringClass;
	static Class eventListenerClass;
	static Class eventClass;

	/**
	 * The RemoteRef carries the endpoint and object identity; every call below goes through it.
	 */
	public MxDTFTaskImpl_Stub(RemoteRef remoteref)
	{
		super(remoteref);
	}

	public void execute()
		throws MxFailedAuthenticationException, MxFailedWebLaunchException, RemoteException
	{
		try
		{
			// No arguments, so null is passed instead of an empty array; the long constant
			// identifies the operation to the remote side and must stay paired with this Method.
			ref.invoke(this, $method_execute_0, null, -8626869959499102794L);
			return;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(MxFailedAuthenticationException mxfailedauthenticationexception)
		{
			throw mxfailedauthenticationexception;
		}
		catch(MxFailedWebLaunchException mxfailedweblaunchexception)
		{
			throw mxfailedweblaunchexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public MxTargetStatus getTargetStatus(MxObjectID mxobjectid)
		throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException
	{
		try
		{
			// The MxObjectID argument is marshalled by the remote reference; this overload is told
			// apart from the String one only by its Method and operation number.
			Object obj = ref.invoke(this, $method_getTargetStatus_1, new Object[] {
				mxobjectid
			}, 6565017269534328269L);
			// The cast happens inside the try, so a ClassCastException is rethrown as a
			// RuntimeException.
			return (MxTargetStatus)obj;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(com.hp.mx.dtf.MxInvalidTargetException mxinvalidtargetexception)
		{
			throw mxinvalidtargetexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public MxTargetStatus getTargetStatus(String s)
		throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException
	{
		try
		{
			// Same operation name as the MxObjectID overload, so it needs its own Method and
			// constant.
			Object obj = ref.invoke(this, $method_getTargetStatus_2, new Object[] {
				s
			}, 950750700715117084L);
			return (MxTargetStatus)obj;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(com.hp.mx.dtf.MxInvalidTargetException mxinvalidtargetexception)
		{
			throw mxinvalidtargetexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public String getTaskID()
		throws RemoteException
	{
		try
		{
			// The remote result is returned as a plain Object and cast to String below.
			Object obj = ref.invoke(this, $method_getTaskID_3, null, 3995362375840528697L);
			return (String)obj;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public MxTaskStatus getTaskStatus()
		throws RemoteException
	{
		try
		{
			Object obj = ref.invoke(this, $method_getTaskStatus_4, null, 3860675818008025796L);
			return (MxTaskStatus)obj;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public boolean hasPermission()
		throws RemoteException
	{
		try
		{
			Object obj = ref.invoke(this, $method_hasPermission_5, null, -6619334900806035355L);
			// A primitive boolean travels as a Boolean and is unboxed here.
			return ((Boolean)obj).booleanValue();
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public MxTargetStatus[] listTargetStatuses()
		throws RemoteException
	{
		try
		{
			Object obj = ref.invoke(this, $method_listTargetStatuses_6, null, 4570340033651832322L);
			// The whole array is returned in one remote call.
			return (MxTargetStatus[])obj;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public void processEvent(MxEvent mxevent)
		throws RemoteException
	{
		try
		{
			// Even a void call blocks until the remote side answers or fails.
			ref.invoke(this, $method_processEvent_7, new Object[] {
				mxevent
			}, -721747510973063864L);
			return;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	public void setTaskID(String s)
		throws RemoteException
	{
		try
		{
			// The new task ID is applied on the remote object; nothing is stored in this stub.
			ref.invoke(this, $method_setTaskID_8, new Object[] {
				s
			}, 414285578619323128L);
			return;
		}
		catch(RuntimeException runtimeexception)
		{
			throw runtimeexception;
		}
		catch(RemoteException remoteexception)
		{
			throw remoteexception;
		}
		catch(Exception exception)
		{
			throw new UnexpectedException("undeclared checked exception", exception);
		}
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, an Error, so it can escape the static
	 * initializer without being declared.
	 */
	static Class loadClass(String s)
	{
		Class class1;
		try
		{
			class1 = Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
		return class1;
	}

	/**
	 * Runs once when the class loads; all Method fields must be set before any remote call is
	 * made.
	 */
	static 
	{
		try
		{
			// Each lookup reuses taskIfcClass once it is loaded; the conditional expression loads
			// it only on first use.
			$method_execute_0 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("execute", new Class[0]);
			$method_getTargetStatus_1 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("getTargetStatus", new Class[] {
				objectIdClass != null ? objectIdClass : (objectIdClass = loadClass("com.hp.mx.object.MxObjectID"))
			});
			$method_getTargetStatus_2 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("getTargetStatus", new Class[] {
				stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
			});
			$method_getTaskID_3 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("getTaskID", new Class[0]);
			$method_getTaskStatus_4 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("getTaskStatus", new Class[0]);
			$method_hasPermission_5 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("hasPermission", new Class[0]);
			$method_listTargetStatuses_6 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("listTargetStatuses", new Class[0]);
			// processEvent is looked up on MxEventListener with an MxEvent parameter, not on
			// MxTaskIfc like the other methods.
			$method_processEvent_7 = (eventListenerClass != null ? eventListenerClass : (eventListenerClass = loadClass("com.hp.mx.event.MxEventListener"))).getMethod("processEvent", new Class[] {
				eventClass != null ? eventClass : (eventClass = loadClass("com.hp.mx.event.MxEvent"))
			});
			$method_setTaskID_8 = (taskIfcClass != null ? taskIfcClass : (taskIfcClass = loadClass("com.hp.mx.taskmanager.MxTaskIfc"))).getMethod("setTaskID", new Class[] {
				stringClass != null ? stringClass : (stringClass = loadClass("java.lang.String"))
			});
		}
		catch(NoSuchMethodException nosuchmethodexception)
		{
			// A missing method makes class initialization fail, so the stub cannot be used at all
			// rather than failing on a single call.
			throw new NoSuchMethodError("stub class initialization failed");
		}
	}
}
