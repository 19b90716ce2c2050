/*
 * Parses the mxrole command line into an add, modify, remove or list executor for roles.
 * parseOption sends the operation letters a, m, r and l to parseOperationOption and the value
 * letters N, d, e and f to parseOptionArgument. createOperationExecutor builds the executor for
 * the letter in myLastOption, and the required value of -l picks one of three list formats. The
 * role name for -a, -m or -r is a separate word after the letter, which parseNonOption assigns to
 * the executor under that letter; a bare mxrole lists roles, as -l n does.
 */
package com.hp.mx.cli.parsers;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxUnexpectedArgumentException;
import com.hp.mx.cli.executors.MxRoleAddCLIExecutor;
import com.hp.mx.cli.executors.MxRoleListCLIExecutor;
import com.hp.mx.cli.executors.MxRoleListTabularCLIExecutor;
import com.hp.mx.cli.executors.MxRoleListXMLCLIExecutor;
import com.hp.mx.cli.executors.MxRoleModifyCLIExecutor;
import com.hp.mx.cli.executors.MxRoleRemoveCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxRoleCLIParser extends MxCLIParser
{
        
        
public MxRoleCLIParser()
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

    // Each of the eight letters in GETOPT_OPTSTRING has a case, so only some other value reaches
    // the failing assertion in the default branch.
    switch (myLastOption)
    {
        // a, m and r take no getopt value because the role name follows as its own word; l
        // requires the format letter.
        case 'a':
        case 'l':
        case 'm':
        case 'r':
            parseOperationOption();
            break;
        // Value letters: per USAGE, N gives the new name for -m, d a description, e the t|f flag
        // and f a file.
        case 'N':
        case 'd':
        case 'e':
        case 'f':
            parseOptionArgument();
            break;
        default:
            MxAssert.assertTrue(false);
            break;
    }

    DEBUG.exit("parseOption()");
}


/**
 * Lists roles when no operation letter is given, using the same executor as -l n.
 */
protected void processDefaultCommand()
{
    DEBUG.enter("processDefaultCommand()");

    myCLIExecutor = new MxRoleListCLIExecutor();

    DEBUG.exit("processDefaultCommand()");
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

    String argumentText = myGetOpt.getOptarg();

    // The word after -a, -m or -r is the role name; repeated words are each assigned in turn, so
    // in 'mxrole -a r1 r2' both r1 and r2 go to the executor under 'a'.
    if ('a' == myLastOption)
    {
        myCLIExecutor.assignArgumentValue('a', argumentText);
    }
    else if ('m' == myLastOption)
        {
            myCLIExecutor.assignArgumentValue('m', argumentText);
        }
    else
    {
        if ('r' == myLastOption)
        {
            myCLIExecutor.assignArgumentValue('r', argumentText);
        }
        else
        {            
            // A word after any other letter, such as a second word after '-d text', is rejected
            // with MxUnexpectedArgumentException.
            DEBUG.log("Invalid non-option found: \"" + argumentText + "\"");
            MxUnexpectedArgumentException unexpectedArgumentException = new MxUnexpectedArgumentException(argumentText);
            DEBUG.exception(unexpectedArgumentException);
            DEBUG.exit("parseNonOption()");
            throw unexpectedArgumentException;
        }
    }
        
    DEBUG.exit("parseNonOption()");
}


private void createAddExecutor() throws MxException
{
    DEBUG.enter("createAddExecutor()");

    myCLIExecutor = new MxRoleAddCLIExecutor();
    // The executor must exist before assignArgumentValue is called on it; whatever getOptarg holds
    // while -a is handled is stored under 'a', and a following role-name word arrives later
    // through parseNonOption under the same letter.
    String role = myGetOpt.getOptarg();
    myCLIExecutor.assignArgumentValue('a', role);
        
    DEBUG.exit("createAddExecutor()");
}
    

private void createModifyExecutor() throws MxException
{
    DEBUG.enter("createModifyExecutor()");

    myCLIExecutor = new MxRoleModifyCLIExecutor();

    // Same order as createAddExecutor: build the executor first, then store the current optarg
    // under 'm'.
    String roleName = myGetOpt.getOptarg();
    myCLIExecutor.assignArgumentValue('m', roleName);

    DEBUG.exit("createModifyExecutor()");
}


private void createRemoveExecutor() throws MxException
{
    DEBUG.enter("createRemoveExecutor()");

    myCLIExecutor = new MxRoleRemoveCLIExecutor();

    // Same order again, with the current optarg stored under 'r'.
    String roleName = myGetOpt.getOptarg();
    myCLIExecutor.assignArgumentValue('r', roleName);

    DEBUG.exit("createRemoveExecutor()");
}


private void createListExecutor() throws MxInvalidArgumentException
{
    DEBUG.enter("createListExecutor()");

    // The option string gives -l a required value, so argument holds the format letter; n, t and f
    // select the plain, tabular and XML list executors, and anything else, such as 'x', throws
    // MxInvalidArgumentException with that text.
    String argument = myGetOpt.getOptarg();
    
    DEBUG.log("List argument: " + argument);

    if (argument.equals("n"))
    {
        myCLIExecutor = new MxRoleListCLIExecutor();
    }
    else if (argument.equals("t"))
    {
        myCLIExecutor = new MxRoleListTabularCLIExecutor();
    }
    else if (argument.equals("f"))
    {
        myCLIExecutor = new MxRoleListXMLCLIExecutor();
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
    public static final String COMMAND_NAME = "mxrole";
    private static final String TRACER_NAME = MxRoleCLIParser.class.getSimpleName();

private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Each entry is one accepted form; the role name is a bare word after -a, -m or -r, and -N
     * appears only with -m.
     */
    private static final String[] USAGE = {
        "Usage: " + COMMAND_NAME + " -a rolename[ -d description ] [ -e t|f ]",
        "       " + COMMAND_NAME + " -a -f filename",
        "       " + COMMAND_NAME + " -m rolename[ -N new_rolename ] [ -d description ] [ -e t|f ]",
        "       " + COMMAND_NAME + " -m -f filename",
        "       " + COMMAND_NAME + " -r rolename",
        "       " + COMMAND_NAME + " -r -f filename",
        "       " + COMMAND_NAME + " [-l n|t|f]",
    };

    /**
     * String operands come first, so each char is appended as text, giving "-:amrN:l:e:f:d:"; -N,
     * -l, -e, -f and -d need values, while -a, -m and -r do not.
     */
    private static final String GETOPT_OPTSTRING =  "-" + ":" +
                                                    'a' +
                                                    'm' +
                                                    'r' +
                                                    'N' + ":" +
                                                    'l' + ":" +
                                                    'e' + ":" +
                                                    'f' + ":" +
                                                    'd' + ":";

    /**
     * Joins to "a | m | r | l"; each "" keeps the char beside it in string concatenation.
     */
    private static final String OPERATION_OPTIONS =
        "" + 'a' + " | " +
        "" + 'm' + " | " +
        "" + 'r' + " | " +
        "" + 'l';
}
