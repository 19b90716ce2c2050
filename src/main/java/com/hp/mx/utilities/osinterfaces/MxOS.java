package com.hp.mx.utilities.osinterfaces;

import com.hp.mx.exceptions.MxFileIOException;

/**
 * Exports native OS functions to Java. The implementation is JNI and must be compiled on each OS
 * where it will run.
 */
public class MxOS
    implements MxSyslogIfc
{
    //--------------------------------------------------------------------------------------------
    // JNI implementation
    static
    {
        // The native library has to be loaded before any native method runs. If loading or
        // initialize() fails, the class fails static initialization, and every later use of MxOS
        // throws NoClassDefFoundError. System.loadLibrary maps "MxOS" to the platform file name,
        // such as libMxOS.so or MxOS.dll.
        System.loadLibrary("MxOS");
        // This runs once per class loader, before any public native method can be reached, so the
        // native side is set up before the first real call.
        initialize();
    }

    /**
     * Called from the static initializer above, after the library has been loaded.
     */
    static native void initialize();

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getCurrentUID()

    public static native int getCurrentUID();

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getUID()

    /**
     * Gets the user ID given the user name.
     * @param userName the user name
     * @return the UID corresponding to the user name
     * @throws MxOSUndefinedUserNameException if the userName is undefined
     */
    public static native int getUID(String userName)
        throws MxOSUndefinedUserNameException;

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getCurrentLoginName()

    /**
     * Gets the process's login name.
     * @return the login name
     * @throws MxOSUndefinedUserNameException if the current user's login name is undefined
     */
    public static native String getCurrentLoginName()
        throws MxOSUndefinedUserNameException;
    
    //--------------------------------------------------------------------------------------------
    // MxOS functions - getName()

    public static native String getName(int uid)
        throws MxOSUndefinedUIDException;

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getPID()

    public static native int getPID();

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getOSUserData()

    /**
     * Accesses the OS user data of the given user ID.
     * @param uid the user's UID
     * @param fullName receives the full name
     * @param office receives the office
     * @param phone receives the phone number
     * @throws MxOSUndefinedUIDException if the UID is undefined
     * @throws MxOSUndefinedGecoFieldException if any of the required geco fields are undefined
     */
    public static native void getOSUserData(int uid, StringBuffer fullName, StringBuffer office,
                                            StringBuffer phone)
        throws MxOSUndefinedUIDException,
               MxOSUndefinedGecoFieldException;

    //--------------------------------------------------------------------------------------------
    // MxOS functions - getEnv()

    /**
     * @param variableName the name of the environment variable
     * @return Returns the value of the specified environment variable.
     */
    public static native String getEnv(String variableName);

    //--------------------------------------------------------------------------------------------
    // MxOS functions - syslog()

    public static native void syslog(int priority, String message);

    //--------------------------------------------------------------------------------------------
    // MxOS functions - chmod()
    
    public static native void chmod(String strPath, int mode) 
        throws MxFileIOException, SecurityException;

    //--------------------------------------------------------------------------------------------
    // MxOS functions - chown()
    
    public static native void chown(String strPath, int uid, int gid)
        throws MxFileIOException, SecurityException;
}
