/*
 * First-in first-out buffer of MxLog objects: enqueue appends at the tail, deque removes the head,
 * and preview only reads it. Both return null when the queue is empty.
 */
package com.hp.mx.logmanager;

import java.util.Vector;

public class MxLogQueue {

	/**
	 * Static, so all instances share one Vector, and each constructor call replaces it.
	 */
	private static Vector myLogQueue;

	public MxLogQueue( int initialSize ) {
		super();
		myLogQueue = new Vector( initialSize );
	}

	public synchronized void enqueue( MxLog logObject ) {
		myLogQueue.addElement( logObject );
	}

	public synchronized MxLog deque() {
    MxLog object = null;
		if ( myLogQueue.size() > 0 ) {
    	object = (MxLog) myLogQueue.firstElement();
      myLogQueue.removeElementAt( 0 );
		}
    return object;
	}

	public synchronized MxLog preview() {
    MxLog object = null;
		if ( myLogQueue.size() > 0 ) {
    	object = (MxLog) myLogQueue.firstElement();
		}
    return object;
	}

	public synchronized int getQueueSize() {
    int size = 0;
    size = myLogQueue.size();
    return size;
	}
}
