package com.hp.mx.toolmanager;

import com.hp.mx.exceptions.MxException;

/**
 *<p>This classes extends the MxException class and tool exceptions can extend
 * from it. It sets the message key, text and parameter values.
 */
public abstract class MxToolException
    extends MxException
{
    /**
     *<b>MxToolException( String, String )</b>
     *<pre>
     * This protected constructor sets the message key and message English
     * text that needs to be displayed for the tool exceptions.
     *</pre>
     * @param messageKey - The key to be used as lookup in the resource bundle.
     * @param messageEngText - The English text that needs to be displayed.
     */
    protected MxToolException(String messageKey, String messageEngText)
    {
        // use the super's constructor
        super(messageKey, messageEngText, EXIT_CODE_INVALID_TOOL_ERROR);
    }

    /**
     *<b>MxToolException( String, String, String[] )</b>
     *<pre>
     * This constructor sets the message key, English text and the message
     * parameter list for the object.
     *</pre>
     *
     * @param messageKey - The key to be used as lookup in the resource bundle.
     * @param messageEngText - The English text that needs to be displayed.
     * @param messageParameterList - The list of parameters to be used
     */
    protected MxToolException(String messageKey,
                            String messageEngText,
                            String messageParameterList[])
    {
        // call this class's two-argument constructor
        this(messageKey, messageEngText);

        // set the message parameters for the exception object
        setMessageParameterList(messageParameterList);
    }

    /**
     *<b>MxToolException( String, String, String, Throwable )</b>
     *<pre>
     * This constructor sets the message key, English text and the message
     * parameter list for the object. This constructor will be used by the
     * objects which will be passing in the cause of exception and
     * messageParameterList.
     *</pre>
     * @param messageKey - The key to be used as lookup in the resource bundle.
     * @param messageEngText - The English text that needs to be displayed.
     * @param messageParameter - The single message parameter.
     * @param cause - The cause of the exception.
     */
    protected MxToolException(String messageKey,
                              String messageEngText,
                              String messageParameter,
                              Throwable cause)
    {
        // call to super class's constructor
        super(messageKey, messageEngText, cause, EXIT_CODE_INVALID_TOOL_ERROR);

        // set the message parameters for the exception object
        setMessageParameterList(new String[] { messageParameter });
    }
}
