/*
 * Turns the mxagentconfig command line into one executor object. MxCLIParser runs the getopt loop
 * and calls parseOption for each option letter. Each of the four operation options creates the
 * executor, and only one is allowed. The value options and F then record their data on that
 * executor, so they must come after the operation option. When nothing follows the command
 * keyword, the GUI executor is chosen, and any stray non-option word is rejected.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.executors.MxAgentConfigAddCLIExecutor;
import com.hp.mx.cli.executors.MxAgentConfigGUICLIExecutor;
import com.hp.mx.cli.executors.MxAgentConfigListCLIExecutor;
import com.hp.mx.cli.executors.MxAgentConfigRemoveCLIExecutor;
import com.hp.mx.cli.utilities.MxCLIOptions;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxAgentConfigCLIParser extends MxCLIParser {
	// **********************************************************************
	// PUBLIC VARIABLES
	// **********************************************************************

	/**
	 * <tt>COMMAND_NAME</tt> is the name of this command.
	 */
	public static final String COMMAND_NAME = "mxagentconfig";
	
	// **********************************************************************
	// PRIVATE STATIC VARIABLES
	// **********************************************************************

    private static final String TRACER_NAME = "MxAgentConfigCLIParser";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * This text is only printed; the rules actually enforced come from GETOPT_OPTSTRING and the
	 * switches below, so a change to the options must be made in all three places.
	 */
	private static final String[] USAGE = 
                        {"Usage: ",
						 "       " + COMMAND_NAME + " -g", 
						 "       " + COMMAND_NAME + " -a (-n <cms_hostname>)+ (( -p <password> ) | ( -f <filespec ))",
						 "       " + COMMAND_NAME + " -r (-n <cms_hostname>)+ [-F]",
						 "       " + COMMAND_NAME + " -l"};

	// **********************************************************************
	// PRIVATE VARIABLES
	// **********************************************************************

	// GETOPT TABLE
	private static final String GETOPT_OPTSTRING =   "-:"             + "garlf:p:n:F";
	/**
	 * This is the text passed to MxMissingOptionException when no operation option was given. For
	 * example, "mxagentconfig -n host" reaches parseOptionArgument with no executor, and the error
	 * lists these four choices.
	 */
	private static final String OPERATION_OPTIONS =  String.valueOf(MxCLIOptions.GUI_OPTION) + 
													 " | " + 
													 String.valueOf(MxCLIOptions.ADD_OPTION) + 
													 " | " +
													 String.valueOf(MxCLIOptions.REMOVE_OPTION) + 
													 " | " +
													 String.valueOf(MxCLIOptions.LIST_OPTION);

	
	// **********************************************************************
	// CONSTRUCTORS
	// **********************************************************************

	/**
	 * <tt>MxAgentConfigCLIParser()</tt> is the default constructor.
	 */
	public MxAgentConfigCLIParser() {
		super(COMMAND_NAME);
	}

	// **********************************************************************
	// PACKAGE METHODS
	// **********************************************************************

	static String getCommand() {
		return MxAgentConfigCLIParser.COMMAND_NAME;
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

		// n, the file option and p carry values that parseOptionArgument hands to the executor. g,
		// a, l and r go through parseOperationOption, which creates the executor on the first one
		// and throws MxUnexpectedOptionException on any second one.
		switch (myLastOption) {
			case 'n':
			case MxCLIOptions.FILE_OPTION:
			case 'p':
				parseOptionArgument();
				break;
			case MxCLIOptions.GUI_OPTION:
			case MxCLIOptions.ADD_OPTION:
			case MxCLIOptions.LIST_OPTION:
			case MxCLIOptions.REMOVE_OPTION:
				parseOperationOption();
				break;
			case 'F':
				// F has no value in the option string, so its presence is recorded as the text
				// "true" on the executor created by the earlier operation option.
				myCLIExecutor.assignArgumentValue(myLastOption, "true");
				break;
			default:
				// This is reached only if the option string and this switch drift apart, because
				// MxCLIParser handles unknown options, missing values and non-options before
				// parseOption is called.
				MxAssert.assertTrue(false);
		}
		DEBUG.exit("parseOption()");
	}

	/**
	 * This runs when the command keyword is the only argument, so a bare mxagentconfig behaves
	 * like -g.
	 */
	protected void processDefaultCommand() {
		createGUIExecutor();
	}

	/**
	 * This is called only from parseOperationOption while myCLIExecutor is still null;
	 * myLastOption holds the operation letter just read.
	 */
	protected void createOperationExecutor() throws MxCLIException {
		DEBUG.enter("createOperationExecutor()");
		switch (myLastOption) {
			case MxCLIOptions.ADD_OPTION:
				createAddExecutor();
				break;
			case MxCLIOptions.GUI_OPTION:
				createGUIExecutor();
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
		DEBUG.exit("createOperationExecutor()");
	}
	
	/**
	 * A bare word such as "extra" in "mxagentconfig -l extra" is reported as an invalid argument
	 * carrying that word.
	 */
	protected void parseNonOption() throws MxException {
		String argument = myGetOpt.getOptarg();
		throw new MxInvalidArgumentException(argument);
	}

	// **********************************************************************
	// PRIVATE METHODS
	// **********************************************************************

	private void createAddExecutor() throws MxCLIException{
		myCLIExecutor = new MxAgentConfigAddCLIExecutor();
	}
	
	private void createRemoveExecutor() {
		myCLIExecutor = new MxAgentConfigRemoveCLIExecutor();
	}
	private void createListExecutor() {
		myCLIExecutor = new MxAgentConfigListCLIExecutor();
	}
	
	private void createGUIExecutor() {
		myCLIExecutor = new MxAgentConfigGUICLIExecutor();
	}
}
