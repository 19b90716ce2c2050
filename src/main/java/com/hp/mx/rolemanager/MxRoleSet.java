/*
 * A mutable set of role GUIDs with set operations. Members live in a HashSet, so duplicates
 * collapse and order is not kept. intersect and union work on a clone of the argument, leaving
 * both operands unchanged. clone gives the copy its own HashSet, so later changes to one set do
 * not affect the other.
 */
package com.hp.mx.rolemanager;

import com.hp.mx.object.MxGUID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MxRoleSet implements Cloneable
{
    /**
     * Only the initial capacity of the HashSet; the number of members is not limited by it.
     */
    private static final int    MAX_ROLE_COUNT  = 64;
    
    private Set                 myRoleGUIDSet   = new HashSet( MAX_ROLE_COUNT );
    
    public MxRoleSet()
    {
    }
    
    public MxRoleSet( MxGUID guid )
    {
        addRole( guid );
    }
    
    public MxRoleSet( List guidList )
    {
      // Duplicates in the list collapse into one member.
      myRoleGUIDSet.addAll(guidList);
    }
    
    public void addRole( MxGUID guid )
    {
        myRoleGUIDSet.add( guid );
    }

    public void removeRole( MxGUID guid )
    {
        myRoleGUIDSet.remove( guid );
    }

    public boolean contains( MxGUID guid )
    {
        return myRoleGUIDSet.contains( guid );
    }

    public boolean containsAll( MxRoleSet roleSet )
    {
        return myRoleGUIDSet.containsAll( roleSet.myRoleGUIDSet );
    }
    
    public boolean isEmpty()
    {
        return myRoleGUIDSet.isEmpty();
    }
    
    public int count()
    {
        return myRoleGUIDSet.size();
    }
    
    /**
     * Returns a new list, in the hash set's iteration order, so changes to the list do not affect
     * the set.
     */
    public List  list()
    {
      ArrayList retval = new ArrayList( myRoleGUIDSet.size() );
      Iterator  iter = myRoleGUIDSet.iterator();
      
      while ( iter.hasNext() )
      {
        retval.add( iter.next() );
      }
      
      return retval;
    }

    public Object clone()
    {
        Object theClone = null;
        
        try
        {
            MxRoleSet theRoleSetClone = (MxRoleSet) super.clone();
            // A new HashSet so the clone and the original do not share membership; the GUID
            // objects themselves are shared.
            theRoleSetClone.myRoleGUIDSet = new HashSet( myRoleGUIDSet.size() );
            theRoleSetClone.myRoleGUIDSet.addAll( myRoleGUIDSet );
            theClone = theRoleSetClone;
        }
        catch ( CloneNotSupportedException e )
        {
            // Won't get here because we implement Cloneable
            theClone = this;
        }
                
        return theClone;
    }
    
    public MxRoleSet intersect( MxRoleSet otherRoleSet )
    {
        MxRoleSet intersection = (MxRoleSet) otherRoleSet.clone();
        
        // Example: {A,B} intersected with {B,C} keeps only {B}.
        intersection.myRoleGUIDSet.retainAll( myRoleGUIDSet );
        
        return intersection;
    }
    
    public MxRoleSet union( MxRoleSet otherRoleSet )               
    {
        MxRoleSet union = (MxRoleSet) otherRoleSet.clone();
        
        union.myRoleGUIDSet.addAll( myRoleGUIDSet );
        
        return union;
    }
    public boolean doesIntersect( MxRoleSet otherRoleSet )
    {
        // Builds the full intersection only to test whether it is non-empty.
        MxRoleSet intersection = intersect( otherRoleSet );
        
        return ( 0 < intersection.count() ) ? true : false;
    }
}
