package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxTargetStatus;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * This interface is used to manage any task that ultimately runs a Tool.
 */
public interface MxTaskIfc
   extends Remote
{


   /**
    * Execute the task.
    */
   public void execute()
      throws MxFailedWebLaunchException, MxFailedAuthenticationException, RemoteException;
                 

      
   /**
    * Returns whether the task has permission to start
    */
   public boolean hasPermission()
      throws RemoteException;


      
   /** The task ID lookup identifier for this task */
   public String getTaskID() throws RemoteException;


   /** Set the task ID to a new unique identifier */
   public void setTaskID(String taskID) throws RemoteException; 


   /** Returns the status of the task */
   public MxTaskStatus getTaskStatus()
      throws RemoteException;


   /**
    * Returns the status of each individual target run by the task's tool, if
    * the task covers multiple targets.
    */
   public MxTargetStatus[] listTargetStatuses()
      throws RemoteException;
      

   /**
    * Returns the status of a specific target run by the task's tool, identified
    * by that target's name.  If no target has this name, an exception is thrown.
    */
   public MxTargetStatus getTargetStatus(String targetName) 
      throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException; 


   /**
    * Returns the status of a specific target run by the task's tool, identified
    * by that target's object id.  If no target has this object id, an exception
    * is thrown.
    */
   public MxTargetStatus getTargetStatus(MxObjectID targetID)
      throws com.hp.mx.dtf.MxInvalidTargetException, RemoteException;


   
} // End of MxTaskIfc
