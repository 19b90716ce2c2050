package com.hp.mx.taskmanager;

import com.hp.mx.dtf.MxDTFIfc;

/**
 * The task servicer is a bean holding what is needed to service a task.
 *
 * <br>
 * This bean has the dominant properties set of:
 * <ul>
 *   <li> myDTF </li>
 *   <li> myWebLaunchHandler </li>
 *   <li> myRunnableTool </li>
 * </ul>
 */
public class MxTaskServicer
{

   /**
    * +-------------------------------------------------------------------------+
    *   Private Members 
    * '-------------------------------------------------------------------------'
    */
   private MxDTFIfc myDTF;
   /**
    * All three properties start null. No setter validates its argument, so null can be stored
    * again at any time.
    */
   private MxRemoteWebLaunchHandler myWebLaunchHandler;
   private MxRunnableTool myRunnableTool;


   
   /**
    * Default constructor
    */
   public MxTaskServicer()
   {
      // Leaves the DTF, web launch handler and runnable tool unset; callers must set them before
      // use.
      super();
   }

   

   /**
    * +-------------------------------------------------------------------------+
    *   Getters and Setters 
    * '-------------------------------------------------------------------------'
    */


   /**
    *  Returns the dtf.
    * @return MxDTFIfc
    */
   public MxDTFIfc getDTF()
   {
      // Returns null until setDTF has been called.
      return myDTF;
   }

   /**
    *  Sets the dtf.
    * @param dtf The dtf to set
    */
   public void setDTF(MxDTFIfc dtf)
   {
      this.myDTF = dtf;
   }

   /**
    *  Returns the webLaunchHandler.
    * @return MxRemoteWebLaunchHandler
    */
   public MxRemoteWebLaunchHandler getWebLaunchHandler()
   {
      return myWebLaunchHandler;
   }

   /**
    *  Sets the webLaunchHandler.
    * @param webLaunchHandler The webLaunchHandler to set
    */
   public void setWebLaunchHandler(
      MxRemoteWebLaunchHandler webLaunchHandler)
   {
      this.myWebLaunchHandler = webLaunchHandler;
   }

   /**
    *  Returns the runnable tool.
    * @return MxRunnableTool
    */
   public MxRunnableTool getRunnableTool()
   {
      return myRunnableTool;
   }

   /**
    *  Sets the runnable tool.
    * @param taskBean The runnable tool to set
    */
   public void setRunnableTool(
      MxRunnableTool taskBean)
   {
      // The parameter is the runnable tool, despite its name.
      this.myRunnableTool = taskBean;
   }

} // End of MxTaskServicer
