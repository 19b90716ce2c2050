/*
 * Prints a labeled, multi-line detail block for each tool in a collection, overriding the list
 * executor's formatAndOutputList and writing to the writer and bundle the class inherits. Every
 * label is looked up once per call in the bundle, with the class constant as the fallback text.
 * Attributes common to all tools print first. The type string "MSA", "SSA" or "WEB" then selects
 * extra blocks, each of which casts the tool to the matching subtype. Two private helpers print
 * the parameter and file-copy sub-lists, and the writer is flushed after each tool's block.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.toolmanager.filter.MxToolFilter;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * This class is the supported mechanism for listing the details of
 * tools via the command line interface.
 */
public class MxToolListDetailCLIExecutor extends MxToolListCLIExecutor
{
  private static final String TRACER_NAME = "MxToolListDetailCLIExecutor";
  /**
   * Trace output is grouped under TRACER_NAME, and each method brackets its work with enter and
   * exit calls on this tracer.
   */
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // ----------------------- MxTool Field Labeling Constants ------------------

  //  Do not change the field lengths, as that will screw up the formatting.  Only the
  //  field content can be changed.

  //  Common tool attributes
  //
  private static final String NAME_LABEL                 = "Tool name:              ";
  /**
   * The default labels here are padded to one fixed width, for example "Remote execution shell: "
   * is 24 characters, so values start in the same column. EMPTY_LABEL has that same width and
   * indents continuation lines under a label.
   */
  private static final String DESCRIPTION_LABEL          = "Description:            ";
  private static final String EXECUTION_USER_LABEL       = "Execution user:         ";
  private static final String CATEGORY_LABEL             = "Category:               ";
  private static final String EMPTY_LABEL                = "                        ";
  private static final String CREATEDTIME_LABEL          = "Creation time:          ";
  private static final String CREATEDBY_LABEL            = "Created by:             ";
  private static final String MODIFIEDTIME_LABEL         = "Modification time:      ";
  private static final String MODIFIEDBY_LABEL           = "Modified by:            ";
  private static final String COMMAND_LINE_LABEL         = "Command line:           ";
  private static final String COMMAND_TYPE_LABEL         = "Command type:           ";
  private static final String COMMENT_LABEL              = "Comment:                ";
  private static final String PARAMETERS_LABEL           = "Parameters:             ";
  private static final String COPY_FILES_LABEL           = "Files to copy:          ";
  private static final String REVISION_LABEL             = "Revision:               ";
  private static final String TOOL_TYPE_LABEL            = "Tool type:              ";
  private static final String ROLE_ENABLED_LABEL         = "Role Enabled:           ";
  
  //  Shell, LogToOutput, Roles and related labels

  private static final String LOG_OUTPUT_LABEL         = "Log standard out/err:   ";
  private static final String ROLES_LABEL              = "Roles:                  ";
  private static final String MSA_MANAGER_NODE_LABEL   = "MSA manager node:       ";
  private static final String OWNER_LABEL              = "Owner:                  ";
  private static final String DEFAULT_TARGET_LABEL     = "Default target:         ";
  private static final String EXECUTION_SHELL_LABEL    = "Remote execution shell: ";
  /**
   * Printed in place of a value that is an empty string, a null filter or node name, or a
   * zero-length array.
   */
  private static final String VALUE_NONE_LABEL         = "<none>";
  /**
   * Printed only for a role after the first whose object name comes back null.
   */
  private static final String VALUE_UNKNOWN_LABEL      = "<unknown>";
  
  //  Parameter Attributes
  //
  private static final String PROMPT_LABEL               = " Prompt: ";
  /**
   * Appended after a parameter's prompt, so each parameter line ends in one of these two suffixes.
   */
  private static final String REQUIRED_LABEL             = " : Required";
  private static final String OPTIONAL_LABEL             = " : Optional";
  
  //  File copy attributes
  //
  private static final String SOURCE_PATH_LABEL      = "Source path : ";
  /**
   * Both file-copy labels are run through MessageFormat with the zero-based pair index as argument
   * {0}. The defaults have no placeholder, so they print unchanged. A localized text may add {0},
   * but any single quotes in it are treated as MessageFormat quoting.
   */
  private static final String DESTINATION_PATH_LABEL     = " Destination path : ";
  
  //  Filter attributes
  private static final String INCLUDES_OS_FILTER_LABEL     = "OS filter        : ";
  /**
   * These filter labels are not padded to the 24-character width of the common labels, so their
   * values do not line up with the block above.
   */
  private static final String INCLUDES_HW_FILTER_LABEL     = "Hardware filter  : ";
  private static final String INCLUDES_PROTO_FILTER_LABEL  = "Protocol filter : ";

  //  Web Launch tool attributes
  private static final String MAIN_URL_LABEL      = "Main URL        : ";
  private static final String SMALL_URL_LABEL     = "Small URL       : ";
  private static final String STATUS_URL_LABEL    = "Status URL      : ";
  private static final String CURRENT_URL_LABEL   = "Current URL     : ";
  private static final String ACCEPTS_TARGETS_LABEL="Accepts Targets : ";
  private static final String TARGET_FORMAT_LABEL  ="Target Format   : ";

  //  Client Attribute attributes
  private static final String CLIENT_ATTRIBUTE_LIST_LABEL = "Client Attribute List : ";
  private static final String CLIENT_ATTRIBUTE_NAME_LABEL = "Name : ";
  private static final String CLIENT_ATTRIBUTE_VALUE_LABEL = "Value : ";

  // --------------------- Protected Instance Methods -----------------------
  
  /**
   * This is the top level method that formats and prints a list of Tools,
   * printing the fields of each tool in turn.
   *
   * @param toolList  List of MxTools.
   */

  protected void formatAndOutputList(Collection toolList)
  {

    // Paired with the exit call at the end of the method. Nothing returns between them, so each
    // normal call logs both.
    DEBUG.enter("formatAndOutputList(Collection)");
    MxAssert.assertTrue (null != toolList);

    // The no-argument constructor uses the default locale's default date and time pattern. A
    // single instance formats the creation and modification times of every tool in this call.
    SimpleDateFormat dateFormatter = new SimpleDateFormat();

    //load localized Strings 
    String nameLabel = myBundle.getString("MXTOOL_NAME_LABEL",NAME_LABEL);
    // All labels are resolved before the loop, so the bundle is consulted once per call and not
    // once per tool.
    String descriptionLabel = myBundle.getString("MXTOOL_DESCRIPTION_LABEL",DESCRIPTION_LABEL);
    String executionUserLabel = myBundle.getString("MXTOOL_EXECUTION_USER_LABEL",EXECUTION_USER_LABEL);
    String categoryLabel = myBundle.getString("MXTOOL_CATEGORY_LABEL",CATEGORY_LABEL);
    String emptyLabel = myBundle.getString("MXTOOL_EMPTY_LABEL",EMPTY_LABEL);
    String createdtimeLabel = myBundle.getString("MXTOOL_CREATEDTIME_LABEL",CREATEDTIME_LABEL);
    String createdbyLabel = myBundle.getString("MXTOOL_CREATEDBY_LABEL",CREATEDBY_LABEL);
    String modifiedTimeLabel = myBundle.getString("MXTOOL_MODIFIEDTIME_LABEL",MODIFIEDTIME_LABEL);
    String modifiedbyLabel = myBundle.getString("MXTOOL_MODIFIEDBY_LABEL",MODIFIEDBY_LABEL);
    String commandLineLabel = myBundle.getString("MXTOOL_COMMAND_LINE_LABEL",COMMAND_LINE_LABEL);
    String commandTypeLabel = myBundle.getString("MXTOOL_COMMAND_TYPE_LABEL",COMMAND_TYPE_LABEL);
    String commentLabel = myBundle.getString("MXTOOL_COMMENT_LABEL",COMMENT_LABEL);
    String parametersLabel = myBundle.getString("MXTOOL_PARAMETERS_LABEL",PARAMETERS_LABEL);
    String fileCopyLabel = myBundle.getString("MXTOOL_COPY_FILES_LABEL",COPY_FILES_LABEL);
    String revisionLabel = myBundle.getString("MXTOOL_REVISION_LABEL",REVISION_LABEL);
    String toolTypeLabel = myBundle.getString("MXTOOL_TOOL_TYPE_LABEL",TOOL_TYPE_LABEL);
    String roleEnabledLabel = myBundle.getString("MXTOOL_ROLE_ENABLED_LABEL",ROLE_ENABLED_LABEL);  
    String logOutputLabel = myBundle.getString("MXTOOL_LOG_OUTPUT_LABEL",LOG_OUTPUT_LABEL);
    String rolesLabel = myBundle.getString("MXTOOL_ROLES_LABEL",ROLES_LABEL);
    String msaManagerNodeLabel = myBundle.getString("MXTOOL_MSA_MANAGER_NODE_LABEL",MSA_MANAGER_NODE_LABEL);
    String ownerLabel = myBundle.getString("MXTOOL_OWNER_LABEL",OWNER_LABEL);
    String defaultTargetLabel = myBundle.getString("MXTOOL_DEFAULT_TARGET_LABEL",DEFAULT_TARGET_LABEL);  
    String executionShellLabel = myBundle.getString("MXTOOL_EXECUTION_SHELL_LABEL",EXECUTION_SHELL_LABEL);
    String valueNoneLabel = myBundle.getString("MXTOOL_VALUE_NONE_LABEL",VALUE_NONE_LABEL);
    String valueUnknownLabel = myBundle.getString("MXTOOL_VALUE_UNKNOWN_LABEL",VALUE_UNKNOWN_LABEL);
    String includesOSFilter = myBundle.getString("MXTOOL_INCLUDES_OS_FILTER_LABEL",INCLUDES_OS_FILTER_LABEL);
    String includesHardwareFilter = myBundle.getString("MXTOOL_INCLUDES_HW_FILTER_LABEL",INCLUDES_HW_FILTER_LABEL);
    String includesProtocolFilter = myBundle.getString("MXTOOL_INCLUDES_PROTO_FILTER_LABEL",INCLUDES_PROTO_FILTER_LABEL);
    String mainURLLabel = myBundle.getString("MXTOOL_MAIN_URL_LABEL",MAIN_URL_LABEL);
    String smallURLLabel = myBundle.getString("MXTOOL_SMALL_URL_LABEL",SMALL_URL_LABEL);
    String statusURLLabel = myBundle.getString("MXTOOL_STATUS_URL_LABEL",STATUS_URL_LABEL);
    String currentURLLabel = myBundle.getString("MXTOOL_CURRENT_URL_LABEL",CURRENT_URL_LABEL);
    String acceptsTargetsLabel = myBundle.getString("MXTOOL_ACCEPTS_TARGETS_LABEL", ACCEPTS_TARGETS_LABEL);
    String targetFormatLabel = myBundle.getString("MXTOOL_TARGET_FORMAT_LABEL", TARGET_FORMAT_LABEL);
    String clientAttributeListLabel = myBundle.getString("CLIENT_ATTRIBUTE_LIST_LABEL", CLIENT_ATTRIBUTE_LIST_LABEL);
    String clientAttributeNameLabel = myBundle.getString("CLIENT_ATTRIBUTE_NAME_LABEL", CLIENT_ATTRIBUTE_NAME_LABEL);
    String clientAttributeValueLabel = myBundle.getString("CLIENT_ATTRIBUTE_VALUE_LABEL", CLIENT_ATTRIBUTE_VALUE_LABEL);

    // An empty collection prints nothing at all, not even a header or a blank line.
    Iterator iterator = toolList.iterator();

    //  Print the details of each tool in the list.

    while (iterator.hasNext())
    {
      // Every element must be an MxTool, or this cast throws ClassCastException.
      MxTool tool = (MxTool)iterator.next();
      // The name object is used only for the trace message. The printed name below calls getName
      // again.
      MxToolName toolName = tool.getName();
      // The type string picks the subtype blocks below with case-sensitive equals. A type other
      // than the three tested prints only the common attributes, parameters, role, filter and
      // client-attribute lines.
      String toolType = tool.getToolType();

      DEBUG.log ("Listing details of tool: " + toolName.toString());

      //  Common attributes
      myOutPrintWriter.print (nameLabel);
      // println(Object) prints the name through String.valueOf, so the printed text is the name's
      // toString.
      myOutPrintWriter.println (tool.getName());
      myOutPrintWriter.print (toolTypeLabel);
      myOutPrintWriter.println (toolType);
      myOutPrintWriter.print (descriptionLabel);
      myOutPrintWriter.println (tool.getDescription());
      myOutPrintWriter.print (categoryLabel);
      myOutPrintWriter.println (tool.getToolGroup());
      myOutPrintWriter.print (createdbyLabel);
      String rawCreatedBy = tool.getCreatedBy();
      myOutPrintWriter.println (rawCreatedBy);
      long rawCreatedTime = tool.getCreatedTime();
      myOutPrintWriter.print (createdtimeLabel);
      // The stored time is treated as milliseconds since the epoch and shown in the default time
      // zone. For example, a value of 0 prints the epoch instant in local time.
      myOutPrintWriter.println (dateFormatter.format(new Date(rawCreatedTime)));      
      myOutPrintWriter.print (modifiedbyLabel);
      String modifiedBy = tool.getModifiedBy();
      myOutPrintWriter.println (modifiedBy);
      long modifiedTime = tool.getModifiedTime();
      myOutPrintWriter.print (modifiedTimeLabel);
      myOutPrintWriter.println(dateFormatter.format(new Date(modifiedTime)));
      myOutPrintWriter.print (ownerLabel);
      MxObjectID ownerID = tool.getOwnedByID();
      // The owner defaults to the none label. The owner name is fetched only when an owner ID
      // exists.
      String ownerName = valueNoneLabel;
      if (null != ownerID)
      {
          ownerName = tool.getOwnedByName().toString();
      }
      myOutPrintWriter.println (ownerName);
      myOutPrintWriter.print (executionUserLabel);
      String executedBy = tool.getExecutedBy();
      myOutPrintWriter.println (executedBy);
      myOutPrintWriter.print(revisionLabel);
      String revision = tool.getRevision();
      // An empty revision prints the none label instead of leaving the value column blank.
      if (0 == revision.length())
      {
        myOutPrintWriter.println(valueNoneLabel);
      }
      else
      {
        myOutPrintWriter.println (revision);
      }

      myOutPrintWriter.print(commentLabel);
      // A non-empty comment gets a leading newline, so it starts at column zero on the line below
      // the label and not in the value column.
      if (0 == tool.getComment().length())
      {
        myOutPrintWriter.println(valueNoneLabel);
      }
      else
      {
        // If the comment isn't empty, print a new line to start the comment on its
        //  own line
        myOutPrintWriter.println ("\n" + tool.getComment());
      }
      myOutPrintWriter.print (defaultTargetLabel);
      String defaultTarget = tool.getDefaultTarget();
      // The same empty-to-none rule applies to the default target.
      if (0 == defaultTarget.length())
      {
        myOutPrintWriter.println (valueNoneLabel);
      }
      else
      {
        myOutPrintWriter.println (defaultTarget);
      }

      //  Blocks of attributes unique to subtypes of MxTool

      if (toolType.equals("MSA")
          || toolType.equals("SSA"))
      {
        // MSA and SSA tools share this block through the common MxCommandTool cast. The block
        // prints command line, command type, remote shell and log flag, in that order.
        myOutPrintWriter.print (commandLineLabel);
        myOutPrintWriter.println (((MxCommandTool)tool).getCommandLine());
        myOutPrintWriter.print (commandTypeLabel);
        myOutPrintWriter.println (((MxCommandTool)tool).getCommandType());
        // These two lines join label and value in a single println. The visible result is the same
        // as the print-then-println pairs used elsewhere.
        myOutPrintWriter.println (executionShellLabel + ((MxCommandTool)tool).getExecutedShell());
        myOutPrintWriter.println (logOutputLabel + ((MxCommandTool)tool).getSaveOutputToLog());
      }
      else if (toolType.equals("WEB"))
      {
          // The main URL is always printed, even when null or empty. The small, status and current
          // URLs and the target format each get a line only when non-null and non-empty.
          MxWebLaunchTool webTool = (MxWebLaunchTool) tool;
          myOutPrintWriter.print(mainURLLabel);
          myOutPrintWriter.println(webTool.getMainURL());
          String smallURL = webTool.getSmallURL();
          if(smallURL != null && smallURL.length() > 0) {
              myOutPrintWriter.print(smallURLLabel);
              myOutPrintWriter.println(smallURL);
          }
          String statusURL = webTool.getStatusURL();
          if(statusURL != null && statusURL.length() > 0) {
              myOutPrintWriter.print(statusURLLabel);
              myOutPrintWriter.println(statusURL);
          }
          String currentURL = webTool.getCurrentURL();
          if(currentURL != null && currentURL.length() > 0) {
              myOutPrintWriter.print(currentURLLabel);
              myOutPrintWriter.println(currentURL);
          }
          // Boxing the flag makes println print "true" or "false". This line is always present for
          // web tools.
          Boolean acceptsDefaultTarget = new Boolean(webTool.getAcceptsTargets());
          myOutPrintWriter.print(acceptsTargetsLabel);
          myOutPrintWriter.println(acceptsDefaultTarget);
          String targetFormat = webTool.getTargetFormat();
          if (targetFormat != null && targetFormat.length() > 0) {
              myOutPrintWriter.print(targetFormatLabel);
              myOutPrintWriter.println(targetFormat);
          }
      }

      myOutPrintWriter.print(parametersLabel);
      // A zero-length array prints the none label on the label's line. Otherwise the label line is
      // ended first and the helper prints one indented line per parameter.
      MxParameter param[] = tool.getParameters();
      if (0 == param.length)
      {
        myOutPrintWriter.println (valueNoneLabel);
      }
      else
      {
        myOutPrintWriter.println();
        formatAndOutputParameterList(param);
      }

      //  Blocks of code that must *NOT* be executed for tools that don't
      //  have the attributes, as the casts would fail.

      if (toolType.equals("SSA"))
      {
        myOutPrintWriter.print (fileCopyLabel);
        // SSA tools alone list file-copy pairs. The list uses the same none-or-indented-list
        // layout as the parameters.
        MxFileCopyPair filePair[] = ((MxSSACommandTool)tool).getFiles();
        if (0 == filePair.length)
        {
          myOutPrintWriter.println (valueNoneLabel);
        }
        else
        {
          myOutPrintWriter.println();
          formatAndOutputFilePairList(filePair);
        }
      }

      // MSA tools alone show a manager node. A null node prints the none label, while an empty
      // string prints as an empty value.
      if (toolType.equals("MSA"))
      {
        myOutPrintWriter.print (msaManagerNodeLabel);
        String mgrNodeName = ((MxMSACommandTool)tool).getMsaManagerNode();

        if (null == mgrNodeName)
        {
          myOutPrintWriter.println (valueNoneLabel);
        }
        else
        {
          myOutPrintWriter.println (mgrNodeName);
        }
      }

      //  Role Enabled attribute
      myOutPrintWriter.println(roleEnabledLabel + tool.getRoleEnabled());

      // The Roles label appears only when the array is non-null and non-empty and its first entry
      // is non-null. Otherwise no role line is printed at all, not even the none label. For
      // example, three roles give one "Roles:" line followed by two lines indented by the empty
      // label.
      MxObjectID[] roles = tool.getRoles();
      if ((null != roles)
          && (roles.length > 0)
          && (null != roles[0]))
      {
        myOutPrintWriter.print (rolesLabel);
        // The first role name is printed as returned, so a null name here prints "null", unlike
        // later entries.
        MxRoleName roleName = (MxRoleName)roles[0].getObjectName();
        myOutPrintWriter.println (roleName);

        //  Emit all roles if there is more than one.
        //  We start with the second element of the array
        //  since we just output the first.
        for (int index = 1;
             index < roles.length;
             index++)
        {
          // Later roles sit under the first one in the value column. A null name prints the
          // unknown label.
          myOutPrintWriter.print(emptyLabel);
          roleName = (MxRoleName)roles[index].getObjectName();

          if (null == roleName)
          {
            myOutPrintWriter.println (valueUnknownLabel);
          }
          else
          {
            myOutPrintWriter.println (roleName);
          }
        }
      }

      // now print the filters
      // OS Filter
      myOutPrintWriter.print(includesOSFilter);
      // Each of the three filters prints its toString, or the none label when the tool has no
      // filter of that kind.
      MxToolFilter osFilter = tool.getIncludeOSFilter();
      if(null == osFilter)
        myOutPrintWriter.println(valueNoneLabel);
      else
        myOutPrintWriter.println(osFilter.toString());
      
      // Hardware Filter
      myOutPrintWriter.print(includesHardwareFilter);
      MxToolFilter hardwareFilter = tool.getIncludeHardwareFilter();
      if(null == hardwareFilter)
        myOutPrintWriter.println(valueNoneLabel);
      else
        myOutPrintWriter.println(hardwareFilter.toString());
      
      // Protocol Filter
      myOutPrintWriter.print(includesProtocolFilter);
      MxToolFilter protocolFilter = tool.getIncludeProtocolFilter();
      if(null == protocolFilter)
        myOutPrintWriter.println(valueNoneLabel);
      else
        myOutPrintWriter.println(protocolFilter.toString());
      
      // now print the client attribute list
      myOutPrintWriter.print(clientAttributeListLabel);
      // Each attribute gets one indented line of the form: empty label, "Name : ", name, empty
      // label again, "Value : ", value. For example, a pair a=b prints 24 spaces, "Name : a", 24
      // spaces, then "Value : b". A zero-length array prints the none label on the label's line.
      MxNameValuePair[] clientAttributes = tool.getClientAttributes();
      if(clientAttributes.length > 0)
      {
        myOutPrintWriter.println();
        // loop through each and print the Name and Value
        for(int index = 0; index < clientAttributes.length; index ++)
        {
          MxNameValuePair currentAttribute = clientAttributes[index];
          myOutPrintWriter.print(emptyLabel);
          myOutPrintWriter.print(clientAttributeNameLabel);
          myOutPrintWriter.print(currentAttribute.getName());
          myOutPrintWriter.print(emptyLabel);
          myOutPrintWriter.print(clientAttributeValueLabel);
          myOutPrintWriter.println(currentAttribute.getValue());
        }
      }
      else
        myOutPrintWriter.println(valueNoneLabel);
            
      // Finally, put out a blank line just to make the output easier to read.
      myOutPrintWriter.println();
      // Flushing after every tool makes each finished block reach the output before the next tool
      // is processed.
      myOutPrintWriter.flush();      
    }

    // Logged after every tool in the collection has been printed.
    DEBUG.exit("formatAndOutputList(Collection)");
  }

  // ------------------------ Private Instance Methods ------------------------

  // Format and print the list of parameters associated with a tool on the next line
  //
  private void formatAndOutputParameterList (MxParameter[] param)
  {
    // Called only with a non-empty array, after the caller has ended the Parameters label line.
    DEBUG.enter("formatToolParameter(MxParameter[])");

    //load localized Strings
    String noneLabel = myBundle.getString("MXTOOL_VALUE_NONE_LABEL",VALUE_NONE_LABEL);
    // Each parameter line reads: empty label, prompt label, prompt, then a required or optional
    // suffix. For example, a required prompt "Host" prints 24 spaces followed by " Prompt: Host :
    // Required".
    String proptLabel = myBundle.getString("MXTOOL_PROMPT_LABEL",PROMPT_LABEL);
    String requiredLabel = myBundle.getString("MXTOOL_REQUIRED_LABEL",REQUIRED_LABEL);
    String optionalLabel = myBundle.getString("MXTOOL_OPTIONAL_LABEL",OPTIONAL_LABEL);
    String emptyLabel = myBundle.getString("MXTOOL_EMPTY_LABEL",EMPTY_LABEL);
    
    //
    //  Each parameter gets a line all to itself.
    //
    for (int paramIndex = 0; paramIndex < param.length; paramIndex++)
    {
      MxParameter p = param[paramIndex];
      String prompt = p.getPrompt();
      boolean isRequired = p.getRequired();

      myOutPrintWriter.print (emptyLabel);
      myOutPrintWriter.print(proptLabel);
      // A null or empty prompt prints the none label, so every parameter line still has a value
      // between the prompt label and the suffix.
      if (null == prompt || 0 == prompt.length())
      {
        myOutPrintWriter.print (noneLabel);
      }
      else
      {
        myOutPrintWriter.print (prompt);
      }

      if (isRequired)
      {
        myOutPrintWriter.print(requiredLabel);
      }
      else
      {
        myOutPrintWriter.print(optionalLabel);
      }

      //  Finish the line.
      myOutPrintWriter.println();
    }

    DEBUG.exit("formatToolParameter(MxParameter[])");
  }

  //  Format and print the list of file copy pairs associated with a tool a line at a time.
  //
  private void formatAndOutputFilePairList (MxFileCopyPair[] pair)
  {
    // Called only for SSA tools with at least one file-copy pair, once the Files label line has
    // been ended.
    DEBUG.enter("formatFilePair(MxFileCopyPair[])");

    //load localized Strings
    String sourcePathLabel = myBundle.getString("MXTOOL_SOURCE_PATH_LABEL",SOURCE_PATH_LABEL);
    String destinationPathLabel = myBundle.getString("MXTOOL_DESTINATION_PATH_LABEL",DESTINATION_PATH_LABEL);
    String emptyLabel = myBundle.getString("MXTOOL_EMPTY_LABEL",EMPTY_LABEL);
    
    // Each pair prints two indented lines, source first and then destination, with the pair's
    // zero-based position fed to both labels.
    for (int pairIndex = 0; pairIndex < pair.length; pairIndex++)
    {
      MxFileCopyPair p = pair[pairIndex];
      // Both paths are turned into strings up front, before anything for this pair is printed.
      String sourcePath = p.getSourcePath().toString();
      String destinationPath = p.getDestinationPath().toString();
      Integer intPairNumber = new Integer(pairIndex);
      Object[] pairNumber = { intPairNumber };

      // With a localized label such as "Source {0}: " the first pair shows "Source 0: ". The
      // default labels print unchanged because they have no placeholder.
      String formattedSourceLabel = MessageFormat.format(sourcePathLabel,pairNumber);
      String formattedDestinationLabel = MessageFormat.format(destinationPathLabel,pairNumber);

      myOutPrintWriter.print (emptyLabel);
      myOutPrintWriter.print(formattedSourceLabel);
      myOutPrintWriter.println(sourcePath);

      myOutPrintWriter.print(emptyLabel);
      myOutPrintWriter.print(formattedDestinationLabel);
      myOutPrintWriter.println(destinationPath);
    }

    DEBUG.exit("formatFilePair(MxFileCopyPair[])");
  }
}
