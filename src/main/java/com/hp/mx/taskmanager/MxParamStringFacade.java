package com.hp.mx.taskmanager;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.List;

/**
 * This class is used as an instrument of tool parameter expansion.
 * A tool parameter expander holds an instance of this class and interacts with it instance
 * to extract information about the tool and its target.
 */
public class MxParamStringFacade {

    // Debug-related constants and instances
    private static final String TRACER_NAME = "MxParamStringFacade";
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private MxRunnableTool myRunnableTool;
    private String myCMSHostname;
    private List myTargets;

    // Should we return the targets that initially were specified to use for tool nodes
    // or should we use the targets that actually got used for the tool nodes (maybe some
    // filtering happened)?
    private boolean myUsingRawTargets;

    /**
     * Constructs a facade over the given runnable tool.
     *
     * @param runnableTool MxRunnableTool - must not be <code>null</code>.
     */
    public MxParamStringFacade(MxRunnableTool runnableTool, String cmsHostname) {
        DEBUG.enter("MxParamStringFacade(MxRunnableTool, String)");

        myRunnableTool = runnableTool;
        myCMSHostname = cmsHostname;
        // Takes the filtered target list at construction, so runnableTool must not be null here.
        myTargets  = myRunnableTool.getTargetObjects();
        myUsingRawTargets = false;

        DEBUG.exit("MxParamStringFacade(MxRunnableTool, String)");
    }

    /**
     * This is the null constructor for MxParamStringFacade.
     */
    public MxParamStringFacade() {
    }

    /**
     * Call this method when constructing the MxParamStringFacade.
     * Switches the getters to the raw (initially specified) targets of the tool.
     */
    public void useRawTargets() {
        myUsingRawTargets = true;
        // Switches to the raw list until reset(). reset() fetches the filtered list again from the
        // tool.
        myTargets = myRunnableTool.getRawTargetObjects();
    }

    /**
     * Can be called to reset an MxParamStringFacade, so multiple groups of parameter
     *  fields can be expanded without running into one another.
     * Resets the useRawTargets flag state and the target list.
     */
    public void reset() {
        myUsingRawTargets = false;
        // Re-reads the tool's target list, so the expansion after a reset sees the tool's current
        // targets.
        myTargets  = myRunnableTool.getTargetObjects();
    }

    /*
     * Internal method for getting the useful target for the methods below.
     */
    private MxObject getTarget(int index) {
        // No bounds handling. An out-of-range index throws IndexOutOfBoundsException, while
        // MxNullParamStringFacade returns null. Check hasTarget first.
        return (MxObject)myTargets.get(index);
    }

    // The remainder are all of the API field getters.

    public String getArgumentValue(int index) {
        return myRunnableTool.getArgumentValue(index);
    }

    public String getTaskID() {
      return myRunnableTool.getTaskID();
    }

    public String getRunAsUser() {
      return myRunnableTool.getRunAsUser();
    }

    public String getToolExecutedBy() {
      // Requires the tool's user name to be non-null.
      return myRunnableTool.getToolUserName().toString();
    }

    public String getCMSHostname() {
        return myCMSHostname;
    }

   public boolean hasTarget(int index) {

       boolean valueOK = false;

        // Only the upper bound is checked. A negative index returns true, and getTarget then
        // throws.
        valueOK = index < myTargets.size();

        return valueOK;
    }

    public String getTargetName(int index) {
        return getTarget(index).getNameString();
    }

    /**
     * Gets the target's globally unique id (GUID) string.
     * @return Target's GUID.
     */
    public String getGUID(int index) {
        return getTarget(index).getGUID().toString();
    }


    /**
     * Gets the name of the target's network host.
     * @return Target's network host name, else its first IP address, else its name.
     */
    public String getHostname(int index) {
        // Targets that are not MxNode instances, such as groups, throw ClassCastException here and
        // in the other MxNode getters.
        MxNode target = (MxNode)getTarget(index);

        String hostname = target.getHostName();

        if (null == hostname) {
            List ipList = target.getIPAddressList();

            if (null == ipList) {
                hostname = target.getNameString();
            }
            else {
                hostname = (String)ipList.get(0);
            }
        }

        return hostname;
    }


    /**
     * Gets one of the target's IP addresses.
     * @return Target's IP address or <code>null</code> if the target has no IP address list.
     */
    public String getIPAddress(int index) {
        String ipAddress = null;

        List ipList = ((MxNode)getTarget(index)).getIPAddressList();

        if (null == ipList) {
            ipAddress = null;
        }
        else {
            ipAddress = (String)ipList.get(0);
        }

        return ipAddress;
    }

    /**
     * Gets the index-th target's general type classification, such as "server".
     * @return Target's type.
     */
    public String getType(int index) {
        return ((MxNode)getTarget(index)).getDeviceType();
    }

    /**
     * Gets the index-th target's more specific classification, such as one of the family
     *  of HP9000 servers (9000/800/L2000-44).
     * @return Target's subtype.
     */
    public String getSubtype(int index) {
        return ((MxNode)getTarget(index)).getDeviceSubType();
    }

    /**
     * Gets the value of the target's attribute, given the attribute's name.
     * @return The attribute's value. Returns the value as a <code>String</code> object.
     *         Returns <code>null</code> if the attribute is not defined
     *         on the target.
     */
    public String getNodeAttributeValue(int index, String attributeName) {
        MxNode target = (MxNode)getTarget(index);

        String value = target.getSWAttribute(attributeName);
        if (null == value) {
            value = target.getHWAttribute(attributeName);
        }

        return value;
    }

    /**
     * This method gets the property value for the given property.
     * This implementation always returns <code>null</code>.
     */
    public String getToolPropertyValue(String propertyName) {
        // Always null here. Only the subclass supplies property values.
        String propertyValue = null;

        return propertyValue;
    }
}
