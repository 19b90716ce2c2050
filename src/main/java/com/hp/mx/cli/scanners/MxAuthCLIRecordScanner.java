package com.hp.mx.cli.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * This class understands the layout records in
 * configuration files and file operation input files for roles and user
 * authorizations such as:<p>
 *    <li>user1;Operator;n;*
 *    <li>user1;Operator;n;lists1,aliases1
 * <p>
 * <I><B>Note:</B></I> In the second bullet example above,
 * fields are separated by semicolons, and list items are separated by
 * commas.  In some places within a scan method, the seperator is not
 * intepreted as such, and data being interpreted includes any
 * seperator characters.  Hence, the last field in the above record
 * would be "lists1,aliases1" and not "lists1" or "aliases1" independently.
 *
 */

public class MxAuthCLIRecordScanner extends MxCLIRecordScanner {

    private static final String TRACER_NAME      = "MxAuthCLIRecordScanner";

    private static final MxTracer DEBUG          = new MxTracer(TRACER_NAME);

    /**
     * A record has either three or four fields. The four-field form ends with a node list or the
     * node wildcard, as in the class examples above.
     */
    private static final int OLD_AUTH_TOKEN_COUNT = 3;
    private static final int NEW_AUTH_TOKEN_COUNT = 4;

    /**
     * Indicator marking a group record.
     */
    private static final String GROUP_RECORD_INDICATOR = "g";
    /**
     * Indicator marking a node record.
     */
    private static final String NODE_RECORD_INDICATOR = "n";

    private static final String NODE_WILDCARD = "*";

    /**
     *  Return the indicator string marking a node record.
     *
     *@return     the node record indicator string
     */
    public String getNodeRecordIndicator()
    {
	return NODE_RECORD_INDICATOR;
    }

    /**
     *  Return the indicator string marking a group record.
     *
     *@return     the group name record indicator string
     */
    public String getGroupRecordIndicator()
    {
	return GROUP_RECORD_INDICATOR;
    }

    /**
     *  Return the old token count - e.g. number of tokens in a record
     *
     *@return     the old number of tokens in this type of record
     */
    public int getOldAuthTokenCount()
    {
	return OLD_AUTH_TOKEN_COUNT;
    }

    /**
     *  Return the new token count - e.g. number of tokens in a
     *  record
     *
     *@return     the new number of tokens in this type of record
     */
    public int getNewAuthTokenCount()
    {
	return NEW_AUTH_TOKEN_COUNT;
    }

    /**
     *  Return the wildcard for nodes
     *
     *@return     the wildcard character
     */
    public String getNodeWildcard()
    {
	return NODE_WILDCARD;
    }

    /**
     *  Scan the record, and if the format is valid, return it unchanged.
     *
     *@param record  char string to scan
     *
     *@exception  MxFailedFileInputParsingException
     *
     */
    public Object scan(String record)
	throws MxFailedFileInputParsingException
    {
        DEBUG.enter("scan");

	/* check the delimiting fields and allow a certain range
	   of old to newer types of records */

	/* count tokens without restricting the delimiting
	   semantics to exactly one parsable delimiter between fields */

	String str_tok = getRecordFieldDelimiter();
	// Delimiters are not returned as tokens, so adjacent delimiters collapse and empty fields are
	// not counted: "user1;;n;*" counts as three tokens.
	StringTokenizer st = new StringTokenizer(record, str_tok);

	int num_tokens = st.countTokens();
	MxFailedFileInputParsingException fipe;

	// Both the older three-field and the newer four-field layouts are accepted. Any other count is
	// rejected.
	if ((OLD_AUTH_TOKEN_COUNT != num_tokens) &&
	    (NEW_AUTH_TOKEN_COUNT != num_tokens))
	{
	    fipe = new MxFailedFileInputParsingException();
	    // The trace exit is logged before the throw so enter and exit stay paired.
	    DEBUG.exit("scan");
	    throw fipe;
	}

        // Only the field count is checked here. The field contents are left to the caller.
        DEBUG.exit("scan");
	
	/* The record is returned, not created. */
	return record;
    }

}
