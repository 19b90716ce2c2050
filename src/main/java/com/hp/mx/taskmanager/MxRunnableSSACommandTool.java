package com.hp.mx.taskmanager;

import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxRunnableSSACommandTool
 */
public class MxRunnableSSACommandTool extends MxRunnableCommandTool
{

    /**
     * The tracer name for this class.
     */

    public static final String TRACER_NAME = "MxRunnableSSACommandTool";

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
    static final long serialVersionUID = 7713044251626695635L;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Instance Attributes //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * The file copy pairs that will be used after the data binding of
     * parameters and internal tokens is completed.
     */
    private MxFileCopyPair [] myExpandedFiles;

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Constructors ////////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Constructor.
     */
    public MxRunnableSSACommandTool(MxSSACommandTool toExecute)
    {
        super(toExecute);
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Getter Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public int getNumFiles()
    {
        return ((MxSSACommandTool) (getTool())).getFiles().length;
    } //  getNumFiles()

    /**
     * Returns the expanded, executable filenames after
     * processing the parameters.
     *
     * @return The expanded, executable filenames.
     * @throws MxInvalidRunnableToolException if the tool's filenames have not
     *         been expanded.
     * @throws MxInvalidToolException if the tool is invalid
     */
    public MxFileCopyPair [] getExpandedFiles()
        throws MxInvalidRunnableToolException,
               MxInvalidToolException
    {
        DEBUG.enter ("getExpandedFiles()");

        try {
            validate();
        }
        catch (MxInvalidRunnableToolException mirte) {
            DEBUG.exit ("getExpandedFiles()");
            throw mirte;
        }
        catch (MxInvalidToolException mite) {
            DEBUG.exit ("getExpandedFiles()");
            throw mite;
         }

        if (null == myExpandedFiles) {
            MxInvalidRunnableToolException mirte =
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.INVALID_COMMAND_LINE);
            DEBUG.exception(mirte);
            DEBUG.exit("getExpandedFiles()");
            throw mirte;
        }

        DEBUG.exit("getExpandedFiles()");
        return myExpandedFiles;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Determine if this MxSSACommandTool is valid.  If not valid, an exception
     * is thrown indicating the problem with the MxSSACommandTool.  This method
     * is an extension of the super type MxRunnableCommandTool validate method.
     *
     * @throws MxInvalidRunnableToolException if this MxRunnableTool is invalid
     *         (has neither a command line nor files)
     * @throws MxInvalidToolException if the tool is invalid
     */
    public void validate()
        throws MxInvalidRunnableToolException,
               MxInvalidToolException
    {
        DEBUG.enter("validate()");

        super.validate();

        //  If we have an MxSSACommandTool, then we need to make sure we have the
        //  Command Line defined.  This might be an empty command line if we are
        //  just copying files around.
        MxSSACommandTool tool = (MxSSACommandTool)getTool();
        MxFileCopyPair [] toCopy = tool.getFiles ();
        if (tool.isCommandLineEmpty () && (null == toCopy || 0 == toCopy.length)) {
            MxInvalidRunnableToolException mirte =
                new MxInvalidRunnableToolException (MxInvalidRunnableToolException.MISSING_COMMAND_AND_FILE_COPY_PAIR);
            DEBUG.exception(mirte);
            DEBUG.exit("validate()");
            throw mirte;
        }

        DEBUG.exit("validate()");
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Object Methods //////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    /**
     * Returns a String representation of this MxSSACommandTool instance.
     *
     * @return the String representation of this MxSSACommandTool instance.
     */
    public String toString()
    {
        DEBUG.enter("toString()");

        StringBuffer sb = new StringBuffer();

        sb.append(super.toString());     // MxCommandTool content...
        MxFileCopyPair [] toCopy = ((MxSSACommandTool)getTool()).getFiles();  // Append files information
        if (null != toCopy)
        {
            for (int i=0; i < toCopy.length; i++)
            {
                sb.append("\nFileCopyPair Source:  ");
                sb.append(toCopy[i].getSourcePath());
                sb.append("\nFileCopyPair   Dest:  ");
                sb.append(toCopy[i].getDestinationPath());
            }
        }

        DEBUG.exit("toString()");
        return sb.toString();
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void expandStrings(MxParamStringFacade pstFacade)
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("expandStrings(MxParamStringFacade)");

        super.expandStrings (pstFacade);

        MxFileCopyPair [] templates =
            ((MxSSACommandTool)getTool()).getFiles();

        myExpandedFiles = new MxFileCopyPair[templates.length];

        try {
            //  Construct an expanded file pair for each physical file.
            for (int i=0; i<templates.length; i++) {
                MxParameterizedString pString = new MxParameterizedString();
                MxFileCopyPair pair = new MxFileCopyPair();
                //  Set the source file path
                pString.setString (templates[i].getSourcePath ());
                pair.setSourcePath (pString.getExpandedValue (pstFacade));
                //  Set the destination file path
                pString.setString (templates[i].getDestinationPath ());
                pair.setDestinationPath (pString.getExpandedValue (pstFacade));
                pair.setIndex (i);
                myExpandedFiles[i] = pair;
            }
        }
        catch (MxInvalidParamStringException mirte) {
            MxInvalidRunnableToolException toThrow =
                new MxInvalidRunnableToolException (
                    MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING,
                    mirte);
             DEBUG.exception(toThrow);
             DEBUG.exit("expandStrings(MxParamStringFacade)");
            throw toThrow;
        }

        DEBUG.exit("expandStrings(MxParamStringFacade)");
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Visible Methods /////////////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    public void previewStrings(MxParamStringFacade pstFacade)
        throws MxInvalidRunnableToolException
    {
        DEBUG.enter("previewStrings(MxParamStringFacade)");

        super.previewStrings(pstFacade);

        MxFileCopyPair [] templates =
            ((MxSSACommandTool)getTool()).getFiles();

        myExpandedFiles = new MxFileCopyPair[templates.length];

        try {
            //  Construct an expanded file pair for each physical file.
            for (int i=0; i<templates.length; i++) {
                MxParameterizedString pString = new MxParameterizedString();
                MxFileCopyPair pair = new MxFileCopyPair();
                //  Set the source file path
                pString.setString (templates[i].getSourcePath ());
                pair.setSourcePath (pString.previewExpandedValue (pstFacade));
                //  Set the destination file path
                pString.setString (templates[i].getDestinationPath ());
                pair.setDestinationPath (pString.previewExpandedValue (pstFacade));
                pair.setIndex (i);
                myExpandedFiles[i] = pair;
            }
        }
        catch (MxInvalidParamStringException mirte) {
            MxInvalidRunnableToolException toThrow =
                new MxInvalidRunnableToolException (
                    MxInvalidRunnableToolException.INVALID_PARAMETERIZED_STRING,
                    mirte);
             DEBUG.exception(toThrow);
             DEBUG.exit("previewStrings(MxParamStringFacade)");
            throw toThrow;
        }

        DEBUG.exit("previewStrings(MxParamStringFacade)");
    }

} // MxRunnableSSACommandTool
