package com.hp.mx.event;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 *   Interface to notify for local and remoted MxEvent listeners
 */


public interface MxEventNotifier extends Remote {


    /**
     *  Register an object for event callback
     * @param eventListener the listener
     */

    void addListener( final MxEventListener eventListener) throws RemoteException;



    /**
     *  Unregister an object for event callback
     * @param eventListener the listener
     */

    void removeListener( final MxEventListener eventListener) throws RemoteException;


}
