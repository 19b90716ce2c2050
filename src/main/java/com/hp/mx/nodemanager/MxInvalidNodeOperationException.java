/*
 * Signals a node operation that is not allowed. An int constant selects both the default text and
 * the message key from two parallel arrays. The no-argument constructor uses the
 * INVALID_MODIFY_OPERATION entry.
 */
package com.hp.mx.nodemanager;

import com.hp.mx.object.MxInvalidOperationException;

/**
 * An exception thrown when an invalid operation is attempted on a node.
 *
 */
public class MxInvalidNodeOperationException
    extends MxInvalidOperationException
{
    /**
     * Constant.
     */
    public static final int GET_LIST_FROM_SVA_OPERATION = 0;
    /**
     * Constant.
     */
    public static final int SET_LIST_TO_SVA_OPERATION = 1;
    /**
     * Constant.
     */
    public static final int INVALID_MODIFY_OPERATION = 2;
    /**
     * Constant.
     */
    public static final int INVALID_MODIFY_HW_OPERATION = 3;
	
    /**
     * Indexed by the int constants above, so entry i must describe the same case as
     * MESSAGE_KEY_LIST entry i.
     */
    private static final String [] DEFAULT_MESSAGE_LIST = 
        {
            "Attempted to get a list from a single valued, fixed attribute. (default)",
            "Attempted to set a list to a single valued, fixed attribute. (default)",
            "Attempted to modify a node which is not found in the database. (default)",
            "Attempted to modify a node with a bad hardware device object. (default)"
            };
			
	/**
	 * Parallel to DEFAULT_MESSAGE_LIST: a new operation needs a constant plus an entry at the same
	 * index in both arrays.
	 */
	private static final String [] MESSAGE_KEY_LIST = 
			{
			"NODE_INVALID_GET_LIST_FROM_SVA_OPERATION_MESSAGE",
            "NODE_INVALID_SET_LIST_TO_SVA_OPERATION_MESSAGE",
            "NODE_INVALID_OPERATION_MESSAGE",
			"NODE_HW_INVALID_OPERATION_MESSAGE"
			};
    
    /**
     * Constructor
     */
    public MxInvalidNodeOperationException ()
    {
        super(DEFAULT_MESSAGE_LIST[INVALID_MODIFY_OPERATION], 
              MESSAGE_KEY_LIST[INVALID_MODIFY_OPERATION]);  
    }
    
    /**
     * Constructor
     */
    public MxInvalidNodeOperationException (int aConstant)
    {
        // aConstant must be 0 to 3, or array indexing throws ArrayIndexOutOfBoundsException. For
        // example, SET_LIST_TO_SVA_OPERATION (1) picks the set-list text and
        // NODE_INVALID_SET_LIST_TO_SVA_OPERATION_MESSAGE.
        super(DEFAULT_MESSAGE_LIST[aConstant], 
				MESSAGE_KEY_LIST[aConstant]);
    }
}
