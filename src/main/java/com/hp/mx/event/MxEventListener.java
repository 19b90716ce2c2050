package com.hp.mx.event;

import java.rmi.RemoteException;
import java.util.EventListener;

/**
 *   Interface from which callers can receive events from a dispatcher
 */

public interface MxEventListener extends EventListener {


   /**
    *   Process an event dispatched to this listener
    *
    *@param event the MxEvent to process
    */


    void processEvent( MxEvent event) throws RemoteException;


}
