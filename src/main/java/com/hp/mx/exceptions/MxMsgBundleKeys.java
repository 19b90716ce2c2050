package com.hp.mx.exceptions;

/**
 * This interface contains all the keys used to get each message from the
 * message bundles.
 */
public interface MxMsgBundleKeys {

    /**
     * This key is used to get a special message used in tests.
     */
    public static final String SPECIAL_TEST_MESSAGE_KEY =
        "SPECIAL_TEST_MESSAGE";

    /**
     * Lookups go by the String value, not by the constant's name, and the value is normally the
     * name with the trailing _KEY dropped: DEFAULT_OBJECT_TYPE_KEY fetches the bundle entry
     * "DEFAULT_OBJECT_TYPE". Interface fields are implicitly public, static and final, and these
     * values are compile-time constants, so a class that reads one gets the value compiled into
     * its own class file. Changing a value therefore means recompiling every class that uses it
     * and renaming the matching entry in every bundle that carries it.
     */
    public static final String DEFAULT_OBJECT_TYPE_KEY =
        "DEFAULT_OBJECT_TYPE";

    /**
     * The object-type keys through AUTH_OBJECT_TYPE_KEY all follow the drop-_KEY rule and end in
     * _OBJECT_TYPE, not _MESSAGE.
     */
    public static final String SUBJECT_OBJECT_TYPE_KEY =
        "SUBJECT_OBJECT_TYPE";

    public static final String USER_OBJECT_TYPE_KEY =
        "USER_OBJECT_TYPE";

    public static final String ROLE_OBJECT_TYPE_KEY =
        "ROLE_OBJECT_TYPE";

    public static final String NODE_OBJECT_TYPE_KEY =
        "NODE_OBJECT_TYPE";

    public static final String GROUP_OBJECT_TYPE_KEY =
        "GROUP_OBJECT_TYPE";
    
    public static final String NODE_GROUP_OBJECT_TYPE_KEY =
        "NODE_GROUP_OBJECT_TYPE";

    public static final String TOOL_OBJECT_TYPE_KEY =
        "TOOL_OBJECT_TYPE";

    public static final String TOOL_GROUP_OBJECT_TYPE_KEY =
        "TOOL_GROUP_OBJECT_TYPE";

    public static final String AUTH_OBJECT_TYPE_KEY =
        "AUTH_OBJECT_TYPE";

    /**
     * This value ends in _ATTRIBUTE_NAME, not _MESSAGE, so its entry name carries that ending.
     */
    public static final String HOSTNAME_ATTRIBUTE_NAME_KEY =
        "HOSTNAME_ATTRIBUTE_NAME";

    /**
     * This key is used to get the default message if a key is not
     * present in the message bundle.
     */
    public static final String DEFAULT_MESSAGE_KEY =
        "DEFAULT_MESSAGE";

    /**
     * This key is used to get the message for FileNotFoundExceptions.
     */
    public static final String FILE_NOT_FOUND_MESSAGE_KEY =
        "FILE_NOT_FOUND_MESSAGE";

    /**
     * This key is used to get the message for when the description is null
     */
    public static final String DESCRIPTION_NULL_MESSAGE_KEY =
        "DESCRIPTION_NULL_MESSAGE";

    /**
     * This key is used to get the message for when the description is too long.
     */
    public static final String DESCRIPTION_TOO_LONG_MESSAGE_KEY =
        "DESCRIPTION_TOO_LONG_MESSAGE";

    /**
     * This key is used to get the message for when the name is null.
     */
    public static final String NAME_NULL_MESSAGE_KEY =
        "NAME_NULL_MESSAGE";

    /**
     * This key is used to get the message for when the name is too short.
     */
    public static final String NAME_TOO_SHORT_MESSAGE_KEY =
        "NAME_TOO_SHORT_MESSAGE";

    /**
     * This key is used to get the message for when the name is too long.
     */
    public static final String NAME_TOO_LONG_MESSAGE_KEY =
        "NAME_TOO_LONG_MESSAGE";

    /**
     * This key is used to get the message for when the name's first character
     * is invalid.
     */
    public static final String NAME_INVALID_FIRST_CHAR_MESSAGE_KEY =
        "NAME_INVALID_FIRST_CHAR_MESSAGE";

    /**
     * This key is used to get the message for when the name contains an
     * invalid character.
     */
    public static final String NAME_INVALID_CHAR_MESSAGE_KEY =
        "NAME_INVALID_CHAR_MESSAGE";

    /**
     * This key is used to get the message for when a user tries to perform the
     * "INITIALIZE" operation on a persisted object in the PDM.
     */
    public static final String OPERATION_TYPE_INITIALIZATION_MESSAGE_KEY =
        "OPERATION_TYPE_INITIALIZATION_MESSAGE";

    /**
     * Together with the initialization and rename keys, these form the operation-type set. Adding
     * an operation means adding a constant here and an entry with the same spelling in each
     * bundle.
     */
    public static final String OPERATION_TYPE_LIST_MESSAGE_KEY =
        "OPERATION_TYPE_LIST_MESSAGE";

    public static final String OPERATION_TYPE_READ_MESSAGE_KEY =
        "OPERATION_TYPE_READ_MESSAGE";

    public static final String OPERATION_TYPE_ADD_MESSAGE_KEY =
        "OPERATION_TYPE_ADD_MESSAGE";

    public static final String OPERATION_TYPE_MODIFY_MESSAGE_KEY =
        "OPERATION_TYPE_MODIFY_MESSAGE";

    public static final String OPERATION_TYPE_DELETE_MESSAGE_KEY =
        "OPERATION_TYPE_DELETE_MESSAGE";

    /**
     * This key is used to get the generic rename operation type message.
     */
    public static final String OPERATION_TYPE_RENAME_MESSAGE_KEY =
        "OPERATION_TYPE_RENAME_MESSAGE";

    /**
     * This key is used to get the default failed authentication message.
     */
    public static final String DEFAULT_FAILED_AUTHENTICATION_MESSAGE_KEY =
        "DEFAULT_FAILED_AUTHENTICATION_MESSAGE";

    /**
     * This key is used to get the message for when the server tries to
     * send a JIT request to a target but it couldn't authenticate the server.
     */
    public static final String FAILED_AUTHENTICATION_TO_TARGET_MESSAGE_KEY =
        "FAILED_AUTHENTICATION_TO_TARGET_MESSAGE";

    /**
     * This key is used to get the message for when an authentication exception
     * occurs due to the clock of the sender being off with the clock of this
     * computer.
     */
    public static final String
        FAILED_AUTHENTICATION_DUE_TO_CLOCK_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_DUE_TO_CLOCK_MESSAGE";

    /**
     * This key is used to get the message for when an authentication exception
     * occurs due to the request not being signed.
     */
    public static final String
        FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_DUE_TO_REQUEST_NOT_SIGNED_MESSAGE";

    /**
     * This key is used to get the message for when an authentication exception
     * occurs due to the signature not being verified.
     */
    public static final String
        FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_NOT_VERIFIED_MESSAGE";

    /**
     * This key is used to get the message for when an authentication exception
     * occurs due to an unknown exception occurring while trying to verify the
     * signature.
     */
    public static final String
        FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_DUE_TO_SIGNATURE_EXCEPTION_MESSAGE";

    public static final String
        FAILED_AUTHENTICATION_DUE_TO_NOT_REQUIRED_CLIENT_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_DUE_TO_NOT_REQUIRED_CLIENT_MESSAGE";

    /**
     * The failed-authentication keys from here down follow the drop-_KEY rule. Keep each new value
     * distinct from every other value here, since a shared value would make two constants fetch
     * the same text.
     */
    public static final String
        FAILED_AUTHENTICATION_UNKNOWN_HOST_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_UNKNOWN_HOST_MESSAGE";

    public static final String
        FAILED_AUTHENTICATION_REPLAY_ATTACK_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_REPLAY_ATTACK_MESSAGE";

    public static final String
        FAILED_AUTHENTICATION_CLIENT_NOT_ON_CMS_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_CLIENT_NOT_ON_CMS_MESSAGE";

    /**
     * This differs from the next key only in FILE_NUMBER versus FILE_OFFSET, and each resolves to
     * its own entry.
     */
    public static final String
        FAILED_AUTHENTICATION_INCORRECT_FILE_NUMBER_FROM_AGENT_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_INCORRECT_FILE_NUMBER_FROM_AGENT_MESSAGE";

    public static final String
        FAILED_AUTHENTICATION_INCORRECT_FILE_OFFSET_FROM_AGENT_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_INCORRECT_FILE_OFFSET_FROM_AGENT_MESSAGE";

    /**
     * This differs from the next key only in CMS versus NODE, and each resolves to its own entry.
     */
    public static final String
        FAILED_AUTHENTICATION_UNDEFINED_CMS_KEY_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_UNDEFINED_CMS_KEY_MESSAGE";

    public static final String
        FAILED_AUTHENTICATION_UNDEFINED_NODE_KEY_MESSAGE_KEY =
            "FAILED_AUTHENTICATION_UNDEFINED_NODE_KEY_MESSAGE";

    /**
     * This key is used to get the message for when the object is undefined.
     */
    public static final String OBJECT_UNDEFINED_MESSAGE_KEY =
        "OBJECT_UNDEFINED_MESSAGE";

    /**
     * This key is used to get the message for when the object is duplicate.
     */
    public static final String OBJECT_DUPLICATE_MESSAGE_KEY =
        "OBJECT_DUPLICATE_MESSAGE";

    /**
     * This key is used to get the message for when the object has duplicate
     * attribute values.
     */
    public static final String OBJECT_DUPLICATE_ATTRIBUTE_MESSAGE_KEY =
        "OBJECT_DUPLICATE_ATTRIBUTE_MESSAGE";

    /**
     * This key is used to get the message for when the object has invalid
     * attributes.
     */
    public static final String OBJECT_INVALID_MESSAGE_KEY =
        "OBJECT_INVALID_MESSAGE";

    /**
     * This key is used to get the message for when a command cannot be
     * issued because a file copy pair is not previously defined.
     */
    public static final String UNDEFINED_FILE_COPY_PAIR_MESSAGE_KEY =
        "UNDEFINED_FILE_COPY_PAIR_MESSAGE";

    /**
     * This key is used to get the message for when a tool is missing a role.
     */
    public static final String TOOL_MISSING_ROLE_MESSAGE_KEY =
        "TOOL_MISSING_ROLE_MESSAGE";

    /**
     * This key is used to get the message for a tool parameter without a
     * prompt.
     */
    public static final String TOOL_PARAMETER_MISSING_PROMPT_MESSAGE_KEY =
        "TOOL_PARAMETER_MISSING_PROMPT_MESSAGE";

    /**
     * This key is used to get the message for a tool parameter that must be
     * marked as required.
     */
    public static final String TOOL_PARAMETER_MUST_BE_REQUIRED_MESSAGE_KEY =
        "TOOL_PARAMETER_MUST_BE_REQUIRED_MESSAGE";

    /**
     * The key to get the message for when a tool contains a raw string with
     * an invalid format (newlines, for example).
     */
    public static final String TOOL_PARAMETER_RAW_STRING_FORMAT_INVALID_MESSAGE_KEY =
        "TOOL_PARAMETER_RAW_STRING_FORMAT_INVALID_MESSAGE";

    /**
     * The key to get the message for when a parameter in the tool is used in
     * an argument but contains illegal argument characters.
     */
    public static final String
        TOOL_PARAMETER_PROHIBITED_ARGUMENT_CHARACTER_MESSAGE_KEY =
            "TOOL_PARAMETER_PROHIBITED_ARGUMENT_CHARACTER_MESSAGE";

    /**
     * This value keeps the trailing _KEY, unlike most keys here, so the bundle entry must be named
     * "TOOL_STRING_EMPTY_MESSAGE_KEY". Trimming the suffix from either the value or the entry on
     * its own would make the lookup miss.
     */
    public static final String TOOL_STRING_EMPTY_MESSAGE_KEY =
        "TOOL_STRING_EMPTY_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, so the bundle entry is "TOOL_INVALID_TOKEN_MESSAGE_KEY",
     * suffix included.
     */
    public static final String TOOL_INVALID_TOKEN_MESSAGE_KEY =
        "TOOL_INVALID_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String TOOL_MISSING_PARAM_END_TOKEN_MESSAGE_KEY =
        "TOOL_MISSING_PARAM_END_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISSING_ATTRIBUTE_END_TOKEN_MESSAGE_KEY =
            "TOOL_MISSING_ATTRIBUTE_END_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISSING_PROPERTY_END_TOKEN_MESSAGE_KEY =
            "TOOL_MISSING_PROPERTY_END_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISSING_REPEAT_END_TOKEN_MESSAGE_KEY =
            "TOOL_MISSING_REPEAT_END_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISSING_MATCHING_BEGIN_TOKEN_MESSAGE_KEY =
            "TOOL_MISSING_MATCHING_BEGIN_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_TOKEN_UNALLOWED_IN_CONTEXT_MESSAGE_KEY =
            "TOOL_TOKEN_UNALLOWED_IN_CONTEXT_MESSAGE_KEY";

    /**
     * This key sits among keys whose values keep _KEY, yet its own value drops it, so the entry is
     * "TOOL_PARAMETER_INVALID_INDEX_MESSAGE". It is also a separate entry from
     * TOOL_INVALID_PARAMETER_INDEX_MESSAGE_KEY further down, which uses the same words in a
     * different order. Each needs its own text.
     */
    public static final String
        TOOL_PARAMETER_INVALID_INDEX_MESSAGE_KEY =
            "TOOL_PARAMETER_INVALID_INDEX_MESSAGE";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String TOOL_MISSING_TARGET_MESSAGE_KEY =
        "TOOL_MISSING_TARGET_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISSING_PARAMETER_TOKEN_MESSAGE_KEY =
            "TOOL_MISSING_PARAMETER_TOKEN_MESSAGE_KEY";

    /**
     * The value keeps the trailing _KEY, and the bundle entry must carry it too.
     */
    public static final String
        TOOL_MISPLACED_RAW_TARGETS_TOKEN_MESSAGE_KEY =
            "TOOL_MISPLACED_RAW_TARGETS_TOKEN_MESSAGE_KEY";

    /**
     * From here the filter keys go back to dropping _KEY, so their entries end in _MESSAGE.
     */
    public static final String
        TOOL_FILTER_MISSING_NAME_MESSAGE_KEY =
            "TOOL_FILTER_MISSING_NAME_MESSAGE";
    public static final String TOOL_FILTER_MISSING_VALUE_MESSAGE_KEY =
        "TOOL_FILTER_MISSING_VALUE_MESSAGE";
    public static final String
        TOOL_FILTER_INVALID_OPERATOR_MESSAGE_KEY =
            "TOOL_FILTER_INVALID_OPERATOR_MESSAGE";
    public static final String
        TOOL_FILTER_INVALID_RESTORE_MESSAGE_KEY =
            "TOOL_FILTER_INVALID_RESTORE_MESSAGE";
    public static final String
        TOOL_FILTER_INVALID_EMPTY_MESSAGE_KEY =
            "TOOL_FILTER_INVALID_EMPTY_MESSAGE";
    public static final String
        TOOL_FILTER_INVALID_ATTR_NAME_MESSAGE_KEY =
            "TOOL_FILTER_INVALID_ATTR_NAME_MESSAGE";
    public static final String
        TOOL_FILTER_CONFLICTING_CONDITIONS_MESSAGE_KEY =
            "TOOL_FILTER_CONFLICTING_CONDITIONS_MESSAGE";

    /**
     * This key is used to get the message for when the IP address is null.
     */
    public static final String IP_ADDRESS_NULL_MESSAGE_KEY =
        "IP_ADDRESS_NULL_MESSAGE";

    /**
     * This key is used to get the message for when the IP address does not
     * have the right number of octets separated by periods.
     */
    public static final String IP_ADDRESS_INVALID_OCTET_COUNT_MESSAGE_KEY =
        "IP_ADDRESS_INVALID_OCTET_COUNT_MESSAGE";

    /**
     * This key is used to get the message for when the IP address has an
     * octet out of range.
     */
    public static final String IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE_KEY =
        "IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE";

    /**
     * This key is used to get the message for when the first octet of the
     * IP address has an invalid value.
     */
    public static final String IP_ADDRESS_INVALID_FIRST_OCTET_MESSAGE_KEY =
        "IP_ADDRESS_INVALID_FIRST_OCTET_MESSAGE";

    /**
     * This key is used to get the message for when an invalid octet is
     * detected in the IP address.
     */
    public static final String IP_ADDRESS_INVALID_OCTET_MESSAGE_KEY =
        "IP_ADDRESS_INVALID_OCTET_MESSAGE";

    /**
     * This key is used to get the message for failures during establishments
     * of sessions.
     */
    public static final String SESSION_CONNECTION_FAILED_MESSAGE_KEY =
        "SESSION_CONNECTION_FAILED_MESSAGE";

    /**
     * This key is used to get the message for trying to use an invalid session
     * id.
     */
    public static final String TRANSACTION_INVALID_SESSION_ID_MESSAGE_KEY =
        "TRANSACTION_INVALID_SESSION_ID_MESSAGE";

    /**
     * This key is used to get the default message for when a transaction fails.
     */
    public static final String TRANSACTION_DEFAULT_MESSAGE_KEY =
        "TRANSACTION_DEFAULT_MESSAGE";

    /**
     * This key is used to get the message for when a transaction is started
     * with an invalid user name.
     */
    public static final String TRANSACTION_INVALID_USER_NAME_MESSAGE_KEY =
        "TRANSACTION_INVALID_USER_NAME_MESSAGE";

    /**
     * This key is used to get the message for when a transaction tries to
     * modify an object on behalf of a different, non-trusted user.
     */
    public static final String
        TRANSACTION_MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER_MESSAGE_KEY =
            "TRANSACTION_MODIFICATION_BY_DIFFERENT_NONTRUSTED_USER_MESSAGE";

    /**
     * This key is used to get the message for when a transaction tries to
     * modify the owner attribute in a non-supported way.
     */
    public static final String
        TRANSACTION_INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE_MESSAGE_KEY =
            "TRANSACTION_INVALID_MODIFICATION_OF_OWNER_ATTRIBUTE_MESSAGE";

    /**
     * This key is used to get the message for reusing a transaction ID.
     */
    public static final String
        TRANSACTION_INVALID_TRANSACTION_ID_REUSED_MESSAGE_KEY =
            "TRANSACTION_INVALID_TRANSACTION_ID_REUSED_MESSAGE";

    /**
     * This key is used to get the message for when a transaction ID is invalid.
     */
    public static final String TRANSACTION_INVALID_TRANSACTION_ID_MESSAGE_KEY =
        "TRANSACTION_INVALID_TRANSACTION_ID_MESSAGE";

    /**
     * This key is used to get the default authentication failure message
     */
    public static final String
        TRANSACTION_FAILED_AUTHENTICATION_MESSAGE_KEY =
            "TRANSACTION_FAILED_AUTHENTICATION_MESSAGE";

    /**
     * This key is used to get the message for an unauthorized user
     */
    public static final String
        TRANSACTION_UNAUTHORIZED_USER_MESSAGE_KEY =
            "TRANSACTION_UNAUTHORIZED_USER_MESSAGE";

    /**
     * This key is used to get the default message for a null transaction
     * object.
     */
    public static final String TRANSACTION_NULL_TRANSACTION_MESSAGE_KEY =
        "TRANSACTION_NULL_TRANSACTION_MESSAGE";

    /**
     * This key is used to get the message for when a DTF task is killed while
     * running.
     */
    public static final String AGENT_TASK_KILLED_MESSAGE_KEY =
        "AGENT_TASK_KILLED_MESSAGE";
    
    /**
     * This key is used to get the message for when a DTF agent becomes 
     * busy while processing a task.
     */
    public static final String AGENT_BUSY_MESSAGE_KEY =
        "AGENT_BUSY_MESSAGE";
    
    /**
     * This key is used to get the message for when an agent can't fork the 
     * process
     */
    public static final String AGENT_CANNOT_FORK_PROCESS_MESSAGE_KEY =
        "AGENT_CANNOT_FORK_PROCESS_MESSAGE";

    /**
     * This key is used to get the message for when a DTF agent logs an invalid
     * event message.
     */
    public static final String AGENT_INVALID_EVENT_MESSAGE_KEY =
        "AGENT_INVALID_EVENT_MESSAGE";

    /**
     * This key is used to get the message for when a DTF agent logs an invalid
     * event message that the task id is not valid.
     */
    public static final String AGENT_INVALID_TASK_ID_MESSAGE_KEY =
        "AGENT_INVALID_TASK_ID_MESSAGE";

    /**
     * This key is used to get the generic DTF agent lookup error message.
     */
    public static final String DTF_AGENT_LOOKUP_MESSAGE_KEY =
        "DTF_AGENT_LOOKUP_MESSAGE";

    /**
     * This key is used to get the generic DTF task cancelled error message.
     */
    public static final String DTF_TASK_CANCELLED_MESSAGE_KEY =
        "DTF_TASK_CANCELLED_MESSAGE";

    /**
     * This key is used to get the generic DTF agent restart error message.
     */
    public static final String DTF_AGENT_RESTART_MESSAGE_KEY =
        "DTF_AGENT_RESTART_MESSAGE";

    /**
     * This key is used to get the generic DTF invalid target error message.
     */
    public static final String DTF_INVALID_TARGET_MESSAGE_KEY =
        "DTF_INVALID_TARGET_MESSAGE";

    /**
     * The key to get the message for when a task fails because of lack
     * of free space on a volume.
     */
    public static final String DTF_INSUFFICIENT_DISK_SPACE_MESSAGE_KEY =
        "DTF_INSUFFICIENT_DISK_SPACE_MESSAGE";

    /**
     * The key to get the message for when a file has an invalid type.
     */
    public static final String DTF_INVALID_FILE_TYPE_MESSAGE_KEY =
        "DTF_INVALID_FILE_TYPE_MESSAGE";

    /**
     * The key to get the message for when a file does not exist when expected
     * to exist.
     */
    public static final String DTF_NONEXISTENT_FILE_PATH_MESSAGE_KEY =
        "DTF_NONEXISTENT_FILE_PATH_MESSAGE";

    /**
     * The key to get the message for when the agent does not have the proper
     * file permissions to read/write from a file or set proper permissions.
     */
    public static final String DTF_FAILED_FILE_PERMISSIONS_MESSAGE_KEY =
            "DTF_FAILED_FILE_PERMISSIONS_MESSAGE";
    
    /**
     * This key is used to get the message when a required argument is
     * missing for a tool.
     */
    public static final String
        TASK_MISSING_REQUIRED_ARGUMENT_EXCEPTION_MESSAGE_KEY =
            "TASK_MISSING_REQUIRED_ARGUMENT_EXCEPTION_MESSAGE";

    /**
     * This key is used to get the message when the tool parameters do not
     * match the expected format.
     */
    public static final String
        TASK_INVALID_TOOL_PARAMETER_MESSAGE_KEY =
            "TASK_INVALID_TOOL_PARAMETER_MESSAGE";

    /**
     * The key to get the message for when a raw string references a section
     * of the msa node name token that does not exist in the current node.
     */
    public static final String TASK_INVALID_MSA_NODE_NAME_KEY =
        "TASK_INVALID_MSA_NODE_NAME_MESSAGE";
    
    /**
     * This key is to get the message for when the raw string is invalid.
     */
    public static final String TASK_INVALID_PARAMETERIZED_STRING_MESSAGE_KEY =
        "TASK_INVALID_PARAMETERIZED_STRING_MESSAGE";

    /**
     * The key to get the message for when tool tasks are submitted to a task
     * manager that is already occupied by other tool tasks.
     */
    public static final String TASK_MANAGER_BUSY_MESSAGE_KEY =
        "TASK_MANAGER_BUSY_MESSAGE";

    /**
     * The key to get the message for when a task has a null user
     * field.
     */
    public static final String TASK_NULL_USER_FIELD_MESSAGE_KEY =
        "TASK_NULL_USER_FIELD_MESSAGE";

    /**
     * The key to get the message for when a task has an invalid
     * command line.
     */
    public static final String TASK_INVALID_COMMAND_LINE_MESSAGE_KEY =
        "TASK_INVALID_COMMAND_LINE_MESSAGE";

    /**
     * The key to get the message for when a task has an empty
     * target list.
     */
    public static final String TASK_EMPTY_TARGET_LIST_MESSAGE_KEY =
        "TASK_EMPTY_TARGET_LIST_MESSAGE";

    /**
     * The key to get the message when a ToolTask search results in a null
     * found object.
     */
    public static final String TASK_NULL_TOOL_OBJECT_MESSAGE_KEY =
        "TASK_NULL_TOOL_OBJECT_MESSAGE";

    /**
     * The key to get the message when a ToolTask's Tool was not constructed
     * with a recognized Tool type.
     */
    public static final String TASK_UNRECOGNIZED_TOOL_TYPE_MESSAGE_KEY =
        "TASK_UNRECOGNIZED_TOOL_TYPE_MESSAGE";

    /**
     * The key to get the message when a ToolTask's Tool instance was not
     * constructed with a command line or a file copy pair.
     */
    public static final String
        TASK_MISSING_COMMAND_AND_FILE_COPY_PAIR_MESSAGE_KEY =
            "TASK_MISSING_COMMAND_AND_FILE_COPY_PAIR_MESSAGE";

    
    /**
     * The key to get the message when a tool command line can't be generated.
     */
    public static final String TASK_MISSING_COMMAND_LINE_MESSAGE_KEY =
        "TASK_MISSING_COMMAND_LINE_MESSAGE";

    /**
     * The key to get the message when a file copy pair can't be copied from
     * a node because of an invalid path.
     */
    public static final String TASK_INVALID_FILE_COPY_PATH_MESSAGE_KEY =
        "TASK_INVALID_FILE_COPY_PATH_MESSAGE";
    
    
    /**
     * The key to get the message for restarting an agent because of a 
     * failed tool task.
     */
    public static final String TASK_AGENT_RESTART_MESSAGE_KEY =
        "TASK_AGENT_RESTART_MESSAGE";
    
    /**
     * The key to get the message for invalid targets in the task.
     */
    public static final String TASK_INVALID_TARGET_MESSAGE_KEY =
        "TASK_INVALID_TARGET_MESSAGE";

    /**
     * The key to get the message when tool filters are specified on a tool
     * with an explicit target list.
     */
    public static final String TASK_TOOL_FILTERS_FAIL_ON_TARGET_LIST_KEY =
        "TASK_TOOL_FILTERS_FAIL_ON_TARGET_LIST";

    /**
     * This key is used to get the message for an invalid role deletion.
     */
    public static final String ROLE_INVALID_DELETION_OPERATION_MESSAGE_KEY =
        "ROLE_INVALID_DELETION_OPERATION_MESSAGE";

    /**
     * This key is used to get the message for an invalid role modification.
     */
    public static final String ROLE_INVALID_MODIFICATION_OPERATION_MESSAGE_KEY =
        "ROLE_INVALID_MODIFICATION_OPERATION_MESSAGE";

    /**
     * This key is used to get the message for an invalid role addition.
     */
    public static final String ROLE_INVALID_ADDITION_OPERATION_MESSAGE_KEY =
        "ROLE_INVALID_ADDITION_OPERATION_MESSAGE";

    /**
     * This key is used to get the message for when a Tool has a missing
     * required field.
     */
    public static final String TOOL_INVALID_REQUIRED_FIELD_MISSING_MESSAGE_KEY =
        "TOOL_INVALID_REQUIRED_FIELD_MISSING_MESSAGE";

    /**
     * This key is used to get the message for when a ToolGroup's required
     * tool collection is empty.
     */
    public static final String
        TOOL_INVALID_REQUIRED_TOOL_GROUP_FIELD_EMPTY_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_TOOL_GROUP_FIELD_EMPTY_MESSAGE";

    /**
     * This key is used to get the message for when a shell tool has an empty
     * required field.
     */
    public static final String
        TOOL_INVALID_REQUIRED_SHELL_FIELD_EMPTY_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_SHELL_FIELD_EMPTY_MESSAGE";

    /**
     * This key is used to get the message for when an MSA tool is missing a
     * required field.
     */
    public static final String
        TOOL_INVALID_REQUIRED_MSA_FIELD_MISSING_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_MSA_FIELD_MISSING_MESSAGE";

    /**
     * This key is used to get the message for when a local tool is missing a
     * required field.
     */
    public static final String
        TOOL_INVALID_REQUIRED_LOCAL_FIELD_MISSING_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_LOCAL_FIELD_MISSING_MESSAGE";

    /**
     * This key is used to get the message for when a file copy tool has an
     * empty required files field.
     */
    public static final String
        TOOL_INVALID_REQUIRED_FILES_FIELD_EMPTY_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_FILES_FIELD_EMPTY_MESSAGE";

    /**
     * This key is used to get the message for when a tool has an empty
     * required command field.
     */
    public static final String
        TOOL_INVALID_REQUIRED_COMMAND_FIELD_EMPTY_MESSAGE_KEY =
            "TOOL_INVALID_REQUIRED_COMMAND_FIELD_EMPTY_MESSAGE";

    /**
     * This key is used to get the message for when a MSA tool attempts to
     * access a node field that's not defined.
     */
    public static final String
        TOOL_INVALID_MSA_NODE_NAME_NOT_DEFINED_MESSAGE_KEY =
            "TOOL_INVALID_MSA_NODE_NAME_NOT_DEFINED_MESSAGE";

    /**
     * This key is used to get the message for an invalid role name in a
     * tool.
     */
    public static final String TOOL_INVALID_INVALID_ROLE_NAME_MESSAGE_KEY =
        "TOOL_INVALID_INVALID_ROLE_NAME_MESSAGE";

    /**
     * This key is used to get the message for a tool whose type was
     * changed in an invalid way.
     */
    public static final String TOOL_INVALID_CHANGED_TOOL_TYPE_MESSAGE_KEY =
        "TOOL_INVALID_CHANGED_TOOL_TYPE_MESSAGE";

    /**
     * This key is used to get the message for a Tool with an invalid shell.
     */
    public static final String TOOL_INVALID_SHELL_MESSAGE_KEY =
        "TOOL_INVALID_SHELL_MESSAGE";

    /**
     * This key is used to get the message for a tool with a parameter
     * definition with an invalid index value.
     */
    public static final String TOOL_INVALID_PARAMETER_INDEX_MESSAGE_KEY =
        "TOOL_INVALID_PARAMETER_INDEX_MESSAGE";

    /**
     * This key is used to get the message for when a file copy pair is
     * missing a path value.
     */
    public static final String
        TOOL_FILE_COPY_PAIR_MISSING_PATH_MESSAGE_KEY =
            "TOOL_FILE_COPY_PAIR_MISSING_PATH_MESSAGE";

    /**
     * This key is used to get the message for when the number of FileCopyPairs
     * exceeded the system limit
     */
    public static final String
        TOOL_FILE_COPY_PAIR_EXCEEDS_LIMIT_MESSAGE_KEY =
            "TOOL_FILE_COPY_PAIR_EXCEEDS_LIMIT_MESSAGE";
    
    /**
     * The key to get the message for duplicate FileCopyPairs.
     */
    public static final String TOOL_FILE_COPY_PAIR_DUPLICATE_MESSAGE_KEY =
        "TOOL_FILE_COPY_PAIR_DUPLICATE_MESSAGE";

    /**
     * This key is used to get the message when an attribute could not be
     * added to an object in the PDM.
     */
    public static final String PDM_FAILED_TO_ADD_ATTR_MESSAGE_KEY =
        "PDM_FAILED_TO_ADD_ATTR_OBJECT_MESSAGE";

    /**
     * This key is used to get the message when an attribute could not be
     * read from the object in the PDM.
     */
    public static final String PDM_FAILED_TO_READ_ATTR_MESSAGE_KEY =
        "PDM_FAILED_TO_READ_ATTR_OBJECT_MESSAGE";

    /**
     * This key is used to get the message when an object could not be added
     * in the PDM.
     */
    public static final String PDM_FAILED_TO_ADD_OBJECT_MESSAGE_KEY =
        "PDM_FAILED_TO_ADD_OBJECT_MESSAGE";

    /**
     * This key is used to get the message when an object could not be modified
     * in the PDM.
     */
    public static final String PDM_FAILED_TO_MODIFY_OBJECT_MESSAGE_KEY =
        "PDM_FAILED_TO_MODIFY_OBJECT_MESSAGE";

    /**
     * This key is used to get the message when an object could not be deleted
     * in the PDM.
     */
    public static final String PDM_FAILED_TO_DELETE_OBJECT_MESSAGE_KEY =
        "PDM_FAILED_TO_DELETE_OBJECT_MESSAGE";

    /**
     * This key is used to get the message when an object could not be read
     * from the PDM.
     */
    public static final String PDM_FAILED_TO_READ_OBJECT_MESSAGE_KEY =
        "PDM_FAILED_TO_READ_OBJECT_MESSAGE";

    /**
     * The PDM keys from here through the password-change key follow the drop-_KEY rule.
     */
    public static final String PDM_SQL_SERVER_FAILED_MESSAGE_KEY =
        "PDM_SQL_SERVER_FAILED_MESSAGE";

    /**
     * This key is used to get the message for an unexpected/unrecognized
     * attribute.
     */
    public static final String PDM_UNRECOGNIZED_ATTRIBUTE_MESSAGE_KEY =
        "PDM_UNRECOGNIZED_ATTRIBUTE_MESSAGE";

    /**
     * This entry is separate from the unrecognized-attribute entry just above it.
     */
    public static final String PDM_UNRECOGNIZED_ARRAY_ATTRIBUTE_MESSAGE_KEY =
        "PDM_UNRECOGNIZED_ARRAY_ATTRIBUTE_MESSAGE";

    /**
     * This key is used to get the generic error message for packing an
     * attribute.
     */
    public static final String PDM_PACK_ATTRIBUTE_FAILED_MESSAGE_KEY =
        "PDM_PACK_ATTRIBUTE_FAILED_MESSAGE";

    /**
     * This entry is distinct from the unprefixed UNDEFINED_PROPERTY_MESSAGE further down.
     */
    public static final String PDM_UNDEFINED_PROPERTY_MESSAGE_KEY =
        "PDM_UNDEFINED_PROPERTY_MESSAGE";

    public static final String PDM_REPOSITORY_SETUP_FAILED_MESSAGE_KEY =
        "PDM_REPOSITORY_SETUP_FAILED_MESSAGE";

    /**
     * The setup and unsetup repository keys differ only by UN in the middle, so check which one a
     * caller passes.
     */
    public static final String PDM_REPOSITORY_UNSETUP_FAILED_MESSAGE_KEY =
        "PDM_REPOSITORY_UNSETUP_FAILED_MESSAGE";

    public static final String PDM_FILE_SYNTAX_ERROR_MESSAGE_KEY =
        "PDM_FILE_SYNTAX_ERROR_MESSAGE";

    public static final String PDM_CONNECTION_FAILED_MESSAGE_KEY =
        "PDM_CONNECTION_FAILED_MESSAGE";

    public static final String PDM_AUTHENTICATION_FAILED_MESSAGE_KEY =
        "PDM_AUTHENTICATION_FAILED_MESSAGE";

    public static final String PDM_DUPLICATE_OBJECT_ERROR_MESSAGE_KEY =
        "PDM_DUPLICATE_OBJECT_ERROR_MESSAGE";

    public static final String PDM_UNDEFINED_OBJECT_ERROR_MESSAGE_KEY =
        "PDM_UNDEFINED_OBJECT_ERROR_MESSAGE";

    public static final String PDM_SERVER_UNAVAILABLE_MESSAGE_KEY =
        "PDM_SERVER_UNAVAILABLE_MESSAGE";

    /**
     * Unlike every other PDM key, this value keeps the trailing _KEY, so the entry is
     * "PDM_SERVER_BUSY_MESSAGE_KEY". It is a different entry from the unavailable-server key just
     * above.
     */
    public static final String PDM_SERVER_BUSY_MESSAGE_KEY =
        "PDM_SERVER_BUSY_MESSAGE_KEY";

    public static final String PDM_OBJECT_OPERATION_FAILED_MESSAGE_KEY =
        "PDM_OBJECT_OPERATION_FAILED_MESSAGE";

    public static final String PDM_UNEXPECTED_ERROR_MESSAGE_KEY =
        "PDM_UNEXPECTED_ERROR_MESSAGE";

    public static final String PDM_PASSWORD_CHANGE_FAILED_MESSAGE_KEY =
        "PDM_PASSWORD_CHANGE_FAILED_MESSAGE";

    /**
     * These three web-launch keys are separate entries, and each longer name extends the one
     * before it.
     */
    public static final String WEB_LAUNCH_FAILED_MESSAGE_KEY =
        "WEB_LAUNCH_FAILED_MESSAGE";

    public static final String WEB_LAUNCH_FAILED_WITH_URL_MESSAGE_KEY =
        "WEB_LAUNCH_FAILED_WITH_URL_MESSAGE";

    public static final String
        WEB_LAUNCH_FAILED_WITH_URL_NO_BROWSER_MESSAGE_KEY =
            "WEB_LAUNCH_FAILED_WITH_URL_NO_BROWSER_MESSAGE";

    /**
     * This key is used to get the message when a user tries to delete the
     * last trusted user in mx.
     */
    public static final
        String USER_LAST_TRUSTED_USER_DELETION_MESSAGE_KEY =
            "USER_LAST_TRUSTED_USER_DELETION_MESSAGE";

    /**
     * This key is used to get the message when a user tries to modify the
     * last trusted user in mx.
     */
    public static final
        String USER_LAST_TRUSTED_USER_MODIFICATION_MESSAGE_KEY =
            "USER_LAST_TRUSTED_USER_MODIFICATION_MESSAGE";

    public static final
        String USER_INVALID_OPERATION_MESSAGE_KEY =
            "USER_INVALID_OPERATION_MESSAGE";

    /**
     * USER_UNAUTHORIZED, AUTH_UNAUTHORIZED_USER and TRANSACTION_UNAUTHORIZED_USER are three
     * distinct entries. A new bundle has to define each of them on its own.
     */
    public static final
        String USER_UNAUTHORIZED_MESSAGE_KEY =
            "USER_UNAUTHORIZED_MESSAGE";

    public static final
        String USER_INVALID_OS_USER_MESSAGE_KEY =
            "USER_INVALID_OS_USER_MESSAGE";

    public static final
        String AUTH_UNAUTHORIZED_USER_MESSAGE_KEY =
            "AUTH_UNAUTHORIZED_USER_MESSAGE";

    public static final
        String AUTH_UNAUTHORIZED_NODE_MESSAGE_KEY =
            "AUTH_UNAUTHORIZED_NODE_MESSAGE";

    public static final
        String AUTH_UNAUTHORIZED_ROLE_MESSAGE_KEY =
            "AUTH_UNAUTHORIZED_ROLE_MESSAGE";

    /**
     * The plain and _WITH_NODE forms are separate entries, both for the locked case and for the
     * not-locked case, so a bundle needs all four.
     */
    public static final
        String NODE_IS_LOCKED_MESSAGE_KEY =
            "NODE_IS_LOCKED_MESSAGE";

    public static final
        String NODE_IS_LOCKED_WITH_NODE_MESSAGE_KEY =
            "NODE_IS_LOCKED_WITH_NODE_MESSAGE";

    /**
     * This is the not-locked counterpart of the pair above. Its _WITH_NODE form that follows is
     * again a separate entry.
     */
    public static final
        String NODE_IS_NOT_LOCKED_MESSAGE_KEY =
            "NODE_IS_NOT_LOCKED_MESSAGE";

    public static final
        String NODE_IS_NOT_LOCKED_WITH_NODE_MESSAGE_KEY =
            "NODE_IS_NOT_LOCKED_WITH_NODE_MESSAGE";

    /**
     * The NODE_HW_ key that follows is a separate entry from this one.
     */
    public static final
        String NODE_INVALID_OPERATION_MESSAGE_KEY =
            "NODE_INVALID_OPERATION_MESSAGE";

    public static final
        String NODE_HW_INVALID_OPERATION_MESSAGE_KEY =
            "NODE_HW_INVALID_OPERATION_MESSAGE";

    /**
     * The GET_LIST_FROM and SET_LIST_TO keys are separate entries. Their values differ in two
     * words, not one.
     */
    public static final String NODE_INVALID_GET_LIST_FROM_SVA_OPERATION_MESSAGE_KEY =
        "NODE_INVALID_GET_LIST_FROM_SVA_OPERATION_MESSAGE";

    public static final String NODE_INVALID_SET_LIST_TO_SVA_OPERATION_MESSAGE_KEY =
        "NODE_INVALID_SET_LIST_TO_SVA_OPERATION_MESSAGE";

    /**
     * The CLI debug keys each name one inactive or unknown component in their value, and each is
     * looked up on its own.
     */
    public static final String
        CLI_DEBUG_DOMAIN_MANAGER_INACTIVE_MESSAGE_KEY =
        "CLI_DEBUG_DOMAIN_MANAGER_INACTIVE_MESSAGE";

    public static final String
        CLI_DEBUG_DTF_INACTIVE_MESSAGE_KEY =
        "CLI_DEBUG_DTF_INACTIVE_MESSAGE";

    public static final String
        CLI_DEBUG_LOG_MANAGER_INACTIVE_MESSAGE_KEY =
        "CLI_DEBUG_LOG_MANAGER_INACTIVE_MESSAGE";

    public static final String
        CLI_DEBUG_DAEMON_UNKNOWN_MESSAGE_KEY =
        "CLI_DEBUG_DAEMON_UNKNOWN_MESSAGE";

    public static final String
        CLI_UNKNOWN_COMMAND_MESSAGE_KEY =
        "CLI_UNKNOWN_COMMAND_MESSAGE";

    public static final String
        CLI_UNEXPECTED_ARGUMENT_MESSAGE_KEY =
        "CLI_UNEXPECTED_ARGUMENT_MESSAGE";

    public static final String
        CLI_UNEXPECTED_OPTION_MESSAGE_KEY =
        "CLI_UNEXPECTED_OPTION_MESSAGE";

    public static final String
        CLI_MISSING_OPTION_VALUE_MESSAGE_KEY =
        "CLI_MISSING_OPTION_VALUE_MESSAGE";

    public static final String
        CLI_REMOTE_EXCEPTION_MESSAGE_KEY =
        "CLI_REMOTE_EXCEPTION_MESSAGE";

    /**
     * The _DEFAULT form and the plain missing-option key that follows are separate entries.
     */
    public static final String
        CLI_MISSING_OPTION_DEFAULT_MESSAGE_KEY =
        "CLI_MISSING_OPTION_DEFAULT_MESSAGE";

    public static final String
        CLI_MISSING_OPTION_MESSAGE_KEY =
        "CLI_MISSING_OPTION_MESSAGE";

    public static final String
        CLI_INVALID_OPTION_MESSAGE_KEY =
        "CLI_INVALID_OPTION_MESSAGE";

    public static final String
        CLI_NO_OPERATION_MESSAGE_KEY =
        "CLI_NO_OPERATION_MESSAGE";

    public static final String
        CLI_NO_NODES_MESSAGE_KEY =
        "CLI_NO_NODES_MESSAGE";

    /**
     * The value spells I0 with the digit zero, as the constant name does. The bundle entry must
     * use the same character, because the letter O would make it a different key.
     */
    public static final String
        CLI_FILE_I0_ERROR_MESSAGE_KEY =
        "CLI_FILE_I0_ERROR_MESSAGE";

    /**
     * This entry is distinct from the plain FILE_NOT_FOUND_MESSAGE entry near the top, so the two
     * texts can differ.
     */
    public static final String
        CLI_FILE_NOT_FOUND_MESSAGE_KEY =
        "CLI_FILE_NOT_FOUND_MESSAGE";

    public static final String
        CLI_FILE_UNREADABLE_MESSAGE_KEY =
        "CLI_FILE_UNREADABLE_MESSAGE";

    public static final String
        CLI_AMBIGUOUS_ARGUMENTS_MESSAGE_KEY =
        "CLI_AMBIGUOUS_ARGUMENTS_MESSAGE";

    public static final String
        CLI_INVALID_ARGUMENT_MESSAGE_KEY =
        "CLI_INVALID_ARGUMENT_MESSAGE";

    public static final String
        CLI_INVALID_COMMAND_DISPATCH_MESSAGE_KEY =
        "CLI_INVALID_COMMAND_DISPATCH_MESSAGE";

    /**
     * The value ends in CONNECTION with no _MESSAGE, so the bundle entry is
     * "CLI_FAILED_SESSION_MANAGER_CONNECTION". Adding _MESSAGE to the value without renaming the
     * entry would lose the text.
     */
    public static final String
        CLI_FAILED_SESSION_MANAGER_CONNECTION_KEY =
        "CLI_FAILED_SESSION_MANAGER_CONNECTION";

    public static final String
        CLI_FAILED_DTF_CONNECTION_MESSAGE_KEY =
        "CLI_FAILED_DTF_CONNECTION_MESSAGE";

    /**
     * The plain and _COMPLEX forms of the invalid-file-input message are separate entries.
     */
    public static final String CLI_INVALID_FILE_INPUT_MESSAGE_KEY =
        "CLI_INVALID_FILE_INPUT_MESSAGE";

    public static final String
        CLI_INVALID_FILE_INPUT_COMPLEX_MESSAGE_KEY =
        "CLI_INVALID_FILE_INPUT_COMPLEX_MESSAGE";

    public static final String CLI_INVALID_TOOL_SYNTAX_MESSAGE_KEY =
        "CLI_INVALID_TOOL_SYNTAX_MESSAGE";

    /**
     * This entry is distinct from FAILED_AUTHENTICATION_UNKNOWN_HOST_MESSAGE, even though both
     * names mention an unknown host.
     */
    public static final String CLI_UNKNOWN_HOST_MESSAGE_KEY =
        "CLI_UNKNOWN_HOST_MESSAGE";

    /**
     * The collector keys through the malformed-URL key all follow the drop-_KEY rule.
     */
    public static final
        String CLI_COLLECTORS_CIRCULAR_DEPENDENCY_MESSAGE_KEY =
            "CLI_COLLECTORS_CIRCULAR_DEPENDENCY_MESSAGE";

    public static final String CLI_MISSING_COLLECTOR_MESSAGE_KEY =
        "CLI_MISSING_COLLECTOR_MESSAGE";

    public static final String
        CLI_COLLECTOR_ILLEGAL_ACCESS_MESSAGE_KEY =
            "CLI_COLLECTOR_ILLEGAL_ACCESS_MESSAGE";

    public static final String
        CLI_COLLECTOR_INSTANTIATION_EXCEPTION_MESSAGE_KEY =
            "CLI_COLLECTOR_INSTANTIATION_EXCEPTION_MESSAGE";

    public static final String CLI_COLLECTOR_MALFORMED_URL_MESSAGE_KEY =
        "CLI_COLLECTOR_MALFORMED_URL_MESSAGE";

    public static final String CLI_NON_FATAL_ERRORS_MESSAGE_KEY =
        "CLI_NON_FATAL_ERRORS_MESSAGE";

    public static final String XML_FILE_ERROR_MESSAGE_KEY =
        "XML_FILE_ERROR_MESSAGE";

    public static final String
        XML_INVALID_NUMERIC_ATTRIBUTE_NON_NUMERIC_MESSAGE_KEY =
            "XML_INVALID_NUMERIC_ATTRIBUTE_NON_NUMERIC_MESSAGE";

    /**
     * The value ends in _GUID_TOO_LONG with no _MESSAGE, unlike the non-numeric and negative keys
     * beside it. The bundle entry must use exactly this shorter spelling.
     */
    public static final String
        XML_INVALID_NUMERIC_ATTRIBUTE_GUID_TOO_LONG_MESSAGE_KEY =
            "XML_INVALID_NUMERIC_ATTRIBUTE_GUID_TOO_LONG";

    public static final String
        XML_INVALID_NUMERIC_ATTRIBUTE_NEGATIVE_MESSAGE_KEY =
            "XML_INVALID_NUMERIC_ATTRIBUTE_NEGATIVE_MESSAGE";

    /**
     * The JNI keys from here on follow the drop-_KEY rule. The part after ON_ or COMMIT_ON_ is
     * copied into the value letter for letter and must match the bundle exactly.
     */
    public static final String
        JNI_IO_ERROR_ON_STAT_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_STAT_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_OPEN_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_OPEN_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_ACCESS_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_ACCESS_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_CREAT_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_CREAT_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_READ_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_READ_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_WRITE_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_WRITE_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_TEMPNAM_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_TEMPNAM_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_RETRIEVE_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_RETRIEVE_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_LSEEK_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_LSEEK_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_FSEEK_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_FSEEK_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_FGETS_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_FGETS_MESSAGE";
    /**
     * This value has PERM with no ON_ before it, unlike its neighbours, and the entry must match
     * that spelling.
     */
    public static final String
        JNI_IO_ERROR_PERM_MESSAGE_KEY =
            "JNI_IO_ERROR_PERM_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_CHMOD_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_CHMOD_MESSAGE";
    public static final String
        JNI_IO_ERROR_ON_CHOWN_MESSAGE_KEY =
            "JNI_IO_ERROR_ON_CHOWN_MESSAGE";
    public static final String
        JNI_OS_UNDEFINED_USER_MESSAGE_KEY =
            "JNI_OS_UNDEFINED_USER_MESSAGE";
    public static final String
        JNI_OS_UNDEFINED_UID_MESSAGE_KEY =
            "JNI_OS_UNDEFINED_UID_MESSAGE";
    public static final String
        JNI_UNDEFINED_GECOS_FIELD_MESSAGE_KEY =
            "JNI_UNDEFINED_GECOS_FIELD_MESSAGE";
    public static final String
        JNI_FAILED_COMMIT_ON_CLOSE_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_CLOSE_MESSAGE";
    public static final String
        JNI_FAILED_COMMIT_ON_CHOWN_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_CHOWN_MESSAGE";
    public static final String
        JNI_FAILED_COMMIT_ON_CHMOD_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_CHMOD_MESSAGE";
    public static final String
        JNI_FAILED_COMMIT_ON_UTIME_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_UTIME_MESSAGE";
    /**
     * The digit after RENAME is part of the value. RENAME_1, RENAME_2 and RENAME_3 are three
     * separate entries, and each needs its own text.
     */
    public static final String
        JNI_FAILED_COMMIT_ON_RENAME_1_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_RENAME_1_MESSAGE";
    public static final String
        JNI_FAILED_COMMIT_ON_TEMPNAM_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_TEMPNAM_MESSAGE";
    /**
     * This is the second of the three numbered RENAME entries. Keep the digit when copying the
     * value.
     */
    public static final String
        JNI_FAILED_COMMIT_ON_RENAME_2_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_RENAME_2_MESSAGE";
    /**
     * This is the third of the three numbered RENAME entries. Keep the digit when copying the
     * value.
     */
    public static final String
        JNI_FAILED_COMMIT_ON_RENAME_3_MESSAGE_KEY =
            "JNI_FAILED_COMMIT_ON_RENAME_3_MESSAGE";
    /**
     * Each fork key names a different stage in its value, and each stage is its own entry.
     */
    public static final String
        JNI_FORK_FAILED_ON_GET_EXIT_CODE_MESSAGE_KEY =
            "JNI_FORK_FAILED_ON_GET_EXIT_CODE_MESSAGE";
    public static final String
        JNI_FORK_FAILED_PARENT_GOT_ECHILD_MESSAGE_KEY =
            "JNI_FORK_FAILED_PARENT_GOT_ECHILD_MESSAGE";
    public static final String
        JNI_FORK_FAILED_ON_FORK_MESSAGE_KEY =
            "JNI_FORK_FAILED_ON_FORK_MESSAGE";
    public static final String
        JNI_FORK_FAILED_ON_CREATE_PROCESS_MESSAGE_KEY =
            "JNI_FORK_FAILED_ON_CREATE_PROCESS_MESSAGE";
    public static final String
        JNI_KILLED_BY_REQUEST_ERROR_MESSAGE_KEY =
            "JNI_KILLED_BY_REQUEST_ERROR_MESSAGE";
    public static final String
        JNI_KILLED_BY_SIGNAL_ERROR_MESSAGE_KEY =
            "JNI_KILLED_BY_SIGNAL_ERROR_MESSAGE";

    /**
     * The exec keys that follow each differ by one word, and each is looked up on its own.
     */
    public static final String
        JNI_OUT_OF_MEMORY_MESSAGE_KEY =
            "JNI_OUT_OF_MEMORY_MESSAGE";
    public static final String
        JNI_EXEC_MEMORY_ERROR_MESSAGE_KEY =
            "JNI_EXEC_MEMORY_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_VARIABLE_ERROR_MESSAGE_KEY =
            "JNI_EXEC_VARIABLE_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_STDOUT_ERROR_MESSAGE_KEY =
            "JNI_EXEC_STDOUT_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_STDERR_ERROR_MESSAGE_KEY =
            "JNI_EXEC_STDERR_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_ENV_ERROR_MESSAGE_KEY =
            "JNI_EXEC_ENV_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_ENVVAR_ERROR_MESSAGE_KEY =
            "JNI_EXEC_ENVVAR_ERROR_MESSAGE";
    public static final String
        JNI_EXEC_COMMAND_ERROR_MESSAGE_KEY =
            "JNI_EXEC_COMMAND_ERROR_MESSAGE";

    /**
     * The null and empty parameter keys below are two entries, so the two conditions can carry
     * different texts.
     */
    public static final String
    METHOD_PARAMETER_NULL_MESSAGE_KEY =
        "METHOD_PARAMETER_NULL_MESSAGE";
    
    public static final String
    METHOD_PARAMETER_EMPTY_MESSAGE_KEY =
        "METHOD_PARAMETER_EMPTY_MESSAGE";
    
    /**
     * The unavailable-client-session and session-closed keys are separate entries.
     */
    public static final String
    UNAVAILABLE_CLIENT_SESSION_MESSAGE_KEY =
        "UNAVAILABLE_CLIENT_SESSION_MESSAGE";
    
    public static final String
    SESSION_CLOSED_MESSAGE_KEY =
        "SESSION_CLOSED_MESSAGE";

    /**
     * The three GUID keys share the INVALID_GUID_ prefix and differ only in the part after it,
     * which must match the bundle exactly.
     */
    public static final String
    INVALID_GUID_MISSING_MAC_ADDRESS_MESSAGE_KEY =
        "INVALID_GUID_MISSING_MAC_ADDRESS_MESSAGE";
 
    public static final String
    INVALID_GUID_UNITIALIZED_MAC_ADDRESS_MESSAGE_KEY =
        "INVALID_GUID_UNITIALIZED_MAC_ADDRESS_MESSAGE";
 
    public static final String
    INVALID_GUID_INVALID_GUID_STRING_MESSAGE_KEY =
        "INVALID_GUID_INVALID_GUID_STRING_MESSAGE";

    /**
     * The value differs from the undefined-property key only by the UN prefix, so check which of
     * the two a caller passes.
     */
    public static final String
    DEFINED_PROPERTY_MESSAGE_KEY =
        "DEFINED_PROPERTY_MESSAGE";

    /**
     * This entry is separate from PDM_UNDEFINED_PROPERTY_MESSAGE, and the two names differ only by
     * the PDM_ prefix. Using one in place of the other shows the other text.
     */
    public static final String
    UNDEFINED_PROPERTY_MESSAGE_KEY =
        "UNDEFINED_PROPERTY_MESSAGE";

    public static final String
    INVALID_VALUE_PROPERTY_MESSAGE_KEY =
        "INVALID_VALUE_PROPERTY_MESSAGE";


    /**
     * This key and the protocol key below follow the drop-_KEY rule like most keys here.
     */
    public static final String
    FILE_SYNCHRONIZATION_MESSAGE_KEY =
        "FILE_SYNCHRONIZATION_MESSAGE";


    public static final String
    PROTOCOL_EXCEPTION_MESSAGE_KEY =
        "PROTOCOL_EXCEPTION_MESSAGE";

    /**
     * The key to get the message for file locking timeouts
     */
    public static final String FILE_LOCK_TIMEOUT_MESSAGE_KEY =
        "FILE_LOCK_TIMEOUT_MESSAGE";

    /**
     * The key for error in creating a file
     */
    public static final String FILE_CREATE_EXCEPTION_MESSAGE_KEY =
        "FILE_CREATE_EXCEPTION_MESSAGE";

}
