package com.hp.mx.utilities.debug;

/**
 * A destination for trace lines: a file, a shared writer or a text area.
 */
public interface MxTracerStream {

   /**
    * Writes one trace line.
    *
    * @param s the line, without its line separator
    */
   public void println(String s);
}
