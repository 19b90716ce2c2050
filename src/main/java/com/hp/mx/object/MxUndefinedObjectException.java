package com.hp.mx.object;

/**
 * <code>MxUndefinedObjectException</code> is the exception thrown to indicate
 * that the specified object is not defined.
 */
public class MxUndefinedObjectException extends MxObjectException
{
    static final String DEFAULT_MESSAGE = "The specified object does not exist.";
    
    /**
     * Default constructor that generates the detail message.
     */
    public MxUndefinedObjectException()
    {
        // Fills the object type with the fixed "DEFAULT_OBJECT_TYPE" string and gives no object
        // name.
        super(DEFAULT_MESSAGE, "OBJECT_UNDEFINED_MESSAGE",
              "DEFAULT_OBJECT_TYPE", 3);
    }

    protected MxUndefinedObjectException(String theMessage,
                                         String theObjectType,
                                         String theObjectName)
    {
        // For subclasses that supply the message, object type and name. The message key stays the
        // same.
        super(theMessage, "OBJECT_UNDEFINED_MESSAGE", theObjectType,
              theObjectName, 3);
    }
}
