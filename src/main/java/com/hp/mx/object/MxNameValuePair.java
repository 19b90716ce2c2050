/*
 * Holds one client attribute as a name, a value and an index. Through `MxPersistentObjectIfc` it
 * reports the attribute names, category, application and key name under which such a pair is
 * stored.
 */
package com.hp.mx.object;

import com.hp.mx.repositorymanager.MxPersistentObjectIfc;

/**
 * Derivation of MxPersistentObjectIfc for persisting client attributes to CoreDB.
 */

public class MxNameValuePair implements MxPersistentObjectIfc {

    private static final String KEY_NAME = "ObjectLUID";
    /**
     * `getPersistentAttrs` returns this array itself, so a change made through the returned array
     * is seen by every instance.
     */
    private static String[] PERSISTENT_ATTRS = {
                                                "Name",
                                                "Value",
                                                "Index"
                                               };
    private static String myCategory = "hpmxClientAttributes";
    
    private String myName;
    private String myValue;
    /**
     * Stays 0 unless `setIndex` is called; neither constructor sets it.
     */
    private int    myIndex;
    
    private final String myApplication = "mxcoredb";

    public MxNameValuePair(){
        
    }
    
    public MxNameValuePair(String name, String value) {
        myName = name;
        myValue = value;
    }
    
    public String[] getPersistentAttrs() {
        return PERSISTENT_ATTRS;
    }
    
    public String getCategoryName() {
        return myCategory;
    }

    public String getApplicationName() {
        return myApplication;
    }
    
    public String getKeyName() {
        return KEY_NAME;
    }

    public String getName() {
        return myName;
    }

    public void setName(String name) {
        myName = name;
    }

    public int getIndex() {
        return myIndex;
    }

    public void setIndex(int index) {
        myIndex = index;
    }

    public String getValue() {
        return myValue;
    }

    public void setValue(String value) {
        myValue = value;
    }

}
