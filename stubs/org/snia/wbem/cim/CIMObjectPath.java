/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

/**
 * Names a CIM class within a namespace.
 */
public class CIMObjectPath
{
    private String myObjectName;
    private String myNameSpace;

    /**
     * @param objectName the class name
     * @param nameSpace  the namespace; null for the client's own
     */
    public CIMObjectPath(String objectName, String nameSpace)
    {
        myObjectName = objectName;
        myNameSpace = nameSpace;
    }

    /**
     * @return the class name
     */
    public String getObjectName()
    {
        return myObjectName;
    }

    /**
     * @return the namespace, or null
     */
    public String getNameSpace()
    {
        return myNameSpace;
    }
}
