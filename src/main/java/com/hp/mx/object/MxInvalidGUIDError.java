package com.hp.mx.object;

import com.hp.mx.exceptions.MxError;

/**
 * This error gets thrown when a GUID is invalid.
 */
public class MxInvalidGUIDError extends MxError {
	/** Used internally to derive the default message and message key in the
	 * constructor.
	 */
	public static final int MISSING_MAC_ADDRESS = 0; 
	
	/** Used internally to derive the default message and message key in the
	 * constructor.
	 */
	public static final int UNITIALIZED_MAC_ADDRESS = 1; 
    
	/** Used internally to derive the default message and message key in the
	 * constructor.
	 */
	public static final int INVALID_GUID_STRING = 2; 
	
    /**
     * Indexed by the error type constants. The order must stay MISSING_MAC_ADDRESS,
     * UNITIALIZED_MAC_ADDRESS, INVALID_GUID_STRING.
     */
    private static final String[] ourMessageKeys = {"INVALID_GUID_MISSING_MAC_ADDRESS_MESSAGE",
                                                    "INVALID_GUID_UNITIALIZED_MAC_ADDRESS_MESSAGE",
                                                    "INVALID_GUID_INVALID_GUID_STRING_MESSAGE"};
	
	/**
	 *  Constructs an instance of MxInvalidGUIDError with the specified error type 
	 *   (MxInvalidGUIDError.MISSING_MAC_ADDRESS, etc).
	 */
	public MxInvalidGUIDError(int errorType) {
		// errorType must be 0 to 2. Any other value fails the key lookup with
		// ArrayIndexOutOfBoundsException.
		super(getDefaultMessage(errorType), ourMessageKeys[errorType]);
	}

	/**
	 * Returns the appropriate default message for the given error condition.
	 */
	private static String getDefaultMessage(int errorType) {
		String defaultMessage;
		switch (errorType) {
			case MISSING_MAC_ADDRESS:
				defaultMessage = "No valid MAC address present to generate a valid GUID. (default)";
				break;
			case UNITIALIZED_MAC_ADDRESS:
				defaultMessage = "MAC Address is not initialized. (default)";
				break;
			case INVALID_GUID_STRING:
				defaultMessage = "A GUID must be specified as exactly 32 hexadecimal characters. (default)";
				break;
			default:
				defaultMessage = "An error occurred generating a GUID. (default)";
				break;
		}
		return defaultMessage;
	}
}
