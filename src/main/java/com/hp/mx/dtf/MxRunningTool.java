package com.hp.mx.dtf;

import com.hp.mx.agent.MxAgentBusyException;
import com.hp.mx.agent.MxAgentServerIfc;
import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.agent.MxTaskDefinition;
import com.hp.mx.event.MxEvent;
import com.hp.mx.event.MxEventDispatcher;
import com.hp.mx.event.MxEventFilter;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxEventSupport;
import com.hp.mx.event.MxEventType_t;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogResult_t;
import com.hp.mx.logmanager.MxTaskLog;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.taskmanager.MxDTFTaskIfc;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxMissingRequiredArgException;
import com.hp.mx.taskmanager.MxRunnableCommandTool;
import com.hp.mx.taskmanager.MxRunnableMSACommandTool;
import com.hp.mx.taskmanager.MxRunnableSSACommandTool;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.taskmanager.MxTaskStatusTracker;
import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxOSUndefinedUserNameException;

import java.rmi.RemoteException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A MxRunningTool object represents a task that has been submitted as a
 * MxRunnableCommandTool and is handed to the agents of its targets for
 * execution.
 * 
 */
public class MxRunningTool extends Thread implements MxTaskStatusTracker, MxTaskState_t.Values, MxEventDispatcher,
        MxEventType_t.Values {

    /** Tracer name. */
    private static final String TRACER_NAME = "MxRunningTool";

    /** Debug object. */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private MxTaskStatus myTaskStatus;
    private MxTaskDefinition myTaskDef;

    // Keyed by targetname:
    private Hashtable myLiaisons;

    private int myNumFiles;
    private int myNumTargets;
    private int myNumTargetsRemaining;
    private int myNumFailures;
    private MxDTF myParent;
    private MxLogManagerIfc myLogger;
    private MxFileBlockReader myReaders[];
    private MxEventDispatcher myEventDispatcher = new MxEventSupport();

    private boolean myCancelRequested;
    private boolean myKillRequested;
    private boolean myRunCompleted;
    private int[] mySpaceSaver;

    private final Object myCancelLock = new Object();

    private final Object myCompletionLock = new Object();

    /**
     * Control variables to limit the number of active targets for a running
     * tool.
     */
    /** Lock for the target count. */
    private static final Object TARGET_LOCK = new Object();
    /** The default maximum number of active target. */
    private static final int DEFAULT_MAXIMUM_ACTIVE_TARGETS = 16;
    /** The absolute maximum number of active targets. */
    private static final int ABSOLUTE_MAXIMUM_ACTIVE_TARGETS = 1000;
    /** The maximum number of active targets. */
    private static final int MAXIMUM_ACTIVE_TARGETS;
    /** The ticket count for a target. */
    private static int ourTargetTicketCount;
    /** Milliseconds to wait before asking a busy agent again. */
    private static final long BUSY_AGENT_RETRY_MILLIS = 500;

    /** Control variables for the MxFileBlockReaders. */
    /** Lock for the reader count. */
    private static final Object READER_LOCK = new Object();
    /** The default maximum number of active readers. */
    private static final int DEFAULT_MAXIMUM_READERS = 16;
    /** The absolute maximum number of readers. */
    private static final int ABSOLUTE_MAXIMUM_READERS = 500;
    /** The maximum number of active readers. */
    private static final int MAXIMUM_READERS;
    /** The ticket count for the reader. */
    private static int ourReaderCount;

    /**
     * Static properties. Process limits on the number of targets and readers to
     * handle at any given time. If more targets are assigned to the task, we
     * will have to queue for later connections.
     */
    static {
        // These limits are per process, since the counters are static and shared by every
        // MxRunningTool. A missing or non-numeric property makes Integer.valueOf throw, leaving
        // the default for that value and for any value read after it. If only the second read
        // fails, the first keeps its parsed value.
        int numConnections = DEFAULT_MAXIMUM_ACTIVE_TARGETS;
        int numReaders = DEFAULT_MAXIMUM_READERS;

        try {
            MxServerProperty props = new MxServerProperty();
            numConnections = Integer.valueOf(props.getProperty("MX_DTF_MAX_NUM_CONNECTIONS"));
            numReaders = Integer.valueOf(props.getProperty("MX_DTF_MAX_NUM_OPEN_FILES"));
        } catch (Exception le) {
            DEBUG
                    .log("Got an Exception in reading the mx.properties file in the MxRunningTool static initializer.  Using the default values.");
            DEBUG.exception(le);
        }

        // Sanity check the above numbers.
        if (numConnections < DEFAULT_MAXIMUM_ACTIVE_TARGETS) {
            // Values are clamped into [default, absolute]: 5 connections becomes 16, and 2000
            // becomes 1000. Readers are clamped to [16, 500] the same way.
            numConnections = DEFAULT_MAXIMUM_ACTIVE_TARGETS;
        } else if (numConnections > ABSOLUTE_MAXIMUM_ACTIVE_TARGETS) {
            numConnections = ABSOLUTE_MAXIMUM_ACTIVE_TARGETS;
        }

        if (numReaders < DEFAULT_MAXIMUM_READERS) {
            numReaders = DEFAULT_MAXIMUM_READERS;
        } else if (numReaders > ABSOLUTE_MAXIMUM_READERS) {
            numReaders = ABSOLUTE_MAXIMUM_READERS;
        }

        MAXIMUM_ACTIVE_TARGETS = numConnections;
        // Both counters start full. requestTargetTicket() and initializeFileReaders() take from
        // them; returnTargetTicket() and closeFileReaders() put back.
        ourTargetTicketCount = MAXIMUM_ACTIVE_TARGETS;

        MAXIMUM_READERS = numReaders;
        ourReaderCount = MAXIMUM_READERS;
    }

    /**
     * Creates a new MxRunningTool object. This object is handed to each of the
     * target liaisons that it creates.
     * 
     * @param SSATool
     *            the MxRunnableCommandTool this object will be running.
     * @param taskEventListener
     *            the MxDTFTaskIfc Listener for task and target events from this
     *            running tool.
     * @param parent
     *            the MxDTF object that spawned this object.
     */
    public MxRunningTool(MxRunnableCommandTool SSATool, MxDTFTaskIfc taskEventListener, MxDTF parent)
            throws RemoteException {
        DEBUG.enter("MxRunningTool(MxRunnableCommandTool,MxDTFTaskIfc)");

        myParent = parent;
        mySpaceSaver = new int[4096];

        String taskID = SSATool.getTaskID();
        myTaskStatus = new MxTaskStatus(taskID, SSATool);

        myLiaisons = new Hashtable();

        try {
            myTaskDef = new MxTaskDefinition(taskID, SSATool);
        } catch (MxInvalidRunnableToolException imte) {
            // Should never happen.
            DEBUG.log("Got an exception when retrieving the command line from a MxRunnableCommandTool.  Should never happen.");
            DEBUG.exception(imte);
            MxAssert.assertTrue(false);
            // run() treats zero targets as a failed task and ends it at once. This early return
            // also skips registering the listener and leaves myLiaisons empty.
            myNumTargets = 0;
            return;
        } catch (MxMissingRequiredArgException imte) {
            // Should never happen.
            DEBUG.log("Got an exception when retrieving the command line from a MxRunnableCommandTool.  Should never happen.");
            DEBUG.exception(imte);
            MxAssert.assertTrue(false);
            myNumTargets = 0;
            return;
        }

        // Only SSA tools copy files. For other tools myNumFiles stays 0, myReaders stays null, and
        // run() reserves no readers.
        if (SSATool instanceof MxRunnableSSACommandTool) {
            myNumFiles = ((MxRunnableSSACommandTool) SSATool).getNumFiles();
            DEBUG.log("Number of files is " + myNumFiles);

            myReaders = new MxFileBlockReader[myNumFiles];
        }

        myLogger = MxDTF.getLogMgrIfc(false);

        if (!(SSATool instanceof MxRunnableMSACommandTool)) {
            List targetObjIDs = SSATool.getTargetObjects();
            // myNumTargets starts at the list size. Each liaison that cannot be created lowers it,
            // so run() sees 0 when all have failed.
            myNumTargets = targetObjIDs.size();

            DEBUG.log("Running a SSA tool with " + myNumTargets + " targets.");

            Iterator it = targetObjIDs.iterator();
            while (it.hasNext()) {
                MxNode node = (MxNode) it.next();
                MxObjectID objID = node.getObjectID();
                String targetName = node.getNetworkName();
                MxTargetLiaisonImpl newTL;
                try {
                    newTL = new MxTargetLiaisonImpl(taskID, targetName, objID, myNumFiles,
                            this);
                    newTL.setLogAttributes(new MxTaskLog(myTaskDef.getUserName(), taskID, targetName,
                            myTaskDef.getToolName()), myLogger);
                    // Liaisons are keyed by network name, the same key getTargetStatus(),
                    // checkFailTarget() and run() use to find them.
                    myLiaisons.put(targetName, newTL);
                } catch (RemoteException re) {
                    DEBUG.log("Got a RemoteException creating a liaison!");
                    DEBUG.exception(re);
                    MxAssert.assertTrue(false);
                    myNumTargets--;
                }
            }
        } else { // MSA command tool
            DEBUG.log("Running a MSA tool.");

            MxRunnableMSACommandTool msaTool = (MxRunnableMSACommandTool) SSATool;
            // An MSA tool has exactly one liaison, for its execution node.
            myNumTargets = 1;
            MxNode execNode = msaTool.getExecutionNode();
            MxObjectID objID = execNode.getObjectID();
            String targetName = execNode.getNetworkName();
            MxTargetLiaisonImpl newTL;

            try {
                newTL = new MxTargetLiaisonImpl(taskID, targetName, objID, myNumFiles, this);
                newTL.setLogAttributes(new MxTaskLog(myTaskDef.getUserName(), taskID, targetName,
                        myTaskDef.getToolName()), myLogger);
                myLiaisons.put(targetName, newTL);
            } catch (RemoteException re) {
                DEBUG.log("Got a RemoteException creating a liaison!");
                DEBUG.exception(re);
                MxAssert.assertTrue(false);
                myNumTargets--;
            }
        }

        // taskComplete() counts this down once per finished target and ends the task when it
        // reaches 0.
        myNumTargetsRemaining = myNumTargets;
        myNumFailures = 0;
        myCancelRequested = false;
        myKillRequested = false;
        myRunCompleted = false;

        addListener(taskEventListener);
        // Sends the initial status to the listener just registered.
        dispatchTaskEvent();

        DEBUG.exit("MxRunningTool(MxRunnableCommandTool,MxDTFTaskIfc)");
    }

    /*===============================================================*/
    /* METHODS FROM MxTaskStatusTracker */
    /*===============================================================*/

    /**
     * Gets the MxTaskStatus object associated with this MxRunningTool.
     * 
     * @return a copy of the MxTaskStatus object associated with this
     *         MxRunningTool.
     */
    public MxTaskStatus getTaskStatus() {
        // Returns a copy, so callers cannot change the live status that events and taskComplete()
        // update.
        return myTaskStatus.copy();
    }

    /**
     * For a given target name, gets the MxTargetStatus for the associated
     * MxTargetLiaisonImpl.
     * 
     * @param targetID
     *            the target name.
     * @return the MxTargetStatus associated with the MxTargetLiaison object
     *         managing that target.
     */
    public MxTargetStatus getTargetStatus(String targetID) throws MxInvalidTargetException {
        MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) myLiaisons.get(targetID);
        if (null == liaison) {
            throw new MxInvalidTargetException(myTaskStatus.getTaskID(), targetID);
        }
        return liaison.getStatus();
    }

    /**
     * For a given file index, return the corresponding MxFileBlockReader
     * object.
     * 
     * @param fileIndex
     *            the index of the file being copied, as determined by the
     *            MxRunnableSSACommandTool.
     */
    public MxFileBlockReader getFileBlockReader(int fileIndex) {
        // Valid only for SSA tools after initializeFileReaders() has filled the array. fileIndex
        // must be in [0, myNumFiles).
        return myReaders[fileIndex];
    }

    /**
     * Runs this MxRunningTool. Each MxRunningTool runs in its own thread.
     */
    public void run() {
        DEBUG.enter("run()");

        // Zero means the constructor created no liaison, so the task fails without logging or
        // contacting any agent.
        if (0 == myNumTargets) {
            DEBUG.log("Task has no targets after constructor failures.");
            myTaskStatus.end(FAILED);
            try {
                dispatchTaskEvent();
            } catch (RemoteException re) {
            }

            DEBUG.exit("run()");
            return;
        }

        String taskID = myTaskStatus.getTaskID();

        // Get the log manager interface to log with and log the task object.
        if (null == myLogger) {
            // Second lookup, made when the constructor got no log manager.
            myLogger = MxDTF.getLogMgrIfc(true);
        }

        if (null != myLogger) {
            // Build the task log, set its targets and set it in the log
            // manager.
            MxTaskLog taskLog = new MxTaskLog(myTaskDef.getUserName(), taskID,
                    myTaskDef.getToolName());
            taskLog.setLogLevel(MxLogLevel_t.MX_VERBOSE);

            String[] targetList = new String[myLiaisons.size()];
            Enumeration it = myLiaisons.keys();
            String name = null;
            int nameIndex = 0;
            while (it.hasMoreElements()) {
                name = (String) it.nextElement();
                targetList[nameIndex++] = name;
            }

            name = null;
            taskLog.setTargets(targetList);
            taskLog.setExpandedCommandLine(myTaskDef.getCmdLine());
            taskLog.setRunAsUser(myTaskDef.getRunAsUser());
            taskLog.setXDisplayValue(myTaskDef.getXDisplayVar());

            // The transaction opened here is closed in taskComplete() after the last target
            // finishes. On a RemoteException myLogger is cleared, so later steps skip logging
            // unless cancelLiaisons() looks the manager up again.
            try {

                // Start a transaction with this log; it is ended once the
                // task has completed.
                myLogger.startLogTransaction();
                myLogger.logIt(taskLog);
                taskLog = null;

            } catch (RemoteException re) {
                DEBUG.log("Got a Remote Exception calling startLogTransaction() or logIt().");
                DEBUG.exception(re);
                myLogger = null;
            }
        } else {
            DEBUG.log("The Log Manager cannot be looked up.  No task logging being done.");
        }

        // If the task has been cancelled before it has even started...
        if (myCancelRequested) {
            // Nothing has been started or reserved yet. cancelLiaisons() completes each pending
            // target, and the last one ends the task as CANCELLED.
            cancelLiaisons();
            DEBUG.exit("run()");
            return;
        }

        myTaskStatus.start();
        DEBUG.log("State of task " + taskID + " is RUNNING.");
        try {
            dispatchTaskEvent();
        } catch (RemoteException re) {
        }

        // SSA Tool: generate the MxFileBlockReaders for the files.
        if (myNumFiles > 0) {
            // A reader failure ends the whole task as FAILED before any agent is contacted.
            try {
                MxRunnableSSACommandTool ssaTool = (MxRunnableSSACommandTool) myTaskStatus
                        .getRunnableTool();
                String runAsUser = ssaTool.getRunAsUser();
                initializeFileReaders(ssaTool, runAsUser);
            } catch (Exception e) {
                myTaskStatus.end(MxTaskState_t.Values.FAILED);
                myTaskStatus.setException(e);
                try {
                    dispatchTaskEvent();
                } catch (RemoteException re) {
                }
                DEBUG.exception(e);
                DEBUG.exit("run()");
                return;
            }
        }

        // Loop over targets until all have started listening.
        Enumeration it = myLiaisons.keys();
        // Copies the keys so busy targets can be retried and finished ones removed without
        // changing myLiaisons.
        Vector targets = new Vector(myNumTargets);

        // Create a vector of all the targets.
        while (it.hasMoreElements()) {
            targets.addElement(it.nextElement());
        }

        try {
            // There are still targets to start tasks on.
            while (!targets.isEmpty()) {

                Object obj;
                String target;
                Enumeration remainingTargets = targets.elements();
                while (remainingTargets.hasMoreElements()) {
                    MxAgentServerIfc agent = null;
                    MxTargetConnection connection = null;

                    // Wait for a Ticket to talk to a target.
                    requestTargetTicket();
                    obj = remainingTargets.nextElement();
                    target = (String) obj;
                    DEBUG.log("Got a target ticket, getting a connection to " + target);

                    MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) myLiaisons.get(target);

                    try {
                        connection = MxTargetConnection.retrieveConnection(target);
                        agent = connection.getAgentServerIfc();

                        DEBUG.log("Got a connection, a remote reference, and a liaison - let's go.");

                        // Each startTask() needs a new timestamp.
                        long expiryMillis = System.currentTimeMillis();
                        byte[] sig = null;

                        // Authenticating this remote method call with a) the contents of
                        // the task definition object b) the expiration time stamp.
                        if (MxAuthenticate.isAuthenticationEnabled()) {
                            // The agent has to check the signature over the same bytes in the same
                            // order: first the task definition's toString(), then the decimal
                            // timestamp, both encoded with the platform default charset. The
                            // timestamp is taken per target, so each call carries a fresh one.
                            Signature sigEngine = MxAuthenticate.getSignCMS();
                            sigEngine.update(myTaskDef.toString().getBytes());
                            sigEngine.update(String.valueOf(expiryMillis).getBytes());
                            sig = sigEngine.sign();
                        }

                        DEBUG.log("Calling startTask() on " + target);
                        MxAssert.assertTrue(liaison != null);
                        MxAssert.assertTrue(myTaskDef != null);
                        MxAssert.assertTrue(sig != null);
                        agent.startTask(liaison, myTaskDef, expiryMillis, sig);
                        DEBUG.log("Calling startTask() on the liaison");
                        liaison.startTask(connection);
                        DEBUG.log("Task now started on " + target);
                    } catch (MxAgentBusyException abe) {
                        // The target stays in the vector, so a later pass of the outer loop
                        // retries it. Every other outcome, success or failure, removes it below.
                        returnTargetTicket();
                        // A retry at once could carry the refused call's timestamp, which the
                        // agent rejects as a replay, so the busy agent is asked again later.
                        try {
                            Thread.sleep(BUSY_AGENT_RETRY_MILLIS);
                        } catch (InterruptedException ie) {
                        }
                        // Keep the target for a later pass and go on with the
                        // next one.
                        continue;
                    } catch (MxDTFAgentLookupException nfe) {
                        // Tell the liaison not to wait any more or there will be
                        // trouble.

                        DEBUG.log("Got a MxDTFAgentLookupException - target can't be contacted via rmiregistry.");
                        liaison.fail(nfe);
                    } catch (MxFailedAuthenticationException fae) {
                        DEBUG.log("Got a MxFailedAuthenticationException in call to startTask().");
                        DEBUG.exception(fae);
                        // The connection is marked inactive only after a remote call on it has
                        // failed. A signature failure happens locally, before any call is made.
                        connection.setInactive();
                        liaison.fail(fae);
                    } catch (RemoteException re) {
                        DEBUG.log("Got a RemoteException in call to startTask().");
                        DEBUG.exception(re);
                        connection.setInactive();
                        liaison.fail(re);
                    } catch (SignatureException se) {
                        DEBUG.log("Got a SignatureException in call to startTask().");
                        DEBUG.exception(se);
                        liaison.fail(se);
                    } catch (Error e) {
                        // The array is held only so it can be dropped here. On an Error, such as
                        // running out of memory, releasing these 4096 ints (16 KB) gives the
                        // logging and fail() calls below room to allocate.
                        mySpaceSaver = null;
                        DEBUG.log("Got an Error in call to startTask():" + e);
                        liaison.fail(null);
                    }

                    // Removing from the Vector while its Enumeration is live shifts later elements
                    // down, so the next one can be skipped in this pass. The outer loop reaches it
                    // on the next pass.
                    targets.removeElement(target);
                } // while (remainingTargets ..
            } // while (!targets ..
        } catch (MxTaskCancelledException tce) {
        }

        // When we get here, the task has either: successfully started on each
        // targets, been cancelled, or not been started and therefore must be
        // interrupted...
        synchronized (myCancelLock) {
            // myRunCompleted is set and myCancelRequested is read under the same lock that
            // cancel() uses to set the flag and read this one. Whichever of the two runs second
            // therefore sees the other's flag, so cancelLiaisons() is not skipped.
            myRunCompleted = true;
            if (myCancelRequested) {
                cancelLiaisons();
            }
        }

        DEBUG.exit("run()");
    }

    /**
     * Cancels this running tool. Targets that have not been started yet will
     * not be started anymore.
     */
    public void cancel() {
        DEBUG.enter("cancel");

        // If we haven't already been cancelled...
        if (!myCancelRequested) {
            // Counterpart of the check at the end of run(). Once run() has finished its loop it
            // does not look at the flag again, so the liaisons are cancelled from here instead.
            synchronized (myCancelLock) {
                myCancelRequested = true;

                // If the run loop is already done, then cancel the liaisons
                // from up here.
                if (myRunCompleted) {
                    cancelLiaisons();
                }
            }

            // This unblocks the run loop above if it is waiting for a target to
            // contact.
            synchronized (TARGET_LOCK) {
                // Wakes a thread blocked in requestTargetTicket() so it sees the flag and throws
                // MxTaskCancelledException. notifyAll() wakes every waiter on this process-wide
                // lock; the others recheck the count and wait again.
                TARGET_LOCK.notifyAll();
            }
            // Likewise wakes a run thread waiting in initializeFileReaders().
            synchronized (READER_LOCK) {
                READER_LOCK.notifyAll();
            }
        }

        DEBUG.exit("cancel");
    }

    /**
     * Kills this running task on all of its targets that are running or
     * copying.
     */
    public void kill() {
        DEBUG.enter("kill");

        if (!myKillRequested) {
            // The body runs at most once per running tool. It cancels first, so the run loop
            // starts no further targets while the running ones are being killed.
            myKillRequested = true;

            // Cancel the task so that no new targets get started.
            cancel();
            String taskID = myTaskStatus.getTaskID();

            // Call killTask() on all currently running targets.
            Enumeration it = myLiaisons.keys();
            while (it.hasMoreElements()) {
                String target = (String) it.nextElement();
                MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) myLiaisons.get(target);
                MxTargetStatus targetStatus = liaison.getStatus();
                DEBUG.log("In kill(), the target state is " + targetStatus.getState());
                // Only running or copying targets have something to kill on the agent. Pending
                // ones are handled by the cancel above.
                if (targetStatus.getState().equals(MxTargetState_t.RUNNING)
                        || targetStatus.getState().equals(MxTargetState_t.COPYING)) {
                    // Each target is handled on its own. Every exception is caught, so one
                    // unreachable or failing agent does not stop the kill on the rest.
                    try {
                        MxTargetConnection connection = MxTargetConnection
                                .retrieveConnection(target);
                        MxAgentServerIfc agent = connection.getAgentServerIfc();

                        byte[] sig = null;

                        // Authenticating this remote method call with the task ID.
                        if (MxAuthenticate.isAuthenticationEnabled()) {
                            // This signature covers only the task ID bytes, unlike startTask(),
                            // which signs the task definition and a timestamp.
                            Signature sigEngine = MxAuthenticate.getSignCMS();
                            sigEngine.update(taskID.getBytes());
                            sig = sigEngine.sign();
                        }

                        MxNodeProperty compositeProps = myTaskDef.getCMSProperties();

                        DEBUG.log("Calling killTask() on " + target);
                        agent.killTask(taskID, sig, compositeProps.getHostnames());
                    } catch (MxDTFAgentLookupException aue) {
                        // Disregard unreachable agents.
                    } catch (MxInvalidTaskIDException itide) {
                        // Has not been started on the target.
                    } catch (MxFailedAuthenticationException fae) {
                        DEBUG.log("Got an MxFailedAuthenticationException when killing a task on " + target);
                        DEBUG.exception(fae);
                    } catch (RemoteException re) {
                        DEBUG.log("Got a RemoteException when killing a task on " + target);
                        DEBUG.exception(re);
                    } catch (SignatureException se) {
                        DEBUG.log("Got an SignatureException when killing a task on " + target);
                        DEBUG.exception(se);
                    }
                }
            }
        }

        DEBUG.exit("kill");
    }

    /**
     * Lists the statuses of all targets involved in this running tool.
     * 
     * @return an array of MxTargetStatus objects for each target being handled
     *         by this running tool.
     */
    public MxTargetStatus[] listTargetStatuses() {
        DEBUG.enter("listTargetStatuses");

        MxTargetLiaisonImpl liaison = null;
        Enumeration it = myLiaisons.elements();
        // Order follows the Hashtable's enumeration, not the tool's target list.
        MxTargetStatus[] ret = new MxTargetStatus[myLiaisons.size()];
        int idx = 0;

        while (it.hasMoreElements()) {
            liaison = (MxTargetLiaisonImpl) it.nextElement();
            ret[idx++] = liaison.getStatus();
        }

        DEBUG.exit("listTargetStatuses");
        return ret;
    }

    /*===============================================================*/
    /* METHODS FROM MxEventDispatcher */
    /*===============================================================*/

    /**
     * Registers a listener for events with this MxRunningTool object.
     * 
     * @param listener
     *            the MxEventListener object to be registered.
     */
    public void addListener(MxEventListener listener) throws RemoteException {
        myEventDispatcher.addListener(listener);
    }

    /**
     * Removes a specific listener from the listeners registered for this
     * RunningTool object.
     * 
     * @param listener
     *            the MxEventListener object that is to be deleted from the
     *            registered listeners.
     */
    public void removeListener(MxEventListener listener) throws RemoteException {
        myEventDispatcher.removeListener(listener);
    }

    /**
     * Sets the Filter to be applied to all events fired by this running tool.
     */
    public void setEventFilter(MxEventFilter filter) throws RemoteException {
        DEBUG.enter("setEventFilter()");
        myEventDispatcher.setEventFilter(filter);
        DEBUG.exit("setEventFilter()");
    }

    /**
     * Retrieves the Filter to be applied to all events fired by this running
     * tool.
     */
    public MxEventFilter getEventFilter() throws RemoteException {
        return myEventDispatcher.getEventFilter();
    }

    /**
     * Dispatches an event.
     */
    public void dispatchEvent(MxEvent evt) throws RemoteException {
        myEventDispatcher.dispatchEvent(evt);
    }

    /*===============================================================*/
    /* PACKAGE METHODS */
    /*===============================================================*/

    /**
     * Called by a MxTargetLiaisonImpl to notify this MxRunningTool that the
     * task on its target has stopped processing.
     */
    void taskComplete(boolean wasAnError, MxTargetStatus stat) {
        DEBUG.enter("taskComplete(boolean)");
        // Every finished target gives back one target ticket, letting a waiting run loop start
        // another target.
        returnTargetTicket();

        // A target has just finished. It could be successful or not.
        boolean isLast;
        synchronized (myCompletionLock) {
            myNumTargetsRemaining--;
            if (wasAnError) {
                myNumFailures++;
            }
            isLast = (0 == myNumTargetsRemaining);
        }
        try {
            dispatchTargetEvent(stat);
        } catch (RemoteException re) {
        }

        // Only the last target ends the task. Files are closed first, so their reader slots are
        // free for waiting tasks before the final status goes out.
        if (isLast) {

            // Close the file readers
            closeFileReaders();

            // The task has been cancelled, so terminally end the task
            // with a status of CANCELLED.
            if (myCancelRequested) {
                // Cancellation takes precedence over the failure count. With 3 targets: 3 failures
                // give FAILED, 1 gives SOME_FAILURES, 0 gives COMPLETE.
                DEBUG.log("Task complete: it has been Cancelled.");
                myTaskStatus.end(MxTaskState_t.Values.CANCELLED);
            } else if (myNumFailures == myNumTargets) {
                DEBUG.log("Task complete: it has Failed on all targets.");
                myTaskStatus.end(MxTaskState_t.Values.FAILED);
            } else if (myNumFailures > 0) {
                DEBUG.log("Task complete: it has Some Failures on some targets.");
                myTaskStatus.end(MxTaskState_t.Values.SOME_FAILURES);
            } else {
                DEBUG.log("Task complete: it has Succeeded!");
                myTaskStatus.end(MxTaskState_t.Values.COMPLETE);
            }

            // End the log transaction.
            if (null != myLogger) {
                try {
                    myLogger.endLogTransaction();
                } catch (RemoteException re) {
                    DEBUG.log("Got a Remote Exception calling endLogTransaction().");
                    DEBUG.exception(re);
                    myLogger = null;
                }
            }

            try {
                dispatchTaskEvent();
            } catch (RemoteException re) {
            }

            // Called last, after the final status event has been dispatched.
            myParent.completeTask(myTaskStatus.getTaskID());
        }
        DEBUG.exit("taskComplete(boolean)");
    }

    /**
     * Signal from the MxTargetLiaison that the target status has changed.
     * 
     * @param stat
     *            the new state of the target.
     */
    void notifyTargetStatusChange(MxTargetStatus stat) {
        DEBUG.enter("notifyTargetStatusChange(MxTargetStatus)");
        try {
            dispatchTargetEvent(stat);
        } catch (RemoteException re) {
        }
        DEBUG.exit("notifyTargetStatusChange(MxTargetStatus)");
    }

    /**
     * Lets the liaison of the connection's target check whether it has to fail.
     * @param connection The connection to the target.
     */
    void checkFailTarget(MxTargetConnection connection) {

        MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) myLiaisons.get(connection.getHostname());
        if (null != liaison) {
            liaison.checkFail(connection);
        }
    }

    /*===============================================================*/
    /* PRIVATE METHODS */
    /*===============================================================*/

    /**
     * Request a Ticket for working with a target. This method waits until a
     * ticket becomes available. Then it reserves the ticket and the requesting
     * thread may proceed. Throws on cancellation.
     */
    private void requestTargetTicket() throws MxTaskCancelledException {
        DEBUG.enter("requestTargetTicket");

        // Checked before taking the lock, so a tool already cancelled never takes a ticket.
        if (myCancelRequested || myKillRequested) {
            DEBUG.exit("requestTargetTicket");
            throw new MxTaskCancelledException();
        }

        synchronized (TARGET_LOCK) {
            while (true) {
                if (ourTargetTicketCount > 0) {
                    ourTargetTicketCount--;
                    break;
                } else {
                    try {
                        // Woken by returnTargetTicket() or cancel(). The loop rechecks the count,
                        // because another thread may take the freed ticket first.
                        TARGET_LOCK.wait();
                    } catch (InterruptedException ie) {
                        DEBUG.log("Got an InterruptedException while waiting for a target ticket.");
                        DEBUG.exception(ie);
                    }

                    // If a cancel was requested while waiting, quit without
                    // grabbing a ticket.
                    if (myCancelRequested || myKillRequested) {
                        DEBUG.exit("requestTargetTicket");
                        throw new MxTaskCancelledException();
                    }
                }
            }
        }
        DEBUG.exit("requestTargetTicket");
    }

    /**
     * Returns a Ticket, claimed previously through requestTargetTicket back to
     * the pool and notifies the threads waiting for a ticket, if any.
     */
    private void returnTargetTicket() {
        DEBUG.enter("returnTargetTicket");
        synchronized (TARGET_LOCK) {
            // notifyAll() wakes every waiter; the ones that find no ticket wait again.
            ourTargetTicketCount++;
            TARGET_LOCK.notifyAll();
        }
        DEBUG.exit("returnTargetTicket");
    }

    /**
     * Create the file readers for the data to transfer. Returns without
     * creating them if the task is cancelled while waiting for free readers.
     */
    private void initializeFileReaders(MxRunnableSSACommandTool tool, String runAsUser)
            throws MxOSUndefinedUserNameException, Exception {
        MxFileCopyPair[] fileList = null;

        DEBUG.enter("initializeFileReaders");

        try {
            fileList = tool.getExpandedFiles();
        } catch (MxInvalidRunnableToolException imte) {
            // Should never happen.
            DEBUG.log("Got an Exception getting the expanded file copy list!");
            DEBUG.exception(imte);
            MxAssert.assertTrue(false);
        } catch (MxInvalidToolException ite) {
            // Should never happen.
            DEBUG.log("Got an Exception getting the expanded file copy list!");
            DEBUG.exception(ite);
            MxAssert.assertTrue(false);
        }

        // -1 remains only if getUID throws, and in that case the method rethrows before the value
        // is used.
        int uid = -1;

        // Get the UID of the RunAsUser
        try {
            MxOS os = new MxOS();
            uid = os.getUID(runAsUser);
        } catch (MxOSUndefinedUserNameException oue) {
            DEBUG.log("Failed to get the UID of the RunAsUser: " + runAsUser);
            DEBUG.exception(oue);
            DEBUG.exit("initializeFileReaders");
            throw oue;
        }

        // We must make sure to get all the needed readers. Otherwise
        // we would end up in a deadlock situation.
        DEBUG.log("Checking if we have enough Readers to proceed.");
        // All myNumFiles readers are taken in one step under the lock, never a few at a time. With
        // 16 readers and two tasks of 10 files each, the second task waits until the first one's
        // closeFileReaders() gives back its 10.
        synchronized (READER_LOCK) {
            while (true) {
                if (ourReaderCount >= myNumFiles) {
                    DEBUG.log("Got enough Readers to proceed.");
                    ourReaderCount -= myNumFiles;
                    break;
                } else {
                    DEBUG.log("Waiting for more free Readers.  Need " + myNumFiles + " but have only " + ourReaderCount);
                    try {
                        READER_LOCK.wait();
                    } catch (InterruptedException ie) {
                        // Should not happen.
                        DEBUG.log("Got InterruptedException while waiting for Readers.");
                        DEBUG.exception(ie);
                    }
                    // On cancel the method returns with no readers reserved and drops the array,
                    // so closeFileReaders() gives nothing back to the pool.
                    if (myCancelRequested) {
                        myReaders = null;
                        return;
                    }
                }
            }
        }

        // Enough Readers available. Get them.
        try {
            // Reader i is built from fileList[i], so getFileBlockReader(i) returns the reader for
            // the i-th expanded file.
            for (int i = 0; i < myNumFiles; i++) {
                MxFileBlockReader reader = new MxFileBlockReader(fileList[i].getSourcePath(),
                        fileList[i].getDestinationPath(), uid, myTaskStatus.getTaskID());
                myReaders[i] = reader;
            }

        } catch (Exception e) {
            DEBUG.log("Got an Exception while allocating a File Block Reader.");
            DEBUG.exception(e);

            // Every liaison is failed before rethrowing, so each target ends as failed along with
            // the task.
            Enumeration links = myLiaisons.elements();
            while (links.hasMoreElements()) {
                ((MxTargetLiaisonImpl) links.nextElement()).fail(e);
            }

            DEBUG.exit("initializeFileReaders");
            throw e;
        }
        DEBUG.exit("initializeFileReaders");
    }

    /**
     * Ask the MxFileBlockReaders to close themselves.
     */
    private void closeFileReaders() {
        DEBUG.enter("closeFileReaders");

        // myReaders is null once the readers are closed, and for non-SSA tools, so a second call
        // returns nothing to the pool.
        if (null != myReaders) {

            for (int i = 0; i < myReaders.length; i++) {
                if (null != myReaders[i]) {
                    myReaders[i].close();
                }
            }
            myReaders = null;

            synchronized (READER_LOCK) {
                // Returns the whole block reserved in initializeFileReaders() and wakes every thread
                // waiting for readers.
                ourReaderCount += myNumFiles;
                try {
                    READER_LOCK.notifyAll();
                } catch (IllegalMonitorStateException imse) {
                    DEBUG.log("Got IllegalMonitorStateException doing notify() in closeFileReaders().");
                    DEBUG.exception(imse);
                    MxAssert.assertTrue(false);
                }
            }
        }

        DEBUG.exit("closeFileReaders");
    }

    /**
     * Called when this MxRunningTool has been flagged for cancellation. This
     * method cancels the running liaisons and completes the pending ones as
     * cancelled.
     */
    private void cancelLiaisons() {
        DEBUG.enter("cancelLiaisons");

        Enumeration it = myLiaisons.elements();

        while (it.hasMoreElements()) {
            MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) it.nextElement();
            MxTargetStatus liaisonStatus = liaison.getStatus();

            // Started targets are only asked to cancel; they are not completed in this method.
            if (liaisonStatus.getState().equals(MxTargetState_t.RUNNING)
                    || liaisonStatus.getState().equals(MxTargetState_t.COPYING)) {
                liaison.cancel();
            } else if (liaisonStatus.getState().equals(MxTargetState_t.PENDING)) {

                // Pending targets are marked CANCELLED, logged and completed right here, each
                // counting as a non-failure in taskComplete(). If they are the last targets, this
                // call ends the task.
                liaison.cancel();

                // Mark the target as cancelled and log it. getStatus() gives a copy, so the copy
                // marked here is the status that is reported.
                liaisonStatus.setState(MxTargetState_t.CANCELLED);

                if (null == myLogger) {
                    myLogger = MxDTF.getLogMgrIfc(true);
                }

                if (null != myLogger) {
                    MxTaskLog taskLog = liaison.getLogObject();
                    taskLog.setLogResult(MxLogResult_t.MX_CANCELED);
                    taskLog.setLogLevel(MxLogLevel_t.MX_DETAIL);
                    taskLog.setLogAction(MxLogAction_t.MX_DONE);
                    try {
                        myLogger.logIt(taskLog);
                    } catch (RemoteException re) {
                        DEBUG.log("Caught a RemoteException in logging a target log message.");
                        DEBUG.exception(re);
                        myLogger = null;
                    }
                }

                taskComplete(false, liaisonStatus);
            }
        }

        DEBUG.exit("cancelLiaisons");
    }

    /**
     * Dispatches a task status event for this running tool.
     */
    private void dispatchTaskEvent() throws RemoteException {
        DEBUG.enter("dispatchTaskEvent()");

        // The event carries the live status object, not a copy.
        MxEvent evt = new MxEvent(this, TASK_STATUS_EVENT, myTaskStatus);
        myEventDispatcher.dispatchEvent(evt);

        DEBUG.exit("dispatchTaskEvent()");
    }

    /**
     * Dispatches a target status event for the given target status.
     */
    public void dispatchTargetEvent(MxTargetStatus stat) throws RemoteException {
        DEBUG.enter("dispatchTargetEvent(MxTargetStatus)");

        MxEvent evt = new MxEvent(this, TARGET_STATUS_EVENT, stat);
        myEventDispatcher.dispatchEvent(evt);

        DEBUG.exit("dispatchTargetEvent(MxTargetStatus)");
    }

    /**
     * Dispatches events for all targets that currently are involved with this task. Note that not all targets might have changed status since the last time this had been invoked, but
     * nevertheless all of them are broadcast.
     */
    public void dispatchTargetEvents() throws RemoteException {
        DEBUG.enter("dispatchTargetEvents()");

        Iterator it = myLiaisons.values().iterator();

        while (it.hasNext()) {
            MxTargetLiaisonImpl liaison = (MxTargetLiaisonImpl) it.next();
            MxTargetStatus stat = liaison.getStatus();
            MxEvent evt = new MxEvent(this, TARGET_STATUS_EVENT, stat);
            myEventDispatcher.dispatchEvent(evt);
        }

        DEBUG.exit("dispatchTargetEvents()");
    }
}
