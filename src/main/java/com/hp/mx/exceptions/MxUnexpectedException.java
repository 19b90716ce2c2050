package com.hp.mx.exceptions;

/**
 * Exception wrapping an unexpected internal error.
 * 
 */
public class MxUnexpectedException extends MxException {
    public MxUnexpectedException(Throwable aThrowable) {
        // aThrowable must not be null. On fallback its message appears in the default text and
        // then again on a new line, appended by getLocalizedMessage.
        super(getDefaultMessage(aThrowable), "DEFAULT_MESSAGE", aThrowable,
                EXIT_CODE_INTERNAL_ERROR);
    }

    /**
     * Formats a default message which is the standard header
     * concatenated with a <code>Throwable.getMessage()</code> call.
     * 
     * @param aThrowable The exception that occurred.
     */
    private static String getDefaultMessage(Throwable aThrowable) {
        // A throwable with no message yields "null" after the separator.
        return DEFAULT_HEADER + LINE_SEPARATOR + aThrowable.getMessage();
    }

    private static final String DEFAULT_HEADER = "Internal error occurred. (default)";
}
