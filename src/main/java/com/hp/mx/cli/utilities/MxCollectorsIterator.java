/*
 * Wraps a raw iterator so callers get MxCollector values without casting. remove passes through to
 * the underlying iterator, which MxCollectors.sort relies on to move entries out of the list it is
 * walking.
 */
package com.hp.mx.cli.utilities;

import java.util.Iterator;

/**
 * An iterator for the MxCollector list.
 */
public class MxCollectorsIterator
{
	protected Iterator myIterator;

	public MxCollectorsIterator(Iterator iterator)
	{
		myIterator = iterator;
	}

	public boolean hasNext()
	{
		return myIterator.hasNext();
	}

	public MxCollector next()
	{
		return (MxCollector)(myIterator.next());
	}

	public void remove()
	{
		myIterator.remove();
	}
}
