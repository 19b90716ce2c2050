/*
 * Runs the domain manager daemon. It publishes one remote object under the name secureRMI in the
 * RMI registry on the MX_PORT port, and getSessionMgrIfc hands each client a new session manager.
 * main installs a security manager, loads the authentication keys, binds the object, starts the
 * RMI watcher and then calls MxInit.setup; a RemoteException, an IOException or a missing MX_PORT
 * ends the process with status 1. When the authentication flag is on, a request must carry a
 * signature over the user name and timestamp that verifies against the local host's verifier, and
 * the timestamp must lie within two minutes of the server clock.
 */
package com.hp.mx.daemon;

import com.hp.mx.config.MxInit;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxUndefinedNodeKeyException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxSyslogIfc;

import java.io.IOException;
import java.net.InetAddress;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.security.Signature;
import java.security.SignatureException;

/**
 * Implements the MxSecureRMIIfc.  
 */
public class MxSecureRMIImpl extends UnicastRemoteObject 
    implements MxSecureRMIIfc, MxSyslogIfc {
    /**
     * Name of the daemon, used as prefix of syslog messages.
     */
    public static final String DAEMON_NAME = "mxdomainmgr";

    /**
     * Class tracer constant.
     */
    public static final String TRACER_NAME = "MxSecureRMIImpl";

    private static final String DOMAIN_MGR_DEBUG_FILENAME = 
        "DomainManager";

    private static final MxTracer DEBUG = 
        new MxTracer(TRACER_NAME);

    /** Tolerable time difference to deal with skew and propogation delay */
    private static final long MAXIMUM_TIME_DIFFERENCE = 120000L; // milliseconds


    /**
     * Constructor for MxSecureRMIImpl.
     * Any construction should be done at MxInit.setup() function,
     * not here.
     */
    private MxSecureRMIImpl()
        throws RemoteException {
        // The no-argument UnicastRemoteObject constructor exports this object on an anonymous port
        // so it can take calls once bound; a failed export throws RemoteException, which main
        // handles.
        super();

        // The constructor is private, so main is the only place an instance is made and debug
        // output is set up.
        MxManagerInitialization.initDebug(DOMAIN_MGR_DEBUG_FILENAME);
    }
    
    /**
     * Returns the session manager interface object to a client.
     */
    public MxSessionManagerIfc getSessionMgrIfc(String userName, 
                                                long dateTime, byte[] signature) 
        throws RemoteException,
               MxFailedAuthenticationException,
               MxObjectPersistenceException,
               MxInvalidObjectNameException,
               MxUndefinedUserException {
        MxSessionManagerImpl sessionMgr = null;

        DEBUG.enter("getSessionMgrIfc(String,long,byte[])");
        
        DEBUG.log("userName: '" + userName + "' dateTime: " + dateTime); 

        // When the flag is false the signature and timestamp are ignored, and even a null
        // signature gets a session manager; when it is true, authenticateRequest throws on any
        // failure, so no session manager is built.
        if( true == MxUtility.getAuthenticationFlag() )
              authenticateRequest( userName, dateTime, signature);
               
        DEBUG.log("Initializing the Session Manager Server");
        // Each successful call builds a fresh session manager for the given user name; exceptions
        // from its constructor propagate to the client.
        sessionMgr = new MxSessionManagerImpl(userName);
        DEBUG.log("Done.");

        DEBUG.exit("getSessionMgrIfc(String,long,byte[])");
        
        return sessionMgr;
    }

    /**
     * Verify the signature.  The message signed is a string consisting
     * of the userName concatenated with the dateTime, which must be recent.
     */
    private void authenticateRequest(String userName, long dateTime, 
                                     byte[] signature) 
        throws MxFailedAuthenticationException {

        DEBUG.enter("authenticateRequest(String,long,byte[])");

        // Checked before the verifier is fetched, so an unsigned request fails with its own
        // message.
        if (null == signature) {
            MxFailedAuthenticationException failedAuthExc = 
                new MxFailedAuthenticationException(
                "FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE");
            DEBUG.exception(failedAuthExc);
            DEBUG.exit("authenticateRequest(String,long,byte[])");
            throw failedAuthExc;
        }

        //
        // We must be able to access the DTF's public key in order to
        // authenticate requests sent from the DTF.
        //

        Signature sig = MxAuthenticate.getVerifyCMS(MxGetHostName.getHostname());
        // A null verifier takes the else branch below, which fails with the same message as a
        // signature that does not verify.
        if (null != sig) {
            try {
                // Feeds the user name bytes, then the decimal text of dateTime, both in the
                // platform default charset. For example, user admin at 5000 is verified against
                // the bytes of "admin" followed by "5000", so the client must sign exactly that
                // sequence.
                sig.update(userName.getBytes());
                sig.update(String.valueOf(dateTime).getBytes());

                if ( false == sig.verify(signature) ) {
                   MxFailedAuthenticationException failedAuthExc = 
                       new MxFailedAuthenticationException(
                       "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
                   DEBUG.exception(failedAuthExc);
                   DEBUG.exit("authenticateRequest(String,long,byte[])");
                   throw failedAuthExc;
                }
                // This runs only after the signature verifies, and the absolute value allows
                // timestamps up to 120000 ms in the past or the future. With the clock at
                // 1,000,000, a dateTime of 900,000 passes (100,000) while 850,000 fails (150,000).
                if (Math.abs(System.currentTimeMillis() - dateTime) > MAXIMUM_TIME_DIFFERENCE) {
                   MxFailedAuthenticationException failedAuthExc = 
                       new MxFailedAuthenticationException(
                       "FAILED_AUTHENTICATION_DUE_TO_CLOCK_MESSAGE");
                   DEBUG.exception(failedAuthExc);
                   DEBUG.exit("authenticateRequest(String,long,byte[])");
                   throw failedAuthExc;
                }
            }
            catch (SignatureException e) {

                // A failure inside the Signature engine is logged and turned into an
                // authentication failure, so the caller only ever sees
                // MxFailedAuthenticationException.
                DEBUG.exception(e);
                MxFailedAuthenticationException failedAuthExc = 
                    new MxFailedAuthenticationException(
                    "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE");
                DEBUG.exception(failedAuthExc);
                DEBUG.exit("authenticateRequest(String,long,byte[])");
                throw failedAuthExc;
            }

            // Reached only when the signature verifies and the timestamp is in range; returning
            // normally is the success signal.
            DEBUG.exit("authenticateRequest(String,long,byte[])");
            return;
        }
        else {
            MxFailedAuthenticationException failedAuthExc = 
                new MxFailedAuthenticationException(
                "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE");
            DEBUG.exception(failedAuthExc);
            DEBUG.exit("authenticateRequest(String,long,byte[])");
            throw failedAuthExc;
        }
    }

    /**
     * The mainline for the daemon.
     * @param args The arguments of the daemon.
     */
    public static void main(String[] args) {
       
        //
        // Set a security manager for the VM so that RMI operations
        // are granted the correct permissions.
        //
        System.setSecurityManager(new RMISecurityManager());

        // Missing keys turn authentication off; the service is still bound.
        try
        {
            MxAuthenticate.setKeys (); 
        }
        catch (MxUndefinedNodeKeyException undefinedKeyEx) {
            MxOS.syslog(LOG_WARNING, DAEMON_NAME+"(warning): "+
                        "Unable to retrieve the public and private keys required to "+
                        "do authentication with the DTF.  No authentication being performed!");
            DEBUG.log("Got a MxUndefinedKeyException from calling setKeys().  "+
                      "No authentication being performed!");
            DEBUG.exception(undefinedKeyEx);
        }

        try
        {
            MxServerProperty serverProperty = new MxServerProperty();

            InetAddress address = InetAddress.getLocalHost();
            // A missing MX_PORT surfaces as MxUndefinedPropertyException, which the last handler
            // below catches.
            String portStr = serverProperty.getProperty("MX_PORT");

            String serviceNameInContext = "secureRMI";
            MxSecureRMIImpl obj = new MxSecureRMIImpl();
     
            // The URL is built from localhost and used only for messages and the watcher; the
            // binding itself goes through the registry object below.
            String url = MxManagerInitialization.constructServerURL(
                "localhost", portStr,
                serviceNameInContext);
            
            System.out.println("Binding to : "+url);
            
            int port = Integer.parseInt(portStr);
            // getRegistry only builds a reference to a registry already running on this host at
            // that port and does not create one, so a missing registry shows up as a
            // RemoteException from rebind.
            Registry reg = LocateRegistry.getRegistry(port);
            
            // rebind replaces any object already bound under secureRMI, so a restarted daemon
            // takes over the name.
            reg.rebind(serviceNameInContext,obj);
            
            System.out.println("Bound to: "+url);
                        
            // The watcher and MxInit.setup start only after a successful bind; the constructor's
            // own comment defers other set-up to MxInit.setup.
            MxManagerInitialization.startRMIWatcher(url, obj);
            MxInit.setup();
        }
        // Incase we cannot bind to the RMI port.
        catch (RemoteException remEx ) {
            // RemoteException extends IOException, so this handler must come before the
            // IOException one or it would never run.
            MxOS.syslog(LOG_ERR, 
                    DAEMON_NAME+"(error): Received remote exception: "
                        +remEx.getMessage()+".");
            System.err.println(remEx.getMessage());
            System.exit(1);
        }
        catch (IOException ioEx) {
            // Other I/O failures end here, such as an UnknownHostException from getLocalHost.
            MxOS.syslog(LOG_ERR, 
                    DAEMON_NAME+"(error): Received IO exception: "
                        +ioEx.getMessage()+".");
            System.err.println("I/O Exception");
            System.err.println(ioEx.getMessage());
            System.exit(1);
        }
        catch (MxUndefinedPropertyException undefPropEx) {
            MxOS.syslog(LOG_ERR, 
                    DAEMON_NAME+"(error): "
                        +"Received undefined property exception.");
            System.err.println("MX_PORT not defined!!");
            System.err.println("Can not find the RMI port number!!");
            System.exit(1);
        }
    }
}
