package com.hp.mx.nodemanager;

import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxInvalidObjectException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxObjectSearch;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.toolmanager.filter.MxFilterOperator_t;
import com.hp.mx.toolmanager.filter.MxInvalidFilterException;
import com.hp.mx.toolmanager.filter.MxNameValueOperator;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages operation of nodes on the MX platform.
 */
public class MxNodeManager extends MxObjectManager {

  // Tracer
  private static final String TRACER_NAME = "MxNodeManager";
  private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

  // Cache size
  private static final int MIN_NODE_CACHE_SIZE = 64;

  /**
   * Single shared instance, created lazily inside getDefaultManager and otherwise left null.
   * getFilterNodes reads through this field, so it assumes the manager came from
   * getDefaultManager.
   */
  private static MxNodeManager ourNodeManager = null;

  /**
   * Synchronized so that two first callers cannot each build a manager. Every caller gets the same
   * instance. If construction fails, the persistence exception is rethrown and a later call tries
   * again.
   */
  public static synchronized MxNodeManager getDefaultManager()
      throws MxObjectPersistenceException {
    /* Creation within the synchronized region prevents the creation of
     * multiple node managers.
     */
    DEBUG.enter("getDefaultManager( )");
    if (null == ourNodeManager) {
      try {
        /* Running out of memory at this point will throw an Error instead
         * of an MxObjectPersistenceException.
         */
        ourNodeManager = new MxNodeManager();
      } catch (MxObjectPersistenceException exception) {
        // Keeps the field null after a failed construction, so the next call retries instead of
        // returning a half-built manager.
        ourNodeManager = null;
        DEBUG.exception(exception);
        DEBUG.exit("getDefaultManager( )");
        throw exception;
      }
    }

    DEBUG.exit("getDefaultManager( )");
    return ourNodeManager;
  }

  private MxNodeManager() throws MxObjectPersistenceException {
    DEBUG.enter("MxNodeManager");
    initializeCache();
    DEBUG.exit("MxNodeManager");
  }

  /**
   * Loads the node cache, then attaches to each node the hardware device whose GUID matches the
   * node's device ID. Repository failures are wrapped with operation code 0 and no node name.
   */
  private void initializeCache() throws MxNodePersistenceException {
    DEBUG.enter("initializeCache()");

    try {
      super.initialize(new MxNode(), MIN_NODE_CACHE_SIZE); // Throws persistence exceptions

    // Use classic do not cache features to turn off use of hardware
      if (! MxObjectManager.isDebugRepositoryDisabled()) {
        // Get all device objects
        MxHardwareDevice[] devices = (MxHardwareDevice[])myRepository.getObjectList(new MxHardwareDevice()).toArray(new MxHardwareDevice[0]);
        // index devices by id
        Map map = new HashMap(devices.length);
        // Indexing by GUID gives one hash lookup per node instead of a scan. If two devices share
        // a GUID, the later one in the list replaces the earlier.
        for (int i = 0; i< devices.length; i++) {
          map.put(devices[i].getGUID(), devices[i]);
        }
        // go through node objects and update the hardware devices
        Collection coll = listObjects();
        Iterator coll_it = coll.iterator();
        while (coll_it.hasNext()) {
          // A node whose device ID has no matching device gets a null device reference, because
          // the map returns null for unknown keys.
          MxNode node = (MxNode) coll_it.next();
          // Establish non-persistent reference to Hardware Device Id
          node.setHWDevice((MxHardwareDevice)map.get(node.getHWDeviceID()));
        }
      }
    } catch (MxPersistentDataException exception) {
      // operation code 0: initializing the cache
      MxNodePersistenceException ourException = new MxNodePersistenceException(exception, 0);
      DEBUG.exception(ourException);
      DEBUG.exit("initializeCache()");
      throw ourException;
    }

    DEBUG.exit("initializeCache()");
  }

  /**
   * Requires a node with a non-null name and an attached hardware device. The device always gets a
   * fresh GUID here, so any GUID set by the caller is discarded.
   */
  public void add(MxNode node)
      throws MxDuplicateNodeException, MxInvalidNodeNameException,
      MxObjectPersistenceException {

    DEBUG.enter("add(MxNode)");

    String name = node.getName().toString();
    DEBUG.log("Adding node: " + name);

    try {
      // Create entry in repository for Hardware element
      // and establish the Id Map for it
      MxHardwareDevice node_device = node.getHWDevice();
      DEBUG.log("Assert HardwareDevice != null");
      MxAssert.assertTrue(node_device != null);

      // All new devices need to have their IDs reassigned
      node_device.setGUID(MxGUID.getNewInstance());

      // The node is stored before its device. A duplicate name therefore stops the request before
      // any device row is written.
      super.add(node); // Throws duplicate and persistence exceptions

      // Use classic do not cache features to turn off use of hardware
      if (! MxObjectManager.isDebugRepositoryDisabled()) {
        DEBUG.log("Adding HardwareDevice to repository");
        myRepository.addObject(node_device);
      }

    } catch (MxDuplicateObjectException exception) {
      MxDuplicateNodeException ourException = new MxDuplicateNodeException(name);
      DEBUG.exception(ourException);
      DEBUG.exit("add(MxNode)");
      throw ourException;
    } catch (MxPersistentDataException exception) {
      // operation code 3: adding an object
      MxNodePersistenceException ourException = new MxNodePersistenceException(exception, 3, node.getName().toString());
      DEBUG.exception(ourException);
      DEBUG.exit("add(MxNode)");
      throw ourException;
    }

    DEBUG.log("Added node: " + node.getName().toString());
    DEBUG.exit("add(MxNode)");
  }

  /**
   * The node must already exist under its object ID and keep its stored GUID and device GUID. A
   * new name must not belong to another node. The device is written before the node.
   */
  public void modify(MxNode node)
      throws MxDuplicateNodeException, MxInvalidNodeOperationException,
      MxUndefinedNodeException, MxObjectPersistenceException {
    DEBUG.enter("modify(MxNode)");

    MxAssert.assertTrue(null != node);
    MxAssert.assertTrue(null != node.getGUID());

    String string;
    string = node.getObjectID().logString();
    DEBUG.log("Modifying node: " + string);

    try {
      // MxUndefinedNodeException from this read extends MxUndefinedObjectException. A missing node
      // is therefore caught below and reported as reason code 2.
      MxNode old_node = read(node.getObjectID()); // Throws Undefined Node

      // Ensure Id of object being replaced is same as Id of current object found for the name
      if (!node.getGUID().equals(old_node.getGUID())) {
        // reason code 2: node UID mismatch
        MxInvalidNodeOperationException exception = new MxInvalidNodeOperationException(MxInvalidNodeOperationException.INVALID_MODIFY_OPERATION);
        DEBUG.exception(exception);
        DEBUG.exit("modify(MxNode)");
        throw exception;
      }

      // Throw exeption if node name already exists
      if (!node.getName().equals(old_node.getName())) {
        try {
          // A successful read means the new name is already taken. An undefined-node result means
          // the name is free and is deliberately ignored.
          read(new MxObjectID(node.getName())); // Throws Undefined Node
          MxDuplicateNodeException exception = new MxDuplicateNodeException(node.getName().toString());
          DEBUG.exception(exception);
          DEBUG.exit("modify(MxNode)");
          throw exception;
        } catch (MxUndefinedNodeException exception) {
        }
      }

      // Modify the objects in the repository
      // and establish the Id Map for it
      MxHardwareDevice node_device = node.getHWDevice();
      DEBUG.log("Assert HardwareDevice != null");
      MxAssert.assertTrue(node_device != null);
      MxAssert.assertTrue(node_device.getGUID() != null);

      // Ensure Id of hardware device being replaced is same as Id of current object found for the name
      if (!node_device.getGUID().equals(old_node.getHWDeviceID())) {
        // reason code 3: hardware device UID mismatch
        MxInvalidNodeOperationException exception = new MxInvalidNodeOperationException(MxInvalidNodeOperationException.INVALID_MODIFY_HW_OPERATION);
        DEBUG.exception(exception);
        DEBUG.exit("modify(MxNode)");
        throw exception;
      }

      // modify the objects in the repository
      // Use classic do not cache features to turn off use of hardware
      if (! MxObjectManager.isDebugRepositoryDisabled()) {
        DEBUG.log("Modifying HardwareDevice in repository");
        // Skipped when the debug repository is disabled, so in that mode only the node record
        // changes.
        myRepository.modifyObject(node_device);
      }

      super.modify(node); // Throws Undefined and Duplicate exceptions

    } catch (MxUndefinedObjectException exception) {
      // Reason code 2 is the same code used for a GUID mismatch above.
      MxInvalidNodeOperationException ourException = new MxInvalidNodeOperationException(MxInvalidNodeOperationException.INVALID_MODIFY_OPERATION);
      DEBUG.exception(exception);
      DEBUG.exception(ourException);
      DEBUG.exit("modify(MxNode)");
      throw ourException;
    } catch (MxInvalidObjectException exception) {
      MxUndefinedNodeException ourException = new MxUndefinedNodeException(string);
      DEBUG.exception(ourException);
      DEBUG.exit("modify(MxNode)");
      throw ourException;
    } catch (MxDuplicateObjectException exception) {
      MxDuplicateNodeException ourException = new MxDuplicateNodeException(string);
      DEBUG.exception(ourException);
      DEBUG.exit("modify(MxNode)");
      throw ourException;
    } catch (MxPersistentDataException exception) {
      // operation code 4: modifying an object
      MxNodePersistenceException ourException = new MxNodePersistenceException(exception, 4, string);
      DEBUG.exception(ourException);
      DEBUG.exit("modify(MxNode)");
      throw ourException;
    }

    DEBUG.log("Modified node: " + string);
    DEBUG.exit("modify(MxNode)");
  }

  public void delete(MxObjectID nodeId)
      throws MxUndefinedNodeException, MxObjectPersistenceException {
    DEBUG.enter("delete(MxObjectID)");

    MxAssert.assertTrue(nodeId != null);

    String name = nodeId.logString();

    try {
      // The node is read before removal because its device reference is still needed afterwards.
      // The device is deleted only after the node is removed.
      MxNode node = read(nodeId);
      super.remove(nodeId); // Throws Undefined exception

      // Use classic do not cache features to turn off use of hardware
      if (! MxObjectManager.isDebugRepositoryDisabled()) {
        DEBUG.log("Deleting HardwareDevice from repository");
        MxHardwareDevice node_device;
        node_device = node.getHWDevice();
        DEBUG.log("Assert HardwareDevice != null");
        MxAssert.assertTrue(node_device != null);

        myRepository.deleteObject(node_device);
      }

    } catch (MxUndefinedObjectException exception) {
      MxUndefinedNodeException ourException = new MxUndefinedNodeException(name);
      DEBUG.exception(ourException);
      DEBUG.exit("delete(MxObjectID)");
      throw ourException;
    } catch (MxPersistentDataException exception) {
      // operation code 5: deleting an object
      MxNodePersistenceException ourException = new MxNodePersistenceException(exception, 5, name);
      DEBUG.exception(ourException);
      DEBUG.exit("delete(MxObjectID)");
      throw ourException;
    }

    DEBUG.exit("delete(MxObjectID)");
  }

  /**
   * Each GUID that matches the filters is read through the shared manager's cache, in the order
   * the search returns them. The result may be empty.
   */
  public List getFilterNodes(List filterList) {
    DEBUG.enter("getFilterNodes(List)");

    // Cretae the template object to be used for comparison filtering
    MxNode templateObj = new MxNode();

    // Find list of Guid for objects matching fiter criteria
    DEBUG.log("Get GUID list with the fitlers");
    List guidList = null;
    ArrayList foundNodes = new ArrayList();
    try {
      guidList = MxObjectSearch.getFilterObject(templateObj, filterList);
    } catch (MxPersistentDataException e) {
      DEBUG.exception(e);
      DEBUG.exit("getFilterNodes(List)");
      // On a repository failure this returns null, not an empty list, so callers must check for
      // null.
      return guidList;
    }

    // - For each guid found retrieve full object to return in list
    for (int i=0 ; i < guidList.size() ; i++) {
      MxGUID guid = (MxGUID)guidList.get(i);
      // Use instance from this class to return node manager object cache
      MxNode appObj = (MxNode)ourNodeManager.readObject(guid);

      // -- If object found add it to the returning list
      if (null != appObj) {
        foundNodes.add(appObj);
      }
    }

    DEBUG.exit("getFilterNodes(List)");
    return foundNodes;
  }

  public Collection listObjects(Collection idList) {
      DEBUG.enter("listObjects(Collection)");

    MxAssert.assertTrue(idList != null);

    List nodes = super.listObjectsByID(idList);

    DEBUG.exit("listObjects(Collection)");
    return nodes;
  }

  /**
   * Returns a clone, so callers can change the result without touching the cached node. A null
   * from the cache is also reported as an undefined node.
   */
  public MxNode read(MxObjectID nodeId) throws MxUndefinedNodeException {
    DEBUG.enter("read(MxObjectID)");

    MxAssert.assertTrue(nodeId != null);

    MxNode node = null;
    try {
      node = (MxNode) super.readObject(nodeId);
    } catch (MxUndefinedObjectException exception) {
      MxUndefinedNodeException ourException = new MxUndefinedNodeException(nodeId.logString());
      DEBUG.exception(exception);
      DEBUG.exit("read(MxObjectID)");
      throw ourException;
    }
    if (null == node) {
      MxUndefinedNodeException ourException = new MxUndefinedNodeException(nodeId.logString());
      DEBUG.exception(ourException);
      DEBUG.exit("read(MxObjectID)");
      throw ourException;
    }
    DEBUG.exit("read(MxObjectID)");
    return (MxNode) node.clone();
  }

  /**
   * The filter is a list holding one inner list with a single HostName equality test. Zero matches
   * throws undefined, more than one throws duplicate, and exactly one is returned.
   */
  public MxNode getNodeByHostname(String hostname)
      throws MxUndefinedNodeException, MxDuplicateNodeException {
    DEBUG.enter("getNodeByHostname(String)");

    MxAssert.assertTrue(hostname != null);
    DEBUG.log("Requested Node for hostname: " + hostname);

    List nodes = null;
    try {
      ArrayList filterList = new ArrayList();
      ArrayList nameList = new ArrayList();
      nameList.add(new MxNameValueOperator("HostName",
          MxFilterOperator_t.OPERATOR_EQ, hostname));
      filterList.add(nameList);
      nodes = getFilterNodes(filterList);
    } catch (MxInvalidFilterException e) {
      // Should not occur since the filter list is constructed above
    }

    MxNode node = null;
    // Null covers the repository-failure path of getFilterNodes.
    if ((null == nodes) || (0 == nodes.size())) {
      MxUndefinedNodeException ourException = new MxUndefinedNodeException(hostname);
      DEBUG.exception(ourException);
      DEBUG.exit("getNodeByHostname(String)");
      throw ourException;
    } else if (nodes.size() > 1) {
      // Throw a Duplicate exception when more than one match found
      StringBuffer sb = new StringBuffer();
      // The names are joined with commas in match order, e.g. two nodes n1 and n2 give "n1,n2".
      node = (MxNode)nodes.get(0);
      sb.append(node.getNameString());
      for (int i = 1; i < nodes.size(); ++i) {
        node = (MxNode)nodes.get(i);
        sb.append(",");
        sb.append(node.getNameString());
      }

      throw new MxDuplicateNodeException(sb.toString(), hostname);
    }

    node = (MxNode)nodes.get(0);
    DEBUG.exit("getNodeByHostname(String)");
    return node;
  }

  /**
   * Tries, in order, the node name, the exact host name, then the DNS canonical name. An empty or
   * blank input fails at MxNodeName with MxInvalidNodeNameException before any lookup. Duplicates
   * from either host-name lookup are propagated.
   */
  public MxNode getNodeByNodeOrHostName(String nodeOrHostName)
      throws MxInvalidNodeNameException, MxUndefinedNodeException,
      MxDuplicateNodeException {
    DEBUG.enter("getNodeByNodeOrHostName(String)");

    MxAssert.assertTrue(nodeOrHostName != null);
    DEBUG.log("Requested Node for node or hostname: " + nodeOrHostName);

    // First attempt to find the node the name provided
    MxNode node = null;
    try {
      MxNodeName nodeName = new MxNodeName(nodeOrHostName);
      node = read(new MxObjectID(nodeName));
    } catch (MxUndefinedNodeException exception) {
      // Then attempt to find the node by the hostname provided
      try {
        node = getNodeByHostname(nodeOrHostName);
      } catch (MxUndefinedNodeException exception2) {
        // Then just try to resolve the hostname and use result as hostname
        String cHostname;
        try {
          // Resolution may query DNS, so this step can block.
          InetAddress inet = InetAddress.getByName(nodeOrHostName);
          cHostname = inet.getCanonicalHostName();
          // If the canonical name is identical to the input, a second host-name lookup cannot find
          // anything new, so the original undefined error is rethrown.
          if (cHostname.equals(nodeOrHostName)) {
            DEBUG.exception(exception2);
            DEBUG.exit("getNodeByNodeOrHostName(String)");
            throw exception2;
          }
          // Attempt to find node by the hostname determined
          node = getNodeByHostname(cHostname);
        } catch (UnknownHostException unknown) {
          DEBUG.exception(unknown);
          MxUndefinedNodeException ourException = new MxUndefinedNodeException(nodeOrHostName);
          DEBUG.exit("getNodeByNodeOrHostName(String)");
          throw ourException;
        }
      } catch (MxDuplicateNodeException exception2) {
        DEBUG.exception(exception2);
        DEBUG.exit("getNodeByNodeOrHostName(String)");
        throw exception2;
      }
    }
    DEBUG.exit("getNodeByNodeOrHostName(String)");
    return node;
  }

}
