/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * Raised by an Snmp component when an outstanding request fails in transport.
 */
public class SnmpErrorEvent extends EventObject
{
    /** The text of the failure. */
    public String description;

    /**
     * @param source the Snmp component
     */
    public SnmpErrorEvent(Object source)
    {
        super(source);
    }
}
