package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxDebugException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxDaemonDebugIfc;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.dtf.MxDTFIfc;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
*  <code>MxDebugCLIExecutor</code> is an abstract class responsible for 
*  encapsulating the common functionality required for any debug command.  
*  This class is an abstract class only to be sub classed.
*
*  @see      MxCLICommandExecutorFactory
*
*  @see      MxCLIExecutor
*  @see        com.hp.mx.daemon.MxDaemonDebugIfc
*  @see        com.hp.mx.dtf.MxDTFIfc
*  @see        com.hp.mx.daemon.MxSessionManagerIfc
*/

public abstract class MxDebugCLIExecutor 
    extends MxCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME = "MxDebugCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // Defines for the target daemon
    //
    private static final String DAEMON_DTF = "DTF";
    /**
     * Daemon names are matched against -d exactly and case-sensitively.
     */
    private static final String DAEMON_DOMAIN = "DOMAIN";
    private static final String DAEMON_LOG = "LOG";

    // object variables
    //
    // DTF
    //
    protected MxDTFIfc myDTF;
    protected MxDaemonDebugIfc myDBGIfc;

    // Daemon name
    //
    protected String myDaemonName;
    protected String myTraceValue;
    protected String myTracerName;

    //===========================================================
    //= MXDEBUGCLIEXECUTOR
    //===========================================================

    /**
    *  Executes name of daemon specification.
    *  Gets the daemon name and determines if the command is to apply
    *  to the Session Manager, DTF or Log Manager.  Sets the appropriate
    *  underlying reference.  Does not deal with the actual executions
    *  as this is handled by the subclass.
    *
    *  @see plus methods called
    */
    public void execute(MxServiceFacade serviceFacade)
        throws MxException
    {
        // The base execute must run first because it sets myServiceFacade, which
        // setCorrectDebugIfc reads. On normal return myDBGIfc is set for the subclass to use.
        DEBUG.enter("execute(MxServiceFacade)");
        super.execute(serviceFacade);
        //
        // require the super's execute to be called
        // get common elements
        // look at the daemon name and set the correct interface creator

        try {
            setCorrectDebugIfc();
        } catch (RemoteException e) {
            // The remote cause is dropped; callers see only MxRemoteException.
            MxException rexception = new MxRemoteException();

            DEBUG.exception(rexception);
            DEBUG.exit("execute(MxServiceFacade)");
            throw rexception;
        }

        DEBUG.exit("execute(MxServiceFacade)");
    }

    /*
        Based on the Daemon string set the appropriate Debug Ifc
    */
    protected void setCorrectDebugIfc()
         throws RemoteException, MxException
    {
        // Chooses the debug interface from myDaemonName. Each failure throws MxDebugException with
        // its own code: 0 when there is no session manager, 1 when there is no DTF, 2 when there
        // is no log manager, 3 for an unrecognized name.
        DEBUG.enter("setCorrectDebugIfc()");

        // either the domain, DTF or Log
        // based on the string grab the appropriate object
        //
        try { 
           // compareTo needs a non-null name. When -d was never given it throws
           // NullPointerException, which is reported below as a missing "d" option.
           if ( 0 == myDaemonName.compareTo(DAEMON_DOMAIN) ) 
            {

                MxSessionManagerIfc sessionManager = myServiceFacade.getSessionManager();
                if (null == sessionManager)
                {                                           
                    MxDebugException e = new MxDebugException(MxDebugException.DOMAIN_MANAGER_INACTIVE);

                    DEBUG.exception(e);
                    DEBUG.exit("setCorrectDebugIfc()");
                    throw e;
                }

                myDBGIfc = sessionManager.getDebugIfc();
                DEBUG.log("myDBGIfc: " + myDBGIfc);
            } 
            else if ( 0 == myDaemonName.compareTo(DAEMON_DTF) )
            {
                MxDTFIfc dtf = myServiceFacade.getDTF();
                if (null == dtf)
                {            
                    MxDebugException e = new MxDebugException(MxDebugException.DTF_INACTIVE);

                    DEBUG.exception(e);
                    DEBUG.exit("setCorrectDebugIfc()");
                    throw e;
                }

                myDBGIfc = dtf.getDebugIfc();
                DEBUG.log("myDBGIfc: " + myDBGIfc);
            }
            else if ( 0 == myDaemonName.compareTo(DAEMON_LOG) )
            {

                MxLogManagerIfc logManager = myServiceFacade.getLogManager();
                if (null == logManager)
                {            
                    MxDebugException e = new MxDebugException(MxDebugException.LOG_MANAGER_INACTIVE);
    
                    DEBUG.exception(e);
                    DEBUG.exit("setCorrectDebugIfc()");
                    throw e;
                }
    
                myDBGIfc = logManager.getDebugIfc();
            } 
            else 
            {
                MxDebugException e = new MxDebugException(MxDebugException.DAEMON_UNKNOWN);
    
                DEBUG.exception(e);
                DEBUG.exit("setCorrectDebugIfc()");
                throw e;
            }
        } catch (NullPointerException npe) {        
            // Any NullPointerException raised inside the try lands here, not only the one from a
            // null daemon name.
            MxException e = new MxMissingOptionException("d");

            DEBUG.exception(e);
            DEBUG.exit("setCorrectDebugIfc()");
            throw e;
        }    

        DEBUG.exit("setCorrectDebugIfc()");
    }
}
