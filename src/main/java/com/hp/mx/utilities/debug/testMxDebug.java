/*
 * Builds an MxDebug, which gives each thread its own file under a TestMxDebug directory, logs one
 * line, then waits for a key.
 */
package com.hp.mx.utilities.debug;

import java.io.IOException;

public class testMxDebug {

   /**
    * Constructor for testMxDebug.
    */
   public testMxDebug() {
      super();
   }

   public static void main(String[] args) {
      new MxDebug("TestMxDebug");
      MxDebug.log("A log message.");
      System.out.println("Press a key to quit.");
      try {
         System.in.read();
      } catch (IOException e) {
         System.out.println("Oops I/O Exception: " + e.getMessage());
      }
   }

}
