package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObjectID;

import java.io.Serializable;

/**
 *  This class represents the Authorization Filter for querying Authorization 
 *  information about Authorizations.
 ****************************************************************************/
public class MxAuthFilter implements Serializable {

    private MxObjectID myUserID = null,
                       myNodeID = null,
                       myNodeGroupID = null,
                       myRoleID = null;
                       
    protected MxAuthFilter() {
    }
    
    protected void setUserID(MxObjectID uid) {
        myUserID = uid;
    }
    
    protected void setNodeID(MxObjectID nid) {
        myNodeID = nid;
    }
    
    protected void setNodeGroupID(MxObjectID ngid) {
        myNodeGroupID = ngid;
    }
    
    protected void setRoleID(MxObjectID rid) {
        myRoleID = rid;
    }
    
    /**
     * Gets the user id.
     *
     * @return the user id
     */
    public MxObjectID getUserID() {
        return myUserID;
    }

    /**
     * Gets the node id.
     *
     * @return the node id
     */
    public MxObjectID getNodeID() {
        return myNodeID;
    }
    
    /**
     * Gets the node group id.
     *
     * @return the node group id
     */
    public MxObjectID getNodeGroupID() {
        return myNodeGroupID;
    }
    
    /**
     * Gets the role id.
     *
     * @return the role id
     */
    public MxObjectID getRoleID() {
        return myRoleID;
    }    
}
