/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

/**
 * A failed CIM operation: an id naming the kind of failure and its parameters (the first one
 * is the failure's text).
 */
public class CIMException extends Exception
{
    /** The namespace of a request is not served. */
    public static final String CIM_ERR_INVALID_NAMESPACE = "CIM_ERR_INVALID_NAMESPACE";
    /** getClass: the class does not exist. */
    public static final String CIM_ERR_NOT_FOUND = "CIM_ERR_NOT_FOUND";
    /** enumerateInstances: the class does not exist. */
    public static final String CIM_ERR_INVALID_CLASS = "CIM_ERR_INVALID_CLASS";
    /** The client was used after close. */
    public static final String CIM_ERR_FAILED = "CIM_ERR_FAILED";
    /** No CIM server could be reached on the host. */
    public static final String CIMCLIENT_ERR_CONNECTION_FAILED = "CIMCLIENT_ERR_CONNECTION_FAILED";
    /** The host did not answer within the client's timeout. */
    public static final String CIMCLIENT_ERR_TIMED_OUT = "CIMCLIENT_ERR_TIMED_OUT";

    private String myId;
    private Object[] myParams;

    /**
     * @param id    the kind of failure
     * @param param its text
     */
    public CIMException(String id, Object param)
    {
        super(id + ": " + param);
        myId = id;
        myParams = new Object[] { param };
    }

    /**
     * @return the kind of failure, e.g. CIMCLIENT_ERR_CONNECTION_FAILED
     */
    public String getID()
    {
        return myId;
    }

    /**
     * @return the parameters; the first is the failure's text
     */
    public Object[] getParams()
    {
        return myParams;
    }
}
