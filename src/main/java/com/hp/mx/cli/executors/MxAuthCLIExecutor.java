package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxAuthControllerIfc;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.controllers.MxRoleControllerIfc;
import com.hp.mx.controllers.MxUserControllerIfc;
import com.hp.mx.daemon.MxInvalidTransactionException;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.exceptions.MxFailedAuthenticationException;
import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodegroupmanager.MxUndefinedNodeGroupException;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNode;
import com.hp.mx.nodemanager.MxNodeIsLockedException;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.rolemanager.MxRole;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.rolemanager.MxUndefinedRoleException;
import com.hp.mx.securitymanager.MxAuthorization;
import com.hp.mx.securitymanager.MxNodeAuthorization;
import com.hp.mx.securitymanager.MxNodeGroupAuthorization;
import com.hp.mx.usermanager.MxUndefinedUserException;
import com.hp.mx.usermanager.MxUser;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLAuthorizationBinder;
import com.hp.mx.utilities.xml.MxXMLObjectBinder;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Base class for the authorization CLI executors.
 */

public abstract class MxAuthCLIExecutor
		extends MxCLIExecutor 
{
	
	/* class attributes */
	private static final String TRACER_NAME = "MxAuthCLIExecutor";
	private static final MxTracer DEBUG = 
		new MxTracer(TRACER_NAME);
	/**
	 * wildcard designator
	 */
	protected static final String NODE_WILDCARD = "*";

	//Used for authorizations
	protected static final String FIELD_DELIMITER = ":";
	/**
	 * These make up the line format written by the list executor: user:role:n:node or
	 * user:role:g:group.
	 */
	protected static final String NODE_INDICATOR = "n";
	protected static final String GROUP_INDICATOR = "g";

	/* attributes */
	protected MxAuthControllerIfc myAuthController;
	protected MxNodeControllerIfc myNodeController; 
	protected MxRoleControllerIfc myRoleController; 
	protected MxUserControllerIfc myUserController; 
	protected MxNodeGroupControllerIfc myNodeGroupController; 
	protected String myUserNameStr;
	protected String myRoleNameStr;
	/**
	 * These hold the raw option strings. On the command line, the add executor's validate()
	 * requires exactly one of the node and node group names.
	 */
	protected String myNodeNameStr;
	protected String myNodeGroupNameStr;
	protected String myFileNameStr;
	
	/* XML Object Binder */
	private MxXMLObjectBinder myObjectBinder;
	
	
	/* methods */
	/** 
	 * Method which initializes necessary controller 
	 * references to services.
	 * @param theServiceFacade - the MxServiceFacade 
	 * instance from which services are accessed
	 */
	public void execute(MxServiceFacade theServiceFacade)
			throws MxException
	{
		DEBUG.enter("execute(MxServiceFacade)");
		// mySession and mySessionManager are used right after this call, so the base setup must
		// finish first.
		super.execute(theServiceFacade);
		
		try
		{
			// initialize the common controller refs
			MxTransaction a_Tran = mySession.getNextTransaction();
			// Each controller is fetched with its own transaction. A failure stops the lookups, so
			// the controllers after it stay null.
			myAuthController = mySessionManager.
								getAuthControllerIfc(a_Tran);
			a_Tran = mySession.getNextTransaction();
			myNodeController = mySessionManager.
								getNodeControllerIfc(a_Tran);
			a_Tran = mySession.getNextTransaction();	
			myNodeGroupController = mySessionManager.
										getNodeGroupControllerIfc(a_Tran);
			a_Tran = mySession.getNextTransaction();
			myRoleController = mySessionManager.
								getRoleControllerIfc(a_Tran);
			a_Tran = mySession.getNextTransaction();
			myUserController = mySessionManager.
								getUserControllerIfc(a_Tran);
		} //try
		catch(MxException theException)
		{ 
			DEBUG.exception(theException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw theException;
		} //catch MxException
		catch(RemoteException theException)
		{ 
			// The remote failure is rethrown as the CLI's remote exception type.
			MxRemoteException a_remoteException = new MxRemoteException();
			DEBUG.exception(a_remoteException);
			DEBUG.exit("execute(MxServiceFacade)");
			throw a_remoteException;
		} //catch RemoteException
	
		DEBUG.exit("execute(MxServiceFacade)");
	}//end execute(MxServiceFacade)

	
	/**
	 * Builds authorizations from the -u, -R and -n or -g options. The user and role are looked up
	 * first, so an unknown user or role fails before any node lookup.
	 */
	protected MxAuthorization[] getAuthsFromCommandLine()
			throws MxFailedAuthenticationException, 
			MxInvalidTransactionException,
			MxInvalidObjectNameException,
			MxObjectPersistenceException,
			MxUndefinedUserException,
			MxUndefinedRoleException,
			MxUndefinedNodeException,
			MxDuplicateNodeException,
			MxNodeIsLockedException,
			MxUndefinedNodeGroupException,
			RemoteException
	{
	MxUser myUser;
	MxRole myRole;
	Set myAuthSet;
	
		DEBUG.enter("getAuthsFromCommandLine()");

		// populate a temporary list of authorizations
		// with the commandline username and rolename
		MxUserName aUserNameObj = new MxUserName(myUserNameStr);
		MxObjectID aUsersObjID = new MxObjectID(aUserNameObj);
		MxTransaction a_Tran = mySession.getNextTransaction();
		myUser = myUserController.getUser(a_Tran,aUsersObjID);

		MxRoleName aRoleNameObj = new MxRoleName(myRoleNameStr);
		MxObjectID aRolesObjID = new MxObjectID(aRoleNameObj);
		a_Tran = mySession.getNextTransaction();
		myRole = myRoleController.getRole(a_Tran,aRolesObjID);

		// The node name wins when set; otherwise the group name is used. Either may be "*", which
		// expands to every node or node group.
		if(null != myNodeNameStr)
			myAuthSet=buildNodeAuthorizations(myNodeNameStr,NODE_WILDCARD,
														  myUser, myRole);
		else
			myAuthSet=buildNodeGroupAuthorizations(myNodeGroupNameStr,NODE_WILDCARD,
											    		   myUser, myRole);

		// The set has no defined order. An empty set, such as the wildcard with no nodes defined,
		// gives an empty array.
		MxAuthorization[] myResult = 
		(MxAuthorization[])myAuthSet.toArray(new MxAuthorization[0]); 

		DEBUG.exit("getAuthsFromCommandLine()");
		return myResult;
	}
	
/**
	 * Returns array of authorizations based on parsed XML 
	 * file.
	 * @exception MxException is thrown if there is 
	 * a problem with XML operations or the MX lookup.
	 */
	protected MxAuthorization[] getAuthsFromXMLFile()
			throws RemoteException, 
			MxException
	{
		DEBUG.enter("getAuthsFromXMLFile()");
		
		MxAuthorization[] result = null;
		MxAuthorization auth = null;
		
		// get the array of objects from the parent
		List objList = getObjectListFromXMLFile(
				new MxXMLAuthorizationBinder());
				
		// The parsed objects are updated in place: each name is resolved to an object ID, and the
		// same object goes into the result, so result[i] is list element i. An empty list gives an
		// empty array.
		int objArraySize = objList.size();
		
		result = new MxAuthorization[objArraySize];
		
		MxUserName authUserName = null;
		MxRoleName authRoleName = null;
		
		// loop through the array of objects and retrieve the 
		// appropriate objectID for the userID, roleID, nodeID 
		// and nodeGroupID
		for(int i = 0; i < objArraySize; i++)
		{
			// Every element must be an MxAuthorization. Anything that is not a node authorization
			// is cast to a node group authorization.
			auth = (MxAuthorization)objList.get(i);
			
			//get and set userID
			authUserName = auth.getUserName();
			MxTransaction a_Tran = mySession.getNextTransaction();
			MxObjectID myUsersObjID = new MxObjectID(authUserName);
			MxObjectID usersObjID = 
			myUserController.getUser(a_Tran,myUsersObjID).getObjectID();
			auth.setUserID(usersObjID);

			//get and set roleID
			authRoleName = auth.getRoleName();
			a_Tran = mySession.getNextTransaction();
			MxObjectID mysRolesObjID = new MxObjectID(authRoleName);
			MxObjectID rolesObjID = 
			myRoleController.getRole(a_Tran,mysRolesObjID).getObjectID();
			auth.setRoleID(rolesObjID);

			//check authorization object type
			if (auth instanceof MxNodeAuthorization)
			{
				//cast to get nodeID
				MxNodeAuthorization nodeAuth = 
				(MxNodeAuthorization)auth; 
				MxNodeName authNodeName = nodeAuth.getNodeName();
				a_Tran = mySession.getNextTransaction();
				MxObjectID myNodesObjID = new MxObjectID(authNodeName);
				
				// If the node is reported locked, its node ID stays unset and the authorization
				// still goes into the result.
				try 
				{
					MxObjectID nodesObjID =
							myNodeController.getNode(a_Tran,myNodesObjID,
							false).getObjectID();	

					nodeAuth.setNodeID(nodesObjID);			
					
				}
				catch (MxNodeIsLockedException nile)
				{
					//not expected here; logged and skipped
					DEBUG.log("Caught an unexpected " +
						"MxNodeIsLockedException.");
					DEBUG.exception(nile);
				}	
				
			}
			else //cast to nodeGroupAuthorization type, get nodeGroupID
			{
				MxNodeGroupAuthorization ngAuth = 
				(MxNodeGroupAuthorization)auth; 
				MxNodeGroupName authNGName = 
				ngAuth.getNodeGroupName();
				a_Tran = mySession.getNextTransaction();
				MxObjectID myNGsObjID = 
				new MxObjectID(authNGName);
				MxObjectID nGsObjID = 
				myNodeGroupController.getNodeGroup(a_Tran,
				myNGsObjID).getObjectID();
				ngAuth.setNodeGroupID(nGsObjID);	
			}
			
			result[i] = auth;
		}
		
		// return the array of retrieved objects
		DEBUG.exit("getAuthsFromXMLFile()");
		return result;
	}
	
	
	/**
	 * Method to build the set of node authorizations for 
	 * one node or, with the wildcard, for all nodes.
	 */
	private Set buildNodeAuthorizations(
			String theNodeNameStr,
			String theWildCard,
			MxUser theMxUser, 
			MxRole theMxRole)
			throws MxFailedAuthenticationException, 
			MxInvalidTransactionException,
			MxInvalidNodeNameException,
			MxUndefinedNodeException,
			MxDuplicateNodeException,
			MxNodeIsLockedException,
			RemoteException
	{
		DEBUG.enter("buildNodeAuthorizations(" +
			"String,String,MxUser,MxRole)");

		// Each authorization is stamped with the current user as its creator before it is added.
		Set result = new HashSet();
		
		//all nodes
		if(theNodeNameStr.equals(theWildCard))
		{
			// set up a list of all nodes that are to 
			// be assigned authorization
			MxTransaction a_Tran = mySession.getNextTransaction();
			// With the wildcard, one authorization is made per node ID returned. With no nodes,
			// the set stays empty.
			List myNodeIDs = myNodeController.getNodeIDs(a_Tran);
			
			for(Iterator a_nodeIDsIter = myNodeIDs.iterator(); a_nodeIDsIter.hasNext(); )
			{
				MxObjectID a_ObjId = (MxObjectID)a_nodeIDsIter.next();
				//create new authorization for given user, role, and node
				MxAuthorization myAuthorization = 
				new MxNodeAuthorization(theMxUser.getObjectID(),
						 theMxRole.getObjectID(),
						 a_ObjId);
				// set the CreatedBy property
				myAuthorization.setCreatedBy(myCurrentUserName);
				result.add(myAuthorization);
			} //end for
		}
		else //just one node
		{
			MxNodeName myNodeName =  new MxNodeName(theNodeNameStr);
			new MxObjectID(myNodeName);
							
			// set up the list with this one node.
			MxTransaction a_Tran = mySession.getNextTransaction();
			// The single name is matched against either a node name or a host name.
			MxNode myNode = 
			myNodeController.getNodeByNodeOrHostName(a_Tran,
				theNodeNameStr, false);
				
			//create new authorization for given user, role, and node
			MxAuthorization myAuthorization = 
			new MxNodeAuthorization(theMxUser.getObjectID(), 
				theMxRole.getObjectID(), 
				myNode.getObjectID());

			// set the CreatedBy property
			myAuthorization.setCreatedBy(myCurrentUserName);
			result.add(myAuthorization);
		} //end else - just one node

		DEBUG.exit("buildNodeAuthorizations(String,String," +
			"MxUser,MxRole)");
		return result;
	}//end buildNodeAuthorizations(String,String,MxUser,MxRole)

	
	/**
	 * Method to build the set of node group authorizations 
	 * for one node group or, with the wildcard, for all 
	 * node groups.
	 * @exception MxFailedAuthenticationException is thrown 
	 * if there is a problem with MX authentication.
	 * @exception RemoteException is thrown if there is a 
	 * problem with transport protocols.
	 */
	private Set buildNodeGroupAuthorizations(
			String theGroupNameStr,
			String theWildCard,
			MxUser theUser,
			MxRole theRole)
			throws MxFailedAuthenticationException, 
			MxInvalidTransactionException,
			MxInvalidGroupNameException,
			MxUndefinedNodeGroupException,
			MxObjectPersistenceException,
			RemoteException
	{
		DEBUG.enter("buildNodeGroupAuthorizations(" +
			"String,String,MxUserName,MxRoleName)");
		MxAuthorization myAuthorization = null;
		Set result = new HashSet();
		
		//all groups
		if(theGroupNameStr.equals(theWildCard))
		{
			// With the wildcard, one authorization is made per node group returned by the
			// controller.
			MxTransaction a_Tran = mySession.getNextTransaction();
			List myNodeGroups = 
			myNodeGroupController.getNodeGroups(a_Tran);
			
			for(Iterator anIter = myNodeGroups.iterator(); 
					anIter.hasNext(); )
			{
				MxNodeGroup ngnsName = (MxNodeGroup)anIter.next();
								
				//create new authorization for given user, 
				// role, and node group
				myAuthorization = new MxNodeGroupAuthorization(
						theUser.getObjectID(), 
						theRole.getObjectID(), 
						ngnsName.getObjectID());

				// set the CreatedBy property
				myAuthorization.setCreatedBy(myCurrentUserName);
				result.add(myAuthorization);
			}//end for
		}//end if all groups
		else //just one group
		{
			MxNodeGroupName myNodeGroupName = 
			new MxNodeGroupName(theGroupNameStr);
			MxObjectID myNGnsObjID;
			myNGnsObjID = new MxObjectID(myNodeGroupName);
							
			// set up the list with this one node group.
			MxTransaction a_Tran = mySession.getNextTransaction();
			MxNodeGroup myNodeGroup = 
			myNodeGroupController.getNodeGroup(a_Tran,
				myNGnsObjID);
				
			//create new authorization for given user, 
			// role, and node group
			myAuthorization = new MxNodeGroupAuthorization(
			theUser.getObjectID(), 
			theRole.getObjectID(), 
			myNodeGroup.getObjectID());

			// set the CreatedBy property
			myAuthorization.setCreatedBy(myCurrentUserName);
			result.add(myAuthorization);
			
		} //end else - just one node group

		DEBUG.exit("buildNodeGroupAuthorizations(String,String," +
			"MxUserName,MxRoleName)");
		
		return result;
	}//end

// ----------------------------------------------------------------------------
// XML BINDER METHODS
// ----------------------------------------------------------------------------
/**
 * Utility method to retrieve an MxXMLObjectBinder object
 * @return The MxXMLObjectBinder object.
 */
 protected MxXMLObjectBinder getXMLObjectBinder()
 {
 	// The binder is created on first use and reused afterwards; it is always an authorization
 	// binder.
 	if (null==myObjectBinder)
 		myObjectBinder = new MxXMLAuthorizationBinder();
 	
 	return myObjectBinder;
 	
 }	
	
}//class
