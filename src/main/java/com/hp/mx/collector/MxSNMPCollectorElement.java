package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.Vector;

/**
 * Stores SNMP sepecific information
 * 
 */
public class MxSNMPCollectorElement extends MxCollectorElement {

    private static final String TRACER_NAME = "MxSNMPCollectorElement";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private MxSNMPQuery m_snmpQuery = null;
    /**
     * Both fields are set by every constructor, so the methods below use them without null checks.
     */
    private Vector m_relatedElements = null;

    /**
     * Constructor
     */
    public MxSNMPCollectorElement() {
        DEBUG.enter("MxSNMPCollectorElement");
        m_snmpQuery = new MxSNMPQuery();
        m_relatedElements = new Vector();
        DEBUG.exit("MxSNMPCollectorElement");
    }

    /**
     * Constructor
     * 
     * @param oid
     *            query oid
     */
    public MxSNMPCollectorElement(String oid) {
        DEBUG.enter("MxSNMPCollectorElement(queryoid)");
        DEBUG.log(new StringBuffer().append(" created MxSNMPQuery object with")
                .append(oid).toString());
        m_snmpQuery = new MxSNMPQuery(oid);
        m_relatedElements = new Vector();
        DEBUG.exit("MxSNMPCollectorElement(queryoid)");
    }

    /**
     * Get the snmp query
     * 
     * @return MxSNMPQuery m_snmpQuery
     */
    public MxSNMPQuery getSNMPQuery() {
        return m_snmpQuery;
    }

    /**
     * Sets the SNMP MIB OID that will be used when executing the SNMP query.
     * 
     * @param String oid
     */
    public void setSNMPMibOID(String oid) {
        m_snmpQuery.setSNMPMibOID(oid);
    }

    /**
     * Get the elements related to this element, if any.
     * 
     * @return Vector of related elements.
     */
    public Vector getRelatedElements() {
        // Returns the live Vector, not a copy; the parser adds built elements straight into it.
        return m_relatedElements;
    }

    /**
     * Add a related element to this collector
     * 
     * @param element
     */
    public void addRelatedElement(MxSNMPCollectorElement element) {
        m_relatedElements.add(element);
    }

    /**
     * prints the contents of the MxSNMPCollectorElement object
     * 
     */
    public void dump() {
        int count = 0;

        m_snmpQuery.dump();
        super.dump();
        Iterator itr = m_relatedElements.iterator();
        while (itr.hasNext()) {
            count++;
            System.out.println("\n\t------------------");
            System.out.println(new StringBuffer().append(
                    "\tRelated elements[").append(count).append("]").toString());
            // Every entry must be an MxSNMPCollectorElement, or this cast fails.
            MxSNMPCollectorElement related = (MxSNMPCollectorElement) itr
                    .next();
            // Recurses into each related element, so relations must not loop back to an earlier
            // element, or dump never ends.
            related.dump();
        }
        // The trailer prints only when at least one related element was shown; the separator below
        // always prints.
        if (count > 0)
            System.out.println("\tend of related elements");
        System.out.println("\t------------------\n");
    }

}// end class
