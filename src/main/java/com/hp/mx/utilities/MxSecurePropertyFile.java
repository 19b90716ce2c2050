package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 * Base functionality for a property Properties file with "root only" file
 * permission. This file will auto-reload the property definitions whenever
 * the disk file is newer than the last cache time. Any token which is
 * started and terminated with the "%" delimiter is expanded as another
 * property definition.
 *
 * @see MxPropertyFile
 */
public abstract class MxSecurePropertyFile extends MxPropertyFile
{

    public static final String TRACER_NAME = "MxSecurePropertyFile";
    private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
    /**
     * Create a secure property file. It is only accessible by the root user.
     *
     * This constructor does not initialize the properties. The caller
     * must do so.
     */
    protected MxSecurePropertyFile ()
    {
        super();
        // The base tracer is static, so this lowers tracing for every property file in the JVM,
        // not just this one. The base methods trace keys and values.
        super.setDebugLevel (0);
        DEBUG.setLevel (0);
    }

    /**
     * Create a secure property file. It is only accessible by the root user.
     *
     * This constructor does not initialize the properties. The caller
     * must do so.
     *
     * @param file The file to use as the data source.
     */
    protected MxSecurePropertyFile (File file)
    {
        super (file);
        super.setDebugLevel (0);
        DEBUG.setLevel (0);
    }

    /**
     * Store the properties into the root only properties file.
     * @throws MxSynchronizationException if the properties file has changed since
     * it was last loaded
     * @see MxPropertyFile
     */
    public synchronized void store ()
        throws
            SecurityException,
            MxSynchronizationException
    {
        DEBUG.enter ("store()");

        // A freshly created file gets its time recorded here. Otherwise the base store would find
        // it newer than myCacheTime and throw MxSynchronizationException.
        if (!myFile.exists())
        {
            MxFileUtil.create (myFile);
            myCacheTime = myFile.lastModified();
        }

        // Restricted to root before the base store writes the contents into it.
        MxFileUtil.secureFile (myFile, MxFileUtil.ROOTONLY);
        super.store();
    }
}
