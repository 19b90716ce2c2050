/*
 * Authorization filter for a user on a node, taking both as object IDs or wrapping a user name and
 * a node name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.usermanager.MxUserName;

public class MxAuthUserAndNodeFilter extends MxAuthFilter {
    
    public MxAuthUserAndNodeFilter(MxObjectID uid, MxObjectID nid) {
        setUserID(uid);
        setNodeID(nid);
    }
    
    public MxAuthUserAndNodeFilter(MxUserName uname, MxNodeName nname) {
        setUserID(new MxObjectID(uname));
        setNodeID(new MxObjectID(nname));
    }    
}
