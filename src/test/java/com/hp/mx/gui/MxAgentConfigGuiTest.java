/*
 * Opens the agent configuration window on a temporary CONFIG directory whose .table.server holds a
 * serialized Hashtable with one connection. It then clicks the window's list button on the event
 * thread and checks the list model. setUp must point CONFIG at the folder and drop the cached path
 * before the window is built. The window is disposed after each test.
 */
package com.hp.mx.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mx.utilities.MxNodeProperty;
import com.hp.mx.utilities.MxPathProperty;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The agent configuration window on a scratch CONFIG holding one CMS connection
 * (CONFIG/.table.server), driven through its own listeners. Needs a display (e.g. Xvfb);
 * skipped without one.
 */
public class MxAgentConfigGuiTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private MxAgentConfigGui myGui;

    @Before
    public void setUp() throws Exception
    {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        System.setProperty("CONFIG", myFolder.getRoot().getPath());
        // Clears the cached path so MxPathProperty picks up the CONFIG value just set, not a value
        // cached by an earlier test.
        MxPathProperty.removeCacheProperty("CONFIG");
        Hashtable table = new Hashtable();
        // The key cms1.example is the connection name the test expects in the list; its value is a
        // default-constructed MxNodeProperty.
        table.put("cms1.example", new MxNodeProperty());
        ObjectOutputStream out = new ObjectOutputStream(
            new FileOutputStream(new File(myFolder.getRoot(), ".table.server")));
        out.writeObject(table);
        out.close();
    }

    @After
    public void tearDown() throws Exception
    {
        if (myGui != null) {
            SwingUtilities.invokeAndWait(() -> myGui.dispose());
        }
    }

    @Test
    public void listsTheConnections() throws Exception
    {
        // Construction and the click both run on the event dispatch thread, and invokeAndWait
        // returns only after they finish, so the asserts below see the updated model.
        SwingUtilities.invokeAndWait(() -> {
            myGui = new MxAgentConfigGui();
            myGui.myListConnection.doClick();
        });
        assertTrue(myGui.myRemoveConnection.isEnabled());
        assertEquals(1, myGui.myDefaultListModel.getSize());
        assertEquals("cms1.example", myGui.myDefaultListModel.get(0));
    }
}
