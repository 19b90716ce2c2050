package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
 * This is an abstract Command Line Executor.  It is the responsibility
 * of an Executor to receive, parse, and manage the command line request
 * on behalf of the user.  It is also responsible for managing any other
 * incoming and outgoing data for the request.
 *
 * @see MxCLIExecutorIfc
 * @see MxCLIExecutor
 */
public abstract class MxRoleCLIExecutor extends MxCLIExecutor
{
    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                              "MxRoleCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // This is the RoleManager box referenced by this Command.
    protected MxRole myRole;

    // This is the RoleName of the RoleManager box referenced by this Command.
    // This is analogous to the name of the RoleManager box.
    protected String myRoleName;

    // This is the new RoleName of the RoleManager box.
    protected String myNewRoleName;

    // This field defines the enablement of the role.
    protected boolean myEnablement;

    // This flag signifies the user wishes to modify the enablement.
    protected boolean myEnablementModifyFlag;

    // This field defines the description of the RoleManager box.
    protected String myDescription;

    // This component is used for coordinating any interaction
        // with the RoleManager box space of the Mx product.
    protected MxRoleControllerIfc myRoleController;

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /*
     * @see com.hp.mx.cli.executors.MxCLIExecutor.
     execute(MxServiceFacade serviceFacade)
     */
    public void execute(MxServiceFacade serviceFacade) throws MxException
    {
        // Shared setup for every role executor: after the base setup, it fetches the role
        // controller that subclasses rely on.
        DEBUG.enter("execute(MxServiceFacade)");

        // Call the super class's execute method.
        super.execute(serviceFacade);

        // Get the RoleManager box Controller.
        try
        {
            MxTransaction transaction = mySession.getNextTransaction();
            // Each call draws a fresh transaction from the session for this lookup alone.
            myRoleController =
                mySessionManager.getRoleControllerIfc(transaction);
        } catch (MxException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("execute(MxServiceFacade)");
            throw e;
        } catch (RemoteException e)
        {
            // The RemoteException is replaced by an MxRemoteException, and the original exception
            // is not attached to it.
            MxRemoteException e_ = new MxRemoteException();
            DEBUG.exception(e_);
            DEBUG.exit("execute(MxServiceFacade)");
            throw e_;
        }

        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * Call to set enablement of the role to the value passed.  This
     * is purely internal to the Class for argument parsing.
     * @param option the enablement as passed in the command line.
     */
    protected void setEnablement(String option) throws
                                        MxInvalidArgumentException
    {
        // Only the first character is checked, and the match is case-sensitive. "true", "t" and
        // "tx" all enable the role, while "True" is refused. An empty string is refused as an
        // invalid argument.
        DEBUG.enter("setEnablement(String)");
        DEBUG.log("Setting enablement to: " + option);
        // The flag is set before the value is checked, so it stays true even when an invalid
        // argument is thrown.
        myEnablementModifyFlag = true;
        if (option.startsWith("t"))
        {
            myEnablement = true;
        } else if (option.startsWith("f"))
        {
            myEnablement = false;
        } else
        {
            MxInvalidArgumentException e = new MxInvalidArgumentException(
                                                    option);
            DEBUG.exception(e);
            DEBUG.exit("setEnablement(String)");
            throw e;
        } // else
        DEBUG.exit("setEnablement(String)");
    }

    /**
     * Returns the new description for the role being modified.
     * @return String representing the new description.
     */
    public String getNewDescription()
    {
        return myDescription;
    }

    /**
     * Returns the name of the role being modified/deleted.
     * @return String representing the role name.
     */
    public String getRoleName()
    {
        return myRoleName;
    }

    /**
     * Returns the new name of the role being modified.
     * @return String representing the new name.
     */
    public String getNewRoleName()
    {
        return myNewRoleName;
    }

    /**
     * Returns the new enablement of the role being modified.
     * @return boolean representing the new enablement.
     */
    public boolean getNewEnablement()
    {
        // This is false both when -e f was given and when -e was never given. Check
        // myEnablementModifyFlag to tell the two apart.
        return myEnablement;
    }
}
