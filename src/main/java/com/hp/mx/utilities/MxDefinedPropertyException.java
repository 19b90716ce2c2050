/*
 * Runtime exception for a property name that is already defined.
 */
package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxRuntimeException;

/**
 * Thrown when a property is already defined.
 *
 */
public class MxDefinedPropertyException extends MxRuntimeException
{
  public MxDefinedPropertyException(String name)
  {
    // The first argument is English text with the name inlined, and the second is a message key.
    super( new StringBuffer()
           .append("Property '")
           .append(name)
           .append("' is already defined. (default)")
           .toString(),
           "DEFINED_PROPERTY_MESSAGE");

    setMessageParameterList(new String[] { name });
  }
}
