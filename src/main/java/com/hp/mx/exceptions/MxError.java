package com.hp.mx.exceptions;

/**
 * Conventional base class for <code>Error</code>s in the mx system. This class
 * fosters consistent localization support.
 */
public abstract class MxError extends Error implements MxMsgBundleKeys,
        MxExitCodes {

    /**
     * Create an <code>MxError</code> instance with the given default
     * message. This is <em>not</em> the final, localized message. It merely
     * supplies a default message that may be used by the
     * {@link #getLocalizedMessage getLocalizedMessage} method when actual
     * localization is not possible. Although a particular localized message
     * cannot be determined when the <code>Error</code> is constructed, its
     * message key can be. The given message key will be used by the
     * <code>getLocalizedMessage()</code> method to retrieve the localized
     * message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key used to retrieve the localized
     *            message.
     */
    public MxError(String aDefaultMessage, String aMessageKey) {
        // Passing the default message up means getMessage() returns the unlocalized text; only
        // getLocalizedMessage() consults the resource bundle.
        super(aDefaultMessage);

        // the Error owns an Exception in order to reuse its localization
        // code; a reference to this enclosing Error is passed along.
        myException = new InternalException(this, aDefaultMessage, aMessageKey);

    }

    /**
     * Creates an <code>MxError</code> instance with a default message, a
     * message key and a root cause exception. This is <em>not</em> the final,
     * localized message. It merely supplies a default message that may be used
     * by the {@link #getLocalizedMessage getLocalizedMessage} method when
     * actual localization is not possible. Although a particular localized
     * message cannot be determined when the <code>Error</code> is
     * constructed, its message key can be. The given message key will be used
     * by the <code>getLocalizedMessage()</code> method to retrieve the
     * localized message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key used to retrieve the localized
     *            message.
     * @param aThrowable The root cause exception.
     */
    public MxError(String aDefaultMessage, String aMessageKey,
            Throwable aThrowable) {
        // The throwable is handed only to the inner exception, so it shows in the localized
        // message, while this Error's own cause is left unset by this call.
        super(aDefaultMessage);
        // If aThrowable is an MxException that carries a throwable of its own, MxException
        // discards it, so nothing from it reaches the localized message.
        myException = new InternalException(this, aDefaultMessage, aMessageKey,
                aThrowable);
    }

    /**
     * Retrieves the localized message for this <code>Error</code>. For
     * <code>Error</code> instances, a <em>localized</em> message consists
     * of the text of the <code>Error</code>'s localized message corresponding
     * to its message key, followed by - if present - the
     * <code>getLocalizedMessage()</code> result of the throwable given in the
     * constructor.
     * The particular format of the error message is controlled by, and the
     * source of the localized messages is the <code>MxException</code>
     * belonging to this <code>Error</code>.
     * 
     * @return The localized message for this <code>Error</code>.
     * 
     */
    public String getLocalizedMessage() {
        // Bundle lookup and formatting happen on each call, so parameters set after construction
        // are reflected. The locale is the default captured when the inner exception was created,
        // since no setter reaches it from here.
        return myException.getLocalizedMessage();
    }

    /**
     * Accessor method for getting the error code associated with this
     * <code>Error</code>.
     * 
     * @return The error code for this <code>Error</code>.
     * 
     */
    public int getExitCode() {
        // Always EXIT_CODE_INTERNAL_ERROR (200), whatever the subclass, because both
        // InternalException constructors fix it.
        return myException.getExitCode();
    }

    /**
     * Accessor method for our message key that is used to retrieve our
     * localized message.
     * 
     * @return The message key.
     * 
     */
    public String getMessageKey() {
        return myException.getMessageKey();
    }

    /**
     * Accessor method for getting the message parameter list of this
     * <code>Error</code>.
     * 
     * @return The message parameter list of this <code>Error</code>.
     */
    public String[] getMessageParameterList() {
        // Returns the inner exception's array itself, or null if none was ever set; changing its
        // elements changes later localized messages.
        return myException.getMessageParameterList();
    }

    /**
     * Optional method to set the list of arguments to be substituted into the
     * corresponding localized message before displaying it.
     * <p>
     * Any such parameters must occur in the localized message in the form
     * <code>{x}</code>, where x is the index of the array element of the
     * parameter list containing the string to be substituted. The message is
     * formatted with a <code>java.text.MessageFormat</code>.
     * 
     * @param aMessageParameterList The message parameter list to format the
     *            error message with.
     */
    public void setMessageParameterList(String[] aMessageParameterList) {
        // The array is stored as given, not copied. Null switches formatting off, so the bundle
        // text is returned with its {x} placeholders and quotes as written.
        myException.setMessageParameterList(aMessageParameterList);
    }

    /**
     * Internal-use class to house our <code>MxException</code>.
     */
    private static class InternalException extends MxException {
        /**
         * Create an instance of this <code>MxException</code> that is owned
         * by an error (the param aOwner). The exit code is
         * EXIT_CODE_INTERNAL_ERROR.
         * 
         * @param aOwner The enclosing MxError.
         * @param aDefaultMessage The default message.
         * @param aMessageKey The message key used to retrieve the localized
         *            message.
         */
        private InternalException(MxError aOwner, String aDefaultMessage,
                String aMessageKey) {
            // MxException is abstract, so this concrete subclass is what lets the Error hold one;
            // the exit code passed here is the one getExitCode() reports.
            super(aDefaultMessage, aMessageKey, EXIT_CODE_INTERNAL_ERROR);

            // the reference is stored but not used.
            myOwner = aOwner;

        }

        /**
         * Create an instance of this <code>MxException</code> that is owned
         * by an error (the param aOwner). The exit code is
         * EXIT_CODE_INTERNAL_ERROR.
         * 
         * @param aOwner The enclosing MxError.
         * @param aDefaultMessage The default message.
         * @param aMessageKey The message key used to retrieve the localized
         *            message.
         * @param aThrowable A throwable wrapped by this exception.
         */
        private InternalException(MxError aOwner, String aDefaultMessage,
                String aMessageKey, Throwable aThrowable) {
            super(aDefaultMessage, aMessageKey, aThrowable,
                    EXIT_CODE_INTERNAL_ERROR);
            // the reference is stored but not used.
            myOwner = aOwner;
        }

        /** A reference to my enclosing error. */
        private final MxError myOwner;
    }

    /** A reference to our exception. */
    private final InternalException myException;
}
