package com.hp.mx.cli.convert.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.rolemanager.MxInvalidRoleDescriptionException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * Scans role information from text-file input to various conversion utility programs.
 * A role record consists of three tokens delimited by a field delimiter (":" by default).  
 * The token layout is as follows:<p>
 * &lt;roleName&gt;:&lt;roleDescription&gt;:&lt;[T|F]&gt;
 * <p>
 * For details about the significance of a token see the {@link com.hp.mx.rolemanager.MxRoleName MxRoleName}
 * specification.<p>
 *<p>
 *
 */

public class MxRoleCLIRecordScanner extends MxCLIRecordScanner
{
	private static final String TRACER_NAME = "MxRoleCLIRecordScanner";
	private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

	private static final int EXPECTED_TOKEN_COUNT = 3;

	/**
	 * Constructor.
	 */
	public MxRoleCLIRecordScanner()
	{
	}

	/**
	 * Scans the text-file role record to build a role.<p>
	 * @param fileLine the line to scan for role information
	 *
	 * @return a single <code>MxRole</code> instance
	 *
	 * @exception MxInvalidRoleDescriptionException if the role description can not be interpreted into an MxRole
	 * @exception MxInvalidObjectNameException if a role name can not be interpreted into an MxRole
	 * @exception MxFailedFileInputParsingException if a role record is malformed
	 *
	 * @see MxRole 
	 * @see MxRoleName
	 *
	 */

	public Object scan (String fileLine)
		throws MxFailedFileInputParsingException, MxInvalidObjectNameException,
		MxInvalidRoleDescriptionException
	{
		DEBUG.enter ("scan(String)");

		// Created before any field is checked, and discarded if any check fails.
		MxRole role = new MxRole();
		String tmp = null;
		String recordFieldDelimiter = getRecordFieldDelimiter();

		// StringTokenizer drops empty fields, so "r::T" counts two tokens and is rejected. The
		// description therefore can neither be empty nor contain the delimiter.
		StringTokenizer st = new StringTokenizer (fileLine, recordFieldDelimiter);

 		if (EXPECTED_TOKEN_COUNT != st.countTokens()) {
			MxFailedFileInputParsingException e = new MxFailedFileInputParsingException();
			DEBUG.exception (e);
			DEBUG.exit ("scan(String)");
			throw e;
		}

		// name
		tmp = st.nextToken();

		try {
			role.setName (tmp);
		}
		catch (MxInvalidObjectNameException e) {
			DEBUG.exception (e);
			DEBUG.exit ("scan(String)");
			throw e;
		}

		// description
		tmp = st.nextToken ();

		try {
			role.setDescription (tmp);
		}
		catch (MxInvalidRoleDescriptionException e) {
			DEBUG.exception (e);
			DEBUG.exit ("scan(String)");
			throw e;
		}

		// is Enabled or not
		tmp = st.nextToken ();

		// Only the first character counts: "true", "T" and "1" enable, and anything else,
		// including "yes", disables. charAt(0) is safe because the tokenizer never returns an
		// empty token.
		if ('t' == tmp.charAt (0) || 'T' == tmp.charAt (0) || '1' == tmp.charAt (0)) {
			role.setIsEnabled (true);
		}
		else {
			role.setIsEnabled (false);
		}
        
		DEBUG.exit ("scan(String)");
		return role;
    }
}
