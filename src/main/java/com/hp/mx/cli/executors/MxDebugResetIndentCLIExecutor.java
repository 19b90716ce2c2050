package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionValueException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
*  <code>MxDebugResetIndentCLIExecutor</code> is responsible for
*  encapsulating the functionality required for the particular debug command
*  of resetting the trace indentation.
*
*  @see      MxCLICommandExecutorFactory
*
*  @see      MxDebugCLIExecutor
*  @see        com.hp.mx.cli.utilities.MxServiceFacade
*
*  @see        com.hp.mx.cli.exceptions.MxRemoteException
*  @see        com.hp.mx.cli.exceptions.MxInvalidOptionException
*  @see        com.hp.mx.cli.exceptions.MxMissingOptionValueException
*/

public class MxDebugResetIndentCLIExecutor 
    extends MxDebugCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME = "MxDebugResetIndentCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    //===========================================================
    //= MXDEBUGRESETINDENTCLIEXECUTOR 
    //===========================================================
    
    /**
     *  Executes the reset indent command. 
     *
     *  @see plus methods called
     */
	public void execute(MxServiceFacade serviceFacade)
        throws MxException
		
    {
		DEBUG.enter("execute(MxServiceFacade)");
		// The base execute resolves myDBGIfc from -d and must precede the reset. An unknown daemon
		// name throws there, and nothing is reset.
		super.execute(serviceFacade);
		//
		// reset the trace indentation of the selected daemon
		//
		try 
        {    
            // Only remote failures are caught here. They become MxRemoteException without the
            // cause.
            myDBGIfc.resetIndent();    
		} 
        catch (RemoteException e) 
        {
            MxException rexception = new MxRemoteException();
		
			DEBUG.exit("execute(MxServiceFacade)");
			throw rexception;
		}
    	
		DEBUG.exit("execute(MxServiceFacade)");
	}
	
	/**
     *  Validates for command line arguments.
     *
     *  @see MxCLIExecutor
     */
    public void validate()
		throws MxMissingOptionValueException
    {
		DEBUG.enter("validate()");
    
        // -d is the only required option.
        if(null == myDaemonName)
        {
            MxMissingOptionValueException e = new MxMissingOptionValueException("d");            	
	
            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }	      
    
        DEBUG.exit("validate()");
    }
    
    
    /**
     *  Called by the parsing of the command line.  
     *  Sets the appropriate option value- daemon.
     *
     *  @see    MxCLIExecutor
     */
    public void assignArgumentValue(int c, 
                                    String theOptionArgument) 
		throws MxInvalidOptionException
    {
        DEBUG.enter("assignArgumentValue(int,String)");
    
        // Only -d is accepted. A repeated -d keeps the last value.
        switch(c)
        {

            // daemon
            case 'd':
                myDaemonName	= theOptionArgument;
                DEBUG.exit("assignArgumentValue(int,String)");
                break;

            default:
                MxInvalidOptionException e = new MxInvalidOptionException((char)c);

                DEBUG.exception(e);
                DEBUG.exit("assignArgumentValue(int,String)");				
                throw e;
        }
    }
}
