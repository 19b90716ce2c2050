package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogBundle_t;
import com.hp.mx.logmanager.MxLogCategory_t;
import com.hp.mx.logmanager.MxLogEvent_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogResult_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.lang.reflect.Field;

/**
 * Base for the log commands. Option values are collected into the fields below, each with a
 * default, and then turned into one MxLog entry by constructLogObject().
 */
public abstract class MxLogCLIExecutor extends MxCLIExecutor
{
    private static final String TRACER_NAME = "MxLogCLIExecutor";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    private static final String LOG_ACTION_CLASS = "com.hp.mx.logmanager.MxLogAction_t";
    private static final String LOG_TYPE_CLASS = "com.hp.mx.logmanager.MxLogType_t";
    private static final String LOG_EVENT_CLASS = "com.hp.mx.logmanager.MxLogEvent_t";
    private static final String LOG_RESULT_CLASS = "com.hp.mx.logmanager.MxLogResult_t";
    private static final String LOG_VERBOSITY_CLASS = "com.hp.mx.logmanager.MxLogLevel_t";
    private static final String MX_NONE = "MX_NONE";
    private static final String PREPEND="MX_";
    private static final String ROOT_USER = "root";

    protected PrintWriter myOutPrintWriter;
    
    protected MxLogAction_t myAction = MxLogAction_t.MX_START;

    protected MxLogType_t myType = MxLogType_t.MX_TYPE_NONE;
    
    protected String myTypeName;
    
    protected MxLogEvent_t myEvent = MxLogEvent_t.MX_START;
    
    protected MxLogResult_t myResult = MxLogResult_t.MX_SUCCESS;
    
    protected MxLogLevel_t myVerbosityLevel = MxLogLevel_t.MX_SUMMARY;
    
    protected String myApplicationName = "";
    
    protected String myMessage = "";
    
    protected MxLog myLogEntry;
    
    public MxLogCLIExecutor()
    {
        
    }
    
    public void execute(MxServiceFacade serviceFacade) 
    	throws MxException
    {
        DEBUG.enter("execute(MxServiceFacade)");
        
        // Any OS name containing "window", after lowercasing, skips the root check. Elsewhere
        // user.name must equal "root", ignoring case.
        String osName = System.getProperty("os.name").toLowerCase();
        // This also stores the user that constructLogObject() puts on the entry, so subclasses
        // must call this first.
        myCurrentUserName = System.getProperty("user.name");
        if( (!osName.matches(".*window.*"))&&(!myCurrentUserName.equalsIgnoreCase(ROOT_USER)) )
        {
            String errorMessage = "ERROR:  User is not root: " + myCurrentUserName;
            DEBUG.log(errorMessage);
            // System.exit never returns, so the trace exit is written before it. The command ends
            // with status 1 rather than an exception.
            DEBUG.exit("execute(MxServiceFacade)");
            System.err.println(errorMessage);
            System.exit(1);
        }
        DEBUG.exit("execute(MxServiceFacade)");
    }
    
    
    /**
     * Description:  assignArgumentValue is the handler method for all ManageLog command arguments
     * values.  It receives a valid option from the CLIExecutor and passes it on to the appropriate
     * routine to set the argument value.
     *
     * @param argument The argument identifier
     * @param value The argument value
     *
     */
    public void assignArgumentValue(
    	int argument,
    	String value
    	)
    	throws MxException
    {
    	DEBUG.enter("assignArgumentValue(int,String)");
    			
    	// The argument is the option character compared as an int. Any other letter raises
    	// MxInvalidOptionException carrying that character.
    	switch( argument )
    	{
    		case 'a' :
    			setAction(value);
    			break;
    		case 'o' : 
    			setType(value);
    			break;
    		case 'n' :
    			setTypeName(value);
    			break;
    		case 'e' :
    			setEvent(value);
    			break;
    		case 'r' :
    			setResult(value);
    			break;
    		case 'u' :
    			setApplicationName(value);
    			break;
    		case 'm' :
    			setMessage(value);
    			break;
    		case 'v' :
    			setVerbosity(value);
    			break;
    		default :
    			MxInvalidOptionException e = new MxInvalidOptionException((char)argument);
    			DEBUG.exception(e);
    			DEBUG.exit("assignArgumentValue(int,String)");
    			throw e;
    	}
    	
    	DEBUG.exit("assignArgumentValue(int,String)");
    }

    
    /**
     * Description:  setAction sets myAction to the value of the input string.
     *
     * @param value  The string representation of the Action
     *
     */
    private void setAction(String value) throws MxException
    {
    	DEBUG.enter("setAction");
    	
    	// get string and prepend the constant prefix
    	String tmpValue=value;
    	// The text is prefixed and uppercased to match a constant's toString(). For example
    	// "start" becomes "MX_START". The original text is kept for the error message.
    	value=PREPEND+value;
    	value=value.toUpperCase();
    	
    	boolean isValidAction = false;
    	Object instance = new Object();
    	Field[] allConstants = null;
    	MxLogAction_t fieldValue = null;
    	
    	try{
    		// Using reflection to get the declared fields of the MxLogAction_t class
    		allConstants = Class.forName(LOG_ACTION_CLASS).getDeclaredFields();
    		
    		for (int i =0;i<allConstants.length;i++){
    			try{
    				// Field.get ignores the instance for static fields, so the constants are read.
    				// Instance fields reject a plain Object with IllegalArgumentException, and
    				// inaccessible fields throw IllegalAccessException; both are skipped.
    				Object ret = allConstants[i].get(instance);
    				// check to make sure its the right value
    				if(ret.getClass() == Class.forName(LOG_ACTION_CLASS))
    				{
    	    			// get the value of the field (i.e. an MxLogAction_t constant)
    					fieldValue = (MxLogAction_t)ret;
    	    			
    	    		    // The first matching constant wins, and the loop stops there.
    	    		    if (value.equals(fieldValue.toString()))
    	    		    {
    	    		    	myAction=fieldValue;
    	    		    	isValidAction = true;
    	    		    	break;
    	    		    }	
    				}
    		    
    			}catch ( IllegalArgumentException iae ){ 
    				//do nothing, this is expected on a new Object
				}catch ( IllegalAccessException iache ){ 
					// do nothing because this is expected if it is a private field
				}catch ( Exception e ){ 
					DEBUG.exception(e);
					break;
				}
    		}
    	}catch ( Exception  e ){
    		// A failure to load the class or list its fields is only traced. It surfaces as the
    		// invalid-argument exception below because no match was set.
    		DEBUG.exception(e);
    	}
    	
    	if ( !isValidAction )
    	{
    		// The unprefixed user text is reported, so the message shows what was typed.
    		MxInvalidArgumentException e = new MxInvalidArgumentException(tmpValue);
			DEBUG.exception(e);
			DEBUG.exit("setAction");
			throw e;
    	}
    	    	
    	DEBUG.exit("setAction");
    }
    
    /**
     * Description:  setType sets myType to the value of the input string.
     *
     * @param value  The string representation of the Type
     *
     */
    private void setType(String value) throws MxException
    {
    	DEBUG.enter("setType");
    	// get string and prepend the constant prefix
    	String tmpValue=value;
    	// Same lookup as setAction, against MxLogType_t. On failure myType keeps its previous
    	// value.
    	value=PREPEND+value;
    	value=value.toUpperCase();
    	
    	boolean isValidType = false;
    	Object instance = new Object();
    	Field[] allConstants = null;
    	MxLogType_t fieldValue = null;
    	
    	try{
    		// Using relfection to get the declared fields of the MxLogType_t class
    		allConstants = Class.forName(LOG_TYPE_CLASS).getDeclaredFields();
    		
    		for (int i =0;i<allConstants.length;i++){
    			try{
    				Object ret = allConstants[i].get(instance);
    				// check to make sure its the right value
    				if(ret.getClass() == Class.forName(LOG_TYPE_CLASS))
    				{
	    				// get the value of the field (i.e. an MxLogType_t constant)
	    				fieldValue = (MxLogType_t)ret;
	    			    if (value.equals(fieldValue.toString()))
	    			    {
	    			    	myType=fieldValue;
	    			    	isValidType = true;
	    			    	break;
	    			    }
    				}
			    
    			}catch ( IllegalArgumentException iae ){ 
    				//do nothing, this is expected on a new Object
				}catch ( IllegalAccessException iache ){ 
					// do nothing because this is expected if it is a private field
				}catch ( Exception e ){ 
					DEBUG.exception(e);
					break;
				}
    		}
    	}catch ( Exception  e ){
    		DEBUG.exception(e);
    	}
    	
    	if ( !isValidType )
    	{
    		MxInvalidArgumentException e = new MxInvalidArgumentException(tmpValue);
			DEBUG.exception(e);
			DEBUG.exit("setType");
			throw e;
    	}
    	
    	DEBUG.exit("setType");
    }

    
    /**
     * Description:  setTypeName sets myTypeName to the value of the input string.
     *
     * @param value  The string representation of the typeName
     *
     */
    private void setTypeName(String value)
    {
    	// No validation is done. A null here is replaced in constructLogObject().
    	myTypeName=value;
    }

    
    /**
     * Description:  setEvent sets myEvent to the value of the input string.
     *
     * @param value  The string representation of the Event
     *
     */
    private void setEvent(String value) throws MxException
    {
    	DEBUG.enter("setEvent");
    	// get string and prepend the constant prefix
    	String tmpValue=value;
    	// Same lookup as setAction, against MxLogEvent_t.
    	value=PREPEND+value;
    	value=value.toUpperCase();
    	
    	boolean isValidEvent = false;
    	Object instance = new Object();
    	Field[] allConstants = null;
    	MxLogEvent_t fieldValue = null;
    	
    	try{
    		// Using reflection to get the declared fields of the MxLogEvent_t class
    		allConstants = Class.forName(LOG_EVENT_CLASS).getDeclaredFields();
    		
    		for (int i =0;i<allConstants.length;i++){
    			try{
    				Object ret = allConstants[i].get(instance);
    				// check to make sure its the right value
    				if(ret.getClass() == Class.forName(LOG_EVENT_CLASS))
    				{
	    				// get the value of the field (i.e. an MxLogEvent_t constant)
	    				fieldValue = (MxLogEvent_t)ret;
	    			    if (value.equals(fieldValue.toString()))
	    			    {
	    			    	myEvent=fieldValue;
	    			    	isValidEvent = true;
	    			    	break;
	    			    }	
    				}
			    
    			}catch ( IllegalArgumentException iae ){ 
    				//do nothing, this is expected on a new Object
				}catch ( IllegalAccessException iache ){ 
					// do nothing because this is expected if it is a private field
				}catch ( Exception e ){ 
					DEBUG.exception(e);
					break;
				}
    		}
    	}catch ( Exception  e ){
    		DEBUG.exception(e);
    	}
    	
    	if ( !isValidEvent )
    	{
    		MxInvalidArgumentException e = new MxInvalidArgumentException(tmpValue);
			DEBUG.exception(e);
			DEBUG.exit("setEvent");
			throw e;
    	}
    	DEBUG.exit("setEvent");
    }
    

    /**
     * Description:  setResult sets myResult to the value of the input string.
     *
     * @param value  The string representation of the Result
     *
     */
    private void setResult(String value) throws MxException
    {
    	DEBUG.enter("setResult");
    	// get string and prepend the constant prefix
    	String tmpValue=value;
    	// Same lookup as setAction, against MxLogResult_t.
    	value=PREPEND+value;
    	value=value.toUpperCase();
    	
    	boolean isValidResult = false;
    	Object instance = new Object();
    	Field[] allConstants = null;
    	MxLogResult_t fieldValue = null;
    	
    	try{
    		// Using reflection to get the declared fields of the MxLogResult_t class
    		allConstants = Class.forName(LOG_RESULT_CLASS).getDeclaredFields();
    		
    		for (int i =0;i<allConstants.length;i++){
    			try{
    				Object ret = allConstants[i].get(instance);
    				// check to make sure its the right value
    				if(ret.getClass() == Class.forName(LOG_RESULT_CLASS))
    				{
    				// get the value of the field (i.e. MxLogResult_t.MX_SUCCESS)
    				fieldValue = (MxLogResult_t)ret;
    			    if (value.equals(fieldValue.toString()))
    			    {
    			    	myResult=fieldValue;
    			    	isValidResult = true;
    			    	break;
    			    }
    				}
			    
    			}catch ( IllegalArgumentException iae ){ 
    				//do nothing, this is expected on a new Object
				}catch ( IllegalAccessException iache ){ 
					// do nothing because this is expected if it is a private field
				}catch ( Exception e ){ 
					DEBUG.exception(e);
					break;
				}
    		}
    	}catch ( Exception  e ){
    		DEBUG.exception(e);
    	}
    	
    	if ( !isValidResult )
    	{
    		MxInvalidArgumentException e = new MxInvalidArgumentException(tmpValue);
			DEBUG.exception(e);
			DEBUG.exit("setResult");
			throw e;
    	}
    	
    	DEBUG.exit("setResult");
    }    
    
     /**
     * Description:  setApplicationName sets myApplicationName to the value of the input string.
     *
     * @param value  The string representation of the applicationName
     *
     */
    private void setApplicationName(String value)
    {
    	DEBUG.enter("setApplicationName");
    	// An empty string means no application name, and constructLogObject() then keeps the
    	// current user on the entry.
    	myApplicationName=value;
        DEBUG.exit("setApplicationName");
    }


    /**
     * Description:  setVerbosity sets myVerbosityLevel to the value of the input string.
     *
     * Parameter: value  The string representation of the verbosity
     *
     */
    private void setVerbosity(String value) throws MxException
    {
    	DEBUG.enter("setVerbosity");
    	
    	// get string and prepend the constant prefix
    	String tmpValue=value;
    	// Same lookup as setAction, against MxLogLevel_t; the default is MX_SUMMARY when -v is
    	// absent.
    	value=PREPEND+value;
    	value=value.toUpperCase();
    	
    	boolean isValidVerbosity = false;
    	Object instance = new Object();
    	Field[] allConstants = null;
    	MxLogLevel_t fieldValue = null;
    	
    	try{
    		// Reflection taking place here
    		allConstants = Class.forName(LOG_VERBOSITY_CLASS).getDeclaredFields();
    		for (int i =0;i<allConstants.length;i++){
    			try{
    				Object ret = allConstants[i].get(instance);
    				
    				// check to make sure its the right value
    				if( ret.getClass() ==  Class.forName(LOG_VERBOSITY_CLASS))
    				{
    					fieldValue = (MxLogLevel_t)ret;
		    			if (value.equals(fieldValue.toString()))
			    		{
		    				myVerbosityLevel=fieldValue;
		    				isValidVerbosity = true;
			    			break;
			    		}
    				}
			    
    			}catch ( IllegalArgumentException iae ){ 
    				//do nothing, this is expected on a new Object
				}catch ( IllegalAccessException iache ){ 
					// do nothing because this is expected if it is a private field
				}catch ( Exception e ){ 
					DEBUG.exception(e);
					break;
				}
    		}
    	}catch ( Exception  e ){
    		DEBUG.exception(e);
    	}
    	
    	if ( !isValidVerbosity )
    	{
    		MxInvalidArgumentException e = new MxInvalidArgumentException(tmpValue);
			DEBUG.exception(e);
			DEBUG.exit("setVerbosity");
			throw e;
    	}
    	
    	DEBUG.exit("setVerbosity");
    }

    
    /**
     * Description:  setMessage sets myMessage to the value of the input string.
     *
     * @param value  The string representation of the message
     *
     */
    private void setMessage(String value)
    {
    	myMessage = value;
    }
    
      
    /**
     * Description:  constructLogObject creates a new object of type MxLog based on the specified command options.
     *
     */
    protected void constructLogObject()
    {
    	// When -n was never given, the type name becomes the localized MX_NONE message.
    	if(myTypeName == null)
    	{
    		myTypeName = (new MxLogBundle_t()).toLocaleMessage(MX_NONE);
    		setTypeName(myTypeName);
    	}
   
    	// myCurrentUserName is set by execute(), so this must run after it.
    	myLogEntry = new MxLog(myCurrentUserName, myAction, myType, myTypeName);
        
        myLogEntry.setLogEvent(myEvent);
        myLogEntry.setLogResult(myResult);
        myLogEntry.setLogLevel(myVerbosityLevel);
        myLogEntry.setMessage(myMessage);
        // The category is always MX_APPLICATION; no option changes it.
        myLogEntry.setLogCategory(MxLogCategory_t.MX_APPLICATION);
        
        // A non-empty application name replaces the user name given to the constructor.
        if (!myApplicationName.equals(""))
        {
        	myLogEntry.setUserName(myApplicationName);
        }
    }
    
    
}
