/*
 * Checks that the port collector applies a query's attributes to a node only when that query's
 * port accepts a connection. One loopback port is reserved and released again to get a number
 * nothing listens on, and a second is kept listening. Both go into a port collector file in a
 * temporary folder, and COLLECTORS points the collector at that folder.
 */
package com.hp.mx.collector;

import static org.junit.Assert.assertEquals;

import com.hp.mx.nodemanager.MxNode;

import java.io.File;
import java.io.FileWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * Runs the port collector on a port opened here on loopback and on one closed again, with a
 * port collector configuration written for them to a temporary COLLECTORS folder.
 */
public class MxPortCollectorTest
{
    @Test
    public void setsTheAttributesOfTheOpenPortOnly() throws Exception
    {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // Port 0 lets the system pick a free port, and closing it at once leaves a number with no
        // listener.
        ServerSocket closed = new ServerSocket(0, 1, loopback);
        int closedPort = closed.getLocalPort();
        closed.close();
        ServerSocket open = new ServerSocket(0, 1, loopback);
        File collectors = Files.createTempDirectory("collectors").toFile();
        File config = new File(collectors, "mxportcollector.xml");
        try
        {
            FileWriter writer = new FileWriter(config);
            // The %hostname% token is expected to be replaced by the node's host name, as the last
            // assertion checks.
            writer.write("<portcollector>\n"
                + "  <portquery queryname=\"open\" portnumber=\"" + open.getLocalPort() + "\">\n"
                + "    <swattribute name=\"ProtocolSupport[-1]\">OPEN:1</swattribute>\n"
                + "    <swattribute name=\"ManagementURL\">http://%hostname%/</swattribute>\n"
                + "  </portquery>\n"
                + "  <portquery queryname=\"closed\" portnumber=\"" + closedPort + "\">\n"
                + "    <swattribute name=\"ProtocolSupport[-1]\">CLOSED:1</swattribute>\n"
                + "  </portquery>\n"
                + "</portcollector>\n");
            writer.close();
            System.setProperty("COLLECTORS", collectors.getPath());
            MxNode node = new MxNode();
            node.setHostName(loopback.getHostAddress());

            new MxPortCollector().identifyNode(node);

            // CLOSED:1 must be absent because the closed query's port refused the connection.
            assertEquals(Arrays.asList(new String[] { "OPEN:1" }), node.getProtocolSupportList());
            assertEquals("http://" + loopback.getHostAddress() + "/", node.getManagementURL());
        }
        finally
        {
            // The file goes before its folder because File.delete does not remove a non-empty
            // directory.
            open.close();
            config.delete();
            collectors.delete();
        }
    }
}
