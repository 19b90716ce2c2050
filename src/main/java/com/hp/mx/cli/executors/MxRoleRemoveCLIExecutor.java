package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Removes one role named with 'r', or every role listed in the XML file given with 'f'.
 */
public class MxRoleRemoveCLIExecutor extends MxRoleCLIExecutor
{

    public static final String TRACER_NAME = "MxRoleRemoveCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);


    /**
     * Executes CLI logic for removing a role.
     *
     * @param service The object which provides facilities for accessing services.
     *
     * @exception MxException	Generic modify exception
     */
    public void execute(MxServiceFacade service) throws MxException {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(service);

	// validate() guarantees that a file is present whenever no role name was given.
	if (myRoleName != null) {
	    removeBasedOnCommandLine();
	} else {
	    removeBasedOnFile();
	}

	DEBUG.exit("execute(MxServiceFacade)");

    } // execute


    /**
     * Private helper method to remove one or more roles
     * from the file.
     */
    private void removeBasedOnFile() throws MxException {
	// Only each role's name is used; other fields in the file are ignored. The first failure stops
	// the loop, and roles already removed stay removed. An empty file removes nothing.
	DEBUG.enter("removeBasedOnFile()");

	MxXMLRoleBinder roleBinder = new MxXMLRoleBinder();

	List roleList = getObjectListFromXMLFile(roleBinder);

	// Removing all the roles in the file
	for (Iterator i = roleList.iterator(); i.hasNext(); ) {
	    MxRole curRole = (MxRole)i.next();
	    remove(curRole.getName());
	}

	DEBUG.exit("removeBasedOnFile()");
    } // removeBasedOnFile


    /**
     * Private helper method to remove a role
     * from the command line.
     */
    private void removeBasedOnCommandLine() throws MxException {
	// An unparsable name fails here, in the MxRoleName constructor, before any transaction is
	// taken.
	DEBUG.enter("removeBasedOnCommandLine()");

	try
	{
	    MxRoleName roleName = new MxRoleName(myRoleName);
	    remove(roleName);

	} catch (MxInvalidObjectNameException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("removeBasedOnCommandLine()");
	    throw e;
	}

	DEBUG.exit("removeBasedOnCommandLine()");
    } // removeBasedOnCommandLine


    /**
     * Private helper method to remove a role.
     */
    private void remove(MxRoleName roleName) throws MxException {
	// Each deletion gets its own transaction. A remote failure is replaced by MxRemoteException,
	// and its cause is not carried along.
	DEBUG.enter("remove(MxRoleName)");

	try {
	    MxObjectID id = new MxObjectID(roleName);
	    MxTransaction nextTransaction = mySession.getNextTransaction();
	    myRoleController.deleteRole(nextTransaction, id);
	} catch (MxException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("remove(MxRoleName)");
	    throw e;
	} catch (RemoteException e1) {
	    MxRemoteException mre = new MxRemoteException();
	    DEBUG.exception(mre);
	    DEBUG.exit("remove(MxRoleName)");
	    throw mre;
	}

	DEBUG.exit("remove(MxRoleName)");
    } // remove


    /**
     * Validates that the syntax and input that the user
     * entered for this command is correct.
     * Does not validate that the input is semantically correct,
     * but only that the syntax is correct.
     *
     * @exception MxMissingOptionException if a required field is missing
     * @exception MxUnexpectedOptionException if a field is not expected for
     *			the command or a required field has a value that makes
     *			the command incorrect
     */
    public void validate()
	throws MxMissingOptionException, MxUnexpectedOptionException
    {
	DEBUG.enter("validate()");

	// Exactly one source is allowed: 'f' is forbidden with 'r' and required without it.
	if (myRoleName != null) {
	    checkVariableSet(myXMLFileReader, false,
			     'f');
	} else {
	    checkVariableSet(myXMLFileReader,true,
			     'f');
	}

	DEBUG.exit("validate()");
    } // validate


    // assign arguments given by the user.
    public void assignArgumentValue(int opt, String value)
	throws MxException
    {
	// Accepts only 'f' and 'r'. A repeated 'r' keeps the last value.
	DEBUG.enter("assignArgumentValue(int,String)");
	switch (opt) {

	case 'f':
	    setXMLFileReader(value);
	    break;

	case 'r':
	    myRoleName = value;
	    break;

	default:
	    MxInvalidOptionException e =
		new MxInvalidOptionException((char)opt);
	    DEBUG.exception(e);
	    DEBUG.exit("assignArgumentValue(int,String)");
	    throw e;

	} // switch

	DEBUG.exit("assignArgumentValue(int,String)");

    } // assignArgumentValue

} // MxRoleRemoveCLIExecutor
