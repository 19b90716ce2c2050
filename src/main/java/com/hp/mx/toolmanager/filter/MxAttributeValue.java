package com.hp.mx.toolmanager.filter;

/**
 * Both implementations return !valueRequired when the named attribute has no value, so a missing
 * attribute passes unless a value is required.
 */
public interface MxAttributeValue {

  /**
   * This method checks if a named boolean expression passes
   * or fails. The three arguments specify an attribute name, an
   * operator and a value.
   * An example of a name value pair would be:
   * (hpmxHardwareName < "C200")
   * where hpmxHardwareName is the name argument, the < is the operator and
   * "C200" is the value.
   */
  boolean passes(String name, MxFilterOperator_t operator, String value,
                 boolean valueRequired);
}
