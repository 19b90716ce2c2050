/*
 * Exercises the node group controller from the shared test session. The nodes n1 and n2 are added
 * once for the class; the tests then add, read, change and delete groups by name and check what
 * the controller returns or throws. Members go to the controller as node object IDs looked up by
 * name, and come back as sorted member names, so comparisons do not depend on stored order. Each
 * test deletes the groups it adds before it ends, so later tests again see only the two nodes and
 * no groups holding them.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxMemberNode;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * mxngroup: the node group controller called as the mxngroup executors call
 * it, on the repository, with the nodes n1 and n2.
 */
public class MxNodeGroupCommandTest extends MxCommandTestSession {

    /**
     * Runs once before any test of the class, so every test can name n1 and n2 as members; nothing
     * in this class removes them again.
     */
    @BeforeClass
    public static void addNodes() throws Exception {
        for (String name : new String[] {"n1", "n2"}) {
            // Each node's host name is its name plus ".example", e.g. n1 gets n1.example.
            MxCommandTestSession.nodes().addNode(next(), node(name, name + ".example"));
        }
    }

    /**
     * The object ID that the get and delete calls take, built from the group name alone.
     */
    private static MxObjectID id(String theName) throws Exception {
        return new MxObjectID(new MxNodeGroupName(theName));
    }

    /** The member names resolved to node IDs, as -n and -f are. */
    private static List members(String... theNames) throws Exception {
        List ids = new ArrayList();
        for (String name : theNames) {
            // IDs keep the order of the names given, and nothing is deduplicated, so members("n1",
            // "n1") yields two entries.
            ids.add(MxCommandTestSession.nodes().getNodeByNodeOrHostName(next(), name, false).getObjectID());
        }
        return ids;
    }

    private static List<String> memberNames(MxNodeGroup theGroup) {
        List<String> names = new ArrayList<String>();
        for (MxMemberNode member : theGroup.getMemberNodes()) {
            names.add(member.getObjectName().toString());
        }
        // Sorting makes the result independent of the order in which the group returns its
        // members, so tests can compare with a fixed list such as [n1, n2].
        Collections.sort(names);
        return names;
    }

    @Test
    public void addListModifyRemove() throws Exception {
        MxNodeGroupControllerIfc groups = MxCommandTestSession.groups();
        MxNodeGroup web = new MxNodeGroup(new MxNodeGroupName("web"));
        web.setMemberObjects(members("n1"));
        groups.addNodeGroup(next(), web);
        // Exactly one group must hold n1, which holds only while no other test leaves a group with
        // n1 behind.
        assertEquals(1, groups.getNodeGroupsForNodes(next(), members("n1")).size());

        // The stored group is read back, then changed and modified; both the description and the
        // new member list n1, n2 must survive modify followed by get.
        web = groups.getNodeGroup(next(), id("web"));
        web.setDescription("Web nodes");
        web.setMemberObjects(members("n1", "n2"));
        groups.modifyNodeGroup(next(), web);
        web = groups.getNodeGroup(next(), id("web"));
        assertEquals("Web nodes", web.getDescription());
        assertEquals(Arrays.asList("n1", "n2"), memberNames(web));

        // After deletion the name must no longer be defined.
        groups.deleteNodeGroup(next(), id("web"));
        assertFalse(groups.isDefinedNodeGroupName(next(), new MxNodeGroupName("web")));
    }

    @Test
    public void listedFileAddsTheGroupBack() throws Exception {
        MxNodeGroupControllerIfc groups = MxCommandTestSession.groups();
        MxNodeGroup db = new MxNodeGroup(new MxNodeGroupName("db"));
        db.setDescription("Databases");
        db.setMemberObjects(members("n2"));
        groups.addNodeGroup(next(), db);
        // The stored group goes through the XML binder and back, as a listed file would, and is
        // then deleted so the name is free to add again from the file.
        List file = MxCommandTestSession.roundTrip(
            Collections.singletonList(groups.getNodeGroup(next(), id("db"))), new MxXMLNodeGroupBinder());
        groups.deleteNodeGroup(next(), id("db"));

        db = (MxNodeGroup) file.get(0);
        // The group read from the file gets member IDs again by looking up the member names it
        // carries; with one member the sorting in memberNames changes nothing.
        db.setMemberObjects(members(memberNames(db).toArray(new String[0])));
        groups.addNodeGroup(next(), db);
        db = groups.getNodeGroup(next(), id("db"));
        assertEquals("Databases", db.getDescription());
        assertEquals(Collections.singletonList("n2"), memberNames(db));
        // Removes the re-added group so it does not count toward the group lookups of other tests.
        groups.deleteNodeGroup(next(), id("db"));
    }

    @Test
    public void unknownAndDuplicateNamesAreRefused() throws Exception {
        MxNodeGroupControllerIfc groups = MxCommandTestSession.groups();
        try {
            // Deleting a name that was never added is refused with its message and exit code 3.
            groups.deleteNodeGroup(next(), id("nosuch"));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The name \"nosuch\" does not represent a node group in this system.", 3);
        }
        groups.addNodeGroup(next(), new MxNodeGroup(new MxNodeGroupName("app")));
        try {
            // A second add of the same name is refused with exit code 5; the finally block deletes
            // the first app group even when the refusal check fails.
            groups.addNodeGroup(next(), new MxNodeGroup(new MxNodeGroupName("app")));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The node group \"app\" already exists in this system.", 5);
        } finally {
            groups.deleteNodeGroup(next(), id("app"));
        }
    }
}
