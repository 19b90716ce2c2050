package com.hp.mx.toolmanager;

/**
 * Each reason constant indexes both DEFAULT_MESSAGE_LIST and MESSAGE_KEY_LIST. A new reason needs
 * an entry at the same position in each.
 */
public class MxInvalidParameterException extends MxToolException
{
    /**
     * Constant represents the missing prompt.
     */
    public static final int MISSING_PROMPT = 0;

    /**
     * Constant represents the parameter must be required. When the prompt is not provided,
     * the parameter cannot be designated as optional.
     */
    public static final int PARAMETER_MUST_BE_REQUIRED = 1;

    /**
     * Constant represents the raw string format is invalid.
     */
    public static final int RAW_STRING_FORMAT_INVALID = 2;

    /**
     * Constant represents the character which is prohibited used in argument value is used.
     */
    public static final int PROHIBITED_ARGUMENT_CHARACTER = 3;

    /**
     * Constant represents an invalid parameter index.
     */
    public static final int INVALID_INDEX = 4;

    /**
     * This default message list contains default messages for MxInvalidParameterException exceptions.
     */
    private static final String[] DEFAULT_MESSAGE_LIST =
    {
        "The prompt value is missing.",
        "When the prompt is not provided, parameter cannot be designated as optional.",
        "Attempted to create a parameter with an incorrect string format. \nThe correct format is <index>:<prompt>:<value>:<true|false>",
        "An argument value contained a prohibited character. Do not specify any of the following characters in an argument: `;&|(#>< or the new line character.",
        "The parameter index is invalid. (default)",
    };

    private static final String[] MESSAGE_KEY_LIST =
    {
        "TOOL_PARAMETER_MISSING_PROMPT_MESSAGE",
        "TOOL_PARAMETER_MUST_BE_REQUIRED_MESSAGE",
        "TOOL_PARAMETER_RAW_STRING_FORMAT_INVALID_MESSAGE",
        "TOOL_PARAMETER_PROHIBITED_ARGUMENT_CHARACTER_MESSAGE",
        "TOOL_PARAMETER_INVALID_INDEX_MESSAGE"
    };

  /**
   * The characters that are prohibited in argument values.
   */
  public static final String PROHIBITED_ARGUMENT_CHARACTERS = "`;&|(#><\n";

    /**
     * Constructor for MxInvalidParameterException.
     */
    public MxInvalidParameterException(int in_index)
    {
        // in_index must be 0 to 4. Any other value throws ArrayIndexOutOfBoundsException while the
        // arguments to super are evaluated.
        super(DEFAULT_MESSAGE_LIST[in_index], MESSAGE_KEY_LIST[in_index]);
    }
}
