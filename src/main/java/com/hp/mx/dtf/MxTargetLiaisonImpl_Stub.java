/*
 * Client-side RMI stub for MxTargetLiaisonIfc that forwards each of the five interface methods to
 * the remote object its RemoteRef refers to. Each method boxes any primitive arguments into an
 * Object array, calls RemoteRef.invoke with a reflective Method handle and a fixed long hash, and
 * casts the result back. The Method handles and the Class objects they need are resolved once, in
 * the static initializer. Runtime exceptions and the exceptions each method declares pass through
 * unchanged; any other checked exception is wrapped in UnexpectedException.
 */
package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.exceptions.MxFileIOException;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxTargetLiaisonImpl_Stub
	extends RemoteStub
	implements MxTargetLiaisonIfc, Remote
{
    /**
     * Stubs are serialized when they are handed to callers, so this value must be the same on both
     * sides for deserialization to succeed.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Handles taken from the interface, not this class, and passed to RemoteRef.invoke to name the
     * call.
     */
    private static Method $method_getNextBlock_0;
    private static Method $method_getNextFile_1;
    private static Method $method_reportFailure_2;
    private static Method $method_reportState_3;
    private static Method $method_returnResults_4;
    
    /**
     * Class caches filled on first use by the null-check ternaries below, so each class is loaded
     * at most once. "[B" and "[Ljava.lang.String;" are the JVM binary names for byte[] and
     * String[].
     */
    static Class liaisonIfcClass;
    static Class byteArrayClass;
    static Class exceptionClass;
    static Class stateClass;
    static Class stringArrayClass;
    
    static {
        try {
            // getMethod needs exact parameter types, and Long.TYPE and Integer.TYPE stand for the
            // primitives. If no match exists, class initialization fails with NoSuchMethodError
            // and the stub cannot be used.
            $method_getNextBlock_0 = (liaisonIfcClass != null ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))).getMethod("getNextBlock", new Class[] { Long.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
            $method_getNextFile_1 = (liaisonIfcClass != null ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))).getMethod("getNextFile", new Class[] { Integer.TYPE, byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
            $method_reportFailure_2 = (liaisonIfcClass != null ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))).getMethod("reportFailure", new Class[] { exceptionClass != null ? exceptionClass : (exceptionClass = loadClass("java.lang.Exception")), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
            $method_reportState_3 = (liaisonIfcClass != null ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))).getMethod("reportState", new Class[] { stateClass != null ? stateClass : (stateClass = loadClass("com.hp.mx.dtf.MxTargetState_t")), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
            $method_returnResults_4 = (liaisonIfcClass != null ? liaisonIfcClass : (liaisonIfcClass = loadClass("com.hp.mx.dtf.MxTargetLiaisonIfc"))).getMethod("returnResults", new Class[] { Integer.TYPE, stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")), stringArrayClass != null ? stringArrayClass : (stringArrayClass = loadClass("[Ljava.lang.String;")), byteArrayClass != null ? byteArrayClass : (byteArrayClass = loadClass("[B")) });
        } catch (final NoSuchMethodException $ex) {
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The RemoteRef comes from the RMI runtime and carries the remote endpoint that every call
     * below goes through.
     */
    public MxTargetLiaisonImpl_Stub(final RemoteRef $ref) {
        super($ref);
    }

    /**
     * Converting ClassNotFoundException to an Error lets it leave the static initializer, whose
     * try block catches only NoSuchMethodException.
     */
    static Class loadClass(final String name) {
        try {
            return Class.forName(name);
        } catch (final ClassNotFoundException $ex) {
            throw new NoClassDefFoundError($ex.getMessage());
        }
    }

    /**
     * The long is boxed because invoke takes an Object array. The long constant is the method hash
     * that RemoteRef.invoke sends to identify this operation to the server.
     */
    public MxFileBlock getNextBlock(final long $param_long_1, final byte[] $param_arrayOf_byte_2) throws MxFileBlockException, MxTaskCancelledException, MxFailedAuthenticationException, MxFileIOException, RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getNextBlock_0, new Object[] { new Long($param_long_1), $param_arrayOf_byte_2 }, -4795225516707182975L);
            return (MxFileBlock) $result;
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final java.rmi.RemoteException $ex) {
            throw $ex;
        } catch (final MxFileBlockException $ex) {
            throw $ex;
        } catch (final MxTaskCancelledException $ex) {
            throw $ex;
        } catch (final MxFailedAuthenticationException $ex) {
            throw $ex;
        } catch (final MxFileIOException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    /**
     * Same pattern as getNextBlock, with the int boxed as an Integer and the same four application
     * exceptions passed through.
     */
    public MxFileInfo getNextFile(final int $param_int_1, final byte[] $param_arrayOf_byte_2) throws MxFileBlockException, MxTaskCancelledException, MxFailedAuthenticationException, MxFileIOException, RemoteException {
        try {
            final Object $result = ref.invoke(this, $method_getNextFile_1, new Object[] { new Integer($param_int_1), $param_arrayOf_byte_2 }, 7110880023221156985L);
            return (MxFileInfo) $result;
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final java.rmi.RemoteException $ex) {
            throw $ex;
        } catch (final MxFileBlockException $ex) {
            throw $ex;
        } catch (final MxTaskCancelledException $ex) {
            throw $ex;
        } catch (final MxFailedAuthenticationException $ex) {
            throw $ex;
        } catch (final MxFileIOException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    /**
     * Declares only MxFailedAuthenticationException, so any other checked exception thrown by the
     * remote side comes back wrapped in UnexpectedException.
     */
    public void reportFailure(final Exception $param_Exception_1, final byte[] $param_arrayOf_byte_2) throws MxFailedAuthenticationException, RemoteException {
        try {
            ref.invoke(this, $method_reportFailure_2, new Object[] { $param_Exception_1, $param_arrayOf_byte_2 }, 4332000775933802415L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final java.rmi.RemoteException $ex) {
            throw $ex;
        } catch (final MxFailedAuthenticationException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    /**
     * The state object and the signature are sent as given; there is no return value to cast.
     */
    public void reportState(final MxTargetState_t $param_MxTargetState_t_1, final byte[] $param_arrayOf_byte_2) throws MxFailedAuthenticationException, RemoteException {
        try {
            ref.invoke(this, $method_reportState_3, new Object[] { $param_MxTargetState_t_1, $param_arrayOf_byte_2 }, 6334196181828818476L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final java.rmi.RemoteException $ex) {
            throw $ex;
        } catch (final MxFailedAuthenticationException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }

    public void returnResults(final int $param_int_1, final String[] $param_arrayOf_String_2, final String[] $param_arrayOf_String_3, final byte[] $param_arrayOf_byte_4) throws MxFailedAuthenticationException, RemoteException {
        try {
            // Both String arrays are passed as given, null included, and the exit code is boxed as
            // an Integer.
            ref.invoke(this, $method_returnResults_4, new Object[] { new Integer($param_int_1), $param_arrayOf_String_2, $param_arrayOf_String_3, $param_arrayOf_byte_4 }, 2980355823672508409L);
        } catch (final RuntimeException $ex) {
            throw $ex;
        } catch (final java.rmi.RemoteException $ex) {
            throw $ex;
        } catch (final MxFailedAuthenticationException $ex) {
            throw $ex;
        } catch (final Exception $ex) {
            throw new UnexpectedException("undeclared checked exception", $ex);
        }
    }
}
