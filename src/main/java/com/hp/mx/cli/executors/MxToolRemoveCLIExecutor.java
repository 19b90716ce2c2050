package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for removing one or more tools.
 */
public class MxToolRemoveCLIExecutor extends MxToolCLIExecutor {

    /**
     * Tracer name
     */
    public static final String TRACER_NAME = "MxToolRemoveCLIExecutor";

    /**
     * Debugging object for this class
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --- Overridden methods ---

    /**
     * Executes this command line executor in the given user service facade.
     * Removal of tools can occur from one of the following:
     * <ul>
     * <li>the name(s) of one or more tools specified from the command line</li>
     * <li>the category (or categories) specified from the command line</li>
     * <li>a XML file specified from the command line</li>
     * </ul>
     * 
     * @param theMxServiceFacade user service facade
     * @exception MxException
     */
    public void execute(MxServiceFacade theMxServiceFacade) throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");

        // createToolNameList() and remove() both use mySession and myToolController, so they run
        // only after super.execute().
        super.execute(theMxServiceFacade);
        // Names given with '-t' are already in myToolNames; this step adds the names taken from
        // the XML file or from the categories.
        createToolNameList();
        remove();

        DEBUG.exit("execute(MxServiceFacade)");
    } // execute(MxServiceFacade)

    // --- Instance methods ---

    /**
     * Removes the tools that were specified based on name(s), category or
     * the XML file.
     * 
     * @exception MxException
     */
    private void remove() throws MxException {
        DEBUG.enter("remove()");

        String message = null;
        MxToolName toolName = null;
        int toolsRemoved = 0;

        // Each tool is deleted in its own transaction. A failed deletion of one tool does not undo
        // the tools removed before it.
        for (Iterator iterator = myToolNames.iterator(); iterator.hasNext();) {
            try {
                // The name is assigned first inside the try so that the catch blocks below always
                // see this iteration's name.
                toolName = (MxToolName)iterator.next();
                MxTransaction transaction = mySession.getNextTransaction();
                // The tool is identified by an object ID built from its name alone.
                myToolController.deleteTool(transaction, new MxObjectID(toolName));
                toolsRemoved++;
                message = getLocalizedMessage(REMOVE_SUCCESSFUL, toolName.toString());
                myOutPrintWriter.println(message);
                DEBUG.log(message);
            }
            catch (MxObjectPersistenceException exception) {
                // reported; the next tool is processed
                DEBUG.exception(exception);
                myErrPrintWriter.println(exception.getMessage());
            }
            catch (MxUndefinedToolException exception) {
                DEBUG.exception(exception);
                message = getLocalizedMessage(REMOVE_UNSUCCESSFUL_UNDEFINED, toolName.toString());
                myErrPrintWriter.println(message);
                myErrPrintWriter.println(exception.getMessage());
            }
            catch (MxException exception) {
                DEBUG.exception(exception);
                DEBUG.exit("remove()");
                throw exception;
            }
            catch (RemoteException exception) {
                MxRemoteException remoteException;
                remoteException = new MxRemoteException();
                DEBUG.exception(remoteException);
                DEBUG.exit("remove()");
                throw remoteException;
            }
        }

        // Only successful deletions are counted. Skipped tools and tools reported as undefined are
        // left out of the total.
        message = getLocalizedMessage(REMOVE_SUCCESSFUL_SUMMARY, new Integer(toolsRemoved));
        myOutPrintWriter.println(message);
        DEBUG.log(message);
        DEBUG.exit("remove()");
    } // remove()

    /**
     * Checks that all the required arguments were provided.
     * <p>
     * <ul>
     * <li>Specify at least name(s), category(-ies) or XML file.</li>
     * <li>If name(s) are specified, neither an XML file nor categories may be
     * specified.</li>
     * <li>If category (or categories) are specified, an XML file may not be
     * specified.</li>
     * </ul>
     * </p>
     * 
     * @exception MxMissingOptionException
     * @exception MxUnexpectedOptionException
     */
    public void validate() throws MxMissingOptionException, MxUnexpectedOptionException {
        DEBUG.enter("validate()");

        // With '-t', neither '-f' nor '-c' may be used; with '-c', '-f' may not be used. Once this
        // passes, at most one of the three sources is set.
        if (myToolNames.size() > 0) {
            checkVariableSet(myXMLFileReader, false, 'f');
            if (myCategories.size() > 0) {
                MxUnexpectedOptionException exception;
                exception = new MxUnexpectedOptionException('c');
                DEBUG.exception(exception);
                DEBUG.exit("validate()");
                throw exception;
            }
        }
        else if (myCategories.size() > 0) {
            checkVariableSet(myXMLFileReader, false, 'f');
        }
        // All three sources being empty means there is nothing to remove. The exception names
        // every option that would satisfy the rule.
        if (myToolNames.size() == 0 && myCategories.size() == 0 && null == myXMLFileReader) {
            MxMissingOptionException exception;
            exception = new MxMissingOptionException("t | c | f");
            DEBUG.exception(exception);
            DEBUG.exit("validate()");
            throw exception;
        }
        DEBUG.exit("validate()");
    } // validate()

    /**
     * This method assigns the given not-null argument value based on the
     * argument type.
     * 
     * @param theArgumentType type of the not-null argument
     * @param theArgumentValue argument value specified from the command line
     * @exception MxException
     */
    public void assignArgumentValue(int theArgumentType, String theArgumentValue) throws MxException {
        DEBUG.enter("assignArgumentValue(int,String)");

        switch (theArgumentType) {
            case 'f':
                setXMLFileReader(theArgumentValue);
                break;
            case 't':
                // '-t' and '-c' may be repeated; each occurrence adds one entry.
                addToolName(theArgumentValue);
                break;
            case 'c':
                addCategory(theArgumentValue);
                break;
            default:
                MxInvalidOptionException exception;
                exception = new MxInvalidOptionException((char)theArgumentType);
                DEBUG.exception(exception);
                DEBUG.exit("assignArgumentValue(int,String)");
                throw exception;
        }

        DEBUG.exit("assignArgumentValue(int,String)");
    } // assignArgumentValue(int,String)

    /**
     * Adds to the list of tool names the tools listed in the XML file, if one
     * is specified, or otherwise the tools of the categories provided from the
     * command line.
     * 
     * @exception MxException
     */
    private void createToolNameList() throws MxException {
        DEBUG.enter("createToolNameList()");

        try {
            // The XML file is checked before the categories. Once validate() has passed, only one
            // of the two branches can have input, and myToolNames is still empty when either
            // branch runs.
            if (myXMLFileReader != null) {
                Collection XMLTools = updateToolsFromXMLFile();
                MxTool tool;
                MxToolName name;

                for (Iterator iterator = XMLTools.iterator(); iterator.hasNext();) {
                    tool = ((MxTool)iterator.next());
                    name = tool.getName();
                    myToolNames.add(name);
                }
            }
            else if (myCategories.size() != 0) {
                String category;
                List categoryTools;

                for (Iterator iterator = myCategories.iterator(); iterator.hasNext();) {
                    category = (String)iterator.next();
                    DEBUG.log("Getting list of tools based on category: " + category);
                    MxTransaction transaction = mySession.getNextTransaction();
                    // Each category lookup gets its own transaction. The member names are appended
                    // as returned.
                    categoryTools = myToolController.getToolGroupMemberToolNames(transaction, category);
                    myToolNames.addAll(categoryTools);
                }
            }
        }
        catch (RemoteException exception) {
            // The remote failure is replaced by an MxRemoteException that carries no cause.
            MxRemoteException remoteException;
            remoteException = new MxRemoteException();
            DEBUG.exception(remoteException);
            DEBUG.exit("createToolNameList()");
            throw remoteException;
        }
        DEBUG.exit("createToolNameList()");
    } // createToolNameList()

} // MxToolRemoveCLIExecutor
