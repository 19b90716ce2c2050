/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

/**
 * Where a client connects: the server's URL (e.g. https://host:5989) and the namespace.
 */
public class CIMNameSpace
{
    private String myHost;
    private String myNameSpace;

    /**
     * @param host      the server's URL, or a bare host name
     * @param nameSpace the namespace, e.g. root/cimv2
     */
    public CIMNameSpace(String host, String nameSpace)
    {
        myHost = host;
        myNameSpace = nameSpace;
    }

    /**
     * @return the server's URL as given
     */
    public String getHost()
    {
        return myHost;
    }

    /**
     * @return the namespace
     */
    public String getNameSpace()
    {
        return myNameSpace;
    }
}
