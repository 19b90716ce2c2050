/*
 * Checks that the command-line message bundle returns the stored text for a known key and gives
 * back the caller's default unchanged when the key is absent.
 */
package com.hp.mx.cli.utilities;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Looks texts up in the command-line message bundle.
 */
public class MxCLIMsgBundleTest
{
    @Test
    public void readsTextOfKnownKey()
    {
        assertEquals("TRUSTED?", new MxCLIMsgBundle().getString(
            MxCLIMsgBundleKeys.MXUSER_TRUSTED_HEADING_KEY, "default"));
    }

    @Test
    public void fallsBackToDefaultForUnknownKey()
    {
        assertEquals("the default", new MxCLIMsgBundle().getString("NO_SUCH_KEY", "the default"));
    }
}
