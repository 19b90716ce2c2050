package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;

/** MxWBEMCollectorParser loads collector configure files,
 * parses, and walks elements to setup settings.
 */
public class MxWBEMCollectorParser {

    // element attributes
    public static final String NAMESPACE  = "namespace";
    public static final String CLASSNAME  = "classname";
    public static final String PROPNAME   = "property";
    public static final String PROPATINDEX   = "propertyatindex";
    public static final String MATCHEDVALUE  = "matchedvalue";
    public static final String XMLATTRNAME   = "name";
    public static final String RUNJAVA       = "runjava";

    /**
     * header element of an xml file
     */
    public static final String WBEMQUERY  = "wbemquery";

    public static final String WBEMVALUE = "wbemvalue";
    public static final String XMLELEMENT = "xmlelement";

    public static final String HWATTR  = "hwattribute";
    public static final String SWATTR  = "swattribute";

    private static final String TRACER_NAME = "MxWBEMCollectorParser";
    private static final MxTracer DEBUG     = new MxTracer(TRACER_NAME);

    /**
     * need a Document and Root element
     */
    Document   m_collectorDocument = null;
    Element    m_rootElement       = null;
    DOMOutputter m_domOutputter    = null;

    Vector       m_wbemQueries = null;

    /** Constructor
     */
    public MxWBEMCollectorParser(String configFileName) {

        DEBUG.enter("MxWBEMCollectorParser(configFileName)");
        DEBUG.log(" wbem collector config file name="+configFileName);

        m_wbemQueries = new Vector();

        SAXBuilder builder    = null;
        DOMBuilder domBuilder = null;

        builder = new SAXBuilder();
        domBuilder = new DOMBuilder();
        try {
            m_collectorDocument = builder.build(configFileName);
            m_domOutputter = new DOMOutputter();
            m_rootElement = m_collectorDocument.getRootElement();

        } catch (JDOMException e) {
            DEBUG.log(" "+configFileName+" is not a well formed XML document.");
            DEBUG.exception(e);

            DEBUG.exit("MxWBEMCollectorParser(configFileName)");
        }

        DEBUG.exit("MxWBEMCollectorParser(configFileName)");
    }

    /** getter function to get rootElement object
     * @return rootElement object
     */
    public Element getRootElement() {
        return m_rootElement;
    }

    public Vector  getWbemQueries() {
        return m_wbemQueries;
    }

    /** getter function to the jdom.document object
     * @return document object
     */
    public Document getCollectorDocument() {
        return m_collectorDocument;
    }

    /** Builds attributes of a wbem query ,
     *  and add this attribute to the related element
     * @param aggregator element - this xml attribute is the parent
     * xml element, which the node attribute xml elements refer to.
     * the parents xml attributes tells what namespace to go, qualified
     * class and property
     * @param parentElement is the collector element which receives the
     * query and the node attributes
     */
    public void buildAttributes(Element aggregator,
                                MxWBEMCollectorElement        parentElement) {

        DEBUG.enter("MxWBEMCollectorParser::buildAttribute()");

        // get the list of xml element attributes
        List attrs = null;
        Iterator iterator = null;

        Attribute attr = null;
        String attrName  = null;
        String classname = null;
        String namespace = null;
        String property  = null;
        String propatindex = null;
        int propIndex  = -1;

        // Attributes other than the four query attributes are ignored.
        attrs = aggregator.getAttributes();
        // loop the xml element attributes
        for (iterator = attrs.iterator(); iterator.hasNext(); ) {

            attr = null;
            attr = (Attribute) iterator.next();

            attrName = attr.getName();

            if (NAMESPACE.equals(attrName)) {
                namespace = attr.getValue();
            } else if (CLASSNAME.equals(attrName)) {
                classname =  attr.getValue();
            } else if (PROPNAME.equals(attrName)) {
                property = attr.getValue();
            } else if (PROPATINDEX.equals(attrName)) {
                propatindex =  attr.getValue();
            }
        }


        // set or create objects
        if (namespace != null && classname != null & property != null) {

            // parse propIndex
            if (propatindex == null)
                propIndex = -1;
            else
                propIndex = Integer.parseInt(propatindex);

            parentElement.setWBEMQuery(namespace,
                                       classname,
                                       property,
                                       propIndex);
        }


        // if there are children attrs , build the related element
        // Related is type MxWBEMCollectorElement ,
       // go get the related and matched
       if (aggregator.hasChildren()) {
           // Direct children of a query get no matched value, so their attributes fire on any
           // result.
           buildNodeAttrAndRelatedElements(aggregator,
                                           parentElement,
                                           null);
       }

        DEBUG.exit("MxWBEMCollectorParser::buildAttribute()");

    }

    /** Build or add the node attribute to the parsed object
     * (with node attribute and matched property) structure.
     * Also get any sub elements for related query
     * @param aggregator is the xml element whose children are
     * the hw attribute ,sw attribute , and sub-query elements.
     * @param parentElement is the collector element for
     * all the following node attributes and related elements
     * to bind to.
     * @param matchedValue is the value the query result has to contain
     * for the node attributes to be set; may be null.
     */
    public void buildNodeAttrAndRelatedElements(Element aggregator,
                                               MxWBEMCollectorElement parentElement,
                                               String matchedValue) {

        // hw and sw children inherit matchedValue. A wbemvalue child passes on its own
        // matchedvalue attribute, or null when it has none. A runjava child sets the post-process
        // class for the whole query, so a later runjava replaces an earlier one.
        DEBUG.enter("MxWBEMCollectorParser::buildNodeAttrAndRelatedElements()");


        List elements = null;
        Iterator iterator = null;
        Element worker = null;

        // the children of the aggregator element
        elements = aggregator.getChildren();

        // loop all workers for building node attributes and
        // following elements
        for (iterator = elements.iterator(); iterator.hasNext(); ) {

            worker = (Element) iterator.next();

            String currElem = worker.getName();
            Attribute workerAttr = null;
            String nodeAttrName  = null;
            String nodeAttrValue = null;
            String newmatchedValue = null;
            String postProcessJavaClass = null;

            // 1 = SW attribute, 2 = HW attribute
            int nodeAttrType = 1;

            if (HWATTR.equals(currElem) || SWATTR.equals(currElem)) {

                // keep HW attributes and related information
                // in type MxCollectorAttr to accomondate high
                // complicated collector parser data structure
                workerAttr = worker.getAttribute(XMLATTRNAME);
                // An hw or sw element without a "name" attribute throws NullPointerException here.
                nodeAttrName = workerAttr.getValue();

                // Empty text means setNodeAttr uses the query result rather than a fixed value.
                nodeAttrValue = worker.getTextTrim();

                if (HWATTR.equals(currElem))
                    nodeAttrType = 2;
                else if (SWATTR.equals(currElem))
                    nodeAttrType = 1;
                else {
                    DEBUG.log(" error, wrong attribute type");
                }

                MxCollectorNodeAttr newNodeAttr     = new MxCollectorNodeAttr();
                /**
                 * the value of nodeAttribute has pass to Vector, as MxCollectorAttr
                 * has such requirement
                 */
                Vector nodeAttrValues = new Vector();
                nodeAttrValues.add(nodeAttrValue);
                newNodeAttr.setNodeAttr(nodeAttrType, nodeAttrName, nodeAttrValues);

                // A missing matched value is stored as an empty string, which getAndSetNodeAttrs
                // reads as having no match condition.
                if (matchedValue == null)
                    matchedValue = "";

                parentElement.addMappedAttr(matchedValue, newNodeAttr);

            } else if (WBEMVALUE.equals(currElem)) {
                // wbemvalue element exist, when some types
                // of properties values arn't atomic, i.e. produce more then
                // one row result from the query
                newmatchedValue = worker.getAttributeValue(MATCHEDVALUE);

                buildNodeAttrAndRelatedElements(worker,
                                               parentElement,
                                               newmatchedValue);

            } else if (RUNJAVA.equals(currElem)) {

                postProcessJavaClass = worker.getAttributeValue(XMLATTRNAME);
                parentElement.getWBEMQuery().
                    setPostProcessClassName(postProcessJavaClass);

                buildNodeAttrAndRelatedElements(worker,
                                               parentElement,
                                               null);

            } else if (XMLELEMENT.equals(currElem)) {

                String elementName = null;

                elementName = worker.getAttributeValue(XMLATTRNAME);

                // An xmlelement refers by tag name to other top-level elements of the root. Every
                // root child with that name becomes a related element of the parent, and those are
                // built with the same parser. Top-level elements must therefore not refer to each
                // other in a cycle, or building recurses without end.
                parseAndBuild(m_rootElement,
                              elementName,
                              parentElement.getRelatedElements());
            }
        } // loop elements

        DEBUG.exit("MxWBEMCollectorParser::buildNodeAttrAndRelatedElements()");
    }

    /**
     * parseAndBuild is the engine of query data structure building.
     */
    public void parseAndBuild(Element rootElement,
                              String elementName,
                              Vector collectorVector) {

        DEBUG.enter("MxWBEMCollectorParser::parseAndBuild()");

        Iterator siter = null;
        MxWBEMCollectorElement queryElement = null;
        Element aggregatorElement = null;
        String  elementAttrName = null;

        // loop all queries
        for (siter = rootElement.getChildren(elementName).iterator();
             siter.hasNext(); ) {
            // create new DataElement
            aggregatorElement = (Element) siter.next();
            elementAttrName = aggregatorElement.getName();  

            /**
             * no sanity check on the element is done here
             */

            queryElement = new MxWBEMCollectorElement();
            // The element is added before it is built, so its position follows document order even
            // when building recurses.
            collectorVector.add(queryElement);

            buildAttributes(aggregatorElement,
                            queryElement);

        }

        DEBUG.exit("MxWBEMCollectorParser::parseAndBuild()");

    }

    /** dump the data contents
     */
    public void dump() {
        Iterator iterator = m_wbemQueries.iterator();
        MxWBEMCollectorElement queryElement = null;

        for(; iterator.hasNext();) {
            queryElement = (MxWBEMCollectorElement) iterator.next();
            queryElement.dump();
        }
    }
}
