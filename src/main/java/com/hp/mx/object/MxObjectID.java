package com.hp.mx.object;

import java.io.Serializable;

/**
 * This class represents an ID for objects in the repository, made of a
 * GUID and/or an object name.  This class is a value class and cannot
 * be extended.
 */
public final class MxObjectID implements Serializable, Comparable {

    /**
     * Changing this value stops instances serialized under the current one from being read back.
     */
    static final long serialVersionUID = -8800634311164171479L ;

    private MxGUID myGUID ; 

    private MxObjectName myObjectName ; 

    /**
     * Creates an ID with neither a GUID nor an object name.
     */
    public MxObjectID() { } 
    /**
     * Use this constructor to create an ID using just a guid.  Setting 
     * the ID to <code>null</code> means that ID will not be used for 
     * whatever operation it is passed to.
     */
    public MxObjectID(MxGUID pGUID) { 
        this.myGUID = pGUID ; 
        this.myObjectName = null ; 
    }
    /**
     * Use this constructor to create an ID using just an object name.  
     * Setting ID to <code>null</code> means it will not be used for
     * whatever operation it is passed to.
     */
    public MxObjectID(MxObjectName pObjectName) { 
        this.myObjectName = pObjectName ; 
        this.myGUID = null ; 
    }

    /**
     * Use this constructor to create an ID using both a guid and an object name.
     * Setting either ID to <code>null</code> means that ID will not be used for 
     * whatever operation it is passed to.
     */
    public MxObjectID(MxObjectName pObjectName, MxGUID pGUID) {
    	this.myObjectName = pObjectName ; 
        this.myGUID = pGUID ; 
    }    
    
    /** 
     * Use this constructor to create a copy of an instance
     */
    public MxObjectID(MxObjectID pObjectID) { 
        // The copy shares the GUID and name references with the source.
        this.myObjectName = pObjectID.myObjectName ; 
        this.myGUID = pObjectID.myGUID ; 
    }
    /**
     * Return the myGUID
     */
    public MxGUID getGUID() { 
        return myGUID ; 
    }
    /**
     * Set the myGUID
     */
    public void setGUID(MxGUID pGUID) { 
        this.myGUID = pGUID ; 
    }
    /**
     * Return the myObjectName
     */
    public MxObjectName getObjectName() { 
        return myObjectName ; 
    }
    /**
     * Set the myObjectName
     */
    public void setObjectName(MxObjectName pObjectName) { 
        this.myObjectName = pObjectName ; 
    } 
    /**
     * Determine if MxObjectID object equals this one.
     */
    public boolean equals(Object pObject) { 
        boolean retval ; 
        // An argument of another class makes this method throw ClassCastException instead of
        // returning false.
        if (this.getClass() != pObject.getClass()) { 
            throw new ClassCastException("Expected : " + this.getClass().getName() + " but got : " + pObject.getClass().getName()) ; 
        }
        MxObjectID objectID = (MxObjectID) pObject ; 

        // The GUID takes precedence. When this ID has a GUID, names are ignored, so IDs with the
        // same GUID but different names are equal. An ID with a GUID never equals one with only a
        // name.
        if (myGUID != null) { 
            if (objectID.myGUID != null) { 
                retval = myGUID.equals(objectID.myGUID) ; 
            } else {
                retval = false ; 
            }
        } else if (myObjectName != null) { 
            if (objectID.myObjectName != null) { 
                retval = (myObjectName.equals(objectID.myObjectName)) ; 
            } else {
                retval = false ; 
            }

        } else {
            /* This ID has neither GUID nor name; equal only if the other has neither too */ 
            retval = (null == objectID.myGUID) && (null == objectID.myObjectName) ; 
        }
        return retval ;  
    }
    /**
     * Return the hashcode.  If the GUID is non-null, returns the hash code for the 
     * GUID.  Otherwise returns the hashcode code for the object name if it is non-null.
     * Said another way, the GUID takes precedence over the object name.
     */
    public int hashCode() { 
    	// Follows the same GUID-first order as equals(). An ID with neither a GUID nor a name
    	// hashes to 0.
    	int retval = 0 ; 
        if (myGUID != null) { 
            retval = myGUID.hashCode() ; 
        } else if (myObjectName != null) { 
        	retval = myObjectName.hashCode() ; 
        }
        return retval ; 
    }
    /**
     * Returns an <code>int</code> indicating the relationship between this
     * object and the argument object.
     * <ul>
     * <li> if this object <code>equals</code> the argument object, then the 
     *      method returns zero.
     * <li> If the objects are not equal and both objects have a non-null 
     *      object name, then the comparison is based on the object name.
     * <li> Otherwise, if both objects have a non-null GUID, the comparison
     *      is based on the GUID.
     * <li> Otherwise <code>UnsupportedOperationException</code> is thrown.
     * </ul>
     */
    public int compareTo(Object pObject) { 
        int retval ; 
        if (this.getClass() != pObject.getClass()) { 
            throw new ClassCastException() ; 
        } else {
            MxObjectID objectID = (MxObjectID) pObject ; 
            // Equality is checked first, so IDs sharing a GUID compare as 0 even with different
            // names. Past that point, names are preferred over GUIDs, which is the reverse of the
            // order in equals().
            if (this.equals(objectID)) { 
                retval = 0 ; 
            } else if (myObjectName != null && objectID.myObjectName != null) { 
                    retval = myObjectName.compareTo(objectID.myObjectName) ; 
            } else if (myGUID != null && objectID.myGUID != null) { 
                retval = myGUID.compareTo(objectID.myGUID) ; 
            } else { 
                // For example, an ID with only a name compared to an ID with only a GUID ends
                // here.
                throw new UnsupportedOperationException("Can't compare MxObjectID objects if one object has a null object name and one object has a null GUID.") ;  
            }
        }
        return retval ; 
    }
    /**
     * Returns the string form of the GUID, or "null" if it has none.
     */
    public String toString() { 
        return String.valueOf(myGUID) ; 
    }
    /**
     * Like <code>toString</code> except that it uses the object name if it has
     * one, then the GUID, and "null" if it has neither.
     */
    public String logString() 
    {
        String retval ; 
        if (null != myObjectName) {
            retval = myObjectName.toString() ; 
        } else if (null != myGUID) {
            retval = myGUID.toString() ; 
        } else {
            retval = "null" ; 
        }
        return retval ; 
    }
}
