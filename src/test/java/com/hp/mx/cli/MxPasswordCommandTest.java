package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hp.mx.utilities.MxPassword;

import org.junit.Rule;
import org.junit.Test;

/**
 * The mxpassword command, through its dispatcher and executors, on a scratch CONFIG/.mxpw. The
 * repository server (if any) refuses the administrator without a password, as every server
 * .ci/run starts does.
 */
public class MxPasswordCommandTest
{
    @Rule
    public MxCommandFolder myFolder = new MxCommandFolder("CONFIG");

    private int run(String... args)
    {
        return myFolder.dispatch("mxpassword", args);
    }

    @Test
    public void addModifyListRemove()
    {
        assertEquals(0, run("-a", "-x", "k1=v1", "-x", "k2"));
        assertEquals(0, run("-m", "-x", "k1=v2"));
        assertEquals(0, run("-l", "-x", "k1"));
        assertEquals("v2", myFolder.getOutput().trim());
        assertEquals(0, run("-l", "-x", "k2"));
        assertEquals(true, myFolder.getOutput().trim().length() >= 10);   // a generated value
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
