/*
 * Defines the filter operators as fixed singleton constants on top of MxBasicEnum, with lookups by
 * int ordinal and by text label. Both lookups fall back to OPERATOR_INVALID instead of failing.
 * Deserialization goes through getByValue, so a read object resolves to the existing constant and
 * == comparisons of operators stay valid.
 */
package com.hp.mx.toolmanager.filter;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.enum_.MxBasicEnum;

import java.io.InvalidObjectException;

/** 
 * Enumeration of the supported filter operators.
 */
public class MxFilterOperator_t extends MxBasicEnum {
  
  // access methods

  public int asInt() {
    return getOrdinal();
  }
    
  public static MxFilterOperator_t getByValue( int value ) {
    MxFilterOperator_t result;
    try {
      // Any RuntimeException from the ordinal lookup, such as for an ordinal that no constant
      // holds, yields OPERATOR_INVALID.
      result = (MxFilterOperator_t)MxBasicEnum.getByClassAndOrdinal( ourClass, value );
    } catch ( RuntimeException e ) {
      result = OPERATOR_INVALID;
    }
    return result;
  }
  
  /**
   * Replaces a deserialized copy with the constant that has the same ordinal.
   */
  protected Object readResolve() throws InvalidObjectException {
    return getByValue( asInt() );
  }

  public static MxFilterOperator_t getByLabel( String label ) {
    MxFilterOperator_t result;
    
    // The label is interned so it can be matched by reference against each constant's toString();
    // a null label throws NullPointerException here.
    String internedString = label.intern();
    
    if ( internedString == OPERATOR_LT.toString() ) {
      result = OPERATOR_LT;
    } else if ( internedString == OPERATOR_EQ.toString() ) {
      result = OPERATOR_EQ;
    } else if ( internedString == OPERATOR_GE.toString() ) {
      result = OPERATOR_GE;
    } else if ( internedString == OPERATOR_INCLUDES.toString() ) {
      result = OPERATOR_INCLUDES;
    } else {
      // Any label that matches none of the four operators gives OPERATOR_INVALID.
      result = OPERATOR_INVALID;
    }
    
    return result;
  }

  
  /** 
   * Private constructor of an enumeration
   */
  private MxFilterOperator_t( String key ) {
    super( key.intern() );
  }

  private static Class ourClass;
  

  /**
   * Registers the ordinal map for this class before the enumeration
   * values below are created.
   */
  static {
    // Java runs static initializers in textual order, so this block has to stay above the constant
    // declarations.
    try {
      ourClass = Class.forName( "com.hp.mx.toolmanager.filter.MxFilterOperator_t" );
      MxBasicEnum.createOrdinalMap( ourClass );
    } catch ( ClassNotFoundException e ) {
      MxAssert.assertTrue( false );
    }
  }

  // enumeration 

  public final static MxFilterOperator_t OPERATOR_LT     = new MxFilterOperator_t( "lt" );
  public final static MxFilterOperator_t OPERATOR_EQ     = new MxFilterOperator_t( "eq" );
  public final static MxFilterOperator_t OPERATOR_GE     = new MxFilterOperator_t( "ge" );
  public final static MxFilterOperator_t OPERATOR_INCLUDES     = new MxFilterOperator_t( "in" );

  public final static MxFilterOperator_t OPERATOR_INVALID = new MxFilterOperator_t( "invalid" );
}
