/*
 * Sets up one shared trace file when the class loads, then writes nested enter, log and exit lines
 * to it from three tracers.
 */
package com.hp.mx.utilities.debug;

import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

public class testMxTracer {

   /**
    * Static fields initialize in textual order, so these tracers exist before the static block and
    * its setLevel(-1) reaches them.
    */
   private static MxTracer  DBGNodeMgr       = new MxTracer  ("NodeManager");
   private static MxTracer  DBGToolMgr       = new MxTracer  ("ToolManager");
   private static MxTracer  DBGUserMgr       = new MxTracer  ("UserManager");

   private static String ourDebugPath =
         new File(MxPathProperty.getExpandedPath("DEBUG"), "DomainManager.dbg").getPath();

   static {
      FileOutputStream outStr;

      try {
         String newtstamp = DateFormat.getDateTimeInstance().format(new Date());
         outStr = new FileOutputStream(ourDebugPath);
         PrintWriter pw = new PrintWriter(outStr);
         // Stays buffered until the first trace line, since the shared stream flushes this writer
         // after each line.
         pw.println(ourDebugPath + " created " + newtstamp);

         // Debugging code
         MxTraceBase.turnOn();
         MxTraceBase.setLevel(-1);
         // Create shared log file
         MxTracerFormat tf  = MxTraceBase.addSharedDestination(-1, pw);
         tf.setTime(true);
         // Overrides the indent of 2 set by addSharedDestination.
         tf.setIndentDepth(4);
      } catch (IOException e) {
         System.err.println("Oops I/O Exception: " + e.getMessage());
      }
   }

   public static void main(String[] args) {

      try {
         DBGNodeMgr.enter("proc1");
         DBGNodeMgr.log("A Log trace");
         DBGNodeMgr.exit("proc1");

         DBGNodeMgr.enter("proc1");
         DBGToolMgr.log("A Log trace");
         DBGNodeMgr.exit("proc1");

         DBGNodeMgr.enter("proc1");
         DBGUserMgr.log("A Log trace");
         // Passes: tracer level -1 has low byte 255 and 21 <= 255; destination level -1 passes it
         // too.
         DBGUserMgr.write(21, "A level 21 trace");
         DBGNodeMgr.exit("proc1");

         System.out.println("Press a key to quit.");
         System.in.read();
      } catch (IOException e) {
         System.out.println("Oops I/O Exception: " + e.getMessage());
      }
   }

}
