package com.hp.mx.nodemanager;

import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxNameValuePair;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A managed node: its name, host name, IP addresses, operating system
 * (software) attributes, protocol support and the hardware device that holds
 * its hardware attributes.
 * <p>
 * Software attributes other than the fixed operating system ones, and the
 * protocol support list ("protocol:revision" entries under
 * {@link #PROTOCOL_SUPPORT_ATTR}), are kept as client attributes of the node.
 * Hardware attributes are kept by the {@link MxHardwareDevice}, which the node
 * manager stores as its own record; the node keeps the device's GUID.
 */
public class MxNode
	extends MxObject
{
	//Tracer name displayed in the log file
    private static final String TRACER_NAME = "MxNode";

    //Tracer object
    private static final MxTracer DEBUG = new MxTracer (TRACER_NAME);

    //The category name
    private static final String CATEGORY_NAME = "hpmxNode";

    //Name of the host name attribute
    public static final String HOST_NAME_ATTR = "HostName";

    //Name of the OS name attribute
    public static final String OS_NAME_ATTR = "OSName";

    //Name of the OS vendor attribute
    public static final String OS_VENDOR_ATTR = "OSVendor";

    //Name of the OS revision attribute (a version)
    public static final String OS_REVISION_ATTR = "OSRevision";

    //Name of the OS revision text attribute
    public static final String OS_REVISION_TEXT_ATTR = "OSRevisionText";

    //Name of the management URL attribute
    public static final String MANAGEMENT_URL_ATTR = "ManagementURL";

    //Name of the multi-valued software attribute that lists "protocol:revision"
    public static final String PROTOCOL_SUPPORT_ATTR = "ProtocolSupport";

    //Separator between protocol and revision in a protocol support entry
    private static final String PROTOCOL_SEPARATOR = ":";

    //Fixed persistent attributes for this object type
    private static final String[] PERSISTENT_ATTRIBUTES =
        {
            "Name",
            HOST_NAME_ATTR,
            "IPAddressList",
            OS_NAME_ATTR,
            OS_VENDOR_ATTR,
            OS_REVISION_ATTR,
            OS_REVISION_TEXT_ATTR,
            MANAGEMENT_URL_ATTR,
            "HWDeviceID"
        };

    //Hardware attributes a filter may name
    private static final List HW_ATTRIBUTE_NAMES =
        Collections.unmodifiableList(Arrays.asList(new String[]
        {
            MxHardwareDevice.DEVICE_TYPE_ATTR,
            MxHardwareDevice.DEVICE_SUBTYPE_ATTR,
            MxHardwareDevice.MODEL_ATTR
        }));

    //Operating system attributes a filter may name
    private static final List OS_ATTRIBUTE_NAMES =
        Collections.unmodifiableList(Arrays.asList(new String[]
        {
            OS_NAME_ATTR,
            OS_VENDOR_ATTR,
            OS_REVISION_ATTR
        }));

    //All attributes a filter may name: the hardware ones, then the OS ones
    private static final List FILTERABLE_ATTRIBUTES;

    static
    {
        List all = new ArrayList(HW_ATTRIBUTE_NAMES);
        all.addAll(OS_ATTRIBUTE_NAMES);
        FILTERABLE_ATTRIBUTES = Collections.unmodifiableList(all);
    }

    /**
     * A fixed serial version keeps serialized nodes readable after recompiling,
     * as long as the fields stay compatible.
     */
    static final long serialVersionUID = -2630958471245981304L;

    // The text fields start as "" and the setters ignore null, so they are never null.
    private String myHostName = "";
    private String myOSName = "";
    private String myOSVendor = "";
    private String myOSRevision = "";
    private String myOSRevisionText = "";
    private String myManagementURL = "";

    // IP addresses as text, the primary one first
    private List myIPAddressList = new ArrayList();

    // The device holding the hardware attributes
    private MxHardwareDevice myHWDevice;

    // GUID of the device, kept when the device itself is not attached
    private MxGUID myHWDeviceID;

    /**
     * Constructor: a node with the undefined name, no addresses and an empty
     * hardware device.
     */
    public MxNode()
    {
        super();
        try
        {
            setName(new MxNodeName(MxNodeName.UNINITIALIZED_NODE_NAME));
        }
        catch (MxInvalidNodeNameException e)
        {
            // The constant is a valid name
            MxAssert.assertTrue(false);
        }
        myHWDevice = new MxHardwareDevice();
    }

    /**
     * Constructor: a node with the given name.
     * @param name Name of the node.
     */
    public MxNode(MxNodeName name)
    {
        this();
        setName(name);
    }

    /**
     * Sets the name of the node.
     * @param name Name of the node.
     */
    public void setName(MxNodeName name)
    {
        super.setObjectName(name);
    }

    /**
     * Returns the name of the node.
     * @return MxNodeName Name of the node.
     */
    public MxNodeName getName()
    {
        return (MxNodeName) super.getObjectName();
    }

    /**
     * Sets the host name; a null value is ignored.
     * @param hostName Host name.
     */
    public void setHostName(final String hostName)
    {
        synchronized(this)
        {
            if (hostName != null) myHostName = hostName;
        }
    }

    /**
     * Returns the host name, "" when none is set.
     * @return String Host name.
     */
    public String getHostName()
    {
        return myHostName;
    }

    /**
     * Returns the name by which the node is reached over the network: the host
     * name, else the primary IP address, else the node name.
     * @return String Network name.
     */
    public String getNetworkName()
    {
        String networkName = myHostName;
        if (networkName.length() == 0)
        {
            networkName = getIPAddress(0);
            if (networkName == null || networkName.length() == 0)
            {
                networkName = getNameString();
            }
        }
        return networkName;
    }

    /**
     * Adds an IP address at the end of the list, unless the list holds it
     * already. A null address is ignored.
     * @param ipAddress IP address as text.
     */
    public synchronized void addIPAddress(final String ipAddress)
    {
        if (ipAddress != null && !myIPAddressList.contains(ipAddress))
        {
            myIPAddressList.add(ipAddress);
        }
    }

    /**
     * Returns one IP address; index 0 is the primary address.
     * @param index Position in the list.
     * @return String The address, or null when the node has no address there.
     */
    public synchronized String getIPAddress(final int index)
    {
        String result = null;
        if (index >= 0 && index < myIPAddressList.size())
        {
            result = (String) myIPAddressList.get(index);
        }
        return result;
    }

    /**
     * Returns the IP addresses, the primary one first.
     * @return String[] The addresses; empty when there are none.
     */
    public synchronized String[] getIPAddressArray()
    {
        return (String[]) myIPAddressList.toArray(new String[0]);
    }

    /**
     * Returns a copy of the list of IP addresses (Strings), the primary one
     * first; changes to it reach the node only through setIPAddressList.
     * @return List The addresses; empty when there are none.
     */
    public synchronized List getIPAddressList()
    {
        return new ArrayList(myIPAddressList);
    }

    /**
     * Replaces the IP addresses with a copy of the list; null empties it.
     * @param ipAddressList List of addresses (Strings).
     */
    public synchronized void setIPAddressList(final List ipAddressList)
    {
        myIPAddressList = new ArrayList();
        if (ipAddressList != null)
        {
            myIPAddressList.addAll(ipAddressList);
        }
    }

    /**
     * Sets the OS name; a null value is ignored.
     * @param osName OS name.
     */
    public void setOSName(final String osName)
    {
        synchronized(this)
        {
            if (osName != null) myOSName = osName;
        }
    }

    /**
     * Returns the OS name.
     * @return String OS name.
     */
    public String getOSName()
    {
        return myOSName;
    }

    /**
     * Sets the OS vendor; a null value is ignored.
     * @param osVendor OS vendor.
     */
    public void setOSVendor(final String osVendor)
    {
        synchronized(this)
        {
            if (osVendor != null) myOSVendor = osVendor;
        }
    }

    /**
     * Returns the OS vendor.
     * @return String OS vendor.
     */
    public String getOSVendor()
    {
        return myOSVendor;
    }

    /**
     * Sets the OS revision; a null value is ignored.
     * @param osRevision OS revision.
     */
    public void setOSRevision(final String osRevision)
    {
        synchronized(this)
        {
            if (osRevision != null) myOSRevision = osRevision;
        }
    }

    /**
     * Returns the OS revision.
     * @return String OS revision.
     */
    public String getOSRevision()
    {
        return myOSRevision;
    }

    /**
     * Sets the OS revision text; a null value is ignored.
     * @param osRevisionText OS revision text.
     */
    public void setOSRevisionText(final String osRevisionText)
    {
        synchronized(this)
        {
            if (osRevisionText != null) myOSRevisionText = osRevisionText;
        }
    }

    /**
     * Returns the OS revision text.
     * @return String OS revision text.
     */
    public String getOSRevisionText()
    {
        return myOSRevisionText;
    }

    /**
     * Sets the management URL; a null value is ignored.
     * @param managementURL Management URL.
     */
    public void setManagementURL(final String managementURL)
    {
        synchronized(this)
        {
            if (managementURL != null) myManagementURL = managementURL;
        }
    }

    /**
     * Returns the management URL.
     * @return String Management URL.
     */
    public String getManagementURL()
    {
        return myManagementURL;
    }

    /**
     * Attaches the hardware device and takes its GUID as the device ID. A null
     * device detaches it and keeps the device ID.
     * @param device Hardware device.
     */
    public void setHWDevice(final MxHardwareDevice device)
    {
        synchronized(this)
        {
            myHWDevice = device;
            if (device != null)
            {
                myHWDeviceID = device.getGUID();
            }
        }
    }

    /**
     * Returns the attached hardware device.
     * @return MxHardwareDevice The device, or null when none is attached.
     */
    public MxHardwareDevice getHWDevice()
    {
        return myHWDevice;
    }

    /**
     * Returns the GUID of the hardware device: that of the attached device,
     * else the stored one.
     * @return MxGUID Device GUID.
     */
    public MxGUID getHWDeviceID()
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? myHWDeviceID : device.getGUID();
    }

    /**
     * Sets the stored GUID of the hardware device (the persister's access).
     * @param deviceID Device GUID.
     */
    public void setHWDeviceID(final MxGUID deviceID)
    {
        myHWDeviceID = deviceID;
    }

    /**
     * Sets the device type of the hardware device.
     * @param type Device type.
     */
    public void setDeviceType(final String type)
    {
        attachedDevice().setDeviceType(type);
    }

    /**
     * Returns the device type, "" without a device.
     * @return String Device type.
     */
    public String getDeviceType()
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? "" : device.getDeviceType();
    }

    /**
     * Sets the device sub type of the hardware device.
     * @param type Device sub type.
     */
    public void setDeviceSubType(final String type)
    {
        attachedDevice().setDeviceSubType(type);
    }

    /**
     * Returns the device sub type, "" without a device.
     * @return String Device sub type.
     */
    public String getDeviceSubType()
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? "" : device.getDeviceSubType();
    }

    /**
     * Sets the model of the hardware device.
     * @param model Model.
     */
    public void setModel(final String model)
    {
        attachedDevice().setModel(model);
    }

    /**
     * Returns the model, "" without a device.
     * @return String Model.
     */
    public String getModel()
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? "" : device.getModel();
    }

    /**
     * Sets a hardware attribute on the hardware device.
     * @see MxHardwareDevice#setHWAttribute(String, String)
     */
    public void setHWAttribute(final String attrName,
                               final String attrValue)
        throws MxInvalidNodeNameException
    {
        attachedDevice().setHWAttribute(attrName, attrValue);
    }

    /**
     * Returns a hardware attribute of the hardware device.
     * @return String The value, or null when not set.
     * @see MxHardwareDevice#getHWAttribute(String)
     */
    public String getHWAttribute(final String attrName)
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? null : device.getHWAttribute(attrName);
    }

    /**
     * Sets a multi-valued hardware attribute on the hardware device.
     * @see MxHardwareDevice#setHWAttributeList(String, List)
     */
    public void setHWAttributeList(final String attrName,
                                   final List attrList)
        throws MxInvalidNodeOperationException
    {
        attachedDevice().setHWAttributeList(attrName, attrList);
    }

    /**
     * Returns the hardware attributes for the XML interface.
     * @return MxNameValuePair[] The device's attributes; empty without a device.
     * @see MxHardwareDevice#getXMLHWAttributes()
     */
    public MxNameValuePair[] getXMLHWAttributes()
    {
        MxHardwareDevice device = myHWDevice;
        return (device == null) ? new MxNameValuePair[0] : device.getXMLHWAttributes();
    }

    /**
     * Sets a software attribute: the fixed OS attributes and the management
     * URL go to their fields, any other name is a client attribute. A null
     * name sets nothing. An entry appended to the protocol support
     * ("ProtocolSupport[-1]") replaces the listed entry of its protocol.
     * @param attrName Attribute name.
     * @param attrValue Attribute value.
     */
    public void setSWAttribute(final String attrName,
                               final String attrValue)
    {
        DEBUG.enter("setSWAttribute(String,String)");
        if (null != attrName)
        {
            if (OS_NAME_ATTR.equals(attrName))
            {
                setOSName(attrValue);
            }
            else if (OS_VENDOR_ATTR.equals(attrName))
            {
                setOSVendor(attrValue);
            }
            else if (OS_REVISION_ATTR.equals(attrName))
            {
                setOSRevision(attrValue);
            }
            else if (OS_REVISION_TEXT_ATTR.equals(attrName))
            {
                setOSRevisionText(attrValue);
            }
            else if (MANAGEMENT_URL_ATTR.equals(attrName))
            {
                setManagementURL(attrValue);
            }
            else if ((PROTOCOL_SUPPORT_ATTR + "[-1]").equals(attrName) && null != attrValue)
            {
                int separator = attrValue.indexOf(PROTOCOL_SEPARATOR);
                String protocol = (separator < 0) ? attrValue : attrValue.substring(0, separator);
                int index = getProtocolSupportList().indexOf(
                    protocol + PROTOCOL_SEPARATOR + getProtocolSupport(protocol));
                setClientAttribute(PROTOCOL_SUPPORT_ATTR + "[" + index + "]", attrValue);
            }
            else
            {
                setClientAttribute(attrName, attrValue);
            }
        }
        DEBUG.exit("setSWAttribute(String,String)");
    }

    /**
     * Returns a software attribute.
     * @param attrName Attribute name.
     * @return String The value, or null when not set or the name is null.
     */
    public String getSWAttribute(final String attrName)
    {
        DEBUG.enter("getSWAttribute(String)");
        String result = null;
        if (null != attrName)
        {
            if (OS_NAME_ATTR.equals(attrName))
            {
                result = getOSName();
            }
            else if (OS_VENDOR_ATTR.equals(attrName))
            {
                result = getOSVendor();
            }
            else if (OS_REVISION_ATTR.equals(attrName))
            {
                result = getOSRevision();
            }
            else if (OS_REVISION_TEXT_ATTR.equals(attrName))
            {
                result = getOSRevisionText();
            }
            else if (MANAGEMENT_URL_ATTR.equals(attrName))
            {
                result = getManagementURL();
            }
            else
            {
                result = getClientAttribute(attrName);
            }
        }
        DEBUG.exit("getSWAttribute(String)");
        return result;
    }

    /**
     * Sets a multi-valued software attribute (a client attribute). The fixed
     * attributes hold a single value each and refuse a list.
     * @param attrName Attribute name.
     * @param attrList Values (Strings).
     * @throws MxInvalidNodeOperationException for a fixed attribute.
     */
    public void setSWAttributeList(final String attrName,
                                   final List attrList)
        throws MxInvalidNodeOperationException
    {
        DEBUG.enter("setSWAttributeList(String, List)");
        if (OS_NAME_ATTR.equals(attrName)
            || OS_VENDOR_ATTR.equals(attrName)
            || OS_REVISION_ATTR.equals(attrName)
            || OS_REVISION_TEXT_ATTR.equals(attrName)
            || MANAGEMENT_URL_ATTR.equals(attrName))
        {
            MxInvalidNodeOperationException exc =
                new MxInvalidNodeOperationException(
                    MxInvalidNodeOperationException.SET_LIST_TO_SVA_OPERATION);
            DEBUG.exception(exc);
            DEBUG.exit("setSWAttributeList(String, List)");
            throw exc;
        }
        setClientAttributeList(attrName, attrList);
        DEBUG.exit("setSWAttributeList(String, List)");
    }

    /**
     * Returns the software attributes for the XML interface: the fixed ones
     * first, then the client attributes (a list as "name[i]" entries).
     * @return MxNameValuePair[] The software attributes.
     */
    public MxNameValuePair[] getXMLSWAttributes()
    {
        DEBUG.enter("getXMLSWAttributes()");
        MxNameValuePair[] clientAttributes = getClientAttributes();
        ArrayList nvPairList = new ArrayList(clientAttributes.length + 5);
        nvPairList.add(new MxNameValuePair(OS_NAME_ATTR, getOSName()));
        nvPairList.add(new MxNameValuePair(OS_VENDOR_ATTR, getOSVendor()));
        nvPairList.add(new MxNameValuePair(OS_REVISION_ATTR, getOSRevision()));
        nvPairList.add(new MxNameValuePair(OS_REVISION_TEXT_ATTR, getOSRevisionText()));
        nvPairList.add(new MxNameValuePair(MANAGEMENT_URL_ATTR, getManagementURL()));
        for (int i = 0; i < clientAttributes.length; i++)
        {
            nvPairList.add(clientAttributes[i]);
        }
        DEBUG.exit("getXMLSWAttributes()");
        return (MxNameValuePair[]) nvPairList.toArray(new MxNameValuePair[0]);
    }

    /**
     * Returns the protocols the node supports, as "protocol:revision" Strings.
     * @return List A copy of the entries; empty when there are none.
     */
    public List getProtocolSupportList()
    {
        List list = getClientAttributeList(PROTOCOL_SUPPORT_ATTR);
        return (list == null) ? new ArrayList() : new ArrayList(list);
    }

    /**
     * Returns the revision of a supported protocol.
     * @param protocol Protocol name.
     * @return String The revision of the first entry for the protocol, or
     *         null when the node does not support it.
     */
    public String getProtocolSupport(final String protocol)
    {
        DEBUG.enter("getProtocolSupport(String)");
        String revision = null;
        Iterator it = getProtocolSupportList().iterator();
        while (revision == null && it.hasNext())
        {
            String entry = (String) it.next();
            int separator = entry.indexOf(PROTOCOL_SEPARATOR);
            if (separator >= 0 && entry.substring(0, separator).equals(protocol))
            {
                revision = entry.substring(separator + 1);
            }
        }
        DEBUG.exit("getProtocolSupport(String)");
        return revision;
    }

    /**
     * Returns an attribute by name, as filters and searches name them: the
     * host name, a software attribute, or else a hardware attribute.
     * @param attrName Attribute name.
     * @return String The value, or null when not set.
     */
    public String getAttribute(final String attrName)
    {
        String result;
        if (HOST_NAME_ATTR.equals(attrName))
        {
            result = getHostName();
        }
        else
        {
            result = getSWAttribute(attrName);
            if (result == null)
            {
                result = getHWAttribute(attrName);
            }
        }
        return result;
    }

    /**
     * Returns the attribute names a filter may use: the hardware ones, then the
     * operating system ones.
     * @return List Unmodifiable list of names.
     */
    public static List getFilterableAttributes()
    {
        return FILTERABLE_ATTRIBUTES;
    }

    /**
     * Returns the hardware attribute names a hardware filter may use.
     * @return List Unmodifiable list of names.
     */
    public static List getHWAttributeNames()
    {
        return HW_ATTRIBUTE_NAMES;
    }

    /**
     * Returns the operating system attribute names an OS filter may use.
     * @return List Unmodifiable list of names.
     */
    public static List getOSAttributeNames()
    {
        return OS_ATTRIBUTE_NAMES;
    }

    /**
     * Tells whether a filter may name the attribute.
     * @param attrName Attribute name.
     * @return true for a filterable attribute.
     */
    public static boolean isFilterable(final String attrName)
    {
        return FILTERABLE_ATTRIBUTES.contains(attrName);
    }

    /**
     * Tells whether the attribute's values are versions, compared as such.
     * @param attrName Attribute name.
     * @return true for the OS revision.
     */
    public static boolean isVersion(final String attrName)
    {
        return OS_REVISION_ATTR.equals(attrName);
    }

    /**
     * Returns a copy whose IP address list and hardware device (with its own
     * object ID) are copies too.
     */
    public Object clone()
    {
        DEBUG.enter("clone()");
        MxNode theClone = (MxNode) super.clone();
        synchronized(this)
        {
            theClone.myIPAddressList = new ArrayList(myIPAddressList);
            if (myHWDevice != null)
            {
                MxHardwareDevice device = (MxHardwareDevice) myHWDevice.clone();
                device.setObjectID(new MxObjectID(myHWDevice.getObjectID()));
                theClone.myHWDevice = device;
            }
        }
        DEBUG.exit("clone()");
        return theClone;
    }

    /**
     * see MxObject.
     * @return The persistent attributes for this object type
     */
    public String[] getPersistentAttrs()
    {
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

    /**
     * Returns the attached device, first attaching a new one under the stored
     * device ID when there is none.
     */
    private synchronized MxHardwareDevice attachedDevice()
    {
        if (myHWDevice == null)
        {
            MxHardwareDevice device = new MxHardwareDevice();
            device.setGUID(myHWDeviceID);
            myHWDevice = device;
        }
        return myHWDevice;
    }
}
