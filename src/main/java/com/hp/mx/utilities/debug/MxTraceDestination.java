/*
 * Decides which messages a destination accepts and passes the accepted ones to its formatter. A
 * level value packs a level into its low 8 bits and flags into the rest. A message passes if its
 * level is at most the limit or if it shares a flag bit. For example, a limit of -1 gives level
 * 255 and flags 0xFFFFFF00, so 0x801 passes, while a tracer at level 0 rejects level 1.
 */
package com.hp.mx.utilities.debug;

class   MxTraceDestination {

   static final int LVL_MASK        = 0x000000ff;
   static final int FLAG_MASK       = ~LVL_MASK;
   static final int DEFAULT_LEVEL   = 1;

   static final int PROC_TRACE_LEVEL =  DEFAULT_LEVEL           ;
   static final int LOG_LEVEL        =  DEFAULT_LEVEL           ;
   static final int MARK_LEVEL       =  DEFAULT_LEVEL           ;
   static final int NEW_LEVEL        =  DEFAULT_LEVEL           ;
   static final int WARNING_LEVEL    =  DEFAULT_LEVEL           ;
   static final int ERROR_LEVEL      =  DEFAULT_LEVEL           ;
   static final int ALL_LEVELS       =  -1                      ;

   MxTraceDestination(int lf, MxTracerFormat tf)
   {
      myLevel = lf & LVL_MASK;
      myFlags = lf & FLAG_MASK;

      myTracerFormat = tf;
   }

   MxTracerFormat getTracerFormat()
   {
      return myTracerFormat;
   }

   boolean test(int level)
   {
      return ((level & LVL_MASK) <= myLevel ) || ((level & myFlags) != 0);
   }

   void write(long tval, int indentDelta, String label, String msg)
   {
      myTracerFormat.trace(tval, indentDelta, label, msg);
   }

   static boolean test(int msgLevel, int level)
   {
      return ((msgLevel & LVL_MASK) <= (level & LVL_MASK)) ||
                        ((msgLevel & (level & FLAG_MASK)) != 0);
   }

   // variables
   MxTracerFormat myTracerFormat;
   int myLevel;
   int myFlags;
};
