package com.hp.mx.config;

import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.MxPropertyFile;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;

/**
 * Class manages all information regarding the setup of an installation.
 * This information are stored in a property file in the CONFIG directory
 *
 */
public class MxSetupProperty extends MxPropertyFile {
	
    /** Name of the tracer object used for debugging purposes */
    public final static String TRACER_NAME = "MxSetupProperty";
    
    /** Tracer object used for debugging purposes */
    private final static MxTracer DEBUG = new MxTracer( TRACER_NAME );
    
    /** Name of the property file */
    private static final String PROPERTY_FILE = "setup.properties";
    
    /** Name of the path containing the setup property file  */
    private static final String PROPERTY_PATH = "CONFIG";
    
    /** the value of the comment header of the property file */
    private static final String PROPERTY_HEADER = "--- Do NOT edit ---";
    
    /** String constant for true definition */
    public static final String TRUE = "1";
    
    /** String constant for false definition */
    public static final String FALSE = "0";

    /** Initial default value for agent installed */
    public static final String DEFAULT_MX_CONFIGURED_AGENT = FALSE;
    
    /** Initial default value for server installed */
    public static final String DEFAULT_MX_CONFIGURED_SERVER = FALSE;

    /** Initial default value for agent started */
    public static final String DEFAULT_MX_START_AGENT = FALSE;
    
    /** Initial default value for server started */
    public static final String DEFAULT_MX_START_SERVER = FALSE;

    /** Initial default value for installation with reboot */
    public static final String DEFAULT_MX_INSTALLED_WITH_REBOOT = FALSE;
    
    /** Initial default value for MySql configured */
     public static final String DEFAULT_MX_CONFIGURED_MYSQL = FALSE;
    
    /** Initial default value for Tomcat configured */
    public static final String DEFAULT_MX_CONFIGURED_TOMCAT = FALSE;
    
    
    /** Property key associated to the start of the Server services */
    public static final String SERVER_START ="MX_START_SERVER";

    /** Property key associated to the start of the agent services */
    public static final String AGENT_START  ="MX_START_AGENT";

    /** Property key associated to the installation of the Server services */
    public static final String SERVER_SETUP ="MX_CONFIGURED_SERVER";

    /** Property key associated to the installation of the agent services */
    public static final String AGENT_SETUP  ="MX_CONFIGURED_AGENT";

    /** Property key associated to the previous version of the software */
    public static final String PREVIOUS_VERSION = "MX_PREVIOUS_VERSION";
 
    /** Property key associated to the install version of the software */
    public static final String INSTALL_VERSION = "MX_INSTALL_VERSION";
    
    /** Property key associated to the reboot of the computer */
    public static final String INSTALL_REBOOT = "MX_INSTALLED_WITH_REBOOT";
 
 	/** Property key associated to the MySql configuration */
    public static final String MYSQL_SETUP  ="MX_CONFIGURED_MYSQL";

 	/** Property key associated to the tomcat configuration */
    public static final String TOMCAT_SETUP  ="MX_CONFIGURED_TOMCAT";
    
    /**
     * Constructor for the MxSetupProperty class
     */
    public MxSetupProperty()
    {
        DEBUG.enter("<init>MxSetupProperty()");
        
        File propertyPath = MxPathProperty.getExpandedPath(PROPERTY_PATH);
        
        setFile( new File ( propertyPath, PROPERTY_FILE ) );
        
        DEBUG.exit("<init>MxSetupProperty()");
    }

    /**
     *
     * @param key the key to look for in the property file
     * @return a true boolean value if the string associated to a key matched the string TRUE
     */
    public boolean isTrue(String key) {

    	String value = FALSE;

    	try {
    		value = getProperty(key);
    	} catch(MxUndefinedPropertyException e) {
    		value = FALSE;
    	}

    	if(value.equals(TRUE)) {
    		return true;
    	}
    	return false;
    }

}
