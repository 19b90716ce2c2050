/*
 * Client-side tool operations that forward each call to a remote tool controller and attach a
 * fresh transaction from the session manager. Every public method follows one pattern. It traces
 * entry, takes mySession.nextTransaction() and passes it as the first argument along with the
 * caller's arguments, then returns the remote result. A RemoteException inside that call is logged
 * and rethrown as MxSessionClosedException. The declared domain exceptions propagate unchanged.
 * The session and the remote controller are set in the constructor and shared by all methods.
 */
package com.hp.mx.client;

import com.hp.mx.controllers.MxToolControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxDuplicateToolException;
import com.hp.mx.toolmanager.MxInvalidToolException;
import com.hp.mx.toolmanager.MxTool;
import com.hp.mx.toolmanager.MxToolName;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 * Implements MxToolController by delegation. The remote controller goes to MxControllerImpl and is
 * also kept here under its tool-specific type, which is the type every method below calls through.
 */
public class MxToolControllerImpl
 extends
  MxControllerImpl
 implements
  MxToolController
{
private static final String             TRACER_NAME = "MxToolControllerImpl";
/**
 * Each method passes its own signature text to enter and exit, and passes any caught
 * RemoteException to exception.
 */
private static final MxTracer           DEBUG       = new MxTracer(TRACER_NAME);

/**
 * Remote tool controller that receives every call. It must be non-null before any method runs,
 * because each method dereferences it without a check.
 */
protected MxToolControllerIfc           myController;
/**
 * Source of transactions. Each call to any method below takes exactly one nextTransaction() before
 * the remote side is reached.
 */
protected MxSessionManagerImpl          mySession;



/**
 * Neither argument is checked for null here. A null session or controller only shows up later, as
 * a NullPointerException on the first delegated call.
 */
public MxToolControllerImpl(MxSessionManagerImpl session, MxToolControllerIfc controller)
{
super(controller);

DEBUG.enter("MxToolControllerImpl(MxSessionManager,MxToolControllerIfc)");

myController = null;
mySession = null;

mySession = session;
myController = controller;

DEBUG.exit("MxToolControllerImpl(MxSessionManager,MxToolControllerIfc)");
}



/**
 * A declared exception thrown by the delegated add propagates as it is and skips the exit trace at
 * the end, because only the RemoteException path closes the trace by hand.
 */
public void addTool(MxTool tool)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxUndefinedUserException,
  MxUndefinedRoleException,
  MxDuplicateToolException,
  MxInvalidToolException
{
DEBUG.enter("addTool(MxTool)");

try
{
// The transaction is fetched while the arguments are evaluated, so it is taken before the remote
// call starts. A RemoteException raised while fetching it is caught below, the same as one from
// the remote call.
myController.addTool(mySession.nextTransaction(), tool);
}
catch(RemoteException re)
{
// The failure is logged, the exit trace is written here because the method ends in this block, and
// the failure is reported as MxSessionClosedException. The throws clause does not list that
// exception, so it is unchecked and callers are not forced to handle it.
DEBUG.exception(re);
DEBUG.exit("addTool(MxTool)");
throw(new MxSessionClosedException());
}


DEBUG.exit("addTool(MxTool)");
}



/**
 * Deletes by object ID under a fresh transaction and declares MxUndefinedToolException for the
 * delegated call to report.
 */
public void deleteTool(MxObjectID id)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxUndefinedToolException
{
DEBUG.enter("deleteTool(MxObjectID)");


try
{
myController.deleteTool(mySession.nextTransaction(), id);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("deleteTool(MxObjectID)");
throw(new MxSessionClosedException());
}


DEBUG.exit("deleteTool(MxObjectID)");
}


/**
 * Returns the remote answer to whether the given tool name is defined. Like the read methods, it
 * declares only authentication and transaction failures.
 */
public boolean isDefinedToolName(MxToolName name)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
// This false default is never returned. The only path that skips the assignment is the catch, and
// the catch always throws.
boolean defined = false;

DEBUG.enter("isDefinedToolName(MxToolName)");


try
{
defined = myController.isDefinedToolName(mySession.nextTransaction(), name);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("isDefinedToolName(MxToolName)");
throw(new MxSessionClosedException());
}


DEBUG.exit("isDefinedToolName(MxToolName)");
return(defined);
}


/**
 * The tool and the flag are forwarded unchanged. Any meaning of the flag is decided by the remote
 * controller.
 */
public void modifyTool(MxTool tool, boolean flag)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxObjectPersistenceException,
  MxInvalidToolException,
  MxUndefinedToolException,
  MxUndefinedUserException,
  MxUndefinedRoleException
{
DEBUG.enter("modifyTool(MxTool,boolean)");


try
{
myController.modifyTool(mySession.nextTransaction(), tool, flag);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("modifyTool(MxTool,boolean)");
throw(new MxSessionClosedException());
}


DEBUG.exit("modifyTool(MxTool,boolean)");
}



public MxTool getTool(MxObjectID id)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedToolException
{
DEBUG.enter("getTool(MxObjectID)");

// The result is returned exactly as the remote call gives it. This method does no null check on
// it.
MxTool tool = null;

try
{
tool = myController.getTool(mySession.nextTransaction(), id);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getTool(MxObjectID)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getTool(MxObjectID)");
return(tool);
}


/**
 * Returns a raw List straight from the remote call. The element type is set by the remote
 * controller and is not checked here.
 */
public List getToolNames()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolNames()");

// The method returns null only if the remote call itself returned null. On a RemoteException it
// throws instead of reaching the return.
List list = null;

try
{
list = myController.getToolNames(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolNames()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolNames()");
return(list);
}


public List getToolIDs()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolIDs()");

List list = null;

try
{
// Same delegation as getToolNames. The remote method decides the order of the IDs and whether they
// line up with the names list.
list = myController.getToolIDs(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolIDs()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolIDs()");
return(list);
}


public List getTools()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getTools()");

List list = null;

try
{
list = myController.getTools(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getTools()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getTools()");
return(list);
}


/**
 * The member lookups below take a group name as a plain String, not as a typed name object.
 */
public List getToolGroupNames()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolGroupNames()");

List list = null;

try
{
list = myController.getToolGroupNames(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolGroupNames()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolGroupNames()");
return(list);
}


/**
 * The group name is forwarded without validation. An unknown or null name is left to the remote
 * controller, and no undefined-group exception is declared here.
 */
public List getToolGroupMemberToolNames(String name)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolGroupMemberToolNames(String)");

List list = null;

try
{
list = myController.getToolGroupMemberToolNames(mySession.nextTransaction(),name);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolGroupMemberToolNames(String)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolGroupMemberToolNames(String)");
return(list);
}


public List getToolGroupMemberToolIDs(String name)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolGroupMemberToolIDs(String)");

List list = null;

try
{
// Same forwarding as the name variant, but for the remote method that returns member tool IDs.
list = myController.getToolGroupMemberToolIDs(mySession.nextTransaction(),name);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolGroupMemberToolIDs(String)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolGroupMemberToolIDs(String)");
return(list);
}


/**
 * No user is passed. The only argument the remote side receives is the transaction from mySession,
 * so the result depends on the session that issued it.
 */
public List getToolNamesForSessionUser()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolNamesForSessionUser()");

List list = null;

try
{
list = myController.getToolNamesForSessionUser(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolNamesForSessionUser()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolNamesForSessionUser()");
return(list);
}


public List getToolIDsForSessionUser()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolIDsForSessionUser()");

List list = null;

try
{
list = myController.getToolIDsForSessionUser(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolIDsForSessionUser()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolIDsForSessionUser()");
return(list);
}



/**
 * Unlike the names and IDs variants, this one also declares invalid-user and undefined-user
 * exceptions from the delegated call.
 */
public List getToolsForSessionUser()
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxInvalidUserException,
  MxUndefinedUserException
{
DEBUG.enter("getToolsForSessionUser()");

List list = null;

try
{
list = myController.getToolsForSessionUser(mySession.nextTransaction());
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolsForSessionUser()");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolsForSessionUser()");
return(list);
}


/**
 * The nodes collection is forwarded as given. It is raw and unchecked, and its expected element
 * type is fixed by the remote controller.
 */
public List getToolsForSessionUserAndNodes(Collection nodes)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException
{
DEBUG.enter("getToolsForSessionUserAndNodes(Collection)");

List list = null;

try
{
list = myController.getToolsForSessionUserAndNodes(mySession.nextTransaction(), nodes);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolsForSessionUserAndNodes(Collection)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolsForSessionUserAndNodes(Collection)");
return(list);
}


/**
 * Adds MxUndefinedNodeGroupException to the declared failures for node groups the delegated call
 * rejects. The collection itself is passed through unchecked.
 */
public List getToolsForSessionUserAndNodeGroups(Collection nodeGroups)
 throws
  MxFailedAuthenticationException,
  MxInvalidTransactionException,
  MxUndefinedNodeGroupException
{
DEBUG.enter("getToolsForSessionUserAndNodeGroups(Collection)");

List list = null;

try
{
list = myController.getToolsForSessionUserAndNodeGroups(mySession.nextTransaction(), nodeGroups);
}
catch(RemoteException re)
{
DEBUG.exception(re);
DEBUG.exit("getToolsForSessionUserAndNodeGroups(Collection)");
throw(new MxSessionClosedException());
}


DEBUG.exit("getToolsForSessionUserAndNodeGroups(Collection)");
return(list);
}


}
