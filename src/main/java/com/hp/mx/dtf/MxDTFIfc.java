package com.hp.mx.dtf;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxDaemonDebugIfc;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.taskmanager.MxDTFTaskIfc;
import com.hp.mx.taskmanager.MxRunnableCommandTool;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**

This is the remote interface of the Distributed Task Force.  It declares
the remote calls that other systems use to communicate with this system.

**/

public interface MxDTFIfc extends Remote
{
   public static final String SERVICE_NAME = "MX_DTFServer";
   public static final long MAXIMUM_TIME_DIFFERENCE = 2 * 60 * 1000; // two minutes

   public void runATool(MxRunnableCommandTool theRunnabledCommandTool,
                        MxDTFTaskIfc aTask,
                        long theTimeMillis,
                        byte[] signature)
   throws RemoteException, MxFailedAuthenticationException;

   public void cancelTask(String theTaskID,
                          long theTimeMillis,
                          byte[] signature)
   throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException;

   public void killTask(String theTaskID,
                          long theTimeMillis,
                          byte[] signature)
   throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException;

   public boolean hasPermission() throws RemoteException;

   /**
    * Retrieve the debugging interface that enables remote managers
    * to control debugging tracers for the server in which this object
    * operates.
    *
    * @return A debugging interface for this server.
    * @throws RemoteException if an error occurs
    */
   public MxDaemonDebugIfc getDebugIfc() throws RemoteException;
} // End of interface MxDTFIfc.
