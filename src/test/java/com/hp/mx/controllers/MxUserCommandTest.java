/*
 * Exercises the user controller through the shared test session, plus the mxuser argument parser.
 * A user can only be added for an existing operating system account, so the tests add daemon and
 * bin, and they rely on root being defined already and being the only trusted user when the
 * last-trusted checks run. Each test deletes the users it adds, and each refused call is checked
 * for its message and exit code.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.executors.MxUserListCLIExecutor;
import com.hp.mx.cli.parsers.MxCLIParserFactory;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.xml.MxXMLUserBinder;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * mxuser: the user controller called as the mxuser executors call it, on the
 * repository. The users are accounts every Debian system has.
 */
public class MxUserCommandTest extends MxCommandTestSession {

    /**
     * User object ID built from the name alone, for get and delete.
     */
    private static MxObjectID id(String theName) throws Exception {
        return new MxObjectID(new MxUserName(theName));
    }

    /**
     * Asks the controller on every call; throws MxException for an unknown name, as the refusal
     * test relies on.
     */
    private static MxUser read(String theName) throws Exception {
        return MxCommandTestSession.users().getUser(next(), id(theName));
    }

    @Test
    public void addListModifyRemove() throws Exception {
        MxUserControllerIfc users = MxCommandTestSession.users();
        // The third constructor argument is the trusted flag: daemon starts untrusted, bin below
        // starts trusted.
        users.addUser(next(), new MxUser(new MxUserName("daemon"), "System daemons", false));
        // Expects exactly one user besides daemon at this point.
        assertEquals(2, users.getUsers(next()).size());

        MxUser daemon = read("daemon");
        daemon.setDescription("Changed");
        daemon.setTrusted(true);
        // With daemon trusted too, root is not the last trusted user, so the later deletion of
        // daemon is not refused as root's is.
        users.modifyUser(next(), daemon);
        assertEquals("Changed", read("daemon").getDescription());
        assertTrue(read("daemon").isTrusted());

        users.deleteUser(next(), id("daemon"));
        assertFalse(users.isDefinedUserName(next(), new MxUserName("daemon")));
    }

    @Test
    public void listedFileAddsTheUserBack() throws Exception {
        MxUserControllerIfc users = MxCommandTestSession.users();
        users.addUser(next(), new MxUser(new MxUserName("bin"), "Binaries", true));
        // The stored user goes through the XML binder and back, and is then deleted so the name is
        // free to add again from the file.
        List file = MxCommandTestSession.roundTrip(
            Collections.singletonList(read("bin")), new MxXMLUserBinder());
        users.deleteUser(next(), id("bin"));

        // The user read from the file is added as it is; its description and trusted flag must
        // both come from the file.
        users.addUser(next(), (MxUser) file.get(0));
        assertEquals("Binaries", read("bin").getDescription());
        assertTrue(read("bin").isTrusted());
        users.deleteUser(next(), id("bin"));
    }

    @Test
    public void unknownAndDuplicateNamesAreRefused() throws Exception {
        try {
            // Reading a name that was never added is refused with exit code 3.
            read("nosuchuser");
            fail();
        } catch (MxException e) {
            assertRefused(e, "The name \"nosuchuser\" does not represent a user in this system.", 3);
        }
        try {
            // root already exists, so this add is refused with exit code 5 and nothing needs
            // cleaning up.
            MxCommandTestSession.users().addUser(next(), new MxUser(new MxUserName("root"), null, true));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The user \"root\" already exists in this system.", 5);
        }
    }

    @Test
    public void userMustBeAnOSAccount() throws Exception {
        try {
            // The two-argument constructor gives no trusted flag; a name without an OS account is
            // refused with exit code 4.
            MxCommandTestSession.users().addUser(next(), new MxUser(new MxUserName("nosuchosuser"), null));
            fail();
        } catch (MxException e) {
            assertRefused(e,
                "The name \"nosuchosuser\" does not represent a valid user on this operating system.", 4);
        }
    }

    @Test
    public void lastTrustedUserStaysTrusted() throws Exception {
        MxUserControllerIfc users = MxCommandTestSession.users();
        try {
            // Deleting root, or clearing its trusted flag, is refused with exit code 26 while root
            // is the last trusted user.
            users.deleteUser(next(), id("root"));
            fail();
        } catch (MxException e) {
            assertRefused(e, "Attempted to delete the last trusted user.", 26);
        }
        MxUser root = read("root");
        root.setTrusted(false);
        try {
            users.modifyUser(next(), root);
            fail();
        } catch (MxException e) {
            assertRefused(e, "Attempted to modify the last trusted user to non-trusted.", 26);
        }
    }

    @Test
    public void userNameAloneIsListed() throws Exception {
        // The arguments start with the command name; a bare user name must make the parser return
        // the list executor with that name as its only entry.
        MxUserListCLIExecutor list = (MxUserListCLIExecutor)
            MxCLIParserFactory.getParser("mxuser").parse(new String[] {"mxuser", "daemon"});
        assertEquals(Collections.singletonList("daemon"), list.getUserNameList());
    }
}
