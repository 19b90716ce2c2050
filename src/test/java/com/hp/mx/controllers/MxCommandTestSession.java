package com.hp.mx.controllers;

import com.hp.mx.daemon.MxClientSession;
import com.hp.mx.daemon.MxSessionManagerIfc;
import com.hp.mx.daemon.MxSessionManagerImpl;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.repositorymanager.MxConfigOperator_t;
import com.hp.mx.repositorymanager.MxConfigRepository;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.utilities.MxPasswordIfc;
import com.hp.mx.utilities.MxPathProperty;
import com.hp.mx.utilities.xml.MxXMLFileHandler;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;
import com.hp.mx.utilities.xml.MxXMLToolBinder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.nio.file.Files;
import java.rmi.server.RemoteObject;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.BeforeClass;

/**
 * A fresh repository on the MariaDB server of this machine (the mxdbadmin
 * account that .ci/run creates) and a session of root on it, opened the way
 * mxdomainmgr opens one for a command. The tests of the object commands extend
 * it and call the controllers of this session as the executors do.
 */
public abstract class MxCommandTestSession {

    private static File ourConfigDir;
    private static MxSessionManagerImpl ourSessionManagerImpl;
    private static MxSessionManagerIfc ourSessionManager;
    private static MxClientSession ourSession;

    /** Point CONFIG and DTD at scratch and project folders, make the repository, log root in. */
    @BeforeClass
    public static void open() throws Exception {
        ourConfigDir = Files.createTempDirectory("mxcmd").toFile();
        System.setProperty("MX_BASE_ETC_DIR", ourConfigDir.getPath());
        System.setProperty("CONFIG", ourConfigDir.getPath());
        System.setProperty("DTD", new File("dtd").getAbsolutePath());
        System.setProperty("MX_MAC_ADDRESS", "0000864162DE");
        MxPathProperty.removeCacheProperty("CONFIG");
        MxPathProperty.removeCacheProperty("DTD");

        Properties passwords = new Properties();
        passwords.setProperty(MxPasswordIfc.DBADMINPASSWORD, "mxtestadmin");
        passwords.setProperty(MxPasswordIfc.MXDBUSERPASSWORD, "mxtestuser");
        OutputStream out = new FileOutputStream(new File(ourConfigDir, ".mxpw"));
        passwords.store(out, null);
        out.close();

        MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_CONFIG);
        // Called through its RMI stub, so every object comes and goes as a copy, as for a command;
        // the field keeps the exported object from being collected.
        ourSessionManagerImpl = new MxSessionManagerImpl("root");
        ourSessionManager = (MxSessionManagerIfc) RemoteObject.toStub(ourSessionManagerImpl);
        ourSession = ourSessionManager.getSession();
    }

    /** Drop the repository and the scratch folder. */
    @AfterClass
    public static void close() throws Exception {
        MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
        for (File file : ourConfigDir.listFiles()) {
            file.delete();
        }
        ourConfigDir.delete();
    }

    static MxTransaction next() throws Exception {
        return ourSession.getNextTransaction();
    }

    static MxUserControllerIfc users() throws Exception {
        return ourSessionManager.getUserControllerIfc(next());
    }

    static MxRoleControllerIfc roles() throws Exception {
        return ourSessionManager.getRoleControllerIfc(next());
    }

    static MxNodeControllerIfc nodes() throws Exception {
        return ourSessionManager.getNodeControllerIfc(next());
    }

    static MxNodeGroupControllerIfc groups() throws Exception {
        return ourSessionManager.getNodeGroupControllerIfc(next());
    }

    static MxAuthControllerIfc auths() throws Exception {
        return ourSessionManager.getAuthControllerIfc(next());
    }

    static MxToolControllerIfc tools() throws Exception {
        return ourSessionManager.getToolControllerIfc(next());
    }

    /** A node of the name, reached at the host name. */
    static MxNode node(String theName, String theHostName) throws Exception {
        MxNode node = new MxNode(new MxNodeName(theName));
        node.setHostName(theHostName);
        return node;
    }

    /** A single-system tool for the Master Role, read from XML as mxtool -f reads it. */
    static MxTool tool(String theName, String theDescription) throws Exception {
        String xml = "<tool-list><ssa-command-tool name=\"" + theName + "\">"
            + "<category>sys</category><description>" + theDescription + "</description>"
            + "<execute-as-user>root</execute-as-user><role-enabled value=\"true\"/>"
            + "<role role-name=\"Master Role\"/>"
            + "<ssa-block><command command-type=\"stdout\">/usr/bin/uptime</command></ssa-block>"
            + "</ssa-command-tool></tool-list>";
        List tools = new MxXMLFileHandler(new MxXMLToolBinder()).read(new StringReader(xml));
        return (MxTool) tools.get(0);
    }

    /** The refusal has the message and exit code the command prints and exits with. */
    static void assertRefused(MxException theError, String theMessage, int theExitCode) {
        Assert.assertEquals(theMessage, theError.getLocalizedMessage());
        Assert.assertEquals(theExitCode, theError.getExitCode());
    }

    /** The list as "-l f" writes it, read back as "-f" reads it (validated against its DTD). */
    static List roundTrip(List theObjects, MxXMLObjectBinder theBinder) throws Exception {
        StringWriter text = new StringWriter();
        new MxXMLFileHandler(theBinder).write(text, theObjects, "\n");
        return new MxXMLFileHandler(theBinder).read(new StringReader(text.toString()));
    }
}
