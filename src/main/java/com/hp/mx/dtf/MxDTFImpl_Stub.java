/*
 * Client-side proxy for MxDTFIfc that forwards each call through the RemoteRef passed to its
 * constructor. Each method boxes its arguments into an Object array and passes them, with a Method
 * handle looked up by the static initializer, to ref.invoke; return values are then cast back to
 * the interface's types. Every call depends on that initializer having run, since it fills the
 * shared Method fields once when the class loads. Exceptions the interface declares, and runtime
 * exceptions, are rethrown unchanged, while any other checked exception is wrapped in
 * UnexpectedException.
 */
package com.hp.mx.dtf;

import java.rmi.Remote;
import java.rmi.server.RemoteStub;

public final class MxDTFImpl_Stub
    extends RemoteStub
    implements MxDTFIfc, Remote
{
    /**
     * Fixed value that Java serialization checks when a stub instance is itself sent or received.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * One reflective handle per remote method, set once in the static block and shared by every
     * stub instance.
     */
    private static java.lang.reflect.Method $method_cancelTask_0;
    private static java.lang.reflect.Method $method_getDebugIfc_1;
    private static java.lang.reflect.Method $method_hasPermission_2;
    private static java.lang.reflect.Method $method_killTask_3;
    private static java.lang.reflect.Method $method_runATool_4;
    
    static {
        try {
            // getMethod needs the exact parameter types, so the primitives use long.class rather
            // than Long.class; a changed signature in MxDTFIfc makes this lookup throw.
            $method_cancelTask_0 = com.hp.mx.dtf.MxDTFIfc.class.getMethod("cancelTask", new java.lang.Class[] {java.lang.String.class, long.class, byte[].class});
            $method_getDebugIfc_1 = com.hp.mx.dtf.MxDTFIfc.class.getMethod("getDebugIfc", new java.lang.Class[] {});
            $method_hasPermission_2 = com.hp.mx.dtf.MxDTFIfc.class.getMethod("hasPermission", new java.lang.Class[] {});
            $method_killTask_3 = com.hp.mx.dtf.MxDTFIfc.class.getMethod("killTask", new java.lang.Class[] {java.lang.String.class, long.class, byte[].class});
            $method_runATool_4 = com.hp.mx.dtf.MxDTFIfc.class.getMethod("runATool", new java.lang.Class[] {com.hp.mx.taskmanager.MxRunnableCommandTool.class, com.hp.mx.taskmanager.MxDTFTaskIfc.class, long.class, byte[].class});
        } catch (java.lang.NoSuchMethodException e) {
            // Turning the lookup failure into an Error makes class initialization fail, so no stub
            // with missing handles can ever be used.
            throw new java.lang.NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public MxDTFImpl_Stub(java.rmi.server.RemoteRef ref) {
        // RemoteStub keeps this ref in its protected field, and every method below calls through
        // it.
        super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of cancelTask(String, long, byte[])
    public void cancelTask(java.lang.String $param_String_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
        throws com.hp.mx.agent.MxInvalidTaskIDException, com.hp.mx.exceptions.MxFailedAuthenticationException, java.rmi.RemoteException
    {
        // Catch order matters: RuntimeException, RemoteException and the declared exceptions are
        // rethrown first, so only other checked exceptions reach the last handler.
        try {
            // invoke takes an Object array, so the primitive long is boxed into a Long, while the
            // String and byte array are passed as they are.
            ref.invoke(this, $method_cancelTask_0, new java.lang.Object[] {$param_String_1, new java.lang.Long($param_long_2), $param_arrayOf_byte_3}, 2421542476115427878L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.agent.MxInvalidTaskIDException e) {
            throw e;
        } catch (com.hp.mx.exceptions.MxFailedAuthenticationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of getDebugIfc()
    public com.hp.mx.daemon.MxDaemonDebugIfc getDebugIfc()
        throws java.rmi.RemoteException
    {
        try {
            // The method has no parameters, so null is passed in place of an argument array.
            java.lang.Object $result = ref.invoke(this, $method_getDebugIfc_1, null, -811053554524496993L);
            // If the returned object is not an MxDaemonDebugIfc, the cast throws
            // ClassCastException, which the first catch rethrows unchanged.
            return ((com.hp.mx.daemon.MxDaemonDebugIfc) $result);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of hasPermission()
    public boolean hasPermission()
        throws java.rmi.RemoteException
    {
        try {
            java.lang.Object $result = ref.invoke(this, $method_hasPermission_2, null, -6619334900806035355L);
            // The remote boolean comes back boxed as a Boolean and is unboxed here; a null result
            // would raise NullPointerException.
            return ((java.lang.Boolean) $result).booleanValue();
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of killTask(String, long, byte[])
    public void killTask(java.lang.String $param_String_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
        throws com.hp.mx.agent.MxInvalidTaskIDException, com.hp.mx.exceptions.MxFailedAuthenticationException, java.rmi.RemoteException
    {
        try {
            // Same boxing and rethrow rules as cancelTask, with the same declared exceptions.
            ref.invoke(this, $method_killTask_3, new java.lang.Object[] {$param_String_1, new java.lang.Long($param_long_2), $param_arrayOf_byte_3}, 7433141866129956215L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.agent.MxInvalidTaskIDException e) {
            throw e;
        } catch (com.hp.mx.exceptions.MxFailedAuthenticationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of runATool(MxRunnableCommandTool, MxDTFTaskIfc, long, byte[])
    public void runATool(com.hp.mx.taskmanager.MxRunnableCommandTool $param_MxRunnableCommandTool_1, com.hp.mx.taskmanager.MxDTFTaskIfc $param_MxDTFTaskIfc_2, long $param_long_3, byte[] $param_arrayOf_byte_4)
        throws com.hp.mx.exceptions.MxFailedAuthenticationException, java.rmi.RemoteException
    {
        try {
            // Only MxFailedAuthenticationException is rethrown as itself here, so any other
            // checked exception, MxInvalidTaskIDException included, would come back wrapped in
            // UnexpectedException.
            ref.invoke(this, $method_runATool_4, new java.lang.Object[] {$param_MxRunnableCommandTool_1, $param_MxDTFTaskIfc_2, new java.lang.Long($param_long_3), $param_arrayOf_byte_4}, -2926243527810050166L);
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.exceptions.MxFailedAuthenticationException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // The original exception is kept as the cause, so callers can still reach it through
            // getCause.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
