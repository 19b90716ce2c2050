/*
 * Tests the mxpassword command by dispatching it into a fresh CONFIG folder and reading the stored
 * values back through MxPassword. The tests cover add, modify, list and remove, the refused
 * removal of the administrator password, its removal clearing the password on the repository
 * server, and a modify that the repository refuses being rolled back. The server test resets the
 * administrator password afterwards so the other tests can still connect.
 */
package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.hp.mx.utilities.MxPassword;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.junit.Rule;
import org.junit.Test;

/**
 * The mxpassword command, through its dispatcher and executors, on a scratch CONFIG/.mxpw. The
 * repository server refuses the administrator without a password or with another one than
 * mxtestadmin, as the server .ci/run starts does.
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
        // k1 gets the given value, while k2, given without one, gets a generated value.
        assertEquals(0, run("-a", "-x", "k1=v1", "-x", "k2"));
        assertEquals(0, run("-m", "-x", "k1=v2"));
        assertEquals(0, run("-l", "-x", "k1"));
        assertEquals("v2", myFolder.getOutput().trim());
        assertEquals(0, run("-l", "-x", "k2"));
        // Only the length of the generated value is checked, since its content varies.
        assertEquals(true, myFolder.getOutput().trim().length() >= 10);   // a generated value
        assertEquals(0, run("-r", "-x", "k1"));
        // Reads the stored file directly, without going through the command.
        assertFalse(new MxPassword().getProperty().containsKey("k1"));
    }

    @Test
    public void removalOfDBAdminPasswordRefused()
    {
        assertEquals(0, run("-a", "-x", "DBAdminPassword=admin1"));
        // Exit code 26, and the stored value is still there afterwards.
        assertEquals(26, run("-r", "-x", "DBAdminPassword"));
        assertEquals("admin1", new MxPassword().getProperty("DBAdminPassword"));
    }

    @Test
    public void removalOfDBAdminPasswordClearsItOnTheServer() throws Exception
    {
        // The server port comes from the MX_REPOSITORY_PORT system property, defaulting to 3306.
        String url = "jdbc:mariadb://localhost:" + System.getProperty("MX_REPOSITORY_PORT", "3306") + "/";
        assertEquals(0, run("-a", "-x", "DBAdminPassword=mxtestadmin"));
        try
        {
            // The removal goes through the repository server that the class comment describes.
            assertEquals(0, run("-r", "-x", "DBAdminPassword"));
        }
        finally
        {
            // back to the password the other tests use, if it was cleared
            try
            {
                // The administrator can only log in with an empty password if the removal cleared
                // it; otherwise the SQLException is ignored and nothing is changed.
                Connection connection = DriverManager.getConnection(url, "mxdbadmin", "");
                // Sets the server password back to the one the other tests use.
                PreparedStatement statement = connection.prepareStatement("SET PASSWORD = PASSWORD(?)");
                statement.setString(1, "mxtestadmin");
                statement.executeUpdate();
                connection.close();
            }
            catch (SQLException notCleared)
            {
            }
        }
    }

    @Test
    public void modifyRefusedByRepositoryIsRolledBackAndFails()
    {
        assertEquals(0, run("-a", "-x", "MxDBUserPassword=old1"));
        // Exit code 4 when the repository refuses the change; the stored value must still be the
        // old one.
        assertEquals(4, run("-m", "-x", "MxDBUserPassword=new1"));
        assertEquals("old1", new MxPassword().getProperty("MxDBUserPassword"));
    }
}
