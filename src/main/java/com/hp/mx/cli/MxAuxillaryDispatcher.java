/*
 * Runs one command line through a parser chosen by its first argument, executes the resulting
 * command against an MxAuxServiceFacade, and turns the outcome into a process exit code. main
 * passes the arguments to the shared instance and exits with the returned code. An MxException
 * prints its message to the facade's error writer, plus the parser's usage text when the exit code
 * is 1. Any other Throwable is wrapped in MxUnexpectedException and printed to System.err. The
 * facade is shut down whenever it was created.
 */
package com.hp.mx.cli;

import com.hp.mx.cli.exceptions.MxInvalidCommandDispatchException;
import com.hp.mx.cli.parsers.MxCLIParser;
import com.hp.mx.cli.parsers.MxCLIParserFactory;
import com.hp.mx.cli.utilities.MxAuxServiceFacade;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxUnexpectedException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;

final class
MxAuxillaryDispatcher
    extends MxCommand
{
    private static final String TRACER_NAME = "MxAuxillaryDispatcher";
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    private
    MxAuxillaryDispatcher()
    {}

    /**
     * Eagerly built sole instance; the private constructor prevents others, and getInstance
     * returns this one.
     */
    static private final MxCommand ourDispatcher =
        new MxAuxillaryDispatcher();

    public int
    dispatchCommand( String[] args )
    {
        int result = 0;
        MxServiceFacade serviceFacade = null;
        MxCLIParser cliParser = null;

        if ( args.length > 0 )
        {
            // Debug initialization takes the command name from args[0] and happens before the
            // first trace call below.
            initDispatcherDebug( args[ 0 ] );
        }

        DEBUG.enter( "dispatchCommand()" );

        for ( int i = 0; i < args.length; i++ )
        {
           DEBUG.log( "    args[" + i + "]-> " + args[i] );
        }

        try
        {
            // An empty command line fails before any facade exists, so the handler below falls
            // back to a System.err writer and the finally block has nothing to shut down.
            if ( args.length < 1 )
            {
                MxInvalidCommandDispatchException e =
                    new MxInvalidCommandDispatchException();
                DEBUG.exception( e );
                DEBUG.exit( "dispatchCommand()" );
                throw e;
            }

            //==============================================================
            // Create the service facade and the parser for this command.
            //==============================================================
            serviceFacade = new MxAuxServiceFacade();
            cliParser = MxCLIParserFactory.getParser( args[0] );

            //==============================================================
            // Use the parser to generate a command object and execute it.
            //==============================================================
            cliParser.parse( args )
                .execute( serviceFacade );
        }
        catch ( MxException e )
        {
            String msg = e.getMessage();
            DEBUG.exception( e );

            // Write out an error message.
            PrintWriter writer = null;

            try
            {
                // serviceFacade is still null when the failure came before its creation; the
                // resulting NullPointerException switches output to a new writer on System.err.
                writer = serviceFacade.getErrPrintWriter();
            }
            catch ( NullPointerException e2 )
            {
                writer = new PrintWriter( System.err );
            }

            writer.println( msg );

            // Exit code 1 also gets a usage message.
            try
            {
            // Any NullPointerException while printing usage is ignored, so the exit code is still
            // recorded and the writer still flushed.
            if ( 1 == e.getExitCode() )
            {
                printUsageMessage( cliParser, writer );
            }
            }
            catch ( NullPointerException e2 )
            {}

            result = e.getExitCode();

            // Flush the buffers so that all output shows up.
            writer.flush();
        }
        catch ( Throwable t )
        {
            DEBUG.log( "Caught an unexpected exception." );
            DEBUG.log( t.getClass().getName() + ": " +
                    t.getLocalizedMessage() );

            // Wrap it in our own exception.
            MxUnexpectedException e = new MxUnexpectedException( t );

            // Write it out to STDERR.
            System.err.println( e.getLocalizedMessage() );

            // Set the result.
            result = e.getExitCode();
        }
        finally
        {
            // Null when the command line was empty or the facade's constructor threw.
            if ( null != serviceFacade )
            {
                serviceFacade.shutdown();
            }
        }

        DEBUG.exit( "dispatchCommand()" );

        return result;
    }

    public static MxCommand
    getInstance()
    {
        return ourDispatcher;
    }

    public static void
    main( String[] args )
    {
        System.exit( MxAuxillaryDispatcher.getInstance().dispatchCommand( args ) );
    }
}
