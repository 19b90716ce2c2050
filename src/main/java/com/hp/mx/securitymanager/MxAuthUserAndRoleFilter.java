/*
 * Authorization filter for a user and a role, taking both as object IDs or wrapping a user name
 * and a role name.
 */
package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.usermanager.MxUserName;

public class MxAuthUserAndRoleFilter extends MxAuthFilter {
    
    public MxAuthUserAndRoleFilter(MxObjectID uid, MxObjectID rid) {
        setUserID(uid);
        setRoleID(rid);
    }
    
    public MxAuthUserAndRoleFilter(MxUserName uname, MxRoleName rname) {
        setUserID(new MxObjectID(uname));
        setRoleID(new MxObjectID(rname));
    }    
}
