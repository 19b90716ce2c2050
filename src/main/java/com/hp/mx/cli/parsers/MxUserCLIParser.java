/*
 * Turns an mxuser command line into the executor object that will carry out one user operation,
 * following the same base-class flow as the tool parser. The operation letters are a, m, r and l,
 * and the letters routed to argument handling are C, f, d, p and u. User names arrive as
 * non-options. A name becomes the operand of add, modify or remove, or is added to a list
 * executor, and a name seen before any executor exists first causes the default list executor to
 * be created.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxUserAddCLIExecutor;
import com.hp.mx.cli.executors.MxUserListCLIExecutor;
import com.hp.mx.cli.executors.MxUserListDetailCLIExecutor;
import com.hp.mx.cli.executors.MxUserListTabularCLIExecutor;
import com.hp.mx.cli.executors.MxUserListXMLCLIExecutor;
import com.hp.mx.cli.executors.MxUserModifyCLIExecutor;
import com.hp.mx.cli.executors.MxUserRemoveCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxUserCLIParser extends MxCLIParser
{
	public static final String COMMAND_NAME = "mxuser";
	
    private static final String TRACER_NAME = "MxUserCLIParser";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
  	/**
  	 * Add, modify and remove each take either a single username or -f with a file. Only the add
  	 * form accepts -C. In the last form both -l and the trailing usernames are optional.
  	 */
  	private static final String USAGE[] = {"Usage: " + COMMAND_NAME + " -" + 'a'
  												 			+ " username"
  												 			+ " [-" + 'd' + " description]"
                              					 + " [-" + 'p'
                                         + " " + "+|-T" + "]"
                              					 + " [-" + 'C' + " authorization_source_user]",
  										 				"       " + COMMAND_NAME + " -" + 'a'
  										                + " -" + 'f' + " filename",
  										 				"       " + COMMAND_NAME + " -" + 'm'
  										 			                 + " username"
  										 					             + " [-" + 'd' + " description]"
                              					 + " [-" + 'p'
                                         + " " + "+|-T" + "]",
                                           "       " + COMMAND_NAME + " -" + 'm'
                                                     + " -" + 'f' + " filename",
   										 			"       " + COMMAND_NAME + " -" + 'r'
   										 			                + " username",
                                         "       " + COMMAND_NAME + " -" + 'r'
                                                   + " -" + 'f' + " filename",
                                         "       " + COMMAND_NAME + " [-" + 'l' + " "
                                         + "d" + "|"
                                         + "f" + "|"
                                          + "n"
                                         + "|"
                                         + "t" 
                                         + "] [username...]"
  										 }; 
  	
  	// Leading '-' returns non-options in order; ':' reports missing arguments
  	private static final String GETOPT_OPTSTRING = "-" + ':'
  											+ 'a'
  										  	+ 'm'
  										  	+ 'r'
  										  	+ 'f' + ":"
  										  	+ 'p' + ":"
                        + 'l' + ":"
  										  	+ 'd' + ":"
  										  	+ 'C' + ":"
  										 ;
  	
  	/**
  	 * Evaluates to "a | m | r | l".
  	 */
  	private static final String OPERATION_OPTIONS = 'a'
  													+ " | "
  													+ 'm'
  													+ " | "
  													+ 'r'
                            + " | "
                            + 'l'
  													;
  	
  	public MxUserCLIParser()
    {
    	// The command name goes to the base class, and it must be the first statement of the
    	// constructor.
    	super(COMMAND_NAME);
    	DEBUG.enter("MxUserCLIParser()");
    	DEBUG.exit("MxUserCLIParser()");
    }
  	
  	static String getCommand()
  	{
  		return COMMAND_NAME;
  	}
  	
  	/**
  	 * f, p, l, d and C take arguments under getopt rules. a, m and r take none, so the username
  	 * after them arrives later as a separate non-option.
  	 */
  	protected String getOptionString()
  	{
  		return GETOPT_OPTSTRING;
  	}
  	
    public String[] getUsage()
    {
    	return USAGE;
    }

    public String getOperationOptions()
    {
    	return OPERATION_OPTIONS;
    }
    
    protected void parseOption()
    		throws MxException
    {
    	DEBUG.enter("parseOption()");
    	// Any letter missing from both case lists trips the assertion, so this switch must be kept
    	// in step with GETOPT_OPTSTRING.
    	switch(myLastOption)
    	{
    		case 'a':
    		case 'm':
    		case 'r':
            case 'l':
    			parseOperationOption();
    			break;
    		case 'C':
    		case 'f':
    		case 'd':
    		case 'p':
    		case 'u':
    			parseOptionArgument();
    			break;
    		default:
    			MxAssert.assertTrue(false);
    			break;
    	}
    	DEBUG.exit("parseOption()");
    }
    
	/**
	 * Also called from parseNonOption, so a bare "mxuser alice" becomes a plain listing restricted
	 * to alice.
	 */
	protected void processDefaultCommand()
	{
		DEBUG.enter("processDefaultCommand()");
		myCLIExecutor = new MxUserListCLIExecutor();
		DEBUG.exit("processDefaultCommand()");
	}

	protected void createOperationExecutor()
	        throws MxException
	{
		DEBUG.enter("createOperationExecutor()");
		
		// Each branch replaces myCLIExecutor, including one that parseNonOption may already have
		// created by default.
		switch (myLastOption) {
			case 'a':
					createAddExecutor();
					break;
					
			case 'm':
					createModifyExecutor();
					break;
					
			case 'r':
					createRemoveExecutor();
					break;

            case 'l':
                    createListExecutor();
                    break;

					
			default:
					MxAssert.assertTrue(false);
					break;
		}
	
		DEBUG.exit("createOperationExecutor()");
	}
	
	protected void parseNonOption()
	        throws MxException 
	{
    DEBUG.enter("parseNonOption()");
    // Because the option string starts with '-', getopt delivers each non-option word as an
    // optarg.
    String userName = myGetOpt.getOptarg();

    // A username before any operation option is listed, as the usage's last form shows.
    if (null == myCLIExecutor) {
        processDefaultCommand();
    }

    // The operation letters are checked before the list test. For example, "mxuser -r alice"
    // assigns "alice" under 'r' to the remove executor.
    if ('a' == myLastOption) {
        myCLIExecutor.assignArgumentValue('a', userName);
    }
    else if ('m' == myLastOption) {
        myCLIExecutor.assignArgumentValue('m', userName);
    }
    else if ('r' == myLastOption) {
        myCLIExecutor.assignArgumentValue('r', userName);
    }
    else if (myCLIExecutor instanceof MxUserListCLIExecutor) {
        MxUserListCLIExecutor listExecutor
            = (MxUserListCLIExecutor)myCLIExecutor;
        listExecutor.addUserName(userName);
    }
    else {
        // Exit is traced before the throw so every enter keeps a matching exit in the trace.
        DEBUG.log("Invalid non-option found: \"" + userName + "\"");
        MxUnexpectedArgumentException e
            = new MxUnexpectedArgumentException(userName);
        DEBUG.exception(e);
        DEBUG.exit("parseNonOption()");
        throw e;
   }
	}
	
	private void createAddExecutor()
        throws MxException
    {
    	DEBUG.enter("createAddExecutor()");
    	myCLIExecutor = new MxUserAddCLIExecutor(); 
    	DEBUG.exit("createAddExecutor()");
    }
    
    private void createModifyExecutor()
            throws MxException
    {
    	DEBUG.enter("createModifyExecutor()");
    	myCLIExecutor = new MxUserModifyCLIExecutor(); 
    	DEBUG.exit("createModifyExecutor()");
    }
    
    private void createRemoveExecutor()
            throws MxException
    {
    	DEBUG.enter("createRemoveExecutor()");
    	myCLIExecutor = new MxUserRemoveCLIExecutor(); 
    	DEBUG.exit("createRemoveExecutor()");
    }
    
    private void createListExecutor()
            throws MxException
    {   
        DEBUG.enter("createListExecutor()");
        
        // facet is the required argument of -l. For example, "mxuser -l d" builds
        // MxUserListDetailCLIExecutor, while any string other than n, d, f or t, including an
        // empty one, raises MxInvalidArgumentException naming it.
        String facet = myGetOpt.getOptarg();
        
        if (facet.equals("n")) {
            myCLIExecutor = new MxUserListCLIExecutor();
        }
        else if (facet.equals("d")) {
            myCLIExecutor = new MxUserListDetailCLIExecutor();
        }
        else if (facet.equals("f")) {
            myCLIExecutor = new MxUserListXMLCLIExecutor();
        }
        else if (facet.equals("t")) {
            myCLIExecutor = new MxUserListTabularCLIExecutor();
        }
        else {
            DEBUG.log("Unrecognized -" + 'l' 
                + " option argument: \"" + facet + "\"");
            MxInvalidArgumentException e 
                = new MxInvalidArgumentException(facet);
            DEBUG.exception(e);
            DEBUG.exit("createListExecutor()");
            throw e;
        }
        
        DEBUG.exit("createListExecutor()");
    }
}
