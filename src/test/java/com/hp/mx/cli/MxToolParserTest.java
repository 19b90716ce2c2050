/*
 * Tests MxToolParser on tool definition text given as UTF-8 bytes. One test reads an SSA, an MSA
 * and a URL tool that mix comments, quoting, escapes and options, and checks each parsed field.
 * Two tests check that a bad value fails the parse with MxInvalidToolSyntaxException and writes
 * its line to System.err, which they capture and restore afterwards.
 */
package com.hp.mx.cli;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.exceptions.MxInvalidToolSyntaxException;
import com.hp.mx.toolmanager.MxFileCopyPair;
import com.hp.mx.toolmanager.MxMSACommandTool;
import com.hp.mx.toolmanager.MxSSACommandTool;
import com.hp.mx.toolmanager.MxWebLaunchTool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Vector;

import org.junit.Test;

/**
 * Reads tool definitions through MxToolParser and its lexer.
 */
public class MxToolParserTest
{
    /**
     * Encodes the text as UTF-8 and returns the parsed tools in file order.
     */
    private static Vector parse(String text) throws Exception
    {
        return MxToolParser.newToolParser(new ByteArrayInputStream(text.getBytes("UTF-8"))).parse();
    }

    @Test
    public void readsSsaMsaAndWebTools() throws Exception
    {
        // The text covers line and block comments, a quoted name with a space, two description
        // strings that are joined, escaped quotes and backslashes, an optional argument, nolog, an
        // MSA manager node and a URL tool without targets.
        Vector tools = parse(
            "// three tools\n"
            + "SSA tool \"list files\" {\n"
            + "  category Admin\n"
            + "  description \"Lists\" \" files\"\n"
            + "  max targets 5\n"
            + "  /* files to copy\n     before the run */\n"
            + "  copy { /tmp/src.sh : /tmp/dst.sh }\n"
            + "  execute {\n"
            + "    command \"ls -l \\\"a b\\\" \\\\\"\n"
            + "    arguments { \"-f\" : \"File\" optional }\n"
            + "    nolog\n"
            + "  }\n"
            + "}\n"
            + "MSA tool uptime-1 {\n"
            + "  execute { command \"uptime\" node host-1.example.com }\n"
            + "}\n"
            + "URL tool web {\n"
            + "  execute { main URL \"/index.html\" notargets }\n"
            + "}\n");

        assertEquals(3, tools.size());

        MxSSACommandTool ssa = (MxSSACommandTool) tools.get(0);
        assertEquals("list files", ssa.getName().toString());
        assertEquals("Admin", ssa.getToolGroup());
        // The two pieces "Lists" and " files" are joined with nothing between them.
        assertEquals("Lists files", ssa.getDescription());
        assertEquals(5, ssa.getMaxTargets());
        // In the tool text the command is ls -l \"a b\" \\, which the parser reads as ls -l "a b"
        // \.
        assertEquals("ls -l \"a b\" \\", ssa.getCommandLine());
        // nolog turns off saving the output to the log.
        assertFalse(ssa.getSaveOutputToLog());
        assertEquals(1, ssa.getParameters().length);
        MxFileCopyPair[] files = ssa.getFiles();
        assertEquals(1, files.length);

        MxMSACommandTool msa = (MxMSACommandTool) tools.get(1);
        assertEquals("uptime-1", msa.getName().toString());
        assertEquals("host-1.example.com", msa.getMsaManagerNode());

        MxWebLaunchTool web = (MxWebLaunchTool) tools.get(2);
        assertEquals("/index.html", web.getMainURL());
        // notargets turns off accepting targets.
        assertFalse(web.getAcceptsTargets());
    }

    @Test
    public void reportsSyntaxErrorWithItsLine() throws Exception
    {
        PrintStream oldErr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        // The parser reports errors on System.err, so that stream is captured here and restored in
        // the finally block.
        System.setErr(new PrintStream(err, true));
        try
        {
            parse("SSA tool ok {\n"
                  + "  execute { command \"date\" }\n"
                  + "  max targets many\n"
                  + "}\n");
            fail("a syntax error must fail the parse");
        }
        catch (MxInvalidToolSyntaxException e)
        {
            // expected
        }
        finally
        {
            System.setErr(oldErr);
        }
        assertTrue(err.toString(), err.toString().contains("Syntax Error at line 3"));
    }

    @Test
    public void reportsMaxTargetsOutOfRange() throws Exception
    {
        PrintStream oldErr = System.err;
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        System.setErr(new PrintStream(err, true));
        try
        {
            // 99999999999 is above the int maximum of 2147483647, so it is reported as an illegal
            // max targets value.
            parse("SSA tool ok {\n"
                  + "  max targets 99999999999\n"
                  + "}\n");
            fail("a value past int range must fail the parse");
        }
        catch (MxInvalidToolSyntaxException e)
        {
            // expected
        }
        finally
        {
            System.setErr(oldErr);
        }
        assertTrue(err.toString(), err.toString().contains("Syntax Error at line 2: Illegal max targets"));
    }
}
