package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxRuntimeException;

/**
 * The <code>MxValueMismatchException</code> is thrown any time there is an attempt to
 * use an invalid property value.
 */
public class MxValueMismatchException extends MxRuntimeException {
    public MxValueMismatchException(String invalidPropertyName) {
        super("Property '" + invalidPropertyName +
              "' value is mismatch. (default)", "INVALID_VALUE_PROPERTY_MESSAGE");
        setMessageParameterList(new String[] {invalidPropertyName});
    }
}
