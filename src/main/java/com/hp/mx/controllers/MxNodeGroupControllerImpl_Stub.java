/*
 * Client-side proxy for the node group controller that forwards each interface call to a remote
 * object through the RemoteRef inherited from RemoteStub. Each method packs its arguments into an
 * Object array and passes it to ref.invoke, together with a reflective Method resolved in advance
 * and a fixed long operation number. The static initializer resolves all twenty Method objects
 * once, when the class loads, and caches the interface and parameter Class objects in static
 * fields through loadClass. Results come back as Object and are cast to the declared return type.
 * Runtime exceptions, remote exceptions and each method's declared checked exceptions pass through
 * unchanged; any other checked exception is wrapped in UnexpectedException.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodegroupmanager.MxDuplicateNodeGroupException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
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
import java.util.Collection;
import java.util.List;

/**
 * Being final and a RemoteStub subclass, instances are serializable together with their RemoteRef.
 * Implementing MxNodeGroupControllerIfc lets callers hold the stub as the controller interface
 * itself.
 */
public final class MxNodeGroupControllerImpl_Stub
        extends RemoteStub
        implements MxNodeGroupControllerIfc, Remote {
    /**
     * Fixes the serialized form's version so stubs written on one JVM and read on another stay
     * compatible; changing it makes stubs serialized with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 2;
    
    /**
     * Holds one reflective Method per remote operation, set once by the static initializer and
     * shared by every instance. The numeric suffix only orders the list; the long constant passed
     * with each call is what accompanies the Method as the operation number.
     */
    private static Method $method_addListener_0;
    private static Method $method_addNodeGroup_1;
    private static Method $method_addNodeGroup_2;
    private static Method $method_addNodeToNodeGroup_3;
    private static Method $method_deleteNodeGroup_4;
    private static Method $method_getNodeGroup_5;
    private static Method $method_getNodeGroupIDs_6;
    private static Method $method_getNodeGroupIDsForNodes_7;
    private static Method $method_getNodeGroupIDsForSessionUser_8;
    private static Method $method_getNodeGroupNames_9;
    private static Method $method_getNodeGroupNamesForSessionUser_10;
    private static Method $method_getNodeGroupNamesForSessionUserAndTool_11;
    private static Method $method_getNodeGroupNamesForUser_12;
    private static Method $method_getNodeGroups_13;
    private static Method $method_getNodeGroupsForNodes_14;
    private static Method $method_getNodeGroupsForSessionUser_15;
    private static Method $method_isDefinedNodeGroupName_16;
    private static Method $method_modifyNodeGroup_17;
    private static Method $method_removeListener_18;
    private static Method $method_removeNodeFromNodeGroup_19;
    /**
     * Caches Class objects for the interfaces and parameter types. Each starts null, is loaded on
     * first use inside the static initializer and is then reused, so Class.forName runs for each
     * name only once.
     */
    static Class mxControllerIfcClass;
    static Class mxRemoteEventListenerClass;
    static Class mxNodeGroupControllerIfcClass;
    static Class mxTransactionClass;
    static Class mxNodeGroupClass;
    static Class mxObjectIdClass;
    static Class collectionClass;
    static Class mxNodeGroupNameClass;
    
    static {
        // Every name and parameter list here must match an interface method exactly, or getMethod
        // throws NoSuchMethodException and class initialization fails; a change to an interface
        // signature must be mirrored here and in the matching stub method.
        try {
            Class clazz;
            // addListener and removeListener are looked up on MxControllerIfc, and the other
            // eighteen operations are looked up on MxNodeGroupControllerIfc. getMethod is given
            // the exact parameter classes, which is what selects the right overload.
            clazz = (mxControllerIfcClass != null) ? mxControllerIfcClass : (mxControllerIfcClass = loadClass("com.hp.mx.controllers.MxControllerIfc"));
            $method_addListener_0 = clazz.getMethod("addListener", new Class[] {(mxRemoteEventListenerClass != null) ? mxRemoteEventListenerClass : (mxRemoteEventListenerClass = loadClass("com.hp.mx.event.MxRemoteEventListener"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            // This is the two-argument addNodeGroup overload (transaction, group). The next lookup
            // uses the same name, and only the extra MxObjectID in its parameter array keeps the
            // two Method objects apart.
            $method_addNodeGroup_1 = clazz.getMethod("addNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxNodeGroupClass != null) ? mxNodeGroupClass : (mxNodeGroupClass = loadClass("com.hp.mx.nodegroupmanager.MxNodeGroup"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_addNodeGroup_2 = clazz.getMethod("addNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxNodeGroupClass != null) ? mxNodeGroupClass : (mxNodeGroupClass = loadClass("com.hp.mx.nodegroupmanager.MxNodeGroup")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            // Node and group IDs are both MxObjectID, so this lookup matches two parameters of the
            // same type, and nothing in the types catches a swapped pair at a call site.
            $method_addNodeToNodeGroup_3 = clazz.getMethod("addNodeToNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_deleteNodeGroup_4 = clazz.getMethod("deleteNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroup_5 = clazz.getMethod("getNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupIDs_6 = clazz.getMethod("getNodeGroupIDs", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            // The node ID collection parameter is resolved as the raw java.util.Collection type,
            // which matches the interface's erased signature.
            $method_getNodeGroupIDsForNodes_7 = clazz.getMethod("getNodeGroupIDsForNodes", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(collectionClass != null) ? collectionClass : (collectionClass = loadClass("java.util.Collection"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupIDsForSessionUser_8 = clazz.getMethod("getNodeGroupIDsForSessionUser", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupNames_9 = clazz.getMethod("getNodeGroupNames", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupNamesForSessionUser_10 = clazz.getMethod("getNodeGroupNamesForSessionUser", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupNamesForSessionUserAndTool_11 = clazz.getMethod("getNodeGroupNamesForSessionUserAndTool", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupNamesForUser_12 = clazz.getMethod("getNodeGroupNamesForUser", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroups_13 = clazz.getMethod("getNodeGroups", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupsForNodes_14 = clazz.getMethod("getNodeGroupsForNodes", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(collectionClass != null) ? collectionClass : (collectionClass = loadClass("java.util.Collection"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_getNodeGroupsForSessionUser_15 = clazz.getMethod("getNodeGroupsForSessionUser", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            // This is the one lookup that takes an MxNodeGroupName rather than an ID or a whole
            // group.
            $method_isDefinedNodeGroupName_16 = clazz.getMethod("isDefinedNodeGroupName", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxNodeGroupNameClass != null) ? mxNodeGroupNameClass : (mxNodeGroupNameClass = loadClass("com.hp.mx.nodegroupmanager.MxNodeGroupName"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_modifyNodeGroup_17 = clazz.getMethod("modifyNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxNodeGroupClass != null) ? mxNodeGroupClass : (mxNodeGroupClass = loadClass("com.hp.mx.nodegroupmanager.MxNodeGroup"))});
            clazz = (mxControllerIfcClass != null) ? mxControllerIfcClass : (mxControllerIfcClass = loadClass("com.hp.mx.controllers.MxControllerIfc"));
            $method_removeListener_18 = clazz.getMethod("removeListener", new Class[] {(mxRemoteEventListenerClass != null) ? mxRemoteEventListenerClass : (mxRemoteEventListenerClass = loadClass("com.hp.mx.event.MxRemoteEventListener"))});
            clazz = (mxNodeGroupControllerIfcClass != null) ? mxNodeGroupControllerIfcClass : (mxNodeGroupControllerIfcClass = loadClass("com.hp.mx.controllers.MxNodeGroupControllerIfc"));
            $method_removeNodeFromNodeGroup_19 = clazz.getMethod("removeNodeFromNodeGroup", new Class[] {(mxTransactionClass != null) ? mxTransactionClass : (mxTransactionClass = loadClass("com.hp.mx.daemon.MxTransaction")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID")),(mxObjectIdClass != null) ? mxObjectIdClass : (mxObjectIdClass = loadClass("com.hp.mx.object.MxObjectID"))});
            
        } catch (NoSuchMethodException e) {
            // NoSuchMethodError is an Error, so it leaves the static initializer without being
            // wrapped. The class is then unusable, and later attempts to use it fail with
            // NoClassDefFoundError.
            throw new NoSuchMethodError(
                    "stub class initialization failed");
        }        
    }
    
    // constructors
    public MxNodeGroupControllerImpl_Stub(RemoteRef ref) {
        // RemoteStub stores the reference in its protected ref field, which every method below
        // calls invoke on. If the reference is null, each call throws NullPointerException instead
        // of reaching the server.
        super(ref);
    }
    
    
    // methods from remote interfaces
    
    // implementation of addListener(MxRemoteEventListener)
    public void addListener(MxRemoteEventListener $param_listener_1)
            throws RemoteException
    {
        try {
            // The listener is marshalled by RMI as the only call argument. No application
            // exception is declared, so any checked exception other than RemoteException coming
            // back from the server arrives wrapped as UnexpectedException.
            ref.invoke(this, $method_addListener_0, new Object[] {
                    $param_listener_1 }, -4145344465541545048L);
        } catch (RuntimeException e) {
            // Runtime exceptions, from the remote implementation or from local marshalling, are
            // passed through unchanged. This catch must come before catch (Exception) because
            // RuntimeException is a subclass of Exception.
            throw e;
        } catch (RemoteException e) {
            // Connection and marshalling failures surface as RemoteException subclasses and are
            // rethrown as is.
            throw e;
        } catch (Exception e) {
            // UnexpectedException extends RemoteException, so callers that already handle
            // RemoteException also receive checked exceptions the interface does not declare, with
            // the original kept as the cause.
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of addNodeGroup(MxTransaction, MxNodeGroup)
    public void addNodeGroup(MxTransaction $param_transaction_1, MxNodeGroup $param_group_2)
            throws MxInvalidTransactionException,
            MxDuplicateNodeGroupException,
            MxInvalidNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            RemoteException
    {
        try {
            // The array order must match the parameter order used for the Method lookup:
            // transaction first, then group. A void operation ignores invoke's return value, so
            // failure shows up only as one of the exceptions below.
            ref.invoke(this, $method_addNodeGroup_1, new Object[] {
                    $param_transaction_1, $param_group_2 }, -797456493471034422L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            // Each declared checked exception is rethrown with its own type, so a caller can
            // catch, for example, MxDuplicateNodeGroupException on its own. Dropping one of these
            // catches would send that exception to the generic branch and turn it into
            // UnexpectedException.
            throw e;
        } catch (MxDuplicateNodeGroupException e) {
            throw e;
        } catch (MxInvalidNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            // This is reached only by checked exceptions the two-argument addNodeGroup does not
            // declare.
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of addNodeGroup(MxTransaction, MxNodeGroup, MxObjectID)
    public void addNodeGroup(MxTransaction $param_transaction_1, MxNodeGroup $param_nodeGroup_2, MxObjectID $param_ownerObjID_3)
            throws MxInvalidTransactionException,
            MxDuplicateNodeGroupException,
            MxInvalidNodeGroupException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException
    {
        try {
            // This overload has the same operation name as the two-argument form but uses a
            // separate Method and operation number, with the owner ID sent as the third argument.
            // It declares four more exceptions, so its catch list is the longest in the class.
            ref.invoke(this, $method_addNodeGroup_2, new Object[] {
                    $param_transaction_1, $param_nodeGroup_2, $param_ownerObjID_3 }, 179326168691109936L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxDuplicateNodeGroupException e) {
            throw e;
        } catch (MxInvalidNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (MxUndefinedRoleException e) {
            // Role and user exceptions come from packages outside the node group manager, but they
            // are rethrown unchanged just like the node group ones.
            throw e;
        } catch (MxInvalidUserException e) {
            throw e;
        } catch (MxUndefinedUserException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of addNodeToNodeGroup(MxTransaction, MxObjectID, MxObjectID)
    public void addNodeToNodeGroup(MxTransaction $param_transaction_1, MxObjectID $param_nodeObjID_2, MxObjectID $param_groupObjID_3)
            throws MxInvalidTransactionException,
            MxInvalidNodeGroupException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            RemoteException
    {
        try {
            // Node ID comes first and group ID second, both as MxObjectID. The argument order here
            // and at every call site has to follow the interface, because the types cannot reveal
            // a swap.
            ref.invoke(this, $method_addNodeToNodeGroup_3, new Object[] {
                    $param_transaction_1, $param_nodeObjID_2, $param_groupObjID_3 }, 3170078368733469639L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxInvalidNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            // An undefined node and an undefined group are reported as different exception types,
            // so a caller can tell which ID failed.
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of deleteNodeGroup(MxTransaction, MxObjectID)
    public void deleteNodeGroup(MxTransaction $param_transaction_1, MxObjectID $param_groupObjID_2)
            throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxObjectPersistenceException,
            RemoteException
    {
        try {
            // Deletion passes through only invalid-transaction, undefined-group and persistence
            // failures. Any other checked exception from the server becomes UnexpectedException.
            ref.invoke(this, $method_deleteNodeGroup_4, new Object[] {
                    $param_transaction_1, $param_groupObjID_2 }, -2130088019917828706L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroup(MxTransaction, MxObjectID)
    public MxNodeGroup getNodeGroup(MxTransaction $param_transaction_1, MxObjectID $param_groupObjID_2)
            throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            RemoteException
    {
        try {
            // invoke returns the unmarshalled return value as a plain Object.
            Object $result = ref.invoke(this, $method_getNodeGroup_5, new Object[] {
                    $param_transaction_1, $param_groupObjID_2 }, -3885946664883268537L);
            // A result of another type would throw ClassCastException, which the RuntimeException
            // branch passes through unchanged; a null result casts to null and is returned as is.
            return (MxNodeGroup) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupIDs(MxTransaction)
    public List getNodeGroupIDs(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_getNodeGroupIDs_6, new Object[] {
                    $param_transaction_1 }, 8551712594406880832L);
            // A raw List is returned and its element types are not checked here, so callers cast
            // the elements themselves.
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupIDsForNodes(MxTransaction, Collection)
    public List getNodeGroupIDsForNodes(MxTransaction $param_transaction_1, Collection $param_nodeObjIDs_2)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // The node ID collection is sent whole as part of the call, so its elements must be
            // marshallable by RMI. A marshalling failure arrives as a RemoteException.
            Object $result = ref.invoke(this, $method_getNodeGroupIDsForNodes_7, new Object[] {
                    $param_transaction_1, $param_nodeObjIDs_2 }, -1892160050185683213L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupIDsForSessionUser(MxTransaction)
    public List getNodeGroupIDsForSessionUser(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This sends only the transaction, just as getNodeGroupIDs does. The two differ only
            // in their Method and operation number, so swapping those constants would quietly call
            // the other operation.
            Object $result = ref.invoke(this, $method_getNodeGroupIDsForSessionUser_8, new Object[] {
                    $param_transaction_1 }, 8353270165045134639L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupNames(MxTransaction)
    public List getNodeGroupNames(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This returns names rather than IDs, again as a raw List cast from invoke's result.
            Object $result = ref.invoke(this, $method_getNodeGroupNames_9, new Object[] {
                    $param_transaction_1 }, 6625522423354737775L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupNamesForSessionUser(MxTransaction)
    public List getNodeGroupNamesForSessionUser(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // The only argument is the transaction; the result is cast to a raw List, and the list
            // may be empty or null as returned.
            Object $result = ref.invoke(this, $method_getNodeGroupNamesForSessionUser_10, new Object[] {
                    $param_transaction_1 }, -7659379295040051814L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupNamesForSessionUserAndTool(MxTransaction, MxObjectID)
    public List getNodeGroupNamesForSessionUserAndTool(MxTransaction $param_transaction_1, MxObjectID $param_toolObjID_2)
            throws MxInvalidTransactionException,
            MxUndefinedToolException,
            RemoteException
    {
        try {
            // The tool ID is the only extra argument. MxUndefinedToolException is added to the
            // exceptions that pass through unchanged.
            Object $result = ref.invoke(this, $method_getNodeGroupNamesForSessionUserAndTool_11, new Object[] {
                    $param_transaction_1, $param_toolObjID_2 }, 5014805136327218831L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxUndefinedToolException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupNamesForUser(MxTransaction, MxObjectID)
    public List getNodeGroupNamesForUser(MxTransaction $param_transaction_1, MxObjectID $param_userObjID_2)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This takes a user ID but declares no user-related exception, so any checked
            // exception other than MxInvalidTransactionException arrives wrapped in
            // UnexpectedException.
            Object $result = ref.invoke(this, $method_getNodeGroupNamesForUser_12, new Object[] {
                    $param_transaction_1, $param_userObjID_2 }, -5527020056233358805L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroups(MxTransaction)
    public List getNodeGroups(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This returns whole group objects rather than IDs or names, and they are unmarshalled
            // into the returned List.
            Object $result = ref.invoke(this, $method_getNodeGroups_13, new Object[] {
                    $param_transaction_1 }, 8951816104655661751L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupsForNodes(MxTransaction, Collection)
    public List getNodeGroupsForNodes(MxTransaction $param_transaction_1, Collection $param_nodeObjIDs_2)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This takes the same Collection argument as getNodeGroupIDsForNodes but has its own
            // Method and operation number, and it returns groups instead of IDs.
            Object $result = ref.invoke(this, $method_getNodeGroupsForNodes_14, new Object[] {
                    $param_transaction_1, $param_nodeObjIDs_2 }, 4060205739128531039L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of getNodeGroupsForSessionUser(MxTransaction)
    public List getNodeGroupsForSessionUser(MxTransaction $param_transaction_1)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            // This is the session-user variant that returns group objects; like the other
            // session-user calls, it sends only the transaction.
            Object $result = ref.invoke(this, $method_getNodeGroupsForSessionUser_15, new Object[] {
                    $param_transaction_1 }, 5732135951276374730L);
            return (List) $result;
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of isDefinedNodeGroupName(MxTransaction, MxNodeGroupName)
    public boolean isDefinedNodeGroupName(MxTransaction $param_transaction_1, MxNodeGroupName $param_groupName_2)
            throws MxInvalidTransactionException,
            RemoteException
    {
        try {
            Object $result = ref.invoke(this, $method_isDefinedNodeGroupName_16, new Object[] {
                    $param_transaction_1, $param_groupName_2 }, 6377930721662897392L);
            // A boolean return value comes back boxed as a Boolean and is unboxed here. A null
            // result would throw NullPointerException, which the RuntimeException branch passes
            // through.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of modifyNodeGroup(MxTransaction, MxNodeGroup)
    public void modifyNodeGroup(MxTransaction $param_transaction_1, MxNodeGroup $param_group_2)
            throws MxInvalidTransactionException,
            MxInvalidNodeGroupException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            RemoteException
    {
        try {
            // The group is marshalled as the second argument. Its declared exceptions are the same
            // as the two-argument addNodeGroup's, minus the duplicate-group case and plus
            // undefined group.
            ref.invoke(this, $method_modifyNodeGroup_17, new Object[] {
                    $param_transaction_1, $param_group_2 }, -6351473754654325341L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxInvalidNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of removeListener(MxRemoteEventListener)
    public void removeListener(MxRemoteEventListener $param_listener_1)
            throws RemoteException
    {
        try {
            // This is the counterpart to addListener and is also resolved on MxControllerIfc. Only
            // runtime and remote exceptions are declared, so anything else is wrapped.
            ref.invoke(this, $method_removeListener_18, new Object[] {
                    $param_listener_1 }, 374835265895059620L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    
    // implementation of removeNodeFromNodeGroup(MxTransaction, MxObjectID, MxObjectID)
    public void removeNodeFromNodeGroup(MxTransaction $param_transaction_1, MxObjectID $param_nodeObjID_2, MxObjectID $param_groupObjID_3)
            throws MxInvalidTransactionException,
            MxInvalidNodeGroupException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            RemoteException
    {
        try {
            // This mirrors addNodeToNodeGroup: same argument types, node ID before group ID, and
            // the same five declared checked exceptions, rethrown in the same order.
            ref.invoke(this, $method_removeNodeFromNodeGroup_19, new Object[] {
                    $param_transaction_1, $param_nodeObjID_2, $param_groupObjID_3 }, -6617230917473830911L);
        } catch (RuntimeException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (MxInvalidTransactionException e) {
            throw e;
        } catch (MxInvalidNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeGroupException e) {
            throw e;
        } catch (MxUndefinedNodeException e) {
            throw e;
        } catch (MxObjectPersistenceException e) {
            throw e;
        } catch (Exception e) {
            throw new UnexpectedException(
                    "undeclared checked exception", e);
        }
    }
    /**
     * Lets the static initializer load classes inside expressions. The checked
     * ClassNotFoundException becomes a NoClassDefFoundError that carries only the message, so a
     * missing class fails initialization much as a missing method does.
     */
    static Class loadClass( String className ) {
        try {
            // Class.forName resolves the name through this stub's defining class loader, so every
            // interface and parameter class must be visible to that loader.
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
