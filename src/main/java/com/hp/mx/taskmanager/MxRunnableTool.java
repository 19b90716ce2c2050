package com.hp.mx.taskmanager;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Defines an object that captures all the data needed to run a specific <code>MxTool</code>.
 */
public abstract class MxRunnableTool implements Serializable {

    /**
     * The name of the tracer for this class.
     */
    public static final String TRACER_NAME = "MxRunnableTool";

    /**
     * The debug tracer object.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * The serial version UID.
     */
    static final long serialVersionUID = -8489562503141577513L;

    /**
     * The tool to run.
     */    
    private MxTool myTool;

    /**
     * The list of raw (un-encoded) target object IDs that the tool will execute on.
     */
    private List myRawTargetIDs = new ArrayList();

    /**
     * The list of raw (un-encoded) target objects that the tool will execute on.
     */
    private List myRawTargets = new ArrayList();

    /**
     * The target list for the task (if the tool accepts targets).
     */
    private List myTargetIDs = new ArrayList();

    /**
     * The target list for the task (if the tool accepts targets).
     */
    private List myTargets = new ArrayList();

    /**
     * The name of the user that will execute the tool.
     */
    private MxUserName myToolUserName;

    /**
     * The list of tool argument values (as strings).
     */
    private List myArgumentValues = new ArrayList();

    /**
     * Whether or not this has had the parameters read from a caller.
     */
    private boolean myParmsAssigned;

    /**
     * Whether or not the output from the tool should be captured in a file
     * in addition to being displayed or returned normally.
     */
    private boolean myCaptureOutput = false;

    /**
     * The path location of the directory to store the captured output
     * from the tool.
     */
    private String myCapturePath = "/var/tmp";

    /**
     * The ID of this task.
     */
    private String myTaskID;

    /**
     * The remote X display, used for login tools.
     */
    private String myXDisplay;

    /**
     * Constructor.
     * 
     * @param tool the tool to be run
     */
    protected MxRunnableTool(MxTool tool) {
        // The tool is required. getRunAsUser and validateHasTargets read myTool without checking
        // it for null, so this assertion is what guards them.
        DEBUG.enter("MxRunnableTool(MxTool)");

        MxAssert.assertTrue(null != tool);
        myTool = tool;

        DEBUG.log("Tool name: " + tool.getName());
        
        DEBUG.exit("MxRunnableTool(MxTool)");
    }
    
    /**                    
     * returns task ID                                 
     */
    public String getTaskID() {
        return myTaskID;
    }

    /**
     * Returns the tool object for this task.
     * 
     * @return    the <code>MxTool</code> object that created this task
     */
    public MxTool getTool() {
        return myTool;
    }

    /**
     * Returns the user that should execute the specified tool - the
     * "Run As" value defined for a tool (if any) if specified, or
     * the user that initiated the task if "Run As" not specified.
     * 
     * @return the user to execute this tool
     */
    public String getRunAsUser() {
        DEBUG.enter("getRunAsUser()");
        
        // The tool's Run As user takes priority. The task's own user is used only when the tool
        // names none, and in that case setToolUserName must already have been called.
        String userName = myTool.getExecutedBy();
        if (null == userName) {
            userName = myToolUserName.toString();
        }
        DEBUG.log("RunAsUser Name: " + userName);
        
        DEBUG.exit("getRunAsUser()");
        return userName;
    }

    /**
     * Returns the tool name.
     * 
     * @return the <code>MxToolName</code> object that identifies the tool
     */
    public MxToolName getToolName() {
        DEBUG.enter("getToolName()");
        
        MxToolName toolName = null;
        if (null != myTool)
            toolName = myTool.getName();
        DEBUG.log("Tool name: " + toolName.toString());

        DEBUG.exit("getToolName()");
        return toolName;
    }

    /**
     * Add a tool argument to the parameter list for this 
     * runnable tool.
     *
     * @param value add value to list of parameters
     */
    public void addArgumentValue(String value) {
        DEBUG.enter("addArgumentValue(String)");

        MxAssert.assertTrue(value != null);
        DEBUG.log("Argument value: " + value);
        myArgumentValues.add(value);
        
        DEBUG.exit("addArgumentValue(String)");
    }

    /**
     * Returns an argument value. Note that the requested argument is a
     * one-origined integer like the macros, not a zero-based index.
     * 
     * @param    argumentNumber   the requested parameter value
     * @return   the argument value as a <code>String</code>
     */
    public String getArgumentValue(int argumentNumber) {
        String parm = null;
        // Argument numbers are one-based to match the macros, so argument 1 reads index 0. A
        // number past the end returns null instead of throwing; for example, 5 with four values
        // returns null.
        argumentNumber -= 1; // Convert indexing as passed to an index into myArgumentValues.
        if (argumentNumber < myArgumentValues.size())
            parm = (String)myArgumentValues.get(argumentNumber);
        
        return parm;
    }

    /**
     * This is the live list, not a copy, so changes the caller makes to it show up in this
     * runnable tool.
     */
    public List getTargetObjects() {
        return myTargets;
    }

    /**
     * return raw target objects 
     */
    public List getRawTargetObjects() {
        return myRawTargets;
    }

    /**
     * add target objects 
     */
    public void addTargetObject( MxNode target ) {
        MxAssert.assertTrue(null != target);
        myTargets.add( target );
    }

    /**
     * add a raw un-encoded target objects 
     */
    public void addRawTargetObject( MxObject target ) {
        MxAssert.assertTrue(null != target);
        myRawTargets.add( target );
    }

    /**
     * clear the raw and regular target object lists 
     */
    public void clearTargetLists() {
        // Only the two object lists are cleared. The ID lists filled by addTarget and addRawTarget
        // keep their entries.
        myRawTargets.clear();
        myTargets.clear();
    }

    /**
     * This is the live list of target IDs. These IDs, not the target objects, are what
     * validateHasTargets counts and what toString prints.
     */
    public List getTargets() {
        return myTargetIDs;
    }

    /**
     * add a raw un-encoded target object 
     */
    public void addRawTarget(MxObjectID target) {
        DEBUG.enter("addRawTarget(MxObjectID)");

        MxAssert.assertTrue(target != null);
        DEBUG.log("Target name: " + target.logString());
        myRawTargetIDs.add(target);
        
        DEBUG.exit("addRawTarget(MxObjectID)");
    }
    
    /**
     * return raw un-encoded target objects 
     */
    public List getRawTargets() {
        return myRawTargetIDs;
    }
    /**
     * add a target object 
     */
    public void addTarget(MxObjectID target) {
        DEBUG.enter("addTarget(MxObjectID)");

        MxAssert.assertTrue(target != null);
        DEBUG.log("Target name: " + target.logString());
        myTargetIDs.add(target);
        
        DEBUG.exit("addTarget(MxObjectID)");
    }

    /**
     * The ID is stored as given, with no check. MxTask sets and reads its task ID only through
     * this field.
     */
    public void setTaskID(String taskID) {
        myTaskID = taskID;
    }

    /**
     * Assigns the name of the user that will execute this tool.
     *
     * @param toolUserName
     */
    public void setToolUserName(MxUserName toolUserName) {
        DEBUG.enter("setToolUserName(MxUserName)");
        
        myToolUserName = toolUserName;
        
        DEBUG.exit("setToolUserName(MxUserName)");
    }
    
    /**
     * Returns the name of the user that will execute this tool.
     *
     * @return    the name of the user that will execute this tool.
     */
    public MxUserName getToolUserName() {
        return myToolUserName;
    }

    /**
     * Sets whether or not the output from this task should be captured
     * in a file in addition to being displayed or returned normally. 
     */
    public void setCaptureOutput(boolean value) {
        DEBUG.enter("setCaptureOutput(boolean)");

        DEBUG.log("Capture output is: " + value);
        myCaptureOutput = value;
        
        DEBUG.exit("setCaptureOutput(boolean)");
    }

    /**
     * Gets whether or not the output from this task should be captured
     * in a file in addition to being displayed or returned normally.
     * @return true or false
     */
    public boolean getCaptureOutput() {
        return myCaptureOutput;
    }

    /**
     * Sets the path to the directory to hold the captured output files. 
     */
    public void setCapturePath(String value) {
        DEBUG.enter("setCapturePath(String)");

        MxAssert.assertTrue(value != null);
        DEBUG.log("Capture " + value);
        // Setting a path also turns capture on. To keep a path with capture off, call
        // setCaptureOutput(false) after this.
        myCapturePath = value;
        setCaptureOutput(true);
        
        DEBUG.exit("setCapturePath(String)");
    }

    /**
     * Return the path for capturing output.
     * 
     * @return   the path to the capture location.
     */
    public String getCapturePath() {
        return myCapturePath;
    }

    /**
     * sets remote X display - used for Login tools
     * @param xdisplay set the Xdisplay equivalent for the login tool
     */
    public void setXDisplay(String xdisplay) {
        DEBUG.enter("setXDisplay(String)");

        myXDisplay = xdisplay;
        
        DEBUG.exit("setXDisplay(String)");
    }

    /**
     * retrieves the remote X display - used for Login tools
     * @return the Xdisplay for the login tool
     */
    public String getXDisplay() {
        return myXDisplay;
    }

    /**
     * Validates that the tool user and tool are set, that the tool is
     * valid and that all required parameters have values.
     *
     * @exception MxInvalidRunnableToolException
     * @exception MxInvalidToolException
     */        
    public void validate()  throws MxInvalidRunnableToolException,
                                   MxInvalidToolException {
        // The user and tool checks must run first, so that myTool.validate() and
        // validateRequiredParameters() never see a null tool.
        DEBUG.enter("validate()");

        // Check toolUserName (required).
        if (null == myToolUserName) {
            MxInvalidRunnableToolException ex =
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.NULL_TOOL_USER_FIELD);
            DEBUG.exception(ex);
            DEBUG.exit("validate()");
            throw ex;
        }

        // Check tool (required).
        if (null == myTool) {
            MxInvalidRunnableToolException ex =
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.NULL_TOOL_OBJECT);
            DEBUG.exception(ex);
            DEBUG.exit("validate()");
            throw ex;
        }

        // Validate the tool.
        myTool.validate();

        // Check to see that all required parameters have values
        // assigned. Throws an exception if one is found... Will also
        // create empty values for any not yet assigned values.
        try {
            // After this call succeeds, getArgumentValue returns "" rather than null for every
            // declared parameter.
            validateRequiredParameters();
        } catch (MxInvalidRunnableToolException ex) {
            // Catch this expected exception so we can trace it before
            // re-throwing it.
            DEBUG.exception(ex);
            DEBUG.exit("validate()");
            throw ex;
        }

        DEBUG.exit("validate()");
	}

    /**
     * Return a string description. This is used primarily for debugging 
     * and testing, and may be cryptic.
     * 
     * @return  the non-localized descriptive string.
     */
    public String toString() {
        DEBUG.enter("toString()");
       
        // Only the tool user and the target IDs are listed. Raw targets, target objects and
        // arguments are left out.
        StringBuffer buf = new StringBuffer();
        buf.append("Tool user:     " + myToolUserName);
        
        Iterator targets = myTargetIDs.iterator();
        while (targets.hasNext()) {
            buf.append("\nTarget:        " + ((MxObjectID)targets.next()).getObjectName().toString());
        }

        DEBUG.exit("toString()");
        return buf.toString();
    }

    /**
     * Expand and encode all strings that need encoding. Must be
     * overridden by subclasses; this implementation is unsupported.
     */
    public void expandStrings(MxParamStringFacade paramStringFacade)
        throws MxInvalidRunnableToolException {
        throw new UnsupportedOperationException("MxRunnableTool:expandStrings");
    }

    /**
     * Preview the expansion of all strings that need encoding. Must be
     * overridden by subclasses; this implementation is unsupported.
     */
    public void previewStrings(MxParamStringFacade paramStringFacade)
        throws MxInvalidRunnableToolException {
        throw new UnsupportedOperationException("MxRunnableTool:previewStrings");
    }
    
    /**
     * Validates that targets are provided if the tool requires them.
     *
     * @exception MxInvalidRunnableToolException
     */      
    protected void validateHasTargets() throws MxInvalidRunnableToolException {
        DEBUG.enter("validateHasTargets()");

        // A tool with a non-empty default target passes with no target IDs added.
        // getDefaultTarget() must return a non-null string here.
        if (0 == myTargetIDs.size()
            && 0 == myTool.getDefaultTarget().length()) {
            MxInvalidRunnableToolException ex =
                new MxInvalidRunnableToolException(MxInvalidRunnableToolException.EMPTY_TARGET_LIST);
            DEBUG.exception(ex);
            DEBUG.exit("validateHasTargets()");
            throw ex;
        }
        
        DEBUG.exit("validateHasTargets()");
    }

    /**
     * Validates that required parameters have values.
     *
     * @exception MxInvalidRunnableToolException
     */      
    protected void validateRequiredParameters() throws MxInvalidRunnableToolException {
        DEBUG.enter("validateRequiredParameters()");

        // Since there may be no values passed, we have to test by
        // looking at the tool, and ensuring that the parameter array
        // is at least the size of the number of declared parameters.
        MxParameter[] parms = myTool.getParameters();
        // This pads the values out to the declared parameter count. For example, three declared
        // parameters and one value given leaves [value, "", ""]. Values beyond the declared count
        // are kept and never checked.
        for (int parmNum = myArgumentValues.size(); parmNum < parms.length ;
             parmNum++) {
            myArgumentValues.add("");
        }

        for (int parmNum = 0; parmNum < parms.length; parmNum++) {
            String parmValue = (String)myArgumentValues.get(parmNum);
            // Only the length is tested, so a single space counts as supplied. The first missing
            // required parameter ends the check, and later ones are not reported.
            if (parms[parmNum].getRequired()
                && 0 == parmValue.length()) {
                // Throw exception if required parameter is missing.
                String[] eArgs = {myTool.getName().toString(),
                                  parms[parmNum].getPrompt()};
                MxInvalidRunnableToolException ex =
                    new MxInvalidRunnableToolException(
                                                       MxInvalidRunnableToolException.MISSING_REQUIRED_ARGUMENT,
                                                       eArgs);
                DEBUG.exception(ex);
                DEBUG.exit("validateRequiredParameters()");
                throw ex;
            }
        }
        
        DEBUG.exit("validateRequiredParameters()");
    }
}
