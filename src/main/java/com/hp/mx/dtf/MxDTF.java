/*
 * Receives remote calls from agents and from task callers. Agents use it to register, unregister
 * and report in, and callers use it to start, cancel or kill tools. Each call first authenticates
 * from its arguments and timestamp, and the tool calls do this only when authentication is
 * enabled. It then acts on shared static state: the registered-agent container and the table of
 * running tools keyed by task ID. runATool adds and starts an entry and completeTask removes it,
 * while hasPermission compares the table size with a cap read once from properties. A report-in
 * opens a target connection, sends a signed acknowledgement, logs through a lazily looked-up log
 * manager, then lets every running tool react to that target.
 */
package com.hp.mx.dtf;

import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.agent.MxInvalidAgentEventException;
import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxDaemonDebugImpl;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogEvent_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogMessageCodes;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.taskmanager.MxDTFTaskIfc;
import com.hp.mx.taskmanager.MxRunnableCommandTool;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.authenticate.MxAuthenticator;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxSyslogIfc;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Hashtable;

/**

This class handles incoming remote procedure calls made by the agent.

**/

public class MxDTF implements MxSyslogIfc
{
   private MxDaemonDebugImpl myManagerDebugImpl;
   private final Object myAcquireDebugLock = new Object();
   private static final String DTF_DEBUG_FILENAME = "DTFServer";

   /**
    * Lower bound and fallback for the task cap: a missing, unparsable or too small configured
    * value ends up as this.
    */
   private static final int DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS = 10;
   /**
    * Upper bound for the task cap; a configured 800, for example, is lowered to 500.
    */
   private static final int ABSOLUTE_MAXIMUM_NUMBER_RUNNING_TASKS = 500;
   /**
    * Assigned once in the static initializer and always within 10..500 inclusive.
    */
   private static final int MAXIMUM_NUMBER_RUNNING_TASKS;

   private static String ourDebugPath;

   public static final String TRACER_NAME = "MxDTF";
   /**
    * One tracer shared by the instance and by the static methods.
    */
   static MxTracer DEBUG = new MxTracer(TRACER_NAME);

   /**
    * Task ID to MxRunningTool. runATool and completeTask write it; hasPermission, cancelTask,
    * killTask and checkFailTarget read it. Each Hashtable method is synchronized on its own, but
    * sequences of calls are not atomic.
    */
   private static Hashtable ourRunningTools;

   /**
    * Each type of call made by the agent has an authenticator object
    * associated with it.  This object is used in verifying the calls
    * are authentic.
    */
   private MxAuthenticator myAgentReportInAuthenticator = new MxAuthenticator("agentReportIn");
   private MxAuthenticator myAgentRegisterAuthenticator = new MxAuthenticator("agentRegister");
   private MxAuthenticator myAgentUnregisterAuthenticator = new MxAuthenticator("agentUnregister");
   private MxAuthenticator myRunAToolAuthenticator = new MxAuthenticator("runATool");
   private MxAuthenticator myCancelTaskAuthenticator = new MxAuthenticator("cancelTask");
   private MxAuthenticator myKillTaskAuthenticator = new MxAuthenticator("killTask");

   /**
    * Created lazily by getInstance; later calls return the same object.
    */
   private static MxDTF ourDTF;
   /**
    * Source of MX_DTF_MAX_NUM_RUNNING_TASKS for the cap and of MX_PORT for the log manager lookup.
    */
   private static MxServerProperty ourMxProps = new MxServerProperty();
   private static MxNodePropertyContainer ourAgents = new MxNodePropertyContainer(true);
   /**
    * Cached log manager stub; logIt clears it after a RemoteException, so the next use looks it up
    * again.
    */
   private static MxLogManagerIfc ourLogMgrIfc;

   private static final int EXIT_CODE_FAILED = 1;

   static
   {
      // Kept when the property read or parse fails below.
      int max_numb_running_tasks = DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS;

      try
      {
         // A missing property or non-numeric text throws, and the catch keeps the default of 10.
         max_numb_running_tasks = Integer.valueOf(ourMxProps.getProperty("MX_DTF_MAX_NUM_RUNNING_TASKS")).intValue();
      }
      catch (Exception e)
      {
         DEBUG.log("Got an Exception in reading the mx.properties file in the MxTaskManager static initializer.  Using the default values.");
         DEBUG.exception(e);
      }

      //
      // Limit the maximum number of running tasks to be between the min and max values.
      //
      if (max_numb_running_tasks < DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS)
      {
         // A configured 3, 0 or negative value becomes 10.
         max_numb_running_tasks = DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS;
      }
      else if (max_numb_running_tasks > ABSOLUTE_MAXIMUM_NUMBER_RUNNING_TASKS)
      {
         max_numb_running_tasks = ABSOLUTE_MAXIMUM_NUMBER_RUNNING_TASKS;
      }

      // The static final is assigned exactly once, after clamping.
      MAXIMUM_NUMBER_RUNNING_TASKS = max_numb_running_tasks;

      // Capacity is only a sizing hint; the Hashtable still grows if more entries are put.
      ourRunningTools = new Hashtable(MAXIMUM_NUMBER_RUNNING_TASKS);
   }

   //**************************************************************************
   //                        C O N S T R U C T O R S
   //**************************************************************************
   //==========================================================================
   // Private
   //==========================================================================
   private MxDTF()
   {
      DEBUG.enter("MxDTF()");

      DEBUG.exit("MxDTF()");
   }

   //**************************************************************************
   //                          S P E C I A L   M E T H O D S
   //**************************************************************************
   //==========================================================================
   // Public
   //==========================================================================
   /**
    * 
    * This method is the way one must go about obtaining an instance of this object.
    * It guarantees the uniqueness of this object.
    * 
    */
   public static MxDTF getInstance()
   {
      DEBUG.enter("getInstance()");

      // The first call creates the instance, and every later call returns that stored reference.
      if (null == ourDTF)
      {
         ourDTF = new MxDTF();
      }

      DEBUG.exit("getInstance()");

      return ourDTF;
   }

   //**************************************************************************
   //                   R E M O T E   M E T H O D   C A L L S 
   //**************************************************************************
   //==========================================================================
   // Public
   //==========================================================================
   public MxNodeProperty agentRegister(MxNodeProperty theProperty,
                                       long theDateTime, byte[] theSignature)
   throws RemoteException, MxFailedAuthenticationException
   {
      DEBUG.enter("agentRegister");

      // Arrival time, taken before any work, is the "now" against which the caller's timestamp is
      // checked for replay.
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      // Authenticate the call.
      MxAuthenticator.Verifier theVerifier = myAgentUnregisterAuthenticator.newVerifier();
      // Digest input here is the timestamp text followed by the property's string form.
      theVerifier.update(String.valueOf(theDateTime).getBytes());
      theVerifier.update(theProperty.toString().getBytes());
      // Compares the caller's timestamp with the arrival time and throws
      // MxFailedAuthenticationException when the check fails.
      theVerifier.checkForReplayAttack(theDateTime, theTimeSinceLastCallMillis);

      // Acceptance is decided by checking the signature and timestamp against the agent key that
      // the incoming property carries.
      boolean passed_auth = MxAuthenticate.verifySecretKey(theSignature,
                                                           theDateTime,
                                                           theProperty.getAgentKey());

      if (!passed_auth)
      {
         // Doesn't pass authentication. return authentication failure.
         DEBUG.log("Invalid password given");
         DEBUG.exit("agentRegister");

         throw new MxFailedAuthenticationException("Invalid password given to agentRegister");
      }

      // Stored in the shared agent container only after authentication succeeds.
      ourAgents.putProperty(theProperty);

      // return reference to this node's Property.
      MxNodeProperty theNodeProperty = MxNodePropertyContainer.getPropertyObj();

      DEBUG.exit("agentRegister");

      return theNodeProperty;
   }

   public void agentUnregister(MxNodeProperty theProperty,
                               long theDateTime,
                               byte[] theSignature)
   throws RemoteException, MxFailedAuthenticationException
   {
      // Arrival time for the replay check, captured before tracing.
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      DEBUG.enter("agentUnregister()");
      String theHostName = theProperty.getHostname();
      // The host name is required because it selects the verification key used below.
      MxAssert.assertTrue(theHostName != null);

      try
      {
         // Authenticate the call.
         DEBUG.log("Authenticate the call.");
         MxAuthenticator.Verifier theVerifier = myAgentUnregisterAuthenticator.newVerifier();
         // Digest input is the property's string form, then the timestamp text; the signer must
         // hash in this same order.
         theVerifier.update(theProperty.toString().getBytes());
         theVerifier.update(String.valueOf(theDateTime).getBytes());
         theVerifier.checkForReplayAttack(theDateTime, theTimeSinceLastCallMillis);
         // Verifies against the key for the reporting host and throws
         // MxFailedAuthenticationException on mismatch.
         theVerifier.checkSig(theSignature, MxAuthenticate.getVerify(theHostName));
         DEBUG.log("Call is authentic.");
      }
      catch (MxFailedAuthenticationException e)
      {
         DEBUG.exception(e);
         DEBUG.exit("agentUnregister()");

         // Rethrown unchanged after tracing, so the remote caller sees the authentication failure.
         throw e;
      }

      // Removes every host name the property lists, not only the primary one; an empty array
      // removes nothing.
      String [] thePropertyArray = theProperty.getHostnames();
      int theNumElements = thePropertyArray.length;

      for(int i = 0; i < theNumElements ; i++)
      {
         ourAgents.removeProperty(thePropertyArray[i]);
      }

      DEBUG.exit("agentUnregister()");
   }

   /**
    * Handles an incoming agent report in call.  Sets up a connection to this agent's
    * remote interface and sends off a return acknowledge back to the agent.  Then
    * checks the running tools for any waiting on this agent.
    */
   public void agentReportIn(MxNodeProperty theProperty,
                             long theDateTime,
                             byte[] theSignature)
   throws RemoteException, MxFailedAuthenticationException
   {
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      DEBUG.enter("agentReportIn(MxNodeProperty, long, byte[])");
      String theHostName = theProperty.getHostname();
      // The host name is needed both to pick the verification key and to look up the agent's
      // remote reference.
      MxAssert.assertTrue(theHostName != null);

      try
      {
         // Authenticate the call.
         DEBUG.log("Authenticate the call.");
         MxAuthenticator.Verifier theVerifier = myAgentReportInAuthenticator.newVerifier();
         // Same digest order as agentUnregister (property, then timestamp), but checked with the
         // report-in authenticator.
         theVerifier.update(theProperty.toString().getBytes());
         theVerifier.update(String.valueOf(theDateTime).getBytes());
         theVerifier.checkForReplayAttack(theDateTime, theTimeSinceLastCallMillis);
         theVerifier.checkSig(theSignature, MxAuthenticate.getVerify(theHostName));
         DEBUG.log("Call is authentic.");
      }
      catch (MxFailedAuthenticationException e)
      {
         DEBUG.exception(e);
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         throw e;
      }

      DEBUG.log("Agent on " + theHostName + " reporting in.");
      MxTargetConnection theTargetConnection;
      // Obtain the agent's remote reference.
      try
      {
         // Looks up the agent. On MxDTFAgentLookupException the method returns normally: no ack is
         // sent, nothing is logged to the log manager, and no tools are checked.
         theTargetConnection = new MxTargetConnection(theHostName);
         // Registered before the ack is attempted; a failed send below only marks this connection
         // inactive.
         MxTargetConnection.addConnection(theTargetConnection);

         DEBUG.log("Got a successful connection to the agent on " + theHostName);
      }
      catch (MxDTFAgentLookupException ex)
      {
         // Cannot connect to the host.
         DEBUG.log("Attempt to retrieve a target connection for " + theHostName + "  failed.");
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         return;
      }

      try
      {
         // Send the acknowledgement to the agent.
         DEBUG.log("Send the acknowledge event to the agent.");
         long theTimeMillis = System.currentTimeMillis();
         // Stays null when authentication is disabled, and the agent then receives no signature.
         byte[] signature = null;

         // If authentication enabled, sign the ack message too.
         if (MxAuthenticate.isAuthenticationEnabled())
         {
            // Signs the ack code text followed by the send time, the same two values passed to
            // sendEvent.
            Signature aSig = MxAuthenticate.getSignCMS();
            MxAssert.assertTrue(null != aSig);
            aSig.update(String.valueOf(MxAgentServerIfc.MX_AGENT_CMS_ACK).getBytes());
            aSig.update(String.valueOf(theTimeMillis).getBytes());
            signature = aSig.sign();
         }

         // The ack carries this server's node property.
         theTargetConnection.getAgentServerIfc().sendEvent(MxAgentServerIfc.MX_AGENT_CMS_ACK,
                                                           theTimeMillis,
                                                           signature,
                                                           MxNodePropertyContainer.getPropertyObj());
         // Completed successfully.
         DEBUG.log("Successfully sent the acknowledge event to the agent.");
      }
      catch (SignatureException se)
      {
         // A signing failure reaches the caller as MxFailedAuthenticationException.
         DEBUG.log("Got a SignatureException in attempting to send an event to agent.");
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         throw new MxFailedAuthenticationException("Authentication failure: received a SignatureException.");
      }
      catch (MxInvalidAgentEventException e)
      {
         // Mark it as in active.  Return when this happens.
         theTargetConnection.setInactive();
         // The agent rejected the event, so the connection goes inactive and the call returns
         // normally without the reporting note or the tool check.
         DEBUG.log("Got a MxInvalidAgentEventException in attempting to send an event to agent.");
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         return;
      }
      catch (MxFailedAuthenticationException afe)
      {
         // Mark as inactive
         theTargetConnection.setInactive();

         // Log it.
         logIt(MxLogLevel_t.MX_ERROR, MxLogMessageCodes.FAILED_AUTHENTICATION, theHostName);

         // The agent side failed authentication: the connection is marked inactive, an error is
         // logged with the host name, and the exception is rethrown.
         DEBUG.log(afe.getMessage());
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         throw afe;
      }
      catch (RemoteException e)
      {
         // Mark it as in active.  Return when this happens.
         theTargetConnection.setInactive();

         // A transport failure is swallowed after marking the connection inactive, and running
         // tools are not checked.
         DEBUG.log("Got a RemoteException in attempting to send an event to agent.");
         DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");

         return;
      }

      // Log it.
      logIt(MxLogLevel_t.MX_NOTE, MxLogMessageCodes.AGENT_REPORTING, theHostName);

      // Check for any tasks waiting on this agent.
      DEBUG.log("Check for any tasks waiting on the agent.");
      // Reached only after the ack was sent; each running tool sees the newly connected target.
      checkFailTarget(theTargetConnection);

      DEBUG.exit("agentReportIn(MxNodeProperty, long, byte[])");
   }

   public void runATool(MxRunnableCommandTool commandTool,
                        MxDTFTaskIfc aTask,
                        long dateTime,
                        byte[] signature)
   throws RemoteException, MxFailedAuthenticationException
   {
      DEBUG.enter("runATool(MxRunnableCommandTool,MxDTFTaskIfc,dateTime,sig)");

      // Arrival time for the replay check, taken before tracing or authentication.
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      // Do Authentication only when it is enabled.
      if (MxAuthenticate.isAuthenticationEnabled())
      {
         try
         {
            // Authenticate the call.
            DEBUG.log("Authenticate the call.");
            MxAuthenticator.Verifier theVerifier = myRunAToolAuthenticator.newVerifier();
            // Digest input is the tool's string form, then the timestamp. Verification uses the
            // CMS key for this server's own host name, so the caller must sign with that key.
            theVerifier.update(commandTool.toString().getBytes());
            theVerifier.update(String.valueOf(dateTime).getBytes());
            theVerifier.checkForReplayAttack(dateTime, theTimeSinceLastCallMillis);
            theVerifier.checkSig(signature, MxAuthenticate.getVerifyCMS(MxGetHostName.getHostname()));
            DEBUG.log("Call is authentic.");
         }
         catch (MxFailedAuthenticationException e)
         {
            DEBUG.exception(e);
            DEBUG.exit("runATool(MxRunnableCommandTool,MxDTFTaskIfc,dateTime,sig)");

            throw e;
         }
      }

      // The tool is given this instance along with the command tool and task.
      MxRunningTool theRunningTool = new MxRunningTool(commandTool,aTask,this);
      //
      // If the runningTool table already contains the incoming
      // command tool ID, this method will overwrite it.
      //
      ourRunningTools.put(commandTool.getTaskID(),theRunningTool);
      // Put before start, so cancelTask and killTask can find the tool by ID as soon as it runs.
      theRunningTool.start();

      DEBUG.exit("runATool(MxRunnableCommandTool,MxDTFTaskIfc,dateTime,sig)");

      return;
   }

   public boolean hasPermission() throws RemoteException
   {
      boolean hasPermission = false;

      // With a cap of 10, sizes 0 to 9 grant permission and a size of 10 refuses it.
      if (ourRunningTools.size() < MAXIMUM_NUMBER_RUNNING_TASKS)
      {
         hasPermission = true;
      }

      return hasPermission;
   }

   public void cancelTask(String theTaskID,
                          long dateTime,
                          byte[] signature)
   throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException
   {
      DEBUG.enter("cancelTask(String)");

      // Arrival time for the replay check.
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      // Do Authentication only when it is enabled.
      if (MxAuthenticate.isAuthenticationEnabled())
      {
         try
         {
            // Authenticate the call.
            DEBUG.log("Authenticate the call.");
            MxAuthenticator.Verifier theVerifier = myCancelTaskAuthenticator.newVerifier();
            // Digest input is the task ID, then the timestamp, verified with this host's CMS key.
            theVerifier.update(theTaskID.getBytes());
            theVerifier.update(String.valueOf(dateTime).getBytes());
            theVerifier.checkForReplayAttack(dateTime, theTimeSinceLastCallMillis);
            theVerifier.checkSig(signature, MxAuthenticate.getVerifyCMS(MxGetHostName.getHostname()));
            DEBUG.log("Call is authentic.");
         }
         catch (MxFailedAuthenticationException e)
         {
            DEBUG.exception(e);
            DEBUG.exit("cancelTask(String)");

            throw e;
         }
      }

      // An unknown or already removed ID is only traced, and the caller gets a normal return.
      MxRunningTool theRunningTool = (MxRunningTool)ourRunningTools.get(theTaskID);
      if (null == theRunningTool)
      {
         DEBUG.log("Attempted to cancel a task that did not exist or is already complete.");
         DEBUG.exit("cancelTask(String)");

         return;
      }

      theRunningTool.cancel();

      DEBUG.exit("cancelTask(String)");
   }

   public void killTask(String theTaskID,
                        long dateTime,
                        byte[] signature)
   throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException
   {
      DEBUG.enter("killTask(String)");

      // Arrival time for the replay check.
      long theTimeSinceLastCallMillis = System.currentTimeMillis();

      // Do Authentication only when it is enabled.
      if (MxAuthenticate.isAuthenticationEnabled())
      {
         try
         {
            // Authenticate the call.
            DEBUG.log("Authenticate the call.");
            MxAuthenticator.Verifier theVerifier = myKillTaskAuthenticator.newVerifier();
            // Same digest order as cancelTask (task ID, then timestamp), but checked with the
            // kill-task authenticator.
            theVerifier.update(theTaskID.getBytes());
            theVerifier.update(String.valueOf(dateTime).getBytes());
            theVerifier.checkForReplayAttack(dateTime, theTimeSinceLastCallMillis);
            theVerifier.checkSig(signature, MxAuthenticate.getVerifyCMS(MxGetHostName.getHostname()));
            DEBUG.log("Call is authentic.");
         }
         catch (MxFailedAuthenticationException e)
         {
            DEBUG.exception(e);
            DEBUG.exit("killTask(String)");

            throw e;
         }
      }

      // An unknown or already removed ID is only traced, and the caller gets a normal return.
      MxRunningTool theRunningTool = (MxRunningTool)ourRunningTools.get(theTaskID);
      if (null == theRunningTool)
      {
         DEBUG.log("Attempted to kill a task that did not exist or is already complete.");
         DEBUG.exit("killTask(String)");

         return;
      }

      theRunningTool.kill();

      DEBUG.exit("killTask(String)");
   }

   //**************************************************************************
   //                   P A C K A G E   M E T H O D   C A L L S 
   //**************************************************************************
   //==========================================================================
   // Package
   //==========================================================================
   public void completeTask(String theTaskID)
   {
      DEBUG.enter("taskComplete(String)");

      // A missing key is only traced. A removal frees one slot, as counted by hasPermission.
      if (ourRunningTools.containsKey(theTaskID) == true)
      {
         DEBUG.log("Removing running tool with ID: " + theTaskID);
         ourRunningTools.remove(theTaskID);
      }
      else
      {
         DEBUG.log("The running tool table did not contain key: " + theTaskID);
      }

      DEBUG.log("The running tools table size is now: " + ourRunningTools.size());

      DEBUG.exit("taskComplete(String)");
   }

   static void checkFailTarget(MxTargetConnection theConnection)
   {
      DEBUG.enter("checkFailTarget(MxTargetConnection)");

      // A Hashtable enumeration from elements() is not fail-fast, so tools added or removed during
      // the loop may or may not be visited.
      Enumeration theEnumeration = ourRunningTools.elements();
      while(theEnumeration.hasMoreElements())
      {
         MxRunningTool theRunningTool = (MxRunningTool)theEnumeration.nextElement();
         // Each running tool decides for itself what this connection means for it.
         theRunningTool.checkFailTarget(theConnection);
      }

      DEBUG.exit("checkFailTarget(MxTargetConnection)");
   }

   //**************************************************************************
   //                  P R I V A T E   M E T H O D   C A L L S
   //**************************************************************************
   //==========================================================================
   // Private
   //==========================================================================
   /**
    * Send a node log message to the log manager.
    *
    * @param logLevel the level of the log message
    * @param msgNum the message code of the log message
    * @param serverName the name of the node the message is about
    */
   private void logIt(MxLogLevel_t logLevel, int msgNum, String serverName)
   {
      DEBUG.enter("logIt(MxLogLevel_t,int,String)");

      // Get the log manager interface.
      MxLogManagerIfc theLogMgr = getLogMgrIfc(false);

      // A null stub means the lookup failed, so the message is dropped with only a trace.
      if (null != theLogMgr)
      {
         MxLog theLog = new MxLog("root",
                                  MxLogAction_t.MX_START,
                                  MxLogType_t.MX_NODE,
                                  serverName);
         theLog.setLogEvent(MxLogEvent_t.MX_START);
         theLog.setLogLevel(logLevel);
         theLog.setMessageCode(msgNum);

         try
         {
            theLogMgr.logIt(theLog);
         }
         catch (RemoteException re)
         {
            // Clears the cache so the next getLogMgrIfc(false) does a fresh lookup; this message
            // itself is not retried.
            ourLogMgrIfc = null;
            DEBUG.log("Got a RemoteException logging a message.");
            DEBUG.exception(re);
         }
      }
      else
      {
         DEBUG.log("Can't get a reference to the log manager.");
      }

      DEBUG.exit("logIt(MxLogLevel_t,int,String)");
   }

   /**
    * Static synchronized, so concurrent callers share one cached stub. Passing true discards the
    * cache and forces a new lookup.
    */
   static synchronized MxLogManagerIfc getLogMgrIfc(boolean bReconnect)
   {
      DEBUG.enter("getLogMgrIfc(boolean)");

      if (true == bReconnect)
      {
         ourLogMgrIfc = null;
      }

      if (null == ourLogMgrIfc)
      {
         try
         {
            DEBUG.log("Getting the local host name.");
            // The registry is looked up on the local host's canonical name.
            String theHostName = InetAddress.getLocalHost().getCanonicalHostName();
            DEBUG.log("Got local host name: "+theHostName);

            DEBUG.log("Getting the port number.");
            // MX_PORT supplies both the URL text and the registry port number.
            String thePortName = ourMxProps.getProperty("MX_PORT");
            DEBUG.log("Got the port number: "+thePortName);

            DEBUG.log("Getting the log manager service name.");
            String theRemoteObjectName = "logRMI";
            DEBUG.log("Got the log manager service name: "+theRemoteObjectName);

            DEBUG.log("Building the log manager URL.");
            // The URL is only traced; the lookup below uses the bare service name in the registry.
            String theURL = MxManagerInitialization.constructServerURL(theHostName,thePortName,theRemoteObjectName);
            DEBUG.log("Built the log manager URL: "+theURL);

            DEBUG.log("Asking for log manager remote interface "+theURL);
            Registry registry =
                  LocateRegistry.getRegistry(theHostName,
                                                    Integer.parseInt(thePortName));
            // Caches the stub only on success; every caught failure leaves it null, so null is
            // returned and the next call retries.
            ourLogMgrIfc = (MxLogManagerIfc)registry.lookup(theRemoteObjectName);
            DEBUG.log("Got it!");
         }
         catch (MxUndefinedPropertyException e)
         {
            DEBUG.log("Got an MxUndefinedPropertyException in looking up the port number.");
            DEBUG.exception(e);
         }
         catch (UnknownHostException e)
         {
            DEBUG.log("Got an UnknownHostException in looking up the local host name.");
            DEBUG.exception(e);
         }
         catch (RemoteException e)
         {
            DEBUG.log("Got a RemoteException in looking up the Log Manager interface.");
            DEBUG.exception(e);
         }
         catch (NotBoundException e)
         {
            DEBUG.log("Got a NotBoundException in looking up the Log Manager interface.");
            DEBUG.exception(e);
         }
      }

      DEBUG.exit("getLogMgrIfc(boolean)");

      return ourLogMgrIfc;
   }

} // End of class MxDTF.
