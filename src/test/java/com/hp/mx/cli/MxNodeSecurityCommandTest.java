/*
 * Tests the mxnodesecurity command by dispatching it with arguments into a fresh VCONFIG folder
 * for each test, then checking its exit code and captured output. The tests add, list and remove
 * credentials given inline or from an XML file, and check how an inline credential is split into
 * user and password.
 */
package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

/**
 * The mxnodesecurity command, through its dispatcher and executors, on a scratch VCONFIG folder.
 */
public class MxNodeSecurityCommandTest
{
    @Rule
    public MxCommandFolder myFolder = new MxCommandFolder("VCONFIG");

    private int run(String... args)
    {
        // Returns the exit code; the printed text is read afterwards through getOutput.
        return myFolder.dispatch("mxnodesecurity", args);
    }

    @Test
    public void addFileListRemove() throws Exception
    {
        File input = myFolder.newFile("in.xml", "<nodesecurity><node name=\"web1\"><credential protocol=\"wbem\" user=\"root\" password=\"pw\"/></node></nodesecurity>");

        // An inline credential without -n becomes the default entry that the later listing shows
        // as @default1.
        assertEquals(0, run("-a", "-p", "snmp", "-c", "public:x"));
        assertEquals(0, run("-a", "-f", input.getPath()));
        assertEquals(0, run("-l", "-n", "web1"));
        assertTrue(myFolder.getOutput(), myFolder.getOutput().contains("web1        wbem     root"));

        // Removing with the same file takes out web1 and leaves the default snmp entry.
        assertEquals(0, run("-r", "-f", input.getPath()));
        assertEquals(0, run("-l"));
        assertFalse(myFolder.getOutput(), myFolder.getOutput().contains("web1"));
        assertTrue(myFolder.getOutput(), myFolder.getOutput().contains("@default1   snmp     public x"));
    }

    @Test
    public void credentialValueSplitsAtTheFirstColon() throws Exception
    {
        // A value without a colon is refused with exit code 1.
        assertEquals(1, run("-a", "-p", "snmp", "-c", "public"));
        // Only the first colon separates the fields, so "root:p:w" gives user root and password
        // "p:w".
        assertEquals(0, run("-a", "-p", "wbem", "-n", "web2", "-c", "root:p:w"));
        assertEquals(0, run("-l", "-n", "web2"));
        assertTrue(myFolder.getOutput(), myFolder.getOutput().contains("web2        wbem     root p:w"));
    }
}
