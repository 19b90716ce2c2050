package com.hp.mx.collector;

import com.hp.mx.cli.utilities.MxIdentify;
import com.hp.mx.cli.utilities.MxIdentifyCallback;
import com.hp.mx.cli.utilities.MxQueueNode;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.debug.MxTraceBase;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Iterator;
import java.util.Vector;

/**
 * This is responsible for performing actions specified in the xml
 * config file. Search and query functions are implemented here.
 *
 * <p> The general sequence of events for one hostname and one queryname 
 * is as follows:
 *<pre>
 * identifyNode->searchAndQuery->isPortAlive
 * ->getAndSetNodeAttrs->setNodeAttr
 *</pre>
 */
public class MxPortCollector implements MxIdentify
{
	/**
	 * Instances share one parsed configuration held in static fields.
	 */
	private static final String TRACER_NAME = "MxPortCollector";
	
	/** instance of tracer */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	private static final String PORTQUERY =			"portquery";

	/** this contains port queries */
	private static MxPortCollectorParser m_collectParser;

	/** private membership for initialization */
	private static Boolean m_isInitialized = Boolean.FALSE;

	/** MxNode */
	private MxNode m_node;
	
	/** This stores the host name or IP address to query */
	String m_hostOrIP = null;

	/** This is the constructor
	 */
	public MxPortCollector()
	{
		DEBUG.enter("MxPortCollector()");
		synchronized (MxPortCollector.class) 
		{
			// The configuration file is parsed only by the first construction; later instances
			// reuse m_collectParser.
			if (m_isInitialized.equals(Boolean.FALSE))
			{
				MxTraceBase.setThread(true);
				initializeConfigFile();
				m_isInitialized = Boolean.TRUE;
			}
		}
		DEBUG.exit("MxPortCollector()");
	}

	/**
	 * Responsible for initializing collector configuration file.
	 */
	private void initializeConfigFile()
	{
		DEBUG.enter("MxPortCollector:initializeConfigFile()");
		String installDirectory = null;
		String fileSep = File.separator;
		String collectorName = null;

		// get install directory
		File collectorFile = MxPathProperty.getExpandedPath("COLLECTORS");
		try
		{
			// Lookup order: the COLLECTORS directory first, then the current directory when the
			// file is missing there or the path cannot be resolved.
			installDirectory = collectorFile.getCanonicalPath();
			// fall back to the current working directory if not installed
			collectorName = installDirectory+fileSep+"mxportcollector.xml";
			if (!(new File(collectorName)).exists())
			{
				collectorName = "."+fileSep+"mxportcollector.xml";
			}
		}
		catch (IOException ie)
		{
			collectorName = "."+fileSep+"mxportcollector.xml";
			DEBUG.exception(ie);
			DEBUG.exit("MxPortCollector:initializeConfigFile()");
		}
		DEBUG.log(" port collector configuration file="+collectorName);
		m_collectParser = new MxPortCollectorParser(collectorName);
		m_collectParser.parseAndBuild(m_collectParser.getRootElement(),
			PORTQUERY, m_collectParser.getPortQueries());
		DEBUG.exit("MxPortCollector:initializeConfigFile()");
	}

	/** 
	 * set callback if necessary
	 * this is not necessary for collector because it's just a simple 
	 * collector to get specific attributes from the host. 
	 *  @param cb MxIdentifyCallback
	 */
	public void setCallback(MxIdentifyCallback cb)
	{
	}

	/**
	 * Break down MxQueueNode into MxNode
	 *
	 * @param qnode MxQueueNode
	 */
	public void identifyNode(MxQueueNode qnode)
	{
		identifyNode(qnode.getMxNode());
	}

	/**
	 * Overload method, identifyNode() can accept MxNode. Called by CLI or
	 * MxQueueNode.
	 *
	 * @param mxnode MxNode to be passed into.
	 */	
	public void identifyNode(MxNode mxnode)
	{
		DEBUG.enter("MxPortCollector:identifyNode()");
      this.m_node = mxnode;

      // use the IP address when the node has no host name
      if (m_node.getHostName().equals("")) 
      {
         m_hostOrIP = m_node.getIPAddress(0);
      }
      else 
      {
         m_hostOrIP = m_node.getHostName();
      }

		// search the config file, doing query if required
		try
		{
			// search for port queries
			searchAndQuery(m_collectParser.getPortQueries());
		}
		catch (Exception e)
		{
			DEBUG.log(" caught exception in identifyNode()");
			DEBUG.exception(e);
			DEBUG.exit("MxPortCollector:identifyNode()");
		}
		DEBUG.exit("MxPortCollector:identifyNode()");
	}

	/** get MxNode 
	 * @return node
	 */
	public MxNode getMxNode()
	{
		return m_node;
	}


	/**
	 * search for port queries in config file and do query if needed
	 *
	 * @param portqueries Vector containing port collector elements
	 */
	private void searchAndQuery(Vector portqueries)
	{
		MxPortCollectorElement ele = null;
		MxPortQuery portquery = null;
		DEBUG.enter("MxPortCollector:searchAndQuery()");
		for (Iterator itr = portqueries.iterator(); itr.hasNext(); )
		{
			ele = (MxPortCollectorElement)itr.next();
			portquery = ele.getPortQuery();

			// Opens a TCP connection per query. A query counts as successful only if the
			// connection opens and closes without error.
			boolean qrslt = isPortAlive(m_hostOrIP, portquery.getPortNumber());
			// invoke post process
			if (qrslt)
			{
				// The result is always the literal "TRUE". Matched values are compared against
				// this string.
				ele.setQueryResult("TRUE");
				getAndSetNodeAttrs(ele);
			}

			Vector relatedlist = ele.getRelatedElements();
      	// Related elements are queried whether or not the parent port answered.
      	if (relatedlist.size() > 0)
      	{
         	searchAndQuery(relatedlist);
      	}
		}
		DEBUG.exit("MxPortCollector:searchAndQuery()");
	}

	/**
	 * The element is already queried. This function tries to get value of 
	 * node attribute name-value match, call post process if needed, and 
	 * does set node attr. 
	 *  
	 * @param ele PortCollectorElement
	 */
	private void getAndSetNodeAttrs(MxPortCollectorElement ele)
	{
		MxPortQuery portquery = ele.getPortQuery();
		String java = portquery.getPostProcessClassName();
		String tempRslt = ele.getQueryResult();
		DEBUG.enter("MxPortCollector:getAndSetNodeAttrs()");
		for (Iterator itr = ele.getMappedAttrs().iterator(); itr.hasNext(); )
		{
			MxCollectorMappedAttr ma  = 
				(MxCollectorMappedAttr)itr.next();
			String matchedValue = ma.getMatchedValue();
			MxCollectorNodeAttr mattr =  
				(MxCollectorNodeAttr)ma.getNodeAttrs().elementAt(0);
	
			// A non-empty matched value applies the attribute when it occurs anywhere in the
			// result. For example, "TRUE" matches.
			if (matchedValue != null && !matchedValue.equals(""))
			{
				int indexof = tempRslt.indexOf(matchedValue);
				if (indexof != -1)
				{
					setNodeAttr(matchedValue, ele, ma);
				}
			}
			else
			{
				// An empty matched value uses the post-processed result when a class is
				// configured, and skips the attribute if that result is null.
				if (java != null)
				{
					String processedRslt = 
						portquery.postProcessQueryResult(tempRslt,m_hostOrIP);
					if (processedRslt != null)
					{
						setNodeAttr(processedRslt, ele, ma);
					}
				}
				else
				{
					setNodeAttr(tempRslt, ele, ma);
				}
			}
		}
		DEBUG.exit("MxPortCollector:getAndSetNodeAttrs()");
	}
	
	/** set node attrs for each of the MxCollectorMappedAttr
	 * @param tempRslt matched value
	 * @param ele PortCollectorElement to be set with attribute values 
	 * @param ma which contains node attrib info
	 */
	private void setNodeAttr(String tempRslt, MxPortCollectorElement ele, 
		MxCollectorMappedAttr ma)
	{
		DEBUG.enter("MxPortCollector:setNodeAttr()");
		String attrvalue = tempRslt;
		for (Iterator itrs = ma.getNodeAttrs().iterator(); itrs.hasNext(); )
		{
			Vector values = null;
			Object obj = null;
			attrvalue = tempRslt;
			MxCollectorNodeAttr na = 
				(MxCollectorNodeAttr)itrs.next();
			String attrname = na.getAttrName();
			int attrtype = na.getAttrType();
			values = na.getAttrValues();
			// The values vector must hold at least one element, or firstElement throws
			// NoSuchElementException. The parsers always add exactly one.
			obj = values.firstElement();
			if (obj != null)
			{
				String aValue = (String)obj;
				// A non-empty configured value overrides tempRslt. Only its first %hostname% is
				// replaced by the queried host.
				if (!aValue.equals(""))
				{
					// if some quires are run, replace or override %hostname%
					attrvalue = aValue.replaceFirst("%hostname%", m_hostOrIP);
				}
			}

			// 1 = software attribute
			if ( 1 ==  attrtype) 
			{
				try
				{
					m_node.setSWAttribute(attrname, attrvalue);
					DEBUG.log(" swattribute name="+attrname+" value="+
						attrvalue+" for "+m_node.getName());
				}
				catch (Exception sae)
				{
					DEBUG.log("setSWAttribute failed");
					DEBUG.exception(sae);
					DEBUG.exit("MxPortCollector:setNodeAttr()");
				}
			}
			// 2 = hardware attribute
			else if ( 2 == attrtype) 
			{
				try 
				{
					m_node.setHWAttribute(attrname, attrvalue);
					DEBUG.log(" hwattribute name ="+attrname+" value="+
						attrvalue);
				}
				catch ( Exception e ) 
				{
					DEBUG.log("Set HW attrname ="+attrname+" attrvalue="+
						attrvalue+" failed");
					DEBUG.exception(e);
					DEBUG.exit("MxPortCollector:setNodeAttr()");
				}
			}
		} // for each node attr
		DEBUG.exit("MxPortCollector:setNodeAttr()");
	}
	
	/** 
	 * check if specified host at specified port is available
	 * @param hostname to be queried
	 * @param portNum port number 
	 * @return true -- port is alive
	 * @return false -- port is not alive
	 */
	private boolean isPortAlive(String hostname, int portNum)
	{
		Socket aSocket = null;
		PrintWriter out = null;
		BufferedReader in = null;
		DEBUG.enter("MxPortCollector:isPortAlive()");
		
		DEBUG.log("hostname="+hostname+" portNum="+portNum);
		try
		{
			// No connect timeout is set, so an unresponsive host blocks until the platform gives
			// up.
			aSocket = new Socket(hostname, portNum);
			// Nothing is sent. The streams are opened only to be closed.
			out = new PrintWriter(aSocket.getOutputStream(), true);
			in = new BufferedReader(
				new InputStreamReader(aSocket.getInputStream()));
		}
		catch (UnknownHostException e)
		{
			DEBUG.log("Socket calls get UnknownHostException on "
				+hostname);
			return false;
		}
		catch (IOException ie)
		{
			// Refused connections and other I/O errors all count as the port not being alive.
			DEBUG.log("Do not support port "+portNum+" on "+
				hostname);
			return false;
		}
		
		try
		{
			out.close();
			in.close();
			aSocket.close();
		}
		catch (IOException vx)
		{
			// A connection that opened but failed to close is still reported as not alive.
			DEBUG.log("Couldn't close connection on  "+
				hostname);
			return false;
		}
		
		return true;
	}
}
