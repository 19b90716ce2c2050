package com.hp.mx.event;

/**
 * <p>Description: Interface class that allows other classes to register for remote events.</p>
 */
public interface MxRemoteEventProxyIfc extends MxEventDispatcher, MxRemoteEventListener {
}
