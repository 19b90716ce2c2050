/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * The SetRequest event of an Snmp component. This stand-in never raises it.
 */
public class SnmpSetRequestEvent extends EventObject
{
    /**
     * @param source the Snmp component
     */
    public SnmpSetRequestEvent(Object source)
    {
        super(source);
    }
}
