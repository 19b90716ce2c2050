/*
 * Forwards addListener and removeListener across RMI to a remote object through the RemoteRef
 * given at construction. A static initializer looks up both MxEventNotifier Method objects once,
 * caching the loaded Class objects in package fields. Each call hands its Method and the listener
 * to ref.invoke, rethrows runtime and remote exceptions unchanged, and wraps any other checked
 * exception in UnexpectedException.
 */
package com.hp.mx.object;

/**
 * RMI stub for the <code>MxEventNotifier</code> methods of an
 * <code>MxObjectManager</code>.
 */

public final class MxObjectManager_Stub
    extends java.rmi.server.RemoteStub
    implements com.hp.mx.event.MxEventNotifier
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_addListener_0;
    
    private static java.lang.reflect.Method $method_removeListener_1;
    
    static java.lang.Class mxEventNotifierClass;
    
    static java.lang.Class mxEventListenerClass;
    
    static {
	try {
	    // The null checks let the second lookup reuse the Class objects loaded by the first; both
	    // methods take one MxEventListener parameter.
	    $method_addListener_0 = 
                ((mxEventNotifierClass != null) ?
                    mxEventNotifierClass : 
                    (mxEventNotifierClass = MxObjectManager_Stub.loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("addListener", new java.lang.Class[] {(mxEventListenerClass != null) ? mxEventListenerClass : (mxEventListenerClass = MxObjectManager_Stub.loadClass("com.hp.mx.event.MxEventListener"))});
	    $method_removeListener_1 = 
                ((mxEventNotifierClass != null) ?
                    mxEventNotifierClass : 
                    (mxEventNotifierClass = MxObjectManager_Stub.loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("removeListener", new java.lang.Class[] {(mxEventListenerClass != null) ? mxEventListenerClass : (mxEventListenerClass = MxObjectManager_Stub.loadClass("com.hp.mx.event.MxEventListener"))});
	} catch (java.lang.NoSuchMethodException e) {
	    // A missing method turns into an Error, so class initialization fails and the stub cannot
	    // be used at all.
	    throw new java.lang.NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // constructors
    public MxObjectManager_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of addListener(MxEventListener)
    public void addListener(com.hp.mx.event.MxEventListener listener)
	throws java.rmi.RemoteException
    {
	try {
	    // Arguments travel as an Object array in parameter order, here only the listener.
	    ref.invoke(this, $method_addListener_0, new java.lang.Object[] {listener}, -2956063152065644321L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    // Only RemoteException is declared, so any other checked exception from invoke has to be
	    // wrapped before it can be thrown.
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    // implementation of removeListener(MxEventListener)
    public void removeListener(com.hp.mx.event.MxEventListener listener)
	throws java.rmi.RemoteException
    {
	try {
	    ref.invoke(this, $method_removeListener_1, new java.lang.Object[] {listener}, -3498187860438887304L);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (java.lang.Exception e) {
	    throw new java.rmi.UnexpectedException(
		"undeclared checked exception", e);
	}
    }
    
    /** Returns the Class instance for a given class name. */
    static java.lang.Class loadClass(java.lang.String name) {
        try {
            return java.lang.Class.forName(name);
        } catch (java.lang.ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an Error, since the static initializer
            // only catches NoSuchMethodException.
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
}
