package com.hp.mx.utilities.osinterfaces;

import com.hp.mx.exceptions.MxException;

/**
 * MxOSInterfaceException is a super class for all exceptions related to the MxOS class
 */
public abstract class MxOSInterfaceException
    extends MxException
{
    //--------------------------------------------------------------------------------------------
    // Constructors

    /**
     * Constructs a MxOSInterfaceException with a detail message, message key and severity.
     * @param message the default message (used if unable to load a locale-specific message)
     * @param messageKey the string-table key for the locale-specific message.
     * @param messageSeverity the message severity
     */
    public MxOSInterfaceException(String message, String messageKey, int messageSeverity)
    {
        // message is the fallback text, used when no locale-specific text can be found for
        // messageKey. messageSeverity is passed through unchanged.
        super(message, messageKey, messageSeverity);
    }
    
    /**
     * Constructs a MxOSInterfaceException with a detail message, message key, severity and
     * message parameters.
     * @param message the default message (used if unable to load a locale-specific message)
     * @param messageKey the string-table key for the locale-specific message.
     * @param messageSeverity the message severity
     * @param messageParameterList the parameters of the message
     */
    public MxOSInterfaceException(String message, String messageKey, int messageSeverity, String [] messageParameterList)
    {
        // This form takes no parameter list, so the parameters are attached separately below.
        super(message, messageKey, messageSeverity);
        // These values fill the placeholders of the locale-specific message looked up by
        // messageKey.
        setMessageParameterList(messageParameterList);
    }
}
