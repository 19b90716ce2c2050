/*
 * Runs MxToolRunner on task definitions against fake liaisons that record what the runner reports,
 * so each test asserts on the exit code, output lines or failure once run() returns or the runner
 * thread is joined. Tasks are built without running their constructor and their private fields are
 * filled by reflection, which the tests also use to read the runner's PID and the agent's count of
 * free runners. A class-level setup points MX_PORT at a port with no listener before any runner
 * starts. The test that switches users is skipped unless the JVM runs as root.
 */
package com.hp.mx.agent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import com.hp.mx.dtf.MxFileBlock;
import com.hp.mx.dtf.MxFileInfo;
import com.hp.mx.dtf.MxTargetLiaisonIfc;
import com.hp.mx.dtf.MxTargetState_t;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.MxNodePropertyContainer;
import com.hp.mx.utilities.osinterfaces.MxOS;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.rmi.RemoteException;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * MxToolRunner running a task's command through libMxAgentUtil, as the agent does: results
 * and failures arrive at the target liaison (needs java.library.path pointing at the built
 * libraries, and root to run as another user).
 */
public class MxToolRunnerTest
{
    /** The liaison of the CMS, keeping what the runner reports. */
    private static class Liaison implements MxTargetLiaisonIfc
    {
        /**
         * Starts at -1 so that a result which never arrived is not mistaken for exit code 0.
         */
        int exitCode = -1;
        String[] stdOut;
        String[] stdErr;
        Exception failure;

        public void returnResults(int serial, String[] names, String[] values, byte[] sig)
        {
            // The serial argument carries the command's exit code, the names its standard output
            // lines and the values its standard error lines, as the assertions on the user's
            // command expect.
            exitCode = serial;
            stdOut = names;
            stdErr = values;
        }

        public void reportFailure(Exception theException, byte[] sig)
        {
            failure = theException;
        }

        /**
         * State changes are ignored; the tests check only the final report.
         */
        public void reportState(MxTargetState_t newState, byte[] sig)
        {
        }

        public MxFileInfo getNextFile(int serial, byte[] sig)
        {
            // No test here transfers files, so any call to this fails loudly.
            throw new UnsupportedOperationException();
        }

        public MxFileBlock getNextBlock(long offset, byte[] sig)
        {
            throw new UnsupportedOperationException();
        }
    }

    /** The liaison of a CMS that has gone away: every report fails. */
    private static class LostLiaison implements MxTargetLiaisonIfc
    {
        public void returnResults(int serial, String[] names, String[] values, byte[] sig)
            throws RemoteException
        {
            // Every report throws, so the runner cannot deliver results, failures or state to the
            // CMS.
            throw new RemoteException("the CMS has gone away");
        }

        public void reportFailure(Exception theException, byte[] sig) throws RemoteException
        {
            throw new RemoteException("the CMS has gone away");
        }

        public void reportState(MxTargetState_t newState, byte[] sig) throws RemoteException
        {
            throw new RemoteException("the CMS has gone away");
        }

        public MxFileInfo getNextFile(int serial, byte[] sig)
        {
            throw new UnsupportedOperationException();
        }

        public MxFileBlock getNextBlock(long offset, byte[] sig)
        {
            throw new UnsupportedOperationException();
        }
    }

    /**
     * Binding port 0 takes a free port from the system; closing the socket at the end of the try
     * leaves that port with no listener.
     */
    @BeforeClass
    public static void useAPortWithoutAgent() throws Exception
    {
        // The runner looks for the log manager in the registry at MX_PORT: none is there.
        try (ServerSocket socket = new ServerSocket(0))
        {
            System.setProperty("MX_PORT", String.valueOf(socket.getLocalPort()));
        }
    }

    /** A task definition as the CMS sends it; only the fields the runner reads are set. */
    private static MxTaskDefinition task(String commandLine, String runAsUser, String shell)
        throws Exception
    {
        // The constructor made here allocates an MxTaskDefinition and runs only Object's
        // constructor, so none of MxTaskDefinition's own initialisation runs and every field not
        // set below keeps its default.
        Constructor<?> constructor = sun.reflect.ReflectionFactory.getReflectionFactory()
            .newConstructorForSerialization(MxTaskDefinition.class,
                                            Object.class.getDeclaredConstructor());
        MxTaskDefinition task = (MxTaskDefinition) constructor.newInstance();
        set(task, "myCMSProps", MxNodePropertyContainer.getPropertyObj());
        set(task, "myTaskID", "task-1");
        set(task, "myUserName", "root");
        set(task, "myToolName", "tool");
        set(task, "myTargets", "localhost");
        set(task, "myCmdLine", commandLine);
        set(task, "myRunAsUser", runAsUser);
        set(task, "myShell", shell);
        set(task, "myXDisplayVar", ":7");
        set(task, "myCommandType", "stdout");
        return task;
    }

    private static void set(Object object, String name, Object value) throws Exception
    {
        // getDeclaredField looks only at the object's own class, so the named field must be
        // declared there and not in a superclass.
        Field field = object.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(object, value);
    }

    private static Liaison run(MxTaskDefinition task) throws Exception
    {
        Liaison liaison = new Liaison();
        // run() is called directly on the test thread, so the liaison holds the report by the time
        // it returns.
        new MxToolRunner(task, liaison, MxAgentServerImpl.getInstance()).run();
        return liaison;
    }

    @Test
    public void commandRunsAsTheUserWithItsExitCodeAndOutput() throws Exception
    {
        // Running as another user needs root; on any other account the test is skipped, not
        // failed.
        assumeTrue(0 == MxOS.getCurrentUID());
        // The script prints the effective user, then DISPLAY and USER, writes one line to standard
        // error and exits with 3; ":7" comes from the task's myXDisplayVar.
        Liaison liaison = run(task("id -un; echo \"$DISPLAY $USER\"; echo err >&2; exit 3",
                                   "nobody", null));

        assertNull(liaison.failure);
        assertEquals(3, liaison.exitCode);
        assertArrayEquals(new String[] {"nobody", ":7 nobody"}, liaison.stdOut);
        assertArrayEquals(new String[] {"err"}, liaison.stdErr);
    }

    @Test
    public void killedCommandIsReportedKilled() throws Exception
    {
        Liaison liaison = new Liaison();
        MxTaskDefinition task = task("sleep 60; echo done", MxOS.getCurrentLoginName(), null);
        MxToolRunner runner = new MxToolRunner(task, liaison, MxAgentServerImpl.getInstance());
        Field pid = MxToolRunner.class.getDeclaredField("myPID");
        pid.setAccessible(true);
        runner.start();
        // Waits at most 1000 × 10 ms = 10 s for myPID to become nonzero, that is for the command
        // to have started, so the kill reaches a running process.
        for (int i = 0; i < 1000 && 0 == pid.getInt(runner); i++)
        {
            Thread.sleep(10);
        }
        runner.killTask();
        runner.join(10000);

        assertFalse(runner.isAlive());
        // A killed task arrives as a failure, and no output is returned.
        assertTrue(liaison.failure instanceof MxAgentTaskKilledException);
        assertNull(liaison.stdOut);
    }

    @Test
    public void killAfterATaskWithoutCommandCompletedReturns() throws Exception
    {
        final MxToolRunner runner = new MxToolRunner(
            task("", MxOS.getCurrentLoginName(), null), new Liaison(),
            MxAgentServerImpl.getInstance());
        // The empty command finishes on this thread first; killTask then runs on a daemon thread,
        // so a hang cannot keep the JVM alive and the 5 s join turns it into a failed assertion.
        runner.run();
        Thread killer = new Thread()
        {
            public void run()
            {
                runner.killTask();
            }
        };
        killer.setDaemon(true);
        killer.start();
        killer.join(5000);

        assertFalse(killer.isAlive());
    }

    @Test
    public void runnerWhoseResultsCannotBeReportedFreesItsSlot() throws Exception
    {
        Field free = MxAgentServerImpl.class.getDeclaredField("myNumFreeRunners");
        free.setAccessible(true);
        MxAgentServerImpl agent = MxAgentServerImpl.getInstance();
        // The count is read before the run; the runner whose reports all throw must still leave it
        // one higher.
        int before = free.getInt(agent);

        new MxToolRunner(task("true", MxOS.getCurrentLoginName(), null), new LostLiaison(), agent)
            .run();

        assertEquals(before + 1, free.getInt(agent));
    }

    @Test
    public void unknownUserAndMissingShellFail() throws Exception
    {
        // An unknown run-as user fails with MxUndefinedUserException; a shell path that does not
        // exist fails in the native exec instead, with the message key checked below.
        assertTrue(run(task("true", "no-such-mx-user", null)).failure
                   instanceof MxUndefinedUserException);

        String self = MxOS.getCurrentLoginName();
        Exception failure = run(task("true", self, "/nonexistent/sh")).failure;
        assertTrue(failure instanceof MxExecFailedException);
        assertEquals("JNI_EXEC_COMMAND_ERROR_MESSAGE",
                     ((MxExecFailedException) failure).getMessageKey());
    }
}
