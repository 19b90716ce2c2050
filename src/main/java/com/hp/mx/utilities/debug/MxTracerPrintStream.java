/*
 * Writes each trace line to a PrintWriter and flushes it at once, without taking any lock.
 */
package com.hp.mx.utilities.debug;

import java.io.PrintWriter;

public class MxTracerPrintStream implements MxTracerStream {

   public MxTracerPrintStream(PrintWriter pw)
   {
      super();
      myPrintWriter = pw;
   }

   public void println(String s)
   {
      myPrintWriter.println(s);
      myPrintWriter.flush();
   }

   private PrintWriter myPrintWriter;
};
