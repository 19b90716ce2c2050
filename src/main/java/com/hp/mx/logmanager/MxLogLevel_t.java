package com.hp.mx.logmanager;

import java.io.Serializable;

/**
 * Defines at which level the logging took place. The level indicates how important it is.
 * <ul>
 *  <li><code>MX_SUMMARY</code> -- Summary level.</li>
 *  <li><code>MX_DETAIL</code> -- Detailed messages.</li>
 *  <li><code>MX_VERBOSE</code> -- Verbose messages.</li>  
 *  <li><code>MX_ERROR</code> -- Indicates that an error has occurred.</li> 
 *  <li><code>MX_WARNING</code> -- Indicates that a warning has to be logged.</li>   
 *  <li><code>MX_NOTE</code> -- Indicates that a note has to be logged.</li>   
 * 
 * </ul>
 */
public final class MxLogLevel_t implements Serializable
 {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible between separately compiled
	 * peers. Changing it breaks deserialization.
	 */
	static final long serialVersionUID = -2814849599855783252L; 	

    private String MY_NAME;

    public static final MxLogLevel_t MX_SUMMARY = new MxLogLevel_t("MX_SUMMARY");
    public static final MxLogLevel_t MX_DETAIL = new MxLogLevel_t("MX_DETAIL");
    public static final MxLogLevel_t MX_VERBOSE = new MxLogLevel_t("MX_VERBOSE");
    public static final MxLogLevel_t MX_ERROR = new MxLogLevel_t("MX_ERROR");
    public static final MxLogLevel_t MX_WARNING = new MxLogLevel_t("MX_WARNING");
    public static final MxLogLevel_t MX_NOTE = new MxLogLevel_t("MX_NOTE");



    private MxLogLevel_t()
     { 
		MY_NAME = "";
     }
    
    /**
     * Instances are only the constants above. With no readResolve, deserialized values are new
     * objects, so == against the constants fails.
     */
    private MxLogLevel_t(String name) 
    { 
      MY_NAME = name;
    }
    
    /**
     * ToString method, easy for printing -- just name is returned.
     * 
     * @return description in String format.
     */
    public String toString() 
    { 
      return MY_NAME; 
    }
    
    
}
