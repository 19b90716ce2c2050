package com.hp.mx.object;

import com.hp.mx.utilities.string.MxString;

/**
 * <code>MxObjectName</code> is the interface that defines what has to
 * be implemented in order to identify an object. Implemented using
 * <code>MxString</code> to allow an enforceable naming algorithm when
 * creating objects.
 */
public abstract class MxObjectName extends MxString
{
    /**
     * The version id needed by java.io.Serializable
     */
    static final long serialVersionUID = -2381732441224209902L;

    /**
     * An default public constructor for this String Abstraction.
     * 
     * @param theName the name of the object.
     */
    public MxObjectName(String theName)
    {
        super(theName);
    }

    /**
     * An default public constructor for this String Abstraction.
     * 
     * @param theName the name of the object.
     */
    public MxObjectName(MxObjectName theName)
    {
        super(theName);
    }

    /**
     * Test for equality between 2 object names, ignoring case.  The other
     * object must be of the same class or a String.
     *
     * @param theObjectName the objectName to test against.
     * @return true if the objects are equals, false if they are not.
     */
    public boolean equals(Object theObjectName)
    {
        // Accepts a String or a name of exactly this class; a subclass never compares equal. Case
        // is ignored, so "Disk" equals "DISK". A String's own equals never returns true for a
        // name.
        boolean equals = false;

        if (theObjectName != null)
        {
            // Make sure that the 2 objects are the same class
            if (getClass() == theObjectName.getClass() ||
                theObjectName instanceof String)
            {
                equals = (toString().equalsIgnoreCase(
                                    theObjectName.toString()));
            }
        }
        
        return equals;
    }

    /**
     * Compute the hashcode for this MxObjectName.
     * 
     * @return the int hashcode for the object.
     */
    public int hashCode()
    {
        // Hashes the lower-cased text so that names equal apart from case hash alike, as equals
        // requires.
        return toLowerCase().hashCode();
    }
    
    /**
     * Compare 2 object names.
     * <br>
     * Following javadoc style:
     * <pre>
     * &nbsp;@param theObjectName the objectName to test against.
     * &nbsp;@exception NullPointerException the objectName is null
     * &nbsp;@exception ClassCastException object is not of the correct class.
     * </pre> 
     *      
     * @return 0 if the names match, negativeInt if less than, and positiveInt
     *         if greater than.
     */
    public int compareTo(Object theObjectName)
    {
        // Unlike equals, instances of subclasses are accepted here. Null gives
        // NullPointerException and any other type gives ClassCastException.
        if (getClass().isInstance(theObjectName) ||
            theObjectName instanceof String)
        {
            return super.compareTo(theObjectName);
        }
        else
        {
            if (null == theObjectName)
            {
                throw new NullPointerException("null");
            }
            else
            {
                throw new ClassCastException("Expecting: " +
                                             getClass().getName() +
                                             " but got: " +
                                             theObjectName.getClass().getName());
            }
        }
    }
}
