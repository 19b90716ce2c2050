/*
 * Resolves named product directories to absolute File objects. One eagerly built instance reads
 * path.properties from the CONFIG directory. Each name is looked up in that file, then as a Java
 * system property, then as the matching DEFAULT_ constant here, and any %NAME% pieces in the value
 * are expanded the same way. getExpandedPath caches each resolved File by name until
 * removeCacheProperty drops it, and both methods are synchronized on the class.
 */
package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The product installation paths are defined in the path.properties file.
 * The property definitions can be expressed in terms of other
 * definitions using "%" to delimit the other definition. For example:
 * <PRE>
 * MX_BASE_DIR  = "/opt"
 * JRE          = "%MX_BASE_DIR%/j2re"
 * BIN          = "%JRE%/bin"
 * </PRE>
 * Properties which are not defined in the file fall back to the Java
 * system properties and then to the DEFAULT_ constants of this class.
 *
 * @see MxPropertyFile
 */
public class MxPathProperty
    extends MxPropertyFile
    implements MxPathPropertyIfc
{
    public static final String TRACER_NAME = "MxPathProperty";
    private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);
    private final static String PROPERTY_FILE = "path.properties";
    private final static String PATH_PROPERTY = CONFIG_EXP;

    private MxPathProperty ()
    {
        DEBUG.enter ("MxPathProperty()");
        // myFile is still null here, so CONFIG and every name inside it resolve only through
        // system properties and DEFAULT_ constants, and path.properties cannot set its own
        // location. With no overrides, DEFAULT_CONFIG expands to "////etc/opt/mx//config", which
        // File collapses on Unix to /etc/opt/mx/config.
        String configDir = getExpandedProperty (PATH_PROPERTY);
        setFile (new File (configDir, PROPERTY_FILE));
        DEBUG.exit ("MxPathProperty()");
    }

    /**
     * Get the singleton path properties instance
     *
     * @return MxPathProperty
     *
     */
     public static synchronized MxPathProperty getInstance ()
     {
         if (null == ourSingleton)
         {
            ourSingleton = new MxPathProperty ();
         }
         return ourSingleton;
     }

    /**
     * Built in the static initializer before the DEFAULT_ declarations below. They are
     * compile-time constants, so the reflective lookup in the constructor already sees their
     * values.
     */
    private static MxPathProperty ourSingleton = new MxPathProperty ();
    /**
     * Found by reflection as "DEFAULT_" plus the property name. Renaming one removes that
     * fallback, and the name then expands to itself.
     */
    public static final String DEFAULT_MX_BASE_DIR = "/";
    public static final String DEFAULT_MX_BASE_ETC_DIR = "/etc/opt/mx";
    public static final String DEFAULT_MX_BASE_VAR_DIR = "/var/opt/mx";
    public static final String DEFAULT_MX_BASE_OPT_DIR = "/opt/mx";
    public static final String DEFAULT_MX_BASE_WEBADMIN_DIR = "/opt/hpwebadmin";
    public static final String DEFAULT_MX_LBIN_SUBDIR = "/lbin";
    public static final String DEFAULT_MX_BIN_SUBDIR = "/bin";
    public static final String DEFAULT_MX_JRE_SUBDIR = "/j2re";
    public static final String DEFAULT_MX_CONFIG_SUBDIR = "/config";
    public static final String DEFAULT_MX_LOG_SUBDIR = "/logs";
    public static final String DEFAULT_MX_DEBUG_SUBDIR = "/logs";
    public static final String DEFAULT_MX_DTD_SUBDIR = "/dtd";
    public static final String DEFAULT_MX_TOOL_SUBDIR = "/tools";
    public static final String DEFAULT_MX_NODE_SUBDIR = "/mxnode";
    public static final String DEFAULT_MX_SETUP_SUBDIR = "/setup";
    public static final String DEFAULT_MX_COLLECTORS_SUBDIR = "/collectors";
    public static final String DEFAULT_MX_SECURITY_SUBDIR = "/security";
    public static final String DEFAULT_MX_MYSQL_SUBDIR = "/mysql";
    public static final String DEFAULT_MX_WEBAPP_SUBDIR = "/webapp";
    public static final String DEFAULT_MX_WEBBIN_SUBDIR = "/bin";
    public static final String DEFAULT_MX_NEWCONFIG_SUBDIR = "/newconfig";

    /**
     * Each /%A%/%B%/%C% template doubles the slashes: DEFAULT_LBIN gives "////opt/mx//lbin", which
     * becomes /opt/mx/lbin once File normalizes it.
     */
    public static final String DEFAULT_LBIN
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_LBIN_SUBDIR%";

    public static final String DEFAULT_BIN
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_BIN_SUBDIR%";

    public static final String DEFAULT_JRE
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_JRE_SUBDIR%";

    public static final String DEFAULT_LOG
        = "/%MX_BASE_DIR%/%MX_BASE_VAR_DIR%/%MX_LOG_SUBDIR%";

    public static final String DEFAULT_DEBUG
        = "/%MX_BASE_DIR%/%MX_BASE_VAR_DIR%/%MX_DEBUG_SUBDIR%";

    public static final String DEFAULT_DTD
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_DTD_SUBDIR%";

    public static final String DEFAULT_TOOL
        = "/%MX_BASE_DIR%/%MX_BASE_VAR_DIR%/%MX_TOOL_SUBDIR%";

    public static final String DEFAULT_MYSQL
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_MYSQL_SUBDIR%";

    public static final String DEFAULT_CONFIG
        = "/%MX_BASE_DIR%/%MX_BASE_ETC_DIR%/%MX_CONFIG_SUBDIR%";

    public static final String DEFAULT_NEWCONFIGSETUP
        = "/%MX_BASE_DIR%/%MX_BASE_OPT_DIR%/%MX_NEWCONFIG_SUBDIR%/%SETUP%";

    public static final String DEFAULT_VCONFIG
        = "/%MX_BASE_DIR%/%MX_BASE_VAR_DIR%/%MX_CONFIG_SUBDIR%";

    public static final String DEFAULT_SETUP
        = "/%MX_BASE_DIR%/%MX_BASE_VAR_DIR%/%MX_SETUP_SUBDIR%";

    /**
     * Built on %CONFIG%, so once the instance exists, a CONFIG entry in path.properties also moves
     * these subdirectories.
     */
    public static final String DEFAULT_MXNODE
        = "/%CONFIG%/%MX_NODE_SUBDIR%";

    public static final String DEFAULT_COLLECTORS
        = "/%CONFIG%/%MX_COLLECTORS_SUBDIR%";

    public static final String DEFAULT_SECURITY
        = "/%CONFIG%/%MX_SECURITY_SUBDIR%";

    public static final String DEFAULT_WEBAPP
        = "/%MX_BASE_WEBADMIN_DIR%/%MX_WEBAPP_SUBDIR%";

    public static final String DEFAULT_WEBBIN
    = "/%MX_BASE_WEBADMIN_DIR%/%MX_WEBBIN_SUBDIR%";

    /**
     * Maps a property name to its resolved absolute File. Entries are not refreshed when
     * path.properties reloads; they are only dropped through removeCacheProperty.
     */
    private static Map ourPathCache = new HashMap ();

    /**
     * Get the absolute path of the given path property
     *
     * @param pathProperty - alias for the directory path in the path.properties file
     * @return File
     */
    public static synchronized File getExpandedPath(String pathProperty)
    {
        File result ;

        if (ourPathCache.containsKey (pathProperty))
        {
            result = (File) ourPathCache.get (pathProperty);
        }
        else
        {
            MxPathProperty pathData = getInstance ();
            // A name that cannot be resolved comes back as the name itself, so "FOO" becomes a
            // File named FOO under the working directory.
            String realPath = pathData.getExpandedProperty (pathProperty);
            File fileProp = new File (realPath);
            // Relative expansions are resolved against the JVM working directory at the first
            // lookup and cached that way.
            realPath = fileProp.getAbsolutePath();
            result = new File (realPath);
            ourPathCache.put (pathProperty, result);
        }
        return result;
    }

    /**
     * The next getExpandedPath call for this name expands it again and picks up a changed
     * path.properties.
     */
    public static synchronized void removeCacheProperty (String pathProperty)
    {
        ourPathCache.remove (pathProperty);
    }
}
