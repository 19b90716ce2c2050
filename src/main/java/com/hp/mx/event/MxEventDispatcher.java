package com.hp.mx.event;

import java.rmi.RemoteException;

/**
 *  An interface for dispatching events that does  NOT involve describing how events
 *  are remoted outside the current interface
 */


public interface MxEventDispatcher extends MxEventNotifier {



    /**
     *  Dispatch an event to the registered listeners.
     *
     * @param event the event to send
     */


    void dispatchEvent( MxEvent event ) throws RemoteException;




    /**
     *  Use this to filter some set of events
     * for intra-dispatcher publication -  not for the
     * distributed dispatcher
     *
     *@return the current,non-chained, filter
     */

    MxEventFilter getEventFilter( ) throws RemoteException;



    /**
     *  Set the current filter - note, we do not chain filters
     *
     *@param filter the current filter
     */

    void setEventFilter( MxEventFilter filter ) throws RemoteException;


}
