package com.hp.mx.subject;

import com.hp.mx.object.MxInvalidObjectNameException;

/**
 * MxInvalidSubjectNameException is thrown when an invalid MxSubjectName is
 * given.
 *
 * There are two constructors in the MxInvalidSubjectNameException class.  The
 * first is used to pass information to the default and localized messages.
 * The second also includes the position of the error in the input string.
 *
 * @see com.hp.mx.subject.MxSubjectName
 */
public class MxInvalidSubjectNameException
extends MxInvalidObjectNameException
{
	/**
	 * Constructor used to pass information to the default and localized
	 * messages.
	 *
	 * @param inputFailureReason An int identifying the reason the exception
	 * 	occurred.
	 * @param inputObjectName The invalid name as a String.
	 */
	public MxInvalidSubjectNameException(
		int inputFailureReason,
		String inputObjectName)
	{
		// Every subject-name error carries the object-type key SUBJECT_OBJECT_TYPE; the reason
		// code is passed through unchanged (MxSubjectName uses 0 for null and 2 for too long).
		super(inputFailureReason, "SUBJECT_OBJECT_TYPE", inputObjectName);
	}

	/**
	 * Constructor used when the position of the error in the input
	 * String is known.
	 *
	 * @param inputFailureReason int identifying the reason the exception
	 * 	occurred.
	 * @param inputStringTypedByUser The original string typed by the user.
	 * @param inputErrorPosition The position of the error in the input
	 * 	String.
	 */
	public MxInvalidSubjectNameException(
		int inputFailureReason,
		String inputStringTypedByUser,
		int inputErrorPosition)
	{
		// Same key as the two-argument form, with the error position in the typed string added.
		super(inputFailureReason,
			"SUBJECT_OBJECT_TYPE", inputStringTypedByUser,
			inputErrorPosition);
	}
}
