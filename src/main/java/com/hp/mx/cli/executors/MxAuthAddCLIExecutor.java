package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
 * An instance of this class executes the "add authorization" 
 * command.
 */
public class MxAuthAddCLIExecutor 
		extends MxAuthCLIExecutor
{
	
	/* class attributes */
	private static final String TRACER_NAME = "MxAuthAddCLIExecutor";
	private static final MxTracer DEBUG = 
	new MxTracer(TRACER_NAME);

	
	/* methods */
	/**
	 * Initializes controller references and adds 
	 * authorization to the MX.
	 * @param theServiceFacade The MxServiceFacade instance 
	 * through which CLI executors receive MX services.
	 * @exception MxException is thrown when there is a 
	 * problem in establishing controller references and 
	 * adding authorization.
	 */
	public void execute(MxServiceFacade theServiceFacade)
			throws MxException
	{
		DEBUG.enter("execute(MxServiceFacade)");
		// The base execute sets myAuthController and mySession, which add() uses, so it must run
		// first.
		super.execute(theServiceFacade);

		add();
		DEBUG.exit("execute(MxServiceFacade)");
	}//end execute(MxServiceFacade)

	
	/**
	 * Adds authorization to the MX.
	 * @exception MxException is thrown if there is a 
	 * problem with the MX lookup.
	 */
	private void add()
			throws MxException
	{
		DEBUG.enter("add()");
		DEBUG.log("Adding Authorization(s)");

		MxAuthorization[] myAuths = null;

		try 
		{
			// A file given with -f takes precedence over the user, role, node and group options.
			// validate() checks the options differently for each source.
			if(null!=myXMLFileReader)
				myAuths = getAuthsFromXMLFile();
			else 
				myAuths = getAuthsFromCommandLine();

			// Each remote call takes a fresh transaction from the session.
			MxTransaction transaction = 
			mySession.getNextTransaction();

			myAuthController.addAuthorizations(transaction, 
				myAuths);
		} //try
		catch(MxException theException)
		{ 
			DEBUG.exception(theException);
			DEBUG.exit("add()");
			throw theException;
		} //catch MxException
		catch(RemoteException theException)
		{ 
			// The remote failure leaves as the CLI's own remote exception. The trace exit is
			// logged before every throw so that enter and exit stay paired.
			MxRemoteException a_remoteException = new MxRemoteException();
			DEBUG.exception(a_remoteException);
			DEBUG.exit("add()");
			throw a_remoteException;
		} //catch RemoteException
			
		DEBUG.exit("add()");
	}//end add()

	
	public void validate()
			throws MxUnexpectedOptionException, 
			MxMissingOptionException
	{
		DEBUG.enter("validate()");

		/* check for attributes required for CLI command
		** "auth add authorization"
		*/
		if(null!=myXMLFileReader)
		{ //working with an XML file
			checkVariableSet(myUserNameStr,false, 
				'u');
			checkVariableSet(myRoleNameStr,false, 
				'R');
			checkVariableSet(myNodeNameStr, false,
				'n');
			checkVariableSet(myNodeGroupNameStr,
				false,
				'g');
		}//if(null!=myXMLFileReader)
		else //use CLI
		{
			// On the command line, user and role are checked with true. Exactly one of node and
			// node group must be given, which the two checks below enforce.
			checkVariableSet(myUserNameStr,true, 
				'u');
			checkVariableSet(myRoleNameStr,true, 
				'R');

			//disallow providing both node and nodegroup name options
			if(myNodeNameStr!=null && myNodeGroupNameStr!=null)
			{
				// When both are given, the error is reported against option 'g'.
				MxUnexpectedOptionException toe = 
						new MxUnexpectedOptionException
						('g');
		
				DEBUG.exception(toe);
				DEBUG.exit("validate()");
				throw toe;
			}//if both were given

			//one of the node options must be given
			else if(null==myNodeNameStr && null==myNodeGroupNameStr)
			{
				MxMissingOptionException toe =
					new MxMissingOptionException(
						"n | g");

				DEBUG.exception(toe);
				DEBUG.exit("validate()");
				throw toe;
			}//if neither were given
			
		} //else use CLI
		
		DEBUG.exit("validate()");
	} //end validate()

	
	public void assignArgumentValue(int theArgument, String theValue)
			throws MxException
	{
		DEBUG.enter("assignArgumentValue(int,String)");
		
		// Option letters arrive as ints and are matched against char constants. An unknown letter
		// fails at once rather than being ignored.
		switch(theArgument)
		{
			case 'u':
			{
				myUserNameStr = theValue;			
				break;
			}
			case 'R':
			{
				myRoleNameStr = theValue;
				break;
			}
			case 'n':
			{
				myNodeNameStr = theValue;			
				break;
			}
			case 'g':
			{
				myNodeGroupNameStr = theValue;
				break;
			}
			case 'f':
			{
				// Setting the file reader switches both validate() and add() to the XML path.
				setXMLFileReader(theValue);
				break;
			}
			default:
			{
				MxInvalidOptionException toe =
					new MxInvalidOptionException(
						(char)theArgument);
				
				DEBUG.exception(toe);
				DEBUG.exit("assignArgumentValue(int,String)");
				throw toe;
			}//default
		} //end switch
		DEBUG.exit("assignArgumentValue(int,String)");
	}//end assignArgumentValue(int,String)

} //class
