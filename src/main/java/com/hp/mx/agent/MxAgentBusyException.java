package com.hp.mx.agent;

/**
 * An exception that indicates that the agent is busy.
 * 
 */
public class MxAgentBusyException extends MxAgentException
{
   static final String DEFAULT_MESSAGE = "The agent is busy.  Try again later.";

   /**
	 * Creates a new MxAgentBusyException with the default message.
	 *
	 */
	public MxAgentBusyException()
	{
		// AGENT_BUSY_MESSAGE is the resource bundle key; DEFAULT_MESSAGE is the fallback text.
		super(DEFAULT_MESSAGE, "AGENT_BUSY_MESSAGE");
	}
}
