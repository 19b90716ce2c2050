package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.List;

import org.jdom.Element;

/**
 * Exports and imports the "nodelist" XML file. Classes that handle the
 * individual XML files inherit common behavior from the
 * {@link com.hp.mx.utilities.xml.MxXMLObjectBinder MxXMLObjectBinder}. This
 * class has behavior specific to nodes.
 * <p>
 * 
 * @see com.hp.mx.utilities.xml.MxXMLObjectBinder
 */
public class MxXMLNodeBinder extends MxXMLObjectBinder
{
    private static final String TRACER_NAME = "MxXMLNodeBinder";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * The DTD name and root tag go to the superclass, which uses them for the DOCTYPE and the
     * document root.
     */
    static final String DTD_FILE_NAME = "nodelist.dtd";
    static final String ROOT_ELEMENT_TAG = "node-list";

    static final String NODE_ELEMENT_NAME = "node";
    static final String HOST_NAME_ATTRIBUTE_NAME = "host-name";

    // GUID and NAME from superclass.

    static final String SW_ATTRIBUTE_ELEMENT_TAG = "sw-attribute";
    static final String HW_ATTRIBUTE_ELEMENT_TAG = "hw-attribute";

    public MxXMLNodeBinder()
    {
        super(DTD_FILE_NAME, ROOT_ELEMENT_TAG);
    }

    /**
     * Marshal the Object into an Element (tag 'node') that is a child of
     * the document's root element (tag 'node-list').
     * <p>
     * 
     * Only nodes need this implementation, since they are the only XML objects
     * that have hardware and software attributes.
     */
    protected Element createObjectElement(Object object)
    {
        DEBUG.enter("unmarshalObject(Object)");

        Element oe = null;
        MxNode node = (MxNode) object;

        oe = new Element(NODE_ELEMENT_NAME);

        MxNodeName name = node.getName();

        // An empty name is left out rather than written as an empty attribute.
        if (name != null && name.length() != 0)
        {
            oe.setAttribute(NAME_ATTRIBUTE_NAME, name.toString());
        }

        MxGUID guid = node.getGUID();

        if (guid != null)
        {
            oe.setAttribute(GUID_ATTRIBUTE_NAME, guid.toString());
        }

        String hostname = node.getHostName();

        if (hostname != null && hostname.length() != 0)
        {
            oe.setAttribute(HOST_NAME_ATTRIBUTE_NAME, hostname.toString());
        }

        Element ae;

        // Hardware elements are written before software ones, each as <hw-attribute
        // name="...">value</hw-attribute>.
        for (MxNameValuePair nvp : node.getXMLHWAttributes())
        {
            String value = nvp.getValue();

            // Nodes might not have all attributes. If one is unset, it is
            // not added to the XML.

            if (value != null && value.length() != 0)
            {
                ae = new Element(HW_ATTRIBUTE_ELEMENT_TAG);

                ae.setAttribute(NAME_ATTRIBUTE_NAME, nvp.getName());

                ae.setText(nvp.getValue());

                oe.addContent(ae);
            }
        }

        for (MxNameValuePair nvp : node.getXMLSWAttributes())
        {
            String name2 = nvp.getName();
            String value2 = nvp.getValue();

            // Same rule as for hardware: unset or empty values are not written, so reading them
            // back leaves them unset rather than empty.
            if (value2 != null && value2.length() != 0)
            {
                ae = new Element(SW_ATTRIBUTE_ELEMENT_TAG);

                ae.setAttribute(NAME_ATTRIBUTE_NAME, name2);

                ae.setText(value2);

                oe.addContent(ae);
            }
        }

        DEBUG.exit("unmarshalObject(Object)");

        // No client attribute elements are written or read for nodes, unlike roles and node
        // groups.
        return oe;
    }

    /**
     * Unmarshal the Element into an Object, given that the object is a child
     * Element (tag 'node') of the document's root Element (tag
     * 'node-list').
     * <p>
     * 
     * @return an Object
     * 
     * @throws MxException
     *             something bad happened
     */
    protected Object unmarshalObject(Element element) throws MxException
    {
        DEBUG.enter("unmarshalObject(Element)");

        MxNode node = new MxNode();

        String guidValue = element.getAttributeValue(GUID_ATTRIBUTE_NAME);

        if (guidValue != null)
        {
            // parseGUID pads to 32 hex digits or throws. For example, "1" becomes 31 zeros
            // followed by "1".
            guidValue = parseGUID(guidValue);

            node.setGUID(new MxGUID(guidValue));
        }

        String nameValue = element.getAttributeValue(NAME_ATTRIBUTE_NAME);

        // An absent attribute leaves the name unset; an empty one still sets an empty name.
        if (nameValue != null)
        {
            node.setName(new MxNodeName(nameValue));
        }

        String hostnameValue = element.getAttributeValue(HOST_NAME_ATTRIBUTE_NAME);

        if (hostnameValue != null)
        {
            node.setHostName(hostnameValue);
        }
        
        // Only direct children with this tag are read. getText gives "" for an empty element, and
        // a missing name attribute is passed on as null.
        List children = element.getChildren(HW_ATTRIBUTE_ELEMENT_TAG);

        Element el;

        int count = children.size();

        for (int i = 0; i < count; ++i)
        {
            el = (Element) children.get(i);

            node.setHWAttribute(el.getAttributeValue(NAME_ATTRIBUTE_NAME),
                el.getText());
        }

        // Same handling as the hardware elements above.
        children = element.getChildren(SW_ATTRIBUTE_ELEMENT_TAG);

        count = children.size();

        for (int i = 0; i < count; ++i)
        {
            el = (Element) children.get(i);

            node.setSWAttribute(el.getAttributeValue(NAME_ATTRIBUTE_NAME),
                el.getText());
        }

        DEBUG.exit("unmarshalObject(Element)");

        return node;
    }
}
