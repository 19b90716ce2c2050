package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.utilities.MxDefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Adds every collected pair as a password property, in the order given on the command line and in
 * files.
 */
public class MxPasswordAddCLIExecutor
    extends MxPasswordCLIExecutor
{
    private static final String TRACER_NAME =
	"MxPasswordAddCLIExecutor";

    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);

    /**
     * <b>execute(MxServiceFacade theMxServiceFacade)</b> adds each
     * key value pair as a password property, generating a value
     * where none is given.
     * @param  theMxServiceFacade an instance of
     * <b>MxServiceFacade</b> service facade
     * providing access to facilities 
     * used by commands to access other services.
     * @exception <b>MxException</b>
     */
    public void execute(
			MxServiceFacade theMxServiceFacade
			)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(theMxServiceFacade);

	// ok we have a collection of key
	// pairs lets add each of them as a property
	String[] myResultPair = (String[]) myKVPair.toArray(new
							    String[0]);
        
	int size = myResultPair.length;

        StringBuffer sb = new StringBuffer();
        boolean invalidValueFound = false;
        boolean definedPropertyFound = false;
        
        try
        {
            for (int i = 0; i < size; i++)
            {
                String key = this.getKey(myResultPair[i]);
                String value = this.getValue(myResultPair[i]);
   
                // getValue returns null for "key" and for "=x", so a value is generated. "key="
                // yields an empty string, which is stored as is.
                if (null == value)
                {
                    // if no value is given in the call we need to
                    // generate a value
                    value = myPassWord.generate();
                }
    
                try
                {
                    myPassWord.addProperty(key, value);
                }
    
                catch (MxDefinedPropertyException pe)
                {
                    // An already defined key does not stop the loop. Its message is kept, one per
                    // line, and all are reported together after every pair was tried.
                    sb.append(pe.getLocalizedMessage());
                    sb.append("\n");
                    definedPropertyFound = true;
                }
            }
        }

        catch(Exception ee)
        {
            // Any other failure (e.g. an unreadable password file) ends the loop; its message is
            // reported with the invalid-value code below.
            sb.append(ee.getLocalizedMessage());
            sb.append("\n");
            invalidValueFound = true;
        }

        if(invalidValueFound)
        {
            throw new MxCLIException(sb.toString(),
				     "INVALID_VALUE_PROPERTY_MESSAGE",
				     MxExitCodes.EXIT_CODE_INVALID_OBJECT);
        }

        if(definedPropertyFound)
        {
            // Thrown after the loop, so new keys before and after a duplicate are still added.
            throw new MxCLIException(sb.toString(),
				     "DEFINED_PROPERTY_MESSAGE",
				     MxExitCodes.EXIT_CODE_DUPLICATE_OBJECT);
        }

	DEBUG.exit("execute(MxServiceFacade)");
    }
}
