package com.hp.mx.agent;

import com.hp.mx.logmanager.MxLogManagerImpl;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxSyslogIfc;

import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 * This class provides a mechanism to activate the remote interface of the
 * agent, MxAgentServerImpl.
 *
 */
public class MxAgentDaemon implements MxSyslogIfc
{
  private static MxAgentServerImpl   ourAgentServer;
  private static MxLogManagerImpl    ourLogServer;
  private static String              ourRMIPort;

  public final static String         DAEMON_NAME   = "mxagent";
  public final static String         TRACER_NAME   = "MxAgentDaemon";
  private static final String        AGENT_DEBUG_FILENAME = "Agent";

  //
  // Worry-wart Debug Statement
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


  /*
    Static class initializer
  */
  static
  {
    try
    {
      // The port is read once, when the class loads, before main runs. main, startRMI and
      // bindRMIService all rely on ourRMIPort being set.
      ourRMIPort = (new MxServerProperty()).getProperty("MX_PORT");
    }
   catch(MxUndefinedPropertyException e)
   {
     //
     // Check if the error was actually the port
     if (null == ourRMIPort)
     {
        //
        // Log the error and exit - can not continue
        MxOS.syslog(LOG_ERR, DAEMON_NAME + "(error):  " + e.getMessage());
        // Without a port, neither the registry nor any binding can work, so the daemon exits with
        // status 1.
        System.exit(1);
     }
   }
   catch(Exception e)
   {
     //
     // Anything else is an abort situation
     MxOS.syslog(LOG_ERR, DAEMON_NAME + "(error):  " + e.getMessage());
     // Any other failure while reading the property also ends the daemon with status 1.
     System.exit(1);
   }

    //
    // Initialize the debug information
    MxManagerInitialization.initDebug(AGENT_DEBUG_FILENAME);
  }


  /**
   * This function is responsible for the setting up of the objects required
   * to run the Agent server.  This process consists of the following:
   * <ul>
   * <li>creates a security manager
   * <li>starts a registry on the RMI port
   * <li>creates the log manager instance
   * <li>adds the log manager to the RMI registry
   * <li>creates the agent server instance
   * <li>adds the agent server to the RMI registry
   * <li>calls the agent server's reportIn method
   * </ul>
   *
   */
  public static void main(String args[])
  {
    // Order matters here. The registry must be running before either bind, or rebind throws and
    // the daemon exits. reportIn runs only after both services are bound.
    DEBUG.enter("main");

    //
    // Create and install a security manager
    System.setSecurityManager(new RMISecurityManager());


    //
    // Start up the RMI registry
    startRMI();

    //
    // Start the MxLogManager
    ourLogServer = MxLogManagerImpl.getInstance();

    //
    // Add the log server instance to RMI
    bindRMIService("logRMI", ourLogServer);

    //
    // Start the server itself
    ourAgentServer = MxAgentServerImpl.getInstance();

    //
    // Add the agent server to RMI
    bindRMIService(MxAgentServerIfc.SERVICE_NAME, ourAgentServer);

    //
    // Report that the agent has come online
    ourAgentServer.reportIn();

    DEBUG.exit("main");
  }


  /*
   * This function will start up the MX RMI registry that other MX Agent server
   * components can connect with to register themselves with the RMI MX Agent
   * naming service.
   */
  private static void startRMI()
  {
    DEBUG.enter("startRMI");

    // Failures here are only logged and the daemon continues. The later bind then exits the daemon
    // unless some registry already listens on this port.
    try
    {
      //
      // Start the RMI registry.
      LocateRegistry.createRegistry((new Integer(ourRMIPort)).intValue());

      DEBUG.log("Started the RMI registry");
    }
   catch(NumberFormatException e)
   {
     DEBUG.log("Could not convert RMI port to an integer: " + ourRMIPort);
     DEBUG.exception(e);
   }
   catch (RemoteException e)
   {
      DEBUG.log("Unable to start RMI Registry");
      DEBUG.exception(e);
   }
   finally
   {
      DEBUG.exit("startRMI");
   }
  }


  /*
   * This function will bind the passed remote object to the MX RMI registry
   * using the serviceName as the name of the remote object.
   */
  private static void bindRMIService(String serviceName, Remote bindObject)
  {
   DEBUG.enter("bindRMIService");
   // A null object is logged and skipped, not treated as fatal, so main goes on to the next step.
   if ( null == bindObject )
   {
     DEBUG.log("Error: Bind object is null");
     DEBUG.exit("bindRMIService");
     return;
   }

   try
   {
     //
     // Bind the agent to the registry
     String url = MxManagerInitialization.constructServerURL("localhost", ourRMIPort, serviceName);
     // The url is used only in the debug log. Binding goes through the registry by serviceName.
     DEBUG.log("Binding to : " + url);
     Registry registry = LocateRegistry.getRegistry(Integer.parseInt(ourRMIPort));
     // rebind replaces any object already bound under serviceName instead of failing on a
     // duplicate name.
     registry.rebind(serviceName, bindObject);
     DEBUG.log("Bound to: " + url);
    } catch (RemoteException re)
    {
	    MxOS.syslog(LOG_ERR,DAEMON_NAME + "(error): Received an remote exception while binding to RMI registry.");
	    System.err.println("I caught a RemoteException in calling Naming.rebind()");
	    System.err.println(re.toString());
	    re.printStackTrace();
	    DEBUG.exit("bindRMIService");
	    // A bind failure ends the whole daemon with status 1. The trace exit is called first
	    // because nothing after System.exit runs.
	    System.exit(1);

     /*
        A failure to register with the registry terminates the
        entire daemon.
     */
    }
    DEBUG.exit("bindRMIService");
  }
}
