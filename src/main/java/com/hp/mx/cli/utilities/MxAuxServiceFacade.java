package com.hp.mx.cli.utilities;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class facades the service interface layer for the commands whose executors need no
 * session with the domain manager (mxagentconfig, mxinitconfig, mxpassword, mxnodesecurity,
 * mxlog). It only provides the output and error writers; it makes no daemon connection,
 * so there is no session, current user or DTF.
 */
public class MxAuxServiceFacade extends MxServiceFacade
{
    //
    // Constants
    //

    /** Tracer ID String */
    private static final String TRACER_NAME = "MxAuxServiceFacade";

    /** Tracer object */
    private static final MxTracer DEBUG = new MxTracer ( TRACER_NAME );

    //
    // Constructor
    //

    /**
     * Constructs the <code>MxAuxServiceFacade</code> object without connecting to any daemon.
     */
    public MxAuxServiceFacade()
    {
        DEBUG.enter( "MxAuxServiceFacade()" );
        DEBUG.exit( "MxAuxServiceFacade()" );
    }

    /**
     * Flushes the output and error writers and clears the facade. Unlike the base class it
     * removes no session, since this facade never opens one.
     */
    public void shutdown()
    {
        DEBUG.enter( "shutdown()" );

        myOutPrintWriter.flush();
        myErrPrintWriter.flush();

        myLogManager = null;
        myOutPrintWriter = null;
        myErrPrintWriter = null;

        DEBUG.exit( "shutdown()" );
    }
}
