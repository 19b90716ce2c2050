/*
 * Indexes the same objects twice, in one map keyed by GUID and one keyed by object name, so
 * lookups and existence checks work by either key. add puts the object into both maps, modify
 * re-keys the name map from the name stored on the cached object, and remove drops both entries.
 * The two get methods hand back clones rather than the stored instances. Counts and listings are
 * taken from the name map.
 */
package com.hp.mx.object;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MxObjectCache {
    /**
     * Both maps hold the same MxObject instances, and each must be updated with the other so the
     * two indexes agree.
     */
    private Map             myGUIDObjectCache ; 
    private Map             myNameObjectCache ; 

    private static final MxTracer DEBUG = new MxTracer(MxObjectCache.TRACER_NAME);

    MxObjectCache(int pInitialCapacity) {
        DEBUG.enter("MxObjectCache(int)") ; 
        // The initial capacity is only a sizing hint for both maps and does not cap the number of
        // entries.
        myGUIDObjectCache = new HashMap(pInitialCapacity) ; 
        myNameObjectCache = new HashMap(pInitialCapacity) ; 
        DEBUG.exit("MxObjectCache(int)") ; 
    }
    void add(MxObject pMxObject) {
        DEBUG.enter("add(MxObject)") ; 
        DEBUG.log("Adding object: " + pMxObject.getObjectName()) ;
        // put replaces any entry already stored under the same GUID or name, so adding a duplicate
        // key overwrites rather than fails.
        myGUIDObjectCache.put(pMxObject.getGUID(), pMxObject) ; 
        myNameObjectCache.put(pMxObject.getObjectName(), pMxObject) ; 
        DEBUG.exit("add(MxObject)") ; 
    }
    /* Returns a copy of the cached object, or null if it is not cached. */
    MxObject get(MxObjectName pObjectName) {
        DEBUG.enter("get(MxObjectName)") ; 
        MxAssert.assertTrue(pObjectName != null) ; 

        MxObject obj = null ;  
        MxObject cacheObj = (MxObject) myNameObjectCache.get(pObjectName) ;  

        if (null != cacheObj) {  
            // Cloning means callers change their copy, not the cached entry; a change reaches the
            // cache only through modify.
            obj = (MxObject) cacheObj.clone() ; 
        }
        DEBUG.exit("get(MxObjectName)") ; 
        return obj ; 
    }
    /* Returns a copy of the cached object, or null if it is not cached. */
    MxObject get(MxGUID pGUID) {
        DEBUG.enter("get(MxGUID)") ; 

        MxObject obj = null ; 
        MxObject cacheObj = (MxObject) myGUIDObjectCache.get(pGUID) ; 

        if (null != cacheObj) {
            obj = (MxObject) cacheObj.clone() ; 
        }
        DEBUG.exit("get(MxGUID)") ; 
        return obj ; 
    }
    void modify(MxObject pMxObject) {
        DEBUG.enter("modify(MxObject)") ; 
        // The old name comes from the cached object, not the argument, because the argument may
        // carry a new name.
        MxObject oldObject = (MxObject) myGUIDObjectCache.get(pMxObject.getGUID()) ; 
        DEBUG.log("Modifying object: " + oldObject.getObjectName()) ;
        myGUIDObjectCache.put(pMxObject.getGUID(), pMxObject) ; 
        // Removing before putting matters: if the name is unchanged, the put restores the entry.
        // For GUID g renamed from A to B, the GUID entry is replaced, A is removed and B is added.
        myNameObjectCache.remove(oldObject.getObjectName()) ; 
        myNameObjectCache.put(pMxObject.getObjectName(), pMxObject) ; 
        DEBUG.exit("modify(MxObject)") ; 
    }
    void remove(MxObject pMxObject) {
        DEBUG.enter("remove(MxObject)") ; 
        // The name to drop is read from the object removed by GUID, so the argument only needs the
        // right GUID.
        MxObject oldObject = (MxObject) myGUIDObjectCache.remove(pMxObject.getGUID()) ; 
        DEBUG.log("Removing object: " + oldObject.getObjectName()) ; 
        myNameObjectCache.remove(oldObject.getObjectName()) ; 
        DEBUG.exit("remove(MxObject)") ; 
    }
    boolean isDefined(MxObjectName pObjectName) {
        DEBUG.enter("isDefined(MxObjectName)") ; 
        boolean retval = myNameObjectCache.containsKey(pObjectName) ; 
        DEBUG.exit("isDefined(MxObjectName)") ; 
        return retval ; 
    }
    boolean isDefined(MxGUID pGUID) {
        DEBUG.enter("isDefined(MxGUID)") ; 
        boolean retval = myGUIDObjectCache.containsKey(pGUID) ; 
        DEBUG.exit("isDefined(MxGUID)") ; 
        return retval ; 
    }
    List listObjectNames() {
        DEBUG.enter("listObjectNames()") ; 
        // Copying the keys into a new list lets callers change the list without touching the
        // cache.
        List retval = new ArrayList(myNameObjectCache.keySet()) ; 
        DEBUG.exit("listObjectNames()") ; 
        return retval ; 
    }
    List listObjects() {
        DEBUG.enter("listObjects()") ; 
        List retval = new ArrayList(myNameObjectCache.values()) ; 
        DEBUG.exit("listObjects()") ; 
        return retval ; 
    }
    int count() {
        // Taken from the name map, so the count matches listObjectNames.
        return myNameObjectCache.size() ; 
    }
    /**
     * This is a compile-time constant, so DEBUG can use it even though it is declared later.
     */
    private static final String TRACER_NAME = "MxObjectCache" ; 
}
