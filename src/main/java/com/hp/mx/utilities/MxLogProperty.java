/*
 * Points the inherited property-file access at log.properties inside the directory that the CONFIG
 * path property expands to. The constructor does nothing but set that file, and the DEFAULT_
 * constants hold string defaults for the log name, extension, size and queue size.
 */
package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 * Property access for the log.properties file in the CONFIG directory.
 */
public class MxLogProperty
       extends MxPropertyFile
       implements MxLogPropertyIfc
{

    public static final String TRACER_NAME = "MxLogProperty";
    private static final MxTracer  DEBUG = new MxTracer( TRACER_NAME );

    private static final String PROPERTY_FILE = "log.properties";
    private static final String PATH_PROPERTY = "CONFIG";

    public static final String DEFAULT_MX_LOG_FILENAME = "mx";
    public static final String DEFAULT_MX_LOG_FILEEXT = "log";
    /**
     * Numeric defaults are held as strings like the others, so callers must parse them before
     * using them as numbers.
     */
    public static final String DEFAULT_MX_LOG_FILESIZE = "20";
    public static final String DEFAULT_MX_LOG_QUEUESIZE = "300";

    public MxLogProperty()
    {
	DEBUG.enter( "<init>MxLogProperty()" );

	File configPath = MxPathProperty.getExpandedPath( PATH_PROPERTY );

	setFile( new File( configPath, PROPERTY_FILE ));

	DEBUG.exit( "<init>MxLogProperty()" );
    }

}
