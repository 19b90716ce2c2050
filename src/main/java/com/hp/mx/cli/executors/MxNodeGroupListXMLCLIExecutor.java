/*
 * Writes the selected node groups as XML instead of text. It reuses the parent's option handling
 * and group queries and hands the list, with a node group binder, to the inherited XML writer.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;

import java.util.Collection;
import java.util.List;

public class MxNodeGroupListXMLCLIExecutor extends MxNodeGroupListCLIExecutor {

   private static final String TRACER_NAME                    = "MxNodeGroupListXMLCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   public MxNodeGroupListXMLCLIExecutor() {
      super();
   }


   /**
    * Format and print out the Collection of node groups.
    */

   protected void formatAndOutputList(Collection nodeGroups) throws MxException {

      DEBUG.enter("formatAndOutputList(Collection)");

      MxAssert.assertTrue(nodeGroups);
      MxXMLNodeGroupBinder binder = new MxXMLNodeGroupBinder();
      // The cast requires the selected groups to arrive as a List; any other Collection throws
      // ClassCastException here.
      convertAndWriteObjectListToXMLFile((List) nodeGroups, myOutPrintWriter, binder);

      DEBUG.exit("formatAndOutputList(Collection)");
   }

}
