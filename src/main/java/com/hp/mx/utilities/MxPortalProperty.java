package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 * Manage the portal properties.
 *
 * The properties are read from the portal.properties file in the
 * CONFIG directory.  The property definitions can be expressed in
 * terms of other definitions using "%" to delimit the other definition.
 *
 * @see MxPropertyFile
 */
public class MxPortalProperty extends MxPropertyFile
{
    public static final String TRACER_NAME = "MxPortalProperty";
    private final static MxTracer DEBUG = new MxTracer (TRACER_NAME);

    private final static String PROPERTY_FILE = "portal.properties";

    private final static String PATH_PROPERTY = MxPathPropertyIfc.CONFIG_EXP;

     public MxPortalProperty()
     {
        DEBUG.enter ("<init>MxPortalProperty()");
         // The directory comes from the shared getExpandedPath cache, so it follows the CONFIG
         // value first resolved in this JVM. The file is not read until first use.
         File configDir = MxPathProperty.getExpandedPath (PATH_PROPERTY);
         setFile (new File(configDir, PROPERTY_FILE));
        DEBUG.exit ("<init>MxPortalProperty()");
     }
}
