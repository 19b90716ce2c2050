package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * Stores the information needed to query an SNMP agent for information. This
 * class holds the oid and whether it represents a specific value or a table to
 * query.
 * 
 */
public class MxSNMPQuery extends MxQuery {
    private static final String TRACER_NAME = "MxSNMPQuery";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Null until a constructor or setSNMPMibOID supplies a value; the string is stored without any
     * check.
     */
    private String m_snmpMibOID = null;

    /**
     * Only ever goes from false to true; nothing here clears it once setTableOID has been called.
     */
    private boolean m_isTableOID = false;

    /**
     * Constructor
     */
    public MxSNMPQuery() {
        DEBUG.enter("MxSNMPQuery()");
        m_snmpMibOID = null;
        m_isTableOID = false;
        DEBUG.exit("MxSNMPQuery()");
    }

    /**
     * Constructor
     * 
     * @param String
     *            oid
     */
    public MxSNMPQuery(String oid) {
        DEBUG.enter("MxSNMPQuery(oid)");
        m_snmpMibOID = oid;
        m_isTableOID = false;
        DEBUG.log(" oid=" + m_snmpMibOID);
        DEBUG.exit("MxSNMPQuery(oid)");
    }

    /**
     * Get the SNMP MIB OID string
     * 
     * @return String oid
     */
    public String getSNMPMibOID() {
        return m_snmpMibOID;
    }

    /**
     * Sets the SNMP MIB OID that will be used when executing the SNMP query.
     * 
     * @param String
     *            oid
     */
    public void setSNMPMibOID(String oid) {
        m_snmpMibOID = oid;
    }

    /**
     * Indicates if the SNMP MIB OID is a table
     * 
     * @return boolean true or falses
     */
    public boolean isTableOID() {
        return m_isTableOID;
    }

    /**
     * Indicates that the SNMP MIB OID is a table.
     */
    public void setTableOID() {
        m_isTableOID = true;
    }

    /**
     * prints the contents of the MxSNMPQuery object
     * 
     */
    public void dump() {
        super.dump();

        // The base class contents print first, then the OID, labelled by whether it is a table.
        if (m_isTableOID)
            System.out.println(" mib table oid=" + m_snmpMibOID);
        else
            System.out.println(" mib oid=" + m_snmpMibOID);
    }

}// end class
