package com.hp.mx.taskmanager;

/**
 * <code>MxWLATaskIfc</code> is the Task Manager task type for web-launched tools.
 */
public interface MxWLATaskIfc extends MxTaskIfc 
  {
  }
