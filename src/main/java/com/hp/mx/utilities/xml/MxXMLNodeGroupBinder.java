package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jdom.Element;

/**
 * Exports and imports the "nodegrouplist" XML file. Classes that handle the
 * individual XML files inherit common behavior from the
 * {@link com.hp.mx.utilities.xml.MxXMLObjectBinder MxXMLObjectBinder}. This
 * class has behavior specific to node groups.
 * <p>
 * 
 * @see com.hp.mx.utilities.xml.MxXMLObjectBinder
 */
public class MxXMLNodeGroupBinder extends MxXMLObjectBinder
{
    private static final String TRACER_NAME = "MxXMLNodeGroupBinder";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    static final String DTD_FILE_NAME = "nodegrouplist.dtd";
    static final String ROOT_ELEMENT_TAG = "node-group-list";

    static final String NODE_GROUP_ELEMENT_TAG = "node-group";
    static final String NODE_NAME_ELEMENT_TAG = "member-node";

    public MxXMLNodeGroupBinder()
    {
        super(DTD_FILE_NAME, ROOT_ELEMENT_TAG);
    }

    /**
     * Marshal the Object into an Element (tag 'node-group') that is a child of
     * the document's root element (tag 'node-group-list').
     */
    protected Element createObjectElement(Object object)
    {
        DEBUG.enter("createObjectElement(Object)");

        Element oe = null;
        MxNodeGroup group = (MxNodeGroup) object;

        // Children are added in this order: description, member-node elements, then client
        // attribute elements.
        oe = new Element(NODE_GROUP_ELEMENT_TAG);

        // Name.
        MxNodeGroupName groupName = group.getName();

        // Unlike nodes, the name is written even when empty; only a null name is left out.
        if (groupName != null)
        {
            oe.setAttribute(NAME_ATTRIBUTE_NAME, groupName.toString());
        }

        // GUID.
        MxGUID guid = group.getGUID();

        if (guid != null)
        {
            oe.setAttribute(GUID_ATTRIBUTE_NAME, guid.toString());
        }

        // Description.
        String description = group.getDescription();

        // The description element is written only when non-empty. On read, an absent element
        // leaves the description unset.
        if (description != null && description.length() > 0)
        {
            Element de = new Element(DESCRIPTION_ELEMENT_TAG);

            de.setText(description);

            oe.addContent(de);
        }

        // Add entries for members.

        Set memberSet = group.getMemberObjectList();

        int count = memberSet.size();

        // An empty member set adds no member elements.
        if (count > 0)
        {
            Element e = null;

            Iterator i = memberSet.iterator();
            MxObjectID objectID;

            while (i.hasNext())
            {
                e = new Element(NODE_NAME_ELEMENT_TAG);

                objectID = (MxObjectID) i.next();

                // Members are stored by object name only, in the set's iteration order. On read,
                // each one becomes an MxObjectID built from a node name.
                e.setAttribute(VALUE_ATTRIBUTE_NAME, objectID.getObjectName()
                    .toString());

                oe.addContent(e);
            }
        }

        // Add specified client attribute elements to the object.
        
        oe = createClientAttributeElements(group, oe);

        DEBUG.exit("createObjectElement(Object)");

        return oe;
    }

    /**
     * Unmarshal the Element into an Object, given that the object is a child
     * Element (tag 'node-group') of the Document's root Element (tag
     * 'node-group-list').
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

        MxNodeGroup group = new MxNodeGroup();

        // Name.

        String name = element.getAttributeValue(NAME_ATTRIBUTE_NAME);

        if (name != null)
        {
            group.setName(new MxNodeGroupName(name));
        }

        // GUID.

        String guid = element.getAttributeValue(GUID_ATTRIBUTE_NAME);

        if (guid != null)
        {
            // The GUID is padded to 32 hex digits, so "FFFFFFFF" gets 24 leading zeros. A value
            // that is too long or not hex throws before anything is set.
            guid = parseGUID(guid);

            group.setGUID(new MxGUID(guid));
        }

        // Description.

        Element de = element.getChild(DESCRIPTION_ELEMENT_TAG);

        if (de != null)
        {
            // An empty description element yields "", not null.
            group.setDescription(de.getText());
        }
        
        // Members.
        
        List list = element.getChildren(NODE_NAME_ELEMENT_TAG);
        
        Element e;
        String value;
        MxNodeName nodeName;
        
        // Each member-node value attribute is taken as a node name, in document order.
        for(int i = 0; i < list.size(); i++)
        {
            e = (Element) list.get(i);
            
            value = e.getAttributeValue(VALUE_ATTRIBUTE_NAME);
            
            nodeName = new MxNodeName(value);
            
            group.addMemberObject(new MxObjectID(nodeName));
        }

        // Every direct "attribute" child is read as a client attribute.
        group = (MxNodeGroup)unmarshalClientAttributeElements(element, group);
        
        DEBUG.exit("unmarshalObject(Element)");

        return group;
    }
}
