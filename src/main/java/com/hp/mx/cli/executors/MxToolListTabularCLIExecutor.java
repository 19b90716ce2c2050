package com.hp.mx.cli.executors;

import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Collection;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * This class is the supported mechanism for listing a tabular  view of tools
 * output command line.
 * It takes a collection of tools and outputs the fields into
 * a neatly formatted table.
 *
 */
public class MxToolListTabularCLIExecutor extends MxToolListCLIExecutor
{
  private static final String TRACER_NAME       = "MxToolListTabularCLIExecutor";
  private static final MxTracer DEBUG        = new MxTracer(TRACER_NAME);

  //  Internationalization constants
  //
  private static final String CATEGORY_HEADING     = "CATEGORY";
  private static final String TOOL_NAME_HEADING     = "TOOL NAME";
  private static final String TOOL_TYPE_HEADING     = "TYPE";
  private static final String DESCRIPTION_HEADING  = "DESCRIPTION";

  // ------------------------ Protected Instance Methods ----------------------

  /**
   * This is the top level method that formats and prints a list of Tools.
   * First determine the maximum column width of all the fields so that we
   * can neatly line up the columns.  Then pad each field to its column
   * width and print the rows.
   *
   * @param toolList  List of MxTools.
   */

  protected void formatAndOutputList(Collection toolList)
  {

    DEBUG.enter("formatAndOutputList(Collection)");

    //load localized Strings
    String categoryHeading = myBundle.getString("MXTOOL_CATEGORY_HEADING",CATEGORY_HEADING);
    String toolnameHeading = myBundle.getString("MXTOOL_TOOL_NAME_HEADING",TOOL_NAME_HEADING);
    String toolTypeHeading = myBundle.getString("MXTOOL_TOOL_TYPE_HEADING",TOOL_TYPE_HEADING);
    String descriptionHeading = myBundle.getString("MXTOOL_DESCRIPTION_HEADING",DESCRIPTION_HEADING);
  
    // Widths start at the heading lengths, so a heading is never wider than its column.
    int categoryColumnWidth    = categoryHeading.length();
    int nameColumnWidth        = toolnameHeading.length();
    int toolTypeColumnWidth    = toolTypeHeading.length();

    MxToolName toolName;
    Iterator iterator = toolList.iterator();

    //  Loop through once to find the largest fields.
    //
    //  Index each item by category and name for sorting later.

    SortedMap tools = new TreeMap();

    while (iterator.hasNext())
    {
      MxTool tool = (MxTool)iterator.next();
    
      //  Calculated the column width based on the length of the object name
      toolName = tool.getName();
      // Widths grow to the longest value. Description is the last, unpadded column, so it is never
      // measured.
      nameColumnWidth = Math.max (nameColumnWidth,
                                  toolName.toString().length());

      String category = tool.getToolGroup();
      categoryColumnWidth = Math.max (categoryColumnWidth,
                                      category.length());
      toolTypeColumnWidth = Math.max (toolTypeColumnWidth,
                              tool.getToolType().length());
      //  Store it in the map for easy access later.
      //  The key is a concatenation of category and tool name
      //  so that tools with identical names in two different
      //  categories don't overwrite each other.
      //
      StringBuffer key = new StringBuffer (category);
      key.append ('\0');
      key.append (toolName.toString());

      // TreeMap orders keys with String.compareTo, which is case-sensitive, so rows print in that
      // order, not in input order. A tool with the same category and name as an earlier one
      // replaces it.
      tools.put (key.toString(), tool);
    }

    // The buffer holds the widest column plus one, so every padded field gets at least one
    // separating space. For example, widths 8, 12 and 4 give a 13-char buffer. A category "OS" in
    // the 8-wide column then gets 8 - 2 + 1 = 7 spaces.
    int maxColumn = Math.max (nameColumnWidth, categoryColumnWidth);
    maxColumn = Math.max (maxColumn, toolTypeColumnWidth);

    //  Create a reusable space strings for fast padding.
    //  We need the buffer to be as large as any one string we'll append
    //  so, we take the max field width and add one to it for padding.

    char space[] = new char[maxColumn + 1];

    for (int i = 0; i < space.length; i++)
    {
      space[i] = ' ';
    }

    //  Print the column headings
    //
    StringBuffer outputString = new StringBuffer (categoryHeading);
    // Pad = column width - text length + 1. It is never below 1, because widths were raised to the
    // longest text, and never above the buffer size, because no width exceeds maxColumn.
    outputString.append (space, 0, categoryColumnWidth - categoryHeading.length() + 1);
    outputString.append (toolnameHeading);
    outputString.append (space, 0, nameColumnWidth - toolnameHeading.length() + 1);
    outputString.append (toolTypeHeading);
    outputString.append (space, 0, toolTypeColumnWidth - toolTypeHeading.length() + 1);
    outputString.append (descriptionHeading);
    myOutPrintWriter.println (outputString.toString());

    //  Iterate over our map and print all the tools.
    //  Be careful to reset the string buffer's length so it only contains
    //  the new data.
    //

    iterator = tools.keySet().iterator();

    while (iterator.hasNext())
    {
      String category;
      // Clearing the length lets one buffer serve every row without carrying over text from the
      // previous row.
      outputString.setLength(0);

      //  Pull the tool from the map
      MxTool tool = (MxTool)tools.get(iterator.next());
      String name = tool.getName().toString();

      DEBUG.log ("Listing table data of tool: " + name);

      category = tool.getToolGroup();
      outputString.append (category);
      // The tool group and type must give the same strings here as in the measuring pass, or the
      // pad count can go negative or past the buffer.
      outputString.append (space, 0, categoryColumnWidth - category.length() + 1);
      outputString.append (name);
      outputString.append (space, 0, nameColumnWidth - name.length() + 1);
      String toolType = tool.getToolType();
      
      outputString.append(toolType);
      outputString.append (space, 0, toolTypeColumnWidth - toolType.length() + 1);
      // Description is appended without padding, so long descriptions simply run past the line.
      outputString.append (tool.getDescription());

      myOutPrintWriter.println(outputString.toString());
    }

    DEBUG.exit("formatAndOutputList(Collection)");
  }

}
