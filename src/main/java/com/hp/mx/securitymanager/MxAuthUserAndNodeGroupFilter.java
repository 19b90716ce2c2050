/*
 * Authorization filter for a user and a node group, either as object IDs or wrapped from a user
 * name and a node group name; node and role stay null.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUserName;

public class MxAuthUserAndNodeGroupFilter extends MxAuthFilter {
    
    public MxAuthUserAndNodeGroupFilter(MxObjectID uid, MxObjectID ngid) {
        setUserID(uid);
        setNodeGroupID(ngid);
    }
    
    public MxAuthUserAndNodeGroupFilter(MxUserName uname, MxNodeGroupName ngname) {
        setUserID(new MxObjectID(uname));
        setNodeGroupID(new MxObjectID(ngname));
    }    
}
