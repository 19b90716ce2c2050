package com.hp.mx.object;

/**
 * This is the root class of the hierarchy of exceptions that get thrown when an invalid
 * name is used in an attempt to construct an object.
 */
abstract public class MxInvalidObjectNameException
    extends MxObjectException 
{

    /**
     * Type of invalid object name.
     */
    public static final int NAME_NULL               = 0;
    /**
     * Type of invalid object name.
     */
    public static final int NAME_TOO_SHORT          = 1;
    /**
     * Type of invalid object name.
     */
    public static final int NAME_TOO_LONG           = 2;
    /**
     * Type of invalid object name.
     */
    public static final int NAME_INVALID_FIRST_CHAR = 3;
    /**
     * Type of invalid object name.
     */
    public static final int NAME_INVALID_CHAR       = 4;
    
    /**
     * Indexed by the NAME_* codes, so this order must stay in step with those constants.
     */
    private static final String[] ourMessageKeys = {"NAME_NULL_MESSAGE",
                                                    "NAME_TOO_SHORT_MESSAGE",
                                                    "NAME_TOO_LONG_MESSAGE",
                                                    "NAME_INVALID_FIRST_CHAR_MESSAGE",
                                                    "NAME_INVALID_CHAR_MESSAGE"};
    /**
     * Constructs an instance of MxInvalidObjectNameException using the specified generic defaults
     * for the specified error code, object type, and original name.
     * @param errCode Type of invalid object name.
     * @param objType Object Type
     * @param original_name User entered name.
     */
    public MxInvalidObjectNameException(int errCode, String objType, String original_name) {
        // errCode must be one of the NAME_* constants. Any other value throws
        // ArrayIndexOutOfBoundsException from the key lookup.
        super(getDefaultMessage(errCode, original_name), ourMessageKeys[errCode], objType, original_name, 
              EXIT_CODE_INVALID_NAME);
    }

    /**
     * Constructs an instance of MxInvalidObjectNameException using the specified generic defaults
     * for the specified error code, object type, original name, and original index.
     * @param errCode Nature of exception.
     * @param objType Object type.
     * @param original_name User entered name.
     * @param original_index User entered location of error.
     */
    public MxInvalidObjectNameException(int errCode, String objType, String original_name, int original_index) {
        // Same as above, but the index of the offending position in the name is also passed up.
        super(getDefaultMessage(errCode, original_name), ourMessageKeys[errCode], objType, original_name, 
              original_index, 21);
    }
    
    private static String getDefaultMessage(int errCode, String name) {
        
        switch (errCode) {
            // NAME_NULL leaves the name out of the message because there is no name to show.
            case NAME_NULL:
                return "The object name is empty. (default)";
            case NAME_TOO_SHORT:
                return "The object name is too short: " + name + ". (default)";
            case NAME_TOO_LONG: 
                return "The object name is too long: " + name + ". (default)";
            case NAME_INVALID_FIRST_CHAR:
                return "The object name contains an invalid first character: " + name + ". (default)";
            case NAME_INVALID_CHAR:
                return "The object name contains an invalid character: " + name + ". (default)";
            default:
                return "The object name was invalid. (default)";
        }        
    }
}
