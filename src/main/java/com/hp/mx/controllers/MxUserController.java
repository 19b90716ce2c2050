/*
 * Manages user records on behalf of a session. Each public operation checks its arguments,
 * verifies the caller's transaction through the session manager and fills in an MxLog audit entry.
 * It then reads or changes users through the user manager and refreshes the session once the work
 * succeeds. One instance is created lazily and shared; it holds the session manager, user manager
 * and auth controller it fetched at construction. addUser, modifyUser and deleteUser request
 * SUBJECT_MODIFICATION_PRIVILEGE, while the read methods and modifySessionUser pass null instead.
 * Caught failures are logged and rethrown unchanged, and the auth controller copies or removes a
 * user's authorizations alongside the user record.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxSecurityManager;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.usermanager.MxDuplicateUserException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxInvalidUserOperationException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserManager;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.List;

/**
 * verifyParameter, createDefaultLogObject, logSuccessfulResult and logFailedResult are not defined
 * here and are inherited through MxController. The constructor registers this class as a listener
 * with the user manager.
 */
public class MxUserController extends MxController {

    //***** Class members
    private static final String TRACER_NAME = "MxUserController";
    /**
     * Used for the enter/exit pairs around each method. No method uses finally, so the exit call
     * is skipped whenever a method throws.
     */
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    /**
     * Assigned only inside the synchronized getDefaultController, on its first successful call.
     */
    private static MxUserController ourController;

    //***** Data members
    private MxUserManager myManager;
    private MxAuthController myAuthController;
    private MxSessionManager mySessionManager;


    //***** Constructors
    private MxUserController() throws MxObjectPersistenceException {
        // The constructor is private, so instances come only from getDefaultController. The
        // collaborators are fetched once and kept for the life of the singleton. The listener
        // registration comes last, after all three fields are set.
        DEBUG.enter("MxUserController()");
        mySessionManager = MxSessionManager.getDefaultManager();
        myManager = MxUserManager.getDefaultManager();
        myAuthController = MxAuthController.getDefaultController();
        myManager.addListener(this);
        DEBUG.exit("MxUserController()");
    }

    /**
     * Synchronized so two first callers cannot build two instances. If the constructor throws
     * MxObjectPersistenceException, ourController stays null and the next call tries again.
     */
    public static synchronized MxUserController getDefaultController()
        throws MxObjectPersistenceException {
        if (null == ourController) {
            ourController = new MxUserController();
        }
        return ourController;
    }


    //***** Persistence controller methods

    public void addUser(MxTransaction transaction,
                        MxUser       user)
        throws MxInvalidTransactionException,
               MxDuplicateUserException,
               MxInvalidUserException,
               MxObjectPersistenceException {
        // This sets the pattern for the public methods. Arguments are checked with their
        // zero-based position and type name, and a log entry is prepared. The transaction is then
        // verified and the work runs inside try, where each caught exception is logged as failed
        // and rethrown. Success is logged and the session updated only after the try completes, so
        // a failed add never updates the session.
        DEBUG.enter("addUser(MxTransaction,MxUser)");
        verifyParameter(transaction,
                        "addUser(MxTransaction,MxUser)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(user,
                        "addUser(MxTransaction,MxUser)",
                        1,
                        "com.hp.mx.usermanager.MxUser");

        // The action and type are fixed up front. The user name and type name are filled in only
        // after verification returns, so a failed verification is logged without them.
        MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD,
                                           MxLogType_t.MX_USER);

        try {
            // Verification requires SUBJECT_MODIFICATION_PRIVILEGE and returns the session's user.
            // That user's name fills the log entry and both audit fields of the new user.
            MxUser sessionUser =
                mySessionManager.verifyTransaction(transaction,
                                                   MxSubjectPrivilege.SUBJECT_MODIFICATION_PRIVILEGE);

            log.setUserName(sessionUser.getName().toString());
            log.setTypeName(user.getObjectID().logString());

            // Created-by and modified-by are both set to the session user's name, replacing
            // whatever the caller put in the object before it is stored.
            user.setCreatedBy(sessionUser.getName().toString());
            user.setModifiedBy(sessionUser.getName().toString());
            myManager.add(user);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxDuplicateUserException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxInvalidUserException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxObjectPersistenceException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser)");
            throw e;
        }
        logSuccessfulResult(log, transaction);
        mySessionManager.updateSession(transaction);
        DEBUG.exit("addUser(MxTransaction,MxUser)");
    }

    /**
     * Add user to database and copy auths of specified user.
     *
     * @param transaction
     * @param newUser
     * @param copyFromUserID
     * @throws MxInvalidTransactionException
     * @throws MxObjectPersistenceException
     * @throws MxDuplicateUserException
     * @throws MxInvalidUserException
     * @throws MxUndefinedUserException
     * @throws MxUndefinedRoleException
     * @throws MxUndefinedNodeException
     * @throws MxUndefinedNodeGroupException
     */
    public void addUser(MxTransaction transaction,
                        MxUser       newUser,
                        MxObjectID   copyFromUserID)
        throws MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxDuplicateUserException,
               MxInvalidUserException,
               MxUndefinedUserException,
               MxUndefinedRoleException,
               MxUndefinedNodeException,
               MxUndefinedNodeGroupException {
        // Adds newUser as the two-argument form does, then copies onto it the authorizations of
        // the user identified by copyFromUserID. The whole sequence runs under one
        // SUBJECT_MODIFICATION_PRIVILEGE verification.
        DEBUG.enter("addUser(MxTransaction,MxUser,MxObjectID)");
        verifyParameter(transaction,
                        "addUser(MxTransaction,MxUser,MxObjectID)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(newUser,
                        "addUser(MxTransaction,MxUser,MxObjectID)",
                        1,
                        "com.hp.mx.usermanager.MxUser");
        // copyFromUserID is checked here like the other arguments. The user it names is only used
        // later, by the auth controller's copy.
        verifyParameter(copyFromUserID,
                        "addUser(MxTransaction,MxUser,MxObjectID)",
                        2,
                        "com.hp.mx.object.MxObjectID");
        DEBUG.log("Adding user: " + newUser.getName());
        DEBUG.log("Copying auths of user: " + copyFromUserID.logString());
        
        MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_USER);
        try {
            MxUser sessionUser = mySessionManager.verifyTransaction(transaction,
                                                   MxSubjectPrivilege.SUBJECT_MODIFICATION_PRIVILEGE);
            log.setUserName(sessionUser.getName().toString());
            log.setTypeName(newUser.getObjectID().logString());

            newUser.setCreatedBy(sessionUser.getName().toString());
            newUser.setModifiedBy(sessionUser.getName().toString());
            myManager.add(newUser);
            // The same log object is written twice: here with type MX_USER after the add, and
            // again below with type MX_AUTH after the copy.
            logSuccessfulResult(log, transaction);
            
            // From here on, any caught exception is logged with MX_AUTH as its type. If the copy
            // throws, nothing in this method removes the user already stored by add. The caller
            // then gets the exception while the new user exists without the copied authorizations.
            log.setLogType(MxLogType_t.MX_AUTH);
            myAuthController.copyAuthorizationsForUser(newUser.getObjectID(), 
                                     				   copyFromUserID);
            logSuccessfulResult(log, transaction);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        }  catch (MxObjectPersistenceException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxDuplicateUserException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxInvalidUserException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxUndefinedUserException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxUndefinedRoleException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxUndefinedNodeException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            logFailedResult(log, transaction, e, "addUser(MxTransaction,MxUser,MxObjectID)");
            throw e;
        }
        // Reached only when both the add and the copy succeeded.
        mySessionManager.updateSession(transaction);
        DEBUG.exit("addUser(MxTransaction,MxUser,MxObjectID)");
    }
    
    public MxUser getUser(MxTransaction transaction,
                          MxObjectID   userID)
        throws MxInvalidTransactionException,
               MxUndefinedUserException {
        DEBUG.enter("getUser(MxTransaction,MxObjectID)");
        verifyParameter(transaction,
                        "getUser(MxTransaction,MxObjectID)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(userID,
                        "getUser(MxTransaction,MxObjectID)",
                        1,
                        "com.hp.mx.object.MxObjectID");
        DEBUG.log("Requesting User: " + userID.logString());

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
                                           MxLogType_t.MX_USER);
        MxUser user;
        try {
            // Passes null where the mutating methods pass SUBJECT_MODIFICATION_PRIVILEGE. Any
            // valid session may read a user here.
            MxUser sessionUser = mySessionManager.verifyTransaction(transaction, null);

            log.setUserName(sessionUser.getName().toString());
            log.setTypeName(userID.logString());

            // Calls the package-level getUser(MxObjectID), which reads from the user manager with
            // no transaction check of its own. Access was already verified above.
            user = getUser(userID);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "getUser(MxTransaction,MxObjectID)");
            throw e;
        } catch (MxUndefinedUserException e) {
            logFailedResult(log, transaction, e, "getUser(MxTransaction,MxObjectID)");
            throw e;
        } 
        // Read methods log only failures, so this path makes no logSuccessfulResult call.
        mySessionManager.updateSession(transaction);
        DEBUG.exit("getUser(MxTransaction,MxObjectID)");
        return user;
    }

    public List getUsers(MxTransaction transaction)
        throws MxInvalidTransactionException {
        DEBUG.enter("getUsers(MxTransaction)");
        verifyParameter(transaction,
                        "getUsers(MxTransaction)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
                                           MxLogType_t.MX_USER);
        List users;
        try {
            mySessionManager.verifyTransaction(transaction, 
                                               null);
            // The list comes straight from the user manager's listObjects(), with no filtering by
            // the calling user.
            users = myManager.listObjects();
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "getUsers(MxTransaction)");
            throw e;
        } 
        mySessionManager.updateSession(transaction);
        DEBUG.exit("getUsers(MxTransaction)");
        return users;
    }

    public boolean isDefinedUserName(MxTransaction transaction,
                                     MxUserName   name)
        throws MxInvalidTransactionException {
        DEBUG.enter("isDefinedUserName(MxTransaction, MxUserName)");
        verifyParameter(transaction,
                        "isDefinedUserName(MxTransaction, MxUserName)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(name,
                        "isDefinedUserName(MxTransaction, MxUserName)",
                        1,
                        "com.hp.mx.usermanager.MxUserName");

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST,
                                           MxLogType_t.MX_USER);

        boolean result;
        try {
            mySessionManager.verifyTransaction(transaction, 
                                               null);
            result = myManager.isDefined(name);
            // Unlike the other methods, this one updates the session inside the try, right after
            // the lookup and before the debug output.
            mySessionManager.updateSession(transaction);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "isDefinedUserName(MxTransaction, MxUserName)");
            throw e;
        } 
        DEBUG.log(name.toString() + " defined: " + result);
        DEBUG.exit("isDefinedUserName(MxTransaction, MxUserName)");
        return result;
    }

    public void modifyUser(MxTransaction transaction, MxUser user)
        throws MxInvalidTransactionException,
               MxUndefinedUserException,
               MxInvalidUserException,
               MxInvalidUserOperationException,
               MxDuplicateUserException,
               MxObjectPersistenceException {
        DEBUG.enter("modifyUser(MxTransaction,MxUser)");
        verifyParameter(transaction,
                        "modifyUser(MxTransaction,MxUser)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(user,
                        "modifyUser(MxTransaction,MxUser)",
                        1,
                        "com.hp.mx.usermanager.MxUser");

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY,
                                           MxLogType_t.MX_USER);
        try {
            MxUser sessionUser =
                mySessionManager.verifyTransaction(transaction,
                                                   MxSubjectPrivilege.SUBJECT_MODIFICATION_PRIVILEGE);
            log.setUserName(sessionUser.getName().toString());
            log.setTypeName(user.getObjectID().logString());

            // Only modified-by is overwritten here; created-by and created time go to the manager
            // as the caller supplied them. modifySessionUser, by contrast, resets those fields
            // from the stored session user.
            user.setModifiedBy(sessionUser.getName().toString());
            myManager.modify(user);

            // Reached only once modify has returned, so the security manager is updated after the
            // stored user has changed.
            MxSecurityManager.getDefaultManager().updateAuthorizationInfo();

        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "modifyUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxUndefinedUserException e) {
            logFailedResult(log, transaction, e, "modifyUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxInvalidUserException e) {
            logFailedResult(log, transaction, e, "modifyUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxInvalidUserOperationException e) {
            logFailedResult(log, transaction, e, "modifyUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxObjectPersistenceException e) {
            logFailedResult(log, transaction, e, "modifyUser(MxTransaction,MxUser)");
            throw e;
        }
        logSuccessfulResult(log, transaction);
        mySessionManager.updateSession(transaction);
        DEBUG.exit("modifyUser(MxTransaction,MxUser)");
    }

    /**
     * This modify method requires a transaction whose ID matches the user within.
     *
     * @param transaction
     * @param user
     * @throws MxInvalidTransactionException
     * @throws MxUndefinedUserException
     * @throws MxInvalidUserException
     * @throws MxInvalidUserOperationException
     * @throws MxDuplicateUserException
     * @throws MxObjectPersistenceException
     */
    public void modifySessionUser(MxTransaction transaction, MxUser user)
        throws MxInvalidTransactionException,
               MxUndefinedUserException,
               MxInvalidUserException,
               MxInvalidUserOperationException,
               MxDuplicateUserException,
               MxObjectPersistenceException {
        // Lets a session user edit their own record without SUBJECT_MODIFICATION_PRIVILEGE.
        // Verification passes null, and the checks below confine the change to the session's own
        // user.
        DEBUG.enter("modifySessionUser(MxTransaction,MxUser)");
        verifyParameter(transaction,
                        "modifySessionUser(MxTransaction,MxUser)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(user,
                        "modifySessionUser(MxTransaction,MxUser)",
                        1,
                        "com.hp.mx.usermanager.MxUser");

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY,
                                           MxLogType_t.MX_USER);
        try {
            MxUser sessionUser = mySessionManager.verifyTransaction(transaction, 
                                               null);
            log.setUserName(sessionUser.getName().toString());
            // The type name comes from the caller's object ID and is set before the checks. A
            // refused attempt is therefore logged under the ID that was submitted.
            log.setTypeName(user.getObjectID().logString());

            MxObjectID userID        = user.getObjectID();
            MxObjectID sessionUserID = sessionUser.getObjectID();

            // Verify that user info we are trying to modify (from given transaction)
            // comes from session user.  We cannot modify other users here. 
            if (!userID.getGUID().equals(sessionUserID.getGUID())) {
                // Thrown inside the try, so it passes through the MxInvalidTransactionException
                // handler below. It is logged as failed before reaching the caller.
                throw new MxInvalidTransactionException(
                        MxInvalidTransactionException.UNAUTHORIZED_USER,
                        sessionUser.getName().toString());
            }
            // The object name must match as well. An object carrying the session user's GUID under
            // a different name is refused with the same UNAUTHORIZED_USER exception.
            if (!userID.getObjectName().equals(sessionUserID.getObjectName())) {
                throw new MxInvalidTransactionException(
                        MxInvalidTransactionException.UNAUTHORIZED_USER,
                        sessionUser.getName().toString());
            }
            // Blocks changes to the trusted flag. For example, a session user whose stored
            // isTrusted() is false who submits a copy returning true gets UNAUTHORIZED_USER, and
            // the reverse case is refused the same way.
            if (user.isTrusted() != sessionUser.isTrusted()) {
                throw new MxInvalidTransactionException(
                        MxInvalidTransactionException.UNAUTHORIZED_USER,
                        sessionUser.getName().toString());
            }
            // Do not let user change any info regarding the creator/modifer of the security object.
            user.setCreatedBy(sessionUser.getCreatedBy());
            // Created time is also taken from the stored session user, so after the three checks
            // the caller cannot alter any of the audit fields.
            user.setCreatedTime(sessionUser.getCreatedTime());
            // Replaces the whole ID with the session user's. Any part of the supplied ID beyond
            // the GUID and object name checked above is discarded.
            user.setObjectID(sessionUser.getObjectID());
            user.setModifiedBy(sessionUser.getName().toString());

            myManager.modify(user);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "modifySessionUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxUndefinedUserException e) {
            logFailedResult(log, transaction, e, "modifySessionUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxInvalidUserException e) {
            logFailedResult(log, transaction, e, "modifySessionUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxInvalidUserOperationException e) {
            logFailedResult(log, transaction, e, "modifySessionUser(MxTransaction,MxUser)");
            throw e;
        } catch (MxObjectPersistenceException e) {
            logFailedResult(log, transaction, e, "modifySessionUser(MxTransaction,MxUser)");
            throw e;
        }
        logSuccessfulResult(log, transaction);
        mySessionManager.updateSession(transaction);
        DEBUG.exit("modifySessionUser(MxTransaction,MxUser)");
    }

    public void deleteUser(MxTransaction transaction, MxObjectID userID)
        throws MxInvalidTransactionException,
               MxUndefinedUserException,
               MxObjectPersistenceException,
               MxInvalidUserOperationException {
        DEBUG.enter("deleteUser(MxTransaction,MxObjectID)");
        verifyParameter(transaction,
                        "deleteUser(MxTransaction,MxObjectID)",
                        0,
                        "com.hp.mx.daemon.MxTransaction");
        verifyParameter(userID,
                        "deleteUser(MxTransaction,MxObjectID)",
                        1,
                        "com.hp.mx.object.MxOBjectID");
        DEBUG.log("Delete user: " + userID.logString());

        MxLog log = createDefaultLogObject(MxLogAction_t.MX_DELETE,
                                           MxLogType_t.MX_USER);
        try {
            MxUser sessionUser = 
                mySessionManager.verifyTransaction(transaction,
                                                   MxSubjectPrivilege.SUBJECT_MODIFICATION_PRIVILEGE);
            log.setUserName(sessionUser.getName().toString());
            log.setTypeName(userID.logString());

            // The stored user is read first, so an unknown ID can fail here before anything is
            // removed. From here on the ID used is the stored object's own, not the one passed in.
            MxObjectID targetUserID = myManager.read(userID).getObjectID();
            // The deletion check runs before any removal, so a refused deletion leaves both the
            // authorizations and the user record in place.
            myManager.verifyUserDeletionAllowed(targetUserID);
            // Authorizations are removed before the user record. If delete then throws, nothing in
            // this method restores the authorizations.
            myAuthController.deleteAuthorizationsForUser(targetUserID);
            myManager.delete(targetUserID);
        } catch (MxInvalidTransactionException e) {
            logFailedResult(log, transaction, e, "deleteUser(MxTransaction,MxObjectID)");
            throw e;
        } catch (MxUndefinedUserException e) {
            logFailedResult(log, transaction, e, "deleteUser(MxTransaction,MxObjectID)");
            throw e;
        } catch (MxObjectPersistenceException e) {
            logFailedResult(log, transaction, e, "deleteUser(MxTransaction,MxObjectID)");
            throw e;
        } catch (MxInvalidUserOperationException e) {
            logFailedResult(log, transaction, e, "deleteUser(MxTransaction,MxObjectID)");
            throw e;
        }
        logSuccessfulResult(log, transaction);
        mySessionManager.updateSession(transaction);
        DEBUG.exit("deleteUser(MxTransaction,MxObjectID)");
    }


    //**** Auxiliary persistence accessor methods

    MxUser getUser(MxObjectID userID)
        throws MxUndefinedUserException {
        // This package-level read does no transaction or privilege check, no logging and no
        // session update. Callers in the package need to have verified access themselves, as
        // getUser(MxTransaction,MxObjectID) does before calling it.
        DEBUG.enter("getUser(MxObjectID)");
        // Null is checked by this assertion instead of verifyParameter, which the public methods
        // use.
        MxAssert.assertTrue(userID != null);

        MxUser result = myManager.read(userID);
        DEBUG.exit("getUser(MxObjectID)");
        return result;
    }
}
