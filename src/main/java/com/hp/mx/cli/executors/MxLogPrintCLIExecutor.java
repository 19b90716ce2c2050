/*
 * Builds a log entry from the parsed options in the same way the parent class does, then prints
 * its string form to the facade's output writer instead of passing it to a log controller.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

public class MxLogPrintCLIExecutor extends MxLogCLIExecutor
{
    private static final String TRACER_NAME = "MxLogPrintCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    public MxLogPrintCLIExecutor()
    {
    }

    /**
     * @see MxCLIExecutor#execute(MxServiceFacade)
     */
    public void execute(MxServiceFacade serviceFacade) throws MxException 
    {
        DEBUG.enter("execute(MxServiceFacade)");
        
        // On a system whose name does not contain "window", the parent ends the process with
        // status 1 when the user is not root, so nothing is printed.
        super.execute(serviceFacade);
                
        constructLogObject();
        
        myOutPrintWriter = serviceFacade.getOutPrintWriter();
        myOutPrintWriter.println(myLogEntry.toString());
        
        DEBUG.exit("execute(MxServiceFacade)");
    }
    
}
