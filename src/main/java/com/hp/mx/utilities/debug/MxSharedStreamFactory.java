/*
 * Returns the same stream for every thread, so all threads share one output; a PrintWriter gets
 * wrapped to lock and flush.
 */
package com.hp.mx.utilities.debug;

import java.io.PrintWriter;

class MxSharedStreamFactory implements MxStreamFactory {

   MxSharedStreamFactory(PrintWriter pw)
   {
      super();
      out = new MxSyncPrintStream(pw);
   }

   MxSharedStreamFactory(MxTracerStream ts)
   {
      super();
      out = ts;
   }

   public MxTracerStream create(Thread t)
   {
      return out;
   }


   MxTracerStream out;
}
