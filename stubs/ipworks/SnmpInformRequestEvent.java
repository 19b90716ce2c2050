/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * The InformRequest event of an Snmp component. This stand-in never raises it.
 */
public class SnmpInformRequestEvent extends EventObject
{
    /**
     * @param source the Snmp component
     */
    public SnmpInformRequestEvent(Object source)
    {
        super(source);
    }
}
