/*
 * Checks the WBEM collector against this machine and the connection failure for a host with no CIM
 * server. Class setup points VCONFIG at a temporary folder and COLLECTORS at the shipped
 * configuration. It then stores a default wbem credential, which the collector uses when it
 * connects, and teardown removes that folder. The expected revision text is taken from
 * /etc/os-release.
 */
package com.hp.mx.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs the WBEM collector with the shipped etc/collectors/mxwbemcollector.xml through the CIM
 * client stand-in, which answers for this machine only; the wbem credential is the default one
 * of a node security file in a temporary VCONFIG folder.
 */
public class MxWBEMCollectorTest
{
    /**
     * Shared by setup and teardown so the temporary node security folder can be removed after all
     * tests.
     */
    private static File ourVConfig;

    @BeforeClass
    public static void setUp() throws Exception
    {
        ourVConfig = Files.createTempDirectory("vconfig").toFile();
        System.setProperty("VCONFIG", ourVConfig.getPath());
        System.setProperty("COLLECTORS", new File("etc/collectors").getAbsolutePath());
        // Stored after VCONFIG is set, so the node security file lands in the temporary folder.
        new MxNodeAccessControllerFactory().getNodeAccessController()
            .setNodeCredential(new MxDefaultCredential("wbem", "mxuser", "mxpw"));
    }

    @AfterClass
    public static void tearDown()
    {
        File[] files = ourVConfig.listFiles();
        for (int i = 0; i < files.length; i++)
        {
            files[i].delete();
        }
        ourVConfig.delete();
    }

    @Test
    public void setsTheNodeAttributesOfThisHost() throws Exception
    {
        MxNode node = new MxNode();
        node.setHostName("localhost");

        new MxWBEMCollector().identifyNode(node);

        assertEquals("Linux", node.getOSName());
        assertEquals(Arrays.asList(new String[] { "WBEM:1.0" }), node.getProtocolSupportList());
        // CIM_OperatingSystem.Caption: the PRETTY_NAME of os-release
        List lines = Files.readAllLines(Paths.get("/etc/os-release"));
        for (int i = 0; i < lines.size(); i++)
        {
            String line = (String) lines.get(i);
            // If the file has no PRETTY_NAME line, the revision text goes unchecked.
            if (line.startsWith("PRETTY_NAME="))
            {
                // Twelve characters skip PRETTY_NAME= and the quotes are dropped, so
                // PRETTY_NAME="Example OS 1" gives Example OS 1.
                assertEquals(line.substring(12).replace("\"", ""), node.getOSRevisionText());
            }
        }
    }

    @Test
    public void failsToConnectToAHostWithNoServer()
    {
        ResourceBundle res = ResourceBundle.getBundle("com.hp.mx.collector.MxCollectors");
        MxWBEMConnect connect = new MxWBEMConnect();
        // The .invalid top-level domain is reserved and never resolves, so no server can answer.
        connect.setManagedSystem("nonexistent.invalid");
        try
        {
            connect.determineConnectionPort();
            fail("connected to a host with no CIM server");
        }
        catch (MxCollectorConnectionFailedException e)
        {
            // The expected message is the failure text, then a space and the host name, then the
            // provider hint, all from the collector bundle.
            assertEquals(res.getString("WBEM_collector_failed") + " nonexistent.invalid"
                         + res.getString("_WBEM_provider_might"), e.getMessage());
        }
    }
}
