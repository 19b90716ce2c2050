package com.hp.mx.nodemanager;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.string.MxString;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * This class provides a representation of an "IPv4" IP address and can validate
 * that data is in a proper IP address format.
 *
 */
public class MxIPAddress
	extends MxString
	implements Serializable
{
	/**
	 * An attribute value of <code>undefined</code> for the <code>IP address</code>
	 * attribute is sometimes used to better present information to the end user.
	 */
	private static final String UNINITIALIZED_IP_ADDRESS = "undefined";

	/**
	 * An <code>IPv4</code> address is represented by four numerical octets that are
	 * separated by dots.
	 */
	private static final String OCTET_SEPARATOR = ".";
	
	/**
	 * Minimum allowed numerical value per octet.
	 */
	private static final int MINIMUM_OCTET_VALUE = 0;
	
	/**
	 * Maximum allowed numerical value per octet.
	 */
	private static final int MAXIMUM_OCTET_VALUE = 255;
	
	/**
	 * Number of octets in a <code>IPv4</code> address.
	 */
	private static final int IPV4_OCTET_COUNT = 4;
    
    /**
     * Tracer name constant.
     */
    public static final String TRACER_NAME = "MxIPAddress";

    /**
     * Tracer used for debugging.
     */
    private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);
    
    /**
     * A fixed serial version keeps serialized addresses readable after recompiling.
     */
    static final long serialVersionUID = -8944393508951963095L;

	
	/**
	 * Constructor.
	 * @param anIPAddress IP address represented as an MxIPAddress.
	 */
	public MxIPAddress (final MxIPAddress anIPAddress)
	{
		// The source was built through one of these constructors, so it is not validated again.
		super (anIPAddress);
        DEBUG.enter ("MxIPAddress( MxIPAddress )");
        DEBUG.log (new StringBuffer ()
                        .append ("New IP address: ")
                        .append (anIPAddress.toString())
                        .toString());
        DEBUG.exit ("MxIPAddress( MxIPAddress )");
	}
	
    
	/**
	 * Constructor.
	 * @param anIPAddress IP address represented as a String.
     * @throws MxInvalidIPAddressException if the IP address was invalid.
	 */
	public MxIPAddress(String anIPAddress)
    throws MxInvalidIPAddressException
    {
        // Validation runs inside the super call because nothing may come before it, so an invalid
        // string throws before the object exists.
        super (MxIPAddress.validate(anIPAddress));
        DEBUG.enter ("MxIPAddress( String )");
        DEBUG.log (new StringBuffer ()
                        .append ("New IP address: ")
                        .append (anIPAddress)
                        .toString());
        DEBUG.exit ("MxIPAddress( String )");
    }

	/**
	 * Validates the IP address.
	 * 
	 * @param anIPAddress IP address that needs to be validated.
  	 * @return IP The valid address
     * @throws MxInvalidIPAddressException if the IP address is invalid.     
	 */
	private static String validate (final String anIPAddress)
    throws MxInvalidIPAddressException
    {
      // A null address throws NullPointerException from equals, not the IP address exception.
      DEBUG.enter ("validate( String )");

		// the uninitialized placeholder is accepted as is
		if (!anIPAddress.equals (UNINITIALIZED_IP_ADDRESS))
        {
            final StringTokenizer tokenizer =
                new StringTokenizer(anIPAddress, OCTET_SEPARATOR);
            final int octetCount = tokenizer.countTokens();
            
            // Exactly four octets are required.
            if ( IPV4_OCTET_COUNT > octetCount || IPV4_OCTET_COUNT < octetCount
                || anIPAddress.startsWith(OCTET_SEPARATOR)
                || anIPAddress.endsWith(OCTET_SEPARATOR)
                || anIPAddress.indexOf(OCTET_SEPARATOR + OCTET_SEPARATOR) >= 0)
            {
                MxInvalidIPAddressException e = new MxInvalidIPAddressException(
                    anIPAddress, 
                    "IP_ADDRESS_INVALID_OCTET_COUNT_MESSAGE");
                DEBUG.exception (e);
                DEBUG.exit ("validate( String )");
                throw e;
            }
            else
            {
                while (tokenizer.hasMoreTokens())
                {
                    String token = tokenizer.nextToken();
                    
                    int octet;
                    try
                    {
                        // Tokens such as "a" or "1x" fail here. "-1" parses and is then rejected
                        // by the range check.
                        octet = Integer.parseInt(token);
                    }
                    catch(NumberFormatException nfe)
                    {
                        MxInvalidIPAddressException e = new MxInvalidIPAddressException(
                            anIPAddress, 
                            "IP_ADDRESS_INVALID_OCTET_MESSAGE");
                        DEBUG.exception (e);
                        DEBUG.exit ("validate( String )");
                        throw e;
                    }
                        
                    // Each octet must lie in 0..255, so "256" fails.
                    if(octet < MINIMUM_OCTET_VALUE || octet > MAXIMUM_OCTET_VALUE)
                    {
                        MxInvalidIPAddressException e = new MxInvalidIPAddressException(
                            anIPAddress, 
                            "IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE");
                        DEBUG.exception (e);
                        DEBUG.exit ("validate( String )");
                        throw e;
                    }
                }                
            }
        }
		DEBUG.exit ("validate( String )");
		return anIPAddress;
	}
    
    
    /**
     * Converts this IP Address to the raw 4-byte representation.
     * @return A byte[4], where the first byte in the array corresponds to
     *         the leftmost octet.
     * @throws MxInvalidIPAddressException If the format of the IP Address is
     *         invalid.
     */
    public byte[] getRawBytes()
	    throws MxInvalidIPAddressException
	{
	    DEBUG.enter("getRawBytes()");
	    
	    byte[] data = new byte[IPV4_OCTET_COUNT];
	    // UNINITIALIZED_IP_ADDRESS yields all-zero bytes
	    if (!toString().equals(UNINITIALIZED_IP_ADDRESS)) 
	    {
	        StringTokenizer tok = new StringTokenizer(toString(),OCTET_SEPARATOR);
	        
	        // The octets are parsed again because only the string form is stored.
	        for (int i = 0; i < IPV4_OCTET_COUNT; i++) 
	        {
	            // Instances built through the constructors always have four tokens here.
	            MxAssert.assertTrue(tok.hasMoreTokens());
	            String token = tok.nextToken();
	            
	            int octet;
	            try
	            {
	                octet = Integer.parseInt(token);
	            }
	            catch(NumberFormatException nfe)
	            {
	                MxInvalidIPAddressException e = new MxInvalidIPAddressException(
	                    toString(), 
	                    "IP_ADDRESS_INVALID_OCTET_MESSAGE");
	                DEBUG.exception (e);
	                DEBUG.exit ("getRawBytes()");
	                throw e;
	            }
	                
	            if(octet < MINIMUM_OCTET_VALUE || octet > MAXIMUM_OCTET_VALUE)
	            {
	                MxInvalidIPAddressException e = new MxInvalidIPAddressException(
	                    toString(), 
	                    "IP_ADDRESS_OCTET_OUT_OF_RANGE_MESSAGE");
	                DEBUG.exception (e);
	                DEBUG.exit ("getRawBytes()");
	                throw e;
	            }
	            // The cast keeps the low 8 bits, so octets above 127 become negative. For example,
	            // 200 becomes -56.
	            data[i] = (byte)octet;
	        }
	    }
	    DEBUG.exit("getRawBytes()");
	    return data;
	}
}
