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
  <code>MxAuthRemoveCLIExecutor</code> encapsulates the functionality required
  for performing an auth remove operation.
    
  @see      <code>MxAuthController</code>
*/
public class MxAuthRemoveCLIExecutor 
    extends MxAuthCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior
    */
    private static final String TRACER_NAME = "MxAuthRemoveCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    //= STATICS
    //===========================================================


    
    //===========================================================
    //= MXAUTHREMOVECLIEXECUTOR 
    //===========================================================
    
	/**
     *  Executes the command.
     *  Calls <code>remove()</code> 
     *
     *  @see plus methods called
     */
	public void execute(MxServiceFacade serviceFacade)
		throws MxException
    {
		// Entry point for auth remove. The base execute must run first because it sets mySession
		// and the other shared fields that remove() reads.
		DEBUG.enter("execute(MxServiceFacade)");

        // Call super's execute()
		//
        super.execute(serviceFacade);

        // Delete authorization(s)
		// 
        remove();    
    		
		DEBUG.exit("execute(MxServiceFacade)");
	}
	
	/**
	 * Removes an authorization of group/role(s)/action(s) - to a node/node group
	 * from an input XML file or command line arguments
	 *
	 * @exception MxException
	 *              
	 */		
	private void remove()
		throws MxException
	{
		// Deletes authorizations taken from exactly one source: the XML file when -f was given,
		// otherwise the command-line options. Each failure is traced and rethrown to the caller.
		DEBUG.enter("remove()");

        // Setup Vars
        //
        MxAuthorization auths[] = null;

		try
        {
            // A set XML reader takes precedence. validate() has already rejected -u, -R, -n and -g
            // when -f is present.
            if(null != myXMLFileReader) {
                auths = getAuthsFromXMLFile();         
            } else {
                auths = getAuthsFromCommandLine();
            }
                
            // Call the AuthController to delete the authorizations 
            //
			MxTransaction transaction = mySession.getNextTransaction();            
			// Each call takes a fresh transaction from the current session.
			myAuthController.deleteAuthorizations(transaction, auths);
		}
		catch(MxException e)
		{
			DEBUG.exception(e);
			DEBUG.exit("remove()");
			throw e;
		}
		catch(RemoteException e)
		{
			// The remote cause is not carried into the new exception, so callers see only
			// MxRemoteException.
			MxException rexception = new MxRemoteException();

			DEBUG.exception(rexception);
			DEBUG.exit("remove()");
			throw rexception;
		}   
        
        DEBUG.exit("remove()");
	}

    /*
        Validates for errors all required command line option values are there,
        and there are no extra or duplicate options.
    */
    public void validate()
        throws MxUnexpectedOptionException,
               MxMissingOptionException
    {
        // With -f, every per-authorization option must be absent. Without -f, -u and -R are
        // required and exactly one of -n or -g must be given. Giving both reports an unexpected
        // 'g'; giving neither reports a missing "n | g".
        DEBUG.enter("validate()");

        if(null != myXMLFileReader) {
            checkVariableSet(myUserNameStr,      false, 'u');
            checkVariableSet(myRoleNameStr,      false, 'R');
            checkVariableSet(myNodeNameStr,      false, 'n');
            checkVariableSet(myNodeGroupNameStr, false, 'g');
        } else {
            checkVariableSet(myUserNameStr,      true,  'u'); // required
            checkVariableSet(myRoleNameStr,      true,  'R'); // required
        
            if((null != myNodeNameStr) && (null != myNodeGroupNameStr))
            {
                MxUnexpectedOptionException e = new MxUnexpectedOptionException('g'); 
    
                DEBUG.exception(e);
                DEBUG.exit("validate()");
                throw e;
            }
    
            if((null == myNodeNameStr) && (null == myNodeGroupNameStr))
            {
                MxMissingOptionException e = new MxMissingOptionException("n | g");
    
                DEBUG.exception(e);
                DEBUG.exit("validate()");				
                throw e;
            }
        }

        DEBUG.exit("validate()");
    }

    /*
        Part of the MxCLIOptions
        Called by the parsing of the command line.
        Sets the appropriate option value
    */
    public void assignArgumentValue(int c, 
                                    String theOptionArgument)
        throws MxException
    {
        DEBUG.enter("assignArgumentValue(int,String)");

        // A repeated option overwrites its earlier value, so the last occurrence wins.
        switch(c)
        {
            // user
            case 'u': {
                myUserNameStr = theOptionArgument;
            }
    		break;

            // role
            case 'R': {
                myRoleNameStr = theOptionArgument;
            }
            break;

            // node
            case 'n': {
                myNodeNameStr = theOptionArgument;
            }        
            break;

            // node group
            case 'g': {
                myNodeGroupNameStr = theOptionArgument;
            }
            break;

            // xml file
            case 'f': {
                // The file is opened here, during parsing, so a bad path fails with
                // MxFileNotFoundException at this point.
                setXMLFileReader(theOptionArgument);
            }
            break;
            
            default: {
                MxInvalidOptionException e = new MxInvalidOptionException((char)c);
    	
                DEBUG.exception(e);
                DEBUG.exit("assignArgumentValue(int,String)");				
                throw e;
            }
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    }
}
