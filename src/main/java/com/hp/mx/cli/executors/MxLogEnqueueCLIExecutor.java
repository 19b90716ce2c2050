/*
 * Builds one log entry from the options that the inherited argument handling collected, then hands
 * it to a new log controller and tells that controller to finish its log thread.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.logmanager.MxLogController;
import com.hp.mx.utilities.debug.MxTracer;

public class MxLogEnqueueCLIExecutor extends MxLogCLIExecutor
{
    private static final String TRACER_NAME = "MxLogEnqueueCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    public MxLogEnqueueCLIExecutor()
    {
    }

    /**
     * @see MxCLIExecutor#execute(MxServiceFacade)
     */
    public void execute(MxServiceFacade serviceFacade) throws MxException 
    {
        DEBUG.enter("execute(MxServiceFacade)");
        
        super.execute(serviceFacade);
                
        // This must run before addLogEntry, because myLogEntry stays null until constructLogObject
        // builds it from the option fields.
        constructLogObject();
        
        MxLogController controller = new MxLogController();
        controller.addLogEntry(myLogEntry); 
        controller.finishLogThread();
        
        DEBUG.exit("execute(MxServiceFacade)");
    }
    
}
