package com.hp.mx.daemon;

import static com.hp.mx.daemon.MxTestDaemons.run;
import static org.junit.Assert.assertTrue;

import com.hp.mx.cli.utilities.MxCLIServiceFacade;
import com.hp.mx.client.MxSessionManagerImpl;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxGetHostName;
import com.hp.mx.utilities.authenticate.MxAuthenticate;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.rmi.registry.LocateRegistry;
import java.security.Signature;
import java.util.Iterator;
import java.util.List;

import org.junit.AfterClass;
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
    @BeforeClass
    public static void setUp() throws Exception
    {
        MxTestDaemons.start("mxsession");
    }

    @AfterClass
    public static void tearDown() throws Exception
    {
        MxTestDaemons.stop();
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

    /** A session request signed with a time an hour old is refused, though its signature holds. */
    @Test(expected = MxFailedAuthenticationException.class)
    public void sessionRequestSignedAnHourAgoIsRefused() throws Exception
    {
        if (!MxAuthenticate.isAuthenticationEnabled())
        {
            MxAuthenticate.setKeys();
        }
        long anHourAgo = System.currentTimeMillis() - 3600000L;
        Signature signer = MxAuthenticate.getSignCMS();
        signer.update("root".getBytes());
        signer.update(String.valueOf(anHourAgo).getBytes());
        MxSecureRMIIfc secureRMI = (MxSecureRMIIfc) LocateRegistry.getRegistry(
            InetAddress.getLocalHost().getHostName(),
            Integer.parseInt(System.getProperty("MX_PORT"))).lookup("secureRMI");
        secureRMI.getSessionMgrIfc("root", anHourAgo, signer.sign());
    }
}
