package com.hp.mx.utilities.authenticate;

/**
 * Thrown when the Node public and/or private key could not be read.
 */
public class MxUndefinedNodeKeyException
    extends MxUndefinedKeyException
{

    /*
     * The default message
     */
    private static final String DEFAULT_MESSAGE =
    	"The Node public and/or private key was not able to be read.";

    public MxUndefinedNodeKeyException()
    {
	super(DEFAULT_MESSAGE,
	      "FAILED_AUTHENTICATION_UNDEFINED_NODE_KEY_MESSAGE");
    }

}
