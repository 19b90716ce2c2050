package com.hp.mx.agent;

/**
 * An exception that handles all of the fork(1) and related native errors for 
 * the agent.
 */
public class MxCannotForkException 
	extends MxAgentException
{
	// -----------------------------------------------------------------------
	// public variables
	// -----------------------------------------------------------------------
	/** The GetExitCodeProcess error. */
	public static final int GET_EXIT_CODE_ERROR = 0;
	
	/** The fork(1) parent received ECHILD error. */
	public static final int PARENT_GOT_ECHILD_ERROR = 1;
	
	/** The fork(1) has failed error. */
	public static final int FORK_FAILED_ERROR = 2;
	
	/** The CreateProcess error. */
	public static final int CREATE_PROCESS_ERROR = 3;
	
	// -----------------------------------------------------------------------
	// public methods
	// -----------------------------------------------------------------------
	/**
	 * This method will create an exception with the default message and no
	 * parameters.
	 * @param aCode the fork error exception code
	 */
	public MxCannotForkException(int aCode)
	{
		// aCode must be 0 to 3, because it indexes ourMessageKeys, whose order follows the code
		// constants. The -1 stands in for no error number, so codes 2 and 3 produce text such as
		// "fork(1) failed with errno (default): -1."
		super(getDefaultMessage(aCode, -1),
			  ourMessageKeys[aCode]);
	}
	
	/**
	 * This method will create an exception with the default message
	 * replacing the last replaceable parameter with the value
	 * given in the second parameter.
	 * @param aCode the fork error exception code
	 * @param aLastErrorNumber the value of the last error declared in the
	 * native library as an integer.
	 */
	public MxCannotForkException(int aCode, 
								 int aLastErrorNumber)
	{
		// The error number is also passed to the superclass, as a decimal string, as the single
		// message parameter.
		super(getDefaultMessage(aCode, aLastErrorNumber),
			  ourMessageKeys[aCode], 
			  String.valueOf(aLastErrorNumber)); 
	}
	
	// -----------------------------------------------------------------------
	// private methods
	// -----------------------------------------------------------------------
	/**
	 * Gets the default message when no message is found in the properties
	 * file.
	 * @param aCode the code of the exception
	 * @param aLastErrorNumber the value of the errno as declared in errno.h
	 * within the native library
	 * @return <code>String</code> the message
	 */
	private static String getDefaultMessage(int aCode,
										   int aLastErrorNumber)
	{
		String message = null;
		
		// Only FORK_FAILED_ERROR and CREATE_PROCESS_ERROR include the error number. For example,
		// code 2 with 12 gives "fork(1) failed with errno (default): 12."
		switch (aCode)
		{
			case GET_EXIT_CODE_ERROR:
				message = "GetExitCodeProcess failed. (default)"; break;
			case PARENT_GOT_ECHILD_ERROR:
				message = "Parent received ECHILD errno. (default)"; break;
			case FORK_FAILED_ERROR:
				message =  new StringBuffer("fork(1) failed with errno ")
					.append("(default): ")
					.append(aLastErrorNumber)
					.append(".").toString(); 
				break;
			case CREATE_PROCESS_ERROR:
				message = new StringBuffer("CreateProcess() failed with errno ")
					.append("(default): ")
					.append(aLastErrorNumber)
					.append(".").toString();
				break;
			// Reached only for codes outside 0 to 3. For those codes the constructors then throw
			// on the ourMessageKeys lookup.
			default:
				message = "Error occurred during a call to fork(1).";
				break;
		}
		
		return message;
	}
	
	// ----------------------------------------------------------------------
	// private variables
	// ----------------------------------------------------------------------
	/** The array of message keys for each of the exception messages. */
	private static final String[] ourMessageKeys =
	{
		"JNI_FORK_FAILED_ON_GET_EXIT_CODE_MESSAGE",
		"JNI_FORK_FAILED_PARENT_GOT_ECHILD_MESSAGE",
		"JNI_FORK_FAILED_ON_FORK_MESSAGE",
		"JNI_FORK_FAILED_ON_CREATE_PROCESS_MESSAGE"
	};
}
