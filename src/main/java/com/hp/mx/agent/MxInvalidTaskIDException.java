package com.hp.mx.agent;

/**
 * Signifies that there was a problem with a task ID not being in the the list
 * of running tasks managed by this agent.
 */
public class MxInvalidTaskIDException 
	extends MxAgentException
{
	// ----------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------
	/**
	 * This constructor will create an exception with the default message and
	 * the given parameters.
	 * @param anInvalidID the invalid ID that cause the exception
	 */
	public MxInvalidTaskIDException(String anInvalidID)
	{
		// The ID is both appended to the default text and passed unchanged as the message
		// parameter.
		super(getDefaultMessage(anInvalidID), "AGENT_INVALID_TASK_ID_MESSAGE", 
			  anInvalidID);
	}
	
	// ----------------------------------------------------------------------
	// private methods
	// ----------------------------------------------------------------------
	/**
	 * Gets the default message when no message is found in the properties
	 * file.
	 * @param anInvalidID the invalid ID sent to the agent
	 * @return <code>String</code> the message
	 */
	private static String getDefaultMessage(String anInvalidID)
	{
		// For example, ID "T42" gives the text ending "Invalid ID = T42. (default)". A null ID
		// appends the text "null".
		StringBuffer buffer = new StringBuffer(DEFAULT_MESSAGE);
		buffer.append(anInvalidID);
		buffer.append(". (default)");
		return buffer.toString();
	}
	
	// ----------------------------------------------------------------------
	// private variables
	// ----------------------------------------------------------------------
	/** The default message that will be displayed when no default is found. */
	static final String DEFAULT_MESSAGE = "Received an invalid task ID.  " +
		"That task is not running on this node.  Invalid ID = ";
}
