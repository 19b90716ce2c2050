/*
 * Builds an in-memory tree of port query definitions from an XML configuration file parsed with
 * JDOM. The constructor parses the file and keeps its root. Callers then run parseAndBuild on that
 * root with an element name, which creates one MxPortCollectorElement for each matching top-level
 * element and fills it through buildAttributes. buildAttributes reads the query name and port,
 * then passes child elements to buildNodeAttrAndRelatedElements. That method records attribute
 * mappings and a post-processing class, and resolves related elements by name from the stored
 * root.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;

/**
 * MxPortCollectorParser loads and parses a port collector configuration file
 * using the JDOM library.
 */
public class MxPortCollectorParser {
    /**
     * Names read from the configuration XML: queryname and portnumber are attributes of a query
     * element; hwattribute, swattribute, runjava and xmlelement are its child elements; name is
     * the attribute each child carries.
     */
    public final static String QUERYNAME = "queryname";
    public final static String PORTNUMBER = "portnumber";
    public final static String XMLATTRNAME = "name";
    public final static String MATCHEDVALUE = "matchedvalue";
    public final static String RUNJAVA = "runjava";
    public final static String HWATTR = "hwattribute";
    public final static String SWATTR = "swattribute";
    public final static String XMLELEMENT = "xmlelement";

    private static final String TRACER_NAME = "MxPortCollectorParser";
    private static final MxTracer DEBUG   = new MxTracer(TRACER_NAME);

    Document m_collectorDocument = null;
    Element  m_rootElement       = null;

    DOMOutputter m_domOutputter = null;
    /**
     * Starts empty; dump prints this vector, while parseAndBuild fills whichever vector the caller
     * passes.
     */
    Vector       m_portQueries;

    public MxPortCollectorParser(String configFileName) {
        DEBUG.enter("MxPortCollectorParser(configFileName)");
        DEBUG.log(" port collector config file name=" + configFileName);
        m_portQueries = new Vector();
        SAXBuilder builder = new SAXBuilder();
        try {
            // On a JDOMException the error is logged and construction still completes, leaving the
            // document and root null.
            m_collectorDocument = builder.build(configFileName);
            m_domOutputter = new DOMOutputter();
            m_rootElement = m_collectorDocument.getRootElement();

        }
        catch (JDOMException e) {
            DEBUG.log(" " + configFileName + " is not a well formed XML document.");
            DEBUG.exception(e);
            DEBUG.exit("MxPortCollectorParser(configFileName)");
        }
        DEBUG.exit("MxPortCollectorParser(configFileName)");
    }

    public Element getRootElement() {
        return m_rootElement;
    }

    public Vector getPortQueries() {
        return m_portQueries;
    }

    public Document getCollectorDocument() {
        return m_collectorDocument;
    }

    /**
     * The query is set on the element only when both queryname and portnumber are present, so
     * queryname="x" portnumber="8080" gives setPortQuery("x", 8080). A portnumber that is not a
     * decimal integer makes Integer.parseInt throw NumberFormatException out of this method.
     */
    public void buildAttributes(Element element, MxPortCollectorElement portQueryElement) {
        DEBUG.enter("MxPortCollectorParser::buildAttribute()");
        String queryStr = null;
        String portstr = null;
        int portnumber = 0;
        List list = element.getAttributes();
        Iterator iter = list.iterator();
        while (iter.hasNext()) {
            Attribute portAttr = (Attribute) iter.next();
            String attrName = portAttr.getName();
            if (QUERYNAME.equals(attrName)) {
                queryStr = portAttr.getValue();
            }
            else if (PORTNUMBER.equals(attrName)) {
                portstr = portAttr.getValue();
                portnumber = Integer.parseInt(portstr);
            }
        }
        if (queryStr != null && portstr != null) {
            portQueryElement.setPortQuery(queryStr, portnumber);
        }
        if (element.hasChildren()) {
            buildNodeAttrAndRelatedElements(element, portQueryElement, null);
        }
        DEBUG.exit("MxPortCollectorParser::buildAttribute()");

    }

    /**
     * Walks only the direct children of element; mappings are stored under matchedVal, and each
     * call shown here passes null, which becomes the empty-string key.
     */
    public void buildNodeAttrAndRelatedElements(Element element,
                                                MxPortCollectorElement portQryElement,
                                                String matchedVal) {
        DEBUG.enter("MxPortCollectorParser::buildNodeAttrAndRelatedElements()");
        List children = element.getChildren();
        for (Iterator i = children.iterator(); i.hasNext();) {
            Element childElement = (Element) i.next();
            String elementName = childElement.getName();
            if (HWATTR.equals(elementName) || SWATTR.equals(elementName)) {
                String nodeAttrName = childElement.getAttribute(XMLATTRNAME).getValue();
                // The trimmed text becomes the single configured value, so <hwattribute
                // name="model"> abc </hwattribute> yields type 2, name "model" and values ["abc"].
                String nodeAttrValue = childElement.getTextTrim();

                // attribute type: 2 = hardware, 1 = software
                int nodeAttrType = 0;
                if (HWATTR.equals(elementName))
                    nodeAttrType = 2;
                else if (SWATTR.equals(elementName))
                    nodeAttrType = 1;
                else {
                    DEBUG.log(" error, wrong attribute type");
                    nodeAttrType = 1;
                }
                MxCollectorNodeAttr nAttr = new MxCollectorNodeAttr();
                Vector attrVector = new Vector();
                attrVector.add(nodeAttrValue);
                nAttr.setNodeAttr(nodeAttrType, nodeAttrName, attrVector);
                if (matchedVal == null)
                    matchedVal = "";

                portQryElement.addMappedAttr(matchedVal, nAttr);
            }
            else if (RUNJAVA.equals(elementName)) {
                // Sets the class name on the query held by the element, which buildAttributes set
                // before reaching the children. Recursing into the runjava element picks up the
                // mappings nested inside it.
                String mapClassName = childElement.getAttributeValue(XMLATTRNAME);
                portQryElement.getPortQuery().setPostProcessClassName(mapClassName);
                buildNodeAttrAndRelatedElements(childElement, portQryElement, null);

            }
            else if (XMLELEMENT.equals(elementName)) {
                String relatedElement = childElement.getAttributeValue(XMLATTRNAME);
                // Related definitions are looked up among the root's direct children, not inside
                // this element, so they are written as top-level elements of the file.
                parseAndBuild(m_rootElement, relatedElement, portQryElement.getRelatedElements());
            }
        }
        DEBUG.exit("MxPortCollectorParser::buildNodeAttrAndRelatedElements()");
    }

    /**
     * Each match is added to relatedElements before its attributes are built, so one whose parsing
     * throws stays in the vector partly filled.
     */
    public void parseAndBuild(Element root, String elementName, Vector relatedElements) {
        DEBUG.enter("MxPortCollectorParser::parseAndBuild()");
        List relatedHandlersList = root.getChildren(elementName);

        for (Iterator iterator = relatedHandlersList.iterator(); iterator.hasNext();) {
            Element handlersInfo = (Element) iterator.next();
            String childName = handlersInfo.getName();

            MxPortCollectorElement portQuery = new MxPortCollectorElement();
            relatedElements.add(portQuery);
            buildAttributes(handlersInfo, portQuery);
        }
        DEBUG.exit("MxPortCollectorParser::parseAndBuild()");
    }

    public void dump() {
        for (Enumeration portQueryDumpEnum = m_portQueries.elements(); portQueryDumpEnum.hasMoreElements();) {
            MxPortCollectorElement collector = (MxPortCollectorElement) portQueryDumpEnum.nextElement();

            collector.dump();
        }
    }

}
