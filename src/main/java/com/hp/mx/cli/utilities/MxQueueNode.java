/*
 * Wraps an MxNode for the node queue, together with the name given for it on the command line and
 * two flags: whether the node may be modified, and whether it must already exist in the
 * repository.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.nodemanager.MxNode;

public class MxQueueNode
{
    protected MxNode myNode = null;
    protected String myCommandLineName;
    protected boolean myNodeCanBeModified = false;		// may the node that this queue node holds be modified
    protected boolean myNodeMustExistInRepository = false;	// does this node have to exist in the repository?

    /**
     * Leaves the node null until setMxNode is called, while the queue searches call getMxNode on
     * every entry.
     */
    public MxQueueNode()
    {}

    public MxQueueNode(MxNode node)
    {
        myNode = node;
        // The one-argument constructor and setMxNode(MxNode) both reset the flag to false, so a
        // node becomes modifiable only when a caller passes true.
        myNodeCanBeModified = false;
    }

    public MxQueueNode(MxNode node, boolean modifiable)
    {
        myNode = node;
        myNodeCanBeModified = modifiable;
    }

    public MxNode getMxNode()
    {
        return myNode;
    }

    public void setMxNode(MxNode node)
    {
        myNode = node;
        myNodeCanBeModified = false;
    }

    public void setMxNode(MxNode node, boolean modifiable)
    {
        myNode = node;
        myNodeCanBeModified = modifiable;
    }

    public void setCommandLineName(String commandLineName)
    {
        myCommandLineName= commandLineName;
    }

    public String getCommandLineName()
    {
        return myCommandLineName;
    }

    public boolean canBeModified()
    {
        return myNodeCanBeModified;
    }
    
	public void setNodeMustExistInRepository(boolean nodeMustExistInRepository) {
		myNodeMustExistInRepository = nodeMustExistInRepository;
	}

	public boolean getNodeMustExistInRepository() {
		return myNodeMustExistInRepository;
	}
    
}
