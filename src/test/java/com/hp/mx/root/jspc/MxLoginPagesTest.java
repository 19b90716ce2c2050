/*
 * Starts lbin/mxweb once for the whole class as a child shell process, on two loopback ports
 * picked by freePort, with its configuration, key store and log in a temp folder. startContainer
 * polls until the secure port accepts connections. It then builds one shared HttpClient that
 * trusts the key store the script wrote, and every test sends its requests through that client.
 * Page text is matched against the mxglobal bundle rather than fixed strings. stopContainer kills
 * and reaps the process after the last test.
 */
package com.hp.mx.root.jspc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The login and error pages served by the container that lbin/mxweb starts
 * (on free loopback ports, with its key and realm in a scratch folder): plain
 * HTTP sent on to the secure port, the form over HTTPS with the bundle's
 * labels, and a refused login landing on the error page.
 */
public class MxLoginPagesTest {

    /**
     * Resolved for the JVM's default locale; every expected label and message below is read from
     * it, not hard-coded.
     */
    private static final ResourceBundle BUNDLE = ResourceBundle.getBundle("mxglobal");

    private static Process ourServer;
    private static File ourConf;
    private static int ourPort;
    private static int ourSecurePort;
    private static HttpClient ourClient;

    @BeforeClass
    public static void startContainer() throws Exception {
        ourConf = Files.createTempDirectory("mxweb").toFile();
        ourPort = freePort();
        ourSecurePort = freePort();
        ProcessBuilder pb = new ProcessBuilder("sh", "lbin/mxweb");
        pb.environment().put("MX_WEB_CONF", ourConf.getPath());
        pb.environment().put("MX_WEB_HOST", "127.0.0.1");
        pb.environment().put("MX_WEB_PORT", String.valueOf(ourPort));
        pb.environment().put("MX_WEB_SECURE_PORT", String.valueOf(ourSecurePort));
        ourServer = pb.redirectErrorStream(true).redirectOutput(new File(ourConf, "mxweb.log")).start();
        // Gives the script up to 60 s to open the secure port, polling every 200 ms; a dead
        // process or the deadline fails the class with the whole log as the message.
        long end = System.currentTimeMillis() + 60000;
        while (!listening(ourSecurePort)) {
            if (!ourServer.isAlive() || System.currentTimeMillis() > end) {
                fail("container did not start: "
                    + new String(Files.readAllBytes(new File(ourConf, "mxweb.log").toPath()), StandardCharsets.UTF_8));
            }
            Thread.sleep(200);
        }

        // Trust the self-signed key that the script made.
        Properties props = new Properties();
        // The script writes the key store password here; the PKCS12 file is then loaded with it
        // and used only as a trust store, so the client accepts the self-signed server certificate
        // without presenting a key of its own.
        try (InputStream in = new FileInputStream(new File(ourConf, "mxweb.properties"))) {
            props.load(in);
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(new File(ourConf, "mxweb.p12"))) {
            keys.load(in, props.getProperty("mx.web.keystore-password").toCharArray());
        }
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(null, tmf.getTrustManagers(), null);
        // NORMAL redirects let the refused login follow its redirect to the error page, so
        // response.uri() is the final address; HTTP/1.1 keeps the client from attempting an HTTP/2
        // upgrade.
        ourClient = HttpClient.newBuilder().sslContext(ssl).followRedirects(HttpClient.Redirect.NORMAL)
            .version(HttpClient.Version.HTTP_1_1).build();
    }

    @AfterClass
    public static void stopContainer() throws Exception {
        // Null when startContainer failed before start(); waitFor makes sure the process has
        // exited before the JVM goes on.
        if (ourServer != null) {
            ourServer.destroy();
            ourServer.waitFor();
        }
    }

    @Test
    public void plainHttpIsSentToTheSecurePort() throws Exception {
        String page = get("http://127.0.0.1:" + ourPort + "/");
        // The port in the redirect target comes from login.secure-port in the bundle, not from
        // ourSecurePort, so this checks the text the bundle supplies.
        assertTrue(page, page.contains("document.location.replace('https://127.0.0.1:"
            + BUNDLE.getString("login.secure-port") + "/')"));
        assertTrue(page, !page.contains("<form"));
    }

    @Test
    public void secureRequestShowsTheFormWithTheBundlesLabels() throws Exception {
        String page = get("https://127.0.0.1:" + ourSecurePort + "/");
        assertTrue(page, page.contains("<td>" + BUNDLE.getString("login.username") + "</td>"));
        assertTrue(page, page.contains("<td>" + BUNDLE.getString("login.password") + "</td>"));
        assertTrue(page, page.contains("value=\"" + BUNDLE.getString("login.logon-secure") + "\""));
        assertTrue(page, page.contains("name=\"j_username\""));
    }

    @Test
    public void refusedLoginShowsTheErrorPage() throws Exception {
        HttpResponse<String> response = ourClient.send(HttpRequest.newBuilder(
                URI.create("https://127.0.0.1:" + ourSecurePort + "/j_security_check"))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString("j_username=nobody&j_password=wrong")).build(),
            HttpResponse.BodyHandlers.ofString());
        // 200 is the status after the redirect is followed; the path check proves that the final
        // page is error.jsp.
        assertEquals(200, response.statusCode());
        assertTrue(response.uri().toString(), response.uri().getPath().endsWith("/error.jsp"));
        assertTrue(response.body(), response.body().contains(BUNDLE.getString("error.invalid-credentials")));
    }

    private static String get(String url) throws Exception {
        HttpResponse<String> response = ourClient.send(HttpRequest.newBuilder(URI.create(url)).build(),
            HttpResponse.BodyHandlers.ofString());
        assertEquals(url, 200, response.statusCode());
        return response.body();
    }

    /**
     * Port 0 lets the OS pick a free loopback port; the socket is closed on return so the
     * container can bind it.
     */
    private static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        }
    }

    /**
     * True only if a TCP connect succeeds; any failure, such as a refused connection, counts as
     * not listening.
     */
    private static boolean listening(int port) {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
