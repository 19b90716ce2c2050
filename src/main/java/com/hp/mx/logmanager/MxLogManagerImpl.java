package com.hp.mx.logmanager;

import com.hp.mx.daemon.MxDaemonDebugIfc;
import com.hp.mx.daemon.MxDaemonDebugImpl;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * 
 * The real implementation of the remote Log Manager TIE interface.
 *
 */
public class MxLogManagerImpl extends UnicastRemoteObject implements MxLogManagerIfc {

	/** The only Log TIE */
	private static MxLogManagerImpl ourLogManagerImpl;
	
	/** The actual defaultManager for the Log */
	private MxLogManager myLogManagerObj;
	
	/** The Debug TIE */
	private MxDaemonDebugImpl myManagerDebugImpl;

	/** Used to lock on the Debug TIE */
	private Object myacquireDebugLock = new Object();

	/** For debugging purposes */
	public static final String TRACER_NAME = "MxLogManagerImpl";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * Gets the default instance of the Log Manager TIE
	 * @return an instance of the Log Manager implementation object
	 */
	public static synchronized MxLogManagerImpl getInstance() {
		if(null == ourLogManagerImpl) {
			// Construction exports the object via UnicastRemoteObject. On failure the error is
			// printed, null is returned, and the next call tries again.
			try { ourLogManagerImpl = new MxLogManagerImpl(); }
			catch (Exception ex) { 
				System.out.println("Error: unable to retrieve Log Manager reference");
				ex.printStackTrace();
			} 
		}
		return ourLogManagerImpl;
	}

	/**
	 * Creates the TIE; use getInstance() to obtain the shared instance.
	 * 
	 */
	public MxLogManagerImpl() throws RemoteException {
		// The first call here runs MxLogManager's static initializer, which builds the queue and
		// starts the logging thread.
		this.myLogManagerObj = MxLogManager.getDefaultManager();
	}

	/**
	 * Logs the entry to the MxLogQueue
	 * @param entry The entry to be logged
	 * @throws RemoteException
	 */
	public void logIt(MxLog entry)  throws RemoteException {
		// MxLogManager.logIt queues a clone of entry.
		MxLogManager.logIt(entry);
	}

	/** Starts a new log transaction */
	public void startLogTransaction()  throws RemoteException {
		MxLogManager.startLogTransaction();
	}

	/** Ends a log transaction */
	public void endLogTransaction()  throws RemoteException {
		MxLogManager.endLogTransaction();
	}

	/** This method returns the TIE for Log Manager Debugging */
	public MxDaemonDebugIfc getDebugIfc()  throws RemoteException {
		// The lock ensures only one MxDaemonDebugImpl is created when calls arrive concurrently.
		synchronized(this.myacquireDebugLock) {
			if(null == this.myManagerDebugImpl) {
				this.myManagerDebugImpl = new MxDaemonDebugImpl();
			}
		}
		return this.myManagerDebugImpl;
	}
	
}
