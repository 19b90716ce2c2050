/*
 * Tests adding, listing and deleting authorizations, and the XML file round trip, through the
 * authorization controller of the shared root session. The role, node and node group they refer to
 * are added once by class setup. Every controller call takes a fresh transaction from next().
 * Tests delete the authorizations they add, so listings and counts in later tests start from an
 * empty store.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.mx.cli.executors.MxAuthListCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.repositorymanager.MxPersistentDataManager;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.xml.MxXMLAuthorizationBinder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * mxauth: the authorization controller called as the mxauth executors call
 * it, on the repository, with the role ops, the node n1 and the node group web.
 */
public class MxAuthCommandTest extends MxCommandTestSession {

    @BeforeClass
    public static void addRoleNodeAndGroup() throws Exception {
        // These three are added once and never removed here; the session teardown drops the whole
        // repository.
        MxCommandTestSession.roles().addRole(next(), new MxRole(new MxRoleName("ops"), "", true));
        MxCommandTestSession.nodes().addNode(next(), node("n1", "n1.example"));
        MxCommandTestSession.groups().addNodeGroup(next(), new MxNodeGroup(new MxNodeGroupName("web")));
    }

    private static MxObjectID user(String theName) throws Exception {
        return new MxObjectID(new MxUserName(theName));
    }

    private static MxObjectID ops() throws Exception {
        return new MxObjectID(new MxRoleName("ops"));
    }

    /**
     * Both authorizations give root the ops role, one on the node n1 and one on the group web.
     */
    private static MxAuthorization onNode() throws Exception {
        return new MxNodeAuthorization(user("root"), ops(), new MxObjectID(new MxNodeName("n1")));
    }

    private static MxAuthorization onGroup() throws Exception {
        return new MxNodeGroupAuthorization(user("root"), ops(), new MxObjectID(new MxNodeGroupName("web")));
    }

    /** What a bare mxauth prints for the stored authorizations. */
    private static String listing() throws Exception {
        final List auths = MxCommandTestSession.auths().getAuthorizations(next());
        final StringWriter text = new StringWriter();
        // An anonymous subclass uses its instance initializer to set the protected writer and call
        // the list formatter directly, with no command line parsed.
        new MxAuthListCLIExecutor() {
            {
                myOutPrintWriter = new PrintWriter(text, true);
                formatAndOutputList(auths);
            }
        };
        return text.toString();
    }

    @Test
    public void addListRemoveOnANodeAndANodeGroup() throws Exception {
        MxAuthControllerIfc auths = MxCommandTestSession.auths();
        auths.addAuthorizations(next(), new MxAuthorization[] {onNode(), onGroup()});
        // The expected listing is user:role:g:group, then user:role:n:node, each line ended by the
        // platform separator through %n.
        assertEquals(String.format("root:ops:g:web%nroot:ops:n:n1%n"), listing());

        auths.deleteAuthorizations(next(), new MxAuthorization[] {onNode(), onGroup()});
        assertEquals(0, auths.getAuthorizations(next()).size());
    }

    @Test
    public void listedFileAddsTheAuthorizationsBack() throws Exception {
        MxAuthControllerIfc auths = MxCommandTestSession.auths();
        auths.addAuthorizations(next(), new MxAuthorization[] {onNode(), onGroup()});
        String before = listing();
        // Written to XML and read back before deletion, so the re-added authorizations come only
        // from the file.
        List file = MxCommandTestSession.roundTrip(auths.getAuthorizations(next()),
            new MxXMLAuthorizationBinder());
        auths.deleteAuthorizations(next(), new MxAuthorization[] {onNode(), onGroup()});

        // Converted to MxAuthorization[] because addAuthorizations takes an array of that type.
        MxAuthorization[] read = (MxAuthorization[]) file.toArray(new MxAuthorization[0]);
        auths.addAuthorizations(next(), read);
        assertEquals(before, listing());
        // Deleting what was read leaves the store empty for the other tests.
        auths.deleteAuthorizations(next(), read);
    }

    @Test
    public void unknownUserIsRefusedAndADuplicateIsKeptOnce() throws Exception {
        MxAuthControllerIfc auths = MxCommandTestSession.auths();
        try {
            auths.addAuthorization(next(),
                new MxNodeAuthorization(user("nosuch"), ops(), new MxObjectID(new MxNodeName("n1"))));
            fail();
        } catch (MxException e) {
            // Exit code 3 is the code the command exits with for an unknown user.
            assertRefused(e, "The name \"nosuch\" does not represent a user in this system.", 3);
        }
        auths.addAuthorizations(next(), new MxAuthorization[] {onGroup()});
        // Adding the same group authorization twice must leave one stored entry and raise no
        // error.
        auths.addAuthorizations(next(), new MxAuthorization[] {onGroup()});
        assertEquals(1, auths.getAuthorizations(next()).size());
        auths.deleteAuthorizations(next(), new MxAuthorization[] {onGroup()});
    }

    @Test
    public void authorizationWhoseRowIsGoneIsStillRemoved() throws Exception {
        MxAuthControllerIfc auths = MxCommandTestSession.auths();
        auths.addAuthorizations(next(), new MxAuthorization[] {onNode()});
        // The row is deleted through the persistence manager, outside the controller, so the
        // controller's delete must still succeed and leave nothing listed.
        MxPersistentDataManager.getInstance().deleteObject((MxAuthorization) auths.getAuthorizations(next()).get(0));

        auths.deleteAuthorizations(next(), new MxAuthorization[] {onNode()});
        assertEquals(0, auths.getAuthorizations(next()).size());
    }

    @Test(expected = MxObjectPersistenceException.class)
    public void storeFailureIsAPersistenceError() throws Exception {
        MxAuthControllerIfc auths = MxCommandTestSession.auths();
        String port = System.getProperty("MX_REPOSITORY_PORT");
        // Port 1 has no repository server, so storing fails; finally restores the old value, or
        // its absence, so later tests reach the server again.
        System.setProperty("MX_REPOSITORY_PORT", "1");
        try {
            auths.addAuthorizations(next(), new MxAuthorization[] {onNode()});
        } finally {
            if (port == null) {
                System.clearProperty("MX_REPOSITORY_PORT");
            } else {
                System.setProperty("MX_REPOSITORY_PORT", port);
            }
        }
    }
}
