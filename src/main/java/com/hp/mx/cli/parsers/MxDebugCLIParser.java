/*
 * Turns the mxdebug command line into an executor for listing tracers, resetting the trace indent,
 * or setting a tracer or daemon trace. MxCLIParser's getopt loop calls parseOption for each
 * option. The list, reset and tracer-name options create the executor through
 * parseOperationOption. The set-daemon-trace option creates its own executor only if none exists
 * yet. The daemon option only passes its value to whichever executor is already in place. Unlike
 * the other commands, a bare mxdebug is an error.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxDebugListCLIExecutor;
import com.hp.mx.cli.executors.MxDebugResetIndentCLIExecutor;
import com.hp.mx.cli.executors.MxDebugSetDaemonTracerCLIExecutor;
import com.hp.mx.cli.executors.MxDebugSetTracerCLIExecutor;
import com.hp.mx.cli.utilities.MxCLIOptions;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * <tt>MxDebugCLIParser</tt> handles the parsing and processing of the command line
 * arguments for the mxdebug command.
 */
public class MxDebugCLIParser extends MxCLIParser {
	// **********************************************************************
	// PUBLIC VARIABLES
	// **********************************************************************

	/**
	 * <tt>COMMAND_NAME</tt> is the name of this command.
	 */
	public static final String COMMAND_NAME = "mxdebug";
	
	// **********************************************************************
	// PRIVATE STATIC VARIABLES
	// **********************************************************************

    private static final String TRACER_NAME = "MxDebugCLIParser";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * This is printed help only. The daemon value accepted at parse time is not checked against
	 * the three names shown here.
	 */
	private static final String[] USAGE = 
						{"Usage: " + COMMAND_NAME + " -l -d daemonName",
						 "       " + COMMAND_NAME + " -t [on|off] -d daemonName",
						 "       " + COMMAND_NAME + " -n tracerName -t [on|off] -d daemonName",
						 "       " + COMMAND_NAME + " -r -d daemonName",
						 "",
						 "where daemonName is 'DTF' | 'DOMAIN' | or 'LOG'",
						 "",
						 "-" + MxCLIOptions.LIST_OPTION + " list tracers",
						 "-" + MxCLIOptions.TRACERNAME_OPTION + " tracer name",
						 "-" + MxCLIOptions.RESETINDENT_OPTION + " reset trace file indent level",
						 "-" + MxCLIOptions.SETDAEMONTRACE_OPTION + " turn a trace or tracer on or off", 
						 ""};

	// **********************************************************************
	// PRIVATE VARIABLES
	// **********************************************************************

	// GETOPT TABLE
	private static final String GETOPT_OPTSTRING = "-:" + 
													MxCLIOptions.RESETINDENT_OPTION +
													MxCLIOptions.LIST_OPTION +
													MxCLIOptions.DAEMON_OPTION + ":" +
													MxCLIOptions.SETDAEMONTRACE_OPTION + ":" + 
													MxCLIOptions.TRACERNAME_OPTION + ":";
	
	/**
	 * The set-daemon-trace option appears in this list even though it bypasses
	 * parseOperationOption, because it can also start an operation on its own.
	 */
	private static final String OPERATION_OPTIONS = MxCLIOptions.LIST_OPTION + 
													" | " + 
													MxCLIOptions.RESETINDENT_OPTION + 
													" | " +
													MxCLIOptions.SETDAEMONTRACE_OPTION +
													" | " +
													MxCLIOptions.TRACERNAME_OPTION;

	// **********************************************************************
	// CONSTRUCTORS
	// **********************************************************************

	/**
	 * <tt>MxDebugCLIParser()</tt> is the default constructor.
	 */
	public MxDebugCLIParser() {
		super(COMMAND_NAME);
		DEBUG.enter("MxDebugCLIParser()");
		DEBUG.exit("MxDebugCLIParser()");
	}

	// **********************************************************************
	// PACKAGE METHODS
	// **********************************************************************

	static String getCommand() {
		return MxDebugCLIParser.COMMAND_NAME;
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

		DEBUG.log("The current option is: " + (char)myLastOption);
		// The daemon option must follow an operation option; otherwise parseOptionArgument reports
		// a missing operation option. The set-daemon-trace option is handled separately so that it
		// can either start an operation or add its value to one.
		switch (myLastOption) {
			case MxCLIOptions.DAEMON_OPTION:
				parseOptionArgument();
				break;
			case MxCLIOptions.RESETINDENT_OPTION:
			case MxCLIOptions.LIST_OPTION:
			case MxCLIOptions.TRACERNAME_OPTION:
				parseOperationOption();
				break;
			case MxCLIOptions.SETDAEMONTRACE_OPTION: 
				parseSetDaemonTracerOption();
				break;
			default:
				MxAssert.assertTrue(false);
		}
		DEBUG.exit("parseOption()");
	}

	/**
	 * With only the command keyword there is no default operation, so the user is told which
	 * operation options are required.
	 */
	protected void processDefaultCommand() throws MxMissingOptionException {
		DEBUG.enter("processDefaultCommand()");
		MxMissingOptionException exceptionToThrow = new MxMissingOptionException(getOperationOptions());
		DEBUG.exception(exceptionToThrow);
		DEBUG.exit("processDefaultCommand()");
		throw exceptionToThrow;
	}

	/**
	 * The set-daemon-trace option is never seen here, because parseOption sends it to
	 * parseSetDaemonTracerOption instead.
	 */
	protected void createOperationExecutor() throws MxException {
		DEBUG.enter("createOperationExecutor()");
		switch (myLastOption) {
			case MxCLIOptions.TRACERNAME_OPTION:
				createSetTracerExecutor();
				break;
			case MxCLIOptions.RESETINDENT_OPTION:
				createResetIndentExecutor();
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
	 * A word not attached to an option stops parsing with MxUnexpectedArgumentException and is
	 * logged first.
	 */
	protected void parseNonOption() throws MxUnexpectedArgumentException {
		DEBUG.enter("parseNonOption()");
		String argument = myGetOpt.getOptarg();
		DEBUG.log("Non-option found " + argument);
		MxUnexpectedArgumentException exceptionToThrow = new MxUnexpectedArgumentException(argument);
		DEBUG.exception(exceptionToThrow);
		DEBUG.exit("parseNonOption()");
		throw exceptionToThrow;
	}

	// **********************************************************************
	// PRIVATE METHODS
	// **********************************************************************

	private void createSetTracerExecutor() throws MxException {
		DEBUG.enter("createSetTracerExecutor");

		// create the executor
		myCLIExecutor = new MxDebugSetTracerCLIExecutor();

		// assign the tracer name parameter to the executor
		String argument = myGetOpt.getOptarg();
		// The tracer name is both the operation and a value. parseOptionArgument never runs for
		// this option, so the name is stored here right after the executor is created.
		myCLIExecutor.assignArgumentValue(myLastOption, argument);
		DEBUG.exit("createSetTracerExecutor");
	}

	private void parseSetDaemonTracerOption() throws MxException {
		DEBUG.enter("parseSetDaemonTracerOption()");
		// The order of options decides the outcome. "-n x -t on -d DTF" gives the on/off value to
		// the set-tracer executor built for -n. "-t on -n x" creates the daemon-trace executor
		// first, so -n then fails with MxUnexpectedOptionException.
		if (myCLIExecutor == null) {
			// create the executor
			myCLIExecutor = new MxDebugSetDaemonTracerCLIExecutor();
		} 
		// assign the command line argument to the executor
		String argument = myGetOpt.getOptarg();
		myCLIExecutor.assignArgumentValue(myLastOption, argument);
		DEBUG.exit("parseSetDaemonTracerOption()");
	}
										 
	private void createResetIndentExecutor() {
		DEBUG.enter("createResetIndentExecutor()");
		myCLIExecutor = new MxDebugResetIndentCLIExecutor();
		DEBUG.exit("createResetIndentExecutor()");
	}

	private void createListExecutor() {
		DEBUG.enter("createListExecutor()");
		myCLIExecutor = new MxDebugListCLIExecutor();
		DEBUG.exit("createListExecutor()");
	}
}
