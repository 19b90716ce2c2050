package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Executes the "list authorizations" command, printing one sorted line per authorization as
 * user:role:n:node or user:role:g:group. Subclasses replace formatAndOutputList for other formats.
 */
public class MxAuthListCLIExecutor
		extends MxAuthCLIExecutor
{

	/* class attributes */
	private static final String TRACER_NAME = "MxAuthListCLIExecutor";
	private static final MxTracer DEBUG = 
	new MxTracer(TRACER_NAME);


	/* attributes */
	protected PrintWriter myOutPrintWriter;

	
	/* methods */
	/**
	 * Gets authorization and calls formatAndOutputList(List) 
	 * to display the list.
	 * @exception MxException is thrown if there is a problem 
	 * with the MX lookup or with transport protocols
	 */
	public void execute(MxServiceFacade theServiceFacade)
			throws MxException
	{
		DEBUG.enter("execute(MxServiceFacade)");
		super.execute(theServiceFacade);
		
		// The writer is taken after the base setup and before any output; subclasses print to it.
		myOutPrintWriter = myServiceFacade.getOutPrintWriter();
		
		//obtain list of authorizations
		List myAuthorizations = null;
		try 
		{
			MxTransaction a_Tran = mySession.getNextTransaction();
			myAuthorizations = myAuthController.getAuthorizations(a_Tran);

			// With no authorizations, formatAndOutputList is never called, so nothing is printed,
			// not even a subclass heading.
			if(myAuthorizations.size() > 0) // there are entries
				formatAndOutputList(myAuthorizations);
		} //try
		catch(MxFailedAuthenticationException theException)
		{ 
			DEBUG.exception(theException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw theException;
		} //catch MxFailedAuthenticationException
		catch(MxInvalidTransactionException theException)
		{ 
			DEBUG.exception(theException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw theException;
		} //catch MxInvalidTransactionException
		catch(RemoteException theException)
		{ 
			MxRemoteException a_remoteException = new MxRemoteException();
			DEBUG.exception(a_remoteException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw a_remoteException;
		} //catch RemoteException
		
		DEBUG.exit("execute(MxServiceFacade)");
	}//end execute(MxServiceFacade)

	
	/**
	 * Formats and outputs the list of authorizations.
	 * @exception MxException if the list cannot be 
	 * formatted or written.
	 */
	protected void formatAndOutputList(List theAuths)
			throws MxException
	{
		DEBUG.enter("formatAndOutputList(List)");
		
		//set up TreeSet object to store and sort each line to be output
		Set myLineSet = new TreeSet();
	
		//obtain an iterator
		Iterator authsIter = theAuths.iterator();
			
		// create a lines of text, that
		// consist of userName:roleName:n or g: nodeName or nodeGroup.
		while(authsIter.hasNext())
		{ //one output record per loop
			StringBuffer myLine = new StringBuffer();
			MxAuthorization myAuth = (MxAuthorization)authsIter.next();
				
			// Add username
			myLine.append(myAuth.getUserName());
			myLine.append(this.FIELD_DELIMITER);
			// add role name
			myLine.append(myAuth.getRoleName());
			myLine.append(this.FIELD_DELIMITER);
			
			// Anything that is not a node authorization is cast to a node group authorization.
			if(myAuth instanceof MxNodeAuthorization)
			{ //add type indicator and node name
				myLine.append(this.NODE_INDICATOR);
				myLine.append(this.FIELD_DELIMITER);
				// if it's a list node authorization,
				// add the nodeName
				MxNodeAuthorization myNodeAuth = 
					  (MxNodeAuthorization)myAuth;
				myLine.append(myNodeAuth.getNodeName());
			}//end if
			
			else
			{ //add type indicator and node group name
				myLine.append(this.GROUP_INDICATOR);
				myLine.append(this.FIELD_DELIMITER);
				
				// if it's a list node group authorization,
				// add the nodeGroupName
				MxNodeGroupAuthorization myNodeGroupAuth = 
					  (MxNodeGroupAuthorization)myAuth;
				myLine.append(myNodeGroupAuth.getNodeGroupName());
			}//end else
			
			//add the line to the treeset
			myLineSet.add(myLine.toString());
		}//end while

		//sort and output the lines
		Iterator a_Iter = myLineSet.iterator();
		// The TreeSet yields the lines in string order, and identical lines are printed only once.
		while(a_Iter.hasNext())
		{
			myOutPrintWriter.println((String)a_Iter.next());
		}
	
	DEBUG.exit("formatAndOutputList(List)");
	}//end formatAndOutputList(List)


	/**
	 * Received invalid options
	 * @param theArgument The option character
	 * @param theValue The argument
	 */
	public void assignArgumentValue(int theArgument, String theValue)
			throws MxInvalidOptionException
	{
		DEBUG.enter("assignArgumentValue(int,String)");
		
		// This command takes no options, so any option letter is rejected.
		MxInvalidOptionException toe =
			new MxInvalidOptionException(
				(char)theArgument);
		
		DEBUG.exception(toe);
		DEBUG.exit("assignArgumentValue(int,String)");
		throw toe;
	}//end assignArgumentValue(int,String)

}//end class
