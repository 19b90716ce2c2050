/*
 * Exception for an object that already exists. Each constructor passes a message key and an exit
 * code to MxObjectException; the attribute form also carries the attribute name and value.
 */
package com.hp.mx.object;

public class MxDuplicateObjectException extends MxObjectException {

  static final String DEFAULT_MESSAGE = "The specified object already exists.";

  /**
   * Uses the fixed default message and a generic object-type key.
   */
  public MxDuplicateObjectException() {
    super(DEFAULT_MESSAGE, "OBJECT_DUPLICATE_MESSAGE", "DEFAULT_OBJECT_TYPE",
        EXIT_CODE_DUPLICATE_OBJECT);
  }

  protected MxDuplicateObjectException(String aMessage, String anObjectType, String aDisplayName) {
    super(aMessage, "OBJECT_DUPLICATE_MESSAGE", anObjectType, aDisplayName,
        EXIT_CODE_DUPLICATE_OBJECT);
  }

  protected MxDuplicateObjectException(String aMessage, String anAttribute, String aValue,
      String anObjectType, String aDisplayName) {
    super(aMessage, "OBJECT_DUPLICATE_ATTRIBUTE_MESSAGE", anAttribute, aValue, anObjectType,
        aDisplayName, 5);
  }
}
