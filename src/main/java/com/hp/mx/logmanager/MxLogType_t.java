/*
 * Fixed set of log source types in the same pattern as MxLogResult_t. The constructors are
 * private, so these sixteen constants are the only instances made here and compare by identity.
 * toString returns the name passed to the constructor.
 */
package com.hp.mx.logmanager;

import java.io.Serializable;

public final class MxLogType_t
implements Serializable {

  static final long serialVersionUID = 6996264729270101406L;

   /** Type Name */
   private String MY_NAME = "";

	/**
	 * MX_NONE and MX_TYPE_NONE are distinct objects with different names, so == between them is
	 * false. MX_NONE is also unrelated to the String MxLogMsgBundle_t.MX_NONE, whose value is
	 * "NONE".
	 */
	public static final MxLogType_t MX_NONE               = new MxLogType_t( "MX_NONE" );
	public static final MxLogType_t MX_USER               = new MxLogType_t( "MX_USER" );
	public static final MxLogType_t MX_TOOL               = new MxLogType_t( "MX_TOOL" );
	public static final MxLogType_t MX_TASK               = new MxLogType_t( "MX_TASK" );
	public static final MxLogType_t MX_RUNNING_TOOL       = new MxLogType_t( "MX_RUNNING_TOOL" );
	public static final MxLogType_t MX_NODE               = new MxLogType_t( "MX_NODE" );
	public static final MxLogType_t MX_NODE_GROUP         = new MxLogType_t( "MX_NODE_GROUP" );
	public static final MxLogType_t MX_ROLE               = new MxLogType_t( "MX_ROLE" );
	public static final MxLogType_t MX_EXEC               = new MxLogType_t( "MX_EXEC" );
	public static final MxLogType_t MX_REPOSITORY         = new MxLogType_t( "MX_REPOSITORY" );
	public static final MxLogType_t MX_CMS                = new MxLogType_t( "MX_CMS" );
	public static final MxLogType_t MX_AGENT              = new MxLogType_t( "MX_AGENT" );
	public static final MxLogType_t MX_TYPE_NONE          = new MxLogType_t( "MX_TYPE_NONE" );
	public static final MxLogType_t MX_GUI                = new MxLogType_t( "MX_GUI" );
	public static final MxLogType_t MX_APPLICATION        = new MxLogType_t( "MX_APPLICATION" );
	public static final MxLogType_t MX_AUTH               = new MxLogType_t( "MX_AUTH" );

  /** Default Constructor */
  private MxLogType_t() {
  }

   /** Private Constructor */
   private MxLogType_t( String NAME ) {
     MY_NAME = NAME;
   }

   /**
    * For example, MX_NODE_GROUP.toString() returns "MX_NODE_GROUP".
    */
   public String toString() {
     return MY_NAME;
	}

}
