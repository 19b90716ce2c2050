package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxDuplicateToolException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Adds every tool described in the XML file given with 'f'. There is no single-tool command-line
 * form.
 */
public class MxToolAddCLIExecutor extends MxToolCLIExecutor {

    private static final String TRACER_NAME = "MxToolAddCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);



    /**
     * Add one or more tools.
     *
     * @param service The object which provides facilities for accessing services.
     *
     * @exception MxException	Generic modify exception
     */
    public void execute(MxServiceFacade service)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(service);

	add();

	DEBUG.exit("execute(MxServiceFacade)");

    } // execute


    /**
     * Add a tool (or more than one tools) to the database.
     */
    private void add() throws MxException		       {
	// Expected per-tool failures (duplicate, invalid tool, unknown owner, unknown role) are
	// reported on the error writer, and the loop moves on. Any other MxException or
	// RemoteException stops the loop, skips the summary, and leaves earlier tools added.
	DEBUG.enter("add()");

	// Counts only the tools whose addTool call returned normally.
	int added = 0;

	Collection tools = updateToolsFromXMLFile();

	StringBuffer msg0 = new StringBuffer();
	msg0.append("Trying to add this number of tools: ");
	msg0.append(Integer.toString(tools.size()));
	DEBUG.log(msg0.toString());

	for (Iterator i = tools.iterator(); i.hasNext();)
	{
	    MxTool curTool = (MxTool)i.next();

	    MxToolName name = curTool.getName();

	    StringBuffer msg1 = new StringBuffer();
	    msg1.append("Adding tool name: ");
	    msg1.append(curTool.getName());
	    DEBUG.log(msg1.toString());


	    StringBuffer msg2 = new StringBuffer();
	    msg2.append("having tool type: ");
	    msg2.append(curTool.getClass().toString());
	    DEBUG.log(msg2.toString());

	    try
	    {
		// The running user is recorded as both creator and last modifier, whatever the file says.
		curTool.setCreatedBy(myCurrentUserName);
		curTool.setModifiedBy(myCurrentUserName);
		MxTransaction nextTransaction =
		mySession.getNextTransaction();
		myToolController.addTool(nextTransaction, curTool);
		// Incremented only after addTool returns, so a failed tool is never counted.
		added++;

		String userMsg =
		    getLocalizedMessage(MxToolCLIExecutor.ADD_SUCCESSFUL,
				       name.toString());
		myOutPrintWriter.println(userMsg);
		DEBUG.log(userMsg);

	    } catch(MxDuplicateToolException de) {
		DEBUG.exception(de);
		// User message: tool not added. Tool already exists.
		String userMsg =
		    getLocalizedMessage(MxToolCLIExecutor.ADD_UNSUCCESSFUL_DUPLICATE,
				       name.toString());
		myErrPrintWriter.println(userMsg);
		myErrPrintWriter.println(de.getLocalizedMessage());

	    } catch(MxInvalidToolException te) {
		DEBUG.exception(te);
		// tool not added. Tool is invalid.
		String userMsg =
		    getLocalizedMessage(MxToolCLIExecutor.ADD_UNSUCCESSFUL_INVALID_TOOL,
				       name.toString());
		myErrPrintWriter.println(userMsg);
		myErrPrintWriter.println(te.getLocalizedMessage());

	    } catch(MxUndefinedUserException une) {
		DEBUG.exception(une);
		// tool not added. Owner field is invalid.
		String userMsg =
		    getLocalizedMessage(MxToolCLIExecutor.ADD_UNSUCCESSFUL_INVALID_OWNER,
				       name.toString());
		myErrPrintWriter.println(userMsg);
		myErrPrintWriter.println(une.getLocalizedMessage());

	    } catch(MxUndefinedRoleException ure) {
		DEBUG.exception(ure);
		// tool not added. One or more of the roles are invalid.
		String userMsg =
		    getLocalizedMessage(MxToolCLIExecutor.ADD_UNSUCCESSFUL_INVALID_ROLE,
				       name.toString());
		myErrPrintWriter.println(userMsg);
		myErrPrintWriter.println(ure.getLocalizedMessage());

	    } catch (MxException e) {
		DEBUG.exception(e);
		DEBUG.exit("add()");
		throw e;

	    } catch (RemoteException e1) {
		DEBUG.exception(e1);
		MxRemoteException mre = new MxRemoteException();
		DEBUG.exception(mre);
		DEBUG.exit("add()");
		throw mre;
	    }
	}

	String userMsg =
	    getLocalizedMessage(MxToolCLIExecutor.ADD_SUCCESSFUL_SUMMARY,
			       new Integer(added));
	myOutPrintWriter.println(userMsg);
	DEBUG.log(userMsg);

	DEBUG.exit("add()");

    } // add


    /**
     * Validates that the syntax and input that the user
     * entered for this command is correct
     *
     * @exception MxUnexpectedOptionException if option is not expected
     *				for the command
     * @exception MxMissingOptionException if a field that requires
     *				a value does not have one
     */
    public void validate()
	throws MxMissingOptionException, MxUnexpectedOptionException
    {
	DEBUG.enter("validate()");

	// A tool file is the only input, so 'f' is always required.
	checkVariableSet(myXMLFileReader,true,
			 'f');

	DEBUG.exit("validate()");
    } // validate


    /**
     * Method that assigns a value to an argument passed into the executor.
     *
     * @param opt An integer that represents an option
     * @param value The value assigned to the argument of opt
     */
    public void assignArgumentValue(int opt, String value)
	throws MxException
    {
	DEBUG.enter("assignArgumentValue(int,String)");

	switch (opt)
	{
	case 'f':
	    setXMLFileReader(value);
	    break;

	default:
	    MxInvalidOptionException e =
		new MxInvalidOptionException((char)opt);
	    DEBUG.exception(e);
	    DEBUG.exit("assignArgumentValue(int,String)");
	    throw e;
	}

	DEBUG.exit("assignArgumentValue(int,String)");

    } // assignArgumentValue

} // MxToolAddCLIExecutor
