/*
 * Extends MxQuery with a query string, set by the one-argument constructor or setQueryStr and read
 * with getQueryStr; dump prints the inherited query details and then the string.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

public class MxDTFQuery extends MxQuery
{
	private static final String TRACER_NAME = "MxDTFQuery";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/**
	 * Stays null after the no-argument constructor until setQueryStr is called.
	 */
	private String m_querystr;

	public MxDTFQuery()
	{
		DEBUG.enter("MxDTFQuery()");
		m_querystr = null;
		DEBUG.exit("MxDTFQuery()");
	}

	public MxDTFQuery(String prm_querystr)
	{
		DEBUG.enter("MxDTFQuery(querystr)");
		m_querystr = prm_querystr;
		DEBUG.log(" querystr="+m_querystr);
		DEBUG.exit("MxDTFQuery(querystr)");
	}

	public void setQueryStr(String querystr)
	{
		DEBUG.enter(":setQueryStr(querystr)");
		m_querystr = querystr;
		DEBUG.exit(":setQueryStr(querystr)");
	}

	public String getQueryStr()
	{
		return m_querystr;
	}

	/**
	 * dump query name, and query string
	 */
	public void dump()
	{
		// Inherited fields print first, so the query string appears on the last line.
		super.dump();
		System.out.println("query string="+m_querystr);
	}

}
