/*
 * Turns the mxauth command line into an executor for the add, remove or list operation.
 * MxCLIParser's getopt loop calls parseOption once per option. The operation options create the
 * single executor through parseOperationOption. The file, user, role, node and group options then
 * pass their values to that executor, so they have to follow the operation option. A bare mxauth
 * builds the plain list executor, while the list option's required f or t argument selects the XML
 * or tabular list instead.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxAuthAddCLIExecutor;
import com.hp.mx.cli.executors.MxAuthListCLIExecutor;
import com.hp.mx.cli.executors.MxAuthListTabularCLIExecutor;
import com.hp.mx.cli.executors.MxAuthListXMLCLIExecutor;
import com.hp.mx.cli.executors.MxAuthRemoveCLIExecutor;
import com.hp.mx.cli.utilities.MxCLIOptions;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * <tt>MxAuthCLIParser</tt> handles the parsing and processing of the command line
 * arguments for the mxauth command.
 */
public class MxAuthCLIParser extends MxCLIParser {
	// **********************************************************************
	// PUBLIC VARIABLES
	// **********************************************************************

	/**
	 * <tt>COMMAND_NAME</tt> is the name of this command.
	 */
	public static final String COMMAND_NAME = "mxauth";
	
	// **********************************************************************
	// PRIVATE STATIC VARIABLES
	// **********************************************************************

    private static final String TRACER_NAME = "MxAuthCLIParser";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * This is the printed help text. Add and remove take either a user, role and node, a user,
	 * role and group, or a file; list takes f or t.
	 */
	private static final String[] USAGE =
						 {"Usage: " + 
						  COMMAND_NAME + " -" + MxCLIOptions.ADD_OPTION + "|" + MxCLIOptions.REMOVE_OPTION + " -" + MxCLIOptions.USERNAME_OPTION + " username" + 
						  								" -" + MxCLIOptions.ROLENAME_OPTION + " rolename" + " -" + MxCLIOptions.NODENAME_OPTION + " nodename",
						  "       " + 
						  COMMAND_NAME + " -" + MxCLIOptions.ADD_OPTION + "|" + MxCLIOptions.REMOVE_OPTION + " -" + MxCLIOptions.USERNAME_OPTION + " username" + 
						  								" -" + MxCLIOptions.ROLENAME_OPTION + " rolename" + " -" + MxCLIOptions.GROUPNAME_OPTION + " groupname",
						  "       " + COMMAND_NAME + " -" + MxCLIOptions.ADD_OPTION + "|" + MxCLIOptions.REMOVE_OPTION + " -" + MxCLIOptions.FILE_OPTION  + " filename",
						  "       " + COMMAND_NAME + " [ -" + MxCLIOptions.LIST_OPTION + " f|t ]"};

	// **********************************************************************
	// PRIVATE VARIABLES
	// **********************************************************************

	// GETOPT TABLE
	private static final String GETOPT_OPTSTRING =   "-"            				 + 
													   ":"             			     + 
													   MxCLIOptions.ADD_OPTION 		 +
													   MxCLIOptions.REMOVE_OPTION 	 +
													   MxCLIOptions.FILE_OPTION  	 + ":" +
													   MxCLIOptions.USERNAME_OPTION  + ":" +
													   MxCLIOptions.ROLENAME_OPTION  + ":" +
													   MxCLIOptions.NODENAME_OPTION  + ":" +
													   MxCLIOptions.GROUPNAME_OPTION + ":" +
													   MxCLIOptions.LIST_OPTION 	 + ":";
		
	/**
	 * These are the operation choices named in MxMissingOptionException when a value option
	 * arrives before any of them, or when none is given at all.
	 */
	private static final String OPERATION_OPTIONS =  String.valueOf(MxCLIOptions.ADD_OPTION) + 
													 " | " + 
													 String.valueOf(MxCLIOptions.REMOVE_OPTION) +
													 " | " +
													 String.valueOf(MxCLIOptions.LIST_OPTION);

	// **********************************************************************
	// CONSTRUCTORS
	// **********************************************************************

	/**
	 * <tt>MxAuthCLIParser()</tt> is the default constructor.
	 */
	public MxAuthCLIParser() {
		super(COMMAND_NAME);
		DEBUG.enter("MxAuthCLIParser()");
		DEBUG.exit("MxAuthCLIParser()");
	}

	// **********************************************************************
	// PACKAGE METHODS
	// **********************************************************************

	static String getCommand() {
		return MxAuthCLIParser.COMMAND_NAME;
	}

	// **********************************************************************
	// PROTECTED METHODS
	// **********************************************************************

	protected String getOptionString() {
		return GETOPT_OPTSTRING;
	}

	public String[] getUsage() {
		return USAGE;
	}

	public String getOperationOptions() {
		return OPERATION_OPTIONS;
	}

	protected void parseOption() throws MxException {
		DEBUG.enter("parseOption()");

		// Every value option is routed through parseOptionArgument, which turns a missing executor
		// into a missing-option error. The list option is an operation even though it carries a
		// value; its value is read later in createListExecutor.
		switch (myLastOption) {
			case MxCLIOptions.FILE_OPTION:
			case MxCLIOptions.USERNAME_OPTION:
			case MxCLIOptions.ROLENAME_OPTION:
			case MxCLIOptions.NODENAME_OPTION:
			case MxCLIOptions.GROUPNAME_OPTION:
				parseOptionArgument();
				break;
			case MxCLIOptions.ADD_OPTION:
			case MxCLIOptions.REMOVE_OPTION:
			case MxCLIOptions.LIST_OPTION:
				parseOperationOption();
				break;
			default:
				MxAssert.assertTrue(false);
		}
		DEBUG.exit("parseOption()");
	}

	/**
	 * With only the command keyword, this chooses the default list executor, which differs from
	 * the executors that -l with t or f selects.
	 */
	protected void processDefaultCommand() {
		DEBUG.enter("processDefaultCommand");
		myCLIExecutor = new MxAuthListCLIExecutor();
		DEBUG.exit("processDefaultCommand");
	}

	protected void createOperationExecutor() throws MxException {
		DEBUG.enter("createOperationExecutor");
		// myLastOption is the operation letter that parseOperationOption just saw, and
		// myCLIExecutor is still null at this point.
		switch (myLastOption) {
			case MxCLIOptions.ADD_OPTION:
				createAddExecutor();
				break;
			case MxCLIOptions.REMOVE_OPTION:
				createRemoveExecutor();
				break;
			case MxCLIOptions.LIST_OPTION:
				createListExecutor();
				break;
			default:
				MxAssert.assertTrue(false);
		}
		DEBUG.exit("createOperationExecutor");
	}

	/**
	 * Any word not attached to an option, such as the one in "mxauth -a extra", stops parsing with
	 * MxUnexpectedArgumentException. The exception is traced before it is thrown so the failing
	 * word shows up in the debug log.
	 */
	protected void parseNonOption() throws MxUnexpectedArgumentException {
		DEBUG.enter("parseNonOption");
		String argument = myGetOpt.getOptarg();
		MxUnexpectedArgumentException exception = new MxUnexpectedArgumentException(argument);
		DEBUG.exception(exception);
		DEBUG.exit("parseNonOption");
		throw exception;
	}

	// **********************************************************************
	// PRIVATE METHODS
	// **********************************************************************

	private void createAddExecutor() {
		DEBUG.enter("createAddExecutor()");
		myCLIExecutor = new MxAuthAddCLIExecutor();
		DEBUG.exit("createAddExecutor()");
	}

	private void createRemoveExecutor() {
		DEBUG.enter("createRemoveExecutor()");
		myCLIExecutor = new MxAuthRemoveCLIExecutor();
		DEBUG.exit("createRemoveExecutor()");
	}

	/**
	 * The option string marks the list option as needing a value, so getopt has already rejected a
	 * bare -l with ':' and the argument is present here. The match is exact and case-sensitive.
	 * For example, "-l t" gives the tabular executor, "-l f" gives the XML executor, and "-l T" or
	 * "-l x" throws MxInvalidArgumentException with that text.
	 */
	private void createListExecutor() throws MxInvalidArgumentException {
		DEBUG.enter("createListExecutor()");
		String argument = myGetOpt.getOptarg();
		if (argument.equals("t")) {
			myCLIExecutor = new MxAuthListTabularCLIExecutor();
		} else if (argument.equals("f")) {
			myCLIExecutor = new MxAuthListXMLCLIExecutor();
		} else {
			DEBUG.log("Unrecognized " + "-" + MxCLIOptions.LIST_OPTION + " option argument: " + "\"" + argument + "\"");
			MxInvalidArgumentException exception = new MxInvalidArgumentException(argument);
			DEBUG.exception(exception);
			DEBUG.exit("createListExecutor()");
			throw exception;
		}
		DEBUG.exit("createListExecutor()");
	}
}
