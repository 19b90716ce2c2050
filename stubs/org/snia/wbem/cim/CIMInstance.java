/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 */
package org.snia.wbem.cim;

import java.util.Vector;

/**
 * An instance of a CIM class with its property values.
 */
public class CIMInstance
{
    private String myClassName;
    private Vector myProperties;

    /**
     * @param className  the class name
     * @param properties its CIMProperty list
     */
    public CIMInstance(String className, Vector properties)
    {
        myClassName = className;
        myProperties = properties;
    }

    /**
     * @return the instance's alias; instances here have none, so null
     */
    public String getAlias()
    {
        return null;
    }

    /**
     * @return the class name
     */
    public String getClassName()
    {
        return myClassName;
    }

    /**
     * @return the instance's name, which is its class name
     */
    public String getName()
    {
        return myClassName;
    }

    /**
     * @param name a property name (CIM names ignore case)
     * @return the property, or null when the instance has none of that name
     */
    public CIMProperty getProperty(String name)
    {
        for (int i = 0; i < myProperties.size(); i++)
        {
            CIMProperty property = (CIMProperty) myProperties.get(i);
            if (property.getName().equalsIgnoreCase(name))
            {
                return property;
            }
        }
        return null;
    }
}
