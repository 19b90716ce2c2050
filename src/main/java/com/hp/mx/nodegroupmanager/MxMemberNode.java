/*
 * Wraps a member node's object ID as a datastore record in the node-group objects category.
 * MxNodeGroup.getMemberNodes builds one of these for each member ID. The ID is the only state:
 * getObjectName reads the name from it, and setObjectName does nothing.
 */
package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.object.MxObjectName;
import com.hp.mx.utilities.debug.MxTracer;

public class MxMemberNode extends MxObject
{
    /**
     * This is shared with MxMemberGroup; only CATEGORY_NAME separates node records from subgroup
     * records.
     */
    private static final String KEY_NAME = "NodeGroupLUID";

    /**
     * The stored attributes are the ID and the name, and the name is derived from the ID.
     */
    private static String[] PERSISTENT_ATTRS =
    {
        "ObjectID",
        "ObjectName"
    };

    private static final String CATEGORY_NAME = "hpmxNodeGroupObjects";

    /**
     * This default lets the no-argument constructor produce an object whose getObjectName does not
     * hit a null field. A null later given to the constructor or to setObjectID is kept as is.
     */
    private MxObjectID myNodeObjectID = new MxObjectID();

    private static final String TRACER_NAME = "MxMemberNode";
    private static final MxTracer DEBUG = new MxTracer( TRACER_NAME );

    public MxMemberNode( MxObjectID nodeObjectID )
    {
        DEBUG.enter( "MxMemberNode(MxObjectID)" );
        myNodeObjectID = nodeObjectID;
        DEBUG.exit( "MxMemberNode(MxObjectID)" );
    }

    public MxMemberNode()
    {
        DEBUG.enter( "MxMemberNode()" );
        DEBUG.exit( "MxMemberNode()" );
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
        return myNodeObjectID.getObjectName();
    }

    public void setObjectName( MxObjectName objectName )
    {
        // the name comes from the object ID; nothing to set here
    }

    public MxObjectID getObjectID()
    {
        return myNodeObjectID;
    }

    /**
     * Setting a new ID also changes the name that getObjectName reports.
     */
    public void setObjectID( MxObjectID myNetworkObjectID )
    {
        this.myNodeObjectID = myNetworkObjectID;
    }
}
