package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxSessionManager;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.logmanager.MxLog;
import com.hp.mx.logmanager.MxLogAction_t;
import com.hp.mx.logmanager.MxLogType_t;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxGUID;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxDuplicateRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleOperationException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.subject.MxSubjectPrivilege;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * controller for role inquiries and modifications
 */

public class MxRoleController extends MxController {

  /** name of tracer for debugging */
  private final static String TRACER_NAME = "MxRoleController";

  /** tracer for debugging */
  private final static MxTracer DEBUG = new MxTracer(TRACER_NAME);

  /** singleton instance of MxRoleController */
  private static MxRoleController ourController = null;

 /**
  * Organization role manager
  */
  private MxRoleManager myManager;

 /**
  * Manager for sessions
  */
  private MxSessionManager mySessionManager;

 /**
  * authorization controller
  */
  private MxAuthController myAuthController = null;

  /**
   * The three managers are looked up before registering with the role manager. A construction
   * failure therefore leaves no listener registered for a half-built controller. Private, so
   * instances come only from getDefaultController().
   */
  private MxRoleController() throws MxObjectPersistenceException {

    DEBUG.enter("MxRoleController()");

    mySessionManager = MxSessionManager.getDefaultManager();
    myManager = MxRoleManager.getDefaultManager();
    myAuthController = MxAuthController.getDefaultController();

    // Registration passes this controller to the role manager while the constructor is still
    // running. Fields assigned after this line would not yet be set if the manager calls back
    // straight away.
    myManager.addListener(this);

    DEBUG.exit("MxRoleController()");
  }

  /**
   * return an instance of MxRoleController
   * @return an instance of MxRoleController
   * @throws  com.hp.mx.object.MxObjectPersistenceException
   */
  public synchronized static MxRoleController getDefaultController()
    throws MxObjectPersistenceException {
    // Lazy creation under the class lock means only one instance is ever built, so the listener
    // registration in the constructor happens once. If the constructor throws, ourController stays
    // null and the next call tries again.
    if (null == ourController)
      ourController = new MxRoleController();

    return ourController;
  }

 /**
  * add a new role
  * @param  transaction transaction object
  * @param  role role object
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxDuplicateRoleException a role with the same name exists
  * @throws MxInvalidRoleOperationException role object is bad
  * @throws MxObjectPersistenceException persistent storage error
  */
  public void addRole(MxTransaction transaction, MxRole role)
    throws
      MxInvalidTransactionException,
      MxDuplicateRoleException,
      MxInvalidRoleOperationException,
      MxObjectPersistenceException {

    DEBUG.enter("addRole(MxTransaction, MxRole)");

    // Parameters are checked before the log object exists, so a problem found here is never
    // written as a failed result.
    verifyParameter(transaction, "addRole(MxTransaction, MxRole)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(role, "addRole(MxTransaction, MxRole)", 1, "com.hp.mx.rolemanager.MxRole");

    // This dereferences role, so it must stay after the parameter checks.
    DEBUG.log("Adding role: " + role.getName().toString());

    // The log object is created before the transaction is verified, so a failed verification can
    // still be written as a failed result, though without a user or type name.
    MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_ROLE);

    try {
      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      // User and type name are set before the add so that any failure entry written by the catch
      // blocks carries them.
      log.setUserName(user.getName().toString());
      log.setTypeName(role.getObjectID().logString());

      // On creation the same user is recorded as both creator and last modifier.
      role.setCreatedBy(user.getName().toString());
      role.setModifiedBy(user.getName().toString());

      myManager.add(role);
      logSuccessfulResult(log, transaction);
      // The session is refreshed only after the add and its success entry. A failed add leaves the
      // session untouched.
      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "addRole(MxTransaction, MxRole)");
      throw ite;
    } catch (MxDuplicateRoleException dre) {
      logFailedResult(log, transaction, dre, "addRole(MxTransaction, MxRole)");
      throw dre;
    } catch (MxInvalidRoleOperationException ire) {
      logFailedResult(log, transaction, ire, "addRole(MxTransaction, MxRole)");
      throw ire;
    } catch (MxObjectPersistenceException spe) {
      logFailedResult(log, transaction, spe, "addRole(MxTransaction, MxRole)");
      throw spe;
    }

    // On exceptions this exit trace is skipped, because every catch rethrows.
    DEBUG.exit("addRole(MxTransaction, MxRole)");

  }

 /**
  * add a new role
  * @param  transaction transaction object
  * @param  role role object
  * @param  sourceRoleID from which role the source rules come
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxObjectPersistenceException persistent storage error
  * @throws MxDuplicateRoleException a role with the same name exists
  * @throws MxInvalidUserException an authorization entry contains a user that is not valid
  * @throws MxUndefinedUserException an authorization entry contains a user that is undefined
  * @throws MxUndefinedRoleException an authorization entry contains a role that is undefined
  * @throws MxUndefinedNodeException an authorization entry contains a node that is undefined
  * @throws MxUndefinedNodeGroupException an authorization entry contains a node group that is undefined
  * @throws MxInvalidRoleOperationException role object is bad
  */
  public void addRole(MxTransaction transaction, MxRole role, MxObjectID sourceRoleID)
    throws
      MxInvalidTransactionException,
      MxObjectPersistenceException,
      MxDuplicateRoleException,
      MxInvalidUserException,
      MxUndefinedUserException,
      MxUndefinedRoleException,
      MxUndefinedNodeException,
      MxUndefinedNodeGroupException,
      MxInvalidRoleOperationException {

    DEBUG.enter("addRole(MxTransaction,MxRole,MxObjectID)");
    // The source role ID is checked here, but its existence is only established when the
    // authorization copy runs after the new role has been added.
    verifyParameter(transaction, "addRole(MxTransaction,MxRole,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(role, "addRole(MxTransaction,MxRole,MxObjectID)", 1, "com.hp.mx.rolemanager.MxRole");
    verifyParameter(sourceRoleID, "addRole(MxTransaction,MxRole,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");

    DEBUG.log("Adding role: " + role.getName().toString());
    DEBUG.log("Copying auths of role: " + sourceRoleID.logString());


    MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      log.setUserName(user.getName().toString());
      log.setTypeName(role.getObjectID().logString());
      role.setCreatedBy(user.getName().toString());
      role.setModifiedBy(user.getName().toString());

      myManager.add(role);

      logSuccessfulResult(log, transaction);

      // The same log object is reused. After the role-add success entry is written, the type is
      // switched so the second entry records the authorization copy rather than a second role add.
      log.setLogType (MxLogType_t.MX_AUTH);

      // The copy needs the new role's object ID, so it can only run after the add. If it throws,
      // the role stays added and its success entry is already written. The failure entry then goes
      // out under the authorization log type.
      myAuthController.copyAuthorizationsForRole(role.getObjectID(), sourceRoleID);

      logSuccessfulResult(log, transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw ite;
    } catch (MxObjectPersistenceException spe) {
      logFailedResult(log, transaction, spe, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw spe;
    } catch (MxDuplicateRoleException dre) {
      logFailedResult(log, transaction, dre, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw dre;
    } catch (MxInvalidRoleOperationException ire) {
      logFailedResult(log, transaction, ire, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw ire;
    } catch (MxInvalidUserException iue) {
      logFailedResult(log, transaction, iue, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw iue;
    } catch (MxUndefinedUserException uue) {
      logFailedResult(log, transaction, uue, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw uue;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw ure;
    } catch (MxUndefinedNodeException une) {
      logFailedResult(log, transaction, une, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw une;
    } catch (MxUndefinedNodeGroupException ugne) {
      logFailedResult(log, transaction, ugne, "addRole(MxTransaction,MxRole,MxObjectID)");
      throw ugne;
    }

    // The session is updated only when both the add and the copy succeed. Any exception above
    // leaves the try before this line.
    mySessionManager.updateSession(transaction);

    DEBUG.exit("addRole(MxTransaction,MxRole,MxObjectID)");

  }

 /**
  * modify the role object
  * @param  transaction transaction object
  * @param  role role object
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxUndefinedRoleException role object is undefined
  * @throws MxInvalidRoleException role object is bad
  * @throws MxInvalidRoleOperationException role object is bad
  * @throws MxDuplicateRoleException a role with the same name exists
  * @throws MxObjectPersistenceException persistent storage error
  */
  public void modifyRole(MxTransaction transaction, MxRole role)
    throws
      MxInvalidTransactionException,
      MxUndefinedRoleException,
      MxInvalidRoleException,
      MxInvalidRoleOperationException,
      MxDuplicateRoleException,
      MxObjectPersistenceException {

    DEBUG.enter("modifyRole(MxTransaction, MxRole)");

    verifyParameter(transaction, "modifyRole(MxTransaction, MxRole)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(role, "modifyRole(MxTransaction, MxRole)", 1, "com.hp.mx.rolemanager.MxRole");

    //
    // We already have a GUID for this object, then it exists
    //
    if (null == role.getGUID()) {

      MxUndefinedRoleException ue = new MxUndefinedRoleException("null");
      DEBUG.exception(ue);
      DEBUG.exit("modifyRole(MxTransaction, MxRole)");
      throw ue;
    }

    DEBUG.log("Modifying role: " + role.getName().toString());

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_MODIFY, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      log.setUserName(user.getName().toString());
      log.setTypeName(role.getObjectID().logString());

      // The stored copy is looked up by the incoming role's GUID, which the check above guarantees
      // is non-null. The stored version is the "old" side handed to modify().
      MxObjectID oldRoleID = new MxObjectID(role.getGUID());

      MxRole oldRole = myManager.read(oldRoleID);

      // Only the modifier is stamped. The creator recorded when the role was added is left as the
      // incoming object carries it.
      role.setModifiedBy(user.getName().toString());

      myManager.modify(oldRole, role);

      // The type name is set again after modify() so the success entry shows the role's ID as it
      // stands after the change.
      log.setTypeName(role.getObjectID().logString());

      logSuccessfulResult(log, transaction);

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "modifyRole(MxTransaction, MxRole)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "modifyRole(MxTransaction, MxRole)");
      throw ure;
    } catch (MxInvalidRoleException ire) {
      logFailedResult(log, transaction, ire, "modifyRole(MxTransaction, MxRole)");
      throw ire;
    } catch (MxInvalidRoleOperationException ioe) {
      logFailedResult(log, transaction, ioe, "modifyRole(MxTransaction, MxRole)");
      throw ioe;
    } catch (MxDuplicateRoleException dre) {
      logFailedResult(log, transaction, dre, "modifyRole(MxTransaction, MxRole)");
      throw dre;
    } catch (MxObjectPersistenceException spe) {
      logFailedResult(log, transaction, spe, "modifyRole(MxTransaction, MxRole)");
      throw spe;
    }

    // The exit trace is skipped on any exception, since each catch rethrows.
    DEBUG.exit("modifyRole(MxTransaction, MxRole)");

  }

 /**
  * add a tool to a role
  * @param transaction  transaction object
  * @param toolID ID of the tool object
  * @param roleID ID of the role object
  * @exception com.hp.mx.daemon.MxInvalidTransactionException transaction is not valid
  * @exception com.hp.mx.rolemanager.MxUndefinedRoleException role is not defined
  * @exception com.hp.mx.toolmanager.MxUndefinedToolException tool is not defined
  * @exception com.hp.mx.toolmanager.MxInvalidToolException tool is not valid for the role
  * @exception com.hp.mx.object.MxObjectPersistenceException persistent storage exception
  */
  public void addToolToRole(MxTransaction transaction, MxObjectID toolID, MxObjectID roleID)
    throws
      MxInvalidTransactionException,
      MxUndefinedRoleException,
      MxUndefinedToolException,
      MxInvalidToolException,
      MxObjectPersistenceException {

    DEBUG.enter("addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
    verifyParameter(transaction, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(toolID, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
    verifyParameter(roleID, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");

    // The log object is created before verification so that a rejected transaction still yields a
    // failed-result entry.
    MxLog log = createDefaultLogObject(MxLogAction_t.MX_ADD, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      log.setUserName(user.getName().toString());
      log.setTypeName(roleID.logString());

      // retrieve the actual role object
      MxRole role = myManager.read(roleID);
      // The caller's roleID is only used to find the role. The tool controller is given the role's
      // own stored object ID, and the read also throws MxUndefinedRoleException before any tool is
      // touched.
      MxObjectID actualRoleID = role.getObjectID();

      MxToolController tc = MxToolController.getDefaultController();
      tc.addRoleToTool(user, actualRoleID, toolID);
    } catch (MxUndefinedUserException uue) {
      logFailedResult(log, transaction, uue, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
      // The tool controller can throw MxUndefinedUserException, which this method does not
      // declare. It is wrapped as an invalid transaction, since the user came from the session
      // just verified.
      throw new MxInvalidTransactionException(uue);
    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ure;
    } catch (MxUndefinedToolException ute) {
      logFailedResult(log, transaction, ute, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ute;
    } catch (MxObjectPersistenceException soe) {
      logFailedResult(log, transaction, soe, "addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
      throw soe;
    }

    // Success is logged and the session updated only after the whole try completes. Every caught
    // exception is rethrown, so neither happens on failure.
    logSuccessfulResult(log, transaction);
    mySessionManager.updateSession(transaction);
    DEBUG.exit("addToolToRole(MxTransaction,MxObjectID,MxObjectID)");
  }

 /**
  * remove a tool from a role
  * @param transaction  transaction object
  * @param toolID ID of the tool object
  * @param roleID ID of the role object
  * @exception com.hp.mx.daemon.MxInvalidTransactionException transaction is not valid
  * @exception com.hp.mx.rolemanager.MxUndefinedRoleException role is not defined
  * @exception com.hp.mx.toolmanager.MxUndefinedToolException tool is not defined
  * @exception com.hp.mx.toolmanager.MxInvalidToolException tool is not valid for the role
  * @exception com.hp.mx.object.MxObjectPersistenceException persistent storage exception
  */
  public void removeToolFromRole(MxTransaction transaction, MxObjectID toolID, MxObjectID roleID)
    throws
      MxInvalidTransactionException,
      MxUndefinedRoleException,
      MxUndefinedToolException,
      MxInvalidToolException,
      MxObjectPersistenceException {

    DEBUG.enter("removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
    verifyParameter(transaction, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(toolID, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");
    verifyParameter(roleID, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)", 2, "com.hp.mx.object.MxObjectID");

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      log.setUserName(user.getName().toString());
      log.setTypeName(roleID.logString());

      // retrieve the actual role object
      MxRole role = myManager.read(roleID);
      // As in addToolToRole, the stored role's object ID is passed on, not the caller's roleID.
      MxObjectID actualRoleID = role.getObjectID();

      MxToolController tc = MxToolController.getDefaultController();

      tc.removeRoleFromTool(user, actualRoleID, toolID);

    } catch (MxUndefinedUserException uue) {
      logFailedResult(log, transaction, uue, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
      // MxUndefinedUserException from the tool controller is not declared here, so it is rethrown
      // as an invalid transaction.
      throw new MxInvalidTransactionException(uue);
    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ure;
    } catch (MxUndefinedToolException ute) {
      logFailedResult(log, transaction, ute, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
      throw ute;
    } catch (MxObjectPersistenceException soe) {
      logFailedResult(log, transaction, soe, "removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");
      throw soe;
    }

    logSuccessfulResult(log, transaction);
    mySessionManager.updateSession(transaction);

    DEBUG.exit("removeToolFromRole(MxTransaction,MxObjectID,MxObjectID)");

  }

 /**
  * get a list of tools that are in a role
  * @param  transaction  transaction object
  * @param  roleID  ID of the object
  * @exception com.hp.mx.daemon.MxInvalidTransactionException transaction is not valid
  * @exception com.hp.mx.rolemanager.MxUndefinedRoleException role is not defined
  * @exception com.hp.mx.object.MxObjectPersistenceException persistent storage exception
  * @return  List of tools
  */
  public List getToolsForRole(MxTransaction transaction, MxObjectID roleID)
    throws MxInvalidTransactionException, MxUndefinedRoleException, MxObjectPersistenceException {

    DEBUG.enter("getToolsForRole(MxTransaction,MxObjectID)");
    verifyParameter(transaction, "getToolsForRole(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(roleID, "getToolsForRole(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");

    MxUser user = null;
    List toolList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {
      // No privilege is passed, unlike the modifying methods, which require
      // ROLE_MODIFICATION_PRIVILEGE. The returned user is only used for the log entry.
      user = mySessionManager.verifyTransaction(transaction, null);

      log.setUserName(user.getName().toString());
      log.setTypeName(roleID.logString());

      // retrieve the actual role object
      MxRole role = myManager.read(roleID);
      MxObjectID actualRoleID = role.getObjectID();

      MxToolController tc = MxToolController.getDefaultController();

      toolList = tc.getToolsForRole(actualRoleID);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getToolsForRole(MxTransaction,MxObjectID)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "getToolsForRole(MxTransaction,MxObjectID)");
      throw ure;
    } catch (MxObjectPersistenceException soe) {
      logFailedResult(log, transaction, soe, "getToolsForRole(MxTransaction,MxObjectID)");
      throw soe;
    }

    // A success entry is written only after the tool list has been obtained. On any caught
    // exception the method exits before this.
    logSuccessfulResult(log, transaction);
    mySessionManager.updateSession(transaction);

    DEBUG.exit("getToolsForRole(MxTransaction,MxObjectID)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return toolList;

  }

 /**
  * get a list of tool IDs that are in a role
  * @param  transaction  transaction object
  * @param  roleID  ID of the object
  * @exception com.hp.mx.daemon.MxInvalidTransactionException transaction is not valid
  * @exception com.hp.mx.rolemanager.MxUndefinedRoleException role is not defined
  * @exception com.hp.mx.object.MxObjectPersistenceException persistent storage exception
  * @return  List of tool IDs
  */
  public List getToolIDsForRole(MxTransaction transaction, MxObjectID roleID)
    throws MxInvalidTransactionException, MxUndefinedRoleException, MxObjectPersistenceException {

    DEBUG.enter("getToolIDsForRole(MxTransaction,MxObjectID)");

    verifyParameter(transaction, "getToolIDsForRole(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(roleID, "getToolIDsForRole(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");

    MxUser user = null;
    List toolIDList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {
      user = mySessionManager.verifyTransaction(transaction, null);

      log.setUserName(user.getName().toString());
      log.setTypeName(roleID.logString());

      // retrieve the actual role object
      MxRole role = myManager.read(roleID);
      MxObjectID actualRoleID = role.getObjectID();

      MxToolController tc = MxToolController.getDefaultController();

      toolIDList = tc.getToolIDsForRole(actualRoleID);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getToolIDsForRole(MxTransaction,MxObjectID)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "getToolIDsForRole(MxTransaction,MxObjectID)");
      throw ure;
    } catch (MxObjectPersistenceException soe) {
      logFailedResult(log, transaction, soe, "getToolIDsForRole(MxTransaction,MxObjectID)");
      throw soe;
    }

    // Success is logged only when the role read and the tool lookup both completed.
    logSuccessfulResult(log, transaction);

    mySessionManager.updateSession(transaction);

    DEBUG.exit("getToolIDsForRole(MxTransaction,MxObjectID)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return toolIDList;
  }

 /**
  * delete a role
  * @param  transaction transaction object
  * @param  roleID role ID
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxInvalidRoleOperationException deletion not allowed
  * @throws MxUndefinedObjectException role object not found
  * @throws MxObjectPersistenceException persistent storage error
  */
  public void deleteRole(MxTransaction transaction, MxObjectID roleID)
    throws
      MxInvalidTransactionException,
      MxInvalidRoleOperationException,
      MxUndefinedObjectException,
      MxObjectPersistenceException {

    DEBUG.enter("deleteRole(MxTransaction,MxObjectID)");

    verifyParameter(transaction, "deleteRole(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(roleID, "deleteRole(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");

    DEBUG.log("Deleting role: " + roleID.logString());

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_DELETE, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.ROLE_MODIFICATION_PRIVILEGE);

      log.setUserName(user.getName().toString());
      // Logged under the caller's roleID because the stored role has not been read yet at this
      // point.
      log.setTypeName(roleID.logString());

      //
      // get the role - this will verify that the role exists
      //
      MxRole oldRole = myManager.read(roleID);

      // From here on, every step uses the role's own stored object ID rather than the caller's
      // roleID. That keeps the authorization, tool and role deletions all aimed at the same role.
      MxObjectID id = oldRole.getObjectID();

      //
      // verify that it's ok to delete this role
      //
      myManager.verifyDeletionAllowed(id);

      //
      // delete all the authorizations first
      //
      myAuthController.deleteAuthorizationsForRole(id);

      //
      // remove references from tools to this role
      //
      MxToolController.getDefaultController().removeRoleFromTools(id);

      //
      // now delete the role
      //
      myManager.delete(id);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "deleteRole(MxTransaction,MxObjectID)");
      throw ite;
    } catch (MxInvalidRoleOperationException ioe) {
      logFailedResult(log, transaction, ioe, "deleteRole(MxTransaction,MxObjectID)");
      throw ioe;
    } catch (MxUndefinedObjectException uoe) {
      logFailedResult(log, transaction, uoe, "deleteRole(MxTransaction,MxObjectID)");
      throw uoe;
    } catch (MxObjectPersistenceException spe) {
      logFailedResult(log, transaction, spe, "deleteRole(MxTransaction,MxObjectID)");
      throw spe;
    }

    // Reached only after the role and everything referring to it have been removed.
    logSuccessfulResult(log, transaction);

    mySessionManager.updateSession(transaction);

    DEBUG.exit("deleteRole(MxTransaction,MxObjectID)");

  }

 /**
  * get a role by ID
  * @param  transaction transaction object
  * @param  roleID role ID
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxUndefinedRoleException role object not found
  * @return  role object
  */
  public MxRole getRole(MxTransaction transaction, MxObjectID roleID)
    throws MxInvalidTransactionException, MxUndefinedRoleException {

    DEBUG.enter("getRole(MxTransaction, MxObjectID)");

    verifyParameter(transaction, "getRole(MxTransaction, MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(roleID, "getRole(MxTransaction, MxObjectID)", 1, "com.hp.mx.object.MxObjectID");

    DEBUG.log("Getting role: " + roleID.logString());

    MxRole role = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, null);

      log.setUserName(user.getName().toString());
      log.setTypeName(roleID.logString());

      role = myManager.read(roleID);
      // The session is refreshed only after the read succeeds. An undefined role leaves it
      // unchanged.
      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRole(MxTransaction, MxObjectID)");
      throw ite;
    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "getRole(MxTransaction, MxObjectID)");
      throw ure;
    }

    DEBUG.exit("getRole(MxTransaction, MxObjectID)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return role;

  }

 /**
  * get a role by GUID
  * @param  transaction transaction object
  * @param  guid global unique ID
  * @throws MxInvalidTransactionException transaction not valid
  * @throws MxUndefinedRoleException role object not found
  * @return  role object
  */
  public MxRole getRole(MxTransaction transaction, MxGUID guid)
    throws MxInvalidTransactionException, MxUndefinedRoleException {

    DEBUG.enter("getRole(MxTransaction,GUID)");

    verifyParameter(transaction, "getRole(MxTransaction,GUID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(guid, "getRole(MxTransaction,GUID)", 1, "com.hp.mx.object.MxGUID");

    MxRole role = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    // Only undefined-role and invalid-transaction failures are logged. Nothing else is caught.
    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, null);

      log.setUserName(user.getName().toString());
      // The entry's type name is the generic role log type, not the requested ID.
      log.setTypeName(MxLogType_t.MX_ROLE.toString());

      // The role is looked up by an object ID built from the GUID.
      role = myManager.read(new MxObjectID(guid));

      mySessionManager.updateSession(transaction);

    } catch (MxUndefinedRoleException ure) {
      logFailedResult(log, transaction, ure, "getRole(MxTransaction,GUID)");
      throw ure;
    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRole(MxTransaction,GUID)");
      throw ite;
    }

    DEBUG.exit("getRole(MxTransaction,GUID)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return role;
  }

 /**
  * get the object ID of the master role
  * @param transaction  transaction object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  master role ID
  */
  public MxObjectID getMasterRoleID(MxTransaction transaction) throws MxInvalidTransactionException {

    DEBUG.enter("getMasterRoleID(MxTransaction)");

    verifyParameter(transaction, "getMasterRoleID(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");

    MxObjectID masterRoleID = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      // The verified user is not kept, so no user name is set on the log. The log object is only
      // used if verification fails; success writes no entry.
      mySessionManager.verifyTransaction(transaction, null);

      // The master role's ID comes from the manager class itself, not from the manager instance.
      masterRoleID = new MxObjectID(MxRoleManager.getMasterRoleID());

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getMasterRoleID(MxTransaction)");
      throw ite;
    }

    DEBUG.exit("getMasterRoleID(MxTransaction)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return masterRoleID;
  }

 /**
  * get a list of the roles
  * @param  transaction transaction object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  List of roles
  */
  public List getRoles(MxTransaction transaction) throws MxInvalidTransactionException {

    DEBUG.enter("getRoles(MxTransaction)");

    verifyParameter(transaction, "getRoles(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");

    List objectList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      mySessionManager.verifyTransaction(transaction, null);

      // Like the other read-only lookups here, this writes a log entry only on failure.
      objectList = myManager.listObjects();

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRoles(MxTransaction)");
      throw ite;
    }

    DEBUG.exit("getRoles(MxTransaction)");

    // Stays null only if an exception was thrown, and in that case this line is not reached.
    return objectList;

  }

 /**
  * see if a role name is defined
  * @param  transaction transaction object
  * @param  name role name object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  boolean indicating whether or not the role name is defined
  */
  public boolean isDefinedRoleName(MxTransaction transaction, MxRoleName name)
    throws MxInvalidTransactionException {

    DEBUG.enter("isDefinedRoleName(MxTransaction, MxRoleName)");

    verifyParameter(transaction, "isDefinedRoleName(MxTransaction, MxRoleName)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(name, "isDefinedRoleName(MxTransaction, MxRoleName)", 1, "com.hp.mx.rolemanager.MxRoleName");

    // Stays false unless the manager reports the name as defined.
    boolean value = false;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      mySessionManager.verifyTransaction(transaction, null);

      value = myManager.isDefined(name);

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "isDefinedRoleName(MxTransaction, MxRoleName)");
      throw ite;
    }

    // Reached only when verification succeeded, so value reflects an actual lookup.
    DEBUG.log(name.toString() + " defined: " + value);
    DEBUG.exit("isDefinedRoleName(MxTransaction, MxRoleName)");

    return value;

  }

 /**
  * get the role IDs for the current user
  * @param  transaction transaction object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  list of role IDs
  */
  public List getRoleIDsForSessionUser(MxTransaction transaction)
  throws
  MxInvalidTransactionException {

    DEBUG.enter("getRolesForSessionUser(MxTransaction)");
    verifyParameter(transaction, "getRolesForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");

    List objectList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, null);

      // Trusted users see every role ID. Others see only the roles that appear in their
      // authorizations. Both branches must return a non-null list because size() is called just
      // below.
      if(user.isTrusted()) {
        objectList = myManager.listObjectIDs();
      } else {
        objectList = myAuthController.getRoleIDsForUser(user.getObjectID());
      }

      // Requires a non-null list from whichever branch ran above.
      DEBUG.log("Got "+objectList.size()+" role names");

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRolesForSessionUser(MxTransaction)");
      throw ite;
    }

    DEBUG.exit("getRolesForSessionUser(MxTransaction)");

    return objectList;
  }

 /**
  * get the role names for the current user
  * @param  transaction transaction object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  list of role names
  */
  public List getRoleNamesForSessionUser(MxTransaction transaction)
  throws
  MxInvalidTransactionException {

    DEBUG.enter("getRoleNamesForSessionUser(MxTransaction)");
    verifyParameter(transaction, "getRoleNamesForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");

    List objectList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, null);

      // Trusted users get every role name. Others get only names reachable through their own
      // authorizations.
      if(user.isTrusted()) {
        objectList = myManager.listNames();
      } else {
        objectList = myAuthController.getRoleNamesForUser(user.getObjectID());
      }

      // Requires a non-null list from whichever branch ran above.
      DEBUG.log("Got "+objectList.size()+" role names");

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRoleNamesForSessionUser(MxTransaction)");
      throw ite;
    }

    DEBUG.exit("getRoleNamesForSessionUser(MxTransaction)");

    return objectList;
  }

 /**
  * get a list of the roles for the current user
  * @param  transaction transaction object
  * @throws MxInvalidTransactionException transaction not valid
  * @return  List of roles
  */
  public List getRolesForSessionUser(MxTransaction transaction)
  throws
  MxInvalidTransactionException {

    DEBUG.enter("getRolesForSessionUser(MxTransaction)");
    verifyParameter(transaction, "getRolesForSessionUser(MxTransaction)", 0, "com.hp.mx.daemon.MxTransaction");

    List objectList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      MxUser user = mySessionManager.verifyTransaction(transaction, null);

      if(user.isTrusted()) {
        // Trusted users get every role object directly.
        objectList = myManager.listObjects();
      } else {
        // Role IDs come from the user's authorizations and are then resolved to role objects in a
        // second step.
        List objectIDList = myAuthController.getRoleIDsForUser(user.getObjectID());
        objectList = myManager.listObjectsByID(objectIDList);
      }

      // Requires a non-null list from whichever branch ran above.
      DEBUG.log("Got "+objectList.size()+" role names");

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRolesForSessionUser(MxTransaction)");
      throw ite;
    }

    DEBUG.exit("getRolesForSessionUser(MxTransaction)");

    return objectList;
  }

/**
 * get the role names for the given user id
 * @param  transaction   transaction object
 * @param  userID   user ID
 * @throws com.hp.mx.daemon.MxInvalidTransactionException bad transaction id
 * @return  List of role names
 */
  public List getRoleNamesForUser(MxTransaction transaction, MxObjectID userID)
  throws
  MxInvalidTransactionException {

    DEBUG.enter("getRoleNamesForUser(MxTransaction,MxObjectID)");
    verifyParameter(transaction, "getRoleNamesForUser(MxTransaction,MxObjectID)", 0, "com.hp.mx.daemon.MxTransaction");
    verifyParameter(userID, "getRoleNamesForUser(MxTransaction,MxObjectID)", 1, "com.hp.mx.object.MxObjectID");

    List objectList = null;

    MxLog log = createDefaultLogObject(MxLogAction_t.MX_LIST, MxLogType_t.MX_ROLE);

    try {

      // The user is chosen by the caller, not taken from the session, so this lookup demands the
      // trusted privilege rather than none.
      mySessionManager.verifyTransaction(transaction, MxSubjectPrivilege.TRUSTED_PRIVILEGE);

      // Role names come only from that user's authorizations, with no trusted-user shortcut.
      objectList = myAuthController.getRoleNamesForUser(userID);

      // Requires a non-null list from the auth controller.
      DEBUG.log("Got "+objectList.size()+" role names");

      mySessionManager.updateSession(transaction);

    } catch (MxInvalidTransactionException ite) {
      logFailedResult(log, transaction, ite, "getRoleNamesForUser(MxTransaction,MxObjectID)");
      throw ite;
    }

    DEBUG.exit("getRoleNamesForUser(MxTransaction,MxObjectID)");

    // The list is returned as the auth controller produced it.
    return objectList;
  }

/**
 * get the role names
 */
  List getRoleNames() {
    DEBUG.enter("getRoleNames()");
    // Package-private and with no transaction check or log entry, so it must only be reached from
    // code that has already verified the caller.
    List result= myManager.listNames();
    DEBUG.exit("getRoleNames()");
    return result;
  }

/**
 * get the role GUIDs for a list of role names
 */
  List getRoleGUIDsForRoleNames(Collection names) {
    DEBUG.enter("getRoleNames()");

    // The list is sized to the number of names, the most it can hold.
    List result = new ArrayList(names.size());

    Iterator iterator = names.iterator();
    while( iterator.hasNext() ) {
      MxRoleName name = (MxRoleName) iterator.next();
      try {
        // Undefined names are skipped, so the result can be shorter than the input and its
        // positions need not match the input's. Every element must be an MxRoleName or the cast
        // throws ClassCastException. A null collection fails at size() before the loop. An empty
        // one gives an empty list. A name given twice yields its GUID twice, in iteration order.
        MxRole role = myManager.read(new MxObjectID(name));
        result.add(role.getGUID());
      } catch( MxUndefinedRoleException exception ) {
        // names that are not defined roles are skipped
      }
    }

    DEBUG.exit("getRoleNames()");
    return result;
  }



}
