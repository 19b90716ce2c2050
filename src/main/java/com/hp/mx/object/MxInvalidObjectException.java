package com.hp.mx.object;

/**
 * This error gets thrown when an invalid object is used in an invalid operation.
 */
public class MxInvalidObjectException extends MxObjectException {

    /** Default message associated with the error. */
    private static final String DEFAULT_MESSAGE = "The object does not contain a name or a GUID. (default)";

    /**
     * Constructs an instance of MxInvalidObjectException with the specified default message 
     *      and keyed message.
     */
    public MxInvalidObjectException() {
        // Used when no object type is known. A placeholder type string takes the place of
        // objectName.
        super(DEFAULT_MESSAGE, "OBJECT_INVALID_MESSAGE", "DEFAULT_OBJECT_TYPE", EXIT_CODE_INVALID_OBJECT);
    }

    /**
     * Constructs an instance of MxInvalidObjectException for the specified object type.
     */
    protected MxInvalidObjectException(String objectName) {
        super(DEFAULT_MESSAGE, "OBJECT_INVALID_MESSAGE", objectName, EXIT_CODE_INVALID_OBJECT);
    }

    /**
     * Constructs an instance of MxInvalidObjectException with the specified default message 
     *      and caller-specified message for the specified object type.
     * @param objectName specified object type
     */
    protected MxInvalidObjectException(String defaultMessage, String messageKey, String objectName, String extraInfo) {
    	// extraInfo is passed through to the superclass. All constructors pass the same trailing
    	// code.
    	super(defaultMessage, messageKey, objectName, extraInfo, EXIT_CODE_INVALID_OBJECT);
    }
}
