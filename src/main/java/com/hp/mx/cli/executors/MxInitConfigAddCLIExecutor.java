/*
 * Handles the add command: it reads the add flags, hands other options to the superclass, and sets
 * up the server, the agent or both through MxInitConfig. Flags 'F', 'S' and 'K' each set one of
 * three fields. Any other option falls through to the superclass, which records the type. execute
 * then runs the superclass root check, copies the three flags into a new MxInitConfig and picks
 * the setup call from the stored type.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.config.MxInitConfig;
import com.hp.mx.config.MxRC;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class 
    MxInitConfigAddCLIExecutor 
extends 
    MxInitConfigCLIExecutor
{

    ///////////////// fields ///////////////////////////////////////////////////////////////////
    
    private static final String   TRACER_NAME   = "MxInitConfigAddCLIExecutor";
    private static final MxTracer   DEBUG         = new MxTracer(TRACER_NAME);
    
    /**
     * Defaults hold when a flag is absent: keys are not remade, errors fail the run and daemons
     * are started. Each flag only flips its default, so giving it twice changes nothing.
     */
    protected boolean             myKey         = false;
    protected boolean             myFail        = true;
    protected boolean             myStart       = true;

    ///////////////// core /////////////////////////////////////////////////////////////////////

    /**
     * Handles the add specific options and passes the rest to the superclass.
     * @param opt Constant representing command line flag.
     * @param value Value supplied for the flag.
     * @throws MxCLIException
     */
	public void
	assignArgumentValue(
		int     opt, 
        String  value
    )   throws 
            MxCLIException {
		
        DEBUG.enter("assignArgumentValue()");
        
        // 'F', 'S' and 'K' ignore value. Every other option, including the type option, goes to
        // the superclass, which throws for options it does not know.
        switch(opt) {
            case 'F':
                myFail = false;
                break;

            case 'S':
                myStart = false;
                break;

            case 'K':
                myKey = true;
                break;
                
            default:
                super.assignArgumentValue(opt, value);
                break;
        }
        
		DEBUG.exit("assignArgumentValue()");
	}


    /**
     * Sets up the configuration for the selected type.
     * @param facade
     * @throws MxCLIException
     */
    public void 
    execute(
        MxServiceFacade facade
    )   throws 
            MxCLIException {

        DEBUG.enter("execute(MxServiceFacade)");
        
        // The root check comes first. On a non-Windows system run by a non-root user it ends the
        // process, so no setup below runs.
        super.execute(facade);

        MxInitConfig initConfig = new MxInitConfig();
        DEBUG.log("Have init object.");
        
        initConfig.setDoStartDaemons(myStart);
        initConfig.setFailOnError(myFail);
        initConfig.setDoRemakeKeys(myKey);
        DEBUG.log("Initialized init variations.");
        
        // The comparison ignores case, as the superclass did when it accepted the value, so any
        // casing of the same text picks the same setup call.
        if  (myType.equalsIgnoreCase(MxRC.SERVER.toString())) {
                    initConfig.setupServer();
        }   else if (myType.equalsIgnoreCase(MxRC.AGENT.toString())) {
                    initConfig.setupAgent();
        }   else if (myType.equalsIgnoreCase(MxRC.ALL.toString())) {
                    initConfig.setupAll();
        }   else    /* unknown type */ {
                    // Reached only when myType matches none of the three types; the superclass
                    // rejects such values when they are assigned.
                    MxAssert.assertTrue(false);
        }
                
        DEBUG.exit("execute(MxServiceFacade)");
    }

}
