package com.hp.mx.securitymanager;

import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.rolemanager.MxRoleName;
import com.hp.mx.usermanager.MxUserName;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * The MxAuthorization object is a security object built upon the relationship between the <UserID> 
 * and the <RoleID> and provides the means to link between the Role and the User objects.
 *
 */
public class MxAuthorization extends MxObject
{
  private     static final String               TRACER_NAME           = "MxAuthorization";
  private     static final MxTracer             DEBUG                 = new MxTracer( TRACER_NAME );

  /**
   * Separates the names in toString. Subclasses append further fields with the same delimiter. For
   * example, user "ops" and role "Reader" give "ops:Reader".
   */
  public      static final String               FIELD_DELIMITER       = ":";
  static final long     serialVersionUID      = -5058650265031599229L;

  // The myName member variable is not currently used
  private String myName;
  private MxObjectID myUserID;
  private MxObjectID myRoleID;
  
 
  private static String CATEGORY_NAME 			= "hpmxAuthorization";
  
  /**
   * Lists only the user and role attributes. Subclasses return their own array from
   * getPersistentAttrs.
   */
  private static String[] PERSISTENT_ATTRIBUTES = { "UserID", "RoleID"	};
  
  /**
   * The Default No-Arg Constructor
   */
  public MxAuthorization()
  {
    super();
  }

  /**
   * The Generic Constructor of a MxAuthorization object
   *
   * @param userID an MxObjectID of user object.
   * @param roleID an MxObjectID of role object.
   */
  protected MxAuthorization(MxObjectID userID, MxObjectID roleID)
  {
    super();
    DEBUG.enter( "MxAuthorization(MxObjectID,MxObjectID)" );

    // The objectID is not set here; the creator of this object
    // is expected to set the IDs.
    this.setUserID(userID);
    this.setRoleID(roleID);

    DEBUG.exit( "MxAuthorization(MxObjectID,MxObjectID)" );
  }

  /**
   * Get the name of the user that has this
   * <i>MxAuthorization</i> instance.
   *
   * @return the user name.
   */
  public MxUserName getUserName()
  {
    // Returns null when no user ID is set. Otherwise the cast expects the ID's object name to be
    // an MxUserName and throws ClassCastException if it is not.
    MxUserName uName = null;

    if (myUserID!= null)
    {
      uName = (MxUserName)myUserID.getObjectName();
    }

    return uName;
  }// end getUserName()


  /**
   * Get the ID of the user that has this
   * <i>MxAuthorization</i> instance.
   *
   * @return UserID.
   */
  public MxObjectID getUserID()
  {
    return myUserID;
  }

  /**
   * Get the role name that is a part of this <i>MxAuthorization</i>
   *
   * @return the role name.
   */
  public MxRoleName getRoleName()
  {
    // Returns null when no role ID is set. Otherwise the ID's object name must be an MxRoleName.
    MxRoleName rName = null;

    if (myRoleID!=null)
    {
      rName = (MxRoleName)myRoleID.getObjectName();
    }

    return rName;
  }// end getRoleName()

  /**
   * Get the RoleID instance of the role that is a part of this
   * <i>MxAuthorization</i>
   *
   * @return the MxObjectID role.
   */
  public MxObjectID getRoleID()
  {
    return myRoleID;
  }// end getRoleID()

  /**
   * Set the <i>MxAuthorization</i>'s user
   *
   * @param userID the <i>MxObjectID</i> of the user.
   */
  public void setUserID(MxObjectID userID)
  {
    myUserID=userID;
  }// end setUserID()


  /**
   * Set the <i>MxAuthorization</i>'s role to
   * the given role ID.
   *
   * @param roleID the <i>MxObjectID</i> of the role.
   */
  public void setRoleID(MxObjectID roleID)
  {
    myRoleID = roleID;
  }// end setRoleID()

  /**
   * return true if this authorization is equivalent to another.
   * at this time this means that they are the equivalent if both
   * contain the same role reference and the same user reference
   *
   * @param o an object.
   * @return true if the given object is equal to this one.
   */
  public boolean isEquivalent(MxObject o)
  {
    DEBUG.enter( "isEquivalent(MxObject)" );
    // Equivalence is exactly equals, so it compares user and role IDs but not the object ID or
    // GUID.
    boolean result = this.equals(o);
    DEBUG.exit( "isEquivalent(MxObject)" );
    return result;
  }

  /**
   * If the given object is an authorization of the same class, compare it to
   * this object for equality.
   *
   * @param o the given object.
   * @return true if the given authorization is equal to this authorization.
   * @see #isEquivalent(MxObject)
   */
  public boolean equals(Object o)
  {
    boolean r = true;

    if ( this == o )
    {
      r = true;
    }
    else if ( null == o )
    {
      r = false;
    }
    else if ( this.getClass() != o.getClass() )
    {
      // The exact class is compared, not instanceof. An MxAuthorization therefore never equals an
      // MxNodeAuthorization with the same user and role, which keeps equals symmetric with the
      // subclass override.
      r = false;
    }
    else
    {
      // The user ID must be set here, because equals is called on it directly.
      MxAuthorization that = (MxAuthorization)o;

      // If this Authorization has a different User ID
      // then the given authorization, then they are not equal.
      r = myUserID.equals( that.myUserID );

      // If this Authorization has a different Role ID
      // then the given authorization, then they are not equal.
      if ( r )
      {
        r = myRoleID.equals( that.myRoleID );
      }
    }

    return r;
  }// end equals()


  /**
   * The <i>hashCode()</i> method must be redefined in all classes that
   * redefine the equals() method.
   */
  public int hashCode()
  {
  	// Uses the same two fields as equals, so equal authorizations hash alike. A missing ID counts
  	// as 0. For example, user hash 5 and role hash 7 give 31*(31*1+5)+7 = 1123.
  	final int PRIME = 31;
  	int result = 1;
  	result = PRIME * result + ((myUserID == null) ? 0 : myUserID.hashCode());
  	result = PRIME * result + ((myRoleID == null) ? 0 : myRoleID.hashCode());
  	return result;
  	
  }//end hashCode()


  /**
   * Authorizations have no clear ordering, so this
   * throws an UnsupportedOperationException.
   *
   * @param o another object
   */
  public int compareTo(Object o)
  {
    // Authorizations cannot go in sorted collections or be sorted without an explicit Comparator.
    throw new UnsupportedOperationException(
      "Authorizations do not currently support the concept of ordering."
    );
  }// end compareTo()


  /**
   * Implement the Object interface
   * @return String representation of this <i>MxAuthorization</i>
   */
  public String toString()
  {
    DEBUG.enter( "toString" );

    // Both IDs must be set and resolve to names, since both names are dereferenced directly.
    StringBuffer buff = new StringBuffer();
    buff.append(getUserName().toString());
    buff.append(FIELD_DELIMITER);
    buff.append(getRoleName().toString());

    DEBUG.log( "MxAuthorization.toString = " + buff.toString() );

    DEBUG.exit( "toString" );
    return buff.toString();
  }// end toString()
  
  /**
   * Returns the shared static array itself, so callers must not modify it.
   */
  public String[] getPersistentAttrs() {
  	return this.PERSISTENT_ATTRIBUTES;
  }// end getPersistentAttrs()
  
  public String getCategoryName() {
  	// Each subclass returns its own category, so this method is dispatched per class.
  	return this.CATEGORY_NAME;
  }// end getCategoryName()

}// end class MxAuthorization
