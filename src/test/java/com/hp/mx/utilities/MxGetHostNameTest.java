package com.hp.mx.utilities;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mxgethostname tool (MxGetHostName main), run in a child JVM because it ends with
 * System.exit. Its configuration and trace folders point at a scratch folder.
 */
public class MxGetHostNameTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private String myOutput;

    /** Run the tool with these options; its stdout and stderr go to myOutput. */
    private int run(String... args) throws Exception
    {
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path",
                                      System.getProperty("java.class.path")),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-DMX_BASE_ETC_DIR=" + myFolder.getRoot().getPath(),
            "-DMX_BASE_VAR_DIR=" + myFolder.getRoot().getPath(),
            MxGetHostName.class.getName()));
        command.addAll(Arrays.asList(args));
        Process tool = new ProcessBuilder(command).redirectErrorStream(true).start();
        myOutput = new String(tool.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        return tool.waitFor();
    }

    /** -n host prints the name its address maps back to; an unknown name fails with status 1. */
    @Test
    public void namedHostResolvedOrRefused() throws Exception
    {
        assertEquals(0, run("-n", "localhost"));
        assertEquals("localhost", myOutput);

        assertEquals(1, run("-n", "nosuchhost.invalid"));
        assertEquals("ERROR:   Unknown host name: 'nosuchhost.invalid'.", myOutput);
    }

    /** -i prints the local host's address instead of its name. */
    @Test
    public void localAddressPrinted() throws Exception
    {
        assertEquals(0, run("-i"));
        assertEquals(InetAddress.getLocalHost().getHostAddress(), myOutput);
    }
}
