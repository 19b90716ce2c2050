package com.hp.mx.object;

/**
 * This error gets thrown when the description of an object takes on an invalid value.
 */
public class MxInvalidObjectDescriptionException extends MxObjectException {
     
    /**
     * Creates an instance with the attempted description.
     */
    public MxInvalidObjectDescriptionException(String defaultMessage, String messageKey,
                                               String attemptedDescription) {
       super(defaultMessage, messageKey, attemptedDescription, EXIT_CODE_INVALID_DESCRIPTION);
       
       // Only the too-long key gets a parameter, the fixed maximum length. A null messageKey
       // throws NullPointerException.
       if (messageKey.equals("DESCRIPTION_TOO_LONG_MESSAGE")) {
           Integer max_length = new Integer(1024);
           String[] parms = {max_length.toString()};
           setMessageParameterList(parms);        
       }
            
    }

    /**
     * Creates an instance with the attempted description for the particular object.
     */
    public MxInvalidObjectDescriptionException(String defaultMessage, String messageKey,
                                               String attemptedDescription, String objectName) {
       // This constructor sets no message parameters, whatever the key.
       super(defaultMessage, messageKey, attemptedDescription, objectName, EXIT_CODE_INVALID_DESCRIPTION);
    }
}
