package com.hp.mx.utilities.hpsnmplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;
import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * Gets objects from the local snmpd (started by .ci/run with the read community "mxread"),
 * with the community taken from the default snmp credential of the node security file.
 */
public class HPSnmpExTest
{
    @Test
    public void getsSysNameAndSysObjectIdFromLocalAgent() throws Exception
    {
        File vconfig = Files.createTempDirectory("vconfig").toFile();
        System.setProperty("VCONFIG", vconfig.getPath());
        MxPathProperty.removeCacheProperty("VCONFIG");
        try
        {
            new MxNodeAccessControllerFactory().getNodeAccessController()
                .setNodeCredential(new MxDefaultCredential("snmp", "mxread", ""));

            HPSnmpEx snmp = new HPSnmpEx();
            HPSnmpData data = snmp.HPSnmpGetEx("localhost",
                new String[] { "1.3.6.1.2.1.1.5.0", "1.3.6.1.2.1.1.2.0" });

            assertEquals(0, data.HPSnmpGetErrorStatus());
            assertEquals(2, data.HPSnmpGetObjectCount());
            assertEquals("1.3.6.1.2.1.1.5.0", data.HPSnmpGetObjectId(0));
            String hostName = new String(Files.readAllBytes(
                new File("/proc/sys/kernel/hostname").toPath())).trim();
            assertEquals(hostName, data.HPSnmpGetPrintableString(0));
            // net-snmp's enterprise subtree
            assertTrue(data.HPSnmpGetPrintableString(1).startsWith("1.3.6.1.4.1.8072."));

            // A second answer, as to a resent request, leaves the returned result as it is.
            snmp.snmp_getResponse(new ipworks.SnmpGetResponseEvent(snmp));
            assertEquals(2, data.HPSnmpGetObjectCount());
        }
        finally
        {
            System.clearProperty("VCONFIG");
            MxPathProperty.removeCacheProperty("VCONFIG");
            File[] files = vconfig.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
            vconfig.delete();
        }
    }
}
