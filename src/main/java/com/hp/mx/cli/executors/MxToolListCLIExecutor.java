/*
 * Lists tool names from the tool controller according to the command-line options.
 * assignArgumentValue collects tool names for option t and categories for option c, and validate
 * rejects a command that gives both. execute then calls createToolList, which first fills
 * myToolNames through createToolNameList and then fetches each named tool, each request in its own
 * transaction. The fetched tools are printed one name per line. A RemoteException from the
 * controller is turned into an MxRemoteException.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxAmbiguousArgumentsException;
import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * List all tools that are managed by the tool controller.
 * 
 */
public class MxToolListCLIExecutor extends MxToolCLIExecutor {
    private static final String TRACER_NAME = "MxToolListCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Lists the tools selected by the command line arguments.
     * 
     * @param session The session with which to execute the command.
     * 
     * @exception MxException if the tools cannot be listed.
     */
    public void execute(MxServiceFacade session) throws MxException {
    	DEBUG.enter("execute(MxServiceFacade)");
        // The superclass execute runs before any list is built; the fields used below are read
        // only after it returns.
        super.execute(session);
                
        try {
            Collection tools = createToolList();
            
            // An empty result prints nothing at all, not even a header or a message.
            if (tools.size() > 0) {
                DEBUG.log("Beginning to list this amount of tools: " + tools.size());
                formatAndOutputList(tools);
            }
        } catch (MxException exception) {            
            DEBUG.exception(exception);
            DEBUG.exit("execute(MxServiceFacade)");
            throw exception;
        } catch (RemoteException exception) {
            // If a remote exception occurs, throw our own exception.
            MxRemoteException remoteException = new MxRemoteException();
            DEBUG.exception(remoteException);
            DEBUG.exit("execute(MxServiceFacade)");
            throw remoteException;
        }

    	DEBUG.exit("execute(MxServiceFacade)");
    }

    protected void formatAndOutputList(Collection myTools) throws MxException {
    	DEBUG.enter("formatAndOutputList(Collection)");
        
        Iterator i = myTools.iterator();
        while (i.hasNext()) {
            MxTool myTool = (MxTool) i.next();
            MxToolName myToolName1 = myTool.getName();
            // Printing an MxToolName writes its toString form, one line per tool, in the
            // collection's iteration order.
            myOutPrintWriter.println(myToolName1);

        }
        
    	DEBUG.exit("formatAndOutputList(Collection)");
    }        


    public void validate() throws MxAmbiguousArgumentsException {
        DEBUG.enter("validate()");

        // Either list alone, or neither, is allowed; only the combination of both options is
        // rejected.
        if (myToolNames.size() != 0 && myCategories.size() != 0) {
            MxAmbiguousArgumentsException e =
                new MxAmbiguousArgumentsException("t | c");
            DEBUG.exception(e);
            DEBUG.exit("validate()");
            throw e;
        }

    	DEBUG.exit("validate()");
    }

    public void assignArgumentValue(final int argumentLabel, final String value)
    throws MxException {
    	DEBUG.enter("assignArgumentValue(int,String)");
        // The int label is compared against char literals, so 't' (116) and 'c' (99) match. Any
        // other label is cast back to a char for the invalid-option error.
        switch (argumentLabel) {
            case 't':
                addToolName(value);
            break;
            case 'c':
                addCategory(value);
            break;
            default:
                MxInvalidOptionException e = new MxInvalidOptionException((char) argumentLabel);
                DEBUG.exception(e);
    	        DEBUG.exit("assignArgumentValue(int,String)");
                
                throw e;
        }
        
    	DEBUG.exit("assignArgumentValue(int,String)");    			
    }

   /**
    * Creates a list of tools that need to be listed.
    */
    private Collection createToolList() throws MxException, RemoteException {
    	DEBUG.enter("createToolList()");

        // This must run first because it is what fills myToolNames from categories or from the
        // full tool list. If it were skipped, a command with no t options would fetch no tools.
        createToolNameList();

        DEBUG.log("Creating an array for this number of tool objects: " + myToolNames.size());
        // The capacity is a sizing hint only; tools that are skipped below leave the list shorter
        // than myToolNames.
        Collection tools = new ArrayList(myToolNames.size());
        Iterator i = myToolNames.iterator();
        while (i.hasNext()) {
            try {
                MxToolName sToolName = (MxToolName) i.next();

                DEBUG.log("Reading this tool from tool manager: " + sToolName.toString());

                // Each tool lookup uses a new transaction, so listing three tools draws three
                // transactions from the session.
                MxTransaction tx = mySession.getNextTransaction();
                tools.add(myToolController.getTool(tx, new MxObjectID(sToolName)));
            } catch (MxUndefinedToolException exception) {
                // If we specified a single tool on the command line,
                // then rethrow the exception, otherwise ignore it.
                if (myToolName != null) {                
                    DEBUG.exception(exception);
                    DEBUG.exit("createToolList()");
                    throw exception;
                }
            }
        }

        DEBUG.exit("createToolList()");
        return tools;
    }

   /**
    * Creates a list of tool name objects that need to be displayed.
    */
    private void createToolNameList() throws MxFailedAuthenticationException,
                                      MxInvalidTransactionException,
                                      RemoteException {
    	DEBUG.enter("createToolNameList()");

        // Categories take precedence. With options c A and c B, two transactions run, and the
        // names of A and then of B are appended to myToolNames.
        if (0 != myCategories.size()) {            
        
            Iterator categoryIterator = myCategories.iterator();
            while (categoryIterator.hasNext()) {
                String sCategory = (String) categoryIterator.next();
                DEBUG.log("Getting list of tools based on category: " + sCategory);
                
                MxTransaction tx = mySession.getNextTransaction();                
                List toolNames =
                    myToolController.getToolGroupMemberToolNames(tx,  sCategory);
                myToolNames.addAll(toolNames);
            } 
        } else if (0 == myToolNames.size()) {
           // Reached only when neither option was given; any names passed with t skip both
           // branches and are used as they are.
           DEBUG.log("Getting the entire list of tools from tool manager.");
           
           MxTransaction tx = mySession.getNextTransaction();
            List toolNames = myToolController.getToolNames(tx);
            myToolNames.addAll(toolNames);
        }
        
    	DEBUG.exit("createToolNameList()");
	}
}
