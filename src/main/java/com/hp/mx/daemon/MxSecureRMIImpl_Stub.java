/*
 * Client-side proxy for the secure RMI object. It forwards getSessionMgrIfc through the RemoteRef
 * it was built with and returns the remote result as an MxSessionManagerIfc. A static initializer
 * looks up the interface Method once by reflection and caches each loaded Class in a static field
 * through class$; that Method is passed on every call.
 */
package com.hp.mx.daemon;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Client-side stub for the implementation of the secure RMI.
 */
public final class MxSecureRMIImpl_Stub
    extends RemoteStub
    implements MxSecureRMIIfc, Remote {

    /**
     * Required by the API for Serializable objects.
     */
    private static final long serialVersionUID = 2L;
    private static Method $method_getSessionMgrIfc_0;

    static java.lang.Class class$java$lang$String;

    /**
     * Holds the class for the JVM name "[B", which is byte[].
     */
    static java.lang.Class class$1$B;

    static java.lang.Class class$com$hp$mx$daemon$MxSecureRMIIfc;

    static {
	try {
	    // The parameter list String, long, byte[] must match the interface method exactly;
	    // Long.TYPE is the primitive long class, not java.lang.Long.
	    $method_getSessionMgrIfc_0 =
		((class$com$hp$mx$daemon$MxSecureRMIIfc != null) ? class$com$hp$mx$daemon$MxSecureRMIIfc: (class$com$hp$mx$daemon$MxSecureRMIIfc = class$("com.hp.mx.daemon.MxSecureRMIIfc"))).getMethod("getSessionMgrIfc",
		 new java.lang.Class[] { 
                     (class$java$lang$String != null ? class$java$lang$String : (class$java$lang$String = class$("java.lang.String"))),
                     Long.TYPE, 
                     (class$1$B != null? class$1$B : (class$1$B = class$("[B"))),
                 });
	} catch (java.lang.NoSuchMethodException e) {
	    // A missing method makes class initialization fail with an Error, so the stub cannot be
	    // used at all.
	    throw new java.lang.NoSuchMethodError("stub class " + "initialization failed");
	}
    }

    /**
     * Constructor for the client-side stub of the secure RMI.
     * @param stubRef The handle to the remote object.
     */
    public MxSecureRMIImpl_Stub(RemoteRef stubRef) {
	super(stubRef);
    }

    static Class class$(String className) {
	try {
	    return Class.forName(className);
	} catch (ClassNotFoundException e) {
	    // A missing class is rethrown as an unchecked Error, which lets the static initializer use
	    // this helper without a catch.
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }

    /**
     * Returns the RMI object for the Session Manager
     *
     * @param userName The user name 
     *                 attempting to get access to the session mgr.
     */
    public MxSessionManagerIfc getSessionMgrIfc(String userName, long dateTime, 
                                                byte[] signature)
        throws com.hp.mx.exceptions.MxFailedAuthenticationException, 
               com.hp.mx.object.MxInvalidObjectNameException, 
               com.hp.mx.object.MxObjectPersistenceException, 
               com.hp.mx.usermanager.MxUndefinedUserException, 
               java.rmi.RemoteException
    {
	try {
	    // dateTime is boxed to fit the Object array, and the long literal is passed as
	    // RemoteRef.invoke's method-hash argument.
	    Object $result = ref.invoke(this, $method_getSessionMgrIfc_0, new java.lang.Object[] { userName, 
                                                                                                  new Long(dateTime),
                                                                                                  signature}, 3572931599296555706L);
	    return ((MxSessionManagerIfc)$result);
	} catch (RuntimeException e) {
	    // Unchecked exceptions and each declared checked exception are rethrown unchanged;
	    // RuntimeException is caught first so the final catch never wraps it.
	    throw e;
	} catch (RemoteException e) {
	    throw e;
	} catch (com.hp.mx.exceptions.MxFailedAuthenticationException e) {
	    throw e;
	} catch (com.hp.mx.object.MxInvalidObjectNameException e) {
	    throw e;
	} catch (com.hp.mx.object.MxObjectPersistenceException e) {
	    throw e;
	} catch (com.hp.mx.usermanager.MxUndefinedUserException e) {
	    throw e;
	} catch (Exception e) {
	    // Any other checked exception is wrapped in UnexpectedException, a RemoteException
	    // subclass, so the throws clause still holds.
	    throw new UnexpectedException("undeclared checked exception", e);
	}
    }
}
