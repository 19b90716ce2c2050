package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPathProperty;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The mxpassword command, through its dispatcher and executors, on a scratch CONFIG/.mxpw. The
 * repository server (if any) refuses the administrator without a password, as every server
 * .ci/run starts does.
 */
public class MxPasswordCommandTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private PrintStream myOut;
    private String myOutput;

    @Before
    public void setUp()
    {
        System.setProperty("CONFIG", myFolder.getRoot().getPath());
        MxPathProperty.removeCacheProperty("CONFIG");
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
        command[0] = "mxpassword";
        System.arraycopy(args, 0, command, 1, args.length);
        int code = MxAuxillaryDispatcher.getInstance().dispatchCommand(command);
        System.setOut(myOut);
        myOutput = out.toString();
        return code;
    }

    @Test
    public void addModifyListRemove()
    {
        assertEquals(0, run("-a", "-x", "k1=v1", "-x", "k2"));
        assertEquals(0, run("-m", "-x", "k1=v2"));
        assertEquals(0, run("-l", "-x", "k1"));
        assertEquals("v2", myOutput.trim());
        assertEquals(0, run("-l", "-x", "k2"));
        assertEquals(true, myOutput.trim().length() >= 10);   // a generated value
        assertEquals(0, run("-r", "-x", "k1"));
        assertFalse(new MxPassword().getProperty().containsKey("k1"));
    }

    @Test
    public void removalOfDBAdminPasswordRefused()
    {
        assertEquals(0, run("-a", "-x", "DBAdminPassword=admin1"));
        assertEquals(26, run("-r", "-x", "DBAdminPassword"));
        assertEquals("admin1", new MxPassword().getProperty("DBAdminPassword"));
    }

    @Test
    public void modifyRefusedByRepositoryIsRolledBackAndFails()
    {
        assertEquals(0, run("-a", "-x", "MxDBUserPassword=old1"));
        assertEquals(4, run("-m", "-x", "MxDBUserPassword=new1"));
        assertEquals("old1", new MxPassword().getProperty("MxDBUserPassword"));
    }
}
