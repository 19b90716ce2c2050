/*
 * Stand-in for the org.snia.wbem CIM client library: only what com.hp.mx.collector calls.
 * No CIM server is at hand, so the client answers for the machine it runs on from that
 * machine's own data (see LocalSystem); for any other host it fails as a client with no
 * server to reach would.
 */
package org.snia.wbem.client;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Vector;

import org.snia.wbem.cim.CIMClass;
import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.cim.CIMProperty;

/**
 * A client of the CIM server named by a CIMNameSpace. Creating it contacts nothing; each
 * operation does. The namespace served is root/cimv2. The deep, local-only, qualifier,
 * class-origin and property-list arguments change nothing here: the classes carry no
 * qualifiers and no inheritance, and every property is returned.
 */
public class CIMClient
{
    private static final String SERVED_NAMESPACE = "root/cimv2";

    private String myHost;
    private int myPort;
    private String myNameSpace;
    private int myTimeout = 0;
    private boolean myClosed = false;

    /**
     * @param nameSpace the server's URL and the default namespace
     * @param user      the user name (not checked: no server authenticates here)
     * @param password  the password (not checked)
     * @param protocol  the protocol (2 = CIM-XML over HTTP; only answered in-process here)
     * @throws CIMException when the server's URL can't be read
     */
    public CIMClient(CIMNameSpace nameSpace, String user, String password, int protocol)
        throws CIMException
    {
        String host = nameSpace.getHost();
        try
        {
            URI url = new URI(host.indexOf("://") == -1 ? "http://" + host : host);
            myHost = url.getHost();
            myPort = url.getPort() == -1 ? 5988 : url.getPort();
        }
        catch (Exception e)
        {
            throw new CIMException(CIMException.CIMCLIENT_ERR_CONNECTION_FAILED,
                                   "Invalid server URL: " + host);
        }
        myNameSpace = nameSpace.getNameSpace();
    }

    /**
     * @param timeout how long an operation may wait for the server, in milliseconds (0 = no
     *                limit)
     * @throws CIMException never here; declared as by the library
     */
    public void setTimeout(int timeout) throws CIMException
    {
        myTimeout = timeout;
    }

    /**
     * Ends the session; later operations fail.
     *
     * @throws CIMException never here; declared as by the library
     */
    public void close() throws CIMException
    {
        myClosed = true;
    }

    /**
     * @param path               the class and namespace
     * @param localOnly          ignored
     * @param includeQualifiers  ignored
     * @param includeClassOrigin ignored
     * @param propertyList       ignored: all properties are returned
     * @return the class with its properties
     * @throws CIMException CIM_ERR_NOT_FOUND for an unknown class, or a connection failure
     */
    public CIMClass getClass(CIMObjectPath path, boolean localOnly, boolean includeQualifiers,
                             boolean includeClassOrigin, String[] propertyList)
        throws CIMException
    {
        String className = checkRequest(path);
        String[] names = LocalSystem.getPropertyNames(className);
        if (names == null)
        {
            throw new CIMException(CIMException.CIM_ERR_NOT_FOUND, className);
        }
        Vector properties = new Vector();
        for (int i = 0; i < names.length; i++)
        {
            properties.add(new CIMProperty(names[i], null));
        }
        return new CIMClass(LocalSystem.getClassName(className), properties);
    }

    /**
     * @param path               the class and namespace
     * @param deep               ignored: no class here has subclasses
     * @param localOnly          ignored
     * @param includeQualifiers  ignored
     * @param includeClassOrigin ignored
     * @param propertyList       ignored: all properties are returned
     * @return an Enumeration of the class's CIMInstances, read from this machine now
     * @throws CIMException CIM_ERR_INVALID_CLASS for an unknown class, or a connection failure
     */
    public Enumeration enumerateInstances(CIMObjectPath path, boolean deep, boolean localOnly,
                                          boolean includeQualifiers, boolean includeClassOrigin,
                                          String[] propertyList)
        throws CIMException
    {
        String className = checkRequest(path);
        Vector instances = LocalSystem.getInstances(className);
        if (instances == null)
        {
            throw new CIMException(CIMException.CIM_ERR_INVALID_CLASS, className);
        }
        return instances.elements();
    }

    /**
     * Checks that the request can be answered here: the client is open, the host is this
     * machine and the namespace is served.
     *
     * @return the requested class name
     */
    private String checkRequest(CIMObjectPath path) throws CIMException
    {
        if (myClosed)
        {
            throw new CIMException(CIMException.CIM_ERR_FAILED, "The client is closed");
        }
        checkHost();
        String nameSpace = path.getNameSpace();
        if (nameSpace == null || nameSpace.length() == 0)
        {
            nameSpace = myNameSpace;
        }
        if (nameSpace == null || !SERVED_NAMESPACE.equalsIgnoreCase(nameSpace.replaceFirst("^/", "")))
        {
            throw new CIMException(CIMException.CIM_ERR_INVALID_NAMESPACE, nameSpace);
        }
        return path.getObjectName();
    }

    /**
     * Passes for a name of this machine. For another host it tries the server's port, to fail
     * with what the network says (unknown host, refused, no route, timed out); a port that does
     * answer still has no server this client can speak to.
     */
    private void checkHost() throws CIMException
    {
        InetAddress[] addresses;
        try
        {
            addresses = InetAddress.getAllByName(myHost);
            for (int i = 0; i < addresses.length; i++)
            {
                if (addresses[i].isLoopbackAddress() || addresses[i].isAnyLocalAddress()
                    || NetworkInterface.getByInetAddress(addresses[i]) != null)
                {
                    return;
                }
            }
        }
        catch (UnknownHostException e)
        {
            throw new CIMException(CIMException.CIMCLIENT_ERR_CONNECTION_FAILED,
                                   "Unknown host: " + myHost);
        }
        catch (SocketException e)
        {
            throw new CIMException(CIMException.CIMCLIENT_ERR_CONNECTION_FAILED, e.getMessage());
        }

        Socket socket = new Socket();
        try
        {
            socket.connect(new InetSocketAddress(addresses[0], myPort), myTimeout);
        }
        catch (SocketTimeoutException e)
        {
            throw new CIMException(CIMException.CIMCLIENT_ERR_TIMED_OUT,
                                   "Connection timed out: " + myHost + ":" + myPort);
        }
        catch (IOException e)
        {
            throw new CIMException(CIMException.CIMCLIENT_ERR_CONNECTION_FAILED, e.getMessage());
        }
        finally
        {
            try
            {
                socket.close();
            }
            catch (IOException e)
            {
                // nothing was sent
            }
        }
        throw new CIMException(CIMException.CIMCLIENT_ERR_CONNECTION_FAILED,
                               "No CIM server this client can reach at " + myHost + ":" + myPort
                               + " (only the local machine is answered)");
    }
}
