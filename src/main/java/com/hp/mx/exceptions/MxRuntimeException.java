package com.hp.mx.exceptions;

/**
 * Conventional base class for <code>RuntimeException</code>s in the mx
 * system. This class fosters consistent localization support. <br>
 * 
 * This class uses composition instead of inheritance: an inner class,
 * InternalException, holds an instance of MxException that provides the
 * localized messages, so that subclasses retain the RuntimeException
 * hierarchy.
 */
public abstract class MxRuntimeException extends RuntimeException implements
        MxMsgBundleKeys, MxExitCodes {

    /**
     * Create an <code>MxRuntimeException</code> instance with the given
     * default message. This is <em>not</em> the final, localized message. It
     * merely supplies a default message that may be used by the
     * {@link #getLocalizedMessage getLocalizedMessage} method when actual
     * localization is not possible. Although a particular localized message
     * cannot be determined when the <code>RuntimeException</code> is
     * constructed, its message key can be. The given message key will be used
     * by the <code>getLocalizedMessage()</code> method to retrieve the
     * localized message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key used to retrieve the localized
     *            message.
     */
    public MxRuntimeException(String aDefaultMessage, String aMessageKey) {
        // getMessage() returns this unlocalized default; getLocalizedMessage() goes through the
        // inner exception and the bundle.
        super(aDefaultMessage);

        // the RuntimeException owns an Exception in order to reuse its
        // localization code; a reference to this enclosing RuntimeException
        // is passed along.
        myException = new InternalException(this, aDefaultMessage, aMessageKey);
    }

    /**
     * Creates an <code>MxRuntimeException</code> instance with a default
     * message, a message key and a root cause exception. This is <em>not</em>
     * the final, localized message. It merely supplies a default message that
     * may be used by the {@link #getLocalizedMessage getLocalizedMessage}
     * method when actual localization is not possible. Although a particular
     * localized message cannot be determined when the <code>RuntimeException</code>
     * is constructed, its message key can be. The given message key will be
     * used by the <code>getLocalizedMessage()</code> method to retrieve the
     * localized message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key used to retrieve the localized
     *            message.
     * @param aThrowable The root cause exception.
     */
    public MxRuntimeException(String aDefaultMessage, String aMessageKey,
            Throwable aThrowable) {
        // The throwable is handed only to the inner exception, so it shows in the localized
        // message, while this RuntimeException's own cause is left unset by this call.
        super(aDefaultMessage);
        // An MxException throwable that carries a throwable of its own is discarded by MxException
        // and contributes nothing.
        myException = new InternalException(this, aDefaultMessage, aMessageKey,
                aThrowable);
    }

    /**
     * Retrieves the localized message for this <code>MxRuntimeException</code>.
     * It consists of the localized message corresponding to its message key,
     * followed by - if present - the <code>getLocalizedMessage()</code>
     * result of the throwable given in the constructor.
     * 
     * @return The localized message for this <code>MxRuntimeException</code>.
     * 
     * @see MxException
     */
    public String getLocalizedMessage() {
        // Bundle lookup and formatting happen on each call, so parameters set later are reflected.
        // The locale stays at the default captured when the inner exception was created, since no
        // setter reaches it from here.
        return myException.getLocalizedMessage();
    }

    /**
     * Accessor method for getting the error code associated with this
     * <code>RuntimeException</code>.
     * 
     * @return The error code for this <code>RuntimeException</code>.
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
     * <code>RuntimeException</code>.
     * 
     * @return The message parameter list of this <code>RuntimeException</code>.
     */
    public String[] getMessageParameterList() {
        // Returns the stored array itself, or null if none was ever set.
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
        // Stored without copying; null turns formatting off, leaving placeholders in the bundle
        // text as written.
        myException.setMessageParameterList(aMessageParameterList);
    }

    /**
     * Internal-use class to house our <code>MxException</code>.
     */
    private static class InternalException extends MxException {
        /**
         * Create an instance of this <code>MxException</code> that is owned
         * by a runtime exception (the param aOwner). The exit code is
         * EXIT_CODE_INTERNAL_ERROR.
         * 
         * @param aOwner The enclosing MxRuntimeException.
         * @param aDefaultMessage The default message.
         * @param aMessageKey The message key used to retrieve the localized
         *            message.
         */
        private InternalException(MxRuntimeException aOwner,
                String aDefaultMessage, String aMessageKey) {
            // MxException is abstract, so this concrete subclass is what lets the runtime
            // exception hold one; the exit code passed here is the only one ever reported.
            super(aDefaultMessage, aMessageKey, EXIT_CODE_INTERNAL_ERROR);

            // the reference is stored but not used.
            myOwner = aOwner;

        }

        /**
         * Create an instance of this <code>MxException</code> that is
         * owned by a runtime exception (the param aOwner). The exit code is
         * EXIT_CODE_INTERNAL_ERROR.
         * 
         * @param aOwner The enclosing MxRuntimeException.
         * @param aDefaultMessage The default message.
         * @param aMessageKey The message key used to retrieve the localized
         *            message.
         * @param aThrowable A throwable wrapped by this exception.
         */
        private InternalException(MxRuntimeException aOwner,
                String aDefaultMessage, String aMessageKey, Throwable aThrowable) {
            super(aDefaultMessage, aMessageKey, aThrowable,
                    EXIT_CODE_INTERNAL_ERROR);
            // the reference is stored but not used.
            myOwner = aOwner;
        }

        /** A reference to my enclosing runtime exception. */
        private final MxRuntimeException myOwner;
    }

    /** A reference to our exception. */
    private final InternalException myException;
}
