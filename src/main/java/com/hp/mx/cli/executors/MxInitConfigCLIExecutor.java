package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxRC;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Base class for the init config add and remove commands. It holds the configuration type and
 * enforces running as root on non-Windows systems.
 */
public abstract class 
	MxInitConfigCLIExecutor
extends 
    MxCLIExecutor
{

	///////////////// fields ///////////////////////////////////////////////////////////////////
	
    private static final String         TRACER_NAME       = "MxInitConfigCLIExecutor";
    private static final MxTracer         DEBUG             = new MxTracer(TRACER_NAME);  
    
	/**
	 * Set by -a or -r to the user's text for SERVER, AGENT or ALL, in whatever case was typed.
	 */
	protected String               myType;
    
    ///////////////// core /////////////////////////////////////////////////////////////////////

	/**
     * Checks the current user. If the current user is not root on 
     * non-Windows systems, the process exits.
     * 
     * @param facade MxServiceFacade instance 
     * @throws MxCLIException
	 */
	public void 
	execute(
        MxServiceFacade facade
    )   throws 
            MxCLIException {
        
        DEBUG.enter("execute(MxServiceFacade)");

        // determine if current user is root
        String os = System.getProperty("os.name").toLowerCase();
		String user = System.getProperty("user.name"); 
        // Any OS name containing "window" after lowercasing skips the check; the user name "root"
        // is compared ignoring case.
        if (    !os.matches(".*window.*")
             && !user.equalsIgnoreCase("root")    
        ) {
            DEBUG.log("User is not root: " + user);
            DEBUG.exit("execute(MxServiceFacade)");
            System.err.println("ERROR:   User is not root: " + user);
            // Ends the JVM with status 1 instead of throwing, so callers never return from here
            // for a non-root user.
            System.exit(1);
        }
					
        DEBUG.exit("execute(MxServiceFacade)");
	}

	
    /**
     * Sets the user specified configuration type.
     * 
     * @param opt Constant representing command line flag.
     * @param value Constant representing user defined value.
     * @throws MxCLIException If method fails.
     */
	public void 
	assignArgumentValue(
		int opt, 
		String value
    )	throws 
			MxCLIException {	
        
        DEBUG.enter("assignArgumentValue(int,String)");
		
		switch(opt) {
			// -a and -r are handled the same way; a repeated flag keeps the last valid value.
			case 'a':
			case 'r':
				if (
                         !value.equalsIgnoreCase(MxRC.SERVER.toString())
                      && !value.equalsIgnoreCase(MxRC.AGENT.toString())
                      && !value.equalsIgnoreCase(MxRC.ALL.toString())
                    ) {
					MxInvalidArgumentException e = 
                        new MxInvalidArgumentException(value);
					DEBUG.exception(e);
					DEBUG.exit("assignArgumentValue(int,String)");
					throw e;
				} else {
					myType = new String(value);
				}
				break;
			default: {
				MxInvalidOptionException e = 
                    new MxInvalidOptionException((char)opt);
				DEBUG.exception(e);
				DEBUG.exit("assignArgumentValue(int,String)");
				throw e;
			}
		}
        
        DEBUG.exit("assignArgumentValue(int,String)");
	}

}
