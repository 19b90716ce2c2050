package com.hp.mx.controllers;

import com.hp.mx.exceptions.MxError;

import java.text.MessageFormat;

/**
 * This error will be thrown when certain types of illegal parameters are passed
 * to public methods of this package.
 *  Specifically, this exception will be thrown when:
 *      Null is passed to a method that requires a non-null legal value,
 *      Null or an empty object is passed to a method that requires a non-null,
 *          non-empty value.
 *
 */
public class MxMethodParameterError extends MxError {


    /**
     * These values index ourMessageKeys, so only 0 and 1 are valid. Their order must match the key
     * array.
     */
    public static final int PARAMETER_NULL_ERROR = 0;
    public static final int PARAMETER_EMPTY_ERROR = 1;

    /* message keys for each of the errors */
    private static final String [] ourMessageKeys = { "METHOD_PARAMETER_NULL_MESSAGE",
													  "METHOD_PARAMETER_EMPTY_MESSAGE"
													};


    /**
	 * Constructs an MxMethodParameterError with the generated default message and
	 * the message key for the given error type
	 *
	 * @param errorType the error to be thrown; one of <Class>_ERROR constant values, specifying null, or empty param
	 * @param remoteMethodName the name of the method with the exceptional parameter
	 * @param parameterNumber the number of the exceptional parameter
	 * @param parameterTypeName the type of the exceptional parameter
	 *
	 */
	public MxMethodParameterError(int errorType, String remoteMethodName, int parameterNumber, String parameterTypeName) {

        // getDefaultMessage is evaluated before the key lookup, so the message is built even for
        // an invalid type.
        super(getDefaultMessage(errorType, remoteMethodName, parameterNumber, parameterTypeName), ourMessageKeys[errorType]);

        // The list matches placeholders {0}, {1} and {2}, with the number passed as a string.
        setMessageParameterList(new String [] {remoteMethodName, String.valueOf(parameterNumber), parameterTypeName});
    }


    /**
     * Method private to this class used to generate the detail message.
     * Generates this by creating a MessageFormat from a built-in default pattern
     * for the error type. The message is parameterized with three strings.
     *
     * @param errorType the error to be thrown; one of <Class>_ERROR constant values, specifying null, or empty param
     * @param remoteMethodName the name of the method with the exceptional parameter
     * @param parameterNumber the number of the exceptional parameter
     * @param parameterTypeName the type of the exceptional parameter
     *
     * @return String equal to the message that should provide the detail of this exception
     */
    private static String getDefaultMessage(int errorType, String remoteMethodName, int parameterNumber,
                                            String parameterTypeName) {

		String baseMsg;
		switch (errorType) {
			case PARAMETER_NULL_ERROR:
			// MessageFormat treats a single quote as an escape, so any apostrophe added to these
			// patterns must be doubled.
			baseMsg = "During remote invocation of the method {0}, the following parameter was unexpectedly null: Parameter number {1} of the type {2} (default)";
				break;
			case PARAMETER_EMPTY_ERROR:
			baseMsg = "During remote invocation of the method {0}, the following parameter was unexpectedly empty: Parameter number {1} of the type {2} (default)";
				break;
			default:
				// This text has no placeholders, so the parameters are ignored.
				baseMsg = "An error occurred invoking a remote method.";
				break;
		}
		// For example, ("addNode", 2, "MxNode") with the null type yields "...the method addNode,
		// ... Parameter number 2 of the type MxNode (default)".
		Object [] parameters = new Object [] {remoteMethodName, String.valueOf(parameterNumber), parameterTypeName};
		MessageFormat format = new MessageFormat(baseMsg);
		return format.format(parameters);
    }

}
