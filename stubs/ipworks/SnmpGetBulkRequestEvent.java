/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * The GetBulkRequest event of an Snmp component. This stand-in never raises it.
 */
public class SnmpGetBulkRequestEvent extends EventObject
{
    /**
     * @param source the Snmp component
     */
    public SnmpGetBulkRequestEvent(Object source)
    {
        super(source);
    }
}
