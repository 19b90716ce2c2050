package com.hp.mx.nodesecurity;

import com.hp.mx.exceptions.MxException;

/**
 * Thrown when the lock on the node security file cannot be acquired in time.
 */

public class MxFileLockTimeOutException extends MxException
{

	public MxFileLockTimeOutException()
	{
		// Carries no cause, so the fixed message and key are the only details it holds.
		super(getDefaultMessage(), "FILE_LOCK_TIMEOUT_MESSAGE", EXIT_CODE_FILE_ERROR);
	}

	private static String getDefaultMessage()
	{
		return "Cannot acquire Lock: Timeout. (default)";
	}

}
