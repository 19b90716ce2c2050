/*
 * Signals that a user lacks authorization, using one of three reason codes that index two parallel
 * arrays: default message templates and message keys. Each constructor formats the default message
 * and passes it, the key and a shared exit code to the superclass. It then stores the name's
 * string as the message parameter.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.usermanager.MxUserName;

import java.text.MessageFormat;

public class MxUnauthorizedUserException
extends MxException
{

	/**
	 * Reason codes are array indexes, so they must stay 0, 1 and 2 in the same order as both
	 * lists. Any other reason passed to the node constructor throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static final int MISSING_USER_AUTHORIZATION = 0;
	public static final int MISSING_NODE_AUTHORIZATION = 1;
	public static final int MISSING_ROLE_AUTHORIZATION = 2;

	private static final String[] DEFAULT_MESSAGE_LIST =
	{
		"The system has no authorizations for " +
        "user {0}. (default)",

		"The user has no authorizations on" +
        " node {0}. (default)",

		"The user has none of the required role authorizations" +
        " on node {0}. (default)"
	};

	private static final String[] MESSAGE_KEY_LIST =
	{
		"AUTH_UNAUTHORIZED_USER_MESSAGE",

        "AUTH_UNAUTHORIZED_NODE_MESSAGE",

        "AUTH_UNAUTHORIZED_ROLE_MESSAGE"
	};

	// Instantiates new class using the MISSING_USER_AUTHORIZATION case
	public MxUnauthorizedUserException(MxUserName inputUserName)
	{
		super(
			MxUnauthorizedUserException.getDefaultMessage(
				MISSING_USER_AUTHORIZATION,
				inputUserName),
			MESSAGE_KEY_LIST[MISSING_USER_AUTHORIZATION],
			EXIT_CODE_UNAUTHORIZED_USER_ERROR);
			
		String[] messageParameterList =
		{
			inputUserName.toString()
		};
		setMessageParameterList(messageParameterList);
	}
	
	public MxUnauthorizedUserException(
		int inputReason,
		MxNodeName inputNodeName)
	{
		super(
			MxUnauthorizedUserException.getDefaultMessage(
				inputReason,
				inputNodeName),
			MESSAGE_KEY_LIST[inputReason],
			EXIT_CODE_UNAUTHORIZED_USER_ERROR);
			
		String[] messageParameterList =
		{
			inputNodeName.toString()
		};
		setMessageParameterList(messageParameterList);
	}
	
	private static String getDefaultMessage(
		int inputFailureReason,
		MxObjectName inputObjectName)
	{
		Object[] messageParameterList = 	
		{
			inputObjectName,
		};
		// MessageFormat replaces {0} with the name. For example, reason 1 with node n1 gives "The
		// user has no authorizations on node n1. (default)".
		String returnDefaultMessage = MessageFormat.format(
			DEFAULT_MESSAGE_LIST[inputFailureReason],
			messageParameterList);
		return returnDefaultMessage;
	}
}
