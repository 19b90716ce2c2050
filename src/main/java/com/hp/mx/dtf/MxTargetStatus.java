/*
 * Tracks one target's progress in a task: fixed task, host and node IDs, a state that starts at
 * PENDING, file and block counters, and the exit code, exception or output at the end. Mutators
 * are synchronized, and copy takes a snapshot under the same lock. complete and fail record their
 * result before changing the state. COMPLETE is accepted only once an output is attached, so
 * setOutput must be called first.
 */
package com.hp.mx.dtf;

import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;

import java.io.Serializable;

public class MxTargetStatus implements Serializable {

    private final String myTaskID;
    private final String myHostname;
    private final MxObjectID myNodeID;

    private MxTargetState_t myState;

    private int myFileCount;
    private int myBlockCount;

    private int myExitCode;

    private Exception myException;

    private MxTargetOutput myOutput;



    public MxTargetStatus(String taskID, String hostname, MxObjectID nodeID) {
        myTaskID = taskID;
        myHostname = hostname;
        myNodeID = nodeID;

        myException = null;
        myOutput = null;

        myExitCode = 0;
        myFileCount = 0;
        myBlockCount = 0;

        setState(MxTargetState_t.PENDING);
    }


    public String getTaskID() {
        return myTaskID;
    }

    public String getHostname() {
        return myHostname;
    }

    public MxObjectID getNodeID() {
        return myNodeID;
    }

    public MxTargetState_t getState() {
        return myState;
    }

    public String getStateStr() {
        return myState.toString();
    }

    public synchronized void setState(MxTargetState_t myState) {
        MxAssert.assertTrue((MxTargetState_t.COMPLETE != myState) || (null != myOutput));
        //just want to make sure we got the target output
        //before complete is set so that there is no race
        //condition by setting complete
        this.myState = myState;
    }


    public MxTargetOutput getOutput() {
        return myOutput;
    }

    public synchronized void setOutput(MxTargetOutput output) {
        this.myOutput = output;
    }



    public int getExitCode() {
        return myExitCode;
    }

    public synchronized void setExitCode(int exitCode) {
        this.myExitCode = exitCode;
    }


    public int getFileCount() {
        return myFileCount;
    }

    /**
     * Block count is per file: starting a new file resets it, e.g. file 2 with 3 blocks becomes
     * file 3 with 0 blocks.
     */
    public synchronized void incFileCount() {
        myBlockCount = 0;
        myFileCount++;
    }


    public int getBlockCount() {
        return myBlockCount;
    }

    public synchronized void incBlockCount() {
        myBlockCount++;
    }


    public Exception getException() {
        return myException;
    }

    public synchronized void setException(Exception exception) {
        this.myException = exception;
    }


    public synchronized MxTargetStatus copy() {
        // The constructor sets PENDING, which the next line overwrites; output and exception
        // references are shared with the original, not duplicated.
        MxTargetStatus temp = new MxTargetStatus(myTaskID, myHostname, myNodeID);
        temp.myState = myState;
        temp.myOutput = myOutput;
        temp.myExitCode = myExitCode;
        temp.myException = myException;
        temp.myFileCount = myFileCount;
        temp.myBlockCount = myBlockCount;
        return temp;
    }


    /**
     * The exit code is stored before COMPLETE, so a reader who sees COMPLETE also sees the code;
     * the assertion in setState fails if no output has been set.
     */
    public synchronized void complete(int exitCode) {
        setExitCode(exitCode);
        setState(MxTargetState_t.COMPLETE);
    }

    public synchronized void fail(Exception exception) {
        setException(exception);
        setState(MxTargetState_t.FAILED);
    }

}
