package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxAmbiguousArgumentsException;
import com.hp.mx.cli.exceptions.MxInvalidArgumentException;
import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxNoNodesException;
import com.hp.mx.cli.exceptions.MxNoOperationException;
import com.hp.mx.cli.exceptions.MxNonFatalErrorsException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnknownHostException;
import com.hp.mx.cli.utilities.MxCollector;
import com.hp.mx.cli.utilities.MxCollectors;
import com.hp.mx.cli.utilities.MxCollectorsIterator;
import com.hp.mx.cli.utilities.MxIdentifyCallback;
import com.hp.mx.cli.utilities.MxIdentifyUtility;
import com.hp.mx.cli.utilities.MxNodeQueue;
import com.hp.mx.cli.utilities.MxNodeQueueIterator;
import com.hp.mx.cli.utilities.MxNodeThreadPool;
import com.hp.mx.cli.utilities.MxQueueNode;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxExitCodes;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidIPAddressException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeIsLockedException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLCollectorBinder;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLFileProcessingException;
import com.hp.mx.utilities.xml.MxXMLFilenameFilter;
import com.hp.mx.utilities.xml.MxXMLNodeBinder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLClassLoader;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.ResourceBundle;

/**
 * This class handles operations to add, modify, remove or list nodes
 * for the <I>mxnode</I> command.
 * 
 * It also provides a callback used by the collectors 
 * to get or create MxNode objects from the operator input.
 * 
 */
public class MxNodeCLIExecutor extends MxCLIExecutor
   implements MxIdentifyCallback
{
   static ResourceBundle res =
      ResourceBundle.getBundle("com.hp.mx.cli.executors.MxNodeCLIExecutor");

   private static final String TRACER_NAME = "MxNodeCLIExecutor";
   private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

   /**
    * A reference to the interface used to perform operations on the server
    * side Node objects.
    */
   protected MxNodeControllerIfc myNodeController;

   /**
    * The value to list when the detailed listing of a Node attribute is
    * missing or unknown.
    */
   protected final String LIST_VALUE_UNKNOWN = res.getString("_unknown_");

   /**
    * The PrintWriter used to output messages and data.
    */
   protected PrintWriter myOutPrintWriter;

   /**
    * The PrintWriter used to output error messages.
    */
   protected PrintWriter myErrPrintWriter;

   /**
    * Set true if a  'a' option was present in the command line.
    */
   protected boolean myAddOption = false;

   /**
    * Set true iff a  'm' option was present in the command line.
    */
   protected boolean myModifyOption = false;

   /**
    * Set true iff a  'i' option was present in the command line.
    */
   protected boolean myIdentifyOption = false;

   /**
    * Set true iff a  'r' option was present in the command line.
    */
   protected boolean myRemoveOption = false;

   /**
    * Set true iff a  'l n' or list names option was present in the command
    * line.
    */
   protected boolean myNameListOption = false;

   /**
    * Set true iff a  'l t' or list tabular option was present in the command
    * line.
    */
   protected boolean myTabularListOption = false;

   /**
    * Set true iff a  'l d' or list detailed option was present in the
    * command line.
    */
   protected boolean myDetailedListOption = false;

   /**
    * Set true iff a  'l f' or list XML file option was present in the
    * command line.
    */
   protected boolean myFileListOption = false;

   /**
    * Set true iff an 'z' ignore repository nodes command line option if
    * present.
    */
   protected boolean myIgnoreRepositoryOption = false;

   /**
    * Set true iff any list (-l) option was present in the command line.
    */
   protected boolean myAnyListOption = false;

   /**
    * Set true if any command line node names were processed.
    */
   protected boolean myAnyNodesOnCommandLine = false;

   /**
    * The queue of MxQueueNode objects used to maintain the list of nodes
    * processed by the mxnode command.
    */
   protected MxNodeQueue myNodes = new MxNodeQueue();

   /**
    * The queue of MxQueueNode objects used to maintain the list of nodes
    * referenced but not processed by the mxnode command.
    */
   protected MxNodeQueue myOtherNodes = new MxNodeQueue();

   /**
    * The list of defined MxCollector objects.
    */
   protected MxCollectors myCollectors = new MxCollectors();

   /**
    * The MxNodeThreadPool used to manage discovery of nodes.
    */
   protected MxNodeThreadPool myThreadPool;

   /**
    * The maximum number of MxNodeThread objects that can be active while
    * discovering nodes.
    */
   protected int myMaxIdentificationThreads;

   /**
    * The maximum number of minutes discovery is allowed to ran before node
    * discovery times out and fails.
    */
   protected int myIdentificationTimeoutMinutes;

   /**
    * A thread for automatically renewing the session lease.  This
    * thread is only active during the node discovery process.
    */
   protected Thread mySessionKeepAliveThread= null;

   /**
    * Flag used to tell mySessionKeepAliveThread to exit.
    */
   protected volatile boolean mySessionKeepAliveThreadActive= false;

   /**
    * This variable stored the exit code of the first non-fatal error
    * exception which is thrown as a MxNonFatalErrorsException exception.
    */
   protected int myFirstNonFatalErrorExitCode = 0;

   /**
    * Executes the command.
    * 
    * @param theServiceFacade An MxServiceFacade for the selected session.
    * 
    * @exception MxException any session-related, option-related,
    * argument-related or operation-related failure.
    */
   public void execute(MxServiceFacade theServiceFacade)
      throws MxException
   {
      DEBUG.enter("execute(MxServiceFacade)");

      super.execute(theServiceFacade);

      initializeExecutor();

      // Load the collectors used for identification.
      if (myIdentifyOption)
      {
         initializeCollectors();
      }

      // Determine whether options were missing.
      if (!myNodes.isEmpty() && !myAddOption && !myModifyOption
            && !myRemoveOption && !myAnyListOption)
      {
         // No operation specified.
         MxNoOperationException e = new MxNoOperationException();
         DEBUG.exception(e);

         DEBUG.exit("execute(MxServiceFacade)");
         throw e;
      }
      else if (myNodes.isEmpty() && (myAddOption || myModifyOption ||
                                     myRemoveOption))
      {
         // Options that modify the node base specified but no node
         // names on the command line.
         MxNoNodesException e = new MxNoNodesException();
         DEBUG.exception(e);

         DEBUG.exit("execute(MxServiceFacade)");
         throw e;
      }

      // Names must be assigned after the option checks and before normalization and the repository
      // merge. Both of those work from the name, host name or IP address written here.
      assignCommandLineNames();

      // Determine whether we have to add Nodes to the myNodes list.
      if (myNodes.isEmpty() && myAnyListOption)
      {
         // We opted for a list and no Nodes were specified.
         getAllNodes();
      }
      else
      {
         // Normalize the nodes and merge them with their repository
         // definitions.
         if (!myRemoveOption)
         {
            normalizeNodes();

            // With -z the queued nodes are written exactly as built from the command line or file,
            // with no repository values merged in.
            if (!myIgnoreRepositoryOption)
                mergeNodesFromRepository();
         }
      }

      performOperations();

      /*
       * Post-process the exit codes
       */
      if (myFirstNonFatalErrorExitCode != 0)
      {
          MxNonFatalErrorsException e = 
              new MxNonFatalErrorsException(myFirstNonFatalErrorExitCode);
          DEBUG.exception(e);

          DEBUG.exit("execute(MxServiceFacade)");
          throw e;
      }

      DEBUG.exit("execute(MxServiceFacade)");
   }

   /**
    * Initializes the internals of the executor prior to node collection
    * and operation processing.
    * 
    * @exception MxException Module error or some failure with parameters.
    */
   public void initializeExecutor()
      throws MxException
   {
      DEBUG.enter("initializeExecutor()");

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         myNodeController = mySessionManager.getNodeControllerIfc(txn);

         myOutPrintWriter = myServiceFacade.getOutPrintWriter();
         myErrPrintWriter = myServiceFacade.getErrPrintWriter();

         // Get the identification limits from the server properties.
         MxServerProperty properties = new MxServerProperty();

         try
         {
            // A missing or unreadable property is ignored, which leaves the field at its default
            // of 0.
            myMaxIdentificationThreads =
               properties.getIntProperty("MX_NODE_IDENTIFICATION_MAX_THREADS");
         }
         catch (Exception e)
         {
         }

         try
         {
            myIdentificationTimeoutMinutes =
               properties.getIntProperty(
                  "MX_NODE_IDENTIFICATION_TIMEOUT_MINUTES");
         }
         catch (Exception e)
         {
         }
      }
      catch (MxFailedAuthenticationException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("initializeExecutor()");
         throw e;
      }
      catch (MxInvalidTransactionException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("initializeExecutor()");
         throw e;
      }
      catch (MxObjectPersistenceException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("initializeExecutor()");
         throw e;
      }
      catch (RemoteException e)
      {
         // The RemoteException is replaced by the CLI's MxRemoteException so callers see only
         // MxException types.
         MxRemoteException e2 = new MxRemoteException();
         DEBUG.exception(e2);

         DEBUG.exit("initializeExecutor()");
         throw e2;
      }

      DEBUG.exit("initializeExecutor()");

      return;
   }

   /*
    * Executor-specific helper methods.
    */

   /**
    * Initializes the device collectors from all of the logically defined
    * collector files.
    * 
    * @exception MxException Module error or some failure with parameters.
    */
   protected void initializeCollectors()
      throws MxException
   {
      DEBUG.enter("initializeCollectors()");

      // Read each file into an MxCollector object and store each object in
      // the myCollectors list.
      File file = null;
      // listFiles() returns null when the path is not a readable directory. In that case no
      // collectors load, and the class loader below has no URLs.
      File[] files = MxPathProperty.getExpandedPath("MXNODE").listFiles(
            new MxXMLFilenameFilter());
      ArrayList jarURLs = new ArrayList();

      if (files != null)
      {
         for (int i = 0; i < files.length; ++i)
         {
            file = files[i];

            MxCollector collector = getCollectorFromFile(file);
            // Each collector calls back into this executor to look up, create or queue nodes while
            // it identifies.
            collector.setCallback(this);

            // Add the MxCollector to our list of collectors.
            myCollectors.add(collector);

            // Build a list of all URLs for the .jars required by all of the
            // collectors.  We will use this list to build our
            // URLClassLoader object.
            URL[] urls = collector.getJarURLs();

            if (urls != null)
            {
               for (int j = 0; j < urls.length; ++j)
                  jarURLs.add(urls[j]);
            }
         }

         // Sort the list of collectors into identification order.
         myCollectors.sort();
      }

      // Create the URLClassLoader and then insert it into each
      // MxCollector.
      URL[] urlArray = (URL[])jarURLs.toArray(new URL[0]);
      // One loader is shared by all collectors, so each collector can see every collector's jars,
      // with the system loader as parent.
      URLClassLoader classLoader = new URLClassLoader(urlArray,
            ClassLoader.getSystemClassLoader());

      MxCollectorsIterator iter = myCollectors.iterator();

      while (iter.hasNext())
         iter.next().setClassLoader(classLoader);

      DEBUG.exit("initializeCollectors()");

      return;
   }

   /**
    * Create an MxCollector object based on the information in the specified
    * discovery configuration file.
    * 
    * @param file The File which contains the device discovery information.
    * 
    * @return An MxCollector object based the information in the file.
    * 
    * @exception MxException Module error or file parsing error.
    * @exception MxFileNotFoundException Fatal file access issues.
    */
   protected MxCollector getCollectorFromFile(File file)
      throws MxException, MxFileNotFoundException
   {
      DEBUG.enter("getCollectorFromFile(File)");

      // This is the generic way to read objects from an XML file back
      // into the system.
      List objects = null;

      try
      {
         // Create the bindery that maps to DTDs and objects for XML.
         MxXMLCollectorBinder binder = new MxXMLCollectorBinder();

         // Create the XMLFileHandler that will do the work.
         MxXMLFileHandler handler = new MxXMLFileHandler(binder);

         // Read from the file-oriented reader.
         objects = handler.read(new FileReader(file));

         // Each collector file must hold exactly one object, and that object is returned as the
         // collector.
         MxAssert.assertTrue(objects.size() == 1);
      }
      catch (FileNotFoundException e)
      {
         // Translate to the fatal error identifier.
         MxFileNotFoundException e2 = new MxFileNotFoundException(
               file.getName());
         DEBUG.exception(e2);

         DEBUG.exit("getCollectorFromFile(File)");
         throw e2;
      }
      catch (MxException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("getCollectorFromFile(File)");
         throw e;
      }

      DEBUG.exit("getCollectorFromFile(File)");

      return (MxCollector)objects.get(0);
   }

   /**
    * Gives all of the name tokens specified on the command line
    * meaning by storing them in the attributes of their Nodes.
    * 
    * @exception MxException Module error or some failure with parameters.
    */
   protected void assignCommandLineNames()
      throws MxException
   {
      DEBUG.enter("assignCommandLineNames()");

      // Inject the specified names into their correct Node attribute.
      if (myAnyNodesOnCommandLine)
      {
         // For modify, remove and plain list operations the command line
         // token is the Node's name.  For add and identify operations it is
         // an IP address or a host name.
         if (myModifyOption || myRemoveOption || (myAnyListOption &&
               !myAddOption && !myIdentifyOption))
         {
            // Place the command line token into the MxQueueNode's name
            // attribute.
            MxNodeQueueIterator iter = myNodes.iterator();
            MxQueueNode queueNode = null;

            while (iter.hasNext())
            {
               queueNode = iter.next();

               if (queueNode.getCommandLineName() != null)
               {
                  MxNode node = queueNode.getMxNode();

                  if (node != null)
                  {
                     // An invalid name throws MxInvalidNodeNameException out of this method and
                     // ends the command.
                     node.setName(new MxNodeName(
                           queueNode.getCommandLineName()));
                     queueNode.setNodeMustExistInRepository(true);
                  }
               }
            }
         }
         else
         {
            // "Node name" on the command line really refers to either the
            // IP address or the name. If it can be parsed as an address, put
            // as IP, else put as HostName.
            MxNodeQueueIterator iter = myNodes.iterator();
            MxQueueNode queueNode = null;

            while (iter.hasNext())
            {
               queueNode = iter.next();

               if (queueNode.getCommandLineName() != null)
               {
                  MxNode node = queueNode.getMxNode();

                  if (node != null)
                  {
                     InetAddress ip= null;

                     try
                     {
                        // The token is first tried as an IP address. It falls back to a host name
                        // on any failure except an octet out of range, which is treated as fatal.
                        ip=
                        MxIdentifyUtility.getInetAddressByAddress(
                           queueNode.getCommandLineName());
                     }
                     catch (MxInvalidIPAddressException inve)
                     {
                        // An IP address containing an octet out of range is
                        // fatal; any other parse failure means the token is
                        // treated as a host name.
                        if (inve.getMessageKey() ==
                           "IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE")
                        {
                           DEBUG.exception(inve);

                           DEBUG.exit("assignCommandLineNames()");
                           throw inve;
                        }
                     }
                     catch (Exception e)
                     {
                        // Ignore errors while parsing names.
                     }

                     if (ip != null)
                        MxIdentifyUtility.setIpAddress(node, ip);
                     else
                        node.setHostName(queueNode.getCommandLineName());
                  }
               }
            }
         }
      }

      DEBUG.exit("assignCommandLineNames()");

      return;
   }

   /**
    * Gets all Nodes defined in the repository.  The Nodes retrieved are
    * placed into the myNodes list.
    * 
    * @exception MxFailedAuthenticationException Authentication failure.
    * @exception MxInvalidTransactionException Invalid transaction ID.
    * @exception MxRemoteException Low-level server exception occurred.
    */
   protected void getAllNodes()
      throws MxFailedAuthenticationException, MxInvalidTransactionException,
      MxRemoteException
   {
      DEBUG.enter("getAllNodes()");

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         List nodeList = myNodeController.getNodes(txn);

         // Create an MxQueueNode for each MxNode and add it to the queue.
         Iterator iter = nodeList.iterator();
         MxNode node;
         MxQueueNode queueNode;

         // Copy Nodes from the repository to the local list.
         while (iter.hasNext())
         {
            node = (MxNode)iter.next();
            queueNode = new MxQueueNode(node);
            myNodes.add(queueNode);
         }
      }
      catch (MxInvalidTransactionException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("getAllNodes()");
         throw e;
      }
      catch (RemoteException e)
      {
         MxRemoteException e2 = new MxRemoteException();
         DEBUG.exception(e2);

         DEBUG.exit("getAllNodes()");
         throw e2;
      }

      DEBUG.exit("getAllNodes()");

      return;
   }

   /**
    * Merges Nodes fetched from the repository with the those on the
    * command line.  This operation is not performed if the -z or -r
    * command line options were specified.
    * 
    * @exception MxFailedAuthenticationException Authentication failure.
    * @exception MxInvalidTransactionException Invalid transaction ID.
    * @exception MxRemoteException Low-level server exception occurred.
    */
   protected void mergeNodesFromRepository()
      throws MxFailedAuthenticationException, MxInvalidTransactionException,
      MxRemoteException
   {
      DEBUG.enter("mergeNodesFromRepository()");

      MxNodeQueueIterator iter = myNodes.iterator();
      MxQueueNode queueNode;
      MxNode node;
      MxNode snode;
      MxNodeQueue mustBeRemoved = new MxNodeQueue();

      while (iter.hasNext())
      {
         queueNode = iter.next();
         node = queueNode.getMxNode();

         // Find the entry in the repository.
         if (MxIdentifyUtility.isSet(node.getNameString(), true))
         {
            // The supplied Node has a name, so we can attempt to match
            // the Node up with a Node found in the repository.
            snode = null;

            try
            {
               MxTransaction txn = mySession.getNextTransaction();

               // myModifyOption is passed to the repository lookup. A node locked by another
               // client is caught below, reported and dropped.
               snode = myNodeController.getNode(txn, node.getObjectID(),
                     myModifyOption);
            }
            catch (MxUndefinedNodeException e)
            {
               // Report nodes that were required to exist in the repository.
               if (queueNode.getNodeMustExistInRepository() == true)
               {
                  myErrPrintWriter.println(e.getLocalizedMessage() +
                        res.getString("Node_ignored"));

                  // Add this item to the remove list.
                  mustBeRemoved.add(queueNode);

                  // Update the error return code.
                  if (myFirstNonFatalErrorExitCode == 0)
                     myFirstNonFatalErrorExitCode = e.getExitCode();
               }

               // Otherwise, let this one drop thru the net and continue
               // processing.
               continue;
            }
            catch (MxNodeIsLockedException e)
            {
               // This node is locked by another client.
               myErrPrintWriter.println(res.getString("Node") +
                  node.getNameString() + res.getString("_is_locked_by_another"));

               mustBeRemoved.add(queueNode);

               // Update the error return code.
               if (myFirstNonFatalErrorExitCode == 0)
                  myFirstNonFatalErrorExitCode = e.getExitCode();

               continue;
            }
            catch (MxFailedAuthenticationException e)
            {
               DEBUG.exception(e);

               DEBUG.exit("mergeNodesFromRepository()");
               throw e;
            }
            catch (MxInvalidTransactionException e)
            {
               DEBUG.exception(e);

               DEBUG.exit("mergeNodesFromRepository()");
               throw e;
            }
            catch (RemoteException e)
            {
               MxRemoteException e2 = new MxRemoteException();
               DEBUG.exception(e2);

               DEBUG.exit("mergeNodesFromRepository()");
               throw e2;
            }

            // Use the user's name for the repository node.
            try
            {
               snode.setName(new MxNodeName(node.getNameString()));
            }
            catch (MxInvalidNodeNameException e)
            {
               // This shouldn't happen since the name string came
               // from a valid node name.
               MxAssert.assertTrue(false);
            }

            // Update the host name and address to match what we received.
            snode.setHostName(node.getHostName());
            
            MxIdentifyUtility.setIpAddress(snode, node.getIPAddress(0));

            // Copy any attributes set on the supplied node.
            
            if (node.getDeviceType().equals("") == false)
               snode.setDeviceType(node.getDeviceType());

            if (node.getDeviceSubType().equals("") == false)
               snode.setDeviceSubType(node.getDeviceSubType());

            if (node.getModel().equals("") == false)
               snode.setModel(node.getModel());
            
            if (node.getOSName().equals("") == false)
               snode.setOSName(node.getOSName());

            if (node.getOSVendor().equals("") == false)
               snode.setOSVendor(node.getOSVendor());

            if (node.getOSRevision().equals("") == false)
               snode.setOSRevision(node.getOSRevision());

            if (node.getOSRevisionText().equals("") == false)
               snode.setOSRevisionText(node.getOSRevisionText());
            
            if (node.getManagementURL().equals("") == false)
               snode.setManagementURL(node.getManagementURL());
            
            // Copy the non-empty client attributes.
            
            MxNameValuePair[] client = node.getClientAttributes();

            for (int i = 0; i < client.length; ++i)
               if (client[i].getValue().equals("") == false)
                  snode.setClientAttribute(client[i].getName(),
                                           client[i].getValue());

            // Replace the queued node with the merged repository node.
            queueNode.setMxNode(snode, myModifyOption);
         }
      }

      // Remove the rejected nodes.
      iter = mustBeRemoved.iterator();
      
      while (iter.hasNext())
         myNodes.remove(iter.next());

      DEBUG.exit("mergeNodesFromRepository()");

      return;
   }

   /**
    * Normalizes the queued nodes.  Nodes that cannot be normalized are
    * reported and removed from the node list.
    */
   protected void normalizeNodes()
   {
      DEBUG.enter("normalizeNodes()");

      MxNodeQueueIterator iter = myNodes.iterator();
      MxQueueNode queueNode;
      MxNode node;
      MxNodeQueue mustBeRemoved = new MxNodeQueue();

      while (iter.hasNext())
      {
         queueNode = iter.next();
         node = queueNode.getMxNode();

         // Queue entries with no MxNode are skipped and kept as they are.
         if (node != null)
         {
            try
            {
               MxIdentifyUtility.normalize(node);
            }
             catch (MxUnknownHostException uhe)
             {
                myErrPrintWriter.println(
                    res.getString("Unknown_host_") +
                    node.getHostName() +
                    res.getString("Quote_Node_ignored"));
                
                mustBeRemoved.add(queueNode);
                
                if (myFirstNonFatalErrorExitCode == 0)
                    myFirstNonFatalErrorExitCode = uhe.getExitCode();
             }
             catch (MxInvalidNodeNameException inne)
             {
                myErrPrintWriter.println(
                    res.getString("Invalid_node_name_") +
                    node.getNameString() +
                    res.getString("Quote_Node_ignored"));
                
                mustBeRemoved.add(queueNode);
                
                if (myFirstNonFatalErrorExitCode == 0)
                    myFirstNonFatalErrorExitCode = inne.getExitCode();
            }
            catch (MxInvalidIPAddressException inave)
            {
                myErrPrintWriter.println(
                    res.getString("Invalid_IP_address_") +
                    MxIdentifyUtility.getIpAddress(node) +
                    res.getString("Quote_Node_ignored"));
                
                mustBeRemoved.add(queueNode);
                
                if (myFirstNonFatalErrorExitCode == 0)
                    myFirstNonFatalErrorExitCode = inave.getExitCode();
            }
         }
      }
      
      // Remove the rejected nodes.
      iter = mustBeRemoved.iterator();
      
      while (iter.hasNext())
         myNodes.remove(iter.next());

      DEBUG.exit("normalizeNodes()");

      return;
   }

   /**
    * Performs the operations requested by the user at the command line.
    * 
    * @exception MxException Main exception thrown when command line
    * 		 processing fails.
    */
   protected void performOperations()
      throws MxException
   {
      DEBUG.enter("performOperations()");

      // Remove excludes every other operation, because the option handlers reject -r together with
      // -a, -m, -i or -l.
      if (myRemoveOption)
      {
         // The remove operation.  Remove the list of nodes from the
         // repository.
         performRemoveOperation();
      }
      else
      {
         // An operation affecting the myNodes list.
         if (myIdentifyOption)
         {
            // Run discovery against the list of nodes.
            performIdentifyOperation();
         }

         if (myAddOption || myModifyOption)
         {
            // Run add/modify against the list of nodes.
            performAddOrModifyOperation(myNodes);

            // Run add/modify against the nodes referenced during
            // identification.
            performAddOrModifyOperation(myOtherNodes);
         }
            
         // Listing comes last, so it shows the nodes after identification and any add or modify.
         if (myAnyListOption)
         {
            // The list operation.
            performListOperation();
         }
      }

      DEBUG.exit("performOperations()");

      return;
   }

   /**
    * This method implements the action for removing nodes at the command
    * line.
    * 
    * @exception MxException Main exception thrown when command line
    * 		 processing fails.
    */
   protected void performRemoveOperation()
      throws MxException
   {
      DEBUG.enter("performRemoveOperation()");

      MxNodeQueueIterator iter = myNodes.iterator();
      MxQueueNode queueNode;
      MxNode node;

      // An undefined node is reported inside removeNode() and does not stop the loop. A locked
      // node, or any other failure, ends the whole remove at that point, and the nodes after it
      // are not removed.
      while (iter.hasNext())
      {
         queueNode = iter.next();
         node = queueNode.getMxNode();

         try
         {
            removeNode(node);
         }
         catch (MxException e)
         {
            DEBUG.exception(e);

            DEBUG.exit("performRemoveOperation()");
            throw e;
         }
      }

      DEBUG.exit("performRemoveOperation()");

      return;
   }

   /**
    * Starts a thread that periodically renews the session lease while
    * identification runs.
    * @see #stopSessionKeepAliveThread()
    */
   protected void startSessionKeepAliveThread()
   {
      // At most one keep-alive thread is started while the field holds a thread.
      if (mySessionKeepAliveThread != null)
         return;

      mySessionKeepAliveThread= new Thread(
         new Runnable()
         {
            public void run()
            {
               long lLockRefreshPeriodInMilliseconds;

               // Wake up for each lease renewal at half the lease period.
               try
               {
                  // Renewing at half the lease period leaves one full half-period of slack before
                  // the lease would lapse. For example, a 600,000 ms lease is renewed every
                  // 300,000 ms.
                  lLockRefreshPeriodInMilliseconds=
                     mySessionManager.getLeasePeriod() / 2L;
               }
               catch (RemoteException fix)
               {
                  // If the lease period cannot be read, a fixed 600,000 ms period is assumed,
                  // which gives a 300,000 ms sleep.
                  lLockRefreshPeriodInMilliseconds=
                     Long.parseLong("600000") / 2L;
               }

               // Allow the keep alive thread to exit.
               while (mySessionKeepAliveThreadActive)
               {
                  try
                  {
                     Thread.sleep(lLockRefreshPeriodInMilliseconds);

                     MxTransaction txn= mySession.getNextTransaction();
                     mySessionManager.renewLease(txn);
                  }
                  catch (Throwable fix)
                  {
                  }
               }
            }
         }
      );

      // The flag must be true before start(), or the new thread could see false and exit
      // immediately.
      mySessionKeepAliveThreadActive= true;
      mySessionKeepAliveThread.start();
   }

   /**
    * Stops the lease renewal thread if it is running.
    * @see #startSessionKeepAliveThread()
    */
   protected void stopSessionKeepAliveThread()
   {
      if (mySessionKeepAliveThread == null)
         return;

      // Signal the keep alive thread to terminate.
      mySessionKeepAliveThreadActive= false;
      // interrupt() is needed because the thread may be sleeping for half a lease period. Clearing
      // the flag alone would delay its exit by up to that long.
      mySessionKeepAliveThread.interrupt();
   }

   /**
    * Performs the discovery operation for all nodes in the myNodes table.
    * 
    * @exception MxException Main exception thrown when command line
    *           processing fails.
    */
   protected void performIdentifyOperation()
      throws MxException
   {
      DEBUG.enter("performIdentifyOperation()");

      // Each queued node is handed to a thread from the pool, which runs
      // the collectors against it.
      long maxTimeMilliseconds = myIdentificationTimeoutMinutes * 60 * 1000;
      // The deadline is fixed once, before any dispatch, so nodes queued later by the collector
      // callback share the same time budget. For example, a timeout of 5 minutes gives 5 * 60 *
      // 1000 = 300,000 ms after the start time.
      long endTimeMilliseconds = 
         System.currentTimeMillis() + maxTimeMilliseconds;
      MxQueueNode queueNode;
      MxNodeQueue runningSet = new MxNodeQueue();

      myThreadPool = new MxNodeThreadPool(myMaxIdentificationThreads,
            myErrPrintWriter);

      /*
       * Create a lease renewal thread in case the lease expires while
       * identification is running.  It is stopped when identification
       * is finished.
       */
      startSessionKeepAliveThread();

      /*
       * Continue processing while nodes are queued, or while time remains
       * and threads are still running.
       */
      while (!myNodes.isEmpty() || (
              myThreadPool.getOutstandingThreadCount() > 0  &&
              System.currentTimeMillis() < endTimeMilliseconds))
      {
         // Dispatch the queued nodes.
         while (!myNodes.isEmpty())
         {
               // Dispatched nodes leave myNodes and are tracked in runningSet. This lets the
               // collector callback queueNode() add newly referenced nodes to myNodes, and the
               // outer loop dispatches them on its next pass.
               queueNode = myNodes.removeFirst();
               myThreadPool.getThread()._resume(
                  myCollectors.iterator(), queueNode);

               // Add the queue entry to the list of dispatched nodes.
               runningSet.add(queueNode);
         }

         // The sleep happens only while threads are outstanding and time remains. If it were
         // skipped when nodes were still queued, the outer loop would spin; that case is handled
         // by the dispatch loop above instead.
         if (myThreadPool.getOutstandingThreadCount() > 0 &&
                System.currentTimeMillis() < endTimeMilliseconds)
         {
             // There are running threads with time left, so just sleep.
             try
             {
                 Thread.sleep(250L);
             }
             catch (InterruptedException e)
             {
                 // An interrupt ends identification at once. Threads still running are left to
                 // stopAllReleasedThreads() below.
                 break;
             }
         }
      }

      // The timeout is judged by the clock alone. A run that finishes exactly at the deadline is
      // still reported as timed out.
      if (System.currentTimeMillis() >= endTimeMilliseconds)
      {
         myErrPrintWriter.println(res.getString("Node_identification"));

         // Record the identification timeout as a non-fatal error.
         if (myFirstNonFatalErrorExitCode == 0)
            myFirstNonFatalErrorExitCode = MxExitCodes.EXIT_CODE_OPERATION_TIMED_OUT;
      }

      // Put the dispatched nodes back into myNodes for the operations
      // that follow.
      MxNodeQueueIterator iter = runningSet.iterator();

      while (iter.hasNext())
         myNodes.add((iter.next()));

      // Stop the pool threads and the lease renewal thread.
      myThreadPool.stopAllReleasedThreads();
      stopSessionKeepAliveThread();

      DEBUG.exit("performIdentifyOperation()");

      return;
   }

   /**
    * This method implements the action for adding/modifying nodes at the
    * command line.
    * 
    * @param theNodes The MxNodeQueue from which we should draw the
    * 		   data from to perform the add or modify operation. 
    * 
    * @exception MxException Main exception thrown when command line
    * 		 processing fails.
    */
   protected void performAddOrModifyOperation(MxNodeQueue theNodes)
      throws MxException
   {
      DEBUG.enter("performAddOrModifyOperation()");

      MxNodeQueueIterator iter = theNodes.iterator();
      MxQueueNode queueNode;
	
      while (iter.hasNext())
      {
         queueNode = iter.next();

         try
         {
            addOrModifyNode(queueNode);
         }
         catch (MxException e)
         {
            DEBUG.exception(e);

            DEBUG.exit("performAddOrModifyOperation()");
            throw e;
         }
      }

      DEBUG.exit("performAddOrModifyOperation()");

      return;
   }

   /**
    * This method implements the action for listing nodes at the command
    * line.
    * 
    * @exception MxException Main exception thrown when command line
    * 		 processing fails.
    */
   protected void performListOperation()
      throws MxException
   {
      DEBUG.enter("performListOperation()");

      MxNodeQueueIterator iter = null;

      // The list forms take precedence in this order: f, then t, then n, then d. Only one of them
      // is printed even if several were given.
      if (myFileListOption)
      {
         try
         {
            // The list to a file option has been requested.
            listNodesInXML();
         }
         catch (MxXMLFileProcessingException e)
         {
            DEBUG.exception(e);

            DEBUG.exit("performListOperation()");
            throw e;
         }
      }
      else
      {
         if (myTabularListOption)
         {
            listNodesTabular();
         }
         else
         {
            // List the nodes individually: n or d.
            iter = myNodes.iterator();
            MxQueueNode queueNode;
            
            while (iter.hasNext())
            {
               queueNode = iter.next();
               MxNode node = queueNode.getMxNode();

               if (myNameListOption)
                  listNodeName(node);
               else if (myDetailedListOption)
                  listNodeDetailed(node);
            }
         }
      }

      DEBUG.exit("performListOperation()");

      return;
   }

   /**
    * Removes a node from the repository.
    * 
    * @param theNode An MxNode representing the node to remove from the
    * 		  repository.
    * 
    * @exception MxException Module error.
    */
   protected void removeNode(MxNode theNode) throws MxException
   {
      DEBUG.enter("removeNode()");

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         myNodeController.deleteNode(txn, theNode.getObjectID());
      }
      catch (MxUndefinedNodeException e)
      {
         // Just inform the user and move on.
         myErrPrintWriter.println(e.getLocalizedMessage());
         
         // Update the error return code.
         if (myFirstNonFatalErrorExitCode == 0)
            myFirstNonFatalErrorExitCode = e.getExitCode();
      }
      catch (MxFailedAuthenticationException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("removeNode()");
         throw e;
      }
      catch (MxInvalidTransactionException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("removeNode()");
         throw e;
      }
      catch (MxObjectPersistenceException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("removeNode()");
         throw e;
      }
      catch (MxNodeIsLockedException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("removeNode()");
         throw e;
      }
      catch (RemoteException e)
      {
         MxRemoteException e2 = new MxRemoteException();
         DEBUG.exception(e2);

         DEBUG.exit("removeNode()");
         throw e2;
      }

      DEBUG.exit("removeNode()");

      return;
   }

   /**
    * Adds a Node to the repository or modifies it there.
    * 
    * @param theNode The node to add or modify.
    * 
    * @exception MxException The module error.
    */
   protected void addOrModifyNode(MxQueueNode theNode) 
      throws MxException
   {
      DEBUG.enter("addOrModifyNode()");

      MxNode node = theNode.getMxNode();

      try
      {
         MxTransaction txn = mySession.getNextTransaction();

         // Modify is tried first, only for nodes that canBeModified(). A node that cannot be
         // modified is added instead when -a was also given, or else it is reported and skipped.
         if (myModifyOption && theNode.canBeModified())
         {
            myNodeController.modifyNode(txn, node, false);
         }
         else if (myAddOption)
         {
            myNodeController.addNode(txn, node);
         }
         else
         {
            myErrPrintWriter.println(res.getString("Undefined_node_name_") +
                  node.getNameString() + res.getString("_Node_not_modified_"));
            
            // Update the error return code.
            if (myFirstNonFatalErrorExitCode == 0)
               myFirstNonFatalErrorExitCode = MxExitCodes.EXIT_CODE_UNDEFINED_NODE_NAME;
         }
      }
      catch (MxDuplicateNodeException e)
      {
         // Just inform the user and move on.
         myErrPrintWriter.println(res.getString("Duplicate_node_") +
               node.getNameString() + res.getString("_Node_not_added_"));
         
         // Update the error return code.
         if (myFirstNonFatalErrorExitCode == 0)
            myFirstNonFatalErrorExitCode = e.getExitCode();
      }
      catch (RemoteException e)
      {
         MxRemoteException e2 = new MxRemoteException();
         DEBUG.exception(e2);

         DEBUG.exit("addOrModifyNode()");
         throw e2;
      }
      catch (MxException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("addOrModifyNode()");
         throw e;
      }

      DEBUG.exit("addOrModifyNode()");

      return;
   }

   /**
    * Prints a Node name.
    * 
    * @param theNode The Node to print.
    */
   protected void listNodeName(MxNode theNode)
   {
      DEBUG.enter("listNodeName()");

      myOutPrintWriter.println(theNode.getNameString());

      DEBUG.exit("listNodeName()");

      return;
   }

   /**
    * Prints a list of current Nodes in tabular format to the PrintWriter.
    */
   protected void listNodesTabular()
   {
      DEBUG.enter("listNodesTabular()");

      String title_name = res.getString("NAME");
      String title_hostName = res.getString("HOST_NAME");
      String title_osName = res.getString("OS_NAME");
      String title_createdTime = res.getString("ADDED_ON");
      String title_ipAddresses = res.getString("IP_ADDRESSES");
      // Each column starts as wide as its header, so short values never truncate the title row.
      int name_width = title_name.length();
      int hostName_width = title_hostName.length();
      int osName_width = title_osName.length();
      DateFormat dateFormatter = DateFormat.getDateTimeInstance();
      int createdTime_width = title_createdTime.length();
      int ipAddresses_width = title_ipAddresses.length();

      // Calculate first pass of column width requirements across all nodes.
      MxNodeQueueIterator iter = myNodes.iterator();

      MxNode node;
      int count;
      int i;
      int size = myNodes.size();

      // An empty queue prints nothing, not even the header row.
      if (0 == size)
      {
         DEBUG.exit("listNodesTabular()");

         return;
      }

      // Row 0 holds the headers, and node i is stored at row i + 1. That is why each array has
      // size + 1 entries.
      String[] name = new String[size + 1];
      String[] hostName = new String[size + 1];
      String[] osName = new String[size + 1];
      String[] createdTime = new String[size + 1];
      String[] ipAddresses = new String[size + 1];
      name[0] = title_name;
      hostName[0] = title_hostName;
      osName[0] = title_osName;
      createdTime[0] = title_createdTime;
      ipAddresses[0] = title_ipAddresses;

      for (count = 0; iter.hasNext();)
      {
         node = iter.next().getMxNode();

         DEBUG.log(res.getString("nodeName_") + node.getName().toString());

         // Save the node name.
         name[count + 1] = node.getName().toString();
         name_width = Math.max(name_width, name[count + 1].length());

         // Save the node operating system, hostname and IP addresses.
         String string = node.getHostName();

         // A null host name or OS name is shown as LIST_VALUE_UNKNOWN. Its length still counts
         // toward the column width.
         if (string != null)
            hostName[count + 1] = string.toString();
         else
            hostName[count + 1] = LIST_VALUE_UNKNOWN;

         hostName_width = Math.max(hostName_width, hostName[count + 1].length());

         string = node.getOSName();

         if (string != null)
            osName[count + 1] = string.toString();
         else
            osName[count + 1] = LIST_VALUE_UNKNOWN;

         osName_width = Math.max(osName_width, osName[count + 1].length());

         long lCreatedTime = node.getCreatedTime();

         // The creation time is required to be non-negative before it is formatted as a date.
         MxAssert.assertTrue(lCreatedTime >= 0);

         // Save the time the node was added.
         createdTime[count + 1] = dateFormatter.format(new Date(lCreatedTime));

         createdTime_width = Math.max(createdTime_width, 
            createdTime[count + 1].length());

         // Save the list of node IP addresses.
         List list = node.getIPAddressList();
         // Addresses are joined with ", ". An empty list leaves an empty cell, while a null list
         // shows LIST_VALUE_UNKNOWN.
         ipAddresses[count + 1] = "";

         if (list != null)
         {
            Iterator subiter = list.iterator();
            String subelement;

            while (subiter.hasNext())
            {
               subelement = (String)(subiter.next());
               ipAddresses[count + 1] += subelement;

               if (subiter.hasNext())
                  ipAddresses[count + 1] += ", ";
            }

            // Done with IP addresses for this node.
         }
         else
         {
            ipAddresses[count + 1] = LIST_VALUE_UNKNOWN;
         }

         ipAddresses_width = Math.max(ipAddresses_width, 
            ipAddresses[count + 1].length());

         ++count;
      }

      /*
       * Second pass to print the data to the PrintWriter.
       */
      // Produce a character array of spaces wide enough for any padding.
      char[] spaces = new char[Math.max(Math.max(Math.max(name_width,
         hostName_width), osName_width), createdTime_width) + 1];

      for (i = 0; i < spaces.length; i++)
         spaces[i] = ' ';

      int nodeCount = 0;

      for (i = 0; i < size + 1; i++)
      {
         StringBuffer outputString = new StringBuffer(name[nodeCount]);
         outputString.append(spaces, 0, name_width - name[nodeCount].length()
               + 1);
         outputString.append(hostName[nodeCount]);
         outputString.append(spaces, 0, hostName_width
               - hostName[nodeCount].length() + 1);
         outputString.append(osName[nodeCount]);
         outputString.append(spaces, 0, osName_width
               - osName[nodeCount].length() + 1);
         outputString.append(createdTime[nodeCount]);
         outputString.append(spaces, 0, createdTime_width
               - createdTime[nodeCount].length() + 1);
         outputString.append(ipAddresses[nodeCount]);

         myOutPrintWriter.println(outputString.toString());

         ++nodeCount;
      }

      DEBUG.exit("listNodesTabular()");

      return;
   }

   /**
    * Prints a detailed node definition to the PrintWriter.
    * 
    * @param theNode The Node to print.
    */
   protected void listNodeDetailed(MxNode theNode)
   {
      DEBUG.enter("listNodeDetailed()");

      // A fresh formatter is created per node, so it uses the default locale at call time.
      DateFormat dateFormatter = DateFormat.getDateTimeInstance();

      myOutPrintWriter.println(res.getString("Node_name_") + " " +
            theNode.getNameString());
      myOutPrintWriter.println(res.getString("Host_name_") + " " +
            theNode.getHostName());

      myOutPrintWriter.print(res.getString("IP_addresses_"));

      Iterator iter = theNode.getIPAddressList().iterator();

      while (iter.hasNext())
         myOutPrintWriter.print(" " + iter.next().toString());

      myOutPrintWriter.println();
      myOutPrintWriter.println(res.getString("OS_name_") + " " +
         theNode.getOSName());
      myOutPrintWriter.println(res.getString("OS_revision_") + " " +
         theNode.getOSRevision());
      myOutPrintWriter.println(res.getString("OS_revision_text_") + " " +
         theNode.getOSRevisionText());
      myOutPrintWriter.println(res.getString("OS_vendor_") + " " +
         theNode.getOSVendor());

      myOutPrintWriter.print(res.getString("Protocols_"));

      iter = theNode.getProtocolSupportList().iterator();

      while (iter.hasNext())
         myOutPrintWriter.print(" " + iter.next().toString());

      myOutPrintWriter.println();

      // Managment URL, GUID. A node not read from the repository (identified
      // without -a or -m, or just added) has no GUIDs here: they print empty.
      myOutPrintWriter.println(res.getString("Management_URL_") + " " +
            theNode.getManagementURL());
      myOutPrintWriter.println(res.getString("GUID_") + " " +
            ((theNode.getGUID() == null) ? "" : theNode.getGUID().toString()));
      myOutPrintWriter.println(res.getString("Hardware_device_ID_") + " " +
            ((theNode.getHWDeviceID() == null) ? "" : theNode.getHWDeviceID().toString()));
      myOutPrintWriter.println(res.getString("DeviceType_") + " " +
            theNode.getDeviceType().toString());
      myOutPrintWriter.println(res.getString("DeviceSubType_") + " " +
            theNode.getDeviceSubType().toString());
      myOutPrintWriter.println(res.getString("Model_") + " " +
            theNode.getModel().toString());

      // Check for ProcessorFamily
      String processorFamily = theNode.getHWAttribute("ProcessorFamily");

      // A missing ProcessorFamily attribute prints as an empty value rather than "null".
      if (processorFamily == null)
         processorFamily = "";

      myOutPrintWriter.println(res.getString("ProcessorFamily_") + " " +
            processorFamily);

      myOutPrintWriter.println(res.getString("Added_by_") + " " +
            theNode.getCreatedBy());

      myOutPrintWriter.println(res.getString("Added_on_") + " " +
            dateFormatter.format(new Date(theNode.getCreatedTime())));

      myOutPrintWriter.println(res.getString("Modified_by_") + " " +
            theNode.getModifiedBy());

      myOutPrintWriter.println(res.getString("Modified_on_") + " " +
            dateFormatter.format(new Date(theNode.getModifiedTime())));

      // Any client attributes of this node are listed next.
      MxNameValuePair[] client = theNode.getClientAttributes();

      for (int i = 0; i < client.length; ++i)
         myOutPrintWriter.println(client[i].getName() + ": " +
               client[i].getValue());

      myOutPrintWriter.println();

      DEBUG.exit("listNodeDetailed()");

      return;
   }

   /**
    * Writes the current Nodes as XML to the output PrintWriter.
    * 
    * @exception MxXMLFileProcessingException There was a problem writing
    * 		 the XML.
    */
   protected void listNodesInXML()
      throws MxXMLFileProcessingException
   {
      DEBUG.enter("listNodesInXML()");

      // Need to convert myNodes to a standard linked list.
      List objects = new LinkedList();
      MxNodeQueueIterator iter = myNodes.iterator();

      while (iter.hasNext())
         objects.add(iter.next().getMxNode());

      MxXMLNodeBinder binder = new MxXMLNodeBinder();

      // The following call does it all.
      try
      {
         convertAndWriteObjectListToXMLFile(objects, myOutPrintWriter, binder);
      }
      catch (MxXMLFileProcessingException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("listNodesInXML()");
         throw e;
      }

      DEBUG.exit("listNodesInXML()");

      return;
   }

   /*
    * Command line argument handling.
    */

   /**
    * Assigns a command line argument value to the Executor if the
    * option is one that accepts an argument.
    * 
    * @param theArgument The command line option taking an argument.
    * @param theArgumentValue The argument value to be assigned to the
    *                         command line option.
    * 
    * @exception MxInvalidOptionException if the option does not accept
    *					an argument or this option is
    *                                   unsupported by the executor.
    */
   public void assignArgumentValue(int theArgument, String theArgumentValue)
      throws MxException
   {
      DEBUG.enter("assignArgumentValue(int,String)");

      switch (theArgument)
      {
         case 'f':

             addNodesFromFile(theArgumentValue);
             break;

         case 'l':

             // A list option after -r is rejected here. A -r after a list option is rejected in
             // the -r case, so the two exclude each other in either order.
             if (myRemoveOption)
             {
                 // No list option can be used with -r.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,String)");
                 throw e2;
             }
             else
             {
                 assignListArgumentValue(theArgumentValue);
             }
             break;

         default:
	    MxInvalidOptionException e2=
               new MxInvalidOptionException((char)theArgument);
	    DEBUG.exception(e2);
	    DEBUG.exit("assignArgumentValue(int,String)");
	    throw e2;
      }

      DEBUG.exit("assignArgumentValue(int,String)");
   }

   /**
    * Assigns a node name given on the command line.
    * 
    * @param theArgument The node name token.
    * 
    * @exception MxAmbiguousArgumentsException if both the add and modify
    * 		 options were given.
    */
   public void assignArgumentValue(String theArgument)
      throws MxException
   {
      DEBUG.enter("assignArgumentValue(String)");

      MxQueueNode queueNode = null;

      // Add and modify together are rejected at the first node token. The -a and -m cases below
      // cover only the case where a token came earlier.
      if (myAddOption && myModifyOption)
      {
         // The ambiguity here is that the user may have intended
         // to specify one or the other of the specified command line
         // options (but not both, of course).
         MxAmbiguousArgumentsException e2 =
            new MxAmbiguousArgumentsException("\"" + theArgument +
               res.getString("_with_both") +
               "-" + 'a' + 
                  res.getString("and_") +
               'm');

         DEBUG.exception(e2);
         DEBUG.exit("assignArgumentValue(String)");
         throw e2;
      }

      // This argument is assumed to be a node name or a host name.
      // It is normalized later, before the operations are performed.
      queueNode = new MxQueueNode();
      // Each token gets an empty MxNode here. assignCommandLineNames() decides later whether the
      // token is a name, a host name or an address, once all options are known.
      queueNode.setCommandLineName(theArgument);
      queueNode.setMxNode(new MxNode());
      myNodes.add(queueNode);

      myAnyNodesOnCommandLine = true;

      DEBUG.exit("assignArgumentValue(String)");

      return;
   }

   /**
    * Assigns every option which contains a boolean only value.
    * 
    * @param theArgument The command line option to process.
    * @param theAddFlagValue Set <I>true</I> if the boolean option
    *                         was present or <I>false</I> otherwise.
    * 
    * @exception MxInvalidOptionException if this option is not supported
    * 		 by this executor.
    */
   public void assignArgumentValue(int theArgument, boolean theAddFlagValue)
      throws MxException
   {
      DEBUG.enter("assignArgumentValue(int,boolean)");

      switch (theArgument)
      {
         case 'a':

             // A token followed by both -m and -a is rejected here. Option handling is
             // order-sensitive, and the reverse order is caught in the 'm' case.
             if (myAnyNodesOnCommandLine && myModifyOption)
             {
                 // Command line nodes are already given for modify.
                 // This is invalid.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }
             else if (myRemoveOption)
             {
                 // No add option can be used with -r.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }

             myAddOption = theAddFlagValue;
             break;

         case 'm':

             if (myAnyNodesOnCommandLine && myAddOption)
             {
                 // Command line nodes are already given for add.
                 // This is invalid.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }
             else if (myRemoveOption)
             {
                 // No modify option can be used with -r.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }

             myModifyOption = theAddFlagValue;
             break;

         case 'i':
             if (myRemoveOption)
             {
                 // No identify option can be used with -r.
                 MxInvalidOptionException e2 =
                         new MxInvalidOptionException((char)theArgument);

                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }

             myIdentifyOption = theAddFlagValue;
             break;

         case 'r':

             // -r must not follow -a, -m, -i or -l. Each of those cases also rejects -r when it
             // comes first.
             if (myAddOption || myModifyOption || myIdentifyOption ||
                   myAnyListOption)
             {
                 // No other option can be present when using the -r option.
                 MxInvalidOptionException e2=
                         new MxInvalidOptionException((char)theArgument);
                 DEBUG.exception(e2);
                 DEBUG.exit("assignArgumentValue(int,boolean)");
                 throw e2;
             }

             myRemoveOption = theAddFlagValue;
             break;

         // -z has no conflicts. It affects only the repository merge in execute().
         case 'z':
             myIgnoreRepositoryOption = theAddFlagValue;
             break;

         default:
             // Invalid option.
             MxInvalidOptionException e2=
               new MxInvalidOptionException((char)theArgument);
             DEBUG.exception(e2);
             DEBUG.exit("assignArgumentValue(int,boolean)");
             throw e2;
      }

      DEBUG.exit("assignArgumentValue(int,boolean)");
   }

   /**
    * Adds Nodes contained in a file specified on the mxnode command line.
    * 
    * @param theFilename The name of an XML file describing Nodes.
    * 
    * @exception MxException An exception was thrown when attempting to
    * 		 load nodes from the XML file
    * 		 specified on the command line.
    */
   protected void addNodesFromFile(String theFilename)
      throws MxException
   {
      DEBUG.enter("addNodesFromFile(String)");

      List nodes = null;

      try
      {
         nodes = getMxNodeListFromFile(theFilename);
      }
      catch (MxException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("addNodesFromFile(String)");
         throw e;
      }

      // We must add each node in a list into the main myNodes list.
      ListIterator iter = nodes.listIterator();
      MxNode node;
      MxQueueNode queueNode;

      while (iter.hasNext())
      {
         node = (MxNode)(iter.next());

         queueNode = new MxQueueNode(node);
         myNodes.add(queueNode);
      }

      DEBUG.exit("addNodesFromFile(String)");

      return;
   }

   /**
    * Processes an XML file and extracts the MxNode definitions from the file.
    * 
    * @param theFilename The XML file containing the node definitions, or
    *           "-" for standard input.
    * 
    * @exception MxException A fatal exception was thrown parsing the file,
    * 		 or the file was not found.  The appropriate exception
    * 		 includes the return status code.
    */
   protected List getMxNodeListFromFile(String theFilename)
      throws MxException
   {
      DEBUG.enter("getNodeListFromFile(String)");

      // This is the generic way to read objects from an XML file back
      // into the system.
      List objects = null;

      try
      {
         // Create the bindery that maps to DTDs and objects for XML.
         MxXMLNodeBinder binder = new MxXMLNodeBinder();

         // Create the XMLFileHandler that will do the work.
         MxXMLFileHandler handler = new MxXMLFileHandler(binder);

         // Read from the file-oriented or standard in reader.
         if (theFilename.equals("-"))
         {
            InputStreamReader isr = new InputStreamReader(System.in);
            objects = handler.read(isr);
         }
         else
         {
            objects = handler.read(new FileReader(theFilename));
         }
      }
      catch (FileNotFoundException e)
      {
         // Translate to the fatal error identifier.
         MxFileNotFoundException e2 = new MxFileNotFoundException(theFilename);
         DEBUG.exception(e2);

         DEBUG.exit("getNodeListFromFile(String)");
         throw e2;
      }
      catch (MxException e)
      {
         DEBUG.exception(e);

         DEBUG.exit("getNodeListFromFile(String)");
         throw e;
      }

      DEBUG.exit("getNodeListFromFile(String)");

      return objects;
   }

   /**
    * Assigns the value specified for the list option  to the
    * option.
    * 
    * @param theArgumentValue The single argument the Executor uses to
    * 		  control it's output.
    * 
    * @exception MxInvalidArgumentException Argument problems.
    */
   protected void assignListArgumentValue(String theArgumentValue)
      throws MxInvalidArgumentException
   {
      DEBUG.enter("assignListArgumentValue(String)");

      // Matching is exact and case-sensitive. Any other value, including an empty string, is
      // rejected.
      if (theArgumentValue.equals("n"))
      {
         // List names only.  Set the appropriate flag.
         myNameListOption = true;
         myAnyListOption = true;
      }
      else if (theArgumentValue.equals("t"))
      {
         // List tabular only.  Set the appropriate flag.
         myTabularListOption = true;
         myAnyListOption = true;
      }
      else if (theArgumentValue.equals("d"))
      {
         // List detailed.  Set the appropriate flag.
         myDetailedListOption = true;
         myAnyListOption = true;
      }
      else if (theArgumentValue.equals("f"))
      {
         // List XML file.
         myFileListOption = true;
         myAnyListOption = true;
      }
      else
      {
         // The argument value did not match any of the expected list option
         // flags.
         MxInvalidArgumentException e2 =
            new MxInvalidArgumentException(theArgumentValue);
         DEBUG.exception(e2);

         DEBUG.exit("assignListArgumentValue(String)");
         throw e2;
      }

      DEBUG.exit("assignListArgumentValue(String)");

      return;
   }

   /*
    * MxIdentifyCallback implementation.
    */

   /**
    * This method will either return a reference to the
    * existing entry in the node queues or the repository, or "create" the
    * Node for an MxCollector thread.
    * 
    * @param theObjectNameString The object name string to be used in retrieving an
    *		   entry for the Node.
    * @param theCreateFlag Flag directing whether to create the
    *		   Node or not.
    * 
    * @return The retrieved or newly created MxQueueNode.  <I>null</I> if a
    * 		 node was neither located or created.
    */
   public MxQueueNode getNodeByName(String theObjectNameString, 
                                    boolean theCreateFlag)
   {
      // Check for the node in the current list of nodes already entered.
      MxQueueNode queueNode = null;

      // Lookups go through the processed queue, then the referenced-node queue, then the
      // repository, and creation comes last. This way a node already seen is returned as the same
      // MxQueueNode, not a second copy.
      queueNode = myNodes.getNodeByName(theObjectNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      queueNode = myOtherNodes.getNodeByName(theObjectNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      // Check for the node in the repository.
      queueNode = getNodeFromRepositoryByName(theObjectNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      // Creation by name does not require -a, unlike creation by host name.
      if (theCreateFlag)
      {
         // Attempt to create the node and enter it into the list "on the fly".
         MxNode node = null;

         // A name that cannot be built or normalized gives null rather than an exception, so
         // collector threads never see the failure.
         try
         {
            node = new MxNode(new MxNodeName(theObjectNameString));
            MxIdentifyUtility.normalize(node);
         }
         catch (Exception e)
         {
            node = null;
         }

         if (node != null)
         {
            queueNode = new MxQueueNode(node);
            myOtherNodes.add(queueNode);

            return queueNode;
         }
      }

      return null;
   }

   /**
    * This method will either return a reference to the
    * existing entry in the node queues or the repository, create a Node
    * for an MxCollector thread, if the create flag was set and the add
    * option was given, or return null otherwise.
    * 
    * @param theHostNameString The host name string to be used in retrieving an
    *		   entry for the Node.
    * @param theCreateFlag Flag directing whether to create the
    *		   Node or not.
    * 
    * @return The retrieved or newly created MxQueueNode, or <I>null</I>.
    */
   public MxQueueNode getNodeByHostname(String theHostNameString,
                                        boolean theCreateFlag)
   {
      MxQueueNode queueNode = null;

      queueNode = myNodes.getNodeByHostname(theHostNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      queueNode = myOtherNodes.getNodeByHostname(theHostNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      // Check for the node in the repository.
      queueNode = getNodeFromRepositoryByHostname(theHostNameString);

      if (queueNode != null)
      {
         return queueNode;
      }

      // Only create the node if the -a option has been supplied and the
      // caller requests it.  Otherwise, null is returned.
      if (theCreateFlag && myAddOption)
      {
         // Attempt to create the node and enter it into the list "on the fly".
         MxNode node = null;

         try
         {
            node = new MxNode();
            node.setHostName(theHostNameString);
            MxIdentifyUtility.normalize(node);
         }
         catch (Exception e)
         {
            node = null;
         }

         if (node != null)
         {
            queueNode = new MxQueueNode(node);
            myOtherNodes.add(queueNode);

            return queueNode;
         }
      }

      return null;
   }

   /**
    * Looks up a node by IP address by normalizing the address to a host
    * name and then looking up the host name.
    * 
    * @param theIPAddressValueString The IP address value to be used in retrieving
    *					 an entry for the Node.
    * @param theCreateFlag Flag directing whether to create the
    * 		   Node or not.
    * 
    * @return The retrieved or newly created MxQueueNode, or <i>null</i>.
    */
   public MxQueueNode getNodeByIPAddress(String theIPAddressValueString,
         boolean theCreateFlag)
   {
      MxQueueNode queueNode = null;

      // First, create a MxNode to contain the normalized ip.
      MxNode node = new MxNode();
      // The address is normalized into a host name, and the lookup then follows the host name
      // rules, including the -a requirement for creation.
      node.addIPAddress(theIPAddressValueString);

      try
      {
         MxIdentifyUtility.normalize(node);
      }
      catch (Exception e)
      {
         // If an exception occured during normalization, then undefined
         // will be the result, no matter what.
         return queueNode;
      }

      // After normalization, take the resulting host name and search
      // for it in the list of node entries.
      queueNode = getNodeByHostname(node.getHostName(),theCreateFlag);

      return queueNode;
   }

   /**
    * This method returns a reference to the existing entry in the node
    * queues or the repository for the given GUID.
    * 
    * @param theGUID The MxGUID value used to find the node.
    * 
    * @return The MxQueueNode retrieved if it can be found, or <i>null</i>
    * 		 otherwise.
    */
   public MxQueueNode getNodeByGUID(MxGUID theGUID)
   {
      // Check for the node in the current list of nodes already entered.
      MxQueueNode queueNode = null;

      queueNode = myNodes.getNodeByGUID(theGUID);

      if (queueNode != null)
      {
         return queueNode;
      }

      queueNode = myOtherNodes.getNodeByGUID(theGUID);

      if (queueNode != null)
      {
         return queueNode;
      }

      // Check for the node in the repository.
      queueNode = getNodeFromRepositoryByGUID(theGUID);

      if (queueNode != null)
      {
         return queueNode;
      }

      return null;
   }

   /**
    * Places a node into the queue of nodes being processed, unless it is
    * already queued or cannot be normalized.
    * 
    * @param theQueueNode The node to add.
    */
   public void queueNode(MxQueueNode theQueueNode)
   {
      // A node already in myNodes is never queued twice.
      if (myNodes.isInQueue(theQueueNode))
      {
         return;
      }

      // Also make sure the Node is normalized.
      MxNode node = theQueueNode.getMxNode();

      try
      {
         // A node that fails to normalize is silently not queued.
         MxIdentifyUtility.normalize(node);
      }
      catch (Exception e)
      {
         // Ignore
         return;
      }

      // The node moves from the referenced queue to the processed queue. During identification
      // this means the dispatch loop will run the collectors on it.
      myNodes.add(theQueueNode);
      myOtherNodes.remove(theQueueNode);

      return;
   }

   /**
    * Gets a node from the repository by name.
    * 
    * @param theNodeName The node name to retrieve.
    * 
    * @return An MxQueueNode containing the MxNode object from the
    * 	   repository, or <i>null</i> if it could not be retrieved.
    */
   public MxQueueNode getNodeFromRepositoryByName(String theNodeName)
   {
      MxNode res = null;

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         // Any failure, including a node that is undefined or locked, returns null so the caller
         // can try the next lookup or create the node.
         res = myNodeController.getNode(txn,
               new MxObjectID(new MxNodeName(theNodeName)),
               myModifyOption);
      }
      catch (Exception e)
      {
         return null;
      }

      // Nodes fetched here go into myOtherNodes, so later lookups find them without another server
      // call, and add or modify stores them afterwards.
      MxQueueNode queueNode = new MxQueueNode(res, myModifyOption);
      myOtherNodes.add(queueNode);

      return queueNode;
   }

   /**
    * Gets a node from the repository by hostname.
    * 
    * @param theHostName The host name to retrieve.
    * 
    * @return An MxQueueNode containing the MxNode object from the
    * 	   repository, or <i>null</i> if it could not be retrieved.
    */
   public MxQueueNode getNodeFromRepositoryByHostname(String theHostName)
   {
      MxNode res = null;

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         res = myNodeController.getNodeByHostName(txn,
               theHostName, myModifyOption);
      }
      catch (Exception e)
      {
         return null;
      }

      MxQueueNode queueNode = new MxQueueNode(res, myModifyOption);
      myOtherNodes.add(queueNode);

      return queueNode;
   }

   /**
    * Gets a node from the repository by GUID.
    * 
    * @param theGUID The GUID of the node to retrieve.
    * 
    * @return An MxQueueNode containing the MxNode object from the
    * 	   repository, or <i>null</i> if it could not be retrieved.
    */
   public MxQueueNode getNodeFromRepositoryByGUID(MxGUID theGUID)
   {
      MxNode res = null;

      try
      {
         MxTransaction txn = mySession.getNextTransaction();
         res = myNodeController.getNode(txn,
                  new MxObjectID(theGUID), myModifyOption);
      }
      catch (Exception e)
      {
         return null;
      }

      MxQueueNode queueNode = new MxQueueNode(res, myModifyOption);
      myOtherNodes.add(queueNode);

      return queueNode;
   }
}
