/*
 * Holds a query string and a port number for the port collector, on top of the post-processing
 * class name kept by MxQuery.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

/**
 * MxPortQuery is a query for the Port Collector, made of a query string and a
 * port number.
 */
public class MxPortQuery extends MxQuery {
    private static final String TRACER_NAME = "MxPortQuery";
    private static final MxTracer DEBUG   = new MxTracer(TRACER_NAME);

    private String m_querystring;
    private int    m_portnumber;

    /**
     * Leaves the query null and the port 0 until setPortInfo or the individual setters fill them.
     */
    public MxPortQuery() {
        DEBUG.enter("MxPortQuery()");
        m_querystring = null;
        m_portnumber = 0;
        DEBUG.exit("MxPortQuery()");
    }

    public MxPortQuery(String querystr, int portno) {
        DEBUG.enter("MxPortQuery(querystr, portno)");
        m_querystring = querystr;
        m_portnumber = portno;
        DEBUG.log(" querystr=" + m_querystring + " portnumber=" + m_portnumber);
        DEBUG.exit("MxPortQuery(querystr, portno)");
    }

    public String getQueryStr() {
        return m_querystring;
    }

    public void setQueryStr(String qry) {
        m_querystring = qry;
    }

    public int getPortNumber() {
        return m_portnumber;
    }

    public void setPortNumber(int portno) {
        m_portnumber = portno;
    }

    /**
     * Sets both fields in one call, the same pair the two-argument constructor accepts.
     */
    public void setPortInfo(String qryStr, int portno) {
        m_querystring = qryStr;
        m_portnumber = portno;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.hp.mx.collector.MxQuery#dump()
     */
    public void dump() {
        // The base class prints the post-processing class name first, so each dump shows that line
        // before the query and port.
        super.dump();
        System.out.println("query string=" + m_querystring + " portnumber=" + m_portnumber);
    }

}
