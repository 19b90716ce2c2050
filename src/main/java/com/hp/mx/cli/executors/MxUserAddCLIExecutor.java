package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLUserBinder;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Responsible for adding users from a given username or using an XML file.
 */
public class MxUserAddCLIExecutor extends MxUserCLIExecutor {

    /**
     * Tracer name
     */
    private static final String TRACER_NAME = "MxUserAddCLIExecutor";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Set only by '-C'; it stays null when that option is absent.
     */
    private MxUserName myAuthSourceUserName;

    // --- Overridden methods ---

    /**
     * Executes this command line executor in the given user service facade.
     * Adding users can occur from one of two options:
     * <ul>
     * <li>by specifying a username from the command line</li>
     * <li>by specifying an XML file listing user(s) that are to be added</li>
     * </ul>
     * 
     * @param theMxServiceFacade user service facade
     * @exception MxException
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(theMxServiceFacade);
        try {
            MxObjectID authSourceUserNameID = null;
            // This check runs before any user is added, so an unknown authorization source user
            // fails the whole command first. The user returned by the lookup is discarded.
            if (null != myAuthSourceUserName) {
                // make sure that the UserName provided is already in the
                // database
                authSourceUserNameID = new MxObjectID(myAuthSourceUserName);
                MxTransaction transaction = mySession.getNextTransaction();
                myUserController.getUser(transaction, authSourceUserNameID);
            }
            // '-a' takes precedence. validate() rejects '-f' when '-a' is given, and requires '-f'
            // when it is not.
            if (null != myUserName) {
                addUserFromCommandLine();
            }
            else {
                addUserFromXMLFile();
            }
        }
        catch (MxException exception) {
            DEBUG.exception(exception);
            DEBUG.exit("execute(MxServiceFacade)");
            throw exception;
        }
        catch (RemoteException exception) {
            MxRemoteException remoteException;
            remoteException = new MxRemoteException();
            DEBUG.exception(remoteException);
            DEBUG.exit("execute(MxServiceFacade)");
            throw remoteException;
        }

        DEBUG.exit("execute(MxServiceFacade)");
    } // execute(MxServiceFacade)

    // --- Instance methods ---

    /**
     * Creates a user from the command line options specified.
     * 
     * @exception MxException
     */
    private void addUserFromCommandLine() throws MxException {
        DEBUG.enter("addUserFromCommandLine()");

        try {
            MxUserName theUserName = new MxUserName(myUserName);
            // set the isTrusted attribute to false by default
            boolean isTrusted = false;
            // check to see if attribute privilege has been added to the command
            // line; if so update the isTrusted attribute accordingly
            if (null != myPrivilegeAttribute && myPrivilegeAttribute.equals(PRIVILEGE_ARGUMENT_TRUSTED)) {
                isTrusted = true;
            }
            // The authorization source user is passed along only on this path.
            add(new MxUser(theUserName, myDescription, isTrusted), myAuthSourceUserName);
        }
        catch (MxException exception) {
            DEBUG.exception(exception);
            DEBUG.exit("addUserFromCommandLine()");
            throw exception;
        }
        DEBUG.exit("addUserFromCommandLine()");
    } // addUserFromCommandLine()

    /**
     * Creates users from the XML file specified on the command line.
     * 
     * @exception MxException
     */
    private void addUserFromXMLFile() throws MxException {
        DEBUG.enter("addUserFromXMLFile()");

        MxUser user = null;
        List myUsers = getObjectListFromXMLFile(new MxXMLUserBinder());
        // A failing user ends the loop, and the users after it in the file are not processed.
        for (Iterator iterator = myUsers.iterator(); iterator.hasNext();) {
            user = ((MxUser)iterator.next());
            // XML users are always added without an authorization source user; validate() rejects
            // '-C' together with '-f'.
            add(user, null);
        }

        DEBUG.exit("addUserFromXMLFile()");
    } // addUserFromXMLFile()

    /**
     * Adds a user based on the given user name using the user controller.
     * 
     * @param theMxUser user to be added
     * @param theAuthSourceUserName name of the authorization source user
     * @exception MxException
     */
    private void add(MxUser theMxUser, MxUserName theAuthSourceUserName) throws MxException {
        DEBUG.enter("add(MxUser,MxUserName)");

        // The user object passed in is changed in place: creator and modifier are both set to the
        // current user before the controller sees it.
        theMxUser.setCreatedBy(myCurrentUserName);
        theMxUser.setModifiedBy(myCurrentUserName);
        try {
            DEBUG.log("Adding user: " + theMxUser.getName().toString());
            MxTransaction transaction = mySession.getNextTransaction();
            // A null authorization source name selects the two-argument addUser overload.
            if (null == theAuthSourceUserName) {
                myUserController.addUser(transaction, theMxUser);
            }
            else {
                // add the user together with its authorization source user
                MxObjectID authSourceUserNameID = new MxObjectID(theAuthSourceUserName);
                myUserController.addUser(transaction, theMxUser, authSourceUserNameID);
            }
            DEBUG.log("Added user: " + theMxUser.getName().toString());
        }
        catch (MxException exception) {
            DEBUG.exception(exception);
            DEBUG.exit("add(MxUser,MxUserName)");
            throw exception;
        }
        catch (RemoteException exception) {
            MxRemoteException remoteException;
            remoteException = new MxRemoteException();
            DEBUG.exception(remoteException);
            DEBUG.exit("add(MxUser,MxUserName)");
            throw remoteException;
        }
        DEBUG.exit("add(MxUser,MxUserName)");
    } // add(MxUser,MxUserName)

    /**
     * Checks that all the required arguments were provided.
     * 
     * @exception MxException
     */
    public void validate() throws MxException {
        DEBUG.enter("validate()");

        if (myUserName != null) {
            // Adding a user from the command line
            checkVariableSet(myXMLFileReader, false, 'f');
        }
        else {
            // Adding a user(s) from an XML file
            if (myXMLFileReader == null) {
                MxMissingOptionException exception;
                exception = new MxMissingOptionException('f');
                DEBUG.exception(exception);
                DEBUG.exit("validate()");
                throw exception;
            }
            // description, privilege and authorization source user are not
            // allowed together with an XML file
            checkVariableSet(myDescription, false, 'd');
            checkVariableSet(myPrivilegeAttribute, false, 'p');
            // '-C' is checked through the parsed MxUserName field, which is non-null only when a
            // valid name was given.
            checkVariableSet(myAuthSourceUserName, false, 'C');
        }

        DEBUG.exit("validate()");
    } // validate()

    /**
     * This method assigns the given not-null argument value based on the
     * argument type.
     * 
     * @param theArgumentType type of the not-null argument
     * @param theArgumentValue argument value specified from the command line
     * @exception MxException
     */
    public void assignArgumentValue(int theArgumentType, String theArgumentValue) throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (theArgumentType) {
            case 'a':
                setUserName(theArgumentValue);
                break;
            case 'd':
                setDescription(theArgumentValue);
                break;
            case 'p':
                setPrivilegeAttribute(theArgumentValue);
                break;
            case 'f':
                setXMLFileReader(theArgumentValue);
                break;
            case 'C':
                // The name is parsed here, so an invalid '-C' value fails during argument
                // assignment, before execute() runs.
                setAuthSourceUserName(theArgumentValue);
                break;
            default:
                MxInvalidOptionException exception;
                exception = new MxInvalidOptionException((char)theArgumentType);
                DEBUG.exception(exception);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw exception;
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    } // assignArgumentValue(int,String)

    /**
     * Assigns the authorization source user name.
     * 
     * @param theAuthSourceUserName name of the authorization source user
     * @throws MxInvalidObjectNameException
     */
    private void setAuthSourceUserName(String theAuthSourceUserName) throws MxInvalidObjectNameException {
        DEBUG.enter("setAuthSourceUserName(String)");

        try {
            // The MxUserName constructor rejects an invalid name with
            // MxInvalidObjectNameException, which is rethrown unchanged.
            myAuthSourceUserName = new MxUserName(theAuthSourceUserName);
        }
        catch (MxInvalidObjectNameException e) {
            DEBUG.exception(e);
            DEBUG.exit("setAuthSourceUserName(String)");
            throw e;
        }

        DEBUG.exit("setAuthSourceUserName(String)");
    } // setAuthSourceUserName(String)

} // MxUserAddCLIExecutor
