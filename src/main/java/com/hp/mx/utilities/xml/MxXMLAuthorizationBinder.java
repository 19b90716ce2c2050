/*
 * Converts authorization objects to and from JDOM elements for an auth-list document; the DTD file
 * name and root tag go to the MxXMLObjectBinder superclass. When writing, createObjectElement
 * sends MxNodeAuthorization objects to one builder and casts anything else to
 * MxNodeGroupAuthorization for the other. Both builders share createCommonAttributes, which writes
 * user-name and role-name. When reading, unmarshalObject picks the node or node-group path by
 * element name. It fills a new authorization's user and role IDs, then sets the node or node-group
 * ID from the matching attribute. Each method brackets its work with DEBUG enter and exit calls.
 */
package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

import org.jdom.Element;

public class MxXMLAuthorizationBinder
    extends MxXMLObjectBinder
{
    private static final String       TRACER_NAME = "MxXMLAuthorizationBinder";
    private static final MxTracer     DEBUG = new MxTracer(TRACER_NAME);

    static final String               DTD_FILE_NAME = "authlist.dtd";
    
    static final String               ROOT_ELEMENT_TAG = "auth-list";
  
    // node-authorization
    // attributes: role-name user-name node-name
    //
    // node-group-authorization
    // attributes: role-name user-name node-group-name
    //
    static final String               NODE_AUTHORIZATION_ELEMENT_TAG       = "node-authorization";
    /**
     * These element names are both written by the builders and tested in unmarshalObject. Each
     * element carries user-name and role-name, plus either node-name or node-group-name.
     */
    static final String               NODE_GROUP_AUTHORIZATION_ELEMENT_TAG = "node-group-authorization";

    //--------------------------------------------------------------------------------------------
    // Constructor
    
    public MxXMLAuthorizationBinder()
    {
        // The shown methods never read these two values themselves; they reach only the
        // superclass.
        super(DTD_FILE_NAME, ROOT_ELEMENT_TAG);
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - createObjectElement()

    protected Element createObjectElement(Object object)
    {
        DEBUG.enter("createObjectElement(Object)");

        Element authorizationElement;

        // Any object that is not an MxNodeAuthorization is cast to MxNodeGroupAuthorization, so
        // another type throws ClassCastException. Null also takes the else branch; the cast
        // succeeds, and the failure comes later, when createCommonAttributes calls getUserName on
        // it.
        if (object instanceof MxNodeAuthorization)
        {
            MxNodeAuthorization nodeAuth = (MxNodeAuthorization)object;
            authorizationElement = createNodeAuthorizationElement(nodeAuth);
        }
        else
        {
            MxNodeGroupAuthorization nodeGroupAuth = (MxNodeGroupAuthorization)object;
            authorizationElement = createNodeGroupAuthorizationElement(nodeGroupAuth);
        }

        DEBUG.exit("createObjectElement(Object)");
        return authorizationElement;
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - createNodeAuthorizationElement()

    private Element createNodeAuthorizationElement(MxNodeAuthorization nodeAuth)
    {
        DEBUG.enter("createNodeAuthorizationElement(MxNodeAuthorization)");

        Element authorizationElement;

        // Create the top-level authorization element with attributes
        authorizationElement = new Element(NODE_AUTHORIZATION_ELEMENT_TAG);
        // createCommonAttributes returns the same element it was given, so this reassignment keeps
        // the same object with user-name and role-name already set.
        authorizationElement = createCommonAttributes(nodeAuth, authorizationElement);

        // Add the node name attribute
        String nodeID = nodeAuth.getNodeName().toString();
        // Only the name's string form is written; unmarshalNodeAuthorization rebuilds an ID from
        // this name, so the two methods must stay paired.
        authorizationElement.setAttribute("node-name", nodeID);

        DEBUG.exit("createNodeAuthorizationElement(MxNodeAuthorization)");
        return authorizationElement;
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - createNodeGroupAuthorizationElement()

    private Element createNodeGroupAuthorizationElement(MxNodeGroupAuthorization nodeGroupAuth)
    {
        DEBUG.enter("createNodeGroupAuthorizationElement(MxNodeGroupAuthorization)");

        Element authorizationElement;

        // Create the top-level authorization element with attributes
        authorizationElement = new Element(NODE_GROUP_AUTHORIZATION_ELEMENT_TAG);
        // Same order as the node case: user-name and role-name first, then node-group-name.
        authorizationElement = createCommonAttributes(nodeGroupAuth, authorizationElement);

        // Add the node group name attribute
        String nodeGroupID = nodeGroupAuth.getNodeGroupName().toString();
        authorizationElement.setAttribute("node-group-name", nodeGroupID);

        DEBUG.exit("createNodeGroupAuthorizationElement(MxNodeGroupAuthorization)");
        return authorizationElement;
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - createCommonAttributes()

    private Element createCommonAttributes(MxAuthorization auth, Element authorizationElement)
    {
        DEBUG.enter("createCommonAttributes(MxAuthorization,Element)");

        // Add the user name and role name attributes to the element
        String userID = auth.getUserName().toString();
        // Names, not IDs, are written here, taken from getUserName and getRoleName;
        // unmarshalCommonAttributes reads these same attribute names back and turns them into IDs.
        authorizationElement.setAttribute("user-name", userID);
        String roleID = auth.getRoleName().toString();
        authorizationElement.setAttribute("role-name", roleID);

        DEBUG.exit("createCommonAttributes(MxAuthorization,Element)");
        return authorizationElement;
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - unmarshalObject()

    protected Object unmarshalObject(Element theElement)
        throws MxException
    {
        DEBUG.enter("unmarshalObject(Element)");

        MxAuthorization auth;
        
        // Any element not named node-authorization is read as a node-group authorization. An
        // unexpected tag therefore reaches a node-group-name lookup that returns null when the
        // attribute is absent.
        if (theElement.getName().equals(NODE_AUTHORIZATION_ELEMENT_TAG))
        {
            auth = unmarshalNodeAuthorization(theElement);
        }
        else
        {
            auth = unmarshalNodeGroupAuthorization(theElement);
        }

        DEBUG.exit("unmarshalObject(Element)");
        return auth;
    }

    //--------------------------------------------------------------------------------------------
    // Helper methods - unmarshalNodeAuthorization()

    private MxNodeAuthorization unmarshalNodeAuthorization(Element theElement)
        throws MxException
    {
        // unmarshalCommonAttributes returns the instance it was given, so casting its result back
        // to MxNodeAuthorization cannot fail.
        DEBUG.enter("unmarshalNodeAuthorization(Element)");
        
        // Unmarshal the common attributes
        MxNodeAuthorization nodeAuth = (MxNodeAuthorization)unmarshalCommonAttributes(theElement, 
                                                                                      new MxNodeAuthorization());
        
        // Unmarshal the nodeID
        String name = theElement.getAttributeValue("node-name");
        // The attribute value, null if absent, is wrapped first in a name and then in an object
        // ID; the authorization stores the ID, not the string.
        MxNodeName nodeName = new MxNodeName(name);
        MxObjectID nodeID = new MxObjectID(nodeName);
        nodeAuth.setNodeID(nodeID);

        DEBUG.exit("unmarshalNodeAuthorization(Element)");
        return nodeAuth;
    }
    
    //--------------------------------------------------------------------------------------------
    // Helper methods - unmarshalNodeGroupAuthorization()

    private MxNodeGroupAuthorization unmarshalNodeGroupAuthorization(Element theElement)
        throws MxException
    {
        // As in the node case, the instance passed in is returned, so the cast to
        // MxNodeGroupAuthorization holds.
        DEBUG.enter("unmarshalNodeGroupAuthorization(Element)");
        
        // Unmarshal the common attributes
        MxNodeGroupAuthorization nodeGroupAuth = (MxNodeGroupAuthorization)unmarshalCommonAttributes(theElement, 
                                                                                                     new MxNodeGroupAuthorization());
        
        // Unmarshal the nodeGroupID
        String name = theElement.getAttributeValue("node-group-name");
        MxNodeGroupName nodeGroupName = new MxNodeGroupName(name);
        MxObjectID nodeGroupID = new MxObjectID(nodeGroupName);
        nodeGroupAuth.setNodeGroupID(nodeGroupID);

        DEBUG.exit("unmarshalNodeGroupAuthorization(Element)");
        return nodeGroupAuth;
    }
    
    //--------------------------------------------------------------------------------------------
    // Helper methods - unmarshalCommonAttributes()
    
    private MxAuthorization unmarshalCommonAttributes(Element theElement, MxAuthorization auth)
        throws MxException
    {
        DEBUG.enter("unmarshalCommonAttributes(Element,MxAuthorization)");
        
        // Unmarshal the userID
        String name = theElement.getAttributeValue("user-name");
        // user-name is read before role-name. If any step throws, the exception leaves the method
        // before DEBUG.exit and the role ID stays unset.
        MxUserName userName = new MxUserName(name);
        MxObjectID userID = new MxObjectID(userName);
        auth.setUserID(userID);

        // Unmarshal the roleID
        name = theElement.getAttributeValue("role-name");
        MxRoleName roleName = new MxRoleName(name);
        MxObjectID roleID = new MxObjectID(roleName);
        auth.setRoleID(roleID);
        
        DEBUG.exit("unmarshalCommonAttributes(Element,MxAuthorization)");
        // Returns the same auth instance that was passed in, now holding both IDs.
        return auth;
    }
}
