package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.scanners.MxGenericCLIScanner;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This class is an abstract class that executes a "mxconfig" command-line operation.
 *
 */
public abstract class MxAgentConfigCLIExecutor extends MxCLIExecutor {
    
    private static final String TRACER_NAME = "MxAgentConfigCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /** The password, if it exists, that is used to add this agent to a domain. */
    protected String myPassword;
    
    /** The list of nodes, all as names, that represent to which nodes this agent is joining. */
    protected ArrayList myHostnames = new ArrayList();
    
    /** The file record scanner used to parse the password file record. */
    protected MxGenericCLIScanner myRecordScanner = new MxGenericCLIScanner();
    
    /**
     * Execute method to invoke the op. Exits the process when the user is not root on a
     * non-Windows system.
     * 
     * @param theMxServiceFacade the facade that represents the command-line's view of the MX components
     * @throws MxException if an error occurs
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
    
        DEBUG.enter("execute(MxServiceFacade)");
        
        String userName = System.getProperty("user.name");
        // os.name is matched case-insensitively, so any name containing "window" skips the root
        // check.
        if ((System.getProperty("os.name").toLowerCase().matches(".*window.*") == false) 
            && (userName.equalsIgnoreCase("root") == false)){
            DEBUG.log("User is not root: " + userName);
            DEBUG.exit("execute(MxServiceFacade)");
            // The error goes to stderr and the process exits with status 1; no exception is thrown
            // to the caller.
            System.err.println("ERROR:   User is not root: " + userName);
            System.exit(1);
        }
        
        DEBUG.exit("execute(MxServiceFacade)");
    }

    /**
     * Interface for child classes to provide command-specific setting of their values.
     *
     * @param theMxArgValue the value of the argument, if the option has one
     * @param theMxOption the option that the value is being assigned to
     * @throws MxException if the argument/option is incorrect for the op
     */
    public void assignArgumentValue(int theMxOption, String theMxArgValue) throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");
        
        // The password value is not written to the trace.
        DEBUG.log("Value  = " + (theMxOption == 'p' ? "********" : theMxArgValue));
        DEBUG.log("Option = " + theMxOption);
        
        // Options arrive as int character codes, so they are compared against char literals.
        switch (theMxOption) {
       
        // Authentication password used when adding to a management domain?
        case 'p':
            this.myPassword = theMxArgValue;
            break;
        case 'f':
            // setFileReader must run first, since readObjects is called on the reader it sets.
            setFileReader(theMxArgValue);
            
            Iterator iter = myFileReader.readObjects(myRecordScanner).iterator();
            
            // Each record overwrites the previous one, so the last record in the file is the
            // password. With no records, any earlier -p value is kept.
            while(iter.hasNext()) {
                this.myPassword = (String)iter.next();
            }
            
            break;
            
        // Hostname of domain to join?
        case 'n':
            // Repeated -n options add more hosts; duplicates are not removed.
            myHostnames.add(theMxArgValue);
            break;
            
        // Invalid command arguments?
        default:
            // The cast gives back the option letter, so the message shows "-x" rather than a
            // number.
            MxInvalidOptionException me = new MxInvalidOptionException((char)theMxOption);
            DEBUG.exception(me);
            DEBUG.exit("assignArgumentValue(int,String)");
            throw me;
        }
        
        DEBUG.exit("assignArgumentValue(int,String)");
    }

}
