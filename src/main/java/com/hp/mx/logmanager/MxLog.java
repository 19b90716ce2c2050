/*
 * Holds one log record: event, result, timestamp, category, level, user, action, type, type name,
 * message, message arguments and an optional message code. Each constructor presets a different
 * default set of fields, and the setters change them afterwards. toString builds one line of
 * localized field names from MxLogBundle_t, then adds the message line that getLocalizedMessage
 * produces. When the message is empty or "NONE", that method builds the text from the message code
 * instead, looking up a key in MxLogMsgBundle_t and filling its placeholders with the context
 * array through MessageFormat.
 */
package com.hp.mx.logmanager;

import com.hp.mx.utilities.MxAssert;

import java.io.Serializable;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MxLog implements MxLogMessageCodes, Serializable, Cloneable {
	protected final String DELIMITER = " ";
	protected final String NEWLINE = "\n";
	protected final String MX_NONE = "MX_NONE";
	public static final SimpleDateFormat FULL_DATE_FORMAT =
		new SimpleDateFormat("yyyy-MM-dd kk:mm:ss z");
    static final long serialVersionUID = 5180858823209914979L;

	protected MxLogEvent_t myLogEvent;
	protected MxLogResult_t myLogResult;
	protected long myTimeStamp;
	protected MxLogCategory_t myLogCategory;
	protected MxLogLevel_t myLogLevel;
	protected String myUserName;
	protected MxLogAction_t myLogAction;
	protected MxLogType_t myLogType;
	protected String myTypeName;
	protected String myMessage;
    protected Object[] myContext;
    /**
     * -1 means no code, and getLocalizedMessage then keeps myMessage. Any other value must be a
     * valid index into MxLogMessageCodes.MESSAGE_KEYS.
     */
    protected int myMessageCode = -1;

	// CONSTRUCTORS
	public MxLog(String userName, MxLogAction_t lAction, MxLogType_t lType, String typeName)
	{
		MxAssert.assertTrue( userName != null );
		MxAssert.assertTrue( userName.length() > 0 );
		MxAssert.assertTrue( typeName != null );
		MxAssert.assertTrue( typeName.length() > 0 );

		setLogEvent(MxLogEvent_t.MX_DONE);
		setLogResult(MxLogResult_t.MX_SUCCESS);
		setTimeStamp();
		setLogCategory(MxLogCategory_t.MX_CONFIGURATION);
		setLogLevel(MxLogLevel_t.MX_SUMMARY);
		setUserName(userName);
		setLogAction(lAction);
		setLogType(lType);
		setTypeName(typeName);
		setMessage("NONE");  // set message to none
	}

	/**
	 * Builds the start record of a task: event MX_START, no result yet, action MX_RUN, type
	 * MX_TASK and an empty argument array.
	 */
	public MxLog(String userName, String typeName)
	{
		MxAssert.assertTrue( userName != null );
		MxAssert.assertTrue( userName.length() > 0 );
		MxAssert.assertTrue( typeName != null );
		MxAssert.assertTrue( typeName.length() > 0 );

		setLogEvent(MxLogEvent_t.MX_START);
		setLogResult(MxLogResult_t.MX_RESULT_NONE);
		setTimeStamp();
		setLogCategory(MxLogCategory_t.MX_TASK);
		setLogLevel(MxLogLevel_t.MX_SUMMARY);
		setUserName(userName);
		setLogAction(MxLogAction_t.MX_RUN);
		setLogType(MxLogType_t.MX_TASK);
		setTypeName(typeName);
		setMessage("NONE");
		setContext(new Object[]{});
	}

	/**
	 * Builds a GUI record for the given event with a successful result.
	 */
	public MxLog(String userName, MxLogEvent_t lEvent)
	{
		MxAssert.assertTrue( userName != null );
		MxAssert.assertTrue( userName.length() > 0 );

		setLogEvent(lEvent);
		setLogResult(MxLogResult_t.MX_SUCCESS);
		setTimeStamp();
		setLogCategory(MxLogCategory_t.MX_CONFIGURATION);
		setLogLevel(MxLogLevel_t.MX_SUMMARY);
		setUserName(userName);
		setLogAction(MxLogAction_t.MX_RUN);
		setLogType(MxLogType_t.MX_GUI);
		setMessage("NONE");  // set message to none
		setContext(new Object[]{});
		// The bundle object must be created before the lookup, because its constructor loads the
		// static bundle that toLocaleMessage reads. A key with no translation comes back
		// unchanged.
		MxLogBundle_t rb = new MxLogBundle_t();
		setTypeName(rb.toLocaleMessage(MX_NONE));  // set type name to none
	}

 	/**
 	 * Sets only the category. Every other field keeps its Java default, null or 0, and the message
 	 * code stays -1.
 	 */
 	public MxLog(MxLogCategory_t lCategory)
	{
		setLogCategory(lCategory);
	}

	// GETTERS, SETTERS

	public void setLogCategory (MxLogCategory_t logCategory)
	{
		myLogCategory = logCategory;
	}

	public MxLogCategory_t getLogCategory ()
	{
		return myLogCategory;
	}

	public void setLogLevel (MxLogLevel_t logLevel)
	{
		myLogLevel = logLevel;
	}

	public MxLogLevel_t getLogLevel ()
	{
		return myLogLevel;
	}

	public void setTimeStamp (long timeStamp)
	{
		// Zero is rejected here, although clear() stores 0 directly as its reset value.
		MxAssert.assertTrue( timeStamp != 0 );
		myTimeStamp = timeStamp;
	}

	public void setTimeStamp ()
	{
		// Current time in milliseconds since the epoch.
		Date dNow = new Date();
		myTimeStamp = dNow.getTime();

	}

	public long getTimeStamp ()
	{
		return myTimeStamp;
	}

	public void setUserName (String userName)
	{
		myUserName = userName;
	}

	public String getUserName ()
	{
		return myUserName;
	}

	public void setLogAction (MxLogAction_t logAction)
	{
		myLogAction = logAction;
	}

	public MxLogAction_t getLogAction ()
	{
		return myLogAction;
	}

	public void setLogEvent (MxLogEvent_t logEvent)
	{
		myLogEvent = logEvent;
	}

	public MxLogEvent_t getLogEvent ()
	{
		return myLogEvent;
	}

	public void setLogResult (MxLogResult_t logResult)
	{
		myLogResult = logResult;
	}

	public MxLogResult_t getLogResult ()
	{
		return myLogResult;
	}

	public void setLogType (MxLogType_t logType)
	{
		myLogType = logType;
	}

	public MxLogType_t getLogType ()
	{
		return myLogType;
	}

	public void setTypeName (String typeName)
	{
		myTypeName = typeName;
	}

	public String getTypeName ()
	{
		return myTypeName;
	}

	public void setMessage (String message)
	{
		myMessage = message;
	}

    public void setMessage (String message, Object[] contexts)
    {
        myMessage = message;
        // The array is stored by reference, so later changes to its elements change this record's
        // arguments.
        myContext = contexts;
    }

    public void setMessage (String message, String context)
    {
        myMessage = message;
        // Wraps a single argument so it fills the {0} placeholder of the message pattern.
        myContext = new Object[] { context };
    }

	public String getMessage ()
	{
		return myMessage;
	}

    public void setMessageCode (int messageCode)
    {
        myMessageCode = messageCode;
    }

    public int getMessageCode ()
    {
        return myMessageCode;
    }

    /**
     * Grows the argument array by one and copies the old entries, so each call costs O(n). For
     * example, ["a","b"] plus "c" becomes ["a","b","c"], and a null array becomes ["c"].
     */
    public void addContext (String context)
    {
        Object[] contextArray = null;
        if (null != myContext)
        {
            contextArray = new Object[myContext.length+1];
            for (int i=0; i<myContext.length; i++)
            {
                contextArray[i] = myContext[i];
            }
        }
        else {
            contextArray = new Object[1];
        }
        contextArray[contextArray.length-1] = context;
        myContext = contextArray;
    }

    public void setContext (Object[] contexts)
    {
        myContext = contexts;
    }

    public Object[] getContext ()
    {
        return myContext;
    }

    public String toContextMessage (String pattern, Object[] args)
    {
        // Replaces {0}, {1} and so on in the pattern with args[0], args[1] and so on.
        return MessageFormat.format (pattern, args);
    }

    public String getLocalizedMessage()
    {
        String localizedMessage = getMessage();
        // An explicit message other than "NONE" always wins, even when a message code is set. For
        // example, message "NONE" with code 3 makes the method look up MESSAGE_KEYS[3] and format
        // that text with myContext.
        if ((null == localizedMessage ||
             0 == localizedMessage.length() ||
             localizedMessage.equals("NONE")) &&
            myMessageCode != -1)
        {
            String messageKey = MxLogMessageCodes.MESSAGE_KEYS[myMessageCode];
            MxLogMsgBundle_t rb = new MxLogMsgBundle_t();
            localizedMessage = toContextMessage(rb.toLocaleMessage(messageKey),
                                                myContext);
        }
        return localizedMessage;
    }


	public void clear()
	{
		// Resets the result, action, user, type name, message, arguments and timestamp. Event,
		// category, level, type and message code keep their values.
		setLogResult(MxLogResult_t.MX_RESULT_NONE);
		setLogAction(MxLogAction_t.MX_ACTION_NONE);
		myUserName = null;
		myTypeName = null;
		setMessage("NONE");  // set message to none
		myContext = new Object[]{};
		myTimeStamp = 0;
	}

	public Object clone()
	{
		MxLog clone = null;
		try
		{
			// super.clone already copies every field, including the message code. The setter calls
			// store the same references again, so the context array stays shared with the
			// original.
			clone = (MxLog)super.clone();
			clone.setLogEvent(this.myLogEvent);
			clone.setLogResult(this.myLogResult);
			clone.setTimeStamp(this.myTimeStamp);
			clone.setLogCategory(this.myLogCategory);
			clone.setLogLevel(this.myLogLevel);
			clone.setUserName(this.myUserName);
			clone.setLogAction(this.myLogAction);
			clone.setLogType(this.myLogType);
			clone.setTypeName(this.myTypeName);
			clone.setMessage(this.myMessage);
			clone.setContext(this.myContext);
		}
		catch (CloneNotSupportedException exc)
		{
  			// can't happen
  			MxAssert.assertTrue( false );
		}
		return clone;
	}

	public String toString()
	{
		MxLogBundle_t rb = new MxLogBundle_t();
		// A timestamp of 0 formats as the epoch.
		String sDate = FULL_DATE_FORMAT.format(new Date(getTimeStamp()));
		// Each enumeration name is used as a bundle key, and falls back to the name itself when it
		// has no translation.
		String sEvent = rb.toLocaleMessage( getLogEvent().toString() );
		String sResult = rb.toLocaleMessage( getLogResult().toString() );
		String sCat = rb.toLocaleMessage( getLogCategory().toString() );
		String sLevel = rb.toLocaleMessage( getLogLevel().toString() );
		String sAction = rb.toLocaleMessage( getLogAction().toString() );
		String sType = rb.toLocaleMessage( getLogType().toString() );

        // Fields are separated by single spaces in this order: date, category, user, action, type,
        // type name, event, result, level. The message line follows only when it is not null.
        StringBuffer sb = new StringBuffer( sDate );
		sb.append( DELIMITER );
		sb.append( sCat );
		sb.append( DELIMITER );
		sb.append( myUserName );
		sb.append( DELIMITER );
		sb.append( sAction );
		sb.append( DELIMITER );
		sb.append( sType );
		sb.append( DELIMITER );
		sb.append( myTypeName );
		sb.append( DELIMITER );
		sb.append( sEvent );
		sb.append( DELIMITER );
		sb.append( sResult );
		sb.append( DELIMITER );
		sb.append( sLevel );
		sb.append( NEWLINE );

        String localizedMessage = getLocalizedMessage();
		if( localizedMessage != null )
		{
  			sb.append( localizedMessage );
  			sb.append( NEWLINE );
		}

		return sb.toString();
	}
}
