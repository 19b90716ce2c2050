/*
 * Client-side RMI stub exposing only listener registration on a remote MxEventNotifier:
 * addListener and removeListener forward an MxEventListener through the RemoteRef given at
 * construction, using Method objects resolved from MxEventNotifier when the class is initialized.
 */
package com.hp.mx.daemon;

import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxEventNotifier;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxSessionManager_Stub
    extends RemoteStub
    implements MxEventNotifier
{

    public MxSessionManager_Stub(RemoteRef ref)
    {
        super(ref);
    }

    public void addListener(MxEventListener mxeventlistener)
        throws RemoteException
    {
        try
        {
            // The long is the method hash for addListener(MxEventListener); it is separate from
            // the hash used for the MxRemoteEventListener version in the session manager stub.
            ref.invoke(this, addListenerMethod, new Object[] {
                mxeventlistener
            }, -2956063152065644321L);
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
            // Any undeclared checked exception is wrapped; runtime and remote exceptions above
            // pass through.
            throw new UnexpectedException("undeclared checked exception", exception);
        }
    }

    /**
     * Turns a missing class into NoClassDefFoundError so the static block can fail without a
     * checked exception.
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

    public void removeListener(MxEventListener mxeventlistener)
        throws RemoteException
    {
        try
        {
            // Forwards the same listener argument as addListener, under its own Method and hash.
            ref.invoke(this, removeListenerMethod, new Object[] {
                mxeventlistener
            }, -3498187860438887304L);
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

    private static final long serialVersionUID = 2L;
    private static Method addListenerMethod;
    private static Method removeListenerMethod;
    /**
     * Cached classes, each loaded once and reused for both lookups.
     */
    static Class class$com$hp$mx$event$MxEventNotifier;
    static Class class$com$hp$mx$event$MxEventListener;

    static 
    {
        try
        {
            addListenerMethod = (class$com$hp$mx$event$MxEventNotifier != null ? class$com$hp$mx$event$MxEventNotifier : (class$com$hp$mx$event$MxEventNotifier = loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("addListener", new Class[] {
                class$com$hp$mx$event$MxEventListener != null ? class$com$hp$mx$event$MxEventListener : (class$com$hp$mx$event$MxEventListener = loadClass("com.hp.mx.event.MxEventListener"))
            });
            removeListenerMethod = (class$com$hp$mx$event$MxEventNotifier != null ? class$com$hp$mx$event$MxEventNotifier : (class$com$hp$mx$event$MxEventNotifier = loadClass("com.hp.mx.event.MxEventNotifier"))).getMethod("removeListener", new Class[] {
                class$com$hp$mx$event$MxEventListener != null ? class$com$hp$mx$event$MxEventListener : (class$com$hp$mx$event$MxEventListener = loadClass("com.hp.mx.event.MxEventListener"))
            });
        }
        catch(NoSuchMethodException nosuchmethodexception)
        {
            // A missing method aborts class initialization, so this stub cannot be used at all.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }
}
