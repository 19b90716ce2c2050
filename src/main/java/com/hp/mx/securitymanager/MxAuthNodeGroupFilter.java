/*
 * Authorization filter that sets only the node group ID, passed in directly or built from a node
 * group name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodegroupmanager.MxNodeGroupName;
import com.hp.mx.object.MxObjectID;

public class MxAuthNodeGroupFilter extends MxAuthFilter {
    
    public MxAuthNodeGroupFilter(MxObjectID ngid) {
        setNodeGroupID(ngid);
    }

    public MxAuthNodeGroupFilter(MxNodeGroupName ngname) {
        setNodeGroupID(new MxObjectID(ngname));
    }    
}
