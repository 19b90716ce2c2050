/*
 * Stores, replaces, removes and lists persistent objects as rows of one table, each row holding
 * the object's serialized bytes under the text of its GUID, with its class name and object name
 * beside it. Writes go through update(), which opens a connection, runs one statement and closes
 * it, while getObjectList opens its own connection for its query. A duplicate GUID on insert
 * becomes MxDuplicateObjectException, and a modify or delete that changes no row becomes
 * MxUndefinedObjectException. Serialization errors are turned into SQLException, so they are
 * reported through failure() like any database error.
 */
package com.hp.mx.repositorymanager;

import com.hp.mx.exceptions.MxMsgBundleKeys;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPasswordIfc;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.util.ArrayList;
import java.util.List;

/**
 * The repository of the persistent objects, kept in the database that
 * MxConfigRepository configures. Each object is stored serialized in one row,
 * keyed by its GUID, with its class and name. Every operation opens its own
 * connection as mxdbuser with the MxDBUserPassword of .mxpw, so a changed
 * password is used from the next operation on.
 */
public class MxPersistentDataManager
    implements MxPersistentDataManagerIfc, MxMsgBundleKeys
{
    private static final String TRACER_NAME = "MxPersistentDataManager";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    // The single instance shared by all managers.
    private static MxPersistentDataManager ourInstance = null;

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private MxPersistentDataManager()
    {
    }

    /**
     * Return the repository shared by all managers.
     */
    public static synchronized MxPersistentDataManagerIfc getInstance()
    {
        // The method is synchronized, so two threads making the first call at the same time cannot
        // both create an instance.
        if (ourInstance == null) {
            ourInstance = new MxPersistentDataManager();
        }
        return ourInstance;
    }

    /**
     * {@inheritDoc}
     */
    public void addObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException
    {
        DEBUG.enter("addObject(MxPersistentObjectIfc)");
        // toMxObject runs before the GUID assert, so an object that is not an MxObject gets a
        // repository exception rather than a failed cast.
        MxObject object = toMxObject(theObject);
        MxAssert.assertTrue(object.getGUID() != null);

        try {
            // The values follow the column order of the statement. The GUID is stored as its
            // toString text, and modify and delete match rows on that same text.
            update("INSERT INTO " + MxConfigRepository.TABLE_NAME
                   + " (guid, classname, objectname, data) VALUES (?, ?, ?, ?)",
                   new Object[] { object.getGUID().toString(), object.getClass().getName(),
                                  getName(object), serialize(object) });
        }
        catch (SQLIntegrityConstraintViolationException e) {
            // The primary key on guid makes a second insert of the same GUID violate a constraint.
            // This catch sits ahead of the SQLException catch because it handles a subclass of
            // that exception, which the later catch would otherwise take as a plain failure.
            MxDuplicateObjectException exception = new MxDuplicateObjectException();
            DEBUG.exception(exception);
            DEBUG.exit("addObject(MxPersistentObjectIfc)");
            throw exception;
        }
        catch (SQLException e) {
            // failure() logs and returns the exception, so writing throw here lets the compiler
            // see that this branch ends.
            throw failure("addObject(MxPersistentObjectIfc)", "add",
                          PDM_FAILED_TO_ADD_OBJECT_MESSAGE_KEY, e);
        }
        DEBUG.exit("addObject(MxPersistentObjectIfc)");
    }

    /**
     * {@inheritDoc}
     */
    public void modifyObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException
    {
        DEBUG.enter("modifyObject(MxPersistentObjectIfc)");
        MxObject object = toMxObject(theObject);
        MxAssert.assertTrue(object.getGUID() != null);

        int count;
        try {
            // The class and name columns are rewritten as well as the data, so if the object's
            // class differs from the stored row's class, the row moves to the list of its new
            // class. The GUID is the fourth value because it fills the WHERE placeholder.
            count = update("UPDATE " + MxConfigRepository.TABLE_NAME
                           + " SET classname = ?, objectname = ?, data = ? WHERE guid = ?",
                           new Object[] { object.getClass().getName(), getName(object),
                                          serialize(object), object.getGUID().toString() });
        }
        catch (SQLException e) {
            throw failure("modifyObject(MxPersistentObjectIfc)", "modify",
                          PDM_FAILED_TO_MODIFY_OBJECT_MESSAGE_KEY, e);
        }
        // A count of zero means no stored row had this GUID.
        checkFound(count, "modifyObject(MxPersistentObjectIfc)");
        DEBUG.exit("modifyObject(MxPersistentObjectIfc)");
    }

    /**
     * {@inheritDoc}
     */
    public void deleteObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException
    {
        DEBUG.enter("deleteObject(MxPersistentObjectIfc)");
        MxObject object = toMxObject(theObject);
        MxAssert.assertTrue(object.getGUID() != null);

        int count;
        try {
            count = update("DELETE FROM " + MxConfigRepository.TABLE_NAME + " WHERE guid = ?",
                           new Object[] { object.getGUID().toString() });
        }
        catch (SQLException e) {
            throw failure("deleteObject(MxPersistentObjectIfc)", "delete",
                          PDM_FAILED_TO_DELETE_OBJECT_MESSAGE_KEY, e);
        }
        // Deleting a GUID that is not stored changes no row and ends up here as
        // MxUndefinedObjectException.
        checkFound(count, "deleteObject(MxPersistentObjectIfc)");
        DEBUG.exit("deleteObject(MxPersistentObjectIfc)");
    }

    /**
     * {@inheritDoc}
     */
    public List getObjectList(MxPersistentObjectIfc theTemplate)
        throws MxPersistentDataException
    {
        DEBUG.enter("getObjectList(MxPersistentObjectIfc)");
        MxAssert.assertTrue(theTemplate != null);

        List objects = new ArrayList();
        Connection connection = connect();
        try {
            // The class name must match exactly, so a template of a class does not return the rows
            // of its subclasses.
            PreparedStatement statement = connection.prepareStatement(
                "SELECT data FROM " + MxConfigRepository.TABLE_NAME + " WHERE classname = ?");
            statement.setString(1, theTemplate.getClass().getName());
            ResultSet rows = statement.executeQuery();
            while (rows.next()) {
                // A row that cannot be deserialized, such as one whose class is not on the
                // classpath, fails the whole list rather than being skipped.
                objects.add(deserialize(rows.getBytes(1)));
            }
        }
        catch (SQLException e) {
            throw failure("getObjectList(MxPersistentObjectIfc)", "list",
                          PDM_FAILED_TO_READ_OBJECT_MESSAGE_KEY, e);
        }
        finally {
            // Runs after a failure too, so the connection is closed before the wrapped exception
            // leaves the method.
            MxConfigRepository.close(connection);
        }

        DEBUG.log("Read " + objects.size() + " " + theTemplate.getClass().getName());
        DEBUG.exit("getObjectList(MxPersistentObjectIfc)");
        return objects;
    }

    // Open a connection to the repository database as the managers' account.
    private static Connection connect()
        throws MxPersistentDataException
    {
        // The password is read from .mxpw on each connect, and an empty one is used when the
        // property is missing.
        return MxConfigRepository.connect(MxConfigRepository.USER_NAME,
            MxConfigRepository.getPassword(MxPasswordIfc.MXDBUSERPASSWORD),
            MxConfigRepository.DATABASE_NAME);
    }

    // Run an INSERT, UPDATE or DELETE with its values (text, bytes or null) on a
    // connection of its own; return the number of rows it changed.
    private static int update(String theSql, Object[] theValues)
        throws MxPersistentDataException, SQLException
    {
        Connection connection = connect();
        try {
            PreparedStatement statement = connection.prepareStatement(theSql);
            for (int i = 0; i < theValues.length; i++) {
                // Parameters are numbered from 1, so theValues[0] fills the first placeholder.
                statement.setObject(i + 1, theValues[i]);
            }
            // The returned count is what checkFound tests for modify and delete.
            return statement.executeUpdate();
        }
        finally {
            MxConfigRepository.close(connection);
        }
    }

    // An update or delete that changed no row found no such object stored.
    private static void checkFound(int theCount, String theMethod)
        throws MxUndefinedObjectException
    {
        if (theCount == 0) {
            MxUndefinedObjectException exception = new MxUndefinedObjectException();
            DEBUG.exception(exception);
            DEBUG.exit(theMethod);
            throw exception;
        }
    }

    // Only MxObjects carry the GUID that keys a stored object.
    private static MxObject toMxObject(MxPersistentObjectIfc theObject)
        throws MxPersistentDataException
    {
        // instanceof is false for null, so a null object also ends up here instead of causing a
        // NullPointerException later.
        if (!(theObject instanceof MxObject)) {
            throw new MxPersistentDataException(
                "The object has no GUID to store it by. (default)",
                PDM_OBJECT_OPERATION_FAILED_MESSAGE_KEY, null);
        }
        return (MxObject) theObject;
    }

    // The object's name as text, or null for an object without a name.
    private static String getName(MxObject theObject)
    {
        MxObjectName name = theObject.getObjectID().getObjectName();
        return (name == null) ? null : name.toString();
    }

    private static byte[] serialize(MxObject theObject)
        throws SQLException
    {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream output = new ObjectOutputStream(bytes);
            output.writeObject(theObject);
            // close flushes the buffered stream into the byte array; taking the bytes without it
            // could leave them incomplete.
            output.close();
            return bytes.toByteArray();
        }
        catch (IOException e) {
            // For example, a field that cannot be serialized raises an IOException, which add or
            // modify then report through failure() under their own message key.
            throw new SQLException(e.toString(), e);
        }
    }

    private static Object deserialize(byte[] theData)
        throws SQLException
    {
        try {
            ObjectInputStream input =
                new ObjectInputStream(new ByteArrayInputStream(theData));
            return input.readObject();
        }
        catch (IOException e) {
            throw new SQLException(e.toString(), e);
        }
        catch (ClassNotFoundException e) {
            // Raised when the class of the stored bytes cannot be loaded.
            throw new SQLException(e.toString(), e);
        }
    }

    // Wrap a failure of an operation.
    private static MxPersistentDataException failure(String theMethod, String theOperation,
                                                     String theKey, SQLException theCause)
    {
        // For the operation "modify", the default message reads "The repository failed to modify
        // the object. (default)".
        MxPersistentDataException exception = new MxPersistentDataException(
            "The repository failed to " + theOperation + " the object. (default)",
            theKey, theCause);
        DEBUG.exception(exception);
        DEBUG.exit(theMethod);
        return exception;
    }
}
