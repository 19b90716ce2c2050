package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxGUID;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

public class MxAuthInfoQueryEngine implements Observer {

    private static final String TRACER_NAME = "MxAuthInfoQueryEngine";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    //
    // The vector holding references to all node authorization providers
    // ( Observable objects )
    //
    private Vector myNodeAuthorizationProviders = new Vector();

    //
    // The anchor for this schema is a Hashtable that holds references
    // to table of ( Node, Roles ) by user.  
    //
    private Hashtable myTableOfNodeToRoleSetTables = new Hashtable();

    //
    // Initialize the table of node-to-role-set tables.  Set the dirty bit.
    //
    private boolean myDirtyBit = true;

    //************************************************************************
    // Constructors
    //************************************************************************

    public MxAuthInfoQueryEngine() {}

    //************************************************************************
    // Public Methods 
    //************************************************************************

    /**
     * The update() method implemented from the Observer interface
     *
     * @param obs an Observable object
     * @mx.context None
     * @mx.precondition each parameter is not null
     * @mx.associates None
     */
    public void update(Observable obs, Object arg) {
        DEBUG.enter("update(Observable,Object)");

        MxAssert.assertTrue(obs != null);
        MxAssert.assertTrue((obs instanceof MxNodeAuthorizationProvider));

        //
        // See if this Observable has been added to our vector.  If it has not,
        // tack it on.  After that mark this query engine as being dirty (since 
        // the data in the node to role-set tables is no longer reliable) and 
        // return.
        //
        if (myNodeAuthorizationProviders.contains(obs) == false) {
            myNodeAuthorizationProviders.addElement(obs);
        }


        //
        // Mark this object as dirty so that the next query will force the internal
        // hashtables to recalculate themselves.
        //
        myDirtyBit = true;

        DEBUG.exit("update(Observable,Object)");
    }

    /**
     * Queries and lists all the node names that are authorized for a user.
     *
     * @param name a MxUserName object which is not null
     * @return This method returns a List object which lists MxNodeName objects.
     * @mx.context broker
     * @mx.precondition name is not null
     */
    public List listNodeNames(MxUserName name) {
        DEBUG.enter("listNodeNames(MxUserName)");

        MxAssert.assertTrue(name != null);
        MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;
        updateHashtables();

        List nodeList = new ArrayList();

        //
        // Get back the node to role set table for this user, if it
        // exists.
        //
        DEBUG.log("Check if this table contains user name: " + name.toString());
        if (myTableOfNodeToRoleSetTables.containsKey(name) == true) {
            DEBUG.log("Table contains user name: " + name.toString());
            nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(name);
            nodeList = nodeToRoleSetTable.getNodeList();
            DEBUG.log("Got this number of nodes from table: " + nodeList.size());
        }

        DEBUG.exit("listNodeNames(MxUserName)");
        return nodeList;
    }

    /**
     * Queries and lists all the node names on which a user has the given role.
     *
     * @param name a MxUserName object which is not null.
     * @param rid  a MxGUID object which is not null.
     * @return This method returns a List object which lists MxNodeName objects.
     * @mx.context broker
     * @mx.precondition name and rid are not null.
     */
    public List listNodeNamesForRole(MxUserName name, MxGUID rid) {
        DEBUG.enter("listNodeNamesForRole(MxUserName,MxGUID)");

        MxAssert.assertTrue(name != null);
        MxAssert.assertTrue(rid != null);

        MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;
        updateHashtables();

        List nodeList = new ArrayList();
        if (myTableOfNodeToRoleSetTables.containsKey(name) == true) {
            nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(name);
            nodeList = nodeToRoleSetTable.listNodesWithRole(rid);
        }
        DEBUG.exit("listNodeNamesForRole(MxUserName,MxGUID)");
        return nodeList;
    }

    /**
     * Queries and lists all the authorized roles for a user independent of any node.
     *
     * @param user the user name
     * @return This method returns a List object which lists MxGUID objects.
     * @mx.context broker
     * @mx.precondition user is not null
     */
    public List listRoleGUIDs(MxUserName user) {
        DEBUG.enter("listRoleGUIDs(MxUserName)");

        MxAssert.assertTrue(user != null);

        MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;

        updateHashtables();

        List roleList = new ArrayList();

        // If the table contains the user, collect the roles from that table.
        //
        if (myTableOfNodeToRoleSetTables.containsKey(user) == true) {
            nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(user);
            roleList = nodeToRoleSetTable.listRoles();
        }

        DEBUG.exit("listRoleGUIDs(MxUserName)");
        return roleList;
    }

    /**
     * Queries and lists all the authorized roles for a user on a node.
     *
     * @param user the user name
     * @param nodeName MxNodeName
     * @return This method returns a List object which lists MxGUID objects.
     * @mx.context broker
     * @mx.precondition user is not null and nodeName is not null
     */
    public List listRoleGUIDsByNode(MxUserName user, MxNodeName nodeName) {
        DEBUG.enter("listRoleGUIDsByNode(MxUserName,MxNodeName)");

        MxAssert.assertTrue(user != null);
        MxAssert.assertTrue(nodeName != null);

        MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;

        updateHashtables();

        List roleListByNode = new ArrayList();

        // If the table contains the user, collect the roles for the node from that table.
        //
        if (myTableOfNodeToRoleSetTables.containsKey(user) == true) {
            nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(user);
            roleListByNode = nodeToRoleSetTable.getRoleList(nodeName);
        }

        DEBUG.exit("listRoleGUIDsByNode(MxUserName,MxNodeName)");
        return roleListByNode;
    }

    /**
     * Tests if a user is authorized to perform an action on any of the specified nodes.
     *
     * @param user The name of the authorized user.
     * @param nodeNameList A list of node names; the user is authorized to perform an 
     *                     action against any of the nodes in the list.
     * @param roleGUIDList The list of role GUIDs 
     * @return true if the user is authorized
     * @throws MxUnauthorizedUserException if the user is not authorized
     *
     * @mx.context None
     * @mx.precondition  1) nodeNameList has to have at least one valid MxNodeName
     *                   2) roleGUIDList has to have at least one valid MxGUID
     * @mx.associates MxUnauthorizedUserException
     */
    public boolean isUserAuthorized(MxUserName user, List nodeNameList, List roleGUIDList) 
                    throws MxUnauthorizedUserException
    {

        DEBUG.enter("isUserAuthorized(MxUserName, List, List)");

        MxAssert.assertTrue(user != null);
        MxAssert.assertTrue(nodeNameList != null);
        MxAssert.assertTrue(roleGUIDList != null);

        MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;

        updateHashtables();

        boolean authorized = false;
        MxNodeName node = null;

        // Do three checks first:
        //  1) Make sure node name list has at least one item in it
        //  2) Make sure the role GUID list has at least one item in it
        //  3) Make sure that the user exists in the table
        //  If any of the three preceding checks fail, the user is not authorized.
        //
        if ( (nodeNameList.size() > 0) && (roleGUIDList.size() > 0) &&
             (myTableOfNodeToRoleSetTables.containsKey(user)) ) {

            nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(user);

            int nodeListSize = nodeNameList.size();

            for (int i = 0; i < nodeListSize && !authorized; i++ ) {
                node = (MxNodeName) nodeNameList.get(i);

                if (nodeToRoleSetTable.isAuthorized(node, roleGUIDList)) {
                    authorized = true;
                }
            }
        }

        if (!authorized) {
            MxUnauthorizedUserException e = new MxUnauthorizedUserException(user);
            DEBUG.exception(e);
            DEBUG.exit("isUserAuthorized(MxUserName, List, List)");
            throw e;
        }
    
        DEBUG.exit("isUserAuthorized(MxUserName, List, List)");
        return authorized;
    }


    //************************************************************************
    // Protected Methods 
    //************************************************************************

    /**
     * This is the method that updates the hash tables.
     * 
     *
     * @mx.context None
     * @mx.precondition None
     * @mx.associates None
     */
    protected void updateHashtables() {
        DEBUG.enter("updateHashtables()");

        DEBUG.log("The dirty bit is set to : " + myDirtyBit);
        //
        //  If dirty bit is true, then update the hashtables.
        //
        if (myDirtyBit == true) {

            myTableOfNodeToRoleSetTables.clear();

            Enumeration nodeAuthProviders = myNodeAuthorizationProviders.elements();

            MxNodeAuthorizationProvider provider = null;

            while (nodeAuthProviders.hasMoreElements() == true) {

                provider = (MxNodeAuthorizationProvider) nodeAuthProviders.nextElement();
                Enumeration authorizations = provider.getNodeAuthorizations().elements();

                MxNodeAuthorization authorization = null;
                MxNodeName nodeName = null;
                MxGUID roleGUID = null;
                MxUserName userName = null;
                MxNodeToRoleSetTableForUser nodeToRoleSetTable = null;

                while (authorizations.hasMoreElements() == true) {

                    authorization = (MxNodeAuthorization) authorizations.nextElement();

                    userName = authorization.getUserName();

                    nodeToRoleSetTable = null;

                    if (myTableOfNodeToRoleSetTables.containsKey(userName) == true) {
                        DEBUG.log("Fetching an MxNodeToRoleSetTableForUser with user name: " + userName.toString());

                        nodeToRoleSetTable = (MxNodeToRoleSetTableForUser) myTableOfNodeToRoleSetTables.get(userName);
                    }
                    else {
                        DEBUG.log("Creating an MxNodeToRoleSetTableForUser with user name: " + userName.toString());
                        nodeToRoleSetTable = new MxNodeToRoleSetTableForUser(userName);
                    }

                    nodeName = authorization.getNodeName();
                    roleGUID = authorization.getRoleID().getGUID();

                    DEBUG.log("Adding node name: " + nodeName.toString() + " with role ID: " + roleGUID.toString());

                    // Here is where the node to role set tables are updated.
                    //

                    nodeToRoleSetTable.add(nodeName, roleGUID);

                    myTableOfNodeToRoleSetTables.put(userName, nodeToRoleSetTable);

                }
            }

            //
            // Mark the dirty bit as being false since we just updated all the data.
            //
            myDirtyBit = false;
        }

        DEBUG.exit("updateHashtables()");
    }

    /**
     * Removes all the hash table data.
     *
     * @mx.context None
     * @mx.precondition None
     * @mx.associates None
     */
    protected void clear() {

        DEBUG.enter("clear()");
        myTableOfNodeToRoleSetTables.clear();
        DEBUG.exit("clear()");
    }


}
