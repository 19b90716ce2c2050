package com.hp.mx.cli.utilities;

/**
 * Contains message bundle key definitions for keys that are common to
 * more than one command.
 */
public interface MxCLIMsgBundleKeys
{
    /** Message bundle key for getting the "Attribute lists: " text. */
    public static final java.lang.String CLIENT_ATTRIBUTE_LIST_LABEL_KEY =
            "CLIENT_ATTRIBUTE_LIST_LABEL";
    
    /** Message bundle key for getting the "Name: " text for a client attribute. */
    public static final java.lang.String CLIENT_ATTRIBUTE_NAME_LABEL_KEY =
            "CLIENT_ATTRIBUTE_NAME_LABEL";
    
    /** Message bundle key for getting the "Value: " text for a client attribute. */
    public static final java.lang.String CLIENT_ATTRIBUTE_VALUE_LABEL_KEY =
            "CLIENT_ATTRIBUTE_VALUE_LABEL";
    
    /** Message bundle key for getting the "User name" heading */
    public static final java.lang.String MXAUTH_USER_NAME_HEADING_KEY =
            "MXAUTH_USER_NAME_HEADING";
    
    /** Message bundle key for getting the "Role name" heading */
    public static final java.lang.String MXAUTH_ROLE_NAME_HEADING_KEY =
            "MXAUTH_ROLE_NAME_HEADING";
    
    /** Message bundle key for getting the "Node/Node Group" heading */
    public static final java.lang.String MXAUTH_NODE_NODE_GROUP_NAME_HEADING_KEY =
            "MXAUTH_NODE_NODE_GROUP_NAME_HEADING";
    
    /** Message bundle key for getting the "Task ID: " text. */
    public static final java.lang.String MXEXEC_TASK_ID_LABEL_KEY = "MXEXEC_TASK_ID_LABEL";
    
    /** Message bundle key for getting the "Task state: " text. */
    public static final java.lang.String MXEXEC_TASK_STATE_LABEL_KEY = "MXEXEC_TASK_STATE_LABEL";
    
    /** Message bundle key for getting the "Username: " text. */
    public static final java.lang.String MXEXEC_USER_NAME_LABEL_KEY = "MXEXEC_USER_NAME_LABEL";
    
    /** Message bundle key for getting the "Runas user: " text. */
    public static final java.lang.String MXEXEC_RUNAS_USER_LABEL_KEY = "MXEXEC_RUNAS_USER_LABEL";
    
    /** Message bundle key for getting the "Tool name: " text. */
    public static final java.lang.String MXEXEC_TOOL_NAME_LABEL_KEY = "MXEXEC_TOOL_NAME_LABEL";
    
    /** Message bundle key for getting the "Start time: " text. */
    public static final java.lang.String MXEXEC_START_TIME_LABEL_KEY = "MXEXEC_START_TIME_LABEL";
    
    /** Message bundle key for getting the "End time: " text. */
    public static final java.lang.String MXEXEC_END_TIME_LABEL_KEY = "MXEXEC_END_TIME_LABEL";
    
    /** Message bundle key for getting the "Elapsed time: " text. */
    public static final java.lang.String MXEXEC_ELAPSED_TIME_LABEL_KEY =
            "MXEXEC_ELAPSED_TIME_LABEL";
    
    /** Message bundle key for getting the "Node: " text. */
    public static final java.lang.String MXEXEC_NODE_LABEL_KEY = "MXEXEC_NODE_LABEL";
    
    /** Message bundle key for getting the "Status: " text. */
    public static final java.lang.String MXEXEC_STATUS_LABEL_KEY = "MXEXEC_STATUS_LABEL";
    
    /** Message bundle key for getting the "Exit code: " text. */
    public static final java.lang.String MXEXEC_EXIT_CODE_LABEL_KEY = "MXEXEC_EXIT_CODE_LABEL";
    
    /** Message bundle key for getting the "Files copied: " text. */
    public static final java.lang.String MXEXEC_FILES_COPIED_LABEL_KEY =
            "MXEXEC_FILES_COPIED_LABEL";
    
    /** Message bundle key for getting the "Source file: " text. */
    public static final java.lang.String MXEXEC_SOURCE_FILE_LABEL_KEY =
            "MXEXEC_SOURCE_FILE_LABEL";
    
    /** Message bundle key for getting the "Dest. file: " text. */
    public static final java.lang.String MXEXEC_DEST_FILE_LABEL_KEY = "MXEXEC_DEST_FILE_LABEL";
    
    /** Message bundle key for getting the "Standard out: " text. */
    public static final java.lang.String MXEXEC_STDOUT_LABEL_KEY = "MXEXEC_STDOUT_LABEL";
    
    /** Message bundle key for getting the "Standard error: " text. */
    public static final java.lang.String MXEXEC_STDERR_LABEL_KEY = "MXEXEC_STDERR_LABEL";
    
    /** Message bundle key for getting the "Exception: " text. */
    public static final java.lang.String MXEXEC_EXCEPTION_LABEL_KEY =
            "MXEXEC_EXCEPTION_LABEL";
    
    /** Message bundle key for getting the "(standard output not available)" text. */
    public static final java.lang.String MXEXEC_NO_STDOUT_LABEL_KEY = 
            "MXEXEC_NO_STDOUT_LABEL";
    
    /** Message bundle key for getting the " hour" text. */
    public static final java.lang.String MXEXEC_HOUR_LABEL_KEY = "MXEXEC_HOUR_LABEL";
    
    /** Message bundle key for getting the " hours" text. */
    public static final java.lang.String MXEXEC_HOURS_LABEL_KEY = "MXEXEC_HOURS_LABEL";
    
    /** Message bundle key for getting the " minute" text. */
    public static final java.lang.String MXEXEC_MINUTE_LABEL_KEY = "MXEXEC_MINUTE_LABEL";
    
    /** Message bundle key for getting the " minutes" text. */
    public static final java.lang.String MXEXEC_MINUTES_LABEL_KEY = "MXEXEC_MINUTES_LABEL";
    
    /** Message bundle key for getting the " second" text. */
    public static final java.lang.String MXEXEC_SECOND_LABEL_KEY = "MXEXEC_SECOND_LABEL";
    
    /** Message bundle key for getting the " seconds" text. */
    public static final java.lang.String MXEXEC_SECONDS_LABEL_KEY = "MXEXEC_SECONDS_LABEL";
    
    /** Message bundle key for getting the " millisecond" text. */
    public static final java.lang.String MXEXEC_MILLISECOND_LABEL_KEY =
            "MXEXEC_MILLISECOND_LABEL";
    
    /** Message bundle key for getting the " milliseconds" text. */
    public static final java.lang.String MXEXEC_MILLISECONDS_LABEL_KEY =
            "MXEXEC_MILLISECONDS_LABEL";
    
    /** Message bundle key for getting the "Task ID" heading. */
    public static final java.lang.String MXEXEC_TASK_ID_HEADING_KEY =
            "MXEXEC_TASK_ID_HEADING";
    
    /** Message bundle key for getting the "Username" heading. */
    public static final java.lang.String MXEXEC_USER_NAME_HEADING_KEY =
            "MXEXEC_USER_NAME_HEADING";
    
    /** Message bundle key for getting the "Tool name" heading. */
    public static final java.lang.String MXEXEC_TOOL_NAME_HEADING_KEY =
            "MXEXEC_TOOL_NAME_HEADING";
    
    /** Message bundle key for getting the "Status" heading. */
    public static final java.lang.String MXEXEC_STATUS_HEADING_KEY =
            "MXEXEC_STATUS_HEADING";
    
    /** Message bundle key for the message displayed when a CLI Web Launch command
     *  is being executed by the taskmanager. */
    public static final java.lang.String MXEXEC_RUNNING_TOOL_MESSAGE_KEY =
            "MXEXEC_RUNNING_TOOL_MESSAGE";
    
    /** Message bundle key for getting the "Node group name: " text. */
    public static final java.lang.String MXNGROUP_NAME_LABEL_KEY =
            "MXNGROUP_NAME_LABEL";

    /** Message bundle key for getting the "Description: " text. */
    public static final java.lang.String MXNGROUP_DESCRIPTION_LABEL_KEY =
            "MXNGROUP_DESCRIPTION_LABEL";

    /** Message bundle key for getting the "Member nodes: " text. */
    public static final java.lang.String MXNGROUP_MEMBER_NODES_LABEL_KEY =
            "MXNGROUP_MEMBER_NODES_LABEL";

    /** Message bundle key for getting the "Member Node Groups: " text. */
    public static final java.lang.String MXNGROUP_MEMBER_GROUPS_LABEL_KEY =
            "MXNGROUP_MEMBER_GROUPS_LABEL";
    
    /** Message bundle key for getting the "(None)" text. */
    public static final java.lang.String MXNGROUP_EMPTY_LABEL_KEY =
            "MXNGROUP_EMPTY_LABEL";
    
    /** Message bundle key for getting the "Created Time: " text. */
    public static final java.lang.String MXNGROUP_CREATEDTIME_LABEL_KEY =
            "MXNGROUP_CREATEDTIME_LABEL";
    
    /** Message bundle key for getting the "Created By: " text. */
    public static final java.lang.String MXNGROUP_CREATEDBY_LABEL_KEY = 
            "MXNGROUP_CREATEDBY_LABEL";
    
    /** Message bundle key for getting the "Modified Time: " text. */
    public static final java.lang.String MXNGROUP_MODIFIEDTIME_LABEL_KEY =
            "MXNGROUP_MODIFIEDTIME_LABEL";
    
    /** Message bundle key for getting the "Modified By: " text. */
    public static final java.lang.String MXNGROUP_MODIFIEDBY_LABEL_KEY = 
            "MXNGROUP_MODIFIEDBY_LABEL";

    /** Message bundle key for getting the "None" text. */
    public static final java.lang.String MXNGROUP_VALUE_NONE_LABEL_KEY =
            "MXNGROUP_VALUE_NONE_LABEL";

    /** Message bundle key for getting the "Unknown" text. */
    public static final java.lang.String MXNGROUP_VALUE_UNKNOWN_LABEL_KEY =
            "MXNGROUP_VALUE_UNKNOWN_LABEL";

    /** Message bundle key for getting the "Role name" heading */
    public static final java.lang.String MXROLE_NAME_HEADING_KEY =
            "MXROLE_NAME_HEADING";
    
    /** Message bundle key for getting the "Role Enabled" heading */
    public static final java.lang.String MXROLE_ENABLED_HEADING_KEY =
            "MXROLE_ENABLED_HEADING";

    /** Message bundle key for getting the "Description" heading */
    public static final java.lang.String MXROLE_DESCRIPTION_HEADING_KEY =
            "MXROLE_DESCRIPTION_HEADING";

    /** Message bundle key for getting the "Name" heading */
    public static final java.lang.String MXUSER_NAME_HEADING_KEY =
            "MXUSER_NAME_HEADING";

    /** Message bundle key for getting the "Trusted" heading */
    public static final java.lang.String MXUSER_TRUSTED_HEADING_KEY =
            "MXUSER_TRUSTED_HEADING";

    /** Message bundle key for getting the "Description" heading */
    public static final java.lang.String MXUSER_DESCRIPTION_HEADING_KEY =
            "MXUSER_DESCRIPTION_HEADING";

    /** Message bundle key for getting the string "Yes" when a user is trusted */
    public static final java.lang.String MXUSER_TRUSTED_VALUE_LABEL_KEY =
            "MXUSER_TRUSTED_VALUE_LABEL";
    
    /** Message bundle key for getting the string "No" when a user is not trusted */
    public static final java.lang.String MXUSER_NONTRUSTED_VALUE_LABEL_KEY =
            "MXUSER_NONTRUSTED_VALUE_LABEL";

    /** Message bundle key for getting the "Username: " text. */
    public static final java.lang.String MXUSER_NAME_LABEL_KEY =
            "MXUSER_NAME_LABEL";

    /** Message bundle key for getting the "Description: " text. */
    public static final java.lang.String MXUSER_DESCRIPTION_LABEL_KEY =
            "MXUSER_DESCRIPTION_LABEL";

    /** Message bundle key for getting the "Trusted: " text. */
    public static final java.lang.String MXUSER_TRUSTED_LABEL_KEY =
            "MXUSER_TRUSTED_LABEL";
    
    /** Message bundle key for getting the "Full Name: " text. */
    public static final java.lang.String MXUSER_FULL_NAME_LABEL_KEY =
            "MXUSER_FULL_NAME_LABEL";
        
    /** Message bundle key for getting the "Phone Number: " text. */
    public static final java.lang.String MXUSER_PHONE_NUMBER_LABEL_KEY =
            "MXUSER_PHONE_NUMBER_LABEL";
        
    /** Message bundle key for getting the "Email Address: " text. */
    public static final java.lang.String MXUSER_EMAIL_ADDRESS_LABEL_KEY =
            "MXUSER_EMAIL_ADDRESS_LABEL";

    /** Message bundle key for getting the "Created Time: " text. */
    public static final java.lang.String MXUSER_CREATEDTIME_LABEL_KEY =
            "MXUSER_CREATEDTIME_LABEL";
    
    /** Message bundle key for getting the "Created By: " text. */
    public static final java.lang.String MXUSER_CREATEDBY_LABEL_KEY =
            "MXUSER_CREATEDBY_LABEL";

    /** Message bundle key for getting the "Modified Time: " text. */
    public static final java.lang.String MXUSER_MODIFIEDTIME_LABEL_KEY =
            "MXUSER_MODIFIEDTIME_LABEL";
    
    /** Message bundle key for getting the "Modified By: " text. */
    public static final java.lang.String MXUSER_MODIFIEDBY_LABEL_KEY =
            "MXUSER_MODIFIEDBY_LABEL";
    
    /** Message bundle key for the success message to be displayed when a
     *  new tool is successfully added to the repository */
    public static final java.lang.String MXTOOL_ADD_SUCCESSFUL_KEY =
            "MXTOOL_ADD_SUCCESSFUL";
        
    /** Message bundle key for the success summary message to be displayed when a
     *  new tool is successfully added to the repository. */
    public static final java.lang.String MXTOOL_ADD_SUCCESSFUL_SUMMARY_KEY =
            "MXTOOL_ADD_SUCCESSFUL_SUMMARY";
        
    /** Message bundle key for the error message indicating that there was an
     *  attempt to add a duplicate tool to the repository */
    public static final java.lang.String MXTOOL_ADD_UNSUCCESSFUL_DUPLICATE_KEY =
            "MXTOOL_ADD_UNSUCCESSFUL_DUPLICATE";
        
    /** Message bundle key for the error message indicating that the command line
     *  arguments describing the tool to be added were invalid. */
    public static final java.lang.String MXTOOL_ADD_UNSUCCESSFUL_INVALID_TOOL_KEY =
            "MXTOOL_ADD_UNSUCCESSFUL_INVALID_TOOL";
    
    /** Message bundle key for the error message indicating that the owner
     *  was invalid. */
    public static final java.lang.String MXTOOL_ADD_UNSUCCESSFUL_INVALID_OWNER_KEY =
            "MXTOOL_ADD_UNSUCCESSFUL_INVALID_OWNER";
        
    /** Message bundle key for the error message indicating that a role
     *  was invalid. */
    public static final java.lang.String MXTOOL_ADD_UNSUCCESSFUL_INVALID_ROLE_KEY =
            "MXTOOL_ADD_UNSUCCESSFUL_INVALID_ROLE";
         
    /** Message bundle key for the success message to be displayed when an
     *  existing tool was successfully modified. */
    public static final java.lang.String MXTOOL_MODIFY_SUCCESSFUL_KEY =
            "MXTOOL_MODIFY_SUCCESSFUL";
        
    /** Message bundle key for the success summary message to be displayed when an
     *  existing tool is successfully modified. */
    public static final java.lang.String MXTOOL_MODIFY_SUCCESSFUL_SUMMARY_KEY =
            "MXTOOL_MODIFY_SUCCESSFUL_SUMMARY";
        
    /** Message bundle key for the error message indicating that an attempt was
     *  made to modify a tool which wasn't defined. */
    public static final java.lang.String MXTOOL_MODIFY_UNSUCCESSFUL_UNDEFINED_KEY =
            "MXTOOL_MODIFY_UNSUCCESSFUL_UNDEFINED";
        
    /** Message bundle key for the error message indicating that the command line
     *  arguments describing the tool to be modified were invalid. */
    public static final java.lang.String MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_TOOL_KEY =
            "MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_TOOL";
        
    /** Message bundle key for the error message indicating that an owner
     *  was invalid. */
    public static final java.lang.String MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_OWNER_KEY =
            "MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_OWNER";
        
    /** Message bundle key for the error message indicating that a role
     *  was invalid. */
    public static final java.lang.String MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_ROLE_KEY =
            "MXTOOL_MODIFY_UNSUCCESSFUL_INVALID_ROLE";
         
    /** Message bundle key for the success message to be displayed when an
     *  existing tool is successfully removed. */
    public static final java.lang.String MXTOOL_REMOVE_SUCCESSFUL_KEY =
            "MXTOOL_REMOVE_SUCCESSFUL";
        
    /** Message bundle key for the success summary message to be displayed when an
     *  existing tool is successfully removed */
    public static final java.lang.String MXTOOL_REMOVE_SUCCESSFUL_SUMMARY_KEY =
            "MXTOOL_REMOVE_SUCCESSFUL_SUMMARY";
        
    /** Message bundle key for the error message indicating that an attempt
     *  was made to remove a tool that wasn't defined. */
    public static final java.lang.String MXTOOL_REMOVE_UNSUCCESSFUL_UNDEFINED_KEY =
            "MXTOOL_REMOVE_UNSUCCESSFUL_UNDEFINED";
        
    /** Message bundle key for the message indicating a tool definition was found */
    public static final java.lang.String MXTOOL_PARSE_SUCCESSFUL_KEY =
            "MXTOOL_PARSE_SUCCESSFUL";
        
    /** Message bundle key for the "Category" heading */
    public static final java.lang.String MXTOOL_CATEGORY_HEADING_KEY =
            "MXTOOL_CATEGORY_HEADING";

    /** Message bundle key for the "Tool Name" heading */
    public static final java.lang.String MXTOOL_TOOL_NAME_HEADING_KEY =
            "MXTOOL_TOOL_NAME_HEADING";

    /** Message bundle key for the "Tool Type" heading */
    public static final java.lang.String MXTOOL_TOOL_TYPE_HEADING_KEY =
            "MXTOOL_TOOL_TYPE_HEADING";

    /** Message bundle key for the "Description" heading */
    public static final java.lang.String MXTOOL_DESCRIPTION_HEADING_KEY =
            "MXTOOL_DESCRIPTION_HEADING";
        
    /** Message bundle key for the "Tool Name: " text */
    public static final java.lang.String MXTOOL_NAME_LABEL_KEY =
            "MXTOOL_NAME_LABEL";

    /** Message bundle key for the "Description: " text */
    public static final java.lang.String MXTOOL_DESCRIPTION_LABEL_KEY =
            "MXTOOL_DESCRIPTION_LABEL";

    /** Message bundle key for getting the "Execution User: " text */
    public static final java.lang.String MXTOOL_EXECUTION_USER_LABEL_KEY =
            "MXTOOL_EXECUTION_USER_LABEL";

    /** Message bundle key for getting the "Tool Name: /" text */
    public static final java.lang.String MXTOOL_INDENTED_NAME_LABEL_KEY =
            "MXTOOL_INDENTED_NAME_LABEL";

    /** Message bundle key for the "Category: " text */
    public static final java.lang.String MXTOOL_CATEGORY_LABEL_KEY =
            "MXTOOL_CATEGORY_LABEL";

    /** Message bundle key for the "(None)" text */
    public static final java.lang.String MXTOOL_EMPTY_LABEL_KEY =
            "MXTOOL_EMPTY_LABEL";

    /** Message bundle key for the "Created Time: " text */
    public static final java.lang.String MXTOOL_CREATEDTIME_LABEL_KEY =
            "MXTOOL_CREATEDTIME_LABEL";

    /** Message bundle key for the "Created By: " text */
    public static final java.lang.String MXTOOL_CREATEDBY_LABEL_KEY =
            "MXTOOL_CREATEDBY_LABEL";

    /** Message bundle key for the "Modified Time: " text */
    public static final java.lang.String MXTOOL_MODIFIEDTIME_LABEL_KEY =
            "MXTOOL_MODIFIEDTIME_LABEL";

    /** Message bundle key for the "Modified By: " text */
    public static final java.lang.String MXTOOL_MODIFIEDBY_LABEL_KEY =
            "MXTOOL_MODIFIEDBY_LABEL";

    /** Message bundle key for the Command Line Tool "Command Line: " text */
    public static final java.lang.String MXTOOL_COMMAND_LINE_LABEL_KEY =
            "MXTOOL_COMMAND_LINE_LABEL";

    /** Message bundle key for the Command Line Tool "Command Type: " text */
    public static final java.lang.String MXTOOL_COMMAND_TYPE_LABEL_KEY =
            "MXTOOL_COMMAND_TYPE_LABEL";

    /** Message bundle key for the Command Line Tool "Comment: " text */
    public static final java.lang.String MXTOOL_COMMENT_LABEL_KEY =
            "MXTOOL_COMMENT_LABEL";

    /** Message bundle key for the Command Line Tool "Parameters: " text */
    public static final java.lang.String MXTOOL_PARAMETERS_LABEL_KEY =
            "MXTOOL_PARAMETERS_LABEL";

    /** Message bundle key for the Command Line Tool "Copy Files: " text */
    public static final java.lang.String MXTOOL_COPY_FILES_LABEL_KEY =
            "MXTOOL_COPY_FILES_LABEL";

    /** Message bundle key for the Tool "Revision: " text */
    public static final java.lang.String MXTOOL_REVISION_LABEL_KEY =
            "MXTOOL_REVISION_LABEL";

    /** Message bundle key for the Tool "Tool Type: " text */
    public static final java.lang.String MXTOOL_TOOL_TYPE_LABEL_KEY =
            "MXTOOL_TOOL_TYPE_LABEL";

    /** Message bundle key for the Tool "Role Enabled: " text */
    public static final java.lang.String MXTOOL_ROLE_ENABLED_LABEL_KEY =
            "MXTOOL_ROLE_ENABLED_LABEL";

    /** Message bundle key for the Tool "Log Output: " text */
    public static final java.lang.String MXTOOL_LOG_OUTPUT_LABEL_KEY =
            "MXTOOL_LOG_OUTPUT_LABEL";

    /** Message bundle key for getting the "Roles: " text. */
    public static final java.lang.String MXTOOL_ROLES_LABEL_KEY =
            "MXTOOL_ROLES_LABEL";

    /** Message bundle key for getting the "MSA Manager Node: " text. */
    public static final java.lang.String MXTOOL_MSA_MANAGER_NODE_LABEL_KEY =
            "MXTOOL_MSA_MANAGER_NODE_LABEL";
    
    /** Message bundle key for getting the "Owner: " text. */
    public static final java.lang.String MXTOOL_OWNER_LABEL_KEY =
            "MXTOOL_OWNER_LABEL";

    /** Message bundle key for getting the "Default Target: " text. */
    public static final java.lang.String MXTOOL_DEFAULT_TARGET_LABEL_KEY =
            "MXTOOL_DEFAULT_TARGET_LABEL";
    
    /** Message bundle key for getting the "Execution Shell: " text. */
    public static final java.lang.String MXTOOL_EXECUTION_SHELL_LABEL_KEY =
            "MXTOOL_EXECUTION_SHELL_LABEL";

    /** Message bundle key for getting the "None" text. */
    public static final java.lang.String MXTOOL_VALUE_NONE_LABEL_KEY =
            "MXTOOL_VALUE_NONE_LABEL";

    /** Message bundle key for getting the "Unknown" text. */
    public static final java.lang.String MXTOOL_VALUE_UNKNOWN_LABEL_KEY =
            "MXTOOL_VALUE_UNKNOWN_LABEL";

    /** Message bundle key for getting the "Prompt: " text. */
    public static final java.lang.String MXTOOL_PROMPT_LABEL_KEY =
            "MXTOOL_PROMPT_LABEL";

    /** Message bundle key for getting the "Required" text. */
    public static final java.lang.String MXTOOL_REQUIRED_LABEL_KEY =
            "MXTOOL_REQUIRED_LABEL";

    /** Message bundle key for getting the "Optional" text. */
    public static final java.lang.String MXTOOL_OPTIONAL_LABEL_KEY =
            "MXTOOL_OPTIONAL_LABEL";

    /** Message bundle key for getting the "Source Path: " text. */
    public static final java.lang.String MXTOOL_SOURCE_PATH_LABEL_KEY =
            "MXTOOL_SOURCE_PATH_LABEL";

    /** Message bundle key for getting the "Destination Path: " text. */
    public static final java.lang.String MXTOOL_DESTINATION_PATH_LABEL_KEY =
            "MXTOOL_DESTINATION_PATH_LABEL";

    /** Message bundle key for getting the "Includes OS Filter: " text. */
    public static final java.lang.String MXTOOL_INCLUDES_OS_FILTER_LABEL_KEY =
            "MXTOOL_INCLUDES_OS_FILTER_LABEL";

    /** Message bundle key for getting the "Includes Hardware Filter: " text. */
    public static final java.lang.String MXTOOL_INCLUDES_HW_FILTER_LABEL_KEY =
            "MXTOOL_INCLUDES_HW_FILTER_LABEL";

    /** Message bundle key for getting the "Includes Protocol Filter: " text. */
    public static final java.lang.String MXTOOL_INCLUDES_PROTO_FILTER_LABEL_KEY =
            "MXTOOL_INCLUDES_PROTO_FILTER_LABEL";

    /** Message bundle key for getting the "Main URL: " text. */
    public static final java.lang.String MXTOOL_MAIN_URL_LABEL_KEY =
            "MXTOOL_MAIN_URL_LABEL";

    /** Message bundle key for getting the "Small URL: " text. */
    public static final java.lang.String MXTOOL_SMALL_URL_LABEL_KEY =
            "MXTOOL_SMALL_URL_LABEL";

    /** Message bundle key for getting the "Status URL: " text. */
    public static final java.lang.String MXTOOL_STATUS_URL_LABEL_KEY =
            "MXTOOL_STATUS_URL_LABEL";

    /** Message bundle key for getting the "Current URL: " text. */
    public static final java.lang.String MXTOOL_CURRENT_URL_LABEL_KEY =
            "MXTOOL_CURRENT_URL_LABEL";

    /** Message bundle key for getting the "Accepts Targets: " text. */
    public static final java.lang.String MXTOOL_ACCEPTS_TARGETS_LABEL_KEY =
            "MXTOOL_ACCEPTS_TARGETS_LABEL";
    
    /** Message bundle key for getting the "Target Format: " text. */
    public static final java.lang.String MXTOOL_TARGET_FORMAT_LABEL_KEY =
            "MXTOOL_TARGET_FORMAT_LABEL";
            
    /** Message bundle key for getting the "Node security name" heading */
    public static final java.lang.String MXNODESECURITY_NAME_HEADING_KEY =
            "MXNODESECURITY_NAME_HEADING";

    /** Message bundle key for getting the "Target node name" heading */
    public static final java.lang.String MXNODESECURITY_TARGET_NODE_NAME_HEADING_KEY =
            "MXNODESECURITY_TARGET_NODE_NAME_HEADING";

    /** Message bundle key for getting the "Protocol" heading */
    public static final java.lang.String MXNODESECURITY_PROTOCOL_HEADING_KEY =
            "MXNODESECURITY_PROTOCOL_HEADING";

    /** Message bundle key for getting the "Password" heading */
    public static final java.lang.String MXNODESECURITY_PASSWORD_HEADING_KEY =
            "MXNODESECURITY_PASSWORD_HEADING";
}
