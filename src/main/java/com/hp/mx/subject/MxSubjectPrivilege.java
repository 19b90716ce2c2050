package com.hp.mx.subject;

/**
 * MxSubjectPrivilege is a container for a set of permissions for MxSubject.
 */
public final class MxSubjectPrivilege
	implements java.io.Serializable
{

    static final long serialVersionUID = -2965431844085858911L;

	/**
	 * Must stay declared before the constants: static fields initialize in text order, and each
	 * no-argument constructor takes the current value and doubles it.
	 */
	private static int ourNextPrivilegeCode = 1;

	/**
	 * The null argument picks the copy constructor, giving code 0, and does not consume a bit.
	 */
	public static final MxSubjectPrivilege NONTRUSTED_PRIVILEGE =
		new MxSubjectPrivilege(null);

	/**
	 * The seven constants below get their bits in order: 1, 2, 4, 8, 16, 32, 64.
	 */
	public static final MxSubjectPrivilege TOOL_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege NODE_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege GROUP_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege SUBJECT_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege ROLE_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege TASK_MODIFICATION_PRIVILEGE =
		new MxSubjectPrivilege();

	public static final MxSubjectPrivilege TOOL_AUTHORIZATION_PRIVILEGE =
		new MxSubjectPrivilege();

	/**
	 * The counter is now 128, so this is 127: every bit assigned above. A privilege declared after
	 * this line would not be part of it.
	 */
	public static final MxSubjectPrivilege TRUSTED_PRIVILEGE =
		new MxSubjectPrivilege(ourNextPrivilegeCode - 1);

	private int myPrivilegeCode;

	/**
	 * Constructs an MxSubjectPrivilege object.
	 */
	private MxSubjectPrivilege()
	{
		this(ourNextPrivilegeCode);

		// Bump the privilege code mask left one bit for the next
		// MxSubjectPrivilege instance.
		ourNextPrivilegeCode = ourNextPrivilegeCode << 1;
	}

	/**
	 * Constructs an MxSubjectPrivilege object based on the
	 * passed-in privilege code.
	 */
	public MxSubjectPrivilege(int inputPrivilegeCode)
	{
		myPrivilegeCode = inputPrivilegeCode;
	}

	/**
	 * Constructs an MxSubjectPrivilege object by copying the passed-in
	 * MxSubjectPrivilege.
	 */
	public MxSubjectPrivilege(MxSubjectPrivilege inputPrivilege)
	{
		if (null == inputPrivilege)
		{
			myPrivilegeCode = 0;
		}

		else
		{
			myPrivilegeCode = inputPrivilege.getPrivilegeCode();
		}

	}

	/**
	 * Returns the union/superset of the two MxSubjectPrivileges.
	 */
	public MxSubjectPrivilege union(MxSubjectPrivilege inputPrivilege)
	{

		if (inputPrivilege != null)
		{
			return new MxSubjectPrivilege(
				this.myPrivilegeCode | inputPrivilege.myPrivilegeCode);
		}
		else
		{
			// A null argument returns this same instance rather than a copy. For example, 1 union
			// 4 gives 5.
			return this;

		}
	}

	/**
	 * Returns a MxSubjectPrivilege that does not contain
	 * the passed-in privilege code.
	 */
	public MxSubjectPrivilege clear(MxSubjectPrivilege inputPrivilege)
	{

		// A null argument yields code 0, not an unchanged copy. For example, 127 clear 8 gives
		// 119.
		int privilegeCodeToUse = 0;

		if (inputPrivilege != null)
		{
			privilegeCodeToUse = myPrivilegeCode
				& (~inputPrivilege.myPrivilegeCode);
		}

		return new MxSubjectPrivilege(
			privilegeCodeToUse);

	}


	/**
	 * Returns the current bit mask for the MxSubjectPrivilege.
	 */
	public int getPrivilegeCode()
	{
		return myPrivilegeCode;
	}


	/**
	 * Returns true if the inputPrivilege is contained within this
	 * MxSubjectPrivilege.
	 */
	public boolean hasPrivilege(MxSubjectPrivilege inputPrivilege)
	{
		return this.doesIntersect(inputPrivilege)
			&& this.isSubset(inputPrivilege);
	}


	public boolean isTrusted()
	{
		return this.equals(TRUSTED_PRIVILEGE);
	}


	/*
	 * Returns true if this MxSubjectPrivilege and the passed-in
	 * MxSubjectPrivilege are the same.
	 */
	public boolean equals(Object obj)
	{

		boolean privilegesEqual = false;

		try
		{
			if (obj != null)
			{
				MxSubjectPrivilege inputPrivilege =
					(MxSubjectPrivilege) obj;
				if (this.myPrivilegeCode
					== inputPrivilege.myPrivilegeCode)
					privilegesEqual = true;
				else
					privilegesEqual = false;
			}
			else
			{
				privilegesEqual = false;
			}
		}

		catch (ClassCastException cce)
		{
			privilegesEqual = false;
		}

		return privilegesEqual;

	}

	/*
	 * Returns an int hashCode representing this Privilege object.
	 */
	public int hashCode()
	{
		// Depends only on the code, matching equals; for codes 0 to 127 the hash equals the code.
		return ((new Long(myPrivilegeCode)).hashCode());
	}
	/**
	 * Returns a representation of the MxSubjectPrivilege object
	 * in string form.
	 */
	public String toString()
	{
		return this.getClass().getName() +
						":" +
						myPrivilegeCode;
	}

	/**
	 * Returns a cloned copy of this MxSubjectPrivilege.
	 */
	public Object clone()
	{
		return (Object)
			new MxSubjectPrivilege(this.myPrivilegeCode);
	}

	/**
	 * Returns true if the passed-in MxSubjectPrivilege is contained by,
	 * or intersects the current MxSubjectPrivilege.
	 */
	public boolean doesIntersect(MxSubjectPrivilege inputComparisonPrivilege)
	{

		if (inputComparisonPrivilege != null)
		{
			// For example, 5 and 4 intersect; code 0 intersects nothing.
			return !(
				0 == (inputComparisonPrivilege.myPrivilegeCode
				& (this.myPrivilegeCode)));
		}

		else
		{
			return false;
		}
	}

	/**
		 * Returns true if the passed-in MxSubjectPrivilege is a subset
		 * of the current MxSubjectPrivilege.
		 */
	public boolean isSubset(MxSubjectPrivilege inputComparisonPrivilege)
	{
		if (inputComparisonPrivilege != null)
		{
			// For example, 5 is a subset of 127; code 0 is a subset of every privilege.
			return (
				inputComparisonPrivilege.myPrivilegeCode
				==
				(inputComparisonPrivilege.myPrivilegeCode //intersection
					& this.myPrivilegeCode));
		}
		else
		{
			return false;
		}
	}

}
