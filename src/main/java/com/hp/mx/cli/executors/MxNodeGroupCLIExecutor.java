package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.controllers.MxNodeControllerIfc;
import com.hp.mx.controllers.MxNodeGroupControllerIfc;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxInvalidObjectNameException;
import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This is the superclass for all Node Group management commands.  It takes care of the common elements in this
 * type of command.
 *
 */
public abstract class MxNodeGroupCLIExecutor extends MxCLIExecutor
{
	private static final String TRACER_NAME = "MxNodeGroupCLIExecutor";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	// All commands need to work with the node group controller which is obtained through the session
	protected MxNodeGroupControllerIfc myNodeGroupController;

	// All commands need to work with the node controller which is obtained through the session
	protected MxNodeControllerIfc myNodeController;

	// The name of the node group that is being manipulated
	protected MxNodeGroupName myNodeGroupName;

	// Each command handles the member list differently.  Some require it, some use it if supplied and some just don't use it
	// at all.
	protected Collection myMemberList;

	// The node group description
	protected String myDescription;

	/**
	* Description:  This is the constructor of this class.
	*
	*/
	public MxNodeGroupCLIExecutor()
	{
		// nothing is done here.
	}

	/**
	* @see MxCLIExecutor#execute(MxServiceFacade)
	*/
	public void execute(MxServiceFacade serviceFacade) throws MxException 
	{
		DEBUG.enter("execute(MxServiceFacade)");

		// Base initialization runs before either controller is fetched.
		super.execute(serviceFacade);

		try
		{
			// Each controller lookup uses its own transaction from the session, and both are set
			// before a subclass continues.
			MxTransaction tx = mySession.getNextTransaction();

			myNodeGroupController = mySessionManager.getNodeGroupControllerIfc(tx);
	            MxTransaction tx2 = mySession.getNextTransaction();
			myNodeController = mySessionManager.getNodeControllerIfc(tx2);
		}
		catch (MxException mxe)
		{
			DEBUG.exception(mxe);
			DEBUG.exit("execute(MxServiceFacade)");
			throw mxe;
		}
		catch (RemoteException re)
		{
			// RemoteException becomes MxRemoteException so callers handle a single exception
			// family.
			MxRemoteException re2 = new MxRemoteException();
			DEBUG.exception(re2);
			DEBUG.exit("execute(MxServiceFacade)");
			throw re2;
		}

		DEBUG.exit("execute(MxServiceFacade)");
	}

	/**
	* Description:  Builds the member nodelist.
	* 
	* Parameter:  memberName The string form of a member node.
	*
	*/
	protected void addMember(String memberName) throws MxInvalidObjectNameException
	{
		DEBUG.enter("addMember(String)");

		try
		{
			// if myMemberList is null because this is the first time this method has been called, then initialize the collection 
			if (null == myMemberList)
			{
				// The list is created on first use, so null means -n never appeared. Even a null
				// name leaves an empty, non-null list.
				myMemberList = new ArrayList();
			}

			if (memberName != null)
			{
				DEBUG.log("Adding node name: " + memberName);
				// An invalid name throws MxInvalidObjectNameException. Members added by earlier
				// calls stay in the list.
				MxNodeName mName = new MxNodeName(memberName);

				// Add the member name to the list of members
				myMemberList.add(mName);
			}
		}
		catch (MxInvalidObjectNameException ione)
		{
			DEBUG.exception(ione);
			DEBUG.exit("addMember(String)");
			throw ione;
		}

		DEBUG.exit("addMember(String)");
	}

	/**
	* Description:  The internal node group name is set to the supplied value.  If the value is illegal, an exception is thrown.
	*
	* Parameter:  ngName  The name of the node group
	*
	*/
	protected void setNodeGroupName(String ngName) throws MxInvalidObjectNameException
	{
		DEBUG.enter("setNodeGroupName(String)");

		try
		{
			// If the name is rejected, myNodeGroupName keeps its previous value.
			myNodeGroupName = new MxNodeGroupName(ngName);
		}
		catch (MxInvalidObjectNameException ione)
		{
			DEBUG.exception(ione);
			DEBUG.exit("setNodeGroupName(String)");
			throw ione;
		}

		DEBUG.exit("setNodeGroupName(String)");
	}

	/**
	* Description:  This method resolves the array of MxNodeNames into the node objectIDs that are guaranteed to be valid.
	*
	* Parameter:  names[]    The array of MxNodeName names to be resolved.
	*
	*/
	List resolveNodeNames(MxNodeName names[]) throws MxException 
	{
		DEBUG.enter("resolveNodeNames(MxNodeName[])");

		// This will contain all the node objectID's for the nodes.
		List nodes = new ArrayList(names.length);

		try 
		{
			// One transaction per name, results in input order. For example, three names give
			// three lookups and three object IDs.
			for (int i = 0; i < names.length; i++) 
			{
				MxTransaction tx2 =  mySession.getNextTransaction();
				// Each name may be a node name or a host name. The first lookup failure aborts,
				// and no partial list is returned.
				nodes.add(myNodeController.getNodeByNodeOrHostName(tx2,names[i].toString(), false).getObjectID());
			}
		}
		catch (MxException mxe) 
		{
			DEBUG.exception(mxe);
			DEBUG.exit("resolveNodeNames(MxNodeName[])");
			throw mxe;
		}
		catch (RemoteException re) 
		{
			// Remote failures surface as MxRemoteException.
			MxRemoteException re2 = new MxRemoteException();
			DEBUG.exception(re2);
			DEBUG.exit("resolveNodeNames(MxNodeName[])");
			throw re2;
		}

		DEBUG.exit("resolveNodeNames(MxNodeName[])");

		// Return the list of object IDs
		return nodes;
	}
}
