/*
 * Declares the client-facing user operations: add, delete, name check, modify, and read. No method
 * takes a transaction argument or declares RemoteException, so callers see only the
 * authentication, transaction and user-domain exceptions listed for each method.
 */
package com.hp.mx.client;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.usermanager.MxDuplicateUserException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxInvalidUserOperationException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;

import java.util.List;

/**
 * Extends MxController. In MxUserControllerImpl, each method supplies the transaction and turns
 * remote failures into MxSessionClosedException.
 */
public interface MxUserController
 extends
  MxController
{

public void addUser(MxUser user)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxDuplicateUserException,
  MxInvalidUserException;

/**
 * Overload that also takes a node group ID. On top of the plain add's failures, it can report
 * undefined user, role, node and node group.
 */
public void addUser(MxUser user, MxObjectID nodeGroupID)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxDuplicateUserException,
  MxInvalidUserException,
  MxUndefinedUserException,
  MxUndefinedRoleException,
  MxUndefinedNodeException,
  MxUndefinedNodeGroupException;


/**
 * Lists MxInvalidUserOperationException alongside the undefined-user and persistence failures.
 */
public void deleteUser(MxObjectID id)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxObjectPersistenceException,
  MxInvalidUserOperationException;


public boolean isDefinedUserName(MxUserName name)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException;


/**
 * Declares MxDuplicateUserException as well, so a modify can fail on a duplicate just as an add
 * can.
 */
public void modifyUser(MxUser user)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxInvalidUserException,
  MxInvalidUserOperationException,
  MxDuplicateUserException,
  MxObjectPersistenceException;

/**
 * Has the same exception set as modifyUser, but the implementation forwards it to a separate
 * remote method, modifySessionUser.
 */
public void modifySessionUser(MxUser user)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxInvalidUserException,
  MxInvalidUserOperationException,
  MxDuplicateUserException,
  MxObjectPersistenceException;


public MxUser getUser(MxObjectID id)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException;


/**
 * Returns a raw List. This signature does not fix the element type.
 */
public List getUsers()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException;




}
