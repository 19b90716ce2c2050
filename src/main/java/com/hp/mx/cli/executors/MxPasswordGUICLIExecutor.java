package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.gui.MxPasswordGui;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * The collected pairs are not used. Executing only starts the password GUI through its static
 * main.
 */
public class MxPasswordGUICLIExecutor
    extends MxPasswordCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxPasswordGUICLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);
    //</VARIABLE_DEFINITIONS>


    /**
     * <b>execute(MxServiceFacade theMxServiceFacade)</b> call the
     * main() of the graphical password generator.
     *
     * @param  theMxServiceFacade an instance of
     *         <b>MxServiceFacade</b> service facade
     *         providing access to facilities 
     *         used by commands to access other services.
     * @exception <b>MxException</b>
     */
    public void execute(
			MxServiceFacade theMxServiceFacade
			)
	throws MxException
    {

	DEBUG.enter("execute(MxServiceFacade)");
    
	// The base execute only traces.
	super.execute(theMxServiceFacade);

	// launch the password GUI
	MxPasswordGui.main(new String[]{""});

	DEBUG.exit("execute(MxServiceFacade)");
	
    }

}
