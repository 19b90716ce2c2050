/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * The GetRequest event of an Snmp component. This stand-in never raises it.
 */
public class SnmpGetRequestEvent extends EventObject
{
    /**
     * @param source the Snmp component
     */
    public SnmpGetRequestEvent(Object source)
    {
        super(source);
    }
}
