/*
 * Holds the settings for one WBEM server connection (host, port, SSL flag, user, password,
 * namespace) and builds a CIMClient from them. Callers set the host and credentials, then either
 * call determineConnectionPort, which probes the SSL port 5989 and then the plain port 5988 in
 * root/cimv2 and keeps whichever works, or call connectSystem to build a client from the stored
 * port and flag. changeNamespace rebuilds the client when the namespace changes. The client and
 * its CIMNameSpace are shared state: every connect path overwrites them, failure paths set them
 * back to null, and getConnectHandle hands the client out.
 */
package com.hp.mx.collector;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.ResourceBundle;

import org.snia.wbem.cim.CIMException;
import org.snia.wbem.cim.CIMNameSpace;
import org.snia.wbem.cim.CIMObjectPath;
import org.snia.wbem.client.CIMClient;

public class MxWBEMConnect {

    /**
     * Supplies the text of every failure message thrown below; it is looked up once when the class
     * loads, so a missing bundle makes class initialization fail.
     */
    static ResourceBundle res = ResourceBundle.getBundle("com.hp.mx.collector.MxCollectors");

    private static final String TRACER_NAME = "MxWBEMConnect";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     * Defaults for the no-argument connectSystem; determineConnectionPort overwrites both with the
     * port that answered.
     */
    private int m_localPort = 5989;
    private boolean m_isSSLPort = true;
    private String m_localManagedSystem = null;
    /**
     * Null until a connect succeeds, and reset to null whenever a connect or probe fails.
     */
    private CIMClient m_cimclient = null;
    private String m_nameSpace;
    private String m_user;
    private String m_passwd;
    /**
     * Built together with m_cimclient from the URL and namespace, and cleared together with it.
     */
    private CIMNameSpace m_clientNameSpace = null;

    /**
     * Constructs a new MxWBEMConnect using default values.
     *  
     */
    public MxWBEMConnect() {
        m_nameSpace = null;
        m_user = null;
        m_passwd = null;
    }

    /**
     * Gets the HTTP(S) port.
     */
    public int getPort() {
        return m_localPort;
    }

    public boolean isSSLPort() {
        return m_isSSLPort;
    }

    /**
     * Sets the HTTP(S) port.
     */
    public void setPort(int p, boolean isSSL) {
        // Only records the values; nothing connects until connectSystem or changeNamespace is
        // called.
        m_isSSLPort = isSSL;
        m_localPort = p;
    }

    /**
     * Gets the HTTP(S) user name
     */
    public String getUser() {
        return m_user;
    }

    /**
     * Sets the HTTP(S) user name.
     */
    public void setUser(String u) {
        m_user = u;
    }

    /**
     * Sets the HTTP(S) password.
     */
    public void setPasswd(String pd) {
        m_passwd = pd;
    }

    /**
     * Gets the HTTP(S) host name.
     */
    public String getManagedSystem() {
        return m_localManagedSystem;
    }

    /**
     * Sets the HTTP(S) host name.
     */
    public void setManagedSystem(String h) {
        // Used as the host part of the URL on the next connect; an existing client is not changed.
        m_localManagedSystem = h;
        DEBUG.log("Managed System set to : " + m_localManagedSystem);
    }

    /**
     * Gets the CIMClient.
     */
    public CIMClient getConnectHandle() {
        // Returns null if no connect has been made yet or the last attempt failed.
        return m_cimclient;
    }

    /**
     * Gets the CIMClient NameSpace.
     */
    public String getNamespace() {
        return m_nameSpace;
    }

    /**
     * Sets the CIMClient NameSpace.
     */
    public void setNamespace(String n) {
        // Unlike changeNamespace, this does not reconnect, so an existing client keeps its old
        // namespace until the next connect.
        m_nameSpace = n;
    }

    /**
     * With no namespace set yet it stores n and connects; with a different namespace it closes the
     * old client and reconnects; with the same namespace it returns true without touching the
     * server. Once a namespace is set, n must not be null, since n.equals is called on it.
     */
    public boolean changeNamespace(String n) {

        boolean status = true;

        DEBUG.enter("MxWBEMConnect:changeNameSpace()");
        if (m_nameSpace == null) {
            m_nameSpace = n;
            status = connectSystem();
        } else {
            if (!n.equals(m_nameSpace)) {
                m_nameSpace = n;
                // The old client is closed before the fields are cleared so its connection is not
                // left open, and clearing them first means a failed reconnect leaves no stale
                // client behind.
                closeClient();
                m_cimclient = null;
                m_clientNameSpace = null;
                status = connectSystem();
            }
        }

        DEBUG.exit("MxWBEMConnect:changeNameSpace()");

        return status;
    }

    /**
     * Try to connect to the CIMOM via SSL and non-SSL ports.
     */
    public void determineConnectionPort() throws MxCollectorConnectionFailedException {
        DEBUG.enter("MxWBEMConnect:determineConnectionPort()");

        boolean sslOK = false;
        boolean noSSLOK = false;
        Exception ftaE = null;
        String errorMsg = null;

        // -----------------------------------------------
        // Try SSL port.
        // -----------------------------------------------
        int cpSSL = 0;
        int cpNoSSL = 0;

        // Creating the client is not the test; only the getClass call on CIM_OperatingSystem
        // returning without error sets sslOK.
        try {
            m_nameSpace = "root/cimv2";
            cpSSL = 5989;

            connectSystem(cpSSL, true);

            CIMObjectPath path = new CIMObjectPath("CIM_OperatingSystem", m_nameSpace);

            DEBUG.log("CIMObjectPath created successfully");

            m_cimclient.getClass(path, true, true, false, null);

            sslOK = true;

        } catch (CIMException e) {
            DEBUG.log(" for SSL connection. Failed to access CIMOM: Error: " + e.toString());
            // Bad credentials stop the probe at once with the invalid-user message, because the
            // plain port would be tried with the same user and password.
            if ("CIM_ERR_ACCESS_DENIED".equals(e.getID())) {
                // Something is wrong with the user/passwd
                errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_invalid_user");

                MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                DEBUG.log(errorMsg);
                System.err.println(errorMsg);
                throw cfe;
            }

            if ("CIMCLIENT_ERR_CONNECTION_FAILED".equals(e.getID())) {
                // The first exception parameter is cast to String, so these branches require the
                // library to put a message string there.
                String message = (String) e.getParams()[0];
                // Only "No route to host" or "Connection timed out" is fatal here; any other
                // connection failure, for example a refused connection on 5989, falls through and
                // the plain port 5988 is tried.
                if ((message.indexOf("No route to host") != -1) || (message.indexOf("Connection timed out") != -1)) {
                    errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_machine_might_be");

                    MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                    DEBUG.log(errorMsg);
                    System.err.println(errorMsg);
                    throw cfe;
                }
            } else if ("CIMCLIENT_ERR_TIMED_OUT".equals(e.getID())) {
                String message = (String) e.getParams()[0];
                DEBUG.log(message);

                errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_machine_might_be");

                MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                DEBUG.log(errorMsg);
                System.err.println(errorMsg);
                throw cfe;
            } else if ("CIMCLIENT_ERR_SSL_HANDSHAKE_FAILED".equals(e.getID())) {
                String message = (String) e.getParams()[0];
                DEBUG.log(message);

                errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_machine_might_be");

                MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                DEBUG.log(errorMsg);
                System.err.println(errorMsg);
                throw cfe;
            } else if ("CIMCLIENT_ERR_HTTP_ERROR".equals(e.getID())) {
                String message = (String) e.getParams()[0];
                // An untrusted server certificate is fatal; other HTTP errors fall through to the
                // plain-port attempt.
                if (message.indexOf("find trusted certificate") != -1) {
                    // The server certificate is not trusted
                    errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_couldn_t_find");

                    MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                    DEBUG.log(errorMsg);
                    System.err.println(errorMsg);
                    throw cfe;
                }
            }

            // Closed and dropped so the failed SSL client is never used after this point.
            closeClient();
            m_clientNameSpace = null;
            m_cimclient = null;
            DEBUG.exception(e);
            DEBUG.exit("MxWBEMConnect:determineConnectionPort()");
            ftaE = e;
        }

        if (sslOK) {
            m_isSSLPort = true;
            DEBUG.log(m_localManagedSystem + " connects to cimserver via the SSL port.");
            m_localPort = cpSSL;
        } else {
            // Cleared again before the second attempt so a client left over from the SSL try can
            // never be mistaken for a plain-port connection.
            m_cimclient = null;
            m_clientNameSpace = null;

            try {
                m_nameSpace = "root/cimv2";
                cpNoSSL = 5988;

                connectSystem(cpNoSSL, false);

                CIMObjectPath path = new CIMObjectPath("CIM_OperatingSystem", m_nameSpace);

                DEBUG.log("CIMObjectPath created successfully");

                m_cimclient.getClass(path, true, true, false, null);

                noSSLOK = true;

            } catch (CIMException e) {
                // This branch checks fewer cases than the SSL one: no handshake or HTTP-error
                // checks, since those failures come from the SSL layer.
                DEBUG.log(" for non-SSL connection - Failed to access CIMOM: Error: " + e.toString());
                if ("CIM_ERR_ACCESS_DENIED".equals(e.getID())) {
                    // Something is wrong with the user/passwd
                    errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_invalid_user");

                    MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                    DEBUG.log(errorMsg);
                    System.err.println(errorMsg);
                    throw cfe;
                } else if ("CIMCLIENT_ERR_TIMED_OUT".equals(e.getID())) {
                    String message = (String) e.getParams()[0];
                    DEBUG.log(message);

                    errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_machine_might_be");

                    MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                    DEBUG.log(errorMsg);
                    System.err.println(errorMsg);
                    throw cfe;
                } else if ("CIMCLIENT_ERR_CONNECTION_FAILED".equals(e.getID())) {
                    String message = (String) e.getParams()[0];
                    if ((message.indexOf("No route to host") != -1) || (message.indexOf("Connection timed out") != -1)) {
                        errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_machine_might_be");

                        MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
                        DEBUG.log(errorMsg);
                        System.err.println(errorMsg);
                        throw cfe;
                    }
                }

                closeClient();
                m_clientNameSpace = null;
                m_cimclient = null;
                DEBUG.exception(e);
                DEBUG.exit("MxWBEMConnect:determineConnectionPort()");
                ftaE = e;
            }

            // connectSystem has already set m_isSSLPort to false; m_localPort is updated only
            // here, so a failed probe leaves the earlier port in place.
            if (noSSLOK) {
                m_isSSLPort = false;
                m_localPort = cpNoSSL;
                DEBUG.log(m_localManagedSystem + " connects to cimserver via the non-SSL port.");
            }
        }

        // Reached only when both attempts failed with errors not handled above; unlike the other
        // throws, this message is not printed to System.err.
        if (!sslOK && !noSSLOK) {
            // Neither port could be used
            errorMsg = res.getString("WBEM_collector_failed") + " " + m_localManagedSystem + res.getString("_WBEM_provider_might");

            MxCollectorConnectionFailedException cfe = new MxCollectorConnectionFailedException(errorMsg);
            DEBUG.log(errorMsg);
            throw cfe;
        }
    }

    /**
     * Uses the stored port and SSL flag and turns a CIMException into false. No request is sent,
     * so true only means the client object was created, not that the server answered.
     */
    public boolean connectSystem() {
        try {
            connectSystem(m_localPort, m_isSSLPort);
        } catch (CIMException e) {
            return false;
        }
        return true;
    }

    private void connectSystem(int p, boolean isSSL) throws CIMException {
        int cp = 0;

        DEBUG.enter("MxWBEMConnect:connectSystem()");

        cp = p;
        DEBUG.log(" Connecting to: " + m_localManagedSystem);
        try {
            String httpName;
            if (isSSL) {
                m_isSSLPort = true;
                httpName = "https://" + m_localManagedSystem + ":" + cp;
            } else {
                m_isSSLPort = false;
                httpName = "http://" + m_localManagedSystem + ":" + cp;
            }
            m_clientNameSpace = new CIMNameSpace(httpName, m_nameSpace);

            DEBUG.log("attach name= " + httpName);
            m_cimclient = new CIMClient(m_clientNameSpace, m_user, m_passwd, 2);

            DEBUG.log("CIMClient created successfully");

            // Set the timeout to 2 minutes
            m_cimclient.setTimeout(120000);

        } catch (CIMException e) {
            DEBUG.log("Failed to access CIMOM: Error= " + e.toString());
            // Both fields are cleared before rethrowing so getConnectHandle returns null instead
            // of a half-built client.
            m_clientNameSpace = null;
            m_cimclient = null;
            DEBUG.exception(e);
            DEBUG.exit("MxWBEMConnect:connectSystem()");
            throw e;
        }
    }

    /**
     * Skips a null client and only logs close errors; it does not clear the fields, so callers
     * null them afterwards.
     */
    private void closeClient() {
        if (m_cimclient != null) {
            try {
                m_cimclient.close();
            } catch (CIMException ex) {
                DEBUG.exception(ex);
            }
        }
    }

    /**
     * Calls close directly without a null check, so it needs a client from an earlier successful
     * connect; the field is not cleared afterwards.
     */
    public void disconnect() {

        DEBUG.enter("MxWBEMConnect:disconnect()");

        try {
            m_cimclient.close();

        } catch (CIMException ex) {
            DEBUG.exception(ex);

            DEBUG.log("error in disconnect");
            DEBUG.exit("MxWBEMConnect:disconnect()");
        }
    }

}
