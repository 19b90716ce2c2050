/*
 * Builds a log entry for one run of a tool and renders it as localized text. The entry records the
 * running tool name, targets, expanded command line, exit code, captured stdout and stderr lines,
 * X display, copied file name and run-as user, on top of the base log fields. Both constructors
 * start the entry as in progress with a start action. Callers fill in fields through the setters
 * as the run goes on, then toString writes a header line followed by indented sections: the tool
 * line always, the others only when their field holds a value. The failure cause shares storage
 * with the base message. An exit code of -1 means "no exit code": the constructors and clear use
 * it as the reset value, and toString skips the line when it sees it.
 */
package com.hp.mx.logmanager;

import com.hp.mx.utilities.MxAssert;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Log entry describing the run of a tool on a set of targets.
 */

public class MxTaskLog 
    extends MxLog {
    /**
     *    The String representation of the final, runnable tool that
     *    will be used in executing a tool.
     */
    private String   myRunningToolName;
    /**
     *    The set of targets on which the tool is to be invoked.
     */
    private String[] myTargets;
    /**
     *    The fully expanded version of the Executable.
     */
    private String   myExpandedCommandLine;
    /**                 
     *    Exit code of the task.                 
     */
    private int      myTaskExitCode;
    /**
     *    The standard output stream from the command.
     */
    private String[] myStdOut;
    /**
     *    The standard error stream from the command.
     */
    private String[] myStdErr;
    /**
     *    The DISPLAY environment variable for X connections.
     */
    private String   myXDisplayValue;
    /**
     *    The name of the copied file.
     */
    private String   myFilename;
    /**
     *    The user the task runs as.
     */
    private String   myRunAsUser;

    //----------------------------------------------------------------------
    // Constructor for MxTaskLog
    //----------------------------------------------------------------------

    public MxTaskLog(String theCategory,
		     String theTypeName,
		     String theRunningToolName) {
	
	// The second argument fills the base slot that the other constructor fills with host and port.
	// Level and event are left at whatever the base sets.
	super(theCategory, theTypeName);
	// A new entry describes a run that has started but not finished. Callers change the result
	// once the task ends.
	setLogResult(MxLogResult_t.MX_IN_PROGRESS);
	setLogAction(MxLogAction_t.MX_START);
	myRunningToolName  = theRunningToolName;
	myTargets           = null;
	myExpandedCommandLine  = null;
	myStdOut            = null;
	myStdErr            = null;
	// -1 is the "not set" marker. toString omits the exit code line while the value stays -1, so a
	// task that really returned -1 shows no exit code either.
	myTaskExitCode     = -1;
	myXDisplayValue     = null;
	myFilename          = null;
	myRunAsUser        = null;
    } //-------------------------------------------------------------------
   
    public MxTaskLog(String theCategory,
		     String theHostName,
		     String thePortName,
		     String theRunningToolName) {
	
	// The base name slot gets host and port joined by a colon. For example, host "node1" and port
	// "2301" give "node1:2301".
	super(theCategory, 
	      theHostName + ":" + thePortName);
	setLogResult(MxLogResult_t.MX_IN_PROGRESS);
	setLogAction(MxLogAction_t.MX_START);
	// Unlike the first constructor, this one also marks the entry as detail level and as an
	// intermediate event.
	setLogLevel(MxLogLevel_t.MX_DETAIL);
	setLogEvent(MxLogEvent_t.MX_INTERMEDIATE);
	myRunningToolName  = theRunningToolName;
	myTargets           = null;
	myExpandedCommandLine  = null;
	myStdOut            = null;
	myStdErr            = null;
	myTaskExitCode     = -1;
	myXDisplayValue     = null;
	myFilename          = null;
	myRunAsUser        = null;
    } //-------------------------------------------------------------------
       

    //----------------------------------------------------------------------
    // setRunningToolName
    //---------------------------------------------------------------------- 
    public void setRunningToolName(String theRunningToolName) {
	// toString asserts that this name is present and non-empty. A null or empty value set here
	// shows up when the entry is rendered.
	myRunningToolName = theRunningToolName;
    } //-------------------------------------------------------------------

     
    //----------------------------------------------------------------------
    // getRunningToolName
    //---------------------------------------------------------------------- 
    public String getRunningToolName() {
	return myRunningToolName;
    } //-------------------------------------------------------------------

     
    //----------------------------------------------------------------------
    // setTargets
    //---------------------------------------------------------------------- 
    public void setTargets(String[] theTargets) {
	// The array is kept by reference, so later changes the caller makes to its elements appear in
	// the log text. A null array drops the targets section from toString.
	myTargets = theTargets;
    } //-------------------------------------------------------------------

     
    //----------------------------------------------------------------------
    // getTargets
    //---------------------------------------------------------------------- 
    public String[] getTargets() {
	return myTargets;
    } //-------------------------------------------------------------------


    //----------------------------------------------------------------------
    // setExpandedCommandLine
    //---------------------------------------------------------------------- 
    public void setExpandedCommandLine(String theExpandedCommandLine) {
	myExpandedCommandLine = theExpandedCommandLine;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getExpandedCommandLine
    //---------------------------------------------------------------------- 
    public String getExpandedCommandLine() {
	return myExpandedCommandLine;
    } //-------------------------------------------------------------------


    //----------------------------------------------------------------------
    // setTaskExitCode
    //---------------------------------------------------------------------- 
    public void setTaskExitCode(int theTaskExitCode) {
	// Passing -1 has the same effect as never setting a code: toString prints no exit code line.
	myTaskExitCode = theTaskExitCode;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getTaskExitCode
    //---------------------------------------------------------------------- 
    public int getTaskExitCode() {
	return myTaskExitCode;
    } //-------------------------------------------------------------------


    //----------------------------------------------------------------------
    // setStdOut
    //---------------------------------------------------------------------- 
    public void setStdOut(String[] theStdOut) {
	// A null array omits the stdout section. A zero-length array still prints the header, followed
	// by the localized "empty" word. The array is kept by reference.
	myStdOut = theStdOut;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getStdOut
    //---------------------------------------------------------------------- 
    public String[] getStdOut() {
	return myStdOut;
    } //-------------------------------------------------------------------


    //----------------------------------------------------------------------
    // setStdErr
    //---------------------------------------------------------------------- 
    public void setStdErr(String[] theStdErr) {
	// Follows the same rules as stdout: null means no section, and zero length prints "empty".
	myStdErr = theStdErr;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getStdErr
    //---------------------------------------------------------------------- 
    public String[] getStdErr() {
	return myStdErr;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // setFailureCause
    //---------------------------------------------------------------------- 
    public void setFailureCause(String theCause) {
	// The cause is stored as the base message. toString localizes it and prints it with the
	// entry's context, so setting a message any other way also changes the failure cause.
	setMessage(theCause);
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getFailureCause
    //---------------------------------------------------------------------- 
    public String getFailureCause() {
	return getMessage();
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // setXDisplayValue
    //---------------------------------------------------------------------- 
    public void setXDisplayValue(String theXDisplayValue) {
	// toString prints the display only when the value is non-null and non-empty.
	myXDisplayValue = theXDisplayValue;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getXDisplayValue
    //---------------------------------------------------------------------- 
    public String getXDisplayValue() {
	return myXDisplayValue;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // setFilename
    //---------------------------------------------------------------------- 
    public void setFilename(String theFilename) {
	// An empty string counts as unset here, just like null, when toString decides whether to print
	// the file line.
	myFilename = theFilename;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getFilename
    //---------------------------------------------------------------------- 
    public String getFilename() {
	return myFilename;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // setRunAsUser
    //---------------------------------------------------------------------- 
    public void setRunAsUser(String theRunAsUser) {
	// Unlike display and file name, any non-null value is printed, including an empty string.
	myRunAsUser = theRunAsUser;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // getRunAsUser
    //---------------------------------------------------------------------- 
    public String getRunAsUser() {
	return myRunAsUser;
    } //-------------------------------------------------------------------

    //----------------------------------------------------------------------
    // clear
    //---------------------------------------------------------------------- 
    public void clear() {
	// The base reset runs first. The message is set after it, so nothing the base clear does to
	// the message survives. The tool name becomes null, so setRunningToolName must be called again
	// before toString, whose asserts check that name.
	super.clear();
	myRunningToolName = null;
	myTargets         = null;
	myExpandedCommandLine  = null;
	// This restores the same "no exit code" marker the constructors use.
	myTaskExitCode   = -1;
	myStdOut          = null;
	myStdErr          = null;
	myXDisplayValue   = null;
	myFilename        = null;
	myRunAsUser       = null;
	setMessage("NONE");
    } //-------------------------------------------------------------------


    //----------------------------------------------------------------------
    // clone
    //---------------------------------------------------------------------- 
    public Object clone() {
	MxTaskLog myClone = null;
	// The base clone supplies the copy. The setters then assign this entry's values, so the
	// target, stdout and stderr arrays are shared between the original and the clone, not
	// duplicated.
	myClone = (MxTaskLog) super.clone();
	myClone.setRunningToolName(myRunningToolName);
	myClone.setTargets(myTargets);
	myClone.setExpandedCommandLine(myExpandedCommandLine);
	myClone.setStdOut(myStdOut);
	myClone.setStdErr(myStdErr);
	myClone.setTaskExitCode(myTaskExitCode);
	myClone.setXDisplayValue(myXDisplayValue);
	myClone.setFilename(myFilename);
	myClone.setRunAsUser(myRunAsUser);
	return myClone;
    } //-------------------------------------------------------------------
       
    //----------------------------------------------------------------------
    // toString
    //---------------------------------------------------------------------- 
    public String toString() {
	// Rendering requires a tool name because the tool line is always written.
	MxAssert.assertTrue(myRunningToolName);   
	MxAssert.assertTrue(myRunningToolName.length() > 0); 

	MxLogBundle_t myMxLogBundle       = new MxLogBundle_t();
	MxLogMsgBundle_t myMxLogMsgBundle = new MxLogMsgBundle_t();
	
	// Each label is fetched by key from the log bundle, so the labels follow the locale. The
	// FIELD_DELIMITER entry separates each label from its value.
	String myRunningToolLiteral = 
	    MxLogBundle_t.toLocaleMessage("Running.Tool");
	
	String myExpandedCommandLineLiteral = 
	    MxLogBundle_t.toLocaleMessage("Expanded.Command.Line");
	
	String myTargetsLiteral = 
	    MxLogBundle_t.toLocaleMessage("Targets");
	
	String myExitCodeLiteral = 
	    MxLogBundle_t.toLocaleMessage("Exit.Code");
	
	String myStdOutLiteral = 
	    MxLogBundle_t.toLocaleMessage("Stdout");
	
	String myStdErrLiteral = 
	    MxLogBundle_t.toLocaleMessage("Stderr");
	
	String myRunAsUserLiteral = 
	    MxLogBundle_t.toLocaleMessage("Run.As.User.UID");
	
	String myDISPLAYLiteral = 
	    MxLogBundle_t.toLocaleMessage("DISPLAY.value");

	String myFilenameLiteral = 
	    MxLogBundle_t.toLocaleMessage("File.copied");

	String myEmptyLiteral = 
	    MxLogBundle_t.toLocaleMessage("empty");

	String myFieldDelimiter =
	    MxLogBundle_t.toLocaleMessage("FIELD_DELIMITER");

	// kk counts hours 1 to 24, so a time five minutes after midnight prints as 24:05. z appends
	// the time zone name.
	SimpleDateFormat myTimeStampFormat = 
	    new SimpleDateFormat("yyyy-MM-dd kk:mm:ss z");
	
	// The stored timestamp is handed to Date, which reads it as milliseconds since the epoch.
	String myTimeStamp =
	    myTimeStampFormat.format(new Date(getTimeStamp()));

	// Each enum value's toString text is used as a bundle key, so every value needs a matching
	// entry in the bundle.
	String myLogEvent = 
	    MxLogBundle_t.toLocaleMessage(getLogEvent().toString());

	String myLogResult = 
	    MxLogBundle_t.toLocaleMessage(getLogResult().toString());

	String myLogCategory = 
	    MxLogBundle_t.toLocaleMessage(getLogCategory().toString());

	String myLogLevel = 
	    MxLogBundle_t.toLocaleMessage(getLogLevel().toString());

	String myLogAction = 
	    MxLogBundle_t.toLocaleMessage(getLogAction().toString());

	String myLogType = 
	    MxLogBundle_t.toLocaleMessage(getLogType().toString());


	// getLocalizedMessage gives the text of the message code when no message is set, and a null
	// message (an exception without one) is taken as empty.
	String theMessage = getLocalizedMessage();
	theMessage = (null == theMessage) ? "" : MxLogMsgBundle_t.toLocaleMessage(theMessage);

	String runningToolString = getRunningToolName();
	String[] myTargetsArray  = getTargets();
	String   myExpandedCommandLineString  = getExpandedCommandLine();
	int      myExitCode      = getTaskExitCode();
	String[] myStdOutArray   = getStdOut();
	String[] myStdErrArray   = getStdErr();
	String   myXDisplayValue = getXDisplayValue();
	String   myFilenameValue = getFilename();
	String   myRunAsUserValue = getRunAsUser();
			
	// The header is a single space-separated line: timestamp, category, user, action, type, type
	// name, event, result and level. The user and type name are base fields read directly.
	StringBuffer myBuffer = new StringBuffer(myTimeStamp);
	myBuffer.append(" ");
	myBuffer.append(myLogCategory);
	myBuffer.append(" ");
	myBuffer.append(myUserName);
	myBuffer.append(" ");
	myBuffer.append(myLogAction);
	myBuffer.append(" ");
	myBuffer.append(myLogType);
	myBuffer.append(" ");
	myBuffer.append(myTypeName);
	myBuffer.append(" ");
	myBuffer.append(myLogEvent);	


	myBuffer.append(" ");
	myBuffer.append(myLogResult);
	myBuffer.append(" ");
	myBuffer.append(myLogLevel);
	myBuffer.append("\n");
	    
	// Field lines are indented four spaces and list items eight. With the tool "ping", the line
	// reads four spaces, the tool label, the delimiter, then "ping".
	myBuffer.append("    " + 
			myRunningToolLiteral + 
			myFieldDelimiter + 
			runningToolString + 
			"\n");

	// Only a non-null, non-empty command line gets a line.
	if (null != myExpandedCommandLineString &&
	    myExpandedCommandLineString.length() > 0) {

	    myBuffer.append("    " + 
			    myExpandedCommandLineLiteral + 
			    myFieldDelimiter + 
			    myExpandedCommandLineString + 
			    "\n");

	} // if for expanded arguments


	// A zero-length target array prints only the header, with no "empty" word, unlike stdout and
	// stderr. For example, targets {"a","b"} give the header followed by "a" and "b", each on its
	// own line indented eight spaces.
	if (null != myTargetsArray) {
	    int myTargetsArrayLength = myTargetsArray.length;
	    myBuffer.append("    " + 
			    myTargetsLiteral + 
			    myFieldDelimiter + 
			    "\n");
	    for (int i=0; i<myTargetsArrayLength; i++) {
		myBuffer.append("        " + 
				myTargetsArray[i] + 
				"\n");
	    } // for loop
	} // if for target != null


	// Any code other than -1 is printed, including 0 and negative values.
	if (myExitCode != -1) {
	    myBuffer.append("    " + 
			    myExitCodeLiteral + 
			    myFieldDelimiter + 
			    myExitCode + 
			    "\n");	
	} // if for Exit Code



	if (null != myStdOutArray) {
	    int myStdOutArrayLength = myStdOutArray.length;
	    myBuffer.append("    " + 
			    myStdOutLiteral + 
			    myFieldDelimiter + 
			    "\n");
	    // Each captured line is written as is, so a line that contains its own newline breaks the
	    // indentation.
	    if (0 != myStdOutArrayLength) {
		for (int i=0; i<myStdOutArrayLength; i++) {
		    myBuffer.append("        " + 
				    myStdOutArray[i] + 
				    "\n");
		} // for loop
	    } // if non empty
	    else {
		// The localized "empty" word tells a command with no output apart from one whose output
		// was never recorded; the latter has no section at all.
		myBuffer.append("        " + 
				myEmptyLiteral + 
				"\n");
	    } // else empty
	} // if for stdout != null


	if (null != myStdErrArray) {
	    int myStdErrArrayLength = myStdErrArray.length;
	    myBuffer.append("    " + 
			    myStdErrLiteral + 
			    myFieldDelimiter + 		    
			    "\n");
	    // Same layout as stdout: one indented line per element, or "empty" for a zero-length
	    // array.
	    if (0 != myStdErrArrayLength) {
		for (int i=0; i<myStdErrArrayLength; i++) {
		    myBuffer.append("        " + 
				    myStdErrArray[i] + 
				    "\n");
		} // for loop
	    } // if non empty
	    else {
		myBuffer.append("        " + 
				myEmptyLiteral + 
				"\n");
	    } // else empty
	} // if for stderr != null


	// A null or empty display value adds nothing to the output.
	if (null != myXDisplayValue &&
	    myXDisplayValue.length() > 0)
	{
	    myBuffer.append("    " + 
			    myDISPLAYLiteral + 
			    myFieldDelimiter + 
			    myXDisplayValue + 
			    "\n");
	} // if for display value


	// A null run-as user is skipped, but an empty string still prints the label and delimiter.
	if (null != myRunAsUserValue)
	{
	    myBuffer.append("    " + 
			    myRunAsUserLiteral + 
			    myFieldDelimiter + 
			    myRunAsUserValue + 
			    "\n");
	} // if for run as user != null


	// The copied file name line needs both a non-null and a non-empty value.
	if (null != myFilenameValue &&
	    myFilenameValue.length() > 0)
	{
	    myBuffer.append("    " + 
			    myFilenameLiteral + 
			    myFieldDelimiter + 
			    myFilenameValue + 
			    "\n");
	} // if for filename


	// The message was already localized above. An unset message becomes "" and is skipped here,
	// while clear's "NONE" is non-empty and so is printed.
	if (theMessage.length() > 0)
	{
	    // The message is combined with the entry's context by the base helper before being
	    // appended.
	    myBuffer.append(toContextMessage(theMessage, getContext()));
	    myBuffer.append("\n");
	} //if message

	// The returned text always ends with a newline, because every section, and the header, ends in
	// one.
	return myBuffer.toString();
    } //-------------------------------------------------------------------
   
} //-----------------------------------------------------------------------

// End of class.
