package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxAgentConfig;
import com.hp.mx.config.MxInitConfig;
import com.hp.mx.config.MxSetupProperty;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class executes a "mxconfig" command-line operation that installs
 * (joins) the agent to a domain.
 *
 */
public class MxAgentConfigAddCLIExecutor extends MxAgentConfigCLIExecutor {
    
    private static final String TRACER_NAME = "MxAgentConfigAddCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Method to verify the op-specific settings are in order. This
     * sub-class does not have much, if any, work to do.
     *
     * @throws MxException if a validation error occurs
     */
    public void validate() throws MxException  {
        DEBUG.enter("validate(validate)");
        
        // Runs the base checks first; this subclass adds none because -n values are accumulated,
        // not checked one by one.
        super.validate();
        
        // Nothing to validate proactively as "nodes" does get accumulated
        
        DEBUG.exit("validate(validate)");
    }
    
    /**
     * Method to execute the command.
     * 
     * @param theMxServiceFacade the facade that represents the command-line's view of the MX components
     * @throws MxException if an error occurs
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");
        
        // The base class exits the process when a non-Windows user is not root, so nothing below
        // runs for such a user.
        super.execute(theMxServiceFacade);
        
        //
        // If this is the first time, create the configuration file.
        //
        MxSetupProperty t = new MxSetupProperty();
        // Agent setup runs only while MX_CONFIGURED_AGENT is not true, and always before
        // MxAgentConfig is created.
        if(t.isTrue("MX_CONFIGURED_AGENT") == false) {
            new MxInitConfig().setupAgent();
        }
        MxAgentConfig theMxAgentConfig = new MxAgentConfig();
    
        // Without -n the agent registers with localhost.
        String[] s = {"localhost"};
        if (!myHostnames.isEmpty()) {
            s = (String[])this.myHostnames.toArray(new String[0]);
        }
        // The stored password is read only when neither -p nor -f supplied one.
        if (null == this.myPassword) {
            this.myPassword = (new MxPassword()).getProperty("MxConfigPassword");
        }
        int sLength = s.length;
        for (int i = 0; i < sLength; i++){
            try {
                // Hosts are registered in the order the -n options were given.
                theMxAgentConfig.add(s[i], this.myPassword);
                System.out.println("Successfully registered as an agent to " 
                                   + MxGetHostName.getHostname(s[i]));
            } catch (MxException me) {
                // MxException is rethrown unchanged so its own return code reaches the caller; it
                // must be caught before Exception.
                throw me;
            } catch (Exception exc) {
                System.out.println("Failed to register as an agent to " 
                                   + MxGetHostName.getHostname(s[i]));
                System.out.println("ERROR:   " + exc.getLocalizedMessage());            
                // Any other failure ends the process with status 1, so later hosts in the list are
                // not attempted.
                System.exit(1);
            }
        }
        
        DEBUG.exit("execute(MxServiceFacade)");
    }


}
