package com.hp.mx.cli.scanners;

import com.hp.mx.exceptions.MxException;

/**
 * Defines the scan method all scanners of command input files must implement. Also
 * defines the delimiters of those files: fields are separated by semicolons and the
 * items of a list field by commas, as in "user1;Operator;n;lists1,aliases1".<p>
 */

public abstract class MxCLIRecordScanner {

    /**
     * Separates the fields of a record. The node group scanner steps past a delimiter with
     * a fixed +1, so it expects a single character here.
     */
    private static final String RECORD_FIELD_DELIMITER = ";";

    /**
     * Separates the items of a list field, e.g. the member nodes "n1,n2" of a node group.
     */
    private static final String RECORD_SUBFIELD_DELIMITER = ",";

    /**
     * Constructor.
     */
    public MxCLIRecordScanner() {
    }

    /**
     * Returns the delimiter between the fields of a record.
     *
     * @return the field delimiter
     */
    public String getRecordFieldDelimiter() {
	return RECORD_FIELD_DELIMITER;
    }

    /**
     * Returns the delimiter between the items of a list field.
     *
     * @return the sub-field delimiter
     */
    public String getRecordSubFieldDelimiter() {
	return RECORD_SUBFIELD_DELIMITER;
    }

    /**
     * Creates an object from one record of an input file.
     *
     * @param record the line of the input file to scan
     * @return the object created from the record
     * @exception MxException if the record cannot be turned into an object
     */
    public abstract Object scan(String record) throws MxException;
}
