package com.hp.mx.exceptions;

/**
 * "Standard" error codes that are used as exit codes.
 * 
 */
public interface MxExitCodes {
    /** success exit code */
    public static final int EXIT_CODE_SUCCESS = 0;

    /** command line syntax error */
    public static final int EXIT_CODE_COMMAND_LINE_SYNTAX_ERROR = 1;

    /** error in a file */
    public static final int EXIT_CODE_FILE_ERROR = 2;

    /** undefined object */
    public static final int EXIT_CODE_UNDEFINED_OBJECT = 3;

    /** invalid object */
    public static final int EXIT_CODE_INVALID_OBJECT = 4;

    /** duplicate object */
    public static final int EXIT_CODE_DUPLICATE_OBJECT = 5;

    /** error with a node or several nodes */
    public static final int EXIT_CODE_NODE_ERROR = 7;

    /** error with a node group or several node groups */
    public static final int EXIT_CODE_NODE_GROUP_ERROR = 8;

    /** invalid name of an object */
    public static final int EXIT_CODE_INVALID_NAME = 21;

    /** invalid description of an object */
    public static final int EXIT_CODE_INVALID_DESCRIPTION = 22;

    /** error with a role */
    public static final int EXIT_CODE_ROLE_ERROR = 25;

    /** specified operation is invalid */
    public static final int EXIT_CODE_INVALID_OPERATION = 26;

    /** error with a tool or several tools */
    public static final int EXIT_CODE_INVALID_TOOL_ERROR = 28;

    /** unknown host */
    public static final int EXIT_CODE_UNKNOWN_HOST = 31;

    /** there are circular dependencies among data collectors */
    public static final int EXIT_CODE_COLLECTORS_CIRCULAR_DEPENDENCY = 32;

    /** missing required data collector */
    public static final int EXIT_CODE_MISSING_COLLECTOR = 33;

    /** illegal access within a collector */
    public static final int EXIT_CODE_COLLECTOR_ILLEGAL_ACCESS = 34;

    /** instantiation failure within a collector */
    public static final int EXIT_CODE_COLLECTOR_INSTANTIATION_EXCEPTION = 35;

    /** operation timed out */
    public static final int EXIT_CODE_OPERATION_TIMED_OUT = 37;

    /** undefined node name */
    public static final int EXIT_CODE_UNDEFINED_NODE_NAME = 38;

    /** malformed URL exception within a collector */
    public static final int EXIT_CODE_COLLECTOR_MALFORMED_URL = 39;

    /**
     * All values here fit in 0 to 255, the range a POSIX process exit status can carry; a larger
     * value passed to System.exit would be truncated. The codes are not contiguous, so compare
     * against the named constants rather than ranges.
     */
    public static final int EXIT_CODE_UNAUTHORIZED_USER_ERROR = 50;

    /**
     * Kept distinct from EXIT_CODE_ROLE_ERROR, so callers comparing codes can tell this case apart
     * from other role errors.
     */
    public static final int EXIT_CODE_DISABLED_ROLE_ERROR = 60;

    /** protocol error */
    public static final int EXIT_CODE_PROTOCOL_ERROR = 100;

    /** repository error */
    public static final int EXIT_CODE_REPOSITORY_ERROR = 102;

    /** mxdebug error */
    public static final int EXIT_CODE_MXDEBUG_ERROR = 103;

    /** internal error */
    public static final int EXIT_CODE_INTERNAL_ERROR = 200;

    /**
     * Every MxFailedAuthenticationException carries this code, whatever message key it was built
     * with.
     */
    public static final int EXIT_CODE_FAILED_AUTHENTICATION = 221;

    /** cannot connect to the DataTransferAgent */
    public static final int EXIT_CODE_CANNOT_CONNECT_DTF = 245;

    /** error with a task manager */
    public static final int EXIT_CODE_TASK_MANAGER_ERROR = 246;

    /** error with the DataTransferAgent */
    public static final int EXIT_CODE_DTF_ERROR = 247;

    /** error with the Agent */
    public static final int EXIT_CODE_AGENT_ERROR = 248;

    /** error with the Session Manager */
    public static final int EXIT_CODE_SESSION_MANAGER_ERROR = 249;

    /** remote error */
    public static final int EXIT_CODE_REMOTE_ERROR = 250;

    /** file input parsing error */
    public static final int EXIT_CODE_FILE_INPUT_PARSING_ERROR = 252;

    /** invalid node properties */
    public static final int EXIT_CODE_INVALID_NODE_PROPERTIES = 254;

    /** failure to start a task */
    public static final int EXIT_CODE_FAILED_TASK_START = 255;
}
