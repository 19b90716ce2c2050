/*
 * Runs the mxexec and mxlog commands end to end, each through MxTestDaemons as a separate
 * dispatcher process, against daemons started once for the whole class on a scratch folder. The
 * one-time setup writes a source file with a fixed mode and time, and a tool list of three SSA
 * tools. It registers those tools and, when needed, the localhost node with a Master Role
 * authorization for root. The tests then run tools synchronously, or start them in the background
 * and poll the detailed task listing until a status appears. Started processes are waited for
 * before a test ends, and the daemons are stopped after the last test.
 */
package com.hp.mx.cli;

import static com.hp.mx.daemon.MxTestDaemons.command;
import static com.hp.mx.daemon.MxTestDaemons.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.mx.daemon.MxTestDaemons;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * mxexec and mxlog from their dispatchers, each in its own JVM as the launcher starts them,
 * against the three daemons on a scratch configuration (mxinitconfig -a all -S, the local
 * agent registered with mxagentconfig -a) and tools added with mxtool -a -f. Needs root and
 * the repository server of this machine (mxdbadmin; MX_REPOSITORY_PORT, default 3306).
 */
public class MxExecCommandTest
{
    /**
     * Scratch folder returned by MxTestDaemons.start; setUp, the copy test and the log test all
     * build their file paths under it.
     */
    private static File ourScratch;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // Started first because every mx command that follows goes to these daemons.
        ourScratch = MxTestDaemons.start("mxexec");

        File source = new File(ourScratch, "source.txt");
        Files.write(source.toPath(), "copied line\n".getBytes());
        // A fixed modification time and mode, so the copy test can compare the target against
        // these exact values.
        source.setLastModified(1000000000000L);
        Files.setPosixFilePermissions(source.toPath(), PosixFilePermissions.fromString("rw-r-----"));
        File tools = new File(ourScratch, "tools.xml");
        // The run tool writes one line to each stream and exits with 3 (the escaped &gt;&amp; is
        // >& in the shell), copy copies the source and then prints the target, and sleep keeps an
        // agent runner busy for 60 seconds.
        Files.write(tools.toPath(), ("<tool-list>"
            + tool("run", "<command>echo out; echo err &gt;&amp;2; exit 3</command>")
            + tool("copy", "<command>cat " + ourScratch + "/target.txt</command><copy-block>"
                   + "<source>" + source + "</source><destination>" + ourScratch
                   + "/target.txt</destination></copy-block>")
            + tool("sleep", "<command>sleep 60</command>")
            + "</tool-list>").getBytes());
        run("MxCommandDispatcher", "mxtool", "-a", "-f", tools.getPath());
        // The node and root's authorization on it are added only when the name listing lacks
        // localhost, so a second run on the same configuration does not add them twice.
        if (!run("MxCommandDispatcher", "mxnode", "-l", "n").contains("localhost"))
        {
            run("MxCommandDispatcher", "mxnode", "-a", "localhost");
            run("MxCommandDispatcher", "mxauth", "-a", "-u", "root", "-R", "Master Role",
                "-n", "localhost");
        }
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        MxTestDaemons.stop();
    }

    /** An SSA tool as mxtool -f reads it, for the Master Role. */
    private static String tool(String name, String block)
    {
        // Every tool gets its role enabled and the Master Role; setUp authorizes root with this
        // role on localhost, and the refusal test depends on another role lacking it.
        return "<ssa-command-tool name=\"" + name + "\"><role-enabled value=\"true\"/>"
            + "<role role-name=\"Master Role\"/><ssa-block>" + block + "</ssa-block>"
            + "</ssa-command-tool>";
    }

    private static String mxexec(String... args) throws Exception
    {
        // Puts the command name before the options, so ("-l", "n") becomes {"mxexec", "-l", "n"}.
        String[] command = new String[args.length + 1];
        command[0] = "mxexec";
        System.arraycopy(args, 0, command, 1, args.length);
        return run("MxCommandDispatcher", command);
    }

    /** Start the tool on localhost in the background; return its task ID from the first line. */
    private static String startTool(String tool, List<Process> running) throws Exception
    {
        // Started as its own process so the caller gets the task ID while the tool is still
        // running.
        Process process = MxTestDaemons.java(new ArrayList<String>(),
                                             "com.hp.mx.cli.MxCommandDispatcher", "mxexec",
                                             "-t", tool, "-n", "localhost").start();
        // Kept in the caller's list so the test can wait for it, or kill its task, before it ends.
        running.add(process);
        // Blocks until mxexec prints its first line; the remaining output is never read.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        assertTrue(line, null != line && line.startsWith("Running tool " + tool + " with task id "));
        // The ID is the last word without its final character, so a line ending "task id 17."
        // gives "17".
        return line.substring(line.lastIndexOf(' ') + 1, line.length() - 1);
    }

    /** Wait until the detailed listing of the task shows the text; return the listing. */
    private static String waitFor(String taskID, String text) throws Exception
    {
        String listing = "";
        // Polls every 500 ms, at most 60 times (about 30 seconds), and stops as soon as the text
        // appears; the empty start value makes at least one listing certain.
        for (int i = 0; i < 60 && !listing.contains(text); i++)
        {
            Thread.sleep(500);
            listing = mxexec("-l", "d", "-i", taskID);
        }
        // Fails with the last listing if the text never appeared within the polls.
        assertTrue(listing, listing.contains(text));
        return listing;
    }

    @Test
    public void toolRunOnTheLocalAgentGivesItsExitCodeAndOutput() throws Exception
    {
        // Runs in the foreground, so the output already holds the final status of the task.
        String output = mxexec("-t", "run", "-n", "localhost");

        assertTrue(output, output.contains("Status          : Complete"));
        assertTrue(output, output.contains("Exit Code       : 3"));
        // Each stream's label is followed by a line break and then the captured text.
        assertTrue(output, output.contains("STDOUT          : \nout\n"));
        assertTrue(output, output.contains("STDERR          : \nerr\n"));
    }

    @Test
    public void fileIsCopiedToTheTargetWithItsContentAndMode() throws Exception
    {
        String output = mxexec("-t", "copy", "-n", "localhost");

        File target = new File(ourScratch, "target.txt");
        // One file copied out of the one in the tool's copy block.
        assertTrue(output, output.contains("Files copied    : 1/1"));
        assertTrue(output, output.contains("STDOUT          : \ncopied line\n"));
        assertEquals("copied line\n", new String(Files.readAllBytes(target.toPath())));
        assertEquals("rw-r-----", PosixFilePermissions.toString(
            Files.getPosixFilePermissions(target.toPath())));
        // The copy keeps the modification time set on the source in setUp.
        assertEquals(1000000000000L, target.lastModified());
    }

    @Test
    public void listingTakesSeveralTaskIDsAfterOneOption() throws Exception
    {
        List<Process> running = new ArrayList<Process>();
        String first = startTool("run", running);
        String second = startTool("run", running);
        // Both tasks must end before the listing, because the assertion takes its output as
        // complete.
        for (Process process : running)
        {
            process.waitFor();
        }

        // With "-l n" the listing is only IDs, one per line, in the order they were given after
        // the single -i.
        assertEquals(first + "\n" + second + "\n", mxexec("-l", "n", "-i", first, second));
    }

    @Test
    public void runOnANodeTheUserIsNotAuthorizedForIsRefused() throws Exception
    {
        // nobody gets only the role "other" on localhost, while every tool here is enabled for the
        // Master Role alone.
        run("MxCommandDispatcher", "mxuser", "-a", "nobody");
        run("MxCommandDispatcher", "mxrole", "-a", "other");
        run("MxCommandDispatcher", "mxauth", "-a", "-u", "nobody", "-R", "other", "-n",
            "localhost");

        // The JVM option makes the dispatcher see nobody as the user; command returns the exit
        // code and the output.
        Object[] result = command(Arrays.asList("-Duser.name=nobody"), "MxCommandDispatcher",
                                  "mxexec", "-t", "run", "-n", "localhost");

        // 50 is the exit code this refusal produces.
        assertEquals((String) result[1], 50, result[0]);
        assertTrue((String) result[1], ((String) result[1]).contains(
            "The user has none of the required role authorizations on node localhost."));
    }

    /**
     * Four tasks fill the agent's runners, so the target of a fifth waits: cancel ends it as
     * cancelled. Kill, with a DTF restarted since the first lookup, ends a running command.
     */
    @Test
    public void cancelStopsAWaitingTargetAndKillEndsARunningCommand() throws Exception
    {
        // Restarted before any task of this test starts, which is the condition the method comment
        // names for the later kill.
        MxTestDaemons.restartDTF();

        List<Process> running = new ArrayList<Process>();
        List<String> ids = new ArrayList<String>();
        try
        {
            // Each of the four sleep tasks must reach Running before the next one starts, so every
            // runner is busy when the fifth task comes.
            for (int i = 0; i < 4; i++)
            {
                ids.add(startTool("sleep", running));
                waitFor(ids.get(i), "Status          : Running");
            }
            // The task runs, its target waits: the listing has no target yet.
            String waiting = startTool("sleep", running);
            String listing = waitFor(waiting, "Task State      : Running");
            // The waiting target has no Node field in the listing yet.
            assertFalse(listing, listing.contains("Node            : "));

            // -c without -k cancels the waiting target.
            mxexec("-c", "-i", waiting);
            waitFor(waiting, "Status          : Cancelled");

            // -c with -k kills the first sleep, which is still running.
            mxexec("-c", "-k", "-i", ids.get(0));
            waitFor(ids.get(0), "Status          : Killed");
        }
        finally
        {
            // Kills every recorded task even when an assertion failed, so no sleep keeps a runner
            // busy for later tests; the exit code is ignored because some tasks have already
            // ended.
            for (String id : ids)
            {
                command(new ArrayList<String>(), "MxCommandDispatcher", "mxexec", "-c", "-k",
                        "-i", id);
            }
            // Waits for every background mxexec so no process outlives the test.
            for (Process process : running)
            {
                process.waitFor();
            }
        }
    }

    /** mxlog -l puts the entry in the daemons' log file; mxlog -p prints the same entry. */
    @Test
    public void logEntryIsWrittenAndReadBack() throws Exception
    {
        // The same arguments go to both the write (-l) and the print (-p) call.
        String[] entry = { "-a", "add", "-o", "tool", "-n", "mxexec-test", "-m", "entry text" };
        List<String> logArgs = new ArrayList<String>(Arrays.asList("mxlog", "-l"));
        logArgs.addAll(Arrays.asList(entry));
        run("MxAuxillaryDispatcher", logArgs.toArray(new String[0]));
        // Only the action flag changes, so the entry printed is the one just logged.
        logArgs.set(1, "-p");
        String printed = run("MxAuxillaryDispatcher", logArgs.toArray(new String[0]));
        // Everything after the time stamp: the fields and the message line.
        String fields = printed.substring(printed.indexOf(" APPLICATION ")).trim();

        // The daemons' log file under the scratch folder; the polling loop below treats a missing
        // file as empty.
        File logFile = new File(ourScratch, "var/logs/mx.log");
        String log = "";
        // Polls every 500 ms, at most 40 times (about 20 seconds), until the log holds the exact
        // text that -p printed.
        for (int i = 0; i < 40 && !log.contains(fields); i++)
        {
            Thread.sleep(500);
            log = logFile.exists() ? new String(Files.readAllBytes(logFile.toPath())) : "";
        }
        // The printed fields carry the user, the action, the object type and the name in upper
        // case and order.
        assertTrue(printed, fields.contains(" root ADD TOOL mxexec-test "));
        assertTrue(printed, fields.endsWith("\nentry text"));
        assertTrue(log, log.contains(fields));
    }
}
