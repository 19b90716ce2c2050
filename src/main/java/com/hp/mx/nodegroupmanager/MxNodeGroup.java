package com.hp.mx.nodegroupmanager;

import com.hp.mx.group.MxGroup;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;

import java.util.Collection;
import java.util.Set;

// ----------------------------------------------------------------------------
//
// FILE NAME     : MxNodeGroup.java
//
// Represents a node group.
// ----------------------------------------------------------------------------
public class MxNodeGroup extends MxGroup
{
    protected static final String CATEGORY_NAME = "hpmxNodeGroup";

    /**
     * Only the name and the member nodes are listed here; subgroups and additional data are not.
     */
    private static final String[] PERSISTENT_ATTRIBUTES =
    {
        "Name",
        "MemberNodes"
    };

    /**
     * Changing this value makes previously serialized node groups fail to deserialize.
     */
    static final long serialVersionUID = 934646460797333839L;

    /**
     * Constructor for a new node group without a name.
     */
    public MxNodeGroup()
    {
        // A group built this way fails validate() until setName supplies a name.
        this( null );
    }

    /**
     * Constructor for a new node group.
     *
     * @param nodeGroupName         The name of the node group to be created.
     */
    public MxNodeGroup( MxNodeGroupName nodeGroupName )
    {
        super( nodeGroupName, CATEGORY_NAME );
        // Both codes are the same for every node group; MxGroup interprets them.
        setObjectType( OBJECT_TYPE_NODE );
        setSpecificationManner( SPECIFICATION_MANNER_ENUMERATION );
    }

    /**
     * Returns the name of this node group.
     *
     * @return The name of this node group.
     */
    public MxNodeGroupName getName()
    {
        // The cast holds only when the stored name is an MxNodeGroupName, as the constructor and
        // setName ensure.
        return (MxNodeGroupName) super.getObjectName();
    }

    /**
     * Returns the name of this node group.
     *
     * @return The name of this node group.
     */
    public String getNameString()
    {
        // Unlike getName, this throws NullPointerException for an unnamed group.
        return super.getObjectName().toString();
    }

    /**
     * Returns the nodes that are members of this node group.
     *
     * @return An array of the member nodes of this node group.
     */
    public MxMemberNode[] getMemberNodes()
    {
        // The array is sized from the set, and its order is whatever the set's iterator yields.
        int length = myMemberObjects.size();
        MxMemberNode[] memberObjectArray = new MxMemberNode[length];

        int i = 0;
        // An element that is not an MxObjectID, for example one passed to setMemberObjects, throws
        // ClassCastException here.
        for ( MxObjectID nextNodeObjectID : (Set<MxObjectID>)myMemberObjects )
        {
            // guard against more members than the array holds
            if ( i < length )
            {
                memberObjectArray[i] = new MxMemberNode( nextNodeObjectID );
            }
            i++;
        }

        return memberObjectArray;
    }

    /**
     * Returns the subgroups that are members of this node group.
     *
     * @return An array of the member subgroups of this node group.
     */
    public MxMemberGroup[] getMemberGroups()
    {
        int length = myMemberGroups.size();
        MxMemberGroup[] memberGroupArray = new MxMemberGroup[length];

        int i = 0;
        for ( MxObjectID nextGroupObjectID : (Set<MxObjectID>)myMemberGroups )
        {
            // guard against more members than the array holds
            if ( i < length )
            {
                memberGroupArray[i] = new MxMemberGroup( nextGroupObjectID );
            }
            i++;
        }

        return memberGroupArray;
    }

    /**
     * Returns the additional data that is maintained for this node group.
     *
     * @return An array of the additional data maintained for this node group.
     */
    public String[] getAdditionalData()
    {
        // Builds a new array, which is empty when there is no data, so changing it leaves the
        // group as it was.
        return (String[]) myAdditionalData.toArray(new String[0]);
    }

    /**
     * Sets the name of this node group.
     *
     * @param nodeGroupName         The name to be used for this node group.
     */
    public synchronized void setName( MxNodeGroupName nodeGroupName )
    {
        super.setObjectName( nodeGroupName );
    }

    /**
     * Sets the member nodes of this node group.
     *
     * @param memberNodes       The list of nodes to be member nodes of this
     *                          node group.
     */
    public synchronized void setMemberNodes( MxMemberNode[] memberNodes )
    {
        MxAssert.assertTrue( memberNodes != null );

        // This replaces the members rather than merging them. An empty array leaves no member
        // nodes, and duplicate IDs collapse to one entry.
        myMemberObjects.clear();

        for( int index = 0; index < memberNodes.length; index++ )
        {
            // A null element throws here after the clear, so the group keeps only the members
            // added before it.
            addMemberObject( memberNodes[ index ].getObjectID() );
        }
    }

    /**
     * Sets the member objects specified for this node group.
     *
     *
     * @param objectIDs         The collection of object identifiers (GUIDs)
     *                          that comprise the member objects of this node
     *                          group.
     */
    public synchronized void setMemberObjects( Collection objectIDs )
    {
        MxAssert.assertTrue( objectIDs != null );

        myMemberObjects.clear();
        // IDs are stored without checking their type; every element must be an MxObjectID for
        // getMemberNodes and toString to work.
        myMemberObjects.addAll(objectIDs);
    }

    /**
     * Sets the member subgroups of this node group.
     *
     * @param subgroupArray         The list of groups to be member subgroups of 
     *                              this node group.
     */
    public void setMemberGroups( MxMemberGroup[] subgroupArray )
    {
        MxAssert.assertTrue( subgroupArray != null );

        // This replaces the subgroups rather than merging them; an empty array leaves none.
        myMemberGroups.clear();

        for( int index = 0; index < subgroupArray.length; index++ )
        {
            addMemberGroup(subgroupArray[index].getObjectID());
        }
    }

    /**
     * Sets the member groups specified for this node group.
     *
     *
     * @param objectIDs         The collection of object identifiers (GUIDs)
     *                          that comprise the member groups of this node
     *                          group.
     */
    public void setMemberGroups( Collection objectIDs )
    {
        MxAssert.assertTrue( objectIDs != null );

        myMemberGroups.clear();
        // IDs are stored without checking their type; every element must be an MxObjectID for
        // getMemberGroups to work.
        myMemberGroups.addAll(objectIDs);
    }

    /**
     * Sets the additional data for this node group.
     *
     * @param additionalData        The additional data to be maintained for
     *                              this node group.
     */
    public void setAdditionalData( String[] additionalData )
    {
        MxAssert.assertTrue( additionalData != null );

        // This replaces the existing data rather than appending to it.
        myAdditionalData.clear();

        for( int index = 0; index < additionalData.length; index++ )
        {
            addAdditionalData( additionalData[ index ] );
        }
    }

    /**
     * Adds the given object ID to the list of member objects of this node
     * group.
     *
     * @param objectID       The object ID of the object to be added to the
     *                       set of member objects.
     */
    public void addMemberObject( MxObjectID objectID )
    {
        super.addMemberObject( objectID );
    }

    /**
     * Removes the given object ID from the set of member objects of this node
     * group.
     *
     * @param objectID       The object ID of the object to be removed from the
     *                       set of member objects.
     */
    public void removeMemberObject( MxObjectID objectID )
    {
        super.removeMemberObject( objectID );
    }

    /**
     * Checks that this node group has the properties required for it to be
     * created on the server.
     *
     * @throws MxInvalidNodeGroupException If this node group has no name.
     */
    public void validate() throws MxInvalidNodeGroupException
    {
        // Require name but don't require member nodes.

        boolean invalid = (getName() == null);

        if( invalid )
        {
            throw new MxInvalidNodeGroupException();
        }
    }

    public boolean isEquivalent( MxObject other ) 
    {
        // throws ClassCastException when other is not a node group
        MxNodeGroup castOther = (MxNodeGroup)other;
        // Equivalence itself is decided by MxGroup.
        return super.isEquivalent(other);
    }    

    /**
     * Returns a string representation of this node group. 
     *
     * @return A string representation of this node group.
     */
    public String toString()
    {
        // Used only for an empty member list; a null name or other field prints as "null".
        String nullString = "<none>";
        StringBuffer value = new StringBuffer();

        value.append( "    Name:             " );
        value.append( getName() );
        value.append( "\n" );

        value.append( "    Description:      " );
        value.append( getDescription() );
        value.append( "\n" );

        value.append( "    CreatedTime:      " );
        value.append( getCreatedTime() );
        value.append( "\n" );

        value.append( "    CreatedBy:        " );
        value.append( getCreatedBy() );
        value.append( "\n" );

        value.append( "    ModifiedTime:     " );
        value.append( getModifiedTime() );
        value.append( "\n" );

        value.append( "    ModifiedBy:       " );
        value.append( getModifiedBy() );
        value.append( "\n" );

        // Only member nodes are listed; subgroups and additional data are left out.
        value.append( "    MemberObjects:    " );
        MxMemberNode[] memberObjects = getMemberNodes();
        if( memberObjects.length != 0 )
        {
            // The first name has no separator, so three members print as "a, b, c".
            value.append( memberObjects[ 0 ].getObjectName() );
            for( int index = 1; index < memberObjects.length; index++ )
            {
                value.append( ", " );
                value.append( memberObjects[ index ].getObjectName() );
            }

            value.append( "\n" );
        }
        else
        {
            value.append( nullString + "\n" );
        }

        return value.toString();
    }

    public String[] getPersistentAttrs()
    {
        return PERSISTENT_ATTRIBUTES;
    }

    public String getCategoryName()
    {
        return CATEGORY_NAME;
    }
}
