package com.hp.mx.portaltask;

import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

//
//   MxPortalTaskManager
//
// A manager to provide security for webified portal tasks.  A task registers
// its data (main URL and target list) under a task id; a request carrying
// the task id is authorized only if its URL matches the task's main URL.
//
// The task table is kept in a file shared between web applications and is
// guarded by a lock file.  Entries that have not been accessed for a day
// are thrown away whenever new task data is stored.
//

public class MxPortalTaskManager {

    /**
     * All web applications resolving this same directory share one task table and one lock file.
     */
    protected static File FILE_BASE = MxPathProperty.getExpandedPath ("/etc/opt/mx");
    protected static String NAME_TASK_DATA = "task-data";
    protected static String NAME_TASK_SYNC = "task-data-sync";

    private static Object m_synchro = new Object ();
    private static MxPortalTaskManager m_singleton = null;

    /**
     * Constructor
     */
    private MxPortalTaskManager () {
        // Waits for any current holder, then clears a lock file left behind by an earlier run,
        // which would otherwise stall every getSemaphore call.
        getSemaphore ();
        releaseSemaphore ();
    }

    // Return the sole instance of the class.
    public static MxPortalTaskManager getInstance () {
        synchronized (m_synchro) {
            if (m_singleton == null) {
                m_singleton = new MxPortalTaskManager ();
            }
        }
        return m_singleton;
    }

    /**
     * Portal startup - cleanup all sync and serialized data.
     */
    public static void portalInit () {
        // A later getInstance or portalInit then sees the singleton and leaves the table alone, so
        // the wipe happens at most once per JVM.
        synchronized (m_synchro) {
            // only perform once per server start.
            if (m_singleton == null) {
                // try to get rid of old hash stored in file
                try {
                    new File (FILE_BASE, NAME_TASK_DATA).delete ();
                } catch (Throwable t) {
                }
                // create new manager and initialize hash file
                m_singleton = new MxPortalTaskManager ();
                Hashtable ht = new Hashtable ();
                // Writes an empty table so the first loadFromFile finds a readable file.
                storeToFile (ht);
            }
        }
    }

    /**
     * Get semaphore - this can block.  Just in case, the semaphore
     * is marked for delete on exit.
     */
    protected static void getSemaphore () {
        // The monitor only orders threads in this JVM; the lock file orders other processes
        // sharing FILE_BASE.
        synchronized (m_synchro) {
            File file = new File (FILE_BASE, NAME_TASK_SYNC);
            file.deleteOnExit (); // just in case
            boolean fHaveSem = false;
            // createNewFile is atomic: only one caller sees true. Gives up after 50 tries 200 ms
            // apart (about 10 s) and returns whether or not the file was created.
            for (int i = 0; i < 50; i++) {
                try {
                    fHaveSem = file.createNewFile ();
                } catch (Throwable t) {
                }
                if (fHaveSem)
                    break;
                try {
                    // pause for 1/5 sec
                    Thread.sleep (200);
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Release the semaphore.
     */
    protected static void releaseSemaphore () {
        synchronized (m_synchro) {
            try {
                new File (FILE_BASE, NAME_TASK_SYNC).delete ();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * Store hashtable to a file
     */
    protected static void storeToFile (Hashtable ht) {
        // Callers other than portalInit hold the lock file, so the table is never written while
        // another process reads it.
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;
        synchronized (m_synchro) {
            try {
                File file = new File (FILE_BASE, NAME_TASK_DATA);
                fos = new FileOutputStream (file);
                oos = new ObjectOutputStream (fos);
                oos.writeObject (ht);
            }
            catch (Throwable t) {
                System.out.println ("storeToFile : " + t);
            }
            finally {
                // don't let close here spew exceptions to console
                try {
                    // Closing oos first flushes its buffered bytes into fos before fos is closed.
                    if (oos != null) oos.close ();
                    if (fos != null) fos.close ();
                } catch (Throwable t) {
                }
            }
        }
    }

    /**
     * Load hashtable from a file
     */
    protected static Hashtable loadFromFile () {
        // Any read or cast failure falls through with this empty table, so a missing or unreadable
        // file behaves as "no tasks".
        Hashtable ht = new Hashtable ();
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        synchronized (m_synchro) {
            try {
                fis = new FileInputStream (new File (FILE_BASE, NAME_TASK_DATA));
                ois = new ObjectInputStream (fis);
                ht = (Hashtable) ois.readObject ();
            } catch (InvalidClassException ex) {
                // Thrown when a serialized task was written by a web application with a different
                // version of the class.
                System.out.println ("MxPortalTaskManager : a webapp has incompatible class files");
            } catch (Throwable t) {
                System.out.println ("loadFromFile : " + t);
            } finally {
                // don't let close here spew exceptions to console
                try {
                    if (ois != null) ois.close ();
                    if (fis != null) fis.close ();
                } catch (Throwable t) {
                }
            }
        }
        return ht;
    }

    /**
     * Scan tasks and throw expired ones away.
     */
    protected static void cleanUpHashtable (Hashtable ht) {
        // Hashtable's key Enumeration does not throw when entries are removed during the walk.
        Enumeration ek = ht.keys ();
        MxPortalTaskData ptd = null;
        String key = null;
        while (ek.hasMoreElements ()) {
            key = (String) ek.nextElement ();
            ptd = (MxPortalTaskData) ht.get (key);
            if (ptd.isExpired ()) {
                ht.remove (key);
            }
        }
    }

    /**
     * Put task data with a particular taskid object.  Blow it away if it
     * was already there.
     */
    public static void putTaskData (String taskid, MxPortalTaskData data) {
        synchronized (m_synchro) {
            // Load, prune, put and store must all happen while holding the lock file, or a
            // concurrent writer's update is overwritten.
            getSemaphore ();
            Hashtable ht = loadFromFile ();
            cleanUpHashtable (ht);
            // Replaces any existing entry for taskid.
            ht.put (taskid, data);
            storeToFile (ht);
            releaseSemaphore ();
        }
    }

    /**
     * Get task data for a particular taskid.  Returns null if the taskid
     * is null or unknown.
     */
    public static MxPortalTaskData getTaskData (String taskid) {
        // Expiry is not checked here; stale entries are only pruned by putTaskData.
        MxPortalTaskData ptd = null;

        // Inst the manager if need be.
        getInstance ();

        // Look up data
        if (taskid != null) {
            synchronized (m_synchro) {
                getSemaphore ();
                Hashtable ht = loadFromFile ();
                ptd = (MxPortalTaskData) ht.get (taskid);
                if (ptd != null) {
                    // update access time
                    ptd.touch ();
                }
                // Written back even when taskid is unknown, so the refreshed access time of a
                // found task persists.
                storeToFile (ht);
                releaseSemaphore ();
            }
        }

        return ptd;
    }

    /**
     * Look up the task based on taskId and verify that it's valid and
     * that the request itself is authorized.
     *
     * @param taskid the tast that made the request forwarding this URL
     * @param url    the request URL we want to see
     * @return true if taskid and url match, false if they don't
     */
    public static boolean isAuthorized (String taskid, String url) {
        boolean isAuth = false;

        // Look up data
        MxPortalTaskData ptd = getTaskData (taskid);
        if (ptd != null) {
            isAuth = compareUrls (ptd.getUrlMain (), url);
        } // taskid

        return isAuth;
    }

    /**
     * Look up the task based on taskId and verify that it's valid and
     * that the request itself is authorized.
     *
     * @param taskid the tast that made the request forwarding this URL
     * @param request  the request we want to see
     * @return true if taskid and url match, false if they don't
     */
    public static boolean isAuthorized (String taskid, HttpServletRequest request) {
        boolean isAuth = false;

        // Reconstruct the URL
        String url = "" + request.getRequestURL ();
        if (request.getQueryString () != null) {
            url = url + "?" + request.getQueryString ();
        }

        isAuth = isAuthorized (taskid, url);

        return isAuth;
    }

    /**
     * Perform auth check and validate request resource is being accessed by the target user
     *
     * @param taskid the tast that made the request forwarding this URL
     * @param userId ID of authorized user
     * @param request  the request we want to see
     * @return true if taskid and url match, false if they don't
     */
    public static boolean isAuthorized (String taskid, String userId, HttpServletRequest request) {
        String remoteUser = request.getRemoteUser ();
        boolean isAuthorized = false;
        // Both users must be non-null and equal before the task lookup is even done.
        if ((remoteUser != null) && (userId != null) && userId.equals (remoteUser)) {
            isAuthorized = isAuthorized (taskid, request);
        }

        return isAuthorized;
    }

    public static boolean compareUrls (String szConfUrl, String szReqUrl) {
        boolean fReturn = false;
        if ((szConfUrl != null) && (szReqUrl != null)) {
            if (szConfUrl.equals (szReqUrl)) {
                fReturn = true;
            } else {
                // see if szConfUrl is just the file
                URL confUrl = null;
                try {
                    confUrl = new URL (szConfUrl);
                } catch (Throwable t) {
                }
                URL reqUrl = null;
                try {
                    reqUrl = new URL (szReqUrl);
                } catch (Throwable t) {
                }
                // When both parse or neither parses, only the exact comparison above can succeed.
                if (confUrl != null && reqUrl == null) {
                    szConfUrl = confUrl.getFile ();
                    if (szConfUrl.equals (szReqUrl)) {
                        fReturn = true;
                    }
                }
                if (confUrl == null && reqUrl != null) {
                    // just compare files
                    if (szConfUrl.equals (reqUrl.getFile ())) {
                        fReturn = true;
                    }
                }
            } // possibly check if just filename matches
        } // both non-null
        return fReturn;
    }
}
