package com.hp.mx.repositorymanager;

import java.util.List;

/**
 * The operations of the repository that stores the persistent objects.
 */
public interface MxPersistentDataManagerIfc
{
    /**
     * Store a new object. The object's GUID must be set.
     *
     * @throws MxDuplicateObjectException if an object with the same GUID is stored
     * @throws MxPersistentDataException if the repository cannot store it
     */
    public void addObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException;

    /**
     * Replace the stored object that has the GUID of the given object.
     *
     * @throws MxUndefinedObjectException if no object with that GUID is stored
     * @throws MxPersistentDataException if the repository cannot store it
     */
    public void modifyObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException;

    /**
     * Remove the stored object that has the GUID of the given object.
     *
     * @throws MxUndefinedObjectException if no object with that GUID is stored
     * @throws MxPersistentDataException if the repository cannot remove it
     */
    public void deleteObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException;

    /**
     * Return every stored object of exactly the class of the template.
     *
     * @param theTemplate an object of the class to list
     * @return a List of fully built objects of that class
     * @throws MxPersistentDataException if the repository cannot be read
     */
    public List getObjectList(MxPersistentObjectIfc theTemplate)
        throws MxPersistentDataException;
}
