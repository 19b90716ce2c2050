/*
 * Runs mxinitconfig through its CLI parser, first to add all components and then to remove them.
 * After each step it checks both key pairs, the initialization marker, the setup flags, the server
 * MAC property and the mxcoredb database. Class setup redirects the etc and var base folders to a
 * scratch tree, picks an unused port for MX_PORT and stores the database admin password before any
 * command runs. Teardown deletes the tree. The test is skipped unless the JVM runs as root.
 */
package com.hp.mx.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.hp.mx.cli.parsers.MxCLIParserFactory;
import com.hp.mx.cli.utilities.MxAuxServiceFacade;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPasswordIfc;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.authenticate.MxKeyPairGen;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Comparator;

import org.junit.AfterClass;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * mxinitconfig -a all then -r all on a scratch configuration folder, against the repository
 * server of this machine (the mxdbadmin account .ci/run creates; MX_REPOSITORY_PORT, default
 * 3306). Daemons are not started (-S): there is no inittab here.
 */
public class MxInitConfigTest
{
    /**
     * Root of the scratch tree; stays null when the root check skips setup, which teardown tests
     * for.
     */
    private static File ourScratch;
    private static File ourConfigDir;

    @BeforeClass
    public static void setUp() throws Exception
    {
        // The command refuses (and exits) unless run as root.
        Assume.assumeTrue("root".equals(System.getProperty("user.name")));
        ourScratch = Files.createTempDirectory("mxinitconfig").toFile();
        ourConfigDir = new File(ourScratch, "etc/config");
        ourConfigDir.mkdirs();
        new File(ourScratch, "var").mkdirs();
        System.setProperty("MX_BASE_ETC_DIR", new File(ourScratch, "etc").getPath());
        System.setProperty("MX_BASE_VAR_DIR", new File(ourScratch, "var").getPath());
        // Port 0 asks the system for a free port, and the socket is closed so the command can bind
        // that number itself.
        ServerSocket socket = new ServerSocket(0);
        System.setProperty("MX_PORT", String.valueOf(socket.getLocalPort()));
        socket.close();
        // Must match the mxdbadmin password that repositoryExists also logs in with.
        new MxPassword().addProperty(MxPasswordIfc.DBADMINPASSWORD, "mxtestadmin");
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        if (null != ourScratch)
        {
            // Reverse path order puts every child before its parent, so each directory is already
            // empty when it is deleted.
            Files.walk(ourScratch.toPath()).sorted(Comparator.reverseOrder())
                .forEach(path -> path.toFile().delete());
        }
    }

    private static void run(String... args) throws Exception
    {
        MxAuxServiceFacade facade = new MxAuxServiceFacade();
        // The first argument selects the parser, and the whole array, command name included, is
        // then parsed.
        MxCLIParserFactory.getParser(args[0]).parse(args).execute(facade);
        facade.shutdown();
    }

    private static boolean repositoryExists() throws Exception
    {
        // True only if a database named mxcoredb exists; the connection goes to the server root,
        // not to a database.
        String port = System.getProperty("MX_REPOSITORY_PORT", "3306");
        Connection connection = DriverManager.getConnection(
            "jdbc:mariadb://localhost:" + port + "/", "mxdbadmin", "mxtestadmin");
        ResultSet result = connection.createStatement().executeQuery(
            "SHOW DATABASES LIKE 'mxcoredb'");
        boolean exists = result.next();
        connection.close();
        return exists;
    }

    /**
     * The add step must create both key pairs, the marker and all three flags, and the remove step
     * must undo each of them.
     */
    @Test
    public void addAllThenRemoveAll() throws Exception
    {
        run("mxinitconfig", "-a", "all", "-S");
        MxSetupProperty setup = new MxSetupProperty();
        assertTrue(MxKeyPairGen.existKeys(false));
        assertTrue(MxKeyPairGen.existKeys(true));
        assertTrue(new File(ourConfigDir, ".initialization").exists());
        assertEquals("0000864162DE", new MxServerProperty().getProperty("MX_MAC_ADDRESS"));
        assertTrue(setup.isTrue("MX_CONFIGURED_AGENT"));
        assertTrue(setup.isTrue("MX_CONFIGURED_SERVER"));
        assertTrue(setup.isTrue("MX_CONFIGURED_MYSQL"));
        assertTrue(repositoryExists());

        run("mxinitconfig", "-r", "all");
        assertFalse(MxKeyPairGen.existKeys(false));
        assertFalse(MxKeyPairGen.existKeys(true));
        assertFalse(new File(ourConfigDir, ".initialization").exists());
        assertFalse(setup.isTrue("MX_CONFIGURED_AGENT"));
        assertFalse(setup.isTrue("MX_CONFIGURED_SERVER"));
        assertFalse(setup.isTrue("MX_CONFIGURED_MYSQL"));
        assertFalse(repositoryExists());
    }
}
