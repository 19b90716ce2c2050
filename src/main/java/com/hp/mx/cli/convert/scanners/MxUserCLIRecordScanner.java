package com.hp.mx.cli.convert.scanners;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * Scans user information from text-file input to various conversion utility programs.<br>
 * A user record consists of between one and 
 * three tokens delimited by a field delimiter (":" by default).  
 * The token layout is as follows:<p>
 * &lt;userName&gt;  <i>OR</i>  &lt;userName&gt;:&lt;privilegeArgument&gt;  <i>OR</i> &lt;userName&gt;:&lt;privilegeArgument&gt;:&lt;description&gt;
 * <p>
 * For details about the significance of each token see the {@link com.hp.mx.usermanager.MxUserName MxUserName}
 * and {@link com.hp.mx.usermanager.MxUser MxUser} specification.<p>
 *<p>
 *
 */

public class MxUserCLIRecordScanner extends MxCLIRecordScanner
{
	private static final String TRACER_NAME = "MxUserCLIRecordScanner";
	private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

	private static final String PRIVILEGE_ARGUMENT_TRUSTED = "+T";
	private static final String PRIVILEGE_ARGUMENT_NONTRUSTED = "-T";

	/**
	 * Constructor.
	 */
	public MxUserCLIRecordScanner()
	{
	}

	/**
	 * Returns the privilege argument token used to indicate trusted.
	 *
	 */
 	public String getPrivilegeArgumentTrustedToken() {
		return PRIVILEGE_ARGUMENT_TRUSTED; 
	}

	/**
	 * Returns the privilege argument token used to indicate nontrusted.
	 *
	 */
 	public String getPrivilegeArgumentNontrustedToken() {
		return PRIVILEGE_ARGUMENT_NONTRUSTED; 
	}

	/**
	 * Scans the text-file user record to build a user.<p>
	 * @param fileLine the line to scan for user information
	 *
	 * @return a single <code>MxUser</code> instance
	 *
	 * @exception MxInvalidArgumentException if a user record contains a bad flag
	 * @exception MxInvalidObjectNameException if a user record does not contain a valid username
	 *
	 * @see MxUser
	 *
	 */

	public Object scan (String fileLine)
		throws MxInvalidObjectNameException, MxInvalidArgumentException
	{
		DEBUG.enter ("scan");

	   	MxUser user = new MxUser ();
		String tmp = null;
		String recordFieldDelimiter = getRecordFieldDelimiter();

		StringTokenizer st = null;

		DEBUG.log ("Scanning this line-> " + fileLine);
		// Returning delimiters as tokens lets empty fields be told apart. "bob:+T:desc" yields
		// bob, :, +T, :, desc, and "bob::desc" yields bob, :, :, desc. An empty line yields no
		// first token, and nextToken then throws NoSuchElementException.
		st = new StringTokenizer (fileLine, recordFieldDelimiter, true);

		// user
		tmp = st.nextToken();
		tmp = tmp.trim();
		try {
			DEBUG.log ("Scanned user name: " + tmp);
			user.setName (tmp);
		}
		catch (MxInvalidObjectNameException e) {
			DEBUG.exception (e);
			DEBUG.exit ("scan");
			throw e;
		}

		// A record holding only a user name sets neither trust nor description.
		if (st.hasMoreTokens()) {
			// skip over the delimiter
			st.nextToken();

			// privilege (trusted, nontrusted, none)
			tmp = st.hasMoreTokens() ? st.nextToken() : "";

			// an empty field shows up as the delimiter itself
			if (!tmp.equals (recordFieldDelimiter)) {
				tmp = tmp.trim();

				DEBUG.log ("Scanned privilege field: " + tmp);

				// After trimming, the privilege must equal "+T" or "-T" exactly. "+t" or any other
				// text throws MxInvalidArgumentException.
				if (tmp.length() > 0) {
					// check for trusted
					if (tmp.equals (PRIVILEGE_ARGUMENT_TRUSTED)) {
						user.setTrusted (true);
					}
					else if (tmp.equals (PRIVILEGE_ARGUMENT_NONTRUSTED)) {
						user.setTrusted (false);
					}
					else {
						MxInvalidArgumentException e = new MxInvalidArgumentException (tmp);
						DEBUG.exception (e);
						DEBUG.exit ("scan");
						throw e;
					}
				}

				// if there are still more tokens eliminate the first because it's a ':'
				if (st.hasMoreTokens()) {
					// skip over the delimiter
					st.nextToken();
				}
			}

			// description (need to start at next ':')
			// check first to see if there is anything after the delimiter
			if (st.hasMoreTokens()) {
				// The description is the single next token, so text after a further delimiter is
				// dropped: "bob:+T:a:b" gives description "a".
				tmp = st.nextToken();

				// an empty field shows up as the delimiter itself
				if (!tmp.equals (recordFieldDelimiter)) {
					tmp = tmp.trim();

					DEBUG.log ("Scanned description field: " + tmp);
					user.setDescription (tmp);
				}
			}
		}

		DEBUG.exit ("scan");
		return user;
	}
}
