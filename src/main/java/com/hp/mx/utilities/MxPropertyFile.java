package com.hp.mx.utilities;

import com.hp.mx.exceptions.MxFileNotFoundException;
import com.hp.mx.exceptions.MxFileUnreadableException;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Base functionality for a property Properties file.
 * This file will auto-reload the property definitions whenever the disk
 * file is newer than the last cache time.  Any token which is started and
 * terminated with the "%" delimiter is expanded by evaluating the
 * terminated token as a property; a token not defined in the Properties
 * file is looked up as a Java System property and then as a default.
 *
 * @see MxSecurePropertyFile
 */
public abstract class MxPropertyFile extends Properties
{
    /**
     * Because this extends Properties, containsKey and super.getProperty see only the entries
     * loaded from the file. The DEBUG tracer is static and shared by every subclass instance.
     */
    public static final String TRACER_NAME = "MxPropertyFile";
    private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

    public static final String PROPERTY_HEADER  = "--- Product Property Definitions ---";
    public static final String DELIMITER = "%";
    public final static String DEFAULT_DELIMITER = DELIMITER;

    /**
     * Must be set by the constructor or setFile before load or store; the base methods check it
     * only with an assertion.
     */
    protected File myFile;
    /**
     * Modification time of myFile as of the last load or store. 0 means never, which makes an
     * existing file look changed.
     */
    protected long myCacheTime;

    private String myHeader = PROPERTY_HEADER;


    /**
     * Construct a Properties instance but do not initialize the properties,
     * the caller MUST set the file.
     *
     * <pre>
     * public MyPropertyFile ()
     * {
     *     setFile(new File(MY_FILE));
     * }
     * </pre>
     */
    protected MxPropertyFile ()
    {
    }

    /**
     * Construct a Properties instance but do not initialize the properties.
     *
     * @param file the file to use as the properties file
     */
    protected MxPropertyFile (File file)
    {
        myFile  = file;
    }

    /**
     * Set the debugging level for this class.
     *
     */
    protected void setDebugLevel (int level)
    {
        DEBUG.setLevel (level);
    }

    /**
     * Set the file for this properties.
     *
     * @param file the file that is associated with this file.
     */
    protected void setFile (File file)
    {
        myFile  = file;
    }

    /**
     * Get the file which sources this property.
     * The file is not guaranteed to exist.
     *
     * @return the properties file, not guaranteed to exist
    */
    protected File getFile ()
    {
        return myFile;
    }

    protected void setHeader(String header)
    {
        myHeader = header;
    }

    protected String getHeader ()
    {
        return myHeader;
    }

    /**
    * Determine if this binding file is current.
    *
    * @return true if the file has not been modified since its last load or store
    */
    public boolean isCurrent()
    {
        long diskCacheTime = myFile.lastModified();
        // lastModified returns 0 for a missing file, so a missing file is never current. Equal
        // times count as current.
        return ((0 < diskCacheTime) && (diskCacheTime <= myCacheTime));
    }

    /**
     * After this, the next load reads an existing file again, and a store without a load first
     * throws MxSynchronizationException.
     */
    public void resetCacheTime ()
    {
        myCacheTime = 0;
    }
    /**
     * Load the properties from the properties file.
     * Nothing is loaded if the file is missing or current.
     *
     * @throws SecurityException if the property file is unreadable
     * @see MxPropertyFile
     * @see #isCurrent()
     */

    public void load ()
        throws
            SecurityException
    {
        MxAssert.assertTrue (myFile != null);
        // A missing file is not an error. The in-memory entries stay as they are, and store
        // creates the file later.
        if (!myFile.exists())
        {
            return;
        }
        else if (isCurrent())
        {
            return;
        }
        else //IF file is decided to load
        {
            // enter is traced only when the file is actually read, matching the exit in the
            // finally below.
            DEBUG.enter ("load()");
        }


        FileInputStream input = null;
        try
        {
            input = new FileInputStream (myFile);
            // Properties.load adds to the existing entries without clearing them, so a key deleted
            // from the file by another process stays in memory.
            super.load (input);
        }
        catch (IOException ioe)
        {
            // A read failure surfaces as an unchecked SecurityException carrying the
            // MxFileUnreadableException message.
            MxFileUnreadableException fue =
                new MxFileUnreadableException (ioe.getMessage ());
            throw new SecurityException (fue.getLocalizedMessage ());
        }
        finally
        {
            try
            {
                if ( input != null )
                {
                    input.close();
                }
            }
            catch (Exception e)
            {
                DEBUG.exception (e);
                DEBUG.log ("Ignoring exception");
            }

            // Set even when the read failed, so the same file version is not read again until it
            // is modified.
            myCacheTime = myFile.lastModified();
            DEBUG.exit ("load()");
        }
    }

    /**
     * Store the properties into the properties file.
     * @throws MxSynchronizationException if the properties file has changed since
     * it was last loaded
     * @see MxPropertyFile
     * @see #isCurrent()
     */
    public synchronized void store ()
    {
        DEBUG.enter ("store()");
        MxAssert.assertTrue (myFile != null);
        // A missing file is created first. An existing file must not have changed since the last
        // load or store.
        if (!myFile.exists())
        {
            MxFileUtil.create (myFile);
        }
        else if (!isCurrent())
        {
            DEBUG.log ("The file was modified by another process : "
                       + myFile);
            DEBUG.exit ("store()");
            // This method declares no exceptions, so MxSynchronizationException is unchecked.
            throw new MxSynchronizationException (myFile.getAbsolutePath());
        }

        FileOutputStream out = null;
        try
        {
            // Opening the stream truncates the file, so a failure during the write can leave it
            // empty or partial.
            out = new FileOutputStream (myFile);
            super.store (out, myHeader);
        }
        catch (FileNotFoundException fnf)
        {
            MxFileNotFoundException mfnf = new MxFileNotFoundException (fnf.getMessage());
            throw new SecurityException (mfnf.getLocalizedMessage());
        }
        catch (IOException ioe)
        {
            MxFileUnreadableException fue = new MxFileUnreadableException (ioe.getMessage ());
            throw new SecurityException (fue.getLocalizedMessage ());
        }
        finally
        {
            try
            {
                if (out != null)
                {
                    out.close();
                }
            }
            catch (Exception e)
            {
                DEBUG.exception (e);
                DEBUG.log ("Ignoring exception: " + e.getLocalizedMessage ());
            }

            // Taken after the close so that this instance's own write does not make the file look
            // modified by someone else.
            myCacheTime = myFile.lastModified();
            DEBUG.exit ("store() : Ignoring exception");
        }
    }

    /**
     * Delete the file, use at your own risk.
     *
     * @see MxPropertyFile
     */
    public void deleteFile()
    {
        // The cache time is kept, so the next load finds no file and keeps the in-memory entries.
        myFile.delete();
    }

    /**
     * Retrieve the current set of properties.
     *
     * @return A map of name/value String pairs.
     * @throws SecurityException if the property file is unreadable
     */
    public Map getProperty ()
    {
        Map result = null;

        load ();

        // A shallow copy of the loaded entries, unexpanded. Changing it does not change this
        // instance or the file.
        result = (Map) super.clone();

        return result;
    }

    /**
     * Get a named Integer property.
     * If the value is not a number, the default is parsed instead.
     *
     * @param  key key property key to fetch
     * @return the value for the integer property
     *
     * @throws SecurityException if the property file is unreadable
     * @exception MxUndefinedPropertyException, NumberFormatException
     */
    public int getIntProperty (String key)
        throws
            SecurityException,
            MxUndefinedPropertyException,
            NumberFormatException
    {
        DEBUG.enter ("getIntProperty()");
        DEBUG.log ("Property = " + key);
        int result = 0;

        try
        {
            // Values come unexpanded. A non-numeric value falls back to the DEFAULT_ field. If
            // that is not numeric either, NumberFormatException reaches the caller, and a missing
            // field gives MxUndefinedPropertyException.
            result = Integer.parseInt(getProperty (key));
        }
        catch (NumberFormatException nfe)
        {
            result = Integer.parseInt(getDefaultProperty (key));
        }
       DEBUG.exit ("getIntProperty()");
       return result;
    }

    /**
     * Get a property definition.
     * Property definitions are retrieved from the properties file.
     * A key which is not in the file is looked up as a system property,
     * and then as a default.
     *
     * @param  key key property key to fetch
     * @return the value for the key.
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxUndefinedPropertyException if the key is undefined
     */
    public String getProperty (String key)
        throws
            SecurityException,
            MxUndefinedPropertyException
    {
        DEBUG.enter ("getProperty()");
        DEBUG.log ("Property = " + key);
        String result = null;

        load ();
        try
        {
            // Lookup order is the file, then a Java system property, then the DEFAULT_ field, so a
            // file entry overrides a -D setting.
            if (containsKey(key))
            {
                // Returned as stored; %NAME% references are not expanded here.
                result = super.getProperty (key);
            }
            else
            {
                    result = getSystemProperty(key);
            }
        }
        catch (SecurityException se)
        {
            DEBUG.exit ("getProperty()");
            throw se;
        }
        catch (MxUndefinedPropertyException up)
        {
            DEBUG.exit ("getProperty()");
            throw up;
        }

        DEBUG.log ("Value    = " + result);
        DEBUG.exit ("getProperty()");
        return result;
    }

     /**
     * Get a system property definition.
     * Existing definitions are retrieved from the Java system properties.
     * If the property does not exist or null, return its default instead
     *
     * @param  key key property key to fetch
     * @return the value for the key.
     *
     * @throws SecurityException if the property may not be accessed
     * @throws MxUndefinedPropertyException if the key is undefined
     */
    public String getSystemProperty (String key)
        throws
            SecurityException,
            MxUndefinedPropertyException
    {
        DEBUG.enter ("getSystemProperty()");
        DEBUG.log ("Property = " + key);
        String result = null;

        try
        {
            // A SecurityException from System.getProperty is rethrown rather than falling back to
            // the default.
            result = System.getProperty(key);
            if (null == result)
            {
                result = getDefaultProperty (key);
            }
        }
        catch (SecurityException se)
        {
            DEBUG.exit ("getProperty()");
            throw se;
        }
        catch (MxUndefinedPropertyException up)
        {
            DEBUG.exit ("getProperty()");
            throw up;
        }

        DEBUG.log ("Value    = " + result);
        DEBUG.exit ("getSystemProperty()");
        return result;
    }

    /**
     * Get the default for a property definition.
     * All default property definitions are named "DEFAULT_" prepended to the
     * property definition name.
     *
     * @param  key key property key to fetch
     * @return the value
     *
     * @throws SecurityException if the default may not be accessed
     * @throws MxUndefinedPropertyException if the key is undefined
     */
    public String getDefaultProperty (String key)
        throws
            SecurityException,
            MxUndefinedPropertyException
    {
        DEBUG.enter ("getDefaultProperty()");
        DEBUG.log ("Property = " + key);
        String result = null;

        try
        {
            // getClass is the runtime subclass, so DEFAULT_ fields are looked up on the concrete
            // class. getField sees only public fields, including inherited ones.
            Class thisClass = getClass();
            Field field = thisClass.getField ("DEFAULT_" + key);
            // The object argument is ignored for a static field. For an instance field the Class
            // object is the wrong receiver, IllegalArgumentException follows, and the key counts
            // as undefined. A non-String field throws ClassCastException.
            result = (String) field.get (thisClass);
        }
        catch (NoSuchFieldException ne)
        {
            DEBUG.exception (ne);
            DEBUG.exit ("getDefaultProperty()");
            throw new MxUndefinedPropertyException (key);
        }
        catch (IllegalAccessException ne)
        {
            DEBUG.exception (ne);
            DEBUG.exit ("getDefaultProperty()");
            throw new SecurityException (ne.getLocalizedMessage ());
        }
        catch (IllegalArgumentException iae)
        {
            DEBUG.exception (iae);
            DEBUG.exit ("getDefaultProperty()");
            throw new MxUndefinedPropertyException (key);
        }

        DEBUG.log ("Value    = " + result);
        DEBUG.exit ("getDefaultProperty()");
        return result;
    }

    /**
     * Get a property definition with all embedded definitions expanded.
     * All property definitions are retrieved from the properties file.
     *
     * @param  key key property key to fetch
     * @return in order of precedence:
     * <UL>
     * <LI> the value for the key </LI>
     * <LI> the key itself</LI>
     * </UL>
     *
     */
    public String getExpandedProperty (String key)
    {
        DEBUG.enter ("getExpandedProperty()");
        String result = null;
        try
        {
            // myFile is null while MxPathProperty is still locating path.properties, so only
            // system properties and defaults are consulted.
            if (null == myFile)
            {
                result = getSystemProperty(key);
            }
            else
            {
                result = getProperty (key);
            }
        }
        catch (Exception e)
        {
            DEBUG.log ("Property not found : " + key);
        }
        finally
        {
            // Every failure, including an undefined key or an unreadable file, yields the key
            // itself, e.g. "FOO" for an unknown FOO.
            if (null == result)
            {
                DEBUG.exit ("getExpandedProperty()");
                return key;
            }
        }
        StringBuffer expanded = new StringBuffer (20);
        // Delimiters come back as tokens, and each one flips between text and a name: "%JRE%/bin"
        // gives the expansion of JRE followed by "/bin". "%%" adds nothing, and text after an
        // unpaired trailing "%" is treated as a name.
        StringTokenizer tokens = new StringTokenizer (result, DELIMITER, true);
        boolean beginToken = false;

        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            if (token.equals (DELIMITER))
            {
                beginToken = !beginToken;
            }
            else if (beginToken)
            {
                // Recurse if string contains other tokens.
                // If we fail to find a token, it will
                // return the name of the token.
                //
                DEBUG.log ("expand " + token);

                // Names are expanded recursively with no depth limit, so definitions must not
                // refer back to themselves, directly or through others.
                expanded.append (getExpandedProperty (token));
            }
            else
            {
                // Just the messaging string
                //
                DEBUG.log ("add " + token);

                expanded.append (token);
            }
        }
        String value_string = new String(expanded);
        DEBUG.log ("Value    = " + value_string);
        DEBUG.exit ("getExpandedProperty()");
        return value_string;
    }


    /**
     * Expand all property definitions embedded in a string.
     * All property definitions are retrieved from the properties file.
     *
     * @param  who the string whose embedded property definitions will be expanded
     * @return the embedded property definitions will be replaced
     *
     */

    public String expand (String who)
    {
        DEBUG.enter ("expand()");
        StringBuffer expanded = new StringBuffer (20);
        // Only the text between delimiters is looked up, never who itself. Unknown names come out
        // as themselves.
        StringTokenizer tokens = new StringTokenizer (who, DELIMITER, true);
        boolean beginToken = false;
        while (tokens.hasMoreTokens())
        {
            String token = tokens.nextToken();
            if (token.equals (DELIMITER))
            {
                beginToken = !beginToken;
            }
            else if (beginToken)
            {
                // Recurse if string contains other tokens. 
                // If we fail to find a token, it will
                // return the name of the token.
                //
                DEBUG.log ("expand " + token);

                expanded.append (getExpandedProperty (token));
            }
            else
            {
                // Just the messaging string
                //
                DEBUG.log ("add " + token);

                expanded.append (token);
            }
        }
        String result = expanded.toString();
        DEBUG.log ("Expanded string = " + result);
        DEBUG.exit ("expand()");
        return result;
    }

    /**
     * Verify the name/value pair for a property definition.
     * The name/value pair is verified against the property file.
     *
     * @param key name portion of the name/value pair
     * @param value to use as value portion of the name/value pair
     * @return true if the name/value pair is defined in the property file
     */
    public boolean verifyProperty(String key, String value)
    {
        DEBUG.enter ("verifyProperty()");
        DEBUG.log ("Property = " + key);
        DEBUG.log ("Value    = " + value);
        boolean result = false;

        load();
        // Checks only the file's entries, not system properties or defaults, and compares the raw,
        // unexpanded value.
        if(containsKey(key))
        {
            String storedvalue = super.getProperty(key);
            result = storedvalue.equals(value);
        }

        DEBUG.exit ("verifyProperty()");
        return result;
    }


    /**
     * Add a property definition.
     *
     * @param key name portion of the name/value pair
     * @param value to use as value portion of the name/value pair
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxSynchronizationException property file was modified by
     * another process
     * @throws MxDefinedPropertyException if the key is already defined
     *
     */
    public synchronized void addProperty(String key, String value)
        throws
            MxSynchronizationException
    {
        DEBUG.enter ("addProperty()");
        DEBUG.log ("Property = " + key);
        DEBUG.log ("Value    = " + value);

        // Each mutator holds this instance's lock across load, change and store. Changes by other
        // processes are caught only through the modification-time check in store.
        load();
        if(!containsKey(key))
        {
            DEBUG.log ("Adding property...");

            // The entry is in memory before store runs; if store throws, the entry stays there
            // even though the file was not written.
            super.setProperty(key, value);
            store();
        }
        else
        {
            DEBUG.exit ("addProperty()");
            throw new MxDefinedPropertyException (key);
        }

        DEBUG.exit ("addProperty()");
    }

    /**
     * Modify a property definition.
     *
     * @param key name portion of the name/value pair
     * @param value to use as value portion of the name/value pair
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxSynchronizationException property file was modified by
     * another process
     * @throws MxUndefinedPropertyException if the key is undefined
     *
     */
    public synchronized Object modifyProperty (String key, String value)
        throws
            MxSynchronizationException
    {
        DEBUG.enter ("modifyProperty()");
        DEBUG.log ("Property = " + key);
        DEBUG.log ("Value    = " + value);
        Object result = null;

        load();
        if(containsKey(key))
        {
            DEBUG.log ("Changing value...");
            result = (String) super.setProperty (key, value);
            store();
        }
        else
        {
            DEBUG.exit ("modifyProperty()");
            throw new MxUndefinedPropertyException (key);
        }

        DEBUG.exit ("modifyProperty()");
        return result;
    }

    /**
     * Set a property definition.
     *
     * @param key name portion of the name/value pair
     * @param value to use as value portion of the name/value pair
     * @return the previous value of the key; otherwise null
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxSynchronizationException property file was modified by
     * another process
     */
    public synchronized Object setProperty(String key, String value)
        throws
            MxSynchronizationException
    {
        // Overrides Properties.setProperty, so every call rewrites the whole file. The
        // super.setProperty calls in this class bypass that.
        DEBUG.enter ("setProperty()");
        DEBUG.log ("Property = " + key);
        DEBUG.log ("Value    = " + value);
        Object result = null;

        load();
        result = (String) super.setProperty(key, value);
        store();

        DEBUG.exit ("setProperty()");
        return result;
    }
    /**
     * Remove a property definition.
     *
     * @param key name portion of the name/value pair
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxSynchronizationException property file was modified by
     * another process
     * @throws MxUndefinedPropertyException if the key is undefined
     *
     */
    public synchronized Object removeProperty(String key)
        throws
            MxSynchronizationException
    {
        DEBUG.enter ("removeProperty()");
        DEBUG.log ("Property = " + key);
        Object result = null;

        load();
        if(containsKey(key))
        {
            result = (String) super.remove(key);
            store();
        }
        else
        {
            DEBUG.exit ("removeProperty()");
            throw new MxUndefinedPropertyException (key);
        }

        DEBUG.exit ("removeProperty()");
        return result;
    }

    /**
     * Remove a property definition if it has the given value.
     *
     * @param key name portion of the name/value pair
     * @param value the value the property must have
     *
     * @throws SecurityException if the property file is unreadable
     * @throws MxSynchronizationException property file was modified by
     * another process
     * @throws MxUndefinedPropertyException if the key is undefined
     * @throws MxValueMismatchException if the value does not match
     *
     */
    public synchronized Object removeProperty(String key, String value)
        throws
            MxSynchronizationException
    {
        DEBUG.enter ("removeProperty()");
        DEBUG.log ("Property = " + key);
        DEBUG.log ("Value    = " + value);
        Object result = null;

        load();
        if(containsKey(key))
        {
            // Compared with the raw file value, since the key is known to be in the file.
            if (value.equals (getProperty (key)))
            {
                result = (String) super.remove(key);
                store();
            }
            else
            {
                DEBUG.exit ("removeProperty()");
                throw new MxValueMismatchException (key + "=" + value);
            }
        }
        else
        {
            DEBUG.exit ("removeProperty()");
            throw new MxUndefinedPropertyException (key);
        }

        DEBUG.exit ("removeProperty()");
        return result;
    }
}
