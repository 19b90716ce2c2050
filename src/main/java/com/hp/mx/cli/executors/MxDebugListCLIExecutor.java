package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionValueException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxInvalidTracerNameException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
*  <code>MxDebugListCLIExecutor</code> is responsible for
* encapsulating the functionality required for the particular debug command
*  of  listing the debug tracers.
*
*  @see      MxCLICommandExecutorFactory
*
*  @see      MxDebugCLIExecutor
*
*  @see        com.hp.mx.cli.utilities.MxServiceFacade
*  @see        com.hp.mx.exceptions.MxInvalidTracerNameException
*  @see        com.hp.mx.cli.exceptions.MxRemoteException
*  @see        com.hp.mx.cli.exceptions.MxInvalidOptionException
*  @see        com.hp.mx.cli.exceptions.MxMissingOptionValueException
*/

public class MxDebugListCLIExecutor
    extends MxDebugCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME = "MxDebugListCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


    //===========================================================
    //= MXDEBUGLISTCLIEXECUTOR
    //===========================================================

    /**
    *  Executes list of tracers command.
    *
    *  @see plus methods called
    */
    public void execute(MxServiceFacade serviceFacade)
        throws MxException

    {
        // The base execute must run first because it resolves myDBGIfc from -d.
        DEBUG.enter("execute(MxServiceFacade)");
        super.execute(serviceFacade);
        //
        //  command is  list tracers &
        //  Get the string array
        //  print to the screen each tracer name and on/off status
        //

        PrintWriter out = serviceFacade.getOutPrintWriter();


        try {
            //
            // get the string array of tracers
            //
            String []tracerList = myDBGIfc.listTracers();

            DEBUG.log("tracerList" + tracerList);
            DEBUG.log("tracerList.length" + tracerList.length);

            // A blank line separates the listing from earlier output.
            out.println("");
            for ( int i=0; i < tracerList.length; i++  ) {
                String printString;
                //
                // print out the tracer name and the on or off status
                //
                if (true == myDBGIfc.isTracerOn(tracerList[i]) ) {
                    // "On " keeps a trailing space so it is as wide as "Off" and the names line
                    // up.
                    printString = "On ";
                 } else {
                    printString = "Off";
                 }

                // created the message object which prints the tracer state first
                Object printLine[] = {tracerList[i], printString};
                // The placeholders put the status before the name, for example "Off Foo" or "On
                // Foo".
                java.text.MessageFormat formatter =
                        new java.text.MessageFormat("{1} {0}");

                out.println(formatter.format(printLine));
            }
        }

        catch (RemoteException e) {
            // The remote cause is dropped; callers see only MxRemoteException.
            MxException rexception = new MxRemoteException();

            DEBUG.exit("execute(MxServiceFacade)");
            throw rexception;
        }

        // should never be expected as this is getting all tracers
        catch (MxInvalidTracerNameException itne) {
            // The names come from listTracers itself, so an unknown-name error is not expected. If
            // one occurs it trips the assertion instead of being passed on.
            DEBUG.exception(itne);
            MxAssert.assertTrue(false);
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

        // Only the presence of -d is checked here. Whether it names a known daemon is decided in
        // setCorrectDebugIfc.
        if(null == myDaemonName)
        {
            MxMissingOptionValueException e = new
                    MxMissingOptionValueException("d");

            DEBUG.exception(e);
            DEBUG.exit("validate()");
            throw e;
        }

        DEBUG.exit("validate()");
    }


    /**
    *  Called by the parsing of the command line.
    *  Sets the appropriate option value- daemon.
    *
    *  @see    MxCLIExecutor
    */
    public void assignArgumentValue(int c,
                                    String theOptionArgument)
        throws MxInvalidOptionException
    {
        DEBUG.enter("assignArgumentValue(int,String)");

        // Only -d is accepted; any other letter raises MxInvalidOptionException.
        switch(c)
        {
            // daemon
            case 'd':
                myDaemonName = theOptionArgument;
                DEBUG.exit("assignArgumentValue(int,String)");
                break;

            default:
                MxInvalidOptionException e =
                        new MxInvalidOptionException((char)c);

                DEBUG.exception(e);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw e;
        }
    }
}
