package com.hp.mx.utilities.debug;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;

/*
 * MxMultiStreamFactory manages multiple stream allocation
 *   Expects to be initialized once.  Upon initialization will
 *   tweak path and roll over old contents
 *
 */
class MxMultiStreamFactory implements MxStreamFactory {

   private static final String OLD_SUFFIX = ".old";

   private String myTraceExtension;
   private File   myTraceDir;

   private static DateFormat ourDateFmt = DateFormat.getDateTimeInstance();

   MxMultiStreamFactory(String tracedir, String ManagerName, String suffix)
   {
      super();

      myTraceExtension = suffix;

      // Construct the directory name
      myTraceDir = new File(tracedir, ManagerName);

      // Set the old path
      String oldFileName = ManagerName + OLD_SUFFIX;
      File oldPath = new File(tracedir, oldFileName);

      // clean up the old ones
      deleteTree(oldPath);      // Delete the old file (if necessary)
      // Order matters here. The old ".old" entry is deleted first so the rename has a free target.
      // The delete then only removes the directory if the rename left it behind empty, and mkdirs
      // builds a fresh one.
      myTraceDir.renameTo(oldPath); // move or rename the old directory
      myTraceDir.delete();          // delete the old dir

      // Create the new one
      myTraceDir.mkdirs();     // Create the new path

   }

   private static void deleteTree(File f)
   {
      File[] children = f.listFiles();
      if (children != null) {
         for (int i = 0; i < children.length; i++) {
            deleteTree(children[i]);
         }
      }
      f.delete();
   }

   /*
    * Upon being notified of a newly created Thread
    *  create a shiny new tracer stream, filename will be
    *  based on the name of the Thread.
    */
   public MxTracerStream create(Thread t)
   {
      // There is one file per thread name. For example, thread "main" with suffix ".dbg" writes
      // main.dbg under the trace directory, and a later thread with the same name truncates that
      // file.
      String traceFileName = new String(t.getName() + myTraceExtension);
      File imAFile = new File(myTraceDir, traceFileName);
      PrintWriter pw = null;
      try {
         // If the file cannot be opened, this thread's trace goes to System.err instead.
         pw = new PrintWriter(new FileOutputStream(imAFile));

         // So you know when it started
         String timestamp;
         synchronized (ourDateFmt) {
            timestamp = ourDateFmt.format(new Date());
         }
         pw.println(imAFile.getAbsolutePath() + " created " + timestamp);
      } catch (IOException ioe) {
         /*
          * File open exceptions here really will cause you to
          * queue up unprintable object with no where to go
          */
        pw = new PrintWriter(System.err);
      } finally {
         // Always hand back a stream, whatever went wrong above
         return new MxTracerPrintStream(pw);
      }
   }
}
