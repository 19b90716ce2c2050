package com.hp.mx.controllers;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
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

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.List;

/**
 *  The Interface for the Node Group Controller.
 *
 */
public interface MxNodeGroupControllerIfc extends MxControllerIfc {

    /**
     * Adds a node group.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the node group.
     *
     * @param nodeGroup The node group to add.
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
     * @exception MxUndefinedNodeException If any specified node 
     *     is not defined. 
     * 
     * @exception MxDuplicateNodeGroupException If a node group with 
     *     the same name already exists.    
     *
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are inconsistent.    
     */
    public void addNodeGroup(MxTransaction transaction,
							 MxNodeGroup nodeGroup)  
								throws RemoteException, 
								MxInvalidTransactionException,
                                MxObjectPersistenceException,
								MxUndefinedNodeException,
                                MxDuplicateNodeGroupException,
                                MxInvalidNodeGroupException;

    /**
     * Adds a node group and grants permission to its creator.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to add the node group.
     *
     * @param nodeGroup The node group to add.
     *
     * @param userID A valid user ID of the creator that is in the 
     *     role manager. 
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
     * @exception MxDuplicateNodeGroupException If a node group with 
     *     the same name already exists. 
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are inconsistent.    
     * 
     * @exception MxInvalidUserException If any user attribute values 
     *     are inconsistent. 
     * 
     * @exception MxUndefinedUserException If a requested user is not 
     *     defined. 
     * 
     * @exception MxUndefinedRoleException If a requested role is not 
     *     defined. 
     * 
     * @exception MxUndefinedNodeException If any specified node  
     *     is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If any specified node  
     *     group is not defined. 
     */
    public void addNodeGroup(MxTransaction transaction,
                             MxNodeGroup nodeGroup, 
                             MxObjectID userID)  
                                throws RemoteException, 
				                MxInvalidTransactionException,
                                MxObjectPersistenceException,
                                MxDuplicateNodeGroupException,
                                MxInvalidNodeGroupException,
                                MxInvalidUserException,
                                MxUndefinedUserException,
                                MxUndefinedRoleException,
                                MxUndefinedNodeException,
                                MxUndefinedNodeGroupException;


    /**
     * Modifies an existing node group. For any nodes that are
     * added or removed from the group permission is revoked
     * from the node group for those nodes.
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeGroup The node group to modify.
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
     * @exception MxUndefinedNodeException If any specified node 
     *     is not defined. 
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are inconsistent.    
     *
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined. 
     */
    public void modifyNodeGroup(MxTransaction transaction, 
                                MxNodeGroup nodeGroup)  
                                  throws RemoteException, 
				                 MxInvalidTransactionException,
                                 MxObjectPersistenceException,
                                 MxUndefinedNodeException,
                                 MxInvalidNodeGroupException,
                                 MxUndefinedNodeGroupException;

     /**
     * Adds a node to a node group. Permission is revoked
     * from node group for the node if not already revoked. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeID The ID of the node to add to group. 
     * 
     * @param nodeGroupID The ID of the node group to use. 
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
     * @exception MxUndefinedNodeException If 
     *     any specified node is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are inconsistent.  
     */
    public void addNodeToNodeGroup(MxTransaction transaction,
                                   MxObjectID    nodeID, 
                                   MxObjectID    nodeGroupID)  
                                        throws RemoteException, 
				                        MxInvalidTransactionException,
                                        MxObjectPersistenceException,
                                        MxUndefinedNodeException,
                                        MxInvalidNodeGroupException,
                                        MxUndefinedNodeGroupException;

     /**
     * Removes a node from a node group. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to modify the node group.
     *
     * @param nodeID The ID of the node to remove from group. 
     * 
     * @param nodeGroupID The ID of the node group to use. 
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
     * @exception MxUndefinedNodeException If a specified node  
     *     is not defined. 
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     * 
     * @exception MxInvalidNodeGroupException If any node group
     *     attribute values are inconsistent.  
     */
    public void removeNodeFromNodeGroup(MxTransaction transaction,
                                        MxObjectID    nodeID, 
                                        MxObjectID    nodeGroupID)  
                                           throws RemoteException, 
				                           MxInvalidTransactionException,
                                           MxObjectPersistenceException,
                                           MxUndefinedNodeException,
                                           MxInvalidNodeGroupException,
                                           MxUndefinedNodeGroupException;


    /**
     * Deletes a node group. All node ACL directives that reference 
     * the node group are deleted.
     * 
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to delete the node group.
     *
     * @param nodeGroupID The ID of the node group to delete.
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
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     */
    public void deleteNodeGroup(MxTransaction transaction, 
                                MxObjectID    nodeGroupID)        
                                    throws RemoteException, 
				                    MxInvalidTransactionException,
                                    MxObjectPersistenceException,
                                    MxUndefinedNodeGroupException;
    
    /**
     * Gets a node group.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to get the node group.
     *
     * @param nodeGroupID The ID of the node group to receive.
     * 
     * @return The requested node group.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxUndefinedNodeGroupException If a specified node 
     *     group is not defined.
     */
    public MxNodeGroup getNodeGroup(MxTransaction transaction, 
                                    MxObjectID    nodeGroupID)      
                                     throws RemoteException, 
				                     MxInvalidTransactionException,
                                     MxUndefinedNodeGroupException;
 

     /**
     * Gets a <code>List</code> of defined node group IDs.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for defined node groups.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of defined node groups.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDs(MxTransaction transaction) 
                                    throws RemoteException, 
				                    MxInvalidTransactionException;  

     /**
     * Gets a <code>List</code> of names of defined node groups.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for defined node groups.
     *
     * @return a <code>List</code> of <code>MxNodeGroupName</code>
     *     objects of defined node groups.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupNames(MxTransaction transaction) 
                                      throws RemoteException, 
				                      MxInvalidTransactionException;  

    /**
     * Gets a <code>List</code> of node groups.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for defined node groups.
     *
     * @return A <code>List</code> of <code>MxNodeGroup</code>
     *     objects of defined node groups.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroups(MxTransaction transaction) 
                                  throws RemoteException, 
				                  MxInvalidTransactionException;

    /**
     * Gets a <code>List</code> of node group IDs containing any of 
     * the nodes specified in the collection.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for node group IDs.
     *
     * @param nodes A collection of <code>MxObjectID</code> objects of
     *     nodes.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of node groups containing any of the nodes specified.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDsForNodes(MxTransaction transaction, 
                                     Collection nodes) 
                                       throws RemoteException, 
				                       MxInvalidTransactionException;  

    /**
     * Gets a <code>List</code> of node groups containing any of 
     * the nodes specified in the collection.
     *
     * @param transaction A <code>MxTransaction</code> instance in which
     *     to query for node groups.
     *
     * @param nodes A collection of <code>MxObjectID</code> objects of
     *     nodes.
     *
     * @return A <code>List</code> of <code>MxNodeGroup</code> objects
     *     of node groups containing any of the nodes specified.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupsForNodes(MxTransaction transaction, 
                                     Collection    nodes) 
                                       throws RemoteException, 
				                       MxInvalidTransactionException;  

   /**    
    * Determines whether a specified node group name is defined 
    * (according to its string representation). 
    * 
    * @param transaction A <code>MxTransaction</code> instance in 
    *     which to query for a defined node group name.
    * 
    * @param nodeGroupName The string representation of the node 
    *     group name being queried.
    * 
    * @return <code>true</code> if a node group with the same name 
    *     exists; <code>false</code> otherwise.
    * 
    * @exception RemoteException If a RMI related exception occurred.
    * 
    * @exception MxInvalidTransactionException If the specified 
    *     transaction context is not valid.
    */
    public boolean isDefinedNodeGroupName(MxTransaction transaction,
                                          MxNodeGroupName nodeGroupName)
                                         throws RemoteException, 
				                         MxInvalidTransactionException;  

    /**
     * Gets the <code>List</code> of node group IDs for the session user.
     * If the master role is assigned to the session user then
     * all node group IDs are returned. A node group ID is in the list if and only
     * if it has some node in which the session user is dependent on
     * according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxObjectID</code> objects
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupIDsForSessionUser(MxTransaction transaction) 
                                               throws RemoteException, 
				                               MxInvalidTransactionException;  

     /**
     * Gets the <code>List</code> of node group names for the session user.
     * If the master role is assigned to the session user then
     * all node group names are returned. A node group name is in the list if and only
     * if the session user is dependent on some node in the node group 
     * it according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupNamesForSessionUser(MxTransaction transaction) 
                                               throws RemoteException, 
				                               MxInvalidTransactionException;  

    /**
     * Gets the <code>List</code> of node groups for the session user.
     * If the master role is assigned to the session user then
     * all node groups are returned. A node group is in the list if and only
     * if the session user is dependent on some node in the node group
     * according to the 
     * role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @return A <code>List</code> of <code>MxNodeGroup</code> instances
     *     of defined node groups in which the session user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupsForSessionUser(MxTransaction transaction) 
                                               throws RemoteException, 
				                               MxInvalidTransactionException;  

     /**
     * Gets the <code>List</code> of node group names for the specified user.
     * If the master role is assigned to the user then
     * all node group names are returned. A node group name is in the list if and only
     * if the specified user is dependent on some node in the node group 
     * it according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @param userID The <code>MxObjectID</code> instance of the 
     *     user to look for in ACL.
     * 
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the user is dependent.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     */
    public List getNodeGroupNamesForUser(MxTransaction transaction, 
                                         MxObjectID userID) 
                                               throws RemoteException, 
				                               MxInvalidTransactionException;  

    /**
     * Gets the <code>List</code> of node group names 
     * for the session user with the specified tool available.
     * If the master role is assigned to the user then
     * all node group names are returned. A node group name is in the list if and only
     * if the session user has the specified tool available for some node in the 
     * node group according to the role manager. 
     * 
     * @param transaction A <code>MxTransaction</code> instance in
     *     which to query for node groups.
     *
     * @param toolID The ID of the tool to look for in ACL.
     *
     * @return A <code>List</code> of <code>MxNodeGroupName</code> instances
     *     of defined node groups in which the user has the specified tool available.
     * 
     * @exception RemoteException If a RMI related exception occurred.
     * 
     * @exception MxInvalidTransactionException If the transaction
     *     is not valid.
     * 
     * @exception MxUndefinedToolException If the specified tool is
     *     is not  defined.
     */
    public List getNodeGroupNamesForSessionUserAndTool(MxTransaction transaction, 
                                                       MxObjectID toolID) 
                                                       throws RemoteException, 
				                               MxInvalidTransactionException,
                                               MxUndefinedToolException;  


};
