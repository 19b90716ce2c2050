package com.hp.mx.taskmanager;

import com.hp.mx.toolmanager.MxToolException;

/**
 * its an exception that's thrown if there's an error in the parameterized string
 */

public class MxInvalidParamStringException extends MxToolException {

    /**
     * Each code indexes both ourDefaultErrorMessages and ourErrorMessageKeys, so a new code needs
     * an entry at the same position in both arrays. Out-of-range codes throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int STRING_EMPTY = 0;       // string is empty
    public static final int INVALID_TOKEN =  1;     // invalid token found
    public static final int MISSING_PARAM_END_TOKEN = 2; // %| token missing
    public static final int MISSING_ATTRIBUTE_END_TOKEN = 3; // %} token missing
    public static final int MISSING_PROPERTY_END_TOKEN = 4; // %] token is missing
    public static final int MISSING_REPEAT_END_TOKEN = 5;   // %) token is missing
    public static final int MISSING_MATCHING_BEGIN_TOKEN = 6; // no matching begin token
    public static final int TOKEN_UNALLOWED_IN_CONTEXT = 7;   // token found unallowed
    public static final int MISSING_TARGET = 8;               // target referenced doesn't exist
    public static final int MISSING_PARAMETER_TOKEN = 9;      // token for task parameter missing
    public static final int MISPLACED_RAW_TARGETS_TOKEN = 10; // "%x" must come before target tokens



    /** The default error messages when a message key cannot be found.
     */
    private static final String ourDefaultErrorMessages[] = {
        "The parameterized string is empty. (default)",   // STRING_EMPTY

        "Invalid \"{1}\" token found in the parameterized string " +
	"at column {0}. (default)",                          // INVALID_TOKEN

	"The %| token to end a parameter decor block is missing. " 
        + "(default)",                                       // MISSING_PARAM_END_TOKEN

    
	"The %} token to end a node attribute block is missing. " +
	"(default)",                                         // MISSING_ATTRIBUTE_END_TOKEN

	"The %] token to end a tool property block is missing. " +
	"(default)",                                         // MISSING_PROPERTY_END_TOKEN

	"The %) token to end a repeat block is missing. " +
	"(default)",                                         // MISSING_REPEAT_END_TOKEN

	"The \"{1}\" token at column {0} has no matching begin token in " +
	"the parameterized string. (default)",               // MISSING_MATCHING_BEGIN_TOKEN

	"The \"{1}\" token at column {0} is not allowed in this context in " +
	"the parameterized string. (default)",               // TOKEN_UNALLOWED_IN_CONTEXT

	"The \"{1}\" token at column {0} references a target that " +
	"doesn't exist. (default)",                          // MISSING_TARGET

	"No task parameter token (%1-%9) found inside the parameter block " +
        "ending at column {0}. (default)",                   // MISSING_PARAMETER_TOKEN

	"The %x (found at column {0}) token must preceed all target " +
        "reference tokens and can only be specified once. (default)"  // MISPLACED_RAW_TARGETS_TOKEN                       


    };

    /** The error message keys for the exception
     */
    public static final String ourErrorMessageKeys[] = {
        "TOOL_STRING_EMPTY_MESSAGE_KEY",                        // STRING_EMPTY
        "TOOL_INVALID_TOKEN_MESSAGE_KEY",                       // INVALID_TOKEN
        "TOOL_MISSING_PARAM_END_TOKEN_MESSAGE_KEY",             // MISSING_PARAM_END_TOKEN
        "TOOL_MISSING_ATTRIBUTE_END_TOKEN_MESSAGE_KEY",         // MISSING_ATTRIBUTE_END_TOKEN
        "TOOL_MISSING_PROPERTY_END_TOKEN_MESSAGE_KEY",          // MISSING_PROPERTY_END_TOKEN
        "TOOL_MISSING_REPEAT_END_TOKEN_MESSAGE_KEY",            // MISSING_REPEAT_END_TOKEN
        "TOOL_MISSING_MATCHING_BEGIN_TOKEN_MESSAGE_KEY",        // MISSING_MATCHING_BEGIN_TOKEN
        "TOOL_TOKEN_UNALLOWED_IN_CONTEXT_MESSAGE_KEY",          // TOKEN_UNALLOWED_IN_CONTEXT
        "TOOL_MISSING_TARGET_MESSAGE_KEY",                      // MISSING_TARGET
        "TOOL_MISSING_PARAMETER_TOKEN_MESSAGE_KEY",             // MISSING_PARAMETER_TOKEN
        "TOOL_MISPLACED_RAW_TARGETS_TOKEN_MESSAGE_KEY"          // MISPLACED_RAW_TARGETS_TOKEN

    };

    private int myErrorCode;

    /**
     * -1 means no column was given.
     */
    private int myColumn = -1;
    private String myTokenString;

    /**
     * Package-private, so only classes in this package raise this exception. The message
     * parameters are the column as {0} and the token text as {1}, in the order the default
     * messages use them. A null token throws NullPointerException.
     */
    MxInvalidParamStringException(int errorCode, int column, 
        MxParamStringToken token) {

        super(ourDefaultErrorMessages[errorCode],
              ourErrorMessageKeys[errorCode], 
              new String[] {String.valueOf(column), token.myTokenString});
        myErrorCode = errorCode;
        myColumn = column;
        myTokenString = token.myTokenString;
    }


    /** Constructor; the token string is the given value prefixed with '%'.
     */
    MxInvalidParamStringException(int errorCode, int column, String valueToken) {

        // Example: column 7 with valueToken "q" gives parameters "7" and "%q". The char joins as
        // text, not as a number; a null valueToken gives "%null".
        super(ourDefaultErrorMessages[errorCode],
              ourErrorMessageKeys[errorCode], 
              new String[] {String.valueOf(column),
                            '%' + valueToken});

        myErrorCode = errorCode;
        myColumn = column;
        myTokenString = '%' + valueToken;
    }

    /** Constructor without a token value.
     */
    MxInvalidParamStringException(int errorCode, int column) {

        // An empty value still yields the token text "%".
        this(errorCode, column, "");
    }

    /** Constructor without a column or token value.
     */
    MxInvalidParamStringException(int errorCode) {

        // The column then appears as "-1" in the message.
        this(errorCode, -1, "");
    }


    public int getErrorCode() {

        return myErrorCode;
    }


}
