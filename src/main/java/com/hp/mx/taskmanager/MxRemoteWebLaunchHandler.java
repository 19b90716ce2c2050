package com.hp.mx.taskmanager;

import java.rmi.Remote;

/**
 * MxRemoteWebLaunchHandler simply adds the Remote marker to the
 * MxWebLaunchHandler interface.
 *
 */
public interface MxRemoteWebLaunchHandler extends Remote, MxWebLaunchHandler {
} // MxRemoteWebLaunchHandler.java
