package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.event.MxRemoteEventListener;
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

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.List;

/**
 * An RMI interface to the role controller. All methods 
 * do nothing but forward to the role controller.
 *
 * This interface allows a *remote* session manager to interact
 * with a role manager.
 */
public class MxRoleControllerImpl  extends UnicastRemoteObject implements com.hp.mx.controllers.MxRoleControllerIfc {

    /**
     * Assigned only in the constructor, so every call on this object goes to the controller that
     * was the default at construction time.
     */
    private MxRoleController myController;

    /**
     * The implicit UnicastRemoteObject constructor exports this object on an anonymous port before
     * the body runs, which is why RemoteException is declared. If getDefaultController throws
     * MxObjectPersistenceException, it propagates and no instance is returned.
     */
    public MxRoleControllerImpl() 
        throws com.hp.mx.object.MxObjectPersistenceException, RemoteException {
        myController = MxRoleController.getDefaultController();
    }

    /**
     * Nothing is checked here. Transaction validity, duplicate names and persistence are left to
     * the controller, and its exceptions pass through unchanged. Any checked exception the
     * controller adds must be declared here and in the remote interface.
     */
    public void addRole (MxTransaction transaction, MxRole role) 
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxDuplicateRoleException,
               MxInvalidRoleOperationException { 
        myController.addRole(transaction, role);
    }
    
    
    /**
     * Same as the two-argument form but also forwards userID. It additionally passes through the
     * controller's MxInvalidUserException and MxUndefinedObjectException.
     */
    public void addRole (MxTransaction transaction, MxRole role, MxObjectID userID) 
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxDuplicateRoleException,
               MxInvalidRoleOperationException,
               MxInvalidUserException,
               MxUndefinedObjectException { 
        myController.addRole(transaction, role, userID);
    }
    
    /**
     * The whole role object is forwarded. The controller may reject it as undefined, invalid or a
     * duplicate, so a modification can fail even when the role exists.
     */
    public void modifyRole (MxTransaction transaction, MxRole role)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxUndefinedRoleException,
               MxInvalidRoleOperationException,
               MxDuplicateRoleException,
               MxInvalidRoleException {
        myController.modifyRole(transaction, role);
    }
    

    /**
     * Role and tool arrive as object IDs, not objects, so the controller resolves both. It may
     * report either one as undefined.
     */
    public void addToolToRole (MxTransaction transaction, MxObjectID role, MxObjectID tool)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxUndefinedRoleException,
               MxUndefinedToolException,
               MxInvalidToolException {
        myController.addToolToRole(transaction, role, tool);
    }

    
    /** Remove a tool from a role
     * @param role an ObjectID of a role.
     * @param tool an ObjectID of a tool
     * @exception com.hp.mx.object.MxObjectPersistenceException
     * @exception com.hp.mx.rolemanager.MxUndefinedRoleException
     */
    public void removeToolFromRole (MxTransaction transaction, MxObjectID role, MxObjectID tool)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException, 
               MxUndefinedRoleException,
               MxUndefinedToolException,
               MxInvalidToolException {
        myController.removeToolFromRole(transaction, role, tool);
    }
    

    /** Get a list of tools for a role
     * @param role an ObjectID of a role
     * @exception com.hp.mx.object.MxObjectPersistenceException
     * @exception com.hp.mx.rolemanager.MxUndefinedRoleException
     * @return a List of MxTools
     */
    public List getToolsForRole (MxTransaction transaction, MxObjectID role)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException, 
               MxUndefinedRoleException {
        return myController.getToolsForRole(transaction, role);
    }
    
    
    /** Get a list of tool IDs associated with a role
     * @param role an ObjectID of a role
     * @exception com.hp.mx.object.MxObjectPersistenceException
     * @exception com.hp.mx.rolemanager.MxUndefinedRoleException
     * @return a List of tool IDs
     */
    public List getToolIDsForRole (MxTransaction transaction, MxObjectID role)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException, 
               MxUndefinedRoleException {
        return myController.getToolIDsForRole(transaction, role);
    }
    
    /** Delete an existing role
     * @param role object ID of the role to delete
     * @exception com.hp.mx.object.MxObjectPersistenceException
     * @exception com.hp.mx.rolemanager.MxInvalidRoleOperationException
     */
    public void deleteRole (MxTransaction transaction, MxObjectID role) 
        throws RemoteException, 
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxInvalidRoleOperationException,
               MxUndefinedObjectException {
        // Also declares MxUndefinedObjectException, which removeToolFromRole does not. Callers of
        // the remote interface must handle it.
        myController.deleteRole(transaction, role);
    }
    
    /**
     * Unlike the tool queries above, this declares no persistence exception. An unknown ID
     * surfaces as MxUndefinedRoleException.
     */
    public MxRole getRole (MxTransaction transaction, MxObjectID role)
        throws RemoteException, 
               MxInvalidTransactionException,
               MxUndefinedRoleException {
        return myController.getRole(transaction, role);
    }
        
    /** Get the role ID for the master role
     * @return an ObjectID for the master role
     */
    public MxObjectID getMasterRoleID (MxTransaction transaction) 
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getMasterRoleID(transaction);
    }
    
    /** Get a list of all roles
     * @return a List of MxRoles
     */
    public List getRoles (MxTransaction transaction)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getRoles(transaction);
    }
    
    
    /** Is this name defined as a role
     * @param name a MxRoleName
     * @return true if name is in current set of role names
     */
    public boolean isDefinedRoleName(MxTransaction transaction, MxRoleName name)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.isDefinedRoleName(transaction, name);
    }
    

    /**
     * No user argument is passed, so the controller alone decides who the session user is for this
     * transaction.
     */
    public List getRoleIDsForSessionUser (MxTransaction transaction)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getRoleIDsForSessionUser(transaction);
    }
    

    public List getRolesForSessionUser (MxTransaction transaction)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getRolesForSessionUser(transaction);

    }

    public List getRoleNamesForSessionUser(MxTransaction transaction)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getRoleNamesForSessionUser(transaction);
    }

     
    /**
     * Takes an explicit user ID, unlike the session-user variants. It declares no undefined-user
     * exception, so how an unknown ID is reported is up to the controller.
     */
    public List getRoleNamesForUser (MxTransaction transaction, MxObjectID user)
        throws RemoteException, 
               MxInvalidTransactionException {
        return myController.getRoleNamesForUser(transaction, user);
    }            

    ///////////////////////////////////////////////////////////////
    //event related public methods
    public void addListener(MxRemoteEventListener event)
        throws java.rmi.RemoteException {
        // Registration is held by the controller, not by this wrapper, which keeps no listener
        // state of its own.
        myController.addListener(event);
    }
    
    public void removeListener(MxRemoteEventListener event)
        throws java.rmi.RemoteException {
        myController.removeListener(event);
    }

}
