package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Concrete implementation of the Command Line Interface Executor for MxPassword
 * "Modification Requests".  This class will parse the command line arguments
 * and call the relevant methods to assemble the necessary objects and perform
 * the necessary work on the behalf of the user.
 */
public class MxPasswordModifyCLIExecutor extends MxPasswordCLIExecutor
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                              "MxPasswordModifyCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /**
     * Execute the Command Line Request for changing (updating) PASSWORDs by
     * checking the arguments and then modifying them.
     */
    public void execute(MxServiceFacade facade) throws MxException
    {
        // Every collected entry is tried before anything is thrown, so one bad entry does not stop
        // the others. All error messages come back together in one exception.
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(facade);

        // Use the collected password to change them.
        String[] strArrayKV = (String[])myKVPair.toArray(new String[0]);
        int size = strArrayKV.length;
        StringBuffer buf = new StringBuffer();
        int invalidValueFlag = 0, undefinedPropertyFlag = 0;
        try
        {
        for (int i = 0; i < size; i++) 
        {
            String propertyName = getKey(strArrayKV[i]);
            String propertyValue = getValue(strArrayKV[i]);
            if (null == propertyValue)
            { 
                MxInvalidArgumentException ex =
                         new MxInvalidArgumentException(
                         propertyName + "  (=NULL)");
                buf.append(ex.getLocalizedMessage());
                buf.append("\n");
                // The entry is marked invalid and skipped, and the loop goes on to the remaining
                // entries.
                invalidValueFlag = 1;
                continue;
            } 
            try
            {
                myPassWord.modifyProperty(propertyName, propertyValue);
            } catch (MxUndefinedPropertyException mxe)
            {
                buf.append(mxe.getLocalizedMessage());
                buf.append("\n");
                undefinedPropertyFlag = 1;
            }
        }
        } catch (Exception ex)
        {
            // Any other exception (e.g. the repository refusing a DB password, after which
            // MxPassword has put the old one back) ends the loop early and is reported as an
            // invalid value below.
            buf.append(ex.getLocalizedMessage());
            buf.append("\n");
            invalidValueFlag = 1;
        }
        // Invalid values take precedence (code 4) over undefined properties (code 3). buf may hold
        // messages of both kinds either way.
        if (invalidValueFlag != 0)
        {
            throw new MxCLIException(buf.toString(),
                        "INVALID_VALUE_PROPERTY_MESSAGE",
                        MxExitCodes.EXIT_CODE_INVALID_OBJECT);
        } else if (undefinedPropertyFlag != 0)
        {
            throw new MxCLIException(buf.toString(),
                        "UNDEFINED_PROPERTY_MESSAGE",
                        MxExitCodes.EXIT_CODE_UNDEFINED_OBJECT);
        } // if
        DEBUG.exit("execute(MxServiceFacade)");

    }
}
