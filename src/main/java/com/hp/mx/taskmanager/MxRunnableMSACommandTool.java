package com.hp.mx.taskmanager;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxRunnableMSACommandTool
 */
public class MxRunnableMSACommandTool extends MxRunnableCommandTool
{

    /**
     * The tracer name for this class.
     */
    public static final String TRACER_NAME = "MxRunnableMSACommandTool";

    ///////////////////////////////////////////////////////////////////////////
    /////////////////// Debugging Attributes///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Tracer value for debug statements.
     */
    private static final MxTracer DEBUG =
        new MxTracer(TRACER_NAME);

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Serializable /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The serial version UID is required to support Remote instantiation.  This
     * value should be modified to reflect the serialized form of the class
     * whenever it is modified to prevent class evolution errors.
     */
    static final long serialVersionUID = -6003864998878558271L;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Instance Attributes //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The single execution node
     */
    private MxNode myExecutionNode;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Constructors ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
    public MxRunnableMSACommandTool(MxMSACommandTool toExecute)
    {
        super(toExecute);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Getter Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Sets the Execution Node where the actions will be taking place.
     *
     * @param nodeToExecute The node to execute the commands
     */
    public void setExecutionNode(MxNode nodeToExecute)
    {
        myExecutionNode = nodeToExecute;
    }

    /**
     * Returns the Execution Node where the single action will be executing
     * from.
     *
     * @return The node that should be used for execution.
     */
    public MxNode getExecutionNode()
    {
        return myExecutionNode;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Determine if this MSA Command Tool is valid.  If not valid, an exception
     * is thrown indicating the problem with the MxMSACommandTool.  This method
     * is an extension of the super type validate method.
     *
     * @throws MxInvalidRunnableToolException if this MxRunnableTool is invalid
     *         (has an empty command line)
     * @throws MxInvalidToolException if the tool is invalid
     */
    public void validate()
        throws MxInvalidRunnableToolException,
               MxInvalidToolException
    {
        DEBUG.enter("validate()");

        super.validate();

        //  If we have an MSA Command Tool, then we need to make sure we have the
        //  Command Line defined.
        if (((MxMSACommandTool)(getTool())).isCommandLineEmpty()) {
            MxInvalidRunnableToolException toThrow =
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.MISSING_COMMAND_LINE);
            DEBUG.exception(toThrow);
            DEBUG.exit("validate()");
            throw toThrow;
        }
        DEBUG.exit("validate()");
    }

} // MxRunnableMSACommandTool.java
