/*
 * Holds one filter condition made of a name, an operator and a value. It checks that condition
 * against an MxAttributeValue source and exposes its state to a persister. The constructor sets
 * the fields through the setters and then validates them; the no-argument constructor leaves an
 * unvalidated object for the persister to fill. Name and value are interned on every path in,
 * including deserialization, so isEquivalent can compare them by reference.
 */
package com.hp.mx.toolmanager.filter;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.InvalidObjectException;

/**
 * Representation of a logical expression of the form:
 * attributeName relationalOperator value.
 * For example:
 * (hpmxOSname = "Windows_XP")
 */
public class MxNameValueOperator 
  extends MxObject {

  private final static String TRACER_NAME = "MxNameValueOperator";

  public MxNameValueOperator( String name, MxFilterOperator_t operator, String value )
    throws MxInvalidFilterException 
  {
    DEBUG.enter( "MxNameValueOperator(String,MxFilterOperator_t,String)" );

    // The setters run before validate() so the name is interned and myValueRequired is derived
    // before the checks; invalid input makes the constructor throw MxInvalidFilterException.
    setName( name );
    setOperator( operator );
    setValue( value );

    // validate the input
    validate();

    DEBUG.exit( "MxNameValueOperator(String,MxFilterOperator_t,String)" );
  }
    
  public MxNameValueOperator() {
    // No validation runs here; until a real operator is set, validate() rejects this object with
    // INVALID_OPERATOR.
    myOperator = MxFilterOperator_t.OPERATOR_INVALID;
  }

  public MxFilterOperator_t getOperator() {
    return myOperator;
  }
    
  public void setOperator( MxFilterOperator_t value ) {
    myOperator = value;
  }

  // access methods for the persister

  public void setOperatorValue( int value ) {
    // Restores the operator from its persisted ordinal; an unknown ordinal yields
    // OPERATOR_INVALID, which validate() rejects.
    myOperator = MxFilterOperator_t.getByValue( value );
  }

  public int getOperatorValue() {
    return myOperator.asInt();
  }
  
  public String getName() {
    return myName;
  }
    
  public void setName( String value ) {
    if ( null != value ) {
      // Interning keeps the reference comparison in isEquivalent valid. A null name clears myName
      // but leaves myValueRequired as it was.
      myName = value.intern();
      // only non-filterable attributes require values
      myValueRequired = !MxNode.isFilterable( myName );
    } else {
      myName  = null;
    }
  }

  public int getOrIndex() {
    return myOrIndex;
  }
    
  public void setOrIndex( int value ) {
    // Negative indexes are refused, so the -1 "no index" marker can only come from the field
    // initializer.
    if ( value < 0 ) {
      throw new IndexOutOfBoundsException( "or index" );
    }
    myOrIndex = value;
  }

  public int getAndIndex() {
    return myAndIndex;
  }
    
  public void setAndIndex( int value ) {
    if ( value < 0 ) {
      throw new IndexOutOfBoundsException( "and index" );
    }
    myAndIndex = value;
  }

  public String getValue() {
    return myValue;
  }
    
  public void setValue( String value ) {
    if ( null != value ) {
      myValue = value.intern();
    } else {
      myValue = null;
    }
  }

  public MxFilterType_t getFilterType() {
    return myFilterType;
  }
  
  public void setFilterType( MxFilterType_t filterType) {
    myFilterType = filterType;
  }

  public boolean passes( MxAttributeValue value ) {
    DEBUG.enter( "passes(MxAttributeValue)" );

    // The same condition can be checked against a single node or against a whole node map, because
    // both implement MxAttributeValue.
    boolean rc = value.passes( myName, myOperator, myValue, myValueRequired );

    DEBUG.log( myName + " " + myOperator.toString() + " " + myValue + " pass: " + rc );

    DEBUG.exit( "passes(MxAttributeValue)" );

    return rc;
  }

  public boolean isEquivalent( MxObject other ) {
    DEBUG.enter( "isEquivalent(MxObject)" );

    boolean result = false;     // assume it is not equivalent
    
    if ( this == other ) {
      return true;
    }

    // An object of any other class throws ClassCastException here. Only name, value and operator
    // are compared, by reference, so two conditions that differ only in AND/OR index or filter
    // type still count as equivalent.
    MxNameValueOperator otherNVO = (MxNameValueOperator)other;
      
    if ( (otherNVO.myName == myName) &&
	 (otherNVO.myValue == myValue) &&
	 (otherNVO.myOperator == myOperator) ) {
      result = true;
    }

    DEBUG.exit( "isEquivalent(MxObject)" );

    return result;
  }

  public void validate() throws MxInvalidFilterException {
    DEBUG.enter( "validate()" );

    int errorNumber = -1;    // -1 == no error

    // The checks run in this order and the first failure wins: name, then value, then operator,
    // then whether the operator fits the attribute.
    if ( (null == myName) || (0 == myName.length()) ) {
      errorNumber = MxInvalidFilterException.MISSING_NAME;
    } else {
      if ( (null == myValue) || (0 == myValue.length()) ) {
	errorNumber = MxInvalidFilterException.MISSING_VALUE;
      } else {
	if ( myOperator == MxFilterOperator_t.OPERATOR_INVALID ) {
	  errorNumber = MxInvalidFilterException.INVALID_OPERATOR;    // bad operator
	} else {
	  // validate the type and operator  
	  if ( MxNode.isFilterable( myName ) ) {
	    // versions can use any operator
	    if ( !MxNode.isVersion( myName ) ) {
	      // Filterable attributes that are not versions accept only eq. Version attributes and
	      // non-filterable names accept any valid operator. For example, a filterable non-version
	      // name with ge gives INVALID_OPERATOR.
	      if ( myOperator != MxFilterOperator_t.OPERATOR_EQ ) {
		errorNumber = MxInvalidFilterException.INVALID_OPERATOR;    // bad operator
	      }
	    }
	  }
	}
      }
    }

    if ( errorNumber != -1 ) {
      MxInvalidFilterException e = new MxInvalidFilterException( errorNumber );
      DEBUG.exception( e );
      DEBUG.exit( "validate()" );
      throw e;
    } else {
      DEBUG.exit( "validate()" );
    }
  }

  public String toString() {
    DEBUG.enter( "toString()" );

    StringBuffer buf = new StringBuffer();

    buf.append( "(" );
    buf.append( myName );
    buf.append( " " );
    buf.append( myOperator.toString() );
    buf.append( " ");
    buf.append( myValue );
    buf.append( ")" );
    
    DEBUG.exit( "toString()" );

    return new String( buf );
  }

  protected Object readResolve() throws InvalidObjectException {
    // ensure strings are interned
    myName = myName.intern();
    myValue = myValue.intern();

    return this;
  }

  // access methods for the persister

  public int getFilterTypeValue() {
    return myFilterType.asInt();
  }

  public void setFilterTypeValue( int value ) {
    // An unknown persisted int yields FILTER_INVALID.
    myFilterType = MxFilterType_t.getByValue( value );
  }


  // persistent operations

  /** 
   * Return the name of the category in which this object's 
   * state is stored.
   */
  public String getCategoryName(){
    return CATEGORY_NAME;
  }
  
  /**
   * Return the persistent attributes that represent the state of
   * this object. Each name matches a getter/setter pair of this class.
   */
  public String[] getPersistentAttrs(){
    return PERSISTENT_ATTRIBUTES;
  }
  
  /**
   * Return the name of the key attribute.
   */
  public String getKeyName(){
    return KEY_NAME;
  }
  
  // private data

  private String myName;
  private String myValue;
  private MxFilterOperator_t myOperator;
  private int myAndIndex = -1;            // -1 == no AND index
  private int myOrIndex = -1;             // -1 == no OR index
  private MxFilterType_t myFilterType = MxFilterType_t.FILTER_INVALID;
  /**
   * Derived in setName and false for filterable names; the evaluators return its negation when no
   * value exists for the name.
   */
  private boolean myValueRequired;
  private final static MxTracer DEBUG = new MxTracer( TRACER_NAME );

  private final static String [] PERSISTENT_ATTRIBUTES = {
    "Name",
    "OperatorValue", // persist the int not the enum itself
    "Value",
    "OrIndex",
    "AndIndex",
    "FilterTypeValue"
  };

  static final long serialVersionUID = -3238520913712077155L;

  private static final String KEY_NAME = "ToolLUID";

  private final static String CATEGORY_NAME = "hpmxNameValueOperator";

  private final static String PREFIX = "(";
  private final static String SUFFIX = ")";
}
