package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Exports and imports specific XML files. Classes that handle the individual
 * XML files inherit common behavior from this class.
 * <p>
 * 
 * @see com.hp.mx.utilities.xml.MxXMLNodeBinder
 */
public abstract class MxXMLObjectBinder
{
    private static final String TRACER_NAME = "MxXMLObjectBinder";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /*
     * Common tag names across all types.
     */

    static final String GUID_ATTRIBUTE_NAME = "guid";

    static final String NAME_ATTRIBUTE_NAME = "name";
    
    static final String ATTRIBUTE_ELEMENT_TAG = "attribute";

    static final String VALUE_ATTRIBUTE_NAME = "value";

    static final String USER_NAME_ATTRIBUTE_NAME = "user-name";

    static final String ROLE_NAME_ATTRIBUTE_NAME = "role-name";

    static final String NODE_NAME_ATTRIBUTE_NAME = "node-name";

    static final String NODE_GROUP_NAME_ATTRIBUTE_NAME = "node-group-name";

    static final String DESCRIPTION_ELEMENT_TAG = "description";

    /**
     * These are set once per subclass: the DTD file name for the DOCTYPE and the tag of the
     * document root.
     */
    private final String DTD_FILE_NAME;

    private final String ROOT_ELEMENT_TAG;

    public MxXMLObjectBinder(final String dtdFileName,
        final String rootElementTag)
    {
        DEBUG.enter("MxXMLObjectBinder(String,String)");

        DTD_FILE_NAME = dtdFileName;
        ROOT_ELEMENT_TAG = rootElementTag;

        DEBUG.exit("MxXMLObjectBinder(String,String)");
    }

    /**
     * Unmarshal the document into a list of Objects.
     * <p>
     * 
     * @return a {@link java.util.List List} which contains
     *         {@link com.hp.mx.object.MxObject MxObject}s.
     * 
     * @throws MxException
     *             something bad happened
     */
    public List unmarshal(Document document) throws MxException
    {
        DEBUG.enter("unmarshal(Document)");

        // Every direct child of the root is passed to unmarshalObject, whatever its tag. The list
        // keeps document order.
        List docRoot = document.getRootElement().getChildren();

        int limit = docRoot.size();

        List objectList = new ArrayList(limit);

        for (int i = 0; i < limit; i++)
        {
            // The first exception from a child stops unmarshalling, and no partial list is
            // returned.
            objectList.add(unmarshalObject((Element) docRoot.get(i)));
        }

        DEBUG.exit("unmarshal(Document)");

        return objectList;
    }

    /**
     * Marshal the list of Objects into a Document. NOTE! Does not add the
     * DOCTYPE.
     * <p>
     * 
     * @return a Document containing the 'object' Elements
     */
    public Document marshal(List objectList)
    {
        DEBUG.enter("marshal(List)");

        Element element = new Element(ROOT_ELEMENT_TAG);

        Document document = new Document(element);

        // An empty list gives a document with an empty root element.
        int limit = objectList.size();

        for (int i = 0; i < limit; i++)
        {
            // Elements follow list order. Each object must be of the type the subclass casts it
            // to.
            element.addContent(createObjectElement(objectList.get(i)));
        }

        DEBUG.exit("marshal(List)");

        return document;
    }

    /**
     * Returns the tag of the root element of the document that is created by
     * the bindings.
     */
    public String getRootElementTag()
    {
        return ROOT_ELEMENT_TAG;
    }

    /**
     * Adds the DOCTYPE to the given document, pointing at the DTD file in the
     * "DTD" path.
     * <p>
     * 
     * @return the document with a DocType set
     */
    public Document setDocType(Document document)
    {
        DEBUG.enter("setDocType(Document)");
        
        MxPathProperty.getInstance();
        
        // The DTD directory comes from the "DTD" path property.
        File dtdDirectory = MxPathProperty.getExpandedPath("DTD");
        
        URL dtdURL = null;
        
        try
        {
            // This gives a file URL, for example file:/dir/rolelist.dtd for the role binder.
            dtdURL = new File(dtdDirectory, DTD_FILE_NAME).toURL();
            
            // The DOCTYPE names the root tag, which must match the root element for validation to
            // pass.
            document.setDocType(new DocType(ROOT_ELEMENT_TAG, dtdURL
                .toString()));
        }
        catch (MalformedURLException e)
        {
            // A URL built from a File path is not expected to be malformed.
            MxAssert.assertTrue(false);
        }

        DEBUG.exit("setDocType(Document)");

        return document;
    }

    /**
     * Using JDOM, unmarshal this Element into a MxObject. Utility function that
     * should be implemented by specific subclasses.
     * <p>
     * 
     * @return an Object of some sort (Node, User, Role, etc.)
     * 
     * @throws MxException
     *             unable to unmarshal object
     */
    protected abstract Object unmarshalObject(Element element)
        throws MxException;

    /**
     * Given an Object, convert it into an Element for the Document.
     * <p>
     * 
     * @return the Element for the object
     */
    protected abstract Element createObjectElement(Object anObject);

    /**
     * Add client attribute Elements to the given Element (for example, an
     * 'object' Element).
     * <p>
     * 
     * @return an Element with the client attributes
     */
    protected Element createClientAttributeElements(MxObject o, Element e)
    {
        DEBUG.enter("createClientAttributeElements(MxObject,Element)");
        
        // Each pair becomes <attribute name="...">value</attribute>, in array order. An empty
        // array adds nothing.
        MxNameValuePair[] clientAttributes = o.getClientAttributes();
        
        for(int i = 0; i < clientAttributes.length; i++)
        {
            Element ae = new Element(ATTRIBUTE_ELEMENT_TAG);
            
            ae.setAttribute(NAME_ATTRIBUTE_NAME, clientAttributes[i].getName());

            ae.setText(clientAttributes[i].getValue());
            
            e.addContent(ae);
        }
        
        DEBUG.exit("createClientAttributeElements(MxObject,Element)");
        
        return e;
    }
    
    /**
     * Unmarshal client attribute elements found in the 'object' Element and add
     * them to the given object.
     * <p>
     * 
     * @return the object with the client attribute values set
     */
    protected MxObject unmarshalClientAttributeElements(Element e, MxObject o)
    {
        DEBUG.enter("unmarshalClientAttributeElements(Element,MxObject)");
        
        List children = e.getChildren(ATTRIBUTE_ELEMENT_TAG);
        
        Element ae;
        String name;
        String value;

        int limit = children.size();

        for(int i = 0; i < limit; i++)
        {
            ae = (Element) children.get(i);
            
            // A missing name attribute is passed on as null. An empty element gives "" as the
            // value.
            name = ae.getAttributeValue(NAME_ATTRIBUTE_NAME);
            value = ae.getText();
            
            o.setClientAttribute(name, value);
        }
        
        DEBUG.exit("unmarshalClientAttributeElements(Element,MxObject)");
        
        return o;
    }

    /**
     * Returns a GUID that is padded such that the retrieved value is always
     * 32-hex characters. Valid input GUIDs include:
     * <ul>
     * <li>FFFFFFFF <br>
     * <li>1
     * <li>00000001
     * </ul>
     * <p>
     * 
     * @see com.hp.mx.object.MxGUID
     */
    String parseGUID(final String originalGUID)
        throws MxInvalidNumericAttributeException
    {
        DEBUG.enter("parseGUID(String)");

        String returnGUID;

        // Check length. If it is too long, throw.

        if (originalGUID.length() > 32)
        {
            // Exactly 32 characters is allowed; 33 or more is rejected.
            throw new MxInvalidNumericAttributeException(
                MxInvalidNumericAttributeException.GUID_TOO_LONG,
                GUID_ATTRIBUTE_NAME, originalGUID);
        }

        // Check validity of the string as hex.

        try
        {
            // This only validates the text; the parsed value is discarded, so the original text
            // and its letter case are kept. An empty string fails here.
            new BigInteger(originalGUID, 16);
        }
        catch (NumberFormatException nfe)
        {
            throw new MxInvalidNumericAttributeException(
                MxInvalidNumericAttributeException.NON_NUMERIC_VALUE,
                GUID_ATTRIBUTE_NAME, originalGUID);
        }

        // Pad the GUID with zeros.

        int extraCharacterWidth = 32 - originalGUID.length();

        // For example, "FFFFFFFF" has 8 characters, so 24 zeros are prefixed to make 32.
        if (extraCharacterWidth > 0)
        {
            StringBuffer value = new StringBuffer(32);

            for (int j = 0; j < extraCharacterWidth; j++)
            {
                value.append("0");
            }

            value.append(originalGUID);

            returnGUID = value.toString();
        }
        else
        {
            // The value is already 32 characters and is returned as given.
            returnGUID = originalGUID;
        }

        DEBUG.exit("parseGUID(String)");

        return returnGUID;
    }
}
