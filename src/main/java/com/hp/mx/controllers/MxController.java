package com.hp.mx.controllers;

import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxEvent;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxEventNotifier;
import com.hp.mx.event.MxThreadedEventSupport;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogCategory_t;
import com.hp.mx.logmanager.MxLogController;
import com.hp.mx.logmanager.MxLogEvent_t;
import com.hp.mx.logmanager.MxLogLevel_t;
import com.hp.mx.logmanager.MxLogManagerIfc;
import com.hp.mx.logmanager.MxLogMessageCodes;
import com.hp.mx.logmanager.MxLogResult_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Map;

/**
 * MxController is a base class for controllers.
 * 
 * If a logmanager is available, utilities provided
 * by this class will log successful and failed results
 * to the logmanager.
 *
 */

public abstract class MxController 
	implements MxEventNotifier, MxEventListener {

	//-------------------
	// STATIC_DATA_MEMBERS
	//--------------------

	//--------------------
	// PRIVATE
	//--------------------
	private static final String TRACER_NAME = "MxController";
	/**
	 * All controllers share this one tracer, and it is named "MxController" whatever the subclass.
	 */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	private static final String FIELD_DELIMITER = ":"; // token delimiter for context info 

	//--------------------
	// INSTANCE_MEMBERS
	//--------------------

	//--------------------
	// PRIVATE
	//--------------------
	private MxLogManagerIfc myLogManager;

	//--------------------
	// PROTECTED
	//--------------------
	protected MxThreadedEventSupport myEventDispatcher;
	protected MxSessionManager mySessionManager;
	//---------------------
	// CONSTRUCTORS
	//---------------------

	public MxController()
	throws MxObjectPersistenceException {
		DEBUG.enter("MxController()");
		// The logging methods accept a null value here and retry this lookup on each call.
		myLogManager = MxLogController.getLogMgrIfc();
		myEventDispatcher = new MxThreadedEventSupport();
		mySessionManager = MxSessionManager.getDefaultManager();
	
		DEBUG.exit("MxController()");
	}


	//---------------------
	// INSTANCE_METHODS
	//---------------------

	//--------------------
	// PUBLIC
	//--------------------
	/**
	 * Add an MxEventListener to this object
	 * 
	 * @param the MxEventListener to be added
	 *
	 * @return void
	 */
	public void addListener(MxEventListener aListener) {
        DEBUG.enter("addListener(MxEventListener)");
		// A null listener is rejected by assertion, not with MxMethodParameterError.
		MxAssert.assertTrue(aListener != null);
		myEventDispatcher.addListener(aListener);
        DEBUG.exit("addListener(MxEventListener)");
	}
	
	/**
	 * Remove the given MxEventListener from this object
	 * 
	 * @param the MxEventListener to be removed
	 *
	 * @return void
	 */
	public void removeListener(MxEventListener aListener) {
        DEBUG.enter("removeListener(MxEventListener)");
		MxAssert.assertTrue(aListener != null);
		myEventDispatcher.removeListener(aListener);
        DEBUG.exit("removeListener(MxEventListener)");
	}

	/**
	 * Send the given event to the listeners attatched to this object
	 * 
	 * @param the event to be dispatched
	 *
	 * @return void
	 */
	public void processEvent(MxEvent anEvent) {
        DEBUG.enter("processEvent(MxEvent)");
		// Any source already set on the event is replaced by the runtime class name, so the
		// concrete subclass is reported.
		anEvent.setSource(getClass().getName());
		myEventDispatcher.dispatchEvent(anEvent);
        DEBUG.exit("processEvent(MxEvent)");
	}

	//--------------------
	// PROTECTED
	//--------------------
	/**
	 * Log a failed action that the MxController has attempted
	 *  
	 * @param the log object for this action
	 * @param the transaction that was being executed when the failure occurred
	 * @param the exception that caused the action to fail
	 * @param a message to print to tracing if tracing is enabled
	 *
	 * @return void
	 */
	protected synchronized void logFailedResult(MxLog aLog, MxTransaction aTransaction, Throwable aThrowable, String debugString){

		// Both log methods are synchronized because they reset and re-fetch myLogManager, and they
		// must not race on it.
		MxAssert.assertTrue(aLog != null);
		MxAssert.assertTrue(aTransaction != null);
		MxAssert.assertTrue(aThrowable != null);
		MxAssert.assertTrue(debugString != null);

		// set the result (with all necessary context info) and send it to the logmanager
		if (null == myLogManager)
		{
			// try and get the logMgr instance again
			myLogManager=MxLogController.getLogMgrIfc();
		}

		// On RemoteException the reference is dropped so the next call fetches it again. Unlike
		// the success path, nothing is traced here.
		if (null != myLogManager) {
			try {
				// This overwrites any code already on the log, including the 6 set by
				// createDefaultLogObject.
				aLog.setMessageCode(MxLogMessageCodes.CONTROLLER_FAILURE);
				// This is added before setLogMessageContext runs, so the context ends up as
				// {session, transaction, ..., message}.
				aLog.addContext(aThrowable.getLocalizedMessage());
				setLogMessageContext(aLog, aTransaction);
				aLog.setTimeStamp();
				aLog.setLogEvent(MxLogEvent_t.MX_DONE);
				aLog.setLogCategory(MxLogCategory_t.MX_CONFIGURATION);
				aLog.setLogResult(MxLogResult_t.MX_FAILURE);
				aLog.setLogLevel(MxLogLevel_t.MX_ERROR);
				myLogManager.logIt(aLog);
			} catch (RemoteException ex) {
				// can not connect to remote log, so set reference to null
				myLogManager = null;
			}
		}
		
		// The trace output and the session update below run even when nothing could be logged.
		DEBUG.log(aThrowable.getLocalizedMessage());
		// This closes the trace scope named by debugString. This method has no matching enter of
		// its own.
		DEBUG.exit(debugString);
		
		// indicate that a failure has occured with respect to the current
		// session
		mySessionManager.updateSession(aTransaction);
	}

	/**
	 * Log a successful action that the MxController has attempted
	 *  
	 * @param the log object for this action
	 * @param the transaction that was specified when the action was called
	 *
	 * @return void
	 */
	protected synchronized void logSuccessfulResult(MxLog aLog, MxTransaction aTransaction)
	{
		DEBUG.enter("logSuccessfulResult(MxLog,MxTransaction)");

		MxAssert.assertTrue(aLog != null);
		MxAssert.assertTrue(aTransaction != null);

		// set the result (with all necessary context info) and send it to the logmanager
		if (null == myLogManager)
		{
			// try and get the logMgr instance thru the logMgr controller
			myLogManager=MxLogController.getLogMgrIfc();
		}

		if (null != myLogManager) {
			try {
				// No message code is set here, so the log keeps whatever code it already carries.
				setLogMessageContext(aLog, aTransaction);
				aLog.setTimeStamp();
				aLog.setLogEvent(MxLogEvent_t.MX_DONE);
				aLog.setLogCategory(MxLogCategory_t.MX_CONFIGURATION);
				aLog.setLogResult(MxLogResult_t.MX_SUCCESS);
				aLog.setLogLevel(MxLogLevel_t.MX_SUMMARY);
				myLogManager.logIt(aLog);
			} catch (RemoteException ex) {
				DEBUG.exception(ex);
				DEBUG.log("Successful action will not be logged");
				myLogManager = null;
			}
		}
		
		DEBUG.exit("logSuccessfulResult(MxLog,MxTransaction)");
	}

	/**
	 * Creates a reasonable default log object for use if a more specific log object
	 *  is not created.
	 *
	 * @param the action type that the log is for
	 * @param the log type
	 *
	 * @return MxLog
	 */
	protected MxLog createDefaultLogObject(MxLogAction_t action,MxLogType_t type)
	{
		
		DEBUG.enter("createDefaultLogObject ()");

		// create a new MxLog with an unknown target
		String target = "unknown";
		// The target is fixed as "unknown". Callers that know the target should build their own
		// MxLog.
		MxLog log = new MxLog(target, action , type,MxLogType_t.MX_TYPE_NONE.toString());

		// set the message code
		log.setMessageCode(MxLogMessageCodes.CONTROLLER_DEFAULT);

		DEBUG.exit("createDefaultLogObject ()");
		return log;
	}
	
	/**
	 * Method to check if the given parameter is null.  If so, throw an exception.
	 * We use this to do client-side checking of method calls.
	 *
	 * @param aThingToCheck the object we are checking
	 * @param aMethodName the name of the method the user called
	 * @param aParamNumber the number of the parameter that came in as NULL
	 * @param aParamTypeName the classname of the parameter that came in as NULL
	 * @exception MxMethodParameterError if NULL 
	 *
	 * @return void 
	 */
	protected void verifyParameter(Object aThingToCheck, String aMethodName, int aParamNumber, String aParamTypeName)
	{
		// The thrown error is unchecked, so this method declares nothing and callers need no
		// catch.
		if (null == aThingToCheck)
            throw new MxMethodParameterError (MxMethodParameterError.PARAMETER_NULL_ERROR,
                                              aMethodName, aParamNumber, aParamTypeName);
	}

	/**
	 * Method to check if the given parameter [some kind of a container] is a nonempty object AND is not null.  If not, throw an exception.
	 * We use this to do client-side checking of method calls where we expect a given parameter to have contents.
	 * Collections, Maps or Arrays are handled specifically [we interrogate their sizes]
	 *
	 * @param parameter the object we are checking
	 * @param methodName the name of the method the user called
	 * @param paramNumber the number of the parameter that came in as NULL
	 * @param paramType the classname of the parameter that came in as NULL
	 * @exception MxMethodParameterError if NULL or empty
	 *
	 * @return void
	 */
	protected void verifyParameterAndSize(Object parameter, String methodName, int paramNumber, String paramType)
	{
		// first we check for null
		verifyParameter(parameter, methodName, paramNumber, paramType); // this either throws the null exception, or not
		// Only arrays, Collections and Maps are checked for emptiness. Any other non-null object
		// passes.
		int isExceptional = 0;
		if (parameter.getClass().isArray()) {
			if (0 == ((Object[])parameter).length) {
				isExceptional = 1;
			}
		} else if (parameter instanceof Collection) {
			if (((Collection)parameter).isEmpty()) {
				isExceptional = 1;
			}
		} else if (parameter instanceof Map) {
			if(((Map)parameter).isEmpty()) {
				isExceptional = 1;
			}
		}
		if (1 == isExceptional)
			throw new MxMethodParameterError (MxMethodParameterError.PARAMETER_EMPTY_ERROR,
					methodName, paramNumber, paramType);
	}

	/**
	 * Prepends the session ID and transaction ID of the given transaction
	 * to the context of the given log object.
	 *
	 * @param aLog the log object whose context is filled out
	 * @param aTransaction the transaction supplying the session and transaction IDs
	 *
	 * @return void 
	 */
	private void setLogMessageContext (MxLog aLog, MxTransaction aTransaction) {

		// Tokenize the transaction object for use in all logs.
		String strSession = String.valueOf(aTransaction.getSessionID());
		String strTxn = String.valueOf(aTransaction.getTransactionID());

        Object[] itemsToLog = aLog.getContext();
        Object[] toConstructWith;

        // Null and empty context are treated alike. For example, null becomes {session, txn},
        // while {msg} becomes {session, txn, msg}.
        if ((itemsToLog == null) || (itemsToLog.length == 0)) {
            toConstructWith = new Object[] {strSession, strTxn};
        } else {
            toConstructWith = new Object[itemsToLog.length + 2];
            toConstructWith[0] = strSession;
            toConstructWith[1] = strTxn;
            // Existing items shift right by two and keep their order.
            System.arraycopy (itemsToLog, 0, toConstructWith, 2, itemsToLog.length);
        }

		// The context is replaced with a new array rather than modified in place.
		aLog.setContext(toConstructWith);
	}
}
