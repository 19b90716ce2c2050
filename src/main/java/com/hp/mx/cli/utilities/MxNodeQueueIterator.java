package com.hp.mx.cli.utilities;

import java.util.Iterator;

/**
 * An iterator for the node queue. Essentially a wrapper to the Java Iterator
 */
public class MxNodeQueueIterator
{
    protected Iterator myIterator;

    public MxNodeQueueIterator ( Iterator iterator)
    {
        myIterator = iterator;
    }

    public boolean hasNext ()
    {
        return myIterator.hasNext();
    }

    /**
     * The cast assumes the queue holds only MxQueueNode objects.
     */
    public MxQueueNode next ()
    {
        return (MxQueueNode)(myIterator.next());
    }

    /**
     * Deletes from the queue's underlying vector.
     */
    public void remove ()
    {
        myIterator.remove();
    }
}
