/*
 * Tests that MxToolWriter output parses back through MxToolParser into equal tools. It writes an
 * SSA tool with a role and a URL tool into a string, parses that text, and compares each result
 * with a tool built the same way. Roles come back only as unresolved names, and fields never set
 * come back null.
 */
package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.toolmanager.MxCommandTool;
import com.hp.mx.toolmanager.MxParameter;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxWebLaunchTool;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.util.Vector;

import org.junit.Test;

/**
 * Tools written by MxToolWriter read back through MxToolParser.
 */
public class MxToolWriterTest
{
    @Test
    public void writtenToolsParseBackEqual() throws Exception
    {
        MxSSACommandTool ssa = new MxSSACommandTool();
        ssa.setName("back up");
        ssa.setToolGroup("Admin");
        ssa.setDescription("Saves \"home\"");
        ssa.setComment("line one\nline two");
        ssa.setMaxTargets(3);
        ssa.setCommandType(MxCommandTool.XWINDOW_COMMAND_TYPE);
        ssa.setCommandLine("tar cf /tmp/home.tar");
        ssa.addParameter(new MxParameter(1, "-C", "Folder", false));
        ssa.addFile("/tmp/a.sh", "/tmp/b.sh");
        // The clone is taken before the role is added, so ssa stays without a role and is the tool
        // compared with the parsed one.
        MxSSACommandTool ssaWithRole = (MxSSACommandTool) ssa.clone();
        // The role is written out by its name "ops" alone.
        ssaWithRole.addRole(new MxObjectID(new MxRoleName("ops"), new MxGUID(1, 2)));

        MxWebLaunchTool web = new MxWebLaunchTool();
        web.setName("home page");
        web.setToolGroup("Web");
        web.setMainURL("/index.html");

        StringWriter text = new StringWriter();
        // BufferedWriter keeps text in memory until close, so close must come before the
        // StringWriter is read.
        MxToolWriter writer = new MxToolWriter(new BufferedWriter(text));
        writer.write(ssaWithRole);
        writer.write(web);
        writer.close();

        Vector tools = MxToolParser.newToolParser(
            new ByteArrayInputStream(text.toString().getBytes("UTF-8"))).parse();

        // Roles come back as names, to be resolved when the tool is added.
        MxSSACommandTool ssaBack = (MxSSACommandTool) tools.get(0);
        assertEquals("ops", ssaBack.getUnresolvedRoleList().get(0).toString());
        // The written text is the failure message, so a mismatch shows what was written.
        assertTrue(text.toString(), ssa.isEquivalent(ssaBack));
        assertEquals("Saves \"home\"", ssaBack.getDescription());
        assertEquals("line one\nline two", ssaBack.getComment());
        // The x-window command type is written and read back.
        assertEquals(MxCommandTool.XWINDOW_COMMAND_TYPE, ssaBack.getCommandType());
        // Never set on the original, so it comes back null.
        assertNull(ssaBack.getExecutedBy());

        MxWebLaunchTool webBack = (MxWebLaunchTool) tools.get(1);
        assertTrue(text.toString(), web.isEquivalent(webBack));
        assertEquals("/index.html", webBack.getMainURL());
        // The small URL was never set, so it comes back null.
        assertNull(webBack.getSmallURL());
    }
}
