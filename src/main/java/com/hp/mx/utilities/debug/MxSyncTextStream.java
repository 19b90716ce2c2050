/*
 * Appends each line plus newline to an AWT TextArea, locking so both appends stay together.
 */
package com.hp.mx.utilities.debug;

import java.awt.TextArea;

public class MxSyncTextStream implements MxTracerStream {

   public MxSyncTextStream(TextArea b)
   {
      super();
      ta = b;
   }

   public synchronized void println(String s)
   {
      ta.append(s);
      ta.append("\n");
   }

   private TextArea ta;
};
