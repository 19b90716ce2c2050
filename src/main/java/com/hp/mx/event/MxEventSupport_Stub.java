/*
 * Client-side RMI proxy for a remote MxEventDispatcher: each of the five interface methods
 * forwards its call through the RemoteRef held by RemoteStub, passing the reflected Method, the
 * arguments and a fixed per-method long. The Method objects are resolved once in the static
 * initializer, using Class objects that class$ loads and caches lazily. Results and exceptions
 * come back through ref.invoke, and any checked exception the interface does not declare is
 * wrapped.
 */
package com.hp.mx.event;

public final class MxEventSupport_Stub
    extends java.rmi.server.RemoteStub
    implements com.hp.mx.event.MxEventDispatcher
{
    /**
     * Fixed serialization version for the stub, so serialized stubs keep matching this class.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Reflected interface methods, set once by the static initializer and passed to ref.invoke to
     * name each call.
     */
    private static java.lang.reflect.Method $method_addListener_0;
    private static java.lang.reflect.Method $method_dispatchEvent_1;
    private static java.lang.reflect.Method $method_getEventFilter_2;
    private static java.lang.reflect.Method $method_removeListener_3;
    private static java.lang.reflect.Method $method_setEventFilter_4;
    /**
     * Lazily filled Class caches: each use checks for null and otherwise loads the class by name
     * through class$, keeping it for later lookups.
     */
    static java.lang.Class class$com$hp$mx$event$MxEventNotifier;
    static java.lang.Class class$com$hp$mx$event$MxEventListener;
    static java.lang.Class class$com$hp$mx$event$MxEventDispatcher;
    static java.lang.Class class$com$hp$mx$event$MxEvent;
    static java.lang.Class class$com$hp$mx$event$MxEventFilter;
    
    static {
	// Looks up each remote method on the interface that declares it, with addListener and
	// removeListener on MxEventNotifier and the rest on MxEventDispatcher, matching exact
	// parameter types.
	try {
	    $method_addListener_0 = ((class$com$hp$mx$event$MxEventNotifier != null) ? class$com$hp$mx$event$MxEventNotifier : (class$com$hp$mx$event$MxEventNotifier = class$("com.hp.mx.event.MxEventNotifier"))).getMethod("addListener", new java.lang.Class[] {((class$com$hp$mx$event$MxEventListener != null) ? class$com$hp$mx$event$MxEventListener : (class$com$hp$mx$event$MxEventListener = class$("com.hp.mx.event.MxEventListener")))});
	    $method_dispatchEvent_1 = ((class$com$hp$mx$event$MxEventDispatcher != null) ? class$com$hp$mx$event$MxEventDispatcher : (class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher"))).getMethod("dispatchEvent", new java.lang.Class[] {((class$com$hp$mx$event$MxEvent != null) ? class$com$hp$mx$event$MxEvent : (class$com$hp$mx$event$MxEvent = class$("com.hp.mx.event.MxEvent")))});
	    $method_getEventFilter_2 = ((class$com$hp$mx$event$MxEventDispatcher != null) ? class$com$hp$mx$event$MxEventDispatcher : (class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher"))).getMethod("getEventFilter", new java.lang.Class[] {});
	    $method_removeListener_3 = ((class$com$hp$mx$event$MxEventNotifier != null) ? class$com$hp$mx$event$MxEventNotifier : (class$com$hp$mx$event$MxEventNotifier = class$("com.hp.mx.event.MxEventNotifier"))).getMethod("removeListener", new java.lang.Class[] {((class$com$hp$mx$event$MxEventListener != null) ? class$com$hp$mx$event$MxEventListener : (class$com$hp$mx$event$MxEventListener = class$("com.hp.mx.event.MxEventListener")))});
	    $method_setEventFilter_4 = ((class$com$hp$mx$event$MxEventDispatcher != null) ? class$com$hp$mx$event$MxEventDispatcher : (class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher"))).getMethod("setEventFilter", new java.lang.Class[] {((class$com$hp$mx$event$MxEventFilter != null) ? class$com$hp$mx$event$MxEventFilter : (class$com$hp$mx$event$MxEventFilter = class$("com.hp.mx.event.MxEventFilter")))});
	} catch (java.lang.NoSuchMethodException e) {
	    // A missing method becomes an Error, so the class fails to initialize instead of failing
	    // later at call time.
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // constructors
    public MxEventSupport_Stub(java.rmi.server.RemoteRef ref) {
	// The RemoteRef identifies the remote object and carries every call made by the methods below.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of addListener(MxEventListener)
    public void addListener(com.hp.mx.event.MxEventListener $param_MxEventListener_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Arguments are boxed into an Object array; the long is the per-method value that
	    // RemoteRef.invoke takes as its method hash.
	    ref.invoke(this, $method_addListener_0, new java.lang.Object[] {$param_MxEventListener_1}, -2956063152065644321L);
	} catch (java.lang.RuntimeException e) {
	    // Runtime and remote exceptions are rethrown unchanged; any other checked exception is
	    // wrapped in UnexpectedException, because the method declares only RemoteException.
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of dispatchEvent(MxEvent)
    public void dispatchEvent(com.hp.mx.event.MxEvent $param_MxEvent_1)
	throws java.rmi.RemoteException
    {
	try {
	    // Follows the same forwarding pattern as addListener, with the event as the only argument.
	    ref.invoke(this, $method_dispatchEvent_1, new java.lang.Object[] {$param_MxEvent_1}, 3790504624493966305L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of getEventFilter()
    public com.hp.mx.event.MxEventFilter getEventFilter()
	throws java.rmi.RemoteException
    {
	try {
	    // No-argument methods pass null for the argument array, and the Object returned by invoke
	    // is cast to the declared return type.
	    return (com.hp.mx.event.MxEventFilter) ref.invoke(this, $method_getEventFilter_2, null, -3293497472337131827L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of removeListener(MxEventListener)
    public void removeListener(com.hp.mx.event.MxEventListener $param_MxEventListener_1)
	throws java.rmi.RemoteException
    {
	try {
	    ref.invoke(this, $method_removeListener_3, new java.lang.Object[] {$param_MxEventListener_1}, -3498187860438887304L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }
    
    // implementation of setEventFilter(MxEventFilter)
    public void setEventFilter(com.hp.mx.event.MxEventFilter $param_MxEventFilter_1)
	throws java.rmi.RemoteException
    {
	try {
	    ref.invoke(this, $method_setEventFilter_4, new java.lang.Object[] {$param_MxEventFilter_1}, 2628619550672399054L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException("undeclared checked exception", e);
	}
    }

    // class Loader
    static java.lang.Class class$(java.lang.String className) {
	// Resolves a class by name; a missing class becomes NoClassDefFoundError, keeping the message
	// of the ClassNotFoundException.
	try {
	    return java.lang.Class.forName(className);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.lang.NoClassDefFoundError(ex.getMessage());
	}
    }
    
}
