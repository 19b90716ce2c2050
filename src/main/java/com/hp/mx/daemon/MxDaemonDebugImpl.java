package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxInvalidTracerNameException;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * RMI server side of MxDaemonDebugIfc. Tracer changes made here affect the tracers inside the
 * daemon's JVM.
 */
public class MxDaemonDebugImpl extends UnicastRemoteObject 
    implements MxDaemonDebugIfc
{

    static public final String TRACER_NAME = "MxDaemonDebugImpl";
    private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

    /**
     * The UnicastRemoteObject constructor exports this object and throws RemoteException if export
     * fails.
     */
    public MxDaemonDebugImpl() throws RemoteException
    {
    }

    /**
     * Turns the specified tracer on or off.
     *
     * @param tracerName the name of the tracer, as listed by
     * {@link #listTracers}
     *
     * @param val true to turn the tracer on, false to turn it off
     *
     * @exception MxInvalidTracerNameException the specified tracer name does
     * not exist
     *
     */
    public void enableTracer (String tracerName, boolean val)
            throws RemoteException, MxInvalidTracerNameException
    {
        DEBUG.enter ("enableTracer");
        DEBUG.log ("tracerName: '" + tracerName + "'  val: '" + val + "'");

        // Null means no tracer is registered under that exact name, and that is reported to the
        // caller as MxInvalidTracerNameException.
        MxTracer tracer = MxTraceBase.findTracer (tracerName);

        if (tracer == null)
        {
            MxInvalidTracerNameException mitne = 
                new MxInvalidTracerNameException (
                    "Yucky tracer name: " + tracerName);

            DEBUG.exception (mitne);
            DEBUG.exit ("enableTracer");

            throw mitne;
        }
        else
        {
            if (val)
            {
                // On always sets level 1 and off sets level 0, so any other level set elsewhere is
                // overwritten.
                tracer.setLevel (1);
            }
            else
            {
                tracer.setLevel (0);
            }
        }
        DEBUG.exit ("enableTracer");
    }

    /**
     * Returns whether or not the tracer is on.
     *
     * @param tracerName the name of the tracer, as listed by
     * {@link #listTracers}
     *
     * @return true if the tracer is on, false if the tracer is off
     *
     * @exception MxInvalidTracerNameException the specified tracer name does
     * not exist
     */

    public boolean isTracerOn (String tracerName)
            throws RemoteException, MxInvalidTracerNameException
    {
        DEBUG.enter ("isTracerOn");

        boolean state = false;

        MxTracer tracer = MxTraceBase.findTracer (tracerName);

        // Any level other than 0 is reported as on, not just level 1.
        if (tracer == null)
        {
            DEBUG.exit ("isTracerOn");

            throw new MxInvalidTracerNameException(
                "Yucky tracer name: " + tracerName); 
        } else 
        if (0 == tracer.getLevel())
        {
            state = false;
        }
        else
        {
            state = true;
        }

        DEBUG.exit ("isTracerOn");

        return (state);
    }

    /**
     * Returns a list of tracer names that can be turned on and off.
     * @return the list of tracer names
     */
    public String[] listTracers()
            throws RemoteException
    {
        DEBUG.enter ("listTracers");

        String[] a = MxTraceBase.getTracerNames();

        DEBUG.exit ("listTracers");

        return (a);
    }

    public void resetIndent()
        throws RemoteException
    {
        DEBUG.enter ("resetIndent");
        // These static calls act on shared trace state in MxTraceBase, not on one named tracer.
        MxTraceBase.resetIndent();
        DEBUG.exit ("resetIndent");
    }

    public void traceOff()
        throws RemoteException
    {
        DEBUG.enter ("traceOff");
        // Turns tracing off globally. Individual tracer levels are left untouched.
        MxTraceBase.turnOff();
        DEBUG.exit ("traceOff");
    }

    public void traceOn()
        throws RemoteException
    {
        DEBUG.enter ("traceOn");
        // Turns tracing on globally. Individual tracer levels are left untouched.
        MxTraceBase.turnOn();
        DEBUG.exit ("traceOn");
    }

}
