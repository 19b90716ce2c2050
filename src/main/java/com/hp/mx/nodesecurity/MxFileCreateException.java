/*
 * Wraps a failure to create a temporary file as an MxException carrying the original cause and the
 * file-error exit code.
 */
package com.hp.mx.nodesecurity;

import com.hp.mx.exceptions.MxException;

/**
 * @exclude
 */
public class MxFileCreateException extends MxException
{
	
	public MxFileCreateException(Throwable cause)
	{
		super(getDefaultMessage(), "FILE_CREATE_EXCEPTION_MESSAGE", cause, EXIT_CODE_FILE_ERROR);
	}
	
	private static String getDefaultMessage()
	{
		return "An error occurred trying to create a temporary file. (default)";
	}

}
