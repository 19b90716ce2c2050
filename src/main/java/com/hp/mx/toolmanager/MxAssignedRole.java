package com.hp.mx.toolmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * Represents a role assigned to a tool.
 */
public class MxAssignedRole extends MxObject
{

    /**
     * Only the role ID is persisted, in category hpmxToolAssignedRoles under key ToolLUID. The
     * array is shared by all instances.
     */
    private static      String[] PERSISTENT_ATTRS = {"RoleID"};
    private final       static String KEY_NAME = "ToolLUID";
    private final       static String CATEGORY_NAME = "hpmxToolAssignedRoles";
    private             MxObjectID myID;
    private static final String TRACER_NAME = "MxAssignedRole";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

        /** Constructs an MxAssignedRole with the specified id.
          *
          * @param id The ID of the role.
          */
        public MxAssignedRole(MxObjectID id)
    {
        DEBUG.enter("MxAssignedRole(MxObjectID)");

        myID = id;

        DEBUG.exit("MxAssignedRole(MxObjectID)");
    }

        /** Constructs an MxAssignedRole.*/
        public MxAssignedRole()
    {
        // Leaves the role ID null until setRoleID is called.
        DEBUG.enter("MxAssignedRole()");

        DEBUG.exit("MxAssignedRole()");
    }


        /** Persistence support.
         *
         * @see MxObject#getPersistentAttrs()
         */
        public String[] getPersistentAttrs()
    {
            return PERSISTENT_ATTRS;
    }

          /** Persistence support.
              *
              *
              * @see com.hp.mx.object.MxObject#getCategoryName()
              */
             public String getCategoryName()
     {
                 return CATEGORY_NAME;
     }

          /** Persistence support.
              *
              *
              * @see com.hp.mx.object.MxObject#getKeyName()
              */
             public String getKeyName()
     {
                 return KEY_NAME;
     }

        /**
           * Returns the ID of the role.
           * @return The ID of the role.
         */
        public MxObjectID getRoleID()
    {
        return myID;
    }

        /** Sets the role ID of the object.
         *
         * @param id The ID of the object.
         */
        public void setRoleID(MxObjectID id)
    {
        // Replaces the ID given to the constructor. Null is accepted.
        myID = id;
    }

}
