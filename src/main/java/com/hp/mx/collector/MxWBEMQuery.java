package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * Names one WBEM value by namespace, class and property, with an optional index.
 */
public class MxWBEMQuery extends MxQuery {

    private static final String TRACER_NAME = "MxWBEMQuery";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private String m_namespace = null;
    private String m_classname = null;
    private String m_propertyname = null;
    /**
     * -1 means no index was given. The three-argument constructor leaves it at -1.
     */
    private int m_propertyatindex = -1;

    /**
     * Constructs an MxWBEMQuery.
     *  
     */
    public MxWBEMQuery() {
        DEBUG.enter("MxWBEMQuery()");
        m_namespace = null;
        m_classname = null;
        m_propertyname = null;
        m_propertyatindex = -1;

        DEBUG.exit("MxWBEMQuery()");
    }

    public MxWBEMQuery(String nns, String ncn, String npn) {
        DEBUG.enter("MxWBEMQuery(ns,cn,pn)");
        m_namespace = nns;
        m_classname = ncn;
        m_propertyname = npn;
        DEBUG.log(" namespace=" + m_namespace + " classname=" + m_classname + " property=" + m_propertyname);
        DEBUG.exit("MxWBEMQuery(ns,cn,pn)");
    }

    public MxWBEMQuery(String nns, String ncn, String npn, int npi) {
        DEBUG.enter("MxWBEMQuery(ns,cn,pn,pi)");
        m_namespace = nns;
        m_classname = ncn;
        m_propertyname = npn;
        m_propertyatindex = npi;
        DEBUG.log(" namespace=" + m_namespace + " classname=" + m_classname + " property=" + m_propertyname + " atindex=" + m_propertyatindex);
        DEBUG.exit("MxWBEMQuery(ns,cn,pn,pi)");
    }

    /**
     * Replaces all four fields at once, including the index, so a stale index cannot carry over.
     */
    public void setWBEMQuery(String nns, String ncn, String npn, int npi) {
        DEBUG.enter(":setWBEMQuery(ns,cn,pn,pi)");
        m_namespace = nns;
        m_classname = ncn;
        m_propertyname = npn;
        m_propertyatindex = npi;
        DEBUG.exit(":setWBEMQuery(ns,cn,pn,pi)");
    }

    /**
     * Gets the NameSpace.
     * 
     * @return String the m_nameSpace.
     */
    public String getNameSpace() {
        return m_namespace;
    }

    /**
     * Sets the NameSpace.
     * 
     * @param nns The m_nameSpace to set.
     */
    public void setNameSpace(String nns) {
        m_namespace = nns;
    }

    /**
     * Gets the Class name.
     * 
     * @return String the m_className.
     */
    public String getClassName() {
        return m_classname;
    }

    /**
     * Sets the class name.
     * 
     * @param ncn The m_className to set.
     */
    public void setClassName(String ncn) {
        m_classname = ncn;
    }

    /**
     * Return the m_propertyname name.
     * 
     * @return String the m_propertyname.
     */
    public String getPropertyName() {
        return m_propertyname;
    }

    /**
     * Sets the m_propertyname.
     * 
     * @param npn m_propertyname to set.
     */
    public void setPropertyName(String npn) {
        m_propertyname = npn;
    }

    /**
     * Return the m_propertyatindex.
     * 
     * @return int the m_propertyatindex.
     */
    public int getPropertyAtIndex() {
        return m_propertyatindex;
    }

    /**
     * Sets the m_propertyatindex.
     * 
     * @param npi m_propertyatindex to set.
     */
    public void setPropertyAtIndex(int npi) {
        m_propertyatindex = npi;
    }

    /**
     * Dumps out this MxQuery.
     */
    public void dump() {
        // The index is not printed; only namespace, class and property appear after the superclass
        // output.
        super.dump();
        System.out.println("query string=" + m_namespace + " " + m_classname + " " + m_propertyname);
    }

}
