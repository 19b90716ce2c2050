/*
 * Authorization filter that fixes a node and a role, given as object IDs or built from a node name
 * and a role name; user and node group stay null.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;

public class MxAuthNodeAndRoleFilter extends MxAuthFilter {
    
    public MxAuthNodeAndRoleFilter(MxObjectID nid, MxObjectID rid) {
        setNodeID(nid);
        setRoleID(rid);
    }
    
    public MxAuthNodeAndRoleFilter(MxNodeName nname, MxRoleName rname) {
        setNodeID(new MxObjectID(nname));
        setRoleID(new MxObjectID(rname));
    }    
}
