package com.hp.mx.taskmanager;

import com.hp.mx.event.MxRemoteEventListener;

/**
 * The interface for the MxDTFTaskImpl class
 */
public interface MxDTFTaskIfc extends MxTaskIfc, MxRemoteEventListener {
}
