package com.hp.mx.cli;

import com.hp.mx.cli.parsers.MxCLIParser;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;

/**
 * Base for the command-line dispatchers. Subclasses supply dispatchCommand and share the usage
 * printer below.
 */
public abstract class
MxCommand
{
    private static final String TRACER_NAME =
        "MxCommand";
    private static final MxTracer DEBUG =
        new MxTracer( TRACER_NAME );

    protected static void
    initDispatcherDebug( String cmd )
    {
        MxManagerInitialization.initDebug( cmd );
    }

    /**
     * Requires a non-null parser whose usage has at least one line. It writes each line in order
     * and leaves flushing to the caller.
     */
    protected void
    printUsageMessage( MxCLIParser parser, PrintWriter writer )
    {
        DEBUG.enter( "printUsageMessage()" );

        MxAssert.assertTrue( null != parser );

        String[] usage = parser.getUsage();

        MxAssert.assertTrue( null != usage );

        int lineCount = usage.length;

        MxAssert.assertTrue( 0 != lineCount );

        for ( int i = 0; i < lineCount; i++ )
        {
            writer.println( usage[i] );
        }

        DEBUG.exit( "printUsageMessage()" );
    }

    /**
     * <p>
     * Dispatches the command line and returns its exit code.
     * </p>
     *
     * @param args  The command line arguments passed in from the user.
     *
     * @return  The exit code for the command.
     */
    public abstract int
    dispatchCommand( String[] args );
}
