package com.hp.mx.utilities.debug;

/**
 * Hands out the trace stream that a thread writes to.
 */
interface MxStreamFactory {

   /**
    * Returns the stream for a newly seen thread.
    *
    * @param t the thread
    * @return the stream its trace lines go to
    */
   MxTracerStream create(Thread t);
}
