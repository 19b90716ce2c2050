package com.hp.mx.taskmanager;

import java.rmi.RemoteException;

/**
 * Defines an interface for the web launching of tools.
 */

public interface MxWebLaunchHandler
  {
// PUBLIC INTERFACE

    public void runTool( MxRunnableWebLaunchTool wlTool )
      throws MxFailedWebLaunchException, RemoteException;

  }
