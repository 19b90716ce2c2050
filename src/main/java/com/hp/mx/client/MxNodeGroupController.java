package com.hp.mx.client;

import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.nodegroupmanager.MxDuplicateNodeGroupException;
import com.hp.mx.nodegroupmanager.MxInvalidNodeGroupException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.usermanager.MxInvalidUserException;
import com.hp.mx.usermanager.MxUndefinedUserException;

import java.util.Collection;
import java.util.List;

/**
 * @see MxNodeGroupControllerIfc
 */

public interface MxNodeGroupController extends MxController 
{
	/**
	 * @see MxNodeGroupControllerIfc#addNodeGroup(MxTransaction, MxNodeGroup)
	 */
	public void addNodeGroup(MxNodeGroup nodeGroup)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeGroupException,
			   MxInvalidNodeGroupException,
			   MxUndefinedNodeException;

	/**
	 * @see MxNodeGroupControllerIfc#addNodeGroup(MxTransaction, MxNodeGroup, MxObjectID)
	 */
	public void addNodeGroup(MxNodeGroup nodeGroup, MxObjectID remoteID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxDuplicateNodeGroupException,
			   MxInvalidNodeGroupException,
			   MxUndefinedNodeException,
			   MxInvalidUserException,
			   MxUndefinedUserException,
			   MxUndefinedRoleException,
			   MxUndefinedNodeGroupException;
	
	/**
	 * @see MxNodeGroupControllerIfc#deleteNodeGroup(MxTransaction , MxObjectID )
	 */
	public void deleteNodeGroup(MxObjectID nodeGroupID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxObjectPersistenceException,
			   MxUndefinedNodeGroupException;
	
	/**
	 * @see MxNodeGroupControllerIfc#isDefinedNodeGroupName(MxTransaction , MxNodeGroupName )
	 */
	public boolean isDefinedNodeGroupName(MxNodeGroupName nodeGroupName)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
     * @see MxNodeGroupControllerIfc#modifyNodeGroup(MxTransaction, MxNodeGroup nodeGroup)
     */
    public void modifyNodeGroup(MxNodeGroup nodeGroup)
        throws MxFailedAuthenticationException,
               MxInvalidTransactionException,
               MxObjectPersistenceException,
               MxUndefinedNodeException,
               MxInvalidNodeGroupException,
               MxUndefinedNodeGroupException;

	
	/**
     * @see MxNodeGroupControllerIfc#addNodeToNodeGroup(MxTransaction, MxObjectID nodeID, MxObjectID nodeGroupID)
     */
    public void addNodeToNodeGroup(MxObjectID nodeID, MxObjectID nodeGroupID)
            throws MxFailedAuthenticationException,
                     MxInvalidTransactionException,
                     MxObjectPersistenceException,
                     MxUndefinedNodeException,
                     MxInvalidNodeGroupException,
                     MxUndefinedNodeGroupException;

	/**
     * @see MxNodeGroupControllerIfc#removeNodeFromNodeGroup (MxTransaction, MxObjectID nodeID, MxObjectID nodeGroupID)
     */
    public void removeNodeFromNodeGroup(MxObjectID nodeID, MxObjectID nodeGroupID)
            throws MxFailedAuthenticationException,
                     MxInvalidTransactionException,
                    MxObjectPersistenceException,
                     MxUndefinedNodeException,
                    MxInvalidNodeGroupException,
				MxUndefinedNodeGroupException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroup(MxTransaction, MxObjectID)
	 */
	public MxNodeGroup getNodeGroup(MxObjectID nodeGroupID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException,
			   MxUndefinedNodeGroupException;

	
	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupIDs(MxTransaction)
	 */
	public List getNodeGroupIDs()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupNames(MxTransaction)
	 */
	public List getNodeGroupNames()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroups(MxTransaction)
	 */
	public List getNodeGroups()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
     * @see MxNodeGroupControllerIfc#getNodeGroupIDsForNodes(MxTransaction, Array of MxObjectIDs nodelist)
     */
    public List getNodeGroupIDsForNodes(Collection nodelist)
            throws MxFailedAuthenticationException,
                     MxInvalidTransactionException;

    /**
     * @see MxNodeGroupControllerIfc#getNodeGroupsForNodes(MxTransaction, Array of MxObjectIDs nodelist)
     */
    public List getNodeGroupsForNodes(Collection nodelist)
            throws MxFailedAuthenticationException,
                     MxInvalidTransactionException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupIDsForSessionUser(MxTransaction)
	 */
	public List getNodeGroupIDsForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;
	
	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupNamesForSessionUser(MxTransaction)
	 */
	public List getNodeGroupNamesForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupsForSessionUser(MxTransaction)
	 */
	public List getNodeGroupsForSessionUser()
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;

	/**
	 * @see MxNodeGroupControllerIfc#getNodeGroupNamesForUser(MxTransaction, MxObjectID)
	 */
	public List getNodeGroupNamesForUser(MxObjectID userID)
		throws MxFailedAuthenticationException,
			   MxInvalidTransactionException;
}
