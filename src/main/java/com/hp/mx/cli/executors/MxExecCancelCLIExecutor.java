package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.taskmanager.MxTaskIDUtil;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * This <code>MxCLIExecutor</code> is responsible for issuing cancel
 * requests to the task manager.
 */
public class MxExecCancelCLIExecutor extends MxExecCLIExecutor {

    /**
     * Static data members.
     */
    private static final String TRACER_NAME = "MxExecCancelCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Member data attributes.
     */
    private boolean myKillFlag;

    /**
     * When invoked, this method uses the <code>myTaskController</code>'s
     * <code>cancelTask</code> method to issue cancel requests for the
     * task IDs contained in <code>myTaskNames</code>.
     * @see MxExecCLIExecutor#execute
     * @see MxTaskControllerIfc#cancelTask
     */
    public void execute(MxServiceFacade theSF) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        // This also fetches the task controller that cancelTask uses.
        super.execute(theSF);

        DEBUG.log("Received cancel option.");

        // Tasks are cancelled in the order the -i options were given. The first failure
        // propagates, so the remaining IDs are not attempted.
        for (Iterator iter = myTaskNames.iterator(); iter.hasNext();) {
            String theTaskID = (String)iter.next();
            DEBUG.log("In execute, try to cancel task " + theTaskID);
            cancelTask(theTaskID);
        }

        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * Tell the task controller to cancel this task.
     */
    private void cancelTask(String theTaskID) 
        throws MxException, MxRemoteException {
        DEBUG.enter("cancelTask(String)");

        // Precondition: every ID stored by assignArgumentValue is non-null.
        MxAssert.assertTrue(null != theTaskID);

        DEBUG.log("Task id: " + theTaskID);

        try {
            MxTransaction trans = mySession.getNextTransaction();
            // The -k flag applies to every task named in this run.
            myTaskController.cancelTask(trans, theTaskID, myKillFlag);
        } catch (MxException e) {
            DEBUG.exception(e);
            DEBUG.exit("cancelTask(String)");
            throw e;
        } catch (RemoteException e) {
            MxRemoteException re = new MxRemoteException();
            DEBUG.exception(re);
            DEBUG.exit("cancelTask(String)");
            throw re;
        }

        DEBUG.exit("cancelTask(String)");
    }

    /**
     * <p>Checks for missing or invalid information inputted
     * from the user.</p>
     *
     * <p>This method expects at least one Task ID option to be present.
     * If it is not, an exception will be thrown.</p>
     *
     * @throws MxMissingOptionException if Task ID is missing
     * @see MxExecCLIExecutor#validate
     */
    public void validate() throws MxMissingOptionException {
        DEBUG.enter("validate()");

        // At least one -i option is required. The missing option is reported as 'i'.
        if (myTaskNames.size() == 0) {
            MxMissingOptionException ce 
                = new MxMissingOptionException(String.valueOf('i'));
            DEBUG.exception(ce);
            DEBUG.exit("validate()");
            throw ce;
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
        // -k takes no value, so theArg is ignored here.
        case 'k':
            myKillFlag = true;
            break;
        case 'i':
            // IDs are stored in full form so that the base IDs users type match the controller's
            // IDs.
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
