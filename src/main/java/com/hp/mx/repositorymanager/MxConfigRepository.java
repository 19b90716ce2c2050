package com.hp.mx.repositorymanager;

import com.hp.mx.exceptions.MxMsgBundleKeys;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.MxPassword;
import com.hp.mx.utilities.MxPasswordIfc;
import com.hp.mx.utilities.MxServerProperty;
import com.hp.mx.utilities.MxUndefinedPropertyException;
import com.hp.mx.utilities.debug.MxTracer;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Configures the repository on the database server: creates and removes the
 * repository database, its schema and the account the managers use, and
 * changes that account's or the administrator's password on the server.
 * The server is reached at MX_REPOSITORY_HOST:MX_REPOSITORY_PORT (mx.properties,
 * default this machine); the administrator account is mxdbadmin with the
 * DBAdminPassword of .mxpw, the managers' account mxdbuser with MxDBUserPassword.
 */
public class MxConfigRepository implements MxPasswordIfc, MxMsgBundleKeys
{
    private static final String TRACER_NAME = "MxConfigRepository";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /** The database of the repository, the application name of the stored objects. */
    static final String DATABASE_NAME = "mxcoredb";

    /** The table of the stored objects. */
    static final String TABLE_NAME = DATABASE_NAME + ".mxobject";

    /** The account the managers use. */
    static final String USER_NAME = "mxdbuser";

    /** The administrator account that configures the repository. */
    static final String ADMIN_NAME = "mxdbadmin";

    /** The host part of both accounts: they connect from this machine. */
    static final String ACCOUNT_HOST = "localhost";

    /** Setting and default of the database server's address. */
    static final String HOST_PROPERTY = "MX_REPOSITORY_HOST";
    static final String DEFAULT_HOST = "localhost";

    /** Setting and default of the database server's port. */
    static final String PORT_PROPERTY = "MX_REPOSITORY_PORT";
    static final String DEFAULT_PORT = "3306";

    /**
     * The schema: one row per object, keyed by its GUID, holding the object's
     * class, its name and the serialized object.
     */
    private static final String CREATE_TABLE =
        "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ("
        + " guid CHAR(32) NOT NULL PRIMARY KEY,"
        + " classname VARCHAR(255) NOT NULL,"
        + " objectname VARCHAR(255) NULL,"
        + " data LONGBLOB NOT NULL,"
        + " INDEX (classname))";

    /**
     * Create the repository database, its schema and the managers' account with
     * the MxDBUserPassword of .mxpw (generated and stored there if missing).
     * OPERATOR_CONFIG starts from an empty database; OPERATOR_UPDATE keeps the data.
     *
     * @throws MxPersistentDataException if the server refuses the connection or a step
     */
    public static void configRepository(MxConfigOperator_t theOperator)
        throws MxPersistentDataException
    {
        DEBUG.enter("configRepository(MxConfigOperator_t)");
        MxAssert.assertTrue(theOperator == MxConfigOperator_t.OPERATOR_CONFIG
                            || theOperator == MxConfigOperator_t.OPERATOR_UPDATE);
        DEBUG.log("Operation: " + theOperator);

        String userPassword;
        MxPassword passwords = new MxPassword();
        try {
            userPassword = passwords.getProperty(MXDBUSERPASSWORD);
        }
        catch (MxUndefinedPropertyException e) {
            userPassword = passwords.generate();
            passwords.addProperty(MXDBUSERPASSWORD, userPassword);
        }

        Connection connection = connect(ADMIN_NAME, getPassword(DBADMINPASSWORD), "");
        try {
            Statement statement = connection.createStatement();
            if (theOperator == MxConfigOperator_t.OPERATOR_CONFIG) {
                statement.executeUpdate("DROP DATABASE IF EXISTS " + DATABASE_NAME);
            }
            statement.executeUpdate("CREATE DATABASE IF NOT EXISTS " + DATABASE_NAME);
            statement.executeUpdate(CREATE_TABLE);

            update(connection, "CREATE OR REPLACE USER ?@? IDENTIFIED BY ?",
                   new String[] { USER_NAME, ACCOUNT_HOST, userPassword });
            update(connection,
                   "GRANT SELECT, INSERT, UPDATE, DELETE ON " + DATABASE_NAME + ".* TO ?@?",
                   new String[] { USER_NAME, ACCOUNT_HOST });
        }
        catch (SQLException e) {
            MxPersistentDataException exception = new MxPersistentDataException(
                "The repository could not be configured. (default)",
                PDM_REPOSITORY_SETUP_FAILED_MESSAGE_KEY, e);
            DEBUG.exception(exception);
            DEBUG.exit("configRepository(MxConfigOperator_t)");
            throw exception;
        }
        finally {
            close(connection);
        }
        DEBUG.exit("configRepository(MxConfigOperator_t)");
    }

    /**
     * Remove the repository database with its data, and the managers' account.
     *
     * @throws MxPersistentDataException if the server refuses the connection or a step
     */
    public static void unconfigRepository(MxConfigOperator_t theOperator)
        throws MxPersistentDataException
    {
        DEBUG.enter("unconfigRepository(MxConfigOperator_t)");
        MxAssert.assertTrue(theOperator == MxConfigOperator_t.OPERATOR_UNCONFIG);

        Connection connection = connect(ADMIN_NAME, getPassword(DBADMINPASSWORD), "");
        try {
            Statement statement = connection.createStatement();
            statement.executeUpdate("DROP DATABASE IF EXISTS " + DATABASE_NAME);

            update(connection, "DROP USER IF EXISTS ?@?", new String[] { USER_NAME, ACCOUNT_HOST });
        }
        catch (SQLException e) {
            MxPersistentDataException exception = new MxPersistentDataException(
                "The repository could not be unconfigured. (default)",
                PDM_REPOSITORY_UNSETUP_FAILED_MESSAGE_KEY, e);
            DEBUG.exception(exception);
            DEBUG.exit("unconfigRepository(MxConfigOperator_t)");
            throw exception;
        }
        finally {
            close(connection);
        }
        DEBUG.exit("unconfigRepository(MxConfigOperator_t)");
    }

    /**
     * Change on the server the password of the account that the given .mxpw
     * property belongs to (MxDBUserPassword or DBAdminPassword). The file
     * already holds the new password; the administrator's own change connects
     * with the old one.
     *
     * @throws MxPersistentDataException if the server refuses the connection or the change
     */
    public void changePassword(String theProperty, String theOldPassword, String theNewPassword)
        throws MxPersistentDataException
    {
        DEBUG.enter("changePassword(String,String,String)");
        String adminPassword = getPassword(DBADMINPASSWORD);
        if (DBADMINPASSWORD.equals(theProperty)) {
            adminPassword = theOldPassword;
        }
        setPassword(theProperty, adminPassword, theNewPassword);
        DEBUG.exit("changePassword(String,String,String)");
    }

    /**
     * Clear on the server the password of the account that the given .mxpw
     * property belonged to; the file no longer holds it, and an account
     * without a stored password connects with an empty one. The
     * administrator's own removal connects with the old password.
     *
     * @throws MxPersistentDataException if the server refuses the connection or the change
     */
    public void removePassword(String theProperty, String theOldPassword)
        throws MxPersistentDataException
    {
        DEBUG.enter("removePassword(String,String)");
        changePassword(theProperty, theOldPassword, "");
        DEBUG.exit("removePassword(String,String)");
    }

    /**
     * Set the password of the account of the property, connected as administrator.
     */
    private static void setPassword(String theProperty, String theAdminPassword,
                                    String theNewPassword)
        throws MxPersistentDataException
    {
        MxAssert.assertTrue(MXDBUSERPASSWORD.equals(theProperty)
                            || DBADMINPASSWORD.equals(theProperty));
        String account = MXDBUSERPASSWORD.equals(theProperty) ? USER_NAME : ADMIN_NAME;

        Connection connection = connect(ADMIN_NAME, theAdminPassword, "");
        try {
            update(connection, "SET PASSWORD FOR ?@? = PASSWORD(?)",
                   new String[] { account, ACCOUNT_HOST, theNewPassword });
        }
        catch (SQLException e) {
            MxPersistentDataException exception = new MxPersistentDataException(
                "The password could not be changed in the repository. (default)",
                PDM_SQL_SERVER_FAILED_MESSAGE_KEY, e);
            DEBUG.exception(exception);
            throw exception;
        }
        finally {
            close(connection);
        }
    }

    /**
     * Run a statement on the connection with its values.
     */
    private static void update(Connection theConnection, String theSql, String[] theValues)
        throws SQLException
    {
        PreparedStatement statement = theConnection.prepareStatement(theSql);
        for (int i = 0; i < theValues.length; i++) {
            statement.setString(i + 1, theValues[i]);
        }
        statement.executeUpdate();
    }

    /**
     * Return the password stored in .mxpw under the property, or an empty one.
     */
    static String getPassword(String theProperty)
    {
        try {
            return new MxPassword().getProperty(theProperty);
        }
        catch (MxUndefinedPropertyException e) {
            return "";
        }
    }

    /**
     * Open a connection to the database server as the given account.
     *
     * @param theDatabase the database to use, or "" for none
     * @throws MxPersistentDataException if the connection fails
     */
    static Connection connect(String theUser, String thePassword, String theDatabase)
        throws MxPersistentDataException
    {
        MxServerProperty properties = new MxServerProperty();
        String url = "jdbc:mariadb://" + getSetting(properties, HOST_PROPERTY, DEFAULT_HOST)
            + ":" + getSetting(properties, PORT_PROPERTY, DEFAULT_PORT) + "/" + theDatabase;
        DEBUG.log("Connecting to " + url + " as " + theUser);
        try {
            return DriverManager.getConnection(url, theUser, thePassword);
        }
        catch (SQLException e) {
            MxPersistentDataException exception = new MxPersistentDataException(
                "The connection to the repository failed. (default)",
                PDM_CONNECTION_FAILED_MESSAGE_KEY, e);
            DEBUG.exception(exception);
            throw exception;
        }
    }

    private static String getSetting(MxServerProperty theProperties, String theKey,
                                     String theDefault)
    {
        try {
            return theProperties.getProperty(theKey);
        }
        catch (MxUndefinedPropertyException e) {
            return theDefault;
        }
    }

    /**
     * Close a connection, ignoring a failure to do so.
     */
    static void close(Connection theConnection)
    {
        try {
            theConnection.close();
        }
        catch (SQLException e) {
            DEBUG.exception(e);
        }
    }
}
