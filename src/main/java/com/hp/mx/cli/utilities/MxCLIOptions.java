package com.hp.mx.cli.utilities;

/**
 * Contains the single character option flag values for command line arguments used
 * by multiple commands.
 */
public interface MxCLIOptions
{
    /** Argument value option flag character */
    public static final char OPTION_ARGVALUE = 'A';

    /** Add option flag character */
    public static final char OPTION_ADD = 'a';
        
    /** Privilege option flag character */
    public static final char OPTION_PRIVILEGE = 'p';

    /** Group name option flag character */
    public static final char OPTION_GROUPNAME = 'g';

    /** Description option flag character */
    public static final char OPTION_DESCRIPTION = 'd';

    /** Action option flag character */
    public static final char OPTION_ACTION = 'a';
    
    /** Password option flag character */
    public static final char OPTION_PASSWORD = 'p';

    /** Credential option flag character */
    public static final char OPTION_CREDENTIAL = 'c';

    /** Protocol option flag character */
    public static final char OPTION_PROTOCOL = 'p';

    /** Type name option flag character */
    public static final char OPTION_TYPENAME = 'n';

    /** Setup option flag character */
    public static final char OPTION_SETUP = 's';

    /** Unsetup option flag character */
    public static final char OPTION_UNSETUP = 'u';

    /** Scan option flag character */
    public static final char OPTION_SCAN = 's';
    
    /** Force option flag character */
    public static final char OPTION_FORCE = 'F';

    /** Result option flag character */
    public static final char OPTION_RESULT = 'r';
    
    /** Header option flag */
    public static final char OPTION_HEADER = 'h';

    /** Tabular option flag */
    public static final String LIST_ARGUMENT_TABULAR = "t";
    
    /** Verbosity level option flag */
    public static final char OPTION_VERBOSITY = 'v';
    
    /** Message option flag */
    public static final char OPTION_MESSAGE = 'm';

    /** File option flag */
    public static final char OPTION_FILE = 'f';

    /** List option flag */
    public static final char OPTION_LIST = 'l';

    /** Member option flag */
    public static final char OPTION_MEMBER = 'n';

    /** XML option flag */
    public static final char OPTION_XML = 'x';

    /** The set of list options that display data in detailed format */
    public static final String LIST_ARGUMENT_DETAILED = "d";

    /** List option for file output */
    public static final String LIST_ARGUMENT_FILE = "f";

    /** Group list option for listing member nodes */
    public static final String LIST_ARGUMENT_MEMBERS = "m";
    
    /** Option letter for specifying the desired log entry */
    public static final char OPTION_LOG = 'l';

    /** Option letter for specifying a scheduled event */
    public static final char OPTION_EVENT = 'e';
    
    /** Option flag character for specifying task identifier */
    public static final char OPTION_TASK = 'i';

    /** Enablement option flag */
    public static final char OPTION_ENABLEMENT = 'e';
    
    /** Output file option flag */
    public static final char OPTION_OUTFILE = 'O';
    
    /** Output directory option flag */
    public static final char OPTION_OUTDIR = 'o';
    
    /** Tool type option flag */
    public static final char OPTION_TYPE = 'o';
    
    /** Option for extended arguments */
    public static final char OPTION_EXTENDED_ARGS = 'x';
    
    /** Option letter for specifying node */
    public static final char OPTION_NODE = 'n';
    
    /** The set of list options that display data as a simple list */
    public static final String LIST_ARGUMENT_NAMES = "n";
    
    /** Indicates that selected properties should be displayed in XML format. */
    public static final String LIST_ARGUMENT_XML   = "x";

    /** Option letter for specifying user */
    public static final char OPTION_USER = 'u';

    /** Option letter for specifying category */
    public static final char OPTION_CATEGORY = 'c';

    /** Option letter for specifying tool name */
    public static final char OPTION_TOOLNAME = 't';

    /** Option letter for specifying role */
    public static final char OPTION_ROLE = 'R';
    
    /** Identify option flag character */
    public static final char OPTION_IDENTIFY = 'i';
    
    /** Option letter for dealing with ignoring roles. */
    public static final char OPTION_IGNORE_ROLES = 'i';

    /** Option letter for specifying modify */
    public static final char OPTION_MODIFY = 'm';

    /** Option letter for specifying cancel  */
    public static final char OPTION_CANCEL = 'c';

    /** Option letter for specifying remove */
    public static final char OPTION_REMOVE = 'r';

    /** Option for specifying new name of tool */
    public static final char OPTION_NEW_NAME = 'N';

    /** Option flag character for specifying parsing tool definition file */
    public static final char OPTION_PREVIEW = 'p';
    
    /** Option letter for specifying kill */
    public static final char OPTION_KILL = 'k';
    
    /** Option for using a duplicate tool definition */
    public static final char OPTION_DUPLICATE = 'C';

    /** Option for using interactive GUI mode */
    public static final char OPTION_GUI = 'g';

    /** Option for specifying cluster name */
    public static final char OPTION_CLUSTER_NAME = 'c';
    
    /** Option for specifying tool update */
    public static final char OPTION_UPDATE = 'U';
    
    /** Option for specifying to not use the repository */
    public static final char OPTION_IGNORE_REPOSITORY = 'z';

    /** Add option flag character, as the mxauth, mxagentconfig and mxdebug parsers name it */
    public static final char ADD_OPTION = OPTION_ADD;

    /** Remove option flag character, as the mxauth, mxagentconfig and mxdebug parsers name it */
    public static final char REMOVE_OPTION = OPTION_REMOVE;

    /** List option flag character, as the mxauth, mxagentconfig and mxdebug parsers name it */
    public static final char LIST_OPTION = OPTION_LIST;

    /** File option flag character, as the mxauth and mxagentconfig parsers name it */
    public static final char FILE_OPTION = OPTION_FILE;

    /** GUI option flag character, as the mxagentconfig parser names it */
    public static final char GUI_OPTION = OPTION_GUI;

    /** User name option flag character, as the mxauth parser names it */
    public static final char USERNAME_OPTION = OPTION_USER;

    /** Role name option flag character, as the mxauth parser names it */
    public static final char ROLENAME_OPTION = OPTION_ROLE;

    /** Node name option flag character, as the mxauth parser names it */
    public static final char NODENAME_OPTION = OPTION_NODE;

    /** Group name option flag character, as the mxauth parser names it */
    public static final char GROUPNAME_OPTION = OPTION_GROUPNAME;

    /** Option letter for specifying the daemon whose tracing mxdebug handles */
    public static final char DAEMON_OPTION = 'd';

    /** Option letter for turning a daemon's tracing or one tracer on or off */
    public static final char SETDAEMONTRACE_OPTION = 't';

    /** Option letter for specifying a tracer name */
    public static final char TRACERNAME_OPTION = 'n';

    /** Option letter for resetting the trace file indent level */
    public static final char RESETINDENT_OPTION = 'r';

    /** getopt return value constant for non-option arguments. The short option
     *  flag character list must start with this value so that getopt will
     *  return non-option arguments in the order in which they were encountered. */
    public static final String GETOPT_OPTION_RETURN_IN_ORDER = "-";
    
    /** getopt return character value for non-option arguments. */
    public static final char GETOPT_RETURN_CHAR_FOR_NON_OPTION = (char) 1;

    /** Character flag that indicates an option in the short option flag list
     *  requires an argument value. */
    public static final String GETOPT_ARGUMENT_DESIGNATOR = ":";
    
    /** Character flag that indicates an option in the short option flag list
     *  accepts an optional argument value. */
    public static final String GETOPT_OPTIONAL_ARGUMENT_DESIGNATOR = "::";

    /** Value used to signal end of options in call to getopt. */
    public static final int GETOPT_END_PARSING = -1;

    /** Return value for non-option arguments. */
    public static final int GETOPT_NON_OPTION = 1;
    
    /** Character used to signal a missing argument value. */
    public static final char GETOPT_MISSING_ARG_VALUE = ':';
    
    /** returned when getopt encounters an invalid option */
    public static final int GETOPT_INVALID_OPTION = '?';
    
    /** If this string is part of the argument list, all arguments following it
     *  will be treated as non-options, so getopt will quit parsing at this point. */
    public static final String GETOPT_PARSING_INTERRUPT = "--";
    
    /** If this system property is defined, getopt will return non-option
     *  arguments when it encounters them, not permute them. */
    public static final String GETOPT_POSIX_PROPERTY = "gnu.posixly_correct";
}
