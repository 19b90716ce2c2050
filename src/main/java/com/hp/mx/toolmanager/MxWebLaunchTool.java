package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

/**
 *   Objects of this class represent a Web Launch Tool in the system.
 *   MxWebLaunchTool is a subclass of MxTool.
 *   A web launch tool has a main URL, which is required, and optional
 *   small, current and status URLs.
 */
public class MxWebLaunchTool extends MxTool {

	private static final String TRACER_NAME = "MxWebLaunchTool";
	/**
	 * Both constructors set this type, and validate rejects any other, so the manager refuses type
	 * changes.
	 */
	public static final String TOOL_TYPE = "WEB";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 *   Attributes which will be persisted as part of the tool file.
	 *
	 */
	private final static String[] PERSISTENT_ATTRIBUTES = {
		"MainURL",
		"SmallURL",
		"CurrentURL",
		"StatusURL",
		"AcceptsTargets",
		"TargetFormat"
	};

	final static long serialVersionUID = -6187947614893373144L;
	/**
	 *   The category defines the group of persistent attributes which
	 *   this MxWebLaunchTool provides.
	 */
	private final static String CATEGORY_NAME =
		"hpmxWebLaunchTool";
	/**
	 * The web launch tool web page URL
	 */
	private String myMainURL;
	/**
	 * URL for the smaller web page
	 */
	private String mySmallURL;
	/**
	 * "Current" URL page
	 */
	private String myCurrentURL;
	/**
	 * "Status" URL page
	 */
	private String myStatusURL;
	/**
	 * Whether this tool can accept selected items
	 */
	private boolean myAcceptsTargets = true;

	/**
	 *   The target format string which sets how targets will
	 *   be presented to the URL.
	 */
	private String myTargetFormat;

	/**
	 *   Public constructor for MxWebLaunchTool class.  Creates
	 *   a Web Launch Tool with no name (null) and no owner.
	 */
	public MxWebLaunchTool() {
		// The name is null until it is set. The manager's validateTool asserts a non-null name.
		super(null, null);
		this.setToolType(MxWebLaunchTool.TOOL_TYPE);
	}


	/**
	 *   Public constructor for MxWebLaunchTool class.  Creates
	 *   a Web Launch Tool with the specified name and owner.
	 *   @param toolName The name of the Web Launch Tool
	 *   @param owner    The ID of the owner
	 */
	public MxWebLaunchTool(MxToolName toolName, MxObjectID owner) {
		super(toolName, owner);
		this.setToolType(MxWebLaunchTool.TOOL_TYPE);
	}

	/**
	 *   Set the Web launch tool Main URL.
	 *   @param   mainURL The main URL to connect to.
		*/
	public void setMainURL(String mainURL) {
		myMainURL = mainURL;
	}

	/**
	 *   Get the Web launch tool Main URL.
	 *   @return The main URL for the tool
	 */
	public String getMainURL() {
		return(myMainURL);
	}

	/**
	 *   Set the small URL.
	 *   @param smallURL The small URL to connect to.
	 */
	public void setSmallURL(String smallURL) {
		mySmallURL = smallURL;
	}

	/**
	 *   Get the Web launch tool small URL.
	 *   @return The small URL for the tool
	 *   or NULL if it doesn't exist.
	 */
	public String getSmallURL() {
		return(mySmallURL);
	}

	/**
	 *   Set the Web launch tool Current URL.
	 *   @param   currentURL The current URL to connect to.
	 */
	public void setCurrentURL(String currentURL) {
		myCurrentURL = currentURL;
	}

	/**
	 *   Get the Web launch tool Current URL.
	 *   @return The current URL for the tool
	 */
	public String getCurrentURL() {
		return(myCurrentURL);
	}

	/**
	 *   Set the Web launch tool Status URL.
	 *   @param statusURL The status URL to connect to
	 */
	public void setStatusURL(String statusURL) {
		myStatusURL = statusURL;
	}

	/**
	 *   Get the Web launch tool Status URL.
	 *   @return The status URL for the tool
	 */
	public String getStatusURL() {
		return(myStatusURL);
	}

	/**
	 *   Set whether the Web launch tool accepts the selected targets.
	 *   @param acceptsTargets True if the tool can accept selection criteria,
	 *          false otherwise.
	 */
	public void setAcceptsTargets(boolean acceptsTargets) {
	myAcceptsTargets = acceptsTargets;
	}

	/**
	 *   Returns True if the tool can accept the results of the selection
	 *   criteria.
	 *   @return True if the tool can accept selection results, false otherwise
	 */
	public boolean getAcceptsTargets() {
	return(myAcceptsTargets);
	}

	/**
	 *   Set the Web launch tool target format, which sets how targets
	 *   will be presented to the URL.
	 *
	 *   @param   fileFormat  a string including the target format
	 *   for this Web Tool.
	 */
	public void setTargetFormat(String fileFormat)  {
		myTargetFormat = fileFormat;
	}

	/**
	 *   Get the Web launch tool target format string.
	 *   @return The target format string of this tool.
	 */
	public String getTargetFormat()  {
		return(myTargetFormat);
	}



	/**
	 *   Compares the tool data of this web launch tool object with
	 *   other.  If the tool data of the superclass, the accepts targets
	 *   flag and the main, current, small and status URLs of this object
	 *   match those of other then returns true, else false.
	 *   @param other Compares the data of this tool with
	 *   the input tool.
	 *   @return True if the two objects are equivalent, false otherwise
	 */

	public boolean isEquivalent(MxObject other) {

		DEBUG.enter("isEquivalent(MxObject)");

		boolean retValue = false;

		// The same instance is equivalent without comparing any fields.
		if (this == other) {
			retValue = true;
		}
		else {
			// The other object must be a MxWebLaunchTool, or the cast throws ClassCastException.
			MxWebLaunchTool otherWebLaunchTool =
				(MxWebLaunchTool)other;

			// The superclass data and the targets flag must match, and then each URL pair. Two
			// null URLs count as equal, but null and "" do not.
			if ((super.isEquivalent(otherWebLaunchTool)) &&
		((myAcceptsTargets == otherWebLaunchTool.myAcceptsTargets)
		) &&
				(((null == myMainURL) &&
				  (null == otherWebLaunchTool.myMainURL)) ||
				 ((null != myMainURL) &&
				  (null != otherWebLaunchTool.myMainURL) &&
				  (myMainURL.equals(otherWebLaunchTool.myMainURL)))) &&
				(((null == myCurrentURL) &&
				  (null == otherWebLaunchTool.myCurrentURL)) ||
				 ((null != myCurrentURL) &&
				  (null != otherWebLaunchTool.myCurrentURL) &&
				  (myCurrentURL.equals(otherWebLaunchTool.myCurrentURL)))) &&
				(((null == mySmallURL) &&
				  (null == otherWebLaunchTool.mySmallURL)) ||
				 ((null != mySmallURL) &&
				  (null != otherWebLaunchTool.mySmallURL) &&
				  (mySmallURL.equals(otherWebLaunchTool.mySmallURL)))) &&
				(((null == myStatusURL) &&
				  (null == otherWebLaunchTool.myStatusURL)) ||
				 ((null != myStatusURL) &&
				  (null != otherWebLaunchTool.myStatusURL) &&
				  (myStatusURL.equals(otherWebLaunchTool.myStatusURL)))) ){

				retValue = true;
			}
		}

		DEBUG.exit("isEquivalent(MxObject)");
		return(retValue);
	}

	/**
	 *   Makes a copy of the tool data object, and returns this object.
	 *   @return A copy of this object
	 */
	public Object clone() {

		DEBUG.enter("clone()");

		// The String fields are immutable and the flag is a primitive, so sharing them in the
		// clone is enough.
		MxWebLaunchTool clonedTool =
			(MxWebLaunchTool)super.clone();

		DEBUG.exit("clone()");
		return(clonedTool);
	}

	/**
	 *   Creates a string representation of the attribute objects
	 *   contained by this MxTool.  No return line is appended.
	 *   @return a string representing the contents of this group of
	 *   attributes.
	 */
	public String toString() {

		DEBUG.enter("toString()");

		StringBuffer buffer = new StringBuffer(super.toString());

		buffer.append("Main URL:\t");
		String mainURL = getMainURL();
		// A null URL prints as "<null>" and an empty one as "<empty>", so the two stay apart in
		// the output.
		if (null == mainURL) {
			buffer.append("<null>");
		}
		else if (0 == mainURL.length()) {
			buffer.append("<empty>");
		}
		else {
			buffer.append(mainURL);
		}

		buffer.append("Small URL:\t");
		String smallURL = getSmallURL();
		if (null == smallURL) {
			buffer.append("<null>");
		}
		else if (0 == smallURL.length()) {
			buffer.append("<empty>");
		}
		else {
			buffer.append(smallURL);
		}

		buffer.append("Current URL:\t");
		String currentURL = getCurrentURL();
		if (null == currentURL) {
			buffer.append("<null>");
		}
		else if (0 == currentURL.length()) {
			buffer.append("<empty>");
		}
		else {
			buffer.append(currentURL);
		}

		buffer.append("Status URL:\t");
		String statusURL = getStatusURL();
		if (null == statusURL) {
			buffer.append("<null>");
		}
		else if (0 == statusURL.length()) {
			buffer.append("<empty>");
		}
		else {
			buffer.append(statusURL);
		}

		buffer.append("AcceptsTargets: ");
		buffer.append(myAcceptsTargets);

		DEBUG.exit("toString()");
		return(buffer.toString());
	}

	/**
	 *   Validates the tools data contained by this object.
	 *   This subroutine does not consult information outside of
	 *   this object for validation.
	 *   @throws  MxInvalidToolException thrown if this
	 *   MxWebLaunchTool object is invalid.
	 */
	public void validate()
		throws MxInvalidToolException {

		DEBUG.enter("validate()");

		// Check super class
		super.validate();

		// Check the tool type
	if ((null == getToolType()) ||
			(false == getToolType().equals(MxWebLaunchTool.TOOL_TYPE))) {
			MxInvalidToolException ite =
				new MxInvalidToolException(
					MxInvalidToolException.REQUIRED_FIELD_MISSING);
			DEBUG.exception(ite);
			DEBUG.exit("validate()");
			throw(ite);
		}

	// Must have a Main URL
	if ((null == myMainURL) ||
	(0 == myMainURL.length())) {
			MxInvalidToolException ite =
				new MxInvalidToolException(
					MxInvalidToolException.REQUIRED_FIELD_MISSING);
			DEBUG.exception(ite);
			DEBUG.exit("validate()");
			throw(ite);
	}

		DEBUG.exit("validate()");
	}

	/**
	 *   Returns a list of toolType specific attributes which will be persisted
	 *   as part of the tool file.
	 *
	 *   @return  String[] containing the names of the attributes to
	 *   be persisted as part of the tool file.
	 */
	public String[] getPersistentAttrs() {
		return(this.PERSISTENT_ATTRIBUTES);
	}

	/**
	 *   Supplies the category name for the web launch tool attributes
	 *   in the object manager's attribute factory.
	 *   @return The category representing this object's persistent attributes.
	 */
	public String getCategoryName() {
		// Names the attribute group that holds this type's persistent attributes.
		return(MxWebLaunchTool.CATEGORY_NAME);
	}
}
