package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>Description: This class is a replacement for the regular MxEventSupport
 * class.  This event support class will notify listeners in a separate internal
 * thread to increase speed of event processing in the main dispatch threads</p>
 * @see MxEventSupport
 */
public class MxThreadedEventSupport extends MxEventSupport {

	/**
	 * The tracer name for this class.
	 */
	private static final String TRACER_NAME = "MxThreadedEventSupport";
	
	/**
	 * The tracer for this class, controlled by TRACER_NAME.
	 */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	/**
	 * This holds the actual queue of events waiting to be processed.
	 */
	private List myEventList = null;
	
	/**
	 * This is the internal Thread instance that is used to process the event
	 * list.
	 * 
	 */
	private Thread myInternalThread = null;

	/**
	 * Flag that determines if the internal thread should continue to run. 
	 */
	private volatile boolean myStopThread;
	
	/**
	 * Constructor.
	 */
	public MxThreadedEventSupport() {
		super();
		DEBUG.enter("MxThreadedEventSupport()");
		myEventList = Collections.synchronizedList(new LinkedList());
		myInternalThread = new InternalThread();
		// A daemon thread does not keep the JVM alive, so events still queued at exit are not
		// delivered.
		myInternalThread.setDaemon(true);
		myInternalThread.start();
		DEBUG.exit("MxThreadedEventSupport()");
	}
	
	/**
	 * Dispatch an event to the listeners.  This dispatch will not wait for the
	 * notification callbacks to complete; the event is queued and the internal
	 * thread notifies the listeners later.
	 * @param evt the MxEvent to dispatch.
	 */
	public void dispatchEvent(MxEvent evt) {
		DEBUG.enter("dispatchEvent(MxEvent)");
		// notifyAll needs this lock. Holding it also makes the add and the wake-up one step for
		// the waiting thread.
		synchronized (myEventList) {
			myEventList.add(evt);
			DEBUG.log("Added event to list.");
			myEventList.notifyAll();
			DEBUG.log("Notified all EventList threads.");
		}
		DEBUG.exit("dispatchEvent(MxEvent)");
	}

	/**
	 * Dispatches the specified event but does not place the event on the queue
	 * for delayed processing.  This will result in a call to the parent class's 
	 * dispatchEvent.
	 * @param evt the MxEvent to dispatch.
	 */
	public void dispatchEventAndWait(MxEvent evt) {
		DEBUG.enter("dispatchEventAndWait(MxEvent)");
		// Notifies in the caller's thread and skips the queue, so it can run before earlier events
		// that are still queued.
		super.dispatchEvent(evt);
		DEBUG.exit("dispatchEventAndWait(MxEvent)");
	}
	
	/**
	 * Process the event list by notifying the listeners of each queued event.
	 */
	private void runNotification() {
		try {
			while (!myStopThread) {
				final List events;
				synchronized (myEventList) {
					// Rechecking the stop flag lets stopThread end the wait even when the queue is
					// empty.
					while (myEventList.isEmpty() && !myStopThread) {
						myEventList.wait();
					}
					if (myStopThread) {
						DEBUG.log(Thread.currentThread().getName() + ": Abort thread.");
						return;
					}
					DEBUG.log("Processing event list in thread: " + 
							Thread.currentThread().getName());
					// The queued events are taken out under the lock and notified outside it. Each
					// event is removed before notification, so it is delivered at most once.
					events = new LinkedList(myEventList);
					myEventList.clear();
				}
				for (Iterator itr = events.iterator(); itr.hasNext(); ) {
					final MxEvent evt  = (MxEvent) itr.next();
					itr.remove();
					notifyListeners(evt);
				}
			}		
		} catch (InterruptedException ie) {
			// Any interrupt ends the thread; this restores the interrupt status on it.
			myInternalThread.interrupt();
		}
	}

	/**
	 * Stop the thread executing the notification dispatches.
	 */
	public void stopThread() {
		DEBUG.enter("stopThread()");
		myStopThread = true;
		myInternalThread.interrupt();
		DEBUG.exit("stopThread()");
	}

	/**
	 * The interal Thread subclass.  This class is used to run the actual dispatching
	 * of the events to listeners so that there is a separate processing stream that 
	 * does not affect the main dispatch thread.
	 */
	private class InternalThread extends Thread {
		/**
		 * Run the notification.
		 * @see Thread#run()
		 */
		public void run() {
			runNotification();
		}
	}
}
