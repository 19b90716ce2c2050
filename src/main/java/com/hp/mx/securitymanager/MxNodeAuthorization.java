package com.hp.mx.securitymanager;

import com.hp.mx.nodemanager.MxNodeName;
import com.hp.mx.object.MxObject;
import com.hp.mx.object.MxObjectID;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

/**
 * The MxNodeAuthorization object is a security object built upon the relationship between the <UserID>,
 * the <RoleID> and the <NodeID>, linking a User and a Role at a Node.
 *
 */
public class MxNodeAuthorization extends MxAuthorization
{
  public static  final String TRACER_NAME      = "MxNodeAuthorization";
  private static  final MxTracer DEBUG         = new MxTracer( TRACER_NAME );

  private MxObjectID myNodeID = null;
  
  private static String    CATEGORY_NAME       = "hpmxNodeAuthorization";
  /**
   * Lists only the node attribute. The user and role attributes are in MxAuthorization's array.
   */
  private static String[]  PERSISTENT_ATTRIBUTES= { "NodeID" };
  
  static final long serialVersionUID		   = 4400834514443043485L;
  
  /**
   * Default no-arg constructor
   */
  public MxNodeAuthorization()
  {
    super();
  }// end constructor()

  /**
   * Constructor taking the user, role and node IDs
   */
  public MxNodeAuthorization(
    MxObjectID userID,
    MxObjectID roleID,
    MxObjectID nodeID
  )
  {
    super( userID, roleID);
    // setNodeID asserts a non-null node, so this constructor rejects a missing node. Only the
    // no-arg constructor leaves it null.
    this.setNodeID( nodeID );
  }// end constructor()

  public void setNodeID(MxObjectID nodeID)
  {
    DEBUG.enter( "setNodeID(MxObjectID)" );
    MxAssert.assertTrue(nodeID != null);

    myNodeID = nodeID;

    DEBUG.exit( "setNodeID(MxObjectID)" );
  }// end setNodeID()

  public MxNodeName getNodeName()
  {
    MxNodeName nodeName = null;

    // Returns null when no node ID is set. Otherwise the object name must be an MxNodeName.
    if (myNodeID != null)
    {
      nodeName = (MxNodeName)myNodeID.getObjectName();
    }

    return nodeName;
  }// end getNodeName()

  public MxObjectID getNodeID()
  {
    return myNodeID;
  }// end getNodeID()

  /**
   * Derived from toString, so the name changes whenever the user, role or node ID changes.
   */
  public String getNameString()
  {
    return this.toString();
  }// end getNameString()


  public String getName()
  {
    return this.toString();
  }// end getName()

  /**
   * return true if this authorization is equivalent to another.
   * at this time this means that they are the equivalent if both
   * contain the same role, user and node references
   *
   * @param o an object.
   * @return true if the given object is equal to this one.
   */
  public boolean isEquivalent(MxObject o)
  {
    DEBUG.enter( "isEquivalent(MxObject)" );
    boolean result = this.equals(o);
    DEBUG.exit( "isEquivalent(MxObject)" );
    return result;
  }

  /**
   * Do a superclass.equals, then add in checks for the node
   * reference in this object.
   */
  public boolean equals(Object o)
  {
    // super.equals already required the exact same class, so the cast below cannot fail. The node
    // ID must be set, because equals is called on it directly.
    boolean r = super.equals( o );

    if ( r )
    {
      // See if my node ID equals the node ID of the
      // given object.
      MxNodeAuthorization that = (MxNodeAuthorization)o;
      r = myNodeID.equals( that.myNodeID );
    }

    return r;
  }// end equals()


  public int hashCode()
  {
    // Extends the parent hash with the same 31 scheme. For example, parent hash 1123 and node hash
    // 2 give 31*1123+2 = 34815.
    return 31*super.hashCode()+((myNodeID==null)?(0):(myNodeID.hashCode()));
  }// end hashCode()


  /**
   * Implement the Object interface
   * @return String representation of this <i>MxNodeAuthorization</i>
   */
  public String toString()
  {
    DEBUG.enter( "toString()" );

    StringBuffer buff = new StringBuffer();
    // Format is user:role:node, so the user, role and node IDs must all resolve to names.
    buff.append(super.toString());
    buff.append(FIELD_DELIMITER);
    buff.append(this.getNodeName().toString());

    DEBUG.log( "MxNodeAuthorization.toString = " + buff.toString() );

    DEBUG.exit( "toString()" );
    return buff.toString();
  }// end toString
  
  public String[] getPersistentAttrs() {
  	return this.PERSISTENT_ATTRIBUTES;
  }// end getPersistentAttrs()
  
  public String getCategoryName() {
  	return this.CATEGORY_NAME;
  }// end getCategoryName()
}// end class MxNodeAuthorization
