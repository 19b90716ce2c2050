/*
 * Client-side Java RMI stub through which a caller invokes the five MxAgentServerIfc operations on
 * a remote agent server. A static initializer looks up each interface method once by reflection
 * and caches the Class objects it needs. Each call packs its arguments into an Object array,
 * boxing primitives, and passes them to the inherited RemoteRef with the cached Method and a fixed
 * method hash. Declared exceptions pass through unchanged, and any other checked exception is
 * wrapped in UnexpectedException.
 */
package com.hp.mx.agent;

import com.hp.mx.dtf.MxTargetLiaisonIfc;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxNodeProperty;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Final, and it extends RemoteStub, so instances can be marshalled to clients; each method
 * delegates entirely to the remote reference.
 */
public final class MxAgentServerImpl_Stub
    extends RemoteStub
    implements MxAgentServerIfc, Remote
{
    /**
     * RemoteStub is serializable, so both ends that exchange this stub need the same value.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer and then used as the method identity in every invoke
     * call.
     */
    private static Method $method_killTask_0;
    private static Method $method_reportIn_1;
    private static Method $method_sendEvent_2;
    private static Method $method_startTask_3;
    private static Method $method_unregisterCMS_4;
    
    /**
     * Filled lazily by the conditional expressions below, so each Class is resolved through
     * loadClass at most once per initializer run.
     */
    static Class agentServerIfcClass;
    static Class stringClass;
    static Class byteArrayClass;
    static Class stringArrayClass;
    static Class nodePropertyClass;
    static Class liaisonIfcClass;
    static Class taskDefinitionClass;
    
    static {
        // getMethod throws NoSuchMethodException if the interface lacks a matching signature, for
        // example if a parameter type changes.
        try {
            // "[B" and "[Ljava.lang.String;" are the JVM binary names for byte[] and String[];
            // primitive parameters such as long use long.class instead of a name lookup.
            $method_killTask_0 = ((agentServerIfcClass != null) ? agentServerIfcClass : (agentServerIfcClass = loadClass("com.hp.mx.agent.MxAgentServerIfc"))).getMethod("killTask", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))), ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B"))), ((stringArrayClass != null) ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")))});
            $method_reportIn_1 = ((agentServerIfcClass != null) ? agentServerIfcClass : (agentServerIfcClass = loadClass("com.hp.mx.agent.MxAgentServerIfc"))).getMethod("reportIn", new Class[] {((stringClass != null) ? stringClass : (stringClass = loadClass("java.lang.String"))), long.class, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")))});
            $method_sendEvent_2 = ((agentServerIfcClass != null) ? agentServerIfcClass : (agentServerIfcClass = loadClass("com.hp.mx.agent.MxAgentServerIfc"))).getMethod("sendEvent", new Class[] {int.class, long.class, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B"))), ((nodePropertyClass != null) ? nodePropertyClass : (nodePropertyClass = loadClass("com.hp.mx.utilities.MxNodeProperty")))});
            $method_startTask_3 = ((agentServerIfcClass != null) ? agentServerIfcClass : (agentServerIfcClass = loadClass("com.hp.mx.agent.MxAgentServerIfc"))).getMethod("startTask", new Class[] {((liaisonIfcClass != null) ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))), ((taskDefinitionClass != null) ? taskDefinitionClass : (taskDefinitionClass = loadClass("com.hp.mx.agent.MxTaskDefinition"))), long.class, ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")))});
            $method_unregisterCMS_4 = ((agentServerIfcClass != null) ? agentServerIfcClass : (agentServerIfcClass = loadClass("com.hp.mx.agent.MxAgentServerIfc"))).getMethod("unregisterCMS", new Class[] {((nodePropertyClass != null) ? nodePropertyClass : (nodePropertyClass = loadClass("com.hp.mx.utilities.MxNodeProperty"))), ((byteArrayClass != null) ? byteArrayClass : (byteArrayClass = loadClass("[B")))});
        } catch (NoSuchMethodException e) {
            // Because this is an Error, it leaves the static initializer unwrapped, and any later
            // use of the class fails with NoClassDefFoundError.
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }
    
    // constructors
    public MxAgentServerImpl_Stub(RemoteRef ref) {
        // RemoteObject keeps this reference in its protected ref field, which every remote method
        // below calls through.
        super(ref);
    }
    
    // methods from remote interfaces
    
    // implementation of killTask(String, byte[], String[])
    public void killTask(String $param_String_1, byte[] $param_arrayOf_byte_2, String[] $param_arrayOf_String_3)
        throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException
    {
        try {
            // The fourth argument is the method hash RemoteRef.invoke uses to identify the
            // operation, so it must match the server's hash for the same signature.
            ref.invoke(this, $method_killTask_0, new Object[] {$param_String_1, $param_arrayOf_byte_2, $param_arrayOf_String_3}, 2446998983087295111L);
		return;
        } catch (RuntimeException e) {
            // Runtime exceptions are rethrown before the catch-all below so they are not wrapped
            // as UnexpectedException.
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTaskIDException e) {
            throw e;
        } catch (MxFailedAuthenticationException e) {
            throw e;
        } catch (Exception e) {
            // UnexpectedException is a RemoteException, so callers only ever see the exception
            // types this method declares.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of reportIn(String, long, byte[])
    public void reportIn(String $param_String_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
        throws MxFailedAuthenticationException, RemoteException
    {
        try {
            // The parameter array holds Objects, so the long argument is boxed into a Long before
            // marshalling.
            ref.invoke(this, $method_reportIn_1, new Object[] {$param_String_1, new Long($param_long_2), $param_arrayOf_byte_3}, 4821275529232774789L);
		return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxFailedAuthenticationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of sendEvent(int, long, byte[], MxNodeProperty)
    public void sendEvent(int $param_int_1, long $param_long_2, byte[] $param_arrayOf_byte_3, MxNodeProperty $param_MxNodeProperty_4)
        throws MxInvalidAgentEventException, MxFailedAuthenticationException, RemoteException
    {
        try {
            // Both the int and the long are boxed, into Integer and Long, to fit the Object
            // parameter array.
            ref.invoke(this, $method_sendEvent_2, new Object[] {new Integer($param_int_1), new Long($param_long_2), $param_arrayOf_byte_3, $param_MxNodeProperty_4}, -4122888228619332006L);
		return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidAgentEventException e) {
            throw e;
        } catch (MxFailedAuthenticationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of startTask(MxTargetLiaisonIfc, MxTaskDefinition, long, byte[])
    public void startTask(MxTargetLiaisonIfc $param_MxTargetLiaisonIfc_1, MxTaskDefinition $param_MxTaskDefinition_2, long $param_long_3, byte[] $param_arrayOf_byte_4)
        throws MxAgentBusyException, MxFailedAuthenticationException, RemoteException
    {
        try {
            // MxTaskDefinition implements Serializable, so the task definition is marshalled by
            // serialization as part of this array.
            ref.invoke(this, $method_startTask_3, new Object[] {$param_MxTargetLiaisonIfc_1, $param_MxTaskDefinition_2, new Long($param_long_3), $param_arrayOf_byte_4}, 2512156043646571533L);
		return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxAgentBusyException e) {
            throw e;
        } catch (MxFailedAuthenticationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // implementation of unregisterCMS(MxNodeProperty, byte[])
    public void unregisterCMS(MxNodeProperty $param_MxNodeProperty_1, byte[] $param_arrayOf_byte_2)
        throws MxFailedAuthenticationException, RemoteException
    {
        try {
            // The catch order is the same as in the other methods: RuntimeException and
            // RemoteException come before the declared application exception, and all three come
            // before the Exception catch-all.
            ref.invoke(this, $method_unregisterCMS_4, new Object[] {$param_MxNodeProperty_1, $param_arrayOf_byte_2}, -6870854953001362924L);
		return;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxFailedAuthenticationException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }
    
    // looks up a class by name
    static Class loadClass(String className) {
        try {
            // Class.forName resolves the name with the class loader that defined this stub.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // ClassNotFoundException is checked, so it is turned into an Error that the static
            // initializer can throw, keeping the original message.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
