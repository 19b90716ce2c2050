package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Represents command tool objects.
 *
 * @see MxObject
 */
public class MxCommandTool extends MxTool
{
  private static final String TRACER_NAME = "MxCommandTool";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // Attribute names used for persistence.
  private static final String[] PERSISTENT_ATTRIBUTES =
  {"CommandLine", "ExecutedShell", "SaveOutputToLog", "CommandType"};
  /**
   * Kept fixed so serialized MxCommandTool instances stay compatible. Change it only to break the
   * serialized form on purpose.
   */
  static final long serialVersionUID = -7503552564185102679L;
  private static final String CATEGORY_NAME = "hpmxCommandTool";
  /**
   * Known command type values. setCommandType does not check against them, so any string,
   * including null, can be stored.
   */
  public static final String XWINDOW_COMMAND_TYPE = "x-window";
  public static final String RESTART_COMMAND_TYPE = "restart";
  public static final String STDOUT_COMMAND_TYPE = "stdout";
  public static final String LAUNCH_COMMAND_TYPE = "launch";
  public static final String UNKNOWN_COMMAND_TYPE = "unknown";

  private String myCommandLine;
  /**
   * A new tool is a stdout command whose output is logged until set otherwise.
   */
  private String myType = STDOUT_COMMAND_TYPE;
  private String myExecutedShell;
  private boolean myLogOutput = true;

    /**
     * Default constructor for the CommandTool class
     */
    public MxCommandTool()
  {

    super(null, null);
  }

    /**
     * Constructor for the CommandTool class
     * @param name MxToolName of tool to create
     * @param id ID of tool to create
     */
    public MxCommandTool(MxToolName name, MxObjectID id)
  {
    super(name, id);
  }

        /**
        * Sets the command line for this command tool.
        * @param theCmdLine The command line.
    */
    public void setCommandLine(String theCmdLine)
    {
        myCommandLine = theCmdLine;
    }

        /**
        * Returns the command line for this command tool.
        */
    public String getCommandLine()
    {
        return myCommandLine;
    }

    /**
     * Determines whether the command line is not defined for this command tool.
     * @return true if empty, otherwise false.
     */
    public boolean isCommandLineEmpty()
    {
        DEBUG.enter("isCommandLineEmpty()");

        // This check trims. Null, "" and "   " all count as empty, unlike
        // MxMSACommandTool.validate, which does not trim.
        boolean result = true;

        if ((null != myCommandLine) && (0 != myCommandLine.trim().length()))
        {
            result = false;
        }

        DEBUG.exit("isCommandLineEmpty()");
        return result;
    }

    /**
    * Sets the command type for this command tool.
    * @param commandType The command type.
   */
   public void setCommandType(String commandType)
   {
     myType = commandType;
   }

    /**
    * Returns the command type tool.
    */
   public String getCommandType()
   {
     return myType;
   }

        /**
        * Accepts an executed shell for this command tool; the value is not stored.
        * @param theExecShell The executed shell.
    */
    public void setExecutedShell(String theExecShell) throws com.hp.mx.toolmanager.MxInvalidShellException
        {
    }

        /**
        * Returns the executed shell of this MxCommandTool.
        * @return The executed shell.
        */
    public String getExecutedShell() {
                return myExecutedShell;
        }

        /**
        * Sets a flag that indicates if the output from the command line tool
     * should be logged.
        * @param theSetting The setting (true is logged).
    */
    public void setSaveOutputToLog(boolean theSetting) {
        myLogOutput = theSetting;
    }

        /**
        * Retrieves the setting of whether the output should be saved or not.
        * @return The setting (true is logged).
    */
    public boolean getSaveOutputToLog() {
        return myLogOutput;
    }

    /**
     * Compares the MxTool state, the log flag, the command line and the executed shell. The
     * command type is not compared. obj must be an MxCommandTool, or the cast throws
     * ClassCastException.
     */
    public boolean isEquivalent(MxObject obj)
    {
        DEBUG.enter("isEquivalent(MxObject)");

        boolean    isEquivalent = false;

        // Check if the test pertains to the same instance
        if( this == obj )
        {
            return true;
        }
        else
        {
            MxCommandTool cmdTool = (MxCommandTool)obj;

            if( super.isEquivalent(cmdTool) &&
                myLogOutput == cmdTool.myLogOutput)
            {
                boolean cmdLinesMatch = false;

                // Two nulls match. Null against any string, even "", does not.
                if( null == myCommandLine &&
                    null == cmdTool.myCommandLine )
                {
                    cmdLinesMatch = true;
                }
                else if( null != myCommandLine &&
                         null != cmdTool.myCommandLine &&
                         myCommandLine.equals(cmdTool.myCommandLine) )
                {
                    cmdLinesMatch = true;
                }

                if( cmdLinesMatch )
                {
                    boolean execShellsMatch = false;

                    // Same null rule as for the command line.
                    if( null == myExecutedShell &&
                        null == cmdTool.myExecutedShell )
                    {
                        execShellsMatch = true;
                    }
                    else if( null != myExecutedShell &&
                             null != cmdTool.myExecutedShell &&
                             myExecutedShell.equals(cmdTool.myExecutedShell) )
                    {
                        execShellsMatch = true;
                    }

                    if( execShellsMatch )
                    {
                        isEquivalent = true;
                    }
                    else
                    {
                        DEBUG.log("Equivalence test failed!");
                    }
                }
                else
                {
                     DEBUG.log("Equivalence test failed!");
                }
            }
            else
            {
                DEBUG.log("Equivalence test failed!");
            }
        }

        DEBUG.exit("isEquivalent(MxObject)");
        return isEquivalent;
    }

        /**
         * Returns a clone of this object.
         *
          * @return Clone of the MxObject instance.
     */
    public Object clone()
    {
        DEBUG.enter("clone()");

        // Adds no copying of its own. The fields here are strings and a boolean, so they need no
        // deep copy.
        Object snapshot = super.clone();

        DEBUG.exit("clone()");
        return snapshot;
    }

        public String toString()
        {
                DEBUG.enter("toString()");

                // Each field prints as label, tab, then <null>, <empty> or the value, so null and
                // empty strings stay distinct in the output.
                StringBuffer buffer = new StringBuffer(super.toString());

                buffer.append("Command:");
        buffer.append("\t");
        if (null == getCommandLine())
        {
          buffer.append("<null>");
        }
                else
                {
                        if (0 == getCommandLine().length())
                        {
                                buffer.append("<empty>");
                        }
                        else
                        {
                                buffer.append(getCommandLine());
                        }
                }

        buffer.append("Shell:");
        buffer.append("\t");
        if (null == getExecutedShell())
        {
          buffer.append("<null>");
        }
                else
                {
                        if (0 == getExecutedShell().length())
                        {
                                buffer.append("<empty>");
                        }
                        else
                        {
                                buffer.append(getExecutedShell());
                        }
                }

        buffer.append("Command Type:");
        buffer.append("\t");
        if (null == getCommandType())
        {
          buffer.append("<null>");
        }
                else
                {
            if (0 == getCommandType().length())
                        {
                buffer.append("<empty>");
            }
                        else
                        {
                buffer.append(getCommandType());
            }
                }

        buffer.append("Log Output:");
        buffer.append("\t");
        buffer.append(myLogOutput);

                DEBUG.exit("toString()");

        return buffer.toString();
        }

    public void validate() throws MxInvalidToolException
    {
        DEBUG.enter("validate()");

        // Adds no checks of its own. An empty command line is not rejected here.
        super.validate();

        DEBUG.exit("validate()");
    }

    // For persistence support
    public String[] getPersistentAttrs()
    {
        // Attribute names persisted under category hpmxCommandTool.
        return PERSISTENT_ATTRIBUTES;
    }

    // For persistence support
    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }

}
