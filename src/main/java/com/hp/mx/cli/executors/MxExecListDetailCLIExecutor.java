package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * The task listing CLI executor which shows task status in full detail.
 * <p>
 * This listing shows a complete task status for the task in detail view.
 * For all of its attributes to be present, task IDs must be supplied on the
 * command-line.  When supplied output is created much like tabular view, but
 * some attributes are presented differently.
 * </p>
 * 
 */
public class MxExecListDetailCLIExecutor extends MxExecListCLIExecutor
{
   private static final String TRACER_NAME = "MxExecListDetailCLIExecutor";
   
   private static final MxTracer DEBUG = 
      new MxTracer(TRACER_NAME);
    
   /**
    * The single constructor for this class.
    */
   public MxExecListDetailCLIExecutor()
   {
      super();
   }

   /**
    * Method formatAndOutputList
    * 
    * 
    * Report status information for a collection of task IDs. All task IDs in
    * the collection must be task IDs that have been validated as valid before
    * they are added to the collection. This method formats the status
    * information is a fashion that is pleasing to see in a console window and
    * prints it to the output PrintWriter contained in the object state.
    * <p>
    * This formatting method formats the status using the detail view.  
    * </p>
    * @throws MxException
    * 
    * @see MxException
    * 
    */
   protected void formatAndOutputList(Collection taskIDs) throws MxException
   {
      DEBUG.enter("formatAndOutputList(Collection)");
      DEBUG.log("Trying to do a detailed task listing.");
      
      // Callers must pass a non-null collection. An empty one runs no lookups and prints nothing.
      MxAssert.assertTrue(null != taskIDs);
      
      try
      {
         // Spin through the task IDs and look up the status for each task ID in
         // turn. Since we're doing a detailed listing we're going to want to
         // get the the target status for each target for each task. Also, with
         // detailed listing we're going to want to print the output for each
         // target so load that up as well.
         Iterator taskIDItr = taskIDs.iterator();
         while (taskIDItr.hasNext())
         {
            String taskID = (String) taskIDItr.next();
            
            // With headers suppressed, the task status is never looked up. Only target rows are
            // printed, through outputTargetStatus, with no tool passed for formatting.
            if (mySuppressHeaders)
            {
               // Don't want tool/task/state lists - just target lists and
               // their output.
               MxTransaction transaction = mySession.getNextTransaction();
               // Every remote call takes a fresh transaction from the session, one per lookup. A
               // task with N targets costs N+1 calls in this branch and N+2 in the other.
               List targetStatusList =
                  myTaskController.getTargetStatusList(transaction, taskID);
               Iterator targetStatusItr = targetStatusList.iterator();
               while (targetStatusItr.hasNext())
               {
                  MxTargetStatus targetStatus =
                     (MxTargetStatus) targetStatusItr.next();
                  transaction = mySession.getNextTransaction();
                  MxTargetOutput output =
                     myTaskController.getTargetOutput(
                        transaction,
                        taskID,
                        targetStatus.getNodeID());
                  // The output is fetched per node and stored on the status object before
                  // printing, so each printed target carries its own output.
                  targetStatus.setOutput(output);
                  outputTargetStatus(targetStatus);
               }
            }
            else
            {
               // Get the tool and task status for printing
               MxTransaction transaction = mySession.getNextTransaction();
               MxTaskStatus taskStatus =
                  myTaskController.getTaskStatus(transaction, taskID);
               // The task line is printed before its targets are fetched. If a later lookup fails,
               // this line has already been written.
               final String TASK_STATUS_STR = formatTaskStatus(taskStatus);
            
               // Output the tool and target status
               myOutPrintWriter.println(TASK_STATUS_STR);
               
               // Get the target status collection and output for later printing
               transaction = mySession.getNextTransaction();
               Collection targetStatusList =
                  myTaskController.getTargetStatusList(transaction, taskID);
               // The tool from the task status is shared by every target row of this task.
               MxRunnableTool runnableTool = taskStatus.getRunnableTool();
               Iterator targetStatusItr = targetStatusList.iterator();
               while (targetStatusItr.hasNext())
               {
                  MxTargetStatus targetStatus =
                     (MxTargetStatus) targetStatusItr.next();
                  transaction = mySession.getNextTransaction();
                  MxTargetOutput output =
                     myTaskController.getTargetOutput(
                        transaction,
                        taskID,
                        targetStatus.getNodeID());
                  targetStatus.setOutput(output);
                  final String TARGET_STATUS_STR =
                     formatTargetStatus(targetStatus, runnableTool);
                  
                  // Output the target status
                  myOutPrintWriter.println(TARGET_STATUS_STR);
               }
            }
         }
      }
      catch (MxException mxe)
      {
         // Any failure stops the whole listing, and tasks already printed stay printed.
         DEBUG.exception(mxe);
         DEBUG.exit("formatAndOutputList(Collection)");
         throw mxe;
      }
      catch (RemoteException re)
      {
         // Remote failures leave this method as MxRemoteException, so callers never see a
         // RemoteException from it.
         MxRemoteException mxre = new MxRemoteException();
         DEBUG.exception(mxre);
         DEBUG.exit("formatAndOutputList(Collection)");
         throw mxre;
      }
      
      DEBUG.exit("formatAndOutputList(Collection)");
   }
   
   /**
    * Method validate
    * 
    * 
    * Validate the options given on the command line. At the minimum a task ID
    * must be given to the MxExecListDetailCLIExecutor so if there isn't one, a
    * MxMissingOptionException is thrown.
    * @throws MxMissingOptionException
    * 
    * @see MxMissingOptionException
    * 
    */
   public void validate() throws MxMissingOptionException
   {
      DEBUG.enter("validate()");
      // A detailed listing needs explicit task names. Having none is reported as the missing 'i'
      // option.
      if (0 == myTaskNames.size())
      {
         // Thou shalt have at least one task name in a detailed listing.
         MxMissingOptionException mome =
            new MxMissingOptionException('i');
         DEBUG.exception(mome);
         DEBUG.exit("validate()");
         throw mome;
      }
      DEBUG.exit("validate()");
   }
}
