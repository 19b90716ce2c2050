package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.Vector;

/**
 *
 * A MxCollectorElement corresponds to an xmlelement.  For instance, if
 * the xml config file contains element "portquery" with attribute named
 * "queryname" and "port", then this element object in memory contains
 * the query name and portnumber.
 *
 *<p>Besides portquery element, it can have sub-elements. Here are some 
 *	elements which belong to a same parent. For example, for portquery
 *	"snmp_query", it may say from 0 to n of these MxPortQuery belong
 *	to the same snmp_query.
 *	
 *</p>
 *
 *<pre>
	<b><portquery queryname="snmp_query" portnum="161">
                <desc>
                        Use SNMP to get some HP-UX node attributes.
                </desc>
		<hwattribute name="product" >
			9000/6 69
	       </hwattribute>
	</portquery></b>
 *</pre>
 */
public class MxPortCollectorElement extends MxCollectorElement
{
	private static final String TRACER_NAME = "MxPortCollectorElement";
	
	/** instance of tracer */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/** the query corresponding to the attribute values 
	 */
	private MxPortQuery m_portQuery = null;
	
	
	/** this is a vector containing related elements 
	 */
	private Vector m_relatedElements = null;

	/**
	 * Constructor 
	 */
	public MxPortCollectorElement()
	{
		DEBUG.enter("MxPortCollectorElement");
		// getPortQuery never returns null. setPortQuery fills this object in place.
		m_portQuery =new MxPortQuery();
		// Never null. searchAndQuery iterates it and recurses into every entry.
		m_relatedElements = new Vector();
		DEBUG.exit("MxPortCollectorElement");
	}
	
	/** 
	 * Constructor 
	 * @param querystr name of mxportquery
	 * @param portnum port number of mxportquery
	 */
	public MxPortCollectorElement(String querystr, int portnum)
	{
		DEBUG.enter("MxPortCollectorElement(querystr)");
		DEBUG.log(" created MxPortQuery object with"+querystr);
		m_portQuery = new MxPortQuery(querystr, portnum);
		m_relatedElements = new Vector();
		DEBUG.exit("MxPortCollectorElement(querystr)");
	}

	/** 
	 * get associated mxportquery 
	 * @return mxportquery
	 */
	public MxPortQuery getPortQuery()
	{
		return m_portQuery;
	}
	
	/** 
	 * set associated mxportquery structure
	 * @param querystr name of mxportquery
	 * @param portnum port number of mxportquery
	 */
	public void setPortQuery(String querystr, int portnum)
	{
		// Mutates the existing query, so any reference obtained earlier from getPortQuery sees the
		// new values.
		m_portQuery.setPortInfo(querystr, portnum);
	}
	
	/** 
	 * get all the associated related elements 
	 * @return vector containing related mxportcollectorelements
	 */
	public Vector getRelatedElements()
	{
		// Returns the live vector. Callers such as parseAndBuild append to it directly.
		return m_relatedElements;
	}
	
	/** 
	 * add related element 
	 * @param portcollectorelm related element
	 */
	public void addRelatedElement(MxPortCollectorElement portcollectorelm)
	{
		m_relatedElements.add(portcollectorelm);
	}
	
	/**
	 * debug function 
	 */
	public void dump()
	{
		// Counts related elements, so the closing line is printed only when there is at least one.
		int i = 0;
		MxPortCollectorElement tempPortCollectorElement = null;
		// Prints the query first, then the inherited mapped attributes, then each related element
		// recursively.
		m_portQuery.dump();
		super.dump();
		for (Iterator itr = m_relatedElements.iterator(); itr.hasNext(); )
		{
			i++;
			tempPortCollectorElement = (MxPortCollectorElement)itr.next();
			System.out.println("\n\t------------------");
			System.out.println("\tRelated elements["+i+"]");
			tempPortCollectorElement.dump();
		}
		if (i > 0)
		{
			System.out.println("\tend of related elements");
		}
		System.out.println("\t------------------\n");
	}
}
