package com.hp.mx.utilities.enum_;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class of the type-safe enumerations. Each value carries the name it was
 * built with and an ordinal, counted per class in the order the values are
 * constructed (0, 1, 2, ...). The ordinal is serialized with the value, so a
 * subclass's <code>readResolve</code> can map a deserialized copy back to the
 * shared instance through {@link #getByClassAndOrdinal(Class, int)}.
 */
public class MxBasicEnum implements Serializable
{
    /**
     * Fixed so that values serialized earlier still deserialize.
     */
    static final long serialVersionUID = 3526829402387624181L;

    /**
     * Values of each class in construction order, keyed by the class.
     */
    private static final Map ourOrdinalMaps = new HashMap();

    /**
     * The name exactly as given to the constructor.
     */
    private final String myName;

    /**
     * Position of this value among the values of its class.
     */
    private final int myOrdinal;

    /**
     * Builds a value named <code>name</code> and gives it the next ordinal of
     * its class.
     *
     * @param name the name of the value, returned as is by {@link #toString()}
     */
    protected MxBasicEnum(String name)
    {
        myName = name;
        synchronized (ourOrdinalMaps)
        {
            List values = valuesOf(getClass());
            myOrdinal = values.size();
            values.add(this);
        }
    }

    /**
     * Makes the (empty) ordinal map of a class, if it has none yet. Classes call
     * this in their static initializer before their values are built.
     *
     * @param enumClass the enumeration class
     */
    public static void createOrdinalMap(Class enumClass)
    {
        synchronized (ourOrdinalMaps)
        {
            valuesOf(enumClass);
        }
    }

    /**
     * Returns the value of a class with the given ordinal.
     *
     * @param enumClass the enumeration class
     * @param ordinal the ordinal of the value
     * @return the value
     * @throws IllegalArgumentException if the class has no values
     * @throws IndexOutOfBoundsException if no value of the class has that ordinal
     */
    public static MxBasicEnum getByClassAndOrdinal(Class enumClass, int ordinal)
    {
        List values;
        synchronized (ourOrdinalMaps)
        {
            values = (List) ourOrdinalMaps.get(enumClass);
            if (null == values)
            {
                throw new IllegalArgumentException("No enumeration values for " + enumClass);
            }
            return (MxBasicEnum) values.get(ordinal);
        }
    }

    /**
     * Returns the ordinal of this value within its class.
     *
     * @return the ordinal, counted from 0 in construction order
     */
    public int getOrdinal()
    {
        return myOrdinal;
    }

    /**
     * Returns the very String this value was built with.
     *
     * @return the name of this value
     */
    public String toString()
    {
        return myName;
    }

    /**
     * Returns the list of values of a class, creating it on first use.
     * Callers hold the lock of the map.
     */
    private static List valuesOf(Class enumClass)
    {
        List values = (List) ourOrdinalMaps.get(enumClass);
        if (null == values)
        {
            values = new ArrayList();
            ourOrdinalMaps.put(enumClass, values);
        }
        return values;
    }
}
