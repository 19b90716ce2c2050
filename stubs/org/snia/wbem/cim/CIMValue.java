/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

/**
 * The value of a CIM property: a String or a boxed number, or null when the system has none.
 */
public class CIMValue
{
    private Object myValue;

    /**
     * @param value the value, or null
     */
    public CIMValue(Object value)
    {
        myValue = value;
    }

    /**
     * @return the value, or null
     */
    public Object getValue()
    {
        return myValue;
    }

    /**
     * @return the value as text ("null" when there is none)
     */
    public String toString()
    {
        return String.valueOf(myValue);
    }
}
