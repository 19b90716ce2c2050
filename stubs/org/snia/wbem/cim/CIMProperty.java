/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

/**
 * A named property of a CIM class or instance.
 */
public class CIMProperty
{
    private String myName;
    private CIMValue myValue;

    /**
     * @param name  the property name
     * @param value its value
     */
    public CIMProperty(String name, CIMValue value)
    {
        myName = name;
        myValue = value;
    }

    /**
     * @return the property name
     */
    public String getName()
    {
        return myName;
    }

    /**
     * @return the value
     */
    public CIMValue getValue()
    {
        return myValue;
    }
}
