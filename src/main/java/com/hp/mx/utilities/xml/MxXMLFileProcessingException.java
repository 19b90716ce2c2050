/*
 * Wraps any exception raised while reading or writing an XML file in one application exception
 * with a fixed message key and the file-error exit code.
 */
package com.hp.mx.utilities.xml;

import com.hp.mx.exceptions.MxException;

public class MxXMLFileProcessingException extends MxException
{
    private final static String DEFAULT_MESSAGE = "While processing an XML file, the following error occurred (default):";

    // All XML file reading and writing processing errors share a single
    // default message.

    public MxXMLFileProcessingException(Exception e)
    {
        super(getDefaultMessage(e), "XML_FILE_ERROR_MESSAGE", e, EXIT_CODE_FILE_ERROR);
    }

    private static String getDefaultMessage(Exception e)
    {
        StringBuffer msg = new StringBuffer(DEFAULT_MESSAGE);

        // A cause with no message appends the literal text "null" after the separator.
        msg.append(LINE_SEPARATOR).append(e.getMessage());

        return msg.toString();
    }
}
