/*
 * Parses the mxnodesecurity command line into an add, list or remove executor. parseOption sends
 * the operation letters a, r and l to parseOperationOption and the value letters p, n, c and f to
 * parseOptionArgument, and createOperationExecutor turns the operation letter in myLastOption into
 * its executor. A command with no operation letter is an error raised by processDefaultCommand,
 * and every stray word is rejected by parseNonOption.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxNodeSecurityAddCLIExecutor;
import com.hp.mx.cli.executors.MxNodeSecurityListCLIExecutor;
import com.hp.mx.cli.executors.MxNodeSecurityRemoveCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxNodeSecurityCLIParser extends MxCLIParser
{

public MxNodeSecurityCLIParser()
{
    super(COMMAND_NAME);
    DEBUG.enter("MxNodeSecurityCLIParser()");
    DEBUG.exit("MxNodeSecurityCLIParser()");
}


    /**
     * Static, so the command name can be read without creating a parser.
     */
    static String getCommand() 
    {
        return COMMAND_NAME;
    }

protected String getOptionString()
{
    return GETOPT_OPTSTRING;
}


public String [] getUsage()
{
    return USAGE;
}

public String getOperationOptions()
{
    return OPERATION_OPTIONS;
}

protected void parseOption() throws MxException 
{
    DEBUG.enter("parseOption()");

    // All seven letters of GETOPT_OPTSTRING have a case, so only some other value reaches the
    // failing assertion in the default branch.
    switch (myLastOption)
    {
        // None of a, r and l takes a value here, so -l always leads to the single list executor.
        case 'a':
        case 'l':
        case 'r':
            parseOperationOption();
            break;
        // Each of these needs a value, for example the protocol after -p or username:password
        // after -c.
        case 'c':
        case 'f':
        case 'n':
        case 'p':
            parseOptionArgument();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.exit("parseOption()");
}


/**
 * With no operation letter there is no default action, so the command fails with
 * MxMissingOptionException naming a, r and l.
 */
protected void processDefaultCommand() throws MxException
{
    DEBUG.enter("processDefaultCommand()");
    MxMissingOptionException missingOptionException = new MxMissingOptionException(getOperationOptions());
    DEBUG.exception(missingOptionException);
    DEBUG.exit("processDefaultCommand()");
    throw missingOptionException;
}


protected void createOperationExecutor() throws MxException
{
    DEBUG.enter("createOperationExecutor()");

    // Each case assigns myCLIExecutor before the log line below reads its class.
    switch (myLastOption)
    {
        case 'a':
            createAddExecutor();
            break;
        case 'l':
            createListExecutor();
            break;
        case 'r':
            createRemoveExecutor();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.log("Created operation executor: " + myCLIExecutor.getClass().getName());

    DEBUG.exit("createOperationExecutor()");
}


protected void parseNonOption() throws MxCLIException 
{
    DEBUG.enter("parseNonOption()");

    // Any word that is neither an option nor an option's value, such as 'extra' in 'mxnodesecurity
    // -l extra', ends parsing with MxUnexpectedArgumentException carrying the word.
    String argumentText = myGetOpt.getOptarg();

    try
    {
        DEBUG.log("Invalid non-option found: \"" + argumentText + "\"");
        MxUnexpectedArgumentException unexpectedArumentException = new MxUnexpectedArgumentException(argumentText);
        DEBUG.exception(unexpectedArumentException);
        DEBUG.exit("parseNonOption()");
        throw unexpectedArumentException;        
    }
    catch (MxException exception)
    {
        if (exception instanceof MxUnexpectedArgumentException)
        {
            throw (MxUnexpectedArgumentException) exception;
        }
        MxMissingOptionException missingOptionException = new MxMissingOptionException(getOperationOptions());
        DEBUG.exception(missingOptionException);
        DEBUG.exit("parseNonOption()");
        throw missingOptionException;
    }
}

    private void createAddExecutor()
    {
        DEBUG.enter("createAddExecutor()");
        myCLIExecutor = new MxNodeSecurityAddCLIExecutor();
        DEBUG.exit("createAddExecutor()");
    }

    private void createRemoveExecutor()
    {
        DEBUG.enter("createRemoveExecutor()");
        myCLIExecutor = new MxNodeSecurityRemoveCLIExecutor();
        DEBUG.exit("createRemoveExecutor()");
    }

    /**
     * No option value is read, so every -l gives the same executor.
     */
    private void createListExecutor() throws MxInvalidArgumentException
    {
        DEBUG.enter("createListExecutor()");

        myCLIExecutor = new MxNodeSecurityListCLIExecutor();

        DEBUG.exit("createListExecutor()");
    }

    /**
     * Used as the superclass name, as the result of getCommand and at the start of every usage
     * line.
     */
    public static final String COMMAND_NAME = "mxnodesecurity";
    private static final String TRACER_NAME = MxNodeSecurityCLIParser.class.getSimpleName();

private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Each entry is one accepted form; add and remove can take -f filespec in place of their
     * per-node values.
     */
    private static final String[] USAGE = {
        "Usage: " + COMMAND_NAME + " -a -p protocol -c username:password [-n nodename]",
        "       " + COMMAND_NAME + " -a -f filespec",
        "       " + COMMAND_NAME + " -r -p protocol [-n nodename]",
        "       " + COMMAND_NAME + " -r -f filespec",
        "       " + COMMAND_NAME + " -l [-p protocol] [-n nodename]",
    };

    /**
     * The first operands are Strings, so each char literal that follows is appended as text,
     * giving "-:arlp:n:c:f:"; if the expression began with two char literals, Java would add their
     * numeric codes instead. The leading '-' makes non-option words come back to parseNonOption,
     * which rejects them.
     */
    private static final String GETOPT_OPTSTRING =   "-" + ":" +
                                                    'a' +
                                                    'r' +
                                                    'l' +
                                                    'p' + ":" +
                                                    'n' + ":" +
                                                    'c' + ":" +
                                                    'f' + ":";

    /**
     * Joins to "a | r | l" for the missing-option message; each "" keeps the char beside it in
     * string concatenation.
     */
    private static final String OPERATION_OPTIONS =
        "" + 'a' + " | " +
        "" + 'r' + " | " +
        "" + 'l';
}
