package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;

/**
 *
 * <p>It parses the DTF collector configuration file. </p>
 */
public class MxDTFCollectorParser
{
	/** Query name */
	public static final String QUERYNAME =	"queryname";

	/** Node Attribute name */
	public static final String XMLATTRNAME =	"name";

	/** Matched value attribute name */
	public static final String MATCHEDVALUE =	"matchedvalue";

	/** Name of the Java class */
	public static final String RUNJAVA = 	"runjava";

	/** HW Attribute name */
	public static final String HWATTR =	"hwattribute";

	/** SW Attribute name */
	public static final String SWATTR =	"swattribute";

	/** Name of an xml element */
	public static final String XMLELEMENT = "xmlelement";

	/** Value to be returned from Native Call */
	public static final String DTFVALUE = "dtfvalue";

	/** tracer name */
	private static final String TRACER_NAME = "MxDTFCollectorParser";
	
	/** instance of tracer */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
	
	/** JDOM representation for configuration file */
	Document m_collectorDocument;
	
	/** Root element of the configuration file */
	Element m_rootElement;
	
	/** DOM outputter, but not used */
	DOMOutputter m_domOutputter;
	
	/** Vector of DTF queries */
	Vector m_dtfQueries;
	
	/**
	 * Constructor.
	 * @param configFileName fully qualified DTF collector xml configuration file
	 */
	public MxDTFCollectorParser(String configFileName)
	{
		DEBUG.enter("MxDTFCollectorParser(configFileName)");
		DEBUG.log(" dtf collector config file name="+configFileName);
		// Created before parsing so getDTFQueries never returns null, even when the file cannot be
		// parsed.
		m_dtfQueries = new Vector();

		SAXBuilder sb = null; 
		try
		{
			sb = new SAXBuilder();
			// If parsing throws, m_collectorDocument and m_rootElement stay null. Passing
			// getRootElement() to parseAndBuild then throws NullPointerException.
			m_collectorDocument = sb.build(configFileName);
			m_domOutputter = new DOMOutputter();
			m_rootElement = m_collectorDocument.getRootElement();
		}
		catch (JDOMException je)
		{
			DEBUG.log(" "+configFileName+" is not a well formed XML document.");
			DEBUG.exception(je);
			DEBUG.exit("MxDTFCollectorParser(configFileName)");
		}

		DEBUG.exit("MxDTFCollectorParser(configFileName)");
	}
	
	/**
	 * This returns the root element
	 * @return root element of configuration file
	 */
	public Element getRootElement()
	{
		return m_rootElement;
	}
	
	/**
	 * This returns the vector that stores all DTF queries
	 * @return vector that contains all queries.
	 */
	public Vector getDTFQueries()
	{
		return m_dtfQueries;
	}

	/**
	 * This returns the instance of jdom document
	 * @return jdom document
	 */
	public Document getCollectorDocument()
	{
		return m_collectorDocument;
	}
	
	/**
	 * This builds the CollectorElement from xml document.
	 *<pre>
	 * 1. get queryname for DTF call
	 * 2. search and build node attrs
	 * 3. search and build related elements
	 *</pre>
	 *
	 * @param elm Element in XML config
	 * @param newElement representation of an CollectorElement
	 *
	 */
	public void buildAttributes(Element elm, MxDTFCollectorElement newElement)
	{
		DEBUG.enter("MxDTFCollectorParser::buildAttribute()");
		String queryname = null;
		// Only the queryname attribute is used. When it is absent, the element's query is left
		// unset.
		List attrlst = elm.getAttributes();
		Iterator itr = attrlst.iterator();
		Attribute attr = null;
		while(itr.hasNext())
		{
			attr  = (Attribute)itr.next();
			if (QUERYNAME.equals(attr.getName()))
			{
				queryname = attr.getValue();
			}
		}
		
		if (queryname != null)
		{
			newElement.setDTFQuery(queryname);
		}

		// Childless elements carry no node attributes or related elements.
		if (elm.hasChildren())
		{
			// search and build node attrs
			buildNodeAttrAndRelatedElements(elm, newElement, null);
		}
		DEBUG.exit("MxDTFCollectorParser::buildAttribute()");
	}

	/**
	 * It searches and builds node attributes and related elements recursively
	 * and adds them to the given DTFCollectorElement.
	 *
	 * @param e Element whose children are examined
	 * @param newElement DTFCollectorElement to be filled
	 * @param matchedValue value the node attributes are mapped to, or null
	 */
	private void buildNodeAttrAndRelatedElements(Element e, MxDTFCollectorElement newElement, String matchedValue)
	{
		DEBUG.enter("MxDTFCollectorParser::buildNodeAttrAndRelatedElements()");
		String tempValue = null;
		String matchedvalue = null;
		Attribute attr = null;
		List elmlist = e.getChildren();

		for (Iterator itr = elmlist.iterator(); itr.hasNext(); )
		{
			Element elem = (Element)itr.next();
			String elemname = elem.getName();
			if (HWATTR.equals(elemname) || SWATTR.equals(elemname))
			{
				// The name attribute is required here. When it is missing, getAttribute returns
				// null and the next line throws NullPointerException.
				attr = elem.getAttribute(XMLATTRNAME);
				tempValue = attr.getValue();
				
				// this should be the attribute text value
				matchedvalue = elem.getTextTrim();

				MxCollectorNodeAttr modelattr = null;
				// 2 marks a hardware and 1 a software attribute. These are the codes the
				// collector's setNodeAttr dispatches on.
				int attrtype = 1;
				if (HWATTR.equals(elemname))
				{
					attrtype = 2;
				}
				else if (SWATTR.equals(elemname))
				{
					attrtype = 1;
				}
				else
				{
					attrtype = 1;
					DEBUG.log(" error, wrong attribute type");
				}
				modelattr = new MxCollectorNodeAttr();
				Vector values = new Vector();
				values.add(matchedvalue);
				modelattr.setNodeAttr(attrtype, tempValue, values);
				
				// this part defines how to handle multiple same node attrs
				if (matchedValue == null)
				{
					matchedValue = "";
				}
				newElement.addMappedAttr(matchedValue, modelattr);
			}
			else if (DTFVALUE.equals(elemname))
			{
				// Children of a dtfvalue are keyed by its matchedvalue attribute. If that
				// attribute is absent, they are keyed by the empty string.
				matchedvalue = elem.getAttributeValue(MATCHEDVALUE);
				buildNodeAttrAndRelatedElements(elem, newElement, matchedvalue);
			}
			else if (RUNJAVA.equals(elemname))
			{
				tempValue = elem.getAttributeValue(XMLATTRNAME);
				// getDTFQuery must already be non-null. Children of runjava are keyed by the empty
				// string.
				newElement.getDTFQuery().setPostProcessClassName(tempValue);
				buildNodeAttrAndRelatedElements(elem, newElement, null);
			}
			else if (XMLELEMENT.equals(elemname))
			{
				tempValue = elem.getAttributeValue(XMLATTRNAME);
				// The referenced name is looked up among the root's direct children, not this
				// element's. Each reference rebuilds those elements again, so references must not
				// lead back to an element that contains them.
				parseAndBuild(m_rootElement, tempValue, newElement.getRelatedElements());
			}
		} // end of for
		DEBUG.exit("MxDTFCollectorParser::buildNodeAttrAndRelatedElements()");
	}
	

	/**
	 * Parses the configuration file and build CollectorElement.
	 *
	 * @param parent Element whose children are searched.
	 * @param elementName the name of xml element.
	 * @param elemvector is filled by this function. For each child element
	 * with the given name, a MxDTFCollectorElement object is created, added
	 * to elemvector and built from the element's attributes and children.
	 */
	public void parseAndBuild(Element parent, String elementName, 
		Vector elemvector)
	{
		DEBUG.enter("MxDTFCollectorParser::parseAndBuild()");
		// Only direct children with this exact name are returned. No match leaves elemvector
		// unchanged.
		List nodeList = parent.getChildren(elementName);
		
		Iterator itr = nodeList.iterator();
		String browsingName = null;
		Element tempelm = null;
		while (itr.hasNext())
		{
			tempelm = (Element)itr.next();
			browsingName = tempelm.getName();
			MxDTFCollectorElement colelm = new MxDTFCollectorElement();
			// Added before it is built, so the element stays in elemvector even if building throws
			// partway.
			elemvector.add(colelm);
			buildAttributes(tempelm, colelm);
		}
		DEBUG.exit("MxDTFCollectorParser::parseAndBuild()");
	}
	
	/**
	 * This dumps all the DTF collector elements
	 *
	 */
	public void dump()
	{
		Iterator itr = null;
		// Only prints elements that a caller built into getDTFQueries() through parseAndBuild.
		for (itr = m_dtfQueries.iterator(); itr.hasNext(); )
		{
			MxDTFCollectorElement elm = (MxDTFCollectorElement)itr.next();
			elm.dump();
		}
	}
}
