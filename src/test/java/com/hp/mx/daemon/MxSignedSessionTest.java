package com.hp.mx.daemon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.hp.mx.cli.utilities.MxCLIServiceFacade;
import com.hp.mx.client.MxSessionManagerImpl;
import com.hp.mx.config.MxInitConfig;
import com.hp.mx.repositorymanager.MxConfigOperator_t;
import com.hp.mx.repositorymanager.MxConfigRepository;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPasswordIfc;

import java.io.File;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.registry.LocateRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The three daemons and the commands started in their own JVMs, as the launcher starts them,
 * on a scratch configuration made by mxinitconfig -a all -S (as the README does); the local
 * agent registered with mxagentconfig -a. Sessions and transactions are signed with the CMS
 * key. Needs the repository server of this machine (mxdbadmin; MX_REPOSITORY_PORT, default
 * 3306).
 */
public class MxSignedSessionTest
{
    private static final String[] SETTINGS =
        { "MX_PORT", "MX_BASE_ETC_DIR", "MX_BASE_VAR_DIR", "MX_REPOSITORY_PORT" };

    private static File ourScratch;
    private static int ourPort;
    private static List ourDaemons = new ArrayList();

    @BeforeClass
    public static void setUp() throws Exception
    {
        // The setup commands refuse (and exit) unless run as root; sessions are opened as root.
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        ourScratch = Files.createTempDirectory("mxsession").toFile();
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

        start("com.hp.mx.agent.MxAgentDaemon", "MX_AgentServer");
        start("com.hp.mx.dtf.MxDTFImpl", "MX_AgentLiaison");
        start("com.hp.mx.daemon.MxSecureRMIImpl", "secureRMI");
        run("MxAuxillaryDispatcher", "mxagentconfig", "-a");
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        for (int i = ourDaemons.size() - 1; i >= 0; i--)
        {
            Process daemon = (Process) ourDaemons.get(i);
            daemon.destroy();
            daemon.waitFor();
        }
        if (null != ourScratch)
        {
            MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
            Files.walk(ourScratch.toPath()).sorted(Comparator.reverseOrder())
                .forEach(path -> path.toFile().delete());
        }
    }

    /** A JVM set up as the launcher sets one up, running the main class with its arguments. */
    private static ProcessBuilder java(String mainClass, String... args)
    {
        List command = new ArrayList(Arrays.asList(new String[] {
            new File(System.getProperty("java.home"), "bin/java").getPath(),
            "-cp", System.getProperty("surefire.test.class.path",
                                      System.getProperty("java.class.path")),
            "-Djava.library.path=" + System.getProperty("java.library.path"),
            "-Djava.security.policy=" + new File("etc/mx.policy").getAbsolutePath(),
            "--add-exports", "java.base/sun.security.x509=ALL-UNNAMED",
            "--add-exports", "java.base/sun.security.tools.keytool=ALL-UNNAMED" }));
        for (int i = 0; i < SETTINGS.length; i++)
        {
            if (null != System.getProperty(SETTINGS[i]))
            {
                command.add("-D" + SETTINGS[i] + "=" + System.getProperty(SETTINGS[i]));
            }
        }
        command.add(mainClass);
        command.addAll(Arrays.asList(args));
        return new ProcessBuilder(command).redirectErrorStream(true);
    }

    /** Start a daemon and wait until it has bound its last service. */
    private static void start(String mainClass, String service) throws Exception
    {
        File output = new File(ourScratch, service + ".out");
        Process daemon = java(mainClass).redirectOutput(output).start();
        ourDaemons.add(daemon);
        for (int waited = 0; waited < 600; waited++)
        {
            try
            {
                if (Arrays.asList(LocateRegistry.getRegistry(ourPort).list()).contains(service))
                {
                    return;
                }
            }
            catch (java.rmi.RemoteException e)
            {
                // no registry yet
            }
            if (!daemon.isAlive())
            {
                break;
            }
            Thread.sleep(100);
        }
        fail(mainClass + " did not bind " + service + ": "
             + new String(Files.readAllBytes(output.toPath())));
    }

    /** Run a command through its dispatcher; return what it printed, after its exit code 0. */
    private static String run(String dispatcher, String... args) throws Exception
    {
        Process command = java("com.hp.mx.cli." + dispatcher, args).start();
        String output = new String(command.getInputStream().readAllBytes());
        assertEquals(output, 0, command.waitFor());
        return output;
    }

    private static boolean hasUser(List users, String name)
    {
        for (Iterator i = users.iterator(); i.hasNext();)
        {
            if (name.equals(((MxUser) i.next()).getName().toString()))
            {
                return true;
            }
        }
        return false;
    }

    /** mxagentconfig -a (setUp) then -l: the agent lists this CMS under each local address. */
    @Test
    public void agentListsTheServerItRegisteredWith() throws Exception
    {
        String listing = run("MxAuxillaryDispatcher", "mxagentconfig", "-l");
        String servers = listing.substring(0, listing.indexOf("Agents"));
        String[] addresses = MxGetHostName.getAllIPs();
        for (int i = 0; i < addresses.length; i++)
        {
            assertTrue(listing, servers.contains(addresses[i] + " : "));
        }
    }

    /** A command's session as root: signed request, signed transactions, controller answers. */
    @Test
    public void signedCommandListsTrustedUser() throws Exception
    {
        String listing = run("MxCommandDispatcher", "mxuser", "-l", "t");
        assertTrue(listing, listing.contains("root"));
    }

    /** The client facade opens its session the same way. */
    @Test
    public void clientFacadeListsUsers() throws Exception
    {
        MxSessionManagerImpl session = new MxSessionManagerImpl();
        session.startSession(new MxUserName("root"));
        assertTrue(hasUser(session.getUserController().getUsers(), "root"));
        session.endSession();
    }

    /** A transaction whose signature does not match is refused by the daemon. */
    @Test(expected = MxInvalidTransactionException.class)
    public void controllerCallWithBadSignatureIsRefused() throws Exception
    {
        MxCLIServiceFacade facade = new MxCLIServiceFacade();
        MxTransaction transaction = facade.getSession().getNextTransaction();
        Field field = MxTransaction.class.getDeclaredField("mySig");
        field.setAccessible(true);
        byte[] signature = (byte[]) field.get(transaction);
        signature[signature.length - 1] ^= 1;
        facade.getSessionManager().getUserControllerIfc(transaction);
    }
}
