package com.hp.mx.cli.executors;

import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * Prints the members of all selected groups as one list of object names, with no group headings.
 */
public class MxNodeGroupListMemberCLIExecutor extends MxNodeGroupListCLIExecutor {

   private static final String TRACER_NAME                    = "MxNodeGroupListMemberCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   public MxNodeGroupListMemberCLIExecutor() {
      super();
   }


   /**
    * Format and print out the Collection of node groups.
    */

   protected void formatAndOutputList(Collection nodeGroups) {

      DEBUG.enter("formatAndOutputList(Collection)");

      // A TreeSet sorts the members by MxObjectID's natural ordering and treats equal IDs as
      // duplicates. The output is therefore sorted rather than in group order, and the elements
      // must be mutually comparable or addAll throws.
      Collection nodeList = new TreeSet();

      // Get all of the nodes from each node group. If a node belongs to more
      // than one node group, the sorted set keeps it only once.
      MxAssert.assertTrue(nodeGroups);
      DEBUG.log("Trying to list node group members.");

      Iterator nodeGroupList = nodeGroups.iterator();

      while (nodeGroupList.hasNext()) {

         MxNodeGroup nodeGroup1 = (MxNodeGroup) nodeGroupList.next();

         //Put the list of nodes onto unique list of nodes.
         nodeList.addAll(nodeGroup1.getMemberObjectList());
      }

      // Print out the unique list of nodes.
      for (Iterator i = nodeList.iterator(); i.hasNext(); ) {
         MxObjectID mx = (MxObjectID) i.next();
         myOutPrintWriter.println(mx.getObjectName().toString());
      }

      DEBUG.exit("formatAndOutputList(Collection)");
   }
}
