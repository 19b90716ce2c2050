package com.hp.mx.taskmanager;

import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxInvalidParameterException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxRunnableCommandTool
 */
public class MxRunnableCommandTool extends MxRunnableTool
{

    /**
     * The tracer name for this class.
     */
    public static final String TRACER_NAME = "MxRunnableCommandTool";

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
    static final long serialVersionUID = 6634278792963012465L;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Instance Attributes //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The String that will be used as the actual execution command line after
     * the data binding of parameters and internal tokens is completed.
     */
    private String myExpandedCommandLine;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Constructors ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
    public MxRunnableCommandTool(MxCommandTool toExecute)
    {
        super(toExecute);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Getter Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Returns the expanded, executable command line after processing the parameters.
     *
     * @return The expanded, executable command line.
     * @throws MxInvalidRunnableToolException if the tool's command line has not
     *         been expanded.
     */
    public String getCommandLine()
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("getCommandLine()");

        if (null == myExpandedCommandLine) {
            MxInvalidRunnableToolException mirte = 
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_COMMAND_LINE);
            DEBUG.exception(mirte);
            DEBUG.exit("getCommandLine()");
            throw mirte;
        }

        DEBUG.exit("getCommandLine()");
        return myExpandedCommandLine;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Determine if this Command Tool is valid.  If not valid, an exception 
     * is thrown indicating the problem with the MxCommandTool.  This method 
     * is an extension of the super type validate method.
     *
     * @throws MxInvalidRunnableToolException if this MxRunnableTool is invalid
     *         (invalid parameter values or no targets)
     */
    public void validate()
        throws MxInvalidRunnableToolException,
               MxInvalidToolException
    {
        DEBUG.enter("validate()");

        super.validate();
        validateParameters();
        validateHasTargets();

        DEBUG.exit("validate()");
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Object Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Returns a String representation of this MxRunnableTool instance.
     *
     * @return the String representation of this MxRunnableTool instance.
     */
    public String toString ()
    {
        DEBUG.enter("toString()");

        StringBuffer sb = new StringBuffer();

        sb.append(super.toString());     // MxTool content...

        //  Append expanded command line information
        try {
            sb.append("\nCommand Line:  ");
            sb.append(getCommandLine());
        }
        catch (MxInvalidRunnableToolException mirte) {
            sb.append(mirte.getMessage());
        }

        DEBUG.exit("toString()");
        return sb.toString();
    }
    
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Expands the paramaterized strings that make up some of the potential
     * components of this MxRunnableTool class.  The component strings are
     * altered to reflect a new String with the parameters bound to actual
     * values.
     *
     * @param pstFacade (required) The parameterized string facade values
     *        that can be used during data binding.
     *
     * @throws  MxInvalidRunnableToolException if this object is found to be
     *          internally corrupted.
     */
    public void expandStrings(MxParamStringFacade pstFacade)
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("expandStrings(MxParamStringFacade)");

        MxParameterizedString pString = null;
        MxParamStringTarget pstTarget = null;
        
        try {
            //  Make sure we have what we need
            validateRequiredParameters();

            //  Expand the command line
            MxCommandTool tool = (MxCommandTool)getTool();
            if (null != tool.getCommandLine()) {
                pString = new MxParameterizedString();
                pString.setString(tool.getCommandLine());
                myExpandedCommandLine = pString.getExpandedValue(pstFacade);
            }
            else {
                // Set expanded command line to empty String if no
                // command line is present 
                myExpandedCommandLine = "";
            }
        }
        catch (MxInvalidRunnableToolException mirte) {
            DEBUG.exception(mirte);
            DEBUG.exit("expandStrings(MxParamStringFacade)");
            throw mirte;
        }
        catch (MxInvalidParamStringException mipse) {
            MxInvalidRunnableToolException toThrow =
                new MxInvalidRunnableToolException (
                    MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING,
                    mipse);
             DEBUG.exception(toThrow);
             DEBUG.exit("expandStrings(MxParamStringFacade)");
            throw toThrow;
        }

        DEBUG.exit("expandStrings(MxParamStringFacade)");
    }
    
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Previews the expansion of the paramaterized strings that make up some
     * of the potential components of this MxRunnableTool class.  The component
     * strings are altered to reflect a new String with the parameters bound
     * to preview values.
     *
     * @param pstFacade (required) The parameterized string facade values
     *        that can be used during data binding.
     *
     * @throws  MxInvalidRunnableToolException if this object is found to be
     *          internally corrupted.
     */
    public void previewStrings(MxParamStringFacade pstFacade)
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("previewStrings(MxParamStringFacade)");

        MxParameterizedString pString = null;
        MxParamStringTarget pstTarget = null;
        
        try {
            //  Make sure we have what we need
            
            validateRequiredParameters();

            //  Expand the command line
            MxCommandTool tool = (MxCommandTool)getTool();
            if (null != tool.getCommandLine()) {
                pString = new MxParameterizedString();
                pString.setString(tool.getCommandLine());
                myExpandedCommandLine = pString.previewExpandedValue(pstFacade);
            }
            else {
                // Set expanded command line to empty String if no
                // command line is present 
                myExpandedCommandLine = "";
            }
        }
        catch (MxInvalidRunnableToolException mirte) {
            DEBUG.exception(mirte);
            DEBUG.exit("previewStrings(MxParamStringFacade)");
            throw mirte;
        }
        catch (MxInvalidParamStringException mipse) {
            MxInvalidRunnableToolException toThrow =
                new MxInvalidRunnableToolException (
                    MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING,
                    mipse);
             DEBUG.exception(toThrow);
             DEBUG.exit("previewStrings(MxParamStringFacade)");
            throw toThrow;
        }

        DEBUG.exit("previewStrings(MxParamStringFacade)");
    }
 
    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Protected Methods ///////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Validate the parameters of the MxCommandTool by checking for invalid
     * characters.
     *
     * @throws MxInvalidRunnableToolException if the Tool has an invalid parameter.
     */
    protected void validateParameters ()
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("validateParameters()");

        MxParameter [] parameters = getTool().getParameters ();
        // Check the Runnable Tool for any illegal characters in the argument values
        for (int i=0; i<parameters.length; i++) {
            String parameterValue = getArgumentValue (i+1);  //  from 1..n
            if (null != parameterValue) {
                for (int j=0; j<parameterValue.length(); j++) {
                    if ("`;&|(#><\n".indexOf(parameterValue.charAt(j)) != -1) {
                        MxInvalidParameterException toThrow =
                            new MxInvalidParameterException (MxInvalidParameterException.PROHIBITED_ARGUMENT_CHARACTER);
                        MxInvalidRunnableToolException toThrow2 =
                            new MxInvalidRunnableToolException (
                                MxInvalidRunnableToolException.INVALID_PARAMETER,   toThrow);
                        DEBUG.exception(toThrow2);
                        DEBUG.exit("validateParameters()");
                        throw toThrow2;
                    }
                }
            }
        }
        DEBUG.exit("validateParameters()");
    }
} // MxRunnableCommandTool.java
