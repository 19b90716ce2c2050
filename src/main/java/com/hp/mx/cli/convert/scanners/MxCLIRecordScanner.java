package com.hp.mx.cli.convert.scanners;

import com.hp.mx.exceptions.MxException;

/**
 * Defines the scan method all scanners must implement.  Also
 * defines a few defaults.<p>
 */

public abstract class MxCLIRecordScanner
{
	/**
	 * Every subclass reads this through getRecordFieldDelimiter. The node group scanner steps past
	 * a delimiter with a fixed +1, so it expects a single character here.
	 */
	private static final String RECORD_FIELD_DELIMITER = ":";
	/**
	 * Separates node names inside the member list of a node group record, e.g. "n1,n2".
	 */
	private static final String RECORD_SUBFIELD_DELIMITER = ",";

	/**
	 * Constructor.
	 */
	public MxCLIRecordScanner()
	{
	}

	public String getRecordFieldDelimiter()
	{
		return RECORD_FIELD_DELIMITER;
	}

	public String getRecordSubFieldDelimiter()
	{
		return RECORD_SUBFIELD_DELIMITER;
	}

	/**
	 * The scan method.  The returned object is created from the parameter string.
	 *
	 * @param fileLine  the string from the configuration file that is to be scanned and used to
	 *                  create an object
	 *
	 * @return the object created from the parameter string
	 *
	 * @exception  MxFailedFileInputParsingException if the scanner cannot parse the parameter string
	 * @exception  MxUnknownHostException if the scanner cannot determine the details about a node name portion
	 *             of the object in the parameter string
	 * @exception  MxInvalidArgumentException if the scanner detects an invalid argument within the 
	 *             parameter string
	 * @exception  MxInvalidIPAddressException if an IP address portion of the object in the parameter string
	 *             is not valid
	 * @exception  MxInvalidNodeNameException if a node name portion of the object in the parameter string
	 *             is not valid
 	 *
	 */
	public abstract Object scan (String fileLine) throws MxException;
};
