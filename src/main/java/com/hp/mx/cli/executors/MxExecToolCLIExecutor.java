package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxAmbiguousArgumentsException;
import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxCLIWebLaunchHandler;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.dtf.MxTargetOutput;
import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFileException;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.taskmanager.MxInvalidRunnableToolException;
import com.hp.mx.taskmanager.MxRemoteWebLaunchHandlerProxy;
import com.hp.mx.taskmanager.MxRunnableMSACommandTool;
import com.hp.mx.taskmanager.MxRunnableSSACommandTool;
import com.hp.mx.taskmanager.MxRunnableTool;
import com.hp.mx.taskmanager.MxRunnableWebLaunchTool;
import com.hp.mx.taskmanager.MxTaskIDUtil;
import com.hp.mx.taskmanager.MxTaskState_t;
import com.hp.mx.taskmanager.MxTaskStatus;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxWebLaunchTool;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Runs one tool on the listed nodes and node groups through the task controller. It then polls
 * until the task ends and prints the overall status and each target's output to the console, to
 * one file (-O) or to one file per host in a directory (-o).
 */
public class MxExecToolCLIExecutor extends MxExecCLIExecutor {

	///////////////// fields ///////////////////////////////////////////////////////////////////

	private static final String                TRACER_NAME         = "MxExecToolCLIExecutor";
    private static final MxTracer              DEBUG               = new MxTracer(TRACER_NAME);
    /**
     * The check is case sensitive and happens after trimming, so " g:web" is a group but "G:web"
     * is a node name.
     */
    private static final String                NODE_GROUP_PREFIX   = "g:";
    /**
     * Milliseconds between task status polls while waiting for the task to end.
     */
    private static final int                   TASK_SLEEP_PERIOD   = 1000;
    private static final String                RUNNING_TOOL_MESSAGE= "Running tool {0} with task id {1}.";

	private MxToolName myToolName;
	private List       myTargetNames = new ArrayList();
	private List       myArgNames    = new ArrayList();
	private String     myFileName;
	private String     myDirName;
	
    ///////////////// core /////////////////////////////////////////////////////////////////////
	
    public void execute(MxServiceFacade facade)  throws MxException {
        DEBUG.enter("execute(MxServiceFacade)");
		super.execute(facade);
		execTask();
		DEBUG.exit("execute(MxServiceFacade)");
    }
    
    private void execTask() throws MxException {
        DEBUG.enter("execTask()");
		MxRunnableTool theTool = buildRunnableTool();
		runTheTask(theTool);
        DEBUG.exit("execTask()");
    }
    
    /**
     * This method validates whether the correct options are suppied.
     * @throws MxAmbiguousArgumentsException, 
     */
    public void validate() throws MxAmbiguousArgumentsException {
    	DEBUG.enter("validate()");
    	
    	if(mySuppressHeaders && (myFileName != null || myDirName != null)) {
    		StringBuffer buf = new StringBuffer();
			buf.append('O');
			buf.append('o');
			buf.append('h');
			MxAmbiguousArgumentsException e = new MxAmbiguousArgumentsException(buf.toString());
			DEBUG.exception(e);
			DEBUG.exit("validate()");
			throw e;
    	}
    	if(myFileName != null && myDirName != null) {
    		StringBuffer buf = new StringBuffer();
			buf.append('O');
			buf.append('o');
			MxAmbiguousArgumentsException e = new MxAmbiguousArgumentsException(buf.toString());
			DEBUG.exception(e);
			DEBUG.exit("validate()");
			throw e;
    	}
    	DEBUG.exit("validate()");
    }
    
    ///////////////// utilities ////////////////////////////////////////////////////////////////


    /***
     * Assigns the value of one option supplied on the command line.
     * @param opt
     * @param value
     * @throws MxException
     */
    public void assignArgumentValue(int opt, String value)  throws MxException {
    	DEBUG.enter("assignArgumentValue(int,String)");
		// Only t, n, A, h, O and o are accepted; any other letter throws MxInvalidOptionException.
		// -n and -A may repeat and are kept in command-line order; a repeated -t, -O or -o keeps
		// the last value.
		switch(opt) {
			case 't':
				setToolName(value);
				break;
			case 'n':
				addTargetName(value);
				break;
			case 'A':
				myArgNames.add(value);
				break;
			case 'h':
				// The value is ignored for this flag.
				mySuppressHeaders = true;
				break;
			case 'O':
				myFileName = value;
				break;
			case 'o':
				myDirName  = value;
				break;
			default:
			    MxInvalidOptionException mxioe = new MxInvalidOptionException((char)opt);
			    DEBUG.exception(mxioe);
			    DEBUG.exit("assignArgumentValue(int,String)");
			    throw mxioe;
		}
    	DEBUG.exit("assignArgumentValue(int,String)");
    }

    /**
     * This method is used to set the name of the tool which is used to created an MxRunnableTool
     * object.
     * @param name String Name of the tool which is used to run the task.
     * @throws MxInvalidObjectNameException
     */
    protected void setToolName(String name) throws MxInvalidObjectNameException {
        // If the name is invalid, the previous tool name stays in place and the exception is
        // rethrown.
        DEBUG.enter("setToolName(String)");
		try {
            myToolName = new MxToolName(name);
		} catch(MxInvalidObjectNameException mxione) {
		    DEBUG.exception(mxione);
		    DEBUG.exit("setToolName(String)");
		    throw mxione;
		}
		DEBUG.exit("setToolName(String)");
    }

    /**
     * This method adds a target name of the specified tool. If the target names contains
     * the prefix 'g:' then it is considered to be as MxNodeGroupName otherwise
     * it is MxNodeName.
     * @param name String representation of the target name. 
     * @throws MxInvalidObjectNameException
     */
    protected void addTargetName(String name) throws MxInvalidObjectNameException {
        DEBUG.enter("addTargetName(String)");
        try {
            name = name.trim();
            if(name.startsWith(NODE_GROUP_PREFIX)) {
                // For example "g:web" becomes the group name "web".
                String groupNameString = name.substring(NODE_GROUP_PREFIX.length());
                DEBUG.log("Node group name: " + groupNameString);
                MxNodeGroupName groupName = new MxNodeGroupName(groupNameString);
                myTargetNames.add(groupName);
            } else {
                DEBUG.log("Node name: " + name);
                MxNodeName nodeName = new MxNodeName(name);
                myTargetNames.add(nodeName);
            }
        } catch(MxInvalidObjectNameException mxione) {
            DEBUG.exception(mxione);
            DEBUG.exit("addTargetName(String)");
            throw mxione;
        }
        DEBUG.exit("addTargetName(String)");
    }
    
    /***
     * This method sets the DISPLAY variable.
     * @param runnableTool
     */
    private void setRunnableToolXDisplay(MxRunnableTool runnableTool) {
        DEBUG.enter("setRunnableToolXDisplay(MxRunnableTool)");
        
        MxAssert.assertTrue(runnableTool != null);
    	
    	// The value is null when mx.display is not set and is passed on unchanged.
    	String dispValue = System.getProperty("mx.display");
    	DEBUG.log("The DISPLAY value is " + dispValue);
    	
    	runnableTool.setXDisplay(dispValue);
    	
        DEBUG.exit("setRunnableToolXDisplay(MxRunnableTool)");  	
    }
    
	///////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * This method creates an MxRunnableTool. The tool type can either  
     * be MxRunnableMSACommandTool, MxRunnableSSACommandTool or 
     * MxRunnableWebLaunchTool.
     * @return MxRunnableTool Abstract object, actual type can either by 
     *          MxRunnable(M|S)SACommandTool or MxWebLaunchTool object.
     * @throws MxException Thrown on errors reported by the backend.
     * @throws MxRemoteException
     */  
    private MxRunnableTool buildRunnableTool()  throws MxException {
        DEBUG.enter("buildRunnableTool()");

        MxRunnableTool runnableTool = null;

        try {
            // Every remote call takes the next transaction from the session, so one is fetched
            // before each call.
            MxTransaction     trans = mySession.getNextTransaction();
			DEBUG.log("Getting the remote tool controller interface.");
            MxToolControllerIfc mxTCI = mySessionManager.getToolControllerIfc(trans);

            trans = mySession.getNextTransaction();
			DEBUG.log("Getting tool from the tool controller. " + "Tool name - " + myToolName);
			MxTool mxt = mxTCI.getTool(trans, new MxObjectID(myToolName));
			DEBUG.log("Got the tool from the tool controller. " + "Tool type - " + mxt.getToolType());

			DEBUG.log("The number of enabled roles is: " + mxt.getEnabledRoles().size());
			
            if(mxt instanceof MxMSACommandTool) {
                DEBUG.log("Creating the MxRunnableMSACommandTool object.");
                runnableTool = new MxRunnableMSACommandTool((MxMSACommandTool)mxt);
            } else if(mxt instanceof MxSSACommandTool) {
                DEBUG.log("Creating the MxRunnableSSACommandTool object.");
                runnableTool = new MxRunnableSSACommandTool((MxSSACommandTool)mxt);
            } else if(mxt instanceof MxWebLaunchTool) {
                DEBUG.log("Creating the MxRunnableWebLaunchTool object.");
                runnableTool = new MxRunnableWebLaunchTool((MxWebLaunchTool)mxt);
            } else {
                DEBUG.log("Unknown tool type " + mxt.getToolType());
                MxInvalidRunnableToolException mxirte = new 
                    MxInvalidRunnableToolException(MxInvalidRunnableToolException.UNRECOGNIZED_TOOL_TYPE, mxt.getToolType());
                DEBUG.exception(mxirte);
                DEBUG.exit("buildRunnableTool()");
                throw mxirte;
            }

			// add arguments from the command line
			for(Iterator it = myArgNames.iterator(); it.hasNext(); ) {
				String argVal  = (String) it.next();
				runnableTool.addArgumentValue(argVal);
				DEBUG.log("Adding argument " + argVal);
			}
			
			// add targets from the command line; either node or node group names
			for(Iterator it = myTargetNames.iterator(); it.hasNext(); ) {
			    // Elements are MxNodeName or MxNodeGroupName values added by addTargetName,
			    // handled alike as MxObjectName.
			    MxObjectName mxon = (MxObjectName) it.next();
				runnableTool.addRawTarget(new MxObjectID(mxon));
				DEBUG.log("Adding raw target");
			}
			
			setRunnableToolXDisplay(runnableTool);
        } catch(MxException mxe) {
            DEBUG.exception(mxe);
            DEBUG.exit("buildRunnableTool()");
        	throw mxe;
        } catch (RemoteException exc) {
        	MxRemoteException mxRemoteException = new MxRemoteException();
            DEBUG.exception(mxRemoteException);
        	DEBUG.exit("buildRunnableTool()");
			throw mxRemoteException;
		}
		
        DEBUG.exit("buildRunnableTool()");
		return runnableTool;
    }


	///////////////////////////////////////////////////////////////////////////////////////////////
    /**
     * This method returns the output and error streams for the overall
     * task whose id is provided. The output can also be directed towards 
     * the output files based on the command line argument '-o'.
     * @param task
     * @param outWriter
     * @param errWriter
     * @throws MxException
     */
    private void getTaskResults(String task, PrintWriter outWriter, PrintWriter errWriter) 
	throws MxException {
        DEBUG.enter("getTaskResults(String,PrintWriter,PrintWriter)");
		MxAssert.assertTrue(task != null);
		MxAssert.assertTrue(outWriter != null);
		MxAssert.assertTrue(errWriter != null);
		
		DEBUG.log("Task id: " + task);

		// get the results of the task
		DEBUG.log("get the target status list");

		try {
	        MxTransaction   trans;
	        MxTaskStatus    taskStatus = null;
	        
			// only print the task status if the headers are not suppressed
			if(!mySuppressHeaders) {
			    trans             = mySession.getNextTransaction();
				taskStatus        = myTaskController.getTaskStatus(trans, task);
				outWriter.println(formatTaskStatus(taskStatus));
			}

			trans = mySession.getNextTransaction();
			Collection targetStatuses = myTaskController.getTargetStatusList(trans, task);

            DEBUG.log("Got the statuses for " + targetStatuses.size() + " targets.");
			
			// for each program run by the task that gave us a result
			for (Iterator targetIt = targetStatuses.iterator(); targetIt.hasNext(); ) {
			    MxTargetStatus targetStatus = (MxTargetStatus) targetIt.next();
				
				// fetch the output of this target
				trans = mySession.getNextTransaction();
				// Output is fetched per target by node id and stored on the status before it is
				// formatted or written.
				MxTargetOutput output = myTaskController.getTargetOutput(trans, task, 
																 targetStatus.getNodeID());
				
				targetStatus.setOutput(output);
				
				if (!mySuppressHeaders) {
					// write out the <host>.<task>
					String statusStr = formatTargetStatus(targetStatus, taskStatus.getRunnableTool());
					PrintWriter writer = outWriter;
					// With -o each target goes to its own file, and the overall task status above
					// still goes to outWriter.
					if(myDirName != null) {
						writer = getTargetStatusWriter(targetStatus.getHostname(), task, errWriter);
					}
					writer.println(statusStr);
					// Flushed per target so each block is written before the next target is
					// fetched.
					writer.flush();
					if(writer != outWriter) {
						writer.close();
					}
				} else {
					outputTargetStatus(targetStatus);
				}
			} // while there are target statuses
		} catch (MxException me) {
		    DEBUG.exception(me);
            DEBUG.exit("getTaskResults(String,PrintWriter,PrintWriter)");
			throw me;
        } catch (RemoteException exc) {
            MxRemoteException mxre = new MxRemoteException();
            DEBUG.exception(mxre);
			DEBUG.exit("getTaskResults(String,PrintWriter,PrintWriter)");
			throw mxre;
		} catch(Exception exc) {
			MxFileException mxfe = new MxFileException(exc);
			DEBUG.exception(mxfe);
			DEBUG.exit("getTaskResults(String,PrintWriter,PrintWriter)");
			throw mxfe;
		}
        DEBUG.exit("getTaskResults(String,PrintWriter,PrintWriter)");
    }


	/**
	 * Sends the Runnable tool to the Mx server and waits for results.
	 * @param runnableTool the tool to run
	 * @throws MxException
	 */
	private void runTheTask( MxRunnableTool runnableTool )  throws MxException {
        DEBUG.enter("runTheTask(MxRunnableTool)");

        MxAssert.assertTrue(null != runnableTool);

        // create the stream pointers
		PrintWriter outPrintWriter = null;
		PrintWriter errPrintWriter = null;
		
		outPrintWriter = myServiceFacade.getOutPrintWriter();
		errPrintWriter = myServiceFacade.getErrPrintWriter();

		try {    
			// create the new FileOutputStream for all output
			if(myFileName != null) {
				DEBUG.log("Redirecting output to file name: " + myFileName);
				try {
					FileOutputStream fileOS = new FileOutputStream(myFileName);
					outPrintWriter = new PrintWriter(fileOS);
					errPrintWriter = outPrintWriter;
				} catch(FileNotFoundException fnfe) {
					// The FileNotFoundException is rethrown with a message that names the cause,
					// and the catch below turns it into MxFileException.
					File fl = new File(myFileName);
					String exMsg = null;
					if(fl.isDirectory()) {
						exMsg = "Cannot create \"" + myFileName + "\": File path is a directory.";
					} else if(!fl.canWrite()) {
						exMsg = "Cannot create \"" + myFileName + "\": Permission denied.";
					} else {  
						exMsg = "Cannot create \"" + myFileName;
					}
					throw new FileNotFoundException(exMsg);
				}
			} else if( myDirName != null ) {
				File file = new File(myDirName);
				if( file.isFile() ) {
					String exMsg = "The file path \"" + myDirName + "\" represents an existing "
					+ "file instead of a directory.";
					throw new FileNotFoundException(exMsg);
				}
			}
            
	        // The web launch handler is registered before the task is started.
	        if(runnableTool instanceof MxRunnableWebLaunchTool) {
	            DEBUG.log("Create and register a MxWebLaunchHandler.");
	            MxCLIWebLaunchHandler wth    = new MxCLIWebLaunchHandler();
	            MxRemoteWebLaunchHandlerProxy  wthi  = new MxRemoteWebLaunchHandlerProxy(wth);
	            MxTransaction trans = mySession.getNextTransaction();
	            myTaskController.setWebLaunchHandler(trans, wthi);
	        }
	        
			MxTransaction trans  = mySession.getNextTransaction();
			String        task   = myTaskController.runTool(trans, runnableTool);

			DEBUG.log("Running tool, task id is " + task);
			// print out the tool name and task id
			if (!mySuppressHeaders) {
				// The header shows the base task id, while status and output lookups use the full
				// id returned by runTool.
				outPrintWriter.println(MessageFormat.format(MxExecCLIExecutor.MSG_BUNDLE.
						getString("MXEXEC_RUNNING_TOOL_MESSAGE", RUNNING_TOOL_MESSAGE),
						new Object[] {runnableTool.getToolName(), MxTaskIDUtil.getBaseTaskID(task)}));
				// Shown at once, so the task id can be used (mxexec -c) while the task runs.
				outPrintWriter.flush();
			}

            // Wait until the task is finished and then get the results
            trans = mySession.getNextTransaction();
			MxTaskState_t taskState = myTaskController.getTaskStatus(
							trans, task).getState();

			// wait until the task is no longer running
			while (!taskState.isTerminal()) {
                try {
                    Thread.currentThread();
                    Thread.sleep(TASK_SLEEP_PERIOD);  // ignore the interrupted exception
                } catch (InterruptedException e) {}
                
        		trans = mySession.getNextTransaction();
				taskState  = myTaskController.getTaskStatus(trans, task).getState();
			}
		
			getTaskResults(task, outPrintWriter, errPrintWriter);
		} catch (MxUndefinedPropertyException e) {
			MxRemoteException mxre = new MxRemoteException();
			DEBUG.exception(mxre);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxre;
		} catch (MxException mxe) {
			DEBUG.exception(mxe);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxe;
		} catch (FileNotFoundException fe) {
			MxFileException mxfe = new MxFileException( fe );
			DEBUG.exception(mxfe);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxfe;
		} catch(NotBoundException nbe) {
			MxRemoteException mxre = new MxRemoteException();
			DEBUG.exception(mxre);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxre;
		} catch (RemoteException rex) {
			MxRemoteException mxre = new MxRemoteException();
			DEBUG.exception(mxre);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxre;
        } catch (IOException ioe) {
			MxFileException mxfe = new MxFileException(ioe);
			DEBUG.exception(mxfe);
			DEBUG.exit("runTheTask(MxRunnableTool)");
			throw mxfe;
		} finally {
			// The -O file is closed on every way out, which writes what no target flushed.
			if (outPrintWriter != myServiceFacade.getOutPrintWriter()) {
				outPrintWriter.close();
			}
		}

        DEBUG.exit("runTheTask(MxRunnableTool)");
	}
	

	/**
	 * This method creates a PrintWriter for outputting the target status for a particular node.
	 * If the base directory has been specified then it will try to create parent directories if
	 * needed. Falls back to /var/tmp and then to standard out.
	 * @param hostname The hostname.
	 * @param taskId The task id.
	 * @param errWriter Writer for error messages.
	 * @return PrintWriter The newly created PrintWriter.
	 */
	private PrintWriter getTargetStatusWriter(String hostname, 
            String taskId, PrintWriter errWriter) {
        DEBUG.enter("getTargetStatusWriter(String,String,PrintWriter)");

        MxAssert.assertTrue(myDirName != null);
	    
		String targetOutputFileName = null;
		File   statusFile           = null;
		File   tmpDir               = null;
		
		FileOutputStream fileOS =null;
			
		// create the new FileOutputStream for per host sysout 
		PrintWriter newPW = null;
		try {
			File baseDir = new File(myDirName);
			if(!baseDir.exists()) {
				// The return value of mkdirs is not checked; a failure shows up when the stream is
				// opened below.
				baseDir.mkdirs();
			}
			StringBuffer statusFileName = new StringBuffer(hostname);
			statusFileName.append(".");
			statusFileName.append(taskId);
			targetOutputFileName = statusFileName.toString();
			statusFile = new File(baseDir, targetOutputFileName);
	        DEBUG.log("This is the target output file we are trying to create " + 
                    targetOutputFileName);
			fileOS = new FileOutputStream(statusFile);
			newPW = new PrintWriter(fileOS);
		} catch (IOException ioe) {
			errWriter.println("I/O error occurred trying to create output file. "
							+ "Directing output to " + "/var/tmp" + ".");
			try {
				tmpDir = new File("/var/tmp");
				// The fallback keeps the same file name but places it under /var/tmp. If that open
				// also fails, output goes to System.out.
				statusFile = new File(tmpDir, targetOutputFileName);
				fileOS = new FileOutputStream(statusFile);
				newPW = new PrintWriter(fileOS);
			} catch (IOException e) {
				errWriter.println("I/O error occurred trying to create temporary file"
								+ "Directing output to standard out.");
				newPW = new PrintWriter(System.out) {
					public void close() {
						flush();
					}
				};
			}
		}
        DEBUG.exit("getTargetStatusWriter(String,String,PrintWriter)");
		return newPW;
	}



}
