package com.hp.mx.agent;

/**
 * An exception that handles the out of memory error for the agent.
 */
public class MxOutOfMemoryException 
	extends MxAgentException
{
	// -----------------------------------------------------------------------
	// public methods
	// -----------------------------------------------------------------------
	/**
	 * Creates an exception with the default message and no parameters.
	 */
	public MxOutOfMemoryException()
	{
		// The message is fixed and has no parameters. DEFAULT_MESSAGE is used when
		// JNI_OUT_OF_MEMORY_MESSAGE has no entry in the properties file.
		super(DEFAULT_MESSAGE,
			  "JNI_OUT_OF_MEMORY_MESSAGE");
	}
	
	// -----------------------------------------------------------------------
	// private variables
	// -----------------------------------------------------------------------
	/** The default message used in this exception. */
	private static final String DEFAULT_MESSAGE = "Call to strdup(3) failed." +
		" (default)";
}
