package com.hp.mx.cli.convert.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * A <code>MxCLIRecordScanner</code> subclass which is used to scan authorization information
 * from text-file input to various conversion utility programs.
 * An authorization record consists of three or four tokens delimited by a field delimiter (":" by default).  
 * The token layout is as follows:<p>
 * &lt;userID&gt;:&lt;roleID&gt;:&lt;objectID&gt;  <i>OR</i>  &lt;userID&gt;:&lt;roleID&gt;:&lt;n|g&gt;:&lt;objectID&gt;<p>
 * <p>
 * For details about the significance of each token see the {@link com.hp.mx.rolemanager.MxRoleName MxRoleName},
 * {@link com.hp.mx.usermanager.MxUserName MxUserName}, and {@link com.hp.mx.nodemanager.MxNodeName MxNodeName} specification.<p>
 *
 */

public class MxAuthCLIRecordScanner extends MxCLIRecordScanner
{
	/**
	 * Names this class in trace output.
	 */
	private static final String TRACER_NAME = "MxAuthCLIRecordScanner";
	private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);
  
	/**
	 * A three-token record has no type field and is always read as a node authorization. A
	 * four-token record names n or g before the object.
	 */
	private static final int OLD_AUTH_TOKEN_COUNT = 3;
	private static final int NEW_AUTH_TOKEN_COUNT = 4;
	private static final String GROUP_RECORD_INDICATOR = "g";
	private static final String NODE_RECORD_INDICATOR = "n";
	private static final String NODE_WILDCARD = "*";

	/**
	 * Constructor.
	 */
	public MxAuthCLIRecordScanner()
	{
	}

	/**
	 * Returns the value that indicates a line is a node authorization record
	 */
	public String getNodeRecordIndicator()
	{
		return NODE_RECORD_INDICATOR;
	}

	/**
	 * Returns the value that indicates a line is a group authorization record
	 */
	public String getGroupRecordIndicator()
	{
		return GROUP_RECORD_INDICATOR;
	}

	/**
	 * number of old record fields
	 */
	public int getOldAuthTokenCount() 
	{
		return OLD_AUTH_TOKEN_COUNT;
	}

	/**
	 * number of new record fields
	 */
	public int getNewAuthTokenCount() 
	{
		return NEW_AUTH_TOKEN_COUNT;
	}

	/**
	 * returns node wildcard string which indicates all nodes
	 */
	public String getNodeWildcard() 
	{
		return NODE_WILDCARD;
	}

	/**
	 * Scans the parameter string for authorization information.  The parameter string should be of the
	 * following format:<p>
	 * &lt;userID&gt;:&lt;roleID&gt;:&lt;objectID&gt;  <i>OR</i>  &lt;userID&gt;:&lt;roleID&gt;:&lt;n|g&gt;:&lt;objectID&gt;<p>
	 * <p>
	 * The <code>getRecordFieldDelimiter()</code> method indicates the token delimiter.
	 *
	 * @param fileLine the string to scan
	 *
	 * @return a single <code>MxAuthorization</code> instance
	 *
	 * @exception MxFailedFileInputParsingException if the parameter cannot be turned into an instance

	 * @see MxNodeGroupAuthorization
	 * @see MxNodeAuthorization
	 * @see MxAuthorization
	 *
	 */

	public Object scan (String fileLine)
		throws MxFailedFileInputParsingException 
	{
		DEBUG.enter ("scan");

		MxAuthorization auth = null;
		MxObjectID userID = null;
		MxObjectID objectID = null;
		MxObjectID roleID = null;
		String tmp = null;
		String objectType = null;

		// StringTokenizer merges adjacent delimiters and never yields empty tokens. So "u::r:h"
		// counts three tokens, not four, and an empty field cannot be kept.
		StringTokenizer st = new StringTokenizer (fileLine, getRecordFieldDelimiter());

		// The count is taken before any token is consumed, and it alone selects the record layout.
		// Any count other than three or four is rejected.
		int tokenCount = st.countTokens();

		// check to see if using old printauth format or new print Authorization format
		if (tokenCount == OLD_AUTH_TOKEN_COUNT || tokenCount == NEW_AUTH_TOKEN_COUNT) {
			//DO NOTHING
		} else {
			MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
			DEBUG.exit ("scan");
			throw e;
		}
		String recordFieldDelimiter=getRecordFieldDelimiter();
		String nodeWildcard=getNodeWildcard();
		// Counts and indicators are read through the public getters, so a subclass that overrides
		// them changes which records this method accepts.
		int oldAuthTokenCount=getOldAuthTokenCount();
		int newAuthTokenCount=getNewAuthTokenCount();
		String nodeRecordIndicator=getNodeRecordIndicator();
		String groupRecordIndicator=getGroupRecordIndicator();

		try {
			// user ID
			tmp = st.nextToken ();
			MxUserName userName = new MxUserName (tmp);
			userID = new MxObjectID (userName);

			// role ID
			tmp = st.nextToken ();

			// just in case we are parsing output of MxGetAuthorizations
			tmp = tmp.replace ('\"', '\0');
			tmp = tmp.replace ('\'', '\0');
			tmp = tmp.replace ('`', '\0');

			MxRoleName roleName = new MxRoleName (tmp);
			roleID = new MxObjectID (roleName);

			// here is where we figure out if this is node or group or old authorization
			if (tokenCount == oldAuthTokenCount) {
				// old authorization
				// object ID node
				tmp = st.nextToken ();

				MxNodeName nodeName = new MxNodeName (tmp);
				objectID = new MxObjectID (nodeName);
				auth = new MxNodeAuthorization (userID, roleID, objectID);
			} else {
				// new authorization

				objectType = st.nextToken(); 

				// The type indicator must match exactly, so "N" or "G" falls through to the
				// unrecognized case.
				if(objectType.equals(nodeRecordIndicator)) {
					//node

					// object ID node
					tmp = st.nextToken ();

					MxNodeName nodeName = new MxNodeName (tmp);
					objectID = new MxObjectID (nodeName);
					auth = new MxNodeAuthorization (userID, roleID, objectID);
				} else if (objectType.equals(groupRecordIndicator)) {
					//group

					// object ID group
					tmp = st.nextToken ();

					MxNodeGroupName groupName = new MxNodeGroupName (tmp);
					objectID = new MxObjectID (groupName);
					auth = new MxNodeGroupAuthorization (userID, roleID, objectID);
				} else {
					// unrecognized object type
					MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
					// This exception is caught by the catch below, which logs and exits a second
					// time and throws a new MxFailedFileInputParsingException in its place.
					DEBUG.exception (e);
					DEBUG.exit ("scan");
					throw e;
				}
			}
		}
		catch (Exception e) {
			// Any failure in the try, including an invalid user, role or object name or a missing
			// token, reaches the caller as a plain MxFailedFileInputParsingException. The cause is
			// only logged.
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw new MxFailedFileInputParsingException ();
		}

		DEBUG.exit ("scan");
		// Every branch either assigns auth or throws, so a normal return is never null.
		return auth;
	}
}
