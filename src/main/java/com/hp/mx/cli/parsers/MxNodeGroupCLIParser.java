/*
 * Parses the mxngroup command line into one node group executor. Option letters from
 * GETOPT_OPTSTRING reach parseOption, which sends the operation letters a, m, r and l to
 * parseOperationOption and the value letters d, f, g and n to parseOptionArgument.
 * createOperationExecutor maps the operation letter held in the inherited myLastOption to an add,
 * list, modify or remove executor; for -l, its required value picks one of four list executors.
 * Extra words after -g or -n go to that executor through parseNonOption, and with no operation
 * letter at all processDefaultCommand sets the plain list executor.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxNodeGroupAddCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupListCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupListDetailCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupListMemberCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupListXMLCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupModifyCLIExecutor;
import com.hp.mx.cli.executors.MxNodeGroupRemoveCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxNodeGroupCLIParser extends MxCLIParser
{

public MxNodeGroupCLIParser()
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


/**
 * Passed to MxMissingOptionException when a word arrives before any executor exists.
 */
public String getOperationOptions()
{
    return OPERATION_OPTIONS;
}


protected void parseOption() throws MxException 
{
    DEBUG.enter("parseOption()");

    // Every letter in GETOPT_OPTSTRING has a case here, so only some other value of myLastOption
    // reaches the failing assertion in the default branch.
    switch (myLastOption)
    {
        // Operation letters; a, m and r take no value, while l carries the list format that
        // createListExecutor reads.
        case 'a':
        case 'l':
        case 'm':
        case 'r':
            parseOperationOption();
            break;
        // Value letters; d, f and g require an argument, while the argument of n is optional.
        case 'd':
        case 'f':
        case 'g':
        case 'n':
            parseOptionArgument();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.exit("parseOption()");
}


/**
 * Runs when the command line has no operation letter, and gives the same executor as -l n.
 */
protected void processDefaultCommand()
{
    DEBUG.enter("processDefaultCommand()");
    myCLIExecutor = new MxNodeGroupListCLIExecutor();
    DEBUG.exit("processDefaultCommand()");
}


protected void createOperationExecutor() throws MxException
{
    DEBUG.enter("createOperationExecutor()");

    // Each case assigns myCLIExecutor, which the log line after the switch dereferences.
    switch (myLastOption)
    {
        case 'a':
            createAddExecutor();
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

    DEBUG.log("Created operation executor: " + myCLIExecutor.getClass().getName());

    DEBUG.exit("createOperationExecutor()");
}


protected void parseNonOption() throws MxException 
{
    DEBUG.enter("parseNonOption()");

    try
    {
        String argumentText = myGetOpt.getOptarg();

        // A word after -g or -n is added to the executor under that letter, so in 'mxngroup -a -g
        // grp -n n1 n2' the words n1 and n2 reach the add executor under 'n'.
        if ('g' == myLastOption)
        {
            myCLIExecutor.assignArgumentValue(myLastOption, argumentText);
        }
        else
        {
            if ('n' == myLastOption)
            {
                myCLIExecutor.assignArgumentValue(myLastOption, argumentText);
            }
            else
            {
                // A word after any other letter, such as d or f, is rejected.
                MxUnexpectedArgumentException exception = new MxUnexpectedArgumentException(argumentText);
                DEBUG.exception(exception);
                DEBUG.exit("parseNonOption()");
                throw exception;
            }
        }
    }
    catch (NullPointerException npExcept)
    {
        MxMissingOptionException missingOptionException = new MxMissingOptionException(getOperationOptions());
        DEBUG.exception(missingOptionException);
        DEBUG.exit("parseNonOption()");
        throw missingOptionException;
    }

    DEBUG.exit("parseNonOption()");
}


private void createAddExecutor()
{
    DEBUG.enter("createAddExecutor()");
    myCLIExecutor = new MxNodeGroupAddCLIExecutor();
    DEBUG.exit("createAddExecutor()");
}


private void createModifyExecutor()
{
    DEBUG.enter("createModifyExecutor()");
    myCLIExecutor = new MxNodeGroupModifyCLIExecutor();
    DEBUG.exit("createModifyExecutor()");
}


private void createRemoveExecutor()
{
    DEBUG.enter("createRemoveExecutor()");
    myCLIExecutor = new MxNodeGroupRemoveCLIExecutor();
    DEBUG.exit("createRemoveExecutor()");
}


/**
 * The option string gives -l a required value, so argument holds the format letter; n, d, f and m
 * each select a list executor, and anything else, such as 'x', throws MxInvalidArgumentException
 * carrying that text.
 */
private void createListExecutor() throws MxInvalidArgumentException
{
    DEBUG.enter("createListExecutor()");

    String argument = myGetOpt.getOptarg();
    
    DEBUG.log("List argument: " + argument);

    if (argument.equals("n"))
    {
        myCLIExecutor = new MxNodeGroupListCLIExecutor();
    }
    else if (argument.equals("d"))
    {
        myCLIExecutor = new MxNodeGroupListDetailCLIExecutor();
    }
    else if (argument.equals("f"))
    {
        myCLIExecutor = new MxNodeGroupListXMLCLIExecutor();
    }
    else if (argument.equals("m"))
    {
        myCLIExecutor = new MxNodeGroupListMemberCLIExecutor();
    }
    else
    {
        DEBUG.log("Unrecognized -l option argument: \"" + argument + "\"");
        MxInvalidArgumentException invalidArgumentExcept = new MxInvalidArgumentException(argument);
        DEBUG.exception(invalidArgumentExcept);
        DEBUG.exit("createListExecutor()");
        throw invalidArgumentExcept;
    }

    DEBUG.exit("createListExecutor()");
}

    /**
     * Used as the superclass name, as the result of getCommand and at the start of every usage
     * line.
     */
    public static final String COMMAND_NAME = "mxngroup";
    private static final String TRACER_NAME = MxNodeGroupCLIParser.class.getSimpleName();

/**
 * Static, so every instance of this parser shares one tracer named after the class.
 */
private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Each entry is one accepted form, with later lines padded to align under the first after
     * "Usage: ".
     */
    private static final String[] USAGE = {
        "Usage: " + COMMAND_NAME + " -a -g groupname [-d description] [-n [member ...] ]",
        "       " + COMMAND_NAME + " -a -f filespec",
        "       " + COMMAND_NAME + " -m -g groupname [-d description] [-n [member ...] ]",
        "       " + COMMAND_NAME + " -m -f filespec",
        "       " + COMMAND_NAME + " -r -g groupname",
        "       " + COMMAND_NAME + " -r -f filespec",
        "       " + COMMAND_NAME + " [-l d|f|m|n ] [-g groupname ...]",
        "       " + COMMAND_NAME + " [-l d|f|m|n ] -n [member ...]",
    };

    /**
     * In getopt syntax a leading '-' returns each non-option word in place, a letter followed by
     * ':' needs a value, and 'n::' makes the value of -n optional, so members written as separate
     * words after -n arrive as non-option words.
     */
    private static final String GETOPT_OPTSTRING = "-:amrl:g:d:n::f:";

    /**
     * The same letters that parseOption sends to parseOperationOption, shown in the missing-option
     * message.
     */
    private static final String OPERATION_OPTIONS = "a | m | r | l";
}
