/*
 * Turns a role record of three fields (name, description and enabled flag) into an MxRole,
 * rejecting any other field count before anything is set. The name and description are checked by
 * the role's own setters, whose exceptions are logged and rethrown unchanged.
 */
package com.hp.mx.cli.scanners;

import com.hp.mx.cli.exceptions.MxFailedFileInputParsingException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.rolemanager.MxInvalidRoleDescriptionException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * Scans role records into MxRole objects.
 */

public class MxRoleCLIRecordScanner extends MxCLIRecordScanner {

    private static final String TRACER_NAME      =
	"MxRoleCLIRecordScanner";

    private static final MxTracer DEBUG          = new MxTracer(TRACER_NAME);

    private static final int EXPECTED_TOKEN_COUNT = 3;

    public Object scan(String record)
	throws MxFailedFileInputParsingException,
	       MxInvalidObjectNameException,
	       MxInvalidRoleDescriptionException
    {
	DEBUG.enter("scan(String)");

	MxRole role = new MxRole();
	String str_tok = getRecordFieldDelimiter();

	// The delimiter string is a set of characters, and runs of delimiters merge into one. So
	// "admin;;Full access;t" still counts three tokens, and an empty field cannot be expressed.
	StringTokenizer st = new StringTokenizer(record, str_tok);

	//
	// Ensure the record consists of the following 
	//	MX_RECORD ::= <role name>;<role description>;<is enabled>
	//
	if (EXPECTED_TOKEN_COUNT != st.countTokens()) {
	    MxFailedFileInputParsingException e =
		new MxFailedFileInputParsingException();
	    DEBUG.exception(e);
	    DEBUG.exit("scan(String)");
	    throw e;
	}

	String roleName = st.nextToken();
	try {
	    role.setName(roleName);
	}
	catch(com.hp.mx.object.MxInvalidObjectNameException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("scan(String)");
	    throw e;
	}
	String desc = st.nextToken();
	try {
	    role.setDescription(desc);
	}
	catch(com.hp.mx.rolemanager.MxInvalidRoleDescriptionException e) {
	    DEBUG.exception(e);
	    DEBUG.exit("scan(String)");
	    throw e;
	}
	String enabled = st.nextToken();
	// StringTokenizer never returns an empty token, so charAt(0) always has a character to read.
	// Only that first character counts: "true", "T" or "1" enable the role, while "yes", "false"
	// or anything else disable it.
	if (('t' == enabled.charAt(0)) ||
	    ('T' == enabled.charAt(0)) ||
	    ('1' == enabled.charAt(0)))
	{
	    role.setIsEnabled(true);
	} else {
	    role.setIsEnabled(false);
	}
	DEBUG.exit("scan(String)");
	return role;
    }

}
