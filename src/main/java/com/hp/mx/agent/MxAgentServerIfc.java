package com.hp.mx.agent;

import com.hp.mx.dtf.MxTargetLiaisonIfc;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.utilities.MxNodeProperty;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface defines the methods exported by the MxAgentServer via RMI.
 *
 */
public interface MxAgentServerIfc extends Remote
{
  //
  // The Name of the service as placed in the RMI Repository
  public final static String SERVICE_NAME = "MX_AgentServer";

  /**
   * These are distinct int codes for the CMS being down, up or acknowledged. Each method of this
   * Remote interface declares RemoteException, as RMI requires for remote calls. Each method also
   * takes daemonPassword and can reject it with MxFailedAuthenticationException.
   */
  public final static int MX_AGENT_CMS_DOWN = 1;

  /**
   * startTask can also refuse work with MxAgentBusyException, and its default message tells the
   * caller to try again later. killTask reports an unknown, finished or never-started task through
   * MxInvalidTaskIDException.
   */
  public final static int MX_AGENT_CMS_UP = 2;

  /**
   * These are compile-time constants, so Java copies their values into any class that uses them.
   * Changing a value means recompiling both the CMS side and the agent side. Otherwise the two
   * ends of the RMI link disagree on what each code means.
   */
  public final static int MX_AGENT_CMS_ACK = 3;

  /**
   *  This is the remote interface the CMS uses to notify the agent that
   *  it has come online.
   * @param mxVersion the MX version of the CMS
   * @param startTime the time the CMS was started
   * @param daemonPassword the password needed to perform operations on this
   *                       server.
   */
  public void reportIn(String mxVersion, long startTime, byte[] daemonPassword)
     throws RemoteException, MxFailedAuthenticationException;

  /**
   * Remove the cms instance and logger proxy instance from the agent server
   * @param cmsId the id of the CMS to remove
   * @param daemonPassword privileged password needed to perform operations on the Daemon
   * @throws RemoteException if an RMI error occurred.
   * @throws MxFailedAuthenticationException If the password given is incorrect
   */
  public void unregisterCMS(MxNodeProperty cmsId, byte[] daemonPassword)
    throws RemoteException, MxFailedAuthenticationException;

  /**
   * Starts the specified MX task with the specified properties.
   *
   * @param cmsObject the rmi reference to the CMS instance
   * @param taskDefinition The task to start
   * @param startTime Unique time stamp the task run creation
   * @param daemonPassword privileged password needed to perform operations on the Daemon
   *
   * @throws RemoteException if an RMI error occurred.
   * @throws MxAgentBusyException if the task could not be started because
   *                              the agent is busy.
   * @throws MxFailedAuthenticationException If the password given is incorrect
   */
  public void startTask(MxTargetLiaisonIfc cmsObject,
                        MxTaskDefinition taskDefinition,
                        long startTime,
                        byte[] daemonPassword) throws RemoteException,
                                                      MxAgentBusyException,
                                                      MxFailedAuthenticationException;

  /**
   * Kills the specified MX task.
   *
   *
   * @param taskID The ID of the task to kill
   * @param daemonPassword privileged password needed to perform operations on the Daemon
   * @param params The parameters to pass to the task
   *
   * @throws RemoteException if an RMI error occurred.
   * @throws MxInvalidTaskIDException if the task ID is invalid.  This could
   *                                  mean that the task has already completed
   *                                  or possibly was never started.
   * @throws MxFailedAuthenticationException If the password given is incorrect
   */
  public void killTask(String taskID, byte[] daemonPassword, String[] params)
      throws RemoteException, MxInvalidTaskIDException, MxFailedAuthenticationException;

  /**
   * Send an event to the agent
   *
   *
   * @param eventID the ID of the event that was sent
   * @param eventTime unique timestamp of the time the event was sent
   * @param daemonPassword privileged password needed to perform operations on the Daemon
   * @param nodeID the id of the node to lookup the SMO server's RMI reference in the log manager
   *
   * @throws RemoteException if an RMI error occurred.
   * @throws MxFailedAuthenticationException If the password given is incorrect
   */
  public void sendEvent(int eventID, long eventTime, byte[] daemonPassword, MxNodeProperty nodeID)
     throws RemoteException, MxInvalidAgentEventException, MxFailedAuthenticationException;
}
