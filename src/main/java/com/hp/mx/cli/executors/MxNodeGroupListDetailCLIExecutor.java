/*
 * Prints a labelled multi-line block for each node group: name, description, members, creation
 * time and creator, last modification time and modifier, then a blank line. It reuses the parent's
 * option handling and group selection and overrides only formatAndOutputList, writing to the
 * writer that the parent's execute sets. Label text is looked up in a message bundle, with the
 * constants here passed as fallback defaults.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.utilities.MxCLIMsgBundle;
import com.hp.mx.cli.utilities.MxCLIMsgBundleKeys;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.text.DateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

public class MxNodeGroupListDetailCLIExecutor extends MxNodeGroupListCLIExecutor implements MxCLIMsgBundleKeys {
   private static final String TRACER_NAME                    = "MxNodeGroupListDetailCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   /**
    * Every label is padded to the same width so that values line up in one column. EMPTY_LABEL is
    * spaces of that width and indents continuation lines.
    */
   private static final String NAME_LABEL                     = "Node group name:        ";
   private static final String DESCRIPTION_LABEL              = "Description:            ";
   private static final String MEMBER_NODES_LABEL             = "Member nodes:           ";
   private static final String MEMBER_GROUPS_LABEL            = "Member groups:          ";
   private static final String EMPTY_LABEL                    = "                        ";
   private static final String CREATEDTIME_LABEL              = "Creation time:          ";
   private static final String CREATEDBY_LABEL                = "Created by user:        ";
   private static final String MODIFIEDTIME_LABEL             = "Last modification time: ";
   private static final String MODIFIEDBY_LABEL               = "Last modified by user:  ";
   /**
    * Printed in place of member nodes when a group has none.
    */
   private static final String VALUE_NONE_LABEL               = "<none>";
   private static final String VALUE_UNKNOWN_LABEL            = "<unknown>";

   /**
    * One bundle is shared by all instances and is created when the class loads.
    */
   private static final MxCLIMsgBundle myBundle                = new MxCLIMsgBundle();


   public MxNodeGroupListDetailCLIExecutor() {
      super();
   }


   /**
    * Format and print out the Collection of node groups.
    */

   protected void formatAndOutputList(Collection nodeGroups) {

      DEBUG.enter("formatAndOutputList(Collection)");

      String namePrefixStr          = myBundle.getString("MXNGROUP_NAME_LABEL", NAME_LABEL);
      String descripStr             = myBundle.getString("MXNGROUP_DESCRIPTION_LABEL", DESCRIPTION_LABEL);
      String membNodeStr            = myBundle.getString("MXNGROUP_MEMBER_NODES_LABEL", MEMBER_NODES_LABEL);
      myBundle.getString("MXNGROUP_MEMBER_GROUPS_LABEL", MEMBER_GROUPS_LABEL);
      String emptyStr               = myBundle.getString("MXNGROUP_EMPTY_LABEL", EMPTY_LABEL);
      String createdTimeStr         = myBundle.getString("MXNGROUP_CREATEDTIME_LABEL", CREATEDTIME_LABEL);
      String createdByStr           = myBundle.getString("MXNGROUP_CREATEDBY_LABEL", CREATEDBY_LABEL);
      String modifiedTimeStr        = myBundle.getString("MXNGROUP_MODIFIEDTIME_LABEL", MODIFIEDTIME_LABEL);
      String modifiedByStr          = myBundle.getString("MXNGROUP_MODIFIEDBY_LABEL", MODIFIEDBY_LABEL);
      String valueNoneStr           = myBundle.getString("MXNGROUP_VALUE_NONE_LABEL", VALUE_NONE_LABEL);
      myBundle.getString("MXNGROUP_VALUE_UNKNOWN_LABEL", VALUE_UNKNOWN_LABEL);
      String messagePrintStr        = null;
      String createdByName          = "";
      String modifiedByName         = "";
      Date createdTime              = null;
      Date modifiedTime             = null;
      // One formatter using the default locale's date and time style is reused for every group's
      // two timestamps.
      DateFormat dformat            = DateFormat.getDateTimeInstance();

      MxAssert.assertTrue(nodeGroups);
      Iterator nodeGroupList = nodeGroups.iterator();
      while (nodeGroupList.hasNext()) {

         MxNodeGroup nodeGroup = (MxNodeGroup) nodeGroupList.next();

         // Print the node group name under its label.

         myOutPrintWriter.print(namePrefixStr);

         // The name object is printed through println(Object), so its toString text appears after
         // the label.
         myOutPrintWriter.println(nodeGroup.getName());

         // Print the description under its label.
         myOutPrintWriter.print(descripStr);

         // The description is printed as returned; a null description prints as the word null.
         messagePrintStr = nodeGroup.getDescription();
         myOutPrintWriter.println(messagePrintStr);

         // Print first node under its label.
         // Print remaining nodes with a blank label.

         myOutPrintWriter.print(membNodeStr);

         // A group with members n1 and n2 prints n1 after the member label and n2 on the next line
         // after the blank label. With no members, the line shows the none value instead.
         Collection nodeList = nodeGroup.getMemberObjectList();
         MxAssert.assertTrue(nodeList != null);
         if (0 == nodeList.size()) {

            myOutPrintWriter.println(valueNoneStr);
         }
         else {

            Iterator memberObjects = nodeList.iterator();

            // The flag puts only the first member on the label's own line; every later member
            // starts a new line with the blank indent.
            boolean printedFirstNode = false;
            while (memberObjects.hasNext()) {

               if (!printedFirstNode) {
                  printedFirstNode = true;
                  MxObjectID nx = (MxObjectID) memberObjects.next();
                  myOutPrintWriter.println(nx.getObjectName());
               }
               else {
                  myOutPrintWriter.print(emptyStr);

                  MxObjectID nx = (MxObjectID) memberObjects.next();
                  myOutPrintWriter.println(nx.getObjectName());
               }
            }
         }

         // Print the created time
         myOutPrintWriter.print(createdTimeStr);

         // The stored time is read as milliseconds since the epoch and shown through the shared
         // formatter; the assertion requires it to be non-negative.
         createdTime = new Date(nodeGroup.getCreatedTime());
         MxAssert.assertTrue( nodeGroup.getCreatedTime() >= 0 );
         messagePrintStr = dformat.format(createdTime);
         myOutPrintWriter.println(messagePrintStr);

         // Print the user who created the node group.
         myOutPrintWriter.print(createdByStr);

         // The user name is printed as returned; if it is null, PrintWriter prints the word null.
         createdByName = nodeGroup.getCreatedBy();
         messagePrintStr = createdByName;
         myOutPrintWriter.println(messagePrintStr);

         // Print the time last modified.
         myOutPrintWriter.print(modifiedTimeStr);

         // The modification time is handled the same way as the creation time: epoch milliseconds,
         // a non-negative assertion, then the shared formatter.
         modifiedTime = new Date(nodeGroup.getModifiedTime());
         MxAssert.assertTrue( nodeGroup.getModifiedTime() >= 0 );
         messagePrintStr = dformat.format(modifiedTime);
         myOutPrintWriter.println(messagePrintStr);

         // Print the user who last modified the node group.
         myOutPrintWriter.print(modifiedByStr);

         modifiedByName = nodeGroup.getModifiedBy();
         messagePrintStr = modifiedByName;
         myOutPrintWriter.println(messagePrintStr);

         //Insert a blank line.
         myOutPrintWriter.println();
      }

      DEBUG.exit("formatAndOutputList(Collection)");
   }
}
