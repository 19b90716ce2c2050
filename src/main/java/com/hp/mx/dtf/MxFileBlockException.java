package com.hp.mx.dtf;

import com.hp.mx.exceptions.MxException;

/**
 * Base class of exceptions for the MxFileBlockReader.
 *
 */
public abstract class MxFileBlockException extends MxException {
    /**
     * Constructor - provided as required by the
     * <code>java.lang.Exception</code> class.
     *
     * @param a_reason message explaining the exception
     * @param a_messageKey key into the properties file
     */
    public MxFileBlockException(String a_reason, String a_messageKey)
    {
        super(a_reason,
              a_messageKey,
              EXIT_CODE_DTF_ERROR);
    }

    /**
     * Constructor - provided as required by the
     * <code>java.lang.Exception</code> class.
     *
     * @param a_reason message explaining the exception
     * @param a_messageKey key into the properties file
     * @param a_filename name of the file
     */
    public MxFileBlockException(String a_reason, 
                                String a_messageKey,
                                String a_filename)
    {
        super(a_reason,
              a_messageKey,
              EXIT_CODE_DTF_ERROR);
        setMessageParameterList(new String[] { a_filename });
    }

    /**
     * Constructor - provided as required by the
     * <code>java.lang.Exception</code> class.
     *
     * @param a_reason message explaining the exception
     * @param a_messageKey key into the properties file
     * @param a_parmList parameters of the message
     */
    public MxFileBlockException(String a_reason,
                                String a_messageKey,
                                String[] a_parmList)
    {
        super(a_reason,
              a_messageKey,
              EXIT_CODE_DTF_ERROR);
        setMessageParameterList(a_parmList);
    }
}
