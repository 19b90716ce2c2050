/*
 * Exercises MxNode through one fixture from node(): a name, a host name, one address, two hardware
 * attributes, two software attributes and a protocol support list of protocol:version entries. The
 * tests check where each attribute ends up (device fields, the hardware device or the client
 * attributes). They also cover finding and replacing protocol entries, the filter rules for
 * attribute names, version comparison, address parsing, the independence of a clone and a
 * serialization round trip.
 */
package com.hp.mx.nodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.object.MxGUID;
import com.hp.mx.toolmanager.filter.MxVersionComparator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * The node record: its hardware, software and protocol attributes, its copy
 * and its serialized form.
 */
public class MxNodeTest
{
    private static MxNode node() throws Exception
    {
        MxNode node = new MxNode(new MxNodeName("alpha"));
        node.setHostName("alpha.example");
        // This single address is what cloneCopiesDeviceAndAddresses counts and what the
        // serialization test reads back at index 0.
        node.addIPAddress("192.0.2.7");
        node.setHWAttribute("DeviceType", "Server");
        node.setHWAttribute("ProcessorFamily", "x86");
        // OSRevision is read back through getOSRevision, while Patch has no getter of its own and
        // turns up among the client attributes.
        node.setSWAttribute("OSRevision", "B.11.11");
        node.setSWAttribute("Patch", "PHCO_1");
        // Each entry is protocol:version; getProtocolSupport returns the version for a protocol
        // name, e.g. 1.0 for wbem.
        node.setSWAttributeList(MxNode.PROTOCOL_SUPPORT_ATTR,
            Arrays.asList(new String[] {"snmp:2", "wbem:1.0"}));
        return node;
    }

    @Test
    public void attributesGoToDeviceFieldsOrClientStore() throws Exception
    {
        MxNode node = node();

        assertEquals("Server", node.getDeviceType());
        assertEquals("x86", node.getHWDevice().getHWAttribute("ProcessorFamily"));
        assertEquals("B.11.11", node.getOSRevision());
        assertEquals("PHCO_1", node.getClientAttribute("Patch"));
        // getAttribute reads fields such as HostName and DeviceType by name, and returns null for
        // a name that was never set.
        assertEquals("alpha.example", node.getAttribute("HostName"));
        assertEquals("Server", node.getAttribute("DeviceType"));
        assertNull(node.getAttribute("Unset"));
    }

    @Test
    public void protocolSupportIsLookedUpByProtocol() throws Exception
    {
        MxNode node = node();

        assertEquals(Arrays.asList(new String[] {"snmp:2", "wbem:1.0"}),
            node.getProtocolSupportList());
        assertEquals("1.0", node.getProtocolSupport("wbem"));
        assertNull(node.getProtocolSupport("ssh"));
    }

    @Test
    public void appendedProtocolReplacesTheEntryOfItsProtocol() throws Exception
    {
        MxNode node = node();
        // The [-1] suffix appends, but an entry whose protocol is already listed is replaced in
        // place: wbem:2.0 stays second and ssh:2 goes last.
        node.setSWAttribute(MxNode.PROTOCOL_SUPPORT_ATTR + "[-1]", "wbem:2.0");
        node.setSWAttribute(MxNode.PROTOCOL_SUPPORT_ATTR + "[-1]", "ssh:2");

        assertEquals(Arrays.asList(new String[] {"snmp:2", "wbem:2.0", "ssh:2"}),
            node.getProtocolSupportList());
    }

    @Test
    public void fixedSoftwareAttributeRefusesList() throws Exception
    {
        try
        {
            // OSName takes a single value, so giving it a list throws
            // MxInvalidNodeOperationException.
            node().setSWAttributeList("OSName", Arrays.asList(new String[] {"a", "b"}));
            fail("OSName holds a single value");
        }
        catch (MxInvalidNodeOperationException expected)
        {
        }
    }

    @Test
    public void filterRulesOfTheAttributeNames()
    {
        assertTrue(MxNode.isFilterable("Model"));
        assertTrue(MxNode.isVersion("OSRevision"));
        assertFalse(MxNode.isVersion("OSName"));
        assertFalse(MxNode.isFilterable("snmp"));
    }

    @Test
    public void versionComponentsPastIntRangeCompare()
    {
        MxVersionComparator versions = new MxVersionComparator();

        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), and the larger component
        // still wins in either argument order: 99999999999 beats 2.
        assertTrue(versions.compare("1.99999999999", "1.2") > 0);
        assertTrue(versions.compare("1.2", "1.99999999999") < 0);
    }

    @Test
    public void addressWithAnEmptyOctetRefused()
    {
        // Each string has an empty octet: two dots in a row, a trailing dot or a leading dot. Each
        // one must throw.
        String[] bad = {"10..1.2.3", "1.2.3.4.", ".1.2.3.4"};
        for (int i = 0; i < bad.length; i++)
        {
            try
            {
                new MxIPAddress(bad[i]);
                fail(bad[i] + " has an empty octet");
            }
            catch (MxInvalidIPAddressException expected)
            {
            }
        }
    }

    @Test
    public void cloneCopiesDeviceAndAddresses() throws Exception
    {
        MxNode node = node();
        // Giving the original and the copy different GUIDs would expose a hardware device object
        // shared between them.
        node.getHWDevice().setGUID(new MxGUID("000000000000000000000000000000a1"));
        MxGUID deviceID = node.getHWDeviceID();

        MxNode copy = (MxNode) node.clone();
        copy.setDeviceType("Workstation");
        copy.getHWDevice().setGUID(new MxGUID("000000000000000000000000000000b2"));
        copy.addIPAddress("192.0.2.8");

        // The copy has its own hardware device, so changing the copy's type, GUID and address list
        // leaves the original at Server, with its own GUID and one address.
        assertNotSame(node.getHWDevice(), copy.getHWDevice());
        assertEquals("Server", node.getDeviceType());
        assertEquals(deviceID, node.getHWDeviceID());
        assertEquals(1, node.getIPAddressArray().length);
    }

    @Test
    public void serializedNodeComesBackEqual() throws Exception
    {
        MxNode node = node();

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(node);
        out.close();
        MxNode back = (MxNode) new ObjectInputStream(
            new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // The node must be equal after writeObject and readObject, and its address, device type
        // and protocol list come back too; e.g. snmp:2 still yields version 2.
        assertEquals(node, back);
        assertEquals("192.0.2.7", back.getIPAddress(0));
        assertEquals("Server", back.getDeviceType());
        assertEquals("2", back.getProtocolSupport("snmp"));
    }
}
