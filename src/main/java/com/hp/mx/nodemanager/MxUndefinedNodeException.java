package com.hp.mx.nodemanager;

import com.hp.mx.object.MxUndefinedObjectException;

/**
 * Exception generated when the specified MX Node is undefined.  An MX Node is undefined
 * if it does not exist on the MX.
 */
public class MxUndefinedNodeException extends MxUndefinedObjectException {

  /**
   *
   * @param nodeName The name of the node
   */
  public MxUndefinedNodeException(String nodeName) {
    // The object type tag and the name are passed on alongside the message so handlers can
    // identify the missing node.
    super(getDefaultMessage(nodeName), "NODE_OBJECT_TYPE", nodeName);
  }

  /**
   * Returns the default message for this exception.
   *
   * @param nodeName The name of the node
   * @return Returns default message
   */
  public static String getDefaultMessage(String nodeName){
    // For example, n1 gives: The name "n1" does not represent a node in this system. A null name
    // appears as "null".
    return "The name \"" + nodeName + "\" does not represent a node in this system.";
  }

}
