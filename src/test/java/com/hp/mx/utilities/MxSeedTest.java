package com.hp.mx.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The seed of the random generators, in a JVM whose dmesg prints nothing and fails (as for a
 * user the kernel does not let read its buffer).
 */
public class MxSeedTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    /** Run in a second JVM: prints the seed. */
    public static void main(String[] args)
    {
        System.out.println("seed=" + MxSeed.getSeed());
    }

    @Test
    public void emptyCommandOutputFallsBackToTheClock() throws Exception
    {
        File dmesg = myFolder.newFile("dmesg");
        Files.write(dmesg.toPath(), "#!/bin/sh\nexit 1\n".getBytes(StandardCharsets.US_ASCII));
        dmesg.setExecutable(true);
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        ProcessBuilder builder = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
            MxSeedTest.class.getName()).redirectErrorStream(true);
        builder.environment().put("PATH", myFolder.getRoot() + File.pathSeparator + System.getenv("PATH"));
        long before = System.currentTimeMillis();
        Process other = builder.start();
        String out = new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(out, 0, other.waitFor());

        long seed = Long.parseLong(out.substring(out.indexOf("seed=") + 5).trim());
        assertTrue(out, seed >= before);
    }
}
