package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.gui.MxAgentConfigGui;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class executes a "mxconfig" command-line operation that displays 
 * a management agent's configuration GUI.
 *
 */
public class MxAgentConfigGUICLIExecutor extends MxAgentConfigCLIExecutor {
    
    private static final String TRACER_NAME = "MxAgentConfigGUICLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Method to execute the command.
     * 
     * @param theMxServiceFacade the facade that represents the command-line's view of the MX components
     * @throws MxException if an error occurs
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");
        // The base root check runs first and may exit the process before the GUI is shown.
        super.execute(theMxServiceFacade);
        
        MxAgentConfigGui.main(new String[] { "" });
           
        DEBUG.exit("execute(MxServiceFacade)");
    }


}
