package com.hp.mx.cli.scanners;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.StringTokenizer;

/**
 * This class is used for searching through the text of a file and
 * interpreting the first token of each line.
 *
 */


public class MxGenericCLIScanner extends MxCLIRecordScanner {

    private static final String TRACER_NAME      =
        "MxGenericCLIScanner";

    private static final MxTracer DEBUG          = new MxTracer(TRACER_NAME);

    /**
     *  Scan the line
     *
     *@param record  char string to scan
     *
     */
    public Object scan(String record) {

        DEBUG.enter("scan");
	Object retval = null;

        /*****************************************************************/
        /*****************************************************************/
        /** This method takes a line and                                **/
        /** returns its first token, trimmed.                           **/
        /*****************************************************************/
        /*****************************************************************/

	String str_tok = getRecordFieldDelimiter();

	DEBUG.log("Scanning this line-> " + record);

        /** Tokenize to take the first word */
        StringTokenizer tokenizer = 
			new StringTokenizer(record, str_tok, true);

	// Delimiters come back as tokens, so a line that begins with the delimiter yields the
	// delimiter itself, not an empty string. An empty line has no tokens, and nextToken throws
	// NoSuchElementException.
	retval = tokenizer.nextToken().trim();

	DEBUG.log("Scanned pair: " + (String)retval);

        DEBUG.exit("scan");
        return retval;
    }

}
