package com.hp.mx.toolmanager;

import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.nodemanager.MxDuplicateNodeException;
import com.hp.mx.nodemanager.MxInvalidNodeNameException;
import com.hp.mx.nodemanager.MxNodeManager;
import com.hp.mx.nodemanager.MxUndefinedNodeException;
import com.hp.mx.object.MxDuplicateObjectException;
import com.hp.mx.object.MxInvalidObjectException;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectManager;
import com.hp.mx.object.MxObjectPersistenceException;
import com.hp.mx.object.MxUndefinedObjectException;
import com.hp.mx.repositorymanager.MxPersistentDataException;
import com.hp.mx.rolemanager.MxRoleManager;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 *  The tool manager maintains a collection of all of the tools
 *  defined in the system.
 */
public class MxToolManager extends MxObjectManager {

	private static final String TRACER_NAME = "MxToolManager";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	private static final int MIN_TOOL_CACHE_SIZE = 100;

/**
 *  This is where the single default instance of MxToolManager
 *  is stored.
 */
private static MxToolManager ourToolManager;

	/**
	 *  Reference to the Node Manager object
	 */
	private MxNodeManager myNodeManager;
	/**
	 *  Reference to the Role Manager object
	 */
	private MxRoleManager myRoleManager;

	/**
	 *   Private constructor used by singleton pattern.
	 *   @throws  MxObjectPersistenceException
	 */
	private MxToolManager()
			throws MxObjectPersistenceException {
		DEBUG.enter("MxToolManager()");

		// Registers the tool types first. If that throws, the node and role manager references are
		// never fetched and no instance is stored.
		this.initialize();
		myNodeManager = MxNodeManager.getDefaultManager();
		myRoleManager = MxRoleManager.getDefaultManager();

		DEBUG.exit("MxToolManager()");
	}

	/**
	 *   This method is an implementation of the singleton pattern.  If the
	 *   singleton instance of MxToolManager does not exist, it is created,
	 *   and a reference to the singleton instance is then returned.
	 *   @return Either the newly created or previously existing singleton instance of
	 *      MxToolManager.
	 *   @throws  MxObjectPersistenceException
	 */
	public static synchronized MxToolManager getDefaultManager()
			throws MxObjectPersistenceException {

		DEBUG.enter("getDefaultManager()");

		// Synchronized so concurrent first calls build only one instance. If construction fails,
		// the field stays null, so the next call tries again rather than handing out a half-built
		// manager.
		if (null == ourToolManager) {
			try {
				DEBUG.log("Getting new instance of MxToolManager");
				ourToolManager = new MxToolManager();
			}
			catch (MxObjectPersistenceException mope) {
				ourToolManager = null;
				DEBUG.exception(mope);
				DEBUG.exit("getDefaultManager()");
				throw mope;
			}
		}

		DEBUG.exit("getDefaultManager()");
		return ourToolManager;
	}

	/**
	 *   This subroutine retrieves a list of all of the tools which contain
	 *   entries in their role map for any of the roles in the input list,
	 *   or if a Master Authority is given, all tools are returned.
	 *
	 *   @param   roleIDList  a collection of MxObjectIDs, from which tools
	 *   with these roles will be retrieved.
	 *   @return  a list of tools which contain any of the roles in
	 *   roleIDList.  If no tools exist containing any of these roles,
	 *   an empty list is returned.
	 */
	public List listToolsWithRoles(Collection roleIDList) {
		DEBUG.enter("listToolsWithRoles(Collection)");

		List retTaskGroups = new ArrayList();

		// Special case in which Master Authority is specified
		if (false == roleIDList.contains(MxRoleManager.getMasterRoleID())) {
			List allTasks = listObjects();
			for (Iterator it = allTasks.iterator(); it.hasNext();) {
				MxTool tool = (MxTool) it.next();
				boolean hasAny = false;

				// Stops at the first matching role, so each tool is added at most once however
				// many of its roles are listed.
				for (Iterator it2 = roleIDList.iterator(); it2.hasNext();) {
					MxObjectID currRole = (MxObjectID) it2.next();
					if (tool.hasRole(currRole)) {
						hasAny = true;
						break;
					}
				}
				if (hasAny) {
					retTaskGroups.add(tool);
				}
			}
		}
		// Master Authority
		else {
			List allTasks = listObjects();
			// The master-role path returns the list from listObjects as it is, not a new
			// ArrayList.
			retTaskGroups = allTasks;
		}

		DEBUG.exit("listToolsWithRoles(Collection)");
		return retTaskGroups;
	}

	/**
	 *   This subroutine retrieves a list of all of the tools which contain
	 *   entries in their role map for any of the roles in the input list,
	 *   or if a Master Authority is given, all tools are returned.
	 *
	 *   @param   roleIDList  a collection of MxObjectIDs, from which tools
	 *   with these roles will be retrieved.
	 *   @param   namesOnly  true if tool names should be returned, false will
	 *   return a list of MxObjectIDs.
	 *   @return  a list of tools which contain any of the roles in
	 *   the input role ID list.  If no tools exist containing any of these roles,
	 *   an empty list is returned.
	 */
	public List listToolNamesWithRoles(Collection roleIDList, boolean namesOnly) {
		DEBUG.enter("listToolNamesWithRoles(Collection,boolean)");

		List retTaskGroups = new ArrayList();

		// Special case in which Master Authority is specified
		if (false == roleIDList.contains(MxRoleManager.getMasterRoleID())) {
			List allTasks = listObjects();
			for (Iterator it = allTasks.iterator(); it.hasNext();) {
				MxTool tool = (MxTool) it.next();
				boolean hasAny = false;

				for (Iterator it2 = roleIDList.iterator(); it2.hasNext();) {
					MxObjectID currRole = (MxObjectID) it2.next();
					if (tool.hasRole(currRole)) {
						hasAny = true;
						break;
					}
				}
				if (hasAny) {
					if (namesOnly) { retTaskGroups.add(tool.getName()); }
					else { retTaskGroups.add(tool.getObjectID()); }
				}
			}
		}
		// Master Authority
		else {
			// With the master role, every name or ID comes straight from the base manager.
			if (namesOnly) { retTaskGroups = listNames(); }
			else { retTaskGroups = listObjectIDs(); }
		}

		DEBUG.exit("listToolNamesWithRoles(Collection,boolean)");
		return retTaskGroups;
	}

	/**
	 *   This subroutine adds a new tool to the manager.
	 *   @param   aTool  Reference to a MxTool object, the attributes
	 *   of which will be used to construct the new tool.
	 *   @throws  MxDuplicateToolException
	 *   @throws  MxToolPersistenceException
	 *   @throws  MxInvalidToolException
	 */
	public void add(MxTool aTool)
			throws MxDuplicateToolException,
			MxInvalidToolException,
			MxObjectPersistenceException {
		DEBUG.enter("add(MxTool)");

		// A tool and its name are both required before anything is logged or stored.
		MxAssert.assertTrue(null != aTool);
		MxAssert.assertTrue(null != aTool.getName());

		MxToolName toolName = aTool.getName();
		DEBUG.log(new StringBuffer().append("Adding tool:")
		.append(toolName).toString());

		try {
			DEBUG.log("Tool name not found in cache");

			// verify that the tool is properly configured
			validateTool(aTool);

			super.add(aTool);

			// statistical info
			DEBUG.log(new StringBuffer().append("Tool contains ")
			.append(aTool.getEnabledRoles().size())
			.append(" enabled roles.").toString());
			DEBUG.log(new StringBuffer().append("Tool contains ")
			.append(aTool.getRoles().length)
			.append(" total roles.").toString());
		}
		catch (MxDuplicateObjectException mdoe) {
			// Maps the generic duplicate error to the tool-specific one, keyed by the tool's name.
			MxDuplicateToolException dtge =
					new MxDuplicateToolException(toolName.toString());
			DEBUG.exception(dtge);
			DEBUG.exit("add(MxTool)");
			throw dtge;
		}
		catch (MxPersistentDataException mpde) {
			// Persistence errors are wrapped with an operation code. This class uses 3 here, 4 in
			// modify, 5 in delete and 0 in initialize.
			MxToolPersistenceException tpe =
					new MxToolPersistenceException(mpde,
							3,
							toolName.toString());
			DEBUG.exception(tpe);
			DEBUG.exit("add(MxTool)");
			throw tpe;
		}

		DEBUG.exit("add(MxTool)");
		return;
	}

	/**
	 *   This subroutine modifies a stored tool.
	 *   @param   aTool  Reference to a MxTool object, the attributes
	 *   of which will be used to construct the new tool, and replace
	 *   those currently stored.
	 *   @throws  MxUndefinedToolException
	 *   @throws  MxInvalidToolException
	 *   @throws  MxToolPersistenceException
	 *   @throws  MxObjectPersistenceException
	 */
	public void modify(MxTool aTool)
			throws MxUndefinedToolException,
			MxInvalidToolException,
			MxObjectPersistenceException {
		DEBUG.enter("modify(MxTool)");

		MxAssert.assertTrue(null != aTool);

		// A copy of the caller's name is kept so it can be applied to the stored object ID after
		// the update. A missing name is shown as "<unspecified>" in error messages.
		MxToolName toolName = aTool.getName();
		MxToolName oldToolNameObj = null;
		String toolNameString;
		if (null == toolName) {
			toolNameString = "<unspecified>";
		}
		else {
			toolNameString = toolName.toString();
			oldToolNameObj = new MxToolName(toolName);
		}

		DEBUG.log(new StringBuffer().append("Modifying tool: ")
		.append(aTool.getObjectID().logString()).toString());

		// read the stored tool to fill in a missing name and to
		// check that the tool type is unchanged
		MxTool oldTool = this.read(aTool.getObjectID());
		try {
			// If a Name hasn't been provided,Use the previous name
			if (null == aTool.getName()) {
				MxToolName currentName = oldTool.getName();
				toolNameString = currentName.toString();
				aTool.setName(currentName);
			}
			// prevent changing of the tool type
			if (false == aTool.getToolType().equals(
					oldTool.getToolType())) {
				MxInvalidToolException ite =
						new MxInvalidToolException(MxInvalidToolException.CHANGED_TOOL_TYPE);
				DEBUG.exception(ite);
				DEBUG.exit("modify(MxTool)");
				throw ite;
			}

			// verify that the tool is properly configured
			this.validateTool(aTool);

			super.modify(aTool);
			// update the object id if necessary
			if (null != oldToolNameObj) {
				MxObjectID newToolID =
						MxObjectManager.getObjectID(oldTool.getGUID());
				newToolID.setObjectName(oldToolNameObj);
			}
		}
		catch (MxInvalidObjectException ioe) {
			MxInvalidToolException ite =
					new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
			DEBUG.exception(ite);
			DEBUG.exit("modify(MxTool)");
			throw ite;
		}
		catch (MxUndefinedObjectException uoe) {
			MxUndefinedToolException ute =
					new MxUndefinedToolException(toolNameString);
			DEBUG.exception(ute);
			DEBUG.exit("modify(MxTool)");
			throw ute;
		}
		catch (MxPersistentDataException mpde) {
			MxToolPersistenceException tpe =
					new MxToolPersistenceException(mpde,
							4,
							toolNameString);
			DEBUG.exception(tpe);
			DEBUG.exit("modify(MxTool)");
			throw tpe;
		}

		DEBUG.exit("modify(MxTool)");
		return;
	}



	/**
	 *   This method reads a tool, using the objectID specified, and returns
	 *   a MxTool Object representing that tool.  If a tool cannot be read,
	 *   an exception is thrown.
	 *   @param objectID    ID of the tool
	 *   @return Reference to a MxTool object containing the
	 *   information read.
	 *   @throws  MxUndefinedToolException
	 */
	public MxTool read(MxObjectID objectID)
			throws MxUndefinedToolException {
		DEBUG.enter("read(MxObjectID)");

		MxAssert.assertTrue(null != objectID);

		DEBUG.log(new StringBuffer().append("Reading tool: ")
		.append(objectID.logString()).toString());
		MxTool tool = null;
		try {
			// An undefined-object error and a null result are both reported as
			// MxUndefinedToolException, using the ID's log string.
			tool = (MxTool) super.readObject(objectID);
		}
		catch (MxUndefinedObjectException uoe) {
			DEBUG.exception(uoe);
		}
		if (null == tool) {
			MxUndefinedToolException ute =
					new MxUndefinedToolException(objectID.logString());
			DEBUG.exception(ute);
			DEBUG.exit("read(MxObjectID)");
			throw ute;
		}

		DEBUG.exit("read(MxObjectID)");
		return tool;
	}

	/**
	 *   This subroutine deletes a tool.
	 *   @param   toolID  Reference to an MxObjectID object,
	 *   the tool of which is to be removed.
	 *   @throws  MxUndefinedToolException
	 *   @throws  MxToolPersistenceException
	 */
	public void delete(MxObjectID toolID)
			throws MxUndefinedToolException, MxObjectPersistenceException {
		DEBUG.enter("delete(MxObjectID)");

		MxAssert.assertTrue(null != toolID);

		DEBUG.log(new StringBuffer().append("Deleting tool: ")
		.append(toolID.logString()).toString());

		try {
			// Maps the base manager's errors to tool-specific ones. Persistence failures use
			// operation code 5.
			super.remove(toolID);
		}
		catch (MxUndefinedObjectException uoe) {
			MxUndefinedToolException ute =
					new MxUndefinedToolException(toolID.logString());
			DEBUG.exception(ute);
			DEBUG.exit("delete(MxObjectID)");
			throw ute;
		}
		catch (MxPersistentDataException mpde) {
			MxToolPersistenceException tpe =
					new MxToolPersistenceException(mpde,
							5,
							toolID.logString());
			DEBUG.exception(tpe);
			DEBUG.exit("delete(MxObjectID)");
			throw tpe;
		}

		DEBUG.exit("delete(MxObjectID)");
		return;
	}

	/**
	 *   This subroutine retrieves a list of all of the members of the tool group
	 *   that has been specified.
	 *   @param   groupName  string corresponding to a tool group name
	 *   @param   namesOnly if true only names will be returned in the list, otherwise
	 *   MxObjectIDs will be returned.
	 *   @return  a list of the tools in the given group.  If the group name
	 *   is invalid or no tools are in the group, an empty list is returned.
	 */
	public List listToolGroupMembers(String groupName, boolean namesOnly) {
		DEBUG.enter("listToolGroupMembers(String)");

		MxAssert.assertTrue(null != groupName);
		DEBUG.log(new StringBuffer().append("Listing members of group: ").
				append(groupName).toString());
		List matchingToolsList = new ArrayList();

		try {
			// The group name is checked by MxToolGroupName. An invalid name is swallowed below and
			// gives an empty list, not an exception.
			MxToolGroupName tgName = new MxToolGroupName(groupName);

			String validGroupName = tgName.toString();

			List allTasks = listObjects();

			for (int i = 0, len = allTasks.size(); i < len; ++i) {
				MxTool tool = (MxTool) allTasks.get(i);


				// Matches against the string form produced by MxToolGroupName, not the raw
				// argument.
				if (tool.getToolGroup().equals(validGroupName)) {
					if (namesOnly) { matchingToolsList.add(tool.getName()); }
					else { matchingToolsList.add(tool.getObjectID()); }
				}
			}
		}
		catch (MxInvalidGroupNameException ign) {}

		DEBUG.exit("listToolGroupMembers(String)");
		return matchingToolsList;
	}

	/**
	 *   This subroutine retrieves a list of all of the tool groups in use.
	 *   The groups are gathered by walking all of the tools and extracting
	 *   the tool group of each one.
	 *   @return  a list of tool groups
	 */
	public List listToolGroups() {
		DEBUG.enter("listToolGroups()");

		// The set drops duplicate group names. The order of the returned list is therefore
		// unspecified.
		Collection uniqueToolGroups = new HashSet();

		List toolList = listObjects();
		for (int i = 0, len = toolList.size(); i < len; ++i) {
			MxTool currTool = (MxTool) toolList.get(i);
			uniqueToolGroups.add(currTool.getToolGroup());
		}
		ArrayList toolGroupsArrayList = new ArrayList(uniqueToolGroups);

		DEBUG.exit("listToolGroups()");
		return toolGroupsArrayList;
	}

	/**
	 *   This method retrieves a list of all tools owned by the given user.
	 *
	 *   @param   userName   a string representing the name of a user
	 *   @return  a list of tools that contains user as the owner
	 */
	public List getToolsOwnedByUser(String userName) {
		DEBUG.enter("getToolsOwnedByUser(String)");
		DEBUG.log(new StringBuffer().append("Getting tools owned by: ")
		.append(userName).toString());

		List returnList = new ArrayList();

		List toolList = listObjects();

		for (Iterator it = toolList.iterator(); it.hasNext();) {
			MxTool currTool = (MxTool) it.next();
			MxObjectID ownerObjectID = currTool.getOwnedByID();
			// Tools with no owner are skipped. A tool matches when its owner ID's object name
			// equals userName.
			if (null != ownerObjectID &&
					ownerObjectID.getObjectName().equals(userName)) {
				DEBUG.log(new StringBuffer().append("Found tool name: ")
				.append(currTool.getName().toString()).toString());
				returnList.add(currTool);
			}
		}

		DEBUG.exit("getToolsOwnedByUser(String)");
		return returnList;
	}

	/**
	 *   This method retrieves a list of all tool names owned by the given user.
	 *
	 *   @param   userName   a string representing the name of a user
	 *   @param   namesOnly if true only names will be returned in the list, otherwise
	 *   MxObjectIDs will be returned.
	 *   @return  a list of tools that contains user as the owner
	 */
	public List getToolNamesOwnedByUser(String userName, boolean namesOnly) {
		DEBUG.enter("getToolNamesOwnedByUser(String,boolean)");
		DEBUG.log(new StringBuffer().append("Getting tools owned by: ")
		.append(userName).toString());

		List returnList = new ArrayList();

		List toolList = listObjects();

		for (Iterator it = toolList.iterator(); it.hasNext();) {
			MxTool currTool = (MxTool) it.next();
			MxObjectID ownerObjectID = currTool.getOwnedByID();
			// Same owner match as getToolsOwnedByUser, but it returns names or IDs.
			if (null != ownerObjectID &&
					ownerObjectID.getObjectName().equals(userName)) {
				DEBUG.log(new StringBuffer().append("Found tool name: ")
				.append(currTool.getName().toString()).toString());
				if (namesOnly) { returnList.add(currTool.getName()); }
				else { returnList.add(currTool.getObjectID()); }
			}
		}

		DEBUG.exit("getToolNamesOwnedByUser(String,boolean)");
		return returnList;
	}

	/**
	 *   This method removes the given roleID from all tools that have
	 *   the role as part of their configuration.
	 *
	 *   @param   roleID   ID reference of a role not to be enabled for any tools
	 */
	public void removeRoleFromTools(MxObjectID roleID) {
		DEBUG.enter("removeRoleFromTools(MxObjectID)");

		ArrayList toolsToBeModified = new ArrayList();

		List tools = listObjects();
		for (int i = 0, len = tools.size(); i < len; ++i) {
			// Works on clones, so the listed tools are not altered until modify stores each
			// change.
			MxTool currTool = (MxTool) ((MxTool) tools.get(i)).clone();
			try {
				// Tools without the role throw MxAbsentRoleException and are left out. Only tools
				// that really changed are modified.
				currTool.removeRole(roleID);
				// find ones that actually changed
				toolsToBeModified.add(currTool);
			}
			catch (MxAbsentRoleException are) {
				// The tool does not have the role, nothing to change
			}
		}

		// store the changed tools
		for (Iterator it = toolsToBeModified.iterator(); it.hasNext();) {
			// Each failed modify is ignored so the remaining tools are still updated. A failure is
			// not reported to the caller.
			try {
				MxTool currTool = (MxTool) it.next();
				modify(currTool);
			}
			catch (MxInvalidToolException ite) {
				// Ignore
			}
			catch (MxUndefinedToolException ute) {
				// Ignore
			}
			catch (MxObjectPersistenceException mpe) {
				// Ignore
			}
		}

		DEBUG.exit("removeRoleFromTools(MxObjectID)");
	}

	/**
	 *   This subroutine knows how to check the contents of a MxTool object
	 *   to ensure that it does not violate any of the known rules of the
	 *   MxTool and MxToolName objects.
	 *   @param   aTool  Reference to a MxTool object, the attributes
	 *   of which will be checked for integrity.
	 *   @throws  MxInvalidToolException thrown if the tool is not valid
	 */
	private void validateTool(MxTool aTool)
			throws MxInvalidToolException {
		DEBUG.enter("validateTool(MxTool)");

		MxAssert.assertTrue(null != aTool);
		MxAssert.assertTrue(null != aTool.getName());

		DEBUG.log(new StringBuffer().append("Validating tool name: ")
		.append(aTool.getObjectID().logString()).toString());
		// The tool's own checks run first. MSA tools then have their manager node checked against
		// the node manager.
		aTool.validate();

		if (true == aTool.getToolType().equals("MSA")) {
			// The cast holds only for tools whose type is "MSA".
			MxMSACommandTool msaTool = (MxMSACommandTool) aTool;
			String managerNode =
					msaTool.getMsaManagerNode();

			// A null manager node, or the value "CMS", skips the node lookup. Any other value must
			// resolve through the node manager.
			if ((null != managerNode) && (false ==
					managerNode.equals("CMS"))) {
				try {
					myNodeManager.getNodeByNodeOrHostName(managerNode);
				}
				catch (MxDuplicateNodeException dne) {
					// Duplicate, invalid and undefined node errors all become code 7, with the
					// node error kept as the cause.
					MxInvalidToolException ite =
							new MxInvalidToolException(
									MxInvalidToolException.REQUIRED_MSA_NODE_NAME_MISSING,
									dne);
					DEBUG.exception(ite);
					DEBUG.exit("validateTool(MxTool)");
					throw ite;
				}
				catch (MxInvalidNodeNameException ine) {
					MxInvalidToolException ite =
							new MxInvalidToolException(
									MxInvalidToolException.REQUIRED_MSA_NODE_NAME_MISSING,
									ine);
					DEBUG.exception(ite);
					DEBUG.exit("validateTool(MxTool)");
					throw ite;
				}
				catch (MxUndefinedNodeException une) {
					MxInvalidToolException ite =
							new MxInvalidToolException(
									MxInvalidToolException.REQUIRED_MSA_NODE_NAME_MISSING,
									une);
					DEBUG.exception(ite);
					DEBUG.exit("validateTool(MxTool)");
					throw ite;
				}
			}
		}
		DEBUG.exit("validateTool(MxTool)");
		return;
	}

	/**
	 *   This subroutine prepares the MxToolManager for use in the
	 *   runtime environment by registering the SSA command, MSA command
	 *   and web launch tool types, each with its cache size.
	 */
	private void initialize()
			throws MxToolPersistenceException {
		DEBUG.enter("initialize()");

		try {
			// Register the tool types
			super.initialize(new MxSSACommandTool(),MIN_TOOL_CACHE_SIZE);
			super.initialize(new MxMSACommandTool(),MIN_TOOL_CACHE_SIZE);
			super.initialize(new MxWebLaunchTool(),MIN_TOOL_CACHE_SIZE);
		}
		catch (MxPersistentDataException mpde) {
			// Registration failures carry operation code 0 and no instance string.
			MxToolPersistenceException tpe =
					new MxToolPersistenceException(mpde,
							0);
			DEBUG.exception(tpe);
			DEBUG.exit("initialize()");
			throw tpe;
		}

		DEBUG.exit("initialize()");
		return;
	}


}
