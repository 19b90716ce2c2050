package com.hp.mx.cli.executors;

import com.hp.mx.agent.MxInvalidTaskIDException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskIDUtil;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Executor for listing general task status in tabular format for mxexec.
 * <p>
 * This listing shows basic task information for either a single task ID or the
 * list of active tasks.
 * </p>
 * 
 */
public class MxExecListTabularCLIExecutor extends MxExecListCLIExecutor
{
   private static final String TRACER_NAME = "MxExecListTabularCLIExecutor";
   
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
   private static final String TASK_ID_HEADING = "TASKID";
   private static final String USER_NAME_HEADING = "USER";
   private static final String TOOL_NAME_HEADING = "TOOL NAME";
   private static final String STATUS_HEADING = "STATUS";
   
   /**
    * The single constructor for this class.
    * 
    * @see MxExecCLIExecutor
    * 
    */
   public MxExecListTabularCLIExecutor()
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
    * This formatting method formats the status using the tabular view.  
    * </p>
    * @throws MxException
    * @throws RemoteException
    * 
    * @see MxException
    * @see RemoteException
    * 
    */
   protected void formatAndOutputList(Collection taskIDs) 
   throws MxException, RemoteException
   {
      DEBUG.enter("formatAndOutputList(Collection)");
      DEBUG.log("Trying to do a tabular task listing.");
      
      // Callers must pass a non-null collection. An empty one prints no headers and no rows.
      MxAssert.assertTrue(null != taskIDs);
         
      // Find the maximum length of all the pieces of information as well as
      // the length of the headers. These will be used to calculate the spacing
      // around the columns.
      final String TASK_ID_HEADING_STR =
         MSG_BUNDLE.getString("MXEXEC_TASK_ID_HEADING", TASK_ID_HEADING);
      final String USER_NAME_HEADING_STR =
         MSG_BUNDLE.getString("MXEXEC_USER_NAME_HEADING", USER_NAME_HEADING);
      final String TOOL_NAME_HEADING_STR =
         MSG_BUNDLE.getString("MXEXEC_TOOL_NAME_HEADING", TOOL_NAME_HEADING);
      final String STATUS_HEADING_STR =
         MSG_BUNDLE.getString("MXEXEC_STATUS_HEADING", STATUS_HEADING);
      // Widths start at the heading lengths, so a column is never narrower than its heading.
      int taskIDLen = TASK_ID_HEADING_STR.length();
      int userLen = USER_NAME_HEADING_STR.length();
      int toolNameLen = TOOL_NAME_HEADING_STR.length();
      int statusLen = STATUS_HEADING_STR.length();
      List taskIDList = new ArrayList();
      List userList = new ArrayList();
      List toolNameList = new ArrayList();
      List statusList = new ArrayList();
      Iterator taskIDItr = taskIDs.iterator();
      
      // The StringBuffer to do all the printing.
      StringBuffer lineBuffer = new StringBuffer();
      
      // Gather up all the status information in preparation for printing to
      // the console. Because all the information must be printed out in column
      // format we need to pad Strings with spaces.  Before
      // we can pad, we have to know how wide the columns are going to be.
      // So before we print we'll go through and find out all the widths.
      while (taskIDItr.hasNext())
      {
         final String TASK_ID = (String) taskIDItr.next();
         // The width is measured on the full task ID before the lookup. IDs that are later
         // skipped, and the longer full form, still widen the column, while rows print only the
         // base ID.
         taskIDLen = Math.max(taskIDLen, TASK_ID.length());
         try
         {
            MxTransaction transaction = mySession.getNextTransaction();
            MxTaskStatus status = myTaskController.getTaskStatus(transaction,
                                                                 TASK_ID);
            // The four lists grow together only after a successful lookup, so index i in each
            // refers to the same task. The print loop relies on this.
            taskIDList.add(TASK_ID);
            
            final String STATUS_STR = status.getState().toString();
            statusList.add(STATUS_STR);
            statusLen = Math.max(statusLen, STATUS_STR.length());
            MxRunnableTool runnableTool = status.getRunnableTool();
            final String NAME_STR = runnableTool.getToolName().toString();
            toolNameList.add(NAME_STR);
            toolNameLen = Math.max(toolNameLen, NAME_STR.length());
            final String USER_STR = 
               runnableTool.getToolUserName().toString();
            userList.add(USER_STR);
            userLen = Math.max(userLen, USER_STR.length());
         }
         catch (MxInvalidTaskIDException mxitide)
         {
            // Nothing is printed until every ID is gathered. An unknown ID given explicitly
            // therefore aborts the listing with no partial output.
            if (myTaskFlag)
            {
               // If a task ID was given on the command-line, the listing
               // fails.
               DEBUG.exit("formatAndOutputList(Collection)");
               throw mxitide;
            }
            else
            {
               // If we didn't find the task ID it just isn't there - time must
               // have passed. Just don't add it to the list.
               DEBUG.log("Information for task ID " + TASK_ID +
                                  " was not found. Task may have expired.");
            }
         }
      }
      // If any of the Lists have something then output.
      if (taskIDList.size() > 0)
      {
         // Get the maximum of the maximum lengths. We need enough to cover
         // the longest String in the output.
         final int COLUMN_DELTA =
            Math.max(Math.max(taskIDLen, userLen), toolNameLen) + 1;
         final char[] SPACE_CHARS = new char[COLUMN_DELTA];
         for (int i = 0; i < SPACE_CHARS.length; i++)
         {
            SPACE_CHARS[i] = ' ';
         }
         
         // Format the headers for printing.
         lineBuffer.setLength(0);
         lineBuffer.append(TASK_ID_HEADING_STR);
         // Each entry is padded to its column width plus one separating space. For example,
         // "TASKID" (6 chars) with taskIDLen 10 gets 5 spaces, so the user column starts at
         // position 11.
         lineBuffer.append(SPACE_CHARS, 0, taskIDLen - TASK_ID_HEADING_STR.length() + 1);
         lineBuffer.append(USER_NAME_HEADING_STR);
         lineBuffer.append(SPACE_CHARS, 0, userLen - USER_NAME_HEADING_STR.length() + 1);
         lineBuffer.append(TOOL_NAME_HEADING_STR);
         lineBuffer.append(SPACE_CHARS, 0, toolNameLen - TOOL_NAME_HEADING_STR.length() + 1);
         lineBuffer.append(STATUS_HEADING_STR);
         
         // Print the headers
         myOutPrintWriter.println(lineBuffer.toString());
      
         // Format the task status data for printing.
         final int SIZE = taskIDList.size();
         for (int i = 0; i < SIZE; i++)
         {
            String taskIDStr = (String) taskIDList.get(i);
            // The row shows the base task ID, not the full ID used for the lookup.
            final String BASE_TASK_ID_STR =
               MxTaskIDUtil.getBaseTaskID(taskIDStr);
            final String USER_STR = (String) userList.get(i);
            final String TOOL_NAME_STR = (String) toolNameList.get(i);
            final String STATUS_STR = (String) statusList.get(i);
            lineBuffer.setLength(0);
            lineBuffer.append(BASE_TASK_ID_STR);
            lineBuffer.append(SPACE_CHARS, 0, taskIDLen - BASE_TASK_ID_STR.length() + 1);
            lineBuffer.append(USER_STR);
            lineBuffer.append(SPACE_CHARS, 0, userLen - USER_STR.length() + 1);
            lineBuffer.append(TOOL_NAME_STR);
            lineBuffer.append(SPACE_CHARS, 0, toolNameLen - TOOL_NAME_STR.length() + 1);
            lineBuffer.append(STATUS_STR);
         
            // Print the task status
            myOutPrintWriter.println(lineBuffer.toString());
         }
      }
      
      DEBUG.exit("formatAndOutputList(Collection)");
   }
}
