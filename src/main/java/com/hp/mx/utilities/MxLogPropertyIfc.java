/*
 * Key names for the log settings; each constant's value equals its own name, e.g. MX_LOG_FILESIZE
 * is the key "MX_LOG_FILESIZE".
 */
package com.hp.mx.utilities;

/**
 * Names of the log properties.
 */

public interface MxLogPropertyIfc
{
    public static final String MX_LOG_FILENAME   = "MX_LOG_FILENAME";
    public static final String MX_LOG_FILEEXT    = "MX_LOG_FILEEXT";
    public static final String MX_LOG_FILESIZE   = "MX_LOG_FILESIZE";
    public static final String MX_LOG_QUEUESIZE  = "MX_LOG_QUEUESIZE";
}
