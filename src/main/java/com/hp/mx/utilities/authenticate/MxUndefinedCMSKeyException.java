package com.hp.mx.utilities.authenticate;

/**
 * Thrown when the CMS public and/or private key could not be read.
 */
public class MxUndefinedCMSKeyException
    extends MxUndefinedKeyException
{

    /*
     * The default message
     */
    private static final String DEFAULT_MESSAGE =
    	"The CMS public and/or private key was not able to be read.";

    public MxUndefinedCMSKeyException()
    {
	super(DEFAULT_MESSAGE,
	      "FAILED_AUTHENTICATION_UNDEFINED_CMS_KEY_MESSAGE");
    }

}
