package com.hp.mx.utilities.osinterfaces;

/**
 * Priorities run from 0 to 7 in syslog order, and a lower value is more severe. MxOS implements
 * this interface, so callers can write MxOS.LOG_ERR.
 */
public interface MxSyslogIfc
{
    // Emergency-level messages
    public static final int LOG_EMERG = 0;
  
    // Alert-level messages
    public static final int LOG_ALERT = 1;
 
    // Critical-level messages
    public static final int LOG_CRIT = 2;
    
    // Error-level messages
    public static final int LOG_ERR = 3;

    // Warning-level messages
    public static final int LOG_WARNING = 4;
    
    // Notice-level messages
    public static final int LOG_NOTICE = 5;

    // Information-level messages
    public static final int LOG_INFO = 6;

    // Debug-level messages
    public static final int LOG_DEBUG = 7;

}
