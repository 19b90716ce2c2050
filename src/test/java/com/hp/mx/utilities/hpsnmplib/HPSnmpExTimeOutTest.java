/*
 * Stores "mxunknown" as the default snmp community in a temp VCONFIG folder, so the local agent
 * leaves the get unanswered, then expects HPSnmpGet to throw HPSnmpException with code TimeOut.
 */
package com.hp.mx.utilities.hpsnmplib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.mx.nodesecurity.MxDefaultCredential;
import com.hp.mx.nodesecurity.MxNodeAccessControllerFactory;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/**
 * A get that the local snmpd leaves unanswered (a community it does not know) ends with the
 * TimeOut code.
 */
public class HPSnmpExTimeOutTest
{
    @Test
    public void reportsAnUnansweredGetAsTimeOut() throws Exception
    {
        File vconfig = Files.createTempDirectory("vconfig").toFile();
        System.setProperty("VCONFIG", vconfig.getPath());
        try
        {
            new MxNodeAccessControllerFactory().getNodeAccessController()
                .setNodeCredential(new MxDefaultCredential("snmp", "mxunknown", ""));
            HPSnmpEx snmp = new HPSnmpEx();
            // A short time-out keeps the test from waiting long on a get that never gets an
            // answer.
            snmp.HPSnmpSetTimeout(500);

            snmp.HPSnmpGet("localhost", "1.3.6.1.2.1.1.5.0");
            // Reached only if HPSnmpGet returns; the catch below checks the exception's code.
            fail("an unanswered get returned");
        }
        catch (HPSnmpException e)
        {
            assertEquals(HPSnmpException.TimeOut, e.GetCode());
        }
        finally
        {
            // Removes only the folder's direct files, then the folder itself.
            File[] files = vconfig.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                files[i].delete();
            }
            vconfig.delete();
        }
    }
}
