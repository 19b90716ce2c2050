/*
 * Summarizes a collection of nodes so a filter condition can be tested against all of them at
 * once. The constructor builds, for each filterable attribute, the sorted set of non-empty values
 * found on any node. For protocols, it keeps the set of revisions, but only for protocols that
 * every node supports. passes answers from these sets: eq holds only when the set has exactly one
 * value and that value is the expected one, ge checks the smallest version, and lt checks the
 * largest. A name with no set passes exactly when no value is required.
 */
package com.hp.mx.toolmanager.filter;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeSet;

/**
 * Stores all valid attribute values for a collection of nodes.
 */
public class MxNodeMap
  implements MxAttributeValue {

  private final static String TRACER_NAME = "MxNodeMap";

  public MxNodeMap( Collection nodeList ) {
    DEBUG.enter( "MxNodeMap(Collection)" );

    // isFirst is true only for the first node, which seeds the protocol map; later nodes can only
    // narrow that map.
    boolean isFirst = true;
    
    // This is passed as the isVersion flag, so protocol revisions are always kept in version
    // order.
    final boolean addProtocolSupport = true;

    // Whether each attribute is a version is looked up once here and reused for every node; it
    // decides how that attribute's value set is ordered.
    List filterableAttributes = MxNode.getFilterableAttributes();

    int numAttrs = filterableAttributes.size();

    boolean [] isVersion = new boolean[ numAttrs ];

    for ( int i = 0; i < numAttrs; i++ ) {
      String attributeName = (String)(filterableAttributes.get( i ));

      isVersion[ i ] = MxNode.isVersion( attributeName );
    }

    // If nodeList is empty, both maps stay empty and every check returns !valueRequired.
    myAttributeValues = new HashMap();
    myProtocolSupportValues = new HashMap();

    Iterator it = nodeList.iterator();

    while ( it.hasNext() ) {
      MxNode node = (MxNode)(it.next());

      int numFilterableAttrs = filterableAttributes.size();

      DEBUG.log( "node: " + node.getNameString() );

      for ( int i = 0; i < numFilterableAttrs; i++ ) {
	String attributeName = (String)(filterableAttributes.get( i ));
	boolean attributeIsVersion = isVersion[ i ];

	// A node that lacks an attribute, or holds an empty value, adds nothing and does not remove
	// values added by other nodes.
	String attributeValue = node.getAttribute( attributeName );

	if ( null != attributeValue ) {
	  if ( 0 < attributeValue.length() ) {
	    add( myAttributeValues, 
		 attributeName, 
		 attributeValue, 
		 attributeIsVersion );
	  }
	}
      }

      // get the list of protocol support attributes
      addProtocolAttributes( node, isFirst, addProtocolSupport );

      isFirst = false;
    }

    DEBUG.exit( "MxNodeMap(Collection)" );
  }

  /**
   * Get the set of protocol support values and add them.
   */
  private void addProtocolAttributes( MxNode node, 
				      boolean isFirst,
				      boolean isVersion ) {
    DEBUG.enter( "addProtocolAttributes(MxNode,boolean,boolean)" );

    List protocolSupport = node.getProtocolSupportList();

    Collection remainingProtocols = new ArrayList();

    Iterator psIt = protocolSupport.iterator();

    DEBUG.log( "Protocols supported: " + protocolSupport.size() );

    while ( psIt.hasNext() ) {
      String ps = (String)(psIt.next());
      
      // Each entry is split at ':' into a protocol and a revision; an entry without both tokens
      // makes nextToken throw NoSuchElementException.
      StringTokenizer st = new StringTokenizer( ps, ":" );
      String protocol = st.nextToken();
      String revision = st.nextToken();

      DEBUG.log( "protocol: " + protocol + " revision: " + revision );
      
      if ( (null != protocol) && (0 < protocol.length()) ) {
	if ( (null != revision) && (0 < revision.length()) ) {
	  // Example: a first node with protA:1 and protB:2, followed by a second node with only
	  // protA:3, leaves just protA with revisions {1, 3}.
	  if ( isFirst ) {
	    // add it unconditionally
	    add( myProtocolSupportValues, protocol, revision, isVersion );
	  } else {
	    // only add protocols that were in the previous nodes too
	    if ( myProtocolSupportValues.containsKey( protocol ) ) {
	      add( myProtocolSupportValues, protocol, revision, isVersion );
	    }
	  }
	  // Every protocol this node supports is recorded here, whether or not it was added, so the
	  // intersection below can use it.
	  remainingProtocols.add( protocol );
	}
      }
    }

    // retain only the protocols seen in this pass
    myProtocolSupportValues.keySet().retainAll( remainingProtocols );

    DEBUG.exit( "addProtocolAttributes(MxNode,boolean,boolean)" );
  }

  /**
   * Add an attribute value pair to the map, creating the sorted
   * set of values for the key on first use.
   */ 
  private void add( Map map, String key, String value, boolean isVersion ) {
    DEBUG.enter( "add(Map,String,String,boolean)" );

    // Each key maps to a TreeSet, so duplicate values collapse and first()/last() give the
    // smallest and largest values in the set's ordering.
    TreeSet values = (TreeSet)map.get( key );

    if ( null == values ) {
      if ( isVersion ) {
	// Version sets use the shared comparator, which the assertions in passes check before they
	// read first() or last().
	values = new TreeSet( ourVersionComparator );
      } else {
	// plain alphanumeric
	values = new TreeSet();
      }

      map.put( key.intern(), values );
    }

    DEBUG.log( "add " + key + " = " + value );

    values.add( value.intern() );

    DEBUG.exit( "add(Map,String,String,boolean)" );
  }

  public boolean passes( String attributeName, 
			 MxFilterOperator_t operator,
			 String expectedValue, 
			 boolean valueRequired ) {
    DEBUG.enter( "passes(String,MxFilterOperator_t,String,boolean)" );

    // assume true semantic
    boolean rc = !valueRequired;
    
    // make a lookup for the values
    TreeSet values = (TreeSet)myAttributeValues.get( attributeName );

    // Attribute values take precedence; the protocol map is used only when the name has no
    // attribute set.
    if ( null == values ) {
      values = (TreeSet)myProtocolSupportValues.get( attributeName );
    }

    if ( null != values ) {

      if ( operator == MxFilterOperator_t.OPERATOR_EQ ) {
	// all nodes must share a single value
	rc = (values.size() == 1);

	// Example: the set {A} with expected value A passes, but {A, B} fails even though it contains
	// A, because the nodes disagree.
	if ( rc ) {
	  // if only one in the collection, see if it's the right one

	  rc = values.contains( expectedValue );
	}
      } else if ( operator == MxFilterOperator_t.OPERATOR_GE ) {
	// extract the smallest element 
	MxAssert.assertTrue( values.comparator().equals( ourVersionComparator ) );

	// ge passes only if the smallest stored version is at least expectedValue, which means every
	// contributing node meets the bound.
	String smallestVal = (String)values.first();
	int compareResult = ourVersionComparator.compare( smallestVal, expectedValue );

	rc = compareResult >= 0;
      } else if ( operator == MxFilterOperator_t.OPERATOR_LT ) {
	// extract the largest element
	MxAssert.assertTrue( values.comparator().equals( ourVersionComparator ) );

	// lt passes only if even the largest stored version is below expectedValue.
	String largestVal = (String)values.last();
	int compareResult = ourVersionComparator.compare( largestVal, expectedValue );

	rc = compareResult < 0;
      } else {
	// Any other operator, including in, leaves rc at !valueRequired.
	DEBUG.log( "Unknown operator: " + operator.toString() );
      }
    }

    DEBUG.exit( "passes(String,MxFilterOperator_t,String,boolean)" );

    return rc;
  }

  private Map myAttributeValues;
  private Map myProtocolSupportValues;

  private final static MxTracer DEBUG = new MxTracer( TRACER_NAME );

  private static Comparator ourVersionComparator = new MxVersionComparator();

}
