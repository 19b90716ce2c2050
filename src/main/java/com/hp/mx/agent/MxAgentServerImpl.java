package com.hp.mx.agent;

import com.hp.mx.dtf.MxAgentLiaisonIfc;
import com.hp.mx.dtf.MxTargetLiaisonIfc;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogController;
import com.hp.mx.logmanager.MxLogEvent_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogMessageCodes;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxAuthenticator;
import com.hp.mx.utilities.authenticate.MxUndefinedKeyException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxSyslogIfc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.UnicastRemoteObject;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Provides the server implementation for this agent.  The
 * model for the agent follows a singleton pattern: only one instance of it
 * is allowed on a given node.
 */
public class MxAgentServerImpl
    extends UnicastRemoteObject
    implements MxAgentServerIfc, MxSyslogIfc
{
    /**
     * Our one and only MxAgentServerImpl object for the
     * agent.
     */
    private static MxAgentServerImpl ourAgentServerImpl;

    /**
     * The maximum number of tool runners to have running simultaneously on
     * this node.
     */
    private static final int MAXIMUM_NUMBER_TOOL_RUNNERS = 4;

    /** Tolerable time difference to deal with skew and propogation delay */
    private static final long MAXIMUM_TIME_DIFFERENCE = 120000L; // milliseconds

    /**
     * A lookup table of active tool runners.  The key for this table is the
     * unique task ID, which is also associated with an instance of a tool
     * runner.
     */
    private Hashtable myActiveToolRunners;

    /**
     * The total number of tool runners that are free.
     */
    private int myNumFreeRunners;

    /**
     * Lock for myNumFreeRunners.
     */
    private Object myFreeRunnersLock;

    /** Authenticators. */
    private MxAuthenticator myReportInAuthenticator;
    private MxAuthenticator myUnregisterCMSAuthenticator;
    private MxAuthenticator myStartTaskAuthenticator;
    private MxAuthenticator myKillTaskAuthenticator;
    private MxAuthenticator mySendEventAuthenticator;
    
    /**
     * The port that this agent is running on.
     */
    private static String ourAgentPort;

    /**
     * The log server name for this agent.
     */
    private static String ourLogServiceName;

    /**
     * Retry time when reporting in.
     */
    private static int ourAgentRetryTime;

    /**
     * Retry count when reporting in.
     */
    private static int ourAgentRetryCount;

    /**
     * Reference to the log manager in this agent's domain.
     */
    private static MxLogManagerIfc ourLogMgrIfc;

    /**
     * Canonical hostname of this node.
     */
    private static String ourNodeHostname;

    /**
     * AgentLiaison instance.  Only needed during report in.
     */
    private static MxAgentLiaisonIfc ourAgentLiaison;

    /**
     * List of CMS nodes that this Agent is allowed to talk to.
     */
    private static MxNodePropertyContainer ourCMSList
        = new MxNodePropertyContainer(false);

    // Tracer Stuff
    private static final String TRACER_NAME = "MxAgentServerImpl";
    private static final MxTracer DEBUG =
        new MxTracer(TRACER_NAME);

    static {
        MxServerProperty nodeProperty = new MxServerProperty();
        
        try {
            ourLogServiceName = "logRMI";
            ourAgentPort = nodeProperty.getProperty("MX_PORT");
            ourAgentRetryTime = nodeProperty.getIntProperty("MX_AGENT_RETRY_TIME");
            ourAgentRetryCount = nodeProperty.getIntProperty("MX_AGENT_RETRY_COUNT");
        } catch (MxUndefinedPropertyException exObj) {
            // We only need to worry about the MX_PORT property.
            // If this isn't set, then we will die.  Everything else is OK.
            if (null == ourAgentPort) {
                System.out.println(exObj.getMessage());
                System.exit(1);
            }
        }
        
        // Use the canonical name of the local host, falling back to
        // "localhost" if it cannot be resolved.
        try {
            ourNodeHostname = java.net.InetAddress.getLocalHost().getCanonicalHostName();
        } catch (java.net.UnknownHostException exObj) {
            ourNodeHostname = "localhost";
        }

        // Load the native libraries used by the agent.
        System.loadLibrary("MxAgentUtil");
        System.loadLibrary("MxFileUtil");
    } // private static

    /**
     * Returned the one and only MxAgentServerImpl object for this agent.
     */
    public synchronized static MxAgentServerImpl getInstance()
    {
        DEBUG.enter("getInstance");
       
        if (null == ourAgentServerImpl) {
            try {
                ourAgentServerImpl = new MxAgentServerImpl();
            } catch (RemoteException exObj) {
                System.out.println(exObj.getMessage());
                exObj.printStackTrace();
                DEBUG.exit("getInstance");
                System.exit(1);
            }
        }
        DEBUG.exit("getInstance");
        return ourAgentServerImpl;

    } // getInstance

    /**
     * Constructor.
     */
    private MxAgentServerImpl()
    throws RemoteException
    {
        final String MY_NAME = "MxAgentServerImpl";
        DEBUG.enter(MY_NAME);

        myActiveToolRunners = new Hashtable();
        myNumFreeRunners = MAXIMUM_NUMBER_TOOL_RUNNERS;
        myFreeRunnersLock = new Object();
        myReportInAuthenticator = new MxAuthenticator("reportIn");
        myUnregisterCMSAuthenticator = new MxAuthenticator("unregisterCMS");
        myStartTaskAuthenticator = new MxAuthenticator("startTask");
        myKillTaskAuthenticator = new MxAuthenticator("killTask");
        mySendEventAuthenticator = new MxAuthenticator("sendEvent");

        DEBUG.exit(MY_NAME);

    } // constructor
    

    /**
     * Report in method that does report it for a specific CMS.  The only
     * difference between this and the other reportIn is that this one
     * takes the name of the CMS that the remote CMS is performing a
     * report in to, so only that CMS is reported in to instead of
     * iterating over every CMS.
     *
     * @param cmsName Name of the CMS reporting in.
     *
     * @exception MxFailedAuthenticationException Thrown if the message with the
     *     signature does not match.
     */
    public void reportIn(String cmsName, long whenMS, byte[] sig)
        throws RemoteException, MxFailedAuthenticationException
    {
        final String MY_NAME = "reportIn(cmsName, dateTime, sig)";
        DEBUG.enter(MY_NAME);

        long nowMS = System.currentTimeMillis();

        // Check for null BEFORE entering the try block!  A null signature
        // is rejected as a failed authentication.
        if (null == sig) {
            DEBUG.log("Got a null signature in reportIn(cmsName)");
            DEBUG.exit(MY_NAME);
            throw new MxFailedAuthenticationException();
        }

        try {
            MxAuthenticator.Verifier verifier =
                            myReportInAuthenticator.newVerifier();
            verifier.update(cmsName.getBytes());
            verifier.update(String.valueOf(whenMS).getBytes());
            verifier.checkForReplayAttack(whenMS, nowMS);
            verifier.checkSig(sig, MxAuthenticate.getVerify(ourNodeHostname));
        } catch (MxFailedAuthenticationException exObj) {
            MxOS.syslog(LOG_WARNING,
                    "mxagent(warning): Received a failed authentication " +
                    "exception in " + MY_NAME + "!\n" + exObj.getMessage());
            DEBUG.exception(exObj);
            DEBUG.exit(MY_NAME);
            throw exObj;
        }


        // The CMS is valid, so report in.
        reportIn(cmsName);

        DEBUG.exit(MY_NAME);
        
    } // reportIn(cmsName, dateTime, sig)


    /**
     * Report in method that does report it for a specific CMS.  This
     * does not do any authentication.
     *
     * @param cmsName Name of the CMS reporting in.
     *
     */
    private void reportIn(String cmsName)
    throws RemoteException
    {
        final String MY_NAME = "reportIn(cmsName)";
        DEBUG.enter(MY_NAME);

        boolean connected = false;
        String serverURL = null;
        NotBoundException savedNotBoundException = null;
        byte[] outgoingSig = null;
        MxAgentLiaisonIfc agentLiaison = null;

        try {
 
            // See if the CMS really is on our guest list.  If not, then
            // ignore it, as it is not our business.
            if (! ourCMSList.containsProperty(cmsName)) {
                DEBUG.log("CMS " + cmsName + " is not on the guest list!");
                return;
            }
      
            serverURL = MxManagerInitialization.constructServerURL(
                cmsName, ourAgentPort, "MX_AgentLiaison");

            int btry = Math.max(1, ourAgentRetryCount);
            int count = 0;
            int retryTime = 0;
            while (btry > 0 && false== connected)
            {
                try {
                    DEBUG.log("Asking for DTF remote reference (trial " + btry + ": <"+serverURL+">");
                    agentLiaison = (MxAgentLiaisonIfc)
                        LocateRegistry.getRegistry(cmsName, Integer.parseInt(ourAgentPort)).
                        lookup("MX_AgentLiaison");

                    DEBUG.log("Got it!");
                    connected = true;
                } catch (NotBoundException e) {
                    // Objects not available.
                    btry--;
                    
                    savedNotBoundException = e;
                }
       
                if (false== connected) {
                    // Wait a little longer after each failed attempt.
                    retryTime = ourAgentRetryTime * ++count;
                    try {
                        Thread.sleep(retryTime);
                    } catch (Exception e) {
                    }
                }

            } // while

            if (false== connected) {
                throw savedNotBoundException;
            }

            // I have a remote reference to the DTF agent liaison.
            MxNodeProperty agentProperty =
                MxNodePropertyContainer.getPropertyObj();

            // Sign the message.
            long now = System.currentTimeMillis ();

            if (MxAuthenticate.isAuthenticationEnabled()) {
                // Sign the node property and the time stamp.
                Signature outgoingMsg = MxAuthenticate.getSign();
                outgoingMsg.update(agentProperty.toString().getBytes());

                now = System.currentTimeMillis();
                outgoingMsg.update(String.valueOf(now).getBytes());
                outgoingSig = outgoingMsg.sign();

            }

            DEBUG.log("Outgoing time stamp = " + now);
            DEBUG.log("Reporting in to the DTF.");
            agentLiaison.agentReportIn(agentProperty, now, outgoingSig);
            DEBUG.log("Report in successful.");

            String[] contextArray = new String[1];
            contextArray[0] = cmsName;
            logIt(MxLogLevel_t.MX_NOTE,
                  MxLogMessageCodes.AGENT_REPORTED_TO_DTF,
                  contextArray,
                  ourNodeHostname);



        } catch (SignatureException exObj) {
            // Signing the call to agentReportIn() failed.
            DEBUG.log("Got SignatureException in attempting to sign call to agentReportIn().");
            DEBUG.exception(exObj);         
        } catch (MxFailedAuthenticationException exObj) {
            DEBUG.log("I caught an MxFailedAuthenticationException in attempting to report in");
            DEBUG.exception(exObj);
        } catch (NotBoundException exObj) {
            // We couldn't locate the DTF
            DEBUG.log("I caught a NotBoundException in attempting to report in");
            DEBUG.exception(exObj);
        } catch (RemoteException exObj) {
            // There was a remote exception of some sort
            DEBUG.log("I caught a RemoteException in attempting to report in");
            DEBUG.exception(exObj);
        } catch (Error error) {
            DEBUG.log("Caught an Error in attempting to report in:" + error);
            DEBUG.log(error.toString());
        }

        DEBUG.exit(MY_NAME);
    } // reportIn(cmsName)


    /**
     * Report in method that does report it for all CMS'es that the
     * agent here has heard from in the past.  This does not do any 
     * authentication.
     */
    void reportIn()
    {
        final String MY_NAME = "reportIn()";
        DEBUG.enter(MY_NAME);

        initializeKeys();

        try {
            Map table = ourCMSList.getTable();
            List cmsList = new ArrayList(table.keySet());

            Iterator itCMS = cmsList.iterator();
            while (itCMS.hasNext()) {
                String cmsHostName = (String) itCMS.next();
                this.reportIn(cmsHostName);
            }

            int count = cmsList.size();
            if (0 == count) {
                logIt(MxLogLevel_t.MX_NOTE,
                      MxLogMessageCodes.AGENT_NOT_REPORTING_TO_DTF,
                      null,
                      ourNodeHostname);                
            }

        } catch (RemoteException ex) {
            // *Shouldn't* happen.
            logIt(MxLogLevel_t.MX_NOTE, 
                  MxLogMessageCodes.AGENT_REMOTE_EXCEPTION_DURING_REPORT,
                  null,
                  ourNodeHostname);
        }

        DEBUG.exit(MY_NAME);

    } // reportIn()

    /**
     * Unregister a CMS.  A CMS is a manager that is in this agent's domain.
     *
     * @param property A description of the CMS that should be removed.
     * You only need the name of the CMS in order to remove it from the
     * database. Every hostname of the property is unregistered.
     *
     * @param sig A signature that the sender sent in order to prove its
     *     authenticity.
     *
     * @exception MxFailedAuthenticationException Thrown if the message
     *     with signature does not match.
     */
    public void unregisterCMS(MxNodeProperty property, byte[] sig)
        throws RemoteException, MxFailedAuthenticationException
    {
        final String MY_NAME = "unregisterCMS()";
        DEBUG.enter(MY_NAME);

        String[] hostnameArray = property.getHostnames();

        try {
            MxAuthenticator.Verifier verifier =
                myUnregisterCMSAuthenticator.newVerifier();
            verifier.update(property.toString().getBytes());
            verifier.checkSig(
                sig, MxAuthenticate.getVerifyCMS(hostnameArray[0]));
        } catch (MxFailedAuthenticationException exObj) {
            MxOS.syslog(LOG_WARNING,
                    "mxagent(warning): Received a failed authentication " +
                    "exception in " + MY_NAME + "!\n" + exObj.getMessage());
            DEBUG.exception(exObj);
            DEBUG.exit(MY_NAME);
            throw exObj;
        }


        boolean isSuccess = true;
        boolean anyUnregisterSuccess = false;

        for (int i = 0; i < hostnameArray.length; i++) {
            DEBUG.log("Removing CMS " + hostnameArray[i]);
            if (null == ourCMSList.removeProperty(hostnameArray[i])) {
                isSuccess = false;
                DEBUG.log("Remove was unsuccessful");
            } else {
                anyUnregisterSuccess = true;
                DEBUG.log("Remove was successful");
            }
        }
        
        String[] contextArray = new String[1];
        contextArray[0] = property.getHostname();
        
        if (isSuccess) {
            logIt(MxLogLevel_t.MX_NOTE,
                  MxLogMessageCodes.DTF_UNREGISTERED_FROM_AGENT,
                  contextArray,
                  ourNodeHostname);
        } else {
            if (anyUnregisterSuccess)
            {
                logIt(MxLogLevel_t.MX_WARNING,
                      MxLogMessageCodes.DTF_PARTIALLY_UNREGISTERED_FROM_AGENT,
                      contextArray,
                      ourNodeHostname);
            }
            else
            {
                logIt(MxLogLevel_t.MX_WARNING,
                      MxLogMessageCodes.DTF_NOT_UNREGISTERED_FROM_AGENT,
                      contextArray,
                      ourNodeHostname);
                RemoteException exObj = new RemoteException();
                DEBUG.exception(exObj);
                DEBUG.exit(MY_NAME);
                throw exObj;
            }
        }
        DEBUG.exit(MY_NAME);

    } // unregisterCMS


    /**
     * Starts a new task.  If the maximum number of tool runners is already
     * running on this node, then no more can be started.
     *
     * @param callback The callback reference that is stored by reference
     *     to allow this agent to make status reports to the DTF.
     * @param taskDefinition The definition of the task to start.
     * @param whenMS The time that this CMS thinks it is to sign the CMS
     *     signature on the payload.
     * @param sig The CMS signature on the payload, which is the unique
     *     string that identifies the prior arguments, and the tool to run.
     */
    public synchronized void startTask(
        MxTargetLiaisonIfc callback,
        MxTaskDefinition taskDefinition,
        long whenMS,
        byte[] sig)
    throws RemoteException, MxAgentBusyException, MxFailedAuthenticationException
    {
        long nowMS = System.currentTimeMillis();
        final String MY_NAME = "startTask";
        DEBUG.enter(MY_NAME);

        try {
            MxAuthenticator.Verifier verifier =
                myStartTaskAuthenticator.newVerifier();
            verifier.update(taskDefinition.toString().getBytes());
            verifier.update(String.valueOf(whenMS).getBytes());
            verifier.checkForReplayAttack(whenMS, nowMS);
            verifier.checkSig(sig, MxAuthenticate.getVerifyCMS(
                taskDefinition.getCMSProperties().getHostname()));
        } catch (MxFailedAuthenticationException exObj) {
            MxOS.syslog(LOG_WARNING,
                    "mxagent(warning): Received a failed authentication " +
                    "exception in " + MY_NAME + "!\n" + exObj.getMessage());
            DEBUG.exception(exObj);
            DEBUG.exit(MY_NAME);
            throw exObj;
        }


        MxToolRunner toolRunner;

        synchronized (myFreeRunnersLock) {

            if (0 == myNumFreeRunners) {
                MxAgentBusyException exObj =
                    new MxAgentBusyException();
                DEBUG.exception(exObj);
                DEBUG.exit(MY_NAME);
                throw exObj;
            }
            
            DEBUG.log("Creating the runner.");
            toolRunner = new MxToolRunner(
                taskDefinition, callback, this);

            myNumFreeRunners--;

        }

        DEBUG.log("Starting the runner thread.");
        toolRunner.start();  // calls the run() method.

        // The table keeps the runner under its task ID.
        // The table entry is removed when the task completes.
        myActiveToolRunners.put(taskDefinition.getTaskID(), toolRunner);

        DEBUG.exit(MY_NAME);

    } // startTask


    /**
     * Kills an already running task.
     *
     * @param taskID A unique task identifier.
     */
    public synchronized void killTask(
        String taskID,
        byte[] sig,
        String[] cmsPropertyHostnames)
        throws RemoteException,
               MxInvalidTaskIDException,
               MxFailedAuthenticationException
    {
        final String MY_NAME = "killTask";
        DEBUG.enter(MY_NAME);

        try {
            MxAuthenticator.Verifier verifier =
                myKillTaskAuthenticator.newVerifier();
            verifier.update(taskID.getBytes());
            verifier.checkSig(
                sig,
                MxAuthenticate.getVerifyCMS(
                  MxGetHostName.getHostname(cmsPropertyHostnames)));
        } catch (MxFailedAuthenticationException exObj) {
            MxOS.syslog(LOG_WARNING,
                    "mxagent(warning): Received a failed authentication " +
                    "exception in " + MY_NAME + "!\n" + exObj.getMessage());
            DEBUG.exception(exObj);
            DEBUG.exit(MY_NAME);
            throw exObj;
        }

        MxToolRunner runner = (MxToolRunner)
            myActiveToolRunners.get(taskID);

        if (null == runner) {
            DEBUG.exit(MY_NAME);
            throw new MxInvalidTaskIDException(taskID);
        }

        runner.killTask();

        DEBUG.exit(MY_NAME);

    } // killTask    
    
    /**
     * Tells the agent about events that occur in the management environment.
     */
    public void sendEvent(int eventCode,
                          long signatureTime,
                          byte[] sig,
                          MxNodeProperty dftNodeProperty)
        throws RemoteException, MxInvalidAgentEventException,
               MxFailedAuthenticationException
    {
        final String MY_NAME = "sendEvent";
        String dftNodeHostname = dftNodeProperty.getHostname();
        long nowMS = System.currentTimeMillis();
        DEBUG.enter(MY_NAME);

        try {
            MxAuthenticator.Verifier verifier =
                mySendEventAuthenticator.newVerifier();
            verifier.update(String.valueOf(eventCode).getBytes());
            verifier.update(String.valueOf(signatureTime).getBytes());
            verifier.checkForReplayAttack(signatureTime, nowMS);
            verifier.checkSig(sig, MxAuthenticate.getVerifyCMS(dftNodeHostname));
        } catch (MxFailedAuthenticationException exObj) {
            MxOS.syslog(LOG_WARNING,
                    "mxagent(warning): Received a failed authentication " +
                    "exception in " + MY_NAME + "!\n" + exObj.getMessage());
            DEBUG.exception(exObj);
            DEBUG.exit(MY_NAME);
            throw exObj;
        }


        // Start processing the event.
        switch (eventCode) {
            case MX_AGENT_CMS_DOWN:
                DEBUG.log("Received MX_AGENT_CMS_DOWN event.");
                break;                
            case MX_AGENT_CMS_UP:
                DEBUG.log("Received MX_AGENT_CMS_UP event.");
                break;                
            case MX_AGENT_CMS_ACK:
                DEBUG.log("Received MX_AGENT_CMS_ACK event.");
                break;
            default:
                MxInvalidAgentEventException exObj =
                    new MxInvalidAgentEventException(eventCode);
                DEBUG.log("Received illegal event = " + eventCode);
                DEBUG.exception(exObj);
                throw exObj;
        }
        DEBUG.exit(MY_NAME);

    } // sendEvent

    /**
     * Called when a task is complete.
     */
    synchronized void taskComplete(MxToolRunner runner)
    throws RemoteException
    {
        final String MY_NAME = "taskComplete";
        DEBUG.enter(MY_NAME);

        myActiveToolRunners.remove(
            runner.getTaskDefinition().getTaskID());
        myNumFreeRunners++;

        DEBUG.exit(MY_NAME);

    } // taskComplete

    /**
     * Call this to find out the hostname of this node.
     */
    static String getNodeHostname()
    {
        return ourNodeHostname;

    } // getNodeHostname

     /**
      * Sets up authentication keys if they have not been created.
      */
    private static void initializeKeys() {

        final String MY_NAME = "initializeKeys";
        DEBUG.enter(MY_NAME);

        try {
            MxAuthenticate.setKeys();
        } catch (MxUndefinedKeyException exObj) {
            MxOS.syslog(LOG_WARNING,"mxagent(warning): Unable to retrieve" +
                " the public and private keys required to do authentication" +
                " with the DTF.  No authentication being performed!");
            DEBUG.log("Got a MxUndefinedKeyException from calling setKeys()." +
                      "  No authentication being performed!");
        }

        DEBUG.exit(MY_NAME);
    }      
    
    /**
     * Get a pointer ot the log manager.  This method *can* return
     * null if the LogMgr cannot be found.
     */
    static synchronized MxLogManagerIfc getLogMgrIfc(boolean reset)
    {
        final String MY_NAME = "getLogMgrIfc";
        DEBUG.enter(MY_NAME);

        if (reset) {
          ourLogMgrIfc = null;
        }
        if (null == ourLogMgrIfc) {
            ourLogMgrIfc = MxLogController.getLogMgrIfc();
        }

        DEBUG.exit(MY_NAME);
        return ourLogMgrIfc;

    } // getLogMgrIfc
    
    /**
     * Sends text to a log.  Depending on the subject of the
     * event message, there is a certain log type to use and
     * node property to get.
     */
    private static void logIt(
        MxLogLevel_t logLevel,
        String message,
        String contextSubject)
    {
        final String MY_NAME = "logIt(MxLogLevel_t,String,nodename";
        DEBUG.enter(MY_NAME);

        MxAssert.assertTrue(null != message);
        
        MxLogManagerIfc logMgrIfc = getLogMgrIfc(false);

        if (null != logMgrIfc) {
            try {
                // Domain is "root" and user is "root"
                MxLog logEntry =
                    new MxLog("root",
                              MxLogAction_t.MX_START,
                              MxLogType_t.MX_AGENT,
                              contextSubject);

                logEntry.setLogEvent(MxLogEvent_t.MX_START);
                logEntry.setLogLevel(logLevel);

                logEntry.setMessage(message);

                logMgrIfc.logIt(logEntry);
            } catch (RemoteException exObj) {
                ourLogMgrIfc = null;
                DEBUG.log("Got a RemoteException logging a message.");
                DEBUG.exception(exObj);
            }
        } else {
            DEBUG.log("Can't get a reference to the log manager.");
        }

        DEBUG.exit(MY_NAME);
    } // logItString
    
    /**
     * Sends text to a log.  Depending on the subject of the
     * event message, there is a certain log type to use and
     * node property to get.
     */
    private static void logIt(
        MxLogLevel_t logLevel,
        int messageCode,
        Object[] context,
        String contextSubject)
    {
        final String MY_NAME = "logIt(MxLogLevel_t,int,Object[],String)";
        DEBUG.enter(MY_NAME);

        MxLogManagerIfc logMgrIfc = getLogMgrIfc(false);

        if (null != logMgrIfc) {
 
            // Domain is "root" and user is "root"
            MxLog logEntry =
                new MxLog("root",
                          MxLogAction_t.MX_START,
                          MxLogType_t.MX_AGENT,
                          contextSubject);

            logEntry.setLogEvent(MxLogEvent_t.MX_START);
            logEntry.setLogLevel(logLevel);
            logEntry.setMessageCode(messageCode);
            if (context != null)
                logEntry.setContext(context);
            
            try {

                logMgrIfc.logIt(logEntry);

            } catch (RemoteException exObj) {
                ourLogMgrIfc = null;
                DEBUG.log("Got a RemoteException logging a message.");
                DEBUG.exception(exObj);
            }
        } else {
            DEBUG.log("Can't get a reference to the log manager.");
        }

        DEBUG.exit(MY_NAME);
    } // logItMxMessageCode

} // MxAgentServerImpl
