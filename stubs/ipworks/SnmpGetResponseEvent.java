/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * Raised by an Snmp component for each response it receives. While the listeners run, the
 * component's objects (getObjCount, getObjId, getObjType, getObjValue) hold the response's
 * varbinds.
 */
public class SnmpGetResponseEvent extends EventObject
{
    /** The community the request was sent with. */
    public String community;
    /** The error index of the response PDU. */
    public int    errorIndex;
    /** The error status of the response PDU (0 = no error). */
    public int    errorStatus;
    /** The address the response came from. */
    public String sourceAddress;
    /** The port the response came from. */
    public int    sourcePort;

    /**
     * @param source the Snmp component
     */
    public SnmpGetResponseEvent(Object source)
    {
        super(source);
    }
}
