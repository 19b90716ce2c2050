/*
 * Shared base for the mxexec command executors: execute() takes the output and error writers from
 * the service facade and looks up a remote task controller, which the cancel and list executors
 * shown here call first before they use myTaskController and myTaskNames. The remaining helpers
 * turn task and target status objects into text: formatTaskStatus and formatTargetStatus build
 * labelled multi-line strings, formatTaskStatus calls formatDeltaTime for the elapsed time, and
 * outputTargetStatus prints a target's raw output lines. Every label comes from MSG_BUNDLE under
 * an MXEXEC_ key, with the matching constant passed as the default. outputTargetStatus writes to
 * the writers that execute() sets, so execute() must have run first.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxFailedTaskManagerConnectionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxTaskControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetState_t;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.taskmanager.MxRunnableSSACommandTool;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxTaskIDUtil;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

/**
 * This abstract class provides functionality common to all the
 * <tt>mxexec</tt> CLI executors.
 */
public abstract class MxExecCLIExecutor extends MxCLIExecutor 
    implements MxTaskState_t.Values, MxCLIMsgBundleKeys
{
    /**
     * Constants.
     */
    private static final String TRACER_NAME = "MxExecCLIExecutor";
    /**
     * Every method brackets its work with enter/exit calls on this tracer, and each error path
     * logs exit before rethrowing so the trace stays paired.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Shared by all executors: FULL date style with LONG time style in the default locale, used
     * for the Start Time and End Time lines.
     */
    protected static final DateFormat DATE_FORMAT = 
        DateFormat.getDateTimeInstance(
            DateFormat.FULL, DateFormat.LONG);

    /**
     * The formatted strings use the host platform's separator, for example "\n" on Unix and "\r\n"
     * on Windows, rather than a fixed "\n".
     */
    private static final String LINE_SEPARATOR = 
        System.getProperty("line.separator");

    /**
     * Each label is padded to the same width so the values line up in one column; the constant is
     * the default argument to MSG_BUNDLE.getString for the matching MXEXEC_ key.
     */
    private static final String TASK_ID_LABEL =        "Task ID         : ";
    private static final String TASK_STATE_LABEL =     "Task State      : ";
    private static final String USER_NAME_LABEL =      "User Name       : ";
    private static final String RUNAS_USER_LABEL =     "Execute As User : ";
    private static final String TOOL_NAME_LABEL =      "Tool Name       : ";
    private static final String START_TIME_LABEL =     "Start Time      : ";
    private static final String END_TIME_LABEL =       "End Time        : ";
    private static final String ELAPSED_TIME_LABEL =   "Elapsed Time    : ";
    private static final String NODE_LABEL =           "Node            : ";
    private static final String STATUS_LABEL =         "Status          : ";
    private static final String EXIT_CODE_LABEL =      "Exit Code       : ";
    private static final String STDOUT_LABEL =         "STDOUT          : ";
    private static final String STDERR_LABEL =         "STDERR          : ";
    private static final String EXCEPTION_LABEL =      "EXCEPTION       : ";
    /**
     * Leading and trailing spaces are part of the text written under an empty STDOUT label.
     */
    private static final String NO_STDOUT_LABEL =      " <No output> ";
    /**
     * Unit suffixes start with a space because they are appended straight after a number, as in
     * "2" followed by " hours".
     */
    private static final String HOUR_LABEL =           " hour";
    private static final String HOURS_LABEL =          " hours";
    private static final String MINUTE_LABEL =         " minute";
    private static final String MINUTES_LABEL =        " minutes";
    private static final String SECOND_LABEL =         " second";
    private static final String SECONDS_LABEL =        " seconds";
    private static final String MILLISECOND_LABEL =    " millisecond";
    private static final String MILLISECONDS_LABEL =   " milliseconds";
    private static final String FILES_COPIED_LABEL =   "Files copied    : ";
    private static final String SOURCE_FILE_LABEL =    "Source          : ";
    private static final String DEST_FILE_LABEL =      "Destination     : ";

    protected static final MxCLIMsgBundle MSG_BUNDLE = new MxCLIMsgBundle();
    
    /**
     * Member data attributes.
     */
    protected MxTaskControllerIfc myTaskController;
    /**
     * Starts empty; the 'i' option adds full task IDs to it, and the list executor may replace the
     * whole collection with the controller's task ID list.
     */
    protected Collection myTaskNames = new ArrayList();
    protected boolean myTaskFlag;
    /**
     * Both writers are null until execute() runs; outputTargetStatus prints through them.
     */
    protected PrintWriter myOutPrintWriter;
    protected PrintWriter myErrPrintWriter;
    /**
     * Set by the list executor's 'h' option, which its validate() then rejects.
     */
    protected boolean mySuppressHeaders;

    /**
     * <p>The <code>execute()</code> method is factored out for the convenience
     * of all the <tt>mxexec</tt> executors.  It prepares the output writers
     * and the task controller for use by all of them.</p>
     * @see MxCLIExecutor#execute
     */
    public void execute(MxServiceFacade theSF) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        // Called before the controller lookup below, which reads the inherited mySession and
        // mySessionManager.
        super.execute(theSF);

        myOutPrintWriter = theSF.getOutPrintWriter();
        myErrPrintWriter = theSF.getErrPrintWriter();

        // Get the task controller for future use.
        try {
            // Each remote call takes a fresh transaction from the session; the subclasses do the
            // same before every controller call.
            MxTransaction trans = mySession.getNextTransaction();
            // Get the task controller interface.
            myTaskController = mySessionManager
                .getTaskControllerIfc(trans);
        } catch (MxException e) {
            // Exit is logged before the rethrow so the tracer's enter/exit pairs match on the
            // failure path too.
            DEBUG.exception(e);
            DEBUG.exit("execute(MxServiceFacade)");
            throw e;
        } catch (NotBoundException e) {
            // A NotBoundException from the lookup is reported as the CLI's task manager connection
            // failure; the new exception is built without the original.
            MxFailedTaskManagerConnectionException ce = 
                new MxFailedTaskManagerConnectionException();
            DEBUG.exception(ce);
            DEBUG.exit("execute(MxServiceFacade)");
            throw ce;
        } catch (RemoteException e) {
            // RMI failures are reported as the CLI's own remote exception, built without the
            // original RemoteException.
            MxRemoteException re = new MxRemoteException();
            DEBUG.exception(re);
            DEBUG.exit("execute(MxServiceFacade)");
            throw re;
        }

        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * This method will produce a string in the following manner (for example): <p/>
     * <pre>
     * Task ID         : 4d735153:101cd4d0854:-7ad9
     * Tool Name       : Cmd1
     * Task State      : COMPLETED
     * User Name       : user1
     * Execute As User : root
     * Start Time      : &lt;start date and time&gt;
     * End Time        : &lt;end date and time&gt;
     * Elapsed Time    : 12 minutes 12 seconds 12 milliseconds
     * </pre>
     * The end time and elapsed time are only included once the task
     * has reached a terminal state.
     *
     * @param theTaskStatus the status of the task to be rendered
     * @return a string of the status of the task
     */
    protected String formatTaskStatus(MxTaskStatus theTaskStatus) {
        DEBUG.enter("formatTaskStatus(MxTaskStatus)");

        /* Load resource strings from bundle */

        String taskIDLabel =        MSG_BUNDLE.getString("MXEXEC_TASK_ID_LABEL", 
                                                         TASK_ID_LABEL);

        String taskStateLabel =     MSG_BUNDLE.getString("MXEXEC_TASK_STATE_LABEL",
                                                         TASK_STATE_LABEL);

        String userNameLabel =      MSG_BUNDLE.getString("MXEXEC_USER_NAME_LABEL",
                                                         USER_NAME_LABEL);

        String runAsUserLabel =     MSG_BUNDLE.getString("MXEXEC_RUNAS_USER_LABEL",
                                                         RUNAS_USER_LABEL);

        String toolNameLabel =      MSG_BUNDLE.getString("MXEXEC_TOOL_NAME_LABEL",
                                                         TOOL_NAME_LABEL);

        String startTimeLabel =     MSG_BUNDLE.getString("MXEXEC_START_TIME_LABEL",
                                                         START_TIME_LABEL);

        String endTimeLabel =       MSG_BUNDLE.getString("MXEXEC_END_TIME_LABEL",
                                                         END_TIME_LABEL);

        String elapsedTimeLabel =   MSG_BUNDLE.getString("MXEXEC_ELAPSED_TIME_LABEL",
                                                         ELAPSED_TIME_LABEL);

        MxRunnableTool myRunnableTool = null;
        StringBuffer buffer = new StringBuffer();

        // The task ID here is the full form; only its base part is printed, through
        // MxTaskIDUtil.getBaseTaskID below.
        String taskID = theTaskStatus.getTaskID();
        String taskState = theTaskStatus.getState().toString();
        myRunnableTool = theTaskStatus.getRunnableTool();
        String toolName = myRunnableTool.getToolName().toString();
        String userName = myRunnableTool.getToolUserName().toString();
        String runAsUser = myRunnableTool.getRunAsUser();

        // Lines come out in the order ID, tool name, state, user, run-as user, start time, each
        // followed by a separator.
        buffer.append(taskIDLabel);
        buffer.append(MxTaskIDUtil.getBaseTaskID(taskID));
        buffer.append(LINE_SEPARATOR);
        buffer.append(toolNameLabel);
        buffer.append(toolName);

        buffer.append(LINE_SEPARATOR);

        buffer.append(taskStateLabel);
        buffer.append(taskState);

        buffer.append(LINE_SEPARATOR);
        buffer.append(userNameLabel);
        buffer.append(userName);

        buffer.append(LINE_SEPARATOR);
        buffer.append(runAsUserLabel);
        buffer.append(runAsUser);

        buffer.append(LINE_SEPARATOR);

        // Start and end times are millisecond timestamps wrapped in Date for formatting; the end
        // time is formatted even when it will not be printed.
        Date startTime = new Date(theTaskStatus.getStartTime());
        Date endTime = new Date(theTaskStatus.getEndTime());
        String startTimeDateString = null;
        String endTimeDateString = null;
        startTimeDateString = DATE_FORMAT.format(startTime);
        endTimeDateString   = DATE_FORMAT.format(endTime);

        buffer.append(startTimeLabel);
        buffer.append(startTimeDateString);
        buffer.append(LINE_SEPARATOR);

        // For a task that is not yet terminal the result stops after the Start Time line and ends
        // with a separator.
        if (theTaskStatus.getState().isTerminal()) {
            buffer.append(endTimeLabel);
            buffer.append(endTimeDateString);
            buffer.append(LINE_SEPARATOR);

            // Elapsed time is end minus start in milliseconds; for example 732,012 gives "12
            // minutes 12 seconds 12 milliseconds". formatDeltaTime asserts the difference is not
            // negative.
            String formattedDate = formatDeltaTime(
                                       ((theTaskStatus.getEndTime()) -
                                        (theTaskStatus.getStartTime())));
            buffer.append(elapsedTimeLabel);
            // Nothing follows the elapsed time, so a terminal task's string has no trailing
            // separator.
            buffer.append(formattedDate);
        }

        String result = buffer.toString();

        DEBUG.exit("formatTaskStatus(MxTaskStatus)");
        return result;
    }

    /**
     * This method will produce a string in the following manner (for example):
     * <p/>
     * <pre>
     * Node            : node1.example
     * Status          : TARGET_TASK_COMPLETED
     * Exit Code       : 0
     * Files copied    : 1/1
     * Source          : mgmt.example:/tmp/logo.gif
     * Destination     : node1.example:/tmp/logo.gif
     * STDOUT          :
     * &lt;command output&gt;
     * </pre>
     *
     * @param theTargetStatus the status of the target to be rendered
     * @param theRunnableTool the tool that was run on the target
     * @return a string of the status of the target
     */

    protected String formatTargetStatus(MxTargetStatus theTargetStatus,
                                        MxRunnableTool theRunnableTool) 
        throws MxException {

        DEBUG.enter("formatTargetStatus(MxTargetStatus)");

        // Load resource strings from bundle

        final String nodeLabel = MSG_BUNDLE.getString("MXEXEC_NODE_LABEL",
                                                      NODE_LABEL);
        final String statusLabel = MSG_BUNDLE.getString("MXEXEC_STATUS_LABEL",
                                                        STATUS_LABEL);
        final String exitCodeLabel = MSG_BUNDLE.getString("MXEXEC_EXIT_CODE_LABEL",
                                                          EXIT_CODE_LABEL);
        final String filesCopiedLabel = MSG_BUNDLE.getString("MXEXEC_FILES_COPIED_LABEL",
                                                             FILES_COPIED_LABEL);
        final String sourceFileLabel = MSG_BUNDLE.getString("MXEXEC_SOURCE_FILE_LABEL",
                                                            SOURCE_FILE_LABEL);
        final String destinationFileLabel = MSG_BUNDLE.getString("MXEXEC_DEST_FILE_LABEL",
                                                                 DEST_FILE_LABEL);
        final String stdOutLabel = MSG_BUNDLE.getString("MXEXEC_STDOUT_LABEL",
                                                        STDOUT_LABEL);
        final String noStdOutIndicator = MSG_BUNDLE.getString("MXEXEC_NO_STDOUT_LABEL",
                                                              NO_STDOUT_LABEL);
        final String stdErrLabel  = MSG_BUNDLE.getString("MXEXEC_STDERR_LABEL",
                                                         STDERR_LABEL);
        final String exceptionLabel = MSG_BUNDLE.getString("MXEXEC_EXCEPTION_LABEL",
                                                           EXCEPTION_LABEL);

        String targetNodeName = null;
        StringBuffer buffer = new StringBuffer();
        int exitCode;

        // The host name is printed on the Node line and reused below as the host prefix of each
        // destination path.
        targetNodeName = theTargetStatus.getHostname();
        MxTargetState_t targetState = theTargetStatus.getState();
        exitCode = theTargetStatus.getExitCode();

        DEBUG.log("Got target node: " + targetNodeName);

        buffer.append(nodeLabel);
        buffer.append(targetNodeName);
        buffer.append(LINE_SEPARATOR);
        buffer.append(statusLabel);
        buffer.append(targetState.toString());
        buffer.append(LINE_SEPARATOR);
        buffer.append(exitCodeLabel);
        // The int exit code is appended in decimal, for example "Exit Code       : 0".
        buffer.append(exitCode);
        buffer.append(LINE_SEPARATOR);

        // Only MxRunnableSSACommandTool carries copy details; any other tool type skips straight
        // to the output section.
        if (theRunnableTool instanceof MxRunnableSSACommandTool) {
            /*
             * If the tool is an ssacopy/ssareceive, print out the
             * copy progress information
             */
            MxRunnableSSACommandTool myRunnableSSACommandTool =
                (MxRunnableSSACommandTool)theRunnableTool;
            int totalNumFiles = myRunnableSSACommandTool.getNumFiles();
            int numCopied = theTargetStatus.getFileCount();
            // When the tool reports zero files, or fewer, no copy lines at all are written, not
            // even "0/0".
            if (totalNumFiles > 0) {
                buffer.append(filesCopiedLabel);
                // Copied count comes from the target status and total from the tool, so one of one
                // file reads "1/1".
                buffer.append(numCopied);
                buffer.append("/");
                buffer.append(totalNumFiles);
                buffer.append(LINE_SEPARATOR);
                // Source paths take the host name from MxGetHostName.getHostname(), while
                // destination paths take the target node's name, giving "host:path" on each line.
                String sourceName = MxGetHostName.getHostname();
                MxFileCopyPair[] fileArray = myRunnableSSACommandTool.getExpandedFiles();
                // One Source line and one Destination line are written for each expanded file
                // pair, in array order.
                for (int i=0; i<fileArray.length; i++) {
                    buffer.append(sourceFileLabel);
                    buffer.append(sourceName);
                    buffer.append(":");
                    buffer.append(fileArray[i].getSourcePath());
                    buffer.append(LINE_SEPARATOR);
                    buffer.append(destinationFileLabel);
                    buffer.append(targetNodeName);
                    buffer.append(":");
                    buffer.append(fileArray[i].getDestinationPath());
                    buffer.append(LINE_SEPARATOR);
                }
            }
        }

        // With no output object, both the STDOUT and STDERR sections are left out entirely.
        MxTargetOutput output = theTargetStatus.getOutput();
               
        if (output != null) {
            // getStdOut never returns null.
            String[] stdOutLines = output.getStdOut();
            int numOfStdOutLines = stdOutLines.length;

            // Each stdout line is preceded by a separator, so the label sits on its own line and
            // the text starts on the next one.
            if (0 != numOfStdOutLines) {
                buffer.append(stdOutLabel);
                for (int i = 0; i < numOfStdOutLines; i++) {
                    buffer.append(LINE_SEPARATOR);
                    buffer.append(stdOutLines[i]);
                }
            } else {
                // An empty stdout still gets its label, followed by the " <No output> " marker on
                // the next line.
                buffer.append(stdOutLabel);
                buffer.append(LINE_SEPARATOR);
                buffer.append(noStdOutIndicator);
            }
            // Closes the STDOUT section in both branches.
            buffer.append(LINE_SEPARATOR);

            // getStdErr never returns null.  If there is nothing on 
            // STDERR, it returns a String array of zero length.
            String[] stdErrLines = output.getStdErr();
            int numOfStdErrLines = stdErrLines.length;
            
            // Unlike STDOUT, an empty stderr produces no label and no section.
            if (numOfStdErrLines != 0 ) {
                buffer.append(stdErrLabel);
                for (int i=0; i < numOfStdErrLines; i++) {
                    buffer.append(LINE_SEPARATOR);
                    buffer.append(stdErrLines[i]);
                }
                buffer.append(LINE_SEPARATOR);
            }
        }

        // The exception is shown only for a FAILED target that actually carries one, as its
        // localized message on the line after the label.
        if ((targetState.equals(MxTargetState_t.FAILED))) {
            Exception ex = theTargetStatus.getException();
            if (ex != null) {
                buffer.append(exceptionLabel);
                buffer.append(LINE_SEPARATOR);
                buffer.append(ex.getLocalizedMessage());
                buffer.append(LINE_SEPARATOR);
            }
        }

        String result = buffer.toString();

        DEBUG.exit("formatTargetStatus(MxTargetStatus)");

        return result;
    }

    /**
     * Takes a numerical delta type value and formats it accordingly.
     *
     * @param theDeltaTime the amount of time elapsed from the start
     * of the task to its end
     * @return the formatted string
     */     
    protected String formatDeltaTime(long theDeltaTime) {
        DEBUG.enter("formatDeltaTime(long)");
        
        // Negative input, such as an end time earlier than the start, fails this assertion.
        MxAssert.assertTrue(theDeltaTime >= 0);

        String result = null;
        long deltaTime = 0;

        DEBUG.log("Delta time = " + theDeltaTime + " milliseconds.");
        deltaTime = theDeltaTime;

        // Load resource strings from bundle

        final String hourLabel = MSG_BUNDLE.getString("MXEXEC_HOUR_LABEL",
                                                      HOUR_LABEL);
        final String hoursLabel = MSG_BUNDLE.getString("MXEXEC_HOURS_LABEL",
                                                       HOURS_LABEL);
        final String minuteLabel = MSG_BUNDLE.getString("MXEXEC_MINUTE_LABEL",
                                                        MINUTE_LABEL);
        final String minutesLabel = MSG_BUNDLE.getString("MXEXEC_MINUTES_LABEL",
                                                         MINUTES_LABEL);
        final String secondLabel = MSG_BUNDLE.getString("MXEXEC_SECOND_LABEL",
                                                        SECOND_LABEL);
        final String secondsLabel = MSG_BUNDLE.getString("MXEXEC_SECONDS_LABEL",
                                                         SECONDS_LABEL);
        final String millisecondLabel = MSG_BUNDLE.getString("MXEXEC_MILLISECOND_LABEL",
                                                             MILLISECOND_LABEL);
        final String millisecondsLabel = MSG_BUNDLE.getString("MXEXEC_MILLISECONDS_LABEL",
                                                              MILLISECONDS_LABEL);

        StringBuffer buffer = new StringBuffer();
        boolean sub_second = false;

        /*
         * deltaTime is in milliseconds.
         * Convert to a human readable format.
         */

        if (deltaTime <= 1000l) {
            // Exactly 1000 ms also counts as sub-second, so it prints as " 1000 milliseconds" and
            // not "1 second"; the result then begins with a space.
            sub_second = true;
        } else {
            long milliseconds_per_hour = 1000l * 60l * 60l;  // 3,600,000

            // Integer division gives whole hours; for example 7,384,005 ms gives 2 hours, and
            // 184,005 ms remains after the subtraction below.
            long numHours = deltaTime / milliseconds_per_hour;

            if (numHours > 0) {
                buffer.append(numHours);
                if (numHours == 1) {
                    buffer.append(hourLabel);
                } else {
                    buffer.append(hoursLabel);
                }
                deltaTime -= (milliseconds_per_hour * numHours);
            }

            long milliseconds_per_minute = 1000l * 60l;      // 60,000

            // Continuing the example, 184,005 / 60,000 gives 3 minutes, and 4,005 ms remains.
            long numMinutes = deltaTime / milliseconds_per_minute;
            if (numMinutes > 0) {
                // A space goes before a part only when an earlier part was written, so an output
                // under one hour starts directly with the minutes.
                if (numHours > 0)
                    buffer.append(" ");

                buffer.append(numMinutes);
                if (numMinutes == 1) {
                    buffer.append(minuteLabel);
                } else {
                    buffer.append(minutesLabel);
                }
                deltaTime -= (milliseconds_per_minute * numMinutes);
            }

            long milliseconds_per_second = 1000l;            // 1,000

            // Continuing the example, 4 seconds with 5 ms left, so the final text is "2 hours 3
            // minutes 4 seconds 5 milliseconds".
            long numSeconds = deltaTime / milliseconds_per_second;
            if (numSeconds > 0) {
                if ((numHours > 0) || (numMinutes > 0))
                    buffer.append(" ");

                buffer.append(numSeconds);
                if (numSeconds == 1) {
                    buffer.append(secondLabel);
                } else {
                    buffer.append(secondsLabel);
                }
                deltaTime -= (milliseconds_per_second * numSeconds);
            }
        }

        /* 
         * If it's at most one second, or the delta time is not
         * evenly divisible by one second, then display the 
         * number of milliseconds.
         */
        if ((deltaTime > 0) || (sub_second)) {
            // Above 1000 ms the millisecond part shows only when a remainder is left, so 3000
            // gives just "3 seconds"; zero input is sub-second and gives " 0 milliseconds".
            buffer.append(" ");
            buffer.append(deltaTime);
            // The singular label is used only for exactly 1; 0 and every other count take the
            // plural.
            if (deltaTime == 1) {
                buffer.append(millisecondLabel);
            } else {
                buffer.append(millisecondsLabel);
            }
        }

        DEBUG.exit("formatDeltaTime(long)");

        result = new String(buffer);
        return result;
    }

    /**
     * Output target status information.
     *
     * @param theStatus the status to output.
     */
    protected void outputTargetStatus(MxTargetStatus theStatus) {
        DEBUG.enter("outputTargetStatus(MxTargetStatus)");
        
        // Prints the raw lines with no labels or header: stdout lines to the output writer and
        // stderr lines to the error writer, each on its own line.
        MxTargetOutput output = theStatus.getOutput();
        if (output != null) {
            // getStdOut never returns null.
            String[] stdOutLines = output.getStdOut();
            for (int i = 0; i < stdOutLines.length; i++) {
                myOutPrintWriter.println(stdOutLines[i]);
            }

            // getStdErr never returns null.  If there is nothing on 
            // STDERR, it returns a String array of zero length.
            String[] stdErrLines = output.getStdErr();
            for (int i = 0; i < stdErrLines.length; i++) {
                myErrPrintWriter.println(stdErrLines[i]);
            }
        }

        // As in formatTargetStatus, an exception message is written only for a FAILED target, here
        // to the error writer.
        if ((theStatus.getState()).equals(MxTargetState_t.FAILED)) {
            Exception ex = theStatus.getException();
            if (ex != null) {
                myErrPrintWriter.println(ex.getLocalizedMessage());
            }
        }

        DEBUG.exit("outputTargetStatus(MxTargetStatus)");
    }
}
