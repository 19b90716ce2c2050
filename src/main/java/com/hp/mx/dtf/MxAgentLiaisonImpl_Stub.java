/*
 * Acts as the client-side RMI proxy for MxAgentLiaisonIfc. Each method packs its arguments into an
 * Object array, boxing the long time, and sends them through the RemoteRef together with a Method
 * looked up once in the static initializer. Runtime, remote and authentication exceptions pass
 * through unchanged, and any other checked exception is wrapped in UnexpectedException. If a
 * lookup fails, the class fails to initialize, so no call can be made.
 */
package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxNodeProperty;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxAgentLiaisonImpl_Stub extends RemoteStub implements MxAgentLiaisonIfc, Remote {
    /**
     * A fixed serialVersionUID keeps the serialized stub, which is sent to clients, compatible
     * between the sending and receiving JVMs.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Set only by the static initializer below, which runs before any stub method can be called.
     */
    private static Method $method_agentRegister_0;
    private static Method $method_agentReportIn_1;
    private static Method $method_agentUnregister_2;
    
    /**
     * All calls go through the ref field inherited from RemoteStub, which holds the link to the
     * exported MxAgentLiaisonImpl.
     */
    public MxAgentLiaisonImpl_Stub(RemoteRef ref) {
	super(ref);
    }
    
    public MxNodeProperty agentRegister(MxNodeProperty $param_MxNodeProperty_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
	throws MxFailedAuthenticationException, RemoteException
    {
	try {
	    // The long time is boxed because the argument array holds only objects; the trailing long
	    // is the operation number that RemoteRef.invoke takes for this method, and the Object
	    // result is cast back to MxNodeProperty.
	    Object $result = ref.invoke(this, $method_agentRegister_0, new Object[] {$param_MxNodeProperty_1, new Long($param_long_2), $param_arrayOf_byte_3}, -7487104861892966314L);
	    return ((MxNodeProperty) $result);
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
    
    public void agentReportIn(MxNodeProperty $param_MxNodeProperty_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
	throws MxFailedAuthenticationException, RemoteException
    {
	try {
	    // Uses the same marshalling as agentRegister, with its own Method and operation number and
	    // no result.
	    ref.invoke(this, $method_agentReportIn_1, new Object[] {$param_MxNodeProperty_1, new Long($param_long_2), $param_arrayOf_byte_3}, 7745036959466176003L);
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
    
    public void agentUnregister(MxNodeProperty $param_MxNodeProperty_1, long $param_long_2, byte[] $param_arrayOf_byte_3)
	throws MxFailedAuthenticationException, RemoteException
    {
	try {
	    ref.invoke(this, $method_agentUnregister_2, new Object[] {$param_MxNodeProperty_1, new Long($param_long_2), $param_arrayOf_byte_3}, -1129513285086340220L);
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
    
    // Method descriptor class initialization support
    static Class agentLiaisonIfcClass;
    
    /**
     * Each Class is cached on first lookup, so the three descriptors below share one Class.forName
     * call per type.
     */
    static Class nodePropertyClass;
    
    static Class byteArrayClass;
    
    static {
	try {
	    // Resolves against the interface with parameter types MxNodeProperty, primitive long and
	    // byte[] ("[B"), which must match the interface signatures exactly.
	    $method_agentRegister_0 = (agentLiaisonIfcClass != null ? agentLiaisonIfcClass : (agentLiaisonIfcClass = classForName("com.hp.mx.dtf.MxAgentLiaisonIfc"))).getMethod("agentRegister", new Class[] {nodePropertyClass != null ? nodePropertyClass : (nodePropertyClass = classForName("com.hp.mx.utilities.MxNodeProperty")), Long.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))});
	    $method_agentReportIn_1 = (agentLiaisonIfcClass != null ? agentLiaisonIfcClass : (agentLiaisonIfcClass = classForName("com.hp.mx.dtf.MxAgentLiaisonIfc"))).getMethod("agentReportIn", new Class[] {nodePropertyClass != null ? nodePropertyClass : (nodePropertyClass = classForName("com.hp.mx.utilities.MxNodeProperty")), Long.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))});
	    $method_agentUnregister_2 = (agentLiaisonIfcClass != null ? agentLiaisonIfcClass : (agentLiaisonIfcClass = classForName("com.hp.mx.dtf.MxAgentLiaisonIfc"))).getMethod("agentUnregister", new Class[] {nodePropertyClass != null ? nodePropertyClass : (nodePropertyClass = classForName("com.hp.mx.utilities.MxNodeProperty")), Long.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = classForName("[B"))});
	} catch (NoSuchMethodException e) {
	    // A missing method becomes NoSuchMethodError, so a mismatch with the interface shows up
	    // when the stub class is first initialized.
	    throw new NoSuchMethodError(
		"stub class initialization failed");
	}
    }
    
    // Class lookup for method descriptor initialization
    static Class classForName(String name) {
	// Converts the checked ClassNotFoundException into NoClassDefFoundError so the lookup can be
	// used inside the static initializer.
	try {
	    return Class.forName(name);
	} catch (ClassNotFoundException e) {
	    throw new NoClassDefFoundError(e.getMessage());
	}
    }
}
