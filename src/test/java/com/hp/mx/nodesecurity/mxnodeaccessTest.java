/*
 * Runs the mxnodeaccess command line on a temporary VCONFIG folder and compares what it prints:
 * each credential is listed as node::protocol::user::password, with the default entry shown under
 * @default1.
 */
package com.hp.mx.nodesecurity;

import static org.junit.Assert.assertEquals;

import com.hp.mx.cli.MxCommandFolder;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;

/**
 * The mxnodeaccess front end on a scratch VCONFIG folder.
 */
public class mxnodeaccessTest
{
    @Rule
    public MxCommandFolder myFolder = new MxCommandFolder("VCONFIG");

    private String run(String... args)
    {
        // Captures what main prints and trims it, so a single listed credential compares as one
        // bare line.
        return myFolder.printed(() -> mxnodeaccess.main(args)).trim();
    }

    @Test
    public void addListRemove()
    {
        run("-a", "-p", "snmp", "-c", "public:x");
        // NodeA is listed back as nodea, and the lowercase -n nodea finds it.
        run("-a", "-p", "snmp", "-c", "c1:y", "-n", "NodeA");
        assertEquals("nodea::snmp::c1::y", run("-l", "-n", "nodea"));

        run("-r", "-p", "snmp", "-c", "c1:y", "-n", "nodea");
        assertEquals("@default1::snmp::public::x", run("-l", "-p", "snmp"));
    }

    @Test
    public void fileInputAddsOnlyItsCredentials() throws Exception
    {
        File input = myFolder.newFile("in.xml", "<nodesecurity><node name=\"web1\"><credential protocol=\"wbem\" user=\"root\" password=\"pw\"/></node></nodesecurity>");

        // The listing afterwards holds only web1's wbem credential from the file.
        run("-a", "-f", input.getPath());
        assertEquals("web1::wbem::root::pw", run("-l"));
    }
}
