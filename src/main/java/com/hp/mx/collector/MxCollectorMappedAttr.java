package com.hp.mx.collector;

import java.util.Iterator;
import java.util.Vector;

/**
 * MxCollectorMappedAttr.java contains an array of MxCollectorNodeAttrs and
 * a single mapped value.
 */
public class MxCollectorMappedAttr
{
	/**
	 * The tracer name to use for this object's debug calls.
	 */
	private static final String TRACER_NAME = "MxCollectorMappedAttr";
	
	/**
	 * The tracer object to use for output for this object.
	 */
	private static final com.hp.mx.utilities.debug.MxTracer 
	DEBUG = new com.hp.mx.utilities.debug.MxTracer(TRACER_NAME);
		
	/**
	 * The value to map from, basically what to compare
	 */
	private String m_matchedValue;
	
	/**
	 * What attributes to map the above against
	 */
	private Vector m_nodeAttrs;
	
	
	/**
	 * Default constructor that resets all of the member data
	 */
	public MxCollectorMappedAttr()
	{
		// getMatchedValue returns null until setMatchedValue is called, and the node attr list
		// starts empty.
		DEBUG.enter( TRACER_NAME );
		m_matchedValue = null;
		m_nodeAttrs = new Vector();
		DEBUG.exit( TRACER_NAME );
	}


	/**
	 * Gets the value being mapped against
	 *
	 * @return the matched value
	 * 
	 */
	public String getMatchedValue()
	{
		return m_matchedValue;
	}


	/**
	 * Stores the incoming value as the value to map against
	 *
	 * @param matchedValue the string value to map against to be set within the collector
	 * 
	 * @return Nothing
	 * 
	 */
	public void setMatchedValue( String matchedValue )
	{
		m_matchedValue = matchedValue;
	}


	/**
	 * Returns the vector of Node Attributes
	 * 
	 * @return a list of MxCollectorNodeAttrs
	 */
	public Vector getNodeAttrs()
	{
		// Live vector. MxDTFCollector reads element 0 of it, so it must not be empty by then;
		// addMappedAttr always adds one when it creates the entry.
		return m_nodeAttrs;
	}


	/**
	 * Addes an Mx Collector Node Attribute to the list
	 *
	 * @param nodeAttr the attribute to be added
	 * 
	 * @return Nothing
	 * 
	 */
	public void addNodeAttr( MxCollectorNodeAttr nodeAttr )
	{
		// Nulls and duplicates are added as given, and the order of addition is kept.
		m_nodeAttrs.add( nodeAttr );
	}
	

	/**
	 * Dump for debug-like things (used primarily for testing and
	 * development).
	 * 
	 */
	public void dump()
	{
		System.out.println( "" );
		System.out.println( "\tmatchedvalue=" + m_matchedValue );

		Iterator mappedAttrs = m_nodeAttrs.iterator();
		while( mappedAttrs.hasNext() )
		{
			MxCollectorNodeAttr mxAttr = ( MxCollectorNodeAttr )mappedAttrs.next();
			mxAttr.dump();
		}
	}
}
