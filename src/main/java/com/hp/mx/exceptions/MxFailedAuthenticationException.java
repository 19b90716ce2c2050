/*
 * Authentication-failure exception whose exit code is always EXIT_CODE_FAILED_AUTHENTICATION. Each
 * constructor passes a message key to MxException together with a fallback text chosen by
 * getDefaultMessage. MxException's getLocalizedMessage uses that fallback only when looking up the
 * key in the bundle throws MissingResourceException.
 */
package com.hp.mx.exceptions;

/**
 * Exception thrown when authentication fails.
 * 
 * 
 */
public class MxFailedAuthenticationException extends MxException {
    /**
     * The key used here matches none of the branches in getDefaultMessage, so the fallback text is
     * DEFAULT_ERROR_MESSAGE, "Authentication failed".
     */
    public MxFailedAuthenticationException() {
        super(getDefaultMessage("DEFAULT_FAILED_AUTHENTICATION_MESSAGE"),
                "DEFAULT_FAILED_AUTHENTICATION_MESSAGE", EXIT_CODE_FAILED_AUTHENTICATION);
    }

    public MxFailedAuthenticationException(String aMessageKey) {
        // For example, FAILED_AUTHENTICATION_UNKNOWN_HOST_MESSAGE gets its own fallback text,
        // while any key not in the chain gets "Authentication failed".
        super(getDefaultMessage(aMessageKey), aMessageKey, EXIT_CODE_FAILED_AUTHENTICATION);
    }

    /**
     * The parameters fill {n} placeholders only in a message found in the bundle; the fallback
     * text is returned unformatted. The array is kept by reference, not copied.
     */
    public MxFailedAuthenticationException(String aMessageKey, String[] aParameterList) {
        super(getDefaultMessage(aMessageKey), aMessageKey, EXIT_CODE_FAILED_AUTHENTICATION);

        setMessageParameterList(aParameterList);
    }

    /**
     * Helper method which returns the default description of any
     * given message key.
     * 
     * @param aMessageKey The key whose default description is being returned.
     * 
     */
    private static String getDefaultMessage(String aMessageKey) {
        // Keys are matched exactly and in order, and an unmatched key yields the generic text. A
        // null key throws NullPointerException here, because this runs as an argument to the
        // superclass constructor.
        if (aMessageKey.equals("FAILED_AUTHENTICATION_TO_TARGET_MESSAGE")) {
            return "Authentication to a specified target failed.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_DUE_TO_CLOCK_MESSAGE")) {
            return "Authentication failure: the CMS and managed node time clocks may not be synchronized, or communication time limit may have been exceeded.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE")) {
            return "Authentication failure: the request was not signed.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE")) {
            return "Authentication failure: the signature was not verified.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE")) {
            return "Authentication failure: received a SignatureException.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_DUE_TO_NOT_REQUIRED_CLIENT_MESSAGE")) {
            return "Authentication failure: client system is not the required client.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_UNKNOWN_HOST_MESSAGE")) {
            return "Authentication failure: client is running on an unknown host.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_REPLAY_ATTACK_MESSAGE")) {
            return "Authentication failure: possible replay attack.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_CLIENT_NOT_ON_CMS_MESSAGE")) {
            return "Authentication failure: The client is not running on the CMS.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_INCORRECT_FILE_NUMBER_FROM_AGENT_MESSAGE")) {
            return "Authentication Failure: received incorrect file number from agent.";
        } else if (aMessageKey.equals("FAILED_AUTHENTICATION_INCORRECT_FILE_OFFSET_FROM_AGENT_MESSAGE")) {
            return "Authentication Failure: received incorrect file offset from agent.";
        } else {
            // no distinct failure message for this key - return the generic
            // failed authentication message
            return DEFAULT_ERROR_MESSAGE;
        }
    }

    /**
     * The default error message.
     */
    static private String DEFAULT_ERROR_MESSAGE = "Authentication failed";
}
