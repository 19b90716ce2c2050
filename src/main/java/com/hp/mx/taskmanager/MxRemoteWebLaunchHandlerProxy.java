/*
 * Exposes a local MxWebLaunchHandler over RMI: constructing the proxy exports it through
 * UnicastRemoteObject, and each remote runTool call is forwarded to the wrapped handler, so the
 * handler must be supplied at construction before any call arrives.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class MxRemoteWebLaunchHandlerProxy extends UnicastRemoteObject
                          implements MxRemoteWebLaunchHandler {

    private static final String TRACER_NAME = "MxRemoteWebLaunchHandlerProxy";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    MxWebLaunchHandler myWebLaunchHandler = null;

    /**
     * Private so a proxy cannot exist without a handler to forward to.
     */
    private MxRemoteWebLaunchHandlerProxy() throws RemoteException
    {
        // else not allowed to be created.
    }

    public MxRemoteWebLaunchHandlerProxy(MxWebLaunchHandler theHandler)
        throws RemoteException
    {
        DEBUG.enter("MxRemoteWebLaunchHandlerProxy(MxWebLaunchHandler)");

        myWebLaunchHandler = theHandler;

        DEBUG.exit("MxRemoteWebLaunchHandlerProxy(MxWebLaunchHandler)");

    } // MxRemoteWebLaunchHandlerProxy(MxWebLaunchHandler)

    public void runTool(MxRunnableWebLaunchTool runnableTool)
                                    throws MxFailedWebLaunchException,
                                           RemoteException
    {
        DEBUG.enter("runTool(MxRunnableWebLaunchTool)");

        // Exceptions from the handler, including MxFailedWebLaunchException, propagate to the
        // remote caller and skip the exit trace.
        myWebLaunchHandler.runTool(runnableTool);

        DEBUG.exit("runTool(MxRunnableWebLaunchTool)");

    } // runTool (MxRunnableWebLaunchTool)

} // class MxRemoteWebLaunchHandlerProxy
