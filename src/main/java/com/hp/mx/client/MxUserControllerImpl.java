/*
 * Client-side user operations that forward each call to a remote user controller with a fresh
 * transaction from the session manager. Each method traces entry, passes
 * mySession.nextTransaction() plus the caller's arguments to the matching remote method, and
 * returns that result. A RemoteException is logged, the exit trace is closed, and the method
 * throws MxSessionClosedException. Declared domain exceptions pass through without the exit trace.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxUserControllerIfc;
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
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.List;

/**
 * Implements MxUserController by delegation. The remote controller is handed to MxControllerImpl
 * and also kept here under its user-specific type.
 */
public class MxUserControllerImpl
 extends MxControllerImpl implements MxUserController
{
private static final String                     TRACER_NAME = "MxUserControllerImpl";
/**
 * Each method passes its own signature text to enter and exit, so the two records of one call
 * carry the same text.
 */
private static final MxTracer                   DEBUG       = new MxTracer(TRACER_NAME);

/**
 * Remote user controller that receives every call. It is dereferenced with no null check, so it
 * must be set before use.
 */
protected MxUserControllerIfc                   myController;
/**
 * Issues one transaction for each method call. The transaction is always taken inside the try, so
 * a RemoteException while obtaining it is also turned into MxSessionClosedException.
 */
protected MxSessionManagerImpl                  mySession;


/**
 * Arguments are stored without null checks. A null reference fails later, on the first delegated
 * call.
 */
public MxUserControllerImpl(MxSessionManagerImpl session, MxUserControllerIfc controller)
{
super(controller);

DEBUG.enter("MxUserControllerImpl(MxSessionManager,MxUserControllerIfc)");

myController = null;
mySession = null;

mySession = session;

myController = controller;

DEBUG.exit("MxUserControllerImpl(MxSessionManager,MxUserControllerIfc)");
}
//---------------------------------------------------------------------------------


public void addUser(MxUser user)
throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxDuplicateUserException,
  MxInvalidUserException
{
DEBUG.enter("addUser(MxUser)");

try
{
// The transaction comes first, then the user object, which is forwarded unchanged.
myController.addUser(mySession.nextTransaction(),user);
}
catch(RemoteException re)
{
// The exit trace is written here because the throw ends the method. MxSessionClosedException is
// absent from the throws clause, so it is unchecked.
DEBUG.exception(re);
DEBUG.exit("addUser(MxUser)");
throw(new MxSessionClosedException());
}


DEBUG.exit("addUser(MxUser)");
}
//---------------------------------------------------------------------------------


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
  MxUndefinedNodeGroupException
{
DEBUG.enter("addUser(MxUser,MxObjectID)");

try
{
// The node group ID is passed straight through. Undefined role, node or node group failures come
// from the delegated call, not from checks made here.
myController.addUser(mySession.nextTransaction(), user, nodeGroupID);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("addUser(MxUser,MxObjectID)");
throw(new MxSessionClosedException());
}


DEBUG.exit("addUser(MxUser,MxObjectID)");
}
//---------------------------------------------------------------------------------


public void  deleteUser(MxObjectID id)
throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxObjectPersistenceException,
  MxInvalidUserOperationException
{
DEBUG.enter("deleteUser(MxObjectID)");

try
{
// A declared exception from this delete, such as MxInvalidUserOperationException, propagates
// without the exit trace.
myController.deleteUser(mySession.nextTransaction(),id);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("deleteUser(MxObjectID)");
throw(new MxSessionClosedException());
}


DEBUG.exit("deleteUser(MxObjectID)");
}
//---------------------------------------------------------------------------------


public boolean  isDefinedUserName(MxUserName name)
throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
// This false default is never returned. The catch always throws, so the return is reached only
// after the remote call assigns a value.
boolean defined = false;

DEBUG.enter("isDefinedUserName(MxUserName)");

try
{
defined = myController.isDefinedUserName(mySession.nextTransaction(),name);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("isDefinedUserName(MxUserName)");
throw(new MxSessionClosedException());
}


DEBUG.exit("isDefinedUserName(MxUserName)");
return(defined);
}
//---------------------------------------------------------------------------------


public void modifyUser(MxUser user)
throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxInvalidUserException,
  MxInvalidUserOperationException,
  MxDuplicateUserException,
  MxObjectPersistenceException
{
DEBUG.enter("modifyUser(MxUser)");

try
{
// Forwards to the remote modifyUser. modifySessionUser below uses a separate remote method with
// the same argument shape.
myController.modifyUser(mySession.nextTransaction(),user);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("modifyUser(MxUser)");
throw(new MxSessionClosedException());
}


DEBUG.exit("modifyUser(MxUser)");
}
//---------------------------------------------------------------------------------

public void modifySessionUser(MxUser user)
throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException,
  MxInvalidUserException,
  MxInvalidUserOperationException,
  MxDuplicateUserException,
  MxObjectPersistenceException
{
DEBUG.enter("modifySessionUser(MxUser)");

try
{
// Only the transaction and the user are sent. Which user record the remote side treats as the
// session user is decided there.
myController.modifySessionUser(mySession.nextTransaction(), user);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("modifySessionUser(MxUser)");
throw(new MxSessionClosedException());
}


DEBUG.exit("modifySessionUser(MxUser)");
}
//---------------------------------------------------------------------------------




public MxUser getUser(MxObjectID id)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedUserException
{
DEBUG.enter("getUser(MxObjectID)");

MxUser user = null;

try
{
// The remote result is returned without a null check. A null answer reaches the caller as it is.
user = myController.getUser(mySession.nextTransaction(), id);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getUser(MxObjectID)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getUser(MxObjectID)");
return(user);
}



public List getUsers()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getUsers()");

// This null is returned only if the remote call returns null. The RemoteException path throws
// before the return.
List list = null;

try
{
list = myController.getUsers(mySession.nextTransaction());
}
catch(RemoteException re)
{
// Same conversion as every other method. Callers must be ready for the unchecked
// MxSessionClosedException from any user operation.
DEBUG.exception(re);
DEBUG.exit("getUsers()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getUsers()");
return(list);
}


}
