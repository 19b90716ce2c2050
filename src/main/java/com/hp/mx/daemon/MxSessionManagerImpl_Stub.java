/*
 * Client-side RMI stub that makes a remote session manager usable through MxSessionManagerIfc.
 * Each public method packs its arguments into an array and hands them to the RemoteRef given at
 * construction, together with a reflected Method and a method hash. The remote result is then cast
 * or unboxed to the declared return type. The Method objects are looked up once in the static
 * initializer, so every call depends on that block having completed. Every method sorts exceptions
 * the same way: runtime, remote and declared checked exceptions pass through, and anything else
 * becomes an UnexpectedException.
 */
package com.hp.mx.daemon;

import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUser;

import java.lang.reflect.Method;
import java.rmi.NotBoundException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Its only instance state is the RemoteRef held by the RemoteStub superclass; all per-method data
 * lives in static fields filled when the class is initialized.
 */
public final class MxSessionManagerImpl_Stub
    extends RemoteStub
    implements MxSessionManagerIfc, Remote
{

    /**
     * Binds the stub to one remote object; the ref is kept in the inherited ref field that every
     * method below invokes through.
     */
    public MxSessionManagerImpl_Stub(RemoteRef ref)
    {
        super(ref);
    }

    public void addListener(MxRemoteEventListener mxremoteeventlistener)
        throws RemoteException
    {
        try
        {
            // The listener is marshalled as the single argument; the long is the method hash that
            // RemoteRef.invoke sends to identify addListener(MxRemoteEventListener), so it has to
            // stay in step with that signature on both sides.
            ref.invoke(this, addListenerMethod, new Object[] {
                mxremoteeventlistener
            }, -4145344465541545048L);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            // Caught before the broad Exception clause so unchecked failures, including ones
            // raised on the server and carried back by RMI, reach the caller unwrapped.
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            // RemoteException is declared by the interface, so transport and marshalling failures
            // pass through as they are.
            throw remoteexception;
        }
        catch(Exception exception)
        {
            // Any other checked exception is not declared by this method, so it is wrapped; the
            // original stays available as the cause.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public void blockUntilSetupComplete()
        throws RemoteException
    {
        try
        {
            // No arguments are sent, so the argument array is null. The call returns only when the
            // remote method does, so the calling thread waits for as long as the server takes.
            ref.invoke(this, blockUntilSetupCompleteMethod, null, 889349204149136248L);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Resolves a class by name for the static initializer, turning the checked
     * ClassNotFoundException into NoClassDefFoundError so it can escape a static block; only the
     * message is kept, not the original exception as cause.
     */
    static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

    public MxAuthControllerIfc getAuthControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            // The transaction is the only argument sent; the remote result comes back as a plain
            // Object and is typed by the cast below.
            Object obj = ref.invoke(this, getAuthControllerIfcMethod, new Object[] {
                mxtransaction
            }, 8367463145975187633L);
            // A result of another type fails the cast with ClassCastException, which the
            // RuntimeException clause rethrows unchanged; a null result passes the cast and is
            // returned as null.
            return (MxAuthControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            // Declared by this method, so it is rethrown as is rather than wrapped; the compiler
            // requires these specific clauses to come ahead of the Exception clause.
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxDaemonDebugIfc getDebugIfc()
        throws RemoteException
    {
        try
        {
            // A no-argument call like blockUntilSetupComplete; the returned object is cast to
            // MxDaemonDebugIfc.
            Object obj = ref.invoke(this, getDebugIfcMethod, null, -811053554524496993L);
            return (MxDaemonDebugIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public long getLeasePeriod()
        throws RemoteException
    {
        try
        {
            // RMI carries the primitive long result boxed as a Long.
            Object obj = ref.invoke(this, getLeasePeriodMethod, null, 205124815489290173L);
            // A null result would throw NullPointerException on unboxing and a non-Long result
            // ClassCastException; both are rethrown by the RuntimeException clause.
            return ((Long)obj).longValue();
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxNodeControllerIfc getNodeControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, getNodeControllerIfcMethod, new Object[] {
                mxtransaction
            }, 8492685274165258871L);
            // Same pattern as getAuthControllerIfc: the cast fixes the result type, and only
            // RemoteException and the two declared checked exceptions escape unwrapped.
            return (MxNodeControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxNodeGroupControllerIfc getNodeGroupControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, getNodeGroupControllerIfcMethod, new Object[] {
                mxtransaction
            }, -4954878989067081766L);
            // Follows the same forwarding and exception sorting as the other controller getters;
            // only the Method field and hash differ.
            return (MxNodeGroupControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxRoleControllerIfc getRoleControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            Object obj = ref.invoke(this, getRoleControllerIfcMethod, new Object[] {
                mxtransaction
            }, 4948674753503031585L);
            // A cast failure here surfaces as ClassCastException, not as one of the declared
            // exceptions.
            return (MxRoleControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxClientSession getSession()
        throws RemoteException
    {
        try
        {
            // No arguments are sent; the session object returned by the server is cast to
            // MxClientSession.
            Object obj = ref.invoke(this, getSessionMethod, null, -8211592462642323593L);
            return (MxClientSession)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxUser getSessionUser(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, RemoteException
    {
        try
        {
            // The transaction is sent as the only argument to fetch the session's user.
            Object obj = ref.invoke(this, getSessionUserMethod, new Object[] {
                mxtransaction
            }, 6540819278875762410L);
            return (MxUser)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            // Only MxInvalidTransactionException is declared besides RemoteException, so any other
            // checked exception, such as MxObjectPersistenceException, reaches the caller wrapped
            // in UnexpectedException.
            throw mxinvalidtransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxTaskControllerIfc getTaskControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxFailedAuthenticationException, MxObjectPersistenceException, NotBoundException, RemoteException
    {
        try
        {
            // Declares four checked exceptions besides RemoteException, more than any other method
            // here, and each gets its own rethrow clause below.
            Object obj = ref.invoke(this, getTaskControllerIfcMethod, new Object[] {
                mxtransaction
            }, 4205289433929667162L);
            return (MxTaskControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxFailedAuthenticationException mxfailedauthenticationexception)
        {
            throw mxfailedauthenticationexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(NotBoundException notboundexception)
        {
            // NotBoundException is declared by this method, so it passes through unwrapped like
            // the other declared exceptions.
            throw notboundexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxToolControllerIfc getToolControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            // Forwards the transaction and casts the result to MxToolControllerIfc.
            Object obj = ref.invoke(this, getToolControllerIfcMethod, new Object[] {
                mxtransaction
            }, -2303517492054269746L);
            return (MxToolControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public MxUserControllerIfc getUserControllerIfc(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, MxObjectPersistenceException, RemoteException
    {
        try
        {
            // Forwards the transaction and casts the result to MxUserControllerIfc.
            Object obj = ref.invoke(this, getUserControllerIfcMethod, new Object[] {
                mxtransaction
            }, 786063011271340647L);
            return (MxUserControllerIfc)obj;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(MxObjectPersistenceException mxobjectpersistenceexception)
        {
            throw mxobjectpersistenceexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public void removeListener(MxRemoteEventListener mxremoteeventlistener)
        throws RemoteException
    {
        try
        {
            // Mirrors addListener with its own Method and hash; the listener is marshalled the
            // same way.
            ref.invoke(this, removeListenerMethod, new Object[] {
                mxremoteeventlistener
            }, 374835265895059620L);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public void removeSession(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, RemoteException
    {
        try
        {
            // No result is expected; returning normally means the remote call completed without an
            // exception.
            ref.invoke(this, removeSessionMethod, new Object[] {
                mxtransaction
            }, -7456776926557958907L);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    public void renewLease(MxTransaction mxtransaction)
        throws MxInvalidTransactionException, RemoteException
    {
        try
        {
            // Sends the transaction to renew its lease; an invalid transaction comes back as
            // MxInvalidTransactionException.
            ref.invoke(this, renewLeaseMethod, new Object[] {
                mxtransaction
            }, 4456796066061021580L);
            return;
        }
        catch(RuntimeException runtimeexception)
        {
            throw runtimeexception;
        }
        catch(RemoteException remoteexception)
        {
            throw remoteexception;
        }
        catch(MxInvalidTransactionException mxinvalidtransactionexception)
        {
            throw mxinvalidtransactionexception;
        }
        catch(Exception exception)
        {
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Stubs are serialized when passed between JVMs; a stub class with a different value on the
     * other side fails to deserialize.
     */
    private static final long serialVersionUID = 2L;
    /**
     * Method objects filled once by the static initializer and passed to each invoke call; they
     * are reflected from MxSessionManagerIfc, not from this class.
     */
    private static Method addListenerMethod;
    private static Method blockUntilSetupCompleteMethod;
    private static Method getAuthControllerIfcMethod;
    private static Method getDebugIfcMethod;
    private static Method getLeasePeriodMethod;
    private static Method getNodeControllerIfcMethod;
    private static Method getNodeGroupControllerIfcMethod;
    private static Method getRoleControllerIfcMethod;
    private static Method getSessionMethod;
    private static Method getSessionUserMethod;
    private static Method getTaskControllerIfcMethod;
    private static Method getToolControllerIfcMethod;
    private static Method getUserControllerIfcMethod;
    private static Method removeListenerMethod;
    private static Method removeSessionMethod;
    private static Method renewLeaseMethod;
    /**
     * Cache of resolved classes for the initializer: each is loaded the first time it is needed
     * and reused afterwards, so MxSessionManagerIfc is resolved once for all sixteen lookups and
     * MxTransaction once for its ten.
     */
    static Class class$com$hp$mx$daemon$MxSessionManagerIfc;
    static Class class$com$hp$mx$event$MxRemoteEventListener;
    static Class class$com$hp$mx$daemon$MxTransaction;

    /**
     * Runs once when the stub class is initialized, before any instance can be used; each lookup
     * is independent, so their order does not matter.
     */
    static 
    {
        try
        {
            // getMethod needs the exact parameter types, so MxRemoteEventListener is resolved and
            // passed; the empty Class arrays used for the no-argument methods match only methods
            // without parameters.
            addListenerMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("addListener", new Class[] {
                class$com$hp$mx$event$MxRemoteEventListener != null ? class$com$hp$mx$event$MxRemoteEventListener : (class$com$hp$mx$event$MxRemoteEventListener = loadClass("com.hp.mx.event.MxRemoteEventListener"))
            });
            blockUntilSetupCompleteMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("blockUntilSetupComplete", new Class[0]);
            getAuthControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getAuthControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getDebugIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getDebugIfc", new Class[0]);
            getLeasePeriodMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getLeasePeriod", new Class[0]);
            getNodeControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getNodeControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getNodeGroupControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getNodeGroupControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getRoleControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getRoleControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getSessionMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getSession", new Class[0]);
            getSessionUserMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getSessionUser", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getTaskControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getTaskControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getToolControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getToolControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            getUserControllerIfcMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("getUserControllerIfc", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            removeListenerMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("removeListener", new Class[] {
                class$com$hp$mx$event$MxRemoteEventListener != null ? class$com$hp$mx$event$MxRemoteEventListener : (class$com$hp$mx$event$MxRemoteEventListener = loadClass("com.hp.mx.event.MxRemoteEventListener"))
            });
            removeSessionMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("removeSession", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
            renewLeaseMethod = (class$com$hp$mx$daemon$MxSessionManagerIfc != null ? class$com$hp$mx$daemon$MxSessionManagerIfc : (class$com$hp$mx$daemon$MxSessionManagerIfc = loadClass("com.hp.mx.daemon.MxSessionManagerIfc"))).getMethod("renewLease", new Class[] {
                class$com$hp$mx$daemon$MxTransaction != null ? class$com$hp$mx$daemon$MxTransaction : (class$com$hp$mx$daemon$MxTransaction = loadClass("com.hp.mx.daemon.MxTransaction"))
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // A signature missing from the interface aborts initialization; NoSuchMethodError is
            // an Error, so it propagates unwrapped, and later attempts to use the class get
            // NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
