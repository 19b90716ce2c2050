/*
 * Reports an XML attribute whose numeric value is invalid. A kind code from 0 to 2 selects both
 * the string-table key and the default message pattern from two parallel arrays. The attribute
 * name and value fill placeholders {0} and {1} and are also stored as the message parameters.
 */
package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;

import java.text.MessageFormat;

public class MxInvalidNumericAttributeException
    extends MxException
{
    public static final int NON_NUMERIC_VALUE = 0;
    public static final int INVALID_NEGATIVE  = 1;
    public static final int GUID_TOO_LONG     = 2;

    /**
     * Indexed by the kind constants above, so its order must match both those constants and
     * ourDefaultMessages.
     */
    public static final String[] ourMessageKeys =
    {
        "XML_INVALID_NUMERIC_ATTRIBUTE_NON_NUMERIC_MESSAGE",
        "XML_INVALID_NUMERIC_ATTRIBUTE_NEGATIVE_MESSAGE",
        "XML_INVALID_NUMERIC_ATTRIBUTE_GUID_TOO_LONG"
    };

    public static final String[] ourDefaultMessages =
    {
        "The numeric attribute {0} did not contain a valid numeric value. The value was {1}. (default)",
        "The numeric attribute {0} must contain a positive integer, but the value was {1}. (default)",
        "The GUID attribute {0} must not exceed 32 hexadecimal digits, but the value was {1}. (default)"
    };
    
    public MxInvalidNumericAttributeException(int whatAmI, String attributeName, String attributeValue)
    {
        // Java evaluates getDefaultMessage first. whatAmI then indexes ourMessageKeys directly, so
        // a code outside 0 to 2 throws ArrayIndexOutOfBoundsException once the default message has
        // been built.
        super(getDefaultMessage(whatAmI, attributeName, attributeValue),
              ourMessageKeys[whatAmI], 2);
        String[] parms =
        {
            attributeName, attributeValue
        };

        setMessageParameterList(parms);
    }

    private static String getDefaultMessage(int whatAmI, String attributeName, String attributeValue)
    {
        String msg;

        switch(whatAmI)
        {
            case NON_NUMERIC_VALUE:
            case INVALID_NEGATIVE:
            case GUID_TOO_LONG:
                String[] parms =
                {
                    attributeName, attributeValue
                };

                // For GUID_TOO_LONG with name "id" and value "abc" this yields "The GUID attribute
                // id must not exceed 32 hexadecimal digits, but the value was abc. (default)". The
                // cast hands parms over as the varargs array itself rather than as a single
                // element.
                msg = MessageFormat.format(ourDefaultMessages[whatAmI],
                                           (Object[]) parms);
                break;
        
            default:
            
                msg = "An attribute contained an invalid value. (default)";
                break;
        }

        return msg;
    }
}
