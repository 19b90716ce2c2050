/*
 * Implements the MxEventDispatcher calls on the client side by forwarding each one over RMI
 * through the inherited remote reference `ref`. A static initializer resolves one reflective
 * Method per operation. It finds each by name on the interface that declares it and caches the
 * interface Class objects it loads on the way. Every public method packs its arguments, calls
 * `ref.invoke` with the matching Method and a fixed long, and returns or rethrows what comes back.
 * The stub holds no state of its own besides these handles.
 */
package com.hp.mx.dtf;

import java.rmi.server.RemoteStub;

/**
 * RMI client stub that forwards the MxEventDispatcher calls
 * to a remote MxRunningTool.
 */
public final class MxRunningTool_Stub extends RemoteStub
	implements com.hp.mx.event.MxEventDispatcher
     {
    /**
     * Fixed serialization version; changing it makes stub instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Resolved once by the static initializer and passed to `ref.invoke` to name the remote
     * operation; none is reassigned afterwards.
     */
    private static java.lang.reflect.Method $method_addListener_0;
    private static java.lang.reflect.Method $method_dispatchEvent_1;
    private static java.lang.reflect.Method $method_getEventFilter_2;
    private static java.lang.reflect.Method $method_removeListener_3;
    private static java.lang.reflect.Method $method_setEventFilter_4;
    
    /**
     * Class objects are loaded lazily by name and cached here, so each of these interfaces is
     * loaded only once even though several method lookups need it.
     */
    static java.lang.Class notifierClass;
    
    static java.lang.Class listenerClass;
    
    static java.lang.Class dispatcherClass;
    
    static java.lang.Class eventClass;
    
    static java.lang.Class filterClass;
    
    static {
	// Each method is looked up on its declaring interface: addListener and removeListener on
	// MxEventNotifier, and the other three on MxEventDispatcher.
	try {
	    $method_addListener_0 = (notifierClass != null ? notifierClass : (notifierClass = loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("addListener", new java.lang.Class[] {(listenerClass != null ? listenerClass : (listenerClass = loadClass("com.hp.mx.event.MxEventListener")))});
	    $method_dispatchEvent_1 = (dispatcherClass != null ? dispatcherClass : (dispatcherClass = loadClass("com.hp.mx.event.MxEventDispatcher"))).getMethod("dispatchEvent", new java.lang.Class[] {(eventClass != null ? eventClass : (eventClass = loadClass("com.hp.mx.event.MxEvent")))});
	    $method_getEventFilter_2 = (dispatcherClass != null ? dispatcherClass : (dispatcherClass = loadClass("com.hp.mx.event.MxEventDispatcher"))).getMethod("getEventFilter", new java.lang.Class[] {});
	    $method_removeListener_3 = (notifierClass != null ? notifierClass : (notifierClass = loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("removeListener", new java.lang.Class[] {(listenerClass != null ? listenerClass : (listenerClass = loadClass("com.hp.mx.event.MxEventListener")))});
	    $method_setEventFilter_4 = (dispatcherClass != null ? dispatcherClass : (dispatcherClass = loadClass("com.hp.mx.event.MxEventDispatcher"))).getMethod("setEventFilter", new java.lang.Class[] {(filterClass != null ? filterClass : (filterClass = loadClass("com.hp.mx.event.MxEventFilter")))});
	} catch (java.lang.NoSuchMethodException e) {
	    // A missing method becomes an Error, so class initialization fails and the stub cannot be
	    // used at all rather than failing later on one call.
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    /** Constructs a remote object stub for the specified reference. */
    public MxRunningTool_Stub(final java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    public void addListener(final com.hp.mx.event.MxEventListener $param_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The long is the value `RemoteRef.invoke` takes to identify the operation to the server,
	    // so it is tied to this exact method signature.
	    ref.invoke(this, $method_addListener_0,
		new java.lang.Object[] {$param_1}, -2956063152065644321L);
	} catch (java.lang.RuntimeException e) { throw e;
	} catch (java.rmi.RemoteException e) { throw e;
	} catch (java.lang.Exception e) {
	    // Only RemoteException is declared, so any other checked exception from the call is
	    // wrapped here. Runtime and remote exceptions are rethrown unchanged by the clauses above.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    /**
     * Turns ClassNotFoundException into an unchecked NoClassDefFoundError, which lets this be
     * called inside the static initializer's expressions.
     */
    static java.lang.Class loadClass(java.lang.String name) {
	try {
	    return java.lang.Class.forName(name);
	} catch (java.lang.ClassNotFoundException e) {
	    throw new java.lang.NoClassDefFoundError(e.getMessage());
	}
    }
    
    public void dispatchEvent(final com.hp.mx.event.MxEvent $param_1)
	throws java.rmi.RemoteException
    {
	try {
	    ref.invoke(this, $method_dispatchEvent_1,
		new java.lang.Object[] {$param_1}, 3790504624493966305L);
	} catch (java.lang.RuntimeException e) { throw e;
	} catch (java.rmi.RemoteException e) { throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    public com.hp.mx.event.MxEventFilter getEventFilter()
	throws java.rmi.RemoteException
    {
	try {
	    // The operation takes no parameters, so null is passed as the argument array; the returned
	    // object is cast to MxEventFilter.
	    java.lang.Object $result = ref.invoke(this, $method_getEventFilter_2,
		null, -3293497472337131827L);
	    return ((com.hp.mx.event.MxEventFilter) $result);
	} catch (java.lang.RuntimeException e) { throw e;
	} catch (java.rmi.RemoteException e) { throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    public void removeListener(final com.hp.mx.event.MxEventListener $param_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Same forwarding pattern as addListener, differing only in the Method handle and the
	    // operation value.
	    ref.invoke(this, $method_removeListener_3,
		new java.lang.Object[] {$param_1}, -3498187860438887304L);
	} catch (java.lang.RuntimeException e) { throw e;
	} catch (java.rmi.RemoteException e) { throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    public void setEventFilter(final com.hp.mx.event.MxEventFilter $param_1)
	throws java.rmi.RemoteException
    {
	try {
	    // The filter is sent as the single argument; a RemoteException from the transport reaches
	    // the caller unchanged.
	    ref.invoke(this, $method_setEventFilter_4,
		new java.lang.Object[] {$param_1}, 2628619550672399054L);
	} catch (java.lang.RuntimeException e) { throw e;
	} catch (java.rmi.RemoteException e) { throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
}
