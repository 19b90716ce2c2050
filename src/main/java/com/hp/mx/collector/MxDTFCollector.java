package com.hp.mx.collector;

import com.hp.mx.cli.utilities.MxIdentify;
import com.hp.mx.cli.utilities.MxIdentifyCallback;
import com.hp.mx.cli.utilities.MxQueueNode;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Vector;

/**
 * MxDTFCollector is the code which drives the collection of DTF
 * information on a target node.
 */
public class 
MxDTFCollector
implements
MxIdentify
{
	private static final String TRACER_NAME = "MxDTFCollector";
	private static final 
	com.hp.mx.utilities.debug.MxTracer DEBUG = new com.hp.mx.utilities.debug.MxTracer( TRACER_NAME );
	private static final String DTFQUERY = "dtfquery";	 // tag name in the DTF collector configuration file
	/**
	 * Shared by all instances and built once, by the first constructor call.
	 */
	private static MxDTFCollectorParser m_collectParser;
	private static Boolean m_isInitialized = Boolean.FALSE; 
	private MxNode m_node;
	String m_hostOrIP = null; // Hostname or IP address
	
	/**
	 * Only the first instance parses the configuration file; later ones reuse the static parser.
	 */
	public 
	MxDTFCollector()
	{
		DEBUG.enter( "MxDTFCollector()" );
		// Initialize the configuration file
		synchronized( MxDTFCollector.class )
		{
			if ( m_isInitialized.equals( Boolean.FALSE ) )
			{
				com.hp.mx.utilities.debug.MxTraceBase.setThread( true );
				this.initializeConfigFile();
				m_isInitialized = Boolean.TRUE;
			}
		}
		DEBUG.exit( "MxDTFCollector()" );
	}

	/**
	 * Uses mxdtfcollector.xml in the COLLECTORS path when it exists there. Otherwise, or when the
	 * canonical path cannot be resolved, it uses the same name in the current directory without
	 * checking that it exists.
	 */
	private void
	initializeConfigFile()
	{
		DEBUG.enter( "MxDTFCollector:initializeConfigFile()" );

		// Where is the configuration file at?
		String mxcollectorFilename = null;

		File pathToConfigFile = MxPathProperty.getExpandedPath( "COLLECTORS" );

		try
		{
		   mxcollectorFilename = pathToConfigFile.getCanonicalPath() +
						File.separator + "mxdtfcollector.xml";
		   if( new File( mxcollectorFilename ).exists() == false )
		   {
		       mxcollectorFilename = "." + File.separator + "mxdtfcollector.xml";
		   }
		} catch ( IOException e )
		   {
		       mxcollectorFilename = "." + File.separator + "mxdtfcollector.xml";
		       DEBUG.exception( e );
		       DEBUG.exit( "MxDTFCollector:initializeConfigFile()" );
		   }

		DEBUG.log( " dtf collector configuration file=" +  mxcollectorFilename );
	
		m_collectParser = new MxDTFCollectorParser( mxcollectorFilename );
	
		// Fills the parser's DTF query list from the dtfquery elements under the root;
		// identifyNode walks that list later.
		m_collectParser.parseAndBuild( m_collectParser.getRootElement(),   
		       						   DTFQUERY,
									   m_collectParser.getDTFQueries());

		DEBUG.exit( "MxDTFCollector:initializeConfigFile()" );
	}

  /** 
   * Sets a callback method to be executed when the identify
   * operation is completed.  Does nothing here.
   */
  public void
  setCallback( MxIdentifyCallback callback )
  {
    return;
  }

  /** 
   * Starts the identify operation on the MxNode held by <em>node</em>.
   *
   * @param node is an MxQueueNode reference to a MxQueueNode object.
   * 
   * @see MxIdentify#identifyNode
   * 
   */
  public void
  identifyNode( MxQueueNode node )
  {
      identifyNode( node.getMxNode() ); 
  }
  
  /** 
	* iterates through the DTF query elements and sets the node attributes
	* through getAndSetNodeAttrs().
	*
    * @param node is an MxNode reference to a MxNode object.
    * 
    * @return Nothing
    * 
    * @see MxIdentify#identifyNode
    * 
    */

  public void
  identifyNode( MxNode node ) 
  {
	DEBUG.enter( "MxDTFCollector:identifyNode()" );
	m_node = node;
    // An empty host name falls back to the first IP address as the target handed to
    // post-processing.
    if (m_node.getHostName().equals(""))
      {
        m_hostOrIP = m_node.getIPAddress(0);
      }
    else
      {
	     m_hostOrIP = m_node.getHostName();
      }
	
	// Any exception from the walk is logged and swallowed, so attributes set before the failure
	// stay set.
	try
	{
		searchAndQuery( m_collectParser.getDTFQueries() );
	}
	catch( Exception e )
	{
		DEBUG.log( " caught exception from setDTFCredential()" );
		DEBUG.exception( e );
		DEBUG.exit( "MxDTFCollector:identifyNode()" );
	}
	DEBUG.exit( "MxDTFCollector:identifyNode()" );
   }



   /** 
	* returns the node of this identify object (MxDTFCollector)
    * 
    * @return MxNode of this identify object 
    * 
    * @see MxIdentify#getMxNode
    * 
    */
  public MxNode 
  getMxNode() 
  {
    return m_node;
  }
  
  /** 
	* Walks recursively through the given elements and their related
	* elements, setting the node attributes for each one.
	*
	* @param collectElements source vector from MxDTFCollector object.
	*
	* @see MxDTFCollector#initializeConfigFile
	* 
	*/

	private void 
	searchAndQuery( Vector collectElements )
	{
		// Depth-first: each element's attributes are set before its related elements are visited.
		// Recursion depth equals the nesting depth of the configuration.
		MxDTFCollectorElement collectElement = null;
		Vector relatedElements = null;
        
        DEBUG.enter( "MxDTFCollector:searchAndQuery()" );
		
		Iterator elementIter = collectElements.iterator();
		
		while ( elementIter.hasNext() )
		{
			collectElement = ( MxDTFCollectorElement )
								elementIter.next();
			
			getAndSetNodeAttrs( collectElement );
			
			// Gets information for grandchildren nodes
			relatedElements = collectElement.getRelatedElements();
			
			if ( relatedElements.size() > 0 )
				searchAndQuery( relatedElements );
		}

		DEBUG.exit( "MxDTFCollector:searchAndQuery()" );
		return;
	}

  
  /** 
	* gets postprocess class name, and queryresult string and all of its related mapped attributes.
	* then checks if there are matched values and if postprocess class have to be used.
	* And finally it sets the node attribute.    
	*
	* @param elementToQuery source vector element from MxDTFCollector object.
	*
	* @see MxDTFCollector#searchAndQuery
	* 
	*/
	
	private void
	getAndSetNodeAttrs( MxDTFCollectorElement elementToQuery )
	{
		// For each mapped attr: a non-empty matched value sets attributes only when the query
		// result contains it as a substring, so "true" matches "DTF: true". An empty or null
		// matched value sets them always, through the post-process class when one is named. Each
		// mapped attr must hold at least one node attr, or elementAt(0) throws
		// ArrayIndexOutOfBoundsException.
		Iterator mappedattrs = null;
		MxCollectorMappedAttr mxCollectorMappedAttr = null;
		MxDTFQuery mxQuery = elementToQuery.getDTFQuery();
		String postProcessClassName = mxQuery.getPostProcessClassName();
		// Null when the element has no query result.
		String rootRelatedQuery = elementToQuery.getQueryResult();
		String queryresult = null;

		DEBUG.enter( "MxDTFCollector:getAndSetNodeAttrs()" );

		mappedattrs = elementToQuery.getMappedAttrs().iterator();
		while( mappedattrs.hasNext() )
		{
			mxCollectorMappedAttr = ( MxCollectorMappedAttr )mappedattrs.next();

			// Get the Matched String
			String matchedValue = mxCollectorMappedAttr.getMatchedValue();
			// Get the Node Attributes
			MxCollectorNodeAttr mxNodeAttrs = ( MxCollectorNodeAttr )
							(mxCollectorMappedAttr.getNodeAttrs()).elementAt(0);
			// Check if there is matched line
			if ( matchedValue != null && !matchedValue.equals( "" ) )
			{
				// Only map the query result when it contains the matched value.
				if ( rootRelatedQuery != null && rootRelatedQuery.indexOf( matchedValue ) != -1 )
				{
					// Found the specific line due to a matched line entry in the configuration file.
					queryresult = rootRelatedQuery;
					this.setNodeAttr( queryresult, elementToQuery, mxCollectorMappedAttr );
				}
			}
			else
			{
				if ( postProcessClassName != null )
				{
			    	// Let's try post processing the result
					queryresult = mxQuery.postProcessQueryResult( rootRelatedQuery, m_hostOrIP );

					// A null result from post-processing skips this mapped attr instead of writing
					// null.
					if ( queryresult == null )
			        	continue;
					this.setNodeAttr( queryresult, elementToQuery, mxCollectorMappedAttr );
				}
				else
					this.setNodeAttr( rootRelatedQuery, elementToQuery, mxCollectorMappedAttr );
			}
		}
		DEBUG.exit( "MxDTFCollector:getAndSetNodeAttrs()" );
		return;
	}

  
  /** 
	* collects all the information and uses it them to set the nodes attribute
    *
    * @param queryStrResult the query result value to set
    * @param collectElement source vector element from MxDTFCollector object.
    * @param mxCollectElements mapped attributes from source vector element from MxDTFCollector object
    *
	* @see MxDTFCollector#searchAndQuery
    *
    */
   
	private void
	setNodeAttr( String queryStrResult, MxDTFCollectorElement collectElement,
			   MxCollectorMappedAttr mxCollectElements	)
	{

		DEBUG.enter( "MxDTFCollector:setNodeAttr()" );
	
		String 	 nodeAttrname = null;
		int 	 nodeAttrType = 0;
		String 	 nodeAttrValue = null;
	
		// A node attr's own first configured value, when non-empty, replaces the query result. A
		// mapping true -> value "yes" therefore writes "yes", not the raw result.
		Iterator nodeAttrs = mxCollectElements.getNodeAttrs().iterator();
	
		while ( nodeAttrs.hasNext() )
		{
			MxCollectorNodeAttr nodeAttr = ( MxCollectorNodeAttr )nodeAttrs.next();
			nodeAttrname = nodeAttr.getAttrName();
			nodeAttrType = nodeAttr.getAttrType();
			// firstElement throws NoSuchElementException if the node attr has no values.
			nodeAttrValue = ( String )nodeAttr.getAttrValues().firstElement();
			String queryStrResultToInsert = queryStrResult;
			if ( nodeAttrValue != null && !nodeAttrValue.equals( "" ) )
			{
				/*
				* There is an attribute value which was from 
				* the configuration file
				*/	
				queryStrResultToInsert = nodeAttrValue;
			}
				
			// Types other than SW_ATTR and HW_ATTR are skipped without a log entry.
			if ( MxCollectorNodeAttr.SW_ATTR == nodeAttrType )
			{
				// A failure on one attribute is logged, and the loop goes on with the next.
				try
				{
					m_node.setSWAttribute( nodeAttrname, queryStrResultToInsert );
					DEBUG.log( " swattribute name=" + nodeAttrname + " value=" +  
							   queryStrResultToInsert + " for " +  
							   m_node.getHostName() );
				}
				catch( Exception e )
				{
					DEBUG.log( "setSWAttribute failed" );
					DEBUG.exception( e );
					DEBUG.exit( "MxDTFCollector:setNodeAttr()" );
				}
			}
			else if ( MxCollectorNodeAttr.HW_ATTR == nodeAttrType )
			{
				try
				{
					m_node.setHWAttribute( nodeAttrname, queryStrResultToInsert );
					DEBUG.log( " hwattribute name =" + nodeAttrname + 
							   " value=" + queryStrResultToInsert );
				}
				catch( Exception e )
				{
					DEBUG.log( "Set HW attrname =" + nodeAttrname + " attrvalue=" + queryStrResultToInsert + " failed" ); 
					DEBUG.exception( e );
					DEBUG.exit( "MxDTFCollector:setNodeAttr()" );
				}
			}
		}
	
		DEBUG.exit( "MxDTFCollector:setNodeAttr()" );
		return;
	}
	
}
