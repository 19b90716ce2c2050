/*
 * Keeps queued nodes in a Vector in insertion order and offers linear searches over them by node
 * name, hostname, GUID or object identity. Each search walks the queue from the front and returns
 * the first match, or null when nothing matches.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.object.MxGUID;

import java.util.Vector;

/**
 * This class maintains the queue of node pointers to be processed.
 * It also has some helpful methods for searching by attributes of the node.
 */
public class MxNodeQueue
{
    protected Vector myVector;

    public MxNodeQueue()
    {
        myVector = new Vector();
    }

    public boolean add (MxQueueNode node)
    {
        return myVector.add(node);
    }

    public boolean remove (MxQueueNode node)
    {
        return myVector.remove(node);
    }

    /**
     * Takes from the front, so add and removeFirst together give first-in, first-out order. On an
     * empty queue, Vector.remove(0) throws ArrayIndexOutOfBoundsException.
     */
    public MxQueueNode removeFirst ()
    {
        return (MxQueueNode)(myVector.remove(0));
    }

    public MxNodeQueueIterator iterator ()
    {
        return new MxNodeQueueIterator(myVector.iterator());
    }

    public boolean isEmpty ()
    {
        return myVector.isEmpty();
    }

    public int size ()
    {
        return myVector.size();
    }

    public MxQueueNode getNodeByName (String nodeName)
    {
        MxNodeQueueIterator curIterator = iterator();
        
        while (curIterator.hasNext() == true)
        {
            MxQueueNode node = curIterator.next();
            
            // Each queued node must hold an MxNode whose name string is set, or this comparison
            // throws NullPointerException.
            if (node.getMxNode().getNameString().equals(nodeName) == true)
            {
                return node;
            }
        }
        
        return null;
    }

    public MxQueueNode getNodeByHostname (String hostname)
    {
        MxNodeQueueIterator curIterator = iterator();
        
        while (curIterator.hasNext() == true)
        {
            MxQueueNode node = curIterator.next();
            
            if (node.getMxNode().getHostName().equals(hostname) == true)
            {
                return node;
            }
        }
        
        return null;
    }

    public MxQueueNode getNodeByGUID (MxGUID guid)
    {
        MxNodeQueueIterator curIterator = iterator();
        
        while (curIterator.hasNext() == true)
        {
            MxQueueNode node = curIterator.next();
            MxGUID nodeGuid = node.getMxNode().getGUID();
            
            // GUIDs are compared by their string forms, and nodes without a GUID are skipped.
            if ((nodeGuid != null) && (nodeGuid.toString().equals(guid.toString())))
            {
                return node;
            }
        }
        
        return null;
    }
    
	public boolean isInQueue(MxQueueNode node) {
		MxNodeQueueIterator nodeQueueIterator = iterator();
		boolean found = false;

		while (nodeQueueIterator.hasNext() == true) {
			MxQueueNode nodeQueueNode = nodeQueueIterator.next();

			// This compares by identity, unlike remove, which uses Vector.remove and therefore
			// equals.
			if (nodeQueueNode == node) {
				found = true;
				break;
			}
		}
		return found;
	}


}
