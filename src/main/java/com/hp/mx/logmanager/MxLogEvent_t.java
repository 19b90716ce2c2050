package com.hp.mx.logmanager;

import java.io.Serializable;

/**
 * Defines at which event (i.e., when) the logging took place (e.g., start, end, etc.)
 * <ul>
 *  <li><code>{@link #MX_START}</code> -- Start of processing. </li>
 *  <li><code>{@link #MX_INTERMEDIATE}</code> -- Intermediate results. </li>
 *  <li><code>{@link #MX_FILES_COPIED}</code> -- Files have been copied. </li>
 *  <li><code>{@link #MX_DONE}</code> -- End of processing. </li>
 *  <li><code>{@link #MX_EVENT_NONE}</code> -- No event.</li> 
 * </ul>
 */
public final class MxLogEvent_t implements Serializable
 {
	/**
	 * A fixed serialVersionUID keeps the serialized form compatible between separately compiled
	 * peers. Changing it breaks deserialization of existing values.
	 */
	static final long serialVersionUID = -4227823980336063362L; 	

    private String MY_NAME;


    /** 
     * Processing is started.
     */
    public static final MxLogEvent_t MX_START = new MxLogEvent_t("MX_START");
    /** 
     * Intermediate results. 
     */
    public static final MxLogEvent_t MX_INTERMEDIATE = new MxLogEvent_t("MX_INTERMEDIATE");
    /** 
     * Indicates that files are copied.
     */
    public static final MxLogEvent_t MX_FILES_COPIED = new MxLogEvent_t("MX_FILES_COPIED");
    /** 
     * Processing is done. 
     */
    public static final MxLogEvent_t MX_DONE = new MxLogEvent_t("MX_DONE");
    /** 
     * No event. In a sense, it is equivalent to NULL. 
     */
    public static final MxLogEvent_t MX_EVENT_NONE = new MxLogEvent_t("MX_EVENT_NONE");


    private MxLogEvent_t()
     { 
		MY_NAME = "";
     }
    
    /**
     * The constants below are the only instances created here. There is no readResolve, so a
     * deserialized value is a distinct object: compare by toString(), not by ==.
     */
    private MxLogEvent_t(String name) 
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
