package com.hp.mx.nodemanager;

/**
 * An exception thrown when a node is not locked for modification
 * by the current session.
 *
 */
public class MxNodeIsNotLockedException
	extends MxNodeException
{
    /**
     * Constant.
     */
    public static final String DEFAULT_MESSAGE =
        "The node is not locked for modification by this session.";
	
	/**
	 * Constant.
	 */
	public static final String DEFAULT_MESSAGE_WITH_NODE =
		"The following node is not locked for modification by this session: ";
		
    /**
     * Constructor.
     */
    public MxNodeIsNotLockedException()
    {
        // This form names no node and uses the plain message key.
        super (DEFAULT_MESSAGE, "NODE_IS_NOT_LOCKED_MESSAGE");
    }
	
	/**
	 * Constructor.
	 * @param nodeName Node name.
	 */
	public MxNodeIsNotLockedException(String nodeName) {
		// Example: nodeName "web1" gives "The following node is not locked for modification by
		// this session: web1". A null name is appended as "null".
		super(DEFAULT_MESSAGE_WITH_NODE + nodeName,
			"NODE_IS_NOT_LOCKED_WITH_NODE_MESSAGE");
	}
}
