/*
 * Tests the credential store that MxNodeAccessController keeps in a temporary directory. Per-node
 * credentials take precedence over a protocol default in node lookups, and node and protocol names
 * match regardless of case. A node left without credentials disappears from nodesecurity.xml.
 * Several tests check that lock.tmp is gone after a refused operation or after an empty credential
 * list, so the file lock is released on those paths too.
 */
package com.hp.mx.nodesecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules of the node security file, through MxNodeAccessController and MxNodeSecurityUtils.
 */
public class MxNodeAccessControllerTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private File myDir;
    private MxNodeAccessController myController;

    @Before
    public void setUp() throws Exception
    {
        myDir = myFolder.getRoot();
        myController = new MxNodeAccessController(myDir);
    }

    @Test
    public void nodeCredentialElseDefault() throws Exception
    {
        myController.setNodeCredential(new MxDefaultCredential("snmp", "public", "p"));
        // Host1 and SNMP are given in mixed case, yet the lookups below with HOST1, host1 and snmp
        // all match.
        myController.setNodeCredential(new MxCredential("Host1", "SNMP", "private", "q"));

        assertEquals("private", myController.getNodeCredential("HOST1", "snmp").getUsername());
        // host2 has no entry of its own, so the node lookup returns null even though an snmp
        // default exists; the default is returned only by the one-argument lookup.
        assertNull(myController.getNodeCredential("host2", "snmp"));
        assertEquals("public", myController.getNodeCredential("snmp").getUsername());
        assertEquals(1, myController.listNodeCredentialsByNode("host1").size());
        // Listing by protocol gives both the default and the host1 credential: 2 entries.
        assertEquals(2, myController.listNodeCredentialsByProtocol("snmp").size());
    }

    @Test
    public void protocolWithoutDefaultCredential() throws Exception
    {
        myController.setNodeCredential(new MxCredential("host1", "wbem", "root", "pw"));
        try
        {
            // With no wbem default stored, looking up a node that lacks its own wbem entry throws
            // MxProtocolException rather than returning null.
            myController.getNodeCredential("host2", "wbem");
            fail("no default wbem credential");
        }
        catch (MxProtocolException e)
        {
            assertFalse(new File(myDir, "lock.tmp").exists());
        }
    }

    @Test
    public void credentialWithoutProtocolRefused() throws Exception
    {
        try
        {
            // An empty protocol string is refused when the credential is stored.
            myController.setNodeCredential(new MxCredential("host1", "", "u", "p"));
            fail("a credential needs a protocol");
        }
        catch (MxProtocolException e)
        {
            assertFalse(new File(myDir, "lock.tmp").exists());
        }
    }

    @Test
    public void emptyCredentialListReleasesTheLock() throws Exception
    {
        // An empty nodesecurity document is accepted by both set and delete, and neither leaves a
        // lock file behind.
        myController.setNodeCredentials("<nodesecurity/>");
        assertFalse(new File(myDir, "lock.tmp").exists());
        myController.deleteNodeCredentials("<nodesecurity/>");
        assertFalse(new File(myDir, "lock.tmp").exists());
    }

    @Test
    public void removeDropsEmptyNode() throws Exception
    {
        myController.setNodeCredential(new MxCredential("host1", "snmp", "c", "p"));
        // The key carries only node and protocol, and that is enough for the delete to match the
        // stored credential.
        MxCredential key = new MxCredential();
        key.setTargetNode("host1");
        key.setProtocol("snmp");
        myController.deleteNodeCredential(key);

        assertEquals(0, myController.listAllNodeCredentials().size());
        String text = new String(Files.readAllBytes(new File(myDir, "nodesecurity.xml").toPath()));
        // Once host1's last credential is gone, the file no longer names host1 at all.
        assertFalse(text, text.contains("host1"));
    }

    @Test
    public void changeByAnotherControllerIsSeen() throws Exception
    {
        // A second controller on the same directory writes the default, and myController, built
        // earlier, still returns it.
        new MxNodeAccessController(myDir).setNodeCredential(new MxDefaultCredential("snmp", "public", "p"));

        assertEquals("public", myController.getNodeCredential("snmp").getUsername());
    }
}
