/*
 * This is the shared base for the command parsers. parse either takes the default path when only
 * the command keyword is given, or runs GNU Getopt over the arguments. Each option letter is
 * stored in myLastOption before the subclass hook parseOption is called for it. Subclasses build a
 * single MxCLIExecutor in myCLIExecutor through parseOperationOption and feed it values through
 * parseOptionArgument. A final validate call checks that an executor exists and asks it to
 * validate its values. The executor is then returned to the caller.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionValueException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.executors.MxCLIExecutor;
import com.hp.mx.cli.utilities.MxCLIOptions;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import gnu.getopt.Getopt;

public abstract class MxCLIParser implements MxCLIOptions {
	// **********************************************************************
	// PRIVATE STATIC VARIABLES
	// **********************************************************************

    private static final String TRACER_NAME = "MxCLIParser";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	// **********************************************************************
	// PROTECTED VARIABLES
	// **********************************************************************

	protected Getopt myGetOpt;
	/**
	 * This stays null until an operation option or processDefaultCommand sets it. Value options,
	 * leftover arguments and validate all dereference it, and they catch the NullPointerException
	 * to report a missing operation option.
	 */
	protected MxCLIExecutor myCLIExecutor;
	/**
	 * This holds the last option character returned by getopt. Subclass hooks switch on it, and
	 * value assignments and leftover arguments are keyed by it.
	 */
	protected int myLastOption;

	// **********************************************************************
	// PRIVATE VARIABLES
	// **********************************************************************

	// Store the name of the command associated with this parser
	private final String myCommandKeyword;

	// **********************************************************************
	// CONSTRUCTORS
	// **********************************************************************

	public MxCLIParser(String commandKeyword) {
		DEBUG.enter("MxCLIParser(String)");
		// The keyword is given to Getopt as the program name, so it must be non-null and
		// non-empty.
		MxAssert.assertTrue(null != commandKeyword);
		MxAssert.assertTrue(0 != commandKeyword.length());
		myCommandKeyword = commandKeyword;
		DEBUG.exit("MxCLIParser(String)");
	}

	// **********************************************************************
	// PROTECTED METHODS
	// **********************************************************************

	protected String getCommandKeyword() {
		return myCommandKeyword;
	}

	// **********************************************************************
	// PUBLIC METHODS
	// **********************************************************************

	public final MxCLIExecutor parse(String[] args) throws MxException {
		DEBUG.enter("parse()");
		for (int index = 0; index < args.length; index++) {
			DEBUG.log("args[" + index + "]: " + args[index]);
		}
		// args[0] is the command keyword, which parseCommandLine skips with a first getopt call.
		// So a length of one means no options were given, and the subclass chooses the default
		// behaviour. For example, ["mxauth"] takes this branch, while ["mxauth", "-a"] is parsed.
		if (1 == args.length) {
			processDefaultCommand();
		} else {
			parseCommandLine(args);
		}
		DEBUG.exit("parse()");
		return myCLIExecutor;
	}

	protected abstract void processDefaultCommand() throws MxException;
	protected abstract String getOptionString();
	protected abstract void parseOption() throws MxException;
	protected abstract void parseNonOption() throws MxException;
	protected abstract String getOperationOptions();
	protected abstract void createOperationExecutor() throws MxException;
    public abstract String[] getUsage();

	// **********************************************************************
	// PRIVATE METHODS
	// **********************************************************************

	private void parseCommandLine(String[] args) throws MxException {
		DEBUG.enter("parseCommandLine(String[])");
		String optionString = getOptionString();
		// This is set in the JVM-wide system properties before the Getopt is built, and it remains
		// set after parsing.
		System.getProperties().put("gnu.posixly_correct", "Y");
		String commandKeyword = getCommandKeyword();
		myGetOpt = new Getopt(commandKeyword, args, optionString);
		/*
		 * Turn off internal error reporting so we can produce our own error messages
		 */
		myGetOpt.setOpterr(false);
		// Skip getopt() call that extracts the command keyword 
		myGetOpt.getopt();
		// Begin extracting getopt() tokens
		int token;
		// getopt returns -1 when scanning ends. Each token is either an option letter, the
		// non-option marker, ':' for an option missing its value, or '?' for a letter not in the
		// option string.
		while (-1 != (token = myGetOpt.getopt())) {
			DEBUG.log("GetOpt extracted this token: " + (char) token);
			// Non-option tokens do not replace the last option seen
			if (token != GETOPT_RETURN_CHAR_FOR_NON_OPTION) {
				myLastOption = token;
			}
			switch (token) {
				case GETOPT_RETURN_CHAR_FOR_NON_OPTION:
					parseNonOption();
					break;
				// getopt returns ':' here rather than '?' because the option string starts with
				// ':' after the leading '-'. getOptopt names the option that lacked its value.
				case ':':
					String missingOptionStr = String.valueOf((char) myGetOpt.getOptopt());
					DEBUG.log("Missing argument for " + missingOptionStr);
					MxMissingOptionValueException missingOptException = new MxMissingOptionValueException(missingOptionStr);
					DEBUG.exception(missingOptException);
					DEBUG.exit("parseCommandLine(String[])");
					throw missingOptException;
				// getOptopt gives the unrecognised option character, and it is reported through
				// MxInvalidOptionException.
				case '?':
					String invalidOptionStr = String.valueOf((char) myGetOpt.getOptopt());
					DEBUG.log("Invalid option " + invalidOptionStr);
					MxInvalidOptionException invalidOptException = new MxInvalidOptionException(invalidOptionStr);
					DEBUG.exception(invalidOptException);
					DEBUG.exit("parseCommandLine(String[])");
					throw invalidOptException;
				default:
					parseOption();
					break;
			}
		}
		// Arguments left over after getopt() stopped are handed to the last option
		int index = myGetOpt.getOptind();
		DEBUG.log("Getopt index = " + index);
		// If getopt stopped before the end of args, each remaining argument is assigned to
		// myLastOption by processInterrupt.
		if (index != args.length) {
			DEBUG.log("Parsing was interrupted.");
			DEBUG.log("Last non option was : " + args[index]);
			processInterrupt(args, index);
		}
		// This runs only after all arguments are consumed, so the executor validates the complete
		// set of values.
		validate();
		DEBUG.exit("parseCommandLine(String[])");
	}

	protected final void parseOperationOption() throws MxException {
		DEBUG.enter("parseOperationOption()");
		// Only the first operation option creates an executor. Any later one, even the same letter
		// repeated, throws MxUnexpectedOptionException with that letter.
		if (null == myCLIExecutor) {
			createOperationExecutor();
			DEBUG.log("Created executor: " + myCLIExecutor.getClass().getName());
			DEBUG.exit("parseOperationOption()");
		} else {
			MxUnexpectedOptionException exceptionToThrow = new MxUnexpectedOptionException((char) myLastOption);
			DEBUG.exception(exceptionToThrow);
			DEBUG.exit("parseOperationOption()");
			throw exceptionToThrow;
		}
	}

	protected void validate() throws MxException {
		DEBUG.enter("validate()");
		try {
			// A null executor here means no operation option was seen. The catch also turns any
			// NullPointerException raised inside the executor's validate into the same
			// missing-option error.
			myCLIExecutor.validate();
		} catch (NullPointerException exception) {
			MxMissingOptionException exceptionToThrow = new MxMissingOptionException(getOperationOptions());
			DEBUG.exception(exceptionToThrow);
			DEBUG.exit("validate()");
			throw exceptionToThrow;
		}
		DEBUG.exit("validate()");
	}

	/**
	 * The value belongs to myLastOption. If no operation option has yet created the executor, the
	 * call fails on null, and the user gets a missing-option error listing getOperationOptions.
	 */
	protected void parseOptionArgument() throws MxException {
		DEBUG.enter("parseOptionArgument()");
		try {
			String optionArgument = myGetOpt.getOptarg();
			myCLIExecutor.assignArgumentValue(myLastOption, optionArgument);
		} catch (NullPointerException exception) {
			MxMissingOptionException exceptionToThrow = new MxMissingOptionException(getOperationOptions());
			DEBUG.exception(exceptionToThrow);
			DEBUG.exit("parseOptionArgument()");
			throw exceptionToThrow;
		}
		DEBUG.exit("parseOptionArgument()");
	}

	/**
	 * Every leftover argument, starting at lastNonOptionIndex, is given as another value of the
	 * last option seen, in order.
	 */
	protected void processInterrupt(String[] args, int lastNonOptionIndex) throws MxException {
		DEBUG.enter("processInterrupt()");		
		try {
			// Assign each remaining argument to the last option
			for (int index = lastNonOptionIndex; index < args.length; ++index) {
				String argument = args[index];		
				myCLIExecutor.assignArgumentValue(myLastOption, argument);
			}
		} catch (NullPointerException exception) {
			MxMissingOptionException exceptionToThrow = new MxMissingOptionException(getOperationOptions());
			DEBUG.exception(exceptionToThrow);
			DEBUG.exit("processInterrupt()");
			throw exceptionToThrow;
		}
		DEBUG.exit("processInterrupt()");
	}

} // MxCLIParser
