package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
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
import java.util.List;

/**
 *  An interface for the Role Controller.
 */
public interface MxRoleControllerIfc extends MxControllerIfc {
    
    /**
     * Adds a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the role.
     *
     * @param role The role to add.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     *
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     *
     * @exception MxDuplicateRoleException If a role with the same name 
     *     already exists.    
     *
     * @exception MxInvalidRoleOperationException 
     *     If an invalid operation is attempted with the role, such
     *     as deletion of the master role.
     */
    public void addRole(MxTransaction transaction,
			    MxRole role)  
		throws RemoteException, 
			MxInvalidTransactionException,
			MxObjectPersistenceException,
			MxDuplicateRoleException,
			MxInvalidRoleOperationException;
    
    /**
     * Adds a role on behalf of the specified user.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the role.
     *
     * @param role The role to add.
     *
     * @param adminUserID The ID of the user adding the role.
     */
    public void addRole(MxTransaction transaction,
                        MxRole role,
                        MxObjectID adminUserID)
        throws RemoteException, 
            MxInvalidTransactionException,
            MxObjectPersistenceException,
            MxDuplicateRoleException,
            MxInvalidRoleOperationException, 
            MxInvalidUserException,
            MxUndefinedObjectException;
    /**
     * Modifies an existing role.
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the role.
     *
     * @param modifiedRole the role to modify.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedRoleException If a requested role is 
     *     not defined. 
     * 
     * @exception MxInvalidRoleOperationException If an invalid 
     *     operation has been requested.    
     * 
     * @exception MxDuplicateRoleException If a role with the 
     *     same name already exists.    
     * 
     * @exception MxInvalidRoleException If a role parameter is 
     *     invalid.     
     */
    public void modifyRole(MxTransaction transaction,
			MxRole modifiedRole)  throws RemoteException, 
						MxInvalidTransactionException,
					    MxObjectPersistenceException,
					    MxUndefinedRoleException,
					    MxInvalidRoleOperationException,
					    MxDuplicateRoleException,
                                            MxInvalidRoleException;
   /**
     * Adds a tool to a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the tool to a role.
     *
     * @param roleID the ID of the role being modified.
     * 
     * @param toolID the ID of the tool to add to the role.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedRoleException If a requested role is 
     *     not defined. 
     * 
     * @exception MxUndefinedToolException If the specified tool
     *     is not defined.    
     * 
     * @exception MxInvalidToolException If a tool parameters are 
     *     invalid.     
     */
	public void addToolToRole(MxTransaction transaction, 
                                  MxObjectID roleID, 
                                  MxObjectID toolID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxObjectPersistenceException,
				MxUndefinedRoleException,
                                MxUndefinedToolException,
				MxInvalidToolException;
	
     /**
     * Removes a tool from a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to remove the tool from the role.
     *
     * @param roleID the ID of the role being modified.
     * 
     * @param toolID the ID of the tool to remove from the role.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedRoleException If a requested role is 
     *     not defined. 
     * 
     * @exception MxUndefinedToolException If the specified tool
     *     is not defined.    
     * 
     * @exception MxInvalidToolException If the tool parameters are 
     *     invalid.     
     */
        public void removeToolFromRole(MxTransaction transaction, 
                                       MxObjectID roleID, 
                                       MxObjectID toolID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxObjectPersistenceException,
				MxUndefinedRoleException,
                                MxUndefinedToolException,
				MxInvalidToolException;


    /**
     * Gets the <code>List</code> of tools specified for a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in 
     *     which to get the tool list specified for the role.
     *
     * @param roleID the ID of the role being queried.
     * 
     * @return A <code>List</code> of <code>MxObjectID</code> 
     *     instances identifying tools.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedRoleException If a requested role is 
     *     not defined. 
     */
	public List getToolsForRole(MxTransaction transaction, MxObjectID roleID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxObjectPersistenceException,
			MxUndefinedRoleException;


    /**
     * Gets the <code>List</code> of tool IDs specified for a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in 
     *     which to get the tool list specified for the role.
     *
     * @param roleID the ID of the role being queried.
     * 
     * @return A <code>List</code> of <code>MxObjectID</code> 
     *     instances identifying tools.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedRoleException If a requested role is 
     *     not defined. 
     */
	public List getToolIDsForRole(MxTransaction transaction, 
                                      MxObjectID roleID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxObjectPersistenceException,
				MxUndefinedRoleException;
	

    /**
     * Deletes a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to delete the role.
     *
     * @param roleID The ID of the role to delete.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxObjectPersistenceException If a failure happened 
     *     while accessing a persistent storage to fetch or store an 
     *     object.
     * 
     * @exception MxUndefinedObjectException If the specified role 
     *     is not defined.     
     * 
     * @exception MxInvalidRoleOperationException If an invalid
     *     operation has been requested, such as deletion of
     *     the master role.     
     */
	public void deleteRole(MxTransaction transaction,
                               MxObjectID roleID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxObjectPersistenceException,
                                MxUndefinedObjectException,
				MxInvalidRoleOperationException;


	/**
     * Gets a role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to get the role.
     *
     * @param roleID The ID of the role to receive.
     * 
     * @return The requested role.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxUndefinedRoleException If the specified role 
     *     is not defined.     
     */
	public MxRole getRole(MxTransaction transaction, MxObjectID roleID)
							throws RemoteException, 
				MxInvalidTransactionException,
				MxUndefinedRoleException;


    /**
     * Gets the ID of the master role.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for the master role.
     *
     * @return The ID of the master role.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
	public MxObjectID getMasterRoleID(MxTransaction transaction)
							throws RemoteException, 
				MxInvalidTransactionException;


	/**
     * Gets a <code>List</code> of defined roles.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for roles.
     *
     * @return A <code>List</code> of <code>MxRole</code> objects
     * 	of defined roles.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
	public List getRoles(MxTransaction transaction)
							throws RemoteException, 
				MxInvalidTransactionException;


   /**    
    * Determines whether a specified role name is defined 
    * (according to its string representation). 
    * 
    * @param transaction A <code>MxTransaction</code> instance in 
    *     which to query for a defined role name.
    * 
    * @param roleName The string representation of the role name 
    *     being queried.
    * 
    * @return <code>true</code> if a role with the same name 
    *     exists; <code>false</code> otherwise.
    * 
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    */
   public boolean isDefinedRoleName(MxTransaction transaction, 
				    MxRoleName roleName)
                                       throws RemoteException,
					  MxInvalidTransactionException; 

   /**
     * Gets the <code>List</code> of role IDs for the session user.
     * A role ID is in the list if and only
     * if it is assigned to the session user. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve the list of role IDs.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> instances
     *     identifying roles assigned to the session user.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getRoleIDsForSessionUser(MxTransaction transaction)
                                         throws RemoteException, 
                                         MxInvalidTransactionException;

     /**
     * Gets the <code>List</code> of role names for the session user.
     * A role name is in the list if and only
     * if it is assigned to the session user. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve the list of role names.
     *
     * @return A <code>List</code> of <code>MxRoleName</code> instances
     *     identifying roles assigned to the session user.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getRoleNamesForSessionUser(MxTransaction transaction)
                                           throws RemoteException, 
                                           MxInvalidTransactionException;
    
     /**
     * Gets the <code>List</code> of roles for the session user.
     * A role is in the list if and only
     * if it is assigned to the session user. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve the list of role names.
     *
     * @return A <code>List</code> of <code>MxRoles</code> instances
     *     roles assigned to the session user.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getRolesForSessionUser(MxTransaction transaction)
                                       throws RemoteException, 
                                       MxInvalidTransactionException;

   /**
     * Gets the <code>List</code> of role names for a user.
     * A role is in the list if and only
     * if it is assigned to the specified user. 
     *
     * @param transaction A <code>MxTransaction</code> instance in which 
     *     to retrieve the list of role names.
     * 
     * @param userID The <code>MxObjectID</code> of a user to look for.
     * 
     * @return A <code>List</code> of <code>MxRoleName</code> instances
     *     identifying roles assigned to the specified user.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     *
     * @exception MxInvalidTransactionException If the specified 
     *     transaction context is not valid.
     */
    public List getRoleNamesForUser(MxTransaction transaction,
                                    MxObjectID userID)
                                   throws RemoteException, 
                                          MxInvalidTransactionException; 

}
