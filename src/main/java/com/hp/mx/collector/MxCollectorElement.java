package com.hp.mx.collector;

import java.util.Iterator;
import java.util.Vector;

/**
 * Collector Element is the data parsed by the mx collector parser.
 */
public class 
MxCollectorElement 
{
	private static final String TRACER_NAME = "MxCollectorElement";
	private static final com.hp.mx.utilities.debug.MxTracer 
	DEBUG = new com.hp.mx.utilities.debug.MxTracer(TRACER_NAME);	
    
    /*
     * Evaluates true when the query result is multi-value, false otherwise.
     */
    protected boolean m_isMultiValued;
  
        
    /*
     * The query results for the current query string.
     */
    protected Vector m_queryResults;
    
    
    /*
     * A vector of MxCollectorMappedAttr objects -- each object holds a matched 
     * value string and an array of MxCollectorNodeAttr objects. An example
     * of one MxCollectorMappedAttr would be 
     * 
     *		abc -> [nodeAttr0, nodeAttr1, ...]
     *
     * Other examples:
     *
     *		true -> [ nodeAttr0, nodeAttr1, ...]
     *		false -> [ nodeAttr2, nodeAttr14, ...]
     *		"Microsoft Windows 98" -> [nodeAttr22]
     *		swap -> [nodeAttr56]
     */
    protected Vector m_mappedAttrs;
     
 	/**
 	 * Creates and initializes the instance variables.
 	 */
    public MxCollectorElement() {
		// Both vectors start empty and the element single-valued, so getQueryResult returns null
		// until a result is added.
		DEBUG.enter( TRACER_NAME );
		m_queryResults = new Vector(); 
		m_mappedAttrs = new Vector(); 
		m_isMultiValued = false; 
		DEBUG.exit( TRACER_NAME );
    }

    /*
     * isMultiValued
     *
     * Returns whether the query result is multi-valued.
     */
    public boolean isMultiValued()
    {
	return m_isMultiValued;
    }
    
    
    /**
     * One-way flag: nothing in this class clears it again.
     */
    public void setMultiValued()
    {
    	m_isMultiValued = true;
    }
    
    
    /*
     * getQueryResult 
     *
     * Returns the first query result, or null if there is none.
     */
     public String getQueryResult()
     {
     	DEBUG.enter( "getQueryResult" );
     	String result = null;
     	
     	// firstElement throws NoSuchElementException on an empty vector, so check first and fall
     	// back to null.
     	if ( !m_queryResults.isEmpty() )
     		result = ( String )m_queryResults.firstElement();
     		
     	DEBUG.log( "return result = " + result );
     	DEBUG.exit( "getQueryResult" );
     	
     	return result;
     }
    
    
    /*
     * setQueryResult 
     *
     * Inserts the given result string at the front of the result vector.
     */
    public void setQueryResult(String result)
    {
	// Inserting at index 0 makes the newest result the one getQueryResult returns and keeps the
	// older ones behind it. For example, setting "a" then "b" gives [b, a], and getQueryResult
	// returns "b".
	m_queryResults.add( 0, result );
    }
    
    
    /*
     * getQueryResults
     */
    public Vector getQueryResults()
    {
    	// Returns the live vector, not a copy, so changes made by the caller show up in this
    	// element.
    	return m_queryResults;
    }
    
    
    /*
     * setQueryResults
     *
     * Used to set an entire list of results in like they are parsed when 
     * dealing with a collector element with delimiters
     */
    public void setQueryResults( Vector newresults )
    {
    	DEBUG.enter( "setQueryResults" );
    	// A null newresults throws NullPointerException here, before the old results are cleared.
    	DEBUG.log( "newresults : " + newresults.toString() );
		
		// Old results are dropped even when newresults is empty, which leaves no query result.
		m_queryResults.removeAllElements();
		DEBUG.log( "m_queryResults : " + m_queryResults.toString() );

		/* 
		 * Copy the results element by element.
		 */
		synchronized( m_queryResults )
		{
			// Each entry is cast to String, so a non-String entry throws ClassCastException
			// partway through, after the old results are already gone.
			Iterator it = newresults.iterator();
			while ( it.hasNext() )
				m_queryResults.add( ( String )it.next() );
		}
		
		DEBUG.log( "m_queryResults : " + m_queryResults.toString() );
		DEBUG.exit( "setQueryResults" );
    }
    

    /*
     * getMappedAttrs
     *
     * Gets the list of MappedAttrs that have been associated with this 
     * collector element.
     */
    public Vector getMappedAttrs()
    {
	    // Live vector, not a copy.
	    return m_mappedAttrs;
    }

    /*
     * findMappedAttr
     *
     * Scans the list of m_mappedAttrs for the one with this matchedValue
     * and returns it.
     *
     * Returns null if there is no matchedValue for that string.
     */
    public MxCollectorMappedAttr findMappedAttr( String matchedValue )
    {
	    DEBUG.enter( "MxCollectorElement: findMappedAttr()" );

	    Iterator it = m_mappedAttrs.iterator();
    
	    while( it.hasNext() )
	    {
	    	MxCollectorMappedAttr mappedAttr = ( MxCollectorMappedAttr )it.next();
	    	String mvalue = mappedAttr.getMatchedValue();

	        // Null matched values never match, so findMappedAttr(null) always returns null. The
	        // comparison is exact and case-sensitive, and the first match wins.
	        if ( ( mvalue != null ) && mvalue.equals( matchedValue ) )
	    	{
	    		DEBUG.log( "found match: " + matchedValue );
	    		DEBUG.exit( "MxCollectorElement: findMappedAttr()" );
	        	return mappedAttr;
	        }
	    }

	    DEBUG.exit( "MxCollectorElement: findMappedAttr()" );
        return null;
    }

    /**
     * addMappedAttr
     *
     * Adds an MxCollectorNodeAttr to the list of mapped attributes associated
     * with a given string.
     * 
     * The newly added attribute is mapped into an existing set, if
     * the matchedValue is already present, or into a new set if it needs to
     * be created.
     *
     * @param matchedValue a possible value contained in an output string from the command execution
     * @param nodeAttr an attribute and possible values associated with 
     * <em>matchedValue</em>.
     *
     * @return Nothing
     * 
     */
    public void addMappedAttr( String matchedValue,
			       MxCollectorNodeAttr nodeAttr )
    {
        // Keeps at most one mapped attr per non-null matched value and groups its node attrs under
        // it. A null matchedValue never matches, so each call with null adds a new entry.
        DEBUG.enter( "MxCollectorElement: addMappedAttr()" );
	    boolean handledIt = false;

	    /* 
	     * Look for an Mx Collector Mapped Attr object associated with this 
	     * matched value.
	     */
	    Iterator it = m_mappedAttrs.iterator();
	  
	    while( it.hasNext() )
	    {
	    	MxCollectorMappedAttr mappedAttr = ( MxCollectorMappedAttr )it.next();
            String mvalue = mappedAttr.getMatchedValue();

	        if ( ( mvalue != null ) && mvalue.equals( matchedValue ) )
	        {
	    		DEBUG.log( "found match: " + matchedValue );

				/* Add this node Attribute to the list of others. */
                mappedAttr.addNodeAttr( nodeAttr );
                handledIt = true;
                // The first match is the only one, because entries with equal non-null values are
                // always merged here.
                break;
            }
        }

		/* If there were no matched mapped attribute values, then create one. */
        if ( !handledIt )
        {
	        MxCollectorMappedAttr mappedAttr = new MxCollectorMappedAttr();
    
    		DEBUG.log( "create a new MxCollectorMappedAttr object" );
	    
	    	mappedAttr.setMatchedValue( matchedValue );
            mappedAttr.addNodeAttr( nodeAttr );
        
            m_mappedAttrs.add( mappedAttr );
        }
        DEBUG.exit( "MxCollectorElement: addMappedAttr()" );
    }
	

	/**
	 * Prints to standard output, not to the tracer.
	 */
	public void dump()
	{
	    if ( m_isMultiValued )
	        System.out.println( "query result is multi-valued" );
	    else
	        System.out.println( "query result is single-valued" );

	    Iterator it = m_queryResults.iterator();
	    while ( it.hasNext() )
	    {
	        System.out.println( "\tquery result = " + (String)it.next() );
	    }
	    
	    it = m_mappedAttrs.iterator();
	    while ( it.hasNext() )
	    {
	    	MxCollectorMappedAttr obj = ( MxCollectorMappedAttr ) 
								 		it.next();
	        obj.dump();
	    }
	}
}
