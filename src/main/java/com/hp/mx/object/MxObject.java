package com.hp.mx.object;

import com.hp.mx.repositorymanager.MxPersistentObjectIfc;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.Serializable;
import java.util.List;

 /**
  * The base class for persistent Mx objects. This class offers
  * the ability to assign a globally unique ID (GUID) to the object and to
  * attach a set of attributes that the client can use for internal purposes.
  */
 
 public class MxObject
        implements Serializable, MxPersistentObjectIfc,
        Comparable, Cloneable {

    // Static Fields
    private static final String   TRACER_NAME     = "MxObject";
    private static final MxTracer DEBUG           = new MxTracer(TRACER_NAME);
    private static final String   KEY_NAME        = "LUID";
    private static String         CATEGORY_NAME   = "hpmxObject";
    private static String         APPLICATION_NAME= "mxcoredb";
   /**
    * getPersistentAttrs returns this array directly, so every caller shares it.
    */
   private static String[]       PERSISTENT_ATTRIBUTES = {
            "GUID",
            "CreatedBy",
            "CreatedTime",
            "ModifiedBy",
            "ModifiedTime",
            "ClientAttributes",
            "ClassType" };

    static final long  serialVersionUID = -7406325122496165474L;
   // Member Fields
   private MxObjectID myObjectID = new MxObjectID();
   private String     myCreatedBy;
   private long       myCreatedTime;
   private String     myModifiedBy;
   private long       myModifiedTime;
   private MxClientAttributesMap myClientAttributes;

   // Constructors

   /**
    * Default constructor.
    */
   public MxObject() {
       // Created and modified times start equal. The setters change them independently.
       myCreatedTime = System.currentTimeMillis();
       myModifiedTime = myCreatedTime;
       myClientAttributes = new MxClientAttributesMap();
   }


    /**
    * Set the object ID for a object.<br>
    */
    public void setObjectID(MxObjectID objectID) {
        myObjectID = objectID;
    }


    /**
    * Retrieve the object ID component for a object.<br>
    */
    public MxObjectID getObjectID() {
        return myObjectID;
    }


    /**
	 * Set the GUID for this object.
	 */
	public void setGUID(MxGUID theNewGUID) {
		myObjectID.setGUID(theNewGUID);
	}


	/**
	 * Get the GUID for this object.
	 */
	public MxGUID getGUID() {
		return myObjectID.getGUID();
	}

    /**
	 * Set the LUID for this object ID.  Currently treated only as read-only.
	 */
	public void setLUID(long newLUID) {
	}


	/**
	 * Get the LUID for this object.  Currently implemented as a convenience
     * method to derive the lower part of the GUID from the object's object ID.
	 */
	public long getLUID() {
		// Returns 0 when there is no object ID or no GUID, rather than throwing.
		long luid = 0;
        
        // extract the lower part of the GUID as the LUID
        if (myObjectID != null) {
            MxGUID thisGUID = myObjectID.getGUID();
            if (thisGUID != null) {
                luid = thisGUID.getLowerPart();
            }
        }
		
        return luid;
	}


    /**
	 * Set the class type for this object.  This method is a no-op.
     * The returned class type is always the name of our class.
	 */
	public void setClassType(String newClassType) {
	}
    

    /**
	 * Get the class type for this object.
	 */
	public String getClassType() {
		// Always the runtime class, so subclasses report their own name and setClassType cannot
		// change it.
		return getClass().getName();
	}


	/**
	 * Set the Created By for this object.
	 */
	public void setCreatedBy(String anAdmin) {
		myCreatedBy = anAdmin;
	}


	/**
	 * Get the user that created this object.
	 */
	public String getCreatedBy() {
		return myCreatedBy;
	}


	/**
	 * Set the created time for this object.
	 */
	public void setCreatedTime(long aCreatedTime) {
		myCreatedTime = aCreatedTime;
	}


	/**
	 * Get the time the object was created.
	 */
	public long getCreatedTime() {
		return myCreatedTime;
	}


	/**
	 * Set the modified by for this object.
	 */
	public void setModifiedBy(String anAdmin) {
		myModifiedBy = anAdmin;
	}


	/**
	 * Get the modified by.
	 */
	public String getModifiedBy() {
		return myModifiedBy;
	}


	/**
	 * Set the modified time for this object.
	 */
	public void setModifiedTime(long aModifiedTime) {
		myModifiedTime = aModifiedTime;
	}


	/**
	 * Get the modified time for this object.
	 */
	public long getModifiedTime() {
		return myModifiedTime;
	}

    /**
     * {@inheritDoc}
     */
	public synchronized void setClientAttributes(MxNameValuePair[] aClientAttributes) {
        // Starts from an empty map, so attributes missing from the array are dropped.
        myClientAttributes = new MxClientAttributesMap();
        myClientAttributes.fromArray(aClientAttributes);
   }

   /**
    * Sets the client attributes to a copy of the specified map.<br>
    **/

    public synchronized void setClientAttributesMap(MxClientAttributesMap aClientAttributesMap) {
        // Stores the result of clone() rather than the caller's reference. A null argument throws
        // NullPointerException.
        myClientAttributes = (MxClientAttributesMap) aClientAttributesMap.clone();
    }

    /**
     * {@inheritDoc}
     */
	public MxNameValuePair[] getClientAttributes() {
       return myClientAttributes.toArray();
	}


   /**
    * This method retrieves a copy of the client attributes map.
    **/
   public MxClientAttributesMap getClientAttributesMap() {
       // Returns the result of clone() rather than the stored reference.
       return (MxClientAttributesMap) myClientAttributes.clone();
   }


    /**
     * {@inheritDoc}
     */
	public void setClientAttribute(String name, String value) {
		myClientAttributes.put(name, value);
	}
	
	public void addClientAttribute(String name, String value) {
		myClientAttributes.add(name, value);
	}

    /**
     * {@inheritDoc}
     */
	public String getClientAttribute(String name) {
		return myClientAttributes.get(name);
	}


   /**
    * Set a client attribute to a set of values.
    * @param name                      Name of the client-defined attribute
    * @param aList     The list of values associated with this attribute
    * @see MxObjectURI
    * @see MxObjectURL
    */
    public void setClientAttributeList(String name, List aList) {
       myClientAttributes.putList(name, aList);
   }


   /**
    * Get a set of values for the specified attribute, if there is one. Otherwise, it returns null. <br>
    */

    public List getClientAttributeList(String name) {
       return myClientAttributes.getList(name);
   }

    /**
     * {@inheritDoc}
     */
	public void removeClientAttribute(String name) {
		myClientAttributes.remove(name);
	}


   /**
    * Remove the single occurrence of a specific value for an attribute. If the specified value is not the
    * only value defined for this attribute, the attribute remains defined with a set of values.
    * @param name                          Name of the client-defined attribute
    * @param value  The value on this attribute to remove
    * @see MxObjectURI
    * @see MxObjectURL
    * @return true if the value or values being removed included the specified value
    */
    public boolean removeClientAttributeValue(String name, String value) {
       return  myClientAttributes.removeValue(name, value);
   }


   /**
    * Remove all values for the specified attribute.<br>
    * @param name Name of the client-defined attribute
    * @see MxObjectURI
    * @see MxObjectURL
    */
    public void removeClientAttributeList(String name) {
       myClientAttributes.removeList(name);
   }
    

   /**
    * {@inheritDoc}
    * @return the {@link #APPLICATION_NAME} value
    */
   public String getApplicationName() {
       return APPLICATION_NAME;
   }

   /**
    * {@inheritDoc}
    * @return the {@link #KEY_NAME} value
    */
   public String getKeyName() {
       return KEY_NAME;
   }

   /**
    * {@inheritDoc}
    * @return the {@link #CATEGORY_NAME} value
    */
   public String getCategoryName() {
       return CATEGORY_NAME;
   }

   /**
    * {@inheritDoc}
    * @return the {@link #PERSISTENT_ATTRIBUTES} value
    */
   public String[] getPersistentAttrs() {
       return PERSISTENT_ATTRIBUTES;
   }

   /**
    * Return a new object which is a copy of us.
    */
   public Object clone() {
         // Starts as this, so something is returned if super.clone() throws. Since MxObject
         // implements Cloneable, it does not.
         MxObject theClone = this;
         try {
          // This is a shallow copy, so the clone shares myObjectID. setGUID or setObjectName on
          // either object changes both, and only the client attributes map is replaced.
          theClone = (MxObject) super.clone();
          theClone.myClientAttributes = (MxClientAttributesMap) myClientAttributes.clone();
       } catch (CloneNotSupportedException ex) {
       }
       return theClone;
   }

    /**
     * Determine if the specified object is equivalent to this object.
     * By default, this is based on a comparison of the object names.
     * @param rValue input object to compare
     * @return true if two objects can be considered equivalent.
     */
     public boolean equals(Object rValue) {
        DEBUG.enter("equals(Object)");
        boolean isTrue = false;

        // Requires an exact class match and equal name strings. An object without an object name
        // throws NullPointerException from getNameString.
        if (rValue != null && getClass() == rValue.getClass()) {
            MxObject that = (MxObject) rValue;
            isTrue = this.getNameString().equals(that.getNameString());
        }

        DEBUG.exit("equals(Object)");
        return isTrue;
    }

    /**
     * Returns the hash code for the name.  This is based on the derived hash code for the
     * MxObject's name string.
     *
     * @return Hash code for name.
     * @see #getNameString()
     */

    public int hashCode() {
        // Based on the name, like equals, so equal objects hash equally.
        return getNameString().hashCode();
    }


   /**
    * Compare this instance to a supplied object instance.  The supplied object must be of the same
    * class type or a subclass.  The comparison is based on the name
    * of the object, which is implemented by comparing the string representations
    * of the names.
    * @param otherObject another MxObject instance
    * @return a negative value, zero, or a positive value, depending on the sort order.
    */
    public int compareTo(Object otherObject) {
        DEBUG.enter("compareTo(Object)");
        int compareResult;

        // Accepts this class or a subclass. Null and any other type throw.
        if (getClass().isInstance(otherObject)) {
            MxObject that = (MxObject) otherObject;
            compareResult = this.getNameString().compareTo(that.getNameString());
            DEBUG.exit("compareTo(Object)");
            return compareResult;
        }
        else if (null == otherObject)
        {
            DEBUG.exit("compareTo(Object)");
            throw new NullPointerException("null");            
        }
        else
        {
            DEBUG.exit("compareTo(Object)");
            throw new ClassCastException(getClass().getName());
        }
    }
    
    protected void setObjectName(MxObjectName objectName) {
    	myObjectID.setObjectName(objectName);
    }
    
    protected MxObjectName getObjectName() {
    	return myObjectID.getObjectName();
    }
    
    /**
     * This method is intended as a convenience for derived classes that encapsulate some
     * specific type of MxObjectName. It provides a representation of the name as a string.
     * @return A string representation of the object's name.
     */
    public String getNameString() {
		// Needs both an object ID and an object name. Either being null throws
		// NullPointerException.
		return myObjectID.getObjectName().toString();
    }

    // Determines if two objects are essentially the same
    // object (they have the same GUID and client attributes).
    public boolean isEquivalent(MxObject thatObject) {
        DEBUG.enter("isEquivalent(MxObject)");
        boolean          isEquivalent = true;
        
        // The same reference counts as equivalent with no checks. Otherwise only the GUID and
        // client attributes count, and names are ignored.
        if (this != thatObject)
        {
            // A null thatObject, or a null GUID on this object, throws NullPointerException.
            if (!this.getGUID().equals(thatObject.getGUID())) {
                isEquivalent = false;
            }
            
            if (!this.myClientAttributes.equals(thatObject.myClientAttributes)) {
                isEquivalent = false;
            }
        }
        
        DEBUG.exit("isEquivalent(MxObject)");
        return isEquivalent;
    }

}
