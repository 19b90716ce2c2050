package com.hp.mx.usermanager;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxInvalidObjectException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.osinterfaces.MxOS;
import com.hp.mx.utilities.osinterfaces.MxOSUndefinedUserNameException;

import java.util.List;

/**
 * Provides access to the means for defining and manipulating user definitions.
 * The user manager utilizes the repository manager as its means for persisting
 * user definition data between executions.
 */
public class MxUserManager extends MxObjectManager
{
    private static final String TRACER_NAME = "MxUserManager";
    
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    /**
     * Initial size of the user table.
     */
    private static final int INITIAL_USER_TABLE_SIZE = 25;
    
    /**
     * Access to the instance of this object manager, which is the means by
     * which an object manager is shared.
     */
    private static MxUserManager ourUserManager;
    
    /**
     * Creates and initializes the user manager.
     */
    private MxUserManager() throws MxUserPersistenceException
    {
        DEBUG.enter( "MxUserManager()");
        
        // Loading stored users may throw here, in which case getDefaultManager keeps no instance.
        initialize();
        
        DEBUG.exit( "MxUserManager()" );
    }
    
    /**
     * Gets a handle to the default user manager.
     */
    synchronized public static MxUserManager getDefaultManager()
        throws MxUserPersistenceException
    {
        // Synchronized so that concurrent first calls build only one manager.
        DEBUG.enter( "getDefaultManager()");
        
        if ( null == ourUserManager )
        {
            try
            {
                ourUserManager = new MxUserManager();
            }
            catch ( MxUserPersistenceException theException )
            {
                // Leaving the field null makes the next call retry initialization instead of
                // returning a half-built manager.
                ourUserManager = null;
                DEBUG.exception( theException );
                DEBUG.exit( "getDefaultManager()" );
                
                throw theException;
            }
        }

        DEBUG.exit( "getDefaultManager()" );

        return ourUserManager;
    }
    
    /**
     * Adds the given user definition.
     * @param theUser user to add.
     */
    public void add( MxUser theUser )
        throws MxDuplicateUserException,
               MxInvalidUserException,
               MxUserPersistenceException
    {
        DEBUG.enter( "add(MxUser)" );
        
        // A null user fails the assertion before any tracing or validation.
        MxAssert.assertTrue( theUser != null );
        
        DEBUG.log( "Adding: " + theUser.getObjectID().logString() );
        
        // Make sure that the user name is valid
        validateUser( theUser );
        
        try
        {            
            DEBUG.log( "User name not found in cache" );
            // The operating-system check has already passed. The superclass reports an ID that is
            // already stored as MxDuplicateObjectException.
            super.add( theUser );
        }
        catch ( MxDuplicateObjectException theException )
        {
            // The user already exists in the database, throw an exception
            MxDuplicateUserException newException =
                new MxDuplicateUserException( theUser.getObjectID()
                                                         .logString() );
            
            DEBUG.exception( newException );
            DEBUG.exit( "add(MxUser)" );
            
            // The caller gets the user-level exception, carrying the ID log string instead of the
            // object-level one.
            throw newException;
        }
        catch ( MxPersistentDataException e )
        {
            // An error occurred in the persistence layer.
            MxUserName theUserName = theUser.getName();

            // Operation code 3 marks a failed add.
            MxUserPersistenceException exception
                = new MxUserPersistenceException( e, 3,
                                theUser.getObjectID().logString() );
            
            DEBUG.exception( e );
            DEBUG.exit( "add(MxUser)" );
            
            throw exception;
        }
        
        DEBUG.exit( "add(MxUser)" );
    }
    
    /**
     * Modifies the given user definition.
     * @param theUser modify user definition.
     */
    public void modify( MxUser theUser )
        throws MxUndefinedUserException,
               MxInvalidUserException,
               MxInvalidUserOperationException,
               MxDuplicateUserException, 
               MxUserPersistenceException
    {
        DEBUG.enter( "modify(MxUser)" );

        MxAssert.assertTrue( theUser != null );
        
        // Make sure that the user name is valid
        validateUser( theUser );
        DEBUG.log( "Modifying user : " + theUser.getObjectID().logString() );

        // The checks run in this order: the stored user must exist, the GUIDs must match, a
        // changed name must be free, and the last trusted user must stay trusted. Only then is the
        // change written.
        try
        {
            // Look up the stored definition of this user
            MxUser storedUser = read( theUser.getObjectID() );
            // If no GUID is set, take the stored one
            if ( null == theUser.getGUID() )
            {
                // A caller may leave the GUID unset. Copying the stored one makes the next
                // comparison pass, so only an explicitly different GUID is rejected.
                theUser.setGUID( storedUser.getGUID() );
            }
            
            // Rejects an object whose GUID differs from the stored user with the same ID.
            if(!theUser.getGUID().equals(storedUser.getGUID()))
            {
                MxInvalidUserOperationException e =
                        new MxInvalidUserOperationException(
                                MxInvalidUserOperationException.
                                        USER_INVALID_MODIFY_OPERATION);
                DEBUG.exception( e );
                DEBUG.exit( "modify(MxUser)" );
                throw e;                
            }

            // If updating Name, make sure we aren't modifying to a name already
            // in use.
            if ( ! theUser.getName().equals( storedUser.getName() ) )
            {
                try
                {
                    // read throws MxUndefinedUserException when the name is free, and the empty
                    // catch below is that normal path. Reaching the next line means another stored
                    // user already has the name.
                    read( new MxObjectID( theUser.getName() ) );
                    MxDuplicateUserException e =
                            new MxDuplicateUserException(
                                    theUser.getNameString() );
                    DEBUG.exception( e );
                    DEBUG.exit( "modify(MxUser)" );
                    throw e;
                }
                catch ( MxUndefinedUserException e ) {}
            }
            
            // isLastTrustedUser reads the stored copy, so this rejects turning the only trusted
            // user into a non-trusted one. An update that keeps it trusted passes.
            if ( isLastTrustedUser( theUser.getObjectID() )
                 && ( ! theUser.isTrusted() ) )
            {
                MxInvalidUserOperationException e =
                    new MxInvalidUserOperationException(
                            MxInvalidUserOperationException.USER_LAST_TRUSTED_USER_MODIFICATION);
                DEBUG.exception( e );
                DEBUG.exit( "modify(MxUser)" );
                
                throw e;
            }
            
            super.modify( theUser );
        }
        catch ( MxInvalidObjectException theException )
        {
            // Thrown without a name, unlike the one validateUser throws.
            MxInvalidUserException e = new MxInvalidUserException();
            DEBUG.exception( e );
            DEBUG.exit( "modify(MxUser)" );
            
            throw e;
        }
        catch ( MxUndefinedObjectException theException )
        {
            // read throws MxUndefinedUserException, a subclass of MxUndefinedObjectException, so a
            // missing stored user ends up here. It is rethrown with the ID log string.
            MxUndefinedUserException e =
                new MxUndefinedUserException( theUser.getObjectID()
                                                       .logString() );
            DEBUG.exception( e );
            DEBUG.exit( "modify(MxUser)" );
            
            throw e;
        }
        catch ( MxPersistentDataException theException )
        {
            String id = theUser.getObjectID().logString();

            // Operation code 4 marks a failed modify.
            MxUserPersistenceException e =
                new MxUserPersistenceException( theException,
                                4, id );
                
            DEBUG.exception( e );
            DEBUG.exit( "modify(MxUser)" );
            
            throw e;
        }

        DEBUG.exit( "modify(MxUser)" );
    }

    /**
     * Returns the user definition associated with the given user ID.
     * @param theUserID user ID to use for reading the user definition from
     * storage.
     * @return a reference to the user definition associated with the given user
     * ID.
     * @exception MxUndefinedUserException thrown if there is not a user
     * definition associated with the given user ID.
     */
    public MxUser read( MxObjectID theUserID )
        throws MxUndefinedUserException
    {
        DEBUG.enter( "read(MxObjectID)" );
        
        MxAssert.assertTrue( theUserID != null );
        
        DEBUG.log( "Reading user: " + theUserID.logString() );
        
        MxUser result = null;
        
        try
        {
            // A null return and an MxUndefinedObjectException both end in the same
            // MxUndefinedUserException below.
            result = (MxUser)readObject( theUserID );
        }
        catch ( MxUndefinedObjectException theException )
        {
            // continue, but write to trace for debug purposes
            DEBUG.exception( theException );
        }

        if ( null == result )
        {
            MxUndefinedUserException e = new MxUndefinedUserException(
                    theUserID.logString() );
            DEBUG.exception( e );
            DEBUG.exit( "read(MxObjectID)" );
            
            throw e;
        }
        
        DEBUG.exit( "read(MxObjectID)" );
        
        return result;
    }

    /**
     * Removes the user definition associated with the given user ID.
     * @param theUserID user ID to use for removing the user definition.
     * @exception MxUndefinedUserException is throw if the given user ID does
     * not exist in the system.
     * @exception MxInvalidUserOperationException is thrown if the operation is
     * not allowed, such as deleting the last trusted user
     */
    public void delete( MxObjectID theUserID )
        throws MxUndefinedUserException, 
               MxInvalidUserOperationException,
               MxUserPersistenceException
    {
        DEBUG.enter( "delete(MxUserID)" );
        
        MxAssert.assertTrue( theUserID != null );
        
        DEBUG.log( "Deleting user: " + theUserID.logString() );
        
        try
        {
            // Runs before removal, so this path never removes the last trusted user. An unknown ID
            // throws MxUndefinedUserException from read, which the catch below rewraps.
            verifyUserDeletionAllowed( theUserID );
            super.remove( theUserID );
        }
        catch ( MxUndefinedObjectException theException )
        {
            MxUndefinedUserException e =
                new MxUndefinedUserException( theUserID.logString() );
            DEBUG.exception( e );
            DEBUG.exit( "delete(MxUserID)" );
            
            throw e;
        }
        catch ( MxPersistentDataException theException )
        {
            String id = theUserID.logString();

            // Operation code 5 marks a failed delete.
            MxUserPersistenceException e =
                new MxUserPersistenceException( theException,
                                5, id );
            DEBUG.exception( e );
            DEBUG.exit( "delete(MxUserID)" );
            
            throw e;
        }
        
        DEBUG.exit( "delete(MxUserID)" );
    }

    /**
     * Verifies whether or not the user deletion is allowed.
     * @param theUserID user ID to verify.
     * @exception MxUndefinedUserException thrown if the user ID does not
     * exist in the system.
     * @exception MxInvalidUserOperationException thrown if the user deletion is
     * not allowed; that is, if the user is the last trusted user in the system.
     * @see MxUser
     */
    public void verifyUserDeletionAllowed( MxObjectID theUserID )
        throws MxInvalidUserOperationException, MxUndefinedUserException
    {
        DEBUG.enter( "verifyUserDeletionAllowed(MxUserID)" );
        
        MxAssert.assertTrue( theUserID != null );
        
        if ( isLastTrustedUser( theUserID ) )
        {
            MxInvalidUserOperationException e =
                new MxInvalidUserOperationException(
                        MxInvalidUserOperationException.USER_LAST_TRUSTED_USER_DELETION );
            DEBUG.exception( e );
            DEBUG.exit( "verifyUserDeletionAllowed(MxUserID)" );
            
            throw e;
        }
        
        DEBUG.exit( "verifyUserDeletionAllowed(MxUserID)" );
    }

    /**
     * Returns a boolean value indicating whether the given user is the last
     * trusted user.
     */
    public boolean isLastTrustedUser( MxObjectID theUserID )
        throws MxUndefinedUserException
    {
        DEBUG.enter( "isLastTrustedUser(MxUserID)" );
        
        MxAssert.assertTrue( theUserID != null );
        
        DEBUG.log( "Checking user name: " + theUserID.logString() );
        
        boolean result = false;

        // An unknown ID throws from read. A user that is not trusted is never the last trusted
        // one.
        if ( read( theUserID ).isTrusted() )
        {
            int numberTrustedUsers = 0;
            List userList = listObjects();
            int size = userList.size();
            
            for ( int i = 0; i < size; i++ )
            {
                if ( ( ( MxUser )userList.get( i ) ).isTrusted() )
                {
                    numberTrustedUsers++;
                }
                
                // Only whether the count is exactly one matters, so the loop stops at two. Two
                // trusted users near the start of a 500-user list end it early.
                if ( numberTrustedUsers > 1 )
                {
                    break;
                }
            }
            
            // The given user is already known to be trusted, so a count of 1 is taken to mean it
            // is the only one. An empty list gives 0 and false.
            if ( 1 == numberTrustedUsers )
            {
                result = true;
            }
        }

        DEBUG.log( "Results: " + result );
        DEBUG.exit( "isLastTrustedUser(MxUserID)" );
        
        return result;
    }

    /**
     * Validates a particular operating system user by checking that the user
     * exists in the operating system.
     */
    private void validateUser( MxUser theUser )
        throws MxInvalidUserException
    {
        DEBUG.enter( "validateUser()" );

        // MxOS.getUID throws if the user is unknown to the operating system;
        // that exception is wrapped in an MxInvalidUserException.
        String userName = theUser.getName().toString();
        
        try
        {
            // Only the exception matters, and the returned ID is ignored. add and modify call this
            // before any repository access, so a name unknown to the operating system never
            // reaches storage.
            MxOS.getUID( userName );
        }
        catch ( MxOSUndefinedUserNameException theException )
        {
            DEBUG.exception( theException );
            DEBUG.exit( "validateUser()" );
            
            throw new MxInvalidUserException( userName );
        }
        
        DEBUG.exit( "validateUser()" );
    }

    /**
     * Initializes this object manager.
     */
    private void initialize() throws MxUserPersistenceException
    {
        DEBUG.enter( "initialize()" );

        // Attempt to initialize the object manager and read the persistent
        // objects from the persistence layer.  If the objects cannot be read,
        // still try to create the default trusted user before reporting the
        // error.
        try
        {
            // Loads the stored users into a table with an initial size of 25.
            super.initialize(   new MxUser(), INITIAL_USER_TABLE_SIZE );
                    
            boolean trustedUserFound = false;
            List userList = listObjects();
            int size = userList.size();
            
            DEBUG.log( "Number of objects restored from repository: " +
                        size );
            
            for ( int i = 0; i < size; i++)
            {
                // Any one trusted user is enough to skip creating the default.
                if (((MxUser)userList.get(i)).isTrusted())
                {
                    trustedUserFound = true;
                }
            }
            
            if ( ! trustedUserFound )
            {                
                // A store that is empty or has only untrusted users ends with a trusted user,
                // unless adding it fails.
                addDefaultTrustedUser();
            }
        }
        catch ( MxPersistentDataException e )
        {
            DEBUG.exception( e );
            
            // Even when loading fails, a default trusted user is attempted. Any failure of that
            // add is dropped, because the load error below is what gets reported.
            MxUser theDefaultUser = createDefaultTrustedUser();
            
            try
            {
                this.add( theDefaultUser );
            }
            catch ( MxException theException )
            {
                // ignore
            }

            // Operation code 0 carries no ID, since no single user is involved.
            MxUserPersistenceException theException =
                new MxUserPersistenceException( e,
                    0 );
            
            DEBUG.exception( theException );
            DEBUG.exit( "initialize()" );

            throw theException;
        }

        
        DEBUG.exit( "initialize()" );
    }

    /**
     * Checks for the equivalent of the a default trusted user, and adds it if
     * it doesn't exist.
     */
    private void addDefaultTrustedUser()
    {
        DEBUG.enter( "addDefaultTrustedUser()" );

        MxUserName name = null;

        try
        {
            name = new MxUserName( DEFAULT_TRUSTED_USER_NAME );
        }
        catch ( MxInvalidObjectNameException willNotHappen )
        {
            MxAssert.assertTrue( false );
        }

        long now = System.currentTimeMillis();

        // An existing user with the default name is overwritten with the default definition,
        // making it trusted again, instead of adding a duplicate.
        if ( isDefined( name ) )
        {
            try
            {
                MxUser theDefaultUser = createDefaultTrustedUser();
                // The new object has no GUID, so modify copies the stored one and the GUID check
                // passes. add and modify both check the default name against the operating system,
                // so a name unknown there reaches the assertion below.
                this.modify( theDefaultUser );
            }
            catch(MxUndefinedUserException
                  |MxInvalidUserException
                  |MxInvalidUserOperationException
                  |MxDuplicateUserException willNotHappen)
            {
                MxAssert.assertTrue( false );
            }
            catch ( MxUserPersistenceException theException )
            {
                // only thing we can do is to write it to trace file
                DEBUG.exception( theException );
                DEBUG.exit( "addDefaultTrustedUser()" );
                return;
            }
        }
        else
        {
            MxUser theDefaultUser = createDefaultTrustedUser();

            try
            {
                this.add( theDefaultUser );
            }
            catch(MxDuplicateUserException|MxInvalidUserException willNotHappen)
            {
                MxAssert.assertTrue( false );
            }
            catch ( MxUserPersistenceException theException )
            {
                // only thing we can do is to write it to trace file
                DEBUG.exception( theException );
                DEBUG.exit( "addDefaultTrustedUser()" );
                return;
            }

        }
        
        DEBUG.exit( "addDefaultTrustedUser()" );
    }

    /**
     * Create the default trusted user (superuser)
     *
     * This method does not throw exceptions.
     */
    private MxUser createDefaultTrustedUser()
    {
        DEBUG.enter( "createDefaultTrustedUser()" );

        MxUserName name = null;
        
        try
        {
            name = new MxUserName( DEFAULT_TRUSTED_USER_NAME );
        }
        catch ( MxInvalidObjectNameException willNotHappen )
        {
            MxAssert.assertTrue( false );
        }

        long now = System.currentTimeMillis();
        // The trusted flag is set to true so the default user satisfies the check in initialize.
        MxUser theDefaultUser = new MxUser( name,
            DEFAULT_TRUSTED_USER_DESCRIPTION, true );

        // The creator and modifier are both set to the default user's own name.
        theDefaultUser.setCreatedBy( DEFAULT_TRUSTED_USER_NAME );
        theDefaultUser.setModifiedBy( DEFAULT_TRUSTED_USER_NAME );

        DEBUG.log( "Created default user named: " + theDefaultUser.getName() );
        DEBUG.exit( "createDefaultTrustedUser()" );

        return theDefaultUser;
    }

    /**
     * Contains the default name used to create the trusted user when none is
     * found during initialization
     */
    private static final String DEFAULT_TRUSTED_USER_NAME = "root";

    /**
     * Description added to the default trusted user created by the user
     * manager.
     */
    private static final String DEFAULT_TRUSTED_USER_DESCRIPTION =
        "Default trusted user added by the Servicecontrol Manager";

}
