/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls. The error codes are this stand-in's own.
 */
package ipworks;

/**
 * An error raised by the Snmp component, with a numeric code and a message.
 */
public class IPWorksException extends Exception
{
    private int myCode;

    /**
     * @param code    the error code
     * @param message the error text
     */
    public IPWorksException(int code, String message)
    {
        super(message);
        myCode = code;
    }

    /**
     * @return the error code given at construction
     */
    public int getCode()
    {
        return myCode;
    }
}
