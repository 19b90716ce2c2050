/*
 * Changes existing node groups, either one group named with -g or every group read from an XML
 * file given with -f. In file mode, each group from the file keeps the stored object ID, creator
 * and creation time, while its other fields and its members come from the file. In command-line
 * mode, the stored group is fetched and only the options given are changed. Both paths end in
 * modify, which stamps the current user as modifier and sends the group to the controller.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxMemberNode;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

public class MxNodeGroupModifyCLIExecutor extends MxNodeGroupCLIExecutor {


   private static final String TRACER_NAME                    = "MxNodeGroupModifyCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   public MxNodeGroupModifyCLIExecutor() {
      super();
   }

   /**
    * Executes the modify node group command.
    *
    * @param service Interface to the service library.
    */

   public void execute(MxServiceFacade service) throws MxException {

      DEBUG.enter("execute(MxServiceFacade)");

      super.execute(service);
      try {

         // File mode is chosen only when no -g was given, so a -g name always takes the
         // command-line path.
         if (myNodeGroupName == null) {

            DEBUG.log("Modifying from XML file ");

            Collection objectList = getObjectListFromXMLFile(new MxXMLNodeGroupBinder());
            objectList.size();
            Iterator nodeGroups = objectList.iterator();
            // Groups are modified one at a time in file order. A failure stops the loop, and
            // groups already modified stay changed.
            while (nodeGroups.hasNext()) {
               MxNodeGroup nodeGroup = (MxNodeGroup) nodeGroups.next();

               MxTransaction transaction = mySession.getNextTransaction();

               // The stored copy, fetched by the object ID read from the file, supplies the fields
               // the file must not overwrite.
               MxNodeGroup mxNGroup = myNodeGroupController.getNodeGroup(transaction, nodeGroup.getObjectID());

               // Transfer settings from the existing node group to the one loaded from XML.

               nodeGroup.setObjectID(mxNGroup.getObjectID());

               // Collect the names of the member nodes and resolve them.
               MxMemberNode [] members = nodeGroup.getMemberNodes();
               // A file group listing n1 and n2 yields a two-element name array, which
               // resolveNodeNames turns into the member list; a group with no members yields an
               // empty array.
               MxNodeName memberNodes [] = new MxNodeName[members.length];
               for (int i = 0; i < members.length; i++) {
                  memberNodes[i] = (MxNodeName) members[i].getObjectName();
               }

               nodeGroup.setMemberObjects(resolveNodeNames(memberNodes));
               nodeGroup.setCreatedBy(mxNGroup.getCreatedBy());
               nodeGroup.setCreatedTime(mxNGroup.getCreatedTime());

               modify(nodeGroup);
            }
         }
         else {

            DEBUG.log("Modifying node group from command line.");

            MxTransaction transaction = mySession.getNextTransaction();

            MxObjectID ngID = new MxObjectID(myNodeGroupName);
            MxNodeGroup mxNodeGroup = myNodeGroupController.getNodeGroup(transaction, ngID);

            // Options left out keep the stored values, so -d alone changes only the description.
            if (myDescription != null) {
               DEBUG.log("Modifying the description. ");
               mxNodeGroup.setDescription(myDescription);
            }
            // The -n values replace the whole member set rather than adding to it: -n a -n b
            // leaves exactly a and b as members.
            if (myMemberList != null) {
               MxNodeName[] nodeNames = new MxNodeName[0];
               mxNodeGroup.setMemberObjects(resolveNodeNames((MxNodeName[])myMemberList.toArray(nodeNames)));
            }

            modify(mxNodeGroup);
         }
      }
      catch (MxException e) {
         DEBUG.exception(e);
         DEBUG.exit("execute(MxServiceFacade)");
         throw e;
      }
      catch (RemoteException e) {
         MxRemoteException e2 = new MxRemoteException();
         DEBUG.exception(e2);
         DEBUG.exit("execute(MxServiceFacade)");
         throw e2;
      }
      DEBUG.exit("execute(MxServiceFacade)");
   }

   /**
    * Common method to modify a node group.
    *
    * @param nodeGroup The node group to modify.
    */
   private void modify(MxNodeGroup nodeGroup) throws MxException {

      DEBUG.enter("modify(MxNodeGroup)");
      DEBUG.log("Modifying node group: " + nodeGroup.getName().toString());
      // The modifier is set here for both paths, overwriting any value read from the XML file.
      nodeGroup.setModifiedBy(myCurrentUserName);
      try {
         MxTransaction transaction = mySession.getNextTransaction();
         myNodeGroupController.modifyNodeGroup(transaction, nodeGroup);
      }
      catch (RemoteException exc) {
         MxRemoteException mexc = new MxRemoteException();
         DEBUG.exception(mexc);
         DEBUG.exit("modify(MxNodeGroup)");
         throw mexc;
      }
      DEBUG.exit("modify(MxNodeGroup)");
   }

   /**
    * Checks that the options given on the command line fit together.
    */

   public void validate() throws MxMissingOptionException, MxUnexpectedOptionException {

      DEBUG.enter("validate()");
      // With an XML file, the description, group name and member values are each checked through
      // checkVariableSet with false. Without a file, -g is required.
      if (myXMLFileReader != null) {

         checkVariableSet(myDescription, false, 'd');
         checkVariableSet(myNodeGroupName, false, 'g');
         checkVariableSet(myMemberList, false, 'n');
      }
      else if (myNodeGroupName == null) {

         MxMissingOptionException exc = new MxMissingOptionException('g');
         DEBUG.exception(exc);
         DEBUG.exit("validate()");
         throw exc;
      }

      DEBUG.exit("validate()");
   }

   /**
    * Assign values to variables.
    */

   public void assignArgumentValue(int option, String v) throws MxException {

      DEBUG.enter("assignArgumentValue(int,String)");

      // -d is stored as given, and -f, -g and -n go through inherited setters. Any other option
      // fails with MxInvalidOptionException naming that character.
      switch (option) {
         case'd':
            myDescription = v;
            break;
         case'f':
            setXMLFileReader(v);
            break;
         case'g':
            setNodeGroupName(v);
            break;
         case'n':
            addMember(v);
            break;
         default:

            MxInvalidOptionException exc = new MxInvalidOptionException((char) option);
            DEBUG.exception(exc);
            DEBUG.exit("assignArgumentValue(int,String)");
            throw exc;
      }

      DEBUG.exit("assignArgumentValue(int,String)");
   }
}
