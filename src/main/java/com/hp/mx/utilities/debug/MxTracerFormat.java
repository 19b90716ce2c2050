package com.hp.mx.utilities.debug;

import java.text.FieldPosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class MxTracerFormat {

   private static final String DATE_FORMAT  = "HH:mm:ss";
   private static final String BLANK        = " ";
   private static final String COLON_SPACE  = ": ";

   // Things related to indenting nicely
   static final int MAX_SPACES = 500;
   /**
    * MAX_SPACES caps the substring taken from SPACES and must stay within its length, or substring
    * throws. For example, indent 3 at depth 4 gives 12 spaces, while indent 200 at depth 3 asks
    * for 600 and is cut to 500.
    */
   static final String SPACES =
   "                                                                " +
   "                                                                " +
   "                                                                " +
   "                                                                " +
   "                                                                " +
   "                                                                " +
   "                                                                " +
   "                                                                " ;

   // Cache the current value of the thread we wrote last
   private MxThreadData  myCache = null;
   private boolean myUseTime     = true;   // on by default
   private boolean myUseTracer   = false;  // off by default
   private boolean myUseThread   = false;   // off by default
   private int     myDepth       = 3;   // indent 3 spaces by default

   private boolean       myThreadDestination;
   private Hashtable     myThreadData;

   // Private information to speed up formatting
   private SimpleDateFormat  myTimeFormatter = new SimpleDateFormat(DATE_FORMAT);
   /**
    * SimpleDateFormat.format requires a FieldPosition argument. The position it records is not
    * used here.
    */
   private FieldPosition     myFieldPos = new FieldPosition(1);

   private MxStreamFactory      tsf;


   /**
    * A thread destination keeps one MxThreadData per Thread, each with its own stream from the
    * factory. Otherwise the first caller's data is created once and shared by all threads.
    */
   MxTracerFormat(MxStreamFactory in, boolean isThreadDest)
   {
      myThreadDestination = isThreadDest;
      tsf                 = in;

      if(true == myThreadDestination)
         myThreadData  = new Hashtable(20);
   }

   public void   trace(long tval, int delta, String label, String msg)
   {
      MxThreadData ithread;    // The current thread we are handling
      StringBuffer  outbuf;
      Thread    ct = Thread.currentThread();
      ithread = myCache;

      // The last thread's data is reused directly. A thread destination looks the data up again
      // only when a different thread calls.
      if(null == ithread || (true == myThreadDestination && (ithread.myThread != ct))) {
         if(true == myThreadDestination)
            ithread = (MxThreadData) myThreadData.get(ct);

         // Entries are never removed, so every thread ever traced keeps its stream and indent.
         if (null == ithread) {
            ithread = new MxThreadData(ct, tsf.create(ct));
               if(true == myThreadDestination)
                  myThreadData.put(ct, ithread);
         }
         myCache = ithread;
      }

      //
      // Start with any possible decrements so the output is legible
      //
      if (delta < 0) {
         // The decrement is applied before writing so an exit line sits at its enter's depth. The
         // indent never goes below zero.
         ithread.myIndent = Math.max(ithread.myIndent+delta, 0);
      }

      outbuf = new StringBuffer(200);

      //
      // Add the time to the beginning of the message then tab it
      //
      if (true == myUseTime) {
         // Get the time format into a buffer
         synchronized (myTimeFormatter) {
            myTimeFormatter.format(new Date(), outbuf, myFieldPos);
         }

         // That should do it, tab it
         outbuf.append(BLANK);
      }

      // Indent the trace
      outbuf.append(SPACES.substring(0, Math.min(ithread.myIndent * myDepth, MAX_SPACES)));

      // add the thread
      if(true == myUseThread) {
         outbuf.append(ct.getName());
         outbuf.append(COLON_SPACE);
      }

      // add the tracer if requested
      if(true == myUseTracer) {
         outbuf.append(label);
      }

      // append the message; println supplies the line end
      outbuf.append(msg);

      ithread.myOut.println(outbuf.toString());

      // The increment is applied after writing so the enter line stays at the outer depth and the
      // lines after it are indented.
      if (delta > 0) {
         ithread.myIndent = ithread.myIndent+delta;
      }
   }

   public void   setTime(boolean b)
   {
      myUseTime = b;
   }

   public void   setTracer(boolean b)
   {
      myUseTracer = b;
   }

   public void   setThread(boolean b)
   {
      myUseThread = b;
   }

   public void   setIndentDepth(int depth)
   {
      myDepth = depth;
   }

   public void   setCurrentIndentDepth(int depth)
   {
      if(true == myThreadDestination) {
         //
         // Reset it for the whole hash table
         //
         for (Enumeration threadDataEnum =  myThreadData.elements();
                          true == threadDataEnum.hasMoreElements();) {

            MxThreadData t = (MxThreadData) threadDataEnum.nextElement();
            t.setIndent(depth);
         }
      } else {
         // A shared format holds only the single cached entry.
         if (null != myCache)
            myCache.setIndent(depth);
      }
   }

}
