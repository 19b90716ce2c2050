package com.hp.mx.logmanager;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxLogProperty;
import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;

/**
 *
 * The MxLogController provides a logging queue that is checked by 
 * a background thread to insert MxLog into MxLogManager through 
 * its MxLogManagerIfc. The MxLogController reads the log properties
 * during its construction; in particular, it uses the parameters 
 * <ul>
 *    <li>"MX_LOG_QUEUESIZE"</li> to determine the queue size.
 * </ul>
 * Construction of MxLogManagerIfc is performed through 
 * MxLogController.getLogMgrIfc() method that reads the server 
 * properties to properly locate MxLogManagerIfc interface. 
 * <p>
 * A logging queue is constructed at the time when an MxLogController instance is constructed.
 * In addition, a Thread is also constructed at that time to check this
 * logging queue and communicate entries to {@link MxLogManager} through its {@link MxLogManagerIfc}. 
 */

public class MxLogController {

    /**
     * the number of times to try contacting the logmanager 
     * through the RMI interface if there are any failures.
     */
    private int myRetryNum;
    /**
     * Default used by the no-argument constructor. The constructor stores its argument unchanged,
     * so only setRetryNum raises values below 1 to 1.
     */
    public static final int DEFAULT_RETRY_NUM = 3;

    /** {@link MxTracer} name for this class. */
    private static final String TRACER_NAME = "MxLogController";
    /** For debugging purposes. */
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);


    /** Host on which the remote log manager is looked up. */
    private static final String MX_HOST_NAME = "localhost";
    /** Used to store logging entries until they successfully enqueued. */
    private MxLogQueue myLogQueue;
    /** Used to keep track of the queue size */
    private int myQueueSize;
    /** a helper Thread that dequeues entries continuosly */
    private LogThread myLogThread;
    /** used to control the helper Thread */
    private volatile boolean myShutdownLogThread = false;
    /** used to access to remotely log entries. */
    private static MxLogManagerIfc ourLogMgrRemoteIfc = null;

    /**
     * Constructor of the controller, using {@link #DEFAULT_RETRY_NUM} retries.
     */
    public MxLogController() {
        this(DEFAULT_RETRY_NUM);
    }

    /**
     * Constructor of the controller.
     * @param retryNum number of times to retry contacting the MxLogManagerIfc through RMI.
     */
    public MxLogController(int retryNum) {

        DEBUG.enter(TRACER_NAME);

        /**
         * First thing first, we must store the value of number of retries
         */
        this.myRetryNum = retryNum;

        /**
         * Create a queue and prepare a thread to retrieve these entries, 
         * and start this helper Thread 
         */
        this.myQueueSize = determineQueueSize();
        // The queue size comes from MX_LOG_QUEUESIZE, or 300 when it is missing or unparseable.
        // The queue must exist before the thread starts, because run() locks on it at once.
        this.myLogQueue = new MxLogQueue(myQueueSize);
        this.myLogThread = new LogThread(this);
        // The thread starts inside the constructor. Thread.start makes the earlier writes to
        // myRetryNum and myLogQueue visible to the new thread, so those assignments must stay
        // above this line.
        this.myLogThread.start();

        DEBUG.exit(TRACER_NAME);
    }


    /**
     * This method adds an MxLog entry to its internal logging queue. 
     * 
     * @param entry {@link MxLog} entry to be added to the queue.
     */
    public void addLogEntry(MxLog entry) {
        DEBUG.enter("addLogEntry");

        // enqueue it and wake up the logging thread
        synchronized(myLogQueue) {
            // Enqueue and notify share the queue's monitor. notifyAll requires it, and the wait
            // loop in LogThread.run depends on it so that it cannot miss a wake-up between its
            // size check and wait().
            myLogQueue.enqueue(entry);
            myLogQueue.notifyAll();
        }
        DEBUG.exit("addLogEntry");

    }

    /**
     * This method sets the retry maximum for this controller
     * @param retry maximum number of times to retry contacting 
     * the MxLogManagerIfc through RMI. If it is less than 1, 
     * 1 will be used.
     */
    public void setRetryNum(int retry) {
        // use 1 if it is less than 1.
        if (retry < 1) {
            // Values such as 0 or -5 become 1. Loops that test retryLocal > 0 then make one
            // attempt, while run(), which tests >= 0, makes two.
            retry = 1;
        }

        myRetryNum= retry;
    }

    /**
     * This method returns the retry maximum for this controller. 
     * @return the retry maximun, number of times to retry contacting 
     * the MxLogManagerIfc through RMI if it fails to log.
     */
    public int getRetryNum() {
        return myRetryNum;
    }

    /**
     * Finishes the logging thread; any enqueued entries will be dequeued and 
     * sent.
     */
    public void finishLogThread() {
        // finishLogging runs in the calling thread, not in myLogThread. Setting the flag first
        // stops run() from retrying or picking another entry. The notifyAll at the end of
        // finishLogging wakes it if it is waiting.
        myShutdownLogThread = true;
        myLogThread.finishLogging();
    }

    /**
     * It stops the logging thread and sends each enqueued entry once,
     * without retrying.
     */
    public void shutdownLogThread() {
        // Same flag as finishLogThread, but each remaining entry gets at most one send, from the
        // calling thread.
        myShutdownLogThread = true;
        myLogThread.finishLoggingNow();
    }

    /**
     * Returns a remote logging interface if available, looked up as 
     * "logRMI" in the local registry. 
     * @return {@link MxLogManagerIfc} instance if all right, else null.
     */
    public static MxLogManagerIfc getLogMgrIfc() {

        DEBUG.enter("getLogMgrIfc");
        Registry registry = null;
        MxLogManagerIfc logmgrIfc = null;

        try {
            MxServerProperty serverProperty = new MxServerProperty();
            // MX_PORT must parse as an int. A missing or non-numeric value ends in the catch below
            // and the method returns null.
            String portnum = serverProperty.getProperty("MX_PORT");
            // urlName only appears in the trace. The lookup itself uses the registry at
            // MX_HOST_NAME and the port, by SERVICE_NAME.
            String urlName = MxManagerInitialization.constructServerURL(MX_HOST_NAME, portnum, MxLogManagerIfc.SERVICE_NAME);
            DEBUG.log("Asking for log RMI object " + urlName);
            registry = LocateRegistry.getRegistry(MX_HOST_NAME, Integer.parseInt(portnum));
            logmgrIfc = (MxLogManagerIfc) registry.lookup(MxLogManagerIfc.SERVICE_NAME);
            DEBUG.log("Got it!");

        } catch (Exception exception) {
            // Any failure, including no registry, an unbound name or a failed cast, yields null.
            // Every caller treats null as "not connected" and looks up again on its next attempt.
            DEBUG.exception(exception);
            logmgrIfc = null;
        }

        DEBUG.exit("getLogMgrIfc");
        return logmgrIfc;
    }

    /**
     * This method tells {@link MxLogManager} that a log transaction 
     * starts, through its remote interface.
     */ 
    public void startLogTransaction() {
        myLogThread.alertLogTransaction(true);
    }

    /**
     * This method tells {@link MxLogManager} that a log transaction 
     * ends, through its remote interface.
     */ 
    public void endLogTransaction() {
        myLogThread.alertLogTransaction(false);
    }

    /**
     * Queries the size of the MxLogQueue. If error reading property file or
     * trouble getting the value, an by default, 300 is returned. 
     * @return size of the MxLogQueue; by default or error it is 300.
     */
    private int determineQueueSize() {

		DEBUG.enter("determineQueueSize");
		String queueSizeStr="";
		int queueSize = 0;

		MxLogProperty log_prop = new MxLogProperty();
		MxAssert.assertTrue(null != log_prop);
		try { queueSizeStr = log_prop.getProperty("MX_LOG_QUEUESIZE");} 
		catch (MxUndefinedPropertyException ex) {
			DEBUG.exception(ex);
			DEBUG.exit("getQueueSize");
			// A missing property falls back to "300", which is parsed below like a configured
			// value.
			queueSizeStr = "300";
		}

		try { queueSize = Integer.parseInt(queueSizeStr); }
		catch (NumberFormatException ex) {
			DEBUG.log("Could not read queue size, using default value");
			DEBUG.exception(ex);
			// An unparseable value such as "abc" also gives 300. A parsable value such as "0" or
			// "-1" is passed to MxLogQueue unchanged.
			queueSize = Integer.parseInt("300");
		}

		DEBUG.exit("getQueueSize");
		return queueSize;

	}


    /* --- INNER CLASSES --- */ 
    /**
     * 
     * A LogThread monitors an <code>MxLogQueue</code> and dequeues logging 
     * entries to be logged through <code>MxLogManagerIfc</code> remote 
     * interface.
     */
    static class LogThread extends Thread {
        /**
         * A reference to the parent controller; for convenience, it sits here.
         */
        private final MxLogController controller;

        /**
         * Constructor, nothing interesting. 
         * @param controller an <code>MxLogController</code> that this Thread is associated with.
         */
        LogThread(MxLogController controller) {
            super();
            this.controller = controller;
        }

        /**
         * Overwrite a base-class operation. It is here that a Thread monitors
         * an <code>MxLogQueue</code> and dequeues entries. While the queue is
         * empty, it waits on the queue until an entry is added or shutdown.
         */
        public void run() {

            DEBUG.enter("run");

            try {
                // continue looping until getting shutdown
                MxLog entryToLog = null;
                // The loop ends only when the shutdown flag is set or wait() is interrupted. After
                // an entry exhausts its retries, the next pass previews the same entry again
                // without any delay.
                while (!controller.myShutdownLogThread) {

                    // try peeking at an entry in the queue, if there's anything, attempt to enqueue it 
                    entryToLog = null;
                    synchronized(controller.myLogQueue) {

                        // wait for something to get enqueued or thread being shutdown
                        while (controller.myLogQueue.getQueueSize() == 0 && !controller.myShutdownLogThread) {
                            // wait() sits inside a loop so that a spurious wake-up rechecks both
                            // the queue size and the shutdown flag.
                            controller.myLogQueue.wait();
                        }

                        // we are shutting down
                        if (controller.myShutdownLogThread) {
                            DEBUG.log(Thread.currentThread().getName() + ": Abort thread.");
                            // Shutdown leaves any still-queued entries in place for finishLogging
                            // or finishLoggingNow to drain.
                            break;
                        }

                        // peek at an entry we must log
                        entryToLog = controller.myLogQueue.preview();
                    }

                    // do we have anything to log?
                    if (null != entryToLog) {

                        // try at most retryLocal number of times
                        DEBUG.log("Found an entry, attempting to remotely enqueue");
                        // The entry was only previewed; it is removed only after logIt succeeds.
                        // Because the loop tests >= 0, up to myRetryNum + 1 rounds run, e.g. 3
                        // gives 4.
                        int retryLocal = controller.myRetryNum;
                        while (retryLocal >= 0 && !controller.myShutdownLogThread) {

                            // do we have a connection that was established?
                            if (null != ourLogMgrRemoteIfc) {

                                // commit to successfully logging, then remove from queue
                                try { 
                                    synchronized(controller.myLogQueue) {
                                        // The remote call and the removal run under the queue
                                        // lock, so addLogEntry blocks for the whole duration of
                                        // logIt.
                                        if (controller.myShutdownLogThread) {
                                            break;
                                        }
                                        ourLogMgrRemoteIfc.logIt(entryToLog);
                                        controller.myLogQueue.deque();
                                    }
                                }

                                    // problem with connection
                                catch(RemoteException re) {
                                    DEBUG.exception(re);
                                    DEBUG.log("Error in connection to Remote Logging Interface");
                                    // Reconnect after a failed call. The lookup may return null,
                                    // which the null check at the top of the loop handles.
                                    ourLogMgrRemoteIfc = getLogMgrIfc();
                                    retryLocal--;
                                    continue;
                                }


                                // successful log
                                DEBUG.log("Successfully remotely enqueued the entry!");
                                // Reached only after logIt returned and the entry was dequeued.
                                break;
                            }

                            // bad connection, try again
                            retryLocal--;
                            // Each lookup made because there is no connection also uses up one
                            // retry.
                            ourLogMgrRemoteIfc = getLogMgrIfc();
                        }

                        // if all retries failed, the entry stays in the queue and no exception is thrown
                    }
                }
            }

            // interrupted, set the interrupt status and exit
            catch (InterruptedException ie) {
                DEBUG.exception(ie);
                // controller.myLogThread is this thread, so this restores its own interrupt status
                // before run() returns.
                controller.myLogThread.interrupt();
            }

            DEBUG.exit("run");
        }

        /**
         * Retrieves all current entries in the queue and attempts to enqueue
         * them one-by-one. For each failed attempt, number of retries is 
         * decreased, when it hits zero, the next one is picked. Entries that
         * cannot be sent are dropped from the queue. 
         */
        public synchronized void finishLogging() {

            DEBUG.enter("finishLogging");

            // continue till queue is empty
            MxLog entryToLog = null;
            // This runs in the caller's thread and takes the queue's lock to remove each entry,
            // so it waits for any send in progress in run(). The synchronized method serializes
            // it only with finishLoggingNow and alertLogTransaction.
            while (controller.myLogQueue.getQueueSize() != 0) {
                int retryLocal = controller.myRetryNum;

                // try at most retryLocal number of times
                synchronized(controller.myLogQueue) {
                    if (controller.myLogQueue.getQueueSize() == 0) {
                        break;
                    }
                    entryToLog = controller.myLogQueue.deque();
                }
                // The entry has already been removed, so after myRetryNum failed attempts it is
                // lost. Failed lookups count as attempts too.
                while(retryLocal > 0) {

                    // get a new connection
                    if (null == ourLogMgrRemoteIfc) {
                        retryLocal--;
                        ourLogMgrRemoteIfc = getLogMgrIfc();
                        continue;
                    }

                    // nothing to log
                    if (null == entryToLog) {
                        continue;
                    }

                    // we need to log, welp, this is our chance
                    try { ourLogMgrRemoteIfc.logIt(entryToLog); }

                    // some kind of problem interfering with our logging
                    catch(RemoteException re) {
                        DEBUG.exception(re);
                        DEBUG.log("Error in connection to Remote Logging Interface");
                        ourLogMgrRemoteIfc = getLogMgrIfc();
                        retryLocal--;
                        continue;
                    }

                    DEBUG.log("Successfully remotely enqueued the entry!");
                    break;
                }
            }

            // just to be safe, if something is dequeueing, notify them
            synchronized(controller.myLogQueue) {
                // Wakes run() if it is still waiting on the queue, so it sees the shutdown flag
                // and exits.
                controller.myLogQueue.notifyAll();
            }

            DEBUG.exit("finishLogging");
        }

        /**
         * Just cleans out the queue. It tries, however, to commit every 
         * entry for logging once. 
         */
        public synchronized void finishLoggingNow() {

            DEBUG.enter("finishLoggingNow");

            // continue till queue is empty
            MxLog entryToLog = null;

            // if we need to get a remote connection
            if (null == ourLogMgrRemoteIfc) {
                // Only one lookup is made here. If it returns null, the loop below dequeues and
                // discards every entry without sending any.
                ourLogMgrRemoteIfc = getLogMgrIfc();
            }

            while (controller.myLogQueue.getQueueSize() != 0) {
                entryToLog = controller.myLogQueue.deque();
                if (null != ourLogMgrRemoteIfc) {
                    try { ourLogMgrRemoteIfc.logIt(entryToLog); }
                    catch(RemoteException re) {
                        DEBUG.exception(re);
                        DEBUG.log("Error in connection to Remote Logging Interface");
                        // A failed entry is dropped. The connection is not refreshed, so the
                        // remaining entries are tried on the same reference.
                        continue;
                    }
                    DEBUG.log("Successfully remotely enqueued the entry!");
                }
            }

            // just to be safe, if something is dequeueing, notify them
            synchronized(controller.myLogQueue) {
                controller.myLogQueue.notifyAll();
            }


            DEBUG.exit("finishLoggingNow");
        }

        /**
         * This method tells {@link MxLogManager} that a log transaction 
         * starts or ends.
         * @param newTransaction set to true indicates that a transaction starts, false that it ends.
         */
        public synchronized void alertLogTransaction(boolean newTransaction) {

            DEBUG.enter("alertLogTransaction");

            // try at most myRetryNum times
            int retryLocal = controller.myRetryNum;
            // This loop allows at most myRetryNum attempts in total, counting lookups. If all of
            // them fail, the caller is not told.
            while (retryLocal > 0) {

                // if no manager, get a new connection
                if (null == ourLogMgrRemoteIfc) {
                    retryLocal--;
                    ourLogMgrRemoteIfc = getLogMgrIfc();
                    continue;
                }

                // try logging the correct status change
                try {
                    if (newTransaction) {
                        ourLogMgrRemoteIfc.startLogTransaction();
                    }
                    else {
                        ourLogMgrRemoteIfc.endLogTransaction();
                    }
                }
                catch(RemoteException re) {
                    DEBUG.exception(re);
                    DEBUG.log("Error in connection to Remote Logging Interface");
                    // Reconnect after a failed call. The lookup may return null, which the null
                    // check at the top of the loop handles.
                    ourLogMgrRemoteIfc = getLogMgrIfc();
                    retryLocal--;
                    continue;
                }

                break;
            }

            DEBUG.exit("alertLogTransaction");
        }

    }
}
