package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Concrete CLI Executor implementation for role "Get Requests".  This class
 * parses the command line arguments and call the relevant methods to
 * assemble the necessary objects and perform the necessary work
 * on the behalf of the user.
 *
 * @see MxCLIExecutorIfc
 */
public class MxRoleListCLIExecutor extends MxRoleCLIExecutor
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                              "MxRoleListCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // Used for formatting List request output.
    protected PrintWriter myOutPrintWriter;

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /**
     * Execute the Command Line Request by getting a list of all of
     * the roles from the RoleManager box and formatting.
     */
    public void execute(MxServiceFacade service) throws MxException
    {
        // Lists every role through formatAndOutputList, which subclasses override to choose the
        // output format.
        DEBUG.enter("execute(MxServiceFacade)");

        // Get the controller.
        super.execute(service);

        // Get out print writer.
        myOutPrintWriter = service.getOutPrintWriter();

        // Get all of the roles.
        Collection roles;
        try
        {
            MxTransaction transaction = mySession.getNextTransaction();
            // Other MxException types are not caught here and pass up unchanged through the throws
            // clause.
            roles = myRoleController.getRoles(transaction);
            formatAndOutputList(roles);
        } catch (MxFailedAuthenticationException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("execute(MxServiceFacade)");
            throw e;
        } catch (MxInvalidTransactionException e)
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
     * Format the outputs into a collection. Mode is either tabular or xml-like.
     * This method is overriden by derived classes.
     * @param collection the collection to be printed.
     */
    protected void formatAndOutputList(Collection collection)
        throws MxException
    {
        // The default format prints one role name per line. An empty collection prints nothing.
        DEBUG.enter("formatAndOutputList(Collection)");

        // Create an iterator to iterate
            // through the collection of RoleManager boxes.
        MxRole role;

        // For each RoleManager box, print the information.
        for (Iterator iterator = collection.iterator();
             iterator.hasNext();)
        {
            role = (MxRole)iterator.next();
            myOutPrintWriter.println(role.getName().toString());
        }
        DEBUG.exit("formatAndOutputList(Collection)");
    }

    /*
     * @see com.hp.mx.cli.executors.
     MxCLIExecutor.assignArgumentValue(int optionIndicator, String option)
     */
    public void assignArgumentValue(int optionIndicator, String option)
        throws MxInvalidOptionException
    {
        // A list takes no option arguments, so every option given is refused.
        DEBUG.enter("assignArgumentValue(int,String)");
        MxInvalidOptionException e =
            new MxInvalidOptionException((char)optionIndicator);
        DEBUG.exception(e);
        DEBUG.exit("assignArgumentValue(int,String)");
        throw e;
    }
}
