package com.hp.mx.logmanager;

import java.io.Serializable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the resource bundle used to turn log message keys into
 * locale-dependent text, together with the message key constants.
 */

public final class MxLogMsgBundle_t
implements Serializable {

  /**
   * Fixed so serialized forms stay compatible when the class is recompiled.
   */
  static final long serialVersionUID = -5807013297010607619L;

  /** The name of the properties file */
  private final static String OUR_BUNDLE_FILE = "com/hp/mx/logmanager/MxLogMsgBundle";

////////////////////////////////////////////////////////////////////////
//
// Data members
//

	/**
	 * The resource bundle;
	 */
   private static ResourceBundle ourRB;

   public static final String MX_NONE                              = "NONE";
   public static final String FAILED_AUTHENTICATION_MESSAGE_KEY   = "FAILED_AUTHENTICATION_MESSAGE";
   public static final String AGENT_REPORTING_MESSAGE_KEY         = "AGENT_REPORTING_MESSAGE";
   public static final String DTF_TARGET_RESTARTED_MESSAGE_KEY    = "DTF_TARGET_RESTARTED_MESSAGE";
   public static final String AGENT_REPORTED_TO_DTF_MESSAGE_KEY   = "AGENT_REPORTED_TO_DTF_MESSAGE";

   public static final String AGENT_NOT_REPORTING_TO_DTF_MESSAGE_KEY        = "AGENT_NOT_REPORTING_TO_DTF_MESSAGE";
   public static final String AGENT_REMOTE_EXCEPTION_DURING_REPORT_MESSAGE_KEY  = "AGENT_REMOTE_EXCEPTION_DURING_REPORT_MESSAGE";
   public static final String CONTROLLER_DEFAULT_MESSAGE_KEY                = "CONTROLLER_DEFAULT_MESSAGE";
   public static final String CONTROLLER_FAILURE_MESSAGE_KEY                = "CONTROLLER_FAILURE_MESSAGE";
   public static final String AUTHORIZATION_ADDED_MESSAGE_KEY                = "AUTHORIZATION_ADDED_MESSAGE";
   public static final String AUTHORIZATION_DELETED_MESSAGE_KEY                = "AUTHORIZATION_DELETED_MESSAGE";
   public static final String DTF_UNREGISTERED_FROM_AGENT_KEY = "DTF_UNREGISTERED_FROM_AGENT";
	public static final String DTF_PARTIALLY_UNREGISTERED_FROM_AGENT_KEY = "DTF_PARTIALLY_UNREGISTERED_FROM_AGENT";
	public static final String DTF_NOT_UNREGISTERED_FROM_AGENT_KEY        = "DTF_NOT_UNREGISTERED_FROM_AGENT";

////////////////////////////////////////////////////////////////////////
//
// Constructors
//
	public MxLogMsgBundle_t() {
      // ourRB is static, so each new instance reloads the bundle for all callers. Until the first
      // instance is built it stays null.
      ourRB = MxLogMsgBundle_t.getRB( OUR_BUNDLE_FILE );
	}

////////////////////////////////////////////////////////////////////////
//
// public methods
//

   /**
    * Returns the localized text for the key, or the key itself
    * when the bundle has no entry for it.
    */
   public static String toLocaleMessage( String messageKey )  {

      // The key itself is the fallback, so a missing entry yields the key text unchanged.
      String retString = messageKey;

      try  {
         // Throws NullPointerException, which is not caught, if no instance has been constructed
         // yet or if messageKey is null.
         retString = ourRB.getString( messageKey );
      } catch ( MissingResourceException e ) {
      }

      return retString;
   }

   /**
    * Allows other system users to get the ResourceBundle.
    */
   public static ResourceBundle getRB() {
      // Null until the constructor has run once.
      return ourRB;
   } // MxLogMsgBundle_t::getRB
   
   /**
    * Gets a ResourceBundle, falling back to the US bundle when no
    * bundle exists for the default locale.
    */
   public static ResourceBundle getRB(String baseName) {
      // Loaded first and outside the try, so a MissingResourceException from this lookup is not
      // caught here.
      ResourceBundle usRB = ResourceBundle.getBundle(baseName,
                                                     Locale.US);
      
      ResourceBundle rb;
      try { 
         // Try and get the default bundle for the current JVM locale.
         rb = ResourceBundle.getBundle(baseName);
      } catch (MissingResourceException mrx) {
         // Reached only when no bundle matched the default locale; the US bundle serves instead.
         rb = usRB;
      } // try 
      return rb;
   } // MxLogMsgBundle_t::getRB

} // ~MxLogMsgBundle_t
