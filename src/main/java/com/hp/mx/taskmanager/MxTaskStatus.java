package com.hp.mx.taskmanager;

import com.hp.mx.utilities.MxAssert;

import java.io.Serializable;

/**
 * The MxTaskStatus class provides the ability to track the run-time status of
 * a {@link MxTask MxTask}.
 */
public class MxTaskStatus implements Serializable, MxTaskState_t.Values
  {
    /**
     * Constructor for MxTaskStatus.
     * @param taskId Task ID of task being tracked
     * @param rt runnable tool of the task
     */
    public MxTaskStatus(String taskId, MxRunnableTool rt)
        {
            myTaskID = taskId;
            myRunnableTool = rt;
            myState = PENDING;
            // Start and end times of 0 mean "not yet recorded". setState relies on this to reject
            // RUNNING before a start time exists and a terminal state before an end time exists.
            myStartTime = 0L;
            myEndTime = 0L;
            myException = null;
        }

    /**
     * Gets the value of the task's ID.
     * @return String
     */
    public String getTaskID()
        {
            return myTaskID;
        }

    /**
     * Returns the runnable tool for this task.
     * @return MxRunnableTool
     */
    public MxRunnableTool getRunnableTool()
        {
            return myRunnableTool;
        }

    /**
     * Gets the current TaskState_t of a task.
     * @return MxTaskState_t
     */
    public MxTaskState_t getState()
        {
            return myState;
        }

    /**
     * Gets the current state (String) of a task.
     * @return String
     */
    public String getStateStr()
        {
            return myState.toString();
        }

    /**
     * Sets the current state of the task.
     * @param state MxTaskState_t
     */
    public void setState(MxTaskState_t state)
        {
            // A task may be marked RUNNING only after a start time is set, and may take a terminal
            // state only after an end time is set. Callers must record the time first.
            MxAssert.assertTrue((state != RUNNING)
                                || (0L != myStartTime));
            MxAssert.assertTrue((!state.isTerminal())
                                || (0L != myEndTime));
            myState = state;
        }

    /**
     * Gets the start time value of a task.
     * @return long
     */
    public long getStartTime()
        {
            return myStartTime;
        }

    /**
     * Sets the start time of the task to the current time.
     */
    public void setStartTime()
        {
            myStartTime = System.currentTimeMillis();
        }

    /**
     * Gets the end time value of the task.
     * @return long
     */
    public long getEndTime()
        {
            return myEndTime;
        }

    /**
     * Sets the end time value of the task to the current time.
     */
    public void setEndTime()
        {
            myEndTime = System.currentTimeMillis();
        }

    /**
     * Returns the Exception that caused the task to terminate.
     * @return Exception
     */
    public Exception getException()
        {
            return myException;
        }

    /**
     * Sets the exception that ended the task.
     * @param exc Exception
     */
    public void setException(Exception exc)
        {
            myException = exc;
        }

    /**
     * Returns a copy of the task status.
     */
    synchronized public MxTaskStatus copy()
        {
            MxTaskStatus result;

            // Start, end and copy are synchronized, so a copy never pairs a new time with an old
            // state. The copy shares the ID, tool and exception objects, but later state or time
            // changes here do not reach it.
            result = new MxTaskStatus(myTaskID, myRunnableTool);
            result.myState = myState;
            result.myStartTime = myStartTime;
            result.myEndTime = myEndTime;
            result.myException = myException;
            return result;
        }

    /**
     * Start the task by setting the start time and marking the state as RUNNING.
     */
    synchronized public void start()
        {
            // The start time must be set before the state, or setState's RUNNING check fails.
            setStartTime();
            setState(RUNNING);
        }

    /**
     * Mark the task as terminating by recording its end time and marking the state.
     * The state MUST be a terminating state.
     */
    synchronized public void end(MxTaskState_t state)
        {
            // This is checked here as well as in setState, so a non-terminal state is rejected
            // before the end time is overwritten.
            MxAssert.assertTrue(state.isTerminal());
            setEndTime();
            setState(state);
        }

    private final String myTaskID;
    private final MxRunnableTool  myRunnableTool;
    private MxTaskState_t        myState;
    private long myStartTime;
    private long myEndTime;
    private Exception myException;
}
