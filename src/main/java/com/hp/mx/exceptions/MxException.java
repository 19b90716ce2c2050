package com.hp.mx.exceptions;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Abstract base class for localized <code>Exception</code>s in the mx system.
 * Each Exception is keyed specifically to a message key that can be used to
 * retrieve specifically-localized error messages from a resource bundle. This
 * class also supports parameterization of the retrieved messages if so desired.
 * Subclasses of <code>MxException</code> use <code>MxException</code>'s
 * <code>ResourceBundle</code> for the associated text.
 * 
 */
public abstract class MxException extends Exception implements MxMsgBundleKeys,
        MxExitCodes {

    /**
     * The characters used to separate(represent end of line) lines in
     * structured messages.
     */
    public static final String LINE_SEPARATOR = System
            .getProperty("line.separator");

    /**
     * Create an <code>MxException</code> instance with the given default
     * message. This is <em>not</em> the final, localized message. It merely
     * supplies a default message that may be used by the
     * {@link #getLocalizedMessage getLocalizedMessage} method when actual
     * localization is not possible. Although a particular localized message
     * cannot be determined when the <code>Exception</code> is constructed, its
     * message key can be. The given message key will be used by the
     * <code>getLocalizedMessage()</code> method to retrieve the localized
     * message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key to be used to retrieve the localized
     *            message.
     * @param aExitCode The error code associated with this
     *            <code>MxException</code>.
     */
    public MxException(String aDefaultMessage, String aMessageKey,
            int aExitCode) {
        // getMessage() keeps this default text; getLocalizedMessage() falls back to it when either
        // the bundle or the key is missing.
        super(aDefaultMessage);
        myMessageKey = aMessageKey;
        myExitCode = aExitCode;
    }

    /**
     * Creates an <code>MxException</code> instance with a default message, a
     * message key and a root cause exception. This is <em>not</em> the final,
     * localized message. It merely supplies a default message that may be used
     * by the {@link #getLocalizedMessage getLocalizedMessage} method when
     * actual localization is not possible. Although a particular localized
     * message cannot be determined when the <code>Exception</code> is
     * constructed, its message key can be. The given message key will be used
     * by the <code>getLocalizedMessage()</code> method to retrieve the
     * localized message.
     * 
     * @param aDefaultMessage The default message.
     * @param aMessageKey The message key to be used to retrieve the localized
     *            message.
     * @param aThrowable The root cause exception.
     * @param aExitCode The error code associated with this
     *            <code>MxException</code>.
     */
    public MxException(String aDefaultMessage, String aMessageKey,
            Throwable aThrowable, int aExitCode) {
        // Delegating first sets the key and exit code; myThrowable can only be assigned after
        // this() because this() must be the first statement.
        this(aDefaultMessage, aMessageKey, aExitCode);
        myThrowable = aThrowable;
        // Only a direct MxException is inspected; any other Throwable is always kept, even one
        // that has a cause of its own.
        if (myThrowable instanceof MxException) {
            // a wrapped MxException that has a throwable of its own is
            // not kept.
            if (((MxException) myThrowable).myThrowable != null) {
                myThrowable = null;
            }
        }
    }

    /**
     * Retrieves the localized message for this exception. For exceptions, a
     * <em>localized</em> message consists of the text of the <code>MxException</code>'s
     * localized message corresponding to its message key, followed by - if
     * present - the following root cause:
     * <ol>
     * <li> the <code>getLocalizedMessage()</code> result of the
     * <code>Throwable</code> given in the constructor (if present). This would
     * typically be an <code>Exception</code> (which is of course derived from
     * <code>Throwable</code>). <br>
     * </ol>
     * The particular format of the error message is controlled by this
     * <code>MxException</code>.
     * 
     * @return The localized message for this <code>MxException</code>.
     * 
     * 
     */
    public String getLocalizedMessage() {
        String localizedMessage;
        try {
            // The catch below covers both a missing bundle and a missing key. A bundle value that
            // is not a String raises ClassCastException, which is not caught. Parameters are never
            // applied to the fallback text.
            localizedMessage = (String) getResourceBundle().getObject(
                    myMessageKey);
            // Without parameters the bundle text is returned verbatim. With them, MessageFormat
            // rules apply: a single quote starts quoted text, so an apostrophe must be doubled, as
            // in "can''t open {0}".
            if (myMessageParameterList != null) {
                MessageFormat lFormatter = new MessageFormat(localizedMessage);
                // A placeholder whose index is past the array end stays literal: the pattern "{0}
                // errno {1}" with {"f"} gives "f errno {1}". A malformed pattern throws
                // IllegalArgumentException out of this method.
                localizedMessage = lFormatter.format(myMessageParameterList);
            }
        } catch (MissingResourceException e) {
            // fall back to the default message.
            localizedMessage = getMessage();
        }

        // Only the root cause's own localized message is appended; its cause chain is not walked.
        if (myThrowable != null) {
            String rootCauseLocalizedMessage = myThrowable
                    .getLocalizedMessage();
            // A null or empty cause message adds nothing, so no trailing separator appears.
            // Example: key text "Copy failed" and cause message "disk full" give "Copy failed" +
            // LINE_SEPARATOR + "disk full".
            if (rootCauseLocalizedMessage != null
                    && rootCauseLocalizedMessage.length() != 0) {
                // we have a root cause - append its localized message
                // use the system-dependent line separator
                localizedMessage = localizedMessage + LINE_SEPARATOR
                        + rootCauseLocalizedMessage;
            }
        }

        return localizedMessage;
    }

    /**
     * Accessor method for getting our exit code.
     * 
     * @return The exit code for this exception.
     * 
     */
    public int getExitCode() {
        return myExitCode;
    }

    /**
     * Accessor method for our message key -- this is used to retrieve our
     * localized message.
     * 
     * @return The message key.
     * 
     */
    public String getMessageKey() {
        return myMessageKey;
    }

    /**
     * Accessor method for our message parameters.
     * 
     * @return The message parameter array
     */
    public String[] getMessageParameterList() {
        /*
         * The array itself is returned, not a copy.
         */
        return myMessageParameterList;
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
     * @param aMessageParameterList The parameterized message list.
     */
    public void setMessageParameterList(String[] aMessageParameterList) {
        // Stored without copying; null turns formatting off again.
        myMessageParameterList = aMessageParameterList;
    }

    /**
     * An internal method to retrieve the proper <code>ResourceBundle</code>
     * for this class.
     * 
     * @return The ResourceBundle of the mx exceptions.
     */
    protected ResourceBundle getResourceBundle()
            throws MissingResourceException {
        // the bundle is looked up on each call, so the current locale is used.
        ourResourceBundle = ResourceBundle.getBundle(
                OUR_RESOURCE_BUNDLE_NAME, myLocale);
        // The cached bundle field is transient and overwritten on every call, so it is neither
        // serialized nor reused between calls.
        return ourResourceBundle;
    }

    /**
     * Method to set the locale to use for the retrieval of messages. If the
     * <code>Locale</code> is <code>null</code>,
     * this method sets it to the default.
     *
     * @param aLocale The locale.
     **/
    public void setLocale(Locale aLocale) {
        // myLocale is never null, so a null argument always fails equals and is replaced by the
        // default locale at the moment of this call.
        if (!myLocale.equals(aLocale)) {
            if (aLocale == null)
                aLocale = Locale.getDefault();

            myLocale = aLocale;
        }
    }

    /**
     * Method to get the locale used to retrieve messages.
     *
     * @return The locale used for message retrieval.
     **/
    public Locale getLocale() {
        return myLocale;
    }

    /** our default locale to be used */
    private Locale myLocale = Locale.getDefault();

    /** Our message key. */
    private String myMessageKey = "DEFAULT_MESSAGE";

    /** Our parameterized message list. */
    private String[] myMessageParameterList;

    /**
     * An optional throwable could have been supplied at construction time. If
     * present, this throwable's getLocalizedMessage will be appended to our
     * localized message.
     */
    private Throwable myThrowable;

    /** our resource bundle name */
    private static final String OUR_RESOURCE_BUNDLE_NAME = "com.hp.mx.exceptions.resources.messages";

    /** for reference to our resource bundle */
    private transient ResourceBundle ourResourceBundle;

    /** Our exit code */
    private int myExitCode;
}
