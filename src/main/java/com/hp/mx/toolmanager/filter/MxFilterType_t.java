/*
 * Enumerates the filter kinds as fixed constants, with ordinal and label lookups that both fall
 * back to FILTER_INVALID. readResolve maps deserialized objects back onto the constants.
 */
package com.hp.mx.toolmanager.filter;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.enum_.MxBasicEnum;

import java.io.InvalidObjectException;

/** 
 * Enumeration of the filter types: operating system, hardware and
 * protocol.
 */
public class MxFilterType_t extends MxBasicEnum {
  
  // access methods

  public int asInt() {
    return getOrdinal();
  }
    
  public static MxFilterType_t getByValue( int value ) {
    MxFilterType_t result;
    try {
      // An unknown ordinal, or any other RuntimeException from the lookup, gives FILTER_INVALID;
      // MxNameValueOperator.setFilterTypeValue depends on this when it restores persisted ints.
      result = (MxFilterType_t)MxBasicEnum.getByClassAndOrdinal( ourClass, value );
    } catch ( RuntimeException e ) {
      result = FILTER_INVALID;
    }
    return result;
  }
  
  protected Object readResolve() throws InvalidObjectException {
    return getByValue( asInt() );
  }
  
  public static MxFilterType_t getByLabel( String label ) {

    MxFilterType_t result;
    
    // Interning lets the label be compared by reference with each constant's toString(); a null
    // label throws NullPointerException here.
    String internedString = label.intern();

    if ( internedString == FILTER_OS.toString() ) {
      result = FILTER_OS;
    } else if ( internedString == FILTER_HARDWARE.toString() ) {
      result = FILTER_HARDWARE;
    } else if ( internedString == FILTER_PROTOCOL.toString() ) {
      result = FILTER_PROTOCOL;
    } else {
      result = FILTER_INVALID;
    }

    return result;
  }

  
  /** 
   * Private constructor of an enumeration
   */
  private MxFilterType_t( String key ) {
    super( key.intern() );
  }
  
  private static Class ourClass;
  
  /**
   * Registers the ordinal map for this class before the enumeration
   * values below are created.
   */
  static {
    try {
      // Static initialization runs in textual order, so this block runs before the constants below
      // are built. A missing class only trips the assertion and leaves ourClass null.
      ourClass = Class.forName( "com.hp.mx.toolmanager.filter.MxFilterType_t" );
      MxBasicEnum.createOrdinalMap( ourClass );
    } catch ( ClassNotFoundException e ) {
      MxAssert.assertTrue( false );
    }
  }

  public final static MxFilterType_t FILTER_OS       = new MxFilterType_t( "os" );
  public final static MxFilterType_t FILTER_HARDWARE = new MxFilterType_t( "hardware" );
  public final static MxFilterType_t FILTER_PROTOCOL = new MxFilterType_t( "protocol" );

  /**
   * FILTER_INVALID is the default filter type of a new MxNameValueOperator and the fallback for
   * failed lookups.
   */
  public final static MxFilterType_t FILTER_INVALID  = new MxFilterType_t( "invalid" );
}
