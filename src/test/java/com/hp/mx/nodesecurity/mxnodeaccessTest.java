package com.hp.mx.nodesecurity;

import static org.junit.Assert.assertEquals;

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
 * The mxnodeaccess front end on a scratch VCONFIG folder.
 */
public class mxnodeaccessTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private PrintStream myOut;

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

    private String run(String... args)
    {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        mxnodeaccess.main(args);
        System.setOut(myOut);
        return out.toString().trim();
    }

    @Test
    public void addListRemove()
    {
        run("-a", "-p", "snmp", "-c", "public:x");
        run("-a", "-p", "snmp", "-c", "c1:y", "-n", "NodeA");
        assertEquals("nodea::snmp::c1::y", run("-l", "-n", "nodea"));

        run("-r", "-p", "snmp", "-c", "c1:y", "-n", "nodea");
        assertEquals("@default1::snmp::public::x", run("-l", "-p", "snmp"));
    }

    @Test
    public void fileInputAddsOnlyItsCredentials() throws Exception
    {
        File input = myFolder.newFile("in.xml");
        FileWriter writer = new FileWriter(input);
        writer.write("<nodesecurity><node name=\"web1\"><credential protocol=\"wbem\" user=\"root\" password=\"pw\"/></node></nodesecurity>");
        writer.close();

        run("-a", "-f", input.getPath());
        assertEquals("web1::wbem::root::pw", run("-l"));
    }
}
