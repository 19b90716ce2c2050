/*
 * Points a property-file object at mx.properties inside the expanded CONFIG directory, and
 * publishes string default values for the server settings whose key names come from
 * MxServerPropertyIfc. The constructor only fixes the file location through setFile. Any reading
 * of the file is left to the inherited MxPropertyFile.
 */
package com.hp.mx.utilities;

import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

public class MxServerProperty extends MxPropertyFile
	implements MxServerPropertyIfc
{
	public static final String    TRACER_NAME = "MxServerProperty";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);  

	private static final String PROPERTY_FILE = "mx.properties";
	private static final String PROPERTY_PATH = "CONFIG";

    /**
     * Defaults are kept as strings. Each pairs with the key constant of the same name, minus the
     * DEFAULT_ prefix, in MxServerPropertyIfc; for example, DEFAULT_MX_PORT goes with MX_PORT.
     */
    public static final String DEFAULT_MX_PORT                                   = "2367";
    public static final String DEFAULT_MX_AGENT_RETRY_TIME                       = "1000";
    public static final String DEFAULT_MX_AGENT_RETRY_COUNT                      = "10";
    public static final String DEFAULT_MX_MAC_ADDRESS                            = "0000000000000000";
    public static final String DEFAULT_MX_DTF_EXPIRE_TIME_COMPLETED_TASKS        = "300000";
    public static final String DEFAULT_MX_DTF_MAX_NUM_COMPLETED_TASKS            = "10";
    public static final String DEFAULT_MX_DTF_MAX_NUM_RUNNING_TASKS              = "10";
    public static final String DEFAULT_MX_DTF_MAX_NUM_CONNECTIONS                = "16";
    public static final String DEFAULT_MX_DTF_MAX_NUM_OPEN_FILES                 = "16";
    public static final String DEFAULT_MX_AUTH_ENABLED_CLI                       = "true";
    public static final String DEFAULT_MX_SESSION_LEASE_PERIOD                   = "2000000";
    public static final String DEFAULT_MX_DEBUG_TRACE                            = "off";
    public static final String DEFAULT_MX_DEBUG_REPOSITORY_DISABLED              = "0";
    public static final String DEFAULT_MX_DEBUG_NODE_MANAGER_NODE_LOOKUP_DISABLED = "false";
    public static final String DEFAULT_MX_NODE_IDENTIFICATION_MAX_THREADS        = "100";
    public static final String DEFAULT_MX_NODE_IDENTIFICATION_TIMEOUT_MINUTES    = "5";

	public MxServerProperty()
	{
		DEBUG.enter("MxServerProperty()");

		// The directory is resolved first because the child name mx.properties is joined onto the
		// expanded CONFIG path, not onto the raw name.
		File propPath = MxPathProperty.getExpandedPath( PROPERTY_PATH);
		File propFile = new File( propPath, PROPERTY_FILE );
		// Only the location is set here; this constructor does not read the file.
		setFile( propFile );

		DEBUG.exit("MxServerProperty()");
	}

	
}
