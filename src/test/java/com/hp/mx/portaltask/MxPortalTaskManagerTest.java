package com.hp.mx.portaltask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.servlet.http.HttpServletRequest;

import org.junit.Before;
import org.junit.Test;

/**
 * The portal task table in its file: task data stored in one JVM and checked
 * in another, an unknown task id refused, and a request checked against the
 * task's URL and the logged-in user.
 */
public class MxPortalTaskManagerTest {

    private static final String URL = "https://cms.example:50000/mxportal/task.jsp?task=7";

    private File myDir;

    @Before
    public void setUp() throws Exception {
        myDir = Files.createTempDirectory("mxportaltask").toFile();
        MxPortalTaskManager.FILE_BASE = myDir;
        MxPortalTaskManager.portalInit();
    }

    /**
     * Run in a second JVM, with the task directory set through the path
     * setting "/etc/opt/mx": prints whether the task may open the URL.
     */
    public static void main(String[] args) {
        System.out.println("authorized=" + MxPortalTaskManager.isAuthorized(args[0], args[1]));
    }

    @Test
    public void taskDataIsKeptAndCheckedAcrossJvms() throws Exception {
        MxPortalTaskData data = new MxPortalTaskData();
        data.setUrlMain(URL);
        data.setTargetList("node1 node2");
        MxPortalTaskManager.putTaskData("task-7", data);

        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process other = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
            "-D/etc/opt/mx=" + myDir, MxPortalTaskManagerTest.class.getName(), "task-7", URL)
            .redirectErrorStream(true).start();
        String out = new String(other.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, other.waitFor());
        assertTrue(out, out.contains("authorized=true"));

        // Still there after the other JVM has ended.
        MxPortalTaskData back = MxPortalTaskManager.getTaskData("task-7");
        assertEquals(URL, back.getUrlMain());
        assertEquals("node1 node2", back.getTargetList());
    }

    @Test
    public void unknownTaskIdIsRefused() {
        MxPortalTaskData data = new MxPortalTaskData();
        data.setUrlMain(URL);
        MxPortalTaskManager.putTaskData("task-7", data);

        assertNull(MxPortalTaskManager.getTaskData("task-8"));
        assertFalse(MxPortalTaskManager.isAuthorized("task-8", URL));
    }

    @Test
    public void requestMustComeFromTheTasksUserForItsUrl() {
        MxPortalTaskData data = new MxPortalTaskData();
        data.setUrlMain("/mxportal/task.jsp?task=7");
        MxPortalTaskManager.putTaskData("task-7", data);

        assertTrue(MxPortalTaskManager.isAuthorized("task-7", "alice", request("alice")));
        assertFalse(MxPortalTaskManager.isAuthorized("task-7", "alice", request("bob")));
    }

    /** A request for URL made by the given user. */
    private static HttpServletRequest request(final String user) {
        return (HttpServletRequest) Proxy.newProxyInstance(MxPortalTaskManagerTest.class.getClassLoader(),
            new Class[] {HttpServletRequest.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "getRemoteUser": return user;
                    case "getRequestURL": return new StringBuffer(URL.substring(0, URL.indexOf('?')));
                    case "getQueryString": return URL.substring(URL.indexOf('?') + 1);
                    default: throw new UnsupportedOperationException(method.getName());
                }
            });
    }
}
