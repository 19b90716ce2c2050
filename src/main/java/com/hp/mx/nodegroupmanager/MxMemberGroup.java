/*
 * Wraps a subgroup's object ID as a datastore record, so the subgroup members of a node group can
 * be stored in the subgroup category. The wrapped ID holds all of this object's state. The name is
 * always read from that ID, and setObjectName ignores its argument, so the name can only change by
 * replacing the ID.
 */
package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.debug.MxTracer;

public class MxMemberGroup extends MxObject
{
    /**
     * This key name is the same as the one in MxMemberNode; the two record types differ only in
     * their category name.
     */
    private static final String KEY_NAME = "NodeGroupLUID";

    /**
     * Only the ID and the name are stored, and the name is itself derived from the ID.
     */
    private static String[] PERSISTENT_ATTRS =
    {
        "ObjectID",
        "ObjectName"
    };

    private static final String CATEGORY_NAME = "hpmxNodeGroupSubGroups";

    /**
     * Starts as a new empty ID, so an object built with the no-argument constructor can still
     * answer getObjectName. A null passed to the other constructor or to setObjectID replaces this
     * default, and getObjectName would then fail.
     */
    private MxObjectID myGroupObjectID = new MxObjectID();

    private static final String TRACER_NAME = "MxMemberGroup";
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    public MxMemberGroup( MxObjectID groupObjectID )
    {
        DEBUG.enter( "MxMemberGroup(MxObjectID)" );
        myGroupObjectID = groupObjectID;
        DEBUG.exit( "MxMemberGroup(MxObjectID)" );
    }

    public MxMemberGroup()
    {
        DEBUG.enter( "MxMemberGroup()" );
        DEBUG.exit( "MxMemberGroup()" );
    }

    //-------------------------------------------------------------------------
    // start standard methods for objects that are kept in the datastore
    //-------------------------------------------------------------------------

    public String[] getPersistentAttrs()
    {
        return PERSISTENT_ATTRS;
    }

    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }

    public String getKeyName()
    {
        return KEY_NAME;
    }

    //-------------------------------------------------------------------------
    // start methods that are required for all objects
    //-------------------------------------------------------------------------

    public MxObjectName getObjectName()
    {
        return myGroupObjectID.getObjectName();
    }

    public void setObjectName( MxObjectName objectName )
    {
        // the name comes from the object ID; nothing to set here
    }

    public MxObjectID getObjectID()
    {
        return myGroupObjectID;
    }

    /**
     * Replacing the ID also changes what getObjectName returns.
     */
    public void setObjectID( MxObjectID myNetworkObjectID )
    {
        this.myGroupObjectID = myNetworkObjectID;
    }
}
