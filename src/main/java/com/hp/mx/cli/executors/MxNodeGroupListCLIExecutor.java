/*
 * Lists node groups for the command line. Options gathered by assignArgumentValue and checked by
 * validate pick one of three queries in execute, and the resulting groups go to
 * formatAndOutputList, a hook that subclasses override to change only the output format. Naming
 * nodes with -n asks the controller for the groups that hold those nodes, naming groups with -g
 * fetches each one by name, and giving neither fetches every group. Each controller call takes a
 * fresh transaction from the inherited session, and remote failures surface as MxRemoteException.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MxNodeGroupListCLIExecutor extends MxNodeGroupCLIExecutor {

   private static final String TRACER_NAME                    = "MxNodeGroupListCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   /**
    * Group names from repeated -g options, kept in command-line order; being an ArrayList, it
    * keeps a name given twice, so that group is fetched and listed twice.
    */
   private Collection myNodeGroupNameList;
   /**
    * Set from the service in execute before any output is written, so formatAndOutputList here and
    * in subclasses depends on execute having run first.
    */
   protected PrintWriter myOutPrintWriter;

   public MxNodeGroupListCLIExecutor() {
      super();
      myNodeGroupNameList = new ArrayList();
   }

   public void execute(MxServiceFacade service) throws MxException {

      DEBUG.enter("execute(MxServiceFacade)");

      List nodes;
      Collection nodeGroup = null;

      // The inherited execute runs before the session and node group controller are used below.
      super.execute(service);
      myOutPrintWriter = service.getOutPrintWriter();
      try {
         // The member branch is tested first, so it would win if both option kinds were set;
         // validate rejects that combination.
         if (myMemberList != null) {

            // List node groups by node names

            DEBUG.log("Getting node group list by node members");

            // The empty typed array only tells toArray to return an MxNodeName[] holding the
            // list's elements.
            MxNodeName[] nodeNames = new MxNodeName[0];
            nodes = resolveNodeNames((MxNodeName[]) myMemberList.toArray(nodeNames));

            MxTransaction transaction = mySession.getNextTransaction();
            nodeGroup = myNodeGroupController.getNodeGroupsForNodes(transaction, nodes);
         }
         else if (myNodeGroupNameList.size() != 0) {

            // List node groups by list

            DEBUG.log("Getting node group list specified on the command line.");
            nodeGroup = getNodeGroups(myNodeGroupNameList);
         }
         else {

            // List all node groups

            DEBUG.log("Listing all node groups.");

            MxTransaction transaction = mySession.getNextTransaction();
            nodeGroup = myNodeGroupController.getNodeGroups(transaction);
         }
         // The call goes through the overridable hook, so the detail, member and XML subclasses
         // print this same selection in their own formats.
         formatAndOutputList(nodeGroup);
      }
      catch (MxException exc) {
         DEBUG.exception(exc);
         DEBUG.exit("execute(MxServiceFacade)");
         throw exc;
      }
      catch (RemoteException exc) {
         // The remote error is replaced by a new MxRemoteException after tracing, so callers see
         // only the command-line exception type.
         MxRemoteException mexc = new MxRemoteException();
         DEBUG.exception(mexc);
         DEBUG.exit("execute(MxServiceFacade)");
         throw mexc;
      }

      DEBUG.exit("execute(MxServiceFacade)");
   }

   /**
    * Format and print out the Collection of node groups.
    */

   protected void formatAndOutputList(Collection nodeGroups) throws MxException {

      DEBUG.enter("formatAndOutputList(Collection)");

      // Prints one group name per line, in the collection's iteration order; an empty collection
      // prints nothing.
      Iterator curr = nodeGroups.iterator();
      while (curr.hasNext()) {
          MxNodeGroup ng = (MxNodeGroup)curr.next();
          myOutPrintWriter.println(ng.getName().toString());
      }

      DEBUG.exit("formatAndOutputList(Collection)");
   }


   /**
    * Create a list of node groups for the given list of node group names.
    */
   protected Collection getNodeGroups(Collection nodeGroupNames)
      throws MxException {

      DEBUG.enter("getNodeGroups(Collection)");

      // Groups are added in the order of the names, each looked up with its own transaction: -g a
      // -g b makes two lookups and returns [a, b]. If a remote call fails partway through, the
      // groups gathered so far are dropped.
      Collection groups = new ArrayList();
      MxObjectID objID;
      try {
         Iterator i = nodeGroupNames.iterator();
         while (i.hasNext()) {
            MxNodeGroupName nx = (MxNodeGroupName) i.next();
            objID = new MxObjectID(nx);

            MxTransaction transaction = mySession.getNextTransaction();
            groups.add(myNodeGroupController.getNodeGroup(transaction, objID));
         }
      }
      catch (RemoteException exc) {
         MxRemoteException mexc = new MxRemoteException();
         DEBUG.exception(mexc);
         DEBUG.exit("getNodeGroups(Collection)");
         throw mexc;
      }

      DEBUG.exit("getNodeGroups(Collection)");

      return groups;
   }

   public void validate() throws MxUnexpectedOptionException {

      DEBUG.enter("validate()");
      // Rejects -g combined with -n and reports the node option as the unexpected one.
      if (myNodeGroupNameList.size() != 0 && myMemberList != null) {
         MxUnexpectedOptionException exc = new MxUnexpectedOptionException('n');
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

      // Each -n value goes to the inherited addMember. Any option other than -n and -g fails with
      // MxInvalidOptionException naming that character.
      switch (option) {
         case'n':
            addMember(v);
            break;
         case'g':
            setNodeGroupNameList(v);
            break;

         default:
            MxInvalidOptionException exc = new MxInvalidOptionException((char) option);
            DEBUG.exception(exc);
            DEBUG.exit("assignArgumentValue(int,String)");
            throw exc;
      }

      DEBUG.exit("assignArgumentValue(int,String)");

   }

   /**
    * This appends one parsed name rather than replacing the list. An invalid name is traced and
    * rethrown, leaving the list unchanged.
    */
   protected void setNodeGroupNameList(String nodeGroupName) throws MxInvalidObjectNameException {

      DEBUG.enter("setNodeGroupNameList(String)");

      try {
         MxNodeGroupName ng = new MxNodeGroupName(nodeGroupName);
         myNodeGroupNameList.add(ng);
      }
      catch (MxInvalidObjectNameException exc) {
         DEBUG.exception(exc);
         DEBUG.exit("setNodeGroupNameList(String)");
         throw exc;
      }
      DEBUG.exit("setNodeGroupNameList(String)");
   }
}
