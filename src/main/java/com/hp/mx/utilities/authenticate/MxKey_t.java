package com.hp.mx.utilities.authenticate;

import com.hp.mx.utilities.MxPathProperty;

import java.io.Serializable;

/**
 * Names the file of a key used for authenticating.
 *
 */
public final class MxKey_t
    implements Serializable
{


    /** The algorithm used */
    public static final String ALGORITHM = "DSA";

    /*
     * Constants related to keys
     */
    /** The property used to derive the directory */
    public static final String PATH_PROPERTY = "CONFIG" ;

    /** The directory where keys are located */
    public static final String PATH =
	MxPathProperty.getExpandedPath(PATH_PROPERTY).getAbsolutePath() + "/" ;

    /** File name for CMS's PRIVATE Key */
    public static final String CMS_PRVKEY_FILENAME = ".rconfig.server" ;

    /** File name for CMS's PUBLIC Key */
    public static final String CMS_PUBKEY_FILENAME = ".bconfig.server" ;

    /** File name for AGENT's PRIVATE Key */
    public static final String AGT_PRVKEY_FILENAME = ".rconfig.agent" ;

    /** File name for AGENT's PUBLIC Key */
    public static final String AGT_PUBKEY_FILENAME = ".bconfig.agent" ;



    /** File name of the key */
    private String myFileName ;


    // Private default constructor
    private MxKey_t()
    {
	myFileName = "" ;
    }


    // Constructor
    private MxKey_t (String theFilename)
    {
       this.myFileName = theFilename ;
    }


    /** Obtain key file name.
    */
    public String getFilename()
    {
	return this.myFileName ;
    }


    /** File for cms Private Key */
    public static final MxKey_t CMS_PRIVATE_KEY =
    					 new MxKey_t(PATH + CMS_PRVKEY_FILENAME) ;

    /** File for cms Public Key */
    public static final MxKey_t CMS_PUBLIC_KEY =
    					 new MxKey_t(PATH + CMS_PUBKEY_FILENAME) ;

    /** File for AGENT Private Key */
    public static final MxKey_t AGENT_PRIVATE_KEY =
    					 new MxKey_t(PATH + AGT_PRVKEY_FILENAME) ;

    /** File for AGENT Public Key */
    public static final MxKey_t AGENT_PUBLIC_KEY =
    					 new MxKey_t(PATH + AGT_PUBKEY_FILENAME) ;

}  // end of MxKey_t class
