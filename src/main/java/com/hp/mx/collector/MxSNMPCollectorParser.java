package com.hp.mx.collector;

import com.hp.mx.utilities.MxManagerInitialization;
import com.hp.mx.utilities.debug.MxTracer;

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
 * This Class is used to build information in a object model from a document of
 * mappings.
 * 
 */
public class MxSNMPCollectorParser {

    public static final String OID = "oid";

    public static final String MATCHEDVALUE = "matchedvalue";

    public static final String COLOID = "coloid";

    public static final String XMLATTRNAME = "name";

    public static final String RUNJAVA = "runjava";

    public static final String MIBOBJ = "mibobj";

    public static final String MIBTABLE = "mibtable";

    public static final String SNMPVALUE = "snmpvalue";

    public static final String XMLELEMENT = "xmlelement";

    public static final String HWATTR = "hwattribute";

    public static final String SWATTR = "swattribute";

    public static final String SWTBATTR = "swtbattribute";

    private static final String TRACER_NAME = "MxSNMPCollectorParser";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * These stay null if the mapping file fails to parse.
     */
    Document m_collectorDocument = null;

    Element m_rootElement = null;

    DOMOutputter m_domOutputter = null;

    Vector m_mibOIDs;

    /**
     * Constructor
     * 
     * @param String xmlFile
     */
    public MxSNMPCollectorParser(String xmlFile) {

        DEBUG.enter("MxSNMPCollectorParser()");
        // getMibOIDs hands out this same Vector, and dump prints whatever it holds.
        m_mibOIDs = new Vector();
        Document document = null;
        SAXBuilder builder = new SAXBuilder();
        try {
            // The string goes to SAXBuilder as a system ID, so it may be a file path or a URI.
            document = builder.build(xmlFile);
            m_collectorDocument = document;
            m_domOutputter = new DOMOutputter();

            m_rootElement = m_collectorDocument.getRootElement();
        } catch (JDOMException e) {
            DEBUG.exception(e);
            DEBUG
                    .log(new StringBuffer().append(" ").append(xmlFile)
                            .append(" is not a well formed XML document.")
                            .toString());
            DEBUG.exit("MxSNMPCollectorParser()");
        }
        DEBUG.exit("MxSNMPCollectorParser()");
    }

    /**
     * Initializes the application's debug subsystem.
     * 
     * @param appName
     *            application name
     */
    private static void initCollectorDebug(String appName) {
        MxManagerInitialization.initDebug(appName);
    }

    /**
     * Gets the root element of the mapping document
     * 
     * @return Element root
     */
    public Element getRootElement() {
        return m_rootElement;
    }

    /**
     * Get the mib oids to query
     * 
     * @return Vector of MxSNMPCollectorElement
     */
    public Vector getMibOIDs() {
        return m_mibOIDs;
    }

    /**
     * Get the collector document.
     * 
     * @return Document
     */
    public Document getCollectorDocument() {
        return m_collectorDocument;
    }

    /**
     * For an XML element node, recursively process the node's attributes and
     * child elements. The results of the process are added to a MIBCollector
     * element.
     * 
     * @param element
     *            XML node element.
     * @param snmpCollectorElement
     *            MxSNMPCollector collector
     */
    public void buildAttributes(Element element,
            MxSNMPCollectorElement snmpCollectorElement) {
        DEBUG.enter("buildAttributes()");

        Iterator i = element.getAttributes().iterator();
        while (i.hasNext()) {
            String attrValue = null;
            Attribute attrib = (Attribute) i.next();
            String attributeName = attrib.getName();
            // Both oid and coloid set the query OID, so if an element carries both, the later
            // attribute in iteration order wins. Only coloid also marks the element multi-valued.
            if (OID.equals(attributeName)) {
                snmpCollectorElement.setSNMPMibOID(attrib.getValue());
            } else if (COLOID.equals(attributeName)) {// multivalued oid
                // attribute
                snmpCollectorElement.setSNMPMibOID(attrib.getValue());
                snmpCollectorElement.setMultiValued();
            }
        }// end while

        if (element.hasChildren()) {
            buildNodeAttrAndRelatedElements(element,
                    snmpCollectorElement, null);
        }

        DEBUG.exit("buildAttributes()");
    }

    /**
     * For an XML element node, recursively process the node's attributes and
     * child elements. The results of the process are added to a MIBCollector
     * element.
     * 
     * @param element
     *            XML node element.
     * @param snmpCollectorElement
     *            MxSNMPCollector collector
     * @param valueToMatch
     *            value to match
     */
    public void buildNodeAttrAndRelatedElements(Element element,
            MxSNMPCollectorElement snmpCollectorElement, String valueToMatch) {
        DEBUG.enter("buildNodeAttrAndRelatedElements()");
        String attrValue = null;
        String attributeName = null;
        Attribute attrib = null;
        boolean isTableQuery = false;
        boolean first = true;
        Vector attrValueVec = null;
        int attrType = 0;
        MxCollectorNodeAttr nodeAttr = null;
        String matchKeyVal = null;

        // Only direct children are walked here; deeper levels are reached through the recursive
        // calls below.
        Iterator i = element.getChildren().iterator();
        while (i.hasNext()) {
            Element child = (Element) i.next();
            String childName = child.getName();
            if (HWATTR.equals(childName) || SWATTR.equals(childName)) {
                // Each hwattribute and swattribute needs a name attribute, since getAttribute
                // returns null when it is absent.
                attributeName = child.getAttribute(XMLATTRNAME).getValue();
                attrValue = child.getTextTrim();
                // attribute type: 2 = hardware, 1 = software
                if (HWATTR.equals(childName)) {
                    attrType = 2;
                } else if (SWATTR.equals(childName)) {
                    attrType = 1;
                } else {
                    attrType = 1;
                    DEBUG.log(" error, wrong attype");
                }

                // Each hw or sw attribute becomes its own single-value mapping, keyed by
                // valueToMatch. That key is null at the top level and is the matchedvalue inside
                // an snmpvalue.
                MxCollectorNodeAttr singleAttr = new MxCollectorNodeAttr();
                Vector attrV = new Vector();
                attrV.add(attrValue);
                singleAttr.setNodeAttr(attrType, attributeName, attrV);
                snmpCollectorElement.addMappedAttr(valueToMatch, singleAttr);
            }// hw or sw attribute
            if (SWTBATTR.equals(childName)) {
                attributeName = child.getAttribute(XMLATTRNAME).getValue();
                attrValue = child.getTextTrim();
                attrType = 1;
                // All swtbattribute children share one node attr and one value vector, created on
                // the first one. Each later value is appended, and setNodeAttr is called again
                // with the growing vector.
                if (first) {
                    nodeAttr = new MxCollectorNodeAttr();
                    attrValueVec = new Vector();

                    String firstAttributeName = attributeName;
                    attrType = 1;
                    first = false;
                }
                attrValueVec.add(attrValue);
                nodeAttr.setNodeAttr(attrType, attributeName, attrValueVec);
                isTableQuery = true;
            }// end of sw table attribute
            else if (SNMPVALUE.equals(childName)) {
                // Children of an snmpvalue are mapped under its matchedvalue; getAttributeValue
                // gives null if that attribute is missing.
                buildNodeAttrAndRelatedElements(child, snmpCollectorElement,
                        child.getAttributeValue(MATCHEDVALUE));
            } else if (XMLELEMENT.equals(childName)) {
                String name = child.getAttributeValue(XMLATTRNAME);
                Vector relatedElems = snmpCollectorElement
                        .getRelatedElements();
                // Builds every top-level element with this name and appends it to this element's
                // live related-elements Vector. Named elements must not refer back to one another,
                // or this recursion never ends.
                parseAndBuild(m_rootElement, name, relatedElems);
            } else if (RUNJAVA.equals(childName)) {
                String className = child.getAttributeValue(XMLATTRNAME);
                snmpCollectorElement.getSNMPQuery().setPostProcessClassName(
                        className);
                // After the post-processing class is recorded, the children of runjava are mapped
                // with a null match value.
                buildNodeAttrAndRelatedElements(child, snmpCollectorElement,
                        null);
            }
        }// end while
        if (isTableQuery) {
            // A table query is flagged once, after the loop, and the combined attr is added once.
            // It is keyed by matchKeyVal, which nothing in this method assigns, so the key is
            // null.
            snmpCollectorElement.getSNMPQuery().setTableOID();
            snmpCollectorElement.addMappedAttr(matchKeyVal, nodeAttr);
        }

        DEBUG.exit("buildNodeAttrAndRelatedElements()");
    }

    /**
     * This method is used to parse all the elements named elementName into an
     * MIBCollector elements and add the collector elements to a vector.
     * 
     * @param Element
     *            rootElement XML document root element.
     * @param String
     *            elementName Name of collector element to build and parse.
     * @param Vector
     *            relatedCollectors Vector to add successfully built elements.
     */
    public void parseAndBuild(Element rootElement, String elementName,
            Vector relatedCollectors) {
        DEBUG.enter("parseAndBuild()");

        // Only direct children of rootElement with this name match; if there are none, nothing is
        // added.
        List elemList = rootElement.getChildren(elementName);
        Iterator i = elemList.iterator();
        while (i.hasNext()) {
            Element subelement = (Element) i.next();
            String name = subelement.getName();
            MxSNMPCollectorElement snmpCollectorElement = new MxSNMPCollectorElement();
            // Collectors are added in document order, before their contents are built.
            relatedCollectors.add(snmpCollectorElement);
            buildAttributes(subelement, snmpCollectorElement);
        }// end of while

        DEBUG.exit("parseAndBuild()");
    }

    /**
     * Prints the contents of the collection of SNMPCollectorElement objects
     * 
     */
    public void dump() {
        Iterator i = m_mibOIDs.iterator();
        while (i.hasNext()) {
            MxSNMPCollectorElement element = (MxSNMPCollectorElement) i.next();
            element.dump();
        }

    }

}
// end class
