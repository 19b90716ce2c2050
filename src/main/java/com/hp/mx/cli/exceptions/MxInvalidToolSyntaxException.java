package com.hp.mx.cli.exceptions;

import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxMsgBundleKeys;

/**
 * This is an exception that occurs when a tool definition read by the tool parser has syntax
 * errors; the errors themselves are reported with their line numbers as they are found.
 *
 */
public class MxInvalidToolSyntaxException extends MxCLIException {
    
    /**
     * Used when the bundle has no text for the key.
     */
    private static final String DEFAULT_MESSAGE = "The tool definition has syntax errors. (default)";
    
    /**
     * Default constructor.
     */
    public MxInvalidToolSyntaxException() {
        super(DEFAULT_MESSAGE, MxMsgBundleKeys.CLI_INVALID_TOOL_SYNTAX_MESSAGE_KEY, MxExitCodes.EXIT_CODE_INVALID_TOOL_ERROR);
    }

}
