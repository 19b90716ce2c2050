package com.hp.mx.cli.utilities;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Holds the resource bundle that turns the keys of <code>MxCLIMsgBundleKeys</code> into the
 * locale-dependent labels, headings and messages the command-line executors print. A key or
 * a bundle that cannot be found gives the default text of the call site.
 */
public class MxCLIMsgBundle implements MxCLIMsgBundleKeys
{
    /** The class-path name of the properties file */
    private static final String OUR_BUNDLE_FILE = "com/hp/mx/cli/utilities/MxCLIMsgBundle";

    /** The resource bundle; null when no properties file could be found */
    private ResourceBundle myBundle;

    /**
     * Loads the bundle for the default locale. A missing bundle is not an error: every
     * lookup then gives its default text.
     */
    public MxCLIMsgBundle()
    {
        try
        {
            myBundle = ResourceBundle.getBundle(OUR_BUNDLE_FILE);
        }
        catch (MissingResourceException e)
        {
            myBundle = null;
        }
    }

    /**
     * Returns the localized text for a key.
     *
     * @param key the message bundle key
     * @param defaultText the text returned when the bundle or the key is missing
     * @return the text of the key, or <code>defaultText</code>
     */
    public String getString(String key, String defaultText)
    {
        String text = defaultText;

        if (null != myBundle)
        {
            try
            {
                text = myBundle.getString(key);
            }
            catch (MissingResourceException e)
            {
            }
        }

        return text;
    }
}
