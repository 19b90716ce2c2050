package com.hp.mx.subject;

import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * The MxSubject object represents a named entity with a description and
 * a set of privileges.
 *
 * @see com.hp.mx.object.MxObject
 */
public class MxSubject
	extends MxObject
{
	private static final String TRACER_NAME = "MxSubject";

	private static final MxTracer DEBUG = new MxTracer("MxSubject");


	private static final String[] PERSISTENT_ATTRIBUTES =
	{
		"Description",
		"PrivilegeCode"
	};

	private static final String CATEGORY_NAME = "hpmxSubject";

	static final long serialVersionUID=6089165129563719229L;

	private String myDescription;

	private MxSubjectPrivilege myPrivilegeCode;

	/**
	 * Constructs a fully populated MxSubject object using the passed-in
	 * MxSubjectName.
	 *
	 * @param inputSubjectName The name of the Subject.
	 * @param isTrustedUser The boolean representing whether or not the
	 * 	Subject is to be trusted.
	 * @param inputDescription The description of the Subject.
	 */
	public  MxSubject(MxSubjectName inputSubjectName,
		boolean isTrustedUser, String inputDescription)
	{
		// Every constructor ends here, and setTrusted always assigns a privilege, so
		// myPrivilegeCode is never null after construction; the no-argument form yields code 0,
		// not trusted.
		setName(inputSubjectName);

		setTrusted(isTrustedUser);

		setDescription(inputDescription);
	}

    /**
      * Constructs an empty MxSubject object.
      */
    public MxSubject()
    {
        this(null, false, null);
    }

	/**
	 * Constructs a partially populated MxSubject object using the
	 * passed-in MxSubjectName.
	 *
	 * @param inputSubjectName The name of the Subject.
	 */
	public MxSubject(MxSubjectName inputSubjectName)
	{
		this(inputSubjectName, false, null);
	}

	/**
	 * Constructs a partially populated MxSubject object using the
	 * passed-in MxSubjectName and trust setting.
	 *
	 * @param inputSubjectName The name of the Subject.
	 * @param isTrustedUser The boolean representing whether or not the
	 * 	Subject is to be trusted.
	 */
	public MxSubject(MxSubjectName inputSubjectName, boolean isTrustedUser)
	{
		this(inputSubjectName, isTrustedUser, null);
	}

	/**
	 * Sets the name to the passed-in MxSubjectName.
	 *
	 * @param inputSubjectName The name of the Subject.
	 */
	public void setName(MxSubjectName inputSubjectName)
	{
		DEBUG.enter("setName(MxSubjectName)");
		super.setObjectName(inputSubjectName);
		DEBUG.log("Setting subject name: " + inputSubjectName);
		DEBUG.exit("setName(MxSubjectName)");
	}

	/**
	 * Sets the MxSubjectName to the passed-in String.
	 *
	 * @param inputSubjectName The name of the Subject.
	 * @throws MxInvalidSubjectNameException the passed-in String does not conform
	 * 	to the rules dictated by MxSubjectName.
	 */
	public void setName(String inputSubjectName)
		throws MxInvalidObjectNameException
	{
		DEBUG.enter("setName(String)");
		MxSubjectName mxSubjectName = new MxSubjectName(inputSubjectName);
		setName(mxSubjectName);
		DEBUG.exit("setName(String)");
	}

	public void setDescription(String inputDescription)
	{
		// Maximum stored description length.
		final int maxLength = 1024;

		DEBUG.enter("setDescription(String)");
		// A null description is stored as null. Otherwise it is trimmed first, so surrounding
		// spaces do not count toward the limit, then cut to 1024 characters: a 1030-character
		// trimmed text keeps its first 1024.
		if (null != inputDescription)
		{
			// Strip off spaces at beginning and end.
			inputDescription = inputDescription.trim();

			// Truncate to the maximum allowed.
			int descriptionLength = inputDescription.length();
			DEBUG.log("Description length = "
				+ descriptionLength);
			if (maxLength < descriptionLength)
			{
				DEBUG.log("Truncating the description.");
				inputDescription =
					inputDescription.substring(0, maxLength);
			}
		}

		myDescription = inputDescription;

		DEBUG.log(" Description: " + myDescription);

		DEBUG.exit("setDescription(String)");
	}

	public String getDescription()
	{
		return myDescription;
	}

	/**
	 * Explicitly sets the privilegeCode.
	 */
	public void setPrivilegeCode(int inputPrivilege)
	{
		DEBUG.enter("setPrivilegeCode(int)");
		// Always a new instance, unlike setTrusted, which assigns the shared constants. Any int is
		// accepted, and isTrusted holds only for exactly the trusted code.
		myPrivilegeCode = new MxSubjectPrivilege(inputPrivilege);
		DEBUG.log("myPrivilegeCode: " + inputPrivilege);
		DEBUG.exit("setPrivilegeCode(int)");
	}

	public int getPrivilegeCode()
	{
		return myPrivilegeCode.getPrivilegeCode();
	}

	/**
	 * Sets whether the Subject is trusted or not.
	 *
	 * @param inputTrusted boolean identifying whether or not the Subject
	 * is to be trusted.
	 */
	public void setTrusted(boolean inputTrusted)
	{
		DEBUG.enter("setTrusted (boolean)");
		if (inputTrusted) {
			myPrivilegeCode = MxSubjectPrivilege.TRUSTED_PRIVILEGE;
		}
		else {
			myPrivilegeCode = MxSubjectPrivilege.NONTRUSTED_PRIVILEGE;
		}
		DEBUG.log("Privilege code is now: " + myPrivilegeCode.getPrivilegeCode());
		DEBUG.exit("setTrusted (boolean)");
	}

	/**
	 * True when the two privileges share at least one bit, not only when all bits of the argument
	 * are held; null gives false.
	 */
	public boolean hasPrivilege(MxSubjectPrivilege privilege)
	{
		return myPrivilegeCode.hasPrivilege(privilege);
	}

	/**
	 * Returns the boolean whether or not the Subject is trusted or not.
	 */
	public boolean isTrusted()
	{
		return myPrivilegeCode.isTrusted();
	}

	/**
	 * Returns true if this Subject is equivalent to other object.
	 *
	 * @param obj The passed-in Subject.
	 * @return The boolean identifying true if the other object is an
	 *  equivalent Subject.
	 */
	public boolean isEquivalent(MxObject obj)
	{
		DEBUG.enter("isEquivalent(MxObject)");

		boolean returnIsEquivalent = false;

		// obj must be a non-null MxSubject; other types fail the cast. Only privilege codes are
		// compared, not names or descriptions.
		if (this == obj)
		{
			returnIsEquivalent = true;
		}
		else
		{
			MxSubject subject = (MxSubject)obj;

			if (myPrivilegeCode.equals(subject.myPrivilegeCode))
			{
				returnIsEquivalent = true;
			}
		}

		DEBUG.exit("isEquivalent(MxObject)");

		return returnIsEquivalent;
	}

	/**
	 * Returns a cloned copy of MxSubject.
	 *
	 * @return A cloned copy of MxSubject.
	 */
	public Object clone()
	{
		DEBUG.enter("clone()");

		MxSubject cloneSubject = (MxSubject) super.clone();

		// Gives the clone its own privilege instance with the same code, so the copies do not
		// share one MxSubjectPrivilege; isTrusted still holds because equality is by code.
		cloneSubject.setPrivilegeCode(this.getPrivilegeCode());

		DEBUG.exit("clone()");

		return cloneSubject;
	}


	/**
	  * Returns the names of the persistent attributes.
	  *
	  * @return String array containing persistent attribute names.
	  */
	public String[] getPersistentAttrs()
	{
		// The shared static array itself is returned, so a caller's change would be seen by every
		// subject.
		return PERSISTENT_ATTRIBUTES;
	}

	/**
	  * Returns the category name of subject objects.
	  */

	public String getCategoryName()
	{
         return CATEGORY_NAME;
	}
}
