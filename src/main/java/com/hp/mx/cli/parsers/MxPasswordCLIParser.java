/*
 * Parses the mxpassword command line into one of five key-value executors: add, modify, remove,
 * list, or a GUI executor. parseOption sends the operation letters g, a, m, r and l to
 * parseOperationOption and the value letters f and x to parseOptionArgument.
 * createOperationExecutor maps the operation letter in myLastOption to its executor. With no
 * operation letter the GUI executor is chosen, as with -g, and parseNonOption refuses any stray
 * word.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.executors.MxPasswordAddCLIExecutor;
import com.hp.mx.cli.executors.MxPasswordGUICLIExecutor;
import com.hp.mx.cli.executors.MxPasswordListCLIExecutor;
import com.hp.mx.cli.executors.MxPasswordModifyCLIExecutor;
import com.hp.mx.cli.executors.MxPasswordRemoveCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Use this CLI to manage key-value pairs.
 */
public class MxPasswordCLIParser extends MxCLIParser
{

@SuppressWarnings("nls")
public MxPasswordCLIParser()
{
    super(COMMAND_NAME);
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
        // None of the operation letters takes a value; keys and key=value pairs come through -x,
        // which may repeat as the usage forms show.
        case 'a':
        case 'g':
        case 'l':
        case 'm':
        case 'r':
            parseOperationOption();
            break;
        case 'f':
        case 'x':
            parseOptionArgument();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.exit("parseOption()");
}


/**
 * A bare mxpassword builds the same executor as mxpassword -g, without the tracer calls the other
 * methods make.
 */
protected void processDefaultCommand()
{
    createGUIExecutor();
}


protected void createOperationExecutor() throws MxException
{
    DEBUG.enter("createOperationExecutor()");

    // Each case replaces myCLIExecutor with a new executor for that letter.
    switch (myLastOption)
    {
        case 'a':
            createAddExecutor();
            break;
        case 'g':
            createGUIExecutor();
            break;
        case 'l':
            createListExecutor();
            break;
        case 'm':
            createModifyExecutor();
            break;
        case 'r':
            createRemoveExecutor();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.exit("createOperationExecutor()");
}


/**
 * Every word that is neither an option nor an option's value, for instance 'k=v' written without
 * -x, fails with MxInvalidArgumentException carrying the word.
 */
protected void parseNonOption() throws MxException 
{
    String argumentText = myGetOpt.getOptarg();
    MxInvalidArgumentException invalidArgumentException = new MxInvalidArgumentException(argumentText);
    throw invalidArgumentException;
}


@SuppressWarnings("nls")
private void createAddExecutor() throws MxException
{
    myCLIExecutor = new MxPasswordAddCLIExecutor();
}


@SuppressWarnings("nls")
private void createModifyExecutor() throws MxException
{
    myCLIExecutor = new MxPasswordModifyCLIExecutor();
}


@SuppressWarnings("nls")
private void createRemoveExecutor()
{
    myCLIExecutor = new MxPasswordRemoveCLIExecutor();
}


@SuppressWarnings("nls")
private void createListExecutor()
{
    myCLIExecutor = new MxPasswordListCLIExecutor();
}


@SuppressWarnings("nls")
private void createGUIExecutor()
{
    myCLIExecutor = new MxPasswordGUICLIExecutor();
}

    /**
     * Used as the superclass name, as the result of getCommand and in each usage line.
     */
    public static final String COMMAND_NAME = "mxpassword";
    private static final String TRACER_NAME = MxPasswordCLIParser.class.getSimpleName();

private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /**
     * Each entry after the "Usage: " line is one form; ( ... )* means the bracketed -x part may
     * repeat, and add takes either pairs or one file.
     */
    private static final String [] USAGE = { "Usage: ",
                                               "       " + COMMAND_NAME + " -g",
                                               "       " + COMMAND_NAME + " -a ( ( -x <key>=<value> )* | -f <filespec> )",
                                               "       " + COMMAND_NAME + " -m ( -x <key>=<value> )*",
                                               "       " + COMMAND_NAME + " -r ( -x <key> )*",
                                               "       " + COMMAND_NAME + " -l [ -x <key> ]*"
                                             };

    /**
     * String operands come first, so each char is appended as text, giving "-:gamrlf:x:"; only f
     * and x take a value, and the leading '-' passes non-option words to parseNonOption.
     */
    private static final String GETOPT_OPTSTRING = "-" + ":" +
                                                    'g' +
                                                    'a' +
                                                    'm' +
                                                    'r' +
                                                    'l' +
                                                    'f' + ":" +
                                                    'x' + ":";

    /**
     * Joins to "g | a | m | r | l", the operation letters in the order of the usage forms.
     */
    @SuppressWarnings("nls")
    private static final String OPERATION_OPTIONS =
        "" + 'g' + " | " +
        "" + 'a' + " | " +
        "" + 'm' + " | " +
        "" + 'r' + " | " +
        "" + 'l';
}
