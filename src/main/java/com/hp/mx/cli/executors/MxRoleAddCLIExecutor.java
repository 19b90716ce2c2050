package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Concrete CLI Executor implementation for MxRole "Add Requests".  This class
 * parses the command line arguments and call the relevant methods to
 * assemble the necessary objects and perform the necessary work
 * on the behalf of the user.
 *
 * @see MxCLIExecutorIfc
 */
public class MxRoleAddCLIExecutor extends MxRoleCLIExecutor
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                              "MxRoleAddCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /*
     * @see com.hp.mx.cli.executors.MxRoleCLIExecutor.execute(MxServiceFacade)
     */
    public void execute(MxServiceFacade facade) throws MxException
    {
        DEBUG.enter("execute(MxServiceFacade)");

        // Runs first so that myRoleController is ready before add() uses it.
        super.execute(facade);
        // The way in which the interface receives information
            // depends on the options that were specified.
        if (myRoleName != null)
        {
            // A role name given with -a selects the command-line mode. Otherwise the roles come
            // from the -f file, and validate() has already required it.
            addFromCommandLine();
        } else
        {
                addFromFile();
        }
        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * Assemble an MxRole object using the options and arguments that were
     * specified at command line.  Once assembled, control is passed to the
     * add() method to perform the work.
     */
    private void addFromCommandLine() throws MxException
    {
        // Builds a single role from -a, plus -d and -e when they were given.
        DEBUG.enter("addFromCommandLine()");

        // Create an MxRole object using the options and arguments
            // that were specified.
        try
        {
            MxRoleName roleName = new MxRoleName(myRoleName);
            MxRole role = new MxRole();
            role.setName(roleName);

            // Set the description of the role if one was provided.
            if (myDescription != null)
            {
                role.setDescription(myDescription);
                String message = "Setting description for role '" +
                                  myRoleName +
                                  "' to '" +
                                  myDescription +
                                  ".'";

                DEBUG.log(message);
            }

            // Enablement is only set when -e was given. Without it the role keeps whatever MxRole
            // sets by default.
            if (myEnablementModifyFlag)
            {
                role.setIsEnabled(myEnablement);
                String message = "Setting the enablement for role '" +
                                    myRoleName + "' to '" + myEnablement +
                                         ".'";
                DEBUG.log(message);
            }

            // Transfer execution to the add() method.
            add(role);
        } catch (MxException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("addFromCommandLine()");
            throw e;
        }
        DEBUG.exit("addFromCommandLine()");
    }

    /**
     * Create a collection of MxRole objects by unmarshalling the
     * data found in the file specified for this action.  After the
     * collection has been completed, pass each and every object to
     * the add() method.
     */
    private void addFromFile() throws MxException
    {
        // Roles are added one at a time in file order. The first failure stops the loop, and roles
        // already sent stay added.
        DEBUG.enter("addFromFile()");

        // Create an List of MxRole objects using the specified XML File.
        List roles = getObjectListFromXMLFile(new MxXMLRoleBinder());

        // For each RoleManager box, pass it into the add method.
        MxRole role = null;
        for (Iterator iterator = roles.iterator(); iterator.hasNext();)
        {
            role = (MxRole)iterator.next();
            add(role);
        } // for
        DEBUG.exit("addFromFile()");
    }

    /**
     * Make a best effort to forward the request on to the Mx daemon completing
     * the necessary Exception handling.
     */
    private void add(MxRole role) throws MxException
    {
        // Created-by and modified-by are always set to the current user. This overrides any values
        // read from a file.
        DEBUG.enter("add(MxRole)");
        DEBUG.log("Adding Role: " + role.getName());

        try
        {
            // Set Role information.
            role.setCreatedBy(myCurrentUserName);
            role.setModifiedBy(myCurrentUserName);

            // Call the add method on the Controller.
            MxTransaction t = mySession.getNextTransaction();
            myRoleController.addRole(t, role);
        } catch (MxException e)
        {
            DEBUG.exception(e);
            DEBUG.exit("add(MxRole)");
            throw e;
        } catch (RemoteException e)
        {
            // The RemoteException is replaced by an MxRemoteException, and the original exception
            // is not attached to it.
            MxRemoteException re = new MxRemoteException();
            DEBUG.exception(re);
            DEBUG.exit("add(MxRole)");
            throw re;
        }
        DEBUG.exit("add(MxRole)");
    }

    /**
     * Validate the "ADD" CLI request.  The arguments passed
     * from the command line are checked to ensure that all of the
     * necessary data has been specified.
     */
    public void validate() throws MxMissingOptionException,
                                  MxUnexpectedOptionException
    {
        // The two input modes cannot be mixed. With -a, the file option is checked as not set.
        // Without -a, the file is checked as set, and -a, -N, -d and -e are all refused.
        DEBUG.enter("validate()");

        // Validate the command line options first, then the file option.
        if (myRoleName != null)
        {
            checkVariableSet(myXMLFileReader, false, 'f');
        } else
        {
            // Check the Xml file information for consistancy.
            checkVariableSet(myXMLFileReader, true, 'f');
            checkVariableSet(myRoleName, false, 'a');
            checkVariableSet(myNewRoleName, false, 'N');
            checkVariableSet(myDescription, false, 'd');
            // -e is tracked by a flag rather than a field value, so it is checked on its own.
            if (myEnablementModifyFlag)
            {
                MxUnexpectedOptionException e_ =
                    new MxUnexpectedOptionException('e');
                DEBUG.exception(e_);
                DEBUG.exit("validate()");
                throw e_;
            }
        }

        // This applies in both modes, so a new role name is never accepted when adding a role.
        checkVariableSet(myNewRoleName, false, 'N');
        DEBUG.exit("validate()");
    }

    /**
     * Assign the argument that follows an option indicator.
     */
    public void assignArgumentValue(int optionIndicator, String option)
        throws MxException
    {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (optionIndicator)
        {
            case 'a' :
                // Grab the argument information following
                    // the 'a' indicator, which is the RoleName.
                this.myRoleName = option;
                break;

        case 'd' :
            myDescription = option;
            break;

        case 'e':
            // Set the enablement of the role.
            setEnablement(option);
            break;

        case 'f' :
            // Grab the argument information following the 'f'
                // indicator, which is the XML file.
            setXMLFileReader(option);
            break;

        // Any option other than a, d, e or f is refused. This includes N.
        default :
            MxInvalidOptionException e =
                new MxInvalidOptionException((char)optionIndicator);
            DEBUG.exception(e);
            DEBUG.exit("assignArgumentValue(int,String)");
            throw e;
        }
        DEBUG.exit("assignArgumentValue(int,String)");
    }
}
