package com.hp.mx.agent;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxMissingRequiredArgException;
import com.hp.mx.taskmanager.MxRunnableCommandTool;
import com.hp.mx.taskmanager.MxRunnableSSACommandTool;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxNodePropertyContainer;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 *  This class should contain all of the information that was needed during the
 *  task's normal processing, but different classes or interfaces were used to 
 *  hold this data which required this class to be used for the transfer of data over RMI
 */
public class MxTaskDefinition 
	implements Serializable
{
	// For Serializable Classes
	static final long serialVersionUID = -4258408080813590028L;

	/** The NodeProperty object used to store information about this computer */
	private final MxNodeProperty myCMSProps;
	
	/** The task ID of this Task */
	private final String myTaskID;
	
	/** The command line string of the ManagedProcess in this Task */
	private final String myCmdLine;
	
	/** The user that this ManagedProcess should be "RAN AS" */
	private final String myRunAsUser;
	
	/** The name of the user who initiated this Task */
	private final String myUserName;
	
	/** The space delimited list of targets for this Task */
	private final String myTargets;
	
	/** The name of the tool that is bound to this Task */
	private final String myToolName;
	
	/** The xhost variables to use in this ManagedProcess */
	private final String myXDisplayVar;
	
	/** Whether this task is only to be run once to launch the command */
	private final boolean myLaunchOnly;
	
	/** The type of command being run by the tool */
	private final String myCommandType;
	
	/** The shell (kind of) to use when running this process */
	private final String myShell;
	
	/** The number of files for SSA non-stream mode */
	private final int myNumFiles;
	
	/** Whether the output should be saved to the log */
	private final boolean mySaveOutputToLog;
	
	/**
	 * Creates a task definition from the information held by the given
	 * runnable command tool.
	 * @param aTaskID a task ID for the associated task
	 * @param aLiaison the runnable command tool that holds the task's
	 * information
	 */
	public MxTaskDefinition(String aTaskID,
							MxRunnableCommandTool aLiaison)
		throws MxMissingRequiredArgException, MxInvalidRunnableToolException
	{
		// Every field is final, so each path through this constructor must assign each field
		// exactly once. aLiaison must not be null.
		this.myTaskID = aTaskID;
		this.myRunAsUser = aLiaison.getRunAsUser();
		this.myToolName = aLiaison.getToolName().toString();
		this.myUserName = aLiaison.getToolUserName().toString();
		
		// getTool() must return an MxCommandTool, otherwise this cast throws ClassCastException.
		MxCommandTool aTool =  ((MxCommandTool)aLiaison.getTool());
		this.myShell = aTool.getExecutedShell();
		this.mySaveOutputToLog = aTool.getSaveOutputToLog();
		
		// The X display to use for this Tool
		this.myXDisplayVar = aLiaison.getXDisplay();
		
		// Define this task's defined Computer Properties
		this.myCMSProps = MxNodePropertyContainer.getPropertyObj();
		
		// define commandType
		this.myCommandType = aTool.getCommandType();
		
		// The command type must not be null. Only "restart" and "launch" make the task
		// launch-only; "x-window", "stdout", "unknown" and any other value do not.
		if (this.myCommandType.equals("x-window")) {
			this.myLaunchOnly = false;
		} 
		else if (this.myCommandType.equals("restart")) {
			this.myLaunchOnly = true;
		} 
		else if (this.myCommandType.equals("stdout")) {
			this.myLaunchOnly = false;
		} 
		else if (this.myCommandType.equals("launch")) {
			this.myLaunchOnly = true;
		} 
		else if (this.myCommandType.equals("unknown")) {
			this.myLaunchOnly = false;
		} 
		else {
			this.myLaunchOnly = false;
		}
		
		// Define the Tool's Command Line String
		this.myCmdLine = aLiaison.getCommandLine();
		
		// Define this task's target string (to be used for script execution)
		// make sure this is the network name if it exists.
		StringBuffer myBuffer = new StringBuffer();
		// isFirst becomes true once the first name has been appended, so a space goes before every
		// later name. For example, network names "alpha" and "beta" give "alpha beta", and an
		// empty list gives "".
		boolean isFirst = false;
		List allTargets = aLiaison.getTargetObjects();
		// A null list throws NullPointerException here. A null network name is appended as the
		// text "null".
		if (allTargets.size() > 0) {
			for (Iterator it = allTargets.iterator(); it.hasNext(); ) {
				// Gets the target object (a MxNode object)
				MxNode aTarget = (MxNode)it.next(); 
				
				String aNetworkName = aTarget.getNetworkName();
				
				// Separate the names with a space after the first one
				if (isFirst) {
					myBuffer.append(" ");
				} 
				else {
					isFirst = true;
				}
				
				// Adds the Target names to the target buffer 
				myBuffer.append(aNetworkName);
			}
		}
		
		// Sets the target string to a more readable format
		this.myTargets = myBuffer.toString();
		
		// SSA command tools carry a file count
		if (aLiaison instanceof MxRunnableSSACommandTool) {
			// Only SSA command tools carry a file count. Every other tool records 0.
			this.myNumFiles = ((MxRunnableSSACommandTool)aLiaison).getNumFiles();
		}
		else {
			this.myNumFiles = 0;
		}
	}

	/**
	 * The MxNodeProperty object used to store information about this computer
	 * @return The MxNodeProperty for this task
	 */
	public MxNodeProperty getCMSProperties() {
		return this.myCMSProps;
	}

	/**
	 * The task ID of this Task
	 * @return The task ID of this task
	 */
	public String getTaskID() {
		return this.myTaskID;
	}

	/**
	 * The command line string of the ManagedProcess in this Task
	 * @return The Command Line String of the ManagedProcess 
	 */
	public String getCmdLine() {
		return this.myCmdLine;
	}

	/**
	 * The user, this ManagedProcess should be "ran as"
	 * @return The user, the ManagedProcess should be "ran as"
	 */
	public String getRunAsUser() {
		return this.myRunAsUser;
	}

	/**
	 * The name of the user who initiated this Task
	 * @return The name of the user who initiated this task
	 */
	public String getUserName() {
		return this.myUserName;
	}

	/**
	 * The space delimited list of targets for this Task
	 * @return The space delimited list of targets for this Task
	 */
	public String getTargets() {
		return this.myTargets;
	}

	/**
	 * The display string for the Tool to show up on the target window
	 * @return The display string for the Tool to show up on the target window
	 */
	public String getToolName() {
		return this.myToolName;
	}

	/**
	 * The xhost variables to use in this ManagedProcess
	 * @return The xhost variables to use in this ManagedProcess
	 */
	public String getXDisplayVar() {
		return this.myXDisplayVar;
	}

	/**
	 * The shell type for execution
	 * @return The shell type for execution
	 */
	public String getShell() {
		return this.myShell;
	}

	/**
	 * The option to save the output on the agent.
	 * @return The option to save the output on the agent
	 */
	public boolean getSaveOutputToLog() {
		return this.mySaveOutputToLog;
	}

	/**
	 * The number of files to start up.
	 * @return The number of files to start up
	 */
	public int getNumFiles() {
		return this.myNumFiles;
	}

	/**
	 * Launch task just lauches a program and quits
	 * @return The Launch Task info 
	 */
	public boolean isLaunchOnly() {
		return this.myLaunchOnly;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The values are appended with no separators, so the result cannot be split back into
		// fields. The CMS properties, command type, launch-only flag and save-to-log flag are left
		// out.
		StringBuffer aBuffer = new StringBuffer();
		aBuffer.append(myTaskID);
		aBuffer.append(myCmdLine);
		aBuffer.append(myRunAsUser);
		aBuffer.append(myUserName);
		aBuffer.append(myTargets);
		aBuffer.append(myToolName);
		aBuffer.append(myXDisplayVar);
		aBuffer.append(myShell);
		aBuffer.append(myNumFiles);
		return aBuffer.toString();
	}
}
