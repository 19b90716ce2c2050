package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxException;

/**
 * This is a base class that represents an exception related to the CLI. Various parts
 * of the CLI processing process construct objects that extend this class.
 *
 */
public class MxCLIException extends MxException {
    
    /**
     * Constructor with an exception thrown with message text only.
     *
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     * @param returnCode the process exit code associated with this exception
     */
    public MxCLIException(String defaultMessage, String messageKey, int returnCode) {
        // Base for CLI errors; every constructor fixes the process exit code at construction time.
        super(defaultMessage, messageKey, returnCode);
    }

    /**
     * Constructor with a single message parameter.
     *
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     * @param param a single message parameter to resolve the message with
     * @param returnCode the process exit code associated with this exception
     */
    public MxCLIException(String defaultMessage, String messageKey, String param, int returnCode) {
        // The single parameter is wrapped in a one-element list, so a message template sees it as
        // its first parameter.
        super(defaultMessage, messageKey, returnCode);
        setMessageParameterList(new String[] {param});
    }

    /**
     * Constructor with a list of message parameters.
     * 
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     * @param message the message parameters to resolve the message with
     * @param returnCode the process exit code associated with this exception
     */
    public MxCLIException(String defaultMessage, String messageKey, String[] message, int returnCode) {
        // The array is handed to setMessageParameterList as given; its order must match the
        // placeholders of the message the key selects.
        super(defaultMessage, messageKey, returnCode);
        setMessageParameterList(message);
    }
    
    /**
     * Constructor with an exception thrown due to an internal exception (one having a cause
     * exception).
     *
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     * @param cause the cause exception for this exception
     * @param returnCode the process exit code associated with this exception
     */
    public MxCLIException(String defaultMessage, String messageKey, Throwable cause, int returnCode) {
        // The cause is kept for chaining; unlike the other constructors, no message parameters are
        // set.
        super(defaultMessage, messageKey, cause, returnCode);
    }

}
