package com.hp.mx.taskmanager;

import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Task IDs have the form "<number>_<hostname>", for example "42_myhost". The numeric part alone is
 * the base ID.
 */
public class MxTaskIDUtil
{


   /**
    * +-------------------------------------------------------------------------+
    *   Private Constants 
    * '-------------------------------------------------------------------------'
    */
   private static final String TASK_ID_SEPARATOR = "_";
   private static final String TRACER_NAME = "MxTaskIDUtil";
	
   /**
    * +-------------------------------------------------------------------------+
    *   Private Members 
    * '-------------------------------------------------------------------------'
    */
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	
   /**
    * +-------------------------------------------------------------------------+
    *   Public Methods
    * '-------------------------------------------------------------------------'
    */

   public static String getFullTaskID(String validTaskID)
   {
      // Accepts only a bare number, so "42" becomes "42_myhost". An ID that already has a host
      // suffix, or null, fails the numeric check.
      DEBUG.enter("getFullTaskID");			
		
      // Make sure the argument is really just the numeric part of the task ID
      DEBUG.log("TaskID to convert is "+validTaskID);
      try {
         // Called only for its NumberFormatException; the parsed value is discarded and the
         // caller's string is used as given.
         Long.parseLong(validTaskID);
      } catch (NumberFormatException nfe) {
         DEBUG.log("Error:  TaskID "+validTaskID+" is not numeric.");
         DEBUG.exception(nfe);
         DEBUG.exit("getFullTaskID");
         // Rethrow the exception to the caller
         throw nfe;
      }

      // The full task ID is the numeric part followed by the server hostname
      String hostname = com.hp.mx.utilities.MxGetHostName.getHostname();
      DEBUG.exit("getFullTaskID");
      return( validTaskID + TASK_ID_SEPARATOR + hostname);
   }



   public static String getBaseTaskID(String anyValidTaskID)
   {
      DEBUG.enter("getBaseTaskID");			

      // Make sure the argument is a syntatically valid TaskID so that we
      // can safely trim it to get only the base portion
      DEBUG.log("TaskID to convert is "+anyValidTaskID);
      // Everything after the first "_" is dropped, so a hostname that itself contains "_" does no
      // harm. An input without "_" yields itself.
      String[] result = anyValidTaskID.split(TASK_ID_SEPARATOR);
      try {
         // An empty string or a leading "_" gives an empty first piece, which fails here. A null
         // argument throws NullPointerException from split.
         Long.parseLong(result[0]);
      } catch (NumberFormatException nfe) {
         DEBUG.log("Error:  TaskID "+anyValidTaskID+" is not valid.");
         DEBUG.exception(nfe);
         DEBUG.exit("getBaseTaskID");
         // Rethrow the exception to the caller
         throw nfe;
      }

      DEBUG.exit("getBaseTaskID");			
      return(result[0]);
   }


   public static String getNumericTaskID(String anyValidTaskID) {
      return(getBaseTaskID(anyValidTaskID));
   }


   /**
    * Negative, zero or positive by numeric part only, so "9_a" sorts before "10_b" where plain
    * string order would reverse them. Hostnames are ignored.
    */
   public static int compareTaskID(String taskID1, String taskID2)
   {
      String numericID1, numericID2;
      int    numericDifference;

      numericID1 = getBaseTaskID(taskID1);
      numericID2 = getBaseTaskID(taskID2);

      // Order by the numeric part of the task IDs
      numericDifference = Integer.valueOf(numericID1) - Integer.valueOf(numericID2);
      return(numericDifference);
   }

	
}
