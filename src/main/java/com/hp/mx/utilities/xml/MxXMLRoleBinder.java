package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.debug.MxTracer;

import org.jdom.Element;

/**
 * Exports and imports the "rolelist" XML file. Classes that handle the
 * individual XML files inherit common behavior from the
 * {@link com.hp.mx.utilities.xml.MxXMLObjectBinder MxXMLObjectBinder}. This
 * class has behavior specific to MxRoles.
 * <p>
 * 
 * @see com.hp.mx.utilities.xml.MxXMLObjectBinder
 */
public class MxXMLRoleBinder extends MxXMLObjectBinder
{
    private static final String TRACER_NAME = "MxXMLRoleBinder";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    static final String DTD_FILE_NAME = "rolelist.dtd";
    static final String ROOT_ELEMENT_TAG = "role-list";

    static final String ROLE_ELEMENT_TAG = "role";
    /**
     * Enablement is written as a child element of the role, not as an attribute.
     */
    static final String ENABLEMENT_ELEMENT_TAG = "enabled";

    public MxXMLRoleBinder()
    {
        super(DTD_FILE_NAME, ROOT_ELEMENT_TAG);
    }

    /**
     * Marshal the Object into an Element (tag 'role') that is a child of
     * the document's root element (tag 'role-list').
     */
    protected Element createObjectElement(Object object)
    {
        DEBUG.enter("createObjectElement(Object)");

        Element oe = null;
        MxRole role = (MxRole) object;

        oe = new Element(ROLE_ELEMENT_TAG);
        
        // Name.
        
        MxRoleName roleName = role.getName();

        // The name is written even when empty; only a null name is left out.
        if (roleName != null)
        {
            oe.setAttribute(NAME_ATTRIBUTE_NAME, roleName.toString());
        }

        // GUID.
        
        MxGUID guid = role.getGUID();

        if (guid != null)
        {
            oe.setAttribute(GUID_ATTRIBUTE_NAME, guid.toString());
        }

        // Enablement. Explicitly set the enablement instead of letting the
        // DTD provide a default.
        
        Element ee = new Element(ENABLEMENT_ELEMENT_TAG);

        // The value is always written as "true" or "false", so a written role never relies on the
        // DTD default.
        if (role.getIsEnabled())
        {
            ee.setAttribute(VALUE_ATTRIBUTE_NAME, Boolean.TRUE.toString());
        }
        else
        {
            ee.setAttribute(VALUE_ATTRIBUTE_NAME, Boolean.FALSE.toString());
        }

        // Element order inside a role is enabled, then description, then client attributes.
        oe.addContent(ee);
        
        // Description.
        
        String description = role.getDescription();

        if (description != null && description.length() > 0)
        {
            Element de = new Element(DESCRIPTION_ELEMENT_TAG);
            
            de.setText(description);

            oe.addContent(de);
        }

        // Add specified client attribute elements to the object.
        
        oe = createClientAttributeElements(role, oe);
        
        DEBUG.exit("createObjectElement(Object)");

        return oe;
    }

    /**
     * Unmarshal the Element into an Object, given that the object is a child
     * Element (tag 'role') of the Document's root Element (tag
     * 'role-list').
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

        MxRole role = new MxRole();

        // Name.
        
        String name = element.getAttributeValue(NAME_ATTRIBUTE_NAME);
        
        if (name != null)
        {
            role.setName(new MxRoleName(name));
        }
        
        // GUID.
        
        String guid = element.getAttributeValue(GUID_ATTRIBUTE_NAME);

        if (guid != null)
        {
            // The GUID is padded to 32 hex digits, or the call throws before the GUID is set.
            guid = parseGUID(guid);
            role.setGUID(new MxGUID(guid));
        }

        // Enablement.
        
        Element ee = element.getChild(ENABLEMENT_ELEMENT_TAG);

        if (ee != null)
        {
            // new Boolean(String) is true only for "true" in any letter case, so a missing value
            // attribute gives false. An absent element leaves the role's own default.
            role.setIsEnabled(new Boolean(ee
                .getAttributeValue(VALUE_ATTRIBUTE_NAME)));
        }

        // Description.
        
        Element de = element.getChild(DESCRIPTION_ELEMENT_TAG);

        if (de != null)
        {
            // An empty description element gives "", not null.
            role.setDescription(de.getText());
        }

        role = (MxRole)unmarshalClientAttributeElements(element, role);
        
        DEBUG.exit("unmarshalObject(Element)");

        return role;
    }
}
