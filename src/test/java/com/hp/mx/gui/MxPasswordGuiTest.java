/*
 * Drives the password window on a temporary CONFIG directory. setUp stores DBAdminPassword and k1
 * through MxPassword and then builds the window on the event thread. Each test fills the window's
 * text fields and clicks a button on that thread, then reads the stored passwords back through a
 * new MxPassword. CONFIG and the cleared path cache must be set before the first MxPassword is
 * made, so that it works on the scratch .mxpw.
 */
package com.hp.mx.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPathProperty;

import java.awt.GraphicsEnvironment;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The password window on a scratch CONFIG/.mxpw, driven through its own listeners. Needs a
 * display (e.g. Xvfb); skipped without one.
 */
public class MxPasswordGuiTest
{
    @Rule
    public TemporaryFolder myFolder = new TemporaryFolder();

    private MxPasswordGui myGui;

    @Before
    public void setUp() throws Exception
    {
        Assume.assumeFalse("no display", GraphicsEnvironment.isHeadless());
        System.setProperty("CONFIG", myFolder.getRoot().getPath());
        MxPathProperty.removeCacheProperty("CONFIG");
        MxPassword passwords = new MxPassword();
        passwords.addProperty("DBAdminPassword", "admin1");
        passwords.addProperty("k1", "v1");
        SwingUtilities.invokeAndWait(() -> myGui = new MxPasswordGui());
    }

    @After
    public void tearDown() throws Exception
    {
        if (myGui != null) {
            SwingUtilities.invokeAndWait(() -> myGui.dispose());
        }
    }

    @Test
    public void addsAKey() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            myGui.myKeyNameTextAdd.setText("k2");
            myGui.myPasswordTextAdd.setText("p2");
            myGui.myPassword2TextAdd.setText("p2");
            myGui.myAddButton.doClick();
        });
        // A fresh MxPassword reads what the add button stored, so the check covers the stored file
        // and not only the window's own state.
        assertEquals("p2", new MxPassword().getProperty("k2"));
        assertTrue(myGui.myStatusText.getText(), myGui.myStatusText.getText().contains("\"k2\" was added"));
    }

    @Test
    public void removeOffersNoDBAdminPasswordAndKeepsAKeyOnAWrongPassword() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> {
            // The remove view lists keys but leaves out DBAdminPassword, which leaves k1 as its
            // one item.
            myGui.myRemovePassword.doClick();
            myGui.myKeyNameDropListRemove.setSelectedItem("k1");
            myGui.myPasswordTextRemove.setText("wrong");
            // With a wrong password the removal fails: k1 keeps v1, and the status line says it
            // was not removed.
            myGui.myRemoveButton.doClick();
        });
        assertEquals(1, myGui.myKeyNameDropListRemove.getItemCount());
        assertEquals("v1", new MxPassword().getProperty("k1"));
        assertTrue(myGui.myStatusText.getText(), myGui.myStatusText.getText().contains("\"k1\" was not removed"));
    }
}
