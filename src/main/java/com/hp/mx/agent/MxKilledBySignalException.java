package com.hp.mx.agent;

/**
 * The exception wrapper for the native code error codes when the launched
 * process was killed by a signal.
 */
public class MxKilledBySignalException 
	extends MxAgentException
{
	// -----------------------------------------------------------------------
	// public variables
	// -----------------------------------------------------------------------
	/** Error code for when the task was killed by request. */
	public static final int KILLED_BY_REQUEST_ERROR = 0;
	
	/** Error code for when the task was killed by a system signal. */
	public static final int KILLED_BY_SIGNAL_ERROR = 1;
	
	// -----------------------------------------------------------------------
	// public methods
	// -----------------------------------------------------------------------
	/**
	 * This method will create an exception with the default message and no 
	 * parameters.
	 * @param aCode the signal killed exception code
	 */
	public MxKilledBySignalException(int aCode)
	{
		// aCode must be 0 or 1, because it indexes ourMessageKeys. The -1 stands in for no signal
		// number and would show as "Killed by signal (default): -1." under code 1.
		super(getDefaultMessage(aCode, -1),
			  ourMessageKeys[aCode]);
	}
	
	/**
	 * This method will create an exception with the default message replacing
	 * the last replaceable parameter with the value given in the second 
	 * parameter.
	 * @param aCode the signal killed exception code
	 * @param aLastErrorNumber the value of the signal as it 
	 * would be defined by signal.h
	 */
	public MxKilledBySignalException(int aCode, int aLastErrorNumber)
	{
		// The signal number is also passed to the superclass as a string message parameter.
		super(getDefaultMessage(aCode, aLastErrorNumber),
			  ourMessageKeys[aCode], 
			  String.valueOf(aLastErrorNumber)); 
	}
	
	// -----------------------------------------------------------------------
	// private methods
	// -----------------------------------------------------------------------
	/**
	 * Gets the default message when no message is found in the 
	 * properties file.
	 * @param aCode the code of the exception
	 * @param aLastErrorNumber the signal code passed in when the exception
	 * was created
	 * @return <code>String</code> the message
	 */
	private static String getDefaultMessage(int aCode, 
											int aLastErrorNumber)
	{
		// The message
		String message;
		
		// Go through each of the possible one's.
		switch (aCode)
		{
			case KILLED_BY_REQUEST_ERROR:
				message = "Killed by request (default)."; break;
			// For example, code 1 with signal 9 gives "Killed by signal (default): 9."
			case KILLED_BY_SIGNAL_ERROR:
				message =  new StringBuffer("Killed by signal (default): ")
					.append(aLastErrorNumber)
					.append(".").toString(); 
				break;
			// Reached only for codes other than 0 and 1. For those codes the constructors then
			// throw on the ourMessageKeys lookup.
			default:
				// Should not happen.
				message = "An agent process was killed. (default)";
		}
		// Get and return the message
		return message;
	}
		
	// ----------------------------------------------------------------------
	// private variables
	// ----------------------------------------------------------------------
	/** The array of message keys for each of the exception messages. */
	private static final String[] ourMessageKeys =
	{
		"JNI_KILLED_BY_REQUEST_ERROR_MESSAGE",
		"JNI_KILLED_BY_SIGNAL_ERROR_MESSAGE"
	};
}
