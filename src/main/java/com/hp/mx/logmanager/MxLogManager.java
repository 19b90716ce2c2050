package com.hp.mx.logmanager;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxLogProperty;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 *  Defines the attributes and methods of the Log Manager, which accumulates log entries
 *  in a queue that is emptied by a background logging thread into the log file.
 * 
 * 	<p>
 *  It has only static methods and does not need instantiation. When the class is loaded, it reads
 *  the log file path, the maximum log file size and the queue size from {@link MxLogProperty}
 *  and {@link MxPathProperty}, creates the logging queue and starts the logging thread.
 * */
public class MxLogManager {

	/** The single MxLogManager instance */
	private static MxLogManager ourLogManager;

	/** Tracer name for the MxLogManager */
	public static final String TRACER_NAME = new String("MxLogManager");
	/** This is a flag to shutdown the logging thread */
	public static volatile boolean shutdownLoggingThread = false;

	/** For debugging purposes */
	private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/** Stores the log entries until they can be written out */
	private static MxLogQueue ourLoggingQueue;
	/** Size of the log queue */
	private static int ourQueueSize;
	/** The thread that performs the dequeuing & writing to file */
	private static MxLoggingThread ourLoggingThread;
	/** The enqueuing thread */
	private static Thread ourCurrentThread;
	/** Path to the log file obtained from the properties file */
	private static String ourLogFilePath = null;
	/** Size of the log file obtained from the properties file */
	private static int ourMaxLogFileSize;
	/** Time to sleep before checking the status of the logging thread */
	private static final int SLEEP_TIME = 5000;

	/** Private to make this a singleton */
	private MxLogManager() {

	}

	/**
	 * Reads the information from the MxLogProperty to obtain the log file properties: 
	 * <p>
	 * <ul>
	 * 	<li><b>File path:</b> Obtained from the concatenation of the LOG path, MX_LOG_FILENAME, and MX_LOG_FILEEXT properties.
	 * 		Assumes a '/' file separator, not checking for trailing slashes, etc.</li>
	 * 	<li><b>File size:</b> Obtained from MX_LOG_FILESIZE properties</li>
	 * 	<li><b>Queue size:</b> Obtained from MX_LOG_QUEUESIZE properties</li>
	 * </ul>
	 * <p>
	 * If the queue size or the file size is not an integer, defaults are used.
	 * If the properties cannot be read, the error is logged.
	 */
	private static void initializeLog() {
		// Runs from the static initializer, before the queue and thread are built. A field not
		// reached before an exception keeps its default: 0 for sizes, null for the path.
		DEBUG.enter("initializeLog");
		try
		{
			// Set default values
			int default_maxfilesize = Integer.parseInt("20");

			// Read properties
			MxLogProperty log_prop = new MxLogProperty();
            // Called only for its effect; the returned instance is discarded.
            MxPathProperty.getInstance();

			DEBUG.log("Reading the log directory");
            File logDir = MxPathProperty.getExpandedPath("LOG");
			StringBuffer logFilePathBuffer = new StringBuffer(logDir.getAbsolutePath()); 

			DEBUG.log("Reading the log filename");
			String filename = log_prop.getProperty("MX_LOG_FILENAME");

			// e.g. a LOG dir of /opt/logs, MX_LOG_FILENAME "mx" and MX_LOG_FILEEXT "log" give
			// /opt/logs/mx.log.
			logFilePathBuffer.append("/").append(filename);

			DEBUG.log("Reading the log file extension");
			String fileext = log_prop.getProperty("MX_LOG_FILEEXT");

			logFilePathBuffer.append(".").append(fileext);

			ourLogFilePath = logFilePathBuffer.toString();
			DEBUG.log("Log file pathname = " + ourLogFilePath);

			// Determine the log file size
			try {
				DEBUG.log("Reading the log file size");
				ourMaxLogFileSize = Integer.parseInt(log_prop.getProperty("MX_LOG_FILESIZE"));
			}
			catch (NumberFormatException ex)
			{
				DEBUG.log("Could not read log size, using default value");
				DEBUG.exception(ex);
				// A non-numeric MX_LOG_FILESIZE gives 20.
				ourMaxLogFileSize = default_maxfilesize;
			}
			DEBUG.log("Max log file size = " + ourMaxLogFileSize);

			// Determine the log queue size
			DEBUG.log("Reading the log queue size");
			// If getProperty throws here, the outer catch leaves ourQueueSize at 0. Only a present
			// but unparseable value falls back to 300.
			String queuesizestr = log_prop.getProperty("MX_LOG_QUEUESIZE");
			try { ourQueueSize = Integer.parseInt(queuesizestr); }
			catch (NumberFormatException ex)
			{
				DEBUG.log("Could not read queue size, using default value");
				DEBUG.exception(ex);
				ourQueueSize = Integer.parseInt("300");
			}
			DEBUG.log("Log queue size = " + ourQueueSize);
		}
		catch (Exception ex)
		{
			DEBUG.log("Could not read properties file");
			DEBUG.exception(ex);
		}
		DEBUG.exit("initializeLog");
	}

	static {

		// Initialize the log file 
		initializeLog();

		// Initialize the Enqueue and Dequeue Threads
		ourCurrentThread = Thread.currentThread();
		// This renames whichever thread first triggered loading of this class.
		ourCurrentThread.setName("Enqueue Thread");
		DEBUG.log("Creating the logging queue of size " + ourQueueSize);
		// Uses ourQueueSize exactly as initializeLog left it, which may be 0.
		ourLoggingQueue = new MxLogQueue(ourQueueSize);

		DEBUG.log("Starting the deque thread");
		ourLoggingThread = new MxLoggingThread(ourLogFilePath,ourMaxLogFileSize);
		// As a daemon, the thread does not keep the JVM alive. shutdown() is the way to wait for
		// it.
		ourLoggingThread.setDaemon(true);
		ourLoggingThread.setName("Deque Thread");
		ourLoggingThread.start();

	}


	/**
	 * This method is the default method to provide an instance of an
	 * MxLogManager.
	 * 
	 * @return A MxLogManager
	 */
	public static synchronized MxLogManager getDefaultManager() {
		if(null == ourLogManager) {
			// Reflection can call the private constructor because the call is made from within
			// this class.
			try { ourLogManager = (MxLogManager) Class.forName("com.hp.mx.logmanager.MxLogManager").newInstance(); }
			catch (ClassNotFoundException e) {
				MxAssert.assertTrue(false);
				DEBUG.exception(e);
				ourLogManager = null;
			}
			catch (IllegalAccessException e) {
				MxAssert.assertTrue(false);
				DEBUG.exception(e);
				ourLogManager = null;
			}
			catch (InstantiationException e) {
				MxAssert.assertTrue(false);
				DEBUG.exception(e);
				ourLogManager = null;
			}
		}

		// Returns null if reflective creation failed, after the assertion.
		return ourLogManager;
	}

	/**
	 * This method stops the logging thread.
	 * This method will block until the logging thread has been
	 * stopped
	 */
	public static void shutdown()
	{
		DEBUG.enter("shutdown");

		// Stop the logging thread and wait until it has been stopped
		shutdownLoggingThread = true;
		// Returns only once the logging thread has ended, checking every SLEEP_TIME ms (5 s). An
		// interrupt is logged and polling continues.
		while(ourLoggingThread.isAlive())
		{
			DEBUG.log("Waiting for logging thread to return");
			try
			{
				Thread.sleep(MxLogManager.SLEEP_TIME);
			}
			catch (InterruptedException ex)
			{
				DEBUG.exception(ex);
			}
		}

		DEBUG.log("Logging thread has been stopped");
		DEBUG.exit("shutdown");
	}

	/**
	 * This method adds a copy of the given entry to the logging queue.
	 * 
	 * @param log The MxLog entry to log to the MxLogQueue
	 */
	public static void logIt(MxLog log) {

		DEBUG.enter("logIt");
		MxAssert.assertTrue(log);
		// The queue holds a clone, so later changes the caller makes to log do not reach the
		// queued entry.
		MxLog newLog = (MxLog)log.clone();
		ourLoggingQueue.enqueue(newLog);
		DEBUG.exit("logIt");

	}

	/**
	 * This method sets the state of the MxLogQueue to start a new log transaction.
	 * The timestamp is set in this method (since MxLog time stamp sits in a queue
	 * for sometime.)
	 */ 
	public static void startLogTransaction() {
		DEBUG.enter("startLogTransaction");
		MxLog transactionStart = new MxLog(MxLogCategory_t.MX_START_COUNT);
		// Stamped here, at creation, rather than when the entry is dequeued.
		transactionStart.setTimeStamp();
		MxLogManager.logIt(transactionStart);
		DEBUG.exit("startLogTransaction");
	}

	/**
	 * This method sets the state of the MxLogQueue to end a log transaction.
	 * The timestamp is set in this method (since MxLog time stamp sits in a queue
	 * for sometime.)
	 */ 
	public static void endLogTransaction() {
		DEBUG.enter("endLogTransaction");
		MxLog transactionEnd = new MxLog(MxLogCategory_t.MX_END_COUNT);
		transactionEnd.setTimeStamp();
		MxLogManager.logIt(transactionEnd);
		DEBUG.exit("endLogTransaction");
	}

	/** Dequeues an entry from the queue. */
	public static MxLog deque() {
		return ourLoggingQueue.deque();
	}

	/** Returns the size of the queue */
	public static int getQueueSize() {
		DEBUG.enter("getQueueSize");
		int size = ourLoggingQueue.getQueueSize();
		DEBUG.exit("getQueueSize");
		return size;
	}

}
