package com.hp.mx.utilities;

import com.hp.mx.utilities.authenticate.MxAuthenticate;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.Map;

/**
 * The purpose of this class is to keep track of MxNodeProperty objects for a cell - either the server
 * or the agent.  It enumerates putProperty(), getProperty(), etc. that are
 * equivalent to the Java Hashtable operations.
 *
 */
public class MxNodePropertyContainer {

    // Class constants
    public static final String TRACER_NAME = "MxNodePropertyContainer";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    public static final String PATH_PROPERTY = "CONFIG";
    /**
     * Resolved once when the class loads, so every instance shares this directory and only the
     * file name tells the server table from the agent table.
     */
    public static final File PATH = MxPathProperty.getExpandedPath(PATH_PROPERTY);
    public static final String SERVERHASHFILENAME = ".table.server";
    public static final String AGENTHASHFILENAME = ".table.agent";

    // Class Members
    private Hashtable myTable;
    private File myFile;
    /**
     * Modification time of the file as seen at the last load or store; zero means not yet synced,
     * so isCurrent returns false.
     */
    private long myCacheTime;

    /**
     * Default constructor for the MxNodePropertyContainer
     */
    public MxNodePropertyContainer() {
        DEBUG.enter(TRACER_NAME);
        setContainerType(false);
        DEBUG.exit(TRACER_NAME);
    }

    /**
     * Constructor for the MxNodePropertyContainer 
     *
     * @param isServer enables container types for agent and server
     *        true  = container type is agent
     *        false = container type is server
     */
    public MxNodePropertyContainer(boolean isServer) {
        DEBUG.enter(TRACER_NAME + "(isServer)");
        setContainerType(isServer);
        DEBUG.exit(TRACER_NAME + "(isServer)");
    }


    /**
     * Method to set the container type for a MxNodePropertyContainer object.
     * 
     * @param isServer true  = agent container
     *                 false = server container
     */
    public void setContainerType(boolean isServer) {
 
        DEBUG.enter("setContainerType");
        String FileName = "";
        if (isServer) {
            FileName = AGENTHASHFILENAME;  //host is agent
        } else {
            FileName = SERVERHASHFILENAME;
        }

        // The container type is held only in this file name; getContainerType reads it back from
        // the name.
        myFile = new File(PATH, FileName);
        DEBUG.exit("setContainerType");
    }

    /**
     * Method to get the container type for a MxNodePropertyContainer object.
     *
     * @return boolean true  = agent container
     *                 false = server container
     */
    public boolean getContainerType() {
 
        DEBUG.enter("getContainerType");
        boolean returnType = false;
        String FileName = "";
        FileName = myFile.getName();
        // The name can only be one of the two constants set in setContainerType; anything else
        // trips the assertion.
        if (FileName.equals(SERVERHASHFILENAME)) {
            returnType = false;
        } else if (FileName.equals(AGENTHASHFILENAME)) {
            returnType = true;
        } else {
            MxAssert.assertTrue(false);
        }
        DEBUG.exit("getContainerType");
        return returnType;
    }


    /**
     * Method to create MxNodeProperty object for the container.
     *
     * @return A new MxNodeProperty object.
     */
    public static MxNodeProperty getPropertyObj() {

        DEBUG.enter("getPropertyObj");

        MxNodeProperty propobj = new MxNodeProperty();
        // Every local address becomes a hostname, so putProperty files this one object under each
        // of them.
        propobj.setHostnames(MxGetHostName.getAllIPs());

        // Hardcoded revision
        propobj.setRevision("B.03.00.09");

        propobj.setAgentKey(MxAuthenticate.getLocalPublicKey());
        propobj.setCMSKey(MxAuthenticate.getCMSPublicKey());

        DEBUG.exit("getPropertyObj");

        return(propobj);
    }

    /**
     * Retrieve a reference to the internal table that stores all the properties.
     *
     * @return Map  table containing all the properties for this container object.
     */
    public Map getTable(){
        DEBUG.enter("getTable");
        // Returns the live table after a load; edits made through it reach disk only when a later
        // mutator calls store.
        load();
        DEBUG.exit("getTable");
        return(myTable);
    }


    /**
     * Attempts to delete the underlying table.
     * <b>Warning:</b> This operation is not synchronized!  It is up to the
     * caller to ensure that no active objects use this object.  This object
     * should not be used after this operation unless it is re-created using
     * one of the constructors.
     *
     */
    public void deleteTable() {
        DEBUG.enter("deleteTable");
        // Only the file is removed; the next load finds no file and replaces the table with an
        // empty one.
        myFile.delete();
        DEBUG.exit("deleteTable");
    }

    /**
     * Return the property associated with node.
     *
     * @param node The node to get the res for.
     *
     * @return The requested property.
     *
     * @throws MxUndefinedPropertyException if requested object does not exist in the table
     */
    public MxNodeProperty getProperty(String node) {
        DEBUG.enter("getProperty");
        String ip=null;

        load();

        // Entries are looked up by the address form of the node, so a hostname and its address
        // find the same entry.
        ip = MxGetHostName.getIP(node);
        if (myTable.containsKey(ip)) {
            MxNodeProperty prop = (MxNodeProperty) myTable.get(ip);
            DEBUG.exit("getProperty");
            return prop;
        } else {
            DEBUG.exit("getProperty");
            throw new MxUndefinedPropertyException(node);
        }
    }

    /**
     * Remove a property associated with node.
     *
     * @param node The node to remove
     *
     * @return The old property. null if it doesn't exists.
     */
    public MxNodeProperty removeProperty(String node) {

        DEBUG.enter("removeProperty");
        MxNodeProperty prop = null;

        load();

        String ip = MxGetHostName.getIP(node);

        // Stores only when an entry was removed, so a miss leaves the file untouched.
        if (myTable.containsKey(ip)) {
            prop = (MxNodeProperty) myTable.remove(ip);
            store();
        }

        DEBUG.exit("removeProperty");

        return(prop);
    }
    /**
     * Put a property into the node property table.  This method overwrites
     * any existing property.
     *
     * @param prop the node property to put into the table.
     *
     * @return The old MxNodeProperty objects, one per hostname, with null where a previous object did not exist.
     */
    public MxNodeProperty[] putProperty(MxNodeProperty prop) {
        DEBUG.enter("putProperty");

        MxNodeProperty oldprop;

        String[] hosts = prop.getHostnames();
        int len = hosts.length;

        // One slot per hostname, in the same order; an empty hostname array gives an empty result,
        // but the table is still stored.
        MxNodeProperty[] propobjs = new MxNodeProperty[len];

        load();

        for (int i = 0; i < len; i++) {
            // The same object is shared by every hostname key; put returns null for a key that was
            // new.
            oldprop = (MxNodeProperty) myTable.put(hosts[i],prop);
            
            propobjs[i] = oldprop;
        }

        // A single store after all puts, so the file is written once.
        store();

        DEBUG.exit("putProperty");

        return (propobjs);
    }

    /**
     * Add a property into the node property table.  This method does
     * not overwrite an existing property.
     *
     * @param prop the node property to put into the table.
     *
     * @throws MxDefinedPropertyException if property already exists
     */
    public void addProperty(MxNodeProperty prop) {
        DEBUG.enter("addProperty");

        String[] hosts = prop.getHostnames();
        int len = hosts.length;

        load();
        for (int i = 0; i < len; i++) {
            // Make sure the hostname does not already exist
            if (myTable.containsKey(hosts[i])) {
                for (int j = 0; j < i; j++) {
                    myTable.remove(hosts[j]);
                }
                DEBUG.exit("addProperty");
                throw new MxDefinedPropertyException(hosts[i]);
            } else {
                myTable.put(hosts[i], prop);
            }
        }
        if (len > 0) {
            store();
        }
        DEBUG.exit("addProperty");
    }

    /**
     * Check to see if the hostname currently exists in the table.
     *
     * @param host the hostname to check for.
     * 
     * @return True if the hostname currently exists in the table, otherwise false.
     */
    public boolean containsProperty(String host) {
        DEBUG.enter("containsProperty");

        load();
        String ip = MxGetHostName.getIP(host);
        boolean ret = myTable.containsKey(ip);
        DEBUG.exit("containsProperty");
        return ret;
    }

    /**
     * Check if the cache is current.  If this object has been modified by
     * another process this will return false.  If this returns false then
     * use {@link #load()} to reload the data.
     * <br>
     * Note: {@link #load()} and {@link #store()} both update the modification time.
     *
     * @return true if the cache is current with respect to the file, false otherwise
     */
    public boolean isCurrent() {
        DEBUG.enter("isCurrent");
        long lastUpdateTime = myFile.lastModified();
        DEBUG.exit("isCurrent");
        // A time of zero means the file is missing or unreadable, and it never counts as current.
        // A newer file time means another writer has touched it. For example, with a cache time of
        // 1000, a file time of 1000 is current and 1500 is stale.
        return (0L < lastUpdateTime && lastUpdateTime <= myCacheTime);
    }

    /**
     * Reset the cache time to zero.  This can be used to force a load from
     * {@link #load()}.
     */
    public void resetCacheTime() {
        DEBUG.enter("resetCacheTime");
        // With zero cached, any existing file looks newer, so the next load rereads it.
        myCacheTime = 0L;
        DEBUG.exit("resetCacheTime");
    }

    /**
     * Loads this property table from disk.  If this table has already been loaded
     * and is current, this does nothing.  If the file does not exist, an empty
     * table is created.
     *
     * @throws SecurityException if the file cannot be read
     */
    public void load() {

        DEBUG.enter("load");

        // No cache time is set here, so each load replaces the table with a new empty one until
        // store creates the file.
        if (!myFile.exists()) {
            myTable = new Hashtable();
            DEBUG.log("File does not exist: " + myFile + ". Creating new object.");
            DEBUG.exit("load");
            return;
        }
        
        // Skipping the read keeps in-memory edits that were made since the last load or store.
        if (isCurrent()) {
            DEBUG.exit("load");
            return;
        }

        ObjectInputStream s = null;
        FileInputStream fis = null;

        try {

            fis = new FileInputStream(myFile);
            s = new ObjectInputStream(new DataInputStream(fis));
            // The file must hold a serialized Hashtable; any other object fails this cast.
            myTable = (Hashtable) s.readObject();

        } catch (FileNotFoundException fe) {
            throw new SecurityException(
                    "Incorrect permissions to read the file " + fe.getMessage());
        } catch (ClassNotFoundException e) {
            MxAssert.assertTrue(false);
        } catch (IOException e) {
            System.out.println(e);
            throw new SecurityException("Incorrect permissions to read the file "+e.getMessage());
        } finally {
            try {
                if (s == null && fis != null) {
                    fis.close();
                }
                s.close();
            } catch (Exception e) {
                DEBUG.exception(e);
                DEBUG.log("Ignoring exception");
            }

            // The file's own time is recorded, so isCurrent stays true until another writer
            // changes the file.
            myCacheTime = myFile.lastModified();
            DEBUG.exit("load");
        }
    }

    /**
     * Stores this property table to disk.
     *
     * @throws SecurityException if the file cannot be written
     *
     * @throws MxSynchronizationException if the file has been modified since {@link #load()} has been called.
     */
    public synchronized void store() {

        DEBUG.enter("store");

        // If the file does not exist, silently create it.
        if (!myFile.exists()) {
            MxFileUtil.create(myFile);
        } else if (!isCurrent()) {
            // Refuses to overwrite changes made elsewhere; the caller must load again and redo its
            // change before storing.
            DEBUG.log("The file was modified by another process : " + myFile);
            DEBUG.exit("store");
            throw new MxSynchronizationException(myFile.getAbsolutePath());
        }

        // Permissions are set on the file before the table data is written into it.
        MxFileUtil.secureFile(myFile, MxFileUtil.UrwGOr_FILE);

        ObjectOutputStream s=null;
        try {
            // Opening the stream truncates the file, and the whole table is rewritten.
            s = new ObjectOutputStream(new FileOutputStream(myFile));
            s.writeObject(myTable);
        } catch (FileNotFoundException fe) {
            throw new SecurityException(
                    "Incorrect permissions to write the file " + fe.getMessage());
        } catch(IOException e){
            throw new SecurityException("Incorrect permissions to write the file " + e.getMessage());
        } finally {
            try {
                s.close();
            } catch (Exception e) {
                DEBUG.exception(e);
                DEBUG.log("Ignoring exception");
            }
            
            // Updated after the write, so this object's own write is not mistaken for a foreign
            // change.
            myCacheTime = myFile.lastModified();
            DEBUG.exit("store");
        }

        return;
    }

}
