package com.hp.mx.dtf;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxDaemonDebugIfc;
import com.hp.mx.daemon.MxDaemonDebugImpl;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.taskmanager.MxDTFTaskIfc;
import com.hp.mx.taskmanager.MxRunnableCommandTool;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxUndefinedKeyException;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxSyslogIfc;

import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

/**
 * Implementation of the MxDTFIfc. Implements a Singleton.
 */
public class MxDTFImpl extends UnicastRemoteObject implements MxDTFIfc,
                                                              MxSyslogIfc {
    private MxDaemonDebugImpl   myManagerDebugImpl;
    private final Object        myAcquireDebugLock = new Object();
    static final long           serialVersionUID   = 1978183084925846640L;

    /** Name of the DTF daemon used in syslog messages. */
    public static final String DAEMON_NAME = "mxdtf";

    /** file name of the debug logs */
    private static final String DTF_DEBUG_FILENAME      = "DTFServer";

    private static final String TRACER_NAME             = "MxDTFImpl";
    private static       String ourDebugPath;
    static               MxTracer   DEBUG;

    private MxDTF               myDTF;

    /** my singleton instance */
    private static MxDTFImpl    ourDTFImpl;

    /** my MxServerProperty instance */
    private static MxServerProperty ourMxProps;

    /** my CMS hostname */
    private static String ourCMSHostname;

    /** the exit code for DTF failure */
    private static final int EXIT_CODE_FAILED   = 1;

    /**
     * Private constructor.  Obtains the MxDTF instance.
     */
    private MxDTFImpl() throws RemoteException {
        DEBUG.enter("MxDTFImpl()");
        myDTF = MxDTF.getInstance( );
        DEBUG.exit("MxDTFImpl()");
    }

    /** Start the DTF. */
    public static void main(String args[]) {
        initializeDebugging();

        DEBUG.enter("main(String[])");
        
        // load the native file utilities
        System.loadLibrary("MxFileUtil");

        try {
            MxAuthenticate.setKeys();
        }
        catch (MxUndefinedKeyException mukEx) {
            MxOS.syslog(LOG_WARNING,
                        DAEMON_NAME + "(warning): Unable to retrieve the "
                        + "public and private keys required to do "
                        + "authentication with agents.  No authentication "
                        + "being performed!");
            DEBUG.log("Got a MxUndefinedKeyException from calling "
                      + "setKeys().  No authentication being performed!");
            DEBUG.exception(mukEx);
        }

        try {
            ourMxProps     = new MxServerProperty( );
            ourCMSHostname = MxGetHostName.getHostname( );

            // obtain the registry port from the MX_PORT property
            String port = ourMxProps.getProperty("MX_PORT");

            /*
             * Security manager.
             * We use the RMISecurityManager.
             */
            System.setSecurityManager(new RMISecurityManager());

            // create our singleton instance
            ourDTFImpl = new MxDTFImpl( );

            // construct this instance's URL
            final String url = MxManagerInitialization.
                                   constructServerURL(ourCMSHostname,
                                                      port,
                                                      "MX_DTFServer"
                                                     );

            DEBUG.log("Binding DTF to : " + url);

            // bind this instance
            Registry registry = LocateRegistry.getRegistry(
                                    ourCMSHostname, 
                                    Integer.parseInt(port)
                                );
            registry.rebind("MX_DTFServer", ourDTFImpl);

            DEBUG.log("Bound DTF to: " + url);

            MxManagerInitialization.startRMIWatcher(url, ourDTFImpl);

            //
            // create and bind the Mx Agent Liaison
            //
            MxAgentLiaisonImpl mxal = new MxAgentLiaisonImpl();
            String mxalUrl = MxManagerInitialization.
                               constructServerURL(ourCMSHostname,
                                                  port,
                                                  "MX_AgentLiaison"
                                                 );

            DEBUG.log("Binding Agent Liaison to : " + mxalUrl);
            // bind this instance
            registry = LocateRegistry.getRegistry(
                           ourCMSHostname, 
                           Integer.parseInt(port)
                       );

            registry.rebind("MX_AgentLiaison", mxal);

            DEBUG.log("Bound Agent Liaison to: " + mxalUrl);
            MxManagerInitialization.startRMIWatcher(mxalUrl, mxal);
        } catch (MxUndefinedPropertyException upEx) {
            MxOS.syslog(LOG_ERR,
                        DAEMON_NAME + "(error): "
                        + "Received an MxUndefinedPropertyException reading "
                        + "MX_PORT from the "
                        + "mx.properties file."
                       );
            DEBUG.log("Received an MxUndefinedPropertyException reading "
                      + "MX_PORT from the "
                      + "mx.properties file."
                     );
            DEBUG.exception(upEx);
            DEBUG.exit("main(String[])");
            System.exit(EXIT_CODE_FAILED);
        } catch (RemoteException reEx) {
            MxOS.syslog(LOG_ERR,
                        DAEMON_NAME + "(error): "
                        + "Received a remote exception while binding "
                        + "to the RMI registry."
                       );
            DEBUG.log("Got a RemoteException in binding to RMIregistry.");
            DEBUG.exception(reEx);
            DEBUG.exit("main(String[])");
            System.exit(EXIT_CODE_FAILED);
        }
        DEBUG.exit("main(String[])");
    }

    /**
     * Returns our CMS hostname property.
     *
     * @return our CMS hostname property
     */
    public static String getCMSHostname( ) {
        return ourCMSHostname;
    }

    /**
     * Run the Tool specified.
     *
     * @param a_crt the command tools
     * @param a_taskIfc the task interface for the tool
     * @param a_fileCheckSum the file check sum
     * @param a_sig the signature of the supplied tool
     *
     * @exception RemoteException if some problem occurs with RMI
     */
    public void runATool(MxRunnableCommandTool a_crt, 
                         MxDTFTaskIfc a_taskIfc, 
                         long a_fileCheckSum, 
                         byte[] a_sig) 
        throws RemoteException, MxFailedAuthenticationException
    {
        myDTF.runATool(a_crt, a_taskIfc, a_fileCheckSum, a_sig);
    }

    /**
     *
     * Checks permisions for this class.
     *
     * @return true if you have permission to use this class
     *
     * @exception java.rmi.RemoteException If some problem occurs with RMI
     *
     */
    public boolean hasPermission() throws RemoteException {
        return myDTF.hasPermission();
    }

   /**
    * Cancel the task specified by the given id.
    *
    * @param a_taskID id of the specified task
    * @param a_fileCheckSum the file check sum
    * @param a_sig the signature to check against
    *
    * @exception MxInvalidTaskIDException if taskID is null or bad.
    * @exception MxFailedAuthenticationException if authentication failed
    * @exception RemoteException - if some problem occurs with RMI
    */
    public void cancelTask(String a_taskID, long a_fileCheckSum, byte[] a_sig)
        throws MxInvalidTaskIDException,
               MxFailedAuthenticationException,
               RemoteException
    {
        myDTF.cancelTask(a_taskID, a_fileCheckSum, a_sig);
    }

    /**
     * Implementation of the killTask method.
     *
     * Kill the task specified by the given id.
     *
     * @param a_taskId id of the specified task
     * @param a_fileCheckSum the file check sum
     * @param a_sig the signature to check against
     *
     * @exception MxInvalidTaskIDException if taskID is null or bad.
     * @exception com.hp.mx.exceptions.MxFailedAuthenticationException 
     *                  as specified by MxDTFIfc
     * @exception RemoteException if some problem occurs with RMI
     */
    public void killTask(String a_taskId, long a_fileCheckSum, byte[] a_sig) 
        throws MxInvalidTaskIDException,
               MxFailedAuthenticationException,
               RemoteException
    {
        myDTF.killTask(a_taskId, a_fileCheckSum, a_sig);
    }

    ////////////////////////////////////////////////////
    // Methods required for RemoteDaemonDebug interface
    ////////////////////////////////////////////////////
    /**
     * Returns the remote interface to our MxDaemonDebugImpl.
     *
     * @return the remote interface to our MxDaemonDebugImpl
     *
     * @exception java.rmi.RemoteException  As specified by the interface.
     * @see com.hp.mx.daemon.MxDaemonDebugIfc
     */
    public MxDaemonDebugIfc getDebugIfc( ) throws RemoteException {
        synchronized(myAcquireDebugLock) {
            if (null == myManagerDebugImpl) {
                myManagerDebugImpl = new MxDaemonDebugImpl( );
            }
        }

        return myManagerDebugImpl;
    }

    /**
     * Initializes debugging and creates the tracer.
     */
    private static void initializeDebugging( )
    {
        MxManagerInitialization.initDebug(DTF_DEBUG_FILENAME);
        MxTraceBase.setThread(true);
        DEBUG = new MxTracer(TRACER_NAME);
        DEBUG.log ("Debugging Starting...");
    }
} // end class
