package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.mx.utilities.MxPathProperty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mxnodesecurity command, through its dispatcher and executors, on a scratch VCONFIG folder.
 */
public class MxNodeSecurityCommandTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private PrintStream myOut;
    private String myOutput;

    @Before
    public void setUp()
    {
        System.setProperty("VCONFIG", myFolder.getRoot().getPath());
        MxPathProperty.removeCacheProperty("VCONFIG");
        myOut = System.out;
    }

    @After
    public void tearDown()
    {
        System.setOut(myOut);
    }

    private int run(String... args)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        String[] command = new String[args.length + 1];
        command[0] = "mxnodesecurity";
        System.arraycopy(args, 0, command, 1, args.length);
        int code = MxAuxillaryDispatcher.getInstance().dispatchCommand(command);
        System.setOut(myOut);
        myOutput = out.toString();
        return code;
    }

    @Test
    public void addFileListRemove() throws Exception
    {
        File input = myFolder.newFile("in.xml");
        FileWriter writer = new FileWriter(input);
        writer.write("<nodesecurity><node name=\"web1\"><credential protocol=\"wbem\" user=\"root\" password=\"pw\"/></node></nodesecurity>");
        writer.close();

        assertEquals(0, run("-a", "-p", "snmp", "-c", "public:x"));
        assertEquals(0, run("-a", "-f", input.getPath()));
        assertEquals(0, run("-l", "-n", "web1"));
        assertTrue(myOutput, myOutput.contains("web1        wbem     root"));

        assertEquals(0, run("-r", "-f", input.getPath()));
        assertEquals(0, run("-l"));
        assertFalse(myOutput, myOutput.contains("web1"));
        assertTrue(myOutput, myOutput.contains("@default1   snmp     public x"));
    }
}
