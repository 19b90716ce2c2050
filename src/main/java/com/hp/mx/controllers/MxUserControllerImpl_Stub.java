/*
 * Client-side proxy for the remote user controller: each interface method packs its arguments into
 * an Object array and forwards them, with a prebuilt Method and a per-method hash, through the
 * RemoteRef inherited from RemoteStub. The Method objects are looked up once in a static
 * initializer and shared by every stub instance, so the class must initialize successfully before
 * any call can be made. Results come back as Object and are cast or unboxed to the interface
 * return type. Exceptions from a call are rethrown unchanged if unchecked, remote, or declared by
 * that method; any other checked exception is wrapped in UnexpectedException.
 */
package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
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

import java.lang.reflect.Method;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;
import java.util.List;

/**
 * Being final, the stub cannot be subclassed, so the Method fields and hashes below are the only
 * dispatch table it uses.
 */
public final class MxUserControllerImpl_Stub extends RemoteStub
        implements MxUserControllerIfc, Remote {

    /**
     * RemoteStub keeps this reference as the inherited ref field, which every method below calls
     * invoke on.
     */
    public MxUserControllerImpl_Stub(RemoteRef remoteRef) {
        super(remoteRef);
    }

    /**
     * A fixed value, so a serialized stub can only be read back where a compatible version of the
     * class is loaded.
     */
    private static final long serialVersionUID = 2L;
    /**
     * One Method per remote operation, all filled in by the static block; the numeric suffix keeps
     * the two addUser overloads apart.
     */
    private static Method $method_addListener_0;
    private static Method $method_addUser_1;
    private static Method $method_addUser_2;
    private static Method $method_deleteUser_3;
    private static Method $method_getUser_4;
    private static Method $method_getUsers_5;
    private static Method $method_isDefinedUserName_6;
    private static Method $method_modifySessionUser_7;
    private static Method $method_modifyUser_8;
    private static Method $method_removeListener_9;

    static {
        try {
            // addListener and removeListener are resolved on MxControllerIfc, the parent
            // interface, since MxUserControllerIfc does not declare them itself.
            $method_addListener_0 = MxControllerIfc.class.getMethod("addListener", new Class[] {
                    MxRemoteEventListener.class});
            $method_addUser_1 = MxUserControllerIfc.class.getMethod("addUser", new Class[] {
                    MxTransaction.class,
                    MxUser.class});
            // The overloads are told apart only by their parameter-type arrays: this one adds
            // MxObjectID to the two types used for addUser_1.
            $method_addUser_2 = MxUserControllerIfc.class.getMethod("addUser", new Class[] {
                    MxTransaction.class,
                    MxUser.class,
                    MxObjectID.class});
            $method_deleteUser_3 = MxUserControllerIfc.class.getMethod("deleteUser", new Class[] {
                    MxTransaction.class,
                    MxObjectID.class});
            $method_getUser_4 = MxUserControllerIfc.class.getMethod("getUser", new Class[] {
                    MxTransaction.class,
                    MxObjectID.class});
            $method_getUsers_5 = MxUserControllerIfc.class.getMethod("getUsers", new Class[] {
                    MxTransaction.class});
            $method_isDefinedUserName_6 = MxUserControllerIfc.class.getMethod("isDefinedUserName", new Class[] {
                    MxTransaction.class,
                    MxUserName.class});
            $method_modifySessionUser_7 = MxUserControllerIfc.class.getMethod("modifySessionUser", new Class[] {
                    MxTransaction.class,
                    MxUser.class});
            $method_modifyUser_8 = MxUserControllerIfc.class.getMethod("modifyUser", new Class[] {
                    MxTransaction.class,
                    MxUser.class});
            $method_removeListener_9 = MxControllerIfc.class.getMethod("removeListener", new Class[] {
                    MxRemoteEventListener.class});
        } catch (NoSuchMethodException noMethod) {
            // The lookup failure becomes an Error thrown during class initialization, so the stub
            // class fails to load as a whole instead of failing later on a single call.
            throw new NoSuchMethodError("stub class initialization failed");
        }
    }

    public void addListener(MxRemoteEventListener listener)
            throws RemoteException {
        try {
            // The long argument is the method hash that RemoteRef.invoke sends with the call so
            // the server side can match the operation; it must agree with what the server expects
            // for this method.
            ref.invoke(this, $method_addListener_0, new Object[]{listener}, -4145344465541545048L);
        } catch (RuntimeException ex) {
            throw ex;            // indicate method not declared thrown by method
        } catch (RemoteException ex) {
            throw ex;
        } catch (Exception ex) {
            // Only RuntimeException and RemoteException pass through unchanged here, because
            // addListener declares no other checked exception.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void addUser(MxTransaction transaction, MxUser mxUser)
            throws MxInvalidTransactionException,
                    MxObjectPersistenceException,
                    MxDuplicateUserException,
                    MxInvalidUserException,
                    RemoteException {
        try {
            // Arguments are sent in declaration order, matching the Class array used to look up
            // this Method.
            ref.invoke(this, $method_addUser_1, new Object[]{transaction, mxUser}, 7709881590931672008L);
        } catch (RuntimeException ex) {
            throw ex;            // indicate method not declared thrown by method
        } catch (RemoteException ex) {
            throw ex;
        } catch (MxInvalidTransactionException ex) {
            throw ex;
        } catch (MxObjectPersistenceException ex) {
            throw ex;
        } catch (MxDuplicateUserException ex) {
            throw ex;
        } catch (MxInvalidUserException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * Same forwarding as the two-argument addUser, but with a third argument and a wider throws
     * list, each member of which gets its own catch so it reaches the caller unchanged.
     */
    public void addUser(MxTransaction transaction, MxUser user1, MxObjectID mxobjectId)
            throws  MxInvalidTransactionException,
                    MxUndefinedNodeGroupException,
                    MxUndefinedNodeException,
                    MxObjectPersistenceException,
                    MxUndefinedRoleException, MxDuplicateUserException,
                    MxInvalidUserException, MxUndefinedUserException,
                    RemoteException {
        try {
            ref.invoke(this, $method_addUser_2, new Object[]{transaction, user1, mxobjectId}, -4402934294684381226L);
        } catch (RuntimeException rtE) {
            throw rtE;            // indicate method not declared thrown by method
        } catch (RemoteException rE) {
            throw rE;
        } catch (MxInvalidTransactionException miteE) {
            throw miteE;
        } catch (MxUndefinedNodeGroupException mungE) {
            throw mungE;
        } catch (MxUndefinedNodeException muneE) {
            throw muneE;
        } catch (MxObjectPersistenceException mope) {
            throw mope;
        } catch (MxUndefinedRoleException mure) {
            throw mure;
        } catch (MxDuplicateUserException mdue) {
            throw mdue;
        } catch (MxInvalidUserException miue) {
            throw miue;
        } catch (MxUndefinedUserException muue) {
            throw muue;
        } catch (Exception ex) {
            // Any checked exception outside the throws list is wrapped here so the method's
            // signature still holds; this catch must stay last or it would swallow the specific
            // ones above.
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void deleteUser(MxTransaction transaction, MxObjectID mxobjectId)
            throws MxInvalidTransactionException,
                    MxObjectPersistenceException,
                    MxInvalidUserOperationException,
                    MxUndefinedUserException,
                    RemoteException {
        try {
            // deleteUser returns nothing, so the value returned by invoke is ignored.
            ref.invoke(this, $method_deleteUser_3, new Object[]{transaction, mxobjectId}, 4231796999535561513L);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException mte) {
            throw mte;
        } catch (MxObjectPersistenceException mope) {
            throw mope;
        } catch (MxInvalidUserOperationException miuoE) {
            throw miuoE;
        } catch (MxUndefinedUserException muue) {
            throw muue;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public MxUser getUser(MxTransaction transaction, MxObjectID mxobjectId)
            throws MxInvalidTransactionException,
                    MxUndefinedUserException,
                    RemoteException {
        try {
            // invoke hands back the server's result as a plain Object, which here carries the
            // user.
            Object $result = ref.invoke(this, $method_getUser_4, new Object[]{transaction, mxobjectId}, 3482984344341027122L);
            // If the server returns another type, the cast throws ClassCastException, which is a
            // RuntimeException and so leaves through the first catch below.
            return ((MxUser) $result);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException mte) {
            throw mte;
        } catch (MxUndefinedUserException muue) {
            throw muue;        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public List getUsers(MxTransaction transaction)
            throws MxInvalidTransactionException,
                    RemoteException {
        try {
            Object $result = ref.invoke(this, $method_getUsers_5, new Object[]{transaction}, -5189728199028255543L);
            // The raw List is returned as received, with no check of its element types.
            return ((List) $result);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException mte) {
            throw mte;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public boolean isDefinedUserName(MxTransaction transaction,
                                     MxUserName mxuserName)
            throws MxInvalidTransactionException,
                    RemoteException {
        try {
            Object $result = ref.invoke(this, $method_isDefinedUserName_6, new Object[]{transaction, mxuserName}, -8440209181376481561L);
            // A boolean result arrives boxed as Boolean and is unboxed here; a null result would
            // throw NullPointerException, which the RuntimeException catch passes through.
            return ((Boolean) $result).booleanValue();
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException mte) {
            throw mte;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    /**
     * modifySessionUser and modifyUser have the same parameters and exception set; the stub sends
     * them differently only through their Method and hash.
     */
    public void modifySessionUser(MxTransaction transaction,
                                  MxUser mxuser)
            throws MxInvalidTransactionException,
                    MxObjectPersistenceException,
                    MxDuplicateUserException,
                    MxInvalidUserException,
                    MxInvalidUserOperationException,
                    MxUndefinedUserException,
                    RemoteException {
        try {
            ref.invoke(this, $method_modifySessionUser_7, new Object[]{transaction, mxuser}, 7110515990256372580L);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException miete) {
            throw miete;
        } catch (MxObjectPersistenceException mope) {
            throw mope;
        } catch (MxDuplicateUserException mdue) {
            throw mdue;
        } catch (MxInvalidUserException miue) {
            throw miue;
        } catch (MxInvalidUserOperationException miuoe) {
            throw miuoe;
        } catch (MxUndefinedUserException muue) {
            throw muue;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void modifyUser(MxTransaction transaction, MxUser mxuser)
            throws MxInvalidTransactionException,
                    MxObjectPersistenceException,
                    MxDuplicateUserException,
                    MxInvalidUserException,
                    MxInvalidUserOperationException,
                    MxUndefinedUserException,
                    RemoteException {
        try {
            ref.invoke(this, $method_modifyUser_8, new Object[]{transaction, mxuser}, -4131215409490413976L);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (MxInvalidTransactionException miete) {
            throw miete;
        } catch (MxObjectPersistenceException mope) {
            throw mope;
        } catch (MxDuplicateUserException mdue) {
            throw mdue;
        } catch (MxInvalidUserException miue) {
            throw miue;
        } catch (MxInvalidUserOperationException miuoe) {
            throw miuoe;
        } catch (MxUndefinedUserException muue) {
            throw muue;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }

    public void removeListener(MxRemoteEventListener mxremoteEventListener)
            throws RemoteException {
        try {
            // Same pattern as addListener; only the Method and hash differ between the two
            // listener calls.
            ref.invoke(this, $method_removeListener_9, new Object[]{mxremoteEventListener}, 374835265895059620L);
        } catch (RuntimeException runE) {
            throw runE;
        } catch (RemoteException remE) {
            throw remE;
        } catch (Exception ex) {
            throw new UnexpectedException("undeclared checked exception", ex);
        }
    }
}
