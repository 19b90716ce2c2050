package com.hp.mx.taskmanager;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.dtf.MxDTFIfc;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.mgrutility.MxUtility;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.UnknownHostException;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.security.Signature;
import java.security.SignatureException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * The main class that handles all task manager requests.  Keeps a record of
 * the last several tasks run and their results.
 */
public class MxTaskManager
{
   public static final String TRACER_NAME = "MxTaskManager";

	
   /**
    * +-------------------------------------------------------------------------+
    *   Private Members
    * '-------------------------------------------------------------------------'
    */   
   private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	
   /** The default maximum number of tasks to retain status for */
   private static final int DEFAULT_MAXIMUM_NUMBER_COMPLETE_TASKS = 20;

   /** The default maximum number of tasks to run at any given time */
   private static final int DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS = 4;

   /**
    *  The maximum limit for the number of tasks to retain status for
    */
   private static final int ABSOLUTE_MAXIMUM_NUMBER_COMPLETE_TASKS = 10000;

   /**
    *  The maximum number of tasks to retain status for before forcing them
    *  to be expired.  This is set from the properties, bounded by the
    *  default and the absolute maximum.
    */
   private static final int MAXIMUM_NUMBER_COMPLETE_TASKS;

   /** The maximum number of tasks to run at any given time */
   private static final int MAXIMUM_NUMBER_RUNNING_TASKS;

   
   /**
    *  The amount of time (in milliseconds) to keep tasks before expiring them.
    *  This is set to 5 minutes (300000 milliseconds) by default.
    */
   private static final int DEFAULT_EXPIRATION_TIME_COMPLETE_TASKS = 300000;
   /**
    * Milliseconds after a task's end time before removeExpiredTasks may purge it.
    */
   private static final int EXPIRATION_TIME_COMPLETE_TASKS;

	
   /**
    *   Map of all active and recent tasks.  Maps String taskIDs to implementations of the
    *   MxTaskIfc so that operations can be performed on the tasks.
    */
   private static Hashtable ourTasks; 
	
   /**
    * MxDTFIfc object constant
    */
   private static MxDTFIfc ourDTF;

	
   /**
    * Constant for synchronous task lock
    */
   private static final Object ourTaskLock = new Object();

   static {
      // Defaults stay in force for any property that is not reached. The reads run in order, so
      // one failure keeps the values already parsed and leaves the rest at defaults.
      int runningTaskMax = DEFAULT_MAXIMUM_NUMBER_RUNNING_TASKS;
      int completeTaskMax = DEFAULT_MAXIMUM_NUMBER_COMPLETE_TASKS;
      int expiredTaskTime = DEFAULT_EXPIRATION_TIME_COMPLETE_TASKS;
      try {
         // If this lookup throws, no property is read, every limit keeps its default, and ourDTF
         // stays null.
         ourDTF = MxUtility.getDTFIfc(
            System.getProperty("user.name"));
         MxServerProperty property = new MxServerProperty();
         runningTaskMax
            = Integer.valueOf(property.getProperty(
         "MX_DTF_MAX_NUM_RUNNING_TASKS"));
         completeTaskMax 
            = Integer.valueOf(property.getProperty(
               "MX_DTF_MAX_NUM_COMPLETED_TASKS"
               ));
         expiredTaskTime = Integer.valueOf(property.getProperty(
            "MX_DTF_EXPIRE_TIME_COMPLETED_TASKS"
            ));
      } catch(MxUndefinedPropertyException upe) {
         DEBUG.log("Got an MxUndefinedPropertyException while accessing " 
            + "the DTF in the MxTaskManager static initializer.  " 
            + "The DTF is not set.");
         DEBUG.exception(upe);
      } catch(MxFailedAuthenticationException fae) {
         DEBUG.log("Got an MxFailedAuthenticationException while accessing " 
            + "the DTF in the MxTaskManager static initializer.  " 
            + "The DTF is not set.");
         DEBUG.exception(fae);
      } catch(RemoteException re) {
         DEBUG.log("Got a RemoteException while accessing " 
            + "the DTF in the MxTaskManager static initializer.  " 
            + "The DTF is not set.");
         DEBUG.exception(re);
      } catch(NotBoundException nbe) {
         DEBUG.log("Got a NotBoundException while accessing " 
            + "the DTF in the MxTaskManager static initializer.  " 
            + "The DTF is not set.");
         DEBUG.exception(nbe);
      } catch(UnknownHostException uhe) {
         DEBUG.log("Got an UnknownHostException while accessing " 
            + "the DTF in the MxTaskManager static initializer.  " 
            + "The DTF is not set.");
         DEBUG.exception(uhe);
      } catch (NumberFormatException nfe) {
         DEBUG.log("Got a NumberFormatException while reading " 
            + "properties in the MxTaskManager static initializer.  " 
            + "Using the default values.");
         DEBUG.exception(nfe);
      }
      // Clamps the retention limit to 20..10000. A missing or unparsable value already equals the
      // default.
      if (completeTaskMax < DEFAULT_MAXIMUM_NUMBER_COMPLETE_TASKS) {
         // Ensure the property value didn't get too low
         completeTaskMax = DEFAULT_MAXIMUM_NUMBER_COMPLETE_TASKS;
         
      } else if (completeTaskMax > ABSOLUTE_MAXIMUM_NUMBER_COMPLETE_TASKS) {
         // Or ensure the property value didn't go over the threshold
         completeTaskMax = ABSOLUTE_MAXIMUM_NUMBER_COMPLETE_TASKS;

      }
      // This runs after the clamp, so a running limit above 10000 lifts the retention limit past
      // the absolute maximum. Example: running 30 and complete 5 gives 20 after the clamp, then 30
      // here.
      if (runningTaskMax > completeTaskMax) {
         // Retain at least as many tasks as may run at once
         completeTaskMax = runningTaskMax;
      }
      // All three finals are assigned exactly once, after every exception path, as blank finals
      // require.
      MAXIMUM_NUMBER_COMPLETE_TASKS = completeTaskMax;
      MAXIMUM_NUMBER_RUNNING_TASKS = runningTaskMax;
      EXPIRATION_TIME_COMPLETE_TASKS = expiredTaskTime;

      // Allocate the hashtable up front since it does not exceed
      // the given number of entries
      ourTasks = new Hashtable(MAXIMUM_NUMBER_COMPLETE_TASKS); 
   }; // End static initializer

         
   /**
    * +-------------------------------------------------------------------------+
    *   Public Methods (static)
    * '-------------------------------------------------------------------------'
    */

      
   /**
    * Run a tool.
    *
    * @param taskRun the tool execution request
    * @return the unique identifier that can be used to lookup
    *   information about the tool run.
    * @throws MxTaskManagerBusyException if MxTaskManager can not handle more
    *   requests.  This is thrown if the manager goes through the entire map
    *   and finds that there is no suitable slot for the task.
    * @throws MxFailedWebLaunchException if the web launch of the task fails.
    * @throws MxFailedAuthenticationException if authentication failed. 
    */
   public static String runATool(MxTaskIfc taskRun)
      throws MxTaskManagerBusyException, MxFailedWebLaunchException, 
             MxFailedAuthenticationException, RemoteException
   {
      // Holds ourTaskLock for the admission and execute sequence, releasing it only while
      // waiting for permission, so only one task is admitted at a time.
      DEBUG.enter( "runATool(MxTaskIfc)" );
      // Read before locking. The same ID is both the table key and the return value, and putting
      // an existing ID replaces that entry without growing the table.
      String taskID = taskRun.getTaskID();          

      try {
         synchronized(ourTaskLock) {

            DEBUG.log("Checking if we can start a task.");

            // Wait until the task is allowed to start. Waiting releases ourTaskLock between
            // checks, so listing and lookup calls can proceed meanwhile.
            while ( !taskRun.hasPermission() ) {
               try { 
                  ourTaskLock.wait(50); 
               } catch(InterruptedException ie) { 
                  Thread.currentThread().interrupt();
                  throw new MxTaskManagerBusyException();
               }
            }  // End wait for permission to start the task
         
            int i=0;

            // Remove any expired tasks based on the current time 
            if (ourTasks.size() == MAXIMUM_NUMBER_COMPLETE_TASKS) {
               // Purging only happens when the table is full. Below the limit, expired tasks stay
               // visible.
               removeExpiredTasks();
            }
               
            // If we still can't find anything, remove the terminal task
            // that ended earliest.
            if (ourTasks.size() == MAXIMUM_NUMBER_COMPLETE_TASKS) {
               DEBUG.log(
                  "Maximum number of complete tasks reached."
                  );
               // Starting from "now" means only terminal tasks that ended before this moment can
               // be chosen for eviction.
               long earliestTime = System.currentTimeMillis();
               long currentTime  = System.currentTimeMillis();
               String removedTask = null;
               Enumeration e = ourTasks.keys();
               while (e.hasMoreElements()) {
                  String taskKey = (String)e.nextElement();
                  MxTaskIfc testTask = (MxTaskIfc)ourTasks.get(taskKey);
                  MxTaskStatus status = testTask.getTaskStatus();
                  // Any terminal state qualifies here, including FAILED and CANCELLED, which
                  // removeExpiredTasks never purges.
                  if ( (earliestTime > status.getEndTime())
                       && status.getState().isTerminal() )
                  {
                     earliestTime = testTask.getTaskStatus().getEndTime();
                     removedTask = taskKey;
                  }
               }
               // With no terminal task to evict, the table stays full and the new task is not
               // added.
               if (removedTask != null) {
                  DEBUG.log("Removing task: "+removedTask);
                  ourTasks.remove(removedTask);
               } else {
                  // No terminal task could be removed, so do not proceed
                  throw new MxTaskManagerBusyException();
               }
            }
         
            DEBUG.log("Got permission to start a task.");

            // Registered before execute, so the task can be looked up even if execute throws, and
            // it stays in the table in that case.
            ourTasks.put(taskID, taskRun);
			
            // Attempt to run the task
            taskRun.execute();

         } // end sync(ourTaskLock)
      } catch(MxTaskManagerBusyException mtbe) {

         DEBUG.exception(mtbe);
         DEBUG.exit( "runATool(MxTaskIfc)" );
         throw mtbe;
			
      } catch(MxFailedWebLaunchException fwl) {
			
         DEBUG.exception(fwl);
         DEBUG.exit( "runATool(MxTaskIfc)" );
         throw fwl;
			
      } catch(MxFailedAuthenticationException fae) {
    
         DEBUG.exception(fae);
         DEBUG.exit( "runATool(MxTaskIfc)" );
         throw fae;
         
      } catch(RemoteException re) {

         DEBUG.exception(re);
         DEBUG.exit("runATool(MxTaskIfc)");
         throw re;
      }
		
      DEBUG.exit( "runATool(MxTaskIfc)" );
      return(taskID);
		
   } // end runATool()

   
   /**
    * Cancel a task
    */
   public static void cancelTask(String taskID)
      throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException
   {
      // Sends the cancel request to the DTF, looked up again so that a restarted DTF is reached.
      DEBUG.enter( "cancelTask(String)" );
      try {
         byte[] sign_blob = null;
         long current_time = System.currentTimeMillis();

         // The signature covers the task ID bytes followed by the decimal timestamp, in that
         // order. The same current_time is passed to the DTF, so both sides work over identical
         // input.
         if (MxAuthenticate.isAuthenticationEnabled() == true) {
            Signature signature = MxAuthenticate.getSignCMS();
            signature.update(taskID.getBytes());
            signature.update(String.valueOf(current_time).getBytes());
            sign_blob = signature.sign();
         }

         // sign_blob is null when authentication is disabled.
         getDTF().cancelTask(taskID, current_time, sign_blob);
      } catch (MxFailedAuthenticationException e) {
         DEBUG.exception(e);
         DEBUG.exit( "cancelTask(String)");
         throw e;
      } catch (SignatureException e) {
         DEBUG.exception(e);
         DEBUG.exit( "cancelTask(String)");
         // Signing failures are reported to callers as authentication failures.
         throw new MxFailedAuthenticationException();
      } catch (RemoteException e) {
         DEBUG.exception(e);
         DEBUG.exit( "cancelTask(String)");
         throw e;
      }
      DEBUG.exit( "cancelTask(String)" );
   }


   /**
    * Kill a task
    */
   public static void killTask(String taskID)
      throws MxInvalidTaskIDException, MxFailedAuthenticationException, RemoteException
   {
      // Same signing scheme as cancelTask, over the task ID then the timestamp, followed by the
      // kill request.
      DEBUG.enter( "killTask(String)" );
      try {

         byte[] sign_blob = null;
         long current_time = System.currentTimeMillis();

         if (MxAuthenticate.isAuthenticationEnabled() == true) {
            Signature signature = MxAuthenticate.getSignCMS();
            signature.update(taskID.getBytes());
            signature.update(String.valueOf(current_time).getBytes());
            sign_blob = signature.sign();
         }

         getDTF().killTask(taskID, current_time, sign_blob);
      } catch (MxFailedAuthenticationException e) {
         DEBUG.exception(e);
         DEBUG.exit( "killTask(String)");
         throw e;
      } catch (SignatureException e) {
         DEBUG.exception(e);
         DEBUG.exit( "killTask(String)");
         throw new MxFailedAuthenticationException();
      } catch (RemoteException e) {
         DEBUG.exception(e);
         DEBUG.exit( "killTask(String)");
         throw e;
      }
      DEBUG.exit( "killTask(String)" );
   }


   /**
    * Get the task status.
    *
    * @throws MxInvalidTaskIDException if the task id is invalid.
    */
   public static MxTaskStatus getTaskStatus(String taskID)
      throws MxInvalidTaskIDException, RemoteException
   {		
      // Does not purge expired tasks first, so an expired entry still answers until a purge runs.
      // An unknown or evicted ID throws MxInvalidTaskIDException.
      DEBUG.enter("getTaskStatus(String)");

      // Get the TaskIfc
      MxTaskIfc taskIfc = (MxTaskIfc) ourTasks.get(taskID);
      if (taskIfc == null) {
         DEBUG.exit("getTaskStatus(String)");
         throw new MxInvalidTaskIDException(taskID);
      }

      // Fetch the status from the task ifc and pass it back
      MxTaskStatus status = taskIfc.getTaskStatus();

      DEBUG.exit("getTaskStatus(String)");
      return(status);
   } // end getTaskStatus(String)


   /**
    * List each task status
    */
   public static MxTaskStatus[] listTaskStatuses()
      throws RemoteException
   {
      // Returns one status per retained task after purging, sorted by the numeric part of the task
      // ID.
      DEBUG.enter("listTaskStatuses()");			

      MxTaskStatus[] statuses = null;

      // Purge, sizing and filling happen under one lock, so the table cannot change size between
      // allocating the array and filling it.
      synchronized(ourTaskLock) {

         // Purge the expired tasks
         removeExpiredTasks();

         // Allocate the array to be as big as the size of the table
         statuses = new MxTaskStatus[ourTasks.size()];

         // Get an enumeration over the table
         Enumeration e = ourTasks.elements();				
				
         // Now iterate over the collection and add all statuses to the array
         int i = 0;
         try {			
            while (e.hasMoreElements() == true) {
               MxTaskIfc ifc = (MxTaskIfc)e.nextElement();
               statuses[i++] = ifc.getTaskStatus();
            }
         } catch(RemoteException re) {
            DEBUG.exception(re);
            DEBUG.exit("listTaskStatuses()");
            throw re;
         }
         
      } // end sync(ourTaskLock)

      // Sort them
      Arrays.sort(statuses, new Comparator(){
	    // Sorting runs outside the lock on the already-collected array.
	    public int compare(Object o1, Object o2) {
               MxTaskStatus s1 = (MxTaskStatus) o1;
               MxTaskStatus s2 = (MxTaskStatus) o2;
               String s1taskID = s1.getTaskID();
               String s2taskID = s2.getTaskID();
               return MxTaskIDUtil.compareTaskID(s1taskID,s2taskID);
            }
         });

      // Return them
      DEBUG.exit("listTaskStatuses()");			
      return(statuses);
   }

   
   /**
    * Return a flag indicating whether this task has reached a terminal state.
    * MxInvalidTaskIDException is thrown if the task is not known.
    */
   public static boolean isTaskComplete(String taskID)
      throws MxInvalidTaskIDException, RemoteException
   {
      // Unknown IDs propagate MxInvalidTaskIDException from getTaskStatus.
      DEBUG.enter("isTaskComplete(String)");
      MxTaskStatus taskStatus = getTaskStatus(taskID);
      DEBUG.exit("isTaskComplete(String)");
      return(taskStatus.getState().isTerminal());
   }
   

   /**
    * Provide the ability to get status about a target run in association with
    * a task.
    *
    * @param  includeOutput true if the status should include all the output or
    *   false if the output key field should be set to null 
    */
   public static MxTargetStatus getTargetStatus(
      String taskID, MxObjectID targetID, boolean includeOutput)
      throws MxInvalidTaskIDException, 
             com.hp.mx.dtf.MxInvalidTargetException,
             RemoteException
   {
      // Looks up the target by object ID. When includeOutput is false, the output field of the
      // returned status is set to null before returning.
      DEBUG.enter( "getTargetStatus(String,MxObjectID,boolean)" );

      MxTargetStatus status = null;
      try {
         status = lookupTargetStatus(taskID, targetID);
         if (includeOutput == false) {
            status.setOutput(null);
         }
      } catch(MxInvalidTaskIDException itid) {
         DEBUG.exception(itid);
         DEBUG.exit("getTargetStatus(String,MxObjectID,boolean)");
         throw(itid);
      } catch(com.hp.mx.dtf.MxInvalidTargetException ite) {
         DEBUG.exception(ite);
         DEBUG.exit( "getTargetStatus(String,MxObjectID,boolean)" );
         throw(ite);
      } catch(RemoteException re) {
         DEBUG.exception(re);
         DEBUG.exit( "getTargetStatus(String,MxObjectID,boolean)" );
         throw(re);
      }
      DEBUG.exit("getTargetStatus(String,MxObjectID,boolean)");
      return(status);
   }
   

   /**
    * Return only the target output corresponding to a given target ID
    */
   public static MxTargetOutput getTargetOutput(
      String taskID, MxObjectID targetID)
      throws MxInvalidTaskIDException, 
             com.hp.mx.dtf.MxInvalidTargetException, RemoteException
   {
      // Returns the output field as the task reports it, with no clearing.
      DEBUG.enter("getTargetOutput(String,MxObjectID)");
      MxTargetStatus status = lookupTargetStatus(taskID,targetID);
      MxTargetOutput output = status.getOutput();
      DEBUG.exit("getTargetOutput(String,MxObjectID)");
      return(output);
   }


   /**
    * Helper to lookup the task and then the specific target in each of the
    * public target status/target output methods.
    */
   private static MxTargetStatus lookupTargetStatus(
      String taskID, MxObjectID targetID)
      throws MxInvalidTaskIDException, 
             com.hp.mx.dtf.MxInvalidTargetException, RemoteException
   {
      // Only the table read is done under ourTaskLock. The remote getTargetStatus call happens
      // after the lock is released.
      DEBUG.enter( "lookupTargetStatus(String,MxObjectID)" );

      MxTargetStatus targetStatus = null;

      // Get the task ifc
      MxTaskIfc ifc = null;
      // An unknown task ID throws MxInvalidTaskIDException before any target lookup.
      synchronized(ourTaskLock) {
         ifc = (MxTaskIfc)ourTasks.get(taskID);
         if (ifc == null) {
            MxInvalidTaskIDException exc
               = new MxInvalidTaskIDException(taskID);
            DEBUG.exception(exc);
            DEBUG.exit("lookupTargetStatus(String,MxObjectID)");
            throw exc;
         }
      }

      // Get the target status
      try {

         targetStatus = ifc.getTargetStatus(targetID);

      } catch(com.hp.mx.dtf.MxInvalidTargetException ite) {
         DEBUG.exception(ite);
         DEBUG.exit("lookupTargetStatus(String,MxObjectID)");
         throw ite;
      } catch(RemoteException re) {
         DEBUG.exception(re);
         DEBUG.exit( "lookupTargetStatus(String,MxObjectID)" );
         throw re;
      }

      // Return the status
      DEBUG.exit( "lookupTargetStatus(String,MxObjectID)" );
      return(targetStatus);
   }

	
   /**
    * List the status of all the targets of a task.  The output field of
    * each status is cleared.
    */
   public static MxTargetStatus[] listTargetStatuses(String taskID)
      throws MxInvalidTaskIDException, RemoteException
   {
      // Unknown task IDs throw MxInvalidTaskIDException. Otherwise every returned status has its
      // output field set to null.
      DEBUG.enter( "listTargetStatuses(String)" );

      MxTargetStatus[] statuses = null;

      MxTaskIfc ifc = null;
      synchronized(ourTaskLock) {
         ifc = (MxTaskIfc)ourTasks.get(taskID);
         if (ifc == null) {
            MxInvalidTaskIDException exc = new MxInvalidTaskIDException(taskID);
            DEBUG.exception(exc);
            throw exc;
         }
      }

      // Get the statuses and clear the output fields
      try {
         statuses = ifc.listTargetStatuses();
      } catch(RemoteException re) {
         DEBUG.exception(re);
         DEBUG.exit( "listTargetStatuses(String)" );
         throw(re);
      }

      for (int i=0; i<statuses.length; i++) {
         statuses[i].setOutput(null);
      }

      DEBUG.exit( "listTargetStatuses(String)" );
      return(statuses);
   }
   
   
   /**
    * List the keys of all the tasks in the queue.
    */
   public static String[] listTaskIDs()
   {
      // Purges first, then returns the remaining keys sorted by the numeric part of each ID.
      DEBUG.enter("listTaskIDs()");
			
      String[] taskIDs = null;
		
      synchronized(ourTaskLock) {
			
         // Purge the expired tasks
         removeExpiredTasks();			
			
         // Allocate the array to be as big as the size of the table
         taskIDs = new String[ourTasks.size()];
			
         // Get an enumeration over the keys
         Enumeration e = ourTasks.keys();				
				
         // Now iterate over the keys and add them to the array
         int i = 0;
         while (e.hasMoreElements() == true) {
            taskIDs[i++] = (String)e.nextElement();
         }
      } // end sync(ourTaskLock)

      // Sort them
      Arrays.sort(taskIDs, new Comparator(){
            public int compare(Object o1, Object o2) {
               String taskID1 = (String) o1;
               String taskID2 = (String) o2;
               return MxTaskIDUtil.compareTaskID(taskID1,taskID2);
            }
         });
	    
      // Return them
      DEBUG.exit("listTaskIDs()");			
      return(taskIDs);
   } // end listTaskIDs() 

   /**
    *  Remove complete or launched tasks whose end time is older than the
    *  expiration time.
    */
   private static void removeExpiredTasks()
   {
      // Java monitors are reentrant, so callers that already hold ourTaskLock can call this.
      synchronized(ourTaskLock) {

         // Make a list of tasks to remove.  Can't remove entries from the table
         // while iterating over them.
         ArrayList taskIDToRemoveList = new ArrayList(ourTasks.size());

         // Get the list of keys
         long diff = System.currentTimeMillis() - EXPIRATION_TIME_COMPLETE_TASKS;
         // A task qualifies once its end time is earlier than now minus the expiration time.
         // Example: with 300000 ms and a clock at 1000000, the cut-off is 700000, so an end time
         // of 650000 qualifies.
         Enumeration e = ourTasks.keys();				

         // Weed out and keep track of the old tasks				
         while (e.hasMoreElements() == true) {
            String taskID = (String) e.nextElement();
            MxTaskIfc taskIfc = (MxTaskIfc) ourTasks.get(taskID);
            try {
               MxTaskStatus status = taskIfc.getTaskStatus();
               MxTaskState_t taskState = status.getState();
               long childDiff = status.getEndTime();
               // Only terminal tasks past the cut-off are considered. PENDING and RUNNING tasks
               // are never purged here.
               if (taskState.isTerminal() && (diff > childDiff)) {
                  // Of the terminal states, only COMPLETE and LAUNCHED can be purged. FAILED,
                  // CANCELLED and SOME_FAILURES stay until runATool evicts them.
                  if ( taskState.equals(MxTaskState_t.Values.COMPLETE) 
                       || taskState.equals(MxTaskState_t.Values.LAUNCHED) )
                  {
                     // If the task was a web launch with a status URL or
                     // a stdout command, keep it
                     MxRunnableTool tool = status.getRunnableTool();
                     // Web launch tasks are purged only when the status URL is null or empty.
                     // Tools that are neither web launch nor command tools are never purged.
                     if (tool instanceof MxRunnableWebLaunchTool) {
                        MxWebLaunchTool launchTool 
                           = (MxWebLaunchTool)tool.getTool();
                        if ( (null == launchTool.getStatusURL())
                             || (launchTool.getStatusURL().length() == 0) )
                        {
                           // If there's no status URL, we can remove the tool
                           taskIDToRemoveList.add(taskID);
                        }
                     } else if (tool instanceof MxRunnableCommandTool) {
                        // Command tools that capture their output are removed
                        if (((MxRunnableCommandTool)tool).getCaptureOutput() == true) {
                           // Command tools are purged when they capture output, or when their
                           // command type is anything other than "stdout".
                           taskIDToRemoveList.add(taskID);
                        } else {
                           // Only stdout commands are kept
                           MxCommandTool commandTool = 
                              (MxCommandTool)tool.getTool();
                           String cmdtype = commandTool.getCommandType();

                           if ( ! "stdout".equals(cmdtype))
                           {
                              taskIDToRemoveList.add(taskID);
                           }
                        }
                     }
                  }
               }
            } catch(RemoteException re) {
               // This one we have to ignore since we can't recover from it here 
               // and it is not necessary for this method.
            }
         }

         // Lastly, remove the old ifcs that are queued for removal
         Iterator iter = taskIDToRemoveList.iterator();
         // A task whose status call threw RemoteException was skipped above and stays in the
         // table.
         while (iter.hasNext() == true) {
            String removeID = (String) iter.next();
            DEBUG.log("Removing task: "+removeID);
            ourTasks.remove(removeID);
         }

      } // end sync(ourTaskLock) 
      
   } // end removeExpiredTasks()

   /**
    * Looks the DTF up in the registry, so that a DTF restarted since the last lookup is reached.
    * A lookup that fails for another reason than a remote one is reported as RemoteException.
    */
   private static MxDTFIfc getDTF()
      throws MxFailedAuthenticationException, RemoteException
   {
      DEBUG.enter("getDTF()");
      try {
         ourDTF = MxUtility.getDTFIfc(System.getProperty("user.name"));
      } catch(NotBoundException nbe) {
         DEBUG.exception(nbe);
         DEBUG.exit("getDTF()");
         throw new RemoteException("The DTF is not bound.", nbe);
      } catch(MxUndefinedPropertyException upe) {
         DEBUG.exception(upe);
         DEBUG.exit("getDTF()");
         throw new RemoteException("The DTF cannot be looked up.", upe);
      } catch(UnknownHostException uhe) {
         DEBUG.exception(uhe);
         DEBUG.exit("getDTF()");
         throw new RemoteException("The DTF cannot be looked up.", uhe);
      }
      DEBUG.exit("getDTF()");
      return ourDTF;
   }

   /**
    * Allocate a new task ID
    */
   public static String getNextTaskID()
   {
      // Delegates to MxTaskIDAllocator.
      return(MxTaskIDAllocator.getNextTaskID());
   }
   
} // End of MxTaskManager
