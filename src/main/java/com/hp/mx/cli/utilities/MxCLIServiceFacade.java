package com.hp.mx.cli.utilities;

import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class facades the service interface layer for commands at the
 * operational layer. This is a very thin layer.
 */
public class MxCLIServiceFacade extends MxServiceFacade
{
    //
    // Constants
    //

    /** Tracer ID String */
    private static final String TRACER_NAME = "MxCLIServiceFacade";
    
    /** Tracer object */
    private static final MxTracer DEBUG = new MxTracer ( TRACER_NAME );
    
    //
    // Constructor
    //

    /**
     * Constructs the <code>MxCLIServiceFacade</code> object.
     *
     * @exception MxException if this class encounters problems
     * while connecting to the daemon.
     */
    public MxCLIServiceFacade()
        throws MxException
    {
        // Any MxException from these calls propagates out of the constructor, so no facade exists
        // without a daemon connection.
        DEBUG.enter( "MxCLIServiceFacade()" );

        // Fetch daemon interface and current user
        fetchSessionManagerInterface();
        fetchCurrentUser();

        DEBUG.exit( "MxCLIServiceFacade()" );
    }

    /**
     * Constructs the <code>MxCLIServiceFacade</code> object using a pre-existing 
     * session manager object.
     *
     * @param sessionMgr the session manager object.
     *
     * @exception MxException if this class encounters  
     * problems while connecting to the daemon.
     */
    protected MxCLIServiceFacade( MxSessionManagerIfc sessionMgr ) 
        throws MxException
    {
        // Uses the caller's session manager instead of fetching one; the current user is still
        // fetched, as in the public constructor.
        setSessionManager(sessionMgr);
        fetchCurrentUser();
    }
}
