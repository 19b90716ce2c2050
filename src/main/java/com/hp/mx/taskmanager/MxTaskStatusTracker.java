/*
 * Gives read access to a task's overall status and to its per-target statuses, looked up by target
 * ID or listed together.
 */
package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxTargetStatus;

/**
 * Task status tracker functionality.
 */
public interface MxTaskStatusTracker
  {
    public MxTaskStatus getTaskStatus();
    public MxTargetStatus getTargetStatus(String targetID) throws com.hp.mx.dtf.MxInvalidTargetException;
    public MxTargetStatus[] listTargetStatuses();
  } // interface MxTaskStatusTracker
