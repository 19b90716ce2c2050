package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxGUID;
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
import com.hp.mx.toolmanager.filter.MxFilterOperator_t;
import com.hp.mx.toolmanager.filter.MxFilterType_t;
import com.hp.mx.toolmanager.filter.MxNameValueOperator;
import com.hp.mx.toolmanager.filter.MxToolFilter;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Converts MxTool objects to and from JDOM elements under a tool-list root. SSA command, MSA
 * command and web launch tools each have their own element and block tag.
 */
public class MxXMLToolBinder extends MxXMLObjectBinder {

  // Tracing
  
  private static final String TRACER_NAME = "MxXMLToolBinder" ;
  
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME) ;

// XML Element and attribute names
  
  // Root element tag
  
  static final String DTD_FILE_NAME = "toollist.dtd";
  static final String ROOT_ELEMENT_TAG = "tool-list";
  
  // Tool pane elements

  static final String TOOL_NAME_ATTRIBUTE_NAME = "name";
  static final String MAX_TARGETS_ATTRIBUTE_NAME = "max-targets";
  static final String REVISION_ATTRIBUTE_NAME = "revision";
  static final String VISIBILITY_ATTRIBUTE_NAME = "visible";
  static final String COMMAND_TYPE_ATTRIBUTE_NAME = "command-type";
  
  // Tool type tags
  
  static final String SSA_COMMAND_TOOL_ELEMENT_TAG = "ssa-command-tool";
  static final String MSA_COMMAND_TOOL_ELEMENT_TAG = "msa-command-tool";
  static final String WEB_LAUNCH_TOOL_ELEMENT_TAG = "web-launch-tool";
 
  // Specific data blocks
  
  static final String SSA_BLOCK_ELEMENT_TAG = "ssa-block";
  static final String MSA_BLOCK_ELEMENT_TAG = "msa-block";
  static final String WEB_LAUNCH_BLOCK_ELEMENT_TAG = "web-block";   
  
  // Other general data elements
  
  static final String COMMAND_LINE_ELEMENT_TAG = "command";
  static final String CATEGORY_ELEMENT_TAG = "category";
  static final String COMMENT_ELEMENT_TAG = "comment";
  static final String OWNER_ELEMENT_TAG = "owner";
  static final String DEFAULT_TARGET_ELEMENT_TAG = "default-target";
  static final String EXECUTE_AS_USER_ELEMENT_TAG = "execute-as-user";
  
  // Role-based elements
  
  static final String ROLE_ENABLED_TAG = "role-enabled";
  static final String ROLE_ELEMENT_TAG = "role";
  
  // Parameter elements
  
  static final String PARAMETER_ELEMENT_TAG = "parameter";
  static final String INDEX_ATTRIBUTE_NAME = "index";
  static final String PROMPT_ATTRIBUTE_NAME = "prompt";
  static final String REQUIRED_ATTRIBUTE_NAME = "required";
  static final String LOG_ATTRIBUTE_NAME = "log";
  
  // File copy tool elements
  
  static final String FILE_COPY_BLOCK_ELEMENT_TAG = "copy-block";
  static final String SOURCE_FILE_ELEMENT_TAG = "source";
  static final String DESTINATION_FILE_ELEMENT_TAG = "destination";
  static final String SOURCE_ATTRIBUTE_NAME = "source";
  static final String DEST_ATTRIBUTE_NAME = "dest";
  
  // Multiple system agent tool elements
  
  static final String EXECUTION_NODE_ELEMENT_TAG = "execution-node";
  
  // Web launch tool elements
  
  static final String CURRENT_URL_ELEMENT_TAG = "current-url";
  static final String MAIN_URL_ELEMENT_TAG = "main-url";
  static final String SIDE_URL_ELEMENT_TAG = "side-url";
  static final String STATUS_URL_ELEMENT_TAG = "status-url";
  static final String TARGET_FORMAT_ELEMENT_TAG = "target-format";
  static final String ACCEPTS_TARGETS_ATTRIBUTE_NAME = "accepts-targets";
  
  // Filter list elements
  
  static final String INCLUDE_FILTER_ELEMENT_TAG = "include-filter";
  static final String INCLUDE_FILTER_TYPE_ATTRIBUTE_NAME = "type";
  static final String NODE_FILTER_ELEMENT_TAG = "node-filter";
  static final String OPERATOR_ATTRIBUTE_NAME = "operator";
  static final String OPERATOR_EQ = "EQ";
  static final String OPERATOR_GE = "GE";
  static final String OPERATOR_LT = "LT";
  
  /**
   * Registers the DTD file and the tool-list root tag with the base binder.
   */
  public MxXMLToolBinder( ) { super( DTD_FILE_NAME, ROOT_ELEMENT_TAG) ; }

  // Object binding support

  protected Element createObjectElement( Object javaObject ) {

    DEBUG.enter("createObjectElement(Object)") ;
    
    MxTool tool = (MxTool) javaObject ;

// Create the element for the tool based on its 
//  class type
    
    Element element;
    // The type checks run in this order. A tool that is neither command type is cast to
    // MxWebLaunchTool.
    if( tool instanceof MxSSACommandTool)
      element = createSSACommandToolElement( (MxSSACommandTool)tool );
    else if( tool instanceof MxMSACommandTool)
      element = createMSACommandToolElement( (MxMSACommandTool)tool );
    else  
      element = createWebLaunchToolElement( (MxWebLaunchTool)tool );
      
    // Add the client attribute elements to the tool element
      
    element = createClientAttributeElements( tool, element );
    
    DEBUG.exit("createObjectElement(Object)") ;
    return element;
  }
       
  protected Object unmarshalObject( Element element )   
    throws MxException {

    DEBUG.enter("unmarshalObject(Element)") ;

    // Get the type of the tool from the element and
    //  construct the tool based on it

    MxTool tool = null;
    String elementName = element.getName();
    // Any element name other than the two command-tool tags is read as a web launch tool.
    if( elementName.equals(SSA_COMMAND_TOOL_ELEMENT_TAG))
      tool = unmarshalSSACommandTool( element );
    else if( elementName.equals(MSA_COMMAND_TOOL_ELEMENT_TAG))
      tool = unmarshalMSACommandTool( element );
    else
      tool = unmarshalWebLaunchTool( element );
        
    DEBUG.exit("unmarshalObject(Element)") ;
    return tool;  
  }
      
  // Element creation support

  private Element createSSACommandToolElement( MxSSACommandTool tool ) {   

    DEBUG.enter("createSSACommandToolElement(MxSSACommandTool)");

    final Element ssaCommandToolElement =
      createCommonToolElements( tool, new Element( SSA_COMMAND_TOOL_ELEMENT_TAG ) );
    final Element ssaBlockElement = new Element( SSA_BLOCK_ELEMENT_TAG );
      
    // Insert the SSA command element into the block
      
    Element commandElement = createCommandToolElements( tool );
    // createCommandToolElements returns null when there is no command line, so the SSA block may
    // lack a command element.
    if( commandElement != null )
      ssaBlockElement.addContent( commandElement );

    // Place any file copy information into the block

    MxFileCopyPair[] copyItems = tool.getFiles();

    if( copyItems.length > 0 ) {
      Element copyBlockElement = new Element( FILE_COPY_BLOCK_ELEMENT_TAG );
      // Each pair is written as a source element followed by its destination element, all inside a
      // single copy-block.
      for( int i = 0; i < copyItems.length; i++ ) {
        MxFileCopyPair curr = copyItems[i];
        Element sourceElement = new Element( SOURCE_FILE_ELEMENT_TAG);
        sourceElement.setText( curr.getSourcePath().toString() );
        Element destElement = new Element( DESTINATION_FILE_ELEMENT_TAG );
        destElement.setText( curr.getDestinationPath().toString() );
        copyBlockElement.addContent( sourceElement );
        copyBlockElement.addContent( destElement );
      }
      ssaBlockElement.addContent( copyBlockElement );
    }

    // Place any parameter elements in the block

    ssaCommandToolElement.addContent(
      createParameterElements(
        tool, ssaBlockElement ));

    DEBUG.exit("createSSACommandToolElement(MxSSACommandTool)");
    return ssaCommandToolElement;
  }
  
  private Element createMSACommandToolElement( MxMSACommandTool tool ) {

    DEBUG.enter("createMSACommandToolElement(MxMSACommandTool)");

    final Element msaCommandToolElement = 
      createCommonToolElements( tool, new Element( MSA_COMMAND_TOOL_ELEMENT_TAG ) );
    final Element msaBlockElement = new Element( MSA_BLOCK_ELEMENT_TAG );

    // Add the command information to the msa block element

    Element commandElement = createCommandToolElements( tool );
    if( commandElement != null )
      msaBlockElement.addContent( commandElement );

    // Add the parameters to the block

    Element parameterBlock = createParameterElements( tool, msaBlockElement );

    // Add the execution node for the tool

    String executingNode = tool.getMsaManagerNode();
    // parameterBlock is msaBlockElement itself, so the execution node follows the command and
    // parameters inside the same block. Reading uses getChild, which does not depend on this
    // order.
    if( (executingNode != null) && (executingNode.length() > 0) ) {
      Element executionNodeElement = new Element( EXECUTION_NODE_ELEMENT_TAG );
      executionNodeElement.setText( executingNode );
      parameterBlock.addContent( executionNodeElement );
    }

    // Insert the entire block into the MSA element

    msaCommandToolElement.addContent( parameterBlock );

    DEBUG.exit("createMSACommandToolElement(MxMSACommandTool)");
    return msaCommandToolElement;
  }
  
  private Element createWebLaunchToolElement( MxWebLaunchTool tool ) {

    DEBUG.enter("createWebLaunchToolElement(MxWebLaunchTool)");
    
    Element webLaunchToolElement =
      createCommonToolElements( tool, new Element( WEB_LAUNCH_TOOL_ELEMENT_TAG ) );
    Element webLaunchBlockElement = new Element( WEB_LAUNCH_BLOCK_ELEMENT_TAG );
  
    // Add the target flag to the block

    webLaunchBlockElement.setAttribute( ACCEPTS_TARGETS_ATTRIBUTE_NAME, 
                                   new Boolean(tool.getAcceptsTargets()).toString() );
  
    // Add the various URLs to the block
    
    String mainURL = tool.getMainURL();
    if( (mainURL != null) && (mainURL.length() > 0) ) {
      Element mainURLElement = new Element( MAIN_URL_ELEMENT_TAG );
      mainURLElement.setText( mainURL );
      webLaunchBlockElement.addContent( mainURLElement );
    }
    
    String sideURL = tool.getSmallURL();
    if( (sideURL != null) && (sideURL.length() > 0) ) {
      Element sideURLElement = new Element( SIDE_URL_ELEMENT_TAG );
      sideURLElement.setText( sideURL );
      webLaunchBlockElement.addContent( sideURLElement );
    }

    
    String statusURL = tool.getStatusURL();
    if( (statusURL != null) && (statusURL.length() > 0) ) {
      Element statusURLElement = new Element( STATUS_URL_ELEMENT_TAG );
      statusURLElement.setText( statusURL );
      webLaunchBlockElement.addContent( statusURLElement );
    }
    
    String currentURL = tool.getCurrentURL(); 
    if( (currentURL != null) && (currentURL.length() > 0) ) {
      Element currentURLElement = new Element( CURRENT_URL_ELEMENT_TAG );
      currentURLElement.setText( currentURL );
      webLaunchBlockElement.addContent( currentURLElement );
    }
  
    // Add the parameters to the block

    webLaunchBlockElement = createParameterElements( tool, webLaunchBlockElement );
    
    // Add the target format to the element
      
    String targetFormat = tool.getTargetFormat();
    // Block order is URLs, then parameters, then target format. An empty target format is omitted
    // here, but an empty target-format element is still set when read.
    if( (targetFormat != null) && (targetFormat.length() > 0) ) {
      Element targetFormatElement = new Element( TARGET_FORMAT_ELEMENT_TAG );
      targetFormatElement.setText( targetFormat );
      webLaunchBlockElement.addContent( targetFormatElement );
    }
    
    webLaunchToolElement.addContent( webLaunchBlockElement );
    
    DEBUG.exit("createWebLaunchToolElement(MxWebLaunchTool)");
    return webLaunchToolElement;
  }
  
  private Element createCommonToolElements( MxTool tool, Element toolElement ) {

    DEBUG.enter("createCommonToolElements(MxTool,Element)");

    // Create the information at the tool level

    toolElement.setAttribute( TOOL_NAME_ATTRIBUTE_NAME, tool.getName().toString() );

    // Add the GUID to the tool element if needed
    
    if( tool.getGUID() != null )
      toolElement.setAttribute( "guid", tool.getGUID().toString() );
    
    // Add the number of targets if greater than zero
    
    int targetNum = tool.getMaxTargets();
    // Zero and negative counts are omitted, so reading back leaves max targets at the tool's
    // default.
    if( targetNum > 0 )
      toolElement.setAttribute( MAX_TARGETS_ATTRIBUTE_NAME, String.valueOf( targetNum) );

    String revision = tool.getRevision();
    if(     revision != null 
            && revision.length() > 0 )
      toolElement.setAttribute(REVISION_ATTRIBUTE_NAME, revision);

    // Create a tag to store if the tool is hidden

    if( !tool.getVisible() )
      toolElement.setAttribute( VISIBILITY_ATTRIBUTE_NAME, Boolean.FALSE.toString() );
    
    // Add the tool category element
    
    Element categoryElement = new Element( CATEGORY_ELEMENT_TAG );
    categoryElement.setText( tool.getToolGroup() );
    toolElement.addContent( categoryElement );
    
    // Create the description element
    
    String description = tool.getDescription();
    
    if(     description != null
            && (description.length() > 0) ) {
      Element descriptionElement = new Element(
        "description");
      descriptionElement.setText( description );
      toolElement.addContent( descriptionElement );
    }
  
    // Create the comment if needed

    String comment = tool.getComment();
    if( (comment != null) && (comment.length() > 0) ) {
      Element commentElement = new Element( COMMENT_ELEMENT_TAG );
      commentElement.setText( comment );
      toolElement.addContent(commentElement);
    }

    // Create the owner tag if the tool has an owner

    MxUserName owner = tool.getOwnedByName();
    if( (owner != null) && (owner.length() > 0) ) {
      Element ownerElement = new Element( OWNER_ELEMENT_TAG );
      ownerElement.setText( owner.toString() );
      toolElement.addContent( ownerElement );
    }
  
    // Create a tag for the default target for the tool if necessary
    
    String target = tool.getDefaultTarget();
    if( (target != null) && (target.length() > 0) ) {
      Element defaultTargeElement = new Element(
        DEFAULT_TARGET_ELEMENT_TAG );
      defaultTargeElement.setText( target );
      toolElement.addContent( defaultTargeElement );
    }
  
    // Create the executed by tag if necessary
    
    String executingUser = tool.getExecutedBy();
    if( (executingUser != null) && (executingUser.length() > 0) ) {
      Element executeAsUserElement = new Element(
        EXECUTE_AS_USER_ELEMENT_TAG );
      executeAsUserElement.setText( executingUser );
      toolElement.addContent( executeAsUserElement );
    }

    // Create a flag if the tool is role enabled

    Element roleEnabledElement = new Element( ROLE_ENABLED_TAG );
    // role-enabled is always written with an explicit value, so a written tool always carries this
    // element.
    if( tool.getRoleEnabled() )
      roleEnabledElement.setAttribute( 
        "value", Boolean.TRUE.toString() );
    else
      roleEnabledElement.setAttribute(
        "value", Boolean.FALSE.toString() );
    toolElement.addContent( roleEnabledElement );

    // Create the elements that contain the act as roles
    //  for the tool

    MxObjectID[] roleIDs = tool.getRoles();
    for( int i = 0; i < roleIDs.length; i++ ) {
      // Roles whose object name is null are skipped and never written.
      MxRoleName roleName = (MxRoleName) roleIDs[i].getObjectName();
      if( roleName != null ) {
        Element roleNameElement = new Element( ROLE_ELEMENT_TAG );
        roleNameElement.setAttribute("role-name", roleName.toString());
        toolElement.addContent( roleNameElement );
      }
    }

    // Insert any tool filter rules into the tool element

    toolElement = createNodeFilterElements( tool, toolElement );

    DEBUG.exit("createCommonToolElements(MxTool,Element)");
    return toolElement;
  }

  /**
   * Returns null when the tool has no command line.
   */
  private Element createCommandToolElements( MxCommandTool tool ) {
    
    DEBUG.enter("createCommandToolElements(MxCommandTool)");
    
    // Get the command line and create an element containing it

    Element commandElement = null;
    String command = tool.getCommandLine();
    // Null and empty command lines both produce no element. Command type and log flag are written
    // only with a command, so reading back such a tool leaves those at their defaults.
    if( (command != null) && (command.length() > 0) ) {
      commandElement = new Element( COMMAND_LINE_ELEMENT_TAG );
      commandElement.setText( command );
    
      // Create an attribute based on the command type 
    
      String commandType = tool.getCommandType();
      commandElement.setAttribute( COMMAND_TYPE_ATTRIBUTE_NAME, commandType );
      if( tool.getSaveOutputToLog() )
        commandElement.setAttribute( LOG_ATTRIBUTE_NAME, Boolean.TRUE.toString() );
      else
        commandElement.setAttribute( LOG_ATTRIBUTE_NAME, Boolean.FALSE.toString() );
    }                                        
 
    DEBUG.exit("createCommandToolElements(MxCommandTool)");
    return commandElement;
  }
  
  /**
   * Parameters are appended to the passed element, which is returned unchanged in identity.
   * Callers rely on this when they reassign or reuse it.
   */
  private Element createParameterElements( MxTool tool, Element ssaOrMSABlockElement ) {

    DEBUG.enter("createParameterElements(MxTool,Element)");

    // Retrieve the parameters and create an element
    //  for each one

    MxParameter[] parameters = tool.getParameters();

    for( int i = 0; i < parameters.length; i++ ) {
      MxParameter currentParm = parameters[i];
      Element currentParmElement = new Element( PARAMETER_ELEMENT_TAG );
      currentParmElement.setAttribute( 
        INDEX_ATTRIBUTE_NAME, new Integer( currentParm.getIndex() ).toString() );
      currentParmElement.setAttribute( PROMPT_ATTRIBUTE_NAME, currentParm.getPrompt() );
      if( currentParm.getRequired() )
        currentParmElement.setAttribute( REQUIRED_ATTRIBUTE_NAME, Boolean.TRUE.toString() );
      else
        currentParmElement.setAttribute( REQUIRED_ATTRIBUTE_NAME, Boolean.FALSE.toString() );
      ssaOrMSABlockElement.addContent( currentParmElement );
    }

    DEBUG.exit("createParameterElements(MxTool,Element)");
    return ssaOrMSABlockElement;
  }
  
  private Element createNodeFilterElements( MxTool tool, Element toolElement ) {

    DEBUG.enter("createNodeFilterElements(MxTool,Element)");
    
    List includeFilterList = tool.getIncludeFilterList();

    int size = includeFilterList.size();
    // Each include filter of the tool yields one or more include-filter elements directly under
    // the tool element.
    for( int i = 0; i < size; i++ ) {
      MxToolFilter filter = (MxToolFilter) includeFilterList.get(i);
      toolElement = createToolFilterElement( filter, INCLUDE_FILTER_ELEMENT_TAG, toolElement );
    }       

    DEBUG.exit("createNodeFilterElements(MxTool,Element)");
    return toolElement;
  }
  
  /**
   * Consecutive filter entries that share an or index go under one include-filter element, and
   * each change of or index opens a new one. For example, entries with or indexes 0, 0, 1, 0
   * produce three include-filter elements holding 2, 1 and 1 node-filter children. An index that
   * comes back after a change is not merged with its earlier group. Every element opened here gets
   * the same type attribute, the filter's type.
   */
  private Element createToolFilterElement( MxToolFilter toolFilter, String filterTag, Element toolElement ) {

    DEBUG.enter("createToolFilterElement(MxFilter,String,Element)");

    // Iterate through the entries for the filter and create the
    //  elements that contain each one. If the or index changes
    //  make sure to add a new filter tag and change the filter
    //  type attribute on the element accordingly

    int lastOrIndex = -1;
    Element currentIncludeFilterElement = null;
    MxNameValueOperator[] items = toolFilter.asArray();
    // lastOrIndex starts at -1, so a first entry whose or index is not -1 always opens the first
    // element before any node-filter is added.
    for( int i = 0; i < items.length; i++ ) {

      // Get the current item and check if the or index
      //  changed since the current tag was established

      final MxNameValueOperator curr = items[i];
      final int orIndex = curr.getOrIndex();
      if( lastOrIndex != orIndex ) {

        // Create the element tag and add it to the tool
        //  element with the appropriate type attribute

        currentIncludeFilterElement = new Element( filterTag );
        currentIncludeFilterElement.setAttribute(
          INCLUDE_FILTER_TYPE_ATTRIBUTE_NAME,
            toolFilter.getFilterType().toString() );
        toolElement.addContent( currentIncludeFilterElement );
        lastOrIndex = orIndex;
      }

      // Create the element for the current filter and
      //  add it to the current include tag element

      Element nodeNameFilterElement = new Element( NODE_FILTER_ELEMENT_TAG );
      nodeNameFilterElement.setAttribute( "name", curr.getName() );
      nodeNameFilterElement.setAttribute( 
        OPERATOR_ATTRIBUTE_NAME, curr.getOperator().toString() );
      nodeNameFilterElement.setAttribute( "value", curr.getValue() );
      currentIncludeFilterElement.addContent( nodeNameFilterElement );
    }

    DEBUG.exit("createToolFilterElement(MxFilter,String,Element)");
    return toolElement;
  }

  // Unmarshalling support

  private MxSSACommandTool unmarshalSSACommandTool( Element ssaCommandToolElement )
    throws MxException {

    DEBUG.enter("unmarshalSSACommandTool(Element)");

    // Create the appropriate tool and unmarshal the common information

    MxSSACommandTool ssaCommandTool = (MxSSACommandTool) unmarshalCommonToolData(
      ssaCommandToolElement, new MxSSACommandTool() );

    // Get the SSA tag and use the
    //  inner tags to get the copy file information and the
    //  command line

    Element ssaBlockElement = ssaCommandToolElement.getChild( SSA_BLOCK_ELEMENT_TAG );
    // Common data is read first, on the freshly created tool. The block is then the first child
    // with the block tag, and it must be present.
    ssaCommandTool = (MxSSACommandTool) unmarshalCommandToolData( 
                                          ssaBlockElement,
                                          ssaCommandTool );

    // Check to see if there is any file copy information in the block. If there
    //  is create the file pairs

    Element filesElement = ssaBlockElement.getChild( FILE_COPY_BLOCK_ELEMENT_TAG );
    if( filesElement != null ) {
      List sourceElements = filesElement.getChildren( SOURCE_FILE_ELEMENT_TAG );
      List destinationElements = filesElement.getChildren( DESTINATION_FILE_ELEMENT_TAG );

      // Sources and destinations are paired by position: the i-th source goes with the i-th
      // destination, matching the interleaved order written by createSSACommandToolElement. The
      // loop count follows the source elements, so there must be at least as many destinations as
      // sources. Extra destinations are ignored.
      int size = sourceElements.size();
      for( int i = 0; i < size; i++ ) {
        String sourceName = ((Element)sourceElements.get(i)).getText();
        String destName = ((Element)destinationElements.get(i)).getText();
        ssaCommandTool.addFileCopyPair( new MxFileCopyPair( sourceName, destName ) );
      }
    }

    // Add the parameters to the tool
    
    ssaCommandTool = (MxSSACommandTool) unmarshalParameterList( ssaBlockElement, ssaCommandTool );

    DEBUG.exit("unmarshalSSACommandTool(Element)");
    return ssaCommandTool;
  }
  
  private MxMSACommandTool unmarshalMSACommandTool( Element msaCommandToolElement )
    throws MxException {

    DEBUG.enter("unmarshalMSACommandTool(Element)");

    // Create the new MSA command tool and unmarshal its
    //  common data

    MxMSACommandTool msaCommandTool = (MxMSACommandTool) unmarshalCommonToolData(
      msaCommandToolElement, new MxMSACommandTool() );

    // Get the msa tag and retrieve the command information
    //  at this level

    Element msaBlockElement = msaCommandToolElement.getChild( MSA_BLOCK_ELEMENT_TAG );
    msaCommandTool = (MxMSACommandTool) unmarshalCommandToolData( msaBlockElement, msaCommandTool );

    // Retrieve the execution node for the tool

    Element executionNodeElement = msaBlockElement.getChild( EXECUTION_NODE_ELEMENT_TAG );
    if( executionNodeElement != null)
      msaCommandTool.setMsaManagerNode( executionNodeElement.getText() );

    // Retrieve the parameter list for the tool
    
    msaCommandTool = (MxMSACommandTool) unmarshalParameterList( msaBlockElement, msaCommandTool );

    DEBUG.exit("unmarshalMSACommandTool(Element)");
    return msaCommandTool;
  }
  
  private MxWebLaunchTool unmarshalWebLaunchTool( Element webLaunchToolElement )
    throws MxException {

    DEBUG.enter("unmarshalWebLaunchTool(Element)");

    // Create new web launch tool and unmarshal the common data

    MxWebLaunchTool webLaunchTool = (MxWebLaunchTool) unmarshalCommonToolData(
      webLaunchToolElement, new MxWebLaunchTool() );

    // Get the block information from the root element  

    Element webBlockElement = webLaunchToolElement.getChild( WEB_LAUNCH_BLOCK_ELEMENT_TAG );
  
    String acceptsTargetsValue = webBlockElement.getAttributeValue( ACCEPTS_TARGETS_ATTRIBUTE_NAME );
    // Boolean(String) yields true only for "true" in any case. A missing accepts-targets attribute
    // reads as false.
    Boolean acceptsTargets = new Boolean( acceptsTargetsValue );
    MxAssert.assertTrue( acceptsTargets != null );
    webLaunchTool.setAcceptsTargets( acceptsTargets );
  
    // Retrieve the URL elements and insert them if they aren't null

    Element mainURLElement = webBlockElement.getChild( MAIN_URL_ELEMENT_TAG );
    if( mainURLElement != null ) {
      String mainURL = mainURLElement.getText();
      // Empty URL text is skipped, so an empty element and a missing one read back the same,
      // matching the write side.
      if( (mainURL != null) && (mainURLElement.getText().length() > 0) )
        webLaunchTool.setMainURL( mainURL );
    }
    
    Element sideURLElement = webBlockElement.getChild( SIDE_URL_ELEMENT_TAG );
    if( sideURLElement != null ) {
      String sideURL = sideURLElement.getText();
      if( (sideURL != null) && (sideURLElement.getText().length() > 0) )
        webLaunchTool.setSmallURL( sideURL );
    }
    
    Element statusURLElement = webBlockElement.getChild( STATUS_URL_ELEMENT_TAG );
    if( statusURLElement != null ) {
      String statusURL = statusURLElement.getText();
      if( (statusURL != null) && (statusURLElement.getText().length() > 0) )
        webLaunchTool.setStatusURL( statusURL );
    }
    
    Element currentURLElement = webBlockElement.getChild( CURRENT_URL_ELEMENT_TAG );
    if( currentURLElement != null ) {
      String currentURL = currentURLElement.getText();
      if( (currentURL != null) && (currentURLElement.getText().length() > 0) )
        webLaunchTool.setCurrentURL( currentURL );
    }
    
    // Add the parameter information to the tool
    webLaunchTool = (MxWebLaunchTool) unmarshalParameterList( webBlockElement, webLaunchTool );

    // Check for and retrieve the target format

    Element targetFormatElement = webBlockElement.getChild( TARGET_FORMAT_ELEMENT_TAG );
    if( targetFormatElement != null )
      webLaunchTool.setTargetFormat( targetFormatElement.getText() );

    DEBUG.exit("unmarshalWebLaunchTool(Element)");
    return webLaunchTool;
  }
  
  /**
   * Only the name attribute is read unconditionally. Every other setting is applied only when its
   * attribute or element exists, so missing ones keep the tool's defaults.
   */
  private MxTool unmarshalCommonToolData( Element toolElement, MxTool tool )throws MxException {

    DEBUG.enter("unmarshalCommonToolData(Element,MxTool)");
 
    // Get the name of the tool

    tool.setName( new MxToolName( toolElement.getAttributeValue( TOOL_NAME_ATTRIBUTE_NAME ) ) );
    
    // If the GUID attribute is available, create a GUID object for it
    //  and insert it into the tool
    
    String guidName = toolElement.getAttributeValue( "guid" );
    if( guidName != null ) {
      // The guid text goes through the inherited parseGUID before building MxGUID.
      guidName = parseGUID( guidName );
      MxGUID guid = new MxGUID( guidName );
      tool.setGUID( guid );
    }
  
    // Get the max targets value

    String maxTargetVal = toolElement.getAttributeValue( MAX_TARGETS_ATTRIBUTE_NAME );
    // An absent max-targets attribute leaves the tool's own default in place. Zero is accepted
    // here even though zero is never written.
    if( maxTargetVal != null ) {
      int targetVal = 0;
      try {
        // Out-of-range text also fails here. "2147483648" exceeds int and is reported the same way
        // as non-numeric text.
        targetVal = Integer.parseInt( maxTargetVal );
        // Negative values and non-numeric values both raise MxInvalidNumericAttributeException,
        // but with different first constructor arguments.
        if( targetVal < 0 ) {
          MxInvalidNumericAttributeException invalidAttribException =
            new MxInvalidNumericAttributeException(
              MxInvalidNumericAttributeException.INVALID_NEGATIVE,
                MAX_TARGETS_ATTRIBUTE_NAME, maxTargetVal );
          DEBUG.exception( invalidAttribException );
          // The tracer exit is logged before each throw so enter/exit trace lines stay paired on
          // the error path.
          DEBUG.exit("unmarshalCommonToolData(Element,MxTool)");
          throw invalidAttribException;
        }
        else
          tool.setMaxTargets( targetVal );
      }
      catch( NumberFormatException nfe ) {
        MxInvalidNumericAttributeException invalidAttribException =
          new MxInvalidNumericAttributeException(
            MxInvalidNumericAttributeException.NON_NUMERIC_VALUE,
              MAX_TARGETS_ATTRIBUTE_NAME, maxTargetVal );
        DEBUG.exception( nfe );
        DEBUG.exit("unmarshalCommonToolData(Element,MxTool)");
        throw invalidAttribException;
      }
    }
  
    // Retrieve the revision information for the tool if any was available

    String revision = toolElement.getAttributeValue( REVISION_ATTRIBUTE_NAME );
    if( revision != null )
      tool.setRevision( revision );

    // Get the value of the visibility attribute from the tool
    //  if it exists
    
    String visibleVal = toolElement.getAttributeValue(
       VISIBILITY_ATTRIBUTE_NAME );
    if( visibleVal != null ) {
      // Visibility is written only when the tool is hidden. On reading, only the exact,
      // case-sensitive text "true" keeps the tool visible. Any other value hides it, and an absent
      // attribute leaves visibility unchanged.
      if( visibleVal.equals( Boolean.TRUE.toString()) )
        tool.setVisible( Boolean.TRUE );
      else
        tool.setVisible( Boolean.FALSE );
    }

    // Get the tool group that the tool belongs to
    
    Element categoryElement = toolElement.getChild( CATEGORY_ELEMENT_TAG );
    if( categoryElement != null )
      tool.setToolGroup( categoryElement.getText() );
    
    // Retrieve the description if it exists
    
    Element descriptionElement = toolElement.getChild( "description" );
    if( descriptionElement != null )
      tool.setDescription( descriptionElement.getText() );

    // Get the comment on the tool if it exists
  
    Element commentElement = toolElement.getChild( COMMENT_ELEMENT_TAG );
    if( commentElement != null )
      tool.setComment( commentElement.getText() );

    // Get the owner if one is available

    Element ownedByElement = toolElement.getChild( OWNER_ELEMENT_TAG );
    if( ownedByElement != null ) {
      MxUserName owner = new MxUserName( ownedByElement.getText() );
      tool.setOwnedByName( owner );
    }

    // Get the default target for the tool
  
    Element defaultTargetElement = toolElement.getChild( DEFAULT_TARGET_ELEMENT_TAG );
    if( defaultTargetElement != null )
      tool.setDefaultTarget( defaultTargetElement.getText() );

    // Get the value of the executing user if available

    Element executeAsUserElement = toolElement.getChild( EXECUTE_AS_USER_ELEMENT_TAG );
    if( executeAsUserElement != null ) {
        String name = executeAsUserElement.getText();
        // Whitespace-only text is ignored. Non-blank text is stored as read, without trimming.
        if( name.trim().length() > 0 )
       tool.setExecutedBy( name );
    }
  
    // Retrieve the flag value for the role enabled tag

    Element roleEnabledElement = toolElement.getChild( ROLE_ENABLED_TAG );
    if( roleEnabledElement != null ) {
      String flagVal = roleEnabledElement.
        getAttributeValue( "value" );
      // The comparison is exact and case-sensitive, so "TRUE" disables roles. The value attribute
      // must be present whenever the element is.
      if( flagVal.equals( Boolean.TRUE.toString() ) )
        tool.setRoleEnabled( true );
      else
        tool.setRoleEnabled( false );
        
    }

    // Insert roles into the tool
        
    List roleList =  
      toolElement.getChildren( ROLE_ELEMENT_TAG );
    int size = roleList.size();
    for( int i = 0; i < size; i++ ) {
      Element currElement = (Element) roleList.get(i);
      String name = currElement.getAttributeValue(
        "role-name" );
      // Each role element is expected to carry role-name; the name is passed through without
      // checks.
      tool.addRole( new MxRoleName( name ) );
    }
    
    // Create the filters for the tool
    
    tool = unmarshalFilterLists( toolElement, tool );
    // Client attributes are read after filters and may replace the tool object, so the returned
    // reference is used.
    tool = (MxTool) unmarshalClientAttributeElements( toolElement, tool );
    
    DEBUG.exit("unmarshalCommonToolData(Element,MxTool)");
    return tool;
  }

  private MxCommandTool unmarshalCommandToolData( Element blockElement, MxCommandTool commandTool )
    throws MxException {

    DEBUG.enter("unmarshalCommandToolData(Element,MxCommandTool)");

    // Retrieve the command tool information from the block element if it exists

    Element commandElement = blockElement.getChild( COMMAND_LINE_ELEMENT_TAG );
    if( commandElement != null ) {
      String command = commandElement.getText();
        // Get the command line and the command type attribute
      if( command != null )
      commandTool.setCommandLine( command );
      String commandType = commandElement.getAttributeValue( COMMAND_TYPE_ATTRIBUTE_NAME );
      if( commandType != null )
        commandTool.setCommandType( commandType );
      String saveOutputVal = commandElement.getAttributeValue( LOG_ATTRIBUTE_NAME );
      // An absent log attribute, or any text other than "true" in any case, turns output logging
      // off.
      commandTool.setSaveOutputToLog( new Boolean( saveOutputVal ) );
    }

    DEBUG.exit("unmarshalCommandToolData(Element,MxCommandTool)");
    return commandTool;
    
  }  
  
  /**
   * Adds one MxParameter per parameter child, in document order.
   */
  private MxTool unmarshalParameterList( Element block, MxTool tool )
    throws MxException {

    DEBUG.enter("unmarshalParameterList(Element,MxTool)");
    
    // Create the parameters and add them to the tool
    
    List parameterElements = block.getChildren( PARAMETER_ELEMENT_TAG );
    int size = parameterElements.size();
    for( int i = 0; i < size; i++ ) {
      Element currParameterElement = (Element) parameterElements.get(i);
      // A missing index attribute makes parseInt fail, so it is reported as an invalid numeric
      // attribute like non-numeric text. Negative indexes are accepted.
      String curIndexVal = currParameterElement.getAttributeValue( INDEX_ATTRIBUTE_NAME );
      int index = 0;
      try {
        index = Integer.parseInt( curIndexVal );
      }
      catch( NumberFormatException nfe ) {
        MxInvalidNumericAttributeException invalidAttribException =
          new MxInvalidNumericAttributeException(
            MxInvalidNumericAttributeException.NON_NUMERIC_VALUE,
              INDEX_ATTRIBUTE_NAME, curIndexVal );
        DEBUG.exception( invalidAttribException );
        DEBUG.exit("unmarshalParameterList(Element,MxTool)");
        throw invalidAttribException;
      }
      String prompt = currParameterElement.getAttributeValue( PROMPT_ATTRIBUTE_NAME );
      // As with the log flag, only "true" in any case marks the parameter required, and an absent
      // attribute means not required. A missing prompt passes through as null.
      Boolean required = new Boolean(
        currParameterElement.getAttributeValue( REQUIRED_ATTRIBUTE_NAME ) ); 
      MxParameter currParm = new MxParameter( index, prompt, required.booleanValue() );
      tool.addParameter( currParm );
    }

    DEBUG.exit("unmarshalParameterList(Element,MxTool)");
    return tool;
  }
  
  private MxTool unmarshalFilterLists( Element toolElement, MxTool tool ) throws MxException {

    DEBUG.enter("unmarshalFilterLists(Element,MxTool)");

    // Create the filters from the include filter elements of the tool element

    Collection includeFilter = unmarshalNodeFilterList(
      toolElement.getChildren( INCLUDE_FILTER_ELEMENT_TAG ));

    // Insert any filters into the tool

    if(     includeFilter != null ) {
      Iterator iterator = includeFilter.iterator();
      while( iterator.hasNext() ) {
        // setIncludeFilter is called once per filter type found, in the map's iteration order.
        tool.setIncludeFilter( (MxToolFilter)iterator.next() );
      }
    }

    DEBUG.exit("unmarshalFilterLists(Element,MxTool)");
    return tool;
  }
    
  /**
   * Builds one MxToolFilter per filter type from all include-filter elements.
   */
  private Collection unmarshalNodeFilterList( List unmarshalledFilterList ) throws MxException {

    DEBUG.enter("unmarshalNodeFilterList(List)");
    
    // Create the nodefilter list

    int size = unmarshalledFilterList.size();
    HashMap filterMap = new HashMap();
    for( int i = 0; i < size; i++ ) {

      // For each filter tag found create a filter object for it
      //  and add it to its parent filter

      Element currFilterElement = (Element) unmarshalledFilterList.get(i);
      // The type attribute is looked up by label. Writing uses getFilterType().toString(), so that
      // text must match a label getByLabel accepts.
      MxFilterType_t filterType = MxFilterType_t.getByLabel(
        currFilterElement
          .getAttributeValue( INCLUDE_FILTER_TYPE_ATTRIBUTE_NAME ) );
      // A later include-filter element with a type already seen starts a new or clause on the
      // existing filter instead of building a second filter. This reverses the grouping done by
      // createToolFilterElement: each element written for one or index reads back as one or
      // clause.
      MxToolFilter toolFilter = (MxToolFilter) filterMap.get( filterType );
      if( toolFilter != null ) 
        toolFilter.beginNextOrClause();
      else {
        toolFilter = new MxToolFilter( filterType );
        filterMap.put( filterType, toolFilter );
      }

      List filterList = currFilterElement.getChildren( NODE_FILTER_ELEMENT_TAG );

      int filterNum = filterList.size();
      for( int j = 0; j < filterNum; j++ ) {

        // Create the single name/value/filter objects and add them to the collection
        //  of filters for the tool
      
        Element currNodeNameElement = (Element) filterList.get(j);
        String name = currNodeNameElement.getAttributeValue( "name" );
        String value = currNodeNameElement.getAttributeValue( "value" );
        // The operator text is lowercased before lookup, so "EQ" and "eq" resolve alike. The
        // operator attribute must be present on every node-filter.
        MxFilterOperator_t operator = MxFilterOperator_t.getByLabel(
          currNodeNameElement
            .getAttributeValue( OPERATOR_ATTRIBUTE_NAME ).toLowerCase() );
        toolFilter.add( 
          new MxNameValueOperator( name, operator, value ) );
      }
    }    

    DEBUG.exit("unmarshalNodeFilterList(List)");
    // The result holds one filter per distinct filter type. HashMap values come back in no defined
    // order.
    return filterMap.values();
  }
}
