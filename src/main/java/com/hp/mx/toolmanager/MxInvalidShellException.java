package com.hp.mx.toolmanager;

/**
 * This exception type represents an error where an invalid shell is set in a tool.
 */
public class MxInvalidShellException extends MxToolException
{
    private static final String DEFAULT_MESSAGE = "Attempted to set the executed shell to null. (default)";
    /** Constructs an MxInvalidShellException with the default user error message. */
    public MxInvalidShellException()
    {
        // This is the only constructor, so every instance carries this one message and key.
        super(DEFAULT_MESSAGE, "TOOL_INVALID_SHELL_MESSAGE");
    }
}
