/*
 * Client-side RMI stub for the handler proxy: its static block resolves the reflective runTool
 * Method once, and each runTool call hands that Method and its argument to the RemoteRef, then
 * maps exceptions back to the declared ones.
 */
package com.hp.mx.taskmanager;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

public final class MxRemoteWebLaunchHandlerProxy_Stub
    extends RemoteStub
    implements MxRemoteWebLaunchHandler, Remote
{
    private static final long serialVersionUID = 2;
    
    private static java.lang.reflect.Method $method_runTool_0;
    
    static java.lang.Class webLaunchHandlerClass;
    static java.lang.Class runnableWebLaunchToolClass;
    
    static {
        try {
            // The Class fields are filled lazily here, so a missing class surfaces as
            // NoClassDefFoundError from loadClass and a missing method as NoSuchMethodError,
            // either one failing class initialization.
            $method_runTool_0 = (webLaunchHandlerClass != null ? webLaunchHandlerClass : 
                             (webLaunchHandlerClass = 
                             loadClass("com.hp.mx.taskmanager.MxWebLaunchHandler"))).getMethod("runTool", new Class[] {
                                  (runnableWebLaunchToolClass != null ? 
                                  runnableWebLaunchToolClass : 
                                  (runnableWebLaunchToolClass = 
                                  loadClass("com.hp.mx.taskmanager.MxRunnableWebLaunchTool")))
                         });
        } catch (NoSuchMethodException e) {
            throw new NoSuchMethodError(
                "stub class initialization failed");
        }
    }

    /**
     * The RemoteRef supplied here carries every call; RemoteStub keeps it in the ref field that
     * runTool uses.
     */
    public MxRemoteWebLaunchHandlerProxy_Stub(RemoteRef ref) {
        super(ref);
    }
    
    static java.lang.Class loadClass(java.lang.String className) {
        try {
            return java.lang.Class.forName(className);
        } catch (java.lang.ClassNotFoundException e) {
            throw new java.lang.NoClassDefFoundError(
                e.getMessage());
        }
    }
    
    public void runTool(com.hp.mx.taskmanager.MxRunnableWebLaunchTool $param_MxRunnableWebLaunchTool_1)
        throws com.hp.mx.taskmanager.MxFailedWebLaunchException, java.rmi.RemoteException
    {
        try {
            // The long value is the operation identifier that RemoteRef.invoke takes for this
            // method, passed unchanged alongside $method_runTool_0.
            ref.invoke(this, $method_runTool_0, new java.lang.Object[] {$param_MxRunnableWebLaunchTool_1}, 5794656806202336583L);
            return;
        } catch (java.lang.RuntimeException e) {
            throw e;
        } catch (java.rmi.RemoteException e) {
            throw e;
        } catch (com.hp.mx.taskmanager.MxFailedWebLaunchException e) {
            throw e;
        } catch (java.lang.Exception e) {
            // Any other checked exception is not declared by runTool, so it is wrapped in
            // UnexpectedException, a RemoteException subtype, to fit the signature.
            throw new java.rmi.UnexpectedException("undeclared checked exception", e);
        }
    }
}
