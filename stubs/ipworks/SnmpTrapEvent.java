/*
 * Stand-in for the commercial ipworks SNMP library: only what
 * com.hp.mx.utilities.hpsnmplib calls.
 */
package ipworks;

import java.util.EventObject;

/**
 * The trap event of an Snmp component, with the fields a trap carries. This stand-in never
 * raises it.
 */
public class SnmpTrapEvent extends EventObject
{
    /** The agent address of the trap. */
    public String agentAddress;
    /** The community of the trap. */
    public String community;
    /** The enterprise OID of the trap. */
    public String enterprise;
    /** The generic trap type. */
    public int    genericType;
    /** The address the trap came from. */
    public String sourceAddress;
    /** The port the trap came from. */
    public int    sourcePort;
    /** The specific trap type. */
    public int    specificType;
    /** The agent's time stamp of the trap. */
    public int    timeStamp;

    /**
     * @param source the Snmp component
     */
    public SnmpTrapEvent(Object source)
    {
        super(source);
    }
}
