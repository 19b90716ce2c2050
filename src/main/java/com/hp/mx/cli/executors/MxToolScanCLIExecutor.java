package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * This class is responsible for processing the tool definitions in the XML
 * file given with the '-f' option.
 */
public class MxToolScanCLIExecutor extends MxToolCLIExecutor {

    /**
     * Tracer name
     */
    private static final String TRACER_NAME = "MxToolScanCLIExecutor";

    /**
     * Debugging object for this class
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --- Overridden methods ---

    /**
     * Executes this command line executor in the given user service facade.
     * 
     * @param theMxServiceFacade user service facade
     * @exception MxException
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        // This runs first so the session state used while reading the file is in place.
        super.execute(theMxServiceFacade);
        // The returned collection is discarded, so this command only processes the file and prints
        // nothing itself.
        updateToolsFromXMLFile();

        DEBUG.exit("execute(MxServiceFacade)");
    } // execute(MxServiceFacade)

    /**
     * Checks that all the required arguments were provided.
     * 
     * @exception MxMissingOptionException
     * @exception MxUnexpectedOptionException
     */
    public void validate() throws MxMissingOptionException, MxUnexpectedOptionException {
        DEBUG.enter("validate()");

        // '-f' is the only accepted option and is mandatory.
        checkVariableSet(myXMLFileReader, true, 'f');

        DEBUG.exit("validate()");
    } // validate()

    /**
     * This method assigns the given argument value based on the argument
     * type.
     * 
     * @param theArgumentType type of the argument
     * @param theArgumentValue argument value specified from the command line
     * @exception MxException
     */
    public void assignArgumentValue(int theArgumentType, String theArgumentValue) throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (theArgumentType) {
            // Any option other than '-f' is rejected with MxInvalidOptionException.
            case 'f':
                setXMLFileReader(theArgumentValue);
                break;
            default:
                MxInvalidOptionException exception;
                exception = new MxInvalidOptionException((char)theArgumentType);
                DEBUG.exception(exception);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw exception;
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    }

} // MxToolScanCLIExecutor
