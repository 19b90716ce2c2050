package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * This class is responsible for modifying existing tools.
 */
public class MxToolModifyCLIExecutor extends MxToolCLIExecutor {

    /**
     * Tracer name
     */
    private static final String TRACER_NAME = "MxToolModifyCLIExecutor";

    /**
     * Debugging object for this class
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Indicates if the '-i' command line option flag was specified
     */
    private boolean myIgnoreRolesFlag;

    // --- Overridden methods ---

    /**
     * Executes this command line executor in the given user service facade.
     * 
     * @param theMxServiceFacade user service facade
     * @exception MxException
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(theMxServiceFacade);
        modify();

        DEBUG.exit("execute(MxServiceFacade)");
    } // execute(MxServiceFacade)

    // --- Instance methods ---

    /**
     * Modifies tool based on the XML file specified in the '-f' command line
     * option
     * 
     * @exception MxException
     */
    private void modify() throws MxException {
        DEBUG.enter("modify()");

        // The tools come from the XML file given with '-f', which validate() makes mandatory for
        // this command.
        Collection myTools = updateToolsFromXMLFile();

        DEBUG.log("Modifying this number of tools: " + myTools.size());
        String message = null;
        MxToolName toolName;
        int toolsModified = 0;
        // Each tool is handled on its own. The four specific failures below are reported on stderr
        // and the loop moves on to the next tool. Any other MxException, or a RemoteException,
        // ends the run and leaves the remaining tools untouched.
        for (Iterator iterator = myTools.iterator(); iterator.hasNext();) {
            MxTool tool = ((MxTool)iterator.next());
            // The name is taken before the try so that every catch block can name the tool, even
            // when the database lookup fails.
            toolName = tool.getName();
            try {
                MxTransaction transaction = mySession.getNextTransaction();
                // GUID must be set to the ID of the database record of the tool
                // object
                MxTool toolFromDB = myToolController.getTool(transaction, tool.getObjectID());
                // The object read from the file carries no valid GUID. It is copied from the
                // stored record so the modification targets that record.
                tool.setGUID(toolFromDB.getGUID());
                tool.setModifiedBy(myCurrentUserName);
                // A fresh transaction is drawn for the modify call; the one used for the lookup is
                // not reused.
                transaction = mySession.getNextTransaction();
                // myIgnoreRolesFlag is true only when '-i' was given on the command line.
                myToolController.modifyTool(transaction, tool, myIgnoreRolesFlag);
                toolName = tool.getName();
                toolsModified++;
                message = getLocalizedMessage(MODIFY_SUCCESSFUL, toolName.toString());
                myOutPrintWriter.println(message);
                DEBUG.log(message);
            }
            catch (MxUndefinedToolException exception) {
                DEBUG.exception(exception);
                message = getLocalizedMessage(MODIFY_UNSUCCESSFUL_UNDEFINED, toolName.toString());
                myErrPrintWriter.println(message);
                myErrPrintWriter.println(exception.getLocalizedMessage());
            }
            catch (MxInvalidToolException exception) {
                DEBUG.exception(exception);
                message = getLocalizedMessage(MODIFY_UNSUCCESSFUL_INVALID_TOOL, toolName.toString());
                myErrPrintWriter.println(message);
                myErrPrintWriter.println(exception.getLocalizedMessage());
            }
            catch (MxUndefinedUserException exception) {
                message = getLocalizedMessage(MODIFY_UNSUCCESSFUL_INVALID_OWNER, toolName.toString());
                myErrPrintWriter.println(message);
                myErrPrintWriter.println(exception.getLocalizedMessage());
            }
            catch (MxUndefinedRoleException exception) {
                DEBUG.exception(exception);
                message = getLocalizedMessage(MODIFY_UNSUCCESSFUL_INVALID_ROLE, toolName.toString());
                myErrPrintWriter.println(message);
                myErrPrintWriter.println(exception.getLocalizedMessage());
            }
            catch (MxException exception) {
                // This must come after the more specific catches above, or their
                // report-and-continue handling would never be reached.
                DEBUG.exception(exception);
                DEBUG.exit("modify()");
                throw exception;
            }
            catch (RemoteException exception) {
                // The remote failure is replaced by an MxRemoteException that carries no cause.
                MxRemoteException remoteException;
                remoteException = new MxRemoteException();
                DEBUG.exception(remoteException);
                DEBUG.exit("modify()");
                throw remoteException;
            }
        }

        // Only successful modifications are counted, so this can be lower than the number of tools
        // in the file. An empty file prints 0.
        message = getLocalizedMessage(MODIFY_SUCCESSFUL_SUMMARY, new Integer(toolsModified));
        myOutPrintWriter.println(message);
        DEBUG.log(message);
        DEBUG.exit("modify()");
    } // modify()

    /**
     * Checks that all the required arguments were provided.
     * 
     * @exception MxMissingOptionException
     * @exception MxUnexpectedOptionException
     */
    public void validate() throws MxMissingOptionException, MxUnexpectedOptionException {
        DEBUG.enter("validate()");

        checkVariableSet(myXMLFileReader, true, 'f');

        DEBUG.exit("validate()");
    } // validate()

    /**
     * This method assigns the given argument value based on the argument
     * type.
     * 
     * @param theArgumentType type of the argument
     * @param theArgumentValue argument value specified from the command line;
     * null for an argument type with no values
     * @exception MxException
     */
    public void assignArgumentValue(int theArgumentType, String theArgumentValue) throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (theArgumentType) {
            case 'f':
                setXMLFileReader(theArgumentValue);
                break;
            case 'i':
                // '-i' takes no value, so theArgumentValue is null here and is ignored.
                myIgnoreRolesFlag = true;
                break;
            default:
                MxInvalidOptionException exception = new MxInvalidOptionException((char)theArgumentType);
                DEBUG.exception(exception);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw exception;
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    }

} // MxToolModifyCLIExecutor
