package com.hp.mx.repositorymanager;

/**
 * An object that the repository can store. The application name names the
 * repository database, the category the kind of record, the key name the
 * attribute that identifies a record, and the persistent attributes the state
 * that is kept.
 */
public interface MxPersistentObjectIfc
{
    /**
     * Return the names of the attributes that represent the state of the object.
     */
    public String[] getPersistentAttrs();

    /**
     * Return the name of the category in which the object's state is stored.
     */
    public String getCategoryName();

    /**
     * Return the name of the application (repository database) the object belongs to.
     */
    public String getApplicationName();

    /**
     * Return the name of the key attribute.
     */
    public String getKeyName();
}
