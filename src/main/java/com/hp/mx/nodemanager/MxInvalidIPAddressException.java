/*
 * Builds the exception raised for a rejected IP address. The message key picks the default text,
 * and the address becomes the only message parameter. The exit code given to the superclass marks
 * invalid node properties.
 */
package com.hp.mx.nodemanager;

import com.hp.mx.exceptions.MxException;

/**
 * An exception thrown when an IP address is not valid.
 *
 */
public class MxInvalidIPAddressException
	extends MxException
{
    /**
     * Constructor.
     * @param anIPAddress IP address.
     * @param aKey Message key appropriate to the exception.
     */
    public MxInvalidIPAddressException (
		final String anIPAddress,
        final String aKey)
    {
        super (getDefaultMessage(anIPAddress, aKey),
			aKey,
			EXIT_CODE_INVALID_NODE_PROPERTIES);

		// The raw address is kept as the sole parameter alongside the key, separate from the
		// already formatted default text.
		setMessageParameterList (new String[] { anIPAddress });
    }
    
    
    /**
     * Maps each known key to fixed English text and appends the address for the octet-related
     * keys. An unrecognised key falls back to the generic text at the end.
     */
    private static String getDefaultMessage(String anIPAddress, String aKey)
    {
        // aKey must not be null, since equals is called on it.
        if (aKey.equals("IP_ADDRESS_NULL_MESSAGE"))
        {
            return "The IP address was null.";
        }
        else if (aKey.equals("IP_ADDRESS_INVALID_OCTET_COUNT_MESSAGE"))
        {
            return "The following IP address contains an invalid number of octets: " 
                + anIPAddress;
        }
        else if (aKey.equals("IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE"))
        {
            return "The following IP address contains at least one octet that is out of range: " 
                + anIPAddress;
        }
        else if (aKey.equals("IP_ADDRESS_INVALID_FIRST_OCTET_MESSAGE"))
        {
            return "The following IP address contains an illegal first octet: " 
                + anIPAddress;
        }
        else if (aKey.equals("IP_ADDRESS_INVALID_OCTET_MESSAGE"))
        {
            return "The following IP address contains at least one non-numeric octet: " 
                + anIPAddress;
        }
        return "The IP address was invalid.";
    }
}
