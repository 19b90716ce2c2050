package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLUserBinder;

import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

/**
 * Class to modify a user.
 */
public class MxUserModifyCLIExecutor extends MxUserCLIExecutor {
	
	
	private final static String TRACER_NAME = "MxUserModifyCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/**
	 * @see MxCLIExecutor#execute(MxServiceFacade)
	 */
	public void execute(MxServiceFacade aServiceFacade)
		throws MxException {
		DEBUG.enter("execute(MxServiceFacade)");
		super.execute(aServiceFacade);
		
		// A user name given on the command line takes precedence. Otherwise validate has already
		// required an XML file.
		if (myUserName != null) {
			modifyUserFromCommandLine();
		}
		else {
			modifyUserFromXMLFile();
		}
		DEBUG.exit("execute(MxServiceFacade)");
	}

	/**
	 * Modify the user named on the command line.
	 */
	private void modifyUserFromCommandLine()
		throws MxException {
		DEBUG.enter("modifyUserFromCommandLine()");
		
		try {
			// The stored user is read first so that only the fields given on the command line
			// change. Everything else is written back as stored.
			MxUserName userName = new MxUserName(myUserName);
			MxObjectID id = new MxObjectID(userName);
			MxTransaction transaction = mySession.getNextTransaction();
			MxUser user = myUserController.getUser(transaction, id);
			if ( myDescription != null ) {
				// modify the description
				user.setDescription(myDescription);
			}
			if ( myPrivilegeAttribute != null ) {
				// modify the trusted attribute
				if ( myPrivilegeAttribute.equals("+T") ) {
					user.setTrusted(true);
				} else {
					user.setTrusted(false);
				}
			}

			modify(user);
		} catch (MxException mxException) {
			DEBUG.exception(mxException);
			DEBUG.exit("modifyUserFromCommandLine()");
			throw mxException;
		} catch (RemoteException remoteException) {
			MxRemoteException mxException = new MxRemoteException();
			DEBUG.exception(mxException);
			DEBUG.exit("modifyUserFromCommandLine()");
			throw mxException;
		}
		
		DEBUG.exit("modifyUserFromCommandLine()");
	}


	/**
	 * Modify users based on the XML file.
	 */
	private void modifyUserFromXMLFile() throws MxException {
		DEBUG.enter("modifyUserFromXMLFile()");
		
		// create a xml user binder
		MxXMLUserBinder xmlBinder = new MxXMLUserBinder();
		// get a list of users from the XML file
		List userList = getObjectListFromXMLFile(xmlBinder);
		// go through the list and modify the user specified
		Iterator iterator = userList.iterator();
		MxUser user;
		// Each user is modified in its own transaction, in file order. A failure stops the loop,
		// and users already modified stay modified.
		while (iterator.hasNext() ) {
			user = (MxUser)iterator.next();
			modify(user);
			DEBUG.exit("modifyUserFromXMLFile()");
		}
	}

	/**
	 * Modify the user specified.
	 * @param aUser the user to modify.
	 * @throws MxException if the user can not be modified for any reason.
	 */
	private void modify(MxUser aUser) throws MxException {
		DEBUG.enter("modify(MxUser)");
		try {
			DEBUG.log("Modifying user: " + aUser.getName());
			// set the modified by to the current user name
			// then modify the user in the database
			aUser.setModifiedBy(myCurrentUserName);
			MxTransaction transaction = mySession.getNextTransaction();
			myUserController.modifyUser(transaction, aUser);
			DEBUG.log("Modified user: " + aUser.getName());

		} catch (MxException mxException) {
			DEBUG.exception(mxException);
			DEBUG.exit("modify(MxUser)");
			throw mxException;
		} catch (RemoteException remoteException) {
			MxRemoteException mxException = new MxRemoteException();
			DEBUG.exception(mxException);
			DEBUG.exit("modify(MxUser)");
			throw mxException;
		}

		DEBUG.exit("modify(MxUser)");
	}

	/**
	 * @see MxCLIExecutor#validate()
	 */
	public void validate() throws MxException {
		DEBUG.enter("validate()");
		
		// make sure that required options are entered
		// that those not allowed in combination are not entered together
		if (myUserName != null) {
			// A user name and an XML file cannot be given together.
			checkVariableSet(myXMLFileReader, false, 'f');
		}
		else {
			// Without a user name an XML file is required, and d and p are rejected because they
			// apply only to a named user.
			if ( myXMLFileReader == null ) {
				MxMissingOptionException mxException
					= new MxMissingOptionException("u | f | x");
				DEBUG.exception(mxException);
				DEBUG.exit("validate()");
				throw mxException;
			}
			// verify that these options are only used when
			// a user name is used
			checkVariableSet(myDescription, false, 'd');
			checkVariableSet(myPrivilegeAttribute, false, 'p');
		}
		DEBUG.exit("validate()");
	}

	/**
	 * @see MxCLIExecutor#assignArgumentValue(int, String)
	 */
	public void assignArgumentValue(int option, String anOptionArgument)
			throws MxException {
		DEBUG.enter("assignArgumentValue(int,String)");
		switch (option) {
			// does user want to assign description?
			case 'd' :
				setDescription(anOptionArgument);
				break;

			// does user want to assign XML file name?
			case 'f' :
				setXMLFileReader(anOptionArgument);
				break;

			// does user want to assign value to user name?
			case 'm' :
				// For this command the user name comes from m, not u.
				setUserName(anOptionArgument);
				break;

			// does user want to assign privilege attribute
			case 'p' :
				setPrivilegeAttribute(anOptionArgument);
				break;

			default :
				MxInvalidOptionException mxException
					= new MxInvalidOptionException((char)option);
				DEBUG.exception(mxException);
				DEBUG.exit("assignArgumentValue(int,String)");
				throw mxException; // pass on exception
		}
		DEBUG.exit("assignArgumentValue(int,String)");
	}

}
