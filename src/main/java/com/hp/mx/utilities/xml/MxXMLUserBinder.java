/*
 * Converts MxUser objects to and from JDOM "user" elements of a user-list document, passing the
 * superclass the DTD file and root tag it binds. createObjectElement writes the name and guid as
 * attributes, the trusted flag only when it is set, and each non-empty text field as a child
 * element. unmarshalObject reads the same attributes and children back into a new MxUser. Both
 * finish by handing the partial result to inherited client-attribute helpers and return what those
 * helpers give back.
 */
package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

import org.jdom.Element;

public class MxXMLUserBinder extends MxXMLObjectBinder {
	
	// TRACING VARIABLES
		private static final String TRACER_NAME = "MxXMLUserBinder";
		private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/*
	 * Element and Attribute definitions.
	 */
	final static String DTD_FILE_NAME = "userlist.dtd";
	final static String ROOT_ELEMENT_TAG = "user-list";
	final static String USER_ELEMENT_TAG = "user";
	/**
	 * Written only with the value "true"; an absent attribute is read back as false.
	 */
	final static String TRUSTED_ATTRIBUTE_NAME = "trusted";
	final static String FULL_NAME_ELEMENT_TAG = "full-name";
	final static String EMAIL_ELEMENT_TAG = "email-address";
	final static String PHONE_ELEMENT_TAG = "phone-number";

	public MxXMLUserBinder() {
		super(DTD_FILE_NAME, ROOT_ELEMENT_TAG);
	}
	
	/* (non-Javadoc)
	 * @see com.hp.mx.utilities.xml.MxXMLObjectBinder#createObjectElement(java.lang.Object)
	 */
	protected Element createObjectElement(Object object) {
		DEBUG.enter("createObjectElement(MxObject)");
		
		/* Cast the object to the proper type to permit retrieval
		 * of proper data from object interface methods.
		 */
		MxUser mxUser = (MxUser) object;
		
		/* Initialize root.
		 */
		Element element = new Element(USER_ELEMENT_TAG);

		// set name attribute.
			MxUserName name = mxUser.getName();
			if (null != name )
				element.setAttribute("name",name.toString());

		// set guid attribute.
			MxGUID guid = mxUser.getGUID();
			if (null != guid )
				element.setAttribute("guid",guid.toString());

		// set trusted attribute.
			if (mxUser.isTrusted())
				element.setAttribute(TRUSTED_ATTRIBUTE_NAME, Boolean.TRUE.toString());

		// set description 
			String description = mxUser.getDescription();
			// Null and empty strings both omit the child, so unmarshalObject never calls the
			// matching setter for them. The same check is used for full name, email and phone.
			if (description != null && description.length() > 0) {
				Element descriptionElement = new Element("description");
				descriptionElement.setText(description);
				element.addContent(descriptionElement);
			}
			
		// Set full name element
			String fullName = mxUser.getFullName();
			if (fullName != null && fullName.length() > 0) {
				Element fullNameElement = new Element(FULL_NAME_ELEMENT_TAG);
				fullNameElement.setText(fullName);
				element.addContent(fullNameElement);
			}

		// Set email address element
			String emailAddress = mxUser.getEmailAddress();
			if (emailAddress!= null && emailAddress.length() > 0) {
				Element emailElement = new Element(EMAIL_ELEMENT_TAG);
				emailElement.setText(emailAddress);
				element.addContent(emailElement);
			}

		// Set phone number element
			String telephoneNumber = mxUser.getTelephoneNumber();
			if (telephoneNumber!= null && telephoneNumber.length() > 0) {
				Element phoneElement = new Element(PHONE_ELEMENT_TAG);
				phoneElement.setText(telephoneNumber);
				element.addContent(phoneElement);
			}

			// Runs last so the helper receives the element with all standard fields already added.
			// Its return value, not necessarily the local element, is what the caller gets.
			Element clientAttributeElement = createClientAttributeElements(mxUser, element);
			
		DEBUG.exit("createObjectElement(MxObject)");
		return clientAttributeElement;
	}

	/* (non-Javadoc)
	 * @see com.hp.mx.utilities.xml.MxXMLObjectBinder#unmarshalObject(org.jdom.Element)
	 */
	protected Object unmarshalObject(Element root) throws MxException {
		DEBUG.enter("unmarshalObject(Element)");
		
		MxUser mxUser = new MxUser();
		String name = root.getAttributeValue("name");
		if (null != name)		
			mxUser.setName(new MxUserName(name) );

		String sGUID = root.getAttributeValue("guid");
		if (null != sGUID)
		{
			// The raw attribute goes through the inherited parseGUID before MxGUID is built, so a
			// guid written by createObjectElement from guid.toString() is not parsed directly.
			String maskedGUID = parseGUID(sGUID);
			mxUser.setGUID( new MxGUID(maskedGUID) );
		}	
		// Boolean(String) gives true only for "true" in any letter case; a missing attribute
		// yields null and so false. This matches createObjectElement, which omits the attribute
		// for untrusted users.
		Boolean trusted = new Boolean(root.getAttributeValue(TRUSTED_ATTRIBUTE_NAME));
		mxUser.setTrusted(trusted);

	// get description.
		Element descriptionElement = root.getChild("description");
		// Each child is optional; a missing one leaves that MxUser field at whatever the
		// constructor set, and getText keeps surrounding whitespace.
		if (null != descriptionElement)
			mxUser.setDescription(descriptionElement.getText());

	// get full name element.
		Element fullNameElement = root.getChild(FULL_NAME_ELEMENT_TAG);
		if (null != fullNameElement)
			mxUser.setFullName(fullNameElement.getText());

	// get email address element.
		Element emailElement = root.getChild(EMAIL_ELEMENT_TAG);
		if (null != emailElement)
			mxUser.setEmailAddress(emailElement.getText());

	// get phone number element.
		Element phoneElement = root.getChild(PHONE_ELEMENT_TAG);
		if (null != phoneElement)
			mxUser.setTelephoneNumber(phoneElement.getText());

		// The cast requires unmarshalClientAttributeElements to return an MxUser for user
		// elements; anything else fails with ClassCastException here.
		MxUser clientAttributeElements = (MxUser)unmarshalClientAttributeElements(root, mxUser);

		DEBUG.exit("unmarshalObject(Element)");
		return clientAttributeElements;
	}

}
