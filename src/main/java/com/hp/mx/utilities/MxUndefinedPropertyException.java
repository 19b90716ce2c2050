package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxRuntimeException;

/**
 * The <code>MxUndefinedPropertyException</code> is thrown any time there is an attempt to
 * access a nonexistent property.
 */
public class MxUndefinedPropertyException extends MxRuntimeException {
    public MxUndefinedPropertyException(String nonExistentPropertyName) {
        super("Property '" + nonExistentPropertyName +
              "' is undefined. (default)", "UNDEFINED_PROPERTY_MESSAGE");
        setMessageParameterList(new String[] {nonExistentPropertyName});
    }
}
