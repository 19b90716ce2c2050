package com.hp.mx.event;

import java.rmi.Remote;

/**
 * <p>Description: RMI extension of the MxEventListener interface for those classes
 * that want to receive remote event execution</p>
 */
public interface MxRemoteEventListener extends Remote, MxEventListener {
}
