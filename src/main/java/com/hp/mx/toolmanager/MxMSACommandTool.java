/*
 * Models a command tool that must also name a multi-system aware manager node, built on
 * MxCommandTool. Both constructors stamp the tool type "MSA" after the parent is built, and
 * validate later insists on that type, so an instance only validates while the type stays as set.
 * Equivalence and toString first defer to the parent and then handle the manager node. Persistence
 * adds one attribute under its own category name.
 */
package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Represents a multi-system aware command tool.
 *
 * @see MxObject
 */
public class MxMSACommandTool extends MxCommandTool
{
  private static final String TRACER_NAME = "MxMSACommandTool";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  private static final String[] PERSISTENT_ATTRIBUTES =
  {"MsaManagerNode"};
  static final long serialVersionUID = 192948253818439285L;
  /**
   * Written by both constructors and checked by validate; a null or any other tool type makes
   * validate fail.
   */
  public static final String TOOL_TYPE = "MSA";
  private static final String CATEGORY_NAME = "hpmxMSACommandTool";

  private String myMSAManagerNode;

    /**
     * Default constructor for the MxMSACommandTool class
     */
    public MxMSACommandTool()
  {

    super(null, null);
    // Set after super returns, so it takes precedence over any type set while the parent was being
    // constructed.
    setToolType(MxMSACommandTool.TOOL_TYPE);
  }

    /**
     * Constructor for the MxMSACommandTool class
     * @param name MxToolName of tool to create
     * @param id ID of tool to create
     */
    public MxMSACommandTool(MxToolName name, MxObjectID id)
  {
    super(name, id);
    setToolType(MxMSACommandTool.TOOL_TYPE);
  }

        /**
        * Sets the MSA manager node's host for this command tool.
        * @param theNode The MSA manager node.
    */
    public void setMsaManagerNode(String theNode)
    {
        myMSAManagerNode = theNode;
    }

        /**
        * Returns the MSA manager node.
        * @return The manager Node.
        */
    public String getMsaManagerNode()
    {
                return myMSAManagerNode;
        }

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
            // An argument of any other class throws ClassCastException here instead of returning
            // false.
            MxMSACommandTool cmdTool = (MxMSACommandTool)obj;

            // The parent check covers the command line, log flag, shell and whatever MxTool
            // compares, so only the manager node is left to test below.
            if( super.isEquivalent(cmdTool) )
            {
                boolean execTargetsMatch = false;

                // Two null nodes count as a match, while null against a non-null node does not;
                // otherwise equals compares the strings case-sensitively, e.g. "nodeA" and "nodea"
                // differ.
                if( null == myMSAManagerNode &&
                    null == cmdTool.myMSAManagerNode )
                {
                    execTargetsMatch = true;
                }
                else if( null != myMSAManagerNode &&
                         null != cmdTool.myMSAManagerNode &&
                         myMSAManagerNode.equals(cmdTool.myMSAManagerNode) )
                {
                    execTargetsMatch = true;
                }

                if( execTargetsMatch )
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

            DEBUG.exit("isEquivalent(MxObject)");
        return isEquivalent;
    }

        public String toString()
        {
                DEBUG.enter("toString()");

                StringBuffer buffer = new StringBuffer(super.toString());

        // The label follows the parent text directly with no separator; a node of "mgr1" appends
        // "Execution Target:\tmgr1", and an empty node appends "<empty>".
        buffer.append("Execution Target:");
        buffer.append("\t");
        if (null == getMsaManagerNode())
        {
          buffer.append("<null>");
        }
                else
                {
                        if (0 == getMsaManagerNode().length())
                        {
                                buffer.append("<empty>");
                        }
                        else
                        {
                                buffer.append(getMsaManagerNode());
                        }
                }

                DEBUG.exit("toString()");

        return new String(buffer);
        }

    public void validate() throws MxInvalidToolException
    {
        DEBUG.enter("validate()");

        // Parent checks run first, so their failures surface before any MSA-specific one.
        super.validate();

        if( null != getToolType() &&
            getToolType().equals(MxMSACommandTool.TOOL_TYPE) )
        {
            // Only length is tested, so a command line of spaces passes here even though
            // isCommandLineEmpty would report it empty.
            if( null == getCommandLine() || 0 == getCommandLine().length() )
            {
                // Throw the MxInvalidToolException(REQUIRED_FIELD_MISSING)
                MxInvalidToolException ite = new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
                DEBUG.exception(ite);
                DEBUG.exit("validate()");
                throw(ite);
            }

            // Every failure in this method, including the type check below, uses the same
            // REQUIRED_FIELD_MISSING code, so callers cannot tell them apart by reason.
            if( null == myMSAManagerNode || 0 == myMSAManagerNode.length() )
            {
                // Throw the MxInvalidToolException(REQUIRED_FIELD_MISSING)
                MxInvalidToolException ite = new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
                DEBUG.exception(ite);
                DEBUG.exit("validate()");
                throw(ite);
            }
        }
        else
        {
            // Throw the MxInvalidToolException(REQUIRED_FIELD_MISSING)
            MxInvalidToolException ite = new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
            DEBUG.exception(ite);
            DEBUG.exit("validate()");
            throw(ite);
        }

        DEBUG.exit("validate()");
    }

    // For persistence support
    public String[] getPersistentAttrs()
    {
        // Lists only the attribute added by this class.
        return PERSISTENT_ATTRIBUTES;
    }

    // For persistence support
    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }
}
