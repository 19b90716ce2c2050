package com.hp.mx.taskmanager;

import com.hp.mx.exceptions.MxException;

/**
 * exception that MxTasks will throw if the web launch tool
 * does not execute successfully
 */
public class MxFailedWebLaunchException extends MxException {
    /**
     * These codes index ourErrorMessageKeys and select the text in getDefaultMessage; keep them at
     * 0 to 2 in array order.
     */
    public static final int LAUNCH_FAILED =  0;
    public static final int LAUNCH_FAILED_WITH_URL =  1;
    public static final int LAUNCH_FAILED_WITH_URL_NO_BROWSER =  2;

    /** The error message keys for the exception
     */
    public static final String ourErrorMessageKeys[] = {
        "WEB_LAUNCH_FAILED_MESSAGE",                      // LAUNCH_FAILED
        "WEB_LAUNCH_FAILED_WITH_URL_MESSAGE",             // LAUNCH_FAILED_WITH_URL
        "WEB_LAUNCH_FAILED_WITH_URL_NO_BROWSER_MESSAGE"   // LAUNCH_FAILED_WITH_URL_NO_BROWSER
    };

    /** The default error messages when a message key cannot be found.
     */
    private static String DEFAULT_ERROR_MESSAGE = 
        "Web launch task failed. (default)";

    /**
     * constructor
     */
    public MxFailedWebLaunchException() {
        super(getDefaultMessage(LAUNCH_FAILED, null, null),
            ourErrorMessageKeys[LAUNCH_FAILED], 255);
    }

    /**
     * constructor
     * @param url the url on which the launch was tried
     */
    public MxFailedWebLaunchException(final String url) {
        this(LAUNCH_FAILED_WITH_URL, url);
    }
    
    /**
     * constructor
     * @param launchFailed the constant indicating the error code
     * @param url the url on which the launch was tried
     */
    public MxFailedWebLaunchException(int launchFailed, String url) {
        // Arguments are evaluated in order. For an unknown code, getDefaultMessage falls back to
        // the default text, but the key lookup then throws ArrayIndexOutOfBoundsException.
        super(getDefaultMessage(launchFailed, new String[]{url}, null),
              ourErrorMessageKeys[launchFailed], 255);
        setMessageParameterList(new String[]{url});
    }
    
    /**
     * messageParams feed both the default message and the parameters stored for the keyed message.
     */
    public MxFailedWebLaunchException(int launchFailed, String[] messageParams) {
        super(getDefaultMessage(launchFailed, messageParams, null),
                ourErrorMessageKeys[launchFailed], 255);
        setMessageParameterList(messageParams);    
    }
    
    /**
     * constructor
     * @param launchFailed the constant indicating the error code
     * @param url the url on which the launch was tried
     * @param cause the Throwable that is the cause of the exception
     */
    public MxFailedWebLaunchException(int launchFailed, String url, 
                                      Throwable cause) {
        super(getDefaultMessage(launchFailed, new String[] {url}, cause),
            ourErrorMessageKeys[launchFailed], cause, 255);
        setMessageParameterList(new String[] {url});
    }
    
    /** Internal method used by all constructors to create
     *  the default message.
     */
    private static String getDefaultMessage(int error, String[] messageParams, 
                                               Throwable cause) {
        String defaultMessage = null;
        switch (error) {
            case LAUNCH_FAILED:
                defaultMessage = DEFAULT_ERROR_MESSAGE;
                break;
                
            case LAUNCH_FAILED_WITH_URL:
                // Example: url "u" gives "Web launch task failed on the following URL: u
                // (default)"; a null url appears as "null".
                defaultMessage = 
                    "Web launch task failed on the following URL: " + 
                    messageParams[0] +
                    " (default)";
                break;

            // Needs messageParams[0] and [1]. The single-url constructors supply only one element,
            // so using this code through them throws ArrayIndexOutOfBoundsException.
            case LAUNCH_FAILED_WITH_URL_NO_BROWSER:
                defaultMessage =
                    "Web launch task failed on the following URL: " +
                    LINE_SEPARATOR + messageParams[0] + LINE_SEPARATOR +
                    LINE_SEPARATOR + 
                    "Unable to locate a browser command.  Default: " +
                    messageParams[1] + LINE_SEPARATOR +
                    "Please define the BROWSER environment variable with the full browser pathname." + 
                    " (default)";
                break;
                
            default:
                defaultMessage = DEFAULT_ERROR_MESSAGE;
                break;
        }
        
        // The cause's message goes on a new line; a cause with no message appends "null".
        if (null != cause) {
            defaultMessage += LINE_SEPARATOR + cause.getMessage();
        }
        
        return defaultMessage;
    }
}
