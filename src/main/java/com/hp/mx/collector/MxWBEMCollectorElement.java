package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.Vector;

/**
 * MxWBEMCollectorElement comprises MxWBEMQuery,
 * and Vector of relatedElements.
 */
public class MxWBEMCollectorElement extends MxCollectorElement {

    private static final String TRACER_NAME = "MxWBEMCollectorElement";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    private MxWBEMQuery m_wbemQuery = null;
    private Vector      m_relatedElements = null;

    /** constructor ,creating new MxWBEMQuery object
     * and m_relatedElements Vector
     */
    public MxWBEMCollectorElement() {

        DEBUG.enter("MxWBEMCollectorElement()");
        // The parser uses this constructor and fills the empty query later through setWBEMQuery.
        m_wbemQuery = new MxWBEMQuery();
        m_relatedElements = new Vector();

        DEBUG.exit("MxWBEMCollectorElement()");
    }

    /**
     * creating MxWBEMQuery and related elements Vector
     */
    public MxWBEMCollectorElement(String nameSpace,
                                  String className,
                                  String propertyName) {
        DEBUG.enter("MxWBEMCollectorElement(ns,cn,pn)");

        // create new query
        m_wbemQuery = new MxWBEMQuery(nameSpace, className, propertyName);
        // create new vector
        m_relatedElements = new Vector();

        DEBUG.log(" namespace="+nameSpace
                  +" classname="+className
                  +" property="+propertyName);
        DEBUG.exit("MxWBEMCollectorElement(ns,cn,pn)");
    }

    /**
     * getter function. returns a MxWBEMQuery object
     * @return wbem query
     */
    public MxWBEMQuery getWBEMQuery() {
        return m_wbemQuery;
    }

    public void setWBEMQuery(String nameSpace,
                          String className,
                          String propName,
                          int    propIndex) {

       m_wbemQuery.setWBEMQuery(nameSpace, className, propName, propIndex);
    }

   /**
     * getter function. get related elements to current element
     * @return Vector of related elements to this element
     */
    public Vector getRelatedElements() {
        // This returns the live vector; the parser appends related elements to it directly.
        return m_relatedElements;
    }

    /**
     * add a related element
     */
    public void addRelatedElement(MxWBEMCollectorElement relatedData) {
        m_relatedElements.add(relatedData);
    }

    /**
     * dump data members of this element
     */
    public void dump() {

        int relatedNum = 0;
        Iterator iterator = null;

        // The dump recurses through related elements, so its depth follows the nesting in the
        // config.
        m_wbemQuery.dump();
        super.dump();

        for (iterator = m_relatedElements.iterator();
             iterator.hasNext();){
            relatedNum++;

            System.out.println("\n\t------------------");
            System.out.println("\tRelated elements["+relatedNum+"]");

            ((MxWBEMCollectorElement)
             iterator.next()).dump();
       }
       if (relatedNum > 0)
           System.out.println("\tend of related elements");

       System.out.println("\t------------------\n");
    }
}
