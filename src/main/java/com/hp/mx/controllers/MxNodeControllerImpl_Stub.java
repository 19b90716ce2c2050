/*
 * Forwards each node-controller operation to a remote server object through Java RMI, so client
 * code can call the MxNodeControllerIfc operations as if they were local. When the class is first
 * loaded, the static initializer resolves one java.lang.reflect.Method per operation. Each public
 * method then packs its arguments into an Object array and passes that Method, the array and a
 * fixed long hash to the RemoteRef held by the RemoteStub superclass. The reply is cast back to
 * the declared return type. Unchecked and declared exceptions reach the caller unchanged, while
 * any other checked exception arrives wrapped in UnexpectedException.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxInvalidNodeOperationException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeIsLockedException;
import com.hp.mx.nodemanager.MxNodeIsNotLockedException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.toolmanager.MxUndefinedToolException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * Final stub whose only per-instance state is the ref inherited from RemoteStub; the cached Method
 * objects are static and shared by all instances. Equality, hashing and toString come from
 * RemoteStub's remote-object behaviour, not from anything declared here.
 */
public final class MxNodeControllerImpl_Stub
    extends RemoteStub
    implements MxNodeControllerIfc, Remote
{
    /**
     * Pins the serialization version, because stubs are serialized whenever they are passed
     * between JVMs; a stream carrying a stub with a different value for this class is rejected on
     * deserialization.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Filled once by the static block and then only read, so calls never need to synchronize on
     * these fields. Each field must hold the Method whose parameter list matches the call that
     * uses it, because RemoteRef.invoke is given this Method to describe the operation it
     * marshals.
     */
    private static java.lang.reflect.Method $method_addListener_0;
    /**
     * The numeric suffixes keep the two addNode overloads apart; this one takes the two-argument
     * parameter list.
     */
    private static java.lang.reflect.Method $method_addNode_1;
    /**
     * The three-argument overload, with MxObjectID as the final parameter type.
     */
    private static java.lang.reflect.Method $method_addNode_2;
    private static java.lang.reflect.Method $method_deleteNode_3;
    private static java.lang.reflect.Method $method_getNode_4;
    private static java.lang.reflect.Method $method_getNodeByHostName_5;
    private static java.lang.reflect.Method $method_getNodeByNodeOrHostName_6;
    private static java.lang.reflect.Method $method_getNodeIDs_7;
    private static java.lang.reflect.Method $method_getNodeIDsForSessionUser_8;
    private static java.lang.reflect.Method $method_getNodeNames_9;
    private static java.lang.reflect.Method $method_getNodeNamesForSessionUser_10;
    private static java.lang.reflect.Method $method_getNodeNamesForUser_11;
    private static java.lang.reflect.Method $method_getNodeNamesForUserAndTool_12;
    private static java.lang.reflect.Method $method_getNodeWithWait_13;
    private static java.lang.reflect.Method $method_getNodes_14;
    private static java.lang.reflect.Method $method_getNodesForSessionUser_15;
    /**
     * Used by a call whose reply is a Boolean that the method unwraps to a primitive.
     */
    private static java.lang.reflect.Method $method_isDefinedNodeName_16;
    private static java.lang.reflect.Method $method_isUniqueNode_17;
    private static java.lang.reflect.Method $method_modifyNode_18;
    private static java.lang.reflect.Method $method_removeListener_19;
    private static java.lang.reflect.Method $method_unlockNode_20;

    // Interface and parameter classes, resolved lazily by name
    static Class controllerIfcClass;
    /**
     * Stays null until the static block first needs it; every later lookup in the block reuses the
     * stored Class instead of loading it again.
     */
    static Class remoteEventListenerClass;
    /**
     * Separate from controllerIfcClass because addListener and removeListener are looked up on
     * MxControllerIfc, while all other operations are looked up on this interface.
     */
    static Class nodeControllerIfcClass;
    static Class transactionClass;
    static Class nodeClass;
    static Class objectIdClass;
    static Class stringClass;
    static Class nodeNameClass;

    static {
        // All twenty-one lookups share one handler, so the first missing method aborts the whole
        // block.
        try {
            // Each ternary returns the cached Class if its field is already set, and otherwise
            // loads the class through classForName and stores it. getMethod matches exact
            // parameter types and finds only public members.
            $method_addListener_0 = (controllerIfcClass != null ? controllerIfcClass : (controllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"))).getMethod("addListener", new Class[] {(remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener")))});
            $method_addNode_1 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("addNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (nodeClass != null ? nodeClass : (nodeClass = classForName("com.hp.mx.nodemanager.MxNode")))});
            // Same name as the previous lookup, but the longer parameter array selects the
            // overload that also takes an MxObjectID.
            $method_addNode_2 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("addNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (nodeClass != null ? nodeClass : (nodeClass = classForName("com.hp.mx.nodemanager.MxNode"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
            $method_deleteNode_3 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("deleteNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
            // Boolean.TYPE is the primitive boolean class; getMethod needs it because it matches
            // exact parameter types, so Boolean.class would fail to find a method declared with a
            // primitive boolean.
            $method_getNode_4 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))), Boolean.TYPE});
            $method_getNodeByHostName_5 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeByHostName", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Boolean.TYPE});
            $method_getNodeByNodeOrHostName_6 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeByNodeOrHostName", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (stringClass != null ? stringClass : (stringClass = classForName("java.lang.String"))), Boolean.TYPE});
            $method_getNodeIDs_7 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeIDs", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_getNodeIDsForSessionUser_8 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeIDsForSessionUser", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_getNodeNames_9 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeNames", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_getNodeNamesForSessionUser_10 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeNamesForSessionUser", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_getNodeNamesForUser_11 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeNamesForUser", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
            // MxObjectID appears twice, once for the user id and once for the tool id, in that
            // order.
            $method_getNodeNamesForUserAndTool_12 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeNamesForUserAndTool", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
            $method_getNodeWithWait_13 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodeWithWait", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
            $method_getNodes_14 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodes", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_getNodesForSessionUser_15 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("getNodesForSessionUser", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction")))});
            $method_isDefinedNodeName_16 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("isDefinedNodeName", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (nodeNameClass != null ? nodeNameClass : (nodeNameClass = classForName("com.hp.mx.nodemanager.MxNodeName")))});
            $method_isUniqueNode_17 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("isUniqueNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (nodeClass != null ? nodeClass : (nodeClass = classForName("com.hp.mx.nodemanager.MxNode")))});
            $method_modifyNode_18 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("modifyNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (nodeClass != null ? nodeClass : (nodeClass = classForName("com.hp.mx.nodemanager.MxNode"))), Boolean.TYPE});
            // Looked up on MxControllerIfc, like addListener, rather than on MxNodeControllerIfc.
            $method_removeListener_19 = (controllerIfcClass != null ? controllerIfcClass : (controllerIfcClass = classForName("com.hp.mx.controllers.MxControllerIfc"))).getMethod("removeListener", new Class[] {(remoteEventListenerClass != null ? remoteEventListenerClass : (remoteEventListenerClass = classForName("com.hp.mx.event.MxRemoteEventListener")))});
            $method_unlockNode_20 = (nodeControllerIfcClass != null ? nodeControllerIfcClass : (nodeControllerIfcClass = classForName("com.hp.mx.controllers.MxNodeControllerIfc"))).getMethod("unlockNode", new Class[] {(transactionClass != null ? transactionClass : (transactionClass = classForName("com.hp.mx.daemon.MxTransaction"))), (objectIdClass != null ? objectIdClass : (objectIdClass = classForName("com.hp.mx.object.MxObjectID")))});
        } catch (NoSuchMethodException e) {
            // A static initializer cannot throw checked exceptions, so the failure becomes an
            // Error. Because it is an Error, it leaves class initialization as is, and any later
            // use of the class fails with NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * The RMI runtime builds the stub with the RemoteRef of the exported server object; RemoteStub
     * keeps it as ref, and every method here sends its call through it.
     */
    public MxNodeControllerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    /**
     * Lets the static block load classes inline inside expressions. It turns the checked
     * ClassNotFoundException into an unchecked NoClassDefFoundError that keeps only the message,
     * not the original exception as cause.
     */
    static Class classForName(String className) {
        try {
            // Loads with the class loader that defined this stub class.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * The listener object is marshalled as an ordinary argument. Nothing is returned, so the
     * result of invoke is discarded.
     */
    public void addListener(MxRemoteEventListener listener)
        throws RemoteException
    {
        try {
            // The final long is the method hash that RemoteRef.invoke takes alongside the Method.
            // It stays paired with $method_addListener_0, so a change to this operation's
            // signature means changing both together.
            ref.invoke(this, $method_addListener_0, new Object[] {listener}, -4145344465541545048L);
        } catch (RuntimeException e) {
            // Comes first so that unchecked exceptions, whether thrown by the server or raised
            // while unmarshalling, pass through unwrapped; otherwise the catch of Exception below
            // would wrap them.
            throw e;
        } catch (RemoteException e) {
            // Connection failures and remote errors are already of the declared type, so they are
            // rethrown unchanged.
            throw e;
        } catch (Exception e) {
            // addListener declares no other checked exception, so anything else is wrapped in
            // UnexpectedException, itself a RemoteException, with the original kept as its cause.
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Two-argument form with no parent id. It rethrows exactly the four checked exceptions it
     * declares, plus RemoteException.
     */
    public void addNode(MxTransaction tx, MxNode node)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxInvalidNodeNameException, MxObjectPersistenceException, RemoteException
    {
        try {
            // Arguments go in declaration order, transaction first, matching the parameter list of
            // $method_addNode_1.
            ref.invoke(this, $method_addNode_1, new Object[] {tx, node}, -5906878821021155460L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxDuplicateNodeException e) {
            throw e;
        } catch (MxInvalidNodeNameException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Adds the parent id and a wider throws clause that includes the role and user exceptions. The
     * catch list must mirror that clause: a declared exception missing from it would fall into the
     * final catch and reach the caller as UnexpectedException instead of as itself.
     */
    public void addNode(MxTransaction tx, MxNode node, MxObjectID parentNodeId)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxInvalidNodeNameException, MxUndefinedNodeException, MxObjectPersistenceException, MxUndefinedRoleException, MxInvalidUserException, MxUndefinedUserException, RemoteException
    {
        try {
            // Uses $method_addNode_2 and its own hash; pairing it with the two-argument Method
            // would marshal the wrong parameter list.
            ref.invoke(this, $method_addNode_2, new Object[] {tx, node, parentNodeId}, 8636171460013086993L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxDuplicateNodeException e) {
            throw e;
        } catch (MxInvalidNodeNameException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (MxUndefinedRoleException e) {
            throw e;
        } catch (MxInvalidUserException e) {
            throw e;
        } catch (MxUndefinedUserException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Removes a node identified only by its MxObjectID. Besides the transaction and persistence
     * errors, it can report a locked or undefined node.
     */
    public void deleteNode(MxTransaction tx, MxObjectID nodeId)
        throws MxInvalidTransactionException, MxNodeIsLockedException, MxUndefinedNodeException, MxObjectPersistenceException, RemoteException
    {
        try {
            ref.invoke(this, $method_deleteNode_3, new Object[] {tx, nodeId}, -2688552688046213940L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxNodeIsLockedException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * The only remotely returned value is the node, cast from Object.
     */
    public MxNode getNode(MxTransaction tx, MxObjectID nodeId, boolean lockNode)
        throws MxInvalidTransactionException, MxNodeIsLockedException, MxUndefinedNodeException, RemoteException
    {
        try {
            // Object[] cannot hold a primitive, so lockNode is boxed to Boolean.TRUE or
            // Boolean.FALSE. Because the Method's parameter type is the primitive boolean, the
            // value is still sent as a primitive; for example, lockNode = true puts Boolean.TRUE
            // in the third slot.
            Object result = ref.invoke(this, $method_getNode_4, new Object[] {tx, nodeId, lockNode ? Boolean.TRUE : Boolean.FALSE }, 4054354305627910006L);
            // If the reply were some other type, the cast would throw ClassCastException, which
            // the first catch rethrows unchanged.
            return ((MxNode) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxNodeIsLockedException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Looks up by a host name String instead of an id. Its throws clause also includes
     * MxDuplicateNodeException, which is rethrown as itself.
     */
    public MxNode getNodeByHostName(MxTransaction tx, String hostName, boolean lockNode)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxNodeIsLockedException, MxUndefinedNodeException, RemoteException
    {
        try {
            // The boolean is boxed the same way as in getNode, before the fixed hash for this
            // operation.
            Object result = ref.invoke(this, $method_getNodeByHostName_5, new Object[] {tx, hostName, lockNode ? Boolean.TRUE : Boolean.FALSE }, 3284154770189637391L);
            return ((MxNode) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxDuplicateNodeException e) {
            throw e;
        } catch (MxNodeIsLockedException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same shape as getNodeByHostName, with MxInvalidNodeNameException also declared and rethrown.
     */
    public MxNode getNodeByNodeOrHostName(MxTransaction tx, String nodeName, boolean lockNode)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxInvalidNodeNameException, MxNodeIsLockedException, MxUndefinedNodeException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeByNodeOrHostName_6, new Object[] {tx, nodeName, lockNode ? Boolean.TRUE : Boolean.FALSE }, 5338629789400945339L);
            return ((MxNode) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxDuplicateNodeException e) {
            throw e;
        } catch (MxInvalidNodeNameException e) {
            throw e;
        } catch (MxNodeIsLockedException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Returns a raw List. The stub does not check element types, so a wrong element type only
     * shows up when the caller casts an element.
     */
    public List getNodeIDs(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
    {
        try {
            // Only the transaction is sent; the reply is unmarshalled as a List.
            Object result = ref.invoke(this, $method_getNodeIDs_7, new Object[] {tx}, -19440735723065048L);
            return ((List) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same single-argument form as getNodeIDs but with its own Method and hash; the two cannot be
     * swapped without calling the other operation.
     */
    public List getNodeIDsForSessionUser(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeIDsForSessionUser_8, new Object[] {tx}, 8137882966282352826L);
            return ((List) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Single-argument list query; only MxInvalidTransactionException is declared beyond
     * RemoteException.
     */
    public List getNodeNames(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
{
try {
Object result = ref.invoke(this, $method_getNodeNames_9, new Object[] {tx}, 3350047490891237008L);
return ((List) result);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Session-user variant of getNodeNames, taking only the transaction.
     */
    public List getNodeNamesForSessionUser(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeNamesForSessionUser_10, new Object[] {tx}, 6327768818167778563L);
            return ((List) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Adds an explicit user id after the transaction. A reply of any type other than List fails at
     * the cast.
     */
    public List getNodeNamesForUser(MxTransaction tx, MxObjectID userId)
        throws MxInvalidTransactionException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeNamesForUser_11, new Object[] {tx, userId}, -8682772053779877097L);
            return ((List) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * userId and toolId are both MxObjectID, so swapping them still compiles but would query the
     * wrong user and tool; the array keeps them in declaration order.
     */
    public List getNodeNamesForUserAndTool(MxTransaction tx, MxObjectID userId, MxObjectID toolId)
        throws MxInvalidTransactionException, MxUndefinedToolException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeNamesForUserAndTool_12, new Object[] {tx, userId, toolId}, -7617578161700390027L);
            return ((List) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxUndefinedToolException e) {
            // The only tool-related exception in this stub, declared and rethrown only by this
            // method.
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Takes no lock flag and declares no MxNodeIsLockedException, so it sends just two arguments.
     */
    public MxNode getNodeWithWait(MxTransaction tx, MxObjectID nodeId)
        throws MxInvalidTransactionException, MxUndefinedNodeException, RemoteException
    {
        try {
            Object result = ref.invoke(this, $method_getNodeWithWait_13, new Object[] {tx, nodeId}, -1484935805304456222L);
            return ((MxNode) result);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException("undeclared checked exception", e);
        }
    }

    /**
     * Same single-argument form as the other list queries, with its own Method and hash.
     */
    public List getNodes(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
{
try {
Object result = ref.invoke(this, $method_getNodes_14, new Object[] {tx}, -8686874518998483606L);
return ((List) result);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Session-user variant of getNodes.
     */
    public List getNodesForSessionUser(MxTransaction tx)
        throws MxInvalidTransactionException, RemoteException
{
try {
Object result = ref.invoke(this, $method_getNodesForSessionUser_15, new Object[] {tx}, -4341048098754184698L);
return ((List) result);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * The reply comes back as a boxed Boolean.
     */
    public boolean isDefinedNodeName(MxTransaction tx, MxNodeName nodeName)
        throws MxInvalidTransactionException, RemoteException
{
try {
Object result = ref.invoke(this, $method_isDefinedNodeName_16, new Object[] {tx, nodeName}, 7187201154495267895L);
// Unwrapped with booleanValue. A null reply would raise NullPointerException here, which the first
// catch passes through unchanged.
return ((Boolean) result).booleanValue();
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Also unwraps a Boolean reply, but declares duplicate and undefined node exceptions that are
     * rethrown as themselves.
     */
    public boolean isUniqueNode(MxTransaction tx, MxNode node)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxUndefinedNodeException, RemoteException
{
try {
Object result = ref.invoke(this, $method_isUniqueNode_17, new Object[] {tx, node}, -4098193143629713950L);
return ((Boolean) result).booleanValue();
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (MxDuplicateNodeException e) {
throw e;
} catch (MxUndefinedNodeException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Sends the whole node with a boxed lock flag. The reply is discarded, and six checked
     * exceptions are rethrown as declared.
     */
    public void modifyNode(MxTransaction tx, MxNode node, boolean lockNode)
        throws MxInvalidTransactionException, MxDuplicateNodeException, MxInvalidNodeOperationException, MxNodeIsNotLockedException, MxUndefinedNodeException, MxObjectPersistenceException, RemoteException
{
try {
// As in getNode, the flag is boxed to Boolean.TRUE or Boolean.FALSE, since the argument array
// cannot hold a primitive.
ref.invoke(this, $method_modifyNode_18, new Object[] {tx, node, lockNode ? Boolean.TRUE : Boolean.FALSE }, 2457074066421825907L);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (MxDuplicateNodeException e) {
throw e;
} catch (MxInvalidNodeOperationException e) {
throw e;
} catch (MxNodeIsNotLockedException e) {
throw e;
} catch (MxUndefinedNodeException e) {
throw e;
} catch (MxObjectPersistenceException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Mirrors addListener: it uses the Method found on MxControllerIfc and wraps any undeclared
     * checked exception.
     */
    public void removeListener(MxRemoteEventListener listener)
        throws RemoteException
{
try {
ref.invoke(this, $method_removeListener_19, new Object[] {listener}, 374835265895059620L);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

    /**
     * Takes the node id, not the node; MxNodeIsNotLockedException is rethrown as itself,
     * separately from the undefined-node case.
     */
    public void unlockNode(MxTransaction tx, MxObjectID nodeId)
        throws MxInvalidTransactionException, MxNodeIsNotLockedException, MxUndefinedNodeException, RemoteException
{
try {
ref.invoke(this, $method_unlockNode_20, new Object[] {tx, nodeId}, 3920445443118503124L);
} catch (RuntimeException e) {
throw e;
} catch (RemoteException e) {
throw e;
} catch (MxInvalidTransactionException e) {
throw e;
} catch (MxNodeIsNotLockedException e) {
throw e;
} catch (MxUndefinedNodeException e) {
throw e;
} catch (Exception e) {
throw new UnexpectedException("undeclared checked exception", e);
}
}

}
