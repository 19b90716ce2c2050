/*
 * Handles the remove command: after the superclass root check, it removes the server, agent or
 * combined configuration named by the type option. Unlike the add command it takes no flags of its
 * own, sets none on the MxInitConfig, and calls the unsetup method that matches the type.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxInitConfig;
import com.hp.mx.config.MxRC;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class 
    MxInitConfigRemoveCLIExecutor 
extends 
    MxInitConfigCLIExecutor
{

    ///////////////// fields ///////////////////////////////////////////////////////////////////
    
    private static final String   TRACER_NAME  = "MxInitConfigRemoveCLIExecutor";
    private static final MxTracer   DEBUG        = new MxTracer(TRACER_NAME);
    
    ///////////////// core /////////////////////////////////////////////////////////////////////

    /**
     * Removes the configuration for the selected type.
     */
    public void 
    execute(
        MxServiceFacade facade
    )   throws 
            MxCLIException {
        
        DEBUG.enter("execute(MxServiceFacade)");
        
        // Ends the process for a non-root user on a non-Windows system before any configuration is
        // removed.
        super.execute(facade);

        MxInitConfig initConfig = new MxInitConfig();
        
        // Types compare ignoring case, as they did when the superclass accepted them.
        if      (myType.equalsIgnoreCase(MxRC.SERVER.toString())) {
                    initConfig.unsetupServer();
        }   else if (myType.equalsIgnoreCase(MxRC.AGENT.toString())) {
                    initConfig.unsetupAgent();
        }   else if (myType.equalsIgnoreCase(MxRC.ALL.toString())) {
                    initConfig.unsetupAll();
        }   else    /* unknown */ {
                    MxAssert.assertTrue(false);
        }
        
        DEBUG.exit("execute(MxServiceFacade)");

    }

}
