/*
 * Authorization filter that sets a node group and a role, either as object IDs or wrapped from a
 * node group name and a role name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;

public class MxAuthNodeGroupAndRoleFilter extends MxAuthFilter {
    
    public MxAuthNodeGroupAndRoleFilter(MxObjectID ngid, MxObjectID rid) {
        setNodeGroupID(ngid);
        setRoleID(rid);
    }
    
    public MxAuthNodeGroupAndRoleFilter(MxNodeGroupName ngname, MxRoleName rname) {
        setNodeGroupID(new MxObjectID(ngname));
        setRoleID(new MxObjectID(rname));
    }    
}
