package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxCLIException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * With no pairs, lists every property. Otherwise each key is shown, or, when a value is given,
 * shown only if it equals the stored value.
 */
public class MxPasswordListCLIExecutor
    extends MxPasswordCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxPasswordListCLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);
    //</VARIABLE_DEFINITIONS>


    //<INSTANCE_VARIABLES>
    protected PrintWriter myOutPrintWriter;
    //</INSTANCE_VARIABLES>

    
    /**
     * <b>execute(MxServiceFacade theMxServiceFacade)</b> lists
     * everything, or the given keys, or tests the given keys for
     * their values.
     *
     * @param  theMxServiceFacade an instance of
     *         <b>MxServiceFacade</b> service facade
     *         providing access to facilities 
     *        used by commands to access other services.
     * @exception <b>MxException</b>
     */
    public void execute(
			MxServiceFacade theMxServiceFacade
			)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	super.execute(theMxServiceFacade);

	DEBUG.log("Get the output print writer");
	myOutPrintWriter = theMxServiceFacade.getOutPrintWriter();

	String[] myResultPair =
	    (String[]) myKVPair.toArray(new String[0]);

	int pairSize = myResultPair.length;
	Map displayList;

	// ok, we are looking to differentiate between a list of everything
	// and test for operations.

	try
        {
            // go make a list of keys and values
            if (pairSize >= 1)                                   // at least one pair was given
            {
                // A HashMap keeps the last entry for a repeated key, and output order need not
                // follow input order.
                displayList = new HashMap();                     // no duplicate keys

                for (int i = 0; i < pairSize; i++)               // itterate over the values
                {
                    try
                    {
                        String key = this.getKey(myResultPair[i]);
                        // The lookup runs before the value test, so an undefined key ends the
                        // process with status 1 even when only testing a value.
                        String origValue = myPassWord.getProperty(key);
                        String value = this.getValue(myResultPair[i]);
                        
                        // null implies only list this key
                        if (null == value)
                        {
                            displayList.put(key,origValue);
                        }
                            
                        else if (value.equals(origValue))
                        {
                            // A value that differs leaves the key out, so a failed test prints
                            // nothing.
                            displayList.put(key, origValue);
                        }
                            
                        // no else we just don't add it to the list.
                    }
                        
                    catch (MxUndefinedPropertyException ue)
                    {
                        // we print the failure and exit
                        System.err.println(ue.getLocalizedMessage());
                        DEBUG.exit("execute(MxServiceFacade)");
                        System.exit(1);
                    }
                }
                    
            }                                                    // no else we have no values to test
                
                
            // else list all the password values
          else
          {
              // getProperty() with no argument returns all properties.
              displayList = myPassWord.getProperty();          // getProperty() is the all method.
          }

          formatAndOutputList(displayList);
        }

        catch(Exception ee)
        {
            // e.g. an unreadable password file: reported like the remove command's
            // SecurityException.
            throw new MxCLIException(ee.getLocalizedMessage(),
                                     "PDM_SERVER_BUSY_MESSAGE_KEY",
                                     26);
        }

      DEBUG.exit("execute(MxServiceFacade)");
    }


    protected void formatAndOutputList(Map theMap)
	throws MxException
    {
	DEBUG.enter("formatAndOutputList(List)");

        // One entry prints its value alone. No entries print nothing. More entries print "key =
        // value" per line.
        int size = theMap.size();
        Iterator i = theMap.entrySet().iterator();
        
        // a single entry prints its value only
        if(1 == size)
        {
            while(i.hasNext())
            {
                Map.Entry entry = (Map.Entry) i.next();
                
                myOutPrintWriter.println(entry.getValue().toString());
            }
        }
        
        else
        {
            while(i.hasNext())
            {
                Map.Entry entry = (Map.Entry) i.next();
               
                myOutPrintWriter.println(entry.getKey().toString() + " = " + entry.getValue().toString());
            }
        }
        
	DEBUG.exit("formatAndOutputList(List)");

    }

}
