package com.hp.mx.cli.scanners;

import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * Scans user records into MxUser objects.
 */

public class MxUserCLIRecordScanner extends MxCLIRecordScanner {

    private static final String TRACER_NAME      =
        "MxUserCLIRecordScanner";

    private static final MxTracer DEBUG          = new MxTracer(TRACER_NAME);

    /**
     *  Return the character field indicating that the user should be
     *  trusted.
     *
     *@return     the trusted indicator string
     */
    public String getPrivilegeArgumentTrustedToken() {
	return PRIVILEGE_ARGUMENT_TRUSTED;
    }

    /**
     *  Return the character field indicating that the user should be
     *  nontrusted.
     *
     *@return     the nontrusted indicator string
     */
    public String getPrivilegeArgumentNontrustedToken() {
	return PRIVILEGE_ARGUMENT_NONTRUSTED;
    }

    /**
     *  The constructor
     */
    public MxUserCLIRecordScanner() {
	super();
    }

    /**
     *  Scan the line, and if the format is valid, return a user built
     *  from it
     *
     *@param record  char string to scan
     *
     *@exception  MxInvalidObjectNameException
     *@exception  MxInvalidArgumentException
     *
     */
    public Object scan(String record)
	throws MxInvalidObjectNameException, MxInvalidArgumentException {

        DEBUG.enter("scan");

	MxUser mxNewUser = new MxUser();
	String setPrivilegeString = null;
	String userNameTokenString = null;
	String userFullName = null;
	String userTelephoneNumber = null;
	String userEmailAddress = null;
	String userInfo = null;
	String str_tok = getRecordFieldDelimiter();
        /*****************************************************************/
        /*****************************************************************/
        /** This method takes a line from record and                    **/
        /** turns it into an mx user and then assigns its fields.       **/
        /** A record should look something like the following :         **/
        /**                                                             **/
        /** user1;+T;full name;phone;email;description                  **/
        /**                                                             **/
        /*****************************************************************/
        /*****************************************************************/

	int fieldCount;
        StringTokenizer tokenizer;
	
	DEBUG.log("Scanning this line-> " + record);

        /** Tokenize to take the user name */
        tokenizer = new StringTokenizer(record, str_tok, true);

	// Delimiters are returned as tokens, and a token equal to the delimiter marks an empty field.
	// The user name is the first token, trimmed.
	userNameTokenString = (tokenizer.nextToken()).trim();

	try {
		DEBUG.log("Scanned user name: " + userNameTokenString);

		/** This will throw an exception if it's not correct. */
		mxNewUser.setName(userNameTokenString); 
	}
	catch (MxInvalidObjectNameException invalidObjectNameException) {
		DEBUG.exception(invalidObjectNameException);
		DEBUG.exit("scan");
		throw
		invalidObjectNameException;
	}


	fieldCount = 0;
	// Up to five optional fields follow the name: privilege, full name, phone, email and
	// description. Each pass handles the field matching fieldCount. A missing trailing field
	// leaves that user property unset.
	while(tokenizer.hasMoreTokens() && fieldCount < 5) {
		/**
		 * Loop though these conditions and
		 * allow fields to be omitted if no
		 * matching tokens are found.<p>
		 */
		if (((tokenizer.hasMoreTokens())) &&
		    ((fieldCount == 0))) {
			/** Now we shall do the privilege string */
			/** skip the separator after the */
			/** user name */
			tokenizer.nextToken();
			if(!tokenizer.hasMoreTokens()) {
				break;
			}

			// The name's delimiter has just been skipped. This token is either the privilege or,
			// for "user1;;Full Name", the next delimiter.
			setPrivilegeString =
				tokenizer.nextToken();
			if((setPrivilegeString.equals(str_tok)) == false) {
			        /**
				 * trim surrounding whitespace
				 * from the privilege string.
				 */
				setPrivilegeString =
					setPrivilegeString.trim();
				DEBUG.log(
				"Scanned privilege field: " +
				setPrivilegeString);
				if(setPrivilegeString.length() > 0) {
				    // After trimming, the privilege must be exactly "+T" or "-T". Any other
				    // non-empty value throws MxInvalidArgumentException.
				    if(setPrivilegeString.equals(PRIVILEGE_ARGUMENT_TRUSTED)) {
					mxNewUser.setTrusted(true);
				    }
				    else if(setPrivilegeString.equals(PRIVILEGE_ARGUMENT_NONTRUSTED)) {
					mxNewUser.setTrusted(false);
				    }
				    else {
				        MxInvalidArgumentException e =
					    new MxInvalidArgumentException(setPrivilegeString);
					DEBUG.exception(e);
					DEBUG.exit("scan");
					throw e;
				    }

				}
				// Consume the delimiter that ends this field, so the next pass starts on the
				// next field's content or on a delimiter marking it empty.
				if(tokenizer.hasMoreTokens()) {
					tokenizer.nextToken();
				}
			}
		} /** END IF */
		if ((tokenizer.hasMoreTokens()) &&
		    (fieldCount == 1)) {
			userFullName =
				tokenizer.nextToken();
			// A delimiter here means the field was empty and its delimiter is already consumed.
			// For example, "user1;+T;;555" leaves the full name unset and reads "555" as the phone
			// number.
			if((userFullName.equals(str_tok)) == false) {
				userFullName = userFullName.trim();
				DEBUG.log("Scanned full name field: " +
					userFullName);
				mxNewUser.setFullName(userFullName);
				if(tokenizer.hasMoreTokens()) {
					tokenizer.nextToken();
				}
			}
		} /** END IF */
		if ((tokenizer.hasMoreTokens()) &&
		    (fieldCount == 2)) {
			userTelephoneNumber =
				tokenizer.nextToken();
			if((userTelephoneNumber.equals(str_tok)) == false) {
				userTelephoneNumber =
				    userTelephoneNumber.trim();
				DEBUG.log(
				"Scanned phone number field: " +
				userTelephoneNumber);
				mxNewUser.setTelephoneNumber(
					userTelephoneNumber);
				if(tokenizer.hasMoreTokens()) {
					tokenizer.nextToken();
				}
			}
		} /** END IF */
		if ((tokenizer.hasMoreTokens()) &&
		    (fieldCount == 3)) {
			userEmailAddress =
				tokenizer.nextToken();
			if((userEmailAddress.equals(str_tok)) == false) {
				userEmailAddress = userEmailAddress.trim();
				DEBUG.log(
				"Scanned email address field: " +
				userEmailAddress);
			        mxNewUser.setEmailAddress(userEmailAddress);
				if(tokenizer.hasMoreTokens()) {
					tokenizer.nextToken();
				}
			}
		} /** END IF */
		if ((tokenizer.hasMoreTokens()) &&
		    (fieldCount == 4)) {
			// The description is the last field read. Any text after a further delimiter is
			// ignored.
			userInfo =
			    tokenizer.nextToken();
			if((userInfo.equals(str_tok)) == false) {
				userInfo = userInfo.trim();
				DEBUG.log("Scanned description field: " +
					userInfo);
				mxNewUser.setDescription(userInfo);
			}
		} /** END IF */

		fieldCount++;
	}
	/**
	 * At this point, fields were added
	 * to the user
	 */
	DEBUG.exit("scan");
	return mxNewUser;

    }

    // ***SHARED DATA***
    private static final String PRIVILEGE_ARGUMENT_TRUSTED =
	"+T";
    private static final String PRIVILEGE_ARGUMENT_NONTRUSTED =
	"-T";

}
