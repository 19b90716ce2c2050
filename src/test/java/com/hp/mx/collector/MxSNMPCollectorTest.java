package com.hp.mx.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

/**
 * Runs the SNMP collector with the shipped etc/collectors/mxsnmpcollector.xml against the local
 * snmpd (started by .ci/run with the read community "mxread", stored as the default snmp
 * credential of a node security file in a temporary VCONFIG folder).
 */
public class MxSNMPCollectorTest
{
    @Test
    public void setsTheNodeAttributesFromTheLocalAgent() throws Exception
    {
        File vconfig = Files.createTempDirectory("vconfig").toFile();
        System.setProperty("VCONFIG", vconfig.getPath());
        System.setProperty("COLLECTORS", new File("etc/collectors").getAbsolutePath());
        try
        {
            new MxNodeAccessControllerFactory().getNodeAccessController()
                .setNodeCredential(new MxDefaultCredential("snmp", "mxread", ""));
            MxNode node = new MxNode();
            node.setHostName("localhost");

            new MxSNMPCollector().identifyNode(node);

            assertEquals("Linux", node.getOSName());
            // MxGetRevisionFromSNMP: the kernel release up to its first '-', digits and dots
            String release = new String(Files.readAllBytes(
                Paths.get("/proc/sys/kernel/osrelease"))).trim();
            assertEquals(release.split("-")[0].replaceAll("[^0-9.]", ""), node.getOSRevision());
            assertEquals(Arrays.asList(new String[] { "SNMP:2" }), node.getProtocolSupportList());
            // the ifDescr column walk: each interface once, nothing past the column
            List interfaces = node.getHWDevice().getHWAttributeList("NetworkInterfaces");
            assertTrue(interfaces.contains("lo"));
            assertEquals(interfaces.size(), new HashSet(interfaces).size());
            assertTrue(Arrays.asList(new File("/sys/class/net").list()).containsAll(interfaces));
        }
        finally
        {
            File[] files = vconfig.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
            vconfig.delete();
        }
    }

    @Test
    public void windowsRevisionWithNothingAfterTheVersion()
    {
        assertEquals("5.0", new MxGetRevisionFromSNMP().postProcessQueryResult(
            "Hardware: x86 - Software: Windows Version 5.0", "h"));
    }
}
