package com.hp.mx.collector;

import java.util.Iterator;
import java.util.Vector;

/**
 * MxCollectorNodeAttr.java holds a value and type of a node attribute
 * parsed according to the collector's mapping section of the XML document.
 */
public class MxCollectorNodeAttr
{
	/**
	 * The tracer name to use for this object's debug calls.
	 */
	private static final String TRACER_NAME = "MxCollectorNodeAttr";
	
	/**
	 * The tracer object to use for all debug calls in this object.
	 */
	private static final com.hp.mx.utilities.debug.MxTracer 
	DEBUG = new com.hp.mx.utilities.debug.MxTracer(TRACER_NAME);

	/**
	 * Constant value to indicate a software node attribute
	 */
	public final static int SW_ATTR = 1;
	/**
	 * Constant value to indicate a hardware node attribute type 
	 */
	public final static int HW_ATTR = 2;
	
	/**
	 * Type of attribute.  See above for values
	 */
    private int m_attrType;
    
    /**
     * Name of the attribute to be set
     */
    private String m_attrName;

	/**
     * the attribute value to be set 
     */
    private Vector m_attrValues;
    
    /**
     * constructor
     */
    public MxCollectorNodeAttr()
    {
    	// Defaults to a software attribute with an empty name and no values.
    	DEBUG.enter( TRACER_NAME );
    	m_attrType = SW_ATTR;
    	m_attrName = "";
    	m_attrValues = new Vector();
    	DEBUG.exit( TRACER_NAME );
    }
    

    /**
     * returns the type of attribute (currently hardware or software)
     *
     * @return int type of attribute, see values in this class
     * 
     */
    public int getAttrType()
    {
    	return m_attrType;
    }
	

    /**
     * sets the attribute type
     *
     * @param attrType type of attribute, see values in this class
     * 
     * @return Nothing
     * 
     */
    public void setAttrType( int attrType )
    {
    	// Not checked against SW_ATTR or HW_ATTR. MxDTFCollector.setNodeAttr writes nothing for
    	// any other type.
    	m_attrType = attrType;
    }
	
    
    /**
     * returns the attribute name
     * 
     * @return attribute name
     * 
     */
    public String getAttrName()
    {
    	return m_attrName;
    }
    

    /**
     * sets the attribute name to the given value
     *
     * @param attrName attribute name assigned to this object
     * 
     * @return Nothing
     * 
     */
    public void setAttrName( String attrName )
    {
    	m_attrName = attrName;
    }
	
    
    /**
     * gets the list of attribute values parsed by the mapping tree
     * 
     * @return vector of string values
     * 
     */
    public Vector getAttrValues()
    {
    	// Live vector. MxDTFCollector reads its first element, which throws NoSuchElementException
    	// when the vector is empty.
    	return m_attrValues;
    }

	
	/**
	 * Sets the information for the node attribute.
	 *
	 * @param nameNodeType type of the attribute, see values in this class
	 * @param nameNodeName name of the attribute
	 * @param attrValues the attribute values
	 *
	 * @return Nothing
	 * 
	 */
	public void setNodeAttr( int nameNodeType, String nameNodeName, Vector attrValues )
	{
		DEBUG.enter( "setNodeAttr" );
		m_attrType = nameNodeType;
		m_attrName = nameNodeName;
		// Keeps the caller's vector itself, so later changes made through it show here. attrValues
		// must not be null, because the log line below calls toString on it.
		m_attrValues = attrValues;
		DEBUG.log( " Setting attr type=" + m_attrType + " attr name=" + m_attrName + " attr value=" + m_attrValues.toString() + " to " + TRACER_NAME );
		DEBUG.exit( "setNodeAttr" );
	}
	
	
	
	/**
	 * Dump for debug-like things (used primarily for testing and
	 * development).
	 * 
	 */
	public void dump()
	{
	    // Values are printed twice: once as the whole vector, then one per line, each cast to
	    // String.
	    System.out.println( "\tNodeAttr, type=" + m_attrType + " name=" +
	    					m_attrName + " value= " + m_attrValues.toString() );
	    
	    Iterator it = m_attrValues.iterator();
	    while( it.hasNext() )
	    {
	    	System.out.println( "value = " + (String)it.next() );
	    }
	}
}
