package com.hp.mx.utilities.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The debug mains, each in a child JVM that gets a key on stdin: MxDebug writes a per-thread
 * file in its own folder under DEBUG, testMxTracer a shared file with indented lines.
 */
public class MxDebugTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    /** Run a main with this setting, press a key, and return what it printed. */
    private static String run(String setting, Class<?> mainClass) throws Exception
    {
        Process program = new ProcessBuilder(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path",
                                      System.getProperty("java.class.path")),
            setting, mainClass.getName()).redirectErrorStream(true).start();
        OutputStream in = program.getOutputStream();
        in.write('\n');
        in.close();
        String output = new String(program.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, program.waitFor());
        return output.trim();
    }

    /** The trace file's lines without their time stamps ("HH:mm:ss "), the first line kept. */
    private static List<String> traceLines(File file) throws Exception
    {
        List<String> lines = Files.readAllLines(file.toPath());
        List<String> result = new ArrayList<String>();
        result.add(lines.get(0));
        for (String line : lines.subList(1, lines.size()))
        {
            assertTrue(line, line.matches("\\d\\d:\\d\\d:\\d\\d .*"));
            result.add(line.substring(9));
        }
        return result;
    }

    /** MxDebug: DEBUG is MX_BASE_VAR_DIR/logs; the file is <that>/TestMxDebug/<thread>.dbg. */
    @Test
    public void mxDebugWritesThreadFileInItsFolder() throws Exception
    {
        String var = myFolder.getRoot().getPath();
        assertEquals("Press a key to quit.", run("-DMX_BASE_VAR_DIR=" + var, MxDebug.class));

        File trace = new File(var, "logs/TestMxDebug/main.dbg");
        List<String> lines = traceLines(trace);
        assertTrue(lines.get(0).startsWith(trace.getPath() + " created "));
        assertEquals(List.of("MxDebug: A log message."), lines.subList(1, lines.size()));
    }

    /** testMxTracer: DomainManager.dbg in DEBUG, lines inside enter/exit indented four spaces. */
    @Test
    public void tracerIndentsNestedLines() throws Exception
    {
        String debug = myFolder.getRoot().getPath();
        assertEquals("Press a key to quit.", run("-DDEBUG=" + debug, testMxTracer.class));

        File trace = new File(debug, "DomainManager.dbg");
        List<String> lines = traceLines(trace);
        assertTrue(lines.get(0).startsWith(trace.getPath() + " created "));
        assertEquals(List.of(
            "NodeManager: ENTERING: proc1",
            "    NodeManager: A Log trace",
            "NodeManager: LEAVING: proc1",
            "NodeManager: ENTERING: proc1",
            "    ToolManager: A Log trace",
            "NodeManager: LEAVING: proc1",
            "NodeManager: ENTERING: proc1",
            "    UserManager: A Log trace",
            "    UserManager: A level 21 trace",
            "NodeManager: LEAVING: proc1"), lines.subList(1, lines.size()));
    }
}
