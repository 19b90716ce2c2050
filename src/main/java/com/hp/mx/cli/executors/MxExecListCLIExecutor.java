package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.taskmanager.MxTaskIDUtil;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * This <code>MxCLIExecutor</code> is responsible for listing task
 * ids and verifying task ids.
 */
public class MxExecListCLIExecutor extends MxExecCLIExecutor {

    /**
     * Static data members.
     */
    private static final String TRACER_NAME = "MxExecListCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * <p>The <code>execute(MxServiceFacade)</code> method is responsible 
     * for executing the actual task, issuing the controller whatever 
     * commands are necessary.</p>
     *
     * <p>Task IDs given by the user are verified with the task
     * controller; if none were given, the list of task IDs is
     * fetched from the task controller.  The resulting list is
     * then printed.</p>
     *
     * @see MxTaskControllerIfc
     * @param theSF the <code>MxServiceFacade</code> object prepared
     *              for the executor to use.
     */
    public void execute(MxServiceFacade theSF) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(theSF);

        try {
            // If we're asked for particular task IDs, then
            // check them with the DTF.  Otherwise, ask the task
            // controller for a list of tasks...
            MxTransaction transVerify;
            String taskName;
            // Given IDs are only checked. The returned status is discarded, and an unknown ID
            // throws before anything is printed, so output is all or nothing.
            if (myTaskNames.size() > 0) {
                Iterator iterList = myTaskNames.iterator();
                while (iterList.hasNext()) {
                    DEBUG.log("Getting the list of task IDs " +
                              "from the user.");

                    taskName = (String)iterList.next();
                    
                    /* 
                     * Send the task name to the task controller to
                     * verify.  Any exception thrown by the controller
                     * is passed on to the caller.
                     */
                    transVerify = mySession.getNextTransaction();
                    DEBUG.log("Checking taskID " + taskName +
                              " with the DTF");
                    myTaskController.getTaskStatus(transVerify, taskName);
                }
            } else {
                DEBUG.log("Fetching the list of task IDs " +
                          "from the task controller.");
                MxTransaction transList = mySession.getNextTransaction();
                // The user's empty collection is replaced by the controller's list, which must not
                // be null because formatAndOutputList asserts that.
                myTaskNames = myTaskController.getTaskIDList(transList);
            }

            // If we've made it this far, we have the tasks we'd
            // like to output.  Format the output and be done with it...
            formatAndOutputList(myTaskNames);

        } catch (MxException e) {
            DEBUG.exception(e);
            DEBUG.exit("execute(MxServiceFacade)");
            throw e;
        } catch (RemoteException e) {
            MxRemoteException re = new MxRemoteException();
            DEBUG.exception(re);
            DEBUG.exit("execute(MxServiceFacade)");
            throw re;
        }    

        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * The <code>formatAndOutputList</code> method prints the base task
     * ID of each task in the specified list.
     * @see MxTaskIDUtil
     * @param theTasks a list of tasks to output
     * @exception MxException if the task ID is malformed
     * @exception RemoteException if there is a problem speaking to the
     *                            daemon process
     */
    protected void formatAndOutputList(Collection theTasks) 
        throws MxException, RemoteException {
        DEBUG.enter("formatAndOutputList(Collection)");

        // Precondition: the collection must not be null, and it holds full task IDs as strings.
        MxAssert.assertTrue(null != theTasks);

        DEBUG.log("Trying to do a simple task listing.");
        String baseTaskID;
        for (Iterator iter = theTasks.iterator(); iter.hasNext();) {
            // Each full ID is cut back to its base form before printing, one per line, matching
            // the form accepted by -i.
            baseTaskID = MxTaskIDUtil.getBaseTaskID((String) iter.next());
            myOutPrintWriter.println(baseTaskID);
        }
        
        DEBUG.exit("formatAndOutputList(Collection)");
    }

    /**
     * <p>Checks for missing or invalid information inputted
     * from the user.</p>
     *
     * <p>The header suppression option is not accepted for listing;
     * if it was given, an exception will be thrown.</p>
     *
     * @throws MxException if the header suppression option was specified
     * @see MxExecCLIExecutor#validate
     */
    public void validate() throws MxException {
        DEBUG.enter("validate()");

        // -h is accepted by assignArgumentValue so that it can be rejected here as an unexpected
        // option rather than as an unknown one.
        if (mySuppressHeaders) {
            MxUnexpectedOptionException e
                = new MxUnexpectedOptionException('h');
            DEBUG.exception(e);
            DEBUG.exit("validate()");
            throw e;
        }
        
        DEBUG.exit("validate()");
    }

    /**
     * <p>The <code>assignArgumentValue(int,String)</code> method assigns the
     * value given to it to the proper data member corresponding to the 
     * specified command line option.</p>
     *
     * <p>For recognized command line options, this method will parse or
     * convert the argument value if necessary before assigning it to 
     * the corresponding data member.  If the argument value is not
     * valid, then an exception is thrown.</p>
     *
     * <p>If an unknown command line option is specified, an exception
     * is thrown.</p>
     *
     * @param theOpt the command line option being specified by the user
     * @param theArg the command line argument being specified by the user
     * @throws MxException if an unknown command line option is specified, or
     *                    if the argument value assigned to a command line
     *                    option is not valid.
     * @see MxCLIExecutor#assignArgumentValue(int,String)
     */
    public void assignArgumentValue(int theOpt, String theArg) 
        throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (theOpt) {
        // Only records the flag. Listing prints no headers, and validate rejects this option.
        case 'h':
            mySuppressHeaders = true;
            break;
        case 'i':
            myTaskNames.add(MxTaskIDUtil.getFullTaskID(theArg));
            break;
        default:
            MxInvalidOptionException e
                = new MxInvalidOptionException((char)theOpt);
            DEBUG.exception(e);
            DEBUG.exit("assignArgumentValue(int,String)");
            throw e;
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    }
}
