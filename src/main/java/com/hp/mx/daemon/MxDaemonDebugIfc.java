/*
 * Remote interface for switching the daemon's tracers on and off by name, listing their names,
 * resetting trace indentation and turning all tracing on or off.
 */
package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxInvalidTracerNameException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface MxDaemonDebugIfc extends Remote
{
    /**
     * val true enables the named tracer, false disables it.
     */
    public void enableTracer (String tracerName, boolean val)
        throws RemoteException, MxInvalidTracerNameException;

    public boolean isTracerOn (String tracerName)
        throws RemoteException, MxInvalidTracerNameException;


    public String[] listTracers()
        throws RemoteException;

    public void resetIndent()
        throws RemoteException;

    public void traceOff()
        throws RemoteException;

    public void traceOn()
        throws RemoteException;

}
