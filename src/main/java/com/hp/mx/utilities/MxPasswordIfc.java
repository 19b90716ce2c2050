package com.hp.mx.utilities;

/**
 * Interface to store password information.
 * */
public interface MxPasswordIfc {
	
	/**
	 * MxConfig password property
	 */
	final public static String MXCONFIGPASSWORD= "MxConfigPassword";
	
	/**
	 * DBAdmin password property
	 */
	final public static String DBADMINPASSWORD = "DBAdminPassword";	
	
	/**
	 * MxDBUser password property
	 */
	final public static String MXDBUSERPASSWORD = "MxDBUserPassword";

    /**
	 * MxTomcat Certificate password property
	 */
	final public static String MXTOMCATCERTIFICATE = "MxKeystorePassword";

    /**
	 * MxKeystore password property
	 */
	final public static String MXKEYSTOREPASSWORD = "MxKeystorePassword";


} // End MxPasswordIfc interface
