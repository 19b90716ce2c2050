package com.hp.mx.utilities.debug;

import java.util.Enumeration;
import java.util.Vector;

/**

   MxTracer is the object-level trace class.  Instances
   of the run-time debugging facility start with MxTracer instances.
   Each class instantiated to log debugging, must create and
   instance of MxTracer uniquely named for that class.
*/

public class MxTracer {

   public static final int ALL_LEVELS = -1;

   private static final String ENTERING = "ENTERING: ".intern();
   private static final String LEAVING  = "LEAVING: ".intern();

   private static final String COLON_SPACE   = ": ";

   // These are the variables

   private int      myTraceLevel;
   private String   myTraceName;
   private String   myTraceLabel;

   private Vector   myTraceList;    // The list of potential destinations

   /**
    * MxTracer constructor creates an instance of this class
    * registers it with MxTraceBase and initializes the tracer
    * label.
    * @param name  A string name for the tracer, null is treated as ""
    *
    * Each tracer is added to the list of tracers defined for
    * this active process.
    */

   public MxTracer(String name)
   {
      // Save a copy of the tracer name
      myTraceName = name;

      // Check for null names
      if (null == myTraceName) {
         // With a null name the label stays empty, so lines carry no "name: " prefix.
         myTraceName = "";
      }

      // Set up the last line of defense
      if ( ! myTraceName.equals("")) {
         myTraceLabel = name + COLON_SPACE;
      } else {
         myTraceLabel = "";
      }

      // intern the name
      myTraceName.intern();

      //
      // put yourself at the end of the list
      //
      MxTraceBase.enter(this);

      // Construction registers the tracer globally for the life of the process and gives it the
      // global level. It keeps the live destination Vector, so destinations added later are seen
      // too.
      myTraceList = MxTraceBase.getDestinations();
   }

   /**
    * Returns the name of this MxTracer instance.
    * @see MxTracer constructor.
    * @return String of the tracer instance name.
    */

   public String  getName()
   {
      return myTraceName;
   }

   /**
    * Sets the debugging level of this MxTracer instance.
    * @param trclevel The higher the higher the level of
    *  tracing perfomed by this instance of MxTracer?
    * @return void
    */

   public void    setLevel(int trclevel)
   {
      // This uses the packed format: low byte level, higher bits flags. At level 0, default-level
      // messages such as log, enter and mark are suppressed because 1 > 0. At -1, everything
      // passes.
      myTraceLevel = trclevel;
   }


   /**
    * Gets the debugging level of this MxTracer instance.
    * @param void
    * @return The current int value of debugging level.
    */

   public int getLevel()
   {
      return myTraceLevel;
   }

   /**
    * True if the current level is turned up at or above
    * the indicated level.
    * @param level The level to test the current trace
    *   to see if the message would be sent.
    * @return True if the tracer should send the message.  Really.
    */

   public boolean level(int level)
   {
      // This checks only the tracer's own level. A true result does not mean any destination will
      // accept the message.
      return (MxTraceBase.isTracingOn() && MxTraceDestination.test(level, myTraceLevel));
   }

   /**
    * A direct write of a debug message string.
    * @param level The level that this message should be sent at
    *  useful messages go out at 1 or less.
    * @param message The String message to output.
    * @return void
    */

   public void    write(int level, String message)
   {
      if (MxTraceBase.isTracingOn()) put(level, 0, message);
   }


   /**
    * A direct write of a debug message string.
    * @param message The String message to output if tracing
    *  is on and at the default level.
    * @return void
    */

   public void    write(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.DEFAULT_LEVEL, 0, message);
   }

   /**
    * Facility for logging procedure entries in
    * a traditional tabbed output style.
    * @param procname A name for this procedure
    * @return void
    */

   public void    enter(String procname)
   {
      // A delta of +1 makes the following lines indent one step deeper. The ENTERING line itself
      // stays at the outer depth.
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.PROC_TRACE_LEVEL, 1, ENTERING + procname);
   }


   /**
    * Facility for logging procedure exits in the same
    * traditional style used in enter.
    * @param procname The name of the procedure for this trace message
    * @return void
    */

   public void    exit(String procname)
   {
      // A delta of -1 is applied before printing, so the LEAVING line lines up with its ENTERING
      // line.
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.PROC_TRACE_LEVEL, -1, LEAVING + procname);
   }

   /**
    * Logs an arbitrary message.
    * @param message The String message to log
    * @return void
    */

   public void    log(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.LOG_LEVEL, 0, message);
   }

   /**
    * Marks the trace with an emphasis message.
    * @param message  A string to mark the log with
    * @return void
    */

   public void    mark(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.MARK_LEVEL, 0,
               "========== " + message + " ==========");

   }


   /**
    * Marks the trace that some storage is being allocated
    * @param message  Either the variable being assigned or the string
    *  "OUT OF MEMORY!"
    * @return void
    */

   public void    storageAllocation(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.NEW_LEVEL, 0, "NEW: " + message);
   }

   /**
    * Marks the trace that some bit of code is not implemented
    * @param message  Why is this method not implemented
    * @return void
    */

   public void    notImplemented(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.WARNING_LEVEL, 0, "NOT IMPLEMENTED: " + message);
   }

   /**
    * Marks the trace that some bit of code is obsolete
    * @param message  When is this going to get removed
    * @return void
    */

   public void    obsolete(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.WARNING_LEVEL, 0, "OBSOLETE:  " + message);
   }

   /**
    * Marks the trace that some bit of code is never reached
    * @param message  When is this going to get removed
    * @return void
    */

   public void    deadCode(String message)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.WARNING_LEVEL, 0, "DEAD CODE: " + message);
   }

   /**
    * Logs an exception in the trace stream.
    * @param e The exception to log.
    * @return void
    */

   public void    exception(Exception e)
   {
      if (MxTraceBase.isTracingOn())
         put(MxTraceDestination.ERROR_LEVEL, 0, "EXCEPTION: " + e.toString());
   }

    /**
     * Writes supplied message to all the destinations that are
     * currently registered with the Trace Manager, that are trace
     * buffers.
     * @param message A message to write to the log.
     */

    private void      put(int level, int delta, String message)
    {
        long now = System.currentTimeMillis();

        // The tracer's filter runs first, then each destination's own filter. A message is written
        // only where both pass.
        if(! MxTraceDestination.test(level, myTraceLevel))
           return;

        for (Enumeration traceDestEnum =  myTraceList.elements();
                         true == traceDestEnum.hasMoreElements();) {

                MxTraceDestination tdest = (MxTraceDestination) traceDestEnum.nextElement();
                // The same timestamp and indent change go to every destination that accepts the
                // message.
                if (true == tdest.test(level))
                    tdest.write(now, delta, myTraceLabel, message);
        }
    }
}
