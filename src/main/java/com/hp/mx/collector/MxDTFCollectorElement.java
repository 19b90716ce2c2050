package com.hp.mx.collector;

import java.util.Iterator;
import java.util.Vector;

/**
 * MxDTFCollectorElement is a class which contains information regarding the queries
 * a MxDTFCollector will use.
 *
 * <!--
 *
 * MX DTF collector element:
 * - stores specific data regarding the DTF collector
 * - can be a single valued attribute, or a parent collector element with
 * related collector element children
 * -->
 */
public class 
MxDTFCollectorElement 
extends
MxCollectorElement
{
	
	private static final String TRACER_NAME = "MxDTFCollectorElement";
	private static final 
	com.hp.mx.utilities.debug.MxTracer 
	DEBUG = new com.hp.mx.utilities.debug.MxTracer( TRACER_NAME );
	
	/**
	 * Every constructor replaces the null with a query object, so getDTFQuery never returns null.
	 */
	private MxDTFQuery m_dtfQuery = null;
	
	/**
	 * MxDTFCollector.searchAndQuery visits these after this element, in insertion order.
	 */
	private Vector m_relatedElements = null; /* contains MxDTFCollectorElements */
		
	public MxDTFCollectorElement()
	{
		DEBUG.enter( TRACER_NAME ); 
		m_dtfQuery = new MxDTFQuery(); 
		m_relatedElements = new Vector(); 
		DEBUG.exit( TRACER_NAME ); 
	}
	
	
	/*
	 * Constructor
	 */
	public MxDTFCollectorElement( String queryStr )
	{	
		DEBUG.enter( TRACER_NAME + "(querystr)" ); 
		DEBUG.log( " created MxDTFQuery object with" + queryStr );
        m_dtfQuery = new MxDTFQuery( queryStr );
        m_relatedElements = new Vector(); 
        DEBUG.exit( TRACER_NAME + "(querystr)" );         
	}

	
	/*
	 * getDTFQuery
	 */
    public MxDTFQuery getDTFQuery()
    {
		return m_dtfQuery;
	}
	
	
		
	/*
	 * setDTFQuery
	 *
	 * Sets the different DTF query string 
	 */
	public void setDTFQuery( String queryStr )
	{
		// Changes the existing query object in place, so references already obtained from
		// getDTFQuery see the new string.
		m_dtfQuery.setQueryStr( queryStr );
	}
	
	
	/*
	 * getRelatedElements
	 */
	public Vector getRelatedElements()
    {
		return m_relatedElements;
	}
	
	
	/*
	 * addRelatedElement
	 *
	 * Inserts an child element to this parent
	 */
	public void addRelatedElement( MxDTFCollectorElement childElement )
	{
		m_relatedElements.add( childElement );
	}
	
	
	/**
	 * Prints this element's query, then the inherited results and mapped attrs, then each related
	 * element recursively with a 1-based index.
	 */
	public void 
	dump()
	{
		int count = 0;
		
		m_dtfQuery.dump();
		
		/*
		 * Each collector element could have a single query string as well
		 * as lots of related elements
		 */
		super.dump();
		
		Iterator it = m_relatedElements.iterator();
		while ( it.hasNext() )
		{
			++count;
			System.out.println( "\n\t------------------" );
			System.out.println( "\tRelated elements[" + count + "]" );
			( ( MxDTFCollectorElement )it.next() ).dump();
		}
		
		if ( count > 0 )
		{
			System.out.println( "\tend of related elements" );
			System.out.println( "\t------------------\n" );
		}
	}
}
