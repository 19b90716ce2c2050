package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.MxValueMismatchException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Concrete implementation of the Command Line Interface Executor for MxPassword
 * "Remove Requests".  This class will parse the command line arguments
 * and call the relevant methods to assemble the necessary objects and perform
 * the necessary work on the behalf of the user.
 */
public class MxPasswordRemoveCLIExecutor extends MxPasswordCLIExecutor
{

    // --------------------------------------------------------------------//
    // Instance Variables.
    // --------------------------------------------------------------------//

    // The TRACER_NAME is used to print the name of the Class to the tracer
        // files.
    final private static String TRACER_NAME = 
                              "MxPasswordRemoveCLIExecutor";

    // The DEBUG tracer for logging purposes.
    final private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // --------------------------------------------------------------------//
    // Instance Methods.
    // --------------------------------------------------------------------//

    /**
     * Execute the Command Line Request for removing PASSWORD properties by
     * checking the arguments and then removing them.
     */
    public void execute(MxServiceFacade facade) throws MxException
    {
        // Every entry is tried once before any failure is reported. Each failure kind sets its own
        // flag and adds its message to the shared buffer.
        DEBUG.enter("execute(MxServiceFacade)");

        super.execute(facade);

        // Use the collected password properties to remove them.
        String[] strArrayKV = (String[])myKVPair.toArray(new String[0]);
        int size = strArrayKV.length;
        int invalidValueFlag = 0, undefinedPropertyFlag = 0, securityFailureFlag = 0;
        StringBuffer buf = new StringBuffer();
        try
        {
        for (int i = 0; i < size; i++) 
        {
            String propertyName = getKey(strArrayKV[i]);
            // A null value is passed straight to removeProperty here, unlike the modify executor,
            // which rejects it.
            String propertyValue = getValue(strArrayKV[i]);
            try
            {
                myPassWord.removeProperty(propertyName, propertyValue);
            } catch (MxValueMismatchException mxe)
            {
                buf.append(mxe.getLocalizedMessage());
                buf.append("\n");
                invalidValueFlag = 1;
            } catch (MxUndefinedPropertyException ue)
            {
                buf.append(ue.getLocalizedMessage());
                buf.append("\n");
                undefinedPropertyFlag = 1;
            } catch (SecurityException se)
            {
                buf.append(se.getLocalizedMessage());
                buf.append("\n");
                // A SecurityException from removeProperty is reported with the server-busy message
                // key and code 26.
                securityFailureFlag = 1;
            } catch (Exception oe)
            {
                // Any other failure (e.g. MxSynchronizationException) is reported with the
                // invalid-value code below, as in the add and modify executors.
                buf.append(oe.getLocalizedMessage());
                buf.append("\n");
                invalidValueFlag = 1;
            } // catch
        } // for
        } catch (Exception ex)
        {
            // An exception outside removeProperty ends the loop early. It is reported with the
            // invalid-value code below.
            buf.append(ex.getLocalizedMessage());
            buf.append("\n");
            invalidValueFlag = 1;
        } 

        // Only the first matching check throws, so the order sets precedence: value mismatch (4),
        // then undefined property (3), then security failure (26). buf carries the messages of
        // every kind.
        if (invalidValueFlag != 0)
        {
            throw new MxCLIException(buf.toString(),
                        "INVALID_VALUE_PROPERTY_MESSAGE",
                        MxExitCodes.EXIT_CODE_INVALID_OBJECT);
        } 

        if (undefinedPropertyFlag != 0)
        {
            throw new MxCLIException(buf.toString(),
                        "UNDEFINED_PROPERTY_MESSAGE",
                        MxExitCodes.EXIT_CODE_UNDEFINED_OBJECT);
        } // if
        if (securityFailureFlag != 0)
        {
            throw new MxCLIException(buf.toString(),
                        "PDM_SERVER_BUSY_MESSAGE_KEY",
                        26);
        }
        DEBUG.exit("execute(MxServiceFacade)");

    }
}
