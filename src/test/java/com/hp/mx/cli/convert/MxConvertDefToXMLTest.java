/*
 * Tests MxConvertDefToXML, the def2xml converter, by writing a small definition file for each
 * object kind, running main with the matching flag, and reading the XML it writes back through
 * that kind's binder. The DTD property is pointed at the dtd folder before each test and its
 * cached value is cleared, so the XML can be validated. The tool tests also check how arguments
 * are written into the command line and renumbered. A final test calls the tool converter directly
 * to check the line given for a syntax error.
 */
package com.hp.mx.cli.convert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.exceptions.MxInvalidToolSyntaxException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.xml.MxXMLAuthorizationBinder;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLNodeBinder;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;
import com.hp.mx.utilities.xml.MxXMLRoleBinder;
import com.hp.mx.utilities.xml.MxXMLToolBinder;
import com.hp.mx.utilities.xml.MxXMLUserBinder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.io.Reader;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * def2xml on a small definition file of each kind; the XML it writes is read back, validated
 * against the DTDs of the dtd folder, by the matching binder.
 */
public class MxConvertDefToXMLTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    @Before
    public void setUp()
    {
        // Validation needs DTD to name the dtd folder; removing the cached value makes
        // MxPathProperty read the value set here.
        System.setProperty("DTD", new File("dtd").getAbsolutePath());
        MxPathProperty.removeCacheProperty("DTD");
    }

    /**
     * Runs def2xml with the given flag on the definition text, then reads its XML with the binder.
     */
    private List convert(String flag, String definitions, MxXMLObjectBinder binder) throws Exception
    {
        // TemporaryFolder.newFile refuses an existing name, so each test calls convert only once.
        File defFile = myFolder.newFile("objects.def");
        File xmlFile = new File(myFolder.getRoot(), "objects.xml");
        FileWriter writer = new FileWriter(defFile);
        writer.write(definitions);
        writer.close();

        // The arguments are the flag, the input definition file and the output XML path.
        MxConvertDefToXML.main(new String[] {flag, defFile.getPath(), xmlFile.getPath()});

        // The XML is read back through the given binder, and the reader is closed in the finally
        // block even if the read fails.
        Reader reader = new FileReader(xmlFile);
        try
        {
            return new MxXMLFileHandler(binder).read(reader);
        }
        finally
        {
            reader.close();
        }
    }

    @Test
    public void convertsUsers() throws Exception
    {
        // "name:+T:description" marks a user as trusted; the bare "daemon" line gives a user who
        // is not.
        List users = convert("-u", "root:+T:Super user\ndaemon\n", new MxXMLUserBinder());

        assertEquals(2, users.size());
        MxUser root = (MxUser) users.get(0);
        assertEquals("root", root.getName().toString());
        assertTrue(root.isTrusted());
        assertEquals("Super user", root.getDescription());
        assertFalse(((MxUser) users.get(1)).isTrusted());
    }

    @Test
    public void convertsRoles() throws Exception
    {
        // The header row yields no role, so a header and three role rows give three roles.
        List roles = convert("-R",
                             "NAME      ENABLED?  DESCRIPTION\n"
                             + "ops       T         Operators\n"
                             + "guests    F         Guests\n"
                             + "spare     T\n"
                             + "\n",
                             new MxXMLRoleBinder());

        assertEquals(3, roles.size());
        MxRole ops = (MxRole) roles.get(0);
        assertEquals("ops", ops.getName().toString());
        assertEquals("Operators", ops.getDescription());
        assertTrue(ops.getIsEnabled());
        assertFalse(((MxRole) roles.get(1)).getIsEnabled());
        // a role without a description, then a blank last line
        assertEquals("spare", ((MxRole) roles.get(2)).getName().toString());
        assertTrue(((MxRole) roles.get(2)).getIsEnabled());
    }

    @Test
    public void convertsNodes() throws Exception
    {
        List nodes = convert("-n", "localhost\n", new MxXMLNodeBinder());

        assertEquals(1, nodes.size());
        assertEquals("localhost", ((MxNode) nodes.get(0)).getName().toString());
    }

    @Test
    public void convertsNodeGroups() throws Exception
    {
        // The format is name, then comma-separated members, then the description, so this group
        // has two members.
        List groups = convert("-g", "web:localhost,db1:Web servers\n", new MxXMLNodeGroupBinder());

        assertEquals(1, groups.size());
        MxNodeGroup web = (MxNodeGroup) groups.get(0);
        assertEquals("web", web.getName().toString());
        assertEquals("Web servers", web.getDescription());
        assertEquals(2, web.getMemberObjectList().size());
    }

    @Test
    public void convertsAuthorizations() throws Exception
    {
        // A plain user:role:node line gives a node authorization; a "g" before the last field
        // gives a node-group authorization.
        List auths = convert("-a", "root:ops:localhost\nbin:guests:g:web\n",
                             new MxXMLAuthorizationBinder());

        assertEquals(2, auths.size());
        MxNodeAuthorization onNode = (MxNodeAuthorization) auths.get(0);
        assertEquals("root", onNode.getUserName().toString());
        assertEquals("ops", onNode.getRoleName().toString());
        assertEquals("localhost", onNode.getNodeName().toString());
        assertEquals("web", ((MxNodeGroupAuthorization) auths.get(1)).getNodeGroupName().toString());
    }

    @Test
    public void convertsTools() throws Exception
    {
        List tools = convert("-t",
                             "SSA tool \"list files\" {\n"
                             + "  category Admin\n"
                             + "  type xwindow\n"
                             + "  execute {\n"
                             + "    command \"ls -l\"\n"
                             + "    arguments { \"-d\" : \"Folder\" }\n"
                             + "  }\n"
                             + "  roles { ops }\n"
                             + "}\n",
                             new MxXMLToolBinder());

        assertEquals(1, tools.size());
        MxSSACommandTool tool = (MxSSACommandTool) tools.get(0);
        assertEquals("list files", tool.getName().toString());
        // The argument goes into the command line after a %| separator, with %1 standing for
        // parameter 1.
        assertEquals("ls -l%|-d%1%|", tool.getCommandLine());
        assertEquals("x-window", tool.getCommandType());
        assertEquals(1, tool.getParameters().length);
        assertEquals("ops", tool.getUnresolvedRoleList().get(0).toString());
    }

    @Test
    public void renumbersParametersAfterADroppedPrefix() throws Exception
    {
        // The first argument has no label, so it is only text for the command line and " -d "
        // becomes parameter 1.
        List tools = convert("-t",
                             "SSA tool \"list files\" {\n"
                             + "  category Admin\n"
                             + "  execute {\n"
                             + "    command \"ls\"\n"
                             + "    arguments { \" -l\", \" -d \" : \"Folder\" }\n"
                             + "  }\n"
                             + "  roles { ops }\n"
                             + "}\n",
                             new MxXMLToolBinder());

        MxSSACommandTool tool = (MxSSACommandTool) tools.get(0);
        // The spaces in the argument strings are kept as written.
        assertEquals("ls -l%| -d %1%|", tool.getCommandLine());
        assertEquals(1, tool.getParameters().length);
        assertEquals(1, tool.getParameters()[0].getIndex());
        // validate accepts the tool only because the parameter index and the %1 in the command
        // line match.
        tool.validate();
    }

    @Test
    public void reportsTheLineOfAToolSyntaxError() throws Exception
    {
        File defFile = myFolder.newFile("bad.def");
        FileWriter writer = new FileWriter(defFile);
        writer.write("SSA tool ok {\n"
                     + "  category Admin\n"
                     + "  description \"never closed\n"
                     + "}\n");
        writer.close();

        PrintStream oldErr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try
        {
            // Called directly instead of through main, so the syntax exception reaches the test.
            new MxConvertTool().parseDefFormatToList(defFile);
            fail("an unterminated string must fail the conversion");
        }
        catch (MxInvalidToolSyntaxException e)
        {
            // expected
        }
        finally
        {
            System.setErr(oldErr);
        }
        assertTrue(err.toString(), err.toString().contains("Unterminated string starting at line 3"));
    }
}
