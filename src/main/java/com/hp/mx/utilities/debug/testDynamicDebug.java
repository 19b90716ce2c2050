/*
 * Runs 45,000 enter and exit pairs on one tracer after debug setup; whatever indent each enter
 * adds, its matching exit removes.
 */
package com.hp.mx.utilities.debug;

import com.hp.mx.utilities.MxManagerInitialization;

public class testDynamicDebug {

   private static final String MAIN = "main".intern();

   /**
    * Constructor for testDynamicDebug.
    */
   public testDynamicDebug() {
      super();
   }

   public static void main(String[] args) {
      MxManagerInitialization.initDebug( "testDebug");
      MxTracer t = new MxTracer("testTracer");
      for (int x=0; x<45000; x++) {
         t.enter(MAIN);
         t.exit(MAIN);
      }
   }

}
