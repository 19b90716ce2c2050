/*
 * Exercises the tool controller through the shared test session, plus the tabular list executor on
 * tools built in memory. Tools come from the session's tool helper; the tests add them, modify
 * them under the stored GUID, write them to XML and read them back, delete them, and check refusal
 * messages and exit codes.
 */
package com.hp.mx.controllers;

import static com.hp.mx.controllers.MxCommandTestSession.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.executors.MxToolListTabularCLIExecutor;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.utilities.xml.MxXMLToolBinder;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * mxtool: the tool controller called as the mxtool executors call it, on the
 * repository, with tools read from XML as -f reads them.
 */
public class MxToolCommandTest extends MxCommandTestSession {

    /**
     * Tool object ID built from the name alone, for get, modify lookups and delete.
     */
    private static MxObjectID id(String theName) throws Exception {
        return new MxObjectID(new MxToolName(theName));
    }

    @Test
    public void addListModifyRemove() throws Exception {
        MxToolControllerIfc tools = MxCommandTestSession.tools();
        tools.addTool(next(), tool("uptime", "Show uptime"));
        // The new tool must be the only member of the tool group sys, compared through the list's
        // toString.
        assertEquals("[uptime]", tools.getToolGroupMemberToolNames(next(), "sys").toString());

        MxTool changed = tool("uptime", "Show the uptime");
        // The changed tool is a newly built object, so the stored tool's GUID is copied onto it
        // before modifyTool is called.
        changed.setGUID(tools.getTool(next(), changed.getObjectID()).getGUID());
        tools.modifyTool(next(), changed, false);
        assertEquals("Show the uptime", tools.getTool(next(), id("uptime")).getDescription());

        tools.deleteTool(next(), id("uptime"));
        assertFalse(tools.isDefinedToolName(next(), new MxToolName("uptime")));
    }

    @Test
    public void listedFileAddsTheToolBack() throws Exception {
        MxToolControllerIfc tools = MxCommandTestSession.tools();
        tools.addTool(next(), tool("load", "Show the load"));
        // The whole tool list goes through XML and back and file.get(0) is taken as load, so load
        // must be the only tool at this point.
        List file = MxCommandTestSession.roundTrip(tools.getTools(next()), new MxXMLToolBinder());
        tools.deleteTool(next(), id("load"));

        tools.addTool(next(), (MxTool) file.get(0));
        // The cast requires the re-added tool to be a command tool; its command line must survive
        // the file round trip.
        MxCommandTool load = (MxCommandTool) tools.getTool(next(), id("load"));
        assertEquals("Show the load", load.getDescription());
        assertEquals("/usr/bin/uptime", load.getCommandLine());
        tools.deleteTool(next(), id("load"));
    }

    @Test
    public void tabularListingKeepsToolsWhoseCategoryAndNameRunTogether() throws Exception {
        // Group "ab" with name "c" and group "a" with name "bc" both join to "abc"; the listing
        // must still show both tools.
        final MxTool c = tool("c", "Tool c");
        c.setToolGroup("ab");
        final MxTool bc = tool("bc", "Tool bc");
        bc.setToolGroup("a");
        final StringWriter text = new StringWriter();
        // An anonymous subclass points the inherited writer at a StringWriter and formats the list
        // in its initializer, so the output is captured without parsing any command line.
        new MxToolListTabularCLIExecutor() {
            {
                myOutPrintWriter = new PrintWriter(text, true);
                formatAndOutputList(Arrays.asList(c, bc));
            }
        };
        // The full output is the failure message, so a failing run shows what was listed.
        assertTrue(text.toString(), text.toString().contains("Tool c") && text.toString().contains("Tool bc"));
    }

    @Test
    public void unknownAndDuplicateNamesAreRefused() throws Exception {
        MxToolControllerIfc tools = MxCommandTestSession.tools();
        try {
            // Deleting an unknown name is refused with exit code 3.
            tools.deleteTool(next(), id("nosuch"));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The name \"nosuch\" does not represent a tool in this system.", 3);
        }
        tools.addTool(next(), tool("who", "Who is on"));
        try {
            // A second add of the same name is refused with exit code 5; the finally block deletes
            // the first who tool even when the check fails.
            tools.addTool(next(), tool("who", "Who is on"));
            fail();
        } catch (MxException e) {
            assertRefused(e, "The tool \"who\" already exists in this system.", 5);
        } finally {
            tools.deleteTool(next(), id("who"));
        }
    }
}
