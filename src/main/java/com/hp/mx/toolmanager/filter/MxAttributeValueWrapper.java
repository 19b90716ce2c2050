package com.hp.mx.toolmanager.filter;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Comparator;

/**
 * Wrapper class that filters the attributes of a single node.
 */
public class MxAttributeValueWrapper implements MxAttributeValue {

  private final static String TRACER_NAME = "MxAttributeValueWrapper";

  public MxAttributeValueWrapper( MxNode node ) {
    myNode = node;
  }

  public boolean passes( String name, MxFilterOperator_t operator,
			 String expectedValue, boolean valueRequired ) {
    DEBUG.enter( "passes(String,MxFilterOperator_t,String,boolean)" );

    // set to semantic of the attribute not required
    boolean rc = !valueRequired;

    // get the actual value 
    
    String value = getValue( name );

    // A null or empty value leaves rc at !valueRequired; the operator is never evaluated.
    if ( null != value ) {
      if ( 0 < value.length() ) {
	
	// Any name that is not a filterable attribute counts as a version here, so protocol support
	// revisions are compared with the version comparator.
	if ( isVersion( name ) ) {
	  // comparing two version numbers
	  int result = ourVersionComparator.compare( value, expectedValue );
	  
	  if ( operator == MxFilterOperator_t.OPERATOR_EQ ) {
	    rc = ( 0 == result );
	  } else if ( operator == MxFilterOperator_t.OPERATOR_GE ) {
	    rc = ( 0 <= result );
	  } else if ( operator == MxFilterOperator_t.OPERATOR_LT ) {
	    rc = ( 0 > result );
	  } else {
	    // OPERATOR_INCLUDES and any other operator end here and leave rc at !valueRequired.
	    DEBUG.log( "Unknown operator: " + operator.toString() );
	  }
	} else {
	  // comparing two strings
	  MxAssert.assertTrue( operator == MxFilterOperator_t.OPERATOR_EQ );
	  // Non-version attributes support only equality, and the string match is exact and
	  // case-sensitive.
	  rc = value.equals( expectedValue );
	}
      }
    }
    
    DEBUG.exit( "passes(String,MxFilterOperator_t,String,boolean)" );

    return rc;
  }

  private boolean isVersion( String attributeName ) {
    DEBUG.enter( "isVersion(String)" );

    boolean rc;

    if ( MxNode.isFilterable( attributeName ) ) {
      rc = MxNode.isVersion( attributeName );
    } else {
      // only protocol support attributes pass this test
      rc = true;
    }

    DEBUG.exit( "isVersion(String)" );

    return rc;
  }

  private String getValue( String attributeName ) {
    DEBUG.enter( "getValue(String)" );

    // Node attributes take precedence; protocol support is consulted only when the attribute
    // lookup returns null.
    String value = myNode.getAttribute( attributeName );
    
    // if it is not an attribute, it must be protocol support
    if ( null == value ) {
      value = myNode.getProtocolSupport( attributeName );
    }

    DEBUG.exit( "getValue(String)" );

    return value;
  }

  private MxNode myNode;

  private final static MxTracer DEBUG = new MxTracer( TRACER_NAME );

  private static Comparator ourVersionComparator = new MxVersionComparator();
}
