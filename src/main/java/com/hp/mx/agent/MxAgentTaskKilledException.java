package com.hp.mx.agent;

/**
 * Signifies that the task was killed by the user.
 */
public class MxAgentTaskKilledException 
	extends MxAgentException
{
	// ----------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------
	/**
	 * This constructor will create an exception with the default message and
	 * no parameters.
	 */
	public MxAgentTaskKilledException()
	{
		// No message parameters are passed. DEFAULT_MESSAGE is the text used when
		// AGENT_TASK_KILLED_MESSAGE has no entry in the properties file.
		super(DEFAULT_MESSAGE, "AGENT_TASK_KILLED_MESSAGE");
	}
	
	// ----------------------------------------------------------------------
	// private variables
	// ----------------------------------------------------------------------
	/** The default message that will be displayed when no default is found. */
	static final String DEFAULT_MESSAGE = "The task was killed by the user.";
}
