package com.hp.mx.group;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;
import java.util.Vector;

/**
 * A group holds the IDs of member objects and of member groups in two sorted sets, plus a list of
 * free-form additional data strings.
 */
public class MxGroup
    extends MxObject
{
    public final static int OBJECT_TYPE_UNSET   = 0;
    public final static int OBJECT_TYPE_NODE    = 1;

    public final static int SPECIFICATION_MANNER_UNSET  = 0;
    public final static int SPECIFICATION_MANNER_ENUMERATION = 1;

    // names of the attributes whose values are persistent for an MxGroup
    private final static String[] PERSISTENT_ATTRIBUTES =
        {
        "SpecificationManner",
        "Description",
        "AdditionalData"
        };

    protected final static String CATEGORY_NAME = "hpmxGroup";
    static final long serialVersionUID = -5470943418063806898L;

    // MxGroup fields

        // Set<MxObjectID>
    protected Set myMemberObjects;

        // Set<MxObjectID>
    protected Set myMemberGroups;

    // Collection<String>
    protected Collection myAdditionalData;

    // integer representation of the member object type for this MxGroup;
    // this should match one of the OBJECT_TYPE constants above
    private int myObjectType;

    private int mySpecificationManner;

    private String myDescription;

    // MxGroup constructors
    public MxGroup()
    {
    }

    /**
     * Leaves the object name null.
     */
    public MxGroup( String groupName )
    {
        this( null, groupName );
    }

    /**
     * Starts with empty member collections, no object type, no specification manner and an empty
     * description.
     */
    public MxGroup( MxGroupName name, String description )
    {
        super.setObjectName( name );

        // TreeSet keeps IDs in their natural order and stores an ID once, so adding the same ID
        // twice leaves one entry. Members must be mutually comparable, or TreeSet throws
        // ClassCastException.
        myMemberObjects     = new TreeSet();
        myMemberGroups      = new TreeSet();
        myObjectType            = OBJECT_TYPE_UNSET;
        mySpecificationManner   = SPECIFICATION_MANNER_UNSET;
        myDescription           = "";
        // Unlike the member sets, additional data keeps insertion order and may hold duplicates.
        myAdditionalData        = new Vector();
    }

    public int  getObjectType()
    { return( myObjectType ); }

    public int  getSpecificationManner()
    { return( mySpecificationManner ); }

    public String getDescription()
    { return( myDescription ); }

    /**
     * Returns the internal set itself, so changes made through it alter this group.
     */
    public Set  getMemberObjectList()
    { return( myMemberObjects ); }

    public Set  getMemberGroupList()
    { return( myMemberGroups ); }

    public Collection  getAdditionalDataList()
    { return( myAdditionalData ); }

    protected void  setObjectType( int newMemberObjectType )
    {
        // OBJECT_TYPE_NODE is the only value accepted, so OBJECT_TYPE_UNSET cannot be set again
        // through here.
        MxAssert.assertTrue( newMemberObjectType == OBJECT_TYPE_NODE );

        myObjectType = newMemberObjectType;
    }

    public void setSpecificationManner( int newSpecificationManner )
    {
        // SPECIFICATION_MANNER_ENUMERATION is the only value accepted.
        MxAssert.assertTrue(
            newSpecificationManner == SPECIFICATION_MANNER_ENUMERATION );

        mySpecificationManner = newSpecificationManner;
    }

    public void setDescription( String newDescription )
    {
        MxAssert.assertTrue( newDescription != null );
        // Trimming comes before the length check, so outer blanks never count toward the limit. A
        // 1030-character trimmed text keeps its first 1024 characters.
        String validDescription = newDescription.trim();

        // descriptions are limited to 1024 chars
        if( validDescription.length() <= 1024 )
        {
            myDescription = validDescription;
        }
        else
        {
            myDescription =
                validDescription.substring( 0,
                                           1024 );
        }
    }

    public void addMemberObject( MxObjectID objectID )
    {
        MxAssert.assertTrue( objectID != null );
        MxAssert.assertTrue( objectID instanceof MxObjectID );

        // now add it to the MxGroup member list
        synchronized( myMemberObjects )
        {
            myMemberObjects.add( objectID );
        }
    }

    public void addMemberGroup( MxObjectID objectID )
    {
        MxAssert.assertTrue( objectID != null );
        MxAssert.assertTrue( objectID instanceof MxObjectID );

        // now add it to the MxGroup member list
        synchronized( myMemberGroups )
        {
            myMemberGroups.add( objectID );
        }
    }

    public void addAdditionalData( String entry )
    {
        MxAssert.assertTrue( entry != null );
        MxAssert.assertTrue( entry instanceof String );

        synchronized( myAdditionalData )
        {
            myAdditionalData.add(entry);
        }
    }

    /**
     * Removing an ID that is not a member leaves the set unchanged.
     */
    public void removeMemberObject( MxObjectID objectID )
    {
        myMemberObjects.remove( objectID );
    }

    public void removeMemberGroup( MxObjectID objectID )
    {
        myMemberGroups.remove( objectID );
    }

    public void removeAdditionalData( String entry )
    {
        // Vector.remove drops only the first matching entry, so one duplicate stays behind.
        myAdditionalData.remove( entry );
    }
    // @override MxObject
    // performs a deep clone of the member collections
    public Object   clone()
    {
        // super.clone copies only the references, so without the new collections below the clone
        // would share its member lists with this group.
        MxGroup clonedGroup = (MxGroup) (super.clone());

        // you have to create a deep copy of some of the data members to
        // avoid sharing of state variables across objects as they evolve
        clonedGroup.myMemberObjects  = new TreeSet( myMemberObjects );
        clonedGroup.myMemberGroups   = new TreeSet( myMemberGroups );
        // you need to clone the AdditionalData Vector since it is mutable
        clonedGroup.myAdditionalData = new Vector( myAdditionalData.size() );
        Iterator entry_iter = myAdditionalData.iterator();
        while( entry_iter.hasNext() ){
          clonedGroup.myAdditionalData.add(entry_iter.next());
        }

        return( clonedGroup );
    }

    // @override MxObject
    // two MxGroups are equivalent if they have the same name and the same
    // member objects
    public boolean  isEquivalent( MxObject mxObject )
    {
        // Only the name and the member objects are compared; member groups, description and
        // additional data are ignored. A non-MxGroup argument fails the cast with
        // ClassCastException.
        boolean equivalent = false;
        if (this == mxObject)
        {
            equivalent = true;
        }
        else
        {
            MxGroup otherGroup = (MxGroup) mxObject;

            // Equal size together with containsAll gives equality as sets; containsAll alone would
            // also accept a superset.
            if (super.getObjectName().equals(otherGroup.getObjectName()) &&
                this.myMemberObjects.size() == otherGroup.myMemberObjects.size() &&
                this.myMemberObjects.containsAll(otherGroup.myMemberObjects))
            {
                equivalent = true;
            }
        }
        return( equivalent );
    }

    // @override MxObject
    public String[] getPersistentAttrs()
    { return( MxGroup.PERSISTENT_ATTRIBUTES ); }

    // @override MxObject
    public String getCategoryName()
    { return( CATEGORY_NAME ); }
}
