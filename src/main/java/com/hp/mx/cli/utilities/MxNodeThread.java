/*
 * Runs a node's collectors one at a time on a worker thread lent out by MxNodeThreadPool. A new
 * thread starts suspended; _resume gives it a collectors iterator and a node and wakes it. run
 * then calls identify for each remaining collector until the iterator is exhausted or a collector
 * fails, after which the thread suspends and returns itself to the pool. _stop wakes the thread
 * and makes run return.
 */
package com.hp.mx.cli.utilities;

import com.hp.mx.exceptions.MxException;
import com.hp.mx.utilities.MxAssert;
import com.hp.mx.utilities.debug.MxTracer;

import java.io.PrintWriter;

public class MxNodeThread extends Thread
{
    private static final String TRACER_NAME = "MxNodeThread";
    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);
    public static final int STATE_SUSPENDED = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;

    /**
     * Volatile because run reads it outside the monitor between collectors, while _resume and
     * _stop change it from other threads.
     */
    protected volatile int myState = STATE_SUSPENDED;
    protected MxNodeThreadPool myThreadPool;
    protected MxCollectorsIterator myCollectorsIterator = null;
    protected MxQueueNode myMxQueueNode = null;
    protected PrintWriter myErrPrintWriter;

    public MxNodeThread(MxNodeThreadPool threadPool, PrintWriter out)
    {
        myThreadPool = threadPool;
        myErrPrintWriter = out;
    }

    public void run()
    {
        DEBUG.enter("run()");

        while (true)
        {
            if (myState == STATE_SUSPENDED)
            {
                try
                {
                    synchronized(this)
                    {
                        // A loop rather than a single wait, so a wakeup that arrives while the
                        // thread is still suspended goes back to waiting.
                        while (myState == STATE_SUSPENDED)
                        {
                            wait();
                        }
                    }
                }
                catch (InterruptedException e)
                {
                    // This should not happen, ever-ever-ever.
                    MxAssert.assertTrue(false);
                }
            }

            if (myState == STATE_STOPPED)
            {
                DEBUG.exit("run()");

                return;
            }

            MxAssert.assertTrue((myCollectorsIterator != null) && (myMxQueueNode != null));

            // The state is set before the thread is released because, once back in the pool, it
            // can be handed out and resumed at once, and _resume asserts that it is suspended.
            if (!myCollectorsIterator.hasNext())
            {
                myState = STATE_SUSPENDED;
                myThreadPool.releaseThread(this);
            }
            else
            {
                try
                {
                    MxCollector collector = null;

                    collector = myCollectorsIterator.next();
                    // One collector runs per loop pass, so the state checks at the top happen
                    // between collectors, and _stop takes effect after the current collector
                    // finishes.
                    collector.identify(myMxQueueNode);
                }
                catch (RuntimeException e)
                {
                    DEBUG.exception(e);
                    myErrPrintWriter.println(e.toString());
                    // A failure drops the rest of this node's collectors. The message goes to the
                    // error writer and the thread goes back to the pool.
                    myState = STATE_SUSPENDED;
                    myThreadPool.releaseThread(this);
                }
                catch (MxException e)
                {
                    myErrPrintWriter.println(e.getLocalizedMessage());
                    myState = STATE_SUSPENDED;
                    myThreadPool.releaseThread(this);
                }
            }
        }
    }

    public synchronized void _resume(MxCollectorsIterator collectorsIterator, MxQueueNode mxQueueNode)
    {
        DEBUG.enter("_resume(MxCollectorsIterator, MxQueueNode)");
        MxAssert.assertTrue(myState == STATE_SUSPENDED);
        myCollectorsIterator = collectorsIterator;
        myMxQueueNode = mxQueueNode;
        myState = STATE_RUNNING;
        notify();
        DEBUG.exit("_resume(MxCollectorsIterator, MxQueueNode)");
    }

    public synchronized void _stop()
    {
        DEBUG.enter("_stop()");
        myState = STATE_STOPPED;
        notify();
        DEBUG.exit("_stop()");
    }
}
