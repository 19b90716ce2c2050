package com.hp.mx.cli.executors;

import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.List;

/**
 * Class to list users in a tabular format.
 */
public class MxUserListTabularCLIExecutor extends MxUserListCLIExecutor {

	
	public final static String TRACER_NAME = "MxUserListTabularCLIExecutor";
	private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
	private final static String NAME_HEADING = "NAME";
	private final static String TRUSTED_HEADING = "TRUSTED?";
	private final static String DESCRIPTION_HEADING = "DESCRIPTION";
	
	
	/**
	 * Formats the list and sends it to the appropriate output stream.
	 * It formats the list in a tabular format where each row consists
	 * of a user's name, trusted value and description.
	 * @param aList the list of users to output
	 */
	protected void formatAndOutputList(List aList) {
		DEBUG.enter("formatAndOutputList(List)");

		MxAssert.assertTrue(aList != null);
		
		// local constants
		final String NAME_HEADING
			= myBundle.getString("MXUSER_NAME_HEADING", 
				MxUserListTabularCLIExecutor.NAME_HEADING);
		final String TRUSTED_HEADING
			= myBundle.getString("MXUSER_TRUSTED_HEADING", 
				MxUserListTabularCLIExecutor.TRUSTED_HEADING);
		final String DESCRIPTION_HEADING
			= myBundle.getString("MXUSER_DESCRIPTION_HEADING", 
				MxUserListTabularCLIExecutor.DESCRIPTION_HEADING);
		final String TRUSTED_VALUE_LABEL
			= myBundle.getString("MXUSER_TRUSTED_VALUE_LABEL",
				MxUserListCLIExecutor.TRUSTED_VALUE_LABEL);
		final String NONTRUSTED_VALUE_LABEL
			= myBundle.getString("MXUSER_NONTRUSTED_VALUE_LABEL",
				MxUserListCLIExecutor.NONTRUSTED_VALUE_LABEL);
			
		// local variables
		int maxUserNameLength = NAME_HEADING.length();
			
		// NOTE: CURRENTLY WE ONLY ARE USING THE MAX LENGTH FROM
		// THE FIRST TWO COLUMNS.  IF/WHEN ANOTHER COLUMN WITH VARIABLE
		// LENGTH STRINGS IS ADDED, MODIFY THIS REPORT AS APPROPRIATE
		final int USER_NAME_COLUMN = 0;
		final int TRUSTED_COLUMN = 1;
		final int DESCRIPTION_COLUMN = 2;

		// determine the maximum length of any of the strings
		// in the first and second columns (user name, trusted?)
		// make up the table
		int maxTrustedLength = TRUSTED_HEADING.length();
		
		// Row 0 holds the headings, so the table has one more row than there are users. User n
		// goes in row n + 1.
		int numUsers = aList.size();
		// tableString contains the data in the table: the first
		// column is the user name; second column is the trusted value
		// (yes or no); and third column is the user's description
		String[][] tableString = new String[numUsers + 1][3];

		MxUser user;
		int index = 0;

		// put the headings into the tableString
		tableString[0][USER_NAME_COLUMN] = NAME_HEADING;
		tableString[0][TRUSTED_COLUMN] = TRUSTED_HEADING;
		tableString[0][DESCRIPTION_COLUMN] = DESCRIPTION_HEADING;

		// put the data into the tableString
		Iterator iterator = aList.iterator();
		while (iterator.hasNext()) {
			user = (MxUser) iterator.next();
			// get the user name from the user
			tableString[index + 1][USER_NAME_COLUMN]
				= (user.getName().toString());
			// Column widths start at the heading lengths and grow to fit the longest value.
			maxUserNameLength = Math.max(maxUserNameLength,
				tableString[index + 1][USER_NAME_COLUMN].length());
			if ( user.isTrusted() ) {
				tableString[index + 1][TRUSTED_COLUMN] = TRUSTED_VALUE_LABEL;
				} else {
				tableString[index + 1][TRUSTED_COLUMN] = NONTRUSTED_VALUE_LABEL;
			}
			maxTrustedLength = Math.max(maxTrustedLength,
				tableString[index + 1][TRUSTED_COLUMN].length());
			// The description is the last column and is never padded, so its length is not
			// tracked. A null description prints as null.
			tableString[index + 1][DESCRIPTION_COLUMN]
				= user.getDescription();

			index++; // increase size of table
		}
		// create a blanks string with enough spaces
		// that can be appended to a string to make it
		// always the same length
		char[] blanks = new char[
			Math.max(maxUserNameLength, maxTrustedLength) + 1];
		// blanks holds the wider of the two column widths plus one, which is enough for any
		// padding below. Example: longest name 7 and TRUSTED? 8 gives 9 spaces.
		for (int i = 0; i < blanks.length; i++) {
			blanks[i] = ' ';
		}
		StringBuffer sb = new StringBuffer();
		// Now write each row of the table, padding the first two columns
		for (int i = 0; i < tableString.length; i++) {
			// One buffer is reused for every row, so it is cleared first.
			sb.setLength(0);
			sb.append(tableString[i][USER_NAME_COLUMN]); // write column 0
			// Padding is width minus length plus one, so every padded column is followed by at
			// least one space. Example: width 7 and name bob (3) give 5 spaces, and the trusted
			// column starts at position 8.
			sb.append(blanks, 0, maxUserNameLength
				- tableString[i][USER_NAME_COLUMN].length() + 1);
			sb.append(tableString[i][TRUSTED_COLUMN]); // write column 1
			sb.append(blanks, 0, maxTrustedLength
				- tableString[i][TRUSTED_COLUMN].length() + 1);
			sb.append(tableString[i][DESCRIPTION_COLUMN]); // write column 2 
			myOutPrintWriter.println(sb.toString());
		}

		DEBUG.exit("formatAndOutputList(List)");
	}

}
