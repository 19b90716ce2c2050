package com.hp.mx.logmanager;

import com.hp.mx.daemon.MxDaemonDebugIfc;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * 
 * Defines the methods of the Log Manager interface as a remotely exportable service object.
 */
public interface MxLogManagerIfc extends Remote {

	/** Service Name in the registry for logging module. */ 
	public static final String SERVICE_NAME = "logRMI";
	
    /**
     * This method adds the given entry to the Log Manager's logging queue.
     * 
     * @param entry the entry to be added to the queue.
     * @exception RemoteException - needed because it uses RMI.
     */
    void logIt(MxLog entry) throws RemoteException;
    
	/**
	 * This method tells Log Manager that a log transaction starts.
	 * 
	 * @exception RemoteException - needed because it uses RMI.
	 */ 
    void startLogTransaction() throws RemoteException;
    
	/**
	 * This method tells Log Manager that a log transaction ends.
	 * 
	 * @exception RemoteException - needed because it uses RMI.
	 */
    void endLogTransaction() throws RemoteException;
    
    /**
     * This method is used to obtain the debugging TIE for the Log Manager
     * daemon.
     * 
     * @return a debugging TIE for the Log Manager Daemon.
     * 
     * @exception RemoteException - needed because this method uses RMI.
     */
    MxDaemonDebugIfc getDebugIfc() throws RemoteException;
}
