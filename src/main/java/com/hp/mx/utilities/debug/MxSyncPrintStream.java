/*
 * Writes and flushes each line under this object's lock, so threads sharing it never interleave
 * within a line.
 */
package com.hp.mx.utilities.debug;

import java.io.PrintWriter;

public class MxSyncPrintStream implements MxTracerStream {

   public MxSyncPrintStream(PrintWriter pw)
   {
      super();
      myPrintWriter = pw;
   }

   public synchronized void println(String s)
   {
      myPrintWriter.println(s);
      myPrintWriter.flush();
   }

   private PrintWriter myPrintWriter;
};
