/*
 * Calls the native user and file functions of MxOS on the host. It covers name and UID look-ups in
 * both directions and the undefined-user exceptions, which carry the bad input as their first
 * message parameter. It also checks GECOS splitting into full name, office and phone, and
 * chmod/chown on a temp file. The chmod/chown test runs only as root; the GECOS test needs the
 * mxgecos account to exist.
 */
package com.hp.mx.utilities.osinterfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import com.hp.mx.exceptions.MxFileIOException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;

import org.junit.Test;

/**
 * The user look-ups and the chmod/chown of libMxOS, through MxOS (needs java.library.path
 * pointing at the built libraries).
 */
public class MxOSTest
{
    @Test
    public void rootIsUserZero() throws Exception
    {
        assertEquals(0, MxOS.getUID("root"));
        assertEquals("root", MxOS.getName(0));
    }

    @Test
    public void unknownNameAndUIDAreUndefined() throws Exception
    {
        try
        {
            MxOS.getUID("no-such-mx-user");
            fail("the name is no OS account");
        }
        catch (MxOSUndefinedUserNameException expected)
        {
            // The first message parameter is the rejected name; for a UID it is the number as
            // decimal text.
            assertEquals("no-such-mx-user", expected.getMessageParameterList()[0]);
        }
        try
        {
            MxOS.getName(987654);
            fail("the user ID is no OS account");
        }
        catch (MxOSUndefinedUIDException expected)
        {
            assertEquals("987654", expected.getMessageParameterList()[0]);
        }
    }

    /** The account .ci/run adds: its GECOS data is "Mx Test,Room 1,555-0100". */
    @Test
    public void userDataFillsTheThreeBuffers() throws Exception
    {
        StringBuffer fullName = new StringBuffer();
        StringBuffer office = new StringBuffer();
        StringBuffer phone = new StringBuffer();
        // The UID from getUID is the key; the comma-separated GECOS fields land in the three
        // buffers in order.
        MxOS.getOSUserData(MxOS.getUID("mxgecos"), fullName, office, phone);
        assertEquals("Mx Test", fullName.toString());
        assertEquals("Room 1", office.toString());
        assertEquals("555-0100", phone.toString());
    }

    @Test
    public void chmodAndChownChangeATempFile() throws Exception
    {
        // Skipped rather than failed when not root, since only root may chown a file to another
        // user.
        assumeTrue(0 == MxOS.getCurrentUID());
        File file = File.createTempFile("mxos", ".tmp");
        try
        {
            int nobody = MxOS.getUID("nobody");
            // Octal 0640 is owner read/write and group read, the rw-r----- checked below.
            MxOS.chmod(file.getPath(), 0640);
            MxOS.chown(file.getPath(), nobody, 12);
            assertEquals("rw-r-----", PosixFilePermissions.toString(
                Files.getPosixFilePermissions(file.toPath())));
            assertEquals(nobody, Files.getAttribute(file.toPath(), "unix:uid"));
            assertEquals(12, Files.getAttribute(file.toPath(), "unix:gid"));
        }
        finally
        {
            file.delete();
        }
    }

    @Test
    public void chmodOfAMissingPathThrowsItsErrno()
    {
        try
        {
            MxOS.chmod("/nonexistent-mx-dir/file", 0600);
            fail("the path does not exist");
        }
        catch (MxFileIOException expected)
        {
            assertEquals("JNI_IO_ERROR_ON_CHMOD_MESSAGE", expected.getMessageKey());
            // The errno is passed as decimal text; 2 is ENOENT, the missing directory.
            assertEquals("2", expected.getMessageParameterList()[0]);
        }
    }
}
