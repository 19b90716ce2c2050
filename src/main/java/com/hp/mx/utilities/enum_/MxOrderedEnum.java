package com.hp.mx.utilities.enum_;

/**
 * Base class of the enumerations whose values are given their ordinal
 * explicitly, so that the ordinal can index an array of the values.
 */
public class MxOrderedEnum
{
    /**
     * The name exactly as given to the constructor.
     */
    private final String myName;

    /**
     * The ordinal given to the constructor.
     */
    private final int myOrdinal;

    /**
     * Builds a value with a name and an ordinal.
     *
     * @param name the name of the value, returned as is by {@link #toString()}
     * @param ordinal the ordinal of the value
     */
    protected MxOrderedEnum(String name, int ordinal)
    {
        myName = name;
        myOrdinal = ordinal;
    }

    /**
     * Returns the ordinal this value was built with.
     *
     * @return the ordinal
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
}
