package com.hp.mx.subject;

import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxSubjectName provides syntax checking for the name of a subject.
 *
 * @see com.hp.mx.object.MxObjectName
 * @see com.hp.mx.subject.MxSubject
 */
public class MxSubjectName
	extends MxObjectName
{
	private static final String TRACER_NAME = "MxSubjectName";

	private static final MxTracer DEBUG = new MxTracer("MxSubjectName");

	static final long serialVersionUID =1605982590492775301L;

	/**
	 * This is the maximum length of a subject name.
	 */
	public static final int MAX_NAME_LENGTH = 256;

	/**
	 * Passes the String that is the name to the MxObjectName constructor
	 * once the name has been trimmed and checked for validity.
	 *
	 * @param inputName The String that contains the name of the subject.
	 * @see com.hp.mx.object.MxObjectName
	 */
	public MxSubjectName(String inputName)
		throws MxInvalidSubjectNameException
	{
		// The stored name is the trimmed input, so "  admin  " becomes "admin".
		super(validate(inputName));
	}

	/**
	 * Returns the boolean result of comparing the current MxSubjectName with
	 * the passed-in object, another MxSubjectName or a String.
	 *
	 * @param obj the input Object.
	 * @return the boolean result of the comparison.
	 */
	public boolean equals(Object obj)
	{
		boolean returnEqualValue = false;

		if (obj != null)
		{
			// Matches another MxSubjectName or a plain String by toString() text, ignoring case,
			// so "Admin" equals a name "admin"; any other type is unequal.
			if (obj instanceof MxSubjectName ||
				obj instanceof java.lang.String)
			{
				returnEqualValue =
					this.toString().equalsIgnoreCase(obj.toString());
			}
		}

		return returnEqualValue;
	}

    /**
     * This is global verification method for the subject.  It checks
     * for null and length.
     * @param inputName the name of the subject.
     * @exception MxInvalidSubjectNameException if the name is null or if
     *  the trimmed name exceeds its maximum length.
     */
    private static String validate(String inputName)
		throws MxInvalidSubjectNameException
    {
        String stringTrimmed = null;

        if (null == inputName)
        {
			MxInvalidSubjectNameException ex =
				new MxInvalidSubjectNameException(
					MxInvalidSubjectNameException.NAME_NULL,
					inputName);
			DEBUG.exception(ex);
            throw ex;
        }
        else
        {
	        stringTrimmed = inputName.trim();

			// The limit applies after trimming: 256 characters pass, 257 fail with reason 2; a
			// null fails with reason 0. The exception carries the input as given, untrimmed.
			if (stringTrimmed.length() > MAX_NAME_LENGTH )
			{
				MxInvalidSubjectNameException ex =
					new MxInvalidSubjectNameException(
						MxInvalidSubjectNameException.NAME_TOO_LONG,
						inputName);
				DEBUG.exception(ex);
				throw ex;
			}

		}
		return stringTrimmed;

    }
}
