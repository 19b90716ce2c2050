package com.hp.mx.agent;

/**
 * An exception for sending an invalid agent event.
 */
public class MxInvalidAgentEventException 
	extends MxAgentException
{
	// ----------------------------------------------------------------------
	// public methods
	// ----------------------------------------------------------------------
	/**
	 * Creates an exception with the default message.
	 * @param anInvalidID the invalid ID sent to the agent
	 */
	public MxInvalidAgentEventException(int anInvalidID)
	{
		// The invalid ID appears in the default text and is also passed, as a decimal string, as
		// the message parameter.
		super(getDefaultMessage(anInvalidID), "AGENT_INVALID_EVENT_MESSAGE", 
			  Integer.toString(anInvalidID));
	}
	
	// ----------------------------------------------------------------------
	// private methods
	// ----------------------------------------------------------------------
	/**
	 * Gets the default message when no message is found in the properties
	 * file.
	 * @param anInvalidID the invalid ID sent to the agent
	 */
	private static String getDefaultMessage(int anInvalidID)
	{
		// For example, ID 7 gives "Received an invalid agent event (7).  Should be between 1, 2,
		// or 3."
		StringBuffer aBuffer = new StringBuffer("Received an invalid ");
		aBuffer.append("agent event (");
		aBuffer.append(anInvalidID);
		aBuffer.append(").  Should be between 1, 2, or 3.");
		
		return aBuffer.toString();
	}
}
