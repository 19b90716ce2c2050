package com.hp.mx.nodemanager;

import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataException;

/**
 * Exception generated to signal a problem with accessing or manipulating the
 * persistent storage of MX Nodes.  MxNodePersistenceException contains the
 * details of the problem with the persistent storage mechanism.
 */
public class MxNodePersistenceException extends MxObjectPersistenceException{

  /**
   * The operation code names the failed step: 3 add, 4 modify, 5 delete in MxNodeManager. The node
   * name identifies the record involved.
   */
  public MxNodePersistenceException(MxPersistentDataException cause, int operation, String nodeName) {
    super(cause, operation, "NODE_OBJECT_TYPE", nodeName);
  }

  /**
   * Used when no single node is involved, as in cache initialization with code 0.
   */
  public MxNodePersistenceException(MxPersistentDataException cause, int operation) {
    super(cause, operation, "NODE_OBJECT_TYPE");
  }

}
