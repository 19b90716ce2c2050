/*
 * Signals a forbidden role operation, picking its default message and message key by one operation
 * code that indexes two parallel arrays.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxInvalidOperationException;

public class MxInvalidRoleOperationException
    extends MxInvalidOperationException
{
    /**
     * These codes are array indexes; values outside 0 to 2 make the constructor throw
     * ArrayIndexOutOfBoundsException.
     */
    public static final int INVALID_DELETION_OPERATION = 0;
    public static final int INVALID_MODIFICATION_OPERATION = 1;
    public static final int INVALID_ADDITION_OPERATION = 2;

    
  private static final String[] DEFAULT_MESSAGE_LIST =
  {
      "Deleting the Master Role is prohibited.", // INVALID_DELETION_OPERATION
      "Modifying the Master Role is prohibited.", // INVALID_MODIFICATION_OPERATION
      "Attempted to add a role past the maximum number of roles, which is : " +
      33 // INVALID_ADDITION_OPERATION
  };

 
  private static final String[] MESSAGE_KEY_LIST =
  {
    "ROLE_INVALID_DELETION_OPERATION_MESSAGE",
    "ROLE_INVALID_MODIFICATION_OPERATION_MESSAGE",
    "ROLE_INVALID_ADDITION_OPERATION_MESSAGE"
  };

public MxInvalidRoleOperationException(int operationType)
{
  super( DEFAULT_MESSAGE_LIST[operationType], MESSAGE_KEY_LIST[operationType]);
 
  // Only additions get a message parameter, the limit 33 as text, matching the number in the
  // default message.
  if( operationType == INVALID_ADDITION_OPERATION ) {
      setMessageParameterList(new String[] {
	  String.valueOf(33) } );
  }

    
}

    
}
