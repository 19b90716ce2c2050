/*
 * Keeps, for one user, a map from each node name to the role GUIDs the user holds on that node,
 * and answers lookups and authorization checks against it. add builds a node's role set on first
 * use and extends it afterwards. clear empties the map but keeps the user name. The queries all
 * read the same Hashtable: roles for one node, all nodes, nodes holding a role, and the union of
 * roles across nodes. isAuthorized either returns true or throws MxUnauthorizedUserException,
 * whose reason code says whether the node or the roles were missing.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.rolemanager.MxRoleSet;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

public class MxNodeToRoleSetTableForUser
{

	private static final String TRACER_NAME =
		"MxNodeToRoleSetTableForUser";
		
	private static final MxTracer DEBUG = 
		new MxTracer(TRACER_NAME);
		
	private MxUserName myUserName;
	/**
	 * Keys are MxNodeName and values are MxNodeToRoleSet. There is one value per node name,
	 * because add merges into an existing entry rather than putting a second one.
	 */
	private Hashtable myTableOfNodeToRoleSets;

	public MxNodeToRoleSetTableForUser(MxUserName inputUserName)
	{
		DEBUG.enter("MxNodeToRoleSetTableForUser");
		myTableOfNodeToRoleSets = new Hashtable();
		MxAssert.assertTrue(inputUserName != null);
		myUserName = inputUserName;
		DEBUG.exit("MxNodeToRoleSetTableForUser");
	}

	public MxUserName getUserName()
	{
		return myUserName;
	}

	public void add(MxNodeName inputNodeName, MxGUID inputRoleGUID)
	{	
		DEBUG.enter(
			"add(MxNodeName,MxGUID)");
		
		MxAssert.assertTrue(inputNodeName != null);
		
		MxAssert.assertTrue(inputRoleGUID != null);
		
		DEBUG.log("Node name: " + inputNodeName.toString());
		
		// A second add for the same node goes into the existing set. For example, add(n, r1)
		// followed by add(n, r2) leaves node n with both roles.
		MxNodeToRoleSet existingNodeToRoleSet =
			(MxNodeToRoleSet)myTableOfNodeToRoleSets.get(inputNodeName);
			
		if (existingNodeToRoleSet != null)
		{
			existingNodeToRoleSet.add(inputRoleGUID);
		}
		else
		{
			MxNodeToRoleSet newNodeToRoleSet =
				new MxNodeToRoleSet(inputNodeName, inputRoleGUID);
			myTableOfNodeToRoleSets.put(inputNodeName, newNodeToRoleSet);
		}
		DEBUG.exit(
			"add(MxNodeName,MxGUID)");
		
	}

	public void clear()
	{
		DEBUG.enter("clear()");
		myTableOfNodeToRoleSets.clear();
		DEBUG.exit("clear()");
	} 
	
	public List getRoleList(MxNodeName inputNodeName)
	{
		DEBUG.enter("getRoleList(MxNodeName)");
		
		/* Make sure we have an input value.
		*/
		MxAssert.assertTrue(inputNodeName != null);
		
		List returnRoleList;
		
		MxNodeToRoleSet mxNodeToRoleSet = null;
		
		mxNodeToRoleSet = (MxNodeToRoleSet)
			myTableOfNodeToRoleSets.get(inputNodeName);
			
		if (mxNodeToRoleSet != null)
		{
			returnRoleList = mxNodeToRoleSet.getRoleGUIDList();
		}
		else
		{
			// A node with no entry yields a new empty list, so the caller gets a list rather than
			// null.
			returnRoleList = new ArrayList();
		}
		
		DEBUG.exit("getRoleList(MxNodeName)");
		
		return returnRoleList;

	}
	
	public List getNodeList()
	{
		DEBUG.enter("getNodeList()");

		/* Create a new list for returning the values.
		*/
		ArrayList returnNodeNameList =
			new ArrayList(myTableOfNodeToRoleSets.keySet());
		
		// The result is a new ArrayList copied from the key set, so changing it leaves the table
		// untouched. Its order is Hashtable iteration order, not sorted.
		DEBUG.exit("getNodeList()");

		return returnNodeNameList;

	}

	
	public List listNodesWithRole(MxGUID inputRoleGUID)
	{
		DEBUG.enter("listNodesWithRole(MxGUID)");

		List returnNodeNameList = new ArrayList();
		
		for (
			Iterator iter = myTableOfNodeToRoleSets.values().iterator();
			iter.hasNext(); )
		{
			MxNodeToRoleSet nextNodeToRoleSet =
				(MxNodeToRoleSet)iter.next();
				
			if (nextNodeToRoleSet.contains(inputRoleGUID))
			{
				returnNodeNameList.add(nextNodeToRoleSet.getNodeName());
			}
		}
		
		DEBUG.exit("listNodesWithRole(MxGUID)");

		return returnNodeNameList;
	}
	
	public List listRoles()
	{
				
		DEBUG.enter("listRoles()");
		
		List returnRoleGUIDList = new ArrayList();
		MxRoleSet unionRoleSet = null;
		
		for (
			Iterator iter = myTableOfNodeToRoleSets.values().iterator();
			iter.hasNext(); )
		{
			MxNodeToRoleSet nextNodeToRoleSet =
				(MxNodeToRoleSet)iter.next();
				
			// The first entry's role set seeds the accumulator and each later set is folded in
			// with union. For example, {a,b} on one node and {b,c} on another give {a,b,c}.
			if (null == unionRoleSet)
			{
				unionRoleSet = nextNodeToRoleSet.getRoleSet();
			}
			else
			{
				unionRoleSet = unionRoleSet.union(
					nextNodeToRoleSet.getRoleSet());
			}
		}
		
		// With an empty table the accumulator stays null, and the empty list created above is
		// returned.
		if (unionRoleSet != null)
		{
			returnRoleGUIDList = unionRoleSet.list();
		}
				
		DEBUG.exit("listRoles()");
		
		return returnRoleGUIDList;
	}
	
	public boolean isAuthorized(
		MxNodeName inputNodeName, 
		List inputRoleGUIDList) throws MxUnauthorizedUserException
	{
		DEBUG.enter("isAuthorized()");
		
		MxAssert.assertTrue(inputNodeName != null);
		MxAssert.assertTrue(inputRoleGUIDList != null);
		
		boolean returnIsAuthorized = false;
		
		int authorizationFailureReason =
			MxUnauthorizedUserException.MISSING_USER_AUTHORIZATION;
		
		// The check has two steps: the node must have an entry, and then that entry's role set is
		// tested against the requested roles.
		if (myTableOfNodeToRoleSets.containsKey(inputNodeName))
		{	
			
			// State: the user is authorized to do something at
			// node <inputNodeName>.  Now must check to see if any
			// of the roles associated with inputNodeName are 
			// represented in the inputRoleGUIDList.
			
			authorizationFailureReason =
				MxUnauthorizedUserException.MISSING_ROLE_AUTHORIZATION;
			
			MxNodeToRoleSet nodeToRoleSet = 
				(MxNodeToRoleSet)myTableOfNodeToRoleSets.get(inputNodeName);
			
			// The requested GUID list is wrapped in an MxRoleSet so that isNodeAuthorized can
			// compare sets.
			MxRoleSet inputRoleSet = 
				new MxRoleSet(inputRoleGUIDList);
				
			returnIsAuthorized = nodeToRoleSet.isNodeAuthorized(inputRoleSet);
			
			// A false result is never returned but thrown with the role reason. So reaching the
			// final return means the result is true.
			if (returnIsAuthorized == false)
			{
				MxUnauthorizedUserException ue =
					new MxUnauthorizedUserException(
						authorizationFailureReason,
						inputNodeName);
				DEBUG.exception(ue);
				DEBUG.exit("isAuthorized()");
				throw ue;
			}
			
		}
		else
		{	
			
			// State: inputNodeName is not represented in the 
			// MxNodeToRoleSetTableForUser object.

			authorizationFailureReason =
				MxUnauthorizedUserException.MISSING_NODE_AUTHORIZATION;
				
			// An unknown node raises the node reason, and the role check is not reached.
			MxUnauthorizedUserException ue =
				new MxUnauthorizedUserException(
					authorizationFailureReason,
					inputNodeName);
			DEBUG.exit("isAuthorized()");
			throw ue;
		}
		
		DEBUG.exit("isAuthorized()");
		
		return returnIsAuthorized;
	
	}
	
}
