package com.hp.mx.nodegroupmanager;

import com.hp.mx.group.MxGroupName;
import com.hp.mx.group.MxInvalidGroupNameException;

/**
 * The MxNodeGroupName is the name of a node group.  Construction fails
 * with an MxInvalidGroupNameException when a null is passed to the
 * constructor.
 */
public class MxNodeGroupName extends MxGroupName
{
    static final long serialVersionUID = -8476440028518791170L;

    /**
     * Cons an MxNodeGroupName.
     * 
     * @param theName  the node group name
     * @throws MxInvalidGroupNameException  if the group name is null
     * @throws MxInvalidNodeGroupNameException  if the group name is malformed
     */
    public MxNodeGroupName(String theName)
        throws MxInvalidGroupNameException, MxInvalidNodeGroupNameException
    {
        // The null check runs inside the super call because a constructor must call super first. A
        // static method is allowed there, so null is rejected before MxGroupName sees it.
        super(checkForNull(theName));
    }
    

    /**
     * Cons an MxNodeGroupName.  Normally used when copying a node group name.
     * 
     * @param theSectionNameVal  the node group name to copy
     */
    public MxNodeGroupName(MxNodeGroupName theSectionNameVal)
    {
        super(theSectionNameVal);
    }    
        
    
    
    /**
     * This method is used to check if the string is a null reference.
     * 
     * @param theString  the string to check
     * @return the string, unaltered.
     * @throws MxInvalidGroupNameException  if theString is a null reference
     */
    public static String checkForNull(String theString)
        throws MxInvalidGroupNameException
    {
        if(theString == null)
        {
            // The exception receives the null itself as the offending name.
            throw new MxInvalidGroupNameException(MxInvalidGroupNameException.NAME_NULL, 
                                                  theString);
        }
        return theString;    
    }


}
