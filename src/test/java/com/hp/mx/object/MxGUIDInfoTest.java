package com.hp.mx.object;

import static org.junit.Assert.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The GUID state file of MX_BASE_ETC_DIR, written by a JVM that starts without one (as on a
 * first run).
 */
public class MxGUIDInfoTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    /** Run in a second JVM: stores a GUID state. */
    public static void main(String[] args)
    {
        MxGUIDInfo.getInstance().setGUIDInfo(1234L, (byte) 1, (byte) 2);
    }

    @Test
    public void stateIsSavedWhenTheFileIsNew() throws Exception
    {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process other = new ProcessBuilder(java, "-DMX_BASE_ETC_DIR=" + myFolder.getRoot(),
            "-cp", System.getProperty("java.class.path"), MxGUIDInfoTest.class.getName())
            .redirectErrorStream(true).start();
        String out = new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, other.waitFor());

        DataInputStream in = new DataInputStream(new FileInputStream(new File(myFolder.getRoot(), ".GUID")));
        try
        {
            assertEquals("1234:1:2", in.readUTF());
        }
        finally
        {
            in.close();
        }
    }
}
