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
 * Class to remove a MxUser.
 */
public class MxUserRemoveCLIExecutor extends MxUserCLIExecutor {

	
	private final static String TRACER_NAME = "MxUserRemoveCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

	
	/**
	 * @see MxCLIExecutor#execute(MxServiceFacade)
	 */
	public void execute(MxServiceFacade aServiceFacade)
		throws MxException {
		DEBUG.enter("execute(MxServiceFacade)");
		super.execute(aServiceFacade);
		try {
			// A user name given on the command line takes precedence. Otherwise validate has
			// already required an XML file.
			if ( myUserName != null ) {
				// remove the user with the given name
				remove(new MxUserName(myUserName));
			}
			else {
				removeBasedOnXMLFile();
			}
		}
		catch ( MxInvalidObjectNameException exception ) {
			// Rethrown unchanged after tracing. Other exceptions pass straight through without the
			// exit trace.
			DEBUG.exception(exception);
			DEBUG.exit("execute(MxServiceFacade)");
			throw exception;
		}
		DEBUG.exit("execute(MxServiceFacade)");
	}


	private void removeBasedOnXMLFile() throws MxException {
		DEBUG.enter("removeBasedOnXMLFile()");
		
		// get a list of users from the XML file
		MxXMLUserBinder xmlBinder = new MxXMLUserBinder();
		// Only the names of the users in the file are used. All other fields are ignored.
		List userList = getObjectListFromXMLFile(xmlBinder);
		// go through the list and remove the user
		Iterator iterator = userList.iterator();
		MxUser user;
		// Users are removed one at a time in file order, each in its own transaction. The first
		// failure stops the loop, and earlier removals stay done.
		while (iterator.hasNext() ) {
			user = (MxUser)iterator.next();
			remove(user.getName());
		}
	}

	/**
	 * Remove the user specified by the given user name.
	 * @param aUserName the name of the user to remove;
	 * @throws MxException if the user can not be removed for any reason.
	 */
	private void remove(MxUserName aUserName) throws MxException {
		DEBUG.enter("remove(MxUserName)");
		try {
			DEBUG.log("Removing user: " + aUserName);
			MxObjectID id = new MxObjectID(aUserName);
			MxTransaction transaction = mySession.getNextTransaction();
			// The user is identified only by an MxObjectID built from its name.
			myUserController.deleteUser(transaction, id);
			DEBUG.exit("remove(MxUserName)");
			return;
		} catch (MxException mxException) {
			DEBUG.exception(mxException);
			DEBUG.exit("remove(MxUserName)");
			throw mxException;
		} catch (RemoteException remoteException) {
			MxRemoteException mxException = new MxRemoteException();
			DEBUG.exception(mxException);
			DEBUG.exit("remove(MxUserName)");
			throw mxException;
		}
	}

	/**
	 * @see MxCLIExecutor#validate()
	 */
	public void validate() throws MxException {
		DEBUG.enter("validate()");

		// make sure that required options are entered
		// that those not allowed in combination are not entered together
		if (myUserName != null) {
			checkVariableSet(myXMLFileReader, false, 'f');
		}
		else {
			// Without r an XML file is required, so the missing option is reported as f.
			if ( myXMLFileReader == null ) {
				MxMissingOptionException mxException
					= new MxMissingOptionException('f');
				DEBUG.exception(mxException);
				DEBUG.exit("validate()");
				throw mxException;
			}
		}
		DEBUG.exit("validate()");
	}


	/**
	 * @see MxCLIExecutor#assignArgumentValue(int, String)
	 */
	public void assignArgumentValue(int option,
		String anOptionArgument)
		throws MxException {
		DEBUG.enter("assignArgumentValue(int,String)");
		switch (option) {
			// does user want to assign XML file name?
			case 'f' :
				setXMLFileReader(anOptionArgument);
				break;
			// does user want to assign value to user name?
			case 'r' :
				setUserName(anOptionArgument);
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
