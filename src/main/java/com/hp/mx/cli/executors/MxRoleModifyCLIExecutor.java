/*
 * Changes existing roles either from command-line options or from an XML file of role definitions.
 * execute runs the inherited setup and then dispatches on whether a role name was given. In
 * command-line mode the stored role is fetched, only the supplied fields are changed, and it is
 * written back. In file mode every parsed role is written as read. validate enforces which options
 * go with which mode, and assignArgumentValue fills the fields that both validate and execute
 * read.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

public class MxRoleModifyCLIExecutor extends MxRoleCLIExecutor {

    private static final String TRACER_NAME = "MxRoleModifyCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Modify a role or more than one roles.
     *
     * @param service The object which provides facilities for accessing services.
     *
     * @exception MxException	Generic modify exception
     */
    public void execute(MxServiceFacade service) throws MxException {
	DEBUG.enter("execute(MxServiceFacade)");

	// Runs before the mode dispatch, because the helpers below use the inherited mySession and
	// myRoleController.
	super.execute(service);

	// A role name set by -m selects command-line mode; otherwise the roles come from the XML
	// reader set by -f.
	if (myRoleName != null) {
	    modifyFromCommandLine();
	} else {
	    modifyFromFile();
	}

	DEBUG.exit("execute(MxServiceFacade)");

    } // execute


    private void modifyFromCommandLine() throws MxException {
	DEBUG.enter("modifyFromCommandLine()");

	try {

	    // Get the current role
	    MxRoleName roleName = new MxRoleName(myRoleName);
	    MxObjectID id = new MxObjectID(roleName);
	    MxTransaction nextTransaction = mySession.getNextTransaction();
	    // The stored role is read first so that any field the user did not supply keeps its
	    // current value when the whole object is written back. The read and the later update each
	    // take their own transaction from mySession.
	    MxRole role = myRoleController.getRole(nextTransaction, id);

	    // Each of the three changes below applies only when it was supplied: a null new name, a
	    // null description or a false enablement flag leaves that field as fetched.
	    if (myNewRoleName != null) {
		role.setName(myNewRoleName);

		StringBuffer msg = new StringBuffer();
		msg.append("Renaming role '");
		msg.append(myRoleName);
		msg.append("' as '");
		msg.append(myNewRoleName.toString());
		msg.append(".'");
		DEBUG.log(msg.toString());
	    }

	    if (myDescription != null) {
		role.setDescription(myDescription);

		StringBuffer msg = new StringBuffer();
		msg.append("Setting description for role '");
		msg.append(myRoleName);
		msg.append("' to '");
		msg.append(myDescription);
		msg.append(".'");
		DEBUG.log(msg.toString());
	    }

	    if (myEnablementModifyFlag == true) {
		role.setIsEnabled(myEnablement);

		StringBuffer msg = new StringBuffer();
		msg.append("Setting the enablement for role '");
		msg.append(myRoleName);
		msg.append("' to '");
		msg.append(myEnablement);
		msg.append(".'");
		DEBUG.log(msg.toString());
	    }

	    // update to the database.
	    modify(role);

	} catch (MxException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("modifyFromCommandLine()");
	    throw e;

	} catch (RemoteException e) {
	    MxRemoteException mre = new MxRemoteException();
	    DEBUG.exception(mre);
	    DEBUG.exit("modifyFromCommandLine()");
	    throw mre;
	}

	DEBUG.exit("modifyFromCommandLine()");
    } // modifyFromCommandLine


    private void modifyFromFile() throws MxException {
	DEBUG.enter("modifyFromFile()");

	MxXMLRoleBinder roleBinder = new MxXMLRoleBinder();

	// Parses the inherited XML reader into MxRole objects using the role binder.
	List roleList = getObjectListFromXMLFile(roleBinder);

	// Roles are written in list order. The first exception stops the loop, so roles before it stay
	// modified and roles after it are not touched. An empty list writes nothing.
	for (Iterator i = roleList.iterator(); i.hasNext(); ) {
	    MxRole curRole = (MxRole)i.next();
	    modify(curRole);
	}

	DEBUG.exit("modifyFromFile()");
    } // modifyFromFile


    private void modify(MxRole role) throws MxException {
	DEBUG.enter("modify(MxRole)");

	StringBuffer msg = new StringBuffer();
	msg.append("Modifying Role: ");
	msg.append(role.getName());
	DEBUG.log(msg.toString());

	try {
	    // A fresh transaction is taken for each call, so file mode uses one transaction per role.
	    MxTransaction nextTransaction = mySession.getNextTransaction();
	    myRoleController.modifyRole(nextTransaction, role);
	} catch (MxException me) {
	    DEBUG.exception(me);
	    DEBUG.exit("modify(MxRole)");
	    throw me;
	} catch (RemoteException re) {
	    MxRemoteException mre = new MxRemoteException();
	    DEBUG.exception(mre);
	    DEBUG.exit("modify(MxRole)");
	    throw mre;
	}

	DEBUG.exit("modify(MxRole)");
    } // modify


    /**
     * Validates that the syntax and input that the user
     * entered for this command is correct
     *
     * @exception MxUnexpectedOptionException if option is not expected
     *				for the command
     * @exception MxMissingOptionException if a field that requires
     *				a value does not have one
     */
    public void validate()
	throws MxUnexpectedOptionException, MxMissingOptionException
    {
	DEBUG.enter("validate()");

	// In command-line mode, -f is checked with false, and at least one change option must be
	// present.
	if (myRoleName != null) {
	    checkVariableSet(myXMLFileReader, false,
			     'f');

	    if ((null == myNewRoleName) && (null == myDescription)
		&& (myEnablementModifyFlag != true))
	    {
		// The missing-option text lists every acceptable option. Running with only -m throws
		// MxMissingOptionException("Nde").
		StringBuffer buf =
		    new StringBuffer(String.valueOf('N'));
		buf.append('d');
		buf.append('e');

		MxMissingOptionException e =
		    new MxMissingOptionException(buf.toString());
		DEBUG.exception(e);
		DEBUG.exit("validate()");
		throw e;
	    }
	} else {
	    // In file mode, -f is checked with true and the single-role options with false.
	    checkVariableSet(myXMLFileReader, true,
			     'f');

	    checkVariableSet(myRoleName, false,
			     'a');

	    checkVariableSet(myNewRoleName, false,
			     'N');

	    checkVariableSet(myDescription, false,
			     'd');

	    // -e is tested through its flag rather than checkVariableSet, since enablement is not held
	    // as a single nullable field here.
	    if (myEnablementModifyFlag == true) {
		MxUnexpectedOptionException e =
		new MxUnexpectedOptionException('e');
		DEBUG.exception(e);
		DEBUG.exit("validate()");
		throw e;
	    }
	}

	DEBUG.exit("validate()");
    } // validate


    /**
     * Maps each option character onto the field that validate and execute read. An unrecognised
     * character throws MxInvalidOptionException carrying that character.
     */
    public void assignArgumentValue(int opt, String value)
	throws MxException
    {
	DEBUG.enter("assignArgumentValue(int,String)");

	switch (opt) {

	case 'f':
	    // sets the XML file to input from
	    setXMLFileReader(value);
	    break;

	case 'm':
	    myRoleName = value;
	    break;

	// set the new name for the role
	case 'N':
	    myNewRoleName = value;
	    StringBuffer msg = new StringBuffer();
	    msg.append("New name is: ");
	    msg.append(myNewRoleName);
	    DEBUG.log(msg.toString());
	    break;

	case 'd':
	    myDescription = value;
	    break;

	case 'e':
	    // Enablement parsing is delegated to the inherited setEnablement.
	    setEnablement(value);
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

} // MxRoleModifyCLIExecutor
