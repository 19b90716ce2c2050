package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionValueException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
*  <code>MxDebugSetDaemonTracerCLIExecutor</code> is responsible for
*  encapsulating the functionality required for the particular debug command
*  of turning on and off tracing from the command line.
*
*  @see      MxCLICommandExecutorFactory
*
*  @see      MxDebugCLIExecutor
*
*  @see        com.hp.mx.cli.utilities.MxServiceFacade
*  @see        com.hp.mx.daemon.MxDaemonDebugIfc
*  @see        com.hp.mx.cli.exceptions.MxRemoteException
*  @see        com.hp.mx.cli.exceptions.MxInvalidOptionException
*  @see        com.hp.mx.cli.exceptions.MxMissingOptionValueException
*/

public class MxDebugSetDaemonTracerCLIExecutor 
    extends MxDebugCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME =
                                "MxDebugSetDaemonTracerCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    //===========================================================
    //= MXCLIDEBUGSETDAEMONTRACEREXECUTOR
    //===========================================================

    /**
     *  Executes all of enable trace command.
     *
     *  @see plus methods called
     */
	public void execute(MxServiceFacade serviceFacade)
        throws MxException

    {
		DEBUG.enter("execute(MxServiceFacade)");
		// The base execute must run first because it resolves myDBGIfc from -d.
		super.execute(serviceFacade);
        //
		// call the appropriate turn on or turn off method for the
        // daemon
        //
        PrintWriter out = serviceFacade.getOutPrintWriter();

		try
        {
            // Matching is exact and case-sensitive: only "on" calls traceOn, and only "off" calls
            // traceOff.
            if(0 == myTraceValue.compareTo("on"))
            {
               myDBGIfc.traceOn();
            }
            if(0 == myTraceValue.compareTo("off"))
            {
               myDBGIfc.traceOff();
            }

            // The confirmation echoes the -t value as given and is printed once the remote calls
            // return.
            out.println("Trace for " + myDaemonName + " turned "
                        + myTraceValue);
		}
        catch (RemoteException e)
        {
           // The remote cause is dropped; callers see only MxRemoteException.
           MxException rexception = new MxRemoteException();

           DEBUG.exit("execute(MxServiceFacade)");
            throw rexception;
        }
		DEBUG.exit("execute(MxServiceFacade)");
	}

	/**
     *  Validates for command line arguments.
     *
     *  @see MxCLIExecutor
     */
    public void validate()
		throws MxMissingOptionValueException
    {
		DEBUG.enter("validate()");

        // Both -d and -t are required. -d is checked first, so when both are missing "d" is
        // reported.
        if(null == myDaemonName)
        {
            MxMissingOptionValueException e =
                new MxMissingOptionValueException("d");

            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }
        if(null == myTraceValue
           || !(myTraceValue.equals("on") || myTraceValue.equals("off")))
        {
            MxMissingOptionValueException e =
                new MxMissingOptionValueException("t");

            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }

        DEBUG.exit("validate()");
    }

    /**
     *  Called by the parsing of the command line.
     *  Sets the appropriate option value- daemon or trace value.
     *
     *  @see    MxCLIExecutor
     */
    public void assignArgumentValue(int c,
                                    String theOptionArgument)
		throws MxInvalidOptionException
    {
        DEBUG.enter("assignArgumentValue(int,String)");

        // A repeated option overwrites its earlier value, so the last occurrence wins.
        switch(c)
        {
            // daemon
            case 'd':
                myDaemonName = theOptionArgument;
                break;

            // trace value
            case 't':
                myTraceValue = theOptionArgument;
                break;

            default:

                MxInvalidOptionException e =
                    new MxInvalidOptionException((char)c);
                DEBUG.exception(e);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw e;
        }
        DEBUG.exit("assignArgumentValue(int,String)");
    }
}
