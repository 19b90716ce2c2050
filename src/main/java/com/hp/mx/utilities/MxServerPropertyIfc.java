/*
 * Declares the key names under which server settings are looked up. Each constant's value equals
 * its own identifier, so a key appears in the file exactly as spelled here. MxServerProperty
 * implements this interface, which makes these keys reachable alongside its DEFAULT_ values.
 */
package com.hp.mx.utilities;

public interface MxServerPropertyIfc
{
	/**
	 * Changing a value here changes the key text looked for in the file, while renaming only the
	 * Java identifier leaves that text unchanged.
	 */
	public static final String MX_PORT                                   = "MX_PORT";
    public static final String MX_AGENT_RETRY_TIME                       = "MX_AGENT_RETRY_TIME";
    public static final String MX_AGENT_RETRY_COUNT                      = "MX_AGENT_RETRY_COUNT";
    public static final String MX_MAC_ADDRESS                            = "MX_MAC_ADDRESS";
    public static final String MX_DTF_EXPIRE_TIME_COMPLETED_TASKS        = "MX_DTF_EXPIRE_TIME_COMPLETED_TASKS";
    public static final String MX_DTF_MAX_NUM_COMPLETED_TASKS            = "MX_DTF_MAX_NUM_COMPLETED_TASKS";
    public static final String MX_DTF_MAX_NUM_RUNNING_TASKS              = "MX_DTF_MAX_NUM_RUNNING_TASKS";
    public static final String MX_DTF_MAX_NUM_CONNECTIONS                = "MX_DTF_MAX_NUM_CONNECTIONS";
    public static final String MX_DTF_MAX_NUM_OPEN_FILES                 = "MX_DTF_MAX_NUM_OPEN_FILES";
    public static final String MX_AUTH_ENABLED_CLI                       = "MX_AUTH_ENABLED_CLI";
    public static final String MX_SESSION_LEASE_PERIOD                   = "MX_SESSION_LEASE_PERIOD";
    public static final String MX_DEBUG_TRACE                            = "MX_DEBUG_TRACE";
    public static final String MX_DEBUG_REPOSITORY_DISABLED              = "MX_DEBUG_REPOSITORY_DISABLED";
    /**
     * Matching defaults live in MxServerProperty under the same names with a DEFAULT_ prefix, so a
     * new key has no default until a matching constant is added there.
     */
    public static final String MX_DEBUG_NODE_MANAGER_NODE_LOOKUP_DISABLED = "MX_DEBUG_NODE_MANAGER_NODE_LOOKUP_DISABLED";
    public static final String MX_NODE_IDENTIFICATION_MAX_THREADS        = "MX_NODE_IDENTIFICATION_MAX_THREADS";
    public static final String MX_NODE_IDENTIFICATION_TIMEOUT_MINUTES    = "MX_NODE_IDENTIFICATION_TIMEOUT_MINUTES";
	
}
