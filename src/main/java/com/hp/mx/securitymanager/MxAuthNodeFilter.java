/*
 * Authorization filter that sets only the node ID, taken directly or built from a node name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObjectID;

public class MxAuthNodeFilter extends MxAuthFilter {
    
    public MxAuthNodeFilter(MxObjectID nid) {
        setNodeID(nid);
    }

    public MxAuthNodeFilter(MxNodeName nname) {
        setNodeID(new MxObjectID(nname));
    }    
}
