package com.hp.mx.daemon;

import com.hp.mx.exceptions.MxException;

/**
 * Signals that the Service Control Manager found something wrong with
 * the transaction.
 */

public class MxInvalidTransactionException extends MxException
{

    /**
     * The detail message for this exception. Used for instanes in which
     * this exception is created by Java.
     * static field  - MyNoTocheck
     */
    private static final String DEFAULT_MESSAGE =
        "This transaction is invalid for the following reason:\n";

    /**
     * Exception type indicating that the session ID is invalid.
     */
    public static final int INVALID_SESSION_ID = 0;

    /**
     * Exception type indicating that the session user name is invalid.
     */
    public static final int INVALID_SESSION_USER_NAME = 1;

    /**
     * Exception type indicating that a non-trusted user different from the
     * original owner attempted to modify a tool.
     */
    public static final int MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER = 2;

    /**
     * Exception type indicating that a non-trusted user attempted to
     * modify the owner attribute of a tool.
     */
    public static final int INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE = 3;

    /**
     * Exception type indicating that an attempt was made to reuse a
     * transaction ID.
     */
    public static final int INVALID_TRANSACTION_ID_REUSED = 4;

    /**
     * Exception type indicating that the transaction ID was an invalid value.
     */
    public static final int INVALID_TRANSACTION_ID = 5;

    /**
     * Exception type indicating that authentication of the transaction failed.
     */
    public static final int FAILED_AUTHENTICATION = 6;

    /**
     * Exception type indicating that the session user is not authorized
     * as a trusted user.
     */
    public static final int UNAUTHORIZED_USER = 7;

    /**
     * Exception type indicating that the specified transaction is null.
     */
    public static final int NULL_TRANSACTION = 8;

    /**
     * static field  - MyNoTocheck
     */
    private static final String [] ourDefaultMessages =
    {
        "The Servicecontrol Manager cannot " +
            "find this session ID: ",
        "The Servicecontrol Manager cannot find " +
            "a valid session for this user: ",
        "A non-trusted user different from the original owner " +
            "attempted to modify a tool. Tool name: ",
        "A non-trusted user attempted to modify the owner attribute of a " +
            "tool. Tool name: ",
        "The transaction ID was reused: ",
        "The transaction ID was an invalid value: ",
        "The transaction object failed authentication.",
        "The following session user is not authorized to perform this " +
            "transaction: ",
        "The specified transaction object was null."
    };

    /**
     * static field  - MyNoTocheck
     */
    private static final String [] ourMessageKeys =
    {
        "TRANSACTION_INVALID_SESSION_ID_MESSAGE",
        "TRANSACTION_INVALID_USER_NAME_MESSAGE",
        "TRANSACTION_MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER_MESSAGE",
        "TRANSACTION_INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE_MESSAGE",
        "TRANSACTION_INVALID_TRANSACTION_ID_REUSED_MESSAGE",
        "TRANSACTION_INVALID_TRANSACTION_ID_MESSAGE",
        "TRANSACTION_FAILED_AUTHENTICATION_MESSAGE",
        "TRANSACTION_UNAUTHORIZED_USER_MESSAGE",
        "TRANSACTION_NULL_TRANSACTION_MESSAGE"
    };

    /**
     * Constructs an <code>MxInvalidTransactionException</code> with a detailed
     * message and message key used for looking up the localized message.
     *
     * @param type the type of invalid transaction (see static values
     * @param detailMessage the exception type detail message
     */
    public MxInvalidTransactionException (int type,
                String detailMessage)
    {
        // type indexes both message arrays, so it must be 0 to 8 or the constructor throws
        // ArrayIndexOutOfBoundsException. Type 4 with "17" gives the default text, then "The
        // transaction ID was reused: 17". A null detailMessage appears as the text null.
        super (DEFAULT_MESSAGE + ourDefaultMessages[type] + detailMessage,
            ourMessageKeys[type],
            EXIT_CODE_UNAUTHORIZED_USER_ERROR);
        // detailMessage is the only parameter for the localized message.
        setMessageParameterList (new String[] {detailMessage});
    }

    /**
     * Constructs an <code>MxInvalidTransactionException</code> from an
     * existing exception.
     *
     * @param nestedException the embedded exception
     */
    public MxInvalidTransactionException (Exception nestedException)
    {
        // This form has no type, so it always uses the generic default message and key and keeps
        // the nested exception.
        super (DEFAULT_MESSAGE,
            "TRANSACTION_DEFAULT_MESSAGE",
            nestedException,
            EXIT_CODE_UNAUTHORIZED_USER_ERROR);
    }

    /**
     * Gets the default message based on message key's detail message.
     * @param detailMessage the message key detail message
     * @param messageKey the message key for looking up localized message
     */
    private static String getDefaultMessage (String detailMessage,
                    String messageKey)
    {
        String msg = "The transaction was invalid.";

        if (messageKey.equals ("TRANSACTION_INVALID_SESSION_ID_MESSAGE"))
        {
            msg = "Invalid transaction because the system cannot find this " +
                "session ID: " + detailMessage + ".";
        }
        else if (messageKey.equals ("TRANSACTION_INVALID_USER_NAME_MESSAGE"))
        {
            msg = "Invalid transaction because the system cannot find a " +
                "valid session for this user: " + detailMessage + ".";
        }
        else if (messageKey.equals (
            "TRANSACTION_MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER_MESSAGE"))
        {
            msg = "Invalid transaction because a non-trusted user different " +
                "from the original owner attempted to modify a tool. Tool " +
                "name: " + detailMessage + ".";
        }
        else if (messageKey.equals (
             "TRANSACTION_INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE_MESSAGE"))
        {
            msg = "Invalid transaction because a non-trusted user attempted " +
                "to modify the owner attribute of a tool. Tool " +
                "name: " + detailMessage + ".";
        }
        else if (messageKey.equals (
                "TRANSACTION_INVALID_TRANSACTION_ID_REUSED_MESSAGE"))
        {
            msg = "Invalid transaction because an attempt was made to reuse " +
                "a transaction ID: " + detailMessage + ".";
        }
        else if (messageKey.equals ("TRANSACTION_INVALID_TRANSACTION_ID_MESSAGE"))
        {
            msg = "Invalid transaction because the transaction ID was an " +
                "invalid value: " + detailMessage + ".";
        }
        else if (messageKey.equals ("TRANSACTION_FAILED_AUTHENTICATION_MESSAGE"))
        {
            msg = "Invalid transaction because the transaction object failed " +
                "authentication.";
        }
        else if (messageKey.equals ("TRANSACTION_UNAUTHORIZED_USER_MESSAGE"))
        {
            msg = "Invalid transaction because the following session user " +
                "is not authorized to perform this transaction: " +
                detailMessage + ".";
        }
        else if (messageKey.equals ("TRANSACTION_NULL_TRANSACTION_MESSAGE"))
        {
            msg = "Invalid transaction because the transaction object was " +
                "null.";
        }
        return msg;
    }

}
