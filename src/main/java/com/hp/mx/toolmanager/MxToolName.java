package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 *   Objects of this class represent the name of a tool in the system.  The
 *   name has the following characteristics: <p>
 *   <ul>
 *   <li>between MIN_TOOL_NAME_SIZE and MAX_TOOL_NAME_SIZE characters
 *   <li>the first character must be a letter (upper or lower case)
 *   <li>the name must contain only alphanumeric characters,
 *   space, dash (-), period (.) or underscore (_)
 *   </ul>
 */
public class MxToolName extends MxObjectName {

	public final static int MIN_TOOL_NAME_SIZE = 1;
	public final static int MAX_TOOL_NAME_SIZE = 256;

	private static final String TRACER_NAME = "MxToolName";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	// Class id
	final static long serialVersionUID = -8878192562286081114L;

	/**
	 *   Copy constructor for MxToolName class.  Creates a copy of
	 *   this object.
	 *   @param   toolName   MxToolName object to be copied.
	 */
	public MxToolName(MxToolName toolName) {
		// The copy constructor does no validation; it relies on the source already being valid.
		super(toolName);
	}

	/**
	 *   Constructor for MxToolName class.  Initializes a MxToolName
	 *   object with the given name attributes.
	 *   @param   toolName   Name of tool name in string form
	 *   @throws  MxInvalidToolNameException Supplied argument does not
	 *   conform to tool name rules.
	 */
	public MxToolName (String toolName)
			throws MxInvalidToolNameException {
		// Validation runs before the superclass constructor, so the stored value is the trimmed
		// name.
		super(MxToolName.validate(toolName));
	}

	/**
	 *   This validation routine checks whether a passed name conforms
	 *   to the rules for tool names.
	 *   @param   objectName   Tool name to be validated.
	 *   @return  A string containing the (now validated) tool name.
	 *   @throws  MxInvalidToolNameException Thrown if the passed
	 *   objectName does not conform to tool name rules.
	 */
	private static String validate(String objectName)
			throws MxInvalidToolNameException {

  		// Rule checks run in order and throw on the first one broken: null (code 0), too short
  		// (1), too long (2), bad first character (3), bad character (4).
  		if (null == objectName) {
			MxInvalidToolNameException itne =
				new MxInvalidToolNameException(
					MxInvalidToolNameException.NAME_NULL,
					objectName);
			DEBUG.exception(itne);
			throw itne;
		}

		// The trim happens before the length checks. "  Tool  " is stored as "Tool", and an
		// all-blank name fails as too short.
		objectName = objectName.trim();

  		if (objectName.length() < MIN_TOOL_NAME_SIZE) {
			MxInvalidToolNameException itne =
				new MxInvalidToolNameException(
					MxInvalidToolNameException.NAME_TOO_SHORT,
					null,
					MIN_TOOL_NAME_SIZE);
			DEBUG.exception(itne);
			throw itne;
		}

		// Length counts chars after trimming, so 256 is allowed and 257 is rejected.
		if (objectName.length() > MAX_TOOL_NAME_SIZE) {
			MxInvalidToolNameException itne =
				new MxInvalidToolNameException(
					MxInvalidToolNameException.NAME_TOO_LONG,
					objectName,
					MAX_TOOL_NAME_SIZE);
			DEBUG.exception(itne);
			throw itne;
		}

  		// Character.isLetter accepts any Unicode letter, not only A to Z. "2Tool" fails here.
  		if (false == Character.isLetter(objectName.charAt(0))) {
			MxInvalidToolNameException itne =
				new MxInvalidToolNameException(
					MxInvalidToolNameException.NAME_INVALID_FIRST_CHAR,
					objectName);
			DEBUG.exception(itne);
			throw itne;
		}

  		for (int index = 0;
			 index < objectName.length();
			 index++) {
			// Allowed characters are letters, digits, '-', '.', '_' and Unicode space separators.
			// A tab is not a space separator, so it is rejected. "My Tool-2.x" passes and "a/b"
			// fails.
			if (false == Character.isLetterOrDigit(objectName.charAt(index)) &&
                objectName.charAt(index) != '-' &&
                objectName.charAt(index) != '.' &&
                objectName.charAt(index) != '_' &&
                false == Character.isSpaceChar(objectName.charAt(index))) {
				MxInvalidToolNameException itne =
					new MxInvalidToolNameException(
						MxInvalidToolNameException.NAME_INVALID_CHAR,
						objectName);
				DEBUG.exception(itne);
				throw itne;
			}
		}

		return objectName;
	}
}
