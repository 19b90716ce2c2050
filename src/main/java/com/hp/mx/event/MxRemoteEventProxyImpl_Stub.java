/*
 * Forwards calls on the event proxy interface to a remote object through the RemoteRef given at
 * construction, so a caller can register listeners, set filters and send events as if the proxy
 * were local. A static initializer first looks up the six interface methods by reflection and
 * caches them. Each method then wraps its arguments in an array and hands them to RemoteRef.invoke
 * with the matching Method and its hash. Runtime and remote exceptions pass through unchanged, and
 * any other checked exception is wrapped.
 */
package com.hp.mx.event;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * <p>Description: Generated stub file for the implementation class</p>
 */
public final class MxRemoteEventProxyImpl_Stub extends RemoteStub implements MxRemoteEventProxyIfc, Remote
{
    private static final long serialVersionUID = 2;
    
    /**
     * Resolved once, during class initialization, and shared by every instance; each is taken from
     * the interface that declares the method rather than from this class.
     */
    private static Method $method_addListener_0;
    private static Method $method_dispatchEvent_1;
    private static Method $method_getEventFilter_2;
    private static Method $method_processEvent_3;
    private static Method $method_removeListener_4;
    private static Method $method_setEventFilter_5;
    /**
     * Lazily filled Class caches: each is loaded through class$ the first time a lookup needs it,
     * and later lookups reuse the stored value instead of calling Class.forName again.
     */
    static Class class$com$hp$mx$event$MxEventNotifier;
    static Class class$com$hp$mx$event$MxEventListener;
    static Class class$com$hp$mx$event$MxEventDispatcher;
    static Class class$com$hp$mx$event$MxEvent;
    static Class class$com$hp$mx$event$MxEventFilter;

    static {
	// If an interface no longer declares one of these signatures, getMethod fails here and the
	// class cannot be loaded, because the NoSuchMethodException is turned into a
	// NoSuchMethodError.
	try {
	    $method_addListener_0 = (class$com$hp$mx$event$MxEventNotifier == null ? class$com$hp$mx$event$MxEventNotifier = class$("com.hp.mx.event.MxEventNotifier") : class$com$hp$mx$event$MxEventNotifier).getMethod("addListener", new Class[] {(class$com$hp$mx$event$MxEventListener == null ? class$com$hp$mx$event$MxEventListener = class$("com.hp.mx.event.MxEventListener") : class$com$hp$mx$event$MxEventListener)});
	    $method_dispatchEvent_1 = (class$com$hp$mx$event$MxEventDispatcher == null ? class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher") : class$com$hp$mx$event$MxEventDispatcher).getMethod("dispatchEvent", new Class[] {(class$com$hp$mx$event$MxEvent == null ? class$com$hp$mx$event$MxEvent = class$("com.hp.mx.event.MxEvent") : class$com$hp$mx$event$MxEvent)});
	    $method_getEventFilter_2 = (class$com$hp$mx$event$MxEventDispatcher == null ? class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher") : class$com$hp$mx$event$MxEventDispatcher).getMethod("getEventFilter", new Class[] {});
	    $method_processEvent_3 = (class$com$hp$mx$event$MxEventListener == null ? class$com$hp$mx$event$MxEventListener = class$("com.hp.mx.event.MxEventListener") : class$com$hp$mx$event$MxEventListener).getMethod("processEvent", new Class[] {(class$com$hp$mx$event$MxEvent == null ? class$com$hp$mx$event$MxEvent = class$("com.hp.mx.event.MxEvent") : class$com$hp$mx$event$MxEvent)});
	    $method_removeListener_4 = (class$com$hp$mx$event$MxEventNotifier == null ? class$com$hp$mx$event$MxEventNotifier = class$("com.hp.mx.event.MxEventNotifier") : class$com$hp$mx$event$MxEventNotifier).getMethod("removeListener", new Class[] {(class$com$hp$mx$event$MxEventListener == null ? class$com$hp$mx$event$MxEventListener = class$("com.hp.mx.event.MxEventListener") : class$com$hp$mx$event$MxEventListener)});
	    $method_setEventFilter_5 = (class$com$hp$mx$event$MxEventDispatcher == null ? class$com$hp$mx$event$MxEventDispatcher = class$("com.hp.mx.event.MxEventDispatcher") : class$com$hp$mx$event$MxEventDispatcher).getMethod("setEventFilter", new Class[] {(class$com$hp$mx$event$MxEventFilter == null ? class$com$hp$mx$event$MxEventFilter = class$("com.hp.mx.event.MxEventFilter") : class$com$hp$mx$event$MxEventFilter)});
	} catch (NoSuchMethodException e) {
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    
    // constructors
    public MxRemoteEventProxyImpl_Stub(RemoteRef ref) {
	// The stored reference is the only state an instance has; every remote call below goes through
	// it.
	super(ref);
    }

    // methods from remote interfaces

    // implementation of addListener(MxEventListener)
    public void addListener(MxEventListener $param_MxEventListener_1)
	throws RemoteException
    {
	try {
	    // The long argument is the method hash that RemoteRef.invoke takes to identify the target
	    // method on the remote side; it must match the hash the server expects for
	    // addListener(MxEventListener).
	    ref.invoke(this, $method_addListener_0, new Object[] {$param_MxEventListener_1}, -2956063152065644321L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    // The interface declares only RemoteException, so any other checked exception from invoke
	    // is wrapped in UnexpectedException. The two catches above must stay ahead of this one or
	    // those exceptions would be wrapped too.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of dispatchEvent(MxEvent)
    public void dispatchEvent(MxEvent $param_MxEvent_1)
	throws RemoteException
    {
	try {
	    // Same pattern as addListener, with the event as the only argument.
	    ref.invoke(this, $method_dispatchEvent_1, new Object[] {$param_MxEvent_1}, 3790504624493966305L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of getEventFilter()
    public MxEventFilter getEventFilter()
	throws RemoteException
    {
	try {
	    // getEventFilter takes no arguments, so null is passed instead of an argument array. The
	    // returned object is cast to MxEventFilter, and a null result stays null.
	    Object $result = ref.invoke(this, $method_getEventFilter_2, null, -3293497472337131827L);
	    return ((MxEventFilter) $result);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of processEvent(MxEvent)
    public void processEvent(MxEvent $param_MxEvent_1)
	throws RemoteException
    {
	try {
	    // Delivers the event to the remote listener side.
	    ref.invoke(this, $method_processEvent_3, new Object[] {$param_MxEvent_1}, -721747510973063864L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of removeListener(MxEventListener)
    public void removeListener(MxEventListener $param_MxEventListener_1)
	throws RemoteException
    {
	try {
	    // Sends the listener to be unregistered on the remote side.
	    ref.invoke(this, $method_removeListener_4, new Object[] {$param_MxEventListener_1}, -3498187860438887304L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // implementation of setEventFilter(MxEventFilter)
    public void setEventFilter(MxEventFilter $param_MxEventFilter_1)
	throws RemoteException
    {
	try {
	    // Sends the filter to be installed on the remote dispatcher.
	    ref.invoke(this, $method_setEventFilter_5, new Object[] {$param_MxEventFilter_1}, 2628619550672399054L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }

    // class/member variables

    // class lookup helper
    static Class class$(String s) {
	try {
	    return Class.forName(s);
	}
	catch (ClassNotFoundException e) {
	// A missing class is reported as NoClassDefFoundError. Because this is raised during static
	// initialization, the stub class fails to load.
	throw new NoClassDefFoundError (e.getMessage());
	}
    }
}
