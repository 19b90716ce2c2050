package com.hp.mx.nodegroupmanager;

import com.hp.mx.object.MxUndefinedObjectException;

/**
 * The MxUndefinedNodeGroupException is used to identify when an invalid 
 * node group is used to access a node group.
 */
public class MxUndefinedNodeGroupException extends MxUndefinedObjectException
{
    
    /**
     * Cons a MxUndefinedNodeGroupException.
     * 
     * @param name  the name of node group that is not defined.
     */
    public MxUndefinedNodeGroupException(String name)
    {
        // The message comes from a static method because nothing else may run before super.
        // Callers pass either id.logString() or a group name.
        super(getDefaultMessage(name), 
              "NODE_GROUP_OBJECT_TYPE", 
              name);    
    }
    

    
    /**
     * This method provides the default message used by 
     * MxUndefinedNodeGroupException.
     * 
     * @param groupName  the user-friendly name of the node group
     * @return the message
     */
    public static String getDefaultMessage(String groupName)
    {
        // For the name web, the message reads: The name "web" does not represent a node group in
        // this system. A null name prints as null.
        StringBuffer message = new StringBuffer("The name \"");
        message.append(groupName);
        message.append("\" does not represent a node group in this system.");
        
        return message.toString();
    }
    
    
}
