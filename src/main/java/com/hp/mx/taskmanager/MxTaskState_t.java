/*
 * Defines a fixed set of named task states, each flagged as terminal or not, as shared constants
 * in the nested Values interface. The constructor is private, so only this class can create
 * states. The task manager calls isTerminal to decide whether a task has ended, and compares
 * states with equals. Because equals matches by name, a deserialized copy still equals its
 * constant.
 */
package com.hp.mx.taskmanager;

import java.io.Serializable;

/**
 * TaskState_t is a helper class that serves as a serializable enumeration
 * of task states.  States are compared by name.
 */
public class MxTaskState_t implements Serializable
{
    /**
     * +-------------------------------------------------------------------------+
     *  Private Members
     * '-------------------------------------------------------------------------'
     */
    
    private String myName;
    /**
     * True for Launched, Complete, Failed, Cancelled and Some Failures; false for Pending and
     * Running.
     */
    private boolean myTerminal;


    /**
     * Constructor
     */
    private MxTaskState_t(String name, boolean terminal)
    {
	this.myName = name;
	this.myTerminal = terminal;
    }



    /**
     * +-------------------------------------------------------------------------+
     *  Public Methods
     * '-------------------------------------------------------------------------'
     */
    

    /**
     * Return a flag indicating whether the value is terminal
     */
    public boolean isTerminal()
    {
	return(this.myTerminal);
    }
    /**
     * Compare the state names
     */
    public boolean equals(Object o)
    {
	// The argument is cast without a check, so a non-state argument throws ClassCastException and
	// null throws NullPointerException.
	return(myName.equals( ((MxTaskState_t)o).toString() ));
    }



    /**
     * +-------------------------------------------------------------------------+
     *  Object Overrides
     * '-------------------------------------------------------------------------'
     */

    public String toString()
    {
	return(this.myName);
    }


    /**
     * +-------------------------------------------------------------------------+
     *  Public Static Members
     * '-------------------------------------------------------------------------'
     */

    public interface Values {
	/**
	 * Each name is both the string toString returns and the key that equals compares.
	 */
	public static final MxTaskState_t PENDING 
	    = new MxTaskState_t("Pending",false);
        public static final MxTaskState_t RUNNING 
	    = new MxTaskState_t("Running",false);
	public static final MxTaskState_t LAUNCHED 
	    = new MxTaskState_t("Launched",true);
	public static final MxTaskState_t COMPLETE 
	    = new MxTaskState_t("Complete",true);
	public static final MxTaskState_t FAILED 
	    = new MxTaskState_t("Failed",true);
	public static final MxTaskState_t CANCELLED 
	    = new MxTaskState_t("Cancelled",true);
	public static final MxTaskState_t SOME_FAILURES 
	    = new MxTaskState_t("Some Failures",true);
    }

}
