/*
 * Holds the process-wide tracing state: an on/off switch, a global level, the registry of MxTracer
 * objects and the list of destinations they write to. A tracer registers itself when it is built
 * and takes the global level. It also keeps a reference to the live destinations list, so
 * destinations added later still get its output. Each destination pairs a level mask with an
 * MxTracerFormat, which gets its stream from a factory, either per thread or shared by all
 * threads. Setup calls add destinations and set levels, then turnOn lets tracer output through.
 */
package com.hp.mx.utilities.debug;

import com.hp.mx.utilities.MxPathProperty;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

/**
   MxTraceBase - implements all of the infrastructure need to perform
   flexible tracing.

*/

public class MxTraceBase {

   public static final String DEBUG_DIR = "/var/opt/mx/logs/";
   public static final String SUFFIX    = ".dbg";

   /**
    * Checked by every MxTracer output method before any formatting, so turning it off makes those
    * calls return at once.
    */
   public static boolean ourTraceOn = false;
   private static final int  MAX_TRACERS = 200;

   //
   // All this filing is done using Vectors.  Vectors are really simple
   // -- they handle it all for you at the cost of some performance.
   // But who cares.  It's simple to change to a fixed sized array if
   // we discover a performance problem.
   //
   private static Vector ourDestinations = new Vector(5);

   /**
    * Registry in construction order; MAX_TRACERS only sizes the starting capacity, since the
    * Vector grows past it.
    */
   private static Vector ourTracerVector = new Vector(MAX_TRACERS);

   // Hold the global log level so constructing new tracers is simpler
   private static int ourGlobalLevel = 0;

   //
   // General output stream stuff.  For the moment, just create a
   // single tracer stream that will be shared by all traces.  This is
   // reasonable default behavior, you can always turn it off if you
   // don't want it. :)
   //

   private static MxTracerStream ourTracerStream =
            new MxTracerPrintStream(new PrintWriter(System.err));


   // For heaven's sake, we need some test data here
   private static MxTracer t1;
   private static MxTracer t2;

   static boolean  isTracingOn() { return ourTraceOn; }

   /**
    * Called by the MxTracer constructor; the tracer gets the global level after being added, and
    * the returned count includes it.
    */
   static int  enter(MxTracer mt) {
      int size;
      synchronized (ourTracerVector) {
         ourTracerVector.addElement(mt);
         size = ourTracerVector.size();
      }
      mt.setLevel(ourGlobalLevel);
      return size;
   }

   /**
    * Linear search by exact name; with duplicate names the first one registered wins, and null
    * means no match.
    */
   public static MxTracer
   findTracer (String name)
   {
      MxTracer retval = null;
      int vsize = ourTracerVector.size();

      for (int tracerX=0; tracerX < vsize; tracerX++) {
         MxTracer mt = (MxTracer) ourTracerVector.elementAt(tracerX);

         if (null != mt && 0 == mt.getName().compareTo(name)) {
            retval =  mt;
            break;
         }
      }

      return retval;
   }

   /**
    * MxTraceDestination splits the level into its low byte, the highest level passed, and the
    * remaining bits, flags that pass any message sharing one; -1 passes everything. Thread names
    * stay off because each thread gets its own file, named after the thread when it first writes.
    */
   public static void
   addThreadDestination(
         int level,
         int depth,
         String dirPath,
         String logName,
         String suffix)
   {
         // Get an MxStreamFactory
         MxMultiStreamFactory msf =
               new MxMultiStreamFactory( dirPath,
                                         logName,
                                         suffix);

         // Create a formatter for that factory
         MxTracerFormat tf = new MxTracerFormat(msf, true);
         tf.setTime(true);
         tf.setTracer(true);
         tf.setThread(false);
         tf.setIndentDepth(depth);

         // Create a destination using the formatter
         MxTraceDestination tdest = new MxTraceDestination(level, tf);

         ourDestinations.addElement(tdest); //XXX better check this happens
   }

   public static MxTracerFormat
   addSharedDestination( int level, PrintWriter pw)
   {
      // A null writer falls back to standard error.
      if (null == pw) {
         pw = new PrintWriter(System.err);
      }

      // MxSyncPrintStream locks and flushes per line, since every thread shares this one stream.
      MxSharedStreamFactory ssf = new MxSharedStreamFactory(pw);

      MxTracerFormat tf = new MxTracerFormat(ssf, false);
      tf.setTime(true);
      tf.setTracer(true);
      tf.setThread(false);
      tf.setIndentDepth(2);

      MxTraceDestination tdest = new MxTraceDestination(level, tf);
      ourDestinations.addElement(tdest);

      return tf;
   }

   public static MxTracerFormat
   addSharedDestination( int level, MxTracerStream ts)
   {

      if (null == ts) {
         ts = new MxSyncPrintStream(new PrintWriter(System.err));
      }

      MxSharedStreamFactory ssf = new MxSharedStreamFactory(ts);

      MxTracerFormat tf = new MxTracerFormat(ssf, false);
      // Unlike the PrintWriter overload: no time stamp and no indent, but thread names, because
      // lines from all threads interleave on one stream.
      tf.setTime(false);
      tf.setTracer(true);
      tf.setThread(true);
      tf.setIndentDepth(0);

      MxTraceDestination tdest = new MxTraceDestination(level, tf);
      ourDestinations.addElement(tdest); //XXX better check this happens

      return tf;
   }


   /**
    * Returns the live list, not a copy; MxTracer keeps this reference.
    */
   static Vector getDestinations()
   {
      return ourDestinations;
   }

   /**
    * Names come back in registration order.
    */
   public static String[]  getTracerNames()
   {
      String names[];
      int vsize = ourTracerVector.size();

      names = new String[vsize];
      for (int i = 0; i < vsize; i++) {
         MxTracer mt = (MxTracer) ourTracerVector.elementAt(i);
         names[i] = mt.getName();
      }
      return names;
   }

   /**
    * Per-thread formats reset every thread they know; shared formats reset only the thread cached
    * as the last writer.
    */
   public static void resetIndent()
   {
      Enumeration traceDestEnum = ourDestinations.elements();

      while( true == traceDestEnum.hasMoreElements()) {
         MxTraceDestination tdest = (MxTraceDestination) traceDestEnum.nextElement();
         MxTracerFormat tf = tdest.getTracerFormat();
         tf.setCurrentIndentDepth(0);
      }
   }
   public static void turnOn()
   {
      ourTraceOn =  true;
   }

   public static void turnOff()
   {
      ourTraceOn =  false;
   }

   public static void setThread(boolean on)
   {
      Enumeration traceDestEnum = ourDestinations.elements();

      while( true == traceDestEnum.hasMoreElements()) {
         MxTraceDestination tdest = (MxTraceDestination) traceDestEnum.nextElement();
         MxTracerFormat tf = tdest.getTracerFormat();
         tf.setThread(on);
      }

   }

   /**
    * Also becomes the global level, so tracers created afterwards start at it.
    */
   public static void setLevel(int level)
   {
      ourGlobalLevel = level;
      int vsize = ourTracerVector.size();

      for (int i = 0; i < vsize; i++) {
         MxTracer mt = (MxTracer) ourTracerVector.elementAt(i);
         if (null != mt)
            mt.setLevel(level);
      }
   }

   /**
    * Changes only that tracer, not the global level; an unknown name is reported on standard
    * error.
    */
   public static void setLevel(String tracerName, int level)
   {
      MxTracer mt = findTracer (tracerName);
      if (null != mt) {
         mt.setLevel(level);
      } else {
         System.err.println(">>>> Couldn't find tracer " + tracerName);
      }
   }

   public static int getLevel()
   {
      return ourGlobalLevel;
   }


   private static void testProc()
   {
      t2.enter("testProc");
      t2.log( "This is a log message.");
      t2.mark( "This is a mark message");

      t1.storageAllocation("This logs a memory allocation.");

      t1.obsolete("This is an obsolete message.");

      t2.notImplemented("This is a not implemented message.");
      t1.deadCode("This is a dead code message.");

      t2.exit("testProc");

   }

   public static void main(String[] args)
   {
      // Deletes any ManagerDaemon.old, renames an existing ManagerDaemon directory to it and makes
      // a fresh one.
      MxMultiStreamFactory ssf = new MxMultiStreamFactory(
                                           MxPathProperty.getExpandedPath("DEBUG").getPath(),
                                           "ManagerDaemon", ".dbg");

      Thread t = Thread.currentThread();
      // Renamed before create below, because the factory names the file after the thread:
      // hasiiThread.dbg.
      t.setName("hasiiThread");

      MxStreamFactory   tsf   = ssf;
      MxTracerStream            ts    = tsf.create(t);
      // The file stream becomes a shared destination, so output from any thread lands in that one
      // file.
      MxTracerFormat            tf    = addSharedDestination(-1, ts);

      tf.setTime(true);
      tf.setIndentDepth(4);

      enter(new MxTracer("FirstTracer"));
      enter(new MxTracer("SecondTracer"));

      turnOn();

      t1 = findTracer("FirstTracer");
      t2 = findTracer("SecondTracer");

      // The second call replaces the first, leaving t1 at 2, so both writes pass: 1 <= 2 and 2 <=
      // 2.
      t1.setLevel(1);
      t1.setLevel(2);
      t2.setLevel(1);

      t1.write(1, "This is the first trace message");
      t1.write(2, "This is the second trace message");

      t2.write(1, "A message to the second trace buffer");

      testProc();

      // Stays -5 if the first read throws; otherwise it holds the byte values read, summed.
      int response = -5;
      try {
         response = System.in.read();
         response += System.in.read();
      } catch (Exception e) {}

      t1.write("Ending " + response);
   }
};
