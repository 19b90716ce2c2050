/*
 * Declares the client operations on roles: adding, modifying and deleting roles, attaching tools
 * to and detaching them from a role, and listing roles overall, for the session user or for a
 * given user. Every method declares MxFailedAuthenticationException and
 * MxInvalidTransactionException, and none takes a transaction argument, so an implementation
 * supplies that itself.
 */
package com.hp.mx.client;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxDuplicateRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleException;
import com.hp.mx.rolemanager.MxInvalidRoleOperationException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;

import java.util.List;

/**
 *  The Mx/client API for Role controllers.
 */

public interface MxRoleController extends MxController {

  public void addRole(MxRole role)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxDuplicateRoleException,
         MxInvalidRoleOperationException;

  /**
   * Adds an owning role; the extra MxInvalidUserException and MxUndefinedObjectException cover an
   * owner that cannot be used.
   */
  public void addRole(MxRole role, MxObjectID ownerRoleID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxDuplicateRoleException,
         MxInvalidRoleOperationException, MxInvalidUserException,
         MxUndefinedObjectException;

  /**
   * Can fail with MxInvalidRoleOperationException, so some roles may be refused for deletion even
   * when they exist.
   */
  public void deleteRole(MxObjectID roleID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxInvalidRoleOperationException,
         MxUndefinedObjectException;

  public boolean isDefinedRoleName(MxRoleName name)
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

  /**
   * Declares MxDuplicateRoleException as well as MxUndefinedRoleException, so a change can clash
   * with another role as well as miss its target.
   */
  public void modifyRole(MxRole role)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedRoleException,
         MxInvalidRoleOperationException, MxDuplicateRoleException, MxInvalidRoleException;

  /**
   * Argument order is role first, tool second, the reverse of the subject in the name;
   * removeToolFromRole keeps the same order.
   */
  public void addToolToRole(MxObjectID roleID, MxObjectID toolID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedRoleException,
         MxUndefinedToolException, MxInvalidToolException;

  public void removeToolFromRole(MxObjectID roleID, MxObjectID toolID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedRoleException,
         MxUndefinedToolException, MxInvalidToolException;

  public List getToolsForRole(MxObjectID roleID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedRoleException;

  /**
   * Paired with getToolsForRole: same role argument and exceptions, returning IDs rather than tool
   * objects.
   */
  public List getToolIDsForRole(MxObjectID roleID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxObjectPersistenceException, MxUndefinedRoleException;

  public MxRole getRole(MxObjectID id)
  throws MxFailedAuthenticationException, MxInvalidTransactionException,
         MxUndefinedRoleException;

  /**
   * Takes no arguments and declares no lookup failure, unlike getRole.
   */
  public MxObjectID getMasterRoleID()
    throws MxFailedAuthenticationException, MxInvalidTransactionException;

  public List getRoles()
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

  public List getRoleIDsForSessionUser()
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

  public List getRoleNamesForSessionUser()
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

  public List getRolesForSessionUser()
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

  /**
   * Takes an explicit userID, unlike the session-user queries above it.
   */
  public List getRoleNamesForUser(MxObjectID userID)
  throws MxFailedAuthenticationException, MxInvalidTransactionException;

} //MxRoleController
