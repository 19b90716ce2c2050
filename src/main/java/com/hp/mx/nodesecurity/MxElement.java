package com.hp.mx.nodesecurity;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Represents the common properties of an XML element. A Hashtable of attributes
 * is used to maintain properties that can vary from element type to element
 * type.
 * 
 * 
 * @exclude
 */
public class MxElement
{
	
	String action = null;
	String tagName = null;
	/**
	 * Stays null until setText is called. setText stores the value trimmed and throws
	 * NullPointerException on null.
	 */
	String text = null;
	/**
	 * Hashtable refuses null keys and values, so setAttributes with either one null throws
	 * NullPointerException. getAttributes hands out this same table, so changes made by callers
	 * show up here.
	 */
	Hashtable attributes = new Hashtable();
	
	/**
	 * Constructs a instance of an MxElement object
	 */
	public MxElement(){}
	
	/**
	 * Set the action property of the MxElement. Typically used to put the
	 * element either into a delete state (action = "D") or leave the
	 * elements current state unchanged (action = null)
	 * 
	 * @param action
	 */
	public void setAction(String action){this.action = action;}
	/**
	 * Set the tagName property of the MxElement
	 * 
	 * @param tagName  XML element tag
	 */
	public void setTagName(String tagName){this.tagName = tagName;}
	/**
	 * Set the text property (node value) of the the MxElement (if any)
	 * 
	 * @param text 
	 */
	public void setText(String text){this.text = text.trim();}
	/**
	 * Add an attribute to the MxElement. Attribute is added as
	 * a key/value pair and stored in a Hashtable
	 * 
	 * @param key    String
	 * @param value  String
	 */
	public void setAttributes(String key, String value){attributes.put(key, value);}


	/**
	 * Get the action property of this element
	 * 
	 * @return String
	 */
	public String getAction(){return this.action;}
	/**
	 * Get the tagName of this element.
	 * 
	 * @return String
	 */
	public String getTagName(){return this.tagName;}
	/**
	 * Get the text property (node value) of this element.
	 * 
	 * @return String
	 */
	public String getText(){return this.text;}



	/**
	 * Get the attributes Hashtable of this element
	 * 
	 * @return Hashtable
	 */
	public Hashtable getAttributes(){return this.attributes;}
	
	/**
	 * Walks through the attribute keys of this element; nothing is printed.
	 */
	public void printAttributes(){
		
		Enumeration e = this.attributes.keys();
		while(e.hasMoreElements())
		{
			// Each key is cast to String, so a key of any other type would throw
			// ClassCastException.
			String key = (String)e.nextElement();
		}
	}
	

}
