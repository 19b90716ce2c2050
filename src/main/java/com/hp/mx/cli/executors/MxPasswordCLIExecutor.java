package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.scanners.MxGenericCLIScanner;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * <b>MxPasswordCLIExecutor</b> super class for password CLI 
 * functions. Provides basic functionality for processing key
 * value pairs. the CLI takes key value pairs as arguments.
 * The input can be a file or on the command line. the user
 * provides a key without a value to generate a value. setting
 * a key with a value has two purposes: the first is to set a
 * property with a value the second is to test for a particular
 * property with a particular value. The class provides a password
 * processor, the collected key value pairs and a record scanner
 * for reading them from a file.
 *
 * The sub-class implements specific password functionality based on
 * options set by the user or the lack thereof. The concrete CLI
 * executor classes are responsible for their own validation.
 *
 * MxPasswordCLIExecutor provides an assignArgumentValue that places
 * assigned key value pairs into a tmp collection.
 */
public abstract class MxPasswordCLIExecutor
    extends MxCLIExecutor
{

    //<VARIABLE_DEFINITIONS>
    private static final String TRACER_NAME =
    "MxPasswordCLIExecutor";
    
    private static final MxTracer DEBUG =
	new MxTracer(TRACER_NAME);
    //</VARIABLE_DEFINITIONS>

    
    //<INSTANCE VARIABLES>
    protected List myKVPair;
    protected MxPassword myPassWord;
    protected MxGenericCLIScanner myRecordScanner;
    //</INSTANCE_VARIABLES>


    /**
     * <b>MxPasswordCLIExecutor</b> no argument default constructor.
     */
    public MxPasswordCLIExecutor() {
	super();
	// Built in the constructor so assignArgumentValue can collect pairs before execute runs.
	myKVPair = new ArrayList();
	myPassWord = new MxPassword();
	myRecordScanner = new MxGenericCLIScanner();
    }


    /**
     * <b>execute(MxServiceFacade theMxServiceFacade)</b> no action.
     * The sub-class overrides the super's method.
     *
     * @param  theMxServiceFacade an instance of <b>MxServiceFacade</b> service facade
     * providing access to facilities used by commands to
     * access other services.
     * @exception <b>MxException</b>
     */
    public void execute(
			MxServiceFacade theMxServiceFacade
			)
	throws MxException
    {
	DEBUG.enter("execute(MxServiceFacade)");

	DEBUG.exit("execute(MxServiceFacade)");

    } 


    /**
     * <b>setPair (String theString)</b>
     * Setter setPair 
     * provides for the initialization of 
     * the argument values to the CLI executor.
     * @param  theString String Token to parse into a key value pair
     */
    protected void setPair(String theString)
    {
	// Order and duplicates are kept. How duplicates end up depends on the subclass.
	myKVPair.add(theString);
    }


    /**
     * <b>getKey(String thePair)</b>
     * returns key portion of a pair
     * @param  thePair String Token to parse into a key
     */
    protected String getKey(String thePair)
    {
        // Splits at the first '=': "a=b=c" gives key "a".
        int index = thePair.indexOf("=");
        
        // No '=' or a leading '=' makes the whole string the key: "db" gives "db", "=pw" gives
        // "=pw".
        if (index < 1)
          {
            index = thePair.length();  // no '=' is in this pair, or it starts with '='
          }
        
        return thePair.substring(0, index);
        
    }


    /**
     * <b>getvalue(String thePair)</b>
     * returns value portion of a pair or null
     * this happens when a user passes wants
     * to generate a password
     * @param  thePair String Token to parse into a value
     */
    protected String getValue(String thePair)
    {
        int index = thePair.indexOf("=");
        
        // Only a missing or leading '=' returns null. "db=" returns an empty string, not null.
        if (index < 1)
          {
            return null;  // no '=' is in this pair, or it starts with '='
          }
        
        // Everything after the first '=', e.g. "a=b=c" gives "b=c".
        return thePair.substring(index + 1);

    }


    /**
     * <b>assignArgumentValue(int option, String
     * theValue)</b><br />
     * assigns each key value pair (-x or -f) into a temp collection,
     * these are processed at once when the sub-class executes.
     * @param  option integer the option character or named option
     *         value.
     * @param  theValue String the value to assign to the
     *         option
     * @exception <b>MxException</b>
     */
    public void assignArgumentValue(
        int option,
        String theValue
	)
	    throws MxException
    {
	DEBUG.enter("assignArgumentValue(int,String)");

	switch (option) {

	case 'x': 
            setPair(theValue);
            break;
            
	case 'f':
            // Each object the scanner reads from the file is cast to String and treated as one
            // pair. File pairs and -x pairs land in one list in argument order.
            setFileReader(theValue);                              // theValue is filename
            Iterator i = myFileReader.readObjects(myRecordScanner).iterator();
            
            while(i.hasNext())
              {
                setPair((String) i.next());                       // each element is a pair
              }
            
            break;
            
	// Only -x and -f are accepted.
	default:
	    MxInvalidOptionException myMxIOE =
	      new MxInvalidOptionException((char)option);
	    DEBUG.exception(myMxIOE);
	    DEBUG.exit("assignArgumentValue(int,String)");
	    throw myMxIOE;
	}

	DEBUG.exit("assignArgumentValue(int,String)");

    }

}
