/*
 * Client-side proxy that forwards each MxAuthControllerIfc call over Java RMI to a remote object.
 * Each public method packs its arguments into a new Object array and passes it to the RemoteRef
 * given at construction, along with a cached reflective Method and a fixed long hash. Getters
 * return the reply cast to List; the other methods return nothing. The static initializer fills
 * the Method fields once, and it must succeed before any call can run; class$ and the class$...
 * fields cache the Class lookups it needs. Exceptions from the call come back unchanged if they
 * are unchecked, RemoteException or declared by the method; any other checked exception is wrapped
 * in UnexpectedException.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxAuthFilter;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.Collection;
import java.util.List;

public final class MxAuthControllerImpl_Stub extends RemoteStub implements MxAuthControllerIfc, Remote {
    /**
     * RemoteStub is Serializable, so stubs travel as serialized objects; both sides must agree on
     * this value or deserializing a received stub fails with InvalidClassException.
     */
    private static final long serialVersionUID = 2;
    /**
     * One reflective handle per remote operation, set only in the static initializer and read-only
     * afterwards. The numeric suffix only keeps overloads apart: deleteAuthorization has fields 3
     * and 4, and each is bound to its own parameter types.
     */
    private static java.lang.reflect.Method $method_addAuthorization_0;
    private static java.lang.reflect.Method $method_addAuthorizations_1;
    private static java.lang.reflect.Method $method_addListener_2;
    private static java.lang.reflect.Method $method_deleteAuthorization_3;
    private static java.lang.reflect.Method $method_deleteAuthorization_4;
    private static java.lang.reflect.Method $method_deleteAuthorizations_5;
    private static java.lang.reflect.Method $method_deleteAuthorizations_6;
    private static java.lang.reflect.Method $method_getAuthorizations_7;
    private static java.lang.reflect.Method $method_getAuthorizations_8;
    private static java.lang.reflect.Method $method_getAuthorizationsForNode_9;
    private static java.lang.reflect.Method $method_getAuthorizationsForNodeGroup_10;
    private static java.lang.reflect.Method $method_getNodeAuthorizationsForUser_11;
    private static java.lang.reflect.Method $method_getNodeGroupAuthorizationsForUser_12;
    private static java.lang.reflect.Method $method_removeListener_13;
    /**
     * Cache for the Class objects used to build the getMethod parameter lists. Each is null until
     * first needed; the static initializer then fills it through class$ and reuses it, so each
     * name is resolved with Class.forName only once.
     */
    static java.lang.Class class$com$hp$mx$controllers$MxAuthControllerIfc;
    static java.lang.Class class$com$hp$mx$daemon$MxTransaction;
    static java.lang.Class class$com$hp$mx$securitymanager$MxAuthorization;
    /**
     * Holds the Class for MxAuthorization[] rather than for MxAuthorization itself. It is loaded
     * by the array descriptor name, and both addAuthorizations and
     * deleteAuthorizations(MxTransaction, MxAuthorization[]) need it.
     */
    static java.lang.Class array$Lcom$hp$mx$securitymanager$MxAuthorization;
    /**
     * Used only to look up addListener and removeListener, which the static initializer finds on
     * MxControllerIfc rather than on MxAuthControllerIfc.
     */
    static java.lang.Class class$com$hp$mx$controllers$MxControllerIfc;
    static java.lang.Class class$com$hp$mx$event$MxRemoteEventListener;
    static java.lang.Class class$com$hp$mx$object$MxObjectID;
    static java.lang.Class class$java$util$Collection;
    static java.lang.Class class$com$hp$mx$securitymanager$MxAuthFilter;

    /**
     * Sends the transaction and a single authorization to the remote side. The call blocks until
     * the reply arrives or the transport fails.
     */
    public void addAuthorization(
        MxTransaction transaction,
        MxAuthorization authorization)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // The array order must match the parameter order of the Method, because the remote
            // side unmarshals arguments by position. The long is the operation hash that
            // RemoteRef.invoke sends to identify the method; it must stay paired with
            // $method_addAuthorization_0.
            ref.invoke(this,
                $method_addAuthorization_0,
                new Object[] {transaction, authorization},
                -7024502163622262263L);
        } catch (RuntimeException $ex) {
            // Unchecked exceptions must be caught before the final catch of Exception. Otherwise
            // they would be wrapped as UnexpectedException instead of reaching the caller
            // unchanged.
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            // RemoteRef.invoke is declared to throw Exception, so any checked exception not listed
            // in this method's throws clause ends up here. Wrapping it keeps the method's
            // signature valid, and the cause is kept for inspection.
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Array form of addAuthorization. The whole array is marshalled as one argument, so the remote
     * side receives every element in a single round trip.
     */
    public void addAuthorizations(
        MxTransaction transaction,
        MxAuthorization[] authorizations)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // The array argument is the reason $method_addAuthorizations_1 is looked up with the
            // MxAuthorization[] class rather than the element class.
            ref.invoke(this,
                $method_addAuthorizations_1,
                new Object[] {transaction, authorizations},
                8040565492532805597L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Registers a remote event listener with the far side. Only RemoteException and unchecked
     * exceptions are declared, so any other checked failure is wrapped below.
     */
    public void addListener(MxRemoteEventListener listener)
        throws RemoteException {
        try {
            // The Method for this call comes from MxControllerIfc, and the hash must match that
            // declaration.
            ref.invoke(this,
                $method_addListener_2,
                new Object[] {listener},
                -4145344465541545048L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            // With no checked application exceptions declared, this catch covers every checked
            // exception other than RemoteException.
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Deletes by object ID. This overload shares its name with the next method, so the two are
     * told apart only by their Method field and their hash.
     */
    public void deleteAuthorization(
        MxTransaction transaction,
        MxObjectID id)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // Uses field 3, which is bound to the (MxTransaction, MxObjectID) signature. Swapping
            // it with field 4 would invoke the wrong remote overload.
            ref.invoke(this,
                $method_deleteAuthorization_3,
                new Object[] {transaction, id},
                -8781377599745581266L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Deletes by passing the whole authorization object rather than its ID. The remote side
     * receives a marshalled copy of it.
     */
    public void deleteAuthorization(
        MxTransaction transaction,
        MxAuthorization authorization)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // Field 4 is bound to (MxTransaction, MxAuthorization). The hash differs from the
            // ID-based overload above.
            ref.invoke(this,
                $method_deleteAuthorization_4,
                new Object[] {transaction, authorization},
                -7745249612244019062L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Bulk delete driven by an untyped Collection. The element types are not checked here; the
     * collection is marshalled as it is.
     */
    public void deleteAuthorizations(
        MxTransaction transaction,
        Collection collection)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // Field 5 is bound to the java.util.Collection parameter type, which separates this
            // overload from the array overload that follows.
            ref.invoke(this,
                $method_deleteAuthorizations_5,
                new Object[] {transaction, collection},
                -6311036206627689580L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Array overload of deleteAuthorizations. It declares the same exceptions as the Collection
     * form.
     */
    public void deleteAuthorizations(
        MxTransaction transaction,
        MxAuthorization[] authorizations)
        throws MxInvalidTransactionException,
            MxUndefinedNodeGroupException,
            MxUndefinedNodeException,
            MxObjectPersistenceException,
            MxUndefinedRoleException,
            MxInvalidUserException,
            MxUndefinedUserException,
            RemoteException {
        try {
            // Field 6 reuses the cached MxAuthorization[] class that field 1 also uses.
            ref.invoke(this,
                $method_deleteAuthorizations_6,
                new Object[] {transaction, authorizations},
                5572621805848946754L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeGroupException $ex) {
            throw $ex;
        } catch (MxUndefinedNodeException $ex) {
            throw $ex;
        } catch (MxObjectPersistenceException $ex) {
            throw $ex;
        } catch (MxUndefinedRoleException $ex) {
            throw $ex;
        } catch (MxInvalidUserException $ex) {
            throw $ex;
        } catch (MxUndefinedUserException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Returns all authorizations the remote side reports for the transaction. The result is
     * whatever List was unmarshalled.
     */
    public List getAuthorizations(MxTransaction transaction)
        throws MxInvalidTransactionException, RemoteException {
        try {
            // The reply is cast to List inside the try block. If the remote side returns something
            // else, the ClassCastException is caught by the RuntimeException clause and rethrown
            // unchanged.
            return (List) ref.invoke(this,
                $method_getAuthorizations_7,
                new Object[] {transaction},
                8262889265174129560L);
        } catch (RuntimeException $ex) {
            // Only MxInvalidTransactionException is declared here, so for example an
            // MxUndefinedObjectException raised for this call would be wrapped in
            // UnexpectedException.
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Filtered form of getAuthorizations. It is the only getter that also declares
     * MxUndefinedObjectException.
     */
    public List getAuthorizations(
        MxTransaction transaction,
        MxAuthFilter filter)
        throws MxInvalidTransactionException,
            MxUndefinedObjectException,
            RemoteException {
        try {
            // The filter is marshalled alongside the transaction. Field 8 is bound to the
            // (MxTransaction, MxAuthFilter) signature, which keeps it apart from the one-argument
            // overload.
            return (List) ref.invoke(this,
                $method_getAuthorizations_8,
                new Object[] {transaction, filter},
                -4568997666474405475L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (MxUndefinedObjectException $ex) {
            // This catch exists only in this getter, matching its wider throws clause.
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Lists authorizations tied to the node with the given ID. It has the same signature shape as
     * the three getters below, so only the Method field and hash separate them.
     */
    public List getAuthorizationsForNode(
        MxTransaction transaction,
        MxObjectID id)
        throws MxInvalidTransactionException, RemoteException {
        try {
            // The four ID-based getters all take (MxTransaction, MxObjectID). Copying one and
            // changing only the name would still send the old hash and call the wrong remote
            // method.
            return (List) ref.invoke(this,
                $method_getAuthorizationsForNode_9,
                new Object[] {transaction, id},
                -2368045314284334719L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Node-group counterpart of getAuthorizationsForNode, with the same arguments and declared
     * exceptions.
     */
    public List getAuthorizationsForNodeGroup(
        MxTransaction transaction,
        MxObjectID id)
        throws MxInvalidTransactionException, RemoteException {
        try {
            // Field 10 and its hash select the node-group query on the remote side.
            return (List) ref.invoke(this,
                $method_getAuthorizationsForNodeGroup_10,
                new Object[] {transaction, id},
                7830616022347519977L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Lists node authorizations held by the user whose ID is passed.
     */
    public List getNodeAuthorizationsForUser(
        MxTransaction transaction,
        MxObjectID id)
        throws MxInvalidTransactionException, RemoteException {
        try {
            // Field 11 and its hash identify this user-based node query.
            return (List) ref.invoke(this,
                $method_getNodeAuthorizationsForUser_11,
                new Object[] {transaction, id},
                -6407357455839595983L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * User-based counterpart for node groups.
     */
    public List getNodeGroupAuthorizationsForUser(
        MxTransaction transaction,
        MxObjectID id)
        throws MxInvalidTransactionException, RemoteException {
        try {
            // Field 12 pairs with the hash below; the cast to List has the same behaviour as in
            // the other getters.
            return (List) ref.invoke(this,
                $method_getNodeGroupAuthorizationsForUser_12,
                new Object[] {transaction, id},
                7457576356933756447L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (MxInvalidTransactionException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Counterpart of addListener. Any effect depends on the remote side matching the unmarshalled
     * listener against what it registered.
     */
    public void removeListener(MxRemoteEventListener listener)
        throws RemoteException {
        try {
            // The Method for this call is looked up on MxControllerIfc, like the one for
            // addListener.
            ref.invoke(this,
                $method_removeListener_13,
                new Object[] {listener},
                374835265895059620L);
        } catch (RuntimeException $ex) {
            throw $ex;
        } catch (RemoteException $ex) {
            throw $ex;
        } catch (Exception $ex) {
            throw new UnexpectedException("undeclared checked exception",
                $ex);
        }
    }

    /**
     * Called with a live reference to the remote object. Every method forwards through this
     * reference, which is stored as the inherited ref field.
     */
    public MxAuthControllerImpl_Stub(RemoteRef ref) {
        super(ref);
    }

    static {
        // Resolves all fourteen Method handles when the class is initialized, so a mismatch with
        // the interfaces shows up at load time rather than on the first call.
        try {
            // Each lookup first checks the cache field and calls class$ only when it is still
            // null, so MxAuthControllerIfc is loaded once and reused by the later lookups.
            $method_addAuthorization_0 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "addAuthorization",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$securitymanager$MxAuthorization != null
                        ? class$com$hp$mx$securitymanager$MxAuthorization
                        : (class$com$hp$mx$securitymanager$MxAuthorization = class$("com.hp.mx.securitymanager.MxAuthorization"))
                    });
            // The array class is named by its descriptor "[L...;" because Class.forName loads
            // array types only in that form.
            $method_addAuthorizations_1 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "addAuthorizations",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        array$Lcom$hp$mx$securitymanager$MxAuthorization != null
                        ? array$Lcom$hp$mx$securitymanager$MxAuthorization
                        : (array$Lcom$hp$mx$securitymanager$MxAuthorization = class$("[Lcom.hp.mx.securitymanager.MxAuthorization;"))
                    });
            // getMethod also finds public methods inherited from superinterfaces, so this lookup
            // succeeds as long as addListener is visible through MxControllerIfc.
            $method_addListener_2 = (
                class$com$hp$mx$controllers$MxControllerIfc != null
                ? class$com$hp$mx$controllers$MxControllerIfc
                : (class$com$hp$mx$controllers$MxControllerIfc = class$("com.hp.mx.controllers.MxControllerIfc"))).getMethod(
                    "addListener",
                    new Class[] {
                        class$com$hp$mx$event$MxRemoteEventListener != null
                        ? class$com$hp$mx$event$MxRemoteEventListener
                        : (class$com$hp$mx$event$MxRemoteEventListener = class$("com.hp.mx.event.MxRemoteEventListener"))
                    });
            // First of the two deleteAuthorization lookups. The parameter list must name
            // MxObjectID exactly, because getMethod matches exact types.
            $method_deleteAuthorization_3 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "deleteAuthorization",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$object$MxObjectID != null
                        ? class$com$hp$mx$object$MxObjectID
                        : (class$com$hp$mx$object$MxObjectID = class$("com.hp.mx.object.MxObjectID"))
                    });
            // Same name as the lookup above, but it is bound to the MxAuthorization parameter;
            // this is the overload used with field 4.
            $method_deleteAuthorization_4 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "deleteAuthorization",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$securitymanager$MxAuthorization != null
                        ? class$com$hp$mx$securitymanager$MxAuthorization
                        : (class$com$hp$mx$securitymanager$MxAuthorization = class$("com.hp.mx.securitymanager.MxAuthorization"))
                    });
            // The parameter is the raw java.util.Collection type, matching the interface
            // signature.
            $method_deleteAuthorizations_5 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "deleteAuthorizations",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$java$util$Collection != null
                        ? class$java$util$Collection
                        : (class$java$util$Collection = class$("java.util.Collection"))
                    });
            // Reuses the cached MxAuthorization[] class already loaded for field 1.
            $method_deleteAuthorizations_6 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "deleteAuthorizations",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        array$Lcom$hp$mx$securitymanager$MxAuthorization != null
                        ? array$Lcom$hp$mx$securitymanager$MxAuthorization
                        : (array$Lcom$hp$mx$securitymanager$MxAuthorization = class$("[Lcom.hp.mx.securitymanager.MxAuthorization;"))
                    });
            // The one-parameter getAuthorizations overload.
            $method_getAuthorizations_7 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getAuthorizations",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction"))
                    });
            // The two-parameter overload. This is the first and only place the MxAuthFilter class
            // is cached.
            $method_getAuthorizations_8 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getAuthorizations",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$securitymanager$MxAuthFilter != null
                        ? class$com$hp$mx$securitymanager$MxAuthFilter
                        : (class$com$hp$mx$securitymanager$MxAuthFilter = class$("com.hp.mx.securitymanager.MxAuthFilter"))
                    });
            // The four lookups starting here share the (MxTransaction, MxObjectID) parameter list;
            // only the method name differs.
            $method_getAuthorizationsForNode_9 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getAuthorizationsForNode",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$object$MxObjectID != null
                        ? class$com$hp$mx$object$MxObjectID
                        : (class$com$hp$mx$object$MxObjectID = class$("com.hp.mx.object.MxObjectID"))
                    });
            // Resolved against MxAuthControllerIfc like the node lookup above.
            $method_getAuthorizationsForNodeGroup_10 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getAuthorizationsForNodeGroup",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$object$MxObjectID != null
                        ? class$com$hp$mx$object$MxObjectID
                        : (class$com$hp$mx$object$MxObjectID = class$("com.hp.mx.object.MxObjectID"))
                    });
            // User-based node lookup.
            $method_getNodeAuthorizationsForUser_11 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getNodeAuthorizationsForUser",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$object$MxObjectID != null
                        ? class$com$hp$mx$object$MxObjectID
                        : (class$com$hp$mx$object$MxObjectID = class$("com.hp.mx.object.MxObjectID"))
                    });
            // User-based node-group lookup, with the same parameter classes as the three before
            // it.
            $method_getNodeGroupAuthorizationsForUser_12 = (
                class$com$hp$mx$controllers$MxAuthControllerIfc != null
                ? class$com$hp$mx$controllers$MxAuthControllerIfc
                : (class$com$hp$mx$controllers$MxAuthControllerIfc = class$("com.hp.mx.controllers.MxAuthControllerIfc"))).getMethod(
                    "getNodeGroupAuthorizationsForUser",
                    new Class[] {
                        class$com$hp$mx$daemon$MxTransaction != null
                        ? class$com$hp$mx$daemon$MxTransaction
                        : (class$com$hp$mx$daemon$MxTransaction = class$("com.hp.mx.daemon.MxTransaction")),
                        class$com$hp$mx$object$MxObjectID != null
                        ? class$com$hp$mx$object$MxObjectID
                        : (class$com$hp$mx$object$MxObjectID = class$("com.hp.mx.object.MxObjectID"))
                    });
            // Last lookup, which again goes through the cached MxControllerIfc class.
            $method_removeListener_13 = (
                class$com$hp$mx$controllers$MxControllerIfc != null
                ? class$com$hp$mx$controllers$MxControllerIfc
                : (class$com$hp$mx$controllers$MxControllerIfc = class$("com.hp.mx.controllers.MxControllerIfc"))).getMethod(
                    "removeListener",
                    new Class[] {
                        class$com$hp$mx$event$MxRemoteEventListener != null
                        ? class$com$hp$mx$event$MxRemoteEventListener
                        : (class$com$hp$mx$event$MxRemoteEventListener = class$("com.hp.mx.event.MxRemoteEventListener"))
                    });
        } catch (NoSuchMethodException $ex) {
            // An Error is thrown instead of a checked exception because a static initializer
            // cannot throw checked exceptions. Class initialization then fails, and later uses of
            // the class get NoClassDefFoundError.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    /**
     * Loads a class by binary name and converts the checked ClassNotFoundException into an Error,
     * so it can be called inside the static initializer's expressions.
     */
    static java.lang.Class class$(String s) {
        try {
            // Class.forName uses the class loader of this class, so the named types must be
            // visible to the loader that loaded the stub.
            return java.lang.Class.forName(s);
        } catch (ClassNotFoundException $ex) {
            // The message of the original exception is kept, but the exception itself is not
            // attached as a cause.
            throw new NoClassDefFoundError($ex.getMessage());
        }
    }
}
