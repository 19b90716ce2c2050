/*
 * Carries what a target reported after running a task: a task ID and hostname fixed at
 * construction, plus an exit code and standard output and error lines filled in through setters,
 * all Serializable together.
 */
package com.hp.mx.dtf;

import java.io.Serializable;

/**
 *  Holds the output of a Target that has performed
 *  some task in the Management Extensions.
 */

public class MxTargetOutput implements Serializable {

    private final String myTaskID;
    private final String myHostname;
    private int myExitCode;
    private String[] myStdOut;
    private String[] myStdErr;


    public MxTargetOutput(String taskID, String hostname) {
        myTaskID = taskID;
        myHostname = hostname;
    }

    public String getTaskID() {
        return myTaskID;
    }

    public String getHostname() {
        return myHostname;
    }


    public int getExitCode() {
        return myExitCode;
    }

    public void setExitCode(int exitCode) {
        myExitCode = exitCode;
    }


    public String[] getStdOut() {
        // Returns a copy so callers cannot change the stored array; setStdOut must first have run
        // with a non-null array, since clone on null throws NullPointerException.
        return myStdOut.clone();
    }

    public void setStdOut(String[] stdOut) {
        myStdOut = stdOut;
    }

    public String[] getStdErr() {
            return myStdErr.clone();
    }

    public void setStdErr(String[] stdErr) {
        myStdErr = stdErr;
    }

}
