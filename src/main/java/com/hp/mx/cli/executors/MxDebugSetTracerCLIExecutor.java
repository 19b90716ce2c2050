package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionValueException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxInvalidTracerNameException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;

/**
*  <code>MxDebugSetTracerCLIExecutor</code> is responsible for
*  encapsulating the functionality required for the particular debug command
*  of turning on and off a named tracer from the command line.
*
*  @see      MxCLICommandExecutorFactory
*
*  @see      MxDebugCLIExecutor
*  @see        com.hp.mx.cli.utilities.MxServiceFacade
*  @see        com.hp.mx.exceptions.MxInvalidTracerNameException
*
*  @see        com.hp.mx.cli.exceptions.MxRemoteException
*  @see        com.hp.mx.cli.exceptions.MxInvalidOptionException
*  @see        com.hp.mx.cli.exceptions.MxMissingOptionValueException
*/

public class MxDebugSetTracerCLIExecutor 
    extends MxDebugCLIExecutor
{
    //===========================================================
    //= STATICS
    //===========================================================

    /*
        Tracer - to trace high level ifc behavior.
    */
    private static final String TRACER_NAME = "MxDebugSetTracerCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    //===========================================================
    //= MXDEBUGSETTRACERCLIEXECUTOR 
    //===========================================================
    
    /**
     *  Executes all of enable tracer command. 
     *
     *  @see plus methods called
     */
	public void execute(MxServiceFacade serviceFacade)
        throws MxException
		
    {
		DEBUG.enter("execute(MxServiceFacade)");
		// The base execute must run first because it resolves myDBGIfc from -d.
		super.execute(serviceFacade);
		//
		// enable or disable the named tracer on the selected daemon
		//
        PrintWriter out = serviceFacade.getOutPrintWriter();

		try 
        {    
            // Matching is exact and case-sensitive. "on" enables and "off" disables the tracer
            // named by -n.
            if(0 == myTraceValue.compareTo("on"))
            {
                myDBGIfc.enableTracer(myTracerName, true);
    	    }
            else if(0 == myTraceValue.compareTo("off"))
    	    {
    	        myDBGIfc.enableTracer(myTracerName, false);
            }
            else
            {
                out.println("Tracer \'" + myTracerName + "\' unchanged: trace value must be on or off");
                DEBUG.exit("execute(MxServiceFacade)");
                return;
            }
            // The confirmation echoes the tracer name and the -t value as given.
            out.println("Tracer \'" + myTracerName  +  "\' turned " 
			        + myTraceValue);
		} 
        catch (MxInvalidTracerNameException e) 
        { 
            // An unknown tracer name is passed on unchanged, so the user sees the name error
            // rather than a remote failure.
            DEBUG.exception(e);
		    DEBUG.exit("execute(MxServiceFacade)");
            throw e;
	    } 
	    catch (RemoteException e) 
        { 
            // The remote cause is dropped; callers see only MxRemoteException.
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
    
        // Options are checked in the order d, n, t, and only the first missing one is reported.
        if(null == myDaemonName)
        {
            MxMissingOptionValueException e = new MxMissingOptionValueException("d");            	
	
            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }	   
        
        if(null == myTracerName)
        {
            MxMissingOptionValueException e = new MxMissingOptionValueException("n");            	
	
            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }	          
        
        if(null == myTraceValue)
        {
            MxMissingOptionValueException e = new MxMissingOptionValueException("t");            	
	
            DEBUG.exception(e);
			DEBUG.exit("validate()");
            throw e;
        }	      
    
        DEBUG.exit("validate()");
    }
    
    
    /**
     *  Called by the parsing of the command line.  
     *  Sets the appropriate option value- daemon, tracer name or trace value.
     *
     *  @see    MxCLIExecutor
     */
    public void assignArgumentValue(int c, 
                                    String theOptionArgument) 
		throws MxInvalidOptionException
    {
        DEBUG.enter("assignArgumentValue(int,String)");
    
        // Here -n carries the tracer name, not a node name. A repeated option overwrites its
        // earlier value.
        switch(c)
        {

            // daemon
            case 'd':
                myDaemonName	= theOptionArgument; 
                break;

            // name 
            case 'n':
                myTracerName = theOptionArgument;
                break;

            // trace value
            case 't':
                myTraceValue = theOptionArgument;
                break;
    
    
            default:
                MxInvalidOptionException e = new MxInvalidOptionException((char)c);

                DEBUG.exception(e);
				DEBUG.exit("assignArgumentValue(int,String)");
                throw e;			
        }
		
	    DEBUG.exit("assignArgumentValue(int,String)");
    }

}
