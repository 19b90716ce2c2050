package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxDTFIfc;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.event.MxEvent;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.security.Signature;
import java.security.SignatureException;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Remote task wrapper. It is exported for RMI when constructed and forwards task queries to the
 * wrapped MxTask. It also receives DTF events, which a single daemon thread applies to that task
 * in arrival order.
 */
public class MxDTFTaskImpl extends UnicastRemoteObject implements MxDTFTaskIfc {
    
    /** The name to associate with this class in an MxTracer */
    private static final String TRACER_NAME = "MxDTFTaskImpl";
    
    /** The MxTracer object that associates with this class */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /** The MxTask object that this class is wrapping */
    private final MxTask myTask;
    
   /** The MxDTF object that the object will communicate with */
    private final MxDTFIfc myDTF;

    /** The VM internal event list */
    private List myEventList;

    /** The VM internal event processing thread */
    private Thread myInternalThread;

    /** Stop directive for the thread */
    private volatile boolean myStopThread;

    /**
     * Constructor
     * 
     * @param tool the MxRunnableCommandTool that will be used to create the Task with
     * @param myDTF the MxDTFIfc we will be communicating with
     */
    public MxDTFTaskImpl(final MxRunnableCommandTool tool,
                                   final MxDTFIfc myDTF)
            throws RemoteException {
        DEBUG.enter("MxDTFTaskImpl(MxRunnableCommandTool, MxDTFIfc)");
        MxAssert.assertTrue(null != tool);
        this.myTask = new MxTask(tool);
        // The list must exist before the thread starts, because waitForEvent locks and waits on it
        // at once. It is also the monitor that processEvent notifies.
        myEventList = Collections.synchronizedList(new LinkedList());
        myInternalThread = new InternalThread(this);
        // Daemon, so a task that never reaches a terminal state does not keep the JVM alive.
        myInternalThread.setDaemon(true);
        myInternalThread.start();
        this.myDTF = myDTF;
        DEBUG.exit("MxDTFTaskImpl(MxRunnableCommandTool, MxDTFIfc)");
    }
    
    /**
     * @see MxTaskIfc#setTaskID
     */
    public void setTaskID(String taskID) {
        myTask.setTaskID(taskID);
    }
    
    /**  
     * @see MxTaskIfc#getTaskID
     */
    public String getTaskID() {
        return myTask.getTaskID();
    }
    
    /**
     * @see MxTaskIfc#getTaskStatus
     */
    public MxTaskStatus getTaskStatus() throws RemoteException {
        return myTask.getTaskStatus();
    }

    /**
     * @see MxTaskIfc#getTargetStatus(java.lang.String)
     */    
    public MxTargetStatus getTargetStatus(String targetName)
                   throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException {
        return myTask.getTargetStatus(targetName);
    }
    
    /**
     * @see MxTaskIfc#getTargetStatus(com.hp.mx.object.MxObjectID)
     */    
    public MxTargetStatus getTargetStatus(MxObjectID id)
              throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException {
        return myTask.getTargetStatus(id);
    }

    /**
     * @see MxTaskIfc#listTargetStatuses
     */    
   public MxTargetStatus[] listTargetStatuses()
                 throws RemoteException {
       return myTask.listTargetStatuses();
   } 
   
   /** 
    * @see MxEventListener#processEvent
    */      
   public void processEvent(MxEvent event) throws RemoteException {
        DEBUG.enter("processEvent(MxEvent)");
        DEBUG.log("Adding event: " + event);

        // Adding and notifying under the list's own lock means the worker cannot miss the wake-up
        // between its isEmpty check and wait(). This call blocks while the worker processes a
        // batch, since the worker also holds the lock.
        synchronized (myEventList) {
            myEventList.add(event);
            DEBUG.log("Added event to list.");
            myEventList.notifyAll();
            DEBUG.log("Notified all EventList threads.");
        }
        DEBUG.exit("processEvent(MxEvent)");
   }

   /**
    * This represents the main of this class' internal thread.
    * All event processing occurs in this thread as it one by
    * one processes the list of events received from the DTF.
    */
   public void waitForEvent() {
        try {
            while (!myStopThread) {
                DEBUG.log("Thread is active: " + Thread.currentThread().getName());

                synchronized (myEventList) {
                    // A loop, not an if, because wait() may return with the list still empty.
                    while (myEventList.isEmpty() && !myStopThread) {
                        DEBUG.log("About to go to wait state: " +
                            Thread.currentThread().getName());

                        myEventList.wait();
                        DEBUG.log("Got a notify to wake up.");
                    }

                    // Once stopped, queued events are left unprocessed and later events are only
                    // queued.
                    if (myStopThread) {
                        DEBUG.log(Thread.currentThread().getName() +
                            ": Abort thread.");

                        return;
                    }

                    DEBUG.log("Processing event list in thread: " +
                        Thread.currentThread().getName());

                    // we're awake, process our events
                    for (Iterator iterator = myEventList.iterator();
                            iterator.hasNext();) {
                        // Iterating a synchronized list needs its lock held, which this block
                        // does. Each event is removed before its payload is processed, so it is
                        // never handled twice.
                        final MxEvent event = (MxEvent)iterator.next();

                        iterator.remove();

                        processEventPayload(event.getPayload());
                    }
                }
            }
            // Catch the InterruptedException that occurs when
            // the terminate method is called, which attempts
            // to stop the thread for good.
        }
        catch (InterruptedException ie) {
            // Reached if wait() is interrupted; this sets the interrupt flag on the worker again
            // before it exits.
            myInternalThread.interrupt();
        }
    }    

   /**
    * With a given event payload, process the information and
    * place the data into the task.
    * 
    * @param payload the Object containing the event data
    */     
    private void processEventPayload(Object payload) {
        DEBUG.enter("processEventPayload(Object)");

        // Null payloads and payload types other than the two below are ignored.
        if (payload != null) {
            // We are dealing with a task status
            if (payload instanceof MxTaskStatus) {
                final MxTaskStatus taskStatus = (MxTaskStatus)payload;

                DEBUG.log("Processing task status for task ID: " +
                    taskStatus.getTaskID());

                // Process the task status
                final MxTaskState_t taskState = taskStatus.getState();

                DEBUG.log("Task state is : " + taskState);

                // The status is stored before the terminal check, so getTaskStatus reports the
                // final state.
                myTask.setTaskStatus(taskStatus);

                // Check if the task is in done state, if so, terminate task
                if (taskState.isTerminal()) {
                    // This runs on the worker thread itself. The rest of the current batch is
                    // still processed, then the outer loop sees the stop flag and returns.
                    terminateTask();
                }
            } 
            // We are dealing with a target status
            else if (payload instanceof MxTargetStatus) {
                final MxTargetStatus targetStatus = (MxTargetStatus)payload;

                DEBUG.log("Processing target status for target: " +
                    targetStatus.getHostname());

                myTask.addTargetStatus(targetStatus);
            }
        } 
        else {
            DEBUG.log("Payload was null.");
        }

        DEBUG.exit("processEventPayload(Object)");
    }

    /**
     * This method is called when a task has entered a terminate state.
     */
    private void terminateTask() {
        DEBUG.enter("terminateTask()");

        // Set before the interrupt so that every later loop check sees the stop request.
        myStopThread = true;

        // Tell the VM internal thread to wake up and stop
        myInternalThread.interrupt();

        DEBUG.exit("terminateTask()");
    }

    /**
     * @see MxTaskIfc#execute
     */    
    public void execute()
            throws RemoteException, MxFailedAuthenticationException {
        DEBUG.enter("execute()");
        
        // get the tool from the task
        final MxRunnableCommandTool tool =
            (MxRunnableCommandTool)myTask.getRunnableTool();

        try {
            // Stays null when authentication is disabled.
            byte[] signature = null;
            // The same timestamp is signed and sent, so the receiver can rebuild the signed bytes:
            // tool.toString() followed by the timestamp's decimal digits, e.g. 1000 gives "1000".
            // Both use the platform default charset.
            long timestamp = System.currentTimeMillis();

            // if authentication is enabled, authenticate the call
            if (MxAuthenticate.isAuthenticationEnabled()) {
                // authenticate the call
                DEBUG.log("Authenticating call.");
                final Signature signCMS = MxAuthenticate.getSignCMS();

                signCMS.update(tool.toString().getBytes());
                signCMS.update(String.valueOf(timestamp).getBytes());
                signature = signCMS.sign();
                DEBUG.log("Call is authentic.");
            }

            myDTF.runATool(tool, this, timestamp, signature);
        } 
        catch (RemoteException e) {
            DEBUG.exception(e);
            throw e;
        } 
        catch (MxFailedAuthenticationException e) {
            DEBUG.exception(e);
            throw e;
        } 
        catch (SignatureException e) {
            DEBUG.exception(e);
            // Signing failures reach the caller as an authentication failure; the original
            // exception is only logged.
            throw new MxFailedAuthenticationException();
        }

        DEBUG.exit("execute()");
    }

    public boolean hasPermission()
      throws RemoteException {
    // Permission comes from the DTF, not from the wrapped task.
    return myDTF.hasPermission();
    }    
    
    /**
    * Internal thread class to process the event payloads
    */
    private static class InternalThread extends Thread {
        /**
        * The owner of the thread
        */
        private final MxDTFTaskImpl owner;

        /**
        * Constructor
        */
        private InternalThread(final MxDTFTaskImpl owner) {
            this.owner = owner;
        }

        /**
        * The main run processing method
        */
        public void run() {
            owner.waitForEvent();
        }
    }    
}
