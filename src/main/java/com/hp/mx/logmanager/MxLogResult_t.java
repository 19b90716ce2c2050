/*
 * Fixed set of log outcome values. The constructors are private, so these seven constants are the
 * only instances made here, and code compares them with ==. Each carries a display name that
 * toString returns.
 */
package com.hp.mx.logmanager;

import java.io.Serializable;

public final class MxLogResult_t
implements Serializable {

  static final long serialVersionUID = -8731728586863111667L;

   /** Display name */
   private String MY_NAME = "";

	/**
	 * Each display name equals its field name; for example MX_SUCCESS.toString() gives
	 * "MX_SUCCESS".
	 */
	public static final MxLogResult_t MX_IN_PROGRESS = new MxLogResult_t( "MX_IN_PROGRESS" );
	public static final MxLogResult_t MX_SUCCESS     = new MxLogResult_t( "MX_SUCCESS" );
	public static final MxLogResult_t MX_FAILURE     = new MxLogResult_t( "MX_FAILURE" );
	public static final MxLogResult_t MX_SOME_FAILURES= new MxLogResult_t( "MX_SOME_FAILURES" );
	public static final MxLogResult_t MX_CANCELED    = new MxLogResult_t( "MX_CANCELED" );
	public static final MxLogResult_t MX_KILLED      = new MxLogResult_t( "MX_KILLED" );
	public static final MxLogResult_t MX_RESULT_NONE = new MxLogResult_t( "MX_RESULT_NONE" );

  /** Default Constructor */
  private MxLogResult_t() {
  }

   /** Private Constructor */
   private MxLogResult_t( String NAME ) {
     MY_NAME = NAME;
   }

   public String toString() {
     return MY_NAME;
	}

}
