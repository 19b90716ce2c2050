/*
 * Builds a tool exception from a numeric error code by taking a default message and a message key
 * from two parallel tables.
 */
package com.hp.mx.toolmanager.filter;

import com.hp.mx.toolmanager.MxToolException;

/**
 * Exception indicating an invalid filter.
 */
public class MxInvalidFilterException extends MxToolException {
  
  public MxInvalidFilterException( int index ) {
    // The index must be one of the constants below, 0 to 6; any other value throws
    // ArrayIndexOutOfBoundsException. For example, INVALID_OPERATOR (2) selects the operator
    // message and TOOL_FILTER_INVALID_OPERATOR_MESSAGE.
    super( DEFAULT_MESSAGE_LIST[ index ], MESSAGE_KEY_LIST[ index ] );
  }

  public final static int MISSING_NAME   = 0;
  public final static int MISSING_VALUE  = 1;
  public final static int INVALID_OPERATOR  = 2;
  public final static int INVALID_RESTORE = 3;
  public final static int INVALID_EMPTY = 4;
  public final static int INVALID_ATTR_NAME = 5;
  public final static int CONFLICTING_CONDITIONS = 6;


  /**
   * Entries here and in MESSAGE_KEY_LIST are ordered by code, so a new code needs an entry at the
   * same position in both tables.
   */
  private static final String [] DEFAULT_MESSAGE_LIST = {
    "The filter attribute name is missing.",
    "The filter attribute value is missing.",
    "The operator is invalid for the attribute name specified.",
    "The filter expression restored from the repository is invalid.",
    "The filter expression list is empty.",
    "The filter expression contains an attribute name invalid for its type",
    "The filter expression contains conflicting conditions for an attribute"
  };

  
  private static final String [] MESSAGE_KEY_LIST = {
    "TOOL_FILTER_MISSING_NAME_MESSAGE",
    "TOOL_FILTER_MISSING_VALUE_MESSAGE",
    "TOOL_FILTER_INVALID_OPERATOR_MESSAGE",
    "TOOL_FILTER_INVALID_RESTORE_MESSAGE",
    "TOOL_FILTER_INVALID_EMPTY_MESSAGE",
    "TOOL_FILTER_INVALID_ATTR_NAME_MESSAGE",
    "TOOL_FILTER_CONFLICTING_CONDITIONS_MESSAGE"
  };
}
