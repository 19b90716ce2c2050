package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxAgentConfig;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class executes a "mxconfig" command-line operation that unregisters
 * this node from the given hosts.
 *
 */
public class MxAgentConfigRemoveCLIExecutor extends MxAgentConfigCLIExecutor {

    private static final String TRACER_NAME = "MxAgentConfigRemoveCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /** The boolean flag indicating whether the user wants the removal to complete even if non-fatal
     *  errors occur. */
    protected boolean myForceRemove = false;
    
    /**
     * Return the boolean (-F) flag indicating whether the op should be forced on a 
     * non-fatal-error condition.
     *
     * @return true=the user wants the op to be forced to completion, false=do not force the op.
     */
    public boolean getForce() {
        return myForceRemove;
    }
    
    /**
     * Set the boolean flag indicating whether the unregister is forced or not.
     *
     * @param noPrompt the state of the operation's force flag
     */
    public void setForce(boolean noPrompt) {
        // Set only by the -F option in this class.
        this.myForceRemove = noPrompt;
    }
    
    /**
     * Interface for child classes to provide command-specific setting of their
     * values.
     *
     * @param theMxArgValue the value of the argument, if the option has one
     * @param theMxOption the option that the value is being assigned to
     * @throws MxException if the argument/option is incorrect for the op
     */
    public void assignArgumentValue(int theMxOption, String theMxArgValue) 
                                                 throws MxException {
        DEBUG.enter("assignArgumentValue()");
        
        DEBUG.log("option = " + theMxOption);
        // The password value is not written to the trace.
        DEBUG.log("value  = " + (theMxOption == 'p' ? "********" : theMxArgValue));
        // -F is handled here; -p, -f, -n and invalid options fall through to the base class.
        switch (theMxOption) {

        // User's force flag?
        case 'F':
            setForce(true);
            break;
            
        // Other options are handled by the superclass.
        default:
            super.assignArgumentValue(theMxOption, theMxArgValue);
            break;
        }
        
        DEBUG.exit("assignArgumentValue()");
    }
    
    /**
     * Execute method to invoke the operation.
     * 
     * @param theMxServiceFacade the facade that represents the command-line's view of the MX
     *        components
     * @throws MxException if an error occurs
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
    
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(theMxServiceFacade);
        
        MxAgentConfig theMxAgentConfig = new MxAgentConfig();
        
        // Unlike the add command there is no localhost default; with no -n options the loop does
        // nothing.
        String[] s = (String[]) this.myHostnames.toArray(new String[0]);
        int sLength = s.length;
        for (int i = 0; i < sLength ; i++){
            try {
                // The force flag is also passed to remove, in addition to controlling the error
                // handling below.
                theMxAgentConfig.remove(s[i], myForceRemove);
                System.out.println("Successfully unregistered from " 
                                   + MxGetHostName.getHostname(s[i]));
            } catch (MxException me) {
                // MxException is rethrown unchanged even with -F, so forcing does not suppress it.
                throw me;
            } catch (Exception exc) {
                System.out.println("Failed to unregister from : " 
                                   + MxGetHostName.getHostname(s[i]));
                // With -F, the failure is reported and the loop goes on to the next host; without
                // it, the process exits with status 1.
                if (!myForceRemove){
                    System.out.println("ERROR:   " + exc.getLocalizedMessage());            
                    System.exit(1);
                }
            }
        }
        
        DEBUG.exit("execute(MxServiceFacade)");
    }


}
