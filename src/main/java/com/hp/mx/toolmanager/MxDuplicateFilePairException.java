package com.hp.mx.toolmanager;

/**
 * Represents an exception that issued when detects a copy file pair in
 * a tool that is a duplicate of a file pair in that tool.
 *
 */
public class MxDuplicateFilePairException extends MxToolException
{
    private static final String DEFAULT_MESSAGE = "Detected a file pair that is a duplicate of an existing pair in the tool.";
    /** Constructs an MxDuplicateFilePairException with a default user error message.*/

    public MxDuplicateFilePairException(String sourcePath,String destinationPath)
    {
        // The message text names no paths. Source, then destination, are passed as parameters for
        // the message key.
        super(DEFAULT_MESSAGE, "TOOL_FILE_COPY_PAIR_DUPLICATE_MESSAGE");
        String[]    messageParameters = {sourcePath, destinationPath};

        setMessageParameterList(messageParameters);
    }

}
