package com.hp.mx.toolmanager;

/**
 * Represents an error that occurs when an file copy pair has an invalid paths set. Either the
 * source path, the destination path, or both are missing information.
 */
public class MxInvalidFileCopyPairException extends MxToolException
{
    //These are used as indices into the arrays of messages
    private static final int MISSING_PATH_ERROR = 0;
    /**
     * Index into both message arrays. The two arrays must stay in the same order.
     */
    private static final int EXCEEDS_LIMIT_ERROR = 1;

    private static final String[] DEFAULT_MESSAGE_LIST =
  {
    "The file copy pair is invalid.\nEither the source, destination, or both paths are missing,\nor the one or both of the file paths do not designate an absolute file path.",
    "The number of file copy pairs exceeds the limit of: "
  };

    private static final String[] MESSAGE_KEY_LIST =
  {
    "TOOL_FILE_COPY_PAIR_MISSING_PATH_MESSAGE",
    "TOOL_FILE_COPY_PAIR_EXCEEDS_LIMIT_MESSAGE"
  };

    /**
     * Constructs an error with the default user error message.
     */
    public MxInvalidFileCopyPairException()
    {
        super(DEFAULT_MESSAGE_LIST[MISSING_PATH_ERROR], MESSAGE_KEY_LIST[MISSING_PATH_ERROR]);
    }

    public MxInvalidFileCopyPairException(int maximum)
    {
        // maximum 10 gives "...exceeds the limit of: 10", and "10" becomes the message parameter.
        super(DEFAULT_MESSAGE_LIST[EXCEEDS_LIMIT_ERROR] + maximum, MESSAGE_KEY_LIST[EXCEEDS_LIMIT_ERROR]);
    String[] params = {String.valueOf(maximum)};
    setMessageParameterList(params);
    }
}
