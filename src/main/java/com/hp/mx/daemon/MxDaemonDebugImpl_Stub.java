/*
 * Client-side proxy for MxDaemonDebugIfc that sends every call through the RemoteRef given to its
 * constructor. The static initializer resolves all six interface methods once by reflection, and
 * class$ caches the Class objects it needs in static fields. Each method packs its arguments into
 * an Object array, passes the matching Method and its hash to ref.invoke, and unboxes or casts the
 * result. Declared exceptions are rethrown unchanged, and any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxInvalidTracerNameException;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxDaemonDebugImpl_Stub
    extends RemoteStub
    implements MxDaemonDebugIfc, Remote
{
    /**
     * RemoteStub is Serializable, so this fixed value keeps the stub's serialized form at a stable
     * version.
     */
    private static final long serialVersionUID = 2;

    /**
     * Method handles that name each remote operation for ref.invoke; they are set once in the
     * static block and never change.
     */
    private static Method $method_enableTracer_0;
    private static Method $method_isTracerOn_1;
    private static Method $method_listTracers_2;
    private static Method $method_resetIndent_3;
    private static Method $method_traceOff_4;
    private static Method $method_traceOn_5;
    /**
     * Cached Class objects that stay null until class$ first loads them; the ternaries in the
     * static block fill them on first use.
     */
    static Class class$com$hp$mx$daemon$MxDaemonDebugIfc;
    static Class class$java$lang$String;
    
    static {
	try {
	    // getMethod matches both name and exact parameter types, so the boolean parameter must be
	    // given as Boolean.TYPE (primitive) rather than Boolean.class.
	    $method_enableTracer_0 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("enableTracer", new Class[] {(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String), Boolean.TYPE});
	    $method_isTracerOn_1 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("isTracerOn", new Class[] {(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String)});
	    $method_listTracers_2 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("listTracers", new Class[] {});
	    $method_resetIndent_3 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("resetIndent", new Class[] {});
	    $method_traceOff_4 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("traceOff", new Class[] {});
	    $method_traceOn_5 = (class$com$hp$mx$daemon$MxDaemonDebugIfc == null ? (class$com$hp$mx$daemon$MxDaemonDebugIfc = class$("com.hp.mx.daemon.MxDaemonDebugIfc")) : class$com$hp$mx$daemon$MxDaemonDebugIfc).getMethod("traceOn", new Class[] {});
	} catch (NoSuchMethodException e) {
	    // If a name or signature no longer matches the interface, class initialization fails
	    // outright instead of leaving a null handle.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }

    /* begin class$ */
    static Class class$(String s)
    {
	try
	{
	    return Class.forName(s);
	}
	catch (ClassNotFoundException classnotfoundexception)
	{
	    // The checked ClassNotFoundException becomes an Error so class$ can be called inside
	    // field-initializing expressions.
	    throw new NoClassDefFoundError(classnotfoundexception.getMessage());
	}
    }
   /* end class$  */

    public MxDaemonDebugImpl_Stub(RemoteRef ref) {
	// RemoteStub keeps this reference as the protected field ref, which every method below uses.
	super(ref);
    }

    public void enableTracer(String tracerName, boolean val)
	throws MxInvalidTracerNameException, RemoteException
    {
	try {
	    // The primitive boolean is boxed because invoke takes an Object array; the trailing long
	    // is the method hash that RemoteRef.invoke takes alongside the Method.
	    ref.invoke(this, $method_enableTracer_0, new Object[] {tracerName, new Boolean(val)}, -3828389764536837799L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (MxInvalidTracerNameException e) {
	    throw e;
	} catch (Exception e) {
	    // Any checked exception that is not declared is wrapped in UnexpectedException, a
	    // RemoteException subclass, so the signature holds; this catch must stay after the
	    // specific ones.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public boolean isTracerOn(String tracerName)
	throws MxInvalidTracerNameException, RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_isTracerOn_1, new Object[] {tracerName}, -6764029063583762561L);
	    // The remote boolean result arrives boxed as a Boolean and is unwrapped here.
	    return ((Boolean) result).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (MxInvalidTracerNameException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public String[] listTracers()
	throws RemoteException
    {
	try {
	    Object result =
		ref.invoke(this, $method_listTracers_2, null, 6548522889132163250L);
	    return ((String[]) result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public void resetIndent()
	throws RemoteException
    {
	try {
	    // With no result to return, the call only succeeds or throws.
	    ref.invoke(this, $method_resetIndent_3, null, 5991956938531513958L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public void traceOff()
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_traceOff_4, null, 5247942634448183943L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    public void traceOn()
	throws RemoteException
    {
	try {
	    ref.invoke(this, $method_traceOn_5, null, 1324069786249922302L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
