/*
 * Names the keys of path.properties. The MX_BASE_* entries are the base directories referenced
 * inside %...% in MxPathProperty's templates. Each *_EXP value is a path name whose fallback is
 * the MxPathProperty constant DEFAULT_ followed by that value; for example, LOG_EXP maps to
 * DEFAULT_LOG.
 */
package com.hp.mx.utilities;

public interface MxPathPropertyIfc
{
    public static final String MX_BASE_DIR = "MX_BASE_DIR";
    public static final String MX_BASE_ETC_DIR = "MX_BASE_ETC_DIR";
    public static final String MX_BASE_VAR_DIR = "MX_BASE_VAR_DIR";
    public static final String MX_BASE_OPT_DIR = "MX_BASE_OPT_DIR";
    public static final String MX_BASE_WEBADMIN_DIR = "MX_BASE_WEBADMIN_DIR";

    /**
     * CONFIG also gives the directory of path.properties itself and of portal.properties.
     */
    public static final String CONFIG_EXP = "CONFIG";
    public static final String NEWCONFIGSETUP_EXP = "NEWCONFIGSETUP";
    public static final String VCONFIG_EXP = "VCONFIG";
    public static final String LBIN_EXP = "LBIN";
    public static final String BIN_EXP = "BIN";
    public static final String JRE_EXP = "JRE";
    public static final String LOG_EXP = "LOG";
    public static final String DEBUG_EXP = "DEBUG";
    public static final String DTD_EXP = "DTD";
    public static final String TOOL_EXP = "TOOL";
    public static final String SETUP_EXP = "SETUP";
    public static final String MXNODE_EXP = "MXNODE";
    public static final String COLLECTORS_EXP = "COLLECTORS";
    public static final String SECURITY_EXP = "SECURITY";
    public static final String MYSQL_EXP = "MYSQL";
    public static final String WEBAPP_EXP = "WEBAPP";
    public static final String WEBBIN_EXP = "WEBBIN";
}
