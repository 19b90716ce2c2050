/*
 * Reports why a tool failed validation by turning one of eleven reason codes into a default
 * message and a message key, which are handed to MxToolException. Each public int constant is a
 * position shared by the two parallel arrays, so a code picks the matching entry in both; the
 * second constructor also carries a causing Throwable.
 */
package com.hp.mx.toolmanager;

public class MxInvalidToolException extends MxToolException
{
  //These are used as indices into the arrays of messages
  /**
   * This exception type represents an error where the required tool field is missing
   */
  public static final int REQUIRED_FIELD_MISSING = 0;
  /**
   * Codes run consecutively from 0 to 10 with no gaps, because each is used directly as an array
   * index; a new code must take the next number and get an entry at that position in both lists.
   */
  public static final int REQUIRED_TOOL_GROUP_FIELD_EMPTY = 1;
  public static final int REQUIRED_SHELL_FIELD_EMPTY = 2;
  public static final int REQUIRED_MSA_FIELD_MISSING = 3;
  public static final int REQUIRED_LOCAL_FIELD_MISSING = 4;
  public static final int REQUIRED_FILES_FIELD_EMPTY = 5;
  public static final int REQUIRED_COMMAND_FIELD_EMPTY = 6;
  public static final int REQUIRED_MSA_NODE_NAME_MISSING = 7;
  public static final int INVALID_ROLE_NAME = 8;
  public static final int CHANGED_TOOL_TYPE = 9;
  public static final int INVALID_PARAMETER_INDEX = 10;

  /**
     * This array contains the default messages for tool validation errors.
     */
  public static final String[] DEFAULT_MESSAGE_LIST =
  {
    "A required tool field is missing. (default)",
    "The required tool category field is empty. (default)",
    "The required shell field is empty. (default)",
    "A multi-system aware tool is missing either a manager node name or a command line. The tool must contain both. (default)",
    "A local tool is missing either the command line or a file copy pair. It must contain one of the two. (default)",
    "A local tool contains an empty file copy pair list and an empty command line. (default)",
    "A local tool contains a parameter list with an empty command line. (default)",
    "The specified multi-system aware manager node name is not defined. (default)",
    "A role in this tool's roles list is invalid. (default)",
    "Attempted to change an existing tool's type. (default)",
    "A tool's parameters' indexes must be consecutive. (default)",
  };

  /**
   * Must stay the same length and order as DEFAULT_MESSAGE_LIST: for example CHANGED_TOOL_TYPE,
   * which is 9, selects the changed-type message and TOOL_INVALID_CHANGED_TOOL_TYPE_MESSAGE.
   */
  public static final String[] MESSAGE_KEY_LIST =
  {
    "TOOL_INVALID_REQUIRED_FIELD_MISSING_MESSAGE",
    "TOOL_INVALID_REQUIRED_TOOL_GROUP_FIELD_EMPTY_MESSAGE",
    "TOOL_INVALID_REQUIRED_SHELL_FIELD_EMPTY_MESSAGE",
    "TOOL_INVALID_REQUIRED_MSA_FIELD_MISSING_MESSAGE",
    "TOOL_INVALID_REQUIRED_LOCAL_FIELD_MISSING_MESSAGE",
    "TOOL_INVALID_REQUIRED_FILES_FIELD_EMPTY_MESSAGE",
    "TOOL_INVALID_REQUIRED_COMMAND_FIELD_EMPTY_MESSAGE",
    "TOOL_INVALID_MSA_NODE_NAME_NOT_DEFINED_MESSAGE",
    "TOOL_INVALID_INVALID_ROLE_NAME_MESSAGE",
    "TOOL_INVALID_CHANGED_TOOL_TYPE_MESSAGE",
    "TOOL_INVALID_PARAMETER_INDEX_MESSAGE"
  };

    /**
     * Constructor for MxInvalidToolException.
     */
    public MxInvalidToolException( int inReason )
    {
        // A reason outside 0 to 10 throws ArrayIndexOutOfBoundsException while the super arguments
        // are evaluated, so no MxInvalidToolException is created.
        super( DEFAULT_MESSAGE_LIST[ inReason ], MESSAGE_KEY_LIST[ inReason ] );
    }

  public MxInvalidToolException( int inReason, Throwable ex )
  {
    super( DEFAULT_MESSAGE_LIST[ inReason ], MESSAGE_KEY_LIST[ inReason ], null, ex );
  }

}
