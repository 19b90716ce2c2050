package com.hp.mx.agent;

import com.hp.mx.exceptions.MxException;

/**
 * An exception that pertains to the functioning of the MX Agent.
 * 
 */
public abstract class MxAgentException extends MxException
{
   /**
	 * Creates a new MxAgentException with the default message id.
	 * 
	 * @param message
	 *            The default message.
	 * @param messageId
	 *            The default message name used for localization.
	 */
	protected MxAgentException(String message, String messageId)
	{
		// Every agent exception, whatever its message id, passes the same value 248 to
		// MxException.
		super(message, messageId, EXIT_CODE_AGENT_ERROR);
	}

	/**
    * Creates a new MxAgentException using the passed message id.
    * 
    * @param message
    *               The default message.
    * @param  messageId
    *               This is the name of the message and is used to identify
    *               its location in the resource bundle file.
    * @param  messageParameters
    *               This is a list of parameters that will be substituted into
    *               the locale specific version of the message.
    */
   protected MxAgentException(String message, String messageId, String[] messageParameters)
   {
     // Delegating first keeps the message, id and 248 the same as the two-argument form. The
     // parameters are then set on top.
     this(message, messageId);

     //
     // Set the passed message parameter list
     this.setMessageParameterList(messageParameters);
   }

   /**
    * Creates a new MxAgentException with the default message id.
    * 
    * @param message
    *               The default message.
    * @param  messageId
    *               This is a string that will be used to identify this message
    *               and a reference into the resource bundle file for this
    *               application.
    *
    * @param  messageParameter
    *               This is a single parameter that will be substituted into
    *               the locale specific version of the message.
    */
   protected MxAgentException(String message, String messageId, String messageParameter)
   {
     // A single parameter is wrapped in a one-element array, so a null parameter gives an array
     // holding null, not a null list.
     this(message, messageId);

     //
     // Set the passed message parameter list
     this.setMessageParameterList(new String[] {messageParameter});
   }


   
}
