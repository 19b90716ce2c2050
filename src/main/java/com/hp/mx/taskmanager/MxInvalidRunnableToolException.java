/*
 * Builds exceptions for runnable tools that fail validation, each identified by an integer error
 * code from 0 to 11. Every constructor passes two things to the superclass: an English fallback
 * text built by getDefaultMessage, and the message key stored in ourErrorMessageKeys at the same
 * code. Constructors that take data also store that data as the message parameter list. The
 * Throwable constructor also hands its cause to the superclass.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.exceptions.MxException;

public class MxInvalidRunnableToolException extends MxTaskManagerException {

    public static final int NULL_TOOL_USER_FIELD = 0;
    public static final int INVALID_COMMAND_LINE = 1;
    public static final int EMPTY_TARGET_LIST = 2;
    public static final int NULL_TOOL_OBJECT = 3;
    public static final int UNRECOGNIZED_TOOL_TYPE = 4;
    public static final int MISSING_COMMAND_AND_FILE_COPY_PAIR = 5;
    public static final int MISSING_COMMAND_LINE = 6;
    public static final int MISSING_REQUIRED_ARGUMENT = 7;
    public static final int INVALID_PARAMETER = 8;
    public static final int INVALID_PARAMETERIZED_STRING = 9;
    public static final int INVALID_MSA_NODE_NAME = 10;
    public static final int TOOL_FILTERS_FAIL_ON_TARGET_LIST = 11;

    /**
     * Indexed by the error codes above, so the entries must stay in the same order as the code
     * values; for example, INVALID_PARAMETER (8) selects TASK_INVALID_TOOL_PARAMETER_MESSAGE. A
     * code outside 0 to 11 throws ArrayIndexOutOfBoundsException at this lookup, after
     * getDefaultMessage has already run.
     */
    public static final String[] ourErrorMessageKeys = {
        "TASK_NULL_USER_FIELD_MESSAGE",
        "TASK_INVALID_COMMAND_LINE_MESSAGE",
        "TASK_EMPTY_TARGET_LIST_MESSAGE",
        "TASK_NULL_TOOL_OBJECT_MESSAGE",
        "TASK_UNRECOGNIZED_TOOL_TYPE_MESSAGE",
        "TASK_MISSING_COMMAND_AND_FILE_COPY_PAIR_MESSAGE",
        "TASK_MISSING_COMMAND_LINE_MESSAGE",
        "TASK_MISSING_REQUIRED_ARGUMENT_EXCEPTION_MESSAGE",
        "TASK_INVALID_TOOL_PARAMETER_MESSAGE",
        "TASK_INVALID_PARAMETERIZED_STRING_MESSAGE",
        "TASK_INVALID_MSA_NODE_NAME_MESSAGE",
        "TASK_TOOL_FILTERS_FAIL_ON_TARGET_LIST"
    };

    public MxInvalidRunnableToolException(int errorNumber) {
        // Fits the codes whose fallback text needs neither data nor a cause; no message parameter
        // list is set.
        super(getDefaultMessage(errorNumber, null, null), ourErrorMessageKeys[errorNumber]);
    }

    public MxInvalidRunnableToolException(int errorNumber, String data) {

        // The single value is wrapped in a one-element array, so getDefaultMessage and the
        // parameter list receive the same shape.
        super(getDefaultMessage(errorNumber, (new String[] {
                data
        }), null), ourErrorMessageKeys[errorNumber]);

        setMessageParameterList(new String[] {
           data
        });

    }

    /**
     * Use this form for MISSING_REQUIRED_ARGUMENT, which reads two entries: the tool name at index
     * 0 and the argument prompt at index 1.
     */
    public MxInvalidRunnableToolException(int errorNumber, String dataArray[]) {
        super(getDefaultMessage(errorNumber, dataArray, null), ourErrorMessageKeys[errorNumber]);
        setMessageParameterList(dataArray);
    }

    public MxInvalidRunnableToolException(int errorNumber, Throwable cause) {
        // Use this form for INVALID_PARAMETER and INVALID_PARAMETERIZED_STRING, whose fallback
        // text appends cause.getMessage().
        super(getDefaultMessage(errorNumber, null, cause), ourErrorMessageKeys[errorNumber], null, cause);
    }

    /**
     * Chooses fixed English text for each code, marked "(default)"; any unlisted code gets the
     * generic text in the default branch.
     */
    private static String getDefaultMessage(int errorNumber, String dataArray[], Throwable cause) {
        String message;
        switch(errorNumber) {
        case NULL_TOOL_USER_FIELD:
            message = "The tool user field contains the null value. (default)";
            break;

        case INVALID_COMMAND_LINE:
            message = "The command line generation failed. (default)";
            break;

        case EMPTY_TARGET_LIST:
            message = "The target list is empty. (default)";
            break;

        case NULL_TOOL_OBJECT:
            message = "The runnable tool's tool object is null. (default)";
            break;

        case UNRECOGNIZED_TOOL_TYPE:
            message = "The system does not recognize this tool type. (default)";
            break;

        case MISSING_COMMAND_AND_FILE_COPY_PAIR:
            message = "Tool has a null command line and no file copy pairs. (default)";
            break;

        case MISSING_COMMAND_LINE:
            message = "Tool has a null command line. (default)";
            break;

        case MISSING_REQUIRED_ARGUMENT:
            // For data {"backup", "Target dir"} this yields "Could not execute tool: backup. No
            // value supplied for required argument with prompt: Target dir (default)".
            message = new StringBuffer("Could not execute tool: ")
                        .append(dataArray[0])
                        .append(". No value supplied for required argument with prompt: ")
                        .append(dataArray[1])
                        .append(" (default)")
                        .toString();
            break;

        case INVALID_PARAMETER:
            // Puts the cause's own message on a new line after the fixed sentence; the cause is
            // dereferenced here, so it must be non-null for this code.
            message = new StringBuffer("One of the tool's parameter values is invalid. (default)")
                        .append(MxException.LINE_SEPARATOR)
                        .append(cause.getMessage())
                        .toString();
            break;

        case INVALID_PARAMETERIZED_STRING:
            message = new StringBuffer("One of the tool's parameterized strings failed to expand. (default)")
                        .append(MxException.LINE_SEPARATOR)
                        .append(cause.getMessage())
                        .toString();
            break;

        case INVALID_MSA_NODE_NAME:
            message = "The execution node name for the MSA tool is not a valid node. (default)";
            break;

        case TOOL_FILTERS_FAIL_ON_TARGET_LIST:
            message = "The tool's include filters failed to match the selected target list. (default)";
            break;

        default:
            message = "The runnable tool object was invalid (default).";
            break;
        }
        return message;
    }
}
