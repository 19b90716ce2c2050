/*
 * Per-thread formatter state: the thread, its output stream and the indent count that enter and
 * exit move.
 */
package com.hp.mx.utilities.debug;

public class MxThreadData {

   MxThreadData(Thread t, MxTracerStream ts)
   {
      myThread = t;
      myIndent = 0;
      myOut = ts;
   }

   public void setIndent(int i)
   {
      myIndent = i;
   }


   // visible instance variables
   Thread         myThread;
   int            myIndent;
   MxTracerStream myOut;
}
