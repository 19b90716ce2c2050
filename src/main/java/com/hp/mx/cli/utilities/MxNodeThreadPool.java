/*
 * Lends MxNodeThread workers to callers: it reuses released threads, starts new ones up to the
 * maximum, and otherwise blocks until one is released. myOutstandingThreadCount counts threads
 * handed out and not yet released, and getOutstandingThreadCount exposes it without locking.
 * stopAllReleasedThreads ends only idle threads.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.LinkedList;

public class MxNodeThreadPool
{
    private static final String TRACER_NAME = "MxNodeThreadPool";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

    protected int myMaxThreadCount;
    protected int myCurThreadCount = 0;
    protected LinkedList myAvailableThreads = new LinkedList();
    /**
     * Volatile so that getOutstandingThreadCount, which is not synchronized, sees updates made
     * under the lock.
     */
    protected volatile int myOutstandingThreadCount = 0;
    protected PrintWriter myErrPrintWriter;

    public MxNodeThreadPool(int maxThreadCount, PrintWriter out)
    {
        myMaxThreadCount = maxThreadCount;
        myErrPrintWriter = out;
    }

    public synchronized MxNodeThread getThread()
    {
        MxNodeThread nodeThread;

        DEBUG.enter("getThread()");

        if (!myAvailableThreads.isEmpty())
        {
            myOutstandingThreadCount++;
            DEBUG.exit("getThread()");

            return (MxNodeThread)(myAvailableThreads.removeFirst());
        }

        // Example with a maximum of 2: the first two calls start threads (current 2, outstanding
        // 2), and a third call waits until releaseThread adds one back. With a maximum below 1 and
        // no released thread, the call waits forever.
        if (myCurThreadCount < myMaxThreadCount)
        {
            myCurThreadCount++;
            myOutstandingThreadCount++;
            nodeThread = new MxNodeThread(this, myErrPrintWriter);
            nodeThread.start();
            DEBUG.exit("getThread()");

            return nodeThread;
        }

        try
        {
            while (myAvailableThreads.isEmpty())
            {
                wait();
            }
        }
        catch (InterruptedException e)
        {
            // This should not happen, ever-ever-ever.
            MxAssert.assertTrue(false);
        }

        myOutstandingThreadCount++;
        DEBUG.exit("getThread()");

        return (MxNodeThread)(myAvailableThreads.removeFirst());
    }

    public synchronized void releaseThread(MxNodeThread thread)
    {
        DEBUG.enter("releaseThread()");
        myOutstandingThreadCount--;
        myAvailableThreads.add(thread);
        // Only one thread was added, so waking a single waiter in getThread is enough.
        notify();
        DEBUG.exit("releaseThread()");
    }

    public int getOutstandingThreadCount()
    {
        return myOutstandingThreadCount;
    }

    public synchronized void stopAllReleasedThreads()
    {
        DEBUG.enter("stopAllReleasedThreads()");
        Iterator curThreadIterator = myAvailableThreads.iterator();

        while (curThreadIterator.hasNext())
        {
            MxNodeThread curThread = (MxNodeThread)(curThreadIterator.next());
            curThread._stop();
            // Lowering the count lets later getThread calls start replacements; threads that are
            // still lent out are not stopped here.
            myCurThreadCount--;
        }

        myAvailableThreads.clear();
        DEBUG.exit("stopAllReleasedThreads()");
    }
}
