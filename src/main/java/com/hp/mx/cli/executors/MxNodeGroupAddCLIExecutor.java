package com.hp.mx.cli.executors;

import com.hp.mx.cli.exceptions.MxInvalidOptionException;
import com.hp.mx.cli.exceptions.MxMissingOptionException;
import com.hp.mx.cli.exceptions.MxRemoteException;
import com.hp.mx.cli.exceptions.MxUnexpectedOptionException;
import com.hp.mx.cli.utilities.MxServiceFacade;
import com.hp.mx.daemon.MxTransaction;
import com.hp.mx.exceptions.MxException;
import com.hp.mx.nodegroupmanager.MxMemberNode;
import com.hp.mx.nodegroupmanager.MxNodeGroup;
import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.utilities.debug.MxTracer;
import com.hp.mx.utilities.xml.MxXMLNodeGroupBinder;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;

/**
 * Adds node groups, either read from an XML file or built from the -g, -d and -n options.
 */
public class MxNodeGroupAddCLIExecutor extends MxNodeGroupCLIExecutor
{
	private static final String TRACER_NAME = "MxNodeGroupAddCLIExecutor";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	public MxNodeGroupAddCLIExecutor()
	{
	}

	public void execute(MxServiceFacade serviceFacade) throws MxException 
	{
		DEBUG.enter("execute(MxServiceFacade)");

		// Call the superclass for general initialization first.
		super.execute(serviceFacade);

		// No -g means XML mode. validate() ensures either the file reader or a group name is
		// present.
		if (myNodeGroupName == null)
		{
			DEBUG.log("Adding from XML file ");

			MxXMLNodeGroupBinder binder = new MxXMLNodeGroupBinder();

			Collection nodeGroups = getObjectListFromXMLFile(binder);

			int size = nodeGroups.size();

			MxNodeGroup currentNodeGroup;

			Iterator i = nodeGroups.iterator();

			// Add the node groups in the collection to the repository.
			while (i.hasNext())
			{
				// Add a single node group to the repository.
				currentNodeGroup = ((MxNodeGroup)i.next());

				MxMemberNode[] nodes = currentNodeGroup.getMemberNodes();

				MxNodeName[] memberNodeNames = new MxNodeName[nodes.length];

				for (int j = 0; j < nodes.length; j++)
				{
					// Member object names are cast to MxNodeName. Any other type throws
					// ClassCastException.
					memberNodeNames[j] = (MxNodeName) nodes[j].getObjectName();
				}

				// Each group's members are resolved before it is added. If a later group fails,
				// groups added earlier in this loop stay added.
				currentNodeGroup.setMemberObjects(resolveNodeNames(memberNodeNames));

				add(currentNodeGroup);
			}
		}
		else
		{
			// Option mode: without -d or -n the group is added with no description or members.
			MxNodeGroup newGroup = new MxNodeGroup(myNodeGroupName);

			// set the description
			if (myDescription != null)
			{
				newGroup.setDescription(myDescription);
			}

			// set the node group member objects
			if (myMemberList != null)
			{
				// transform the members into a MxNodeName array
				MxNodeName[] memberNodeNames = (MxNodeName[]) myMemberList.toArray(new MxNodeName[0]);

				// An empty member list is created when addMember got only null names; it resolves
				// to an empty list.
				newGroup.setMemberObjects(resolveNodeNames(memberNodeNames));
			}

			add(newGroup);
		}

		DEBUG.exit("execute(MxServiceFacade)");
	}

	/**
	* Description:  This method adds a single node group to the repository.
	*
	* Parameter:  ng The node group to add
	*
	*/
	private void add(MxNodeGroup ng) throws MxException 
	{
		DEBUG.enter("add(MxNodeGroup)");

		try
		{
			DEBUG.log("Adding node group: " + ng.getName().toString());      

			// The current user is recorded as both creator and modifier.
			ng.setCreatedBy(myCurrentUserName);
			ng.setModifiedBy(myCurrentUserName);
			// Each controller call takes a fresh transaction from the session.
			MxTransaction tx =  mySession.getNextTransaction();
			myNodeGroupController.addNodeGroup(tx,ng);

		}
		catch (MxException mxe) 
		{
			DEBUG.exception(mxe);
			DEBUG.exit("add(MxNodeGroup)");
			throw mxe;
		}
		catch (RemoteException re) 
		{
			// RemoteException is rethrown as MxRemoteException, so this method declares only
			// MxException.
			MxRemoteException re2 = new MxRemoteException();
			DEBUG.exception(re2);
			DEBUG.exit("add(MxNodeGroup)");
			throw re2;
		}

		DEBUG.exit("add(MxNodeGroup)");
	}


	/**
	* @see MxCLIExecutor#validate()
	*/
	public void validate() throws MxMissingOptionException, MxUnexpectedOptionException
	{
		DEBUG.enter("validate()");

		// Two modes: with -f, none of -d, -g or -n may be set; without -f, -g is required.
		if (myXMLFileReader != null)
		{
			// It's not valid to use any other option with this one.
			checkVariableSet(myDescription, false, 'd');
			checkVariableSet(myNodeGroupName, false, 'g');
			checkVariableSet(myMemberList, false, 'n');
		}
		else if (myNodeGroupName == null) // can use the other options when not using XML
		{
			// Verify that at least the node group was supplied.
			MxMissingOptionException e = new MxMissingOptionException('g');
			DEBUG.exception(e);
			DEBUG.exit("validate()");
			throw e;
		}

		DEBUG.exit("validate()");
	}


	/**
	* @see MxCLIExecutor#assignArgumentValue(int, String)
	*/
	public void assignArgumentValue(int argument, String value) throws MxException
	{
		DEBUG.enter("assignArgumentValue(int,String)");

		switch (argument)
		{
			// The description is stored unvalidated. Repeated -n options each add one member.
			case 'd' :
				myDescription = value;
				break;

			// setXMLFileReader is what switches validate() and execute() into file mode.
			case 'f' :
				setXMLFileReader(value);
				break;

			case 'g' :
				setNodeGroupName(value);
				break;

			case 'n' :
				addMember(value);
				break;

			default :
				MxInvalidOptionException e = new MxInvalidOptionException((char)argument);
				DEBUG.exception(e);
				DEBUG.exit("assignArgumentValue(int,String)");
				throw e;
		}

		DEBUG.exit("assignArgumentValue(int,String)");
	}
}
