package com.hp.mx.controllers;

import com.hp.mx.event.MxRemoteEventListener;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *	The MxControllerIfc class is an interface which defines the base set of remote
 *	methods which the Management Server Controller(s) must implement.
 * 
 *
 */
public interface MxControllerIfc extends Remote {

	/**
	 * Registers a listener with the Management Server Controller object.
	 * (Listeners are notified when events occur for relevant Management Server Classes.)
	 * 
	 * @param a remote event listener
	 * 
	 */
	public void addListener(
		MxRemoteEventListener aListener)
		throws RemoteException;


	/**
	 * Removes the listener from the Management Server Controller object.
	 * (Listeners are notified when events occur for relevant Management Server Classes.)
	 * 
	 * @param a remote event listener
	 * 
	 */
	public void removeListener(
		MxRemoteEventListener l)
		throws RemoteException;

}
