/*
 * Shared base for tool commands. execute takes the output and error writers from the service
 * facade and obtains a tool controller through a session transaction, so subclasses must call it
 * before any other work. Subclasses then parse tools from the XML reader set by setXMLFileReader
 * via updateToolsFromXMLFile, and can collect validated names and categories into sorted sets.
 * Results go to the user through getLocalizedMessage, which turns an int key into a bundle message
 * with English default text and fills in arguments with MessageFormat.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.toolmanager.MxToolGroupName;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLToolBinder;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.TreeSet;

public abstract class MxToolCLIExecutor extends MxCLIExecutor
implements MxCLIMsgBundleKeys
{

    private static final String TRACER_NAME = "MxToolCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // generic CLI message bundle
    static final MxCLIMsgBundle myBundle = new MxCLIMsgBundle();

    // keys that represent specific messages for tools.
    static final int ADD_SUCCESSFUL =			0;
    static final int ADD_SUCCESSFUL_SUMMARY =		1;
    static final int ADD_UNSUCCESSFUL_DUPLICATE =	2;
    static final int ADD_UNSUCCESSFUL_INVALID_TOOL =	3;
    static final int ADD_UNSUCCESSFUL_INVALID_OWNER =	4;
    static final int ADD_UNSUCCESSFUL_INVALID_ROLE =	5;
    static final int MODIFY_SUCCESSFUL =		6;
    static final int MODIFY_SUCCESSFUL_SUMMARY =	7;
    static final int MODIFY_UNSUCCESSFUL_UNDEFINED =	8;
    static final int MODIFY_UNSUCCESSFUL_INVALID_TOOL =	9;
    static final int MODIFY_UNSUCCESSFUL_INVALID_OWNER = 10;
    static final int MODIFY_UNSUCCESSFUL_INVALID_ROLE =	11;
    static final int REMOVE_SUCCESSFUL =		12;
    static final int REMOVE_SUCCESSFUL_SUMMARY =	13;
    static final int REMOVE_UNSUCCESSFUL_UNDEFINED =	14;
    /**
     * Each key from 0 to 15 has a matching case in getLocalizedMessage. A new key needs a new case
     * there, or the default branch's assertion is reached.
     */
    static final int PARSE_SUCCESSFUL =			15;

    // main variables dealing with tool objects for other classes to use.
    protected MxToolName myToolName;
    protected String myFilename;
    /**
     * A TreeSet keeps entries sorted and silently drops duplicates. addCategory stores plain
     * Strings here.
     */
    protected Collection myCategories = new TreeSet();
    /**
     * Holds MxToolName objects. TreeSet orders them by natural ordering, so adding an element that
     * is not mutually comparable throws ClassCastException.
     */
    protected Collection myToolNames = new TreeSet();

    /**
     * Stays null until execute has obtained it.
     */
    protected MxToolControllerIfc myToolController;

    // output to user.
    protected PrintWriter myOutPrintWriter;
    /**
     * Both writers are set in execute. The add subcommand prints successes and the summary to the
     * output writer and each failure reason to the error writer.
     */
    protected PrintWriter myErrPrintWriter;


    /**
     * Sets up the output writers and the tool controller.
     *
     * @param service The object which provides facilities for accessing services.
     *
     * @exception MxException	Generic add exception
     */
    public void execute(MxServiceFacade service)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	// Runs first because the lines below read the inherited myServiceFacade, mySession and
	// mySessionManager.
	super.execute(service);

	// The writers are assigned before the controller lookup, so they are already set even when
	// that lookup throws.
	myOutPrintWriter = myServiceFacade.getOutPrintWriter();
	myErrPrintWriter = myServiceFacade.getErrPrintWriter();

	// allocate the necessary controllers
	try {
	    MxTransaction transaction = mySession.getNextTransaction();
	    // The controller is fetched with its own transaction, separate from those the subclasses
	    // take for each tool operation.
	    myToolController = mySessionManager.getToolControllerIfc(transaction);
	} catch (MxException me) {
	    DEBUG.exception(me);
	    DEBUG.exit("execute(MxServiceFacade)");
	    throw me;
	} catch (RemoteException re) {
	    // The remote cause is logged here, and callers receive only a new MxRemoteException.
	    DEBUG.exception(re);
	    MxRemoteException mre =
		new MxRemoteException();
	    DEBUG.exception(mre);
	    DEBUG.exit("execute(MxServiceFacade)");
	    throw mre;
	}

	DEBUG.exit("execute(MxServiceFacade)");

    } // execute


    /**
     * Sets the tool's name and adds it to the tool names.
     *
     * @param name String name of the new tool
     *
     * @exception MxInvalidObjectNameException if the tool's name is invalid
     */
    protected void addToolName(String name) throws MxInvalidObjectNameException {
	DEBUG.enter("setToolName(String)");

	try {
	    // The MxToolName constructor validates the name before anything is stored. An invalid name
	    // leaves both myToolName and myToolNames unchanged. A repeated name is not added twice to
	    // the set, though myToolName is still updated.
	    myToolName = new MxToolName(name);
	    myToolNames.add(myToolName);
	} catch (MxInvalidObjectNameException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("setToolName(String)");
	    throw e;
	}

	DEBUG.exit("setToolName(String)");

    } // addToolName


    /**
     * Requires execute to have run (for myOutPrintWriter) and -f to have set the reader. The
     * parse-success message is printed only when parsing returns without throwing.
     */
    protected Collection updateToolsFromXMLFile() throws MxException {
	DEBUG.enter("updateToolsFromXMLFile()");

	Collection tools = null;
	tools = getObjectListFromXMLFile(new MxXMLToolBinder());

	// success!
	String userMsg =
	getLocalizedMessage(MxToolCLIExecutor.PARSE_SUCCESSFUL, null);
	myOutPrintWriter.println(userMsg);

	DEBUG.exit("updateToolsFromXMLFile()");

	return tools;

    } // updateToolsFromXMLFile

    /**
     * Sets a new category for the tool.
     *
     * @param category String representation of the new category.
     *
     * @exception MxInvalidObjectNameException if category cannot be
     *			translated into a MxToolGroupName
     */
    protected void addCategory(String category)
	throws MxInvalidObjectNameException
    {
	DEBUG.enter("addCategory(String)");

	try {
	    // The MxToolGroupName is built only to check the category; the raw String is what gets
	    // stored.
	    new MxToolGroupName(category);
	    myCategories.add(category);
	} catch (MxInvalidObjectNameException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("addCategory(String)");
	    throw e;
	}

	DEBUG.exit("addCategory(String)");

    } // addCategory

    /**
     * Sets the XML file to read tools from.
     *
     * @param fileName fileName of input file
     * @exception  MxFileNotFoundException
     */
    protected void setXMLFileReader(String fileName)
	throws MxFileNotFoundException
    {
	DEBUG.enter("setXMLFileReader(String)");

	try
	{

	    // The file is opened as soon as the option is assigned, so a missing file is reported
	    // during argument handling. It surfaces as MxFileNotFoundException with the given file
	    // name.
	    myXMLFileReader = new FileReader(fileName);
	} catch (FileNotFoundException e) {
	    MxFileNotFoundException e1 = new MxFileNotFoundException(fileName);
	    DEBUG.exception(e1);
	    DEBUG.exit("setXMLFileReader(String)");
	    throw e1;
	}

	DEBUG.exit("setXMLFileReader(String)");

    } // setXMLFileReader


    /**
     * Returns formatted and localized string containing info
     * describing what has happened in this executor.
     *
     * @param key The key into the msg bundle. Corresponds to a specific message.
     * @param arguments Arguments to the message.
     */
    protected String getLocalizedMessage(int key, Object arguments) {
	String tempMessage = null;

	// Each case pairs a bundle key with an English text marked "(default)", which the bundle is
	// given alongside the key.
	switch(key) {
	case ADD_SUCCESSFUL:
	    tempMessage = myBundle.getString("MXTOOL_ADD_SUCCESSFUL",
			    "Successfully added tool named \"{0}\". (default)");
	    break;

	case ADD_SUCCESSFUL_SUMMARY:
	    // The choice pattern selects by count: 0 gives "No tools were added. (default)", 1 gives
	    // "Successfully added 1 tool. (default)", and any count of 2 or more, such as 5, gives
	    // "Successfully added 5 tools. (default)".
	    tempMessage = myBundle.getString("MXTOOL_ADD_SUCCESSFUL_SUMMARY",
			    "{0,choice,0#No tools were added|1#Successfully added 1 tool|2#Successfully added {0} tools}. (default)");
	    break;

	case ADD_UNSUCCESSFUL_DUPLICATE:
	    tempMessage = myBundle.getString("MXTOOL_ADD_UNSUCCESSFUL_DUPLICATE",
			    "Cannot add tool named \"{0}\" because it already exists. (default)");
	    break;

	case ADD_UNSUCCESSFUL_INVALID_TOOL:
	    tempMessage = myBundle.getString("MXTOOL_ADD_UNSUCCESSFUL_INVALID_TOOL",
			    "Cannot add tool named \"{0}\" because the tool is invalid. (default)");
	    break;

	case ADD_UNSUCCESSFUL_INVALID_OWNER:
	    tempMessage = myBundle.getString("MXTOOL_ADD_UNSUCCESSFUL_INVALID_OWNER",
			    "Cannot add tool named \"{0}\" because the owner field is invalid. (default)");
	    break;

	case ADD_UNSUCCESSFUL_INVALID_ROLE:
	    tempMessage = myBundle.getString("MXTOOL_ADD_UNSUCCESSFUL_INVALID_ROLE",
			    "Cannot add tool named \"{0}\" because one or more of the roles do not exist. (default)");
	    break;

	case MODIFY_SUCCESSFUL:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_SUCCESSFUL",
			    "Successfully modified tool named \"{0}\". (default)");
	    break;

	case MODIFY_SUCCESSFUL_SUMMARY:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_SUCCESSFUL_SUMMARY",
			    "{0,choice,0#No tools were modified|1#Successfully modified 1 tool|2#Successfully modified {0} tools}. (default)");
	    break;

	case MODIFY_UNSUCCESSFUL_UNDEFINED:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_UNSUCCESSFUL_UNDEFINED",
			    "Cannot modify tool named \"{0}\" because it does not exist. (default)");
	    break;

	case MODIFY_UNSUCCESSFUL_INVALID_TOOL:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_TOOL",
			    "Cannot modify tool named \"{0}\" because the tool is invalid. (default)");
	    break;

	case MODIFY_UNSUCCESSFUL_INVALID_OWNER:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_OWNER",
			    "Cannot modify tool named \"{0}\" because the owner field is invalid. (default)");
	    break;

	case MODIFY_UNSUCCESSFUL_INVALID_ROLE:
	    tempMessage = myBundle.getString("MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_ROLE",
			    "Cannot modify tool named \"{0}\" because one or more of the roles do not exist. (default)");
	    break;

	case REMOVE_SUCCESSFUL:
	    tempMessage = myBundle.getString("MXTOOL_REMOVE_SUCCESSFUL",
			    "Successfully removed tool named \"{0}\". (default)");
	    break;

	case REMOVE_SUCCESSFUL_SUMMARY:
	    tempMessage = myBundle.getString("MXTOOL_REMOVE_SUCCESSFUL_SUMMARY",
			    "{0,choice,0#No tools were removed|1#Successfully removed 1 tool|2#Successfully removed {0} tools}.(default)");
	    break;

	case REMOVE_UNSUCCESSFUL_UNDEFINED:
	    tempMessage = myBundle.getString("MXTOOL_REMOVE_UNSUCCESSFUL_UNDEFINED",
			    "Cannot remove tool named \"{0}\" because it does not exist. (default)");
	    break;

	case PARSE_SUCCESSFUL:
	    tempMessage = myBundle.getString("MXTOOL_PARSE_SUCCESSFUL",
				"Successfully parsed tool file. (default)");
	    break;

	default:
	    // An unknown key fails this assertion; tempMessage is still null after this branch.
	    MxAssert.assertTrue(false);
	    break;
	}

	String localMessage;    // the message returned to the user

	// A non-null argument is passed to MessageFormat.format. A single object fills {0}, so
	// ADD_SUCCESSFUL with the name ping yields: Successfully added tool named "ping". (default).
	// An Object[] would fill {0}, {1} and so on in order.
	if (arguments == null)
	{
	    localMessage = tempMessage;
	} else {
	    localMessage = MessageFormat.format(tempMessage, arguments);
	}

	return localMessage;

    } // getLocalizedMessage

} // MxToolCLIExecutor
