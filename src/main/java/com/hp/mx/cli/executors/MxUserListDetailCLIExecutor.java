/*
 * Prints each user in the list as a block of labelled lines (name, trusted flag, full name, phone,
 * email, description, creation and modification time and author), ending each block with a blank
 * line. It overrides formatAndOutputList, which the parent's execute calls after collecting the
 * users, either by the names given with 'u' or all users from the controller. It writes to
 * myOutPrintWriter, which execute sets first. Each label is looked up in the shared message
 * bundle, and the constants here are used when a key is missing.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.text.DateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Class to list users in a detailed readable format.
 */
public class MxUserListDetailCLIExecutor extends MxUserListCLIExecutor {

	private final static String TRACER_NAME = "MxUserListDetailCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
	/**
	 * Each fallback label is padded with trailing spaces to 19 characters, so every value starts
	 * in the same column; for example "User name:" has 10 characters plus 9 spaces.
	 */
	private final static String NAME_LABEL = "User name:         ";
	private final static String DESCRIPTION_LABEL = "Description:       ";
	private final static String TRUSTED_LABEL = "Trusted user?:     ";
	private final static String FULL_NAME_LABEL = "Full name:         ";
	private final static String PHONE_NUMBER_LABEL = "Phone number:      ";
	private final static String EMAIL_ADDRESS_LABEL="Email address:     ";
	private final static String CREATEDTIME_LABEL = "Creation time:     ";
	private final static String CREATEDBY_LABEL = "Created by:        ";
	private final static String MODIFIEDTIME_LABEL = "Modification time: ";
	private final static String MODIFIEDBY_LABEL = "Modified by:       ";
	

	protected void formatAndOutputList(List aList) {
		DEBUG.enter("formatAndOutputList(List)");

		// The parent's execute passes either a list it built itself or the controller's result, so
		// a null here means the controller returned none.
		MxAssert.assertTrue(aList != null);
		
		// local constants
		final String NAME_LABEL
			= myBundle.getString("MXUSER_NAME_LABEL", 
				MxUserListDetailCLIExecutor.NAME_LABEL);
		final String DESCRIPTION_LABEL
			= myBundle.getString("MXUSER_DESCRIPTION_LABEL", 
				MxUserListDetailCLIExecutor.DESCRIPTION_LABEL);
		final String TRUSTED_LABEL
			= myBundle.getString("MXUSER_TRUSTED_LABEL",
				MxUserListDetailCLIExecutor.TRUSTED_LABEL);
		final String FULL_NAME_LABEL
			= myBundle.getString("MXUSER_FULL_NAME_LABEL",
				MxUserListDetailCLIExecutor.FULL_NAME_LABEL);
		final String PHONE_NUMBER_LABEL
			= myBundle.getString("MXUSER_PHONE_NUMBER_LABEL",
				MxUserListDetailCLIExecutor.PHONE_NUMBER_LABEL);
		final String EMAIL_ADDRESS_LABEL
			= myBundle.getString("MXUSER_EMAIL_ADDRESS_LABEL",
				MxUserListDetailCLIExecutor.EMAIL_ADDRESS_LABEL);
		final String CREATEDTIME_LABEL
			= myBundle.getString("MXUSER_CREATEDTIME_LABEL", 
				MxUserListDetailCLIExecutor.CREATEDTIME_LABEL);
		final String CREATEDBY_LABEL 
			= myBundle.getString("MXUSER_CREATEDBY_LABEL", 
				MxUserListDetailCLIExecutor.CREATEDBY_LABEL);
		final String MODIFIEDTIME_LABEL
			= myBundle.getString("MXUSER_MODIFIEDTIME_LABEL", 
				MxUserListDetailCLIExecutor.MODIFIEDTIME_LABEL);
		final String MODIFIEDBY_LABEL
			= myBundle.getString("MXUSER_MODIFIEDBY_LABEL", 
				MxUserListDetailCLIExecutor.MODIFIEDBY_LABEL);
		// The trusted and untrusted value texts fall back to the parent's constants, so this view
		// and the parent's other subclasses share the same bundle keys.
		final String TRUSTED_VALUE_LABEL
			= myBundle.getString("MXUSER_TRUSTED_VALUE_LABEL",
				MxUserListCLIExecutor.TRUSTED_VALUE_LABEL);
		final String NONTRUSTED_VALUE_LABEL
			= myBundle.getString("MXUSER_NONTRUSTED_VALUE_LABEL",
				MxUserListCLIExecutor.NONTRUSTED_VALUE_LABEL);

		// get a format to convert the long milliseconds value
		// to a human readable date and time value
		DateFormat format = DateFormat.getDateTimeInstance();


		// go through all of the users in the list, and print them
		Iterator iterator = aList.iterator();
		MxUser user;
		while (iterator.hasNext()) {
			// Every element must be an MxUser; any other object throws a ClassCastException part
			// way through the output.
			user = (MxUser) iterator.next();
			myOutPrintWriter.print(NAME_LABEL);
			myOutPrintWriter.println(user.getName());

			myOutPrintWriter.print(TRUSTED_LABEL);
			if ( user.isTrusted() ) {
				myOutPrintWriter.println(TRUSTED_VALUE_LABEL);
			}
			else {
				myOutPrintWriter.println(NONTRUSTED_VALUE_LABEL);
			}

			myOutPrintWriter.print(FULL_NAME_LABEL);
			myOutPrintWriter.println(user.getFullName());

			myOutPrintWriter.print(PHONE_NUMBER_LABEL);
			myOutPrintWriter.println(user.getTelephoneNumber());

			myOutPrintWriter.print(EMAIL_ADDRESS_LABEL);
			myOutPrintWriter.println(user.getEmailAddress());

			myOutPrintWriter.print(DESCRIPTION_LABEL);
			myOutPrintWriter.println(user.getDescription());

			myOutPrintWriter.print(CREATEDTIME_LABEL);
			// The stored time is taken as milliseconds since the epoch. It is rendered with the
			// single default-locale DateFormat created before the loop, so all users share one
			// format.
			long createdTime = user.getCreatedTime();
			myOutPrintWriter.println(format.format(new Date(createdTime)));

			myOutPrintWriter.print(CREATEDBY_LABEL);
			String createdBy = user.getCreatedBy();
			myOutPrintWriter.println(createdBy);

			myOutPrintWriter.print(MODIFIEDTIME_LABEL);
			long modifiedTime = user.getModifiedTime();
			myOutPrintWriter.println(format.format(new Date(modifiedTime)));

			myOutPrintWriter.print(MODIFIEDBY_LABEL);
			String modifiedBy = user.getModifiedBy();
			myOutPrintWriter.println(modifiedBy);

			// The empty line separates one user's block from the next. Flushing after each user
			// makes completed blocks appear before the remaining users are written.
			myOutPrintWriter.println();
			myOutPrintWriter.flush();
		}

		DEBUG.exit("formatAndOutputList(List)");
	}

}
