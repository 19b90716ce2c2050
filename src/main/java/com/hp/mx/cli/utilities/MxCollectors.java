/*
 * Holds collectors in insertion order and reorders them so each one comes after every collector
 * named in its sort-after list. sort moves collectors out of myList into a new list through
 * MxCollectorsIterator.remove and swaps that list in at the end, so callers should take iterator()
 * only after sort returns. sort stops with an exception if a dependency names a collector that is
 * in neither list, or if there is a cycle.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.cli.exceptions.MxCollectorsCircularDependencyException;
import com.hp.mx.cli.exceptions.MxMissingCollectorException;
import com.hp.mx.utilities.debug.MxTracer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Maintains the list of MxCollector objects. Needed to add the reordering methods to the list.
 */
public class MxCollectors
{
	private static final String TRACER_NAME = "MxCollectors";
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	protected List myList;

	public MxCollectors()
	{
		myList = new LinkedList();
	}

	public boolean add(MxCollector collector)
	{
		return myList.add(collector);
	}

	public MxCollectorsIterator iterator()
	{
		return new MxCollectorsIterator(myList.iterator());
	}

	/**
	 * Example: A has no dependencies, B must follow C, and C must follow A. The first pass moves
	 * A, leaving B and C. In the next round B waits because C is still unsorted, while C's only
	 * dependency, A, is already sorted, so C moves. The last round moves B, giving the order A, C,
	 * B.
	 */
	public void sort() throws MxCollectorsCircularDependencyException, MxMissingCollectorException
	{
		DEBUG.enter("sort()");
		List tmpList = new LinkedList();
		MxCollectorsIterator curCollectorsIterator = new MxCollectorsIterator(myList.iterator());

		while (curCollectorsIterator.hasNext() == true)
		{
			MxCollector curCollector = curCollectorsIterator.next();

			// Collectors with no dependencies go first and keep their relative order.
			if (curCollector.getSortAfter().size() == 0)
			{
				tmpList.add(curCollector);
				curCollectorsIterator.remove();
			}
		}

		while (myList.size() > 0)
		{
			curCollectorsIterator = new MxCollectorsIterator(myList.iterator());
			// Reset each round. It stays false if the scan ends without moving a collector,
			// meaning every remaining collector waits on another remaining one, or on itself if it
			// names itself.
			boolean added = false;

			while (curCollectorsIterator.hasNext() == true)
			{
				MxCollector curCollector = curCollectorsIterator.next();
				Iterator curSortAfterIterator = curCollector.getSortAfter().iterator();
				added = true;

				while (curSortAfterIterator.hasNext() == true)
				{
					String curCollectorName = (String) curSortAfterIterator.next();
					MxCollectorsIterator tmpCurCollectorsIterator = new MxCollectorsIterator(myList.iterator());
					boolean found = false;

					while (tmpCurCollectorsIterator.hasNext() == true)
					{
						MxCollector tmpCurCollector = tmpCurCollectorsIterator.next();

						if (tmpCurCollector.getName().equals(curCollectorName) == true)
						{
							found = true;

							break;
						}
					}

					// A dependency that is still unsorted means this collector is not ready yet,
					// so the scan moves on to the next candidate.
					if (found == true)
					{
						added = false;

						break;
					}
					else
					{
						// The collector we depend on is not in the unsorted list, therefore we check whether it is
						// already in the sorted list. If it is not there either, we throw MxMissingCollectorException.

						boolean missingCollector = true;
						MxCollectorsIterator tmpCurTmpCollectorsIterator = new MxCollectorsIterator(tmpList.iterator());

						while (tmpCurTmpCollectorsIterator.hasNext() == true)
						{
							MxCollector tmpCurTmpCollector = tmpCurTmpCollectorsIterator.next();

							if (tmpCurTmpCollector.getName().equals(curCollectorName) == true)
							{
								missingCollector = false;

								break;
							}
						}

						if (missingCollector == false)
						{
							continue;
						}

						MxMissingCollectorException e = new MxMissingCollectorException(curCollectorName);
						DEBUG.exception(e);
						DEBUG.exit("sort()");
						throw e;
					}
				}

				// Each round moves at most one collector, the first ready one in list order, so n
				// remaining collectors need up to n rounds.
				if (added == true)
				{
					tmpList.add(curCollector);
					curCollectorsIterator.remove();

					// restart the scan over the remaining collectors
					break;
				}
			}

			if (added == false)
			{
				MxCollectorsCircularDependencyException e = new MxCollectorsCircularDependencyException();
				DEBUG.exception(e);
				DEBUG.exit("sort()");
				throw e;
			}
		}

		// myList now holds the sorted order; the old list, emptied by the removals, is dropped.
		myList = tmpList;
		DEBUG.exit("sort()");
	}
}
