package com.hp.mx.event;

import com.hp.mx.utilities.debug.MxTracer;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 *  Keeps local and remote event listeners and dispatches events to them.
 */



public class MxEventSupport implements MxEventDispatcher {


    private static final String TRACER_NAME = "MxEventSupport";

    private static final MxTracer DEBUG = new MxTracer(TRACER_NAME);




    /**
     *   The full list of registered local event listeners
     */


    private List myLocalEventListenerList;



    /**
     *   The full list of registered remote event listeners
     */

    private List myRemoteEventListenerList;


    /**
     *  Optional filter applied to every event before it is dispatched
     */

    private MxEventFilter myEventFilter;



    /**
     *  Create the event support with empty local and remote listener lists.
     */


    public MxEventSupport( ) {
        DEBUG.enter("MxEventSupport()");


        // Local and remote listeners are kept apart because a failing remote listener is dropped,
        // while local listeners are not.
        myLocalEventListenerList = Collections.synchronizedList( new ArrayList() );


        myRemoteEventListenerList = Collections.synchronizedList( new ArrayList() );


        DEBUG.exit("MxEventSupport()");
    }




    /**
     * Add a MxEventListener to this Service.
     *
     * @param eventListener Add a MxEventListener to this group.
     */

    public void addListener(MxEventListener eventListener) {
        DEBUG.enter("addListener(MxEventListener)");

        // Routing is by runtime type. A listener added twice is kept twice and receives each event
        // twice.
        if( eventListener instanceof MxRemoteEventListener ) {
            myRemoteEventListenerList.add( eventListener );
        } else {
            myLocalEventListenerList.add( eventListener );
        }

        DEBUG.exit("addListener(MxEventListener)");

    }




    /**
     * Remove a MxEventListener from this group.
     *
     * @param eventListener Remove a MxEventListener from this group.
     *
     */


    public void removeListener(final MxEventListener eventListener) {
        DEBUG.enter("removeListener(MxEventListener)");


        // Must match the routing in addListener; each call removes one occurrence.
        if( eventListener instanceof MxRemoteEventListener ) {
            myRemoteEventListenerList.remove( eventListener );
        } else {
            myLocalEventListenerList.remove( eventListener );
        }

        DEBUG.exit("removeListener(MxEventListener)");
    }




    /**
     * Dispatch an event.
     * @param event The event to dispatch.
     *
     */

    public void dispatchEvent( final MxEvent event) {
        DEBUG.enter("dispatchEvent(MxEvent)");

        this.notifyListeners(event);

        DEBUG.exit("dispatchEvent(MxEvent)");
    }




    /**
     *  Return this event support object's filter
     *
     * @return MxEventFilter the filter this filters by
     */

    public MxEventFilter getEventFilter() {
        return myEventFilter;
    }




    /**
     *  Set this event support object's filter
     *
     * @param eventFilter the filter to filter by
     */

    public void setEventFilter( final MxEventFilter eventFilter) {
        DEBUG.enter("setEventFilter()");



        // Replaces any earlier filter and applies from the next dispatch.
        this.myEventFilter = eventFilter;

        DEBUG.exit("setEventFilter()");

    }








    /**
     *  Fire an event to any listeners. This notifies local and remote listeners in that order.
     *  First it runs the MxEvent through the filter, if any, and then notifies any notifiable
     *  listeners. This is a synchronous action.
     *
     * @param event The event to fire.
     */

    protected synchronized void notifyListeners(final MxEvent event) {
        DEBUG.enter("notifyListeners(MxEvent)");





        // Events go out one at a time, in call order, on the caller's thread, because this method
        // is synchronized.
        DEBUG.log( "Inside thread: " + Thread.currentThread().getName() );

        MxEvent myEvent = event;
        // The filter may replace the event or return null; a dropped event reaches no listener.
        if( null != myEventFilter ) {
            myEvent = myEventFilter.filterEvent(myEvent);
        }
        if( null != myEvent ) {
            // Local listeners are always notified before remote ones.
            notifyLocalEventListeners(myEvent);
            notifyRemoteEventListeners(myEvent);
        }


        DEBUG.exit("notifyListeners(MxEvent)");
    }


    /**
     *  Notify local listeners of an event.  This is a synchronous action.
     *
     * @param event the event notified
     */


    private void notifyLocalEventListeners( MxEvent event ) {
        DEBUG.enter("notifyLocalEventListeners(MxEvent)");

        // A synchronizedList still needs its lock held for the whole iteration. A listener must
        // not add or remove listeners from processEvent, since this list is being iterated.
        synchronized( myLocalEventListenerList ) {
            try {
                for( Iterator i= myLocalEventListenerList.iterator(); i.hasNext(); ) {
                    ((MxEventListener)i.next()).processEvent(event);
                }
            } catch(RemoteException re) {
                //local listeners should not throw this
            }
        }

        DEBUG.exit("notifyLocalEventListeners(MxEvent)");

    }


    /**
     * Notify remote listeners of an event.  This is a synchronous action.
     *
     * @param event the event notified
     */

    private void notifyRemoteEventListeners( MxEvent event ) {
        DEBUG.enter("notifyRemoteEventListeners(MxEvent)");


        synchronized( myRemoteEventListenerList ) {
            for( Iterator i = myRemoteEventListenerList.iterator(); i.hasNext(); ) {
                // Each remote call has its own try, so an unreachable listener is removed through
                // the iterator and the rest still get the event. A removed listener must register
                // again to receive later events.
                try {
                    ((MxRemoteEventListener)i.next()).processEvent(event);
                } catch (RemoteException re) {
                    //drop the unreachable listener
                    i.remove();
                }
            }
        }


        DEBUG.exit("notifyRemoteEventListeners(MxEvent)");

    }




}
