package com.hp.mx.nodemanager;

import com.hp.mx.object.MxDuplicateObjectException;

/**
 * An exception thrown when an attempt is made to create a node that already
 * exists in the system.  The parameterized message of the MxDuplicateNodeException
 * should include the name of the node that caused the exception.
 *
 */
public class MxDuplicateNodeException
	extends MxDuplicateObjectException
{
    /**
     * Constructor to be used when node is requested by name.
     * @param nodeName the name of the node that caused the exception.
     */
    public MxDuplicateNodeException (String nodeName)
    {
            // The node name feeds both the default text and the object name field, so the text and
            // the structured fields name the same node.
            super(
		getDefaultMessage(nodeName), "NODE_OBJECT_TYPE", nodeName);
    }
	
	/**
     * Constructor to be used when node is requested by hostname.
	 * @param nodeName the name of the node that caused the exception.
	 * @param hostname hostname attribute value.
     */
	public MxDuplicateNodeException(String nodeName, String hostname)
	{
		// The hostname form adds the hostname attribute name and its value after the node name, so
		// a catalog message can show both.
		super(
		    getDefaultMessage(nodeName, hostname), 
			"NODE_OBJECT_TYPE", 
			nodeName,     
			"HOSTNAME_ATTRIBUTE_NAME", 
			hostname);
	}
    
    /**
     * @param nodeName string name of node.
     * @return default error message.
     */
    public static String getDefaultMessage (
		final String nodeName)
    {
        // Example: nodeName "web1" gives: The node "web1" already exists in this system.
        // (default). A null name is appended as "null".
        return new StringBuffer ()
            .append ("The node \"").append (nodeName)
            .append ("\" already exists in this system. (default)")
            .toString();
    }
    
	/**
	 * @param nodeName string name of node.
	 * @param hostname hostname attribute value.
	 * @return default error message
	 */
	public static String getDefaultMessage (final String nodeName, final String hostname)
	{
		// Example: "web1" with hostname "h1" gives: The node "web1" already exists in this system
		// with the hostname attribute value "h1". (default)
		return new StringBuffer ()
			.append ("The node \"").append (nodeName)
			.append ("\" already exists in this system with the hostname attribute value \"")
			.append (hostname).append ("\". (default)")
			.toString();
	}
}
