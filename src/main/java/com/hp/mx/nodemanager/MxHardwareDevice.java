package com.hp.mx.nodemanager;

import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.List;

/**
 * A class that defines interfaces for hand-shaking capabilities with the XML interface.
 * 
 *
 */
public class MxHardwareDevice 
	extends MxObject 
{
	//Tracer name displayed in the log file
    private static final String TRACER_NAME = "MxHardwareDevice";
    
    //Tracer object
    private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);
    
    //The category name
    private static final String CATEGORY_NAME = "hpmxHardwareDevice";
    
    //An xml tag name defined for "DeviceType" attribute    
    public static final String DEVICE_TYPE_ATTR = "DeviceType";
    
    //An xml tag name defined for "DeviceSubType" attribute    
    public static final String DEVICE_SUBTYPE_ATTR = "DeviceSubType";
    
    //An xml tag name defined for "Model" attribute    
    public static final String MODEL_ATTR = "Model";
    
    //Fixed persistent attributes for this object type
    private static final String[] PERSISTENT_ATTRIBUTES = 
        {
            DEVICE_TYPE_ATTR,
            DEVICE_SUBTYPE_ATTR,
            MODEL_ATTR
        };

    //Hardware device (to hold hand-shaking data to and from subagent).
    private String myDeviceType = "";
    /**
     * All three fields start as "", the setters ignore null, and removal stores "", so the shown
     * code never makes them null.
     */
    private String myDeviceSubType = "";
    private String myModel = "";
    
    /**
     * A fixed serial version keeps serialized instances readable after recompiling, as long as the
     * fields stay compatible.
     */
    static final long serialVersionUID = 4949106175915578699L;

    /**
     * Constructor
     */
    public MxHardwareDevice() 
    { 
        super();
    }
    
    /**
     * Sets the deviceType attribute; a null value is ignored.
     * @param type Device type.
     */
    public void setDeviceType (final String type)
    {
        // Writes to the field are made while holding this instance's lock.
        synchronized(this)
        {
            // A null leaves the previous value in place, so clearing needs "" instead of null.
            if (type!=null) myDeviceType = type;
        }
    }
    
    /**
     * Sets the deviceSubType attribute; a null value is ignored.
     * @param type Device sub type.
     */
    public void setDeviceSubType (final String type)
    {
        synchronized(this)
        {
            if (type!=null) myDeviceSubType = type;
        }
    }
    
    /**
     * Sets the model attribute; a null value is ignored.
     * @param type Model.
     */
    public void setModel (final String type)
    {
        synchronized(this)
        {
            if (type!=null) myModel = type;
        }
    }
    
    /**
     * Returns the Device type.
     * @return String Device type.
     */
    public String getDeviceType ()
    {
        return myDeviceType;
    }
    
    /**
     * Returns the Device sub type.
     * @return String Device sub type.
     */
    public String getDeviceSubType ()
    {
        return myDeviceSubType;
    }
    
    /**
     * Returns the model.
     * @return String Model.
     */
    public String getModel ()
    {
        return myModel;
    }
    
    /**
     * Returns all attributes that need to be returned during a get
     * operation
     * @return  MxNameValuePair[] A list of all of the object's attributes
     */
    public MxNameValuePair[] getXMLHWAttributes ()
    {
        // The three fixed attributes always come first, in the same order as
        // PERSISTENT_ATTRIBUTES, followed by client attributes in the order the superclass returns
        // them.
        DEBUG.enter ("getXMLHWAttributes()");
        MxNameValuePair[] clientAttributes = getClientAttributes ();
        // Capacity covers the client attributes plus the three fixed ones, so the list never
        // grows. With 2 client attributes the result has 5 entries.
        ArrayList nvPairList = new ArrayList (clientAttributes.length + 3);
        nvPairList.add (new MxNameValuePair (DEVICE_TYPE_ATTR, getDeviceType()));
        nvPairList.add (new MxNameValuePair (DEVICE_SUBTYPE_ATTR, getDeviceSubType()));
        nvPairList.add (new MxNameValuePair (MODEL_ATTR, getModel()));
        for (int i = 0; i < clientAttributes.length; i++)
        {
            nvPairList.add (clientAttributes[i]);
        }
        DEBUG.exit ("getXMLHWAttributes()");
        return (MxNameValuePair[])nvPairList.toArray( new MxNameValuePair[0] );
    }

    /**
     * @see MxObject
     */
    public void setHWAttribute(final String attrName, 
                             final String attrValue) 
        throws MxInvalidNodeNameException 
    {
        DEBUG.enter("setHWAttribute(String,String)");
        // A null name stores nothing and returns normally.
        if(null != attrName)
        {
            //DeviceType is a persistent attribute
            if(DEVICE_TYPE_ATTR.equals(attrName))
            {
                // A null value keeps the current value because the setter ignores null.
                setDeviceType(attrValue);
            }
            //DeviceSubType is a persistent attribute
            else if(DEVICE_SUBTYPE_ATTR.equals(attrName))
            {
                setDeviceSubType(attrValue);
            }
            //Model is a persistent attribute
            else if(MODEL_ATTR.equals(attrName))
            {
                setModel(attrValue);
            }
            //Other attributes are client defined and stored
            //by superclass as for all other objects
            else
            {
                // Any other name, including an unknown one, goes to the client attribute store.
                setClientAttribute(attrName, attrValue);
            }
        }
        DEBUG.exit("setHWAttribute(String,String)");
    }

    /**
     * @see MxObject
     */
    public String getHWAttribute(final String attrName)
    {
        DEBUG.enter("getHWAttribute(String)");
        
        // A null name returns null.
        String result = null;
        if(attrName != null)
        {
            //DeviceType is a persistent attribute
            if(DEVICE_TYPE_ATTR.equals(attrName))
            {
                result = getDeviceType();
            }
            //DeviceSubType is a persistent attribute
            else if(DEVICE_SUBTYPE_ATTR.equals(attrName))
            {
                result = getDeviceSubType();
            }
            //Model is a persistent attribute
            else if(MODEL_ATTR.equals(attrName))
            {
                result = getModel();
            }
            //Other attributes are client defined and stored
            //by superclass as for all other objects
            else
            {
                result = getClientAttribute(attrName);
            }
        }
        
        DEBUG.exit("getHWAttribute(String)");
        return result;
    }
    
    /**
     * @see MxObject
     */
    public boolean addHWAttribute(final String attrName, 
                                final String attrValue) 
        throws MxInvalidNodeNameException 
    {
        DEBUG.enter("addHWAttribute(String,String)");
        boolean bValue = false;
        if(null != attrName)
        {
            //DeviceType is a persistent attribute
            if(DEVICE_TYPE_ATTR.equals(attrName))
            {
                // Add only fills an empty fixed attribute. If it already holds a value, nothing
                // changes and false is returned.
                String value = getDeviceType();
                if (value == null || value.length() == 0)
                {
                    setDeviceType(attrValue);
                    // True is returned even when attrValue is null, which leaves the field empty.
                    bValue = true;
                }
            }
            //DeviceSubType is a persistent attribute
            else if(DEVICE_SUBTYPE_ATTR.equals(attrName))
            {
                String value = getDeviceSubType();
                if (value == null || value.length() == 0)
                {
                    setDeviceSubType(attrValue);
                    bValue = true;
                  }
            }
            //Model is a persistent attribute
            else if(MODEL_ATTR.equals(attrName))
            {
                String value = getModel();
                if (value == null || value.length() == 0)
                {
                    setModel(attrValue);
                    bValue = true;
                }
            }
            //Other attributes are client defined and stored
            //by superclass as for all other objects
            else
            {
                addClientAttribute(attrName, attrValue);
                // Client attributes always report true here.
                bValue = true;
            }
        }
        DEBUG.exit("addHWAttribute(String,String)");
        return bValue;
    }

    /**
     * @see MxObject
     */    
    public List getHWAttributeList(final String attrName)
        throws MxInvalidNodeOperationException
    {
        DEBUG.enter("getHWAttributeList(String)");
        List attrList = null;
        // Fixed attributes hold a single value, so list access to them throws. A null name matches
        // none and falls through to the client store.
        if(DEVICE_TYPE_ATTR.equals(attrName)
            || DEVICE_SUBTYPE_ATTR.equals(attrName)
            || MODEL_ATTR.equals(attrName))
        {
            MxInvalidNodeOperationException exc =
                new MxInvalidNodeOperationException(
                    MxInvalidNodeOperationException.GET_LIST_FROM_SVA_OPERATION);
            DEBUG.exception(exc);
            throw exc;
        }
        //if not a persistent, assume a client-defined
        else
        {
            attrList = getClientAttributeList (attrName);
        }
        DEBUG.exit("getHWAttributeList(String)");
        return attrList;
    }

    /**
     * @see MxObject
     */    
    public void setHWAttributeList(final String attrName, 
                                 final List attrList) 
        throws MxInvalidNodeOperationException
    {
        DEBUG.enter("setHWAttributeList(String, List)");
        // The same single-value rule applies to setting a list.
        if(DEVICE_TYPE_ATTR.equals(attrName)
            || DEVICE_SUBTYPE_ATTR.equals(attrName)
            || MODEL_ATTR.equals(attrName))
        {
            MxInvalidNodeOperationException exc =
                new MxInvalidNodeOperationException(
                    MxInvalidNodeOperationException.SET_LIST_TO_SVA_OPERATION);
            DEBUG.exception(exc);
            throw exc;
        }
        //if not a persistent, assume a client-defined
        else
        {
            setClientAttributeList (attrName, attrList);
        }
        DEBUG.exit("setHWAttributeList(String, List)");
    }

    /**
     * @see MxObject
     */    
    public void removeHWAttribute(final String attrName)
    {
        DEBUG.enter("removeHWAttribute(String)");
        //DeviceType is a persistent attribute
        if(DEVICE_TYPE_ATTR.equals(attrName))
        {
            // Removal resets to "" rather than null, so the fields stay non-null.
            setDeviceType("");
        }
        //DeviceSubType is a persistent attribute
        else if(DEVICE_SUBTYPE_ATTR.equals(attrName))
        {
            setDeviceSubType("");
        }
        //Model is a persistent attribute
        else if(MODEL_ATTR.equals(attrName))
        {
            setModel("");
        }
        //if not a persistent, assume a client-defined
        else
        {
            // Both the list and the single-value forms of a client attribute are cleared.
            removeClientAttributeList(attrName);
            removeClientAttribute(attrName);
        }
        DEBUG.exit("removeHWAttribute(String)");
    }

    /**
     * @see MxObject
     */    
    public boolean removeHWAttributeValue(final String attrName, 
                                        final String attrValue)
    {
        DEBUG.enter("removeHWAttributeValue(String,String)");
        boolean bValue = false;
        // A null name or value removes nothing and returns false.
        if(null != attrName && null != attrValue)
        {
            //DeviceType is a persistent attribute
            if(DEVICE_TYPE_ATTR.equals(attrName) 
                && attrValue.equals(myDeviceType))
            {
                // A fixed attribute is cleared only on an exact, case-sensitive match with its
                // stored value.
                setDeviceType("");
                bValue = true;
            }
            //DeviceSubType is a persistent attribute
            else if(DEVICE_SUBTYPE_ATTR.equals(attrName) 
                && attrValue.equals(myDeviceSubType))
            {
                setDeviceSubType("");
                bValue = true;
            }
            //Model is a persistent attribute
            else if(MODEL_ATTR.equals(attrName) 
                && attrValue.equals(myModel))
            {
                setModel("");
                bValue = true;
            }
            //otherwise treat it as a client-defined attribute
            else
            {
                // Also reached for a fixed name whose value does not match, so that call goes to
                // the client store.
                bValue = removeClientAttributeValue(attrName, attrValue);
            }
        }
        DEBUG.exit("removeHWAttributeValue(String,String)");
        return bValue;
    }
    
    /**
     * @see MxObject
     */
    public int getHWAttributeSize(final String attrName)
    {
        DEBUG.enter("getHWAttributeSize(String)");
        int result = 0;
        //DeviceType is a persistent attribute
        if(DEVICE_TYPE_ATTR.equals(attrName))
        {
            // A fixed attribute counts as 1 when non-empty and 0 otherwise.
            if (null != myDeviceType && myDeviceType.length() > 0)
                result = 1;
        }
        //DeviceSubType is a persistent attribute
        else if(DEVICE_SUBTYPE_ATTR.equals(attrName))
        {
            if (null != myDeviceSubType && myDeviceSubType.length() > 0)
                result = 1;
        }
        //Model is a persistent attribute
        else if(MODEL_ATTR.equals(attrName))
        {
            if (null != myModel && myModel.length() > 0)
                result = 1;
        }
        //if neither, assume client defined
        else
        {
            // A client attribute reports the length of its value list.
            result = getClientAttributeList(attrName).size();
        }
        DEBUG.exit("getHWAttributeSize(String)");
        return result;
    }
    
    /**
     * see MxObject
     */
    public boolean isEquivalent (MxObject compareObject)
    {
        DEBUG.enter ("isEquivalent(MxObject)");

        boolean result = false;
        
        // The same instance is equivalent without comparing any fields.
        if (this == compareObject)
        {
            result = true;
        }
        else
        {
            MxHardwareDevice tmp = (MxHardwareDevice) compareObject;
            
            // Equivalent means equal client attribute maps and equal fixed values. The fixed
            // fields are never null, so equals is called on them directly.
            if (getClientAttributesMap().equals(tmp.getClientAttributesMap())
                 && this.myDeviceType.equals(tmp.myDeviceType)
                 && this.myDeviceSubType.equals(tmp.myDeviceSubType)
                 && this.myModel.equals(tmp.myModel))
            {
                result = true;
            }
        }
                
        DEBUG.exit ("isEquivalent(MxObject)");

        return result;   
    }
    
    /**
     * see MxObject.
     * @return The persistent attributes for this object type 
     */ 
    public String[] getPersistentAttrs()
    {
        // This is the class-wide array itself, shared by all instances, so callers must not modify
        // it.
        return PERSISTENT_ATTRIBUTES;
    }
	
	/**
     * see MxObject.
     * @return name of the attribute category for this object type 
     */ 
	public String getCategoryName() 
	{
		return CATEGORY_NAME;
	}
}
