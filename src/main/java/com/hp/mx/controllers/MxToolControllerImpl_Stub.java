/*
 * Client-side proxy for a remote tool controller: each interface call is packed into an argument
 * array and sent through the inherited RemoteRef to the server object, which runs it and sends
 * back a result or an exception. A static initializer resolves all eighteen remote Method objects
 * once, when the class loads, and caches the Class objects it needs along the way; the instance
 * methods only read those fields. The RemoteRef given to the constructor is the only per-instance
 * state, and every call goes through it. Replies come back as Object and are cast or unboxed to
 * the declared return type, while exceptions are rethrown if declared and wrapped otherwise.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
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

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.List;

/**
 * Implements both controller interfaces through MxToolControllerIfc, so callers can hold it as
 * that interface and never see that each call crosses the network.
 */
public final class MxToolControllerImpl_Stub
    extends RemoteStub
    implements MxToolControllerIfc, Remote
{
  /**
   * Instances are serialized when handed to clients, so this fixed ID keeps the sending and
   * receiving copies of the class compatible even if the class is rebuilt.
   */
  private static final long serialVersionUID = 2;
  
  // constructors
  public MxToolControllerImpl_Stub(RemoteRef remoteRef)
  {
    // The reference is stored in the inherited protected field ref, which every method below uses
    // for its remote call; a null reference would only fail at the first call.
    super(remoteRef);
  }
  
  /**
   * Turns the checked ClassNotFoundException into an Error because its only callers run inside the
   * static initializer, which cannot throw checked exceptions; a missing class then aborts loading
   * of this class entirely.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Only the message of the original exception is carried over, so the missing class name
      // survives but its stack trace does not.
      throw new NoClassDefFoundError(e
          .getMessage());
    }
  }
  
  /**
   * These Method fields are written once by the static initializer and passed to ref.invoke as the
   * identity of the remote operation; they are never reassigned after class loading.
   */
  private static Method addListenerMethod;
  private static Method addToolMethod;
  private static Method deleteToolMethod;
  private static Method getToolMethod;
  private static Method getToolGroupMemberToolIDsMethod;
  private static Method getToolGroupMemberToolNamesMethod;
  private static Method getToolGroupNamesMethod;
  private static Method getToolIDsMethod;
  private static Method getToolIDsForSessionUserMethod;
  private static Method getToolNamesMethod;
  private static Method getToolNamesForSessionUserMethod;
  private static Method getToolsMethod;
  private static Method getToolsForSessionUserMethod;
  private static Method getToolsForSessionUserAndNodeGroupsMethod;
  private static Method getToolsForSessionUserAndNodesMethod;
  private static Method isDefinedToolNameMethod;
  private static Method modifyToolMethod;
  private static Method removeListenerMethod;
  /**
   * Lazily filled Class caches: each lookup below tests for null before loading, so each class
   * name is resolved at most once even though it is named many times.
   */
  static Class mxControllerIfcClass;
  static Class mxRemoteEventListenerClass;
  static Class mxToolControllerIfcClass;
  static Class mxTransactionClass;
  static Class mxToolClass;
  static Class mxObjectIDClass;
  static Class stringClass;
  static Class collectionClass;
  static Class mxToolNameClass;
  
  // Resolves the remote interface methods that the stub dispatches to.
  static
  {
    try
    {
      // addListener and removeListener are looked up on MxControllerIfc, where they are declared,
      // while every other method is looked up on MxToolControllerIfc.
      Class interfaceClass = mxControllerIfcClass != null ? mxControllerIfcClass : (mxControllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"));
      
      // The parameter array must list the exact declared parameter types in order; any mismatch
      // makes getMethod throw NoSuchMethodException and class loading fails.
      Class[] paramTypes = new Class[1];
      paramTypes[0] = mxRemoteEventListenerClass != null ? mxRemoteEventListenerClass : (mxRemoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener"));
      
      addListenerMethod = interfaceClass.getMethod("addListener", paramTypes);
      

      // From here on the interface is already cached, so this and the later identical lines just
      // return the stored Class without loading it again.
      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = mxToolClass != null ? mxToolClass : (mxToolClass = classForName("com.hp.mx.toolmanager.MxTool"));
      
      // addTool takes a transaction and the tool to store, the same two types modifyTool later
      // uses plus its boolean.
      addToolMethod = interfaceClass.getMethod("addTool", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = mxObjectIDClass != null ? mxObjectIDClass : (mxObjectIDClass = classForName("com.hp.mx.object.MxObjectID"));
      
      // deleteTool and getTool share the signature (MxTransaction, MxObjectID) and differ only in
      // the method name passed to getMethod.
      deleteToolMethod = interfaceClass.getMethod("deleteTool", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = mxObjectIDClass != null ? mxObjectIDClass : (mxObjectIDClass = classForName("com.hp.mx.object.MxObjectID"));
      
      getToolMethod = interfaceClass.getMethod("getTool", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
      
      // The group lookups take the group as a plain String, so stringClass is loaded here for the
      // first time and reused by the next lookup.
      getToolGroupMemberToolIDsMethod = interfaceClass.getMethod("getToolGroupMemberToolIDs", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"));
      
      getToolGroupMemberToolNamesMethod = interfaceClass.getMethod("getToolGroupMemberToolNames", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      // The one-argument lookups from here down to getToolsForSessionUser take only the
      // transaction.
      getToolGroupNamesMethod = interfaceClass.getMethod("getToolGroupNames", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolIDsMethod = interfaceClass.getMethod("getToolIDs", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolIDsForSessionUserMethod = interfaceClass.getMethod("getToolIDsForSessionUser", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolNamesMethod = interfaceClass.getMethod("getToolNames", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolNamesForSessionUserMethod = interfaceClass.getMethod("getToolNamesForSessionUser", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolsMethod = interfaceClass.getMethod("getTools", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      
      getToolsForSessionUserMethod = interfaceClass.getMethod("getToolsForSessionUser", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      // The raw java.util.Collection is the erased parameter type, which is what getMethod matches
      // regardless of any element type in the interface.
      paramTypes[1] = collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection"));
      
      getToolsForSessionUserAndNodeGroupsMethod = interfaceClass.getMethod("getToolsForSessionUserAndNodeGroups", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = collectionClass != null ? collectionClass : (collectionClass = classForName("java.util.Collection"));
      
      getToolsForSessionUserAndNodesMethod = interfaceClass.getMethod("getToolsForSessionUserAndNodes", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[2];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = mxToolNameClass != null ? mxToolNameClass : (mxToolNameClass = classForName("com.hp.mx.toolmanager.MxToolName"));
      
      // isDefinedToolName takes an MxToolName object rather than a String, so its own class is
      // loaded here.
      isDefinedToolNameMethod = interfaceClass.getMethod("isDefinedToolName", paramTypes);
      

      interfaceClass = mxToolControllerIfcClass != null ? mxToolControllerIfcClass : (mxToolControllerIfcClass = classForName("com.hp.mx.controllers.MxToolControllerIfc"));
      
      paramTypes = new Class[3];
      paramTypes[0] = mxTransactionClass != null ? mxTransactionClass : (mxTransactionClass = classForName("com.hp.mx.daemon.MxTransaction"));
      paramTypes[1] = mxToolClass != null ? mxToolClass : (mxToolClass = classForName("com.hp.mx.toolmanager.MxTool"));
      // Boolean.TYPE is the Class for primitive boolean; using the Boolean wrapper class here
      // would not match the declared parameter and the lookup would fail.
      paramTypes[2] = Boolean.TYPE;
      
      modifyToolMethod = interfaceClass.getMethod("modifyTool", paramTypes);
      

      // removeListener pairs with addListener on the base interface and takes the same listener
      // type, already cached from the first lookup.
      interfaceClass = mxControllerIfcClass != null ? mxControllerIfcClass : (mxControllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"));
      
      paramTypes = new Class[1];
      paramTypes[0] = mxRemoteEventListenerClass != null ? mxRemoteEventListenerClass : (mxRemoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener"));
      
      removeListenerMethod = interfaceClass.getMethod("removeListener", paramTypes);
    }
    catch (NoSuchMethodException e)
    {
      // Any missing method turns into an Error during class initialization, so the class cannot be
      // used at all; the message does not say which method was missing.
      throw new NoSuchMethodError("stub class initialization failed");
    }
  }
  
  // methods
  public void addListener(MxRemoteEventListener listener)
      throws RemoteException
  {
    // Every remote method follows this shape: box the arguments into an Object array, invoke
    // through ref, then sort whatever is thrown into rethrown or wrapped.
    try
    {
      Object[] args = new Object[1];
      args[0] = listener;
      
      // ref.invoke marshals the arguments, sends them, and blocks until the server replies; the
      // last argument is the method hash the server uses to pick the operation, so it must match
      // the server side for this method.
      ref.invoke(this, addListenerMethod, args, -4145344465541545048L);
      
      return;
    }
    catch (RuntimeException e)
    {
      // Unchecked exceptions are caught first so they pass through unchanged instead of falling
      // into the final catch and being wrapped.
      throw e;
    }
    catch (RemoteException e)
    {
      // Transport failures and other RemoteExceptions are already declared by the method and pass
      // straight through.
      throw e;
    }
    catch (Exception e)
    {
      // Any checked exception the method does not declare, which invoke could still deliver, is
      // wrapped so it can be thrown legally with the original as its cause.
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public void addTool(MxTransaction transaction, MxTool tool)
      throws MxInvalidTransactionException, MxObjectPersistenceException,
      MxUndefinedRoleException, MxDuplicateToolException,
      MxInvalidToolException, MxUndefinedUserException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = tool;
      
      // A void remote call still waits for the server's reply; the returned Object is discarded.
      ref.invoke(this, addToolMethod, args, 8210902170931600502L);
      
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxObjectPersistenceException e)
    {
      throw e;
    }
    catch (MxUndefinedRoleException e)
    {
      throw e;
    }
    catch (MxDuplicateToolException e)
    {
      throw e;
    }
    catch (MxInvalidToolException e)
    {
      throw e;
    }
    catch (MxUndefinedUserException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public void deleteTool(MxTransaction transaction,
      MxObjectID id) throws MxInvalidTransactionException,
      MxObjectPersistenceException, MxUndefinedToolException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = id;
      
      // deleteTool can report MxUndefinedToolException, which addTool does not declare, so this
      // catch list differs from addTool's.
      ref.invoke(this, deleteToolMethod, args, 9171029255474709800L);
      
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxObjectPersistenceException e)
    {
      throw e;
    }
    catch (MxUndefinedToolException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public MxTool getTool(MxTransaction transaction,
      MxObjectID id) throws MxInvalidTransactionException,
      MxUndefinedToolException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = id;
      
      // The reply is the server's return value unmarshalled as a plain Object.
      Object result = ref.invoke(this, getToolMethod, args,
          -2802560382542146188L);
      
      // If the reply is not an MxTool, the cast throws ClassCastException inside the try, and the
      // RuntimeException catch rethrows it unchanged; a null reply is returned as null.
      return (MxTool) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxUndefinedToolException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolGroupMemberToolIDs(MxTransaction transaction,
      String groupName) throws MxInvalidTransactionException,
      RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = groupName;
      
      // The group name is sent as is; what an unknown name produces depends on the server, since
      // this method declares no group-related exception.
      Object result = ref.invoke(this, getToolGroupMemberToolIDsMethod, args, -7370843518518933030L);
      

      // The reply is cast to raw List; element types are not checked here, so a wrong element type
      // only fails where the caller reads it.
      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolGroupMemberToolNames(MxTransaction transaction,
      String groupName) throws MxInvalidTransactionException,
      RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = groupName;
      
      Object result = ref.invoke(this, getToolGroupMemberToolNamesMethod, args, -5165768992502519831L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolGroupNames(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      // Group names, tool IDs, tool names and tools are each fetched by separate one-argument
      // calls that differ only in Method field and hash.
      Object result = ref.invoke(this, getToolGroupNamesMethod, args, -6749455061394539746L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolIDs(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      Object result = ref.invoke(this, getToolIDsMethod, args, 8743057176202698187L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolIDsForSessionUser(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      // The session-user variants pass only the transaction, so any user-based filtering happens
      // on the server.
      Object result = ref.invoke(this, getToolIDsForSessionUserMethod, args, 7506647044638347525L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolNames(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      Object result = ref.invoke(this, getToolNamesMethod, args, -293882026983164259L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolNamesForSessionUser(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      Object result = ref.invoke(this, getToolNamesForSessionUserMethod, args, 7534613250222399252L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getTools(MxTransaction transaction)
      throws MxInvalidTransactionException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      Object result = ref.invoke(this, getToolsMethod, args, 1814100439126730977L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolsForSessionUser(MxTransaction transaction)
      throws MxInvalidTransactionException, MxInvalidUserException,
      MxUndefinedUserException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = transaction;
      
      // Unlike the plain getTools call, this one also declares the two user exceptions, so it
      // catches them as well.
      Object result = ref.invoke(this, getToolsForSessionUserMethod, args, -5214001650706573057L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxInvalidUserException e)
    {
      throw e;
    }
    catch (MxUndefinedUserException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolsForSessionUserAndNodeGroups(
      MxTransaction transaction, Collection nodeGroups)
      throws MxInvalidTransactionException, MxUndefinedNodeGroupException,
      RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = nodeGroups;
      
      // The node-group collection is serialized with the call, so its elements must be
      // serializable or invoke fails before the server runs.
      Object result = ref.invoke(this, getToolsForSessionUserAndNodeGroupsMethod, args, -1165911423637780173L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxUndefinedNodeGroupException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public List getToolsForSessionUserAndNodes(MxTransaction transaction,
      Collection nodes) throws MxInvalidTransactionException,
      RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = nodes;
      
      // This call declares only the transaction exception, so the final catch wraps any other
      // checked exception it meets.
      Object result = ref.invoke(this, getToolsForSessionUserAndNodesMethod, args, -8089193791326546656L);
      

      return (List) result;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public boolean isDefinedToolName(MxTransaction transaction,
      MxToolName name) throws MxInvalidTransactionException,
      RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = transaction;
      args[1] = name;
      
      Object result = ref.invoke(this, isDefinedToolNameMethod, args, 3773408507454148541L);
      

      // The boolean comes back boxed as Boolean and is unboxed here; a null reply would throw
      // NullPointerException, which the RuntimeException catch rethrows.
      return ((Boolean) result).booleanValue();
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public void modifyTool(MxTransaction transaction,
      MxTool tool, boolean flag)
      throws MxInvalidTransactionException, MxObjectPersistenceException,
      MxUndefinedRoleException, MxInvalidToolException,
      MxUndefinedToolException, MxUndefinedUserException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];
      args[0] = transaction;
      args[1] = tool;
      // The primitive flag is boxed because the argument array holds Objects; the server unboxes
      // it to match the boolean parameter of modifyToolMethod.
      args[2] = new Boolean(flag);
      
      // modifyTool declares the widest set of checked exceptions of all the calls here, each
      // caught below and rethrown as itself.
      ref.invoke(this, modifyToolMethod, args, -6244344131394664724L);
      
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (MxInvalidTransactionException e)
    {
      throw e;
    }
    catch (MxObjectPersistenceException e)
    {
      throw e;
    }
    catch (MxUndefinedRoleException e)
    {
      throw e;
    }
    catch (MxInvalidToolException e)
    {
      throw e;
    }
    catch (MxUndefinedToolException e)
    {
      throw e;
    }
    catch (MxUndefinedUserException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
  
  public void removeListener(MxRemoteEventListener listener)
      throws RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = listener;
      
      // removeListener passes the same listener type as addListener and, like it, declares only
      // RemoteException, so everything else checked is wrapped.
      ref.invoke(this, removeListenerMethod, args, 374835265895059620L);
      
      return;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Exception e)
    {
      throw new UnexpectedException("undeclared checked exception",
          e);
    }
  }
}
