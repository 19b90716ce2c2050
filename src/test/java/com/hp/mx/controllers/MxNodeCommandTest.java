/*
 * Tests the node controller of the shared root session. Nodes are added, modified, looked up,
 * deleted and round-tripped through the XML file. The test also covers refusals for unknown and
 * duplicate nodes, a detailed listing of a node that was never stored, a node written outside the
 * controller, and a node query made on behalf of another user. Each test deletes the nodes it adds
 * so that names and host names stay free. The user daemon and the tool top added by the last test
 * are left for the repository drop.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.executors.MxNodeCLIExecutor;
import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManagerImpl;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.repositorymanager.MxPersistentDataManager;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.xml.MxXMLNodeBinder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * mxnode: the node controller called as the mxnode executor calls it, on the
 * repository.
 */
public class MxNodeCommandTest extends MxCommandTestSession {

    /**
     * Node object id by name, the form that the controller's get and delete calls take.
     */
    private static MxObjectID id(String theName) throws Exception {
        return new MxObjectID(new MxNodeName(theName));
    }

    @Test
    public void addListModifyRemove() throws Exception {
        MxNodeControllerIfc nodes = MxCommandTestSession.nodes();
        nodes.addNode(next(), node("web1", "web1.example"));
        // With every other test deleting its nodes, web1 must be the only name returned.
        assertEquals(Collections.singletonList(new MxNodeName("web1")), nodes.getNodeNames(next()));

        MxNode web1 = nodes.getNode(next(), id("web1"), true);
        web1.setHostName("web1b.example");
        nodes.modifyNode(next(), web1, false);
        // Looking the node up by its new host name shows the change was stored, not just set on
        // the returned copy.
        assertEquals("web1", nodes.getNodeByHostName(next(), "web1b.example", false).getNameString());

        nodes.deleteNode(next(), id("web1"));
        assertFalse(nodes.isDefinedNodeName(next(), new MxNodeName("web1")));
    }

    @Test
    public void listedFileAddsTheNodeBack() throws Exception {
        MxNodeControllerIfc nodes = MxCommandTestSession.nodes();
        nodes.addNode(next(), node("db1", "db1.example"));
        // Written to XML and read back, so the re-added node carries only what the file holds.
        List file = MxCommandTestSession.roundTrip(
            Collections.singletonList(nodes.getNode(next(), id("db1"), false)), new MxXMLNodeBinder());
        nodes.deleteNode(next(), id("db1"));

        nodes.addNode(next(), (MxNode) file.get(0));
        assertEquals("db1.example", nodes.getNode(next(), id("db1"), false).getHostName());
        nodes.deleteNode(next(), id("db1"));
    }

    @Test
    public void unknownAndDuplicateNamesAreRefused() throws Exception {
        MxNodeControllerIfc nodes = MxCommandTestSession.nodes();
        try {
            nodes.deleteNode(next(), id("nosuchnode"));
            fail();
        } catch (MxUndefinedNodeException e) {
            assertRefused(e, "The name \"nosuchnode\" does not represent a node in this system.", 3);
        }
        nodes.addNode(next(), node("app1", "app1.example"));
        try {
            // A different name with an existing host name still counts as a duplicate.
            nodes.addNode(next(), node("app2", "app1.example"));
            fail();
        } catch (MxDuplicateNodeException e) {
            // The message is assembled from the executor's bundle as the command prints it; exit
            // code 5 is checked on the exception itself.
            ResourceBundle text = ResourceBundle.getBundle("com.hp.mx.cli.executors.MxNodeCLIExecutor");
            assertEquals("Duplicate node \"app2\". Node not added.",
                text.getString("Duplicate_node_") + "app2" + text.getString("_Node_not_added_"));
            assertEquals(5, e.getExitCode());
        } finally {
            // Runs whether or not the duplicate was refused, so app1 never outlives this test.
            nodes.deleteNode(next(), id("app1"));
        }
    }

    @Test
    public void detailedListingOfANodeNotStoredLeavesItsGUIDEmpty() throws Exception {
        // As mxnode -l d -i lists a node it identified without -a or -m: it has no GUID.
        final MxNode node = node("web2", "web2.example");
        final StringWriter text = new StringWriter();
        // An anonymous subclass sets the protected writer and calls the detailed lister from its
        // initializer, with no command line parsed.
        new MxNodeCLIExecutor() {
            {
                myOutPrintWriter = new PrintWriter(text);
                listNodeDetailed(node);
            }
        };
        ResourceBundle labels = ResourceBundle.getBundle("com.hp.mx.cli.executors.MxNodeCLIExecutor");
        // The GUID label followed by a space and then an immediate line end shows an empty value.
        assertTrue(text.toString().contains(labels.getString("GUID_") + " " + System.lineSeparator()));
    }

    @Test
    public void nodeStoredByAnotherProcessIsNotFoundByHostName() throws Exception {
        MxNode stored = node("other", "other.example");
        // The node gets its own GUID and is written straight through the persistence manager,
        // bypassing the controller.
        stored.setGUID(MxGUID.getNewInstance());
        MxPersistentDataManager.getInstance().addObject(stored);
        try {
            // Lookup by host name must not find the node and reports it undefined with exit code
            // 3.
            MxCommandTestSession.nodes().getNodeByHostName(next(), "other.example", false);
            fail();
        } catch (MxUndefinedNodeException e) {
            assertEquals(3, e.getExitCode());
        } finally {
            MxPersistentDataManager.getInstance().deleteObject(stored);
        }
    }

    @Test
    public void onlyATrustedUserGetsTheNodesOfAnotherUserForATool() throws Exception {
        MxCommandTestSession.users().addUser(next(), new MxUser(new MxUserName("daemon"), null, false));
        MxCommandTestSession.tools().addTool(next(), tool("top", "Top"));
        MxObjectID daemon = new MxObjectID(new MxUserName("daemon"));
        MxObjectID top = new MxObjectID(new MxToolName("top"));
        // No authorizations exist for daemon, so no node names come back for it with top.
        assertEquals(0, MxCommandTestSession.nodes().getNodeNamesForUserAndTool(next(), daemon, top).size());

        // A session opened for daemon supplies the transaction, so the controller sees daemon
        // asking for root's nodes.
        MxClientSession session = new MxSessionManagerImpl("daemon").getSession();
        try {
            MxCommandTestSession.nodes().getNodeNamesForUserAndTool(session.getNextTransaction(),
                new MxObjectID(new MxUserName("root")), top);
            fail();
        } catch (MxInvalidTransactionException e) {
            // Exit code 50 is checked together with the message naming the session user who is
            // refused.
            assertRefused(e, "Invalid transaction because the following session user is not "
                + "authorized to perform this transaction: daemon", 50);
        }
    }
}
