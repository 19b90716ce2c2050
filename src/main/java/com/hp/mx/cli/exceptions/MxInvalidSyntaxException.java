package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;

/**
 * This class represents a CLI exception that occurs with faulty command syntax.
 *
 */
public class MxInvalidSyntaxException extends MxCLIException {
    
    /**
     * Exception signaling invalid command syntax.
     *
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     */
    public MxInvalidSyntaxException(String defaultMessage, String messageKey) {
        // Every syntax exception exits with code 1, whatever subclass raises it.
        super(defaultMessage, messageKey, MxExitCodes.EXIT_CODE_COMMAND_LINE_SYNTAX_ERROR);
    }

    /**
     * Constructor with a single message parameter.
     *
     * @param defaultMessage the default exception message
     * @param messageKey the key into a properties file to allow user-configurable messaging
     * @param param a single message parameter to resolve the message with
     */
    public MxInvalidSyntaxException(String defaultMessage, String messageKey, String param) {
        // The parameter is stored as the only message parameter by MxCLIException.
        super(defaultMessage, messageKey, param, MxExitCodes.EXIT_CODE_COMMAND_LINE_SYNTAX_ERROR);
    }

}
