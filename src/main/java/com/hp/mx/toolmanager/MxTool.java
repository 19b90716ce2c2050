package com.hp.mx.toolmanager;

import com.hp.mx.group.MxInvalidGroupNameException;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.toolmanager.filter.MxFilterType_t;
import com.hp.mx.toolmanager.filter.MxInvalidFilterException;
import com.hp.mx.toolmanager.filter.MxNameValueOperator;
import com.hp.mx.toolmanager.filter.MxToolFilter;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 *  This is a value class that encapsulates the core data from which a tool is
 * constructed and executed. It defines attributes and operations for developing
 * a regular tool object.
 */
public class MxTool extends MxObject {

    private static final String TRACER_NAME = "MxTool";

    /**
     *  Identifies a target to run on the CMS.
     */
    public static final String DEFAULT_TARGET_CMS = "CMS";

    /**
     *  Identifies a target to imply all managed nodes.
     */
    public static final String DEFAULT_TARGET_ALL = "ALL";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    /**
     *  This is the maximum number of supported symbolic parameters.
     */
    public static final int MAX_NUM_PARAMS = 9;

    /**
     * Each name matches a getX/setX pair on this class, for example "IncludeFilterArray" with
     * getIncludeFilterArray and setIncludeFilterArray. Renaming such a pair means changing its
     * entry here. "OwnedByID" comes before "RoleEnabled", so applying setters in this order keeps
     * the stored role flag rather than the one setOwnedByID derives.
     */
    private static final String[] PERSISTENT_ATTRIBUTES = { "Name", "OwnedByID",
        "Description", "Comment", "ExecutedBy", "ToolGroup", "Parameters",
        "Revision", "RoleEnabled", "ToolAssignedRoles", "DefaultTarget",
        "ToolType", "MaxTargets", "Visible", "IncludeFilterArray" };

    static final long serialVersionUID = 229474894758379008L;

    private static final String CATEGORY_NAME = "hpmxTool";

    /**
     *  Indicates the default tool group for tools
     *
     */
    public static final String DEFAULT_TOOL_GROUP = "Local Tools";

    private String myDescription = "";

    private String myComment = "";

    private String myRevision = "";

    private String myToolType;

    private String myExecutedBy;

    private MxToolGroupName myCategory;

    private boolean myRolesEnabled = true;

    private boolean myVisible = true;

    private int myMaxTargets = 0;

    private Set myToolAssignedRoles;

    private List myUnresolvedRoleList;

    private MxParameter[] myParameters = null;

    private Set myParameterSet;

    private MxObjectID myOwnedByID;

    private String myDefaultTarget = new String();

    private MxToolFilter myIncludeOSFilter = null;

    private MxToolFilter myIncludeHardwareFilter = null;

    private MxToolFilter myIncludeProtocolFilter = null;

    /**
     *  Base constructor for this class.
     */
    public MxTool() {
        this(null, null);
    }

    /**
     *  Constructor that takes a name.
     *
     *@param  theName        the tool name
     *@param  theCreatedBy   the model identifier of the user owning this tool
     *                       instance
     */
    public MxTool(MxToolName theName, MxObjectID theCreatedBy) {
        DEBUG.enter("MxTool(MxToolName,MxGUID,MxUserName)");

        // setOwnedByID runs after the field initializers, so its decision replaces the initial
        // true for the role flag. Constructing with a non-null owner yields a tool with roles
        // disabled.
        setName(theName);
        try {
            myCategory = new MxToolGroupName(DEFAULT_TOOL_GROUP);
        } catch (MxInvalidGroupNameException e) {
            ;
            // Can't happen
        }

        setOwnedByID(theCreatedBy);
        myToolAssignedRoles = new HashSet(32);
        // The TreeSet keeps parameters in their natural ordering, which getParameters and validate
        // rely on. Parameters must therefore be mutually comparable.
        myParameterSet = new TreeSet();

        DEBUG.exit("MxTool(MxToolName,MxGUID,MxUserName)");
    }

    /**
     *  Set the name of this tool.
     *
     *@param  theName        new tool name.
     */
    public void setName(MxToolName theName) {
        DEBUG.enter("setName(MxToolName)");

        super.setObjectName(theName);

        DEBUG.exit("setName(MxToolName)");
    }

    /**
     * Set the name of this tool from string.
     *
     *@param  toolName        new tool name.
     * @throws MxInvalidToolNameException if this name fails validation
     */
    public void setName(String toolName) throws MxInvalidToolNameException {
        DEBUG.enter("setName(String)");

        DEBUG.log(new StringBuffer().append("Tool name: ").append(
                toolName.toString()).toString());
        setName(new MxToolName(toolName));

        DEBUG.exit("setName(String)");
    }

    /**
     * Return the tool name.
     *
     *@return the name of this tool
     */
    public MxToolName getName() {
        return ((MxToolName) super.getObjectName());
    }

    /**
     * Set the Role Enabled flag.
     *
     *@param  theFlag        new role enabled flag value
     */
    public void setRoleEnabled(boolean theFlag) {
        DEBUG.enter("setRoleEnabled(boolean)");
        DEBUG.log(new StringBuffer().append("New role enabled flag value: ")
                .append(theFlag).toString());

        myRolesEnabled = theFlag;

        DEBUG.exit("setRoleEnabled(boolean)");
    }

    /**
     *  Return the role enabled setting on this tool.
     *
     *@return    flag role enabled flag value
     */
    public boolean getRoleEnabled() {
        return (myRolesEnabled);
    }

    /**
     *  Set the arbitrary text description for this tool. Descriptions longer
     *  than 1024 characters are truncated.
     *
     *@param  theDescription new description of the tool
     */
    public void setDescription(String theDescription) {
        DEBUG.enter("setDescription(String)");
        MxAssert.assertTrue(null != theDescription);

        String d = theDescription.trim();
        DEBUG.log(new StringBuffer().append("New description: ").append(d)
                .toString());
        // Truncation happens after trimming. A description that is 1030 characters long after
        // trimming keeps its first 1024.
        if (1024 < d.length()) {
            myDescription = d.substring(0, 1024);
        } else {
            myDescription = d;
        }

        DEBUG.exit("setDescription(String)");
    }

    /**
     *  Return the arbitrary text decription for this tool.
     *
     *@return    The description value
     */
    public String getDescription() {
        return (myDescription);
    }

    /**
     *  Set the Comment for this Tool.
     *
     *@param  theComment new comment
     */
    public void setComment(String theComment) {
        DEBUG.enter("setComment(String)");
        MxAssert.assertTrue(null != theComment);

        String c = theComment.trim();
        DEBUG.log(new StringBuffer().append("New comment: ").append(c)
                .toString());
        myComment = c;

        DEBUG.exit("setComment(String)");
    }

    /**
     * Return the Comment for this Tool.
     * @return    myComment The comment value
     */
    public String getComment() {
        return (myComment);
    }

    /**
     * Set the Tool Type for this Tool.
     * @param  toolType  New Tool Type
     */
    public void setToolType(String toolType) {
        DEBUG.enter("setToolType(String)");
        MxAssert.assertTrue(null != toolType);

        String c = toolType.trim();
        DEBUG.log(new StringBuffer().append("New Tool Type: ").append(c)
                .toString());
        myToolType = c;

        DEBUG.exit("setToolType(String)");
    }

    /**
     * Return the Tool Type for this Tool.
     * @return    myToolType
     */
    public String getToolType() {
        return (myToolType);
    }

    /**
     *  Set the Revision Number for this Tool.
     *
     *@param  theRevision    new revision string
     */
    public void setRevision(String theRevision) {
        DEBUG.enter("setRevision(String)");
        MxAssert.assertTrue(null != theRevision);

        String r = theRevision.trim();
        DEBUG.log(new StringBuffer().append("New revision: ").append(r)
                .toString());
        myRevision = r;

        DEBUG.exit("setRevision(String)");
    }

    /**
     * Return the Revision Number for this Tool.
     * @return    myRevision The revision value
     */
    public String getRevision() {
        return (myRevision);
    }

    /**
     * Set the owned by id as well as deciding if this tool is enabled by
     * role. If input is null, roles are enabled. If input is not null, roles
     * are disabled.
     *
     *@param  theOwnedByID of this tool
     */
    public void setOwnedByID(MxObjectID theOwnedByID) {
        DEBUG.enter("setOwnedByID(MxObjectID)");

        myOwnedByID = theOwnedByID;
        // At this point an owned tool is never role enabled and an unowned one always is, whatever
        // setRoleEnabled set before. To get a different combination, call setRoleEnabled after
        // this.
        if (null != theOwnedByID) {
            myRolesEnabled = false;
        } else {
            myRolesEnabled = true;
        }

        DEBUG.exit("setOwnedByID(MxObjectID)");
    }

    /**
     * This is a convenience method that takes the owner as a user name instead
     * of the id.  It converts the name to an ID, and delegates to the set ID
     * method.
     *
     *@param  theOwnedByName Name of the user.
     * @see    #setOwnedByID(MxObjectID)
     */
    public void setOwnedByName(MxUserName theOwnedByName) {
        DEBUG.enter("setOwnedByName(MxUserName)");

        MxObjectID ownedByID = null;
        // A null user name clears the owner and so, through setOwnedByID, enables roles again.
        if (null != theOwnedByName) {
            ownedByID = new MxObjectID(theOwnedByName);
        }
        setOwnedByID(ownedByID);

        DEBUG.exit("setOwnedByName(MxUserName)");
    }

    /**
     *  Return the model ID of the user who owns this tool.
     *
     *@return    ID of the owner.
     */
    public MxObjectID getOwnedByID() {
        return (myOwnedByID);
    }

    /**
     *  Return the name of the user who owns this tool.
     *
     *@return    name of the owner. Null if not enabled by user.
     */
    public MxUserName getOwnedByName() {
        MxUserName name = null;
        if (null != myOwnedByID) {
            name = (MxUserName) myOwnedByID.getObjectName();
        }
        return name;
    }

    /**
     * Set the user name the tool will execute as(if the name is null the tool
     * will execute as the user who ran it)
     *
     * @param executedBy    the executed by user name
     */
    public void setExecutedBy(String executedBy) {
        DEBUG.enter("setExecutedBy(String)");

        DEBUG.log(new StringBuffer().append("New executed by user name: ")
                .append(executedBy).toString());
        // Null is accepted and kept. toString then reports the tool as running as the user who ran
        // it.
        myExecutedBy = executedBy;

        DEBUG.exit("setExecutedBy(String)");
    }

    /**
     * Return the runAs user name
     * @return     runAs user name
     */
    public String getExecutedBy() {
        return myExecutedBy;
    }

    /**
     * Set the maxTargets value
     * @param maxTargets    the maxTargets value
     */
    public void setMaxTargets(int maxTargets) {
        // No range check is made here. The field starts at 0.
        myMaxTargets = maxTargets;
    }

    /**
     * Return the maxTargets value
     * @return     maxTargets
     */
    public int getMaxTargets() {
        return myMaxTargets;
    }

    /**
     * Set this tool visibility
     * @param visible tool visibility
     */
    public void setVisible(boolean visible) {
        this.myVisible = visible;
    }
    /**
     * Get tool visiblity
     * @return boolean true = visible
     */
    public boolean getVisible() {
        return myVisible;
    }

    /**
     *  Adds a role to the tool instance. Note, if a role with the same id as
     *  the parameter exists in the tool, no action is performed.
     *
     *@param  theToolAssignedRole role to be added to the tool.
     */
    public void addRole(MxObjectID theToolAssignedRole) {
        DEBUG.enter("addRole(MxObjectID)");
        DEBUG.log(new StringBuffer().append("Add role: ").append(
                theToolAssignedRole).toString());

        myToolAssignedRoles.add(theToolAssignedRole);

        DEBUG.exit("addRole(MxObjectID)");
    }

    /**
     *  Adds an unresolved role (that is used when creating the tool and the role
     *  doesn't exist yet) to the tool instance.
     *
     *@param  theToolAssignedRole role to be added to the tool.
     */
    public void addRole(MxRoleName theToolAssignedRole) {
        DEBUG.enter("addRole(MxRoleName)");

        // The list is created on first use, so getUnresolvedRoleList returns null until a role
        // name is added. Unlike the ID roles, this list keeps duplicates.
        if (myUnresolvedRoleList == null) {
            myUnresolvedRoleList = new ArrayList();
        }
        myUnresolvedRoleList.add(theToolAssignedRole);

        DEBUG.exit("addRole(MxRoleName)");
    }

    /**
     * @return Returns the unresolvedRoleList.
     */
    public List getUnresolvedRoleList() {
        return myUnresolvedRoleList;
    }

    /**
     * Set the unresolved role list.
     *
     * @param  theUnresolvedRoleList The unresolvedRoleList to set.
     */
    public void setUnresolvedRoleList(List theUnresolvedRoleList) {
        this.myUnresolvedRoleList = theUnresolvedRoleList;
    }

    /**
     *  Replaces all of the existing roles of the object with the parameter.
     *
     */
    public void replaceRoles(MxObjectID[] theToolAssignedRoles) {
        DEBUG.enter("replaceRoles(MxObjectID[])");

        // A null array leaves the roles unchanged, while an empty array removes them all.
        // Duplicate IDs in the array collapse into one entry.
        if (null != theToolAssignedRoles) {
            myToolAssignedRoles.clear();
            List roleList = Arrays.asList(theToolAssignedRoles);
            myToolAssignedRoles.addAll(roleList);
            DEBUG.log(new StringBuffer().append("The number of roles is: ")
                    .append(myToolAssignedRoles.size()).toString());
        }
        DEBUG.exit("replaceRoles(MxObjectID[])");
    }

    /**
     *  Add a list of roles to an existing list of roles. Roles that already
     *  exist will not be added.
     *
     *@param  theToolAssignedRoles list of roles to add to the list of existing
     *      roles.
     */
    public void addRoles(MxObjectID[] theToolAssignedRoles) {
        DEBUG.enter("addRoles(MxObjectID[])");

        // A null array does nothing. IDs already present are not added twice because the roles
        // live in a set.
        if (null != theToolAssignedRoles) {
            List roleList = Arrays.asList(theToolAssignedRoles);
            myToolAssignedRoles.addAll(roleList);
        }

        DEBUG.exit("addRoles(MxObjectID[])");
    }

    /**
     *  Check to see whether the tool has the specified role. Note, if roles are
     *  not enabled then return false.
     *
     *@param  theToolAssignedRole the role to check the tool for.
     *@return    true if the tool has the role.
     */
    public boolean hasRole(MxObjectID theToolAssignedRole) {
        DEBUG.enter("hasRole(MxObjectID)");

        boolean status = false;
        // With roles disabled this answers false even when the ID is in the role set. getRoles
        // still returns the full set.
        if (myRolesEnabled) {
            status = myToolAssignedRoles.contains(theToolAssignedRole);
        }

        DEBUG.exit("hasRole(MxObjectID)");
        return (status);
    }

    /**
     *  Remove a role if defined. Throws MxAbsentRoleException if the role is not
     *  contained in the object collection.
     *
     *@param  theToolAssignedRole role to be removed from the tool.
     *@exception  MxAbsentRoleException thrown when the role is not found in the
     *      tool.
     */
    public void removeRole(MxObjectID theToolAssignedRole)
            throws MxAbsentRoleException {
        DEBUG.enter("removeRole(MxObjectID)");

        // remove returns false when the ID is absent, and that case becomes MxAbsentRoleException
        // with the role set left unchanged.
        if (!myToolAssignedRoles.remove(theToolAssignedRole)) {
            MxAbsentRoleException e = new MxAbsentRoleException(
                    theToolAssignedRole.toString());
            DEBUG
                    .log("Role was not removed successfully. Throwing exception");
            DEBUG.exit("removeRole(MxObjectID)");
            throw (e);
        }

        DEBUG.exit("removeRole(MxObjectID)");
    }

    /**
     *  Return an array containing all of the roles defined for this tool.
     * This is a defensive copy.
     *
     *@return    array of roles defined for the tool.
     */
    public MxObjectID[] getRoles() {
        DEBUG.enter("getRoles()");
        MxObjectID[] roles = null;

        synchronized (myToolAssignedRoles) {
            roles = (MxObjectID[]) myToolAssignedRoles.toArray(new MxObjectID[0]);
        }

        DEBUG.exit("getRoles()");
        return (roles);
    }

    /**
     * Return a list containing all of the roles defined for this tool, or an
     * empty list if roles are not enabled.
     * A "defensive copy" is made of the assigned roles.
     *
     * @return    list of roles defined for the tool.
     */
    public List getEnabledRoles() {
        DEBUG.enter("getEnabledRoles()");
        ArrayList roles = new ArrayList();
        if (myRolesEnabled) {
            roles.addAll(myToolAssignedRoles);
        }
        DEBUG.exit("getEnabledRoles()");
        return (roles);
    }

    /**
     *  Return an array of MxAssignedRole containing all of the roles defined for
     *  this tool.
     *
     * @return    array of roles defined for the tool.
     * @see #getRoles
     */
    public MxAssignedRole[] getToolAssignedRoles() {
        DEBUG.enter("getAssignedRoles()");
        MxAssignedRole[] roles = null;
        Iterator it;
        int index = 0;
        synchronized (myToolAssignedRoles) {
            // The array is sized and filled under the same lock, so the count matches the entries
            // copied. Their order follows the HashSet and carries no meaning.
            roles = new MxAssignedRole[myToolAssignedRoles.size()];
            for (it = myToolAssignedRoles.iterator(); it.hasNext(); ) {
                MxObjectID role = (MxObjectID) it.next();
                DEBUG.log(new StringBuffer().append("Get Assigned Role: ")
                        .append(index).append(" ID: ").append(role).toString());
                roles[index] = new MxAssignedRole(role);
                index++;
            }

        }
        DEBUG.exit("getAssignedRoles()");
        return (roles);
    }

    /**
     *  Assign an array of MxAssignedRole to the tool. Old version of the API
     * takes MxAssignedRole, internal version uses MxObjectID array.
     *
     *@param  toolAssignedRoles Argument
     * @see    #replaceRoles(MxObjectID[])
     */
    public void setToolAssignedRoles(MxAssignedRole[] toolAssignedRoles) {
        DEBUG.enter("setToolAssignedRoles(MxAssignedRole[])");

        // The array and each of its elements must be non-null, since the length and getRoleID are
        // read directly. The result replaces the current roles rather than adding to them.
        MxObjectID[] roles = new MxObjectID[toolAssignedRoles.length];
        DEBUG.log(new StringBuffer().append(
                "Assigning this number of roles: ").append(
                toolAssignedRoles.length).toString());
        for (int index = 0; index < toolAssignedRoles.length; index++) {
            roles[index] = toolAssignedRoles[index].getRoleID();
        }

        replaceRoles(roles);

        DEBUG.exit("setToolAssignedRoles(MxAssignedRole[])");
    }

    /**
     *  Set the tool group string. An empty string sets the default tool group.
     *
     *@param  toolGroup                       The new category value
     *@exception  MxInvalidGroupNameException  Is thrown if the tool group name is
     *      invalid.
     */
    public void setToolGroup(String toolGroup)
            throws MxInvalidGroupNameException {
        DEBUG.enter("setToolGroup(String)");
        MxAssert.assertTrue(null != toolGroup);

        DEBUG.log(new StringBuffer().append("New tool group is: ").append(
                toolGroup).toString());
        // Only a zero-length string selects the default group. A string of spaces is passed to
        // MxToolGroupName as it is.
        if (0 == toolGroup.length()) {
            DEBUG.log("New tool group is <empty>, setting to default");
            toolGroup = DEFAULT_TOOL_GROUP;
        }
        myCategory = new MxToolGroupName(toolGroup);

        DEBUG.exit("setToolGroup(String)");
    }

    /**
     * Returns the Tool Group String
     * @return The Tool Group String
     */
    public String getToolGroup() {
        return (myCategory.toString());
    }

    /**
     *  Return the parameters as an array; the array is cached until the
     *  parameter set changes.
     *
     *@return    The parameters value
     */
    public MxParameter[] getParameters() {
        DEBUG.enter("getParameters()");
        // A null myParameters marks the cached array as stale. Every change to myParameterSet must
        // set it back to null, or callers keep getting the old array. The cached array itself is
        // returned, so all callers share one instance until the next change.
        if (null == myParameters) {
            synchronized (myParameterSet) {
                myParameters = (MxParameter[]) myParameterSet.toArray(new MxParameter[0]);
            }
        }
        DEBUG.exit("getParameters()");
        return (myParameters);
    }

    /**
     *  Set the collection of parameters from an array.
     *
     *@param  theParameters The parameters array to set
     */
    public void setParameters(MxParameter[] theParameters) {
        DEBUG.enter("setParameters(MxParameter)");
        MxAssert.assertTrue(null != theParameters);

        // Clearing, refilling and resetting the cache happen under one lock, and getParameters
        // locks the same set, so it never caches a half-built array. Entries that compare equal
        // collapse into one. The stored count can then be less than theParameters.length, which is
        // the number the log below reports.
        synchronized (myParameterSet) {
            myParameterSet.clear();
            myParameterSet.addAll(Arrays.asList(theParameters));
            myParameters = null;
        }
        DEBUG.log(new StringBuffer().append("New parameter set contains - ")
                .append(theParameters.length).append(" elements.").toString());

        DEBUG.exit("setParameters(MxParameter)");
    }

    /**
     *  Add a copy of a parameter to the tool instance, if it does not exist
     *  already. Notes that MxParameters must be managed/setup by the caller.
     *
     *@param  theParameter   parameter to add
     *@see    MxParameter
     */
    public void addParameter(MxParameter theParameter) {
        DEBUG.enter("addParameter(MxParameter)");
        MxAssert.assertTrue(null != theParameter);

        // Membership is decided by the TreeSet's comparison, so a parameter that compares equal to
        // a stored one is ignored even if its other fields differ. A clone is stored so later
        // changes to the caller's object do not reach this tool.
        if (!myParameterSet.contains(theParameter)) {
            myParameterSet.add(theParameter.clone());
            myParameters = null;
        }
        DEBUG.log(new StringBuffer().append("Added parameter: ").append(
                theParameter.toString()).toString());

        DEBUG.exit("addParameter(MxParameter)");
    }

    /**
     *  Set the default target for the tool instance.
     *
     *@param  theDefaultTarget target value to set as default. It can be
     *      DEFAULT_TARGET_CMS or DEFAULT_TARGET_ALL or any specified node names
     */
    public void setDefaultTarget(String theDefaultTarget) {
        DEBUG.enter("setDefaultTarget(String)");
        MxAssert.assertTrue(null != theDefaultTarget);

        // Stored trimmed. The value is not checked against DEFAULT_TARGET_CMS, DEFAULT_TARGET_ALL
        // or any node name.
        String t = theDefaultTarget.trim();
        DEBUG.log(new StringBuffer().append("New default target: ").append(t)
                .toString());
        myDefaultTarget = t;

        DEBUG.exit("setDefaultTarget(String)");
    }

    /**
     *  Read the tool attribute pertaining to target.
     *
     *@return    target on which default tool will execute
     */
    public String getDefaultTarget() {
        return (myDefaultTarget);
    }

    /**
     * Returns the myIncludeOSFilter value.
     *
     * @return the myIncludeOSFilter.
     */
    public MxToolFilter getIncludeOSFilter() {
        return myIncludeOSFilter;
    }

    /**
     * Sets the myIncludeOSFilter.
     *
     * @param theOSFilter to set.
     * @throws MxInvalidFilterException if the filter's contents can't be validated
     */
    public void setIncludeOSFilter(MxToolFilter theOSFilter)
            throws MxInvalidFilterException {
        // Validation runs before the assignment, so a filter that fails it leaves the previous one
        // in place.
        if (theOSFilter != null) {
            theOSFilter.validate();
        }
        myIncludeOSFilter = theOSFilter; // theOSFilter might be null
    }

    /**
     * Returns the myIncludeHardwareFilter value.
     *
     * @return the myIncludeHardwareFilter.
     */
    public MxToolFilter getIncludeHardwareFilter() {
        return myIncludeHardwareFilter;
    }

    /**
     * Sets the myIncludeHardwareFilter.
     *
     * @param theHardwareFilter to set.
     * @throws MxInvalidFilterException if the filter's contents can't be validated
     */
    public void setIncludeHardwareFilter(MxToolFilter theHardwareFilter)
            throws MxInvalidFilterException {
        if (theHardwareFilter != null) {
            theHardwareFilter.validate();
        }
        myIncludeHardwareFilter = theHardwareFilter;
    }

    /**
     * Returns the myIncludeProtocolFilter value.
     *
     * @return the myIncludeProtocolFilter .
     */
    public MxToolFilter getIncludeProtocolFilter() {
        return myIncludeProtocolFilter;
    }

    /**
     * Sets the myIncludeProtocolFilter.
     *
     * @param theProtocolFilter to set.
     * @throws MxInvalidFilterException if the filter's contents can't be validated
     */
    public void setIncludeProtocolFilter(MxToolFilter theProtocolFilter)
            throws MxInvalidFilterException {
        if (theProtocolFilter != null) {
            theProtocolFilter.validate();
        }
        myIncludeProtocolFilter = theProtocolFilter;
    }

    /**
     * Sets the include filter matching the filter's type.
     *
     * @param theToolFilter to set.
     * @throws MxInvalidFilterException if the filter's contents can't be validated
     */
    public void setIncludeFilter(MxToolFilter theToolFilter)
            throws MxInvalidFilterException {
        // A null filter is ignored here and leaves all three filters as they were, whereas the
        // type-specific setters clear their slot on null. Any type other than OS or hardware lands
        // in the protocol slot.
        if (theToolFilter != null) {
            MxFilterType_t type = theToolFilter.getFilterType();
                if (type.equals(MxFilterType_t.FILTER_OS)) {
                    this.setIncludeOSFilter(theToolFilter);
                } else if (type.equals(MxFilterType_t.FILTER_HARDWARE)) {
                    this.setIncludeHardwareFilter(theToolFilter);
                } else {
                    this.setIncludeProtocolFilter(theToolFilter);
                }
        }
    }

    /**
     * Returns the non-null include filters as a list.
     *
     * @return a list of the filters.
     */
    public List getIncludeFilterList() {
        List retVal = new ArrayList();

        if (this.myIncludeOSFilter != null) {
            retVal.add(this.myIncludeOSFilter);
        }
        if (this.myIncludeHardwareFilter != null) {
            retVal.add(this.myIncludeHardwareFilter);
        }
        if (this.myIncludeProtocolFilter != null) {
            retVal.add(this.myIncludeProtocolFilter);
        }
        return retVal;
    }

    /**
     * Returns toolfilter contents as a MxNameValueOperator array.
     *
     * @return a MxNameValueOperator array of the filter contents.
     */
    public MxNameValueOperator[] getIncludeFilterArray() {
        int osLen = 0;
        int hardwareLen = 0;
        int protocolLen = 0;

        if (myIncludeOSFilter != null) {
            osLen = myIncludeOSFilter.asArray().length;
        }
        if (myIncludeHardwareFilter != null) {
            hardwareLen = myIncludeHardwareFilter.asArray().length;
        }
        if (myIncludeProtocolFilter != null) {
            protocolLen = myIncludeProtocolFilter.asArray().length;
        }
        // Entries are laid out OS first, then hardware, then protocol. With 2 OS entries, no
        // hardware filter and 1 protocol entry, the array has length 3, with OS in slots 0 and 1
        // and protocol in slot 2. setIncludeFilterArray splits such an array back by each entry's
        // type.
        MxNameValueOperator[] retVal =
            new MxNameValueOperator[osLen + hardwareLen + protocolLen];

        int pos = 0;
        if (myIncludeOSFilter != null) {
            System.arraycopy
                (myIncludeOSFilter.asArray(), 0,retVal, pos, osLen);
            pos += osLen;
        }
        if (myIncludeHardwareFilter != null) {
            System.arraycopy
                (myIncludeHardwareFilter.asArray(), 0, retVal, pos, hardwareLen);
            pos += hardwareLen;
        }
        if (myIncludeProtocolFilter != null) {
            System.arraycopy
                (myIncludeProtocolFilter.asArray(), 0,
                 retVal, pos, protocolLen);
        }
        return retVal;
    }

    /**
     * Search for all Name-Value pairs that belong to a certain filter type and construct an array
     * out of them.
     *
     * @param filterComponents Filter Lines.
     * @param filterType Filter Type.
     *
     * @return MxNameValueOperator array containing the matching Name-Value Pairs.
     */
    private MxNameValueOperator[] selectFilterComponents
            (MxNameValueOperator[] filterComponents, MxFilterType_t filterType) {

        // Two passes let the result be sized exactly and keep input order. For [OS a, HW b, OS c]
        // and FILTER_OS the result is [a, c].
        int count = 0;
        int len = filterComponents.length;

        for (int i = 0; i < len; i++) {
            if (filterType == filterComponents[i].getFilterType()) {
                count++;
            }
        }

        MxNameValueOperator[] resultSet = new MxNameValueOperator[count];
        int j = 0;
        for (int i = 0; i < len; i++) {
            MxNameValueOperator currentFilterComp = filterComponents[i];
            if (filterType == currentFilterComp.getFilterType()) {
                resultSet[j++] = currentFilterComp;
            }
        } // for

        return resultSet;
    }

    /**
     * Sets the include toolfilters from an array of MxNameValueOperator
     *
     * @param theIncludeFilterArray to set.
     * @throws MxInvalidFilterException if the filter's contents can't be validated
     */
    public void setIncludeFilterArray(MxNameValueOperator[] theIncludeFilterArray)throws MxInvalidFilterException {

        // All three filters are replaced. A type with no entries in the array clears that filter,
        // and entries of any other filter type are dropped. A null array fails with
        // NullPointerException inside selectFilterComponents.
        MxNameValueOperator[] osFilters =
            selectFilterComponents(
                theIncludeFilterArray, MxFilterType_t.FILTER_OS);
        MxNameValueOperator[] hardwareFilters =
            selectFilterComponents(
                theIncludeFilterArray, MxFilterType_t.FILTER_HARDWARE);
        MxNameValueOperator[] protocolFilters =
            selectFilterComponents(
                theIncludeFilterArray, MxFilterType_t.FILTER_PROTOCOL);

        if (osFilters.length > 0) {
            myIncludeOSFilter = new MxToolFilter(osFilters);
        } else {
            myIncludeOSFilter = null;
        }
        if (hardwareFilters.length > 0) {
            myIncludeHardwareFilter = new MxToolFilter(hardwareFilters);
        } else {
            myIncludeHardwareFilter = null;
        }
        if (protocolFilters.length > 0) {
            myIncludeProtocolFilter = new MxToolFilter(protocolFilters);
        } else {
            myIncludeProtocolFilter = null;
        }
    }

    /**
     *  Two tools are equal if the names match exactly (case-sensitive).
     *
     *@param  theOther       the tool being compared to this one
     *@return    true if the tool names match.
     */
    public boolean equals(Object theOther) {
        DEBUG.enter("equals(Object)");

        // Equality depends on the name string only. isEquivalent compares the fuller state. A
        // non-null argument that is not an MxTool raises ClassCastException instead of returning
        // false.
        if (theOther instanceof MxTool) {
            MxTool otherTool = (MxTool) theOther;
            boolean result = false;

            result = getNameString().equals(otherTool.getNameString());

            DEBUG.exit("equals(Object)");
            return (result);
        } else {
            DEBUG.exit("equals(Object)");
            throw (new ClassCastException(new StringBuffer().append(
                    "Expected a MxTool derived class, but got: ").append(
                    theOther.getClass().getName()).toString()));
        }
    }

    /**
     *  Indicate whether the state of the provided tool object is equivalent to
     *  this state and attributes.
     *
     *@param  theRole        tool being compared to this one
     *@return         If objects contain equivalent attributes
     */
    public boolean isEquivalent(MxObject theRole) {
        DEBUG.enter("isEquivalent(MxObject)");
        boolean result = false;

        if (this == theRole) {
            return (true);
        }

        // The argument must be an MxTool, or this cast raises ClassCastException. Parameters and
        // roles are compared as sets: equal size plus containsAll means the same members in any
        // order. Description, comment and revision are not part of the comparison.
        MxTool tool = (MxTool) theRole;
        if (myCategory.equals(tool.myCategory)
                && getToolType().equals(tool.getToolType())
                && getName().equals(tool.getName())
                && myParameterSet.size() == tool.myParameterSet.size()
                && myParameterSet.containsAll(tool.myParameterSet)
                && myToolAssignedRoles.size() == tool.myToolAssignedRoles.size()
                && myToolAssignedRoles.containsAll(tool.myToolAssignedRoles)
                && myRolesEnabled == tool.myRolesEnabled
                && myMaxTargets == tool.myMaxTargets
                && myVisible == tool.myVisible
                && ((null == myExecutedBy && null == tool.myExecutedBy)
                    || (null != myExecutedBy && null != tool.myExecutedBy
                        && myExecutedBy.equals(tool.myExecutedBy)))
                && ((null == myOwnedByID && null == tool.myOwnedByID)
                        || (null != myOwnedByID && null != tool.myOwnedByID
                        && myOwnedByID.equals(tool.myOwnedByID)))
                && ((null == getName() && null == tool.getName())
                    || (null != getName() && null != tool.getName()
                        && getName().equals(tool.getName())))
                && myDefaultTarget.equals(tool.myDefaultTarget)
                && ((null == myIncludeOSFilter
                     && null == tool.myIncludeOSFilter)
                    || (null != myIncludeOSFilter
                        && null != tool.myIncludeOSFilter
                        && myIncludeOSFilter.isEquivalent
                            (tool.myIncludeOSFilter)))
                && ((null == myIncludeHardwareFilter
                     && null == tool.myIncludeHardwareFilter)
                    || (null != myIncludeHardwareFilter
                        && null != tool.myIncludeHardwareFilter
                        && myIncludeHardwareFilter.isEquivalent
                            (tool.myIncludeHardwareFilter)))
                && ((null == myIncludeProtocolFilter
                     && null == tool.myIncludeProtocolFilter)
                    || (null != myIncludeProtocolFilter
                        && null != tool.myIncludeProtocolFilter
                        && myIncludeProtocolFilter.isEquivalent
                            (tool.myIncludeProtocolFilter)))
            ) {
            result = true;
        }

        DEBUG.exit("isEquivalent(MxObject)");
        return (result);
    }

    /**
     *  Return a String representation of this tool.
     *
     *@return    description of this tool.
     */
    public String toString() {
        DEBUG.enter("toString()");
        StringBuffer rc = new StringBuffer();

        rc.append("Name:\t");
        if (null == getName()) {
            rc.append("<null>");
        } else if (0 == getName().length()) {
            rc.append("<empty>");
        } else {
            rc.append(getName().toString());
        }

        rc.append("\nDescription:\t");
        if (0 == myDescription.length()) {
            rc.append("<empty>");
        } else {
            rc.append(myDescription);
        }

        rc.append(new StringBuffer().append("\nCreated by:\t").append(
                getCreatedBy()).toString());

        // The stored value goes to Date(long), so it is read as milliseconds since the epoch. The
        // text uses the default locale's date and time format.
        Date createdTime = new Date(getCreatedTime());
        String dateStr =
            DateFormat.getDateTimeInstance().format
                (createdTime);
        rc.append(new StringBuffer().append("\nCreated time:\t").append(
                dateStr).toString());

        rc.append(new StringBuffer().append("\nModified by:\t").append(
                getModifiedBy()).toString());

        Date modifiedTime = new Date(getModifiedTime());
        dateStr =
            DateFormat.getDateTimeInstance().format
                (modifiedTime);
        rc.append(new StringBuffer().append("\nModified time:\t").append(
                dateStr).toString());

        rc.append("\nExecution user:\t");
        if (null != myExecutedBy) {
            rc.append(myExecutedBy);
        } else {
            rc.append("user who ran tool");
        }

        rc.append("\nTool group:\t");
        if (null == myCategory) {
            rc.append("<null>");
        } else if (0 == myCategory.length()) {
            rc.append("<empty>");
        }
        rc.append(myCategory);

        rc.append("\nComment:");
        if (0 == myComment.length()) {
            rc.append("<empty>");
        } else {
            rc.append(new StringBuffer().append("\n").append(myComment)
                    .toString());
        }

        if (0 != myParameterSet.size()) {
            for (Iterator it = myParameterSet.iterator(); it.hasNext();) {
                MxParameter param = (MxParameter) it.next();
                rc.append(new StringBuffer().append("\nparam: ")
                        .append(param.toString()).toString());
            }
        } else {
            rc.append("\nparam:\t<null>");
        }

        rc.append("\nRevision:\t");
        if (0 == myRevision.length()) {
            rc.append("<empty>");
        } else {
            rc.append(myRevision);
        }

        rc.append(new StringBuffer().append("\nrole enabled:\t").append(
                myRolesEnabled).toString());

        for (Iterator it = myToolAssignedRoles.iterator(); it.hasNext();) {
            Object roleobj = it.next();
            rc.append(new StringBuffer().append("\nrole:\t").append(
                    roleobj.toString()).toString());
        }

        rc.append("\nowner:\t");
        if (null == myOwnedByID) {
            rc.append("<null>");
        } else {
            rc.append(myOwnedByID.getObjectName().toString());
        }

        rc.append("\ndefault target:\t");
        if (0 == myDefaultTarget.length()) {
            rc.append("<empty>");
        } else {
            rc.append(myDefaultTarget);
        }

        DEBUG.exit("toString()");
        return (rc.toString());
    }

    /**
     *  Validation of this tool. Ensures the tool has a name and the parameter
     *  numbering matches their ordinal position starting at 1.
     *
     *@exception  MxInvalidToolException  thrown if the name is missing or the
     *      parameters are misnumbered.
     */
    public void validate() throws MxInvalidToolException {
        DEBUG.enter("validate()");

        // Only a null name is rejected here. A zero-length name passes.
        if (null == getName()) {
            MxInvalidToolException e = new MxInvalidToolException(MxInvalidToolException.REQUIRED_FIELD_MISSING);
            DEBUG.exception(e);
            DEBUG.exit("validate()");
            throw (e);
        }

        MxParameter[] params = getParameters();
        for (int index = 0; index < params.length; index++) {
            // Parameters come back in the TreeSet's natural order, so this requires the sorted
            // parameters to carry indexes 1, 2, 3 ... with no gap or repeat. Indexes 1, 2, 3 pass.
            // Indexes 1, 3 fail at position 1, which expects 2.
            if (params[index].getIndex() != index + 1) {
                MxInvalidToolException e = new MxInvalidToolException(MxInvalidToolException.INVALID_PARAMETER_INDEX);
                DEBUG.exception(e);
                DEBUG.exit("validate()");
                throw (e);
            }
        }

        DEBUG.exit("validate()");
    }

    /**
     * Creates and returns a clone of this object.
     *
     * @return    New object
     */
    public Object clone() {
        DEBUG.enter("clone()");

        // Parameters and filters are cloned one by one. Role IDs are the same objects placed in a
        // new set, so adding or removing roles on either tool leaves the other's set unchanged.
        MxTool newTool = (MxTool) super.clone();

        int roleSetCount = myParameterSet.size();
        newTool.myParameterSet = new TreeSet();
        for (Iterator it = myParameterSet.iterator(); it.hasNext();) {
            MxParameter param = (MxParameter) it.next();
            newTool.myParameterSet.add(param.clone());
        }
        // Cleared so the clone builds its parameter array from its own set instead of using an
        // array cached from the source.
        newTool.myParameters = null;

        roleSetCount = myToolAssignedRoles.size();
        newTool.myToolAssignedRoles = new HashSet(roleSetCount);
        for (Iterator it = myToolAssignedRoles.iterator(); it.hasNext();) {
            Object role = it.next();
            newTool.myToolAssignedRoles.add(role);
        }

        DEBUG.exit("clone()");

        if (myIncludeOSFilter != null) {
            newTool.myIncludeOSFilter =
            (MxToolFilter) myIncludeOSFilter.clone();
        }
        if (myIncludeHardwareFilter != null) {
            newTool.myIncludeHardwareFilter =
            (MxToolFilter) myIncludeHardwareFilter.clone();
        }
        if (myIncludeProtocolFilter != null) {
            newTool.myIncludeProtocolFilter =
            (MxToolFilter) myIncludeProtocolFilter.clone();
        }

        return (newTool);
    }

    /**
     * Return the registered list of persistently owned attributes for this
     * object.  This is an array of the names of the attributes.
     *
     * @return    The PersistentAttrs value
     */
    public String[] getPersistentAttrs() {
        return (PERSISTENT_ATTRIBUTES);
    }

    /**
     * Return the category name for the tool
     * @return    The CategoryName value
     */
    public String getCategoryName() {
        return (CATEGORY_NAME);
    }
}
