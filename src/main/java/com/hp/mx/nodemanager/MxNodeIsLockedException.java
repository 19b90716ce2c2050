package com.hp.mx.nodemanager;

/**
 * An exception thrown when a node is already locked for modification
 * by another session.
 *
 */
public class MxNodeIsLockedException
	extends MxNodeException
{
    /**
     * Constant.
     */
    public static final String DEFAULT_MESSAGE =
        "The node is locked for modification.";
	
	/**
	 * Constant.
	 */
	public static final String DEFAULT_MESSAGE_WITH_NODE =
		"The following node is locked for modification: ";
		
    /**
     * Constructor.
     */
    public MxNodeIsLockedException()
    {
        // This form names no node and uses the plain message key.
        super (DEFAULT_MESSAGE, "NODE_IS_LOCKED_MESSAGE");
    }
	
	/**
	 * Constructor.
	 * @param nodeName Node name.
	 */
	public MxNodeIsLockedException(String nodeName) {
		// Example: nodeName "web1" gives "The following node is locked for modification: web1". A
		// separate key lets the catalog message carry the name.
		super(DEFAULT_MESSAGE_WITH_NODE + nodeName, 
			"NODE_IS_LOCKED_WITH_NODE_MESSAGE");
	}
}
