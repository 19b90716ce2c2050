/*
 * Runs the repository layer against a local MariaDB server. Class setup points MX_BASE_ETC_DIR and
 * CONFIG at a temporary directory holding a .mxpw with the admin and user passwords. Each test
 * starts from a freshly configured repository, and the class ends by unconfiguring it. The test
 * objects are the nested Thing types, stored either directly through MxPersistentDataManager or
 * through ThingManager, whose constructor loads stored Things. The tests cover add, modify,
 * reload, remove, duplicate and missing objects, loading by exact class, node lookup by host name,
 * the config, update and unconfig operators, and a user password change.
 */
package com.hp.mx.repositorymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.MxPasswordIfc;
import com.hp.mx.utilities.MxPathProperty;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The repository on the MariaDB server of this machine. Needs the server
 * running with the account mxdbadmin@localhost (password ADMIN_PASSWORD) that
 * .ci/run creates.
 */
public class MxPersistentDataManagerTest {

    /**
     * Must match the password of the mxdbadmin account on the server; writePasswords stores it in
     * .mxpw.
     */
    private static final String ADMIN_PASSWORD = "mxtestadmin";

    private static File ourConfigDir;

    public static class ThingName extends MxObjectName {
        public ThingName(String theName) { super(theName); }
    }

    public static class Thing extends MxObject {
        /**
         * An extra field whose change to blue must survive modify and a reload by a new manager.
         */
        private String myColour = "";
        public Thing() { }
        public Thing(String theName) { setObjectName(new ThingName(theName)); }
        public String getColour() { return myColour; }
        public void setColour(String theColour) { myColour = theColour; }
    }

    /**
     * A subclass used to show that a manager of Thing leaves out stored objects of a subclass.
     */
    public static class OtherThing extends Thing {
        public OtherThing(String theName) { super(theName); }
    }

    /** A manager of Things, loading them from the repository as every manager does. */
    static class ThingManager extends MxObjectManager {
        /**
         * Hands initialize a prototype Thing; a new ThingManager then loads what is already
         * stored, which the tests use as a restart.
         */
        ThingManager() throws MxPersistentDataException { initialize(new Thing(), 4); }
    }

    @BeforeClass
    public static void pointAtTestConfig() throws Exception {
        ourConfigDir = Files.createTempDirectory("mxrepo").toFile();
        System.setProperty("MX_BASE_ETC_DIR", ourConfigDir.getPath());
        System.setProperty("CONFIG", ourConfigDir.getPath());
        System.setProperty("MX_MAC_ADDRESS", "0000864162DE");
        // Drops the cached CONFIG so the path property reads the value just set.
        MxPathProperty.removeCacheProperty("CONFIG");
        writePasswords("mxtestuser1");
    }

    @AfterClass
    public static void removeRepository() throws Exception {
        // Unconfigures first, while CONFIG still points at the directory with the passwords; only
        // then is the property cleared and the files deleted.
        MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
        System.clearProperty("CONFIG");
        MxPathProperty.removeCacheProperty("CONFIG");
        for (File file : ourConfigDir.listFiles()) {
            file.delete();
        }
        ourConfigDir.delete();
    }

    @Before
    public void freshRepository() throws Exception {
        // OPERATOR_CONFIG empties stored data, as
        // updateKeepsDataConfigClearsItUnconfigRemovesRepository shows, so each test starts with
        // an empty repository.
        MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_CONFIG);
    }

    private static void writePasswords(String theUserPassword) throws Exception {
        Properties passwords = new Properties();
        passwords.setProperty(MxPasswordIfc.DBADMINPASSWORD, ADMIN_PASSWORD);
        passwords.setProperty(MxPasswordIfc.MXDBUSERPASSWORD, theUserPassword);
        OutputStream out = new FileOutputStream(new File(ourConfigDir, ".mxpw"));
        // Stored in Properties format under the two key names that MxPasswordIfc defines.
        passwords.store(out, null);
        out.close();
    }

    private static Thing storedThing(Thing theThing) throws Exception {
        // A new GUID is set before addObject; adding the same GUID a second time is the duplicate
        // case.
        theThing.setGUID(MxGUID.getNewInstance());
        MxPersistentDataManager.getInstance().addObject(theThing);
        return theThing;
    }

    @Test
    public void addedAndModifiedObjectOutlivesManagerAndDeleteRemovesIt() throws Exception {
        ThingManager manager = new ThingManager();
        Thing thing = new Thing("alpha");
        manager.add(thing);
        Thing changed = new Thing("alpha");
        changed.setColour("blue");
        // modify gets a separate Thing with the same name; reading it back below shows that the
        // GUID from add was kept and the colour was changed.
        manager.modify(changed);

        // A second manager loads the stored state, which stands in for a restart.
        ThingManager restarted = new ThingManager();
        Thing read = (Thing) restarted.readObject(new ThingName("alpha"));
        assertEquals(thing.getGUID(), read.getGUID());
        assertEquals("blue", read.getColour());

        restarted.remove(new ThingName("alpha"));
        // A further new manager finds nothing, so the remove reached the repository.
        assertEquals(0, new ThingManager().getObjectCount());
    }

    @Test
    public void managerLoadsOnlyObjectsOfExactlyItsClass() throws Exception {
        storedThing(new Thing("plain"));
        storedThing(new OtherThing("other"));

        // Both objects are stored, but only the one whose class is exactly Thing is loaded.
        List loaded = new ThingManager().listObjects();
        assertEquals(1, loaded.size());
        assertSame(Thing.class, loaded.get(0).getClass());
    }

    @Test(expected = MxDuplicateObjectException.class)
    public void addingAStoredGUIDAgainIsADuplicate() throws Exception {
        Thing thing = storedThing(new Thing("twice"));
        // Adding an object whose GUID is already stored throws MxDuplicateObjectException.
        MxPersistentDataManager.getInstance().addObject(thing);
    }

    @Test(expected = MxUndefinedObjectException.class)
    public void deletingAnUnstoredObjectIsUndefined() throws Exception {
        Thing thing = new Thing("never");
        thing.setGUID(MxGUID.getNewInstance());
        // This GUID was never added, so deleteObject throws MxUndefinedObjectException.
        MxPersistentDataManager.getInstance().deleteObject(thing);
    }

    @Test
    public void idOfANameAlonePrintsWithoutAGUID() throws Exception {
        // An ID built from a name alone has no GUID and prints as the text null.
        assertEquals("null", new MxObjectID(new MxNodeName("first")).toString());
    }

    @Test
    public void nodeIsFoundByItsHostName() throws Exception {
        MxNodeManager nodes = MxNodeManager.getDefaultManager();
        MxNode first = new MxNode(new MxNodeName("first"));
        first.setHostName("first.example");
        nodes.add(first);
        MxNode second = new MxNode(new MxNodeName("second"));
        second.setHostName("second.example");
        nodes.add(second);

        // Of two stored nodes, getNodeByHostname returns the one whose host name matches.
        assertEquals("second", nodes.getNodeByHostname("second.example").getNameString());
    }

    @Test
    public void updateKeepsDataConfigClearsItUnconfigRemovesRepository() throws Exception {
        storedThing(new Thing("kept"));
        MxPersistentDataManagerIfc repository = MxPersistentDataManager.getInstance();

        // OPERATOR_UPDATE keeps the stored Thing, OPERATOR_CONFIG empties the repository, and
        // OPERATOR_UNCONFIG removes it so that a later read throws MxPersistentDataException. The
        // next test's freshRepository configures the repository again.
        MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_UPDATE);
        assertEquals(1, repository.getObjectList(new Thing()).size());
        MxConfigRepository.configRepository(MxConfigOperator_t.OPERATOR_CONFIG);
        assertEquals(0, repository.getObjectList(new Thing()).size());

        MxConfigRepository.unconfigRepository(MxConfigOperator_t.OPERATOR_UNCONFIG);
        try {
            repository.getObjectList(new Thing());
            fail("the repository was not removed");
        } catch (MxPersistentDataException expected) {
        }
    }

    @Test
    public void changedUserPasswordIsUsedByTheNextConnection() throws Exception {
        // The file gets the new user password before changePassword switches the account from
        // mxtestuser1 to mxtestuser2, and the read below must then succeed.
        writePasswords("mxtestuser2");
        new MxConfigRepository().changePassword(
            MxPasswordIfc.MXDBUSERPASSWORD, "mxtestuser1", "mxtestuser2");

        assertEquals(0, MxPersistentDataManager.getInstance().getObjectList(new Thing()).size());
    }
}
