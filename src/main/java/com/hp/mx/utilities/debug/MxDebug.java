/*
 * Gives the program one static tracer named "MxDebug", and each static method here passes its call
 * straight to that tracer. The constructor sets up output: it adds a destination that writes one
 * file per thread, switches tracing on and sets the level of every registered tracer. Until
 * tracing is on and a level of at least 1 is set, messages are dropped, because the tracer takes
 * the global level current when the class loads.
 */
package com.hp.mx.utilities.debug;

import com.hp.mx.utilities.MxPathProperty;

import java.io.IOException;

/**
 * <b>MxDebug</b> is the class used for dynamic run time debugging.<p>
 *
 * It wraps a single static instance of
 * <b>com.hp.mx.utilities.debug.MxTracer</b> named "MxDebug" and
 * forwards its static methods to that tracer.<p>
 *
 *
 **/
public class MxDebug {

   /**************************************************************
    * Constants
    **************************************************************/
   public static final int SYSTEM_LOG_FLAG = 0x00000800;

   private static final String DEBUG_DIR        = MxPathProperty.getExpandedPath("DEBUG").getPath();
   private static final String SUFFIX           = ".dbg";


   /**************************************************************
    * Static vars
    **************************************************************/
   private static MxTracer  ourTracer;

   static {
      // Registering here lets the constructor's MxTraceBase.setLevel call reach this tracer.
      ourTracer = new MxTracer("MxDebug");
   }

   /**
    * Constructor for MxDebug.
    */
   public MxDebug(String file) {
      super();
      // Level -1 keeps all 8 level bits (255) plus every flag bit, so this destination accepts
      // whatever the tracer passes; 4 is spaces per indent step.
      MxTraceBase.addThreadDestination(
                -1, 4, DEBUG_DIR, file, SUFFIX);
      MxTraceBase.turnOn();
      // Level 32 goes to every registered tracer and stays global for tracers made later.
      MxTraceBase.setLevel(0x00000020);
   }

   public static void sleep(int msecs) {
      try {
         Thread.sleep(msecs);
      } catch (InterruptedException ie) {}
   }

   public static void log(String msg) {
      ourTracer.log(msg);
   }

   public static void SystemLog(String msg) {
      // 0x800 plus level 1 gives 0x801, whose low byte 1 passes any tracer level of at least 1.
      ourTracer.write(SYSTEM_LOG_FLAG+1, msg);
   }

   public static void enter(String msg) {
      ourTracer.enter(msg);
   }

   public static void exit(String msg) {
      ourTracer.exit(msg);
   }

   public static void mark(String msg) {
      ourTracer.mark(msg);
   }

   public static void storageAllocation(String msg) {
      ourTracer.storageAllocation(msg);
   }

   public static void notImplemented(String msg) {
      ourTracer.notImplemented(msg);
   }

   public static void obsolete(String msg) {
      ourTracer.obsolete(msg);
   }

   public static void deadCode(String msg) {
      ourTracer.deadCode(msg);
   }

   public static void exception(Exception e) {
      ourTracer.exception(e);
   }

   public static void main(String[] args) {
      new MxDebug("TestMxDebug");
      log("A log message.");
      try {
         System.out.println("Press a key to quit.");
         System.in.read();
      } catch (IOException e) {
         System.out.println("Oops I/O Exception: " + e.getMessage());
      }
   }
}
