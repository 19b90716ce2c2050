package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/**
 * <p>Description: Implementation class for the remote event interface class</p>
 */
public class MxRemoteEventProxyImpl extends UnicastRemoteObject implements MxRemoteEventProxyIfc {

	/**
	 * The tracer name for this class.
	 */
	private static final String TRACER_NAME = "MxRemoteEventProxyImpl";

	/**
	 * The tracer for this class, controlled by TRACER_NAME.
	 */
	private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);

	MxEventDispatcher myEventDispatcher = null;
	
	/**
	 * Constructor for this class
	 * @exception RemoteException thrown when this object cannot be exported.
	 * @see java.rmi.RemoteException
	 */
	public MxRemoteEventProxyImpl() throws RemoteException {
		// UnicastRemoteObject exports this object during construction, which is why both
		// constructors can throw RemoteException.
		super();
		DEBUG.enter("MxRemoteEventProxyImpl()");
		// Without a dispatcher argument the proxy creates its own MxEventSupport, and listeners
		// registered here are kept in that instance.
		myEventDispatcher = new MxEventSupport();
		DEBUG.exit("MxRemoteEventProxyImpl()");
	}
	
	/**
	 * Constructor for this class
	 * @param aDispatcher the object that is doing the dispatches.
 	 * @exception RemoteException thrown when this object cannot be exported.
	 * @see java.rmi.RemoteException
	 */
	public MxRemoteEventProxyImpl(MxEventDispatcher aDispatcher) throws RemoteException {
		super();
		DEBUG.enter("MxRemoteEventProxyImpl(MxEventDispatcher)");
		// Not checked for null; every forwarding method dereferences it, so a null dispatcher
		// fails on the first call.
		myEventDispatcher = aDispatcher;
		DEBUG.exit("MxRemoteEventProxyImpl(MxEventDispatcher)");
	}

	/**
	 * The remote counterpart to processEvent in the MxEventListener class. It
	 * processes the event by dispatching the event to the appropriate listeners.
	 *
	 * @param event the MxEvent to be dispatched.
	 * @exception RemoteException thrown when the event object passed in is not
	 * serializable.
	 * @see java.rmi.RemoteException
	 */
	public void processEvent(MxEvent event) throws RemoteException {
		DEBUG.enter("processEvent(MxEvent)");
		// Receiving an event as a listener re-dispatches it to this proxy's own listeners, so a
		// notifier that registers this proxy fans its events out to them.
		dispatchEvent(event);
		DEBUG.exit("processEvent(MxEvent)");
	}
	
	/**
	 * Adds the listener to the underlying dispatcher.
	 * @param listener the MxEventListener object to be added.
	 * @exception RemoteException thrown when the listener object passed in is not 
	 * serializable.
	 */
	public void addListener(MxEventListener listener) throws RemoteException {
		DEBUG.enter("addListener(MxEventListener)");
		myEventDispatcher.addListener(listener);
		DEBUG.exit("addListener(MxEventListener)");
	}

	/**
	 * Removes the listener from the underlying dispatcher.
	 * @param listener the MxEventListener object to be removed.
	 * @exception RemoteException thrown when the listener object passed in is not
	 * serializable.
	 */
	public void removeListener(MxEventListener listener) throws RemoteException {
		DEBUG.enter("removeListener(MxEventListener listener)");
		myEventDispatcher.removeListener(listener);
		DEBUG.exit("removeListener(MxEventListener listener)");
	}

	/**
	 * Dispatches the event to the appropriate listeners.
	 *
	 * @param event the MxEvent to be dispatched.
	 * @exception RemoteException thrown when the event passed in is not serilizable.
	 */
	public void dispatchEvent(MxEvent event) throws RemoteException {
		DEBUG.enter("dispatchEvent(MxEvent)");
		myEventDispatcher.dispatchEvent(event);
		DEBUG.exit("dispatchEvent(MxEvent)");
	}

	/**
	 * Associates an event filter with this event support.
	 *
	 * @param filter the event filter.
	 * @exception RemoteException thrown when the filter object passed in is not 
	 * serializable.
	 */
	public void setEventFilter(MxEventFilter filter) throws RemoteException {
		DEBUG.enter("setEventFilter(MxEventFilter)");
		myEventDispatcher.setEventFilter(filter);
		DEBUG.exit("setEventFilter(MxEventFilter)");
	}

	/**
	 * Returns the currently associated event filter.
	 *
	 * @return the event filter if one exists, null otherwise.
	 * @exception RemoteException thrown when the filter cannot be sent over
	 * the RMI channel.
	 * @see java.rmi.RemoteException
	 */
	public MxEventFilter getEventFilter() throws RemoteException {
		// Returns whatever the dispatcher holds, possibly null. A filter that is not itself remote
		// reaches a remote caller as a serialized copy.
		return myEventDispatcher.getEventFilter();
	}
}
