/*
 * Exercises the role controller through the shared test session: roles are added, read back,
 * renamed, disabled, written to XML and read back, and deleted, and each refused call is checked
 * for its message and exit code. The tests rely on a role named Master Role existing beforehand,
 * both as the name a duplicate add collides with and as the role that may be neither deleted nor
 * modified. Every check goes back to the controller through read, so it sees what was stored
 * rather than the local object.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * mxrole: the role controller called as the mxrole executors call it, on the
 * repository.
 */
public class MxRoleCommandTest extends MxCommandTestSession {

    /**
     * Role object ID built from the name alone, for get and delete.
     */
    private static MxObjectID id(String theName) throws Exception {
        return new MxObjectID(new MxRoleName(theName));
    }

    /**
     * Asks the controller on every call; throws MxException when the name is unknown, as the
     * refusal test relies on.
     */
    private static MxRole read(String theName) throws Exception {
        return MxCommandTestSession.roles().getRole(next(), id(theName));
    }

    @Test
    public void addListModifyRemove() throws Exception {
        MxRoleControllerIfc roles = MxCommandTestSession.roles();
        // The third constructor argument is the enabled flag: true for dev here, false for ops
        // below.
        roles.addRole(next(), new MxRole(new MxRoleName("dev"), "Developers", true));
        // Expects exactly one role besides dev to exist at this point.
        assertEquals(2, roles.getRoles(next()).size());

        MxRole dev = read("dev");
        // Rename and disable go in one modify call; afterwards only the new name devs is read, and
        // the description must carry over unchanged.
        dev.setName(new MxRoleName("devs"));
        dev.setIsEnabled(false);
        roles.modifyRole(next(), dev);
        assertFalse(read("devs").getIsEnabled());
        assertEquals("Developers", read("devs").getDescription());

        // Deleted under its new name, since dev no longer exists.
        roles.deleteRole(next(), id("devs"));
        assertFalse(roles.isDefinedRoleName(next(), new MxRoleName("devs")));
    }

    @Test
    public void listedFileAddsTheRoleBack() throws Exception {
        MxRoleControllerIfc roles = MxCommandTestSession.roles();
        roles.addRole(next(), new MxRole(new MxRoleName("ops"), "Operators", false));
        List file = MxCommandTestSession.roundTrip(
            Collections.singletonList(read("ops")), new MxXMLRoleBinder());
        roles.deleteRole(next(), id("ops"));

        // The role read from the file is added as it is; its description and its disabled flag
        // must both come from the file.
        roles.addRole(next(), (MxRole) file.get(0));
        assertEquals("Operators", read("ops").getDescription());
        assertFalse(read("ops").getIsEnabled());
        roles.deleteRole(next(), id("ops"));
    }

    @Test
    public void unknownAndDuplicateNamesAreRefused() throws Exception {
        try {
            read("nosuchrole");
            fail();
        } catch (MxException e) {
            assertRefused(e, "The name \"nosuchrole\" does not represent a role in this system.", 3);
        }
        try {
            // Adding the existing Master Role name is refused with exit code 5, so nothing is left
            // to clean up.
            MxCommandTestSession.roles().addRole(next(), new MxRole(new MxRoleName("Master Role"), "", true));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The role \"Master Role\" already exists in this system.", 5);
        }
    }

    @Test
    public void masterRoleCanNeitherBeRemovedNorChangedNorRenamed() throws Exception {
        MxRoleControllerIfc roles = MxCommandTestSession.roles();
        try {
            // All three refusals on the Master Role share exit code 26: delete, a change of the
            // enabled flag, and a rename.
            roles.deleteRole(next(), id("Master Role"));
            fail();
        } catch (MxException e) {
            assertRefused(e, "Deleting the Master Role is prohibited.", 26);
        }
        MxRole master = read("Master Role");
        master.setIsEnabled(false);
        try {
            roles.modifyRole(next(), master);
            fail();
        } catch (MxException e) {
            assertRefused(e, "Modifying the Master Role is prohibited.", 26);
        }
        // Re-read, so the rename is tried alone, without the flag change of the attempt before.
        master = read("Master Role");
        master.setName(new MxRoleName("boss"));
        try {
            roles.modifyRole(next(), master);
            fail();
        } catch (MxException e) {
            assertRefused(e, "Modifying the Master Role is prohibited.", 26);
        }
    }

    @Test
    public void at32RolesNoMoreAreAdded() throws Exception {
        MxRoleControllerIfc roles = MxCommandTestSession.roles();
        // Tops the roles up to 32 from however many exist now; e.g. with 1 existing role, role1 to
        // role31 are added.
        int count = roles.getRoles(next()).size();
        for (int i = count; i < 32; i++) {
            roles.addRole(next(), new MxRole(new MxRoleName("role" + i), "", true));
        }
        try {
            // A 33rd role is refused with exit code 26, the only thing checked; the finally block
            // deletes exactly the roles this loop added, even when the check fails.
            roles.addRole(next(), new MxRole(new MxRoleName("role32"), "", true));
            fail();
        } catch (MxException e) {
            assertEquals(26, e.getExitCode());
        } finally {
            for (int i = count; i < 32; i++) {
                roles.deleteRole(next(), id("role" + i));
            }
        }
    }
}
