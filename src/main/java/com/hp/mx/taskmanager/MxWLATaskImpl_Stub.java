/*
 * Client-side RMI proxy that forwards each MxWLATaskIfc call through the inherited RemoteRef to
 * the remote task object. A static initializer looks up one reflective Method per operation on
 * MxTaskIfc, and each call passes that Method, its arguments and a fixed long method hash to
 * RemoteRef.invoke. Each method rethrows runtime, remote and its declared exceptions unchanged and
 * wraps any other checked exception in UnexpectedException. The reflected signatures must exist on
 * MxTaskIfc, or the class fails to initialize.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.exceptions.MxFailedAuthenticationException;

/**
 * RMI stub for {@link MxWLATaskImpl MxWLATaskImpl}.
 */

public final class /* RMI stub */ MxWLATaskImpl_Stub
	extends java.rmi.server.RemoteStub
	implements MxWLATaskIfc {
    /**
     * A fixed serialization version lets a stub serialized on one side deserialize on the other.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Method handles are resolved once in the static initializer and shared by all stub instances.
     */
    private static java.lang.reflect.Method $method_execute_0;
    
    /**
     * The two getTargetStatus overloads are told apart by parameter type: _1 takes an MxObjectID
     * and _2 takes a String.
     */
    private static java.lang.reflect.Method $method_getTargetStatus_1;
    
    private static java.lang.reflect.Method $method_getTargetStatus_2;
    
    private static java.lang.reflect.Method $method_getTaskID_3;
    
    private static java.lang.reflect.Method $method_getTaskStatus_4;
    
    private static java.lang.reflect.Method $method_hasPermission_5;
    
    private static java.lang.reflect.Method $method_listTargetStatuses_6;
    
    private static java.lang.reflect.Method $method_setTaskID_7;
    
    /**
     * Class objects are cached here and loaded lazily through class$ the first time the
     * initializer needs them.
     */
    static Class taskIfcClass;
    
    static Class objectIDClass;
    
    static Class stringClass;
    
    static {
	try {
	    // Each lookup reuses taskIfcClass if it is already set, otherwise loads and stores it; the
	    // result's getMethod with an empty parameter array selects the no-argument execute.
	    $method_execute_0 = ((taskIfcClass != null)
				 ? taskIfcClass
				 : (taskIfcClass
				    = class$("com.hp.mx.taskmanager.MxTaskIfc")))
				    .getMethod("execute", new Class[] {});
	    // The parameter-type array makes getMethod pick the MxObjectID overload rather than the
	    // String one.
	    $method_getTargetStatus_1 =
		((taskIfcClass != null) ? taskIfcClass
		 : (taskIfcClass
		    = class$("com.hp.mx.taskmanager.MxTaskIfc")))
		    .getMethod
		    ("getTargetStatus",
		     new Class[]
		     { ((objectIDClass != null) ? objectIDClass
			: (objectIDClass
			   = class$("com.hp.mx.object.MxObjectID"))) });
	    $method_getTargetStatus_2
		= ((taskIfcClass != null) ? taskIfcClass
		   : (taskIfcClass
		      = class$("com.hp.mx.taskmanager.MxTaskIfc")))
		      .getMethod
		      ("getTargetStatus",
		       new Class[]
			{ ((stringClass != null) ? stringClass
			   : (stringClass
			      = class$("java.lang.String"))) });
	    $method_getTaskID_3 = ((taskIfcClass != null) ? taskIfcClass
				   : (taskIfcClass
				      = class$("com.hp.mx" +
					       ".taskmanager.MxTaskIfc")))
				      .getMethod("getTaskID", new Class[] {});
	    $method_getTaskStatus_4 = ((taskIfcClass != null) ? taskIfcClass
				       : (taskIfcClass
					  = class$("com.hp.mx" +
						   ".taskmanager" +
						   ".MxTaskIfc")))
					  .getMethod("getTaskStatus",
						     new Class[] {});
	    $method_hasPermission_5 = ((taskIfcClass != null) ? taskIfcClass
				       : (taskIfcClass
					  = class$("com.hp.mx" +
						   ".taskmanager" +
						   ".MxTaskIfc")))
					  .getMethod("hasPermission",
						     new Class[] {});
	    $method_listTargetStatuses_6
	       = ((taskIfcClass != null) ? taskIfcClass
		  : (taskIfcClass
		     = class$("com.hp.mx.taskmanager.MxTaskIfc")))
		     .getMethod("listTargetStatuses", new Class[] {});
	    $method_setTaskID_7 = ((taskIfcClass != null) ? taskIfcClass
				   : (taskIfcClass
				      = class$("com.hp.mx" +
					       ".taskmanager.MxTaskIfc")))
				      .getMethod("setTaskID",
						 new Class[]
						 { ((stringClass != null)
						    ? stringClass
						    : (stringClass = class$
						       ("java.lang.String")))
						       });
	} catch (NoSuchMethodException e) {
	    // A missing method becomes NoSuchMethodError, so class initialization fails and no stub of
	    // this type can be used.
	    throw new NoSuchMethodError("stub class initialization failed");
	}
    }
    
    // constructors
    public MxWLATaskImpl_Stub(java.rmi.server.RemoteRef ref) {
	// RemoteStub keeps this reference as ref, which every method below uses to reach the server.
	super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of execute()
    public void execute()
	throws MxFailedAuthenticationException, MxFailedWebLaunchException,
	       java.rmi.RemoteException {
	try {
	    // No-argument calls pass null for the argument array; the long value is the method hash
	    // the server side uses to select the operation.
	    ref.invoke(this, $method_execute_0, null, -8626869959499102794L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (MxFailedAuthenticationException e) {
	    throw e;
	} catch (MxFailedWebLaunchException e) {
	    throw e;
	} catch (Exception e) {
	    // Any checked exception outside the throws clause is wrapped, so callers only ever see
	    // declared or unchecked types.
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of getTargetStatus(com.hp.mx.object.MxObjectID)
    public com.hp.mx.dtf.MxTargetStatus getTargetStatus
								(com.hp.mx.object
								 .MxObjectID
								 $param_MxObjectID_1)
	throws com.hp.mx.dtf.MxInvalidTargetException, java.rmi.RemoteException {
	try {
	    // The argument travels in a one-element array; if the result is not an MxTargetStatus, the
	    // ClassCastException is a RuntimeException and leaves through the first catch.
	    return ((com.hp.mx.dtf.MxTargetStatus)
		    ref.invoke(this, $method_getTargetStatus_1,
			       new Object[] { $param_MxObjectID_1 },
			       6565017269534328269L));
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.hp.mx.dtf.MxInvalidTargetException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of getTargetStatus(String)
    public com.hp.mx.dtf.MxTargetStatus getTargetStatus(String $param_String_1)
	throws com.hp.mx.dtf.MxInvalidTargetException, java.rmi.RemoteException {
	try {
	    // Same path as the MxObjectID overload, but with the String overload's Method and its own
	    // hash.
	    return ((com.hp.mx.dtf.MxTargetStatus)
		    ref.invoke(this, $method_getTargetStatus_2,
			       new Object[] { $param_String_1 },
			       950750700715117084L));
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (com.hp.mx.dtf.MxInvalidTargetException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of getTaskID()
    public String getTaskID() throws java.rmi.RemoteException {
	try {
	    return ((String)
		    ref.invoke(this, $method_getTaskID_3, null,
			       3995362375840528697L));
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of getTaskStatus()
    public MxTaskStatus getTaskStatus() throws java.rmi.RemoteException {
	try {
	    // MxTaskStatus is Serializable rather than remote, so RMI returns a copy; changing it here
	    // does not affect the server's status.
	    return ((MxTaskStatus)
		    ref.invoke(this, $method_getTaskStatus_4, null,
			       3860675818008025796L));
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of hasPermission()
    public boolean hasPermission() throws java.rmi.RemoteException {
	try {
	    // The boxed Boolean from invoke is unwrapped; a null result would raise
	    // NullPointerException, which is rethrown by the RuntimeException catch.
	    return (boolean) ((java.lang.Boolean)
	                      ref.invoke(this, $method_hasPermission_5, null,
					 -6619334900806035355L)).booleanValue();
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of listTargetStatuses()
    public com.hp.mx.dtf.MxTargetStatus[] listTargetStatuses()
	throws java.rmi.RemoteException {
	try {
	    // The whole array is returned as one serialized value and cast back to MxTargetStatus[].
	    return ((com.hp.mx.dtf.MxTargetStatus[])
		    ref.invoke(this, $method_listTargetStatuses_6, null,
			       4570340033651832322L));
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // implementation of setTaskID(String)
    public void setTaskID(String $param_String_1)
	throws java.rmi.RemoteException {
	try {
	    // The return value of invoke is ignored because setTaskID returns nothing.
	    ref.invoke(this, $method_setTaskID_7,
		       new Object[] { $param_String_1 }, 414285578619323128L);
	} catch (RuntimeException e) {
	    throw e;
	} catch (java.rmi.RemoteException e) {
	    throw e;
	} catch (Exception e) {
	    throw new java.rmi.UnexpectedException
		      ("undeclared checked exception", e);
	}
    }
    
    // class/member variable references
    static Class class$(String s) {
	try {
	    // A failed load becomes NoClassDefFoundError, an Error, so the NoSuchMethodException catch
	    // in the static initializer does not handle it.
	    return Class.forName(s);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
