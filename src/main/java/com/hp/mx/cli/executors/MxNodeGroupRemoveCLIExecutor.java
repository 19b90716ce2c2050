/*
 * Deletes node groups by name, either the single group given with -g or each group listed in an
 * XML file given with -f. execute chooses the source. remove builds an object ID from each name
 * and asks the controller to delete that group in its own transaction.
 */
package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Implements the removal of node groups through the command line.
 */

public class MxNodeGroupRemoveCLIExecutor extends MxNodeGroupCLIExecutor {
   private static final String TRACER_NAME                    = "MxNodeGroupRemoveCLIExecutor";
   private static final MxTracer DEBUG                         = new MxTracer(TRACER_NAME);

   public MxNodeGroupRemoveCLIExecutor() {
      super();
   }

   /**
    * Executes the remove node group command.
    *
    * @param service Interface to the service library.
    */


   public void execute(MxServiceFacade service) throws MxException {

      DEBUG.enter("execute(MxServiceFacade)");

      super.execute(service);
      // When both -g and -f are given, -g wins and the file's groups are ignored.
      if (myNodeGroupName == null) {

         List objectList = getObjectListFromXMLFile(new MxXMLNodeGroupBinder());
         int len = objectList.size();

         // Deletions run in file order. An error stops the loop, and groups deleted before it stay
         // deleted.
         for (int i = 0; i < len; i++) {

            MxNodeGroup nodeGroup = (MxNodeGroup) objectList.get(i);
            remove(nodeGroup.getName());
         }
      }
      else {

         remove(myNodeGroupName);
      }

      DEBUG.exit("execute(MxServiceFacade)");
   }

   private void remove(MxNodeGroupName name) throws MxException {

      DEBUG.enter("remove(MxNodeGroupName)");
      try {

         DEBUG.log("Deleting node group: " + name);

         MxTransaction transaction = mySession.getNextTransaction();

         // Only the group's name identifies it, so from a file just each group's name is used, not
         // its other fields.
         MxObjectID nameID = new MxObjectID(name);
         myNodeGroupController.deleteNodeGroup(transaction, nameID);
         DEBUG.log("Deleted node group: " + name);
      }
      catch (MxException exc) {
         DEBUG.exception(exc);
         DEBUG.exit("remove(MxNodeGroupName)");
         throw exc;
      }
      catch (RemoteException exc) {
         // The remote error is replaced by a new MxRemoteException, so callers see the
         // command-line exception type.
         MxRemoteException mexc = new MxRemoteException();
         DEBUG.exception(mexc);
         DEBUG.exit("remove(MxNodeGroupName)");
         throw mexc;
      }

      DEBUG.exit("remove(MxNodeGroupName)");
   }

   /**
    * Checks that a node group name is given when no XML file is used.
    */

   public void validate() throws MxException {

      DEBUG.enter("validate()");
      // The group name is required only when no XML file was given.
      if (null == myXMLFileReader) {
         checkVariableSet(myNodeGroupName, true, 'g');
      }
      DEBUG.exit("validate()");
   }

   /**
    * Assign parsed args to variables.
    *
    * @param option the option flag.
    * @param v      the value taken to be assigned.
    */

   public void assignArgumentValue(int option, String v) throws MxException {

      DEBUG.enter("assignArgumentValue(int,String)");

      // Only -g and -f are accepted; any other option fails with MxInvalidOptionException naming
      // that character.
      switch (option) {
         case'g':
            setNodeGroupName(v);
            break;
         case'f':
            setXMLFileReader(v);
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
