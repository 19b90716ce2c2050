package com.hp.mx.taskmanager;

import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupNameException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObject;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used as a null placeholder for an MxParamStringFacade.
 * It pretends that Task execution has a target.
 * The actual contents of the facade are various strings and objects that all begin with
 * the character <, and end with the character >.  If you just print out
 * whatever these return (no surrounding text), you'll be all right.
 */
public class MxNullParamStringFacade extends MxParamStringFacade {

    private static final String TRACER_NAME = "MxNullParamStringFacade";
    private static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    private String myCMSHostname;
    private String myTaskID;
    private String myRunAsUser;
    private String myExecutedBy;
    private String []myArgumentValues;
    private Map myToolPropertyValues;

    // Should we return the targets that initially were specified to use for tool nodes
    // or should we use the targets that actually got used for the tool nodes (maybe some
    // filtering happened)?
    private boolean myUsingRawTargets;

    private List myRawTargetsList;
    private List myTargetsList;

    /**
     * Constructs the placeholder facade with sample values and sample targets.
     */
    public MxNullParamStringFacade() {
        myCMSHostname = "<CMS Hostname>";
        myTaskID = "<TaskID>";
        myRunAsUser = "<RunAsUser>";
        myExecutedBy = "<ExecutedBy>";

        // Only "Normal" and "Bizarre" return a value. The second value contains a space and
        // punctuation, including a %.
        myToolPropertyValues = new HashMap(2);
        myToolPropertyValues.put("Normal", "<Tool Property>");
        myToolPropertyValues.put("Bizarre", "< &=#+%0123>");

        // Argument 2 is the empty string, so callers see one empty argument between two non-empty
        // ones.
        myArgumentValues = new String[3];
        myArgumentValues[0] = "<Argument Value 1>";
        myArgumentValues[1] = "";
        myArgumentValues[2] = "<Argument Value 3>";

        // Raw list is node A and group B. Filtered list is nodes A, C and D. C and D are members
        // of B, so the filtered list is the raw list with the group expanded.
        myRawTargetsList = new ArrayList(2);
        myTargetsList = new ArrayList(4);

        // The names are fixed literals, so these exceptions are not expected. Each handler asserts
        // false to mark it as unreachable.
        try {
            MxNodeName nodeName1 = new MxNodeName("A Node");
            MxNode node1 = new MxNode(nodeName1);
            node1.setGUID(new MxGUID("0000ADDED00000000000000000000001"));
            node1.setHostName("<a.node.example>");
            node1.addIPAddress("<203.0.113.1>");
            node1.setDeviceType("<Server>");
            node1.setDeviceSubType("<HP9000>");
            node1.setOSName("<HPUX>");
            node1.setModel("<9000/800/L2000-44>");
            node1.setHWAttribute("HW Attr", "<HW Value>");
            node1.setSWAttribute("SW Attr", "<SW Value>");
            // Don't set Tool Node Name
            myRawTargetsList.add(node1);
            myTargetsList.add(node1);

            MxNodeGroupName groupName1 = new MxNodeGroupName("B Group");
            MxNodeGroup group1 = new MxNodeGroup(groupName1);
            group1.setGUID(new MxGUID("0000BEEF000000000000000000000002"));
            myRawTargetsList.add(group1);

            MxNodeName nodeName2 = new MxNodeName("C Node");
            MxNode node2 = new MxNode(nodeName2);
            node2.setGUID(new MxGUID("0000CAB0000000000000000000000003"));
            node2.setHostName("<c.node.example>");
            node2.addIPAddress("<203.0.113.2>");
            node2.setDeviceType("<Unknown>");
            node2.setDeviceSubType("<None>");
            node2.setModel("<9000/800/R390>");
            // No Attributes set for this one
            // Don't set Tool Node Name
            myTargetsList.add(node2);
            group1.addMemberObject(node2.getObjectID());

            MxNodeName nodeName3 = new MxNodeName("D Node");
            MxNode node3 = new MxNode(nodeName3);
            node3.setGUID(new MxGUID("0000DEAF000000000000000000000004"));
            node3.setHostName("<d.node.example>");
            node3.addIPAddress("<203.0.113.3>");
            node3.setDeviceType("<Server>");
            node3.setDeviceSubType("<HPNetServer>");
            node3.setOSName("<Windows 2000>");
            myTargetsList.add(node3);
            group1.addMemberObject(node3.getObjectID());
        }
        catch (MxInvalidNodeNameException e) {
            MxAssert.assertTrue(false);
        }
        catch (MxInvalidNodeGroupNameException e) {
            MxAssert.assertTrue(false);
        }
        catch (MxInvalidGroupNameException e) {
            MxAssert.assertTrue(false);
        }
    }

    /**
     * This method should be called where the MxParamStringFacade was constructed.
     * Switches the getters to the raw (initially specified) targets.
     */
    public void useRawTargets() {
        // Stays in effect until reset(), and selects the list used by getTarget and hasTarget.
        myUsingRawTargets = true;
    }

    /**
     * This method is called where the MxParamStringFactory does its repeated
     *  calls to the getXXX() methods, once for the file path, and once for
     *  the command line.
     * Since we don't really have an actual MxParamStringFactory to hold state,
     *  we reset ourselves.
     */
    public void reset() {
        // Only clears the raw-targets flag. Targets removed by deleteTargets() stay removed.
        myUsingRawTargets = false;
    }

    /**
     * This method should be called when somebody has decided to nullify the targets.
     * This way, no index finds a target any more, in case something needs to test for that.
     */
    public void deleteTargets() {
        // Afterwards hasTarget is false for every index and every target getter returns null.
        // Nothing in this class refills the lists.
        myRawTargetsList.clear();
        myTargetsList.clear();
    }

    /*
     * Internal method for getting the useful target for the methods below.
     * Return <code>null</code> on index out of bounds problems.
     */
    private MxObject getTarget(int index) {
        // Any index outside the active list, negative or too large, yields null instead of an
        // exception.
        MxObject target = null;

        try {
            if (myUsingRawTargets) {
                target = (MxObject)myRawTargetsList.get(index);
            }
            else {
                target = (MxObject)myTargetsList.get(index);
            }
        }
        catch (IndexOutOfBoundsException exception) {
        }

        return target;
    }

    public String getArgumentValue(int index) {
        String argValue = "";

        // Use same numbering system as recommended for MxParamStringFacade:
        // Start at 1.
        if ((index < 4) && (index > 0)) {
            argValue = myArgumentValues[index - 1];
        }

        return argValue;
    }

    public String getTaskID() {
      return myTaskID;
    }

    public String getRunAsUser() {
        return myRunAsUser;
    }

    public String getToolExecutedBy() {
        return myExecutedBy;
    }

    public String getCMSHostname() {
        return myCMSHostname;
    }

    /**
     * @return Whether or not the target has a valid index.
     * Returns <code>true</code> if the index is in range.
     * Returns <code>false</code> if the index is not in the right range.
     */
    public boolean hasTarget(int index) {
        boolean valueOK = false;

        // Check boundaries: index cannot be negative.
        int start = 0;

        // Unlike MxParamStringFacade.hasTarget, this also rejects negative indexes.
        if (myUsingRawTargets) {
            valueOK = (index >= start) && (index < myRawTargetsList.size());
        }
        else {
            valueOK = (index >= start) && (index < myTargetsList.size());
        }

        return valueOK;
    }

    public String getTargetName(int index) {
        String targetName = null;
        MxObject target = getTarget(index);

        if (null != target) {
            targetName = target.getNameString();
        }

        return targetName;
    }

    /**
     * Gets the target's globally unique id (GUID) string.
     * @return Target's GUID or <code>null</code> if the target is not defined.
     */
    public String getGUID(int index) {
        String targetGUID = null;
        MxObject target = getTarget(index);

        if (null != target) {
            // Works for the raw group at index 1 too, because only MxObject methods are used.
            targetGUID = target.getGUID().toString();
        }

        return targetGUID;
    }


    /**
     * Gets the name of the target's network host.
     * @return Target's network host name or <code>null</code> if the target was not 
     * defined.
     */
    public String getHostname(int index) {
        String hostname = null;

        // With raw targets, index 1 is a group, so this cast throws ClassCastException. The same
        // applies to every MxNode getter below.
        MxNode target = (MxNode)getTarget(index);

        if (null != target) {
            hostname = target.getHostName();

            // Falls back from host name to first IP address to object name. Every sample node has
            // a host name, so the sample data never reaches the fallback.
            if (null == hostname) {
                List ipList = target.getIPAddressList();

                if (null == ipList) {
                    hostname = target.getNameString();
                }
                else {
                    // Assumes a non-null IP list has at least one entry.
                    hostname = (String)ipList.get(0);
                }
            }
        }

        return hostname;
    }


    /**
     * Gets one of the target's IP addresses.
     * @return Target's IP address or <code>null</code> if the target was not defined.
     */
    public String getIPAddress(int index) {
        String ipAddress = null;

        MxNode target = (MxNode)getTarget(index);

        if (null != target) {
            List ipList = target.getIPAddressList();

            if (null == ipList) {
                ipAddress = null;
            }
            else {
                ipAddress = (String)ipList.get(0);
            }
        }

        return ipAddress;
    }

    /**
     * Gets the index-th target's general type classification, such as "server".
     * @return Target's type or <code>null</code> if the target was not defined.
     */
    public String getType(int index) {
        String subtype = null;

        MxNode target = (MxNode)getTarget(index);

        if (null != target) {
            subtype = target.getDeviceType();
        }

        return subtype;
    }

    /**
     * Gets the index-th target's more specific classification, such as one of the family
     *  of HP9000 servers (9000/800/L2000-44).
     * @return Target's subtype or <code>null</code> if the target was not defined.
     */
    public String getSubtype(int index) {
        String subtype = null;

        MxNode target = (MxNode)getTarget(index);

        if (null != target) {
            subtype = target.getDeviceSubType();
        }

        return subtype;
    }

    /**
     * Gets the value of the target's attribute, given the attribute's name.
     * @return The attribute's value. Returns the value as a <code>String</code> object.
     *         Returns <code>null</code> if the target or the attribute is not defined
     *         on the target.
     */
    public String getNodeAttributeValue(int index, String attributeName) {
        String value = null;

        MxNode target = (MxNode)getTarget(index);

        if (null != target) {
            // A software attribute hides a hardware attribute of the same name. Node A answers "SW
            // Attr" and "HW Attr". Node C has neither, so it gives null.
            value = target.getSWAttribute(attributeName);
            if (null == value) {
                value = target.getHWAttribute(attributeName);
            }
        }

        return value;
    }

    /**
     * This method gets the property value for the given property.
     * If this property exists, return it, and if not return <code>null</code>.
     */
    public String getToolPropertyValue(String propertyName) {
        String propertyValue = (String)myToolPropertyValues.get(propertyName);

        return propertyValue;
    }
}
