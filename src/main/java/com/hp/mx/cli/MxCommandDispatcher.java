package com.hp.mx.cli;

import com.hp.mx.cli.exceptions.MxInvalidCommandDispatchException;
import com.hp.mx.cli.parsers.MxCLIParser;
import com.hp.mx.cli.parsers.MxCLIParserFactory;
import com.hp.mx.cli.utilities.MxCLIServiceFacade;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxUnexpectedException;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;

/**
 * Command-line entry point that runs each command against an MxCLIServiceFacade and returns its
 * exit code.
 */
final class MxCommandDispatcher
    extends MxCommand
{
    private static final String TRACER_NAME = "MxCommandDispatcher";
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    //==========================================================================
    // A privatized constructor ensures this is a singleton class.
    //==========================================================================
    private
    MxCommandDispatcher()
    {}

    /**
     * The single instance, built when the class is loaded. The private constructor keeps it the
     * only one.
     */
    static private final MxCommand ourDispatcher =
        new MxCommandDispatcher();

    /**
     * Hides the static method of the same name in MxCommand, with the same body. Calls made inside
     * this class bind to this one.
     */
    static protected void
    initDispatcherDebug( String cmd )
    {
        MxManagerInitialization.initDebug( cmd );
    }

    /**
     * <p>
     * Returns the singular instance of the class.
     * </p>
     *
     * @return  The singular instance of the class.
     */
    public static MxCommand
    getInstance()
    {
        return ourDispatcher;
    }

    /**
     * <p>
     * Dispatches the command by creating the appropriate parser,
     * parsing the command line and executing the result.
     * </p>
     *
     * <p>
     * Unexpected exceptions are wrapped in an MxUnexpectedException,
     * written to standard error, and its exit code is returned.
     * </p>
     *
     * @param cmdLine  The command line arguments passed in from the user.
     *
     * @return  The exit code for the command.
     *
     * @see com.hp.mx.exceptions.MxException
     */
    public int
    dispatchCommand( String[] cmdLine )
    {
        int result = 0;
        MxServiceFacade serviceFacade = null;
        MxCLIParser cliParser = null;

        if ( cmdLine.length > 0 )
        {
            // Debug setup is keyed by the command name and runs before the first trace call. With
            // an empty command line it is skipped.
            initDispatcherDebug( cmdLine[ 0 ] );
        }

        DEBUG.enter( "dispatchCommand()" );

        for ( int i = 0; i < cmdLine.length; i++ )
        {
           DEBUG.log( "    args[" + i + "]-> " + cmdLine[i] );
        }

        try
        {
            // The empty case is thrown inside the try, so the catches below report it and set the
            // exit code, and the finally still runs.
            if ( cmdLine.length < 1 )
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
            serviceFacade = new MxCLIServiceFacade();
            cliParser = MxCLIParserFactory.getParser( cmdLine[0] );

            //==============================================================
            // Use the parser to generate a command object and execute it.
            //==============================================================
            cliParser.parse( cmdLine )
                .execute( serviceFacade );
        }
        catch ( MxException e )
        {
            String msg = e.getLocalizedMessage();
            DEBUG.exception( e );

            // Write out an error message.
            PrintWriter writer = null;

            try
            {
                // The facade is still null when the failure came before it was built, as with an
                // empty command line. The call then throws, and output falls back to standard
                // error.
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
            // With no parser, the usage step can fail with a NullPointerException. It is ignored
            // so the message and exit code still go out.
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
            // Shutdown runs on every exit path once the facade exists, and is skipped if it was
            // never built.
            if ( null != serviceFacade )
            {
                serviceFacade.shutdown();
            }
        }

        DEBUG.exit( "dispatchCommand()" );

        return result;
    }

    public static void
    main( String[] args )
    {
        // The process exit status is the value returned by dispatchCommand.
        System.exit( MxCommandDispatcher.getInstance().dispatchCommand( args ) );
    }
}
