package com.hp.mx.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.hp.mx.config.MxInitConfig;
import com.hp.mx.repositorymanager.MxConfigOperator_t;
import com.hp.mx.repositorymanager.MxConfigRepository;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPasswordIfc;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.Remote;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.Assume;

/**
 * The three daemons and the commands started in their own JVMs, as the launcher starts them,
 * on a scratch configuration made by mxinitconfig -a all -S (as the README does), with the
 * local agent registered with mxagentconfig -a. For the tests of the daemons and of the
 * commands that need them. Needs root and the repository server of this machine (mxdbadmin;
 * MX_REPOSITORY_PORT, default 3306).
 */
public final class MxTestDaemons
{
    private static final String[] SETTINGS =
        { "MX_PORT", "MX_BASE_ETC_DIR", "MX_BASE_VAR_DIR", "MX_REPOSITORY_PORT" };

    private static File ourScratch;
    private static int ourPort;
    private static List<Process> ourDaemons = new ArrayList<Process>();

    private MxTestDaemons()
    {
    }

    /**
     * Set up the scratch configuration under a new folder of the prefix and start the
     * daemons; the test is skipped unless run as root. Return the scratch folder.
     */
    public static File start(String prefix) throws Exception
    {
        // The setup commands refuse (and exit) unless run as root; sessions are opened as root.
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        ourScratch = Files.createTempDirectory(prefix).toFile();
        new File(ourScratch, "etc/config").mkdirs();
        new File(ourScratch, "var").mkdirs();
        System.setProperty("MX_BASE_ETC_DIR", new File(ourScratch, "etc").getPath());
        System.setProperty("MX_BASE_VAR_DIR", new File(ourScratch, "var").getPath());
        ServerSocket socket = new ServerSocket(0);
        ourPort = socket.getLocalPort();
        socket.close();
        System.setProperty("MX_PORT", String.valueOf(ourPort));

        MxPassword passwords = new MxPassword();
        passwords.addProperty(MxPasswordIfc.DBADMINPASSWORD, "mxtestadmin");
        MxInitConfig initConfig = new MxInitConfig();
        initConfig.setDoStartDaemons(false);
        initConfig.setupAll();
        passwords.addProperty("MxConfigPassword", passwords.generate());

        ourDaemons.add(start("com.hp.mx.agent.MxAgentDaemon", "MX_AgentServer", null));
        ourDaemons.add(start("com.hp.mx.dtf.MxDTFImpl", "MX_AgentLiaison", null));
        ourDaemons.add(start("com.hp.mx.daemon.MxSecureRMIImpl", "secureRMI", null));
        run("MxAuxillaryDispatcher", "mxagentconfig", "-a");
        return ourScratch;
    }

    /** Stop the daemons, remove the repository and the scratch folder. */
    public static void stop() throws Exception
    {
        for (int i = ourDaemons.size() - 1; i >= 0; i--)
        {
            ourDaemons.get(i).destroy();
            ourDaemons.get(i).waitFor();
        }
        ourDaemons.clear();
        if (null != ourScratch)
        {
            MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
            Files.walk(ourScratch.toPath()).sorted(Comparator.reverseOrder())
                .forEach(path -> path.toFile().delete());
            ourScratch = null;
        }
    }

    /** The port of the daemons' registry. */
    public static int getPort()
    {
        return ourPort;
    }

    /**
     * Stop the DTF daemon (the second started) and start it again; return once the registry
     * holds its new binding of MX_DTFServer.
     */
    public static void restartDTF() throws Exception
    {
        Remote old = LocateRegistry.getRegistry(ourPort).lookup("MX_DTFServer");
        ourDaemons.get(1).destroy();
        ourDaemons.get(1).waitFor();
        ourDaemons.set(1, start("com.hp.mx.dtf.MxDTFImpl", "MX_DTFServer", old));
    }

    /** A JVM set up as the launcher sets one up; extra options come before the main class. */
    public static ProcessBuilder java(List<String> options, String mainClass, String... args)
    {
        List<String> command = new ArrayList<String>(Arrays.asList(
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path",
                                      System.getProperty("java.class.path")),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Djava.security.policy=" + new File("etc/mx.policy").getAbsolutePath(),
            "-DMX_BASE_OPT_DIR=" + new File("").getAbsolutePath(),
            "--add-exports", "java.base/sun.security.x509=ALL-UNNAMED",
            "--add-exports", "java.base/sun.security.tools.keytool=ALL-UNNAMED"));
        for (String setting : SETTINGS)
        {
            if (null != System.getProperty(setting))
            {
                command.add("-D" + setting + "=" + System.getProperty(setting));
            }
        }
        command.addAll(options);
        command.add(mainClass);
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    /** Start a daemon; wait until the registry holds a binding of the service other than old. */
    private static Process start(String mainClass, String service, Remote old) throws Exception
    {
        File output = new File(ourScratch, service + ".out");
        Process daemon = java(new ArrayList<String>(), mainClass).redirectOutput(output).start();
        for (int waited = 0; waited < 600 && daemon.isAlive(); waited++)
        {
            try
            {
                if (Arrays.asList(LocateRegistry.getRegistry(ourPort).list()).contains(service)
                    && !LocateRegistry.getRegistry(ourPort).lookup(service).equals(old))
                {
                    return daemon;
                }
            }
            catch (java.rmi.RemoteException e)
            {
                // no registry yet
            }
            Thread.sleep(100);
        }
        daemon.destroy();
        fail(mainClass + " did not bind " + service + ": "
             + new String(Files.readAllBytes(output.toPath())));
        return null;
    }

    /** Run a command with options for its JVM; return its exit code and what it printed. */
    public static Object[] command(List<String> options, String dispatcher, String... args)
        throws Exception
    {
        Process command = java(options, "com.hp.mx.cli." + dispatcher, args).start();
        String output = new String(command.getInputStream().readAllBytes());
        return new Object[] { Integer.valueOf(command.waitFor()), output };
    }

    /** Run a command through its dispatcher; return what it printed, after its exit code 0. */
    public static String run(String dispatcher, String... args) throws Exception
    {
        Object[] result = command(new ArrayList<String>(), dispatcher, args);
        assertEquals((String) result[1], 0, result[0]);
        return (String) result[1];
    }
}
