/*
 * Authorization filter that sets only the role ID, passed in directly or built from a role name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;

public class MxAuthRoleFilter extends MxAuthFilter {
    
    public MxAuthRoleFilter(MxObjectID rid) {
        setRoleID(rid);
    }

    public MxAuthRoleFilter(MxRoleName rname) {
        setRoleID(new MxObjectID(rname));
    }    
}
