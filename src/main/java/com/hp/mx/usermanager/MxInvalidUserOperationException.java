package com.hp.mx.usermanager;

import com.hp.mx.object.MxInvalidOperationException;

public class MxInvalidUserOperationException extends MxInvalidOperationException
{
    /**
     * Invalid operation tried on the last trusted user. Eg, deleting or changing
     * the trusted attribute of the last trusted user is an invalid operation.
     */
    public static final int USER_LAST_TRUSTED_USER_DELETION = 0;
    /**
     * Each constant is an index into both arrays below, so the constants and both lists must stay
     * in the same order.
     */
    public static final int USER_LAST_TRUSTED_USER_MODIFICATION = 1;
    public static final int USER_INVALID_MODIFY_OPERATION = 2;
    
    public static final String[] DEFAULT_MESSAGE_LIST
                 /* LAST_TRUSTED_USER_DELETION    */
        = { "Attempted to delete the last trusted user. " + 
            "(default)",
            "Attempted to modify the last trusted user to non-trusted. " +
            "(default)",
            "Attempted to modify a user which is not found in the database. " +
            "(default)" };
    
    public static final String[] MESSAGE_KEY_LIST
                 /* LAST_TRUSTED_USER_DELETION    */
        = { "USER_LAST_TRUSTED_USER_DELETION_MESSAGE",
            "USER_LAST_TRUSTED_USER_MODIFICATION_MESSAGE",
            "USER_INVALID_OPERATION_MESSAGE" };
    
    /**
     * theType must be 0, 1 or 2. Any other value throws ArrayIndexOutOfBoundsException before the
     * superclass constructor runs.
     */
    public MxInvalidUserOperationException(int theType)
    {
        super(DEFAULT_MESSAGE_LIST[theType],MESSAGE_KEY_LIST[theType]);
    }
    
}
