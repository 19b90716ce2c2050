package com.hp.mx.object;

import com.hp.mx.event.MxEvent;
import com.hp.mx.event.MxEventListener;
import com.hp.mx.event.MxEventNotifier;
import com.hp.mx.event.MxEventType_t;
import com.hp.mx.event.MxThreadedEventSupport;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.repositorymanager.MxPersistentDataManager;
import com.hp.mx.repositorymanager.MxPersistentDataManagerIfc;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Base for managers that keep one kind of MxObject in a local cache mirrored to the repository.
 * Every change writes the repository first and the cache second, all under the cache's lock, and
 * raises an event only after that lock is released. The GUID-to-MxObjectID map is static, so every
 * subclass and instance shares it.
 */
public abstract class MxObjectManager
    implements
        MxEventNotifier,
        MxEventType_t.Values
{
    // The name of the tracer for this class.
    static private final String sTRACER_NAME = "MxObjectManager";

    // The tracer for this class
    private static final MxTracer DEBUG = new MxTracer(sTRACER_NAME);

    // Map from the GUID of each cached object to its MxObjectID.
    static private Map ourObjectIDMap = new Hashtable();

    // Flag indicating if the repository is disabled for testing or
    // debuging purposes.
    static private boolean ourDebugRepositoryDisabled = false;

    /**
     * The repository that persists the objects.
     */
    protected MxPersistentDataManagerIfc myRepository;

    /**
     * The local copy of the managed MxObjects.
     */
    protected MxObjectCache myObjectCache;

    /**
     * The object that sends events for changes in the data
     * store and distributes them to the MxEventListeners.
     */
    private MxThreadedEventSupport myEventDispatcher
            = new MxThreadedEventSupport();

    // Allow a user to determine the cached object whose GUID is specified.
    static public MxObjectID getObjectID(MxGUID theGUID)
    {
        // Spans the objects of every manager because the map is static. Returns null for a GUID
        // that is not in the map.
        MxAssert.assertTrue(theGUID != null);
        return (MxObjectID) ourObjectIDMap.get(theGUID);
    }

    // Allow a user to determine the name of the cached object whose
    // GUID is specified.
    static public MxObjectName getObjectName(MxGUID theGUID)
    {
        DEBUG.enter("getObjectName(MxGUID)");
        MxAssert.assertTrue(theGUID != null);

        MxObjectName name = null;

        // We lock on ourObjectIDMap while looking up the object ID.
        synchronized (ourObjectIDMap) {
            // Holding the map's monitor keeps add and remove from changing the map between this
            // lookup and reading the name, since Hashtable's put and remove take the same monitor.
            // The result is null for an unknown GUID.
            MxObjectID objectID =
                (MxObjectID) ourObjectIDMap.get(theGUID);

            // If we found the GUID, get the name from the MxObjectID
            if (objectID != null) {
                name = objectID.getObjectName();
            }
        }

        DEBUG.exit("getObjectName(MxGUID)");
        return name;
    }
    
    /**
     * Add a listener to this instance of the MxObjectManager.  The listener
     * will receive MxEvents whenever the state of the objects contained by
     * and accessible through are modified.  The events dispatched will have
     * an event type of either MxEventType_t.OBJECT_ADDED_EVENT,
     * MxEventType_t.OBJECT_MODIFIED_EVENT, or
     * MxEventType_t.OBJECT_REMOVED_EVENT.
     * @param theListener The listener to add to the manager.
     */
    public void addListener(MxEventListener theListener) {
        DEBUG.enter("addListener(MxEventListener)");
        MxAssert.assertTrue(theListener != null);
        this.myEventDispatcher.addListener(theListener);
        DEBUG.exit("addListener(MxEventListener)");
    }
    
    /**
     * Remove a listener from the object manager.  This listener will stop
     * received events.  If the listener was not listening to this object
     * manager's events, then this method will have no effect.
     * @param theListener The listener to remove.
     */
    public void removeListener(MxEventListener theListener) {
        DEBUG.enter("removeListener(MxEventListener)");
        MxAssert.assertTrue(theListener != null);
        this.myEventDispatcher.removeListener(theListener);
        DEBUG.exit("removeListener(MxEventListener)");
    }
    
    /**
     * Dispatch an event of the specified type to all of the listeners
     * currently attached to this object manager.
     * @param theType The type of the event to be dispatched.
     * @param theObject The object that the event concerns.  This object
     * should be the same object that is given in the MxEvent object as
     * the objectEffected.
     */
    protected void dispatchEvent(MxEventType_t theType, Object theObject) {
        DEBUG.enter("dispatchEvent(MxEventType_t,Object)");
        // The manager itself is the event source, so listeners can tell which manager raised the
        // event.
        MxEvent myEvent = new MxEvent(this,theType,theObject);
        this.myEventDispatcher.dispatchEvent(myEvent);
        DEBUG.exit("dispatchEvent(MxEventType_t,Object)");
    }

    /**
     * Read once when the class loads, so changing the property later has no effect in a running
     * process.
     */
    static protected boolean isDebugRepositoryDisabled()
    {
        return ourDebugRepositoryDisabled;
    }

    static private void initializeRepositoryFlag()
    {
        DEBUG.enter("initializeRepositoryFlag");
        // Reset first so that a failure reading the properties leaves the repository enabled.
        ourDebugRepositoryDisabled = false;

        try
        {
            MxServerProperty property = new MxServerProperty();
            String value =
                property.getProperty("MX_DEBUG_REPOSITORY_DISABLED");

            // Only the exact value "1" disables the repository. Any other value, or a missing
            // property, leaves it enabled.
            if (value != null && value.equals("1"))
            {
                ourDebugRepositoryDisabled = true;
            }
        }
        catch (Exception propertyException)
        {
            DEBUG.log("Could not read properties file");
            DEBUG.exception(propertyException);
        }

        DEBUG.log("DEBUG_REPOSITORY_FLAG: " + ourDebugRepositoryDisabled);
        DEBUG.exit("initializeRepositoryFlag");
    }

    static
    {
        // Runs once at class load, before any manager can call initialize, add or modify.
        initializeRepositoryFlag();
    }

    // Add the new object to the data store and assign it a new GUID
    public void add(MxObject theObject)
           throws MxDuplicateObjectException,
                  MxPersistentDataException
    {
        // Rejects a name already in this manager's cache before touching the object. The object
        // gets fresh times and a new GUID even if the repository write then fails. In that case
        // neither the cache nor the GUID map is changed.
        DEBUG.enter("add(MxObject)");
        MxAssert.assertTrue(theObject != null);
        MxAssert.assertTrue(myObjectCache != null);
        DEBUG.log("Adding object named: " + theObject.getObjectName());

        // We lock on myObjectCache to guarentee that no other code
        // directly access the object cache at the same time since
        // myObjectCache is not thread-safe.
        synchronized (this.myObjectCache) {
        // First check to see if there is an object already defined in the
        // data store of the same name, if so reject the add operation
        if (isDefined(theObject.getObjectName()))
        {
            MxDuplicateObjectException duplicateObjectException =
                                       new MxDuplicateObjectException();

            DEBUG.exception(duplicateObjectException);
            DEBUG.exit("add(MxObject)");
            throw duplicateObjectException;
        }

        // Determine the current time in milliseconds since January 1, 1970
        long theTime = System.currentTimeMillis();

        // Set the object creation time fields for the new object
        theObject.setCreatedTime(theTime);
        // Both times come from one clock reading, so a new object starts with its created time
        // equal to its modified time.
        theObject.setModifiedTime(theTime);

        // Determine a unique identifier for the object
        theObject.setGUID(MxGUID.getNewInstance());

            // If the repository is enabled, add the object to it
            if (!this.isDebugRepositoryDisabled()) {
                try {
                    DEBUG.log("Adding object to repository");
                    // Written to the repository before the cache, so a repository failure leaves
                    // the cache and the GUID map as they were.
                    this.myRepository.addObject(theObject);
                }
                catch (MxPersistentDataException persistentDataException) {
                    DEBUG.exception(persistentDataException);
                    DEBUG.exit("add(MxObject)");
                    throw persistentDataException;
                }
            }
            else {
                DEBUG.log("isDebugRepositoryDisable is true");
            }

            // Load the new object into the local cache
            DEBUG.log("Writing object to local cache.");
            this.myObjectCache.add(theObject);
            // The map entry is added inside the same lock as the cache add, keyed by the GUID held
            // in the object's MxObjectID.
            MxObjectID objectID = theObject.getObjectID();

            // Add the MxObjectID for the object to ourObjectIDMap
            ourObjectIDMap.put(objectID.getGUID(), objectID);
        }

        // Raised after the lock is released, so dispatching never happens while this call holds
        // the cache lock.
        this.dispatchEvent(OBJECT_ADDED_EVENT,theObject);

        DEBUG.exit("add(MxObject)");
    }

    // Modify the contents of an existing object in the data store
    public void modify(MxObject theObject)
           throws MxUndefinedObjectException,
                  MxInvalidObjectException,
                  MxPersistentDataException
    {
        // A GUID, when present, decides which object is replaced and the name is not used for
        // lookup. A different name on the incoming object is therefore a rename. Without a GUID
        // the name is the key. No GUID and no name gives MxInvalidObjectException; no match gives
        // MxUndefinedObjectException.
        DEBUG.enter("modify()");
        MxAssert.assertTrue(theObject != null);
        MxAssert.assertTrue(myObjectCache != null);
        DEBUG.log("Modifying object : " + theObject.getObjectName());

        MxObject existingObject = null;

        // We lock on this.myObjectCache since we are going to modify
        // it and we don't want anyone else interrupting the modification.
        synchronized (this.myObjectCache) {
            // If object has ID use it to find the object. Otherwise retrieve
            // the object using the object's name
            if (theObject.getGUID() != null) {
                if (null == (existingObject =
                    this.myObjectCache.get(theObject.getGUID()))) {
                    MxUndefinedObjectException undefinedObjectException =
                        new MxUndefinedObjectException();

                    DEBUG.exception(undefinedObjectException);
                    DEBUG.exit("modify()");
                    throw undefinedObjectException;
                }
            }
            else {
                if (theObject.getObjectName() != null) {
                    existingObject = this.myObjectCache.get(
                                     theObject.getObjectName());
                }
                else {
                    MxInvalidObjectException invalidObjectException =
                        new MxInvalidObjectException();

                    DEBUG.exception(invalidObjectException);
                    DEBUG.exit("modify()");
                    throw invalidObjectException;
                }

                if (existingObject == null) {
                    MxUndefinedObjectException undefinedObjectException =
                        new MxUndefinedObjectException();

                    DEBUG.exception(undefinedObjectException);
                    DEBUG.exit("modify()");
                    throw undefinedObjectException;
                }
            }

            // Copy the original object's private fields to the new object
            theObject.setGUID(existingObject.getGUID());
            // The GUID, creator and creation time always come from the stored object, so callers
            // cannot change them. Only the modified time is renewed.
            theObject.setCreatedBy(existingObject.getCreatedBy());
            theObject.setCreatedTime(existingObject.getCreatedTime());
            theObject.setModifiedTime(System.currentTimeMillis());

            // If the repository is enabled, modify the object in it
            if (!this.isDebugRepositoryDisabled()) {
                try  {
                    DEBUG.log("Modifying the object in the repository.");
                    // Repository first. If it fails, the cache and the stored MxObjectID stay as
                    // they were, though the caller's object already holds the copied fields.
                    this.myRepository.modifyObject(theObject);
                }
                catch (MxPersistentDataException persistentDataException) {
                    DEBUG.exception(persistentDataException);
                    DEBUG.exit("modify()");
                    throw persistentDataException;
                }
            }

            // Replace the object in the local cache
            DEBUG.log("Replacing the modified object in the local cache.");
            this.myObjectCache.modify(theObject);
            // The stored object's MxObjectID is reused and renamed in place, and the GUID map
            // entry is not put again here.
            MxObjectID objectID = existingObject.getObjectID();

            // If the object's name has changed, update the MxObjectID
            // object
            if (!(existingObject.getObjectName()).equals(
                  theObject.getObjectName())) {
                objectID.setObjectName(theObject.getObjectName());
            }

            // The replacing object takes over the reused MxObjectID.
            theObject.setObjectID(objectID);
        }

        this.dispatchEvent(OBJECT_MODIFIED_EVENT,theObject);

        DEBUG.exit("modify()");
    }

    /**
     * Returns null rather than throwing when no cached object has this name. The repository is
     * never consulted.
     */
    public MxObject readObject(MxObjectName theObjectName) {
        DEBUG.enter("read(MxObjectName)");
        MxAssert.assertTrue(theObjectName != null);
        MxAssert.assertTrue(myObjectCache != null);
        DEBUG.log("Reading object: " + theObjectName);

        MxObject object = null;

        // We lock on myObjectCache to guarentee that no aother
        // code directly access the object cache at the same time
        // since myObjectCache is not thread-safe.
        synchronized (myObjectCache) {
            object = myObjectCache.get(theObjectName);
        }

        DEBUG.exit("read(MxObjectName)");
        return object;
    }

    /**
     * Returns null when the GUID is not cached.
     */
    public MxObject readObject(MxGUID theGUID) {
        DEBUG.enter("readObject(MxGUID)");
        MxAssert.assertTrue(theGUID != null);
        MxAssert.assertTrue(myObjectCache != null);

        MxObject object = null;

        // We lock on myObjectCache to guarentee that no aother
        // code directly access the object cache at the same time
        // since myObjectCache is not thread-safe.
        synchronized (myObjectCache) {
            object = this.myObjectCache.get(theGUID);
        }

        DEBUG.exit("readObject(MxGUID)");
        return object;
    }

    // Allow a user to get the data contents of a defined object
    public MxObject readObject(MxObjectID theObjectID)
           throws MxUndefinedObjectException
    {
        // The GUID takes precedence, and the name is used only when the GUID is null. Unlike the
        // other overloads, a miss, or an ID with neither GUID nor name, throws
        // MxUndefinedObjectException.
        DEBUG.enter("readObject(MxObjectID)");
        MxAssert.assertTrue(theObjectID != null);

        MxObject object = null;

        // Get from the object's GUID
        MxGUID GUID = theObjectID.getGUID();
        if (null != GUID) {
            object = readObject(GUID);
        }
        else {
            // Get from the objects name
            MxObjectName objectName = theObjectID.getObjectName();
            if (null != objectName) {
                object = readObject(objectName);
            }
        }

        if (null == object) {
            MxUndefinedObjectException exception = 
                new MxUndefinedObjectException();
            
            // throw exception
            DEBUG.exception(exception);
            DEBUG.exit("readObject(MxObjectID)");
            throw exception;
        }

        DEBUG.exit("readObject(MxObjectID)");
        return object;
    }

    // Allow user to determine if an object is already defined
    public boolean isDefined(MxObjectName theObjectName) {
        DEBUG.enter("isDefined(MxObjectName)");
        MxAssert.assertTrue(theObjectName != null);
        MxAssert.assertTrue(myObjectCache != null);

        boolean defined = false;

        // We lock on myObjectCache to guarentee that no aother
        // code directly access the object cache at the same time
        // since myObjectCache is not thread-safe.
        synchronized (myObjectCache) {
            defined = myObjectCache.isDefined(theObjectName);
        }

        DEBUG.exit("isDefined(MxObjectName)");
        return defined;
    }

    public boolean isDefined(MxGUID theGUID) {
        DEBUG.enter("isDefined(MxGUID)");
        MxAssert.assertTrue(theGUID != null);
        MxAssert.assertTrue(myObjectCache != null);

        boolean defined = false;

        // We lock on myObjectCache to guarentee that no aother
        // code directly access the object cache at the same time
        // since myObjectCache is not thread-safe.
        synchronized (this.myObjectCache) {
            defined = this.myObjectCache.isDefined(theGUID);
        }

        DEBUG.exit("isDefined(MxGUID)");
        return defined;
    }

    // Allow a user to remove the specified named object
    public void remove(MxObjectName theObjectName)
           throws MxUndefinedObjectException,
                  MxPersistentDataException
    {
        DEBUG.enter("remove(MxObjectName)");
        MxAssert.assertTrue(theObjectName != null);
        MxAssert.assertTrue(myObjectCache != null);

        DEBUG.log("Removing: " + theObjectName);

        // Get a local copy of the object
        MxObject exisitingTarget = null;
        // Throws MxUndefinedObjectException when nothing by this name is cached. Otherwise the
        // object leaves the repository, the cache and the GUID map.
        if (null != (exisitingTarget = readObject(theObjectName))) {
            // Actually remove the object
            remove(exisitingTarget);
        }
        else {
            MxUndefinedObjectException undefinedObjectException =
                new MxUndefinedObjectException();

            DEBUG.exception(undefinedObjectException);
            DEBUG.exit("remove(MxObjectName)");
            throw undefinedObjectException;
        }

        DEBUG.exit("remove(MxObjectName)");
    }

    // Allow a user to remove the specified object
    public void remove(MxGUID theGUID)
           throws MxUndefinedObjectException,
                  MxPersistentDataException
    {
        DEBUG.enter("remove(MxGUID)");
        MxAssert.assertTrue(theGUID != null);
        MxAssert.assertTrue(myObjectCache != null);

        DEBUG.log("Removing: " + theGUID);

        // Get a local copy of the object
        MxObject existingTarget = null;
        // Throws MxUndefinedObjectException when the GUID is not cached.
        if (null != (existingTarget = readObject(theGUID))) {
            // Actually remove the object
            remove(existingTarget);
        }
        else {
            MxUndefinedObjectException undefinedObjectException =
                new MxUndefinedObjectException();

            DEBUG.exception(undefinedObjectException);
            DEBUG.exit("remove(MxGUID)");
            throw undefinedObjectException;
        }

        DEBUG.exit("remove(MxGUID)");
    }

    // Allow a user to remove the specified object
    public void remove(MxObjectID theObjectID)
           throws MxUndefinedObjectException,
                  MxPersistentDataException
    {
        DEBUG.enter("remove(MxObjectID)");
        MxAssert.assertTrue(theObjectID != null);

        // Remove by a GUID
        MxGUID GUID = theObjectID.getGUID();
        // A GUID wins over the name: when a GUID is given but unknown, the name is not tried. An
        // ID with neither throws MxUndefinedObjectException.
        if (null != GUID) {
            remove(GUID);
        }
        else {
            // Remove by name
            MxObjectName objectName = theObjectID.getObjectName();
            if (null != objectName) {
                remove(objectName);
            }
            else {
                MxUndefinedObjectException undefinedObjectException =
                    new MxUndefinedObjectException();
                
                DEBUG.exception(undefinedObjectException);
                DEBUG.exit("remove(MxObjectID)");
                throw undefinedObjectException;
            }
        }

        DEBUG.exit("remove(MxObjectID)");
    }

    // Allow a user to remove the specified object
    private void remove(MxObject theObject)
            throws MxPersistentDataException
    {
        // Shared end of every remove. The repository delete comes first, so if it fails the object
        // stays in the cache and the GUID map.
        DEBUG.enter("remove(MxObject)");
        
        // We lock on myObjectCache so that we can be sure that noone
        // will interrupt or modify our object cache while removing
        // an object.
        synchronized (this.myObjectCache) {
            // If the repository is enabled, delete the object from it
            if (!this.isDebugRepositoryDisabled()) {
                try {
                    DEBUG.log("Deleting object from repository");
                    myRepository.deleteObject(theObject);
                }
                catch (MxPersistentDataException persistentDataException) {
                    DEBUG.exception(persistentDataException);
                    DEBUG.exit("remove(MxObject)");
                    throw persistentDataException;
                }
            }

            // Remove the object from the local cache
            DEBUG.log("Deleting object from the object cache");
            this.myObjectCache.remove(theObject);
            MxObjectID objectID = theObject.getObjectID();

            // Remove the MxObjectID for the object from ourObjectIDMap
            ourObjectIDMap.remove(objectID.getGUID());
        }

        // Raised outside the lock, as in add, and carries the object as it was cached.
        this.dispatchEvent(OBJECT_REMOVED_EVENT,theObject);

        DEBUG.exit("remove(MxObject)");
    }

    public List listObjects()
    {
        DEBUG.enter("listObjects()");
        MxAssert.assertTrue(myObjectCache != null);

        List objectList;

        // We lock on myobjectCache to guarentee that no other
        // method is directly accessing the object cache at the
        // same time since myObjectCache is not thread-safe.
        synchronized (myObjectCache) {
            objectList = myObjectCache.listObjects();
        }

        DEBUG.exit("listObjects()");
        return objectList;
    }

    public List listObjectIDs()
    {
        DEBUG.enter("listObjectIDs()");

        List objectList;

        // We need to lock on myObjectCache so that we can be sure
        // that no-one will interrupt us or try to access the
        // object cache at the same time since myObjectCache is not
        // thread-safe.
        synchronized (this.myObjectCache) {
            objectList = this.myObjectCache.listObjects();
        }
        // The IDs are gathered outside the lock from the list the cache returned, one MxObjectID
        // per cached object.
        List objectIDList = new ArrayList(objectList.size());
        Iterator objectNames = objectList.iterator();

        for (;objectNames.hasNext();) {
            MxObject object = (MxObject) objectNames.next();

            objectIDList.add(object.getObjectID());
        }

        DEBUG.exit("listObjectIDs()");
        return objectIDList;
    }

    /**
     * Return a list of objects whose MxObjectNames match the
     * MxObjectNames in the given list.
     * @param theObjectNames List of MxObjectName objects that identify
     * the objects you wish to list.
     * @return A list of MxObjects whose MxObjectName was in
     * theObjectNames.
     */
    public List listObjectsByName(Collection theObjectNames) {
        // Names are deduplicated through a HashSet, and MxObjectName equality and hashing ignore
        // case, so names differing only in case yield one object. Unknown names are skipped, and
        // the result follows set order, not input order. For example, "Alpha", "ALPHA" and
        // "Missing" give a one-element list.
        DEBUG.enter("listObjectsByName(Collection)");

        MxAssert.assertTrue(theObjectNames != null);
        
        List resultList = new ArrayList();
        
        // Create a HashSet with all of the MxObjectNames placed in
        // it so that we can quickly remove any duplicates.
        HashSet objectNameSet = new HashSet(theObjectNames);
        
        // Iterate over the set of MxObjectNames in order to get
        // all of the objects they represent.
        Iterator iterator = objectNameSet.iterator();
        while (iterator.hasNext()) {
            MxObject object = null;
            MxObjectName objectName = (MxObjectName)iterator.next();

            if ((object = this.readObject(objectName)) != null) {
                resultList.add(object);
            }
        }
        
        DEBUG.exit("listObjectsByName(Collection)");
        return resultList;
    }
    
    /**
     * Return a list of MxObjects represented by the list of MxObjectIDs.
     * The method will go through each MxObjectID in the list and find
     * the object that it represents.
     * @param theObjects A list of MxObjectIDs.  Each object is included
     * in the output only once.
     * @return A list of MxObjects represented by the MxObjectIDs given in
     * theObjects.  If an MxObjectID is for an object that does not exist,
     * it will be ignored and the object for the next MxObjectID will be
     * added to the list.
     */
    public List listObjectsByID(Collection theObjects) {
        // Each ID is resolved as readObject(MxObjectID) does, GUID first, and IDs that find
        // nothing are dropped. Duplicates are removed by MxObject equality, and the result order
        // is not the input order.
        DEBUG.enter("listObjectsByID(Collection)");
        MxAssert.assertTrue(theObjects != null);
        
        List resultList;
        
        // Iterate over the list of MxObjectIDs in order to get
        // all of the objects they represent, collecting them in a
        // HashSet to remove any duplicates.
        HashSet newSet = new HashSet();
        Iterator iterator = theObjects.iterator();
        while (iterator.hasNext()) {
            MxObject object = null;
            MxObjectID objectID = (MxObjectID)iterator.next();

            try {
                object = this.readObject(objectID);
            }
            catch (MxUndefinedObjectException e) {
                // ignore...
            }
            
            if (object != null) {
                newSet.add(object);
            }
        }
        
        resultList = new ArrayList(newSet);
        
        DEBUG.exit("listObjectsByID(Collection)");
        return resultList;
    }

    public List listNames()
    {
        DEBUG.enter("listNames()");
        MxAssert.assertTrue(myObjectCache != null);

        List objectNameList;

        // We lock on myobjectCache to guarentee that no other
        // method is directly accessing the object cache at the
        // same time since myObjectCache is not thread-safe.
        synchronized (myObjectCache) {
            objectNameList = myObjectCache.listObjectNames();
        }

        DEBUG.exit("listNames()");
        return objectNameList;
    }

    // Allow a user to get the number of objects in the data store
    public int getObjectCount()
    {
        MxAssert.assertTrue(myObjectCache != null);

        int count;

        synchronized (this.myObjectCache) {
            count = this.myObjectCache.count();
        }

        return count;
    }

    public MxObjectID resolveObjectID(MxObjectID theObjectID)
           throws MxUndefinedObjectException
    {
        // Returns the stored MxObjectID for a possibly partial one. A GUID is looked up in the
        // static map, which spans every manager, while a name is looked up only in this manager's
        // cache. Throws MxUndefinedObjectException when nothing matches or both are null.
        DEBUG.enter("resolveObjectID(MxObjectID)");
        MxAssert.assertTrue(theObjectID != null);
        
        MxObjectID realObjectID = null;

        // Get from the object's GUID
        MxGUID GUID = theObjectID.getGUID();
        if (GUID != null) {
            DEBUG.log("Resolving object ID with GUID.");
            realObjectID = getObjectID(GUID);
        }
        else {
            DEBUG.log("Resolving object ID with name.");
                
            // Get from the objects name
            MxObjectName objectName = theObjectID.getObjectName();
            if (objectName != null) {
                
                MxObject realObject;

                if ((realObject = readObject(objectName)) != null) {
                    realObjectID = realObject.getObjectID();
                }
            }
        }

        if (null == realObjectID) {
            MxUndefinedObjectException exception =
                new MxUndefinedObjectException();

            // throw exception
            DEBUG.exception(exception);
            DEBUG.exit("resolveObjectID(MxObjectID)");
            throw exception;
        }

        DEBUG.log("Resolved name: " + realObjectID.getObjectName());
        DEBUG.exit("resolveObjectID(MxObjectID)");
        return realObjectID;
    }


    /**
     * Load the objects of the given type from the repository into the
     * object cache, or create an empty cache if the repository is disabled.
     */
    protected void initialize(MxObject theObjectType, int theCacheSize)
              throws MxPersistentDataException
    {
        // After this returns or throws, myObjectCache is never null. With the repository disabled,
        // the cache is always replaced by a new empty one, even if it already held objects.
        DEBUG.enter("initialize(MxObject,int)");

        if (!isDebugRepositoryDisabled())
        {
            // Get a reference to the data store repository
            try
            {
                myRepository = MxPersistentDataManager.getInstance();

                // Load the current contents of the data store into
                // the object cache
                DEBUG.log("Getting the list of objects from the repository");

                List objectList = this.myRepository.getObjectList(theObjectType);
                int count = objectList.size();

                // Try to make the size of the object cache at least
                // as big as the list of objects that we want to store
                // in it.  Otherwise, it will probably have to grow
                // during initialization.
                int cacheSize = Math.max(count, theCacheSize);
                
                // Only construct the object cache if it is null.  That way,
                // it won't lose any information it already has if this
                // method is called twice.
                if (this.myObjectCache == null)
                {
                    // Sized to the larger of the stored count and the hint: 50 stored objects with
                    // a hint of 20 gives 50.
                    this.myObjectCache = new MxObjectCache(cacheSize); 
                }
                
                synchronized (this.myObjectCache) {
                    for (int i = 0; i < count; i++)
                    {
                        MxObject object = (MxObject) objectList.get(i);
                        // Loaded objects also enter the shared GUID map, so getObjectID and
                        // resolveObjectID find them without an add.
                        this.myObjectCache.add(object);
                        MxObjectID objectID = object.getObjectID();

                        // Add the MxObjectID for the object to
                        // the objectIDMap
                        ourObjectIDMap.put(objectID.getGUID(), objectID);
                    }
                }
            }
            catch (MxPersistentDataException persistentDataException)
            {
                DEBUG.exception(persistentDataException);
                DEBUG.exit("initialize(MxObject,int)");
                throw persistentDataException;
            }
            finally
            {
                // Create the Data Store Object Cache
                if (this.myObjectCache == null)
                {
                    // Builds an empty cache, sized by the hint alone, when the repository failed
                    // before one existed. Any exception still propagates.
                    this.myObjectCache = new MxObjectCache(theCacheSize); 
                }
            }
        }
        else
        {
            // Create the Data Store Object Cache
            this.myObjectCache = new MxObjectCache(theCacheSize); 
        }
    
        DEBUG.exit("initialize(MxObject,int)");
    }
}
