package com.hp.mx.agent;

import java.text.MessageFormat;

/**
 * The exception wrapper for the native code error codes during an exec 
 * command.
 */
public class MxExecFailedException 
	extends MxAgentException
{
	// -----------------------------------------------------------------------
	// public variables
	// -----------------------------------------------------------------------
	/** Error code for when memory could not be allocated. */
	public static final int EXEC_MEMORY_ERROR = 0;
	
	/** Error code for when an environment variable could not be set. */
	public static final int EXEC_VARIABLE_ERROR = 1;
	
	/** Error code for when dup2(2) could not be set to stdout. */
	public static final int EXEC_STDOUT_ERROR = 2;
	
	/** Error code for when dup2(2) could not be set to stderr. */
	public static final int EXEC_STDERR_ERROR = 3;
	
	/** Error code for when ENV could not be set. */
	public static final int EXEC_ENV_ERROR = 4;
	
	/** Error code for when several environment variables could not be set. */
	public static final int EXEC_ENVVAR_ERROR = 5;
	
	/** Error code for when the command could not be executed. */
	public static final int EXEC_COMMAND_ERROR = 6;
	
	// -----------------------------------------------------------------------
	// public methods
	// -----------------------------------------------------------------------
	/**
	 * This method will create an exception with the default message and no 
	 * parameters.
	 * @param aCode the code for the error.
	 */
	public MxExecFailedException(int aCode)
	{
		// aCode must be 0 to 6, because it indexes ourMessageKeys, whose order follows the EXEC_*
		// constants. Without parameters the placeholders stay as literal text, for example "Unable
		// to set ENV variable. errno = {0} (default)."
		super(getDefaultMessage(aCode, null), ourMessageKeys[aCode]);
	}
	
	/**
	 * This method will create an exception with the default message replacing
	 * the last replaceable parameter with the value given in the second 
	 * parameter.
	 * @param aCode the code for the error.
	 * @param aParams The array of Strings that correspond to each of the
	 * parameters in the exception message.
	 */
	public MxExecFailedException(int aCode, String[] aParams)
	{
		// aParams fills the placeholders in order and is also handed to the superclass as the
		// message parameters.
		super(getDefaultMessage(aCode, aParams), ourMessageKeys[aCode],
			  aParams); 
	}
	
	// -----------------------------------------------------------------------
	// private methods
	// -----------------------------------------------------------------------
	/**
	 * Gets the default message when no message is found in the properties
	 * file.
	 * @param aCode the code of the exception
	 * @param aParams the array of Strings that correspond to each of the
	 * parameters in the exception message
	 * @return <code>String</code> the message
	 */
	private static String getDefaultMessage(int aCode,
											String[] aParams)
	{
		// Every text is a MessageFormat pattern in which {n} is replaced by aParams[n]. A null
		// array or a missing element leaves "{n}" in place, and extra elements are ignored. A
		// single quote would start a quoted section, so any apostrophe must be doubled. For
		// example, code 1 with {"PATH", "22"} gives "Unable to set variable PATH. errno = 22
		// (default)."
		String message = null;
		
		// Go through each of the possible one's.
		switch (aCode)
		{
			// The number of placeholders differs by code. VARIABLE, STDOUT and STDERR take two,
			// ENV and ENVVAR take one, and COMMAND takes three: shell, command and errno.
			case EXEC_MEMORY_ERROR: 
				message = "Memory allocation failure in child process (default)."; 
				break;
			case EXEC_VARIABLE_ERROR: 
				message = "Unable to set variable {0}. errno = {1} (default)."; 
				break;
			case EXEC_STDOUT_ERROR: 
				message = new StringBuffer("Unable to dup(2) file descriptor" +
					" {0} to stdout. errno = {1} (default).").toString();
				break;
			case EXEC_STDERR_ERROR:
				message = new StringBuffer("Unable to dup(2) file descriptor " +
					"{0} to stderr. errno = {1} (default).").toString();
				break;
			case EXEC_ENV_ERROR:
				message = "Unable to set ENV variable. errno = {0} (default)."; 
				break;
			case EXEC_ENVVAR_ERROR:
				message = new StringBuffer("Unable to set the shared library " +
					"path, CLASSPATH, and JAVA_HOME variables. errno = {0} " +
					"(default).").toString();
				break;
			case EXEC_COMMAND_ERROR:
				message = new StringBuffer("Exec failed with shell set to {0} " +
					"and the command:\n{1}\nerrno = {2} (default).")
					.toString(); 
				break;
			// Reached only for codes outside 0 to 6. For those codes the constructors then throw
			// on the ourMessageKeys lookup.
			default: 
				message = "An error occurred trying to execute a child " +
					"process. errno = {0} (default)"; 
				break;
		}
		// Format the message in case there are parameters that are used in 
		// here.
		return new MessageFormat(message).format(aParams);
	}
	
	// ----------------------------------------------------------------------
	// private variables
	// ----------------------------------------------------------------------
	/** The array of message keys for each of the exception messages. */
	private static final String[] ourMessageKeys =
	{
		"JNI_EXEC_MEMORY_ERROR_MESSAGE",
		"JNI_EXEC_VARIABLE_ERROR_MESSAGE",
		"JNI_EXEC_STDOUT_ERROR_MESSAGE",
		"JNI_EXEC_STDERR_ERROR_MESSAGE",
		"JNI_EXEC_ENV_ERROR_MESSAGE",
		"JNI_EXEC_ENVVAR_ERROR_MESSAGE",
		"JNI_EXEC_COMMAND_ERROR_MESSAGE"
	};
}
