/*
 * Wraps an MxTask built from a web-launch tool, forwarding ID and status queries to it, while
 * execute hands the tool to a remote handler. Before the handler runs, the task status gets a
 * start time and RUNNING; afterwards it gets an end time and LAUNCHED if runTool returns, or
 * FAILED if it throws one of its declared exceptions, which is then rethrown.
 * MxTaskStatus.setState asserts that RUNNING has a start time and that a terminal state has an end
 * time, so each time setter runs before its setState call.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;

/**
 * MxWLATaskImpl is a {@link MxWLATaskIfc MxWLATaskIfc} implementation wherein execution of the task
 * is performed by calling the runTool method of an {@link MxRemoteWebLaunchHandler MxRemoteWebLaunchHandler}.
 */

public class MxWLATaskImpl
  implements MxWLATaskIfc
{

// DEBUG TRACER
  private static final String TRACER_NAME = "MxWLATaskImpl";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

// MEMBERS

  private final MxTask myTask;
  private final MxRemoteWebLaunchHandler myHandler;

// CONSTRUCTORS

  public MxWLATaskImpl( MxRunnableWebLaunchTool runnableTool,
                         MxRemoteWebLaunchHandler handler )
    {
      DEBUG.enter("MxWLATaskImpl(MxRunnableWebLaunchTool,MxRemoteWebLaunchHandler)");
      // Both arguments are checked here because execute uses the handler and the task's tool
      // without further null checks.
      MxAssert.assertTrue(null != runnableTool);
      MxAssert.assertTrue(null != handler);
      myTask = new MxTask(runnableTool);
      myHandler = handler;
      DEBUG.exit("MxWLATaskImpl(MxRunnableWebLaunchTool,MxRemoteWebLaunchHandler)");
    }

// INTERFACE MxTaskIfc IMPLEMENTATION

  public void setTaskID(String taskId)
    {
      myTask.setTaskID(taskId);
    }

  public String getTaskID()
    {
      return myTask.getTaskID();
    }

  public MxTaskStatus getTaskStatus()
    {
      return myTask.getTaskStatus();
    }

  public MxTargetStatus getTargetStatus(String targetID)
    throws com.hp.mx.dtf.MxInvalidTargetException
    {
      return myTask.getTargetStatus(targetID);
    }

  public MxTargetStatus getTargetStatus(MxObjectID objectID)
    throws com.hp.mx.dtf.MxInvalidTargetException
    {
      return myTask.getTargetStatus(objectID);
    }

  public MxTargetStatus[] listTargetStatuses()
    {
      return myTask.listTargetStatuses();
    }

  public void execute()
    throws MxFailedWebLaunchException, RemoteException
    {
      DEBUG.enter( "execute()" );
      // The cast holds because the constructor accepts only an MxRunnableWebLaunchTool to build
      // the task.
      MxRunnableWebLaunchTool runnableTool 
	= (MxRunnableWebLaunchTool) myTask.getRunnableTool();
      try {
        // The start time must be set first, since setState asserts that RUNNING has a non-zero
        // start time.
        myTask.getTaskStatus().setStartTime();
        myTask.getTaskStatus().setState(MxTaskState_t.Values.RUNNING);
        myHandler.runTool( runnableTool );
      } catch ( MxFailedWebLaunchException | RemoteException e ) {
        DEBUG.exception( e );
        DEBUG.log( "Setting Task State to FAILED." );
        // The end time is recorded before FAILED so the assertion on terminal states in setState
        // sees a non-zero end time.
        myTask.getTaskStatus().setEndTime();
        myTask.getTaskStatus().setState(MxTaskState_t.Values.FAILED);
        // The same exception is rethrown after the status update, so the caller sees the failure
        // and a later status query reports it too.
        throw e;
      }
      // Reached only when runTool returned without throwing.
      DEBUG.log( "Setting Task State to LAUNCHED." );
      myTask.getTaskStatus().setEndTime();
      myTask.getTaskStatus().setState(MxTaskState_t.Values.LAUNCHED);
      DEBUG.exit("execute()");
    }

  /*
   * For the WLA task this always returns true.
   */
  public boolean hasPermission()
    {
      return true;
    }

}
