/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

import java.util.Vector;

/**
 * A CIM class: its name and its properties (which carry no values).
 */
public class CIMClass
{
    private String myName;
    private Vector myProperties;

    /**
     * @param name       the class name
     * @param properties its CIMProperty list
     */
    public CIMClass(String name, Vector properties)
    {
        myName = name;
        myProperties = properties;
    }

    /**
     * @return the number of properties
     */
    public int numberOfProperties()
    {
        return myProperties.size();
    }

    /**
     * @return the CIMProperty list
     */
    public Vector getAllProperties()
    {
        return myProperties;
    }
}
