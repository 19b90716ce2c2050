/*
 * Keeps one shared role manager on top of the generic object manager and makes sure a role named
 * "Master Role" exists, recording its ID. getDefaultManager builds the instance lazily. The
 * constructor calls initialize, which sets up the base manager with an MxRole prototype and a
 * cache size of 32, then addMasterRole adds the master role if it is absent and stores its ID in a
 * static field that getMasterRoleID and verifyDeletionAllowed read. add, modify, delete and read
 * wrap the base manager's calls and turn generic object exceptions into role-specific ones.
 * initialize, add, modify and delete pass persistence codes 0, 3, 4 and 5. Adding is capped by
 * validateContext, modify refuses renames onto an existing name, and delete refuses the master
 * role.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxInvalidObjectException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

public class MxRoleManager extends MxObjectManager
{    
    private static final String TRACER_NAME = "MxRoleManager";
    
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    
    /**
     * Used twice: as the cache size given to the base manager and as the role limit in
     * validateContext, so changing it changes both.
     */
    private static final int INITIAL_CACHE_SIZE = 32;
    
    private static final String DEFAULT_MASTER_ROLE_DESCRIPTION = 
        "Master Role added automatically by SCM.";
    
    /**
     * Written only by addMasterRole while the manager is being built. It stays null until then,
     * and while it is null verifyDeletionAllowed skips the master-role check.
     */
    private static MxObjectID ourMasterRoleID = null;
    
    private static MxRoleManager ourRoleManager = null;
    
    /**
     * Synchronized on the class so concurrent first calls construct only one instance. A
     * persistence failure resets the field to null and rethrows, so a later call tries again. Any
     * other exception goes to MxAssert.assertTrue(false); if that returns, the method falls
     * through and returns the field, which was reset to null.
     */
    public static synchronized MxRoleManager getDefaultManager() 
        throws MxObjectPersistenceException
    {
        DEBUG.enter("getDefaultManager()");
        
        if (null == ourRoleManager)
        {
            try
            {
                ourRoleManager = new MxRoleManager();
            }
            catch(MxObjectPersistenceException e)
            {
                ourRoleManager = null;
                DEBUG.exception(e);
                DEBUG.exit("getDefaultManager()");
                throw e;
            } 
            catch (Exception e)
            {
                ourRoleManager = null;
                DEBUG.exception(e);
                DEBUG.exit("getDefaultManager()");
                MxAssert.assertTrue(false);
            }
        }
        
        DEBUG.exit("getDefaultManager()");
        
        return ourRoleManager;
    }   
    
    /**
     * Not synchronized; returns null before the first manager has been constructed.
     */
    public static MxObjectID getMasterRoleID()
    {
        return ourMasterRoleID;
    }
    
    private MxRoleManager()
        throws MxObjectPersistenceException
    {
        super();
        
        DEBUG.enter("MxRoleManager()");

        // initialize throws MxRolePersistenceException, a subclass of
        // MxObjectPersistenceException, so it satisfies this constructor's throws clause and
        // reaches getDefaultManager's first catch.
        initialize();
        
        DEBUG.exit("MxRoleManager()");
    }
    
    private void initialize()
        throws MxRolePersistenceException
    {
        DEBUG.enter( "initialize()" );
        
        try
        {
            // The base manager must be initialized first, because addMasterRole calls isDefined,
            // add and readObject on it.
            super.initialize( new MxRole(), INITIAL_CACHE_SIZE );
            addMasterRole();
        }
        catch( MxPersistentDataException e )
        {
            // Code 0 marks an initialization failure; no role name applies here, so the
            // two-argument constructor is used.
            MxRolePersistenceException rpe = 
                new MxRolePersistenceException( e, 0 );

            DEBUG.exception( rpe );
            DEBUG.exit( "initialize()" );
            
            throw rpe;
        }
        DEBUG.exit( "initialize()" );
    }
    
    /**
     * Synchronized on the instance, so the count check in validateContext and the insertion run
     * together with respect to other add and delete calls on this manager.
     */
    public synchronized void add( MxRole role )
        throws MxDuplicateRoleException, MxInvalidRoleOperationException,
            MxObjectPersistenceException
    {
        DEBUG.enter( "add(MxRole)" );
        
        try
        {
            // The size check comes first, so a full manager rejects the role before any duplicate
            // check or persistence work.
            validateContext( role );
            super.add( role );
        }
        catch( MxDuplicateObjectException e )
        {
            // A duplicate is reported by the role's name, not its ID.
            MxDuplicateRoleException dre = 
                new MxDuplicateRoleException( role.getName().toString() );
        
            DEBUG.exception( dre );
            DEBUG.exit( "add(MxRole)" );
            throw dre;
        }
        catch( MxInvalidRoleOperationException e )
        {
            DEBUG.exception( e );
            DEBUG.exit( "add(MxRole)" );
            throw e;
        }
        catch( MxPersistentDataException e )
        {
            // Code 3 identifies a failure while adding.
            MxRolePersistenceException rpe =
                new MxRolePersistenceException( e,
                    3,
                    role.getName().toString() );
            
            DEBUG.exception( rpe );
            DEBUG.exit( "add(MxRole)" );
            throw rpe;
        }

        DEBUG.exit( "add(MxRole)" );
    }
    
    /**
     * Both arguments are cloned first: the base manager receives the clone of newRole, and the
     * clone of oldRole supplies the name for a persistence error. Example: renaming "Ops" to
     * "Admin" while "Admin" exists throws MxDuplicateRoleException("Admin"). The duplicate test
     * runs before the test on oldRole's name against "Master Role", which throws
     * INVALID_MODIFICATION_OPERATION when it matches.
     */
    public void modify( MxRole oldRole, MxRole newRole )
        throws MxInvalidRoleException, MxInvalidRoleOperationException,
               MxDuplicateRoleException, MxUndefinedRoleException,
               MxObjectPersistenceException
    {
        DEBUG.enter( "modify(MxRole,MxRole)" );
        
        MxRole modifiedRole = (MxRole) newRole.clone();
        MxRole cloneRole = (MxRole) oldRole.clone();
        
        try
        {
            // isDefined is consulted only when the name changes, so saving a role under its own
            // name is not treated as a duplicate.
            if ( ( false == newRole.getName().equals( oldRole.getName() ) )
                    && ( this.isDefined( newRole.getName() ) ) )
            {
                MxDuplicateRoleException dre = 
                        new MxDuplicateRoleException(
                                newRole.getName().toString() );
                    
                    DEBUG.exception( dre );
                    DEBUG.exit( "modify(MxRole,MxRole)" );
                    throw dre;
            }
            else if ( oldRole.getName().equals( "Master Role" ) )
            {
                MxInvalidRoleOperationException iroe =
                    new MxInvalidRoleOperationException( MxInvalidRoleOperationException.INVALID_MODIFICATION_OPERATION );
        
                DEBUG.exception( iroe );
                DEBUG.exit( "modify(MxRole,MxRole)" );
                throw iroe;
            }
            
            super.modify( modifiedRole );
        }
        catch ( MxUndefinedObjectException e )
        {
            // The message uses the log string of newRole's object ID, not its name.
            MxUndefinedRoleException ure =
                new MxUndefinedRoleException( newRole.getObjectID()
                    .logString() );            
                
            DEBUG.exception( ure );
            DEBUG.exit( "modify(MxRole,MxRole)" );
            throw ure;
        }
        catch ( MxInvalidObjectException e )
        {   
            MxInvalidRoleException ire = new MxInvalidRoleException();
            
            DEBUG.exception( ire );
            DEBUG.exit( "modify(MxRole,MxRole)" );
            throw ire;
        }
        catch ( MxPersistentDataException e )
        {
            // Code 4 identifies a modify failure; the name comes from the clone of the old role.
            MxRolePersistenceException rpe =
                new MxRolePersistenceException( e,
                    4,
                    cloneRole.getName().toString() );
            
            DEBUG.exception( rpe );
            DEBUG.exit( "modify(MxRole,MxRole)" );
            throw rpe;
        }
        
        DEBUG.exit( "modify(MxRole,MxRole)" );
    }
    
    /**
     * The given ID is resolved before the master-role check and removal, while error messages
     * still show the ID as passed in. verifyDeletionAllowed resolves it again on its own.
     */
    public synchronized void delete( MxObjectID roleID )
        throws MxUndefinedRoleException, MxInvalidRoleOperationException, 
               MxRolePersistenceException
    {
        DEBUG.enter( "delete(MxObjectID)" );
        
        // Rejects a null ID before the log line below would dereference it.
        MxAssert.assertTrue( null != roleID );
        
        DEBUG.log( "Deleting role: " + roleID.logString() );
        
        MxObjectID translatedRoleID = null;

        try
        {
            translatedRoleID = resolveObjectID( roleID );
            verifyDeletionAllowed( translatedRoleID );

            super.remove( translatedRoleID );
        }
        catch ( MxUndefinedObjectException e )
        {
            MxUndefinedRoleException ure =
                new MxUndefinedRoleException( roleID.logString() );
            DEBUG.exception( ure );
            DEBUG.exit( "delete(MxObjectID)" );
            throw ure;
        }
        catch ( MxPersistentDataException e )
        {
            // Code 5 identifies a delete failure.
            MxRolePersistenceException rpe =
                new MxRolePersistenceException( e,
                    5,
                    roleID.logString() );
            
            DEBUG.exception( rpe );
            DEBUG.exit( "delete(MxObjectID)" );
            throw rpe;
        }
        
        DEBUG.exit( "delete(MxObjectID)" );
    }
    
    /**
     * Only an undefined object is mapped to a role exception; the base manager's result is cast to
     * MxRole and returned.
     */
    public MxRole read( MxObjectID roleID )
        throws MxUndefinedRoleException
    {
        DEBUG.enter( "read(MxObjectID)" );
        
        MxAssert.assertTrue( null != roleID );
        
        MxRole theRole = null;
        
        try
        {
            theRole = (MxRole) readObject( roleID );
        }
        catch ( MxUndefinedObjectException e )
        {            
            DEBUG.exception( e );
            MxUndefinedRoleException ure =
                new MxUndefinedRoleException( roleID.logString() );
            DEBUG.exit( "read(MxObjectID)" );
            throw ure;
        }
        
        DEBUG.exit( "read(MxObjectID)" );
        
        return theRole;
    }
    
    /**
     * Adding is refused once at least INITIAL_CACHE_SIZE (32) roles exist, the master role
     * included. The role argument is not examined.
     */
    private void validateContext( MxRole role )
        throws MxInvalidRoleOperationException
    {
        DEBUG.enter( "validateContext(MxRole)" );
        
        // Example: with 31 roles stored, the count is below 32 and the add goes ahead; the next
        // add sees 32 and is refused.
        if ( INITIAL_CACHE_SIZE <= this.getObjectCount() )
        {
            MxInvalidRoleOperationException iroe =
                new MxInvalidRoleOperationException( MxInvalidRoleOperationException.INVALID_ADDITION_OPERATION );
            
            DEBUG.exception( iroe );
            DEBUG.exit( "validateContext(MxRole)" );
            throw iroe;
        }
                
        DEBUG.exit( "validateContext(MxRole)" );
    }
    
    /**
     * Public so callers can check before deleting. It resolves the ID itself and compares the
     * result with the stored master ID. MxUndefinedObjectException from resolving passes through
     * unchanged.
     */
    public void verifyDeletionAllowed( MxObjectID roleID )
        throws MxInvalidRoleOperationException, MxUndefinedObjectException
    {
        DEBUG.enter( "verifyDeletionAllowed(MxObjectID)" );
        
        MxAssert.assertTrue( null != roleID );
        
        MxObjectID masterRoleID = getMasterRoleID();
        MxObjectID translatedRoleID = resolveObjectID( roleID );

        // With no master ID recorded, the comparison is skipped and any role passes.
        if ( null != masterRoleID )
        {
            DEBUG.log( "Verify not deleting Master Role: " + 
                translatedRoleID.logString() );
            if ( masterRoleID.equals( translatedRoleID ) ) 
            {
                MxInvalidRoleOperationException iroe =  
                    new MxInvalidRoleOperationException( MxInvalidRoleOperationException.INVALID_DELETION_OPERATION );
                DEBUG.exception( iroe );
                DEBUG.exit( "verifyDeletionAllowed(MxObjectID)" );
                throw iroe;                    
            }
        }               
        
        DEBUG.exit( "verifyDeletionAllowed(MxObjectID)" );
    }
    
    /**
     * Called once from initialize. It adds the master role only if its name is not defined, then
     * reads the role back by name to record the stored object's ID, whether it was just added or
     * already existed. A persistence failure during the add is only logged, and the read-back
     * still runs.
     */
    private void addMasterRole()
    {
        DEBUG.enter( "addMasterRole()" );
        
        MxRoleName masterRoleName = null;
        
        try
        {
            masterRoleName = new MxRoleName( "Master Role" );
        }
        catch ( MxInvalidRoleNameException e )
        {
            // Should never happen because we are creating our own role name
            // using our own known convention "Master Role".
            MxAssert.assertTrue( false );
        }
        
        if ( false == isDefined( masterRoleName ) )
        {
            MxRole masterRole = createMasterRole();
            
            try
            {
                // This goes through validateContext like any other add, so the master role counts
                // toward the 32-role limit.
                add( masterRole );
            }
            catch ( MxDuplicateRoleException e )
            {
                // Should never happen because we are checking for the Master 
                // Role above.
                MxAssert.assertTrue( false );
            }
            catch ( MxInvalidRoleOperationException e )
            {     
                // Should never happen because the Master Role manager instance
                // is the one who adds the Master Role.
                MxAssert.assertTrue( false );
            }
            catch ( MxObjectPersistenceException e )
            {
                DEBUG.exception( e );
            }
        }
        
        // This lookup is by name rather than by ID.
        ourMasterRoleID = readObject( masterRoleName ).getObjectID();
        
        DEBUG.exit( "addMasterRole()" );
    }    
    
    /**
     * Builds the master role with the fixed description, "root" as creator and modifier, and one
     * timestamp for both times.
     */
    private MxRole createMasterRole()
    {
        DEBUG.enter( "createMasterRole()" );

        MxRoleName masterRoleName = null;
        
        try
        {
            masterRoleName = new MxRoleName( "Master Role" );
        }
        catch ( MxInvalidRoleNameException e )
        {   
            // Should never happen because we are creating our own role name
            // using our own known convention "Master Role".
            MxAssert.assertTrue( false );
        }
        
        // Read once so the created and modified times are identical.
        long nowTime = System.currentTimeMillis();
        MxRole theMasterRole = null;
        
        try
        {
            theMasterRole = new MxRole(
                masterRoleName, 
                DEFAULT_MASTER_ROLE_DESCRIPTION,
                true );
            theMasterRole.setCreatedBy( "root" );
            theMasterRole.setCreatedTime( nowTime );
            theMasterRole.setModifiedBy( "root" );
            theMasterRole.setModifiedTime( nowTime );
        }
        catch ( MxInvalidRoleDescriptionException e )
        {
            // Should never happen because we are using our own convention
            // for the description which meets all criteria.
            MxAssert.assertTrue( false );
        }
        
        DEBUG.exit( "createMasterRole()" );
        
        return theMasterRole;
    }
}
