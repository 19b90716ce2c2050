package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class to list users.
 */
public class MxUserListCLIExecutor extends MxUserCLIExecutor
	implements MxCLIMsgBundleKeys {
	
	
	private final static String TRACER_NAME = "MxUserListCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/**
	 * Default trusted values, used by the subclasses when the bundle has no entry. The non-trusted
	 * value keeps a trailing space so both are three characters wide.
	 */
	protected final static String TRUSTED_VALUE_LABEL = "yes";
	protected final static String NONTRUSTED_VALUE_LABEL = "no ";
	
	// data members
	protected final static MxCLIMsgBundle myBundle
			= new MxCLIMsgBundle();
	protected PrintWriter myOutPrintWriter;
	/**
	 * Filled only through addUserName and stays null until the first name is added. Null means
	 * list every user.
	 */
	protected List myUserNameList;

	// methods
	public MxUserListCLIExecutor() {
	}


	/**
	 * Execute list users.
	 */
	public void execute(MxServiceFacade aServiceFacade)
		throws MxException {
		DEBUG.enter("execute(MxServiceFacade)");
		super.execute(aServiceFacade);

		DEBUG.log("Get the output print writer");
		// formatAndOutputList and its overrides write to this field, so it must be set before they
		// run.
		myOutPrintWriter = aServiceFacade.getOutPrintWriter();

		// A non-null name list fetches each named user with its own transaction, in the order
		// given, so a duplicate name is fetched and printed twice. With no names, the controller
		// returns every user in one call.
		try {
			// local variable
			List userList = null;

			// get the list of users
			// from the user controller
			if ( null != myUserNameList ) {
				// create an empty list
				userList = new ArrayList();
				// get the number of user names in the list
				final int size = this.myUserNameList.size();
				// put each user from the user name list into the list of users
				for ( int i=0; i < size; ++i ) {
					// get the user's name as a String
					String userNameString = (String) myUserNameList.get(i);

					// convert the String into an MxUserName
					MxUserName userName = new MxUserName(userNameString);

					// get the object id for the user name
					MxObjectID userID = new MxObjectID(userName);

					// get a transaction
					MxTransaction transaction
						= mySession.getNextTransaction();

					// get the user from the user controller
					MxUser user = myUserController.getUser(transaction,
						userID);

					// add the user to the list of users
					userList.add(user);
				}
			}
			else {
				// get a transaction
				MxTransaction transaction = mySession.getNextTransaction();

				DEBUG.log("Trying to get the list of users " +
					"from the controller");

				userList = myUserController.getUsers(transaction);
			}

			// Goes to the subclass's own format: detail, tabular or XML.
			formatAndOutputList(userList);

		} catch (MxException mxException) {
			DEBUG.exception(mxException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw mxException;
		} catch (RemoteException remoteException) {
			// The RemoteException is replaced, not wrapped, so only the MxRemoteException reaches
			// the caller.
			MxRemoteException mxException = new MxRemoteException();
			DEBUG.exception(mxException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw mxException;
		}
		DEBUG.exit("execute(MxServiceFacade)");
	}
	

	/**
	 * Formats the list and sends it to the appropriate output stream.
	 * @param aList the list of users to output
	 */
	protected void formatAndOutputList(List aList)
			throws MxException {
		DEBUG.enter("formatAndOutputList(List)");
		
		// go through all of the users in the list, and print them
		Iterator iterator = aList.iterator();
		// Prints one user name per line with no heading. An empty list prints nothing.
		MxUser user;
		while (iterator.hasNext()) {
			user = (MxUser) iterator.next();
			myOutPrintWriter.println(user.getName().toString());
		}

		DEBUG.exit("formatAndOutputList(List)");
	}


	/**
	 * Assign value to proper argument on a particular option.
	 * @param option The character of the option.
	 * @param anOptionArgument The value for the argument of the option.
	 * @throws MxInvalidOptionException is thrown if an invalid option is parsed
	 * in.
	 */
	public void assignArgumentValue(int option, String anOptionArgument)
			throws MxException {
		DEBUG.enter("assignArgumentValue(int,String)");
		switch (option) {
			// does user want to assign value to user name?
			case 'u' :
				addUserName(anOptionArgument);
				break;

			// Any option other than u raises MxInvalidOptionException.
			default :
				MxInvalidOptionException mxException
					= new MxInvalidOptionException((char)option);
				DEBUG.exception(mxException);
				DEBUG.exit("assignArgumentValue(int,String)");
				throw mxException; // pass on exception
		}
		DEBUG.exit("assignArgumentValue(int,String)");
	}

	/**
	 * @param aUserName the name of the user to add to the list of users
	 * to list
	 */
	public void addUserName(String aUserName) {
		DEBUG.enter("addUserName(String)");

		// The list is created lazily so that null keeps meaning that no names were given.
		if ( null == this.myUserNameList ) {
			this.myUserNameList = new ArrayList();
		}
		this.myUserNameList.add(aUserName);

		DEBUG.exit("addUserName(String)");
	}

	/**
	 * Returns the list of user names to list.  This method
	 * will return <code>null</code> if no user names have been specified
	 * to list.
	 * @return the list of user user names specified, if any; return
	 * <code>null</code> if no user names specified;
	 */
	public List getUserNameList() {
		return this.myUserNameList;
	}

}
